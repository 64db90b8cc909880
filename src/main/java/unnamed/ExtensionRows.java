/*
 * Holds five mutable record classes, each mirroring one generated FX protobuf row message field by
 * field so callers can read values through plain getters. Data enters through fromBytes, which
 * parses a byte array into the matching message and passes it to mergeFrom. Data leaves through
 * toProto, which rebuilds a message, and toString prints that rebuilt message. Each value field is
 * paired with a boolean flag that mergeFrom raises when the message carries the field and that
 * toProto checks, so field presence survives a round trip. Flags are never cleared, so repeated
 * merges add to a record rather than replace it.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FX;

/**
 * Serves only as a namespace: the nested record classes share no state, and each converts to and
 * from exactly one FX message type.
 */
public final class ExtensionRows {
  
  /**
   * Record form of FX.OpenOrdersWithExtensionRow with seventeen value fields. A new instance has
   * every flag false, so toProto on it builds a message with no fields set. Until mergeFrom fills
   * them, getters return 0, 0.0 or null.
   */
  public static final class OpenOrdersRecord implements ProtoMessage {
    /**
     * Every value and flag pair in these records follows one rule: the value means something only
     * while its flag is true, and only mergeFrom writes either of them.
     */
    private int     orderNumber;
    /**
     * Raised by mergeFrom and never lowered afterwards; toProto tests it to decide whether
     * setOrderNumber is called.
     */
    private boolean orderNumberSet;

    private int     accountId;
    private boolean accountIdSet;

    /**
     * Stays null until a merged message carries a type, which is what the null promised by getType
     * rests on.
     */
    private String  type;
    private boolean typeSet;

    private String  currencyPair;
    private boolean currencyPairSet;

    private int     units;
    private boolean unitsSet;

    private int     time;
    private boolean timeSet;

    private double  price;
    private boolean priceSet;

    private int     transactionLink;
    private boolean transactionLinkSet;

    private double  stopLoss;
    private boolean stopLossSet;

    private double  limitOrder;
    private boolean limitOrderSet;

    private int     duration;
    private boolean durationSet;

    private double  highOrderLimit;
    private boolean highOrderLimitSet;

    private double  lowOrderLimit;
    private boolean lowOrderLimitSet;

    private int     tsId;
    private boolean tsIdSet;

    private int     trailingStop;
    private boolean trailingStopSet;

    private int     ocaGroupId;
    private boolean ocaGroupIdSet;

    private int     flaggedForClose;
    private boolean flaggedForCloseSet;

    /**
     * Returns the stored value without checking the flag, so an order number that was never merged
     * and one merged as 0 look the same here.
     */
    public final int getOrderNumber() {
      return orderNumber;
    }

    public final int getAccountId() {
      return accountId;
    }

    /**
     * If the current field does not have any assigned value a null will be
     * returned.
     *
     */
    public final String getType() {
      return type;
    }

    /**
     * If the current field does not have any assigned value a null will be
     * returned.
     *
     */
    public final String getCurrencyPair() {
      return currencyPair;
    }

    public final int getUnits() {
      return units;
    }

    public final int getTime() {
      return time;
    }


    /**
     * Reads 0.0 both when no price was merged and when a price of 0.0 was merged; in this class
     * only the high order limit offers a presence query.
     */
    public final double getPrice() {
      return price;
    }


    public final double getStopLoss() {
      return stopLoss;
    }


    public final double getLimitOrder() {
      return limitOrder;
    }

    public final int getDuration() {
      return duration;
    }


    public final double getHighOrderLimit() {
      return highOrderLimit;
    }

    /**
     * Lets callers tell a merged high order limit of 0.0 from one that was never received, which
     * getHighOrderLimit alone cannot show.
     */
    public final boolean isHighOrderLimitSet() {
      return highOrderLimitSet;
    }
    
    public final double getLowOrderLimit() {
      return lowOrderLimit;
    }
    
    public final int getTrailingStop() {
      return trailingStop;
    }

    /**
     * Builds a fresh message on each call and copies only the fields whose flag is true, so a
     * field absent from every merged message stays absent instead of being written as 0. For
     * example, after merging a message that carries only units=100, the result has units=100 and
     * its has-checks report false for every other field. transactionLink, tsId, ocaGroupId and
     * flaggedForClose have no getters, so this is the only way to read them.
     */
    public final FX.OpenOrdersWithExtensionRow toProto() {
      FX.OpenOrdersWithExtensionRow.Builder builder = FX.OpenOrdersWithExtensionRow.newBuilder();
      if (orderNumberSet) builder.setOrderNumber(orderNumber);
      if (accountIdSet) builder.setAccountId(accountId);
      // type is non-null whenever typeSet is true, because mergeFrom copies it from the message's
      // string getter. The flag check therefore keeps null away from the builder setter, which
      // rejects null.
      if (typeSet) builder.setType(type);
      if (currencyPairSet) builder.setCurrencyPair(currencyPair);
      if (unitsSet) builder.setUnits(units);
      if (timeSet) builder.setTime(time);
      if (priceSet) builder.setPrice(price);
      if (transactionLinkSet) builder.setTransactionLink(transactionLink);
      if (stopLossSet) builder.setStopLoss(stopLoss);
      if (limitOrderSet) builder.setLimitOrder(limitOrder);
      if (durationSet) builder.setDuration(duration);
      if (highOrderLimitSet) builder.setHighOrderLimit(highOrderLimit);
      if (lowOrderLimitSet) builder.setLowOrderLimit(lowOrderLimit);
      if (tsIdSet) builder.setTsId(tsId);
      if (trailingStopSet) builder.setTrailingStop(trailingStop);
      if (ocaGroupIdSet) builder.setOcaGroupId(ocaGroupId);
      if (flaggedForCloseSet) builder.setFlaggedForClose(flaggedForClose);
      return builder.build();
    }

