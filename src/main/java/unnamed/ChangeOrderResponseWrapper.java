/*
 * Carries an optional transaction record and an optional updated open-order record from a
 * change-order response, and converts them to and from the protobuf message. Each value has a
 * companion flag, so toProto copies a field only if fromProto found it present. fromBytes parses
 * raw bytes and delegates to fromProto.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

public final class ChangeOrderResponseWrapper implements ProtoMessage, TypedMessage {
  private ExtensionRows.TransactionsRecord transaction;
  /**
   * Set true only by fromProto; toProto checks this flag, not the reference, before writing the
   * transaction.
   */
  private boolean transactionSet;
  private ExtensionRows.OpenOrdersRecord updated;
  private boolean updatedSet;

  public ChangeOrderResponseWrapper() {
  }

  public final ExtensionRows.TransactionsRecord getTransaction() {
    return this.transaction;
  }

  public final ExtensionRows.OpenOrdersRecord getUpdated() {
    return this.updated;
  }

  public final boolean isUpdatedSet() {
    return this.updatedSet;
  }

  /**
   * A wrapper that has not been filled by fromProto builds a message with neither field set.
   */
  public FxeResponse.ChangeOrderResponse toProto() {
    FxeResponse.ChangeOrderResponse.Builder builder = FxeResponse.ChangeOrderResponse.newBuilder();
    if (this.transactionSet) {
      builder.setTransaction(this.transaction.toProto());
    }

    if (this.updatedSet) {
      builder.setUpdated(this.updated.toProto());
    }

    return builder.build();
  }

  @Override
  public final String toString() {
    return this.toProto().toString();
  }

  /**
   * A field absent from src keeps its earlier value and flag, so a second call overwrites only
   * what the new message carries.
   */
  public void fromProto(FxeResponse.ChangeOrderResponse src) {
    if (src.hasTransaction()) {
      this.transaction = new ExtensionRows.TransactionsRecord();
      this.transactionSet = true;
      this.transaction.mergeFrom(src.getTransaction());
    }

    if (src.hasUpdated()) {
      this.updated = new ExtensionRows.OpenOrdersRecord();
      this.updatedSet = true;
      this.updated.mergeFrom(src.getUpdated());
    }

  }

  public void fromBytes(byte[] src) throws InvalidProtocolBufferException {
    this.fromProto(FxeResponse.ChangeOrderResponse.parseFrom(src));
  }

  public final MessageType getMessageType() {
    return FxtradeEndpoint.FXTRADE_FXE_CHANGEORDERRESPONSE;
  }

  public final String getTypeName() {
    return "ChangeOrderResponse";
  }
}
