/*
 * Holds a close-position reply as a list of transaction records, a list of deleted-trade records
 * and optional price data, and converts it to and from its protobuf form. fromBytes parses the
 * bytes and passes the message to mergeFrom, which wraps each repeated entry in a new record.
 * toProto rebuilds a protobuf from the stored lists, and toString prints that rebuilt message.
 * getMessageType and getTypeName identify the reply to callers.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FX;
import com.solnofen.xs.protobuf.FxeResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Wrapper for the ClosePositionResponse protobuf message.
 */
public final class ClosePositionMessage
implements ProtoMessage, TypedMessage
{
    /**
     * Holds ExtensionRows.TransactionsRecord objects only: toProto casts each element, so any
     * other object added through getTransactions raises ClassCastException.
     */
    private List transactions;
    /**
     * ExtensionRows.OpenTradesRecord objects for the deleted trades; only mergeFrom fills it,
     * because no getter exposes it.
     */
    private List deletes;
    private PriceData priceData;
    /**
     * Records whether price data arrived, so toProto sets the field only in that case; priceData
     * stays null while this is false.
     */
    private boolean priceDataSet;

    public ClosePositionMessage() {
        this.transactions = new ArrayList();
        this.deletes = new ArrayList();
    }

    /**
     * Returns the list itself, not a copy, so changes made by the caller show up in later toProto
     * output.
     */
    public final List getTransactions() {
        return this.transactions;
    }

    public final FxeResponse.ClosePositionResponse toProto() {
        FxeResponse.ClosePositionResponse.Builder builder = 
            FxeResponse.ClosePositionResponse.newBuilder();

        for (Iterator it = this.transactions.iterator(); it.hasNext(); ) {
            ExtensionRows.TransactionsRecord transaction = (ExtensionRows.TransactionsRecord)it.next();

            builder.addTransactions(transaction.toProto());

        }

        for (Iterator it = this.deletes.iterator(); it.hasNext(); ) {
            ExtensionRows.OpenTradesRecord delete = (ExtensionRows.OpenTradesRecord)it.next();

            builder.addDeletes(delete.toProto());

        }

        if (this.priceDataSet) {
            builder.setPriceData(this.priceData.toProto());
        }
        return builder.build();
    }

    @Override
    public final String toString() {
        return toProto().toString();
    }

    /**
     * Appends instead of replacing. Merging two replies keeps the entries of both in arrival
     * order, while price data from the later reply replaces the earlier one.
     */
    public final void mergeFrom(FxeResponse.ClosePositionResponse cpr) {
        for (FX.TransactionsWithExtensionRow transactionWithExtensionRow : cpr.getTransactionsList()) {
            ExtensionRows.TransactionsRecord transaction = new ExtensionRows.TransactionsRecord();
            transaction.mergeFrom(transactionWithExtensionRow);
            this.transactions.add(transaction);
        }
        for (FX.OpenTradesWithExtensionRow openTradeWithExtensionRow : cpr.getDeletesList()) {
            ExtensionRows.OpenTradesRecord delete = new ExtensionRows.OpenTradesRecord();
            delete.mergeFrom(openTradeWithExtensionRow);
            this.deletes.add(delete);
        }

        if (cpr.hasPriceData()) {
            this.priceData = new PriceData();
            this.priceDataSet = true;
            this.priceData.mergeFrom(cpr.getPriceData());
        }
    }

    /**
     * If the bytes are malformed, parseFrom throws before anything is merged, so this object is
     * unchanged.
     */
    public final void fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
        mergeFrom(FxeResponse.ClosePositionResponse.parseFrom(bytes));
    }

    public final MessageType getMessageType() {
        return FxtradeEndpoint.FXTRADE_FXE_CLOSEPOSITIONRESPONSE;
    }

    public final String getTypeName() {
        return "ClosePositionResponse";
    }
}
