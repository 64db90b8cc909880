/*
 * Maps each of 82 message kinds to two values: an OidMessage that PathAccumulator builds from a
 * sequence of integers, and a slash-separated path string. Every sequence starts at
 * PathAccumulator.root(). The first constant appends 1, the second appends 1 then 16, and each of
 * the remaining 80 appends 1, 16 and a third number that runs from 1 to 80 in declaration order.
 * Both values are computed once, during enum class initialization, and kept in final fields, so
 * getRoute and getPath only read them. Each constant writes its sequence and its string
 * separately, and no code ties the two together.
 */
package unnamed;

// Each constant resolves its message type from a numeric path built up from the same root.
public enum FxtradeEndpoint implements MessageType {

    /**
     * Shortest sequence: root plus a single appended 1. Its string /fxtrade is a prefix of every
     * other constant's string, and its one-element sequence is a prefix of every other sequence.
     */
    FXTRADE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator.root(), 1)), "/fxtrade"),

    /**
     * Appends 16 after the 1 of FXTRADE. Every constant below repeats the pair 1, 16 verbatim in
     * its own nesting rather than reusing this constant, so changing that branch means editing all
     * 80 of them as well as this one.
     */
    FXTRADE_FXE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator.root(), 1), 16)), "/fxtrade/fxe"),

    /**
     * Read the nesting from the inside out: root(), append 1, append 16, append 1, then toPath.
     * The innermost append runs first, so the outermost number is the last element of the
     * sequence, here 1. Two constants come before this one, so its ordinal is 2. From here on,
     * ordinal equals the last number plus one. Reordering constants changes ordinal() and values()
     * but leaves every sequence unchanged.
     */
    FXTRADE_FXE_TIMEREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 1)), "/fxtrade/fxe/TimeRequest"),

    /**
     * Last number 2 pairs with the request at 1. From 1 to 34, each odd last number carries a path
     * ending in Request and the next even number carries the matching Response.
     */
    FXTRADE_FXE_TIMERESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 2)), "/fxtrade/fxe/TimeResponse"),

    /**
     * The path string ends in LoginRequest2, but its partner at 4 ends in LoginResponse with no 2.
     * getPath returns each string exactly as written, so callers matching on strings see the two
     * names differ.
     */
    FXTRADE_FXE_LOGINREQUEST2(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 3)), "/fxtrade/fxe/LoginRequest2"),

    FXTRADE_FXE_LOGINRESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 4)), "/fxtrade/fxe/LoginResponse"),

    /**
     * Sequence 1, 16, 5, ordinal 6. Like every other child, it calls append three times on top of
     * root().
     */
    FXTRADE_FXE_OPENTRADESREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 5)), "/fxtrade/fxe/OpenTradesRequest"),

    FXTRADE_FXE_OPENTRADESRESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 6)), "/fxtrade/fxe/OpenTradesResponse"),

    FXTRADE_FXE_OPENORDERSREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 7)), "/fxtrade/fxe/OpenOrdersRequest"),

    FXTRADE_FXE_OPENORDERSRESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 8)), "/fxtrade/fxe/OpenOrdersResponse"),

    /**
     * Sequence 1, 16, 9. The paths for 9 and 10 differ only in their Request or Response suffix;
     * the numbers are what keeps the two routes apart.
     */
    FXTRADE_FXE_ACCOUNTREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 9)), "/fxtrade/fxe/AccountRequest"),

    FXTRADE_FXE_ACCOUNTRESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 10)), "/fxtrade/fxe/AccountResponse"),

    FXTRADE_FXE_RECENTTRANSACTIONSREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 11)), "/fxtrade/fxe/RecentTransactionsRequest"),

    FXTRADE_FXE_RECENTTRANSACTIONSRESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 12)), "/fxtrade/fxe/RecentTransactionsResponse"),

    FXTRADE_FXE_HISTORYREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 13)), "/fxtrade/fxe/HistoryRequest"),

    FXTRADE_FXE_HISTORYRESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 14)), "/fxtrade/fxe/HistoryResponse"),

    /**
     * Last number 15, the last odd request below 16. Its partner below has the same last number as
     * the middle element of the sequence.
     */
    FXTRADE_FXE_STREAMREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 15)), "/fxtrade/fxe/StreamRequest"),

    /**
     * Sequence 1, 16, 16. It has three elements, while FXTRADE_FXE has the two elements 1, 16, so
     * the inputs to toPath differ in length even though both contain a 16 in second place.
     */
    FXTRADE_FXE_STREAMRESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 16)), "/fxtrade/fxe/StreamResponse"),

    FXTRADE_FXE_GETTRAILINGAMOUNTREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 17)), "/fxtrade/fxe/GetTrailingAmountRequest"),

    FXTRADE_FXE_GETTRAILINGAMOUNTRESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 18)), "/fxtrade/fxe/GetTrailingAmountResponse"),

    FXTRADE_FXE_CHANGEPROFILEREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 19)), "/fxtrade/fxe/ChangeProfileRequest"),

    FXTRADE_FXE_CHANGEPROFILERESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 20)), "/fxtrade/fxe/ChangeProfileResponse"),

    FXTRADE_FXE_CLOSEPOSITIONREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 21)), "/fxtrade/fxe/ClosePositionRequest"),

    FXTRADE_FXE_CLOSEPOSITIONRESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 22)), "/fxtrade/fxe/ClosePositionResponse"),

    /**
     * Request at 23, response at 24, still in the stretch where odd numbers are requests.
     */
    FXTRADE_FXE_MARKETORDERREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 23)), "/fxtrade/fxe/MarketOrderRequest"),

    FXTRADE_FXE_MARKETORDERRESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 24)), "/fxtrade/fxe/MarketOrderResponse"),

    FXTRADE_FXE_ENTRYORDERREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 25)), "/fxtrade/fxe/EntryOrderRequest"),

    FXTRADE_FXE_ENTRYORDERRESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 26)), "/fxtrade/fxe/EntryOrderResponse"),

    FXTRADE_FXE_CHANGEORDERREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 27)), "/fxtrade/fxe/ChangeOrderRequest"),

    FXTRADE_FXE_CHANGEORDERRESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 28)), "/fxtrade/fxe/ChangeOrderResponse"),

    FXTRADE_FXE_CHANGETRADEREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 29)), "/fxtrade/fxe/ChangeTradeRequest"),

    FXTRADE_FXE_CHANGETRADERESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 30)), "/fxtrade/fxe/ChangeTradeResponse"),

    FXTRADE_FXE_CLOSEORDERREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 31)), "/fxtrade/fxe/CloseOrderRequest"),

    FXTRADE_FXE_CLOSEORDERRESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 32)), "/fxtrade/fxe/CloseOrderResponse"),

    /**
     * Request at 33 and response at 34, the last pair before the odd/even alignment shifts.
     */
    FXTRADE_FXE_CLOSETRADEREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 33)), "/fxtrade/fxe/CloseTradeRequest"),

    FXTRADE_FXE_CLOSETRADERESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 34)), "/fxtrade/fxe/CloseTradeResponse"),

    /**
     * Number 35 is a Response with no Request before it. This shifts the pairing: from 36 to 65,
     * each Request sits on an even number and its Response on the following odd one.
     */
    FXTRADE_FXE_FXERESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 35)), "/fxtrade/fxe/FXEResponse"),

    /**
     * Request at 36, response at 37. Because 35 is unpaired, request numbers are now even.
     */
    FXTRADE_FXE_BULKCLOSEREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 36)), "/fxtrade/fxe/BulkCloseRequest"),

    FXTRADE_FXE_BULKCLOSERESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 37)), "/fxtrade/fxe/BulkCloseResponse"),

    FXTRADE_FXE_CHANGEPASSWORDREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 38)), "/fxtrade/fxe/ChangePasswordRequest"),

    FXTRADE_FXE_CHANGEPASSWORDRESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 39)), "/fxtrade/fxe/ChangePasswordResponse"),

    /**
     * Numbers 40 to 51 form six consecutive request/response pairs whose path names all contain
     * Profile; each request is even and each response is odd.
     */
    FXTRADE_FXE_GETDEFAULTPROFILEREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 40)), "/fxtrade/fxe/GetDefaultProfileRequest"),

    FXTRADE_FXE_GETDEFAULTPROFILERESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 41)), "/fxtrade/fxe/GetDefaultProfileResponse"),

    FXTRADE_FXE_GETDEFAULTPROFILELISTREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 42)), "/fxtrade/fxe/GetDefaultProfileListRequest"),

    FXTRADE_FXE_GETDEFAULTPROFILELISTRESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 43)), "/fxtrade/fxe/GetDefaultProfileListResponse"),

    FXTRADE_FXE_GETPROFILEBYNAMEREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 44)), "/fxtrade/fxe/GetProfileByNameRequest"),

    FXTRADE_FXE_GETPROFILEBYNAMERESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 45)), "/fxtrade/fxe/GetProfileByNameResponse"),

    FXTRADE_FXE_GETPROFILELISTREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 46)), "/fxtrade/fxe/GetProfileListRequest"),

    FXTRADE_FXE_GETPROFILELISTRESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 47)), "/fxtrade/fxe/GetProfileListResponse"),

    FXTRADE_FXE_SETDEFAULTPROFILEREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 48)), "/fxtrade/fxe/SetDefaultProfileRequest"),

    FXTRADE_FXE_SETDEFAULTPROFILERESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 49)), "/fxtrade/fxe/SetDefaultProfileResponse"),

    FXTRADE_FXE_UPDATEPROFILEREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 50)), "/fxtrade/fxe/UpdateProfileRequest"),

    FXTRADE_FXE_UPDATEPROFILERESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 51)), "/fxtrade/fxe/UpdateProfileResponse"),

    FXTRADE_FXE_RECENTBOXESREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 52)), "/fxtrade/fxe/RecentBoxesRequest"),

    FXTRADE_FXE_RECENTBOXESRESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 53)), "/fxtrade/fxe/RecentBoxesResponse"),

    FXTRADE_FXE_USERDATAREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 54)), "/fxtrade/fxe/UserDataRequest"),

    FXTRADE_FXE_USERDATARESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 55)), "/fxtrade/fxe/UserDataResponse"),

    /**
     * Request at 56 and response at 57, within the stretch from 36 to 65 where requests are even.
     */
    FXTRADE_FXE_FOKORDERREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 56)), "/fxtrade/fxe/FOKOrderRequest"),

    FXTRADE_FXE_FOKORDERRESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 57)), "/fxtrade/fxe/FOKOrderResponse"),

    FXTRADE_FXE_IOCORDERREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 58)), "/fxtrade/fxe/IOCOrderRequest"),

    FXTRADE_FXE_IOCORDERRESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 59)), "/fxtrade/fxe/IOCOrderResponse"),

    FXTRADE_FXE_LIMITORDERREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 60)), "/fxtrade/fxe/LimitOrderRequest"),

    FXTRADE_FXE_LIMITORDERRESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 61)), "/fxtrade/fxe/LimitOrderResponse"),

    FXTRADE_FXE_STOPORDERREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 62)), "/fxtrade/fxe/StopOrderRequest"),

    FXTRADE_FXE_STOPORDERRESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 63)), "/fxtrade/fxe/StopOrderResponse"),

    /**
     * Request at 64 and response at 65, the last even-request pair before the next unpaired
     * response.
     */
    FXTRADE_FXE_GETINSTRUMENTMARGINRATEREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 64)), "/fxtrade/fxe/GetInstrumentMarginRateRequest"),

    FXTRADE_FXE_GETINSTRUMENTMARGINRATERESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 65)), "/fxtrade/fxe/GetInstrumentMarginRateResponse"),

    /**
     * Number 66 is another Response with no matching Request. After it, requests are odd again:
     * OTPRequest is 67 and OTPResponse is 68.
     */
    FXTRADE_FXE_MARGINCALLSTATERESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 66)), "/fxtrade/fxe/MarginCallStateResponse"),

    FXTRADE_FXE_OTPREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 67)), "/fxtrade/fxe/OTPRequest"),

    FXTRADE_FXE_OTPRESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 68)), "/fxtrade/fxe/OTPResponse"),

    FXTRADE_FXE_SYMBOLSREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 69)), "/fxtrade/fxe/SymbolsRequest"),

    FXTRADE_FXE_SYMBOLSRESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 70)), "/fxtrade/fxe/SymbolsResponse"),

    FXTRADE_FXE_ACCOUNTVALIDATEREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 71)), "/fxtrade/fxe/AccountValidateRequest"),

    FXTRADE_FXE_ACCOUNTVALIDATERESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 72)), "/fxtrade/fxe/AccountValidateResponse"),

    /**
     * Numbers 73 to 78 are three request/response pairs whose path names start with OCA; each
     * request is odd and each response is even.
     */
    FXTRADE_FXE_OCAGROUPREMOVEREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 73)), "/fxtrade/fxe/OCAGroupRemoveRequest"),

    FXTRADE_FXE_OCAGROUPREMOVERESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 74)), "/fxtrade/fxe/OCAGroupRemoveResponse"),

    FXTRADE_FXE_OCAGROUPMERGEREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 75)), "/fxtrade/fxe/OCAGroupMergeRequest"),

    FXTRADE_FXE_OCAGROUPMERGERESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 76)), "/fxtrade/fxe/OCAGroupMergeResponse"),

    FXTRADE_FXE_OCAORDERREQUEST(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 77)), "/fxtrade/fxe/OCAOrderRequest"),

    FXTRADE_FXE_OCAORDERRESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 78)), "/fxtrade/fxe/OCAOrderResponse"),

    /**
     * Numbers 79 and 80 are both Responses with no Request, like 35 and 66. Across the full range,
     * the parity of the last number cannot tell a request from a response.
     */
    FXTRADE_FXE_MAXOPENTRADESRESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 79)), "/fxtrade/fxe/MaxOpenTradesResponse"),

    /**
     * The highest number in use is 80, and the semicolon ends the constant list. Any constant
     * added later needs its own sequence and its own path string, because neither is derived from
     * the other.
     */
    FXTRADE_FXE_MAXOPENORDERSRESPONSE(PathAccumulator
            .toPath(PathAccumulator
                    .append(PathAccumulator
                            .append(PathAccumulator
                                    .append(PathAccumulator.root(), 1), 16), 80)), "/fxtrade/fxe/MaxOpenOrdersResponse");

    /**
     * Computed once per constant by the nested calls above when the enum class is initialized.
     * Every call to getRoute returns this same stored object.
     */
    private final ProtoMessages.OidMessage messageType;
    /**
     * Returned unchanged by getPath. Every value written above starts with /fxtrade, all but the
     * first start with /fxtrade/fxe, and no two are equal.
     */
    private final String path;

    /**
     * Only the JVM calls this, once per constant, in declaration order, during class
     * initialization. Enum constructors are implicitly private, so no further instances can exist.
     * Both arguments are stored without any check.
     */
    FxtradeEndpoint(ProtoMessages.OidMessage messageType, String path) {
        this.messageType = messageType;
        this.path = path;
    }

    /**
     * Returns the string fixed at construction. All 82 strings above are distinct, so the string
     * identifies exactly one constant.
     */
    public final String getPath() {
        return this.path;
    }

    /**
     * Returns the OidMessage built from the numeric sequence; it is not derived from getPath. No
     * two sequences above are equal, so each constant gives toPath a different input.
     */
    public final ProtoMessages.OidMessage getRoute() {
        return this.messageType;
    }

}
