/*
 * Holds a bulk-close response as three lists of record objects and converts it to and from the
 * protobuf message. fromBytes parses bytes and passes the message to fromProto, which wraps each
 * row in a new record and appends it. toProto walks the lists in order to rebuild the message, and
 * toString prints that rebuilt message. The getters hand out the live lists, so changes made
 * through them appear in the next toProto.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FX;
import com.solnofen.xs.protobuf.FxeResponse;

import java.util.ArrayList;
import java.util.List;

public final class BulkCloseResponseWrapper implements ProtoMessage, TypedMessage {
  /**
   * The three lists are raw-typed; toProto expects TransactionsRecord items in transactions,
   * OpenTradesRecord items in closedTrades and OpenOrdersRecord items in closedOrders.
   */
  private List transactions = new ArrayList();
  private List closedTrades = new ArrayList();
  private List closedOrders = new ArrayList();

  public BulkCloseResponseWrapper() {
  }

  public final List getTransactions() {
    return this.transactions;
  }

  public final List getClosedTrades() {
    return this.closedTrades;
  }

  public final List getClosedOrders() {
    return this.closedOrders;
  }

  public FxeResponse.BulkCloseResponse toProto() {
    FxeResponse.BulkCloseResponse.Builder builder = FxeResponse.BulkCloseResponse.newBuilder();

    for (ExtensionRows.TransactionsRecord tran
        : (List<ExtensionRows.TransactionsRecord>) this.transactions) {
      builder.addTransactions(tran.toProto());
    }

    for (ExtensionRows.OpenTradesRecord trade
        : (List<ExtensionRows.OpenTradesRecord>) this.closedTrades) {
      builder.addClosedTrades(trade.toProto());
    }

    for (ExtensionRows.OpenOrdersRecord order
        : (List<ExtensionRows.OpenOrdersRecord>) this.closedOrders) {
      builder.addClosedOrders(order.toProto());
    }

    return builder.build();
  }

  @Override
  public final String toString() {
    return this.toProto().toString();
  }

  /**
   * Appends to the current lists without clearing them, so calling it twice on one wrapper leaves
   * every row in its list twice.
   */
  public void fromProto(FxeResponse.BulkCloseResponse src) {
    for (FX.TransactionsWithExtensionRow row : src.getTransactionsList()) {
      ExtensionRows.TransactionsRecord item = new ExtensionRows.TransactionsRecord();
      item.mergeFrom(row);
      this.transactions.add(item);
    }

    for (FX.OpenTradesWithExtensionRow row : src.getClosedTradesList()) {
      ExtensionRows.OpenTradesRecord item = new ExtensionRows.OpenTradesRecord();
      item.mergeFrom(row);
      this.closedTrades.add(item);
    }

    for (FX.OpenOrdersWithExtensionRow row : src.getClosedOrdersList()) {
      ExtensionRows.OpenOrdersRecord item = new ExtensionRows.OpenOrdersRecord();
      item.mergeFrom(row);
      this.closedOrders.add(item);
    }

  }

  /**
   * parseFrom throws on malformed bytes before fromProto runs, so a failed parse adds nothing to
   * the lists.
   */
  public void fromBytes(byte[] src) throws InvalidProtocolBufferException {
    this.fromProto(FxeResponse.BulkCloseResponse.parseFrom(src));
  }

  public final MessageType getMessageType() {
    return FxtradeEndpoint.FXTRADE_FXE_BULKCLOSERESPONSE;
  }

  public final String getTypeName() {
    return "BulkCloseResponse";
  }
}