    /**
     * Delegates to the rebuilt message, so the text lists exactly the set fields in protobuf text
     * format, and each call pays for a full message build.
     */
    @Override
    public final String toString() {
      return toProto().toString();
    }

    /**
     * Overlays the fields present in proto onto this record. Each present field overwrites the
     * stored value and raises its flag, while absent fields leave both value and flag untouched.
     * For example, merging {units=5} and then {price=1.25} leaves units 5 and price 1.25 both set,
     * and a later merge of {units=7} changes only units.
     */
    public final void mergeFrom(FX.OpenOrdersWithExtensionRow proto) {
      // The has-check, not the value, decides whether to copy, so a present field holding 0 still
      // overwrites an earlier nonzero value.
      if (proto.hasOrderNumber()) {
        orderNumber = proto.getOrderNumber();
        orderNumberSet = true;
      }
      if (proto.hasAccountId()) {
        accountId = proto.getAccountId();
        accountIdSet = true;
      }
      if (proto.hasType()) {
        type = proto.getType();
        typeSet = true;
      }
      if (proto.hasCurrencyPair()) {
        currencyPair = proto.getCurrencyPair();
        currencyPairSet = true;
      }
      if (proto.hasUnits()) {
        units = proto.getUnits();
        unitsSet = true;
      }
      if (proto.hasTime()) {
        time = proto.getTime();
        timeSet = true;
      }
      if (proto.hasPrice()) {
        price = proto.getPrice();
        priceSet = true;
      }
      if (proto.hasTransactionLink()) {
        transactionLink = proto.getTransactionLink();
        transactionLinkSet = true;
      }
      if (proto.hasStopLoss()) {
        stopLoss = proto.getStopLoss();
        stopLossSet = true;
      }
      if (proto.hasLimitOrder()) {
        limitOrder = proto.getLimitOrder();
        limitOrderSet = true;
      }
      if (proto.hasDuration()) {
        duration = proto.getDuration();
        durationSet = true;
      }
      if (proto.hasHighOrderLimit()) {
        highOrderLimit = proto.getHighOrderLimit();
        highOrderLimitSet = true;
      }
      if (proto.hasLowOrderLimit()) {
        lowOrderLimit = proto.getLowOrderLimit();
        lowOrderLimitSet = true;
      }
      if (proto.hasTsId()) {
        tsId = proto.getTsId();
        tsIdSet = true;
      }
      if (proto.hasTrailingStop()) {
        trailingStop = proto.getTrailingStop();
        trailingStopSet = true;
      }
      if (proto.hasOcaGroupId()) {
        ocaGroupId = proto.getOcaGroupId();
        ocaGroupIdSet = true;
      }
      if (proto.hasFlaggedForClose()) {
        flaggedForClose = proto.getFlaggedForClose();
        flaggedForCloseSet = true;
      }
    }

    /**
     * Parses the whole array first and merges only after parsing succeeds, so malformed input
     * throws InvalidProtocolBufferException and leaves this record unchanged. Because the parsed
     * message is merged, calling this on a filled record keeps the fields the new bytes do not
     * carry.
     */
    public final void fromBytes(byte[] data) throws InvalidProtocolBufferException {
      mergeFrom(FX.OpenOrdersWithExtensionRow.parseFrom(data));
    }

    /**
     * Returns a fixed name that matches the FX message this record converts to, not the Java class
     * name.
     */
    public final String getTypeName() {
      return "OpenOrdersWithExtensionRow";
    }
  }
  
  /**
   * Record form of FX.OpenTradesWithExtensionRow with sixteen fields, using the same
   * value-and-flag scheme as OpenOrdersRecord. It replaces orderNumber with ticketNumber, adds
   * lastInterest and marginUsed, and drops duration and the two order limits. It exposes no
   * presence queries, so getters alone cannot tell an unset field from zero.
   */
  public static final class OpenTradesRecord implements ProtoMessage {
    private int     ticketNumber;
    private boolean ticketNumberSet;

    private int     accountId;
    private boolean accountIdSet;

    private int     units;
    private boolean unitsSet;

    private String  type;
    private boolean typeSet;

    private String  currencyPair;
    private boolean currencyPairSet;

    private int     time;
    private boolean timeSet;

    /**
     * lastInterest and marginUsed have no getters, and neither do tsId, ocaGroupId or
     * flaggedForClose; their values are visible only through toProto and toString.
     */
    private int     lastInterest;
    private boolean lastInterestSet;

    private double  price;
    private boolean priceSet;

    private double  marginUsed;
    private boolean marginUsedSet;

    private double  stopLoss;
    private boolean stopLossSet;

    private double  limitOrder;
    private boolean limitOrderSet;

    private int     transactionLink;
    private boolean transactionLinkSet;

    private int     tsId;
    private boolean tsIdSet;

    private int     trailingStop;
    private boolean trailingStopSet;

    private int     ocaGroupId;
    private boolean ocaGroupIdSet;

