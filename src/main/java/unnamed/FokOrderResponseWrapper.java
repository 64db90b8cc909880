/*
 * Mirrors a fill-or-kill order response: a list of transactions, three lists of open-trade records
 * (updates, deletes and inserts) and an optional price-data block. fromBytes parses the protobuf,
 * and fromProto wraps each row in a new record and appends it, setting the price-data flag only
 * when the message has that block. toProto rebuilds the message from the lists in the same order,
 * and toString prints it. The class has no getters, so its state is read only through toProto and
 * toString.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FX;
import com.solnofen.xs.protobuf.FxeResponse;

import java.util.ArrayList;
import java.util.List;

public final class FokOrderResponseWrapper implements ProtoMessage, TypedMessage {
  /**
   * Raw-typed lists; toProto expects TransactionsRecord items in transactions and OpenTradesRecord
   * items in updates, deletes and inserts.
   */
  private List transactions = new ArrayList();
  private List updates = new ArrayList();
  private List deletes = new ArrayList();
  private List inserts = new ArrayList();
  private PriceData priceData;
  /**
   * Guards priceData in toProto; fromProto sets it together with priceData, so priceData is
   * non-null whenever this is true.
   */
  private boolean priceDataSet;

  public FokOrderResponseWrapper() {
  }

  public FxeResponse.FOKOrderResponse toProto() {
    FxeResponse.FOKOrderResponse.Builder builder = FxeResponse.FOKOrderResponse.newBuilder();

    for (ExtensionRows.TransactionsRecord transaction
        : (List<ExtensionRows.TransactionsRecord>) this.transactions) {
      builder.addTransactions(transaction.toProto());
    }

    for (ExtensionRows.OpenTradesRecord update
        : (List<ExtensionRows.OpenTradesRecord>) this.updates) {
      builder.addUpdates(update.toProto());
    }

    for (ExtensionRows.OpenTradesRecord delete
        : (List<ExtensionRows.OpenTradesRecord>) this.deletes) {
      builder.addDeletes(delete.toProto());
    }

    for (ExtensionRows.OpenTradesRecord insert
        : (List<ExtensionRows.OpenTradesRecord>) this.inserts) {
      builder.addInserts(insert.toProto());
    }

    if (this.priceDataSet) {
      builder.setPriceData(this.priceData.toProto());
    }

    return builder.build();
  }

  @Override
  public final String toString() {
    return this.toProto().toString();
  }

  /**
   * The lists are appended to and never cleared, so repeated calls accumulate rows; a message
   * without price data leaves any earlier priceData in place.
   */
  public void fromProto(FxeResponse.FOKOrderResponse src) {
    for (FX.TransactionsWithExtensionRow row : src.getTransactionsList()) {
      ExtensionRows.TransactionsRecord item = new ExtensionRows.TransactionsRecord();
      item.mergeFrom(row);
      this.transactions.add(item);
    }

    for (FX.OpenTradesWithExtensionRow row : src.getUpdatesList()) {
      ExtensionRows.OpenTradesRecord item = new ExtensionRows.OpenTradesRecord();
      item.mergeFrom(row);
      this.updates.add(item);
    }

    for (FX.OpenTradesWithExtensionRow row : src.getDeletesList()) {
      ExtensionRows.OpenTradesRecord item = new ExtensionRows.OpenTradesRecord();
      item.mergeFrom(row);
      this.deletes.add(item);
    }

    for (FX.OpenTradesWithExtensionRow row : src.getInsertsList()) {
      ExtensionRows.OpenTradesRecord item = new ExtensionRows.OpenTradesRecord();
      item.mergeFrom(row);
      this.inserts.add(item);
    }

    // Each price-data block that is present gets a new PriceData, which replaces any earlier one.
    if (src.hasPriceData()) {
      this.priceData = new PriceData();
      this.priceDataSet = true;
      this.priceData.mergeFrom(src.getPriceData());
    }

  }

  /**
   * parseFrom throws on malformed bytes before fromProto runs, leaving the wrapper unchanged.
   */
  public void fromBytes(byte[] src) throws InvalidProtocolBufferException {
    this.fromProto(FxeResponse.FOKOrderResponse.parseFrom(src));
  }

  public final MessageType getMessageType() {
    return FxtradeEndpoint.FXTRADE_FXE_FOKORDERRESPONSE;
  }

  public final String getTypeName() {
    return "FOKOrderResponse";
  }
}
