/*
 * Mirrors the request messages of the FxeRequest protobuf schema with mutable Java holders, and
 * each holder field keeps a value beside a flag that says whether it was ever assigned. Callers
 * fill a holder through its setters, then toProto or toString builds a new protobuf message that
 * carries only the flagged fields, so an explicit zero, false or empty string still reaches the
 * wire. In the other direction, fromBytes parses bytes into the protobuf type and copies across
 * only the fields that message has, leaving the rest of the holder as it was. Nested Order and
 * Instrument holders, and four small enums, convert to and from the schema's nested messages and
 * enum types. Each request holder also reports a fixed FxtradeEndpoint message type and a type
 * name string.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.solnofen.xs.protobuf.FxeRequest;
import com.solnofen.xs.protobuf.FxeRequest.AccountRequest;
import com.solnofen.xs.protobuf.FxeRequest.BulkCloseIssuer;
import com.solnofen.xs.protobuf.FxeRequest.BulkCloseRequest;
import com.solnofen.xs.protobuf.FxeRequest.BulkCloseType;
import com.solnofen.xs.protobuf.FxeRequest.ChangeOrderRequest;
import com.solnofen.xs.protobuf.FxeRequest.ChangePasswordRequest;
import com.solnofen.xs.protobuf.FxeRequest.ChangeProfileRequest;
import com.solnofen.xs.protobuf.FxeRequest.ChangeTradeRequest;
import com.solnofen.xs.protobuf.FxeRequest.CloseOrderRequest;
import com.solnofen.xs.protobuf.FxeRequest.ClosePositionRequest;
import com.solnofen.xs.protobuf.FxeRequest.CloseTradeRequest;
import com.solnofen.xs.protobuf.FxeRequest.EntryOrderRequest;
import com.solnofen.xs.protobuf.FxeRequest.GetDefaultProfileListRequest;
import com.solnofen.xs.protobuf.FxeRequest.GetDefaultProfileRequest;
import com.solnofen.xs.protobuf.FxeRequest.GetInstrumentMarginRateRequest;
import com.solnofen.xs.protobuf.FxeRequest.GetProfileByNameRequest;
import com.solnofen.xs.protobuf.FxeRequest.GetProfileListRequest;
import com.solnofen.xs.protobuf.FxeRequest.GetTrailingAmountRequest;
import com.solnofen.xs.protobuf.FxeRequest.HistoryRequest;
import com.solnofen.xs.protobuf.FxeRequest.Instrument;
import com.solnofen.xs.protobuf.FxeRequest.MarketOrderRequest;
import com.solnofen.xs.protobuf.FxeRequest.OTPRequest;
import com.solnofen.xs.protobuf.FxeRequest.OpenOrdersRequest;
import com.solnofen.xs.protobuf.FxeRequest.OpenTradesRequest;
import com.solnofen.xs.protobuf.FxeRequest.Order;
import com.solnofen.xs.protobuf.FxeRequest.ProfileType;
import com.solnofen.xs.protobuf.FxeRequest.RecentBoxesRequest;
import com.solnofen.xs.protobuf.FxeRequest.RecentTransactionsRequest;
import com.solnofen.xs.protobuf.FxeRequest.SetDefaultProfileRequest;
import com.solnofen.xs.protobuf.FxeRequest.StreamRequest;
import com.solnofen.xs.protobuf.FxeRequest.SymbolsRequest;
import com.solnofen.xs.protobuf.FxeRequest.TimeRequest;
import com.solnofen.xs.protobuf.FxeRequest.TradeType;
import com.solnofen.xs.protobuf.FxeRequest.UpdateProfileRequest;
import com.solnofen.xs.protobuf.FxeRequest.UserDataRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Groups the wrappers as static nested classes and holds no state of its own, so every wrapper can
 * be created without an enclosing instance.
 */
public final class FxeRequests {

    /**
     * Holder for AccountRequest with one optional account id; the pattern here (value plus flag,
     * buildProto, fromBytes) repeats in every request wrapper below.
     */
    public static final class AccountRequestWrapper implements ProtoMessage, TypedMessage
    {
        /**
         * The value is only read when accountIdSet is true. An int defaults to 0, so without the
         * flag an unset id and an id of 0 could not be told apart.
         */
        private int accountId;
        private boolean accountIdSet;

        /**
         * Setting marks the field present even for 0 or a negative number; there is no way to
         * clear it again apart from building a new wrapper.
         */
        public final void setAccountId(int value) {
            accountId = value;
            accountIdSet = true;
        }

        /**
         * Starts from a new builder on each call, so the returned message is a snapshot and later
         * setter calls do not change messages already built. Example: after setAccountId(0) the
         * result has hasAccountId() true with value 0; with no call, the result has no account id
         * at all.
         */
        private AccountRequest buildProto()
        {
            AccountRequest.Builder builder = AccountRequest.newBuilder();

            if (accountIdSet)
            {
                builder.setAccountId(accountId);
            }

            return builder.build();
        }

        /**
         * Prints the protobuf text form of a freshly built message, so it shows the current values
         * and leaves out unset fields rather than showing their defaults.
         */
        @Override
        public final String toString() {
            return buildProto().toString();
        }

        @Override
        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {

            // parseFrom throws InvalidProtocolBufferException on malformed input before any field
            // is touched, so a failed call leaves the wrapper exactly as it was.
            AccountRequest proto = AccountRequest.parseFrom(msgBytes);

            // Copies only when the parsed message has the field, so an id already set on this
            // wrapper survives bytes that lack one; fromBytes merges and does not reset.
            if(proto.hasAccountId()) setAccountId(proto.getAccountId());
        }


        /**
         * The returned type is a constant per wrapper class and does not depend on any field
         * value.
         */
        public final MessageType getMessageType()
        {
            return FxtradeEndpoint.FXTRADE_FXE_ACCOUNTREQUEST;
        }


        /**
         * Returns the protobuf message name this wrapper builds, spelled as the schema spells it.
         */
        @Override
        public final String getTypeName() {
            return "AccountRequest";
        }

        @Override
        public final Message toProto() {
            return buildProto();
        }
    }


    /**
     * Holder for StreamRequest, carrying a sequence number and a markup group.
     */
    public static final class StreamRequestWrapper implements ProtoMessage, TypedMessage
    {
        private int sequenceNumber;
        private boolean sequenceNumberSet;
        /**
         * The markup group has no public setter, so it is filled only by fromBytes; a wrapper
         * filled by hand never sends one.
         */
        private int markupGroup;
        private boolean markupGroupSet;

        public final void setSequenceNumber(int value) {
            sequenceNumber = value;
            sequenceNumberSet = true;
        }

        private StreamRequest buildProto()
        {
            StreamRequest.Builder builder = StreamRequest.newBuilder();

            // Each optional field is written only when its flag is set, so an untouched wrapper
            // builds an empty StreamRequest.
            if (sequenceNumberSet)
            {
                builder.setSequenceNumber(sequenceNumber);
            }

            if (markupGroupSet)
            {
                builder.setMarkupGroup(markupGroup);
            }

            return builder.build();
        }

        @Override
        public final String toString() {
            return buildProto().toString();
        }

        @Override
        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {

            StreamRequest proto = StreamRequest.parseFrom(msgBytes);

            if(proto.hasSequenceNumber()) setSequenceNumber(proto.getSequenceNumber());
            // Assigns the field and its flag directly because this class has no setter for the
            // markup group.
            if(proto.hasMarkupGroup()) {
                markupGroup = proto.getMarkupGroup();
                markupGroupSet = true;
            }
        }


        public final MessageType getMessageType()
        {
            return FxtradeEndpoint.FXTRADE_FXE_STREAMREQUEST;
        }


        @Override
        public final String getTypeName() {
            return "StreamRequest";
        }

        @Override
        public final Message toProto() {
            return buildProto();
        }
    }


    /**
     * Holder for HistoryRequest: base and quote strings, a granularity, a point count and a markup
     * group, each optional on its own.
     */
    public static final class HistoryRequestWrapper implements ProtoMessage, TypedMessage
    {
        /**
         * String fields store the caller's reference. A null passed to setBase is accepted here,
         * but buildProto hands it to the generated builder setter, which throws
         * NullPointerException for null strings.
         */
        private String base;
        private boolean baseSet;
        private String quote;
        private boolean quoteSet;
        private int granularity;
        private boolean granularitySet;
        private int points;
        private boolean pointsSet;
        private int markupGroup;
        private boolean markupGroupSet;

        public final void setBase(String value) {
            base = value;
            baseSet = true;
        }

        public final void setQuote(String value) {
            quote = value;
            quoteSet = true;
        }

        public final void setGranularity(int value) {
            granularity = value;
            granularitySet = true;
        }

        public final void setPoints(int value) {
            points = value;
            pointsSet = true;
        }

        public final void setMarkupGroup(int value) {
            markupGroup = value;
            markupGroupSet = true;
        }