    private int     flaggedForClose;
    private boolean flaggedForCloseSet;

    /**
     * Returns 0 both for a ticket number that was never merged and for one merged as 0, since no
     * flag is consulted.
     */
    public final int getTicketNumber() {
      return ticketNumber;
    }

    public final int getAccountId() {
      return accountId;
    }

    public final int getUnits() {
      return units;
    }

    /**
     * If the current field does not have any assigned value a null will be
     * returned.
     *
     */
    public final String getType() {
      // A merged type is never null, so a null result here means only that no merged message
      // carried the field.
      return type;
    }

    /**
     * If the current field does not have any assigned value a null will be
     * returned.
     *
     */
    public final String getCurrencyPair() {
      return currencyPair;
    }

    public final int getTime() {
      return time;
    }


    public final double getPrice() {
      return price;
    }


    public final double getStopLoss() {
      return stopLoss;
    }


    public final double getLimitOrder() {
      return limitOrder;
    }


    public final int getTransactionLink() {
      return transactionLink;
    }

    public final int getTrailingStop() {
      return trailingStop;
    }

    /**
     * Writes fields in the same order mergeFrom reads them. The order does not affect the built
     * message, but keeping the two lists aligned makes a missed field easy to spot.
     */
    public final FX.OpenTradesWithExtensionRow toProto() {
      FX.OpenTradesWithExtensionRow.Builder builder = FX.OpenTradesWithExtensionRow.newBuilder();
      if (ticketNumberSet) builder.setTicketNumber(ticketNumber);
      if (accountIdSet) builder.setAccountId(accountId);
      if (unitsSet) builder.setUnits(units);
      if (typeSet) builder.setType(type);
      if (currencyPairSet) builder.setCurrencyPair(currencyPair);
      if (timeSet) builder.setTime(time);
      // lastInterest is copied as an int and marginUsed, two lines below, as a double, each passed
      // to the builder setter of the same name unchanged.
      if (lastInterestSet) builder.setLastInterest(lastInterest);
      if (priceSet) builder.setPrice(price);
      if (marginUsedSet) builder.setMarginUsed(marginUsed);
      if (stopLossSet) builder.setStopLoss(stopLoss);
      if (limitOrderSet) builder.setLimitOrder(limitOrder);
      if (transactionLinkSet) builder.setTransactionLink(transactionLink);
      if (tsIdSet) builder.setTsId(tsId);
      if (trailingStopSet) builder.setTrailingStop(trailingStop);
      if (ocaGroupIdSet) builder.setOcaGroupId(ocaGroupId);
      if (flaggedForCloseSet) builder.setFlaggedForClose(flaggedForClose);
      return builder.build();
    }

    /**
     * Prints the rebuilt message, so fields whose flag is false do not appear in the text.
     */
    @Override
    public final String toString() {
      return toProto().toString();
    }

    /**
     * Follows the same overlay rule as the orders record: present fields overwrite and raise their
     * flags, absent ones are kept. A message with no fields set leaves the record exactly as it
     * was.
     */
    public final void mergeFrom(FX.OpenTradesWithExtensionRow proto) {
      if (proto.hasTicketNumber()) {
        ticketNumber = proto.getTicketNumber();
        ticketNumberSet = true;
      }
      if (proto.hasAccountId()) {
        accountId = proto.getAccountId();
        accountIdSet = true;
      }
      if (proto.hasUnits()) {
        units = proto.getUnits();
        unitsSet = true;
      }
      if (proto.hasType()) {
        type = proto.getType();
        typeSet = true;
      }
      if (proto.hasCurrencyPair()) {
        currencyPair = proto.getCurrencyPair();
        currencyPairSet = true;
      }
      if (proto.hasTime()) {
        time = proto.getTime();
        timeSet = true;
      }
      // Adding a field means touching three places: the value and flag pair, a block here, and the
      // matching line in toProto. Missing one of them drops the field silently on that side of the
      // round trip.
      if (proto.hasLastInterest()) {
        lastInterest = proto.getLastInterest();
        lastInterestSet = true;
      }
      if (proto.hasPrice()) {
        price = proto.getPrice();
        priceSet = true;
      }
      if (proto.hasMarginUsed()) {
        marginUsed = proto.getMarginUsed();
        marginUsedSet = true;
      }
      if (proto.hasStopLoss()) {
        stopLoss = proto.getStopLoss();
        stopLossSet = true;
      }
      if (proto.hasLimitOrder()) {
        limitOrder = proto.getLimitOrder();
        limitOrderSet = true;
      }
      if (proto.hasTransactionLink()) {
        transactionLink = proto.getTransactionLink();
        transactionLinkSet = true;
      }
      if (proto.hasTsId()) {
        tsId = proto.getTsId();
        tsIdSet = true;
      }
      if (proto.hasTrailingStop()) {
        trailingStop = proto.getTrailingStop();
        trailingStopSet = true;
      }
      if (proto.hasOcaGroupId()) {
        ocaGroupId = proto.getOcaGroupId();
        ocaGroupIdSet = true;
      }
      if (proto.hasFlaggedForClose()) {
        flaggedForClose = proto.getFlaggedForClose();
        flaggedForCloseSet = true;
      }
    }

    /**
     * Parses first and merges second, as in the orders record, so a parse failure throws before
     * any field of this record changes.
     */
    public final void fromBytes(byte[] data) throws InvalidProtocolBufferException {
      mergeFrom(FX.OpenTradesWithExtensionRow.parseFrom(data));
    }

