/*
 * Holds one decoded rate quote (instrument id, bid, ask and time), which only the four-argument
 * constructor sets and getters read, together with nested message types for transaction-stream
 * notifications. Each notification class keeps every field next to a boolean recording whether it
 * holds a value. fromBytes parses protobuf bytes and copies only the fields present in them, and
 * buildMessage copies only the flagged fields into a fresh protobuf builder, which both toProto
 * and toString use. Nested records and timestamps convert through their own merge and toProto
 * methods, and OrderAction translates the action enum to and from its protobuf counterpart.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.solnofen.xs.protobuf.TransactionStream;

import java.util.Date;

public class RateTick {

    private int instrumentId;
    private double bid;
    private double ask;
    private Date time;

    /**
     * Leaves id 0, prices 0.0 and time null, so getTime then returns null.
     */
    public RateTick() {
    }

    /**
     * Stores the given Date itself, not a copy, so later changes to that Date show through
     * getTime.
     */
    public RateTick(int instrumentId, double bid, double ask, Date time) {
        this.instrumentId = instrumentId;
        this.bid = bid;
        this.ask = ask;
        this.time = time;
    }

    /**
     * @return the internal parameter instrumentId
     */
    public int getInstrumentId() {
      return instrumentId;
    }

    /**
     * @return the internal parameter bid
     */
    public double getBid() {
      return bid;
    }

    /**
     * @return the internal parameter ask
     */
    public double getAsk() {
      return ask;
    }

    /**
     * @return the internal parameter time
     */
    public Date getTime() {
      return time;
    }



    /**
     * Fields are private and have no public setters, so an instance gets values only from its
     * constructor default and from fromBytes; getAction and getTrade return null until fromBytes
     * has seen those fields.
     */
    public static final class OpenTradeMessage implements ProtoMessage, TypedMessage {
  
      private OrderAction action;        
      /**
       * Each ...Set flag tells buildMessage whether to copy its field, so a value of 0 or false is
       * still sent when its flag is set.
       */
      private boolean actionSet;
      
      private ExtensionRows.OpenTradesRecord trade;        
      private boolean tradeSet;
      
      private boolean trailingStopChanged;        
      private boolean trailingStopChangedSet;
      
      private int trailingAmount;        
      private boolean trailingAmountSet;
      
      private StreamTimestampMessage timestamp;        
      private boolean timestampSet;
      
      private StreamTimestampMessage effectiveOrderTime;        
      private boolean effectiveOrderTimeSet;
      
      private int groupId;        
      private boolean groupIdSet;
                              
      /**
       * Constructs an empty message with the trailing stop marked as unchanged.
       */
      public OpenTradeMessage() {
        // Because this also sets the flag, every built notification carries trailingStopChanged,
        // false unless parsed bytes said otherwise.
        this.setTrailingStopChanged(false);
      }
      
      /**
       * @return the internal parameter {@code action}
       */
      public final OrderAction getAction() {
        return action;
      }


      /**
       * @return the internal parameter {@code trade}
       */
      public final ExtensionRows.OpenTradesRecord getTrade() {
        return trade;
      }


      /**
       * @param trailingStopChanged the new value of the field {@code trailingStopChanged}
       */
      private void setTrailingStopChanged(boolean trailingStopChanged) {
        // Sets the value and its flag together; both the constructor and fromBytes go through
        // here.
        this.trailingStopChanged = trailingStopChanged;
        this.trailingStopChangedSet = true;
      }




      /**
       * Builds a {@link TransactionStream.OpenTradeNotification} instance.
       *
       * @return an instance of {@link TransactionStream.OpenTradeNotification} built from this message
       */
      private TransactionStream.OpenTradeNotification buildMessage() {
        // Uses a new builder on each call, so the result reflects the current fields and repeated
        // calls share no builder state.
        final TransactionStream.OpenTradeNotification.Builder builder = TransactionStream.OpenTradeNotification.newBuilder();

              
        // action.toProto maps through the numeric value stored in the OrderAction constant.
        if (this.actionSet)
          builder.setAction(this.action.toProto());
        
        // fromBytes raises a nested field's flag only together with a non-null value, so these
        // toProto calls have an object to work on.
        if (this.tradeSet)
          builder.setTrade(this.trade.toProto());
        
        if (this.trailingStopChangedSet)
          builder.setTrailingStopChanged(this.trailingStopChanged);
        
        if (this.trailingAmountSet)
          builder.setTrailingAmount(this.trailingAmount);
        
        if (this.timestampSet)
          builder.setTimestamp(this.timestamp.toProto());
        
        if (this.effectiveOrderTimeSet)
          builder.setEffectiveOrderTime(this.effectiveOrderTime.toProto());
        
        if (this.groupIdSet)
          builder.setGroupId(this.groupId);
        
        return builder.build();
      }
      
      /**
       * {@inheritDoc}
       */
      @Override
      public final String toString() { 
        // Renders the rebuilt protobuf message, so the text shows only the fields that are set.
        return this.buildMessage().toString();
      }

      /**
       * {@inheritDoc}
       */
      public final void fromBytes(byte[] bytes)
      throws InvalidProtocolBufferException {
        // A parse failure throws before any field changes. Fields absent from the bytes keep their
        // earlier values, so calling this twice merges the two inputs.
        final TransactionStream.OpenTradeNotification proto = TransactionStream.OpenTradeNotification.parseFrom(bytes);

              
        if (proto.hasAction()) {
          // fromProto matches by constant name, so a protobuf action with no same-named
          // OrderAction constant throws IllegalArgumentException.
          this.action = OrderAction.fromProto(proto.getAction());
          this.actionSet = true;
        }
        
        if (proto.hasTrade()) {
          // A fresh record is created and then filled by merging, so a trade from an earlier call
          // is replaced rather than merged into.
          this.trade = new ExtensionRows.OpenTradesRecord();
          this.tradeSet = true;
          this.trade.mergeFrom(proto.getTrade());
        }
        
        if (proto.hasTrailingStopChanged()) {
          this.setTrailingStopChanged(proto.getTrailingStopChanged());
        }
        
        if (proto.hasTrailingAmount()) {
          this.trailingAmount = proto.getTrailingAmount();
          this.trailingAmountSet = true;
        }
        
        if (proto.hasTimestamp()) {
          // The timestamp is rebuilt from the parsed sub-message field by field through
          // fromBytesMerge.
          this.timestamp = new StreamTimestampMessage();
          this.timestampSet = true;
          this.timestamp.fromBytesMerge(proto.getTimestamp());
        }
        
        if (proto.hasEffectiveOrderTime()) {
          this.effectiveOrderTime = new StreamTimestampMessage();
          this.effectiveOrderTimeSet = true;
          this.effectiveOrderTime.fromBytesMerge(proto.getEffectiveOrderTime());
        }
        
        if (proto.hasGroupId()) {
          this.groupId = proto.getGroupId();
          this.groupIdSet = true;
        }
        
      }
            
      /**
       * {@inheritDoc}
       */
      public final MessageType getMessageType() {
        return ApiEndpoint.FXTRADE_NOTIFICATION_ACCOUNT_OPENTRADENOTIFICATION;
      }

      /**
       * {@inheritDoc}
       */
      public final String getTypeName() {
        // Matches the simple name of the protobuf message this class wraps.
        return "OpenTradeNotification";
      }

      /**
       * {@inheritDoc}
       */
      public final Message toProto() {
        // Builds a new protobuf on each call; later changes to this object do not reach a result
        // already returned.
        return this.buildMessage();
      }
      
    }



    /**
     * Uses the same value-and-flag scheme as OpenTradeMessage but sets no defaults, so an instance
     * that has not parsed anything builds an empty notification.
     */
    public static final class OpenOrderMessage implements ProtoMessage, TypedMessage {
  
      private OrderAction action;        
      private boolean actionSet;
      
      private ExtensionRows.OpenOrdersRecord order;        
      private boolean orderSet;
      
      private StreamTimestampMessage timestamp;        
      private boolean timestampSet;
      
      private int groupId;        
      private boolean groupIdSet;
      
      private StreamTimestampMessage effectiveOrderTime;        
      private boolean effectiveOrderTimeSet;
                              
      /**
       * Constructs an empty message.
       */
      public OpenOrderMessage() {
        
      }
      
      /**
       * @return the internal parameter {@code action}
       */
      public final OrderAction getAction() {
        return action;
      }


      /**
       * @return the internal parameter {@code order}
       */
      public final ExtensionRows.OpenOrdersRecord getOrder() {
        return order;
      }




      /**
       * Builds a {@link TransactionStream.OpenOrderNotification} instance.
       *
       * @return an instance of {@link TransactionStream.OpenOrderNotification} built from this message
       */
      private TransactionStream.OpenOrderNotification buildMessage() {
        // Copies only flagged fields; the order of the builder calls does not change the encoded
        // message.
        final TransactionStream.OpenOrderNotification.Builder builder = TransactionStream.OpenOrderNotification.newBuilder();

              
        if (this.actionSet)
          builder.setAction(this.action.toProto());
        
        if (this.orderSet)
          builder.setOrder(this.order.toProto());
        
        if (this.timestampSet)
          builder.setTimestamp(this.timestamp.toProto());
        
        if (this.groupIdSet)
          builder.setGroupId(this.groupId);
        
        if (this.effectiveOrderTimeSet)
          builder.setEffectiveOrderTime(this.effectiveOrderTime.toProto());
        
        return builder.build();
      }
      
      /**
       * {@inheritDoc}
       */
      @Override
      public final String toString() { 
        return this.buildMessage().toString();
      }

      /**
       * {@inheritDoc}
       */
      public final void fromBytes(byte[] bytes)
      throws InvalidProtocolBufferException {
        // Merges like OpenTradeMessage.fromBytes: absent fields keep their prior values, and
        // present nested ones are rebuilt fresh.
        final TransactionStream.OpenOrderNotification proto = TransactionStream.OpenOrderNotification.parseFrom(bytes);

              
        if (proto.hasAction()) {
          this.action = OrderAction.fromProto(proto.getAction());
          this.actionSet = true;
        }
        
        if (proto.hasOrder()) {
          this.order = new ExtensionRows.OpenOrdersRecord();
          this.orderSet = true;
          this.order.mergeFrom(proto.getOrder());
        }
        
        if (proto.hasTimestamp()) {
          this.timestamp = new StreamTimestampMessage();
          this.timestampSet = true;
          this.timestamp.fromBytesMerge(proto.getTimestamp());
        }
        
        if (proto.hasGroupId()) {
          this.groupId = proto.getGroupId();
          this.groupIdSet = true;
        }
        
        if (proto.hasEffectiveOrderTime()) {
          this.effectiveOrderTime = new StreamTimestampMessage();
          this.effectiveOrderTimeSet = true;
          this.effectiveOrderTime.fromBytesMerge(proto.getEffectiveOrderTime());
        }
        
      }
            
      /**
       * {@inheritDoc}
       */
      public final MessageType getMessageType() {
        return ApiEndpoint.FXTRADE_NOTIFICATION_ACCOUNT_OPENORDERNOTIFICATION;
      }

      /**
       * {@inheritDoc}
       */
      public final String getTypeName() {
        return "OpenOrderNotification";
      }

      /**
       * {@inheritDoc}
       */
      public final Message toProto() {
        return this.buildMessage();
      }
      
    }



    /**
     * Uses the same value-and-flag scheme; openPrice and quoteHomeInterest are plain doubles
     * copied as they are, without conversion.
     */
    public static final class TransactionMessage implements ProtoMessage, TypedMessage {
  
      private ExtensionRows.TransactionsRecord transaction;        
      private boolean transactionSet;
      
      private double openPrice;        
      private boolean openPriceSet;
      
      private int commitSize;        
      private boolean commitSizeSet;
      
      private double quoteHomeInterest;        
      private boolean quoteHomeInterestSet;
      
      private int groupId;        
      private boolean groupIdSet;
                              
      /**
       * Constructs an empty message with a commit size of 1.
       */
      public TransactionMessage() {
        // Because the flag is set here, every built notification includes commitSize, which is 1
        // unless parsed bytes give another value.
        this.setCommitSize(1);
      }
      
      /**
       * @return the internal parameter {@code transaction}
       */
      public final ExtensionRows.TransactionsRecord getTransaction() {
        return transaction;
      }


      /**
       * @param commitSize the new value of the field {@code commitSize}
       */
      private void setCommitSize(int commitSize) {
        this.commitSize = commitSize;
        this.commitSizeSet = true;
      }
            



      /**
       * Builds a {@link TransactionStream.TransactionNotification} instance.
       *
       * @return an instance of {@link TransactionStream.TransactionNotification} built from this message
       */
      private TransactionStream.TransactionNotification buildMessage() {
        final TransactionStream.TransactionNotification.Builder builder = TransactionStream.TransactionNotification.newBuilder();

              
        if (this.transactionSet)
          builder.setTransaction(this.transaction.toProto());
        
        if (this.openPriceSet)
          builder.setOpenPrice(this.openPrice);
        
        // The flag is already true after construction, so commitSize is always written.
        if (this.commitSizeSet)
          builder.setCommitSize(this.commitSize);
        
        if (this.quoteHomeInterestSet)
          builder.setQuoteHomeInterest(this.quoteHomeInterest);
        
        if (this.groupIdSet)
          builder.setGroupId(this.groupId);
        
        return builder.build();
      }
      
      /**
       * {@inheritDoc}
       */
      @Override
      public final String toString() { 
        return this.buildMessage().toString();
      }

      /**
       * {@inheritDoc}
       */
      public final void fromBytes(byte[] bytes)
      throws InvalidProtocolBufferException {
        final TransactionStream.TransactionNotification proto = TransactionStream.TransactionNotification.parseFrom(bytes);

              
        if (proto.hasTransaction()) {
          // Any earlier transaction record is replaced by a fresh one merged from the bytes.
          this.transaction = new ExtensionRows.TransactionsRecord();
          this.transactionSet = true;
          this.transaction.mergeFrom(proto.getTransaction());
        }
        
        if (proto.hasOpenPrice()) {
          this.openPrice = proto.getOpenPrice();
          this.openPriceSet = true;
        }
        
        if (proto.hasCommitSize()) {
          // Goes through setCommitSize so the value and the flag change together; when the bytes
          // lack it, the default 1 stays.
          this.setCommitSize(proto.getCommitSize());
        }
        
        if (proto.hasQuoteHomeInterest()) {
          this.quoteHomeInterest = proto.getQuoteHomeInterest();
          this.quoteHomeInterestSet = true;
        }
        
        if (proto.hasGroupId()) {
          this.groupId = proto.getGroupId();
          this.groupIdSet = true;
        }
        
      }
            
      /**
       * {@inheritDoc}
       */
      public final MessageType getMessageType() {
        return ApiEndpoint.FXTRADE_NOTIFICATION_ACCOUNT_TRANSACTIONNOTIFICATION;
      }

      /**
       * {@inheritDoc}
       */
      public final String getTypeName() {
        return "TransactionNotification";
      }

      /**
       * {@inheritDoc}
       */
      public final Message toProto() {
        return this.buildMessage();
      }
      
    }


    /**
     * Each constant carries the number 1 to 3 that toProto passes to the protobuf enum, while the
     * reverse lookup goes by name, not number.
     */
    public static enum OrderAction {
  
      OPEN_ORDER_ACTION(1), CHANGE_ORDER_ACTION(2), CLOSE_ORDER_ACTION(3);
  
      private final int value;
  
      OrderAction(int value) {
        this.value = value;
      }
      
      public final TransactionStream.OrderActionType toProto() {
        // Looks up the protobuf constant by number, so the protobuf enum must define 1, 2 and 3
        // for these actions.
        return TransactionStream.OrderActionType.valueOf(this.value);
      }
      
      public static OrderAction fromProto(TransactionStream.OrderActionType proto) {
        // Name-based, so both enums must spell the three actions the same way; OrderAction.valueOf
        // throws IllegalArgumentException otherwise.
        return OrderAction.valueOf(proto.name());
      }
    }


    /**
     * Holds the second and usecond fields, each with a set flag; unlike the notification classes
     * it exposes toProto publicly and has no message type.
     */
    public static final class StreamTimestampMessage implements ProtoMessage {
  
      private int second;        
      private boolean secondSet;
      
      private int usecond;        
      private boolean usecondSet;
                              
      /**
       * Builds a {@link TransactionStream.StreamTimestamp} instance.
       *
       * @return an instance of {@link TransactionStream.StreamTimestamp} built from this message
       */
      public final TransactionStream.StreamTimestamp toProto() {
        // Only flagged parts are copied, so an unset usecond stays unset on the builder rather
        // than being written as 0.
        final TransactionStream.StreamTimestamp.Builder builder = TransactionStream.StreamTimestamp.newBuilder();

              
        if (this.secondSet)
          builder.setSecond(this.second);
        
        if (this.usecondSet)
          builder.setUsecond(this.usecond);
        
        return builder.build();
      }
      
      /**
       * {@inheritDoc}
       */
      @Override
      public final String toString() { 
        return this.toProto().toString();
      }

      /**
       * Copies the fields that are set in the given timestamp into this message.
       *
       * @param proto the {@link TransactionStream.StreamTimestamp} instance to merge
       */
      public final void fromBytesMerge(TransactionStream.StreamTimestamp proto) {

              
        // Flags are only raised here and never cleared, so merging several timestamps keeps the
        // latest present value of each part.
        if (proto.hasSecond()) {
          this.second = proto.getSecond();
          this.secondSet = true;
        }
        
        if (proto.hasUsecond()) {
          this.usecond = proto.getUsecond();
          this.usecondSet = true;
        }
        
      }
            
      /**
       * {@inheritDoc}
       */
      public final void fromBytes(byte[] bytes)
      throws InvalidProtocolBufferException {
        // Parses and then merges into this instance, so earlier values survive where the bytes
        // lack them; a parse failure leaves the instance unchanged.
        this.fromBytesMerge(TransactionStream.StreamTimestamp.parseFrom(bytes));
      }
      
      /**
       * {@inheritDoc}
       */
      public final String getTypeName() {
        return "StreamTimestamp";
      }
      
    }

}