        /**
         * Writes any subset of the five fields in a fixed order; with none set, the result is an
         * empty HistoryRequest. Example: setBase("EUR") and setPoints(50) give a message with only
         * base "EUR" and points 50.
         */
        private HistoryRequest buildProto()
        {
            HistoryRequest.Builder builder = HistoryRequest.newBuilder();

            if (baseSet) {
                builder.setBase(base);
            }

            if (quoteSet) {
                builder.setQuote(quote);
            }

            if (granularitySet) {
                builder.setGranularity(granularity);
            }

            if (pointsSet) {
                builder.setPoints(points);
            }

            if (markupGroupSet)
            {
                builder.setMarkupGroup(markupGroup);
            }

            return builder.build();
        }

        @Override
        public final String toString() {
            return buildProto().toString();
        }

        @Override
        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {

            HistoryRequest proto = HistoryRequest.parseFrom(msgBytes);

            // Goes through the public setters, so each value and its flag are updated together.
            if(proto.hasBase()) setBase(proto.getBase());
            if(proto.hasQuote()) setQuote(proto.getQuote());
            if(proto.hasGranularity()) setGranularity(proto.getGranularity());
            if(proto.hasPoints()) setPoints(proto.getPoints());
            if(proto.hasMarkupGroup()) setMarkupGroup(proto.getMarkupGroup());
        }



        public final MessageType getMessageType()
        {
            return FxtradeEndpoint.FXTRADE_FXE_HISTORYREQUEST;
        }


        @Override
        public final String getTypeName() {
            return "HistoryRequest";
        }

        @Override
        public final Message toProto() {
            return buildProto();
        }
    }


    /**
     * Holder for SymbolsRequest: an optional division id, a repeated list of home currencies, and
     * a markup group that is present from construction.
     */
    public static final class SymbolsRequestWrapper implements ProtoMessage, TypedMessage
    {
        private int divisionId;
        private boolean divisionIdSet;
        /**
         * Filled only through addHomeCurrency and fromBytes, so every element is a String and the
         * cast in buildProto always holds. Duplicates are kept: adding "USD" twice sends it twice.
         */
        private List homeCurrencies = new ArrayList();
        private boolean markupGroupSet;

        public final void setDivisionId(int value) {
            divisionId = value;
            divisionIdSet = true;
        }

        /**
         * Appends at the end; order of calls is the order in the built message.
         */
        public final void addHomeCurrency(String value) {
            homeCurrencies.add(value);
        }

        /**
         * Declared without an initializer, so field initialization does not overwrite the value
         * the block below assigns.
         */
        private int markupGroup;

        // markup group defaults to 1
        {
            // Instance initializers run on every construction, so markupGroupSet is true from the
            // start and buildProto always writes a markup group, 1 unless fromBytes replaced it.
            setMarkupGroup(1);
        }

        /**
         * Private, so only the initializer and fromBytes can change the markup group; outside code
         * has no way to alter or remove it.
         */
        private void setMarkupGroup(int value) {
            markupGroup = value;
            markupGroupSet = true;
        }

        private SymbolsRequest buildProto()
        {
            SymbolsRequest.Builder builder = SymbolsRequest.newBuilder();

            if (divisionIdSet) {
                builder.setDivisionId(divisionId);
            }

            // The loop body is empty: each element is added in the update clause after hasNext
            // succeeds, in insertion order. Example: "USD" then "EUR" yields home currencies
            // ["USD", "EUR"]; an empty list adds nothing.
            for(Iterator i = homeCurrencies.iterator(); i.hasNext(); builder.addHomeCurrencies((String) i.next()));

            if (markupGroupSet) {
                builder.setMarkupGroup(markupGroup);
            }

            return builder.build();
        }

        @Override
        public final String toString() {
            return buildProto().toString();
        }

        @Override
        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {

            SymbolsRequest proto = SymbolsRequest.parseFrom(msgBytes);

            if(proto.hasDivisionId()) setDivisionId(proto.getDivisionId());
            // Appends rather than replaces: calling fromBytes on a wrapper that already holds
            // currencies, or calling it twice, keeps the old entries ahead of the new ones.
            for (String currency : proto.getHomeCurrenciesList()) {
                addHomeCurrency(currency);
            }
            // Overrides the constructed value of 1 only when the bytes carry a markup group;
            // otherwise 1 stays and is sent.
            if(proto.hasMarkupGroup()) setMarkupGroup(proto.getMarkupGroup());
        }


        public final MessageType getMessageType()
        {
            return FxtradeEndpoint.FXTRADE_FXE_SYMBOLSREQUEST;
        }


        @Override
        public final String getTypeName() {
            return "SymbolsRequest";
        }

        @Override
        public final Message toProto() {
            return buildProto();
        }

    }


    /**
     * Holder for GetInstrumentMarginRateRequest with an optional division id and a repeated list
     * of home currencies, with no markup group.
     */
    public static final class GetInstrumentMarginRateRequestWrapper implements ProtoMessage, TypedMessage
    {
        private int divisionId;
        private boolean divisionIdSet;
        /**
         * Holds only Strings added through addHomeCurrency or fromBytes, which keeps the cast in
         * buildProto valid.
         */
        private List homeCurrencies = new ArrayList();

        public final void setDivisionId(int value) {
            divisionId = value;
            divisionIdSet = true;
        }

        public final void addHomeCurrency(String value) {
            homeCurrencies.add(value);
        }

        private GetInstrumentMarginRateRequest buildProto()
        {
            GetInstrumentMarginRateRequest.Builder builder = GetInstrumentMarginRateRequest.newBuilder();

            if (divisionIdSet)
            {
                builder.setDivisionId(divisionId);
            }

            // Adds each stored currency in insertion order through the loop's update clause; an
            // empty list leaves the repeated field empty.
            for(Iterator i = homeCurrencies.iterator(); i.hasNext(); builder.addHomeCurrencies((String) i.next()));

            return builder.build();
        }

        @Override
        public final String toString() {
            return buildProto().toString();
        }

        @Override
        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {

            GetInstrumentMarginRateRequest proto = GetInstrumentMarginRateRequest.parseFrom(msgBytes);

            if(proto.hasDivisionId()) setDivisionId(proto.getDivisionId());
            // Appends to whatever the list already holds, so repeated fromBytes calls accumulate
            // entries.
            for (String currency : proto.getHomeCurrenciesList()) {
                addHomeCurrency(currency);
            }
        }


        public final MessageType getMessageType()
        {
            return FxtradeEndpoint.FXTRADE_FXE_GETINSTRUMENTMARGINRATEREQUEST;
        }


        @Override
        public final String getTypeName() {
            return "GetInstrumentMarginRateRequest";
        }

        @Override
        public final Message toProto() {
            return buildProto();
        }
    }


    /**
     * Holder for RecentBoxesRequest: an account id and a lastTId, each optional.
     */
    public static final class RecentBoxesRequestWrapper implements ProtoMessage, TypedMessage
    {
        private int accountId;
        private boolean accountIdSet;
        private int lastTId;
        private boolean lastTIdSet;

        public final void setAccountId(int value) {
            accountId = value;
            accountIdSet = true;
        }

        public final void setLastTId(int value) {
            lastTId = value;
            lastTIdSet = true;
        }

        /**
         * Builds a new message on each call; either field may be absent, and both absent gives an
         * empty request.
         */
        private RecentBoxesRequest buildProto()
        {
            RecentBoxesRequest.Builder builder = RecentBoxesRequest.newBuilder();

            if (accountIdSet)
            {
                builder.setAccountId(accountId);
            }

            if (lastTIdSet)
            {
                builder.setLastTId(lastTId);
            }

            return builder.build();
        }

        @Override
        public final String toString() {
            return buildProto().toString();
        }

        @Override
        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {

            RecentBoxesRequest proto = RecentBoxesRequest.parseFrom(msgBytes);

            // Both fields are copied independently, so bytes carrying only lastTId leave an
            // earlier account id in place.
            if(proto.hasAccountId()) setAccountId(proto.getAccountId());
            if(proto.hasLastTId()) setLastTId(proto.getLastTId());
        }


        public final MessageType getMessageType()
        {
            return FxtradeEndpoint.FXTRADE_FXE_RECENTBOXESREQUEST;
        }


        @Override
        public final String getTypeName() {
            return "RecentBoxesRequest";
        }

        @Override
        public final Message toProto() {
            return buildProto();
        }
    }


    /**
     * Holder for RecentTransactionsRequest: an account id, a TS boolean and a last transaction id.
     */
    public static final class RecentTransactionsRequestWrapper implements ProtoMessage, TypedMessage
    {
        private int accountId;
        private boolean accountIdSet;
        /**
         * The boolean has its own flag, so setTS(false) still puts an explicit false into the
         * message, which differs from leaving TS out.
         */
        private boolean ts;
        private boolean tsSet;
        private int lastTransactionId;
        private boolean lastTransactionIdSet;

