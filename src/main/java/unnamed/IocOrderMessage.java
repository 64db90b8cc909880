/*
 * Holds an IOC order reply as four record lists and optional price data, and converts it to and
 * from its protobuf form. The lists are transactions plus updated, deleted and inserted open
 * trades. fromBytes parses the bytes and passes the message to mergeFrom, which wraps each
 * repeated entry in a new record and appends it to the matching list. toProto rebuilds the
 * protobuf from those lists, and toString prints the result.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FX;
import com.solnofen.xs.protobuf.FxeResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Wrapper for the IOCOrderResponse protobuf message.
 */
public final class IocOrderMessage
implements ProtoMessage, TypedMessage
{
    private List transactions;
    /**
     * updates, deletes and inserts all hold ExtensionRows.OpenTradesRecord objects and differ only
     * in which protobuf field they are read from and written to; none has a getter, so only
     * mergeFrom fills them.
     */
    private List updates;
    private List deletes;
    private List inserts;
    /**
     * Records whether price data arrived, so toProto sets that field only in that case; priceData
     * stays null while this is false.
     */
    private boolean priceDataSet;
    private PriceData priceData;

    public IocOrderMessage() {
        this.transactions = new ArrayList();
        this.updates = new ArrayList();
        this.deletes = new ArrayList();
        this.inserts = new ArrayList();
    }

    /**
     * Writes the lists in a fixed order (transactions, updates, deletes, inserts), each in its
     * stored order. A fresh object builds a message with no entries and no price data.
     */
    public final FxeResponse.IOCOrderResponse toProto() {
        FxeResponse.IOCOrderResponse.Builder builder = 
            FxeResponse.IOCOrderResponse.newBuilder();

        for (Iterator it = this.transactions.iterator(); it.hasNext(); ) {
            ExtensionRows.TransactionsRecord transaction = (ExtensionRows.TransactionsRecord)it.next();

            builder.addTransactions(transaction.toProto());
        }

        for (Iterator it = this.updates.iterator(); it.hasNext(); ) {
            ExtensionRows.OpenTradesRecord update = (ExtensionRows.OpenTradesRecord)it.next();

            builder.addUpdates(update.toProto());
        }

        for (Iterator it = this.deletes.iterator(); it.hasNext(); ) {
            ExtensionRows.OpenTradesRecord delete = (ExtensionRows.OpenTradesRecord)it.next();

            builder.addDeletes(delete.toProto());

        }

        for (Iterator it = this.inserts.iterator(); it.hasNext(); ) {
            ExtensionRows.OpenTradesRecord insert = (ExtensionRows.OpenTradesRecord)it.next();

            builder.addInserts(insert.toProto());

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
     * Appends to any records already held, so merging the same reply twice lists each entry twice;
     * price data from a later reply replaces the earlier one.
     */
    public final void mergeFrom(FxeResponse.IOCOrderResponse ior) {
        for (FX.TransactionsWithExtensionRow t : ior.getTransactionsList()) {
            ExtensionRows.TransactionsRecord transaction = new ExtensionRows.TransactionsRecord();
            transaction.mergeFrom(t);
            this.transactions.add(transaction);
        }
        for (FX.OpenTradesWithExtensionRow u : ior.getUpdatesList()) {
            ExtensionRows.OpenTradesRecord update = new ExtensionRows.OpenTradesRecord();
            update.mergeFrom(u);
            this.updates.add(update);
        }
        for (FX.OpenTradesWithExtensionRow d : ior.getDeletesList()) {
            ExtensionRows.OpenTradesRecord delete = new ExtensionRows.OpenTradesRecord();
            delete.mergeFrom(d);
            this.deletes.add(delete);
        }
        for (FX.OpenTradesWithExtensionRow i : ior.getInsertsList()) {
            ExtensionRows.OpenTradesRecord insert = new ExtensionRows.OpenTradesRecord();
            insert.mergeFrom(i);
            this.inserts.add(insert);
        }

        if (ior.hasPriceData()) {
            this.priceData = new PriceData();
            this.priceDataSet = true;
            this.priceData.mergeFrom(ior.getPriceData());
        }
    }

    /**
     * If the bytes are malformed, parseFrom throws before mergeFrom runs, so nothing is added.
     */
    public final void fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
        mergeFrom(FxeResponse.IOCOrderResponse.parseFrom(bytes));
    }

    public final MessageType getMessageType() {
        return FxtradeEndpoint.FXTRADE_FXE_IOCORDERRESPONSE;
    }

    public final String getTypeName() {
        return "IOCOrderResponse";
    }
}
