/*
 * Converts between raw FXEResponse protobuf bytes and a mutable object that holds each response
 * section in its own wrapper type. Every section is stored as a field paired with a boolean that
 * records whether the section was present. fromBytes parses the bytes and fills only the sections
 * the message carries, setting their flags. buildResponse walks the same flags to rebuild a fresh
 * protobuf message, and both toProto and toString go through it. Getters expose the stored
 * sections, and each returns null, or 0 for numbers, when that section was absent.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.solnofen.xs.protobuf.FxeResponse;

/**
 * Wrapper around the FXEResponse protobuf message. Every sub-message is kept
 * together with a flag that tells whether it was present.
 */
public final class FxeResponseWrapper implements ProtoMessage, TypedMessage {

    /**
     * Filled by fromBytes through FxErrorCode.fromProtocolResponse and turned back with
     * toProtocolResponse in buildResponse; stays null until a message that carries a return code
     * is read.
     */
    private FxErrorCode returnCode;
    /**
     * Each xxxSet flag in this class is set only by fromBytes, in the same branch that assigns its
     * field, and buildResponse reads only the flag. So a flag that is true means the paired object
     * field was assigned a newly constructed instance and is not null.
     */
    private boolean returnCodeSet;
    public FxErrorCode getReturnCode() { return returnCode; }

    /**
     * A primitive defaults to 0, so the flag is what separates "absent" from "sent as 0".
     * getSyncNo returns 0 in both cases; only syncNoSet tells them apart.
     */
    private int syncNo;
    private boolean syncNoSet;
    public int getSyncNo() { return syncNo; }

    /**
     * Same presence rule as syncNo: getServerTime returns 0 both when the field is missing and
     * when it was sent as 0.
     */
    private int serverTime;
    private boolean serverTimeSet;
    public int getServerTime() { return serverTime; }

    /**
     * Built by fromBytes from the embedded message through mergeFrom, and converted back with
     * toProto in buildResponse.
     */
    private TimeResponseWrapper timeResponse;
    private boolean timeResponseSet;
    public TimeResponseWrapper getTimeResponse() { return timeResponse; }

    /**
     * Filled through fromProto rather than mergeFrom; each section uses the conversion method its
     * own wrapper type provides.
     */
    private LoginResponseMessage loginResponse;
    private boolean loginResponseSet;

    /**
     * Only its presence carries meaning here. fromBytes creates an empty instance without copying
     * any content, and buildResponse writes ChangeProfileResponseMessage.emptyProto() instead of
     * converting this object.
     */
    private ChangeProfileResponseMessage changeProfileResponse;
    private boolean changeProfileResponseSet;

    private AccountResponse accountResponse;
    private boolean accountResponseSet;
    public AccountResponse getAccountResponse() { return accountResponse; }

    private GetTrailingAmountResponseMessage trailingAmountResponse;
    private boolean trailingAmountResponseSet;
    public GetTrailingAmountResponseMessage getTrailingAmountResponse() { return trailingAmountResponse; }

    private HistoryResponseWrapper historyResponse;
    private boolean historyResponseSet;
    public HistoryResponseWrapper getHistoryResponse() { return historyResponse; }

    private RecentTransactionsResponseWrapper recentTransactionsResponse;
    private boolean recentTransactionsResponseSet;
    public RecentTransactionsResponseWrapper getRecentTransactionsResponse() { return recentTransactionsResponse; }

    private OpenTradesResponseWrapper openTradesResponse;
    private boolean openTradesResponseSet;
    public OpenTradesResponseWrapper getOpenTradesResponse() { return openTradesResponse; }

    private OpenOrdersMessage openOrdersResponse;
    private boolean openOrdersResponseSet;
    public OpenOrdersMessage getOpenOrdersResponse() { return openOrdersResponse; }

    private MarketOrderMessage marketOrderResponse;
    private boolean marketOrderResponseSet;
    public MarketOrderMessage getMarketOrderResponse() { return marketOrderResponse; }

    private EntryOrderMessage entryOrderResponse;
    private boolean entryOrderResponseSet;
    public EntryOrderMessage getEntryOrderResponse() { return entryOrderResponse; }

    private ChangeOrderResponseWrapper changeOrderResponse;
    private boolean changeOrderResponseSet;
    public ChangeOrderResponseWrapper getChangeOrderResponse() { return changeOrderResponse; }

