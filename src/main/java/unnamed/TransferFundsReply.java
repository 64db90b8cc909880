/*
 * Reads a funds-transfer reply: a return code, a list of transaction records and optional price
 * data. fromBytes parses the bytes and converts each part into its local type. toTypedProto
 * converts them back, and both toProto and toString go through it. Unlike the other replies, it
 * has no separate mergeFrom, and its message type comes from FxEndpoint.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.solnofen.xs.protobuf.FX;
import com.solnofen.xs.protobuf.Fms;

import java.util.ArrayList;
import java.util.List;

public final class TransferFundsReply implements ProtoMessage, TypedMessage {

    private FxErrorCode returnCode;
    private boolean hasReturnCode;
    private List<ExtensionRows.TransactionsRecord> transactions = new ArrayList<ExtensionRows.TransactionsRecord>();
    private PriceData priceData;
    private boolean hasPriceData;

    public List<ExtensionRows.TransactionsRecord> getTransactions() {
        return transactions;
    }

    /**
     * Only flagged fields are set, while every transaction is added in list order.
     */
    private Fms.TransferFundsReply toTypedProto() {
        Fms.TransferFundsReply.Builder result = Fms.TransferFundsReply.newBuilder();
        if (hasReturnCode)
            result.setReturnCode(returnCode.toProtocolResponse());
        for (ExtensionRows.TransactionsRecord x : transactions) {
            result.addTransactions(x.toProto());
        }
        if (hasPriceData)
            result.setPriceData(priceData.toProto());
        return result.build();
    }

    public String toString() {
        return toTypedProto().toString();
    }

    public void fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
        Fms.TransferFundsReply proto = Fms.TransferFundsReply.parseFrom(bytes);
        if (proto.hasReturnCode()) {
            // The wire return code is mapped to FxErrorCode here and mapped back by
            // toProtocolResponse in toTypedProto.
            this.returnCode = FxErrorCode.fromProtocolResponse(proto.getReturnCode());
            this.hasReturnCode = true;
        }
        // Records are appended, so calling fromBytes twice on one object doubles the list.
        for (FX.TransactionsWithExtensionRow x : proto.getTransactionsList()) {
            ExtensionRows.TransactionsRecord r = new ExtensionRows.TransactionsRecord();
            r.mergeFrom(x);
            transactions.add(r);
        }
        if (proto.hasPriceData()) {
            this.priceData = new PriceData();
            this.hasPriceData = true;
            this.priceData.mergeFrom(proto.getPriceData());
        }
    }

    public MessageType getMessageType() {
        return FxEndpoint.FXTRADE_FUNDS_TRANSFERFUNDSREPLY;
    }

    public String getTypeName() {
        return "TransferFundsReply";
    }

    /**
     * Returns the same message as toTypedProto, typed as the generic Message.
     */
    public Message toProto() {
        return toTypedProto();
    }
}