        public final void setAccountId(int value) {
            accountId = value;
            accountIdSet = true;
        }

        public final void setTS(boolean value) {
            ts = value;
            tsSet = true;
        }

        public final void setLastTransactionId(int value) {
            lastTransactionId = value;
            lastTransactionIdSet = true;
        }

        /**
         * Writes only the flagged fields; e.g. setAccountId(7) plus setTS(false) yields accountId
         * 7 and TS false, with no last transaction id.
         */
        private RecentTransactionsRequest buildProto()
        {
            RecentTransactionsRequest.Builder builder = RecentTransactionsRequest.newBuilder();

            if (accountIdSet)
            {
                builder.setAccountId(accountId);
            }

            if (tsSet)
            {
                builder.setTS(ts);
            }

            if (lastTransactionIdSet)
            {
                builder.setLastTransactionId(lastTransactionId);
            }

            return builder.build();
        }

        @Override
        public final String toString() {
            return buildProto().toString();
        }

        @Override
        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {

            RecentTransactionsRequest proto = RecentTransactionsRequest.parseFrom(msgBytes);

            if(proto.hasAccountId()) setAccountId(proto.getAccountId());
            // The getter value is copied only when hasTS() is true, so a missing TS never
            // overwrites an earlier setTS call.
            if(proto.hasTS()) setTS(proto.getTS());
            if(proto.hasLastTransactionId()) setLastTransactionId(proto.getLastTransactionId());
        }


        public final MessageType getMessageType()
        {
            return FxtradeEndpoint.FXTRADE_FXE_RECENTTRANSACTIONSREQUEST;
        }


        @Override
        public final String getTypeName() {
            return "RecentTransactionsRequest";
        }

        @Override
        public final Message toProto() {
            return buildProto();
        }
    }


    /**
     * Holder for TimeRequest, which has no fields, so the holder keeps no state.
     */
    public static final class TimeRequestWrapper implements ProtoMessage, TypedMessage
    {
        /**
         * Static because there is nothing to read from an instance; every call returns an empty
         * TimeRequest.
         */
        private static TimeRequest buildProto()
        {
            TimeRequest.Builder builder = TimeRequest.newBuilder();

            return builder.build();
        }

        @Override
        public final String toString() {
            return buildProto().toString();
        }

        @Override
        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {

            // The parsed message is discarded: the call only checks that the bytes parse, throwing
            // InvalidProtocolBufferException when they do not.
            TimeRequest.parseFrom(msgBytes);

        }


        public final MessageType getMessageType()
        {
            return FxtradeEndpoint.FXTRADE_FXE_TIMEREQUEST;
        }


        @Override
        public final String getTypeName() {
            return "TimeRequest";
        }

        @Override
        public final Message toProto() {
            return buildProto();
        }
    }


    /**
     * Holder for OpenOrdersRequest with an optional account id and an optional TS boolean.
     */
    public static final class OpenOrdersRequestWrapper implements ProtoMessage, TypedMessage
    {
        private int accountId;
        private boolean accountIdSet;
        private boolean ts;
        private boolean tsSet;

        public final void setAccountId(int value) {
            accountId = value;
            accountIdSet = true;
        }

        public final void setTS(boolean value) {
            ts = value;
            tsSet = true;
        }

        /**
         * An explicit false for TS is sent when tsSet is true; leaving setTS uncalled omits the
         * field.
         */
        private OpenOrdersRequest buildProto()
        {
            OpenOrdersRequest.Builder builder = OpenOrdersRequest.newBuilder();

            if (accountIdSet) {
                builder.setAccountId(accountId);
            }

            if (tsSet) {
                builder.setTS(ts);
            }

            return builder.build();
        }

        @Override
        public final String toString() {
            return buildProto().toString();
        }

        @Override
        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {

            // Parse first, then copy; a parse failure leaves both fields as they were.
            OpenOrdersRequest proto = OpenOrdersRequest.parseFrom(msgBytes);
            if(proto.hasAccountId()) setAccountId(proto.getAccountId());
            if(proto.hasTS()) setTS(proto.getTS());
        }


        public final MessageType getMessageType()
        {
            return FxtradeEndpoint.FXTRADE_FXE_OPENORDERSREQUEST;
        }


        @Override
        public final String getTypeName() {
            return "OpenOrdersRequest";
        }

        @Override
        public final Message toProto() {
            return buildProto();
        }
    }


    /**
     * Same two fields as OpenOrdersRequestWrapper, built into OpenTradesRequest and paired with
     * its own message type.
     */
    public static final class OpenTradesRequestWrapper implements ProtoMessage, TypedMessage
    {
        private int accountId;
        private boolean accountIdSet;
        private boolean ts;
        private boolean tsSet;

        public final void setAccountId(int value) {
            accountId = value;
            accountIdSet = true;
        }

        public final void setTS(boolean value) {
            ts = value;
            tsSet = true;
        }

        /**
         * Writes account id and TS only when flagged, so an untouched wrapper builds an empty
         * OpenTradesRequest.
         */
        private OpenTradesRequest buildProto()
        {
            OpenTradesRequest.Builder builder = OpenTradesRequest.newBuilder();

            if (accountIdSet) {
                builder.setAccountId(accountId);
            }

            if (tsSet) {
                builder.setTS(ts);
            }

            return builder.build();
        }

        @Override
        public final String toString() {
            return buildProto().toString();
        }

        @Override
        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {

            OpenTradesRequest proto = OpenTradesRequest.parseFrom(msgBytes);
            if(proto.hasAccountId()) setAccountId(proto.getAccountId());
            if(proto.hasTS()) setTS(proto.getTS());
        }


        public final MessageType getMessageType()
        {
            return FxtradeEndpoint.FXTRADE_FXE_OPENTRADESREQUEST;
        }


        @Override
        public final String getTypeName() {
            return "OpenTradesRequest";
        }

        @Override
        public final Message toProto() {
            return buildProto();
        }
    }


    /**
     * Holder for UserDataRequest with one optional version string.
     */
    public static final class UserDataRequestWrapper implements ProtoMessage, TypedMessage
    {
        private String version;
        private boolean versionSet;

        public final void setVersion(String value) {
            version = value;
            versionSet = true;
        }

        /**
         * The version is passed to the builder only when set; a null set through setVersion makes
         * the builder throw NullPointerException here.
         */
        private UserDataRequest buildProto()
        {
            UserDataRequest.Builder builder = UserDataRequest.newBuilder();

            if (versionSet)
            {
                builder.setVersion(version);
            }

            return builder.build();
        }

        @Override
        public final String toString() {
            return buildProto().toString();
        }

        @Override
        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {

            UserDataRequest proto = UserDataRequest.parseFrom(msgBytes);

            // Copies the version only if present; an absent version keeps whatever this wrapper
            // held.
            if(proto.hasVersion()) setVersion(proto.getVersion());

        }


        public final MessageType getMessageType()
        {
            return FxtradeEndpoint.FXTRADE_FXE_USERDATAREQUEST;
        }


        @Override
        public final String getTypeName() {
            return "UserDataRequest";
        }

        @Override
        public final Message toProto() {
            return buildProto();
        }
    }


    /**
     * Holder for MarketOrderRequest: an account id plus a nested OrderWrapper that is turned into
     * an Order when the request is built.
     */
    public static final class MarketOrderRequestWrapper implements ProtoMessage, TypedMessage
    {
        private int accountId;
        private boolean accountIdSet;
        /**
         * Holds the caller's OrderWrapper by reference rather than a copy.
         */
        private OrderWrapper order;
        private boolean orderSet;

        public final void setAccountId(int value) {
            accountId = value;
            accountIdSet = true;
        }

        /**
         * Because the reference is kept, edits made to the OrderWrapper after this call appear in
         * the next buildProto. Passing null still sets the flag, and buildProto then throws
         * NullPointerException at order.toProto().
         */
        public final void setOrder(OrderWrapper value) {
            order = value;
            orderSet = true;
        }

        private MarketOrderRequest buildProto()
        {
            MarketOrderRequest.Builder builder = MarketOrderRequest.newBuilder();

            if (accountIdSet)
            {
                builder.setAccountId(accountId);
            }

            // The nested order is converted at build time, not when it is set, so it reflects its
            // latest state.
            if (orderSet)
            {
                builder.setOrder(order.toProto());
            }

            return builder.build();
        }

        @Override
        public final String toString() {
            return buildProto().toString();
        }

        @Override
        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {

            MarketOrderRequest proto = MarketOrderRequest.parseFrom(msgBytes);

            if(proto.hasAccountId()) setAccountId(proto.getAccountId());
            // A new OrderWrapper replaces any previous order instead of merging into it. It is
            // stored before it is filled, which works because setOrder keeps the reference that
            // mergeFromProto then populates.
            if(proto.hasOrder())
            {
                OrderWrapper order = new OrderWrapper();
                setOrder(order);
                order.mergeFromProto(proto.getOrder());
            }
        }