    private ChangeTradeResponseWrapper changeTradeResponse;
    private boolean changeTradeResponseSet;
    public ChangeTradeResponseWrapper getChangeTradeResponse() { return changeTradeResponse; }

    private CloseOrderResponseWrapper closeOrderResponse;
    private boolean closeOrderResponseSet;
    public CloseOrderResponseWrapper getCloseOrderResponse() { return closeOrderResponse; }

    private CloseTradeResponseWrapper closeTradeResponse;
    private boolean closeTradeResponseSet;
    public CloseTradeResponseWrapper getCloseTradeResponse() { return closeTradeResponse; }

    private ClosePositionMessage closePositionResponse;
    private boolean closePositionResponseSet;
    public ClosePositionMessage getClosePositionResponse() { return closePositionResponse; }

    private StreamResponse streamResponse;
    private boolean streamResponseSet;
    public StreamResponse getStreamResponse() { return streamResponse; }

    private BulkCloseResponseWrapper bulkCloseResponse;
    private boolean bulkCloseResponseSet;
    public BulkCloseResponseWrapper getBulkCloseResponse() { return bulkCloseResponse; }

    /**
     * Presence-only like changeProfileResponse: fromBytes copies nothing into it, and
     * buildResponse emits ChangePasswordResponseWrapper.newEmpty() whenever the flag is set.
     */
    private ChangePasswordResponseWrapper changePasswordResponse;
    private boolean changePasswordResponseSet;

    private ProfileManagementResult profileManagementResponse;
    private boolean profileManagementResponseSet;
    public ProfileManagementResult getProfileManagementResponse() { return profileManagementResponse; }

    private RecentBoxesResponseWrapper recentBoxesResponse;
    private boolean recentBoxesResponseSet;
    public RecentBoxesResponseWrapper getRecentBoxesResponse() { return recentBoxesResponse; }

    private UserDataMessage userDataResponse;
    private boolean userDataResponseSet;
    public UserDataMessage getUserDataResponse() { return userDataResponse; }

    private FokOrderResponseWrapper fokOrderResponse;
    private boolean fokOrderResponseSet;

    private IocOrderMessage iocOrderResponse;
    private boolean iocOrderResponseSet;

    private LimitOrderResponseWrapper limitOrderResponse;
    private boolean limitOrderResponseSet;

    private StopOrderResponseMessage stopOrderResponse;
    private boolean stopOrderResponseSet;

    private InstrumentMarginRateResponseWrapper instrumentMarginRateResponse;
    private boolean instrumentMarginRateResponseSet;
    public InstrumentMarginRateResponseWrapper getInstrumentMarginRateResponse() { return instrumentMarginRateResponse; }

    private MarginCallStateMessage marginCallStateResponse;
    private boolean marginCallStateResponseSet;
    public MarginCallStateMessage getMarginCallStateResponse() { return marginCallStateResponse; }

    private OtpResponse otpResponse;
    private boolean otpResponseSet;
    public OtpResponse getOtpResponse() { return otpResponse; }

    private SymbolsResponseWrapper symbolsResponse;
    private boolean symbolsResponseSet;
    public SymbolsResponseWrapper getSymbolsResponse() { return symbolsResponse; }

    /**
     * The only section with a public presence check, so callers can tell "no error details" apart
     * from an empty details object.
     */
    private ErrorDetailsWrapper errorDetails;
    private boolean errorDetailsSet;
    public ErrorDetailsWrapper getErrorDetails() { return errorDetails; }
    /**
     * True only after a fromBytes call whose message contained error details; a newly constructed
     * wrapper reports false.
     */
    public boolean isErrorDetailsSet() { return errorDetailsSet; }

    private AccountValidateResponse accountValidateResponse;
    private boolean accountValidateResponseSet;

    private OCAGroupRemoveResponseMessage ocaGroupRemoveResponse;
    private boolean ocaGroupRemoveResponseSet;

    private OcaGroupMergeResponseWrapper ocaGroupMergeResponse;
    private boolean ocaGroupMergeResponseSet;

    private OCAOrderResponseMessage ocaOrderResponse;
    private boolean ocaOrderResponseSet;

    private MaxOpenTradesMessage maxOpenTradesResponse;
    private boolean maxOpenTradesResponseSet;
    public MaxOpenTradesMessage getMaxOpenTradesResponse() { return maxOpenTradesResponse; }