    /**
     * Returns a fixed name that matches the FX message used by toProto and fromBytes.
     */
    public final String getTypeName() {
      return "OpenTradesWithExtensionRow";
    }
  }
  
  /**
   * Record form of FX.TransactionsWithExtensionRow, the widest of the trading records with
   * twenty-seven fields. Beyond the order and trade fields it has base, quote, quoteHome,
   * baseHome, balance, interest, pl, amount, completionCode, orderLink and diaspora. Unlike the
   * orders and trades records it has no tsId or flaggedForClose field.
   */
  public static final class TransactionsRecord implements ProtoMessage {
    private int     transId;
    private boolean transIdSet;

    private int     accountId;
    private boolean accountIdSet;

    private String  type;
    private boolean typeSet;

    private String  currencyPair;
    private boolean currencyPairSet;

    /**
     * base and quote have no getters; together with quoteHome, baseHome, highOrderLimit,
     * lowOrderLimit, duration, orderLink and ocaGroupId they are visible only through toProto and
     * toString.
     */
    private String  base;
    private boolean baseSet;

    private String  quote;
    private boolean quoteSet;

    private int     units;
    private boolean unitsSet;

    private int     time;
    private boolean timeSet;

    private double  price;
    private boolean priceSet;

    private double  quoteHome;
    private boolean quoteHomeSet;

    private double  baseHome;
    private boolean baseHomeSet;

    private double  balance;
    private boolean balanceSet;

    private double  interest;
    private boolean interestSet;

    private double  pl;
    private boolean plSet;

    private double  highOrderLimit;
    private boolean highOrderLimitSet;

    private double  lowOrderLimit;
    private boolean lowOrderLimitSet;

    private double  amount;
    private boolean amountSet;

    private double  marginUsed;
    private boolean marginUsedSet;

    private double  stopLoss;
    private boolean stopLossSet;

    private double  limitOrder;
    private boolean limitOrderSet;

    private int     duration;
    private boolean durationSet;

    /**
     * Like the other string fields, completionCode stays null until a merged message carries it,
     * and it is non-null from then on.
     */
    private String  completionCode;
    private boolean completionCodeSet;

    private int     transactionLink;
    private boolean transactionLinkSet;

    private int     orderLink;
    private boolean orderLinkSet;

    private int     diaspora;
    private boolean diasporaSet;

    private int     trailingStop;
    private boolean trailingStopSet;

    private int     ocaGroupId;
    private boolean ocaGroupIdSet;

    public final int getTransId() {
      return transId;
    }

    public final int getAccountId() {
      return accountId;
    }

    /**
     * Returns null until a merged message carries a type, and never null after that, because the
     * message's string getter does not return null.
     */
    public final String getType() {
      return type;
    }

    public final String getCurrencyPair() {
      return currencyPair;
    }

    public final int getUnits() {
      return units;
    }

    public final int getTime() {
      return time;
    }


    public final double getPrice() {
      return price;
    }


    public final double getBalance() {
      return balance;
    }


    public final double getInterest() {
      return interest;
    }


    /**
     * Returns the stored value unchanged; nothing in this class derives pl from price, units or
     * the other amounts.
     */
    public final double getPl() {
      return pl;
    }


    public final double getAmount() {
      return amount;
    }


    public final double getMarginUsed() {
      return marginUsed;
    }


    public final double getStopLoss() {
      return stopLoss;
    }


    public final double getLimitOrder() {
      return limitOrder;
    }

    public final String getCompletionCode() {
      return completionCode;
    }


    public final int getTransactionLink() {
      return transactionLink;
    }


    /**
     * Returns the raw stored int without any presence check.
     */
    public final int getDiaspora() {
      return diaspora;
    }

    public final int getTrailingStop() {
      return trailingStop;
    }

    /**
     * Copies only flagged fields. For example, a record merged from {transId=42, amount=-3.5}
     * yields a message with exactly those two fields, and amount keeps its sign because no value
     * is transformed on the way.
     */
    public final FX.TransactionsWithExtensionRow toProto() {
      FX.TransactionsWithExtensionRow.Builder builder = FX.TransactionsWithExtensionRow.newBuilder();
      if (transIdSet) builder.setTransId(transId);
      if (accountIdSet) builder.setAccountId(accountId);
      if (typeSet) builder.setType(type);
      if (currencyPairSet) builder.setCurrencyPair(currencyPair);
      if (baseSet) builder.setBase(base);
      if (quoteSet) builder.setQuote(quote);
      if (unitsSet) builder.setUnits(units);
      if (timeSet) builder.setTime(time);
      if (priceSet) builder.setPrice(price);
      if (quoteHomeSet) builder.setQuoteHome(quoteHome);
      if (baseHomeSet) builder.setBaseHome(baseHome);
      if (balanceSet) builder.setBalance(balance);
      if (interestSet) builder.setInterest(interest);
      if (plSet) builder.setPl(pl);
      if (highOrderLimitSet) builder.setHighOrderLimit(highOrderLimit);
      if (lowOrderLimitSet) builder.setLowOrderLimit(lowOrderLimit);
      if (amountSet) builder.setAmount(amount);
      if (marginUsedSet) builder.setMarginUsed(marginUsed);
      if (stopLossSet) builder.setStopLoss(stopLoss);
      if (limitOrderSet) builder.setLimitOrder(limitOrder);
      if (durationSet) builder.setDuration(duration);
      if (completionCodeSet) builder.setCompletionCode(completionCode);
      if (transactionLinkSet) builder.setTransactionLink(transactionLink);
      if (orderLinkSet) builder.setOrderLink(orderLink);
      if (diasporaSet) builder.setDiaspora(diaspora);
      if (trailingStopSet) builder.setTrailingStop(trailingStop);
      if (ocaGroupIdSet) builder.setOcaGroupId(ocaGroupId);
      return builder.build();
    }

