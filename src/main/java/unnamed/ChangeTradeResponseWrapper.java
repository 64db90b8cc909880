/*
 * Converts a ChangeTradeResponse between protobuf bytes and two optional records, a transaction
 * and an updated open trade. fromBytes parses the bytes and passes them to fromProto, which copies
 * only the fields the message reports as present and sets a flag for each. toProto writes back
 * only flagged fields, so absent fields stay absent on a round trip.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

public final class ChangeTradeResponseWrapper implements ProtoMessage, TypedMessage {
  private ExtensionRows.TransactionsRecord transaction;
  /**
   * Guards toProto: transaction stays null until fromProto finds one, and the record is only
   * converted when this is true.
   */
  private boolean hasTransaction;
  private ExtensionRows.OpenTradesRecord updated;
  private boolean hasUpdated;

  public final ExtensionRows.TransactionsRecord getTransaction() {
    return transaction;
  }

  @Override
  public final FxeResponse.ChangeTradeResponse toProto() {
    final FxeResponse.ChangeTradeResponse.Builder builder = FxeResponse.ChangeTradeResponse.newBuilder();

    if (hasTransaction) {
      builder.setTransaction(transaction.toProto());
    }
    if (hasUpdated) {
      builder.setUpdated(updated.toProto());
    }

    return builder.build();
  }

  @Override
  public final String toString() {
    // The text comes from the rebuilt message, so it shows only flagged fields.
    return toProto().toString();
  }

  /**
   * Each present field gets a fresh record filled by mergeFrom, with its flag set before the
   * merge.
   */
  public final void fromProto(final FxeResponse.ChangeTradeResponse source) {
    if (source.hasTransaction()) {
      transaction = new ExtensionRows.TransactionsRecord();
      hasTransaction = true;
      transaction.mergeFrom(source.getTransaction());
    }
    if (source.hasUpdated()) {
      updated = new ExtensionRows.OpenTradesRecord();
      hasUpdated = true;
      updated.mergeFrom(source.getUpdated());
    }
  }

  @Override
  public final void fromBytes(final byte[] bytes) throws InvalidProtocolBufferException {
    fromProto(FxeResponse.ChangeTradeResponse.parseFrom(bytes));
  }

  public ChangeTradeResponseWrapper() {
  }

  public final MessageType getMessageType() {
    return FxtradeEndpoint.FXTRADE_FXE_CHANGETRADERESPONSE;
  }

  public final String getTypeName() {
    return "ChangeTradeResponse";
  }
}