    private MaxOpenOrdersResponseWrapper maxOpenOrdersResponse;
    private boolean maxOpenOrdersResponseSet;
    public MaxOpenOrdersResponseWrapper getMaxOpenOrdersResponse() { return maxOpenOrdersResponse; }

    /**
     * Builds a new message on every call, so later calls reflect any fromBytes run since the last
     * one. Sections whose flag is false are left unset on the builder rather than written as
     * defaults. Example: after reading bytes that held only syncNo = 5, the result has syncNo 5
     * and every other field unset. Unknown fields kept by the parsed input are not carried over,
     * because a new builder is used.
     */
    private FxeResponse.FXEResponse buildResponse() {
        final FxeResponse.FXEResponse.Builder builder = FxeResponse.FXEResponse.newBuilder();
        // Skipping unset sections keeps the output's has-checks matching the input's. If they were
        // written anyway, a reader of the rebuilt message would see sections the server never
        // sent.
        if (returnCodeSet) builder.setReturnCode(returnCode.toProtocolResponse());
        if (syncNoSet) builder.setSyncNo(syncNo);
        if (serverTimeSet) builder.setServerTime(serverTime);
        if (timeResponseSet) builder.setTimeResponse(timeResponse.toProto());
        if (loginResponseSet) builder.setLoginResponse(loginResponse.toProto());
        // The stored changeProfileResponse object is not consulted; whenever the flag is set, an
        // empty message produced by the static helper takes its place.
        if (changeProfileResponseSet) builder.setChangeProfileResponse(ChangeProfileResponseMessage.emptyProto());
        if (accountResponseSet) builder.setAccountResponse(accountResponse.toProto());
        if (trailingAmountResponseSet) builder.setGetTrailingAmountResponse(trailingAmountResponse.toProto());
        if (historyResponseSet) builder.setHistoryResponse(historyResponse.toProto());
        if (recentTransactionsResponseSet) builder.setRecentTransactionsResponse(recentTransactionsResponse.toProto());
        if (openTradesResponseSet) builder.setOpenTradesResponse(openTradesResponse.toProto());
        if (openOrdersResponseSet) builder.setOpenOrdersResponse(openOrdersResponse.toProto());
        if (marketOrderResponseSet) builder.setMarketOrderResponse(marketOrderResponse.toProto());
        if (entryOrderResponseSet) builder.setEntryOrderResponse(entryOrderResponse.toProto());
        if (changeOrderResponseSet) builder.setChangeOrderResponse(changeOrderResponse.toProto());
        if (changeTradeResponseSet) builder.setChangeTradeResponse(changeTradeResponse.toProto());
        if (closeOrderResponseSet) builder.setCloseOrderResponse(closeOrderResponse.toProto());
        if (closeTradeResponseSet) builder.setCloseTradeResponse(closeTradeResponse.toProto());
        if (closePositionResponseSet) builder.setClosePositionResponse(closePositionResponse.toProto());
        // The protobuf accessor is spelled setStreamresponse, with a lowercase r, matching
        // hasStreamresponse and getStreamresponse used in fromBytes.
        if (streamResponseSet) builder.setStreamresponse(streamResponse.toProto());
        if (bulkCloseResponseSet) builder.setBulkCloseResponse(bulkCloseResponse.toProto());
        // As with changeProfileResponse, an empty message from the static helper is written, so a
        // round trip keeps presence but not any content the received section held.
        if (changePasswordResponseSet) builder.setChangePasswordResponse(ChangePasswordResponseWrapper.newEmpty());
        if (profileManagementResponseSet) builder.setProfileManagementResponse(profileManagementResponse.toProto());
        if (recentBoxesResponseSet) builder.setRecentBoxesResponse(recentBoxesResponse.toProto());
        if (userDataResponseSet) builder.setUserDataResponse(userDataResponse.toProto());
        if (fokOrderResponseSet) builder.setFokOrderResponse(fokOrderResponse.toProto());
        if (iocOrderResponseSet) builder.setIocOrderResponse(iocOrderResponse.toProto());
        if (limitOrderResponseSet) builder.setLimitOrderResponse(limitOrderResponse.toProto());
        if (stopOrderResponseSet) builder.setStopOrderResponse(stopOrderResponse.toProto());
        if (instrumentMarginRateResponseSet) builder.setGetInstrumentMarginRateResponse(instrumentMarginRateResponse.toProto());
        if (marginCallStateResponseSet) builder.setMarginCallStateResponse(marginCallStateResponse.toProto());
        if (otpResponseSet) builder.setOtpResponse(otpResponse.toProto());
        if (symbolsResponseSet) builder.setSymbolsResponse(symbolsResponse.toProto());
        if (errorDetailsSet) builder.setErrorDetails(errorDetails.toProto());
        if (accountValidateResponseSet) builder.setAccountValidateResponse(accountValidateResponse.toProto());
        if (ocaGroupRemoveResponseSet) builder.setOcaGroupRemoveResponse(ocaGroupRemoveResponse.toProto());
        if (ocaGroupMergeResponseSet) builder.setOcaGroupMergeResponse(ocaGroupMergeResponse.toProto());
        if (ocaOrderResponseSet) builder.setOcaOrderResponse(ocaOrderResponse.toProto());
        if (maxOpenTradesResponseSet) builder.setMaxOpenTradesResponse(maxOpenTradesResponse.toProto());
        if (maxOpenOrdersResponseSet) builder.setMaxOpenOrdersResponse(maxOpenOrdersResponse.toProto());
        // build() returns an immutable message. Callers of toProto can keep it without it changing
        // on a later fromBytes.
        return builder.build();
    }