    /**
     * Rebuilds the message on each call, so the cost grows with the number of set fields.
     */
    @Override
    public final String toString() {
      return toProto().toString();
    }

    /**
     * Absent fields are kept and present ones replace. Because flags never drop, a record reused
     * for a second transaction keeps every field the second message omits. Use a fresh instance
     * per transaction when stale values would matter.
     */
    public final void mergeFrom(FX.TransactionsWithExtensionRow proto) {
      if (proto.hasTransId()) {
        transId = proto.getTransId();
        transIdSet = true;
      }
      if (proto.hasAccountId()) {
        accountId = proto.getAccountId();
        accountIdSet = true;
      }
      if (proto.hasType()) {
        type = proto.getType();
        typeSet = true;
      }
      if (proto.hasCurrencyPair()) {
        currencyPair = proto.getCurrencyPair();
        currencyPairSet = true;
      }
      if (proto.hasBase()) {
        base = proto.getBase();
        baseSet = true;
      }
      if (proto.hasQuote()) {
        quote = proto.getQuote();
        quoteSet = true;
      }
      if (proto.hasUnits()) {
        units = proto.getUnits();
        unitsSet = true;
      }
      if (proto.hasTime()) {
        time = proto.getTime();
        timeSet = true;
      }
      if (proto.hasPrice()) {
        price = proto.getPrice();
        priceSet = true;
      }
      if (proto.hasQuoteHome()) {
        quoteHome = proto.getQuoteHome();
        quoteHomeSet = true;
      }
      if (proto.hasBaseHome()) {
        baseHome = proto.getBaseHome();
        baseHomeSet = true;
      }
      if (proto.hasBalance()) {
        balance = proto.getBalance();
        balanceSet = true;
      }
      if (proto.hasInterest()) {
        interest = proto.getInterest();
        interestSet = true;
      }
      if (proto.hasPl()) {
        pl = proto.getPl();
        plSet = true;
      }
      if (proto.hasHighOrderLimit()) {
        highOrderLimit = proto.getHighOrderLimit();
        highOrderLimitSet = true;
      }
      if (proto.hasLowOrderLimit()) {
        lowOrderLimit = proto.getLowOrderLimit();
        lowOrderLimitSet = true;
      }
      if (proto.hasAmount()) {
        amount = proto.getAmount();
        amountSet = true;
      }
      if (proto.hasMarginUsed()) {
        marginUsed = proto.getMarginUsed();
        marginUsedSet = true;
      }
      if (proto.hasStopLoss()) {
        stopLoss = proto.getStopLoss();
        stopLossSet = true;
      }
      if (proto.hasLimitOrder()) {
        limitOrder = proto.getLimitOrder();
        limitOrderSet = true;
      }
      if (proto.hasDuration()) {
        duration = proto.getDuration();
        durationSet = true;
      }
      if (proto.hasCompletionCode()) {
        completionCode = proto.getCompletionCode();
        completionCodeSet = true;
      }
      if (proto.hasTransactionLink()) {
        transactionLink = proto.getTransactionLink();
        transactionLinkSet = true;
      }
      if (proto.hasOrderLink()) {
        orderLink = proto.getOrderLink();
        orderLinkSet = true;
      }
      if (proto.hasDiaspora()) {
        diaspora = proto.getDiaspora();
        diasporaSet = true;
      }
      if (proto.hasTrailingStop()) {
        trailingStop = proto.getTrailingStop();
        trailingStopSet = true;
      }
      if (proto.hasOcaGroupId()) {
        ocaGroupId = proto.getOcaGroupId();
        ocaGroupIdSet = true;
      }
    }

    /**
     * Parses before merging, so an InvalidProtocolBufferException leaves the record exactly as it
     * was before the call.
     */
    public final void fromBytes(byte[] data) throws InvalidProtocolBufferException {
      mergeFrom(FX.TransactionsWithExtensionRow.parseFrom(data));
    }

    /**
     * Returns a fixed name that matches the FX message used by toProto and fromBytes.
     */
    public final String getTypeName() {
      return "TransactionsWithExtensionRow";
    }
  }
  
  /**
   * Record form of FX.UserRow with seventeen fields, mostly strings, using the same value-and-flag
   * scheme. Because toString rebuilds the full message, its text includes password, passwordCheck
   * and answer whenever they are set.
   */
  public static final class UserRecord implements ProtoMessage {
    private int     userId;
    private boolean userIdSet;

    private int     entrydate;
    private boolean entrydateSet;

    private String  type;
    private boolean typeSet;

    /**
     * Stored exactly as received from the message; getPassword returns it unchanged, and this
     * class applies no transformation.
     */
    private String  password;
    private boolean passwordSet;

    private String  passwordCheck;
    private boolean passwordCheckSet;

    private String  answer;
    private boolean answerSet;

    private String  name;
    private boolean nameSet;

    private String  username;
    private boolean usernameSet;

    private String  email;
    private boolean emailSet;