        public final MessageType getMessageType()
        {
            return FxtradeEndpoint.FXTRADE_FXE_MARKETORDERREQUEST;
        }


        @Override
        public final String getTypeName() {
            return "MarketOrderRequest";
        }

        @Override
        public final Message toProto() {
            return buildProto();
        }
    }


    /**
     * Same fields and behaviour as MarketOrderRequestWrapper, built into EntryOrderRequest with
     * its own message type.
     */
    public static final class EntryOrderRequestWrapper implements ProtoMessage, TypedMessage
    {
        private int accountId;
        private boolean accountIdSet;
        private OrderWrapper order;
        private boolean orderSet;

        public final void setAccountId(int value) {
            accountId = value;
            accountIdSet = true;
        }

        public final void setOrder(OrderWrapper value) {
            order = value;
            orderSet = true;
        }

        /**
         * Converts the held OrderWrapper at build time, so edits made after setOrder are included.
         */
        private EntryOrderRequest buildProto()
        {
            EntryOrderRequest.Builder builder = EntryOrderRequest.newBuilder();

            if (accountIdSet)
            {
                builder.setAccountId(accountId);
            }

            if (orderSet)
            {
                builder.setOrder(order.toProto());
            }

            return builder.build();
        }

        @Override
        public final String toString() {
            return buildProto().toString();
        }

        @Override
        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {

            EntryOrderRequest proto = EntryOrderRequest.parseFrom(msgBytes);

            if(proto.hasAccountId()) setAccountId(proto.getAccountId());
            // Replaces any earlier order with a fresh wrapper filled from the parsed Order; fields
            // absent from that Order stay unset on the new wrapper.
            if(proto.hasOrder())
            {
                OrderWrapper order = new OrderWrapper();
                setOrder(order);
                order.mergeFromProto(proto.getOrder());
            }
        }


        public final MessageType getMessageType()
        {
            return FxtradeEndpoint.FXTRADE_FXE_ENTRYORDERREQUEST;
        }


        @Override
        public final String getTypeName() {
            return "EntryOrderRequest";
        }

        @Override
        public final Message toProto() {
            return buildProto();
        }
    }


    /**
     * Holder for ChangeOrderRequest: an account id, a transaction number and a nested
     * OrderWrapper.
     */
    public static final class ChangeOrderRequestWrapper implements ProtoMessage, TypedMessage
    {
        private int accountId;
        private boolean accountIdSet;
        private int transactionNumber;
        private boolean transactionNumberSet;
        private OrderWrapper order;
        private boolean orderSet;


        public final void setAccountId(int value) {
            accountId = value;
            accountIdSet = true;
        }

        public final void setTransactionNumber(int value) {
            transactionNumber = value;
            transactionNumberSet = true;
        }

        public final void setOrder(OrderWrapper value) {
            order = value;
            orderSet = true;
        }

        /**
         * Up to three fields are written, each only if flagged; the order is converted on each
         * build.
         */
        private ChangeOrderRequest buildProto()
        {
            ChangeOrderRequest.Builder builder = ChangeOrderRequest.newBuilder();

            if (accountIdSet) {
                builder.setAccountId(accountId);
            }

            if (transactionNumberSet) {
                builder.setTransactionNumber(transactionNumber);
            }

            if (orderSet) {
                builder.setOrder(order.toProto());
            }

            return builder.build();
        }

        @Override
        public final String toString() {
            return buildProto().toString();
        }

        @Override
        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {

            ChangeOrderRequest proto = ChangeOrderRequest.parseFrom(msgBytes);

            if(proto.hasAccountId()) setAccountId(proto.getAccountId());
            if(proto.hasTransactionNumber()) setTransactionNumber(proto.getTransactionNumber());
            // Builds a new OrderWrapper for the parsed order, so a previously set order object is
            // no longer referenced by this wrapper afterwards.
            if(proto.hasOrder())
            {
                OrderWrapper order = new OrderWrapper();
                setOrder(order);
                order.mergeFromProto(proto.getOrder());
            }
        }


        public final MessageType getMessageType()
        {
            return FxtradeEndpoint.FXTRADE_FXE_CHANGEORDERREQUEST;
        }


        @Override
        public final String getTypeName() {
            return "ChangeOrderRequest";
        }

        @Override
        public final Message toProto() {
            return buildProto();
        }
    }


    /**
     * Holder for ClosePositionRequest: an account id, a position given as an InstrumentWrapper, a
     * user price and a TS boolean.
     */
    public static final class ClosePositionRequestWrapper implements ProtoMessage, TypedMessage
    {
        private int accountId;
        private boolean accountIdSet;
        /**
         * Kept by reference, so later changes to the InstrumentWrapper show in the next build; a
         * null set through setPosition makes buildProto throw NullPointerException.
         */
        private InstrumentWrapper position;
        private boolean positionSet;
        /**
         * A double with its own flag, so a price of 0.0 is still sent once set.
         */
        private double userPrice;
        private boolean userPriceSet;
        private boolean ts;
        private boolean tsSet;

        public final void setAccountId(int value) {
            accountId = value;
            accountIdSet = true;
        }

        public final void setPosition(InstrumentWrapper value) {
            position = value;
            positionSet = true;
        }

        public final void setUserPrice(double value) {
            userPrice = value;
            userPriceSet = true;
        }

        public final void setTS(boolean value) {
            ts = value;
            tsSet = true;
        }

        /**
         * Converts the position at build time and writes each other field only when flagged; with
         * nothing set the request is empty.
         */
        private ClosePositionRequest buildProto()
        {
            ClosePositionRequest.Builder builder = ClosePositionRequest.newBuilder();

            if (accountIdSet)
            {
                builder.setAccountId(accountId);
            }

            if (positionSet)
            {
                builder.setPosition(position.toProto());
            }

            if (userPriceSet)
            {
                builder.setUserPrice(userPrice);
            }

            if (tsSet)
            {
                builder.setTS(ts);
            }

            return builder.build();
        }

        @Override
        public final String toString() {
            return buildProto().toString();
        }

        @Override
        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {

            ClosePositionRequest proto = ClosePositionRequest.parseFrom(msgBytes);

            if(proto.hasAccountId()) setAccountId(proto.getAccountId());
            // A fresh InstrumentWrapper is registered first and filled after, replacing any
            // earlier position rather than merging into it.
            if(proto.hasPosition())
            {
                InstrumentWrapper position = new InstrumentWrapper();
                setPosition(position);
                position.mergeFromProto(proto.getPosition());
            }
            if(proto.hasUserPrice()) setUserPrice(proto.getUserPrice());
            if(proto.hasTS()) setTS(proto.getTS());
        }


        public final MessageType getMessageType()
        {
            return FxtradeEndpoint.FXTRADE_FXE_CLOSEPOSITIONREQUEST;
        }


        @Override
        public final String getTypeName() {
            return "ClosePositionRequest";
        }

        @Override
        public final Message toProto() {
            return buildProto();
        }
    }


    /**
     * Holder for CloseOrderRequest with an account id, a transaction number and a TS boolean.
     */
    public static final class CloseOrderRequestWrapper implements ProtoMessage, TypedMessage
    {
        private int accountId;
        private boolean accountIdSet;
        private int transactionNumber;
        private boolean transactionNumberSet;
        private boolean ts;
        private boolean tsSet;

        public final void setAccountId(int value) {
            accountId = value;
            accountIdSet = true;
        }

        public final void setTransactionNumber(int value) {
            transactionNumber = value;
            transactionNumberSet = true;
        }

        public final void setTS(boolean value) {
            ts = value;
            tsSet = true;
        }

        /**
         * Each of the three fields is written independently when its flag is set.
         */
        private CloseOrderRequest buildProto()
        {
            CloseOrderRequest.Builder builder = CloseOrderRequest.newBuilder();

            if (accountIdSet) {
                builder.setAccountId(accountId);
            }

            if (transactionNumberSet) {
                builder.setTransactionNumber(transactionNumber);
            }

            if (tsSet) {
                builder.setTS(ts);
            }

            return builder.build();
        }

        @Override
        public final String toString() {
            return buildProto().toString();
        }

        @Override
        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {

            // Parses before copying, so malformed bytes leave every field unchanged.
            CloseOrderRequest proto = CloseOrderRequest.parseFrom(msgBytes);

            if(proto.hasAccountId()) setAccountId(proto.getAccountId());
            if(proto.hasTransactionNumber()) setTransactionNumber(proto.getTransactionNumber());
            if(proto.hasTS()) setTS(proto.getTS());
        }


        public final MessageType getMessageType()
        {
            return FxtradeEndpoint.FXTRADE_FXE_CLOSEORDERREQUEST;
        }


        @Override
        public final String getTypeName() {
            return "CloseOrderRequest";
        }

        @Override
        public final Message toProto() {
            return buildProto();
        }
    }