    /**
     * Prints the protobuf text form of a freshly built message. Each call rebuilds every present
     * section, so the cost grows with the number of sections set.
     */
    @Override
    public String toString() { return buildResponse().toString(); }

    /**
     * Reads one serialized FXEResponse into this object. Sections absent from data are not
     * cleared: calling it a second time leaves fields and flags from the first call in place
     * wherever the new message lacks them. Example: a first message with syncNo 3 and a second
     * with only serverTime leaves syncNo 3 still marked set. Use a new instance per message to get
     * only that message's content.
     */
    public void fromBytes(byte[] data) throws InvalidProtocolBufferException {
        // Parsing happens before any field is touched. If the bytes are malformed,
        // InvalidProtocolBufferException is thrown here and the object keeps whatever state it
        // had.
        final FxeResponse.FXEResponse response = FxeResponse.FXEResponse.parseFrom(data);
        // The has-check is what makes each xxxSet flag follow field presence on the wire rather
        // than the value. A return code equal to the enum's default still counts as present when
        // it was sent.
        if (response.hasReturnCode()) {
            returnCode = FxErrorCode.fromProtocolResponse(response.getReturnCode());
            returnCodeSet = true;
        }
        if (response.hasSyncNo()) {
            syncNo = response.getSyncNo();
            syncNoSet = true;
        }
        if (response.hasServerTime()) {
            serverTime = response.getServerTime();
            serverTimeSet = true;
        }
        // Each object section follows the same three steps: create a new wrapper, mark it present,
        // then copy the embedded message into it. The new instance replaces any wrapper left from
        // an earlier call instead of merging into it.
        if (response.hasTimeResponse()) {
            timeResponse = new TimeResponseWrapper();
            timeResponseSet = true;
            timeResponse.mergeFrom(response.getTimeResponse());
        }
        if (response.hasLoginResponse()) {
            loginResponse = new LoginResponseMessage();
            loginResponseSet = true;
            loginResponse.fromProto(response.getLoginResponse());
        }
        // Only an empty instance is made and the embedded message is never read. This matches
        // buildResponse, which writes an empty message for this section.
        if (response.hasChangeProfileResponse()) {
            changeProfileResponse = new ChangeProfileResponseMessage();
            changeProfileResponseSet = true;
        }
        if (response.hasAccountResponse()) {
            accountResponse = new AccountResponse();
            accountResponseSet = true;
            accountResponse.mergeFrom(response.getAccountResponse());
        }
        // The protobuf field is named getTrailingAmountResponse, so its accessors read
        // hasGetTrailingAmountResponse and getGetTrailingAmountResponse.
        if (response.hasGetTrailingAmountResponse()) {
            trailingAmountResponse = new GetTrailingAmountResponseMessage();
            trailingAmountResponseSet = true;
            trailingAmountResponse.fromProto(response.getGetTrailingAmountResponse());
        }
        if (response.hasHistoryResponse()) {
            historyResponse = new HistoryResponseWrapper();
            historyResponseSet = true;
            historyResponse.mergeFrom(response.getHistoryResponse());
        }
        if (response.hasRecentTransactionsResponse()) {
            recentTransactionsResponse = new RecentTransactionsResponseWrapper();
            recentTransactionsResponseSet = true;
            recentTransactionsResponse.mergeFrom(response.getRecentTransactionsResponse());
        }
        if (response.hasOpenTradesResponse()) {
            openTradesResponse = new OpenTradesResponseWrapper();
            openTradesResponseSet = true;
            openTradesResponse.mergeFrom(response.getOpenTradesResponse());
        }
        if (response.hasOpenOrdersResponse()) {
            openOrdersResponse = new OpenOrdersMessage();
            openOrdersResponseSet = true;
            openOrdersResponse.mergeFrom(response.getOpenOrdersResponse());
        }
        if (response.hasMarketOrderResponse()) {
            marketOrderResponse = new MarketOrderMessage();
            marketOrderResponseSet = true;
            marketOrderResponse.mergeFrom(response.getMarketOrderResponse());
        }
        // EntryOrderMessage is filled through merge, not mergeFrom; the method name follows that
        // wrapper type's own API.
        if (response.hasEntryOrderResponse()) {
            entryOrderResponse = new EntryOrderMessage();
            entryOrderResponseSet = true;
            entryOrderResponse.merge(response.getEntryOrderResponse());
        }
        if (response.hasChangeOrderResponse()) {
            changeOrderResponse = new ChangeOrderResponseWrapper();
            changeOrderResponseSet = true;
            changeOrderResponse.fromProto(response.getChangeOrderResponse());
        }
        if (response.hasChangeTradeResponse()) {
            changeTradeResponse = new ChangeTradeResponseWrapper();
            changeTradeResponseSet = true;
            changeTradeResponse.fromProto(response.getChangeTradeResponse());
        }
        if (response.hasCloseOrderResponse()) {
            closeOrderResponse = new CloseOrderResponseWrapper();
            closeOrderResponseSet = true;
            closeOrderResponse.fromProto(response.getCloseOrderResponse());
        }
        if (response.hasCloseTradeResponse()) {
            closeTradeResponse = new CloseTradeResponseWrapper();
            closeTradeResponseSet = true;
            closeTradeResponse.fromProto(response.getCloseTradeResponse());
        }
        if (response.hasClosePositionResponse()) {
            closePositionResponse = new ClosePositionMessage();
            closePositionResponseSet = true;
            closePositionResponse.mergeFrom(response.getClosePositionResponse());
        }
        if (response.hasStreamresponse()) {
            streamResponse = new StreamResponse();
            streamResponseSet = true;
            streamResponse.mergeFrom(response.getStreamresponse());
        }
        if (response.hasBulkCloseResponse()) {
            bulkCloseResponse = new BulkCloseResponseWrapper();
            bulkCloseResponseSet = true;
            bulkCloseResponse.fromProto(response.getBulkCloseResponse());
        }
        // Like changeProfileResponse, only presence is recorded; no content from the embedded
        // message is stored.
        if (response.hasChangePasswordResponse()) {
            changePasswordResponse = new ChangePasswordResponseWrapper();
            changePasswordResponseSet = true;
        }
        // ProfileManagementResult takes the embedded message through applyResponse. The flag is
        // set before the call, so the section counts as present even when the embedded message
        // holds no fields.
        if (response.hasProfileManagementResponse()) {
            profileManagementResponse = new ProfileManagementResult();
            profileManagementResponseSet = true;
            profileManagementResponse.applyResponse(response.getProfileManagementResponse());
        }
        if (response.hasRecentBoxesResponse()) {
            recentBoxesResponse = new RecentBoxesResponseWrapper();
            recentBoxesResponseSet = true;
            recentBoxesResponse.fromProto(response.getRecentBoxesResponse());
        }
        if (response.hasUserDataResponse()) {
            userDataResponse = new UserDataMessage();
            userDataResponseSet = true;
            userDataResponse.mergeFrom(response.getUserDataResponse());
        }
        if (response.hasFokOrderResponse()) {
            fokOrderResponse = new FokOrderResponseWrapper();
            fokOrderResponseSet = true;
            fokOrderResponse.fromProto(response.getFokOrderResponse());
        }
        if (response.hasIocOrderResponse()) {
            iocOrderResponse = new IocOrderMessage();
            iocOrderResponseSet = true;
            iocOrderResponse.mergeFrom(response.getIocOrderResponse());
        }
        if (response.hasLimitOrderResponse()) {
            limitOrderResponse = new LimitOrderResponseWrapper();
            limitOrderResponseSet = true;
            limitOrderResponse.fromProto(response.getLimitOrderResponse());
        }
        if (response.hasStopOrderResponse()) {
            stopOrderResponse = new StopOrderResponseMessage();
            stopOrderResponseSet = true;
            stopOrderResponse.fromProto(response.getStopOrderResponse());
        }
        // As with the trailing amount section, the protobuf field name begins with Get, which
        // gives the doubled accessor prefix.
        if (response.hasGetInstrumentMarginRateResponse()) {
            instrumentMarginRateResponse = new InstrumentMarginRateResponseWrapper();
            instrumentMarginRateResponseSet = true;
            instrumentMarginRateResponse.fromProto(response.getGetInstrumentMarginRateResponse());
        }
        // MarginCallStateMessage also uses merge rather than mergeFrom for its conversion.
        if (response.hasMarginCallStateResponse()) {
            marginCallStateResponse = new MarginCallStateMessage();
            marginCallStateResponseSet = true;
            marginCallStateResponse.merge(response.getMarginCallStateResponse());
        }
        if (response.hasOtpResponse()) {
            otpResponse = new OtpResponse();
            otpResponseSet = true;
            otpResponse.mergeFrom(response.getOtpResponse());
        }
        if (response.hasSymbolsResponse()) {
            symbolsResponse = new SymbolsResponseWrapper();
            symbolsResponseSet = true;
            symbolsResponse.mergeFrom(response.getSymbolsResponse());
        }
        // Besides the getter, this section's flag is exposed through isErrorDetailsSet, so callers
        // can check for error details before reading them.
        if (response.hasErrorDetails()) {
            errorDetails = new ErrorDetailsWrapper();
            errorDetailsSet = true;
            errorDetails.mergeFrom(response.getErrorDetails());
        }
        if (response.hasAccountValidateResponse()) {
            accountValidateResponse = new AccountValidateResponse();
            accountValidateResponseSet = true;
            accountValidateResponse.mergeFrom(response.getAccountValidateResponse());
        }
        if (response.hasOcaGroupRemoveResponse()) {
            ocaGroupRemoveResponse = new OCAGroupRemoveResponseMessage();
            ocaGroupRemoveResponseSet = true;
            ocaGroupRemoveResponse.mergeFrom(response.getOcaGroupRemoveResponse());
        }
        if (response.hasOcaGroupMergeResponse()) {
            ocaGroupMergeResponse = new OcaGroupMergeResponseWrapper();
            ocaGroupMergeResponseSet = true;
            ocaGroupMergeResponse.fromProto(response.getOcaGroupMergeResponse());
        }
        if (response.hasOcaOrderResponse()) {
            ocaOrderResponse = new OCAOrderResponseMessage();
            ocaOrderResponseSet = true;
            ocaOrderResponse.fromProto(response.getOcaOrderResponse());
        }
        if (response.hasMaxOpenTradesResponse()) {
            maxOpenTradesResponse = new MaxOpenTradesMessage();
            maxOpenTradesResponseSet = true;
            maxOpenTradesResponse.mergeFrom(response.getMaxOpenTradesResponse());
        }
        // This is the last of the sections read here. Each one has a matching line in
        // buildResponse, so a field added to the protobuf needs a field, a flag, a branch here and
        // a line there to survive a round trip.
        if (response.hasMaxOpenOrdersResponse()) {
            maxOpenOrdersResponse = new MaxOpenOrdersResponseWrapper();
            maxOpenOrdersResponseSet = true;
            maxOpenOrdersResponse.mergeFrom(response.getMaxOpenOrdersResponse());
        }
    }

    /**
     * Returns the same constant every time, naming this as the FXEResponse message of the FXTRADE
     * endpoint for code that dispatches on message type.
     */
    public MessageType getMessageType() {
        return FxtradeEndpoint.FXTRADE_FXE_FXERESPONSE;
    }

    /**
     * Matches the protobuf message name FXEResponse that this class parses and builds.
     */
    public String getTypeName() { return "FXEResponse"; }

    /**
     * Delegates to buildResponse, so every call returns a newly built message showing the current
     * fields and flags.
     */
    public Message toProto() {
        return buildResponse();
    }
}