    private String  address;
    private boolean addressSet;

    private String  telephone;
    private boolean telephoneSet;

    private String  maritalStatus;
    private boolean maritalStatusSet;

    private String  citizenship;
    private boolean citizenshipSet;

    private int     apiEnable;
    private boolean apiEnableSet;

    private int     divisionId;
    private boolean divisionIdSet;

    private int     withholdEnabled;
    private boolean withholdEnabledSet;

    private int     markupGroupId;
    private boolean markupGroupIdSet;


    public final int getUserId() {
      return userId;
    }

    /**
     * Returns null until a merged message carries a password. isPasswordSet gives the same answer
     * as a null check, since a merged string is never null.
     */
    public final String getPassword() {
      return password;
    }

    /**
     * Returns true only after mergeFrom has seen a message with a password field, and it stays
     * true for the life of the record.
     */
    public final boolean isPasswordSet() {
      return passwordSet;
    }
    
    public final String getName() {
      return name;
    }

    public final String getUsername() {
      return username;
    }

    public final String getEmail() {
      return email;
    }

    public final String getAddress() {
      return address;
    }

    public final String getTelephone() {
      return telephone;
    }

    /**
     * Returns 0 both for a division id merged as 0 and for one never received; no presence query
     * exists for this field.
     */
    public final int getDivisionId() {
      return divisionId;
    }
    
    public final int getMarkupGroupId() {
      return markupGroupId;
    }

    /**
     * Separates a merged markup group id of 0 from one never received, which getMarkupGroupId
     * alone cannot do.
     */
    public final boolean isMarkupGroupIdSet() {
      return markupGroupIdSet;
    }

    /**
     * Copies only flagged fields, so a record merged from a message with just userId and email
     * rebuilds a message with just those two fields. entrydate, type, passwordCheck, answer,
     * maritalStatus, citizenship, apiEnable and withholdEnabled have no getters and are read only
     * this way.
     */
    public final FX.UserRow toProto() {
      FX.UserRow.Builder builder = FX.UserRow.newBuilder();
      if (userIdSet) builder.setUserId(userId);
      if (entrydateSet) builder.setEntrydate(entrydate);
      if (typeSet) builder.setType(type);
      if (passwordSet) builder.setPassword(password);
      if (passwordCheckSet) builder.setPasswordCheck(passwordCheck);
      if (answerSet) builder.setAnswer(answer);
      if (nameSet) builder.setName(name);
      if (usernameSet) builder.setUsername(username);
      if (emailSet) builder.setEmail(email);
      if (addressSet) builder.setAddress(address);
      if (telephoneSet) builder.setTelephone(telephone);
      if (maritalStatusSet) builder.setMaritalStatus(maritalStatus);
      if (citizenshipSet) builder.setCitizenship(citizenship);
      if (apiEnableSet) builder.setApiEnable(apiEnable);
      if (divisionIdSet) builder.setDivisionId(divisionId);
      if (withholdEnabledSet) builder.setWithholdEnabled(withholdEnabled);
      if (markupGroupIdSet) builder.setMarkupGroupId(markupGroupId);
      return builder.build();
    }

    /**
     * Prints the rebuilt message, including every set string field verbatim.
     */
    @Override
    public final String toString() {
      return toProto().toString();
    }

    /**
     * Overlays present fields and keeps absent ones, so a later message that omits password leaves
     * the earlier password and its flag in place.
     */
    public final void mergeFrom(FX.UserRow proto) {
      if (proto.hasUserId()) {
        userId = proto.getUserId();
        userIdSet = true;
      }
      if (proto.hasEntrydate()) {
        entrydate = proto.getEntrydate();
        entrydateSet = true;
      }
      if (proto.hasType()) {
        type = proto.getType();
        typeSet = true;
      }
      if (proto.hasPassword()) {
        password = proto.getPassword();
        passwordSet = true;
      }
      if (proto.hasPasswordCheck()) {
        passwordCheck = proto.getPasswordCheck();
        passwordCheckSet = true;
      }
      if (proto.hasAnswer()) {
        answer = proto.getAnswer();
        answerSet = true;
      }
      if (proto.hasName()) {
        name = proto.getName();
        nameSet = true;
      }
      if (proto.hasUsername()) {
        username = proto.getUsername();
        usernameSet = true;
      }
      if (proto.hasEmail()) {
        email = proto.getEmail();
        emailSet = true;
      }
      if (proto.hasAddress()) {
        address = proto.getAddress();
        addressSet = true;
      }
      if (proto.hasTelephone()) {
        telephone = proto.getTelephone();
        telephoneSet = true;
      }
      if (proto.hasMaritalStatus()) {
        maritalStatus = proto.getMaritalStatus();
        maritalStatusSet = true;
      }
      if (proto.hasCitizenship()) {
        citizenship = proto.getCitizenship();
        citizenshipSet = true;
      }
      if (proto.hasApiEnable()) {
        apiEnable = proto.getApiEnable();
        apiEnableSet = true;
      }
      if (proto.hasDivisionId()) {
        divisionId = proto.getDivisionId();
        divisionIdSet = true;
      }
      if (proto.hasWithholdEnabled()) {
        withholdEnabled = proto.getWithholdEnabled();
        withholdEnabledSet = true;
      }
      if (proto.hasMarkupGroupId()) {
        markupGroupId = proto.getMarkupGroupId();
        markupGroupIdSet = true;
      }
    }