    /**
     * Holder for CloseTradeRequest: an account id, a transaction number, a price and a TS boolean.
     */
    public static final class CloseTradeRequestWrapper implements ProtoMessage, TypedMessage
    {
        private int accountId;
        private boolean accountIdSet;
        private int transactionNumber;
        private boolean transactionNumberSet;
        private double price;
        private boolean priceSet;
        private boolean ts;
        private boolean tsSet;

        public final void setAccountId(int value) {
            accountId = value;
            accountIdSet = true;
        }

        public final void setTransactionNumber(int value) {
            transactionNumber = value;
            transactionNumberSet = true;
        }

        public final void setPrice(double value) {
            price = value;
            priceSet = true;
        }

        public final void setTS(boolean value) {
            ts = value;
            tsSet = true;
        }

        /**
         * Writes the flagged fields only; e.g. setTransactionNumber(12) and setPrice(1.5) yield
         * those two fields with no account id or TS.
         */
        private CloseTradeRequest buildProto()
        {
            CloseTradeRequest.Builder builder = CloseTradeRequest.newBuilder();

            if (accountIdSet)
            {
                builder.setAccountId(accountId);
            }

            if (transactionNumberSet)
            {
                builder.setTransactionNumber(transactionNumber);
            }

            if (priceSet)
            {
                builder.setPrice(price);
            }

            if (tsSet)
            {
                builder.setTS(ts);
            }

            return builder.build();
        }

        @Override
        public final String toString() {
            return buildProto().toString();
        }

        @Override
        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {

            CloseTradeRequest proto = CloseTradeRequest.parseFrom(msgBytes);

            // Each present field goes through its setter, keeping values and flags in step.
            if(proto.hasAccountId()) setAccountId(proto.getAccountId());
            if(proto.hasTransactionNumber()) setTransactionNumber(proto.getTransactionNumber());
            if(proto.hasPrice()) setPrice(proto.getPrice());
            if(proto.hasTS()) setTS(proto.getTS());
        }


        public final MessageType getMessageType()
        {
            return FxtradeEndpoint.FXTRADE_FXE_CLOSETRADEREQUEST;
        }


        @Override
        public final String getTypeName() {
            return "CloseTradeRequest";
        }

        @Override
        public final Message toProto() {
            return buildProto();
        }
    }


    /**
     * Holder for ChangeTradeRequest: an account id, a transaction number, stop-loss and
     * take-profit prices, and a trailing stop.
     */
    public static final class ChangeTradeRequestWrapper implements ProtoMessage, TypedMessage
    {
        private int accountId;
        private boolean accountIdSet;
        private int transactionNumber;
        private boolean transactionNumberSet;
        private double stopLossPrice;
        private boolean stopLossPriceSet;
        private double takeProfitPrice;
        private boolean takeProfitPriceSet;
        private int trailingStop;
        private boolean trailingStopSet;

        public final void setAccountId(int value) {
            accountId = value;
            accountIdSet = true;
        }

        public final void setTransactionNumber(int value) {
            transactionNumber = value;
            transactionNumberSet = true;
        }

        public final void setStopLossPrice(double value) {
            stopLossPrice = value;
            stopLossPriceSet = true;
        }

        public final void setTakeProfitPrice(double value) {
            takeProfitPrice = value;
            takeProfitPriceSet = true;
        }

        public final void setTrailingStop(int value) {
            trailingStop = value;
            trailingStopSet = true;
        }

        /**
         * Only flagged fields are written. Example: setting transaction number 12 and stop-loss
         * price 1.25 gives a message with just those two, with take-profit and trailing stop
         * absent.
         */
        private ChangeTradeRequest buildProto()
        {
            ChangeTradeRequest.Builder builder = ChangeTradeRequest.newBuilder();

            if (accountIdSet)
            {
                builder.setAccountId(accountId);
            }

            if (transactionNumberSet)
            {
                builder.setTransactionNumber(transactionNumber);
            }

            if (stopLossPriceSet)
            {
                builder.setStopLossPrice(stopLossPrice);
            }

            if (takeProfitPriceSet)
            {
                builder.setTakeProfitPrice(takeProfitPrice);
            }

            if (trailingStopSet)
            {
                builder.setTrailingStop(trailingStop);
            }

            return builder.build();
        }

        @Override
        public final String toString() {
            return buildProto().toString();
        }

        @Override
        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {

            ChangeTradeRequest proto = ChangeTradeRequest.parseFrom(msgBytes);

            // Fields missing from the bytes keep their current values, so fromBytes can layer
            // parsed fields over ones set earlier.
            if(proto.hasAccountId()) setAccountId(proto.getAccountId());
            if(proto.hasTransactionNumber()) setTransactionNumber(proto.getTransactionNumber());
            if(proto.hasStopLossPrice()) setStopLossPrice(proto.getStopLossPrice());
            if(proto.hasTakeProfitPrice()) setTakeProfitPrice(proto.getTakeProfitPrice());
            if(proto.hasTrailingStop()) setTrailingStop(proto.getTrailingStop());
        }


        public final MessageType getMessageType()
        {
            return FxtradeEndpoint.FXTRADE_FXE_CHANGETRADEREQUEST;
        }


        @Override
        public final String getTypeName() {
            return "ChangeTradeRequest";
        }

        @Override
        public final Message toProto() {
            return buildProto();
        }
    }


    /**
     * Holder for BulkCloseRequest: an account id, a CloseScope type, a CloseIssuer issuer, a TS
     * boolean and a pair name.
     */
    public static final class BulkCloseRequestWrapper implements ProtoMessage, TypedMessage
    {
        private int accountId;
        private boolean accountIdSet;
        private CloseScope type;
        private boolean typeSet;
        private CloseIssuer issuer;
        private boolean issuerSet;
        /**
         * TS and the pair name have no public setters; only fromBytes fills them, so a hand-filled
         * wrapper never sends either.
         */
        private boolean ts;
        private boolean tsSet;
        private String pairName;
        private boolean pairNameSet;

        public final void setAccountId(int value) {
            accountId = value;
            accountIdSet = true;
        }

        public final void setType(CloseScope value) {
            type = value;
            typeSet = true;
        }

        public final void setIssuer(CloseIssuer value) {
            issuer = value;
            issuerSet = true;
        }

        /**
         * Enum fields go through their own toProto, which maps by the numeric code each constant
         * carries.
         */
        private BulkCloseRequest buildProto()
        {
            BulkCloseRequest.Builder builder = BulkCloseRequest.newBuilder();

            if (accountIdSet)
            {
                builder.setAccountId(accountId);
            }

            if (typeSet)
            {
                builder.setType(type.toProto());
            }

            if (issuerSet)
            {
                builder.setIssuer(issuer.toProto());
            }

            if (tsSet)
            {
                builder.setTS(ts);
            }

            if (pairNameSet)
            {
                builder.setPairName(pairName);
            }

            return builder.build();
        }

        @Override
        public final String toString() {
            return buildProto().toString();
        }

        @Override
        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {

            BulkCloseRequest proto = BulkCloseRequest.parseFrom(msgBytes);

            if(proto.hasAccountId()) setAccountId(proto.getAccountId());
            // CloseScope.fromProto looks up by name and throws IllegalArgumentException when the
            // name has no CloseScope constant; the account id copied on the line before stays
            // changed.
            if(proto.hasType()) setType(CloseScope.fromProto(proto.getType()));
            if(proto.hasIssuer()) setIssuer(CloseIssuer.fromProto(proto.getIssuer()));
            // Assigned directly because this class has no setters for TS or the pair name.
            if(proto.hasTS()) {
                ts = proto.getTS();
                tsSet = true;
            }
            if(proto.hasPairName()) {
                pairName = proto.getPairName();
                pairNameSet = true;
            }
        }


        public final MessageType getMessageType()
        {
            return FxtradeEndpoint.FXTRADE_FXE_BULKCLOSEREQUEST;
        }


        @Override
        public final String getTypeName() {
            return "BulkCloseRequest";
        }

        @Override
        public final Message toProto() {
            return buildProto();
        }
    }


    /**
     * Holder for ChangeProfileRequest: a ProfileScope profile type, an id and a profile string.
     */
    public static final class ChangeProfileRequestWrapper implements ProtoMessage, TypedMessage
    {
        private ProfileScope profileType;
        private boolean profileTypeSet;
        private int id;
        private boolean idSet;
        private String profile;
        private boolean profileSet;

        public final void setProfileType(ProfileScope value) {
            profileType = value;
            profileTypeSet = true;
        }

        public final void setId(int value) {
            id = value;
            idSet = true;
        }

        public final void setProfile(String value) {
            profile = value;
            profileSet = true;
        }

        /**
         * The profile type is converted through ProfileScope.toProto at build time; id and profile
         * are written only when flagged.
         */
        private ChangeProfileRequest buildProto()
        {
            ChangeProfileRequest.Builder builder = ChangeProfileRequest.newBuilder();

            if (profileTypeSet)
            {
                builder.setProfileType(profileType.toProto());
            }

            if (idSet)
            {
                builder.setId(id);
            }

            if (profileSet)
            {
                builder.setProfile(profile);
            }

            return builder.build();
        }

