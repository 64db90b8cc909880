/*
 * Decodes one compact protobuf tick into a RateTick holding an instrument id, bid, ask and time.
 * Bid, spread, time and instrument can come from a packed field, a combined bid-spread field, or
 * separate fields. The checks run in a fixed order, and each later present field overwrites what
 * earlier ones set. A missing piece raises ClientException2, and the ask is computed as bid plus
 * spread. All decoders are static and shared by every call.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.torrid.pb.TorridCommon;

import java.util.Date;

public final class TickDecoder {
  private static TimeDecoder timeDecoder = new TimeDecoder();
  private static SequenceTable sequenceTable = new SequenceTable();
  private static BitPairTable idSplitter = new BitPairTable();
  /**
   * The six packed-field decoders differ only in their last two constructor arguments; each one is
   * paired with one IdTsBs field below.
   */
  private static PriceDecoder2 spreadTable1 = new PriceDecoder2(21, 10, 1, 0, 0);
  private static PriceDecoder2 spreadTable2 = new PriceDecoder2(21, 10, 1, 0, 2);
  private static PriceDecoder2 spreadTable3 = new PriceDecoder2(21, 10, 1, 0, 4);
  private static PriceDecoder2 spreadTable4 = new PriceDecoder2(21, 10, 1, 0, 6);
  private static PriceDecoder2 spreadTable5 = new PriceDecoder2(21, 10, 1, 1024, 4);
  private static PriceDecoder2 spreadTable6 = new PriceDecoder2(21, 10, 1, 1024, 6);
  private static PriceDecoder bidSpreadDecoder;
  
  static{
    bidSpreadDecoder = new PriceDecoder();
  }
  
  /**
   * parsedTimestamp is passed as the reference time to both time decoders, which write the result
   * into timeBuf.
   */
  public static RateTick decodeTick(byte[] tickBytes, long parsedTimestamp)
    throws ClientException2{
    double bidPrice = 0.0D;
    double spreadPrice = 0.0D;
    int instrumentId = 0;
    int partialTs = 0;
    boolean bidPresent = false;
    boolean spreadPresent = false;
    boolean timestampPresent = false;
    boolean instrumentPresent = false;
    TorridCommon.CompactSolnofenTick tick;
    try{
      tick = TorridCommon.CompactSolnofenTick.parseFrom(tickBytes);
    }catch(InvalidProtocolBufferException e){
      // The parse error is rethrown with only its message text, not as a cause.
      throw new ClientException2("protobuf parse failed: " + e.getMessage());
    }
    // Starts at epoch 0 and is changed only by a time decoder call.
    Date timeBuf = new Date(0L);
    PriceDecoder2 priceDecoder = null;
    long tickPrices = 0L;
    boolean tickPricesSet = false;
    // Only the first present IdTsBs field is used, checked from 1 to 6.
    if(tick.hasIdTsBs1()){
        tickPricesSet = true;
        priceDecoder = spreadTable1;
        tickPrices = tick.getIdTsBs1();
    }
    else if(tick.hasIdTsBs2()){
        tickPricesSet = true;
        priceDecoder = spreadTable2;
        tickPrices = tick.getIdTsBs2();
    }
    else if(tick.hasIdTsBs3()){
        tickPricesSet = true;
        priceDecoder = spreadTable3;
        tickPrices = tick.getIdTsBs3();
    }
    else if(tick.hasIdTsBs4()){
        tickPricesSet = true;
        priceDecoder = spreadTable4;
        tickPrices = tick.getIdTsBs4();
    }
    else if(tick.hasIdTsBs5()){
        tickPricesSet = true;
        priceDecoder = spreadTable5;
        tickPrices = tick.getIdTsBs5();
    }
    else if(tick.hasIdTsBs6()){
        tickPricesSet = true;
        priceDecoder = spreadTable6;
        tickPrices = tick.getIdTsBs6();
    }
    if(tickPricesSet){
      // The packed value is split in two: the high part goes to the sequence table for time and
      // instrument id, and the low part indexes the chosen price decoder for bid and spread.
      instrumentId = idSplitter.getHigh(tickPrices);
      partialTs = idSplitter.getLow(tickPrices);
      sequenceTable.decodeTime(instrumentId, parsedTimestamp, timeBuf);
      // decodeTime must get the high part before extract replaces instrumentId with the decoded
      // id.
      instrumentId = sequenceTable.extract(instrumentId);
      bidPrice = priceDecoder.scaledValueAt(partialTs);
      spreadPrice = priceDecoder.offsetValueAt(partialTs);
      bidPresent = true;
      spreadPresent = true;
      timestampPresent = true;
      instrumentPresent = true;
    }
    else if(tick.hasBidSpreadE()){
      bidPrice = bidSpreadDecoder.decodeDouble(tick.getBidSpreadE());
      spreadPrice = bidSpreadDecoder.decodeRaw(tick.getBidSpreadE());
      bidPresent = true;
      spreadPresent = true;
    }
    // The separate fields below override earlier values; for example, a tick with both IdTsBs1 and
    // InstrumentId reports the InstrumentId value.
    if(tick.hasBidLastResort()){
      bidPrice = tick.getBidLastResort();
      bidPresent = true;
    }
    if(tick.hasSpreadLastResort()){
      spreadPrice = tick.getSpreadLastResort();
      spreadPresent = true;
    }
    if(tick.hasIdTs()){
      sequenceTable.decodeTime(tick.getIdTs(), parsedTimestamp, timeBuf);
      instrumentId = sequenceTable.extract(tick.getIdTs());
      timestampPresent = true;
      instrumentPresent = true;
    }
    if(tick.hasInstrumentId()){
      instrumentId = tick.getInstrumentId();
      instrumentPresent = true;
    }
    if(tick.hasTimestamp()){
      timeDecoder.decodeTime(tick.getTimestamp(), parsedTimestamp, timeBuf);
      timestampPresent = true;
    }

    // Checked in this order, so a tick missing everything reports only the missing bid.
    if(!bidPresent) throw new ClientException2("Bid not present");
    if(!spreadPresent) throw new ClientException2("Spread not present");
    if(!timestampPresent) throw new ClientException2("Timestamp not present");
    if(!instrumentPresent) throw new ClientException2("Instrument ID not present");

    // Ask is bid plus spread, so bid 1.1000 with spread 0.0002 gives ask 1.1002.
    RateTick newTick = new RateTick(instrumentId, bidPrice, bidPrice + spreadPrice, timeBuf);
    return newTick;
  }
}
