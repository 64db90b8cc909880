package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FX;
import com.solnofen.xs.protobuf.FxeResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Client-side copy of a MarketOrderResponse: transaction rows, open-trade updates, deletes and
 * inserts, plus optional price data.
 */
public final class MarketOrderMessage
  implements ProtoMessage, TypedMessage
{
  /**
   * Raw lists: transactions must hold only ExtensionRows.TransactionsRecord and the other three
   * only ExtensionRows.OpenTradesRecord. toProto casts each element, so anything else raises
   * ClassCastException there.
   */
  private List transactions = new ArrayList();
  private List updates = new ArrayList();
  private List deletes = new ArrayList();
  private List inserts = new ArrayList();
  private PriceData priceData;
  /**
   * Records whether price data was received; toProto sets it only when this is true, so a null
   * priceData is never dereferenced.
   */
  private boolean hasPriceData;

  /**
   * These getters return the live lists, so caller changes show up in the next toProto.
   */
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
   * Builds a new proto from the current state on every call, in the order transactions, updates,
   * deletes, inserts.
   */
  public final FxeResponse.MarketOrderResponse toProto()
  {
    FxeResponse.MarketOrderResponse.Builder localBuilder = FxeResponse.MarketOrderResponse.newBuilder();

    for (ExtensionRows.TransactionsRecord localObject : (List<ExtensionRows.TransactionsRecord>) this.transactions)
    {
      localBuilder.addTransactions(localObject.toProto());
    }

    for (ExtensionRows.OpenTradesRecord localObject : (List<ExtensionRows.OpenTradesRecord>) this.updates)
    {
      localBuilder.addUpdates(localObject.toProto());
    }

    for (ExtensionRows.OpenTradesRecord localObject : (List<ExtensionRows.OpenTradesRecord>) this.deletes)
    {
      localBuilder.addDeletes(localObject.toProto());
    }

    for (ExtensionRows.OpenTradesRecord localObject : (List<ExtensionRows.OpenTradesRecord>) this.inserts)
    {
      localBuilder.addInserts(localObject.toProto());
    }
    
    if (this.hasPriceData == true) localBuilder.setPriceData(this.priceData.toProto());

    return localBuilder.build();
  }

  @Override
  public final String toString()
  {
    // Rebuilds the whole proto on each call.
    return toProto().toString();
  }

  /**
   * Appends to the existing lists rather than replacing them, so merging the same response twice
   * duplicates every row. Price data is replaced only when the incoming response has it, and is
   * otherwise kept.
   */
  public final void mergeFrom(FxeResponse.MarketOrderResponse paramMarketOrderResponse)
  {
    for (Object localObject = paramMarketOrderResponse.getTransactionsList().iterator(); ((Iterator)localObject).hasNext(); ) { FX.TransactionsWithExtensionRow localTransactionsWithExtensionRow = (FX.TransactionsWithExtensionRow)((Iterator)localObject).next();

      ExtensionRows.TransactionsRecord localTransactionsRecord = new ExtensionRows.TransactionsRecord();
      localTransactionsRecord.mergeFrom(localTransactionsWithExtensionRow);
      this.transactions.add(localTransactionsRecord);
    }

    for (Object localObject = paramMarketOrderResponse.getUpdatesList().iterator(); ((Iterator)localObject).hasNext(); ) { FX.OpenTradesWithExtensionRow localOpenTradesWithExtensionRow = (FX.OpenTradesWithExtensionRow)((Iterator)localObject).next();

      ExtensionRows.OpenTradesRecord localOpenTradesRecord = new ExtensionRows.OpenTradesRecord();
      localOpenTradesRecord.mergeFrom(localOpenTradesWithExtensionRow);
      this.updates.add(localOpenTradesRecord);
    }

    for (Object localObject = paramMarketOrderResponse.getDeletesList().iterator(); ((Iterator)localObject).hasNext(); ) { FX.OpenTradesWithExtensionRow localOpenTradesWithExtensionRow = (FX.OpenTradesWithExtensionRow)((Iterator)localObject).next();

      ExtensionRows.OpenTradesRecord localOpenTradesRecord = new ExtensionRows.OpenTradesRecord();
      localOpenTradesRecord.mergeFrom(localOpenTradesWithExtensionRow);
      this.deletes.add(localOpenTradesRecord);
    }

    for (Object localObject = paramMarketOrderResponse.getInsertsList().iterator(); ((Iterator)localObject).hasNext(); ) { FX.OpenTradesWithExtensionRow localOpenTradesWithExtensionRow = (FX.OpenTradesWithExtensionRow)((Iterator)localObject).next();

      ExtensionRows.OpenTradesRecord localOpenTradesRecord = new ExtensionRows.OpenTradesRecord();
      localOpenTradesRecord.mergeFrom(localOpenTradesWithExtensionRow);
      this.inserts.add(localOpenTradesRecord);
    }     
    
    if (paramMarketOrderResponse.hasPriceData() == true) {
        this.priceData = new PriceData();
        this.hasPriceData = true;
        this.priceData.mergeFrom(paramMarketOrderResponse.getPriceData());
    }    
  }

  /**
   * Malformed bytes throw before anything is merged; valid bytes are added to whatever this object
   * already holds.
   */
  public final void fromBytes(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    mergeFrom(FxeResponse.MarketOrderResponse.parseFrom(paramArrayOfByte));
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