        @Override
        public final String toString() {
            return buildProto().toString();
        }

        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {

            ChangeProfileRequest proto = ChangeProfileRequest.parseFrom(msgBytes);

            // ProfileScope.fromProto matches by name and throws IllegalArgumentException on a name
            // it lacks; in that case no field of this wrapper has changed yet.
            if(proto.hasProfileType()) setProfileType(ProfileScope.fromProto(proto.getProfileType()));
            if(proto.hasId()) setId(proto.getId());
            if(proto.hasProfile()) setProfile(proto.getProfile());
        }


        public final MessageType getMessageType()
        {
            return FxtradeEndpoint.FXTRADE_FXE_CHANGEPROFILEREQUEST;
        }


        @Override
        public final String getTypeName() {
            return "ChangeProfileRequest";
        }

        @Override
        public final Message toProto() {
            return buildProto();
        }
    }


    /**
     * Holder for UpdateProfileRequest: a user id, a profile name and a profile string.
     */
    public static final class UpdateProfileRequestWrapper implements ProtoMessage, TypedMessage
    {
        private int userId;
        private boolean userIdSet;
        private String profileName;
        private boolean profileNameSet;
        private String profile;
        private boolean profileSet;

        public final void setUserId(int value) {
            userId = value;
            userIdSet = true;
        }

        public final void setProfileName(String value) {
            profileName = value;
            profileNameSet = true;
        }

        public final void setProfile(String value) {
            profile = value;
            profileSet = true;
        }

        /**
         * Writes up to three fields; each string is handed to the builder only when its flag is
         * set.
         */
        private UpdateProfileRequest buildProto()
        {
            UpdateProfileRequest.Builder builder = UpdateProfileRequest.newBuilder();

            if (userIdSet)
            {
                builder.setUserId(userId);
            }

            if (profileNameSet)
            {
                builder.setProfileName(profileName);
            }

            if (profileSet)
            {
                builder.setProfile(profile);
            }

            return builder.build();
        }

        @Override
        public final String toString() {
            return buildProto().toString();
        }

        @Override
        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {

            UpdateProfileRequest proto = UpdateProfileRequest.parseFrom(msgBytes);

            if(proto.hasUserId()) setUserId(proto.getUserId());
            if(proto.hasProfileName()) setProfileName(proto.getProfileName());
            if(proto.hasProfile()) setProfile(proto.getProfile());
        }


        public final MessageType getMessageType()
        {
            return FxtradeEndpoint.FXTRADE_FXE_UPDATEPROFILEREQUEST;
        }


        @Override
        public final String getTypeName() {
            return "UpdateProfileRequest";
        }

        @Override
        public final Message toProto() {
            return buildProto();
        }
    }


    /**
     * Holder for GetProfileListRequest with one optional user id.
     */
    public static final class GetProfileListRequestWrapper implements ProtoMessage, TypedMessage
    {
        private int userId;
        private boolean userIdSet;

        public final void setUserId(int value) {
            userId = value;
            userIdSet = true;
        }

        private GetProfileListRequest buildProto()
        {
            GetProfileListRequest.Builder builder = GetProfileListRequest.newBuilder();

            if (userIdSet)
            {
                builder.setUserId(userId);
            }

            return builder.build();
        }

        @Override
        public final String toString() {
            return buildProto().toString();
        }

        @Override
        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {

            GetProfileListRequest proto = GetProfileListRequest.parseFrom(msgBytes);

            // Copies the user id only if present; otherwise the wrapper keeps its current id.
            if(proto.hasUserId()) setUserId(proto.getUserId());
        }


        public final MessageType getMessageType()
        {
            return FxtradeEndpoint.FXTRADE_FXE_GETPROFILELISTREQUEST;
        }


        @Override
        public final String getTypeName() {
            return "GetProfileListRequest";
        }

        @Override
        public final Message toProto() {
            return buildProto();
        }
    }


    /**
     * Holder for GetProfileByNameRequest: a user id and a profile name.
     */
    public static final class GetProfileByNameRequestWrapper implements ProtoMessage, TypedMessage
    {
        private int userId;
        private boolean userIdSet;
        private String profileName;
        private boolean profileNameSet;

        public final void setUserId(int value) {
            userId = value;
            userIdSet = true;
        }

        public final void setProfileName(String value) {
            profileName = value;
            profileNameSet = true;
        }

        /**
         * Either field may be left out; the built message contains exactly the fields whose flags
         * are set.
         */
        private GetProfileByNameRequest buildProto()
        {
            GetProfileByNameRequest.Builder builder = GetProfileByNameRequest.newBuilder();

            if (userIdSet)
            {
                builder.setUserId(userId);
            }

            if (profileNameSet)
            {
                builder.setProfileName(profileName);
            }

            return builder.build();
        }

        @Override
        public final String toString() {
            return buildProto().toString();
        }

        @Override
        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {

            GetProfileByNameRequest proto = GetProfileByNameRequest.parseFrom(msgBytes);

            if(proto.hasUserId()) setUserId(proto.getUserId());
            if(proto.hasProfileName()) setProfileName(proto.getProfileName());
        }


        public final MessageType getMessageType()
        {
            return FxtradeEndpoint.FXTRADE_FXE_GETPROFILEBYNAMEREQUEST;
        }


        @Override
        public final String getTypeName() {
            return "GetProfileByNameRequest";
        }

        @Override
        public final Message toProto() {
            return buildProto();
        }
    }


    /**
     * Holder for SetDefaultProfileRequest: an account id, a user id and a profile name.
     */
    public static final class SetDefaultProfileRequestWrapper implements ProtoMessage, TypedMessage
    {
        private int accountId;
        private boolean accountIdSet;
        private int userId;
        private boolean userIdSet;
        private String profileName;
        private boolean profileNameSet;

        public final void setAccountId(int value) {
            accountId = value;
            accountIdSet = true;
        }

        public final void setUserId(int value) {
            userId = value;
            userIdSet = true;
        }

        public final void setProfileName(String value) {
            profileName = value;
            profileNameSet = true;
        }

        /**
         * Each of the three fields is independent, so any combination, including none, can be
         * built.
         */
        private SetDefaultProfileRequest buildProto()
        {
            SetDefaultProfileRequest.Builder builder = SetDefaultProfileRequest.newBuilder();

            if (accountIdSet)
            {
                builder.setAccountId(accountId);
            }

            if (userIdSet)
            {
                builder.setUserId(userId);
            }

            if (profileNameSet)
            {
                builder.setProfileName(profileName);
            }

            return builder.build();
        }

        @Override
        public final String toString() {
            return buildProto().toString();
        }

        @Override
        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {

            SetDefaultProfileRequest proto = SetDefaultProfileRequest.parseFrom(msgBytes);

            if(proto.hasAccountId()) setAccountId(proto.getAccountId());
            if(proto.hasUserId()) setUserId(proto.getUserId());
            if(proto.hasProfileName()) setProfileName(proto.getProfileName());
        }


        public final MessageType getMessageType()
        {
            return FxtradeEndpoint.FXTRADE_FXE_SETDEFAULTPROFILEREQUEST;
        }


        @Override
        public final String getTypeName() {
            return "SetDefaultProfileRequest";
        }

        @Override
        public final Message toProto() {
            return buildProto();
        }
    }


    /**
     * Holder for GetDefaultProfileListRequest with one optional user id.
     */
    public static final class GetDefaultProfileListRequestWrapper implements ProtoMessage, TypedMessage
    {
        private int userId;
        private boolean userIdSet;

        public final void setUserId(int value) {
            userId = value;
            userIdSet = true;
        }

        private GetDefaultProfileListRequest buildProto()
        {
            GetDefaultProfileListRequest.Builder builder = GetDefaultProfileListRequest.newBuilder();

            if (userIdSet)
            {
                builder.setUserId(userId);
            }

            return builder.build();
        }

        @Override
        public final String toString() {
            return buildProto().toString();
        }

        @Override
        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {

            GetDefaultProfileListRequest proto = GetDefaultProfileListRequest.parseFrom(msgBytes);

            if(proto.hasUserId()) setUserId(proto.getUserId());
        }


        public final MessageType getMessageType()
        {
            return FxtradeEndpoint.FXTRADE_FXE_GETDEFAULTPROFILELISTREQUEST;
        }


        @Override
        public final String getTypeName() {
            return "GetDefaultProfileListRequest";
        }

        @Override
        public final Message toProto() {
            return buildProto();
        }
    }



    /**
     * Holder for GetDefaultProfileRequest with an optional user id and an optional account id.
     */
    public static final class GetDefaultProfileRequestWrapper implements ProtoMessage, TypedMessage
    {
        private int userId;
        private boolean userIdSet;
        private int accountId;
        private boolean accountIdSet;

