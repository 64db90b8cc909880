/*
 * Holds a market order reply as four record lists and an optional price block, and converts it to
 * and from the protobuf MarketOrderResponse. fromBytes parses the bytes and passes the message to
 * mergeFrom, which wraps each row in a record. toProto walks the same lists back into a fresh
 * builder, and toString prints the rebuilt message.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FX;
import com.solnofen.xs.protobuf.FxeResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MarketOrderMessage
  implements ProtoMessage, TypedMessage
{
  /**
   * These are raw lists: transactions holds TransactionsRecord and the other three hold
   * OpenTradesRecord. The casts in toProto depend on callers of the getters keeping to those
   * types.
   */
  private List transactions = new ArrayList();
  private List updates = new ArrayList();
  private List deletes = new ArrayList();
  private List inserts = new ArrayList();
  /**
   * Only meaningful when hasPriceData is true; toProto checks the flag, not a null check, to
   * decide whether to write it.
   */
  private PriceData priceData;
  private boolean hasPriceData;

  public final List getTransactions()
  {
    return this.transactions;
  }

  public final List getUpdates()
  {
    return this.updates;
  }

  public final List getDeletes()
  {
    return this.deletes;
  }

  public final List getInserts()
  {
    return this.inserts;
  }

  /**
   * Lists are emitted in their stored order, so records added through the getters after a merge
   * also appear. An empty list adds no repeated entries.
   */
  public final FxeResponse.MarketOrderResponse toProto()
  {
    FxeResponse.MarketOrderResponse.Builder builder = FxeResponse.MarketOrderResponse.newBuilder();

    for (ExtensionRows.TransactionsRecord transaction : (List<ExtensionRows.TransactionsRecord>) this.transactions)
    {
      builder.addTransactions(transaction.toProto());
    }

    for (ExtensionRows.OpenTradesRecord trade : (List<ExtensionRows.OpenTradesRecord>) this.updates)
    {
      builder.addUpdates(trade.toProto());
    }

    for (ExtensionRows.OpenTradesRecord trade : (List<ExtensionRows.OpenTradesRecord>) this.deletes)
    {
      builder.addDeletes(trade.toProto());
    }

    for (ExtensionRows.OpenTradesRecord trade : (List<ExtensionRows.OpenTradesRecord>) this.inserts)
    {
      builder.addInserts(trade.toProto());
    }
    
    if (this.hasPriceData == true) builder.setPriceData(this.priceData.toProto());

    return builder.build();
  }

  @Override
  public final String toString()
  {
    return toProto().toString();
  }

  /**
   * Appends to the existing lists rather than replacing them, so merging responses with 2 and 3
   * transactions leaves 5.
   */
  public final void mergeFrom(FxeResponse.MarketOrderResponse response)
  {
    for (Object it = response.getTransactionsList().iterator(); ((Iterator)it).hasNext(); ) { FX.TransactionsWithExtensionRow row = (FX.TransactionsWithExtensionRow)((Iterator)it).next();

      ExtensionRows.TransactionsRecord record = new ExtensionRows.TransactionsRecord();
      record.mergeFrom(row);
      this.transactions.add(record);
    }

    for (Object it = response.getUpdatesList().iterator(); ((Iterator)it).hasNext(); ) { FX.OpenTradesWithExtensionRow row = (FX.OpenTradesWithExtensionRow)((Iterator)it).next();

      ExtensionRows.OpenTradesRecord record = new ExtensionRows.OpenTradesRecord();
      record.mergeFrom(row);
      this.updates.add(record);
    }

    for (Object it = response.getDeletesList().iterator(); ((Iterator)it).hasNext(); ) { FX.OpenTradesWithExtensionRow row = (FX.OpenTradesWithExtensionRow)((Iterator)it).next();

      ExtensionRows.OpenTradesRecord record = new ExtensionRows.OpenTradesRecord();
      record.mergeFrom(row);
      this.deletes.add(record);
    }

    for (Object it = response.getInsertsList().iterator(); ((Iterator)it).hasNext(); ) { FX.OpenTradesWithExtensionRow row = (FX.OpenTradesWithExtensionRow)((Iterator)it).next();

      ExtensionRows.OpenTradesRecord record = new ExtensionRows.OpenTradesRecord();
      record.mergeFrom(row);
      this.inserts.add(record);
    }     
    
    // A present price block replaces any earlier one with a new instance, while an absent one
    // leaves earlier data untouched.
    if (response.hasPriceData() == true) {
        this.priceData = new PriceData();
        this.hasPriceData = true;
        this.priceData.mergeFrom(response.getPriceData());
    }    
  }

  /**
   * If parsing throws, mergeFrom is never reached and the object stays as it was.
   */
  public final void fromBytes(byte[] bytes)
    throws InvalidProtocolBufferException
  {
    mergeFrom(FxeResponse.MarketOrderResponse.parseFrom(bytes));
  }

  public final MessageType getMessageType()
  {
    return FxtradeEndpoint.FXTRADE_FXE_MARKETORDERRESPONSE;
  }

  public final String getTypeName()
  {
    return "MarketOrderResponse";
  }
}
