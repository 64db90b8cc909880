package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FX;
import com.solnofen.xs.protobuf.FxeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Mirror of OCAGroupMergeResponse: transaction records and updated order records.
 */
public final class OcaGroupMergeResponseWrapper implements ProtoMessage, TypedMessage {
  private List transactions = new ArrayList();
  private List updated = new ArrayList();

  public OcaGroupMergeResponseWrapper() {
  }

  public FxeResponse.OCAGroupMergeResponse toProto() {
    FxeResponse.OCAGroupMergeResponse.Builder builder = FxeResponse.OCAGroupMergeResponse.newBuilder();

    for (ExtensionRows.TransactionsRecord transaction
        : (List<ExtensionRows.TransactionsRecord>) this.transactions) {
      // The proto field is repeated despite its singular name.
      builder.addTransaction(transaction.toProto());
    }

    for (ExtensionRows.OpenOrdersRecord update
        : (List<ExtensionRows.OpenOrdersRecord>) this.updated) {
      builder.addUpdated(update.toProto());
    }

    return builder.build();
  }

  @Override
  public final String toString() {
    return this.toProto().toString();
  }

  /**
   * Appends to the lists; a second call duplicates rows.
   */
  public void fromProto(FxeResponse.OCAGroupMergeResponse src) {
    for (FX.TransactionsWithExtensionRow row : src.getTransactionList()) {
      ExtensionRows.TransactionsRecord item = new ExtensionRows.TransactionsRecord();
      item.mergeFrom(row);
      this.transactions.add(item);
    }

    for (FX.OpenOrdersWithExtensionRow row : src.getUpdatedList()) {
      ExtensionRows.OpenOrdersRecord item = new ExtensionRows.OpenOrdersRecord();
      item.mergeFrom(row);
      this.updated.add(item);
    }

  }

  public void fromBytes(byte[] src) throws InvalidProtocolBufferException {
    this.fromProto(FxeResponse.OCAGroupMergeResponse.parseFrom(src));
  }

  public final MessageType getMessageType() {
    return FxtradeEndpoint.FXTRADE_FXE_OCAGROUPMERGERESPONSE;
  }

  public final String getTypeName() {
    return "OCAGroupMergeResponse";
  }
}