    /**
     * Parses before merging, so invalid bytes throw and leave every field and flag unchanged.
     */
    public final void fromBytes(byte[] data) throws InvalidProtocolBufferException {
      mergeFrom(FX.UserRow.parseFrom(data));
    }

    /**
     * Returns a fixed name that matches the FX message used by toProto and fromBytes.
     */
    public final String getTypeName() {
      return "UserRow";
    }
  }
  
  /**
   * Record form of FX.AccountRow with twenty-nine fields, the most of any record here, including
   * weekly, monthly, yearly and total trade counts, volumes and pl values. Only nine of them have
   * getters; the rest pass through mergeFrom and toProto untouched.
   */
  public static final class AccountRecord implements ProtoMessage {
    private int     accountId;
    private boolean accountIdSet;

    private int     userId;
    private boolean userIdSet;

    private String  accountName;
    private boolean accountNameSet;

    private int     checkMargin;
    private boolean checkMarginSet;

    private int     creationDate;
    private boolean creationDateSet;

    private double  balance;
    private boolean balanceSet;

    private double  marginUsed;
    private boolean marginUsedSet;

    private double  marginRate;
    private boolean marginRateSet;

    private double  marginCall;
    private boolean marginCallSet;

    private String  homecurr;
    private boolean homecurrSet;

    private double  interest;
    private boolean interestSet;

    /**
     * The trade counts are ints and the volumes below are doubles. Each is copied as is, so no
     * total is derived from the period values here.
     */
    private int     numberTradesWeekly;
    private boolean numberTradesWeeklySet;

    private int     numberTradesMonthly;
    private boolean numberTradesMonthlySet;

    private int     numberTradesYearly;
    private boolean numberTradesYearlySet;

    private int     numberTradesTotal;
    private boolean numberTradesTotalSet;

    private double  volumeTradesWeekly;
    private boolean volumeTradesWeeklySet;

    private double  volumeTradesMonthly;
    private boolean volumeTradesMonthlySet;

    private double  volumeTradesYearly;
    private boolean volumeTradesYearlySet;

    private double  volumeTradesTotal;
    private boolean volumeTradesTotalSet;

    private double  plWeek;
    private boolean plWeekSet;

    private double  plMonth;
    private boolean plMonthSet;

    private double  plYear;
    private boolean plYearSet;

    private double  plTotal;
    private boolean plTotalSet;

    private int     status;
    private boolean statusSet;

    private int     serverPrice;
    private boolean serverPriceSet;

    /**
     * flag is an ordinary value field with its own flagSet presence marker, like every other field
     * in this record.
     */
    private int     flag;
    private boolean flagSet;

    private String  altId;
    private boolean altIdSet;

    private int     interestEnabled;
    private boolean interestEnabledSet;

    private double  openPositionCap;
    private boolean openPositionCapSet;

    public final int getAccountId() {
      return accountId;
    }


    public final String getAccountName() {
      return accountName;
    }

    public final int getCheckMargin() {
      return checkMargin;
    }

    public final double getBalance() {
      return balance;
    }

    public final double getMarginRate() {
      return marginRate;
    }

    public final double getMarginCall() {
      return marginCall;
    }


    public final String getHomecurr() {
      return homecurr;
    }


    /**
     * Returns the stored plTotal directly; it is not computed from plWeek, plMonth or plYear.
     */
    public final double getPlTotal() {
      return plTotal;
    }

    /**
     * Returns the raw stored int; this class gives it no boolean meaning.
     */
    public final int getInterestEnabled() {
      return interestEnabled;
    }

    /**
     * Copies only flagged fields. For example, a record merged from {accountId=7, balance=1000.0,
     * marginRate=0.05} rebuilds a message with exactly those three fields, and the period counters
     * stay absent rather than being written as 0.
     */
    public final FX.AccountRow toProto() {
      FX.AccountRow.Builder builder = FX.AccountRow.newBuilder();
      if (accountIdSet) builder.setAccountId(accountId);
      if (userIdSet) builder.setUserId(userId);
      if (accountNameSet) builder.setAccountName(accountName);
      if (checkMarginSet) builder.setCheckMargin(checkMargin);
      if (creationDateSet) builder.setCreationDate(creationDate);
      if (balanceSet) builder.setBalance(balance);
      if (marginUsedSet) builder.setMarginUsed(marginUsed);
      if (marginRateSet) builder.setMarginRate(marginRate);
      if (marginCallSet) builder.setMarginCall(marginCall);
      if (homecurrSet) builder.setHomecurr(homecurr);
      if (interestSet) builder.setInterest(interest);
      if (numberTradesWeeklySet) builder.setNumberTradesWeekly(numberTradesWeekly);
      if (numberTradesMonthlySet) builder.setNumberTradesMonthly(numberTradesMonthly);
      if (numberTradesYearlySet) builder.setNumberTradesYearly(numberTradesYearly);
      if (numberTradesTotalSet) builder.setNumberTradesTotal(numberTradesTotal);
      if (volumeTradesWeeklySet) builder.setVolumeTradesWeekly(volumeTradesWeekly);
      if (volumeTradesMonthlySet) builder.setVolumeTradesMonthly(volumeTradesMonthly);
      if (volumeTradesYearlySet) builder.setVolumeTradesYearly(volumeTradesYearly);
      if (volumeTradesTotalSet) builder.setVolumeTradesTotal(volumeTradesTotal);
      if (plWeekSet) builder.setPlWeek(plWeek);
      if (plMonthSet) builder.setPlMonth(plMonth);
      if (plYearSet) builder.setPlYear(plYear);
      if (plTotalSet) builder.setPlTotal(plTotal);
      if (statusSet) builder.setStatus(status);
      if (serverPriceSet) builder.setServerPrice(serverPrice);
      if (flagSet) builder.setFlag(flag);
      if (altIdSet) builder.setAltId(altId);
      if (interestEnabledSet) builder.setInterestEnabled(interestEnabled);
      if (openPositionCapSet) builder.setOpenPositionCap(openPositionCap);
      return builder.build();
    }