        public final void setUserId(int value) {
            userId = value;
            userIdSet = true;
        }

        public final void setAccountId(int value) {
            accountId = value;
            accountIdSet = true;
        }

        /**
         * Writes the user id and then the account id when flagged; field order in the builder does
         * not change which fields are present.
         */
        private GetDefaultProfileRequest buildProto()
        {
            GetDefaultProfileRequest.Builder builder = GetDefaultProfileRequest.newBuilder();

            if (userIdSet)
            {
                builder.setUserId(userId);
            }

            if (accountIdSet)
            {
                builder.setAccountId(accountId);
            }

            return builder.build();
        }

        @Override
        public final String toString() {
            return buildProto().toString();
        }

        @Override
        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {

            GetDefaultProfileRequest proto = GetDefaultProfileRequest.parseFrom(msgBytes);

            if(proto.hasUserId()) setUserId(proto.getUserId());
            if(proto.hasAccountId()) setAccountId(proto.getAccountId());
        }


        public final MessageType getMessageType()
        {
            return FxtradeEndpoint.FXTRADE_FXE_GETDEFAULTPROFILEREQUEST;
        }


        @Override
        public final String getTypeName() {
            return "GetDefaultProfileRequest";
        }

        @Override
        public final Message toProto() {
            return buildProto();
        }
    }


    /**
     * Holder for GetTrailingAmountRequest: an account id and a repeated list of instruments given
     * as InstrumentWrapper objects.
     */
    public static final class GetTrailingAmountRequestWrapper implements ProtoMessage, TypedMessage
    {
        private int accountId;
        private boolean accountIdSet;
        /**
         * Holds only InstrumentWrapper references, added through addInstrument or fromBytes, so
         * the cast in buildProto holds.
         */
        private List instruments = new ArrayList();

        public final void setAccountId(int value) {
            accountId = value;
            accountIdSet = true;
        }

        /**
         * Keeps the wrapper by reference; duplicates are allowed and each is sent, and a null
         * added here makes buildProto throw NullPointerException.
         */
        public final void addInstrument(InstrumentWrapper value) {
            instruments.add(value);
        }

        private GetTrailingAmountRequest buildProto()
        {
            GetTrailingAmountRequest.Builder builder = GetTrailingAmountRequest.newBuilder();

            if (accountIdSet)
            {
                builder.setAccountId(accountId);
            }

            // Converts each stored wrapper at build time in insertion order, so changes made to an
            // added wrapper after addInstrument show in the next build.
            for(Iterator i = instruments.iterator(); i.hasNext(); builder.addInstruments(((InstrumentWrapper) i.next()).toProto()));

            return builder.build();
        }

        @Override
        public final String toString() {
            return buildProto().toString();
        }

        @Override
        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {

            GetTrailingAmountRequest proto = GetTrailingAmountRequest.parseFrom(msgBytes);

            if(proto.hasAccountId()) setAccountId(proto.getAccountId());
            // Each parsed Instrument gets its own new wrapper, filled before it is added; entries
            // are appended to any already held.
            for (Instrument instrument : proto.getInstrumentsList()) {
                InstrumentWrapper wrapper = new InstrumentWrapper();
                wrapper.mergeFromProto(instrument);
                addInstrument(wrapper);
            }
        }


        public final MessageType getMessageType()
        {
            return FxtradeEndpoint.FXTRADE_FXE_GETTRAILINGAMOUNTREQUEST;
        }


        @Override
        public final String getTypeName() {
            return "GetTrailingAmountRequest";
        }

        @Override
        public final Message toProto() {
            return buildProto();
        }
    }


    /**
     * Holder for ChangePasswordRequest: a username, a current password and a new password.
     */
    public static final class ChangePasswordRequestWrapper implements ProtoMessage, TypedMessage
    {
        private String username;
        private boolean usernameSet;
        private String currentPassword;
        private boolean currentPasswordSet;
        private String newPassword;
        private boolean newPasswordSet;

        public final void setUsername(String value) {
            username = value;
            usernameSet = true;
        }

        public final void setCurrentPassword(String value) {
            currentPassword = value;
            currentPasswordSet = true;
        }

        public final void setNewPassword(String value) {
            newPassword = value;
            newPasswordSet = true;
        }

        /**
         * Each of the three strings is written only when its flag is set; an empty string that was
         * set is still sent.
         */
        private ChangePasswordRequest buildProto()
        {
            ChangePasswordRequest.Builder builder = ChangePasswordRequest.newBuilder();

            if (usernameSet)
            {
                builder.setUsername(username);
            }

            if (currentPasswordSet)
            {
                builder.setCurrentPassword(currentPassword);
            }

            if (newPasswordSet)
            {
                builder.setNewPassword(newPassword);
            }

            return builder.build();
        }

        @Override
        public final String toString() {
            return buildProto().toString();
        }

        @Override
        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {

            ChangePasswordRequest proto = ChangePasswordRequest.parseFrom(msgBytes);

            // Copies only the fields present in the bytes, keeping earlier values for the rest.
            if(proto.hasUsername()) setUsername(proto.getUsername());
            if(proto.hasCurrentPassword()) setCurrentPassword(proto.getCurrentPassword());
            if(proto.hasNewPassword()) setNewPassword(proto.getNewPassword());
        }


        public final MessageType getMessageType()
        {
            return FxtradeEndpoint.FXTRADE_FXE_CHANGEPASSWORDREQUEST;
        }


        @Override
        public final String getTypeName() {
            return "ChangePasswordRequest";
        }

        @Override
        public final Message toProto() {
            return buildProto();
        }
    }


    /**
     * Holder for OTPRequest, which has no fields, so the holder keeps no state.
     */
    public static final class OtpRequestWrapper implements ProtoMessage, TypedMessage
    {
        /**
         * Static because no instance state exists; every call returns an empty OTPRequest.
         */
        private static OTPRequest buildProto()
        {
            OTPRequest.Builder builder = OTPRequest.newBuilder();

            return builder.build();
        }

        @Override
        public final String toString() {
            return buildProto().toString();
        }

        @Override
        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {

            // Parses only to check the bytes; the result is dropped and
            // InvalidProtocolBufferException signals bad input.
            OTPRequest.parseFrom(msgBytes);

        }


        public final MessageType getMessageType()
        {
            return FxtradeEndpoint.FXTRADE_FXE_OTPREQUEST;
        }


        @Override
        public final String getTypeName() {
            return "OTPRequest";
        }

        @Override
        public final Message toProto() {
            return buildProto();
        }
    }

    
    /**
     * Holder for the nested Order message carried by the market, entry and change order requests;
     * it reports no message type of its own.
     */
    public static final class OrderWrapper implements ProtoMessage
    {
        private TradeKind type;
        private boolean typeSet;
        /**
         * Kept by reference; changes to the InstrumentWrapper after setInstrument appear in the
         * next toProto.
         */
        private InstrumentWrapper instrument;
        private boolean instrumentSet;
        private int units;
        private boolean unitsSet;
        private double price;
        private boolean priceSet;
        private double lowPrice;
        private boolean lowPriceSet;
        private double highPrice;
        private boolean highPriceSet;
        private int expiry;
        private boolean expirySet;
        private double stopLossPrice;
        private boolean stopLossPriceSet;
        private double takeProfitPrice;
        private boolean takeProfitPriceSet;
        private int trailingStop;
        private boolean trailingStopSet;
        /**
         * The four fields from here down have no setters; only mergeFromProto assigns them, so an
         * order filled by hand never carries them.
         */
        private int ocaGroupId;
        private boolean ocaGroupIdSet;
        private int ocaLink;
        private boolean ocaLinkSet;
        private int bestBeforeTime;
        private boolean bestBeforeTimeSet;
        private int minUnits;
        private boolean minUnitsSet;

        public final void setType(TradeKind value) {
            type = value;
            typeSet = true;
        }

        public final void setInstrument(InstrumentWrapper value) {
            instrument = value;
            instrumentSet = true;
        }

        public final void setUnits(int value) {
            units = value;
            unitsSet = true;
        }

        public final void setPrice(double value) {
            price = value;
            priceSet = true;
        }

        public final void setLowPrice(double value) {
            lowPrice = value;
            lowPriceSet = true;
        }

        public final void setHighPrice(double value) {
            highPrice = value;
            highPriceSet = true;
        }

        public final void setExpiry(int value) {
            expiry = value;
            expirySet = true;
        }

        public final void setStopLossPrice(double value) {
            stopLossPrice = value;
            stopLossPriceSet = true;
        }

        public final void setTakeProfitPrice(double value) {
            takeProfitPrice = value;
            takeProfitPriceSet = true;
        }

        public final void setTrailingStop(int value) {
            trailingStop = value;
            trailingStopSet = true;
        }