    /**
     * Rebuilds and prints the message on each call, so the text lists only the fields whose flags
     * are set.
     */
    @Override
    public final String toString() {
      return toProto().toString();
    }

    /**
     * Overlays present fields and keeps absent ones. Merging a message that carries only
     * balance=950.0 into a record already holding balance=1000.0 and plTotal=20.0 yields balance
     * 950.0 with plTotal still 20.0.
     */
    public final void mergeFrom(FX.AccountRow proto) {
      if (proto.hasAccountId()) {
        accountId = proto.getAccountId();
        accountIdSet = true;
      }
      if (proto.hasUserId()) {
        userId = proto.getUserId();
        userIdSet = true;
      }
      if (proto.hasAccountName()) {
        accountName = proto.getAccountName();
        accountNameSet = true;
      }
      if (proto.hasCheckMargin()) {
        checkMargin = proto.getCheckMargin();
        checkMarginSet = true;
      }
      if (proto.hasCreationDate()) {
        creationDate = proto.getCreationDate();
        creationDateSet = true;
      }
      if (proto.hasBalance()) {
        balance = proto.getBalance();
        balanceSet = true;
      }
      if (proto.hasMarginUsed()) {
        marginUsed = proto.getMarginUsed();
        marginUsedSet = true;
      }
      if (proto.hasMarginRate()) {
        marginRate = proto.getMarginRate();
        marginRateSet = true;
      }
      if (proto.hasMarginCall()) {
        marginCall = proto.getMarginCall();
        marginCallSet = true;
      }
      if (proto.hasHomecurr()) {
        homecurr = proto.getHomecurr();
        homecurrSet = true;
      }
      if (proto.hasInterest()) {
        interest = proto.getInterest();
        interestSet = true;
      }
      if (proto.hasNumberTradesWeekly()) {
        numberTradesWeekly = proto.getNumberTradesWeekly();
        numberTradesWeeklySet = true;
      }
      if (proto.hasNumberTradesMonthly()) {
        numberTradesMonthly = proto.getNumberTradesMonthly();
        numberTradesMonthlySet = true;
      }
      if (proto.hasNumberTradesYearly()) {
        numberTradesYearly = proto.getNumberTradesYearly();
        numberTradesYearlySet = true;
      }
      if (proto.hasNumberTradesTotal()) {
        numberTradesTotal = proto.getNumberTradesTotal();
        numberTradesTotalSet = true;
      }
      if (proto.hasVolumeTradesWeekly()) {
        volumeTradesWeekly = proto.getVolumeTradesWeekly();
        volumeTradesWeeklySet = true;
      }
      if (proto.hasVolumeTradesMonthly()) {
        volumeTradesMonthly = proto.getVolumeTradesMonthly();
        volumeTradesMonthlySet = true;
      }
      if (proto.hasVolumeTradesYearly()) {
        volumeTradesYearly = proto.getVolumeTradesYearly();
        volumeTradesYearlySet = true;
      }
      if (proto.hasVolumeTradesTotal()) {
        volumeTradesTotal = proto.getVolumeTradesTotal();
        volumeTradesTotalSet = true;
      }
      if (proto.hasPlWeek()) {
        plWeek = proto.getPlWeek();
        plWeekSet = true;
      }
      if (proto.hasPlMonth()) {
        plMonth = proto.getPlMonth();
        plMonthSet = true;
      }
      if (proto.hasPlYear()) {
        plYear = proto.getPlYear();
        plYearSet = true;
      }
      if (proto.hasPlTotal()) {
        plTotal = proto.getPlTotal();
        plTotalSet = true;
      }
      if (proto.hasStatus()) {
        status = proto.getStatus();
        statusSet = true;
      }
      if (proto.hasServerPrice()) {
        serverPrice = proto.getServerPrice();
        serverPriceSet = true;
      }
      if (proto.hasFlag()) {
        flag = proto.getFlag();
        flagSet = true;
      }
      if (proto.hasAltId()) {
        altId = proto.getAltId();
        altIdSet = true;
      }
      if (proto.hasInterestEnabled()) {
        interestEnabled = proto.getInterestEnabled();
        interestEnabledSet = true;
      }
      if (proto.hasOpenPositionCap()) {
        openPositionCap = proto.getOpenPositionCap();
        openPositionCapSet = true;
      }
    }

    /**
     * Parses before merging, so a parse failure throws and leaves the record unchanged, while
     * success only adds or overwrites fields.
     */
    public final void fromBytes(byte[] data) throws InvalidProtocolBufferException {
      mergeFrom(FX.AccountRow.parseFrom(data));
    }

    /**
     * Returns a fixed name that matches the FX message used by toProto and fromBytes.
     */
    public final String getTypeName() {
      return "AccountRow";
    }
  }
}