        /**
         * Called by the enclosing request wrappers each time they build, and writes only the
         * flagged ones among fourteen optional fields. Example: setType(TradeKind.BuyMarket) and
         * setUnits(100) give an Order with type from code 1 and units 100, and nothing else.
         */
        public final Order toProto()
        {
            Order.Builder builder = Order.newBuilder();

            if (typeSet)
            {
                builder.setType(type.toProto());
            }

            if (instrumentSet)
            {
                // A null set through setInstrument still sets the flag, so this call throws
                // NullPointerException.
                builder.setInstrument(instrument.toProto());
            }

            if (unitsSet)
            {
                builder.setUnits(units);
            }

            if (priceSet)
            {
                builder.setPrice(price);
            }

            if (lowPriceSet)
            {
                builder.setLowPrice(lowPrice);
            }

            if (highPriceSet)
            {
                builder.setHighPrice(highPrice);
            }

            if (expirySet)
            {
                builder.setExpiry(expiry);
            }

            if (stopLossPriceSet)
            {
                builder.setStopLossPrice(stopLossPrice);
            }

            if (takeProfitPriceSet)
            {
                builder.setTakeProfitPrice(takeProfitPrice);
            }

            if (trailingStopSet)
            {
                builder.setTrailingStop(trailingStop);
            }

            if (ocaGroupIdSet)
            {
                builder.setOcaGroupId(ocaGroupId);
            }

            if (ocaLinkSet)
            {
                builder.setOcaLink(ocaLink);
            }

            if (bestBeforeTimeSet)
            {
                builder.setBestBeforeTime(bestBeforeTime);
            }

            if (minUnitsSet)
            {
                builder.setMinUnits(minUnits);
            }

            return builder.build();
        }

        @Override
        public final String toString() {
            return toProto().toString();
        }

        /**
         * Present fields overwrite and absent ones keep their values. Example: units 100 and price
         * 1.25 merged with an Order holding only price 1.30 ends with units 100 and price 1.30.
         * The instrument is replaced by a new wrapper rather than merged.
         */
        public final void mergeFromProto(Order proto) {

            // Type is copied first, so if TradeKind.fromProto throws IllegalArgumentException for
            // an unknown name, this call has changed nothing yet.
            if(proto.hasType()) setType(TradeKind.fromProto(proto.getType()));
            if(proto.hasInstrument())
            {
                InstrumentWrapper instrument = new InstrumentWrapper();
                setInstrument(instrument);

                instrument.mergeFromProto(proto.getInstrument());
            }
            if(proto.hasUnits()) setUnits(proto.getUnits());
            if(proto.hasPrice()) setPrice(proto.getPrice());
            if(proto.hasLowPrice()) setLowPrice(proto.getLowPrice());
            if(proto.hasHighPrice()) setHighPrice(proto.getHighPrice());
            if(proto.hasExpiry()) setExpiry(proto.getExpiry());
            if(proto.hasStopLossPrice()) setStopLossPrice(proto.getStopLossPrice());
            if(proto.hasTakeProfitPrice()) setTakeProfitPrice(proto.getTakeProfitPrice());
            if(proto.hasTrailingStop()) setTrailingStop(proto.getTrailingStop());
            // Assigned directly because these fields have no setters.
            if(proto.hasOcaGroupId()) {
                ocaGroupId = proto.getOcaGroupId();
                ocaGroupIdSet = true;
            }
            if(proto.hasOcaLink()){
                ocaLink = proto.getOcaLink();
                ocaLinkSet = true;
            }
            if(proto.hasBestBeforeTime()) {
                bestBeforeTime = proto.getBestBeforeTime();
                bestBeforeTimeSet = true;
            }
            if(proto.hasMinUnits()) {
                minUnits = proto.getMinUnits();
                minUnitsSet = true;
            }
        }
        
        /**
         * Parses first and then merges, so malformed bytes leave the order unchanged.
         */
        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {
            
            mergeFromProto(Order.parseFrom(msgBytes));
        }



        public final String getTypeName() {

            return "Order";
        }
    }

    /**
     * Holder for the nested Instrument message, a pair of base and quote strings, used by orders,
     * position closes and trailing-amount requests.
     */
    public static final class InstrumentWrapper implements ProtoMessage
    {
        private String base;
        private boolean baseSet;
        private String quote;
        private boolean quoteSet;

        public final void setBase(String value) {
            base = value;
            baseSet = true;
        }

        public final void setQuote(String value) {
            quote = value;
            quoteSet = true;
        }

        /**
         * Called by the enclosing wrappers at their own build time. Example: setBase("EUR") and
         * setQuote("USD") give an Instrument with base "EUR" and quote "USD"; with neither set the
         * result is empty.
         */
        public final FxeRequest.Instrument toProto()
        {
            FxeRequest.Instrument.Builder builder = FxeRequest.Instrument.newBuilder();

            if (baseSet)
            {
                builder.setBase(base);
            }

            if (quoteSet)
            {
                builder.setQuote(quote);
            }

            return builder.build();
        }

        @Override
        public final String toString() {
            return toProto().toString();
        }

        /**
         * Copies base and quote only when present, so merging an empty Instrument leaves both as
         * they were.
         */
        public final void mergeFromProto(FxeRequest.Instrument proto) {

            if(proto.hasBase()) setBase(proto.getBase());
            if(proto.hasQuote()) setQuote(proto.getQuote());
        }

        /**
         * Parses the bytes as an Instrument and merges them; a parse failure throws before any
         * field changes.
         */
        public final void fromBytes(byte[] msgBytes) throws InvalidProtocolBufferException {

            mergeFromProto(FxeRequest.Instrument.parseFrom(msgBytes));
        }



        public final String getTypeName() {
            return "Instrument";
        }
    }

    /**
     * Maps eight trade kinds to TradeType in both directions: toProto by the number each constant
     * carries, and fromProto by the constant's name.
     */
    public static enum TradeKind{
        BuyMarket(1),
        SellMarket(2),
        BuyEntry(3),
        SellEntry(4),
        BuyLimit(5),
        SellLimit(6),
        BuyStop(7),
        SellStop(8);

        /**
         * Stores the number passed to each constant, e.g. 6 for SellLimit, which toProto later
         * hands to TradeType.
         */
        private TradeKind(int i)
        {
            this.code = i;
        }

        private int code;

        /**
         * Uses the generated number lookup, so BuyStop asks TradeType for number 7; the result
         * depends on TradeType having a value with that number.
         */
        public final TradeType toProto() {
            return TradeType.valueOf(this.code);
        }

        /**
         * Enum.valueOf throws IllegalArgumentException when no constant has the given name, so a
         * TradeType named SellLimit maps to SellLimit only because the names match exactly. A
         * constant would not round-trip if its name and number disagreed with TradeType.
         */
        public static TradeKind fromProto(TradeType proto)
        {
            return valueOf(proto.name());
        }
    }

    /**
     * Two profile scopes mapped to ProfileType by number going out and by name coming in.
     */
    public enum ProfileScope
    {
        ACCOUNT(1),
        USER(2);

        private ProfileScope(int i)
        {
            code = i;
        }

        private int code;

        /**
         * ACCOUNT sends number 1 and USER sends number 2 to the generated lookup.
         */
        public final ProfileType toProto()
        {
            return ProfileType.valueOf(code);
        }

        /**
         * Matches by name; a ProfileType whose name is not ACCOUNT or USER makes Enum.valueOf
         * throw IllegalArgumentException.
         */
        public static ProfileScope fromProto(ProfileType type)
        {
            return valueOf(type.name());
        }
    }

    /**
     * Three bulk close scopes mapped to BulkCloseType by number outbound and by name inbound.
     */
    public enum CloseScope
    {
        CloseAllOrders(1),
        CloseAllTrades(2),
        CloseAllPairOrders(3);

        private CloseScope(int i)
        {
            code = i;
        }

        private int code;

        /**
         * CloseAllPairOrders, for example, looks up BulkCloseType number 3.
         */
        public final BulkCloseType toProto()
        {
            return BulkCloseType.valueOf(code);
        }

        /**
         * Throws IllegalArgumentException for a BulkCloseType name that none of the three
         * constants share.
         */
        public static CloseScope fromProto(BulkCloseType type)
        {
            return valueOf(type.name());
        }
    }

    /**
     * Three close issuers mapped to BulkCloseIssuer by number outbound and by name inbound.
     */
    public enum CloseIssuer
    {
        BackendAdmin(1),
        MarginMonitor(2),
        FXGui(3);

        private CloseIssuer(int i)
        {
            code = i;
        }

        private int code;

        /**
         * FXGui, for example, looks up BulkCloseIssuer number 3.
         */
        public final BulkCloseIssuer toProto()
        {
            return BulkCloseIssuer.valueOf(code);
        }

        /**
         * Matches by exact constant name; any other name makes Enum.valueOf throw
         * IllegalArgumentException.
         */
        public static CloseIssuer fromProto(BulkCloseIssuer issuer)
        {
            return valueOf(issuer.name());
        }
    }
}
