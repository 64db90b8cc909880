/*
 * Defines seven protocol buffer message types and one enum: an envelope message whose optional and
 * repeated fields hold the other types, a connect request, a connect response with a nested status
 * and status code, a connection notice, an instrument description and a heartbeat. Each is an
 * immutable message paired with a mutable, single-use Builder. Bytes come in through the static
 * parseFrom methods, which run a Builder's tag-dispatch loop over a CodedInputStream and then
 * check required fields recursively. Bytes go out through writeTo, whose byte count
 * getSerializedSize computes once and caches. Every class reads shared static descriptor state
 * that the outer class's static initializer builds, and each nested class's static block forces
 * that initializer before any descriptor or reflective call.
 */
package com.solnofen.torrid.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class BankLink {
  /**
   * The outer class is never instantiated; it only holds the nested message types and the static
   * descriptor state they share.
   */
  private BankLink() {}
  /**
   * The body is empty, so calling it leaves the registry unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Top-level envelope whose seven fields are all optional or repeated, so an instance with
   * nothing set is complete on its own. It becomes incomplete only through a nested message that
   * is present but lacks its own required fields. Nothing forces the fields to be exclusive, so
   * one instance can carry, for example, a heartbeat together with two bank ticks and a connect
   * notice.
   */
  public static final class BankLinkMessage extends
      com.google.protobuf.GeneratedMessage {
    // Use BankLinkMessage.newBuilder() to construct.
    private BankLinkMessage() {}
    
    /**
     * Shared empty instance, built once when the class loads. Builder.mergeFrom compares against
     * it by identity to skip work, and every field of this type held by another message starts as
     * it. No Builder's result is ever this object, so no setter can change it.
     */
    private static final BankLinkMessage defaultInstance = new BankLinkMessage();
    public static BankLinkMessage getDefaultInstance() {
      return defaultInstance;
    }
    
    public BankLinkMessage getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Returns a field of the outer class that stays null until the outer static initializer runs.
     * The static block at the end of this class calls BankLink.getDescriptor(), so loading this
     * class alone runs that initializer first.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return internal_static_torrid_pb_BankLink_BankLinkMessage_descriptor;
    }
    
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_torrid_pb_BankLink_BankLinkMessage_fieldAccessorTable;
    }
    
    // optional .torrid.pb.BankLink.ConnectRequest connect_request = 1;
    public static final int CONNECT_REQUEST_FIELD_NUMBER = 1;
    /**
     * The presence flag is kept apart from the value. connectRequest_ is never null and reads as
     * the ConnectRequest default instance until it is set, so callers must test
     * hasConnectRequest() to tell an absent field from one set to an empty request. writeTo and
     * getSerializedSize look only at the flag.
     */
    private boolean hasConnectRequest;
    private ConnectRequest connectRequest_ = ConnectRequest.getDefaultInstance();
    public boolean hasConnectRequest() { return hasConnectRequest; }
    public ConnectRequest getConnectRequest() { return connectRequest_; }
    
    // optional .torrid.pb.BankLink.ConnectResponse connect_response = 2;
    public static final int CONNECT_RESPONSE_FIELD_NUMBER = 2;
    private boolean hasConnectResponse;
    private ConnectResponse connectResponse_ = ConnectResponse.getDefaultInstance();
    public boolean hasConnectResponse() { return hasConnectResponse; }
    public ConnectResponse getConnectResponse() { return connectResponse_; }
    
    // repeated .torrid.pb.BankLink.Instrument add_instruments = 3;
    public static final int ADD_INSTRUMENTS_FIELD_NUMBER = 3;
    /**
     * Starts as the shared immutable empty list. The Builder swaps in an ArrayList on the first
     * add, and buildPartial wraps that list unmodifiable, so a built message's list can be read
     * but not changed. The getter returns that same object rather than a copy.
     */
    private List<Instrument> addInstruments_ =
      Collections.emptyList();
    public List<Instrument> getAddInstrumentsList() {
      return addInstruments_;
    }
    public int getAddInstrumentsCount() { return addInstruments_.size(); }
    public Instrument getAddInstruments(int index) {
      return addInstruments_.get(index);
    }
    
    // repeated .torrid.pb.BankLink.Instrument remove_instruments = 4;
    public static final int REMOVE_INSTRUMENTS_FIELD_NUMBER = 4;
    private List<Instrument> removeInstruments_ =
      Collections.emptyList();
    public List<Instrument> getRemoveInstrumentsList() {
      return removeInstruments_;
    }
    public int getRemoveInstrumentsCount() { return removeInstruments_.size(); }
    public Instrument getRemoveInstruments(int index) {
      return removeInstruments_.get(index);
    }
    
    // repeated .torrid.pb.BankLink.ConnectNotify connect_notify = 5;
    public static final int CONNECT_NOTIFY_FIELD_NUMBER = 5;
    private List<ConnectNotify> connectNotify_ =
      Collections.emptyList();
    public List<ConnectNotify> getConnectNotifyList() {
      return connectNotify_;
    }
    public int getConnectNotifyCount() { return connectNotify_.size(); }
    public ConnectNotify getConnectNotify(int index) {
      return connectNotify_.get(index);
    }
    
    // repeated .torrid.pb.Common.BankTick bank_tick = 6;
    public static final int BANK_TICK_FIELD_NUMBER = 6;
    /**
     * Elements are BankTick messages from TorridCommon. Their completeness rules belong to that
     * class and are applied to each element in isInitialized below.
     */
    private List<com.solnofen.torrid.pb.TorridCommon.BankTick> bankTick_ =
      Collections.emptyList();
    public List<com.solnofen.torrid.pb.TorridCommon.BankTick> getBankTickList() {
      return bankTick_;
    }
    public int getBankTickCount() { return bankTick_.size(); }
    public com.solnofen.torrid.pb.TorridCommon.BankTick getBankTick(int index) {
      return bankTick_.get(index);
    }
    
    // optional .torrid.pb.BankLink.BankLinkHeartbeat heartbeat = 7;
    public static final int HEARTBEAT_FIELD_NUMBER = 7;
    private boolean hasHeartbeat;
    private BankLinkHeartbeat heartbeat_ = BankLinkHeartbeat.getDefaultInstance();
    public boolean hasHeartbeat() { return hasHeartbeat; }
    public BankLinkHeartbeat getHeartbeat() { return heartbeat_; }
    
    /**
     * Recursive check of required fields. This type has none of its own, so it fails only through
     * a present or listed nested message: a single ConnectRequest whose bank was never set makes
     * the whole envelope report false, even when every other field is valid. Absent optional
     * fields are skipped, since they hold default instances.
     */
    public final boolean isInitialized() {
      if (hasConnectRequest()) {
        if (!getConnectRequest().isInitialized()) return false;
      }
      if (hasConnectResponse()) {
        if (!getConnectResponse().isInitialized()) return false;
      }
      for (Instrument element : getAddInstrumentsList()) {
        if (!element.isInitialized()) return false;
      }
      for (Instrument element : getRemoveInstrumentsList()) {
        if (!element.isInitialized()) return false;
      }
      for (ConnectNotify element : getConnectNotifyList()) {
        if (!element.isInitialized()) return false;
      }
      for (com.solnofen.torrid.pb.TorridCommon.BankTick element : getBankTickList()) {
        if (!element.isInitialized()) return false;
      }
      if (hasHeartbeat()) {
        if (!getHeartbeat().isInitialized()) return false;
      }
      return true;
    }
    
    /**
     * Emits fields in ascending field number, then the unknown fields kept from parsing, so bytes
     * this code did not recognise are passed on unchanged. Each repeated element becomes its own
     * tagged, length-delimited record. Any change here must be mirrored in getSerializedSize:
     * callers size their buffers from it, and writeMessage prefixes each nested record with that
     * record's own getSerializedSize.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (hasConnectRequest()) {
        output.writeMessage(1, getConnectRequest());
      }
      if (hasConnectResponse()) {
        output.writeMessage(2, getConnectResponse());
      }
      for (Instrument element : getAddInstrumentsList()) {
        output.writeMessage(3, element);
      }
      for (Instrument element : getRemoveInstrumentsList()) {
        output.writeMessage(4, element);
      }
      for (ConnectNotify element : getConnectNotifyList()) {
        output.writeMessage(5, element);
      }
      for (com.solnofen.torrid.pb.TorridCommon.BankTick element : getBankTickList()) {
        output.writeMessage(6, element);
      }
      if (hasHeartbeat()) {
        output.writeMessage(7, getHeartbeat());
      }
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 means not yet computed. A real size is never negative, so the sentinel cannot collide
     * with one. Caching holds only because fields are written solely through the Builder before
     * the message is handed out.
     */
    private int memoizedSerializedSize = -1;
    /**
     * For each present field, adds the tag, the length varint and the body. For example, a
     * ConnectRequest with a 5-byte body adds 1 tag byte + 1 length byte + 5 = 7. Unknown fields
     * are counted last. The total is stored, so later calls, such as those made while an enclosing
     * message is written, return at once.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (hasConnectRequest()) {
        size += CodedOutputStream
          .computeMessageSize(1, getConnectRequest());
      }
      if (hasConnectResponse()) {
        size += CodedOutputStream
          .computeMessageSize(2, getConnectResponse());
      }
      for (Instrument element : getAddInstrumentsList()) {
        size += CodedOutputStream
          .computeMessageSize(3, element);
      }
      for (Instrument element : getRemoveInstrumentsList()) {
        size += CodedOutputStream
          .computeMessageSize(4, element);
      }
      for (ConnectNotify element : getConnectNotifyList()) {
        size += CodedOutputStream
          .computeMessageSize(5, element);
      }
      for (com.solnofen.torrid.pb.TorridCommon.BankTick element : getBankTickList()) {
        size += CodedOutputStream
          .computeMessageSize(6, element);
      }
      if (hasHeartbeat()) {
        size += CodedOutputStream
          .computeMessageSize(7, getHeartbeat());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Every parseFrom and parseDelimitedFrom overload follows one path: a fresh Builder, mergeFrom
     * over the input, then buildParsed. A nested message missing a required field therefore
     * surfaces as InvalidProtocolBufferException rather than UninitializedMessageException.
     * Truncated or malformed bytes fail earlier, inside mergeFrom.
     */
    public static BankLinkMessage parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    /**
     * Same path, but the given registry is passed to the tag loop and, through readMessage, to
     * every nested message it parses.
     */
    public static BankLinkMessage parseFrom(
        ByteString data,
        ExtensionRegistry extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static BankLinkMessage parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static BankLinkMessage parseFrom(
        byte[] data,
        ExtensionRegistry extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads the stream to its end, so the stream must hold exactly one message; use
     * parseDelimitedFrom when several messages share a stream.
     */
    public static BankLinkMessage parseFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static BankLinkMessage parseFrom(
        InputStream input,
        ExtensionRegistry extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Expects a varint length before the message body and reads only that many bytes. This lets
     * several messages follow one another on one stream, as writeDelimitedTo writes them.
     */
    public static BankLinkMessage parseDelimitedFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeDelimitedFrom(input).buildParsed();
    }
    public static BankLinkMessage parseDelimitedFrom(
        InputStream input,
        ExtensionRegistry extensionRegistry)
        throws IOException {
      return newBuilder().mergeDelimitedFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static BankLinkMessage parseFrom(
        CodedInputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static BankLinkMessage parseFrom(
        CodedInputStream input,
        ExtensionRegistry extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    /**
     * newBuilder() starts from an empty message. newBuilder(prototype) and toBuilder() merge an
     * existing message into a fresh builder, so the original is untouched and its repeated fields
     * are copied into new lists.
     */
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return new Builder(); }
    public static Builder newBuilder(BankLinkMessage prototype) {
      return new Builder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Mutable counterpart of BankLinkMessage. Every setter writes straight into the fields of
     * result, so the builder and the message under construction are one object until buildPartial
     * gives it away. Nothing here synchronises access.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      // Construct using com.solnofen.torrid.pb.BankLink.BankLinkMessage.newBuilder()
      private Builder() {}
      
      /**
       * The instance under construction, or null once build or buildPartial has handed it out.
       * Every accessor below dereferences it, so after a build only clear() makes the builder
       * usable again.
       */
      BankLinkMessage result = new BankLinkMessage();
      
      /**
       * The base Builder class reads and writes through this instance, for example for
       * isInitialized and for unknown-field handling.
       */
      protected BankLinkMessage internalGetResult() {
        return result;
      }
      
      /**
       * Replaces result with a fresh empty message instead of resetting fields one by one, which
       * also revives a builder whose result was already handed out.
       */
      public Builder clear() {
        result = new BankLinkMessage();
        return this;
      }
      
      /**
       * Copies the current state into a new builder through mergeFrom. Nested message objects are
       * shared rather than copied, while repeated fields get new lists, so the two builders can
       * diverge afterwards.
       */
      public Builder clone() {
        return new Builder().mergeFrom(result);
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return BankLinkMessage.getDescriptor();
      }
      
      public BankLinkMessage getDefaultInstanceForType() {
        return BankLinkMessage.getDefaultInstance();
      }
      
      /**
       * Checks required fields recursively before handing out the message and throws
       * UninitializedMessageException naming the incomplete message. The result != null guard lets
       * a second build call reach buildPartial's IllegalStateException instead of failing inside
       * isInitialized.
       */
      public BankLinkMessage build() {
        if (result != null && !isInitialized()) {
          throw new UninitializedMessageException(result);
        }
        return buildPartial();
      }
      
      /**
       * Used only by the static parse methods. It makes the same check as build(), but rethrows
       * the failure as InvalidProtocolBufferException, so parse callers handle missing required
       * fields like any other bad input.
       */
      private BankLinkMessage buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw new UninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }
      
      /**
       * Builds without any required-field check; the tag loop uses this to store nested messages.
       * Completeness of the whole tree is then checked once, at the top, by build or buildParsed.
       */
      public BankLinkMessage buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        // Lists never filled are still the shared Collections.EMPTY_LIST and are left alone. Any
        // list the builder created is wrapped unmodifiable, so the getters of the returned message
        // cannot be used to change it.
        if (result.addInstruments_ != java.util.Collections.EMPTY_LIST) {
          result.addInstruments_ =
            java.util.Collections.unmodifiableList(result.addInstruments_);
        }
        if (result.removeInstruments_ != java.util.Collections.EMPTY_LIST) {
          result.removeInstruments_ =
            java.util.Collections.unmodifiableList(result.removeInstruments_);
        }
        if (result.connectNotify_ != java.util.Collections.EMPTY_LIST) {
          result.connectNotify_ =
            java.util.Collections.unmodifiableList(result.connectNotify_);
        }
        if (result.bankTick_ != java.util.Collections.EMPTY_LIST) {
          result.bankTick_ =
            java.util.Collections.unmodifiableList(result.bankTick_);
        }
        // Handing the instance over and nulling the field makes the builder single-use: later
        // setters and getters fail until clear() installs a new result, so no one can alter a
        // message after it has been returned.
        BankLinkMessage returnMe = result;
        result = null;
        return returnMe;
      }
      
      /**
       * Goes to the typed merge when the argument is this message type. Any other Message goes to
       * the base class's descriptor-driven merge, which throws when the other message's descriptor
       * differs.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof BankLinkMessage) {
          return mergeFrom((BankLinkMessage)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Present singular message fields are merged field by field into what this builder holds,
       * repeated fields are appended after the existing elements, and unknown fields are combined.
       * For example, 2 add_instruments here plus 3 in other give 5, with the first two kept in
       * front. Merging the default instance is skipped outright, since it carries nothing.
       */
      public Builder mergeFrom(BankLinkMessage other) {
        if (other == BankLinkMessage.getDefaultInstance()) return this;
        if (other.hasConnectRequest()) {
          mergeConnectRequest(other.getConnectRequest());
        }
        if (other.hasConnectResponse()) {
          mergeConnectResponse(other.getConnectResponse());
        }
        if (!other.addInstruments_.isEmpty()) {
          // The list may still be the shared immutable empty list, which would throw on addAll, so
          // it is swapped for a fresh ArrayList first. Testing isEmpty rather than identity also
          // replaces an empty ArrayList, which loses nothing.
          if (result.addInstruments_.isEmpty()) {
            result.addInstruments_ = new java.util.ArrayList<Instrument>();
          }
          result.addInstruments_.addAll(other.addInstruments_);
        }
        if (!other.removeInstruments_.isEmpty()) {
          if (result.removeInstruments_.isEmpty()) {
            result.removeInstruments_ = new java.util.ArrayList<Instrument>();
          }
          result.removeInstruments_.addAll(other.removeInstruments_);
        }
        if (!other.connectNotify_.isEmpty()) {
          if (result.connectNotify_.isEmpty()) {
            result.connectNotify_ = new java.util.ArrayList<ConnectNotify>();
          }
          result.connectNotify_.addAll(other.connectNotify_);
        }
        if (!other.bankTick_.isEmpty()) {
          if (result.bankTick_.isEmpty()) {
            result.bankTick_ = new java.util.ArrayList<com.solnofen.torrid.pb.TorridCommon.BankTick>();
          }
          result.bankTick_.addAll(other.bankTick_);
        }
        if (other.hasHeartbeat()) {
          mergeHeartbeat(other.getHeartbeat());
        }
        // Unknown fields from other are appended, so bytes that neither side recognised survive
        // the merge and are written out again by writeTo.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public Builder mergeFrom(
          CodedInputStream input)
          throws IOException {
        // Parses with the empty registry; the loop itself is in the two-argument overload.
        return mergeFrom(input, ExtensionRegistry.getEmptyRegistry());
      }
      
      /**
       * Reads tag after tag and switches on the whole tag value, which is the field number shifted
       * left by three bits with the wire type in the low three bits. Fields may arrive in any
       * order and may repeat. Each case writes through the same setters and adders an application
       * would use, so their null checks and list handling apply here too. Unrecognised tags go
       * into an UnknownFieldSet seeded from what this builder already held.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistry extensionRegistry)
          throws java.io.IOException {
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          // readTag returns 0 at the end of the input, or at the end of the current length limit
          // when parsing a nested record; that ends the loop.
          int tag = input.readTag();
          switch (tag) {
            // Normal end of the message. The collected unknown fields live only in the local
            // UnknownFieldSet builder, so they must be stored before returning.
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            // parseUnknownField stores the field and returns true, or returns false on an
            // end-group tag, which ends this message just as tag 0 does. Placing default before
            // the numbered cases does not change matching in a Java switch.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). If a connect_request was already
            // read, the new bytes are merged over it rather than replacing it, so two occurrences
            // in one input combine, and later scalar values win.
            case 10: {
              ConnectRequest.Builder subBuilder = ConnectRequest.newBuilder();
              if (hasConnectRequest()) {
                subBuilder.mergeFrom(getConnectRequest());
              }
              input.readMessage(subBuilder, extensionRegistry);
              // buildPartial is used because the nested message may still be incomplete here; the
              // top-level buildParsed catches that through isInitialized.
              setConnectRequest(subBuilder.buildPartial());
              break;
            }
            case 18: {
              ConnectResponse.Builder subBuilder = ConnectResponse.newBuilder();
              if (hasConnectResponse()) {
                subBuilder.mergeFrom(getConnectResponse());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setConnectResponse(subBuilder.buildPartial());
              break;
            }
            // Tag 26 is field 3 with wire type 2. Unlike the singular fields, each occurrence
            // creates a new Instrument appended in input order; nothing is merged with earlier
            // elements.
            case 26: {
              Instrument.Builder subBuilder = Instrument.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addAddInstruments(subBuilder.buildPartial());
              break;
            }
            // Tag 34 is field 4 with wire type 2. It is handled like add_instruments, but appended
            // to the remove list.
            case 34: {
              Instrument.Builder subBuilder = Instrument.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addRemoveInstruments(subBuilder.buildPartial());
              break;
            }
            // Tag 42 is field 5 with wire type 2; each record appends one ConnectNotify.
            case 42: {
              ConnectNotify.Builder subBuilder = ConnectNotify.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addConnectNotify(subBuilder.buildPartial());
              break;
            }
            // Tag 50 is field 6 (6 << 3 | 2 = 50); each record appends one TorridCommon BankTick.
            case 50: {
              com.solnofen.torrid.pb.TorridCommon.BankTick.Builder subBuilder = com.solnofen.torrid.pb.TorridCommon.BankTick.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addBankTick(subBuilder.buildPartial());
              break;
            }
            // Tag 58 is field 7 with wire type 2. A repeated heartbeat merges into the one already
            // read, like connect_request.
            case 58: {
              BankLinkHeartbeat.Builder subBuilder = BankLinkHeartbeat.newBuilder();
              if (hasHeartbeat()) {
                subBuilder.mergeFrom(getHeartbeat());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setHeartbeat(subBuilder.buildPartial());
              break;
            }
          }
        }
      }
      
      /**
       * Builder reads delegate to result, so they see every change made so far and fail once
       * result has been handed out.
       */
      public boolean hasConnectRequest() {
        return result.hasConnectRequest();
      }
      public ConnectRequest getConnectRequest() {
        return result.getConnectRequest();
      }
      /**
       * Rejects null because the field must always hold a message object. To unset the field, call
       * clearConnectRequest, which restores the default instance and the false flag.
       */
      public Builder setConnectRequest(ConnectRequest value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasConnectRequest = true;
        result.connectRequest_ = value;
        return this;
      }
      /**
       * Calls build() on the given builder, so an incomplete ConnectRequest (one without bank)
       * throws UninitializedMessageException here, and the given builder is spent afterwards.
       */
      public Builder setConnectRequest(ConnectRequest.Builder builderForValue) {
        result.hasConnectRequest = true;
        result.connectRequest_ = builderForValue.build();
        return this;
      }
      /**
       * Stores value outright when nothing is held or the held value is the default instance.
       * Otherwise it merges value's set fields over the held one: a held request with bank A and
       * host_id 3, merged with one that sets only host_id 5, gives bank A and host_id 5. The flag
       * is set in both branches.
       */
      public Builder mergeConnectRequest(ConnectRequest value) {
        if (result.hasConnectRequest() &&
            result.connectRequest_ != ConnectRequest.getDefaultInstance()) {
          result.connectRequest_ =
            ConnectRequest.newBuilder(result.connectRequest_).mergeFrom(value).buildPartial();
        } else {
          result.connectRequest_ = value;
        }
        result.hasConnectRequest = true;
        return this;
      }
      /**
       * Restores both the flag and the default value, so writeTo skips the field and
       * getConnectRequest returns the default instance again.
       */
      public Builder clearConnectRequest() {
        result.hasConnectRequest = false;
        result.connectRequest_ = ConnectRequest.getDefaultInstance();
        return this;
      }
      
      // optional .torrid.pb.BankLink.ConnectResponse connect_response = 2;
      public boolean hasConnectResponse() {
        return result.hasConnectResponse();
      }
      public ConnectResponse getConnectResponse() {
        return result.getConnectResponse();
      }
      public Builder setConnectResponse(ConnectResponse value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasConnectResponse = true;
        result.connectResponse_ = value;
        return this;
      }
      public Builder setConnectResponse(ConnectResponse.Builder builderForValue) {
        result.hasConnectResponse = true;
        result.connectResponse_ = builderForValue.build();
        return this;
      }
      public Builder mergeConnectResponse(ConnectResponse value) {
        if (result.hasConnectResponse() &&
            result.connectResponse_ != ConnectResponse.getDefaultInstance()) {
          result.connectResponse_ =
            ConnectResponse.newBuilder(result.connectResponse_).mergeFrom(value).buildPartial();
        } else {
          result.connectResponse_ = value;
        }
        result.hasConnectResponse = true;
        return this;
      }
      public Builder clearConnectResponse() {
        result.hasConnectResponse = false;
        result.connectResponse_ = ConnectResponse.getDefaultInstance();
        return this;
      }
      
      // repeated .torrid.pb.BankLink.Instrument add_instruments = 3;
      public java.util.List<Instrument> getAddInstrumentsList() {
        // Returns an unmodifiable view of the list held at call time. If that list is still the
        // shared empty list, a later add swaps in a new ArrayList, and a view taken earlier keeps
        // showing the old empty list; call again after making changes.
        return java.util.Collections.unmodifiableList(result.addInstruments_);
      }
      public int getAddInstrumentsCount() {
        return result.getAddInstrumentsCount();
      }
      public Instrument getAddInstruments(int index) {
        return result.getAddInstruments(index);
      }
      /**
       * Replaces an existing element, so index must be below getAddInstrumentsCount(). A field
       * never added to still holds the shared empty list, so no index is accepted.
       */
      public Builder setAddInstruments(int index, Instrument value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.addInstruments_.set(index, value);
        return this;
      }
      /**
       * Builds the given builder first, so an Instrument missing a required field throws here.
       */
      public Builder setAddInstruments(int index, Instrument.Builder builderForValue) {
        result.addInstruments_.set(index, builderForValue.build());
        return this;
      }
      /**
       * Null is rejected, so writeTo and isInitialized never meet a null element. The first add
       * replaces the shared empty list with an ArrayList owned by this builder's result.
       */
      public Builder addAddInstruments(Instrument value) {
        if (value == null) {
          throw new NullPointerException();
        }
        if (result.addInstruments_.isEmpty()) {
          result.addInstruments_ = new java.util.ArrayList<Instrument>();
        }
        result.addInstruments_.add(value);
        return this;
      }
      public Builder addAddInstruments(Instrument.Builder builderForValue) {
        if (result.addInstruments_.isEmpty()) {
          result.addInstruments_ = new java.util.ArrayList<Instrument>();
        }
        result.addInstruments_.add(builderForValue.build());
        return this;
      }
      /**
       * Appends in the iteration order of values, after any elements already held, using the base
       * builder's addAll helper.
       */
      public Builder addAllAddInstruments(
          Iterable<? extends Instrument> values) {
        if (result.addInstruments_.isEmpty()) {
          result.addInstruments_ = new java.util.ArrayList<Instrument>();
        }
        super.addAll(values, result.addInstruments_);
        return this;
      }
      /**
       * Resets to the shared empty list rather than an empty ArrayList, so buildPartial's identity
       * check skips wrapping it.
       */
      public Builder clearAddInstruments() {
        result.addInstruments_ = java.util.Collections.emptyList();
        return this;
      }
      
      // repeated .torrid.pb.BankLink.Instrument remove_instruments = 4;
      public java.util.List<Instrument> getRemoveInstrumentsList() {
        return java.util.Collections.unmodifiableList(result.removeInstruments_);
      }
      public int getRemoveInstrumentsCount() {
        return result.getRemoveInstrumentsCount();
      }
      public Instrument getRemoveInstruments(int index) {
        return result.getRemoveInstruments(index);
      }
      /**
       * Same rules as setAddInstruments: index must refer to an existing element, and null is
       * refused.
       */
      public Builder setRemoveInstruments(int index, Instrument value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.removeInstruments_.set(index, value);
        return this;
      }
      public Builder setRemoveInstruments(int index, Instrument.Builder builderForValue) {
        result.removeInstruments_.set(index, builderForValue.build());
        return this;
      }
      /**
       * Same null rejection and lazy list creation as addAddInstruments, applied to the remove
       * list.
       */
      public Builder addRemoveInstruments(Instrument value) {
        if (value == null) {
          throw new NullPointerException();
        }
        if (result.removeInstruments_.isEmpty()) {
          result.removeInstruments_ = new java.util.ArrayList<Instrument>();
        }
        result.removeInstruments_.add(value);
        return this;
      }
      public Builder addRemoveInstruments(Instrument.Builder builderForValue) {
        if (result.removeInstruments_.isEmpty()) {
          result.removeInstruments_ = new java.util.ArrayList<Instrument>();
        }
        result.removeInstruments_.add(builderForValue.build());
        return this;
      }
      public Builder addAllRemoveInstruments(
          Iterable<? extends Instrument> values) {
        if (result.removeInstruments_.isEmpty()) {
          result.removeInstruments_ = new java.util.ArrayList<Instrument>();
        }
        super.addAll(values, result.removeInstruments_);
        return this;
      }
      public Builder clearRemoveInstruments() {
        result.removeInstruments_ = java.util.Collections.emptyList();
        return this;
      }
      
      // repeated .torrid.pb.BankLink.ConnectNotify connect_notify = 5;
      public java.util.List<ConnectNotify> getConnectNotifyList() {
        return java.util.Collections.unmodifiableList(result.connectNotify_);
      }
      public int getConnectNotifyCount() {
        return result.getConnectNotifyCount();
      }
      public ConnectNotify getConnectNotify(int index) {
        return result.getConnectNotify(index);
      }
      /**
       * Replaces an existing ConnectNotify; index must be below getConnectNotifyCount().
       */
      public Builder setConnectNotify(int index, ConnectNotify value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.connectNotify_.set(index, value);
        return this;
      }
      public Builder setConnectNotify(int index, ConnectNotify.Builder builderForValue) {
        result.connectNotify_.set(index, builderForValue.build());
        return this;
      }
      /**
       * The first add replaces the shared empty list with a new ArrayList; null is rejected.
       */
      public Builder addConnectNotify(ConnectNotify value) {
        if (value == null) {
          throw new NullPointerException();
        }
        if (result.connectNotify_.isEmpty()) {
          result.connectNotify_ = new java.util.ArrayList<ConnectNotify>();
        }
        result.connectNotify_.add(value);
        return this;
      }
      public Builder addConnectNotify(ConnectNotify.Builder builderForValue) {
        if (result.connectNotify_.isEmpty()) {
          result.connectNotify_ = new java.util.ArrayList<ConnectNotify>();
        }
        result.connectNotify_.add(builderForValue.build());
        return this;
      }
      public Builder addAllConnectNotify(
          Iterable<? extends ConnectNotify> values) {
        if (result.connectNotify_.isEmpty()) {
          result.connectNotify_ = new java.util.ArrayList<ConnectNotify>();
        }
        super.addAll(values, result.connectNotify_);
        return this;
      }
      public Builder clearConnectNotify() {
        result.connectNotify_ = java.util.Collections.emptyList();
        return this;
      }
      
      // repeated .torrid.pb.Common.BankTick bank_tick = 6;
      public java.util.List<com.solnofen.torrid.pb.TorridCommon.BankTick> getBankTickList() {
        return java.util.Collections.unmodifiableList(result.bankTick_);
      }
      public int getBankTickCount() {
        return result.getBankTickCount();
      }
      public com.solnofen.torrid.pb.TorridCommon.BankTick getBankTick(int index) {
        return result.getBankTick(index);
      }
      /**
       * Replaces an existing BankTick at index; the builder overload below builds first and so
       * applies BankTick's own required-field check.
       */
      public Builder setBankTick(int index, com.solnofen.torrid.pb.TorridCommon.BankTick value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.bankTick_.set(index, value);
        return this;
      }
      public Builder setBankTick(int index, com.solnofen.torrid.pb.TorridCommon.BankTick.Builder builderForValue) {
        result.bankTick_.set(index, builderForValue.build());
        return this;
      }
      /**
       * Appends one BankTick after creating the list on first use; null is rejected.
       */
      public Builder addBankTick(com.solnofen.torrid.pb.TorridCommon.BankTick value) {
        if (value == null) {
          throw new NullPointerException();
        }
        if (result.bankTick_.isEmpty()) {
          result.bankTick_ = new java.util.ArrayList<com.solnofen.torrid.pb.TorridCommon.BankTick>();
        }
        result.bankTick_.add(value);
        return this;
      }
      public Builder addBankTick(com.solnofen.torrid.pb.TorridCommon.BankTick.Builder builderForValue) {
        if (result.bankTick_.isEmpty()) {
          result.bankTick_ = new java.util.ArrayList<com.solnofen.torrid.pb.TorridCommon.BankTick>();
        }
        result.bankTick_.add(builderForValue.build());
        return this;
      }
      /**
       * Appends each BankTick in iteration order, after the ones already held.
       */
      public Builder addAllBankTick(
          Iterable<? extends com.solnofen.torrid.pb.TorridCommon.BankTick> values) {
        if (result.bankTick_.isEmpty()) {
          result.bankTick_ = new java.util.ArrayList<com.solnofen.torrid.pb.TorridCommon.BankTick>();
        }
        super.addAll(values, result.bankTick_);
        return this;
      }
      public Builder clearBankTick() {
        result.bankTick_ = java.util.Collections.emptyList();
        return this;
      }
      
      // optional .torrid.pb.BankLink.BankLinkHeartbeat heartbeat = 7;
      public boolean hasHeartbeat() {
        return result.hasHeartbeat();
      }
      public BankLinkHeartbeat getHeartbeat() {
        return result.getHeartbeat();
      }
      /**
       * Rejects null; clearHeartbeat is the way to unset the field.
       */
      public Builder setHeartbeat(BankLinkHeartbeat value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasHeartbeat = true;
        result.heartbeat_ = value;
        return this;
      }
      public Builder setHeartbeat(BankLinkHeartbeat.Builder builderForValue) {
        result.hasHeartbeat = true;
        result.heartbeat_ = builderForValue.build();
        return this;
      }
      /**
       * Same rule as mergeConnectRequest: store directly when nothing non-default is held,
       * otherwise merge value's set fields over the held heartbeat.
       */
      public Builder mergeHeartbeat(BankLinkHeartbeat value) {
        if (result.hasHeartbeat() &&
            result.heartbeat_ != BankLinkHeartbeat.getDefaultInstance()) {
          result.heartbeat_ =
            BankLinkHeartbeat.newBuilder(result.heartbeat_).mergeFrom(value).buildPartial();
        } else {
          result.heartbeat_ = value;
        }
        result.hasHeartbeat = true;
        return this;
      }
      /**
       * Restores the false flag and the default instance, so writeTo omits field 7.
       */
      public Builder clearHeartbeat() {
        result.hasHeartbeat = false;
        result.heartbeat_ = BankLinkHeartbeat.getDefaultInstance();
        return this;
      }
    }
    
    static {
      // Forces the outer class's static initializer, which builds the file descriptor and fills in
      // the descriptor and accessor-table fields that getDescriptor and
      // internalGetFieldAccessorTable above return.
      com.solnofen.torrid.pb.BankLink.getDescriptor();
    }
  }
  
  /**
   * Message with one required string, bank, and one optional unsigned 32-bit host_id whose default
   * is 1. Parsing input that lacks bank fails in buildParsed, and build() throws on a builder
   * where setBank was never called.
   */
  public static final class ConnectRequest extends
      com.google.protobuf.GeneratedMessage {
    // Use ConnectRequest.newBuilder() to construct.
    private ConnectRequest() {}
    
    private static final ConnectRequest defaultInstance = new ConnectRequest();
    public static ConnectRequest getDefaultInstance() {
      return defaultInstance;
    }
    
    public ConnectRequest getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return internal_static_torrid_pb_BankLink_ConnectRequest_descriptor;
    }
    
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_torrid_pb_BankLink_ConnectRequest_fieldAccessorTable;
    }
    
    // required string bank = 1;
    public static final int BANK_FIELD_NUMBER = 1;
    private boolean hasBank;
    /**
     * Holds its initial value until set. hasBank(), not the string's content, tells whether bank
     * was given, since setBank marks any non-null string as present.
     */
    private String bank_ = "";
    public boolean hasBank() { return hasBank; }
    public String getBank() { return bank_; }
    
    // optional uint32 host_id = 2 [default = 1];
    public static final int HOST_ID_FIELD_NUMBER = 2;
    private boolean hasHostId;
    /**
     * Field default of 1: getHostId() returns 1 both before any set and after clearHostId, while
     * hasHostId() stays false. In that state writeTo emits nothing, and parsing such bytes with
     * this class yields 1 again.
     */
    private int hostId_ = 1;
    public boolean hasHostId() { return hasHostId; }
    public int getHostId() { return hostId_; }
    
    /**
     * Only bank is required; host_id may be absent.
     */
    public final boolean isInitialized() {
      if (!hasBank) return false;
      return true;
    }
    
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (hasBank()) {
        // Strings are written as UTF-8 bytes after a length prefix.
        output.writeString(1, getBank());
      }
      if (hasHostId()) {
        // host_id is written as an unsigned varint, so the Java int is treated as 0 to 4294967295.
        // A value of 1 takes one byte after the tag, while a negative int such as -1 stands for
        // 4294967295 and takes five.
        output.writeUInt32(2, getHostId());
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (hasBank()) {
        // Counts tag, length and UTF-8 body: a bank of three ASCII letters gives 1 + 1 + 3 = 5
        // bytes.
        size += CodedOutputStream
          .computeStringSize(1, getBank());
      }
      if (hasHostId()) {
        size += CodedOutputStream
          .computeUInt32Size(2, getHostId());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    public static ConnectRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static ConnectRequest parseFrom(
        ByteString data,
        ExtensionRegistry extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static ConnectRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static ConnectRequest parseFrom(
        byte[] data,
        ExtensionRegistry extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static ConnectRequest parseFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static ConnectRequest parseFrom(
        InputStream input,
        ExtensionRegistry extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static ConnectRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeDelimitedFrom(input).buildParsed();
    }
    public static ConnectRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistry extensionRegistry)
        throws IOException {
      return newBuilder().mergeDelimitedFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static ConnectRequest parseFrom(
        CodedInputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static ConnectRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistry extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return new Builder(); }
    public static Builder newBuilder(ConnectRequest prototype) {
      return new Builder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Same single-use builder pattern as BankLinkMessage.Builder, holding two scalar fields, so no
     * list handling is needed.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      // Construct using com.solnofen.torrid.pb.BankLink.ConnectRequest.newBuilder()
      private Builder() {}
      
      ConnectRequest result = new ConnectRequest();
      
      protected ConnectRequest internalGetResult() {
        return result;
      }
      
      public Builder clear() {
        result = new ConnectRequest();
        return this;
      }
      
      public Builder clone() {
        return new Builder().mergeFrom(result);
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return ConnectRequest.getDescriptor();
      }
      
      public ConnectRequest getDefaultInstanceForType() {
        return ConnectRequest.getDefaultInstance();
      }
      
      public ConnectRequest build() {
        if (result != null && !isInitialized()) {
          throw new UninitializedMessageException(result);
        }
        return buildPartial();
      }
      
      private ConnectRequest buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw new UninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }
      
      /**
       * There are no repeated fields here, so beyond the used-builder check, buildPartial only
       * hands over result.
       */
      public ConnectRequest buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        ConnectRequest returnMe = result;
        result = null;
        return returnMe;
      }
      
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof ConnectRequest) {
          return mergeFrom((ConnectRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Scalar fields are overwritten when set in other and left alone otherwise. Merging a
       * request with only host_id 7 into one holding bank and host_id 2 keeps bank and yields
       * host_id 7.
       */
      public Builder mergeFrom(ConnectRequest other) {
        if (other == ConnectRequest.getDefaultInstance()) return this;
        if (other.hasBank()) {
          setBank(other.getBank());
        }
        if (other.hasHostId()) {
          setHostId(other.getHostId());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public Builder mergeFrom(
          CodedInputStream input)
          throws IOException {
        return mergeFrom(input, ExtensionRegistry.getEmptyRegistry());
      }
      
      /**
       * Same tag loop as BankLinkMessage; the only recognised tags are 10 and 16.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistry extensionRegistry)
          throws java.io.IOException {
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            // Tag 10 is field 1 with wire type 2 (length-delimited). If bank appears more than
            // once, the last value is kept.
            case 10: {
              setBank(input.readString());
              break;
            }
            // Tag 16 is field 2 with wire type 0 (varint): 2 << 3 | 0 = 16.
            case 16: {
              setHostId(input.readUInt32());
              break;
            }
          }
        }
      }
      
      
      // required string bank = 1;
      public boolean hasBank() {
        return result.hasBank();
      }
      public String getBank() {
        return result.getBank();
      }
      /**
       * Null is refused; any other string, including one with no characters, counts as present for
       * the required check.
       */
      public Builder setBank(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasBank = true;
        result.bank_ = value;
        return this;
      }
      /**
       * Copies the bank value from the default instance, which was never set, and clears the flag,
       * so isInitialized fails again until setBank is called.
       */
      public Builder clearBank() {
        result.hasBank = false;
        result.bank_ = getDefaultInstance().getBank();
        return this;
      }
      
      // optional uint32 host_id = 2 [default = 1];
      public boolean hasHostId() {
        return result.hasHostId();
      }
      public int getHostId() {
        return result.getHostId();
      }
      /**
       * No range check: any int is stored and later written as its unsigned 32-bit value.
       */
      public Builder setHostId(int value) {
        result.hasHostId = true;
        result.hostId_ = value;
        return this;
      }
      /**
       * Resets to 1, not 0, to match the field default, so getHostId() after clearing equals
       * getHostId() on a fresh builder.
       */
      public Builder clearHostId() {
        result.hasHostId = false;
        result.hostId_ = 1;
        return this;
      }
    }
    
    static {
      com.solnofen.torrid.pb.BankLink.getDescriptor();
    }
  }
  
  /**
   * Message with a required nested Status, an optional unsigned bank_id, a repeated list of
   * Instrument entries and an optional unsigned heartbeat_period. It is complete only when status
   * is present with its code set and every listed Instrument has its four required fields.
   */
  public static final class ConnectResponse extends
      com.google.protobuf.GeneratedMessage {
    // Use ConnectResponse.newBuilder() to construct.
    private ConnectResponse() {}
    
    private static final ConnectResponse defaultInstance = new ConnectResponse();
    public static ConnectResponse getDefaultInstance() {
      return defaultInstance;
    }
    
    public ConnectResponse getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return internal_static_torrid_pb_BankLink_ConnectResponse_descriptor;
    }
    
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_torrid_pb_BankLink_ConnectResponse_fieldAccessorTable;
    }
    
    /**
     * Nested message pairing a required Code with an optional free-text message; ConnectResponse
     * holds one in its status field.
     */
    public static final class Status extends
        com.google.protobuf.GeneratedMessage {
      // Use Status.newBuilder() to construct.
      private Status() {}
      
      private static final Status defaultInstance = new Status();
      public static Status getDefaultInstance() {
        return defaultInstance;
      }
      
      public Status getDefaultInstanceForType() {
        return defaultInstance;
      }
      
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return internal_static_torrid_pb_BankLink_ConnectResponse_Status_descriptor;
      }
      
      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_torrid_pb_BankLink_ConnectResponse_Status_fieldAccessorTable;
      }
      
      // required .torrid.pb.BankLink.ConnectResponse.Status.Code code = 1;
      public static final int CODE_FIELD_NUMBER = 1;
      private boolean hasCode;
      /**
       * Starts at SUCCESS, the enum's first constant, but hasCode stays false until setCode. An
       * unset code therefore reads as SUCCESS while still failing isInitialized.
       */
      private Code code_ = Code.SUCCESS;
      public boolean hasCode() { return hasCode; }
      public Code getCode() { return code_; }
      
      // optional string message = 2;
      public static final int MESSAGE_FIELD_NUMBER = 2;
      private boolean hasMessage;
      private String message_ = "";
      public boolean hasMessage() { return hasMessage; }
      public String getMessage() { return message_; }
      
      /**
       * A Status is complete once code has been set; message is optional.
       */
      public final boolean isInitialized() {
        if (!hasCode) return false;
        return true;
      }
      
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        if (hasCode()) {
          // Only the enum's wire number is written, for example 3 for FAIL_CONF_IP, so renumbering
          // the constants changes the bytes exchanged.
          output.writeEnum(1, getCode().getNumber());
        }
        if (hasMessage()) {
          output.writeString(2, getMessage());
        }
        getUnknownFields().writeTo(output);
      }
      
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
      
        size = 0;
        if (hasCode()) {
          // An enum costs the tag plus the varint of its number. Every Code number is below 128,
          // so each costs 1 + 1 = 2 bytes.
          size += CodedOutputStream
            .computeEnumSize(1, getCode().getNumber());
        }
        if (hasMessage()) {
          size += CodedOutputStream
            .computeStringSize(2, getMessage());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }
      
      public static Status parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      public static Status parseFrom(
          ByteString data,
          ExtensionRegistry extensionRegistry)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      public static Status parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data).buildParsed();
      }
      public static Status parseFrom(
          byte[] data,
          ExtensionRegistry extensionRegistry)
          throws InvalidProtocolBufferException {
        return newBuilder().mergeFrom(data, extensionRegistry)
                 .buildParsed();
      }
      public static Status parseFrom(InputStream input)
          throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static Status parseFrom(
          InputStream input,
          ExtensionRegistry extensionRegistry)
          throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }
      public static Status parseDelimitedFrom(InputStream input)
          throws IOException {
        return newBuilder().mergeDelimitedFrom(input).buildParsed();
      }
      public static Status parseDelimitedFrom(
          InputStream input,
          ExtensionRegistry extensionRegistry)
          throws IOException {
        return newBuilder().mergeDelimitedFrom(input, extensionRegistry)
                 .buildParsed();
      }
      public static Status parseFrom(
          CodedInputStream input)
          throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static Status parseFrom(
          CodedInputStream input,
          ExtensionRegistry extensionRegistry)
          throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
                 .buildParsed();
      }
      
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return new Builder(); }
      public static Builder newBuilder(Status prototype) {
        return new Builder().mergeFrom(prototype);
      }
      public Builder toBuilder() { return newBuilder(this); }
      
      /**
       * Builder for Status with the same handoff and clear rules as the other builders; it has
       * only scalar and enum fields.
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessage.Builder<Builder> {
        // Construct using com.solnofen.torrid.pb.BankLink.ConnectResponse.Status.newBuilder()
        private Builder() {}
        
        Status result = new Status();
        
        protected Status internalGetResult() {
          return result;
        }
        
        public Builder clear() {
          result = new Status();
          return this;
        }
        
        public Builder clone() {
          return new Builder().mergeFrom(result);
        }
        
        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return Status.getDescriptor();
        }
        
        public Status getDefaultInstanceForType() {
          return Status.getDefaultInstance();
        }
        
        public Status build() {
          if (result != null && !isInitialized()) {
            throw new UninitializedMessageException(result);
          }
          return buildPartial();
        }
        
        private Status buildParsed()
            throws com.google.protobuf.InvalidProtocolBufferException {
          if (!isInitialized()) {
            throw new UninitializedMessageException(
              result).asInvalidProtocolBufferException();
          }
          return buildPartial();
        }
        
        public Status buildPartial() {
          if (result == null) {
            throw new IllegalStateException(
              "build() has already been called on this Builder.");
          }
          Status returnMe = result;
          result = null;
          return returnMe;
        }
        
        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof Status) {
            return mergeFrom((Status)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }
        
        /**
         * Copies code and message when they are set in other; each replaces the held value rather
         * than combining with it.
         */
        public Builder mergeFrom(Status other) {
          if (other == Status.getDefaultInstance()) return this;
          if (other.hasCode()) {
            setCode(other.getCode());
          }
          if (other.hasMessage()) {
            setMessage(other.getMessage());
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }
        
        public Builder mergeFrom(
            CodedInputStream input)
            throws IOException {
          return mergeFrom(input, ExtensionRegistry.getEmptyRegistry());
        }
        
        /**
         * Same tag loop as the other builders, with tags 8 and 18 recognised.
         */
        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistry extensionRegistry)
            throws java.io.IOException {
          com.google.protobuf.UnknownFieldSet.Builder unknownFields =
            com.google.protobuf.UnknownFieldSet.newBuilder(
              this.getUnknownFields());
          while (true) {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                this.setUnknownFields(unknownFields.build());
                return this;
              default: {
                if (!parseUnknownField(input, unknownFields,
                                       extensionRegistry, tag)) {
                  this.setUnknownFields(unknownFields.build());
                  return this;
                }
                break;
              }
              // Tag 8 is field 1 with wire type 0. A number outside 0 to 4 has no Code constant,
              // so valueOf returns null and the raw number is kept in the unknown fields under
              // field 1. For example, 9 leaves hasCode false, so the Status fails isInitialized,
              // yet writeTo still sends 9 back out.
              case 8: {
                int rawValue = input.readEnum();
                Code value = Code.valueOf(rawValue);
                if (value == null) {
                  unknownFields.mergeVarintField(1, rawValue);
                } else {
                  setCode(value);
                }
                break;
              }
              // Tag 18 is field 2 with wire type 2: 2 << 3 | 2 = 18.
              case 18: {
                setMessage(input.readString());
                break;
              }
            }
          }
        }
        
        
        // required .torrid.pb.BankLink.ConnectResponse.Status.Code code = 1;
        public boolean hasCode() {
          return result.hasCode();
        }
        public Code getCode() {
          return result.getCode();
        }
        /**
         * Rejects null; clearCode is the only way back to the unset state.
         */
        public Builder setCode(Code value) {
          if (value == null) {
    throw new NullPointerException();
  }
  result.hasCode = true;
          result.code_ = value;
          return this;
        }
        /**
         * Restores SUCCESS as the value and clears the flag, matching a fresh Status.
         */
        public Builder clearCode() {
          result.hasCode = false;
          result.code_ = Code.SUCCESS;
          return this;
        }
        
        // optional string message = 2;
        public boolean hasMessage() {
          return result.hasMessage();
        }
        public String getMessage() {
          return result.getMessage();
        }
        /**
         * Any non-null string is accepted and marks message as present.
         */
        public Builder setMessage(String value) {
          if (value == null) {
    throw new NullPointerException();
  }
  result.hasMessage = true;
          result.message_ = value;
          return this;
        }
        public Builder clearMessage() {
          result.hasMessage = false;
          result.message_ = getDefaultInstance().getMessage();
          return this;
        }
      }
      
      /**
       * Wire values for Status.code. Each constant carries its position in the enum (index) and
       * its number on the wire (value). Here both run 0 to 4 in order, but the code keeps them
       * apart: descriptors are looked up by index, bytes use value.
       */
      public enum Code
          implements ProtocolMessageEnum {
        SUCCESS(0, 0),
        FAIL_CONF_BANK(1, 1),
        FAIL_CONF_HOST_ID(2, 2),
        FAIL_CONF_IP(3, 3),
        FAIL_TORRID_INTERNAL(4, 4),
        ;
        
        public final int getNumber() { return value; }
        
        /**
         * Maps a wire number to its constant and returns null for any other number, for example 5
         * or -1. The tag loop relies on that null to move unknown numbers into the unknown fields
         * instead of throwing.
         */
        public static Code valueOf(int value) {
          switch (value) {
            case 0: return SUCCESS;
            case 1: return FAIL_CONF_BANK;
            case 2: return FAIL_CONF_HOST_ID;
            case 3: return FAIL_CONF_IP;
            case 4: return FAIL_TORRID_INTERNAL;
            default: return null;
          }
        }
        
        /**
         * Looks the descriptor up by index in the enum descriptor's value list, so the constant
         * order here must match the value order in the descriptor data.
         */
        public final Descriptors.EnumValueDescriptor
            getValueDescriptor() {
          return getDescriptor().getValues().get(index);
        }
        public final Descriptors.EnumDescriptor
            getDescriptorForType() {
          return getDescriptor();
        }
        public static final Descriptors.EnumDescriptor
            getDescriptor() {
          // Code must be the enum at position 0 among those declared inside Status for this lookup
          // to hold.
          return Status.getDescriptor().getEnumTypes().get(0);
        }
        
        /**
         * Same order as the constant declarations; valueOf(EnumValueDescriptor) indexes into it by
         * descriptor index.
         */
        private static final Code[] VALUES = {
          SUCCESS, FAIL_CONF_BANK, FAIL_CONF_HOST_ID, FAIL_CONF_IP, FAIL_TORRID_INTERNAL,
        };
        /**
         * Rejects descriptors of any other enum type by identity, then returns the constant at the
         * descriptor's index; for example, index 2 gives FAIL_CONF_HOST_ID.
         */
        public static Code valueOf(
            Descriptors.EnumValueDescriptor desc) {
          if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
              "EnumValueDescriptor is not for this type.");
          }
          return VALUES[desc.getIndex()];
        }
        private final int index;
        private final int value;
        private Code(int index, int value) {
          this.index = index;
          this.value = value;
        }
        
        static {
          // Ensures the outer descriptor state exists before getDescriptor is first called on the
          // enum.
          com.solnofen.torrid.pb.BankLink.getDescriptor();
        }
      }
      
      static {
        com.solnofen.torrid.pb.BankLink.getDescriptor();
      }
    }
    
    // required .torrid.pb.BankLink.ConnectResponse.Status status = 1;
    public static final int STATUS_FIELD_NUMBER = 1;
    /**
     * Required: a response without status fails isInitialized even when every other field is set.
     */
    private boolean hasStatus;
    private Status status_ = Status.getDefaultInstance();
    public boolean hasStatus() { return hasStatus; }
    public Status getStatus() { return status_; }
    
    // optional uint32 bank_id = 2;
    public static final int BANK_ID_FIELD_NUMBER = 2;
    private boolean hasBankId;
    /**
     * Reads as 0 when unset, with hasBankId() false; check the flag before treating 0 as a real
     * id.
     */
    private int bankId_ = 0;
    public boolean hasBankId() { return hasBankId; }
    public int getBankId() { return bankId_; }
    
    // repeated .torrid.pb.BankLink.Instrument instruments = 3;
    public static final int INSTRUMENTS_FIELD_NUMBER = 3;
    private List<Instrument> instruments_ =
      Collections.emptyList();
    public List<Instrument> getInstrumentsList() {
      return instruments_;
    }
    public int getInstrumentsCount() { return instruments_.size(); }
    public Instrument getInstruments(int index) {
      return instruments_.get(index);
    }
    
    // optional uint32 heartbeat_period = 4;
    public static final int HEARTBEAT_PERIOD_FIELD_NUMBER = 4;
    private boolean hasHeartbeatPeriod;
    /**
     * Reads as 0 when unset, with the flag false; the code attaches no unit to the value.
     */
    private int heartbeatPeriod_ = 0;
    public boolean hasHeartbeatPeriod() { return hasHeartbeatPeriod; }
    public int getHeartbeatPeriod() { return heartbeatPeriod_; }
    
    /**
     * Checks in order: status present, status itself complete (its code set), then each
     * instrument. bank_id and heartbeat_period are never checked.
     */
    public final boolean isInitialized() {
      if (!hasStatus) return false;
      if (!getStatus().isInitialized()) return false;
      for (Instrument element : getInstrumentsList()) {
        if (!element.isInitialized()) return false;
      }
      return true;
    }
    
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (hasStatus()) {
        output.writeMessage(1, getStatus());
      }
      if (hasBankId()) {
        // An unsigned varint like host_id in ConnectRequest: values 0 through 127 take one byte
        // after the tag.
        output.writeUInt32(2, getBankId());
      }
      for (Instrument element : getInstrumentsList()) {
        output.writeMessage(3, element);
      }
      if (hasHeartbeatPeriod()) {
        output.writeUInt32(4, getHeartbeatPeriod());
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (hasStatus()) {
        size += CodedOutputStream
          .computeMessageSize(1, getStatus());
      }
      if (hasBankId()) {
        size += CodedOutputStream
          .computeUInt32Size(2, getBankId());
      }
      for (Instrument element : getInstrumentsList()) {
        size += CodedOutputStream
          .computeMessageSize(3, element);
      }
      if (hasHeartbeatPeriod()) {
        size += CodedOutputStream
          .computeUInt32Size(4, getHeartbeatPeriod());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    public static ConnectResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static ConnectResponse parseFrom(
        ByteString data,
        ExtensionRegistry extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static ConnectResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static ConnectResponse parseFrom(
        byte[] data,
        ExtensionRegistry extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static ConnectResponse parseFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static ConnectResponse parseFrom(
        InputStream input,
        ExtensionRegistry extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static ConnectResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeDelimitedFrom(input).buildParsed();
    }
    public static ConnectResponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistry extensionRegistry)
        throws IOException {
      return newBuilder().mergeDelimitedFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static ConnectResponse parseFrom(
        CodedInputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static ConnectResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistry extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return new Builder(); }
    public static Builder newBuilder(ConnectResponse prototype) {
      return new Builder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Builder for ConnectResponse. It adds one repeated list, instruments, to the pattern, so
     * buildPartial freezes that list and the adders create it lazily.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      // Construct using com.solnofen.torrid.pb.BankLink.ConnectResponse.newBuilder()
      private Builder() {}
      
      ConnectResponse result = new ConnectResponse();
      
      protected ConnectResponse internalGetResult() {
        return result;
      }
      
      public Builder clear() {
        result = new ConnectResponse();
        return this;
      }
      
      public Builder clone() {
        return new Builder().mergeFrom(result);
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return ConnectResponse.getDescriptor();
      }
      
      public ConnectResponse getDefaultInstanceForType() {
        return ConnectResponse.getDefaultInstance();
      }
      
      public ConnectResponse build() {
        if (result != null && !isInitialized()) {
          throw new UninitializedMessageException(result);
        }
        return buildPartial();
      }
      
      private ConnectResponse buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw new UninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }
      
      /**
       * Freezes the instruments list if the builder created one, as in BankLinkMessage; an
       * untouched list stays the shared empty list.
       */
      public ConnectResponse buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        if (result.instruments_ != java.util.Collections.EMPTY_LIST) {
          result.instruments_ =
            java.util.Collections.unmodifiableList(result.instruments_);
        }
        ConnectResponse returnMe = result;
        result = null;
        return returnMe;
      }
      
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof ConnectResponse) {
          return mergeFrom((ConnectResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Status is merged field by field, scalars are copied when set in other, and other's
       * instruments are appended after the held ones.
       */
      public Builder mergeFrom(ConnectResponse other) {
        if (other == ConnectResponse.getDefaultInstance()) return this;
        if (other.hasStatus()) {
          mergeStatus(other.getStatus());
        }
        if (other.hasBankId()) {
          setBankId(other.getBankId());
        }
        if (!other.instruments_.isEmpty()) {
          if (result.instruments_.isEmpty()) {
            result.instruments_ = new java.util.ArrayList<Instrument>();
          }
          result.instruments_.addAll(other.instruments_);
        }
        if (other.hasHeartbeatPeriod()) {
          setHeartbeatPeriod(other.getHeartbeatPeriod());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public Builder mergeFrom(
          CodedInputStream input)
          throws IOException {
        return mergeFrom(input, ExtensionRegistry.getEmptyRegistry());
      }
      
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistry extensionRegistry)
          throws java.io.IOException {
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            // Tag 10 is field 1 (status). A second status record in the same input is merged into
            // the first rather than replacing it.
            case 10: {
              Status.Builder subBuilder = Status.newBuilder();
              if (hasStatus()) {
                subBuilder.mergeFrom(getStatus());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setStatus(subBuilder.buildPartial());
              break;
            }
            // Tag 16 is field 2 (bank_id) with wire type 0.
            case 16: {
              setBankId(input.readUInt32());
              break;
            }
            // Tag 26 is field 3 with wire type 2; each record appends one Instrument.
            case 26: {
              Instrument.Builder subBuilder = Instrument.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addInstruments(subBuilder.buildPartial());
              break;
            }
            // Tag 32 is field 4 with wire type 0: 4 << 3 | 0 = 32.
            case 32: {
              setHeartbeatPeriod(input.readUInt32());
              break;
            }
          }
        }
      }
      
      
      // required .torrid.pb.BankLink.ConnectResponse.Status status = 1;
      public boolean hasStatus() {
        return result.hasStatus();
      }
      public Status getStatus() {
        return result.getStatus();
      }
      public Builder setStatus(Status value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasStatus = true;
        result.status_ = value;
        return this;
      }
      /**
       * Builds the given Status builder, so one without a code throws
       * UninitializedMessageException here.
       */
      public Builder setStatus(Status.Builder builderForValue) {
        result.hasStatus = true;
        result.status_ = builderForValue.build();
        return this;
      }
      /**
       * Merges only when a non-default status is already held. A held code FAIL_CONF_IP with
       * message m, merged with a Status that sets only code SUCCESS, yields code SUCCESS and keeps
       * message m. Otherwise value is stored as given.
       */
      public Builder mergeStatus(Status value) {
        if (result.hasStatus() &&
            result.status_ != Status.getDefaultInstance()) {
          result.status_ =
            Status.newBuilder(result.status_).mergeFrom(value).buildPartial();
        } else {
          result.status_ = value;
        }
        result.hasStatus = true;
        return this;
      }
      public Builder clearStatus() {
        result.hasStatus = false;
        result.status_ = Status.getDefaultInstance();
        return this;
      }
      
      // optional uint32 bank_id = 2;
      public boolean hasBankId() {
        return result.hasBankId();
      }
      public int getBankId() {
        return result.getBankId();
      }
      /**
       * Any int is accepted and later written as unsigned 32-bit.
       */
      public Builder setBankId(int value) {
        result.hasBankId = true;
        result.bankId_ = value;
        return this;
      }
      public Builder clearBankId() {
        result.hasBankId = false;
        result.bankId_ = 0;
        return this;
      }
      
      // repeated .torrid.pb.BankLink.Instrument instruments = 3;
      public java.util.List<Instrument> getInstrumentsList() {
        return java.util.Collections.unmodifiableList(result.instruments_);
      }
      public int getInstrumentsCount() {
        return result.getInstrumentsCount();
      }
      public Instrument getInstruments(int index) {
        return result.getInstruments(index);
      }
      /**
       * index must refer to an existing element; on a list never added to, no index is accepted.
       */
      public Builder setInstruments(int index, Instrument value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.instruments_.set(index, value);
        return this;
      }
      public Builder setInstruments(int index, Instrument.Builder builderForValue) {
        result.instruments_.set(index, builderForValue.build());
        return this;
      }
      /**
       * Same null rejection and lazy list creation as the other repeated adders.
       */
      public Builder addInstruments(Instrument value) {
        if (value == null) {
          throw new NullPointerException();
        }
        if (result.instruments_.isEmpty()) {
          result.instruments_ = new java.util.ArrayList<Instrument>();
        }
        result.instruments_.add(value);
        return this;
      }
      public Builder addInstruments(Instrument.Builder builderForValue) {
        if (result.instruments_.isEmpty()) {
          result.instruments_ = new java.util.ArrayList<Instrument>();
        }
        result.instruments_.add(builderForValue.build());
        return this;
      }
      public Builder addAllInstruments(
          Iterable<? extends Instrument> values) {
        if (result.instruments_.isEmpty()) {
          result.instruments_ = new java.util.ArrayList<Instrument>();
        }
        super.addAll(values, result.instruments_);
        return this;
      }
      /**
       * Back to the shared empty list, which buildPartial leaves unwrapped.
       */
      public Builder clearInstruments() {
        result.instruments_ = java.util.Collections.emptyList();
        return this;
      }
      
      // optional uint32 heartbeat_period = 4;
      public boolean hasHeartbeatPeriod() {
        return result.hasHeartbeatPeriod();
      }
      public int getHeartbeatPeriod() {
        return result.getHeartbeatPeriod();
      }
      /**
       * Stored as given, with no range check.
       */
      public Builder setHeartbeatPeriod(int value) {
        result.hasHeartbeatPeriod = true;
        result.heartbeatPeriod_ = value;
        return this;
      }
      public Builder clearHeartbeatPeriod() {
        result.hasHeartbeatPeriod = false;
        result.heartbeatPeriod_ = 0;
        return this;
      }
    }
    
    static {
      com.solnofen.torrid.pb.BankLink.getDescriptor();
    }
  }
  
  /**
   * Message pairing a required Instrument with a required connected flag and an optional reason
   * string. Both required fields must be present, and the Instrument must itself be complete.
   */
  public static final class ConnectNotify extends
      com.google.protobuf.GeneratedMessage {
    // Use ConnectNotify.newBuilder() to construct.
    private ConnectNotify() {}
    
    private static final ConnectNotify defaultInstance = new ConnectNotify();
    public static ConnectNotify getDefaultInstance() {
      return defaultInstance;
    }
    
    public ConnectNotify getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return internal_static_torrid_pb_BankLink_ConnectNotify_descriptor;
    }
    
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_torrid_pb_BankLink_ConnectNotify_fieldAccessorTable;
    }
    
    // required .torrid.pb.BankLink.Instrument instrument = 1;
    public static final int INSTRUMENT_FIELD_NUMBER = 1;
    private boolean hasInstrument;
    private Instrument instrument_ = Instrument.getDefaultInstance();
    public boolean hasInstrument() { return hasInstrument; }
    public Instrument getInstrument() { return instrument_; }
    
    // required bool connected = 2;
    public static final int CONNECTED_FIELD_NUMBER = 2;
    private boolean hasConnected;
    /**
     * false both when unset and when explicitly set to false; only hasConnected() tells the two
     * apart, and isInitialized needs the flag.
     */
    private boolean connected_ = false;
    public boolean hasConnected() { return hasConnected; }
    public boolean getConnected() { return connected_; }
    
    // optional string reason = 3;
    public static final int REASON_FIELD_NUMBER = 3;
    private boolean hasReason;
    private String reason_ = "";
    public boolean hasReason() { return hasReason; }
    public String getReason() { return reason_; }
    
    /**
     * Presence of both required fields is tested before the nested Instrument's own check; an
     * Instrument lacking contract_name, for example, makes this false too.
     */
    public final boolean isInitialized() {
      if (!hasInstrument) return false;
      if (!hasConnected) return false;
      if (!getInstrument().isInitialized()) return false;
      return true;
    }
    
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (hasInstrument()) {
        output.writeMessage(1, getInstrument());
      }
      if (hasConnected()) {
        // A bool is a one-byte varint, so this field always costs 2 bytes: tag 16 plus 0 or 1.
        output.writeBool(2, getConnected());
      }
      if (hasReason()) {
        output.writeString(3, getReason());
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (hasInstrument()) {
        size += CodedOutputStream
          .computeMessageSize(1, getInstrument());
      }
      if (hasConnected()) {
        size += CodedOutputStream
          .computeBoolSize(2, getConnected());
      }
      if (hasReason()) {
        size += CodedOutputStream
          .computeStringSize(3, getReason());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    public static ConnectNotify parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static ConnectNotify parseFrom(
        ByteString data,
        ExtensionRegistry extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static ConnectNotify parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static ConnectNotify parseFrom(
        byte[] data,
        ExtensionRegistry extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static ConnectNotify parseFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static ConnectNotify parseFrom(
        InputStream input,
        ExtensionRegistry extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static ConnectNotify parseDelimitedFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeDelimitedFrom(input).buildParsed();
    }
    public static ConnectNotify parseDelimitedFrom(
        InputStream input,
        ExtensionRegistry extensionRegistry)
        throws IOException {
      return newBuilder().mergeDelimitedFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static ConnectNotify parseFrom(
        CodedInputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static ConnectNotify parseFrom(
        CodedInputStream input,
        ExtensionRegistry extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return new Builder(); }
    public static Builder newBuilder(ConnectNotify prototype) {
      return new Builder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Builder for ConnectNotify, following the same handoff rules; its one message field,
     * instrument, is merged rather than replaced when parsed twice.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      // Construct using com.solnofen.torrid.pb.BankLink.ConnectNotify.newBuilder()
      private Builder() {}
      
      ConnectNotify result = new ConnectNotify();
      
      protected ConnectNotify internalGetResult() {
        return result;
      }
      
      public Builder clear() {
        result = new ConnectNotify();
        return this;
      }
      
      public Builder clone() {
        return new Builder().mergeFrom(result);
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return ConnectNotify.getDescriptor();
      }
      
      public ConnectNotify getDefaultInstanceForType() {
        return ConnectNotify.getDefaultInstance();
      }
      
      public ConnectNotify build() {
        if (result != null && !isInitialized()) {
          throw new UninitializedMessageException(result);
        }
        return buildPartial();
      }
      
      private ConnectNotify buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw new UninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }
      
      public ConnectNotify buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        ConnectNotify returnMe = result;
        result = null;
        return returnMe;
      }
      
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof ConnectNotify) {
          return mergeFrom((ConnectNotify)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * instrument is merged field by field; connected and reason are overwritten when set in
       * other.
       */
      public Builder mergeFrom(ConnectNotify other) {
        if (other == ConnectNotify.getDefaultInstance()) return this;
        if (other.hasInstrument()) {
          mergeInstrument(other.getInstrument());
        }
        if (other.hasConnected()) {
          setConnected(other.getConnected());
        }
        if (other.hasReason()) {
          setReason(other.getReason());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public Builder mergeFrom(
          CodedInputStream input)
          throws IOException {
        return mergeFrom(input, ExtensionRegistry.getEmptyRegistry());
      }
      
      /**
       * Same tag loop as the other builders, recognising tags 10, 16 and 26.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistry extensionRegistry)
          throws java.io.IOException {
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            // Tag 10 is field 1 (instrument); repeated occurrences merge into one Instrument.
            case 10: {
              Instrument.Builder subBuilder = Instrument.newBuilder();
              if (hasInstrument()) {
                subBuilder.mergeFrom(getInstrument());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setInstrument(subBuilder.buildPartial());
              break;
            }
            // Tag 16 is field 2 with wire type 0; readBool treats any nonzero varint as true.
            case 16: {
              setConnected(input.readBool());
              break;
            }
            // Tag 26 is field 3 with wire type 2: 3 << 3 | 2 = 26.
            case 26: {
              setReason(input.readString());
              break;
            }
          }
        }
      }
      
      
      // required .torrid.pb.BankLink.Instrument instrument = 1;
      public boolean hasInstrument() {
        return result.hasInstrument();
      }
      public Instrument getInstrument() {
        return result.getInstrument();
      }
      public Builder setInstrument(Instrument value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasInstrument = true;
        result.instrument_ = value;
        return this;
      }
      /**
       * Builds the given Instrument builder, so a missing required field throws here.
       */
      public Builder setInstrument(Instrument.Builder builderForValue) {
        result.hasInstrument = true;
        result.instrument_ = builderForValue.build();
        return this;
      }
      /**
       * Stores value directly when no non-default instrument is held. Otherwise
       * Instrument.mergeFrom copies each field set in value over the held one, so a held
       * exchange_name survives while value's contract_name replaces the held contract_name.
       */
      public Builder mergeInstrument(Instrument value) {
        if (result.hasInstrument() &&
            result.instrument_ != Instrument.getDefaultInstance()) {
          result.instrument_ =
            Instrument.newBuilder(result.instrument_).mergeFrom(value).buildPartial();
        } else {
          result.instrument_ = value;
        }
        result.hasInstrument = true;
        return this;
      }
      public Builder clearInstrument() {
        result.hasInstrument = false;
        result.instrument_ = Instrument.getDefaultInstance();
        return this;
      }
      
      // required bool connected = 2;
      public boolean hasConnected() {
        return result.hasConnected();
      }
      public boolean getConnected() {
        return result.getConnected();
      }
      /**
       * A primitive has no null case; setting false still marks the field present and satisfies
       * isInitialized.
       */
      public Builder setConnected(boolean value) {
        result.hasConnected = true;
        result.connected_ = value;
        return this;
      }
      public Builder clearConnected() {
        result.hasConnected = false;
        result.connected_ = false;
        return this;
      }
      
      // optional string reason = 3;
      public boolean hasReason() {
        return result.hasReason();
      }
      public String getReason() {
        return result.getReason();
      }
      /**
       * Null is refused; any other string marks reason as present.
       */
      public Builder setReason(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasReason = true;
        result.reason_ = value;
        return this;
      }
      public Builder clearReason() {
        result.hasReason = false;
        result.reason_ = getDefaultInstance().getReason();
        return this;
      }
    }
    
    static {
      com.solnofen.torrid.pb.BankLink.getDescriptor();
    }
  }
  
  /**
   * Message with four required fields (instrument_name, contract_type, contract_name,
   * contract_expiry) and three optional strings numbered 10 to 12. These required fields are what
   * make ConnectNotify, ConnectResponse and BankLinkMessage fail isInitialized when one of their
   * Instruments is incomplete.
   */
  public static final class Instrument extends
      com.google.protobuf.GeneratedMessage {
    // Use Instrument.newBuilder() to construct.
    private Instrument() {}
    
    private static final Instrument defaultInstance = new Instrument();
    public static Instrument getDefaultInstance() {
      return defaultInstance;
    }
    
    public Instrument getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return internal_static_torrid_pb_BankLink_Instrument_descriptor;
    }
    
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_torrid_pb_BankLink_Instrument_fieldAccessorTable;
    }
    
    // required string instrument_name = 1;
    public static final int INSTRUMENT_NAME_FIELD_NUMBER = 1;
    private boolean hasInstrumentName;
    private String instrumentName_ = "";
    public boolean hasInstrumentName() { return hasInstrumentName; }
    public String getInstrumentName() { return instrumentName_; }
    
    // required .torrid.pb.Common.ContractType contract_type = 2;
    public static final int CONTRACT_TYPE_FIELD_NUMBER = 2;
    private boolean hasContractType;
    /**
     * When unset, contract_type reads as SPOT from TorridCommon.ContractType, with
     * hasContractType() false.
     */
    private com.solnofen.torrid.pb.TorridCommon.ContractType contractType_ = com.solnofen.torrid.pb.TorridCommon.ContractType.SPOT;
    public boolean hasContractType() { return hasContractType; }
    public com.solnofen.torrid.pb.TorridCommon.ContractType getContractType() { return contractType_; }
    
    // required string contract_name = 3;
    public static final int CONTRACT_NAME_FIELD_NUMBER = 3;
    private boolean hasContractName;
    private String contractName_ = "";
    public boolean hasContractName() { return hasContractName; }
    public String getContractName() { return contractName_; }
    
    // required fixed32 contract_expiry = 4;
    public static final int CONTRACT_EXPIRY_FIELD_NUMBER = 4;
    private boolean hasContractExpiry;
    /**
     * A fixed32 held in a Java int: wire values above 2147483647 show up negative here, and the
     * code attaches no unit or meaning to the number.
     */
    private int contractExpiry_ = 0;
    public boolean hasContractExpiry() { return hasContractExpiry; }
    public int getContractExpiry() { return contractExpiry_; }
    
    // optional string bands_config = 10;
    public static final int BANDS_CONFIG_FIELD_NUMBER = 10;
    /**
     * Field numbers jump from 4 to 10; the tags below follow from the numbers, for example 10 << 3
     * | 2 = 82.
     */
    private boolean hasBandsConfig;
    private String bandsConfig_ = "";
    public boolean hasBandsConfig() { return hasBandsConfig; }
    public String getBandsConfig() { return bandsConfig_; }
    
    // optional string exchange_name = 11;
    public static final int EXCHANGE_NAME_FIELD_NUMBER = 11;
    private boolean hasExchangeName;
    private String exchangeName_ = "";
    public boolean hasExchangeName() { return hasExchangeName; }
    public String getExchangeName() { return exchangeName_; }
    
    // optional string exchange_symbol = 12;
    public static final int EXCHANGE_SYMBOL_FIELD_NUMBER = 12;
    private boolean hasExchangeSymbol;
    private String exchangeSymbol_ = "";
    public boolean hasExchangeSymbol() { return hasExchangeSymbol; }
    public String getExchangeSymbol() { return exchangeSymbol_; }
    
    /**
     * All four required fields must be flagged present. Their values are not checked, so a
     * contract_expiry of 0 or a name with no characters passes.
     */
    public final boolean isInitialized() {
      if (!hasInstrumentName) return false;
      if (!hasContractType) return false;
      if (!hasContractName) return false;
      if (!hasContractExpiry) return false;
      return true;
    }
    
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (hasInstrumentName()) {
        output.writeString(1, getInstrumentName());
      }
      if (hasContractType()) {
        // Writes the ContractType's wire number, taken from getNumber().
        output.writeEnum(2, getContractType().getNumber());
      }
      if (hasContractName()) {
        output.writeString(3, getContractName());
      }
      if (hasContractExpiry()) {
        // A fixed32 is written as exactly four little-endian bytes whatever the value, unlike the
        // varint fields elsewhere in these types.
        output.writeFixed32(4, getContractExpiry());
      }
      if (hasBandsConfig()) {
        output.writeString(10, getBandsConfig());
      }
      if (hasExchangeName()) {
        output.writeString(11, getExchangeName());
      }
      if (hasExchangeSymbol()) {
        output.writeString(12, getExchangeSymbol());
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (hasInstrumentName()) {
        size += CodedOutputStream
          .computeStringSize(1, getInstrumentName());
      }
      if (hasContractType()) {
        size += CodedOutputStream
          .computeEnumSize(2, getContractType().getNumber());
      }
      if (hasContractName()) {
        size += CodedOutputStream
          .computeStringSize(3, getContractName());
      }
      if (hasContractExpiry()) {
        // Always 1 tag byte plus 4 bytes, so 5 bytes whenever the field is present.
        size += CodedOutputStream
          .computeFixed32Size(4, getContractExpiry());
      }
      if (hasBandsConfig()) {
        // Field 10's tag, 82, still fits in one byte, as does the tag of any field numbered up to
        // 15.
        size += CodedOutputStream
          .computeStringSize(10, getBandsConfig());
      }
      if (hasExchangeName()) {
        size += CodedOutputStream
          .computeStringSize(11, getExchangeName());
      }
      if (hasExchangeSymbol()) {
        size += CodedOutputStream
          .computeStringSize(12, getExchangeSymbol());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    public static Instrument parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static Instrument parseFrom(
        ByteString data,
        ExtensionRegistry extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static Instrument parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static Instrument parseFrom(
        byte[] data,
        ExtensionRegistry extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static Instrument parseFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static Instrument parseFrom(
        InputStream input,
        ExtensionRegistry extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static Instrument parseDelimitedFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeDelimitedFrom(input).buildParsed();
    }
    public static Instrument parseDelimitedFrom(
        InputStream input,
        ExtensionRegistry extensionRegistry)
        throws IOException {
      return newBuilder().mergeDelimitedFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static Instrument parseFrom(
        CodedInputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static Instrument parseFrom(
        CodedInputStream input,
        ExtensionRegistry extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return new Builder(); }
    public static Builder newBuilder(Instrument prototype) {
      return new Builder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Builder for Instrument, holding only scalar, string and enum fields, so buildPartial does
     * nothing beyond the handoff.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      // Construct using com.solnofen.torrid.pb.BankLink.Instrument.newBuilder()
      private Builder() {}
      
      Instrument result = new Instrument();
      
      protected Instrument internalGetResult() {
        return result;
      }
      
      public Builder clear() {
        result = new Instrument();
        return this;
      }
      
      public Builder clone() {
        return new Builder().mergeFrom(result);
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return Instrument.getDescriptor();
      }
      
      public Instrument getDefaultInstanceForType() {
        return Instrument.getDefaultInstance();
      }
      
      public Instrument build() {
        if (result != null && !isInitialized()) {
          throw new UninitializedMessageException(result);
        }
        return buildPartial();
      }
      
      private Instrument buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw new UninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }
      
      public Instrument buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        Instrument returnMe = result;
        result = null;
        return returnMe;
      }
      
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof Instrument) {
          return mergeFrom((Instrument)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Each of the seven fields is copied when set in other, replacing any held value; there are
       * no nested messages to merge.
       */
      public Builder mergeFrom(Instrument other) {
        if (other == Instrument.getDefaultInstance()) return this;
        if (other.hasInstrumentName()) {
          setInstrumentName(other.getInstrumentName());
        }
        if (other.hasContractType()) {
          setContractType(other.getContractType());
        }
        if (other.hasContractName()) {
          setContractName(other.getContractName());
        }
        if (other.hasContractExpiry()) {
          setContractExpiry(other.getContractExpiry());
        }
        if (other.hasBandsConfig()) {
          setBandsConfig(other.getBandsConfig());
        }
        if (other.hasExchangeName()) {
          setExchangeName(other.getExchangeName());
        }
        if (other.hasExchangeSymbol()) {
          setExchangeSymbol(other.getExchangeSymbol());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public Builder mergeFrom(
          CodedInputStream input)
          throws IOException {
        return mergeFrom(input, ExtensionRegistry.getEmptyRegistry());
      }
      
      /**
       * Same tag loop as the other builders; tags 10, 16, 26, 37, 82, 90 and 98 are recognised,
       * and all others go to the unknown fields.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistry extensionRegistry)
          throws java.io.IOException {
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            case 10: {
              setInstrumentName(input.readString());
              break;
            }
            // Tag 16 is field 2 with wire type 0. A number with no ContractType constant goes to
            // the unknown fields under field 2 and leaves hasContractType false. Parsing such
            // bytes then fails in buildParsed, unless another occurrence sets a known value, while
            // writeTo would still carry the raw number.
            case 16: {
              int rawValue = input.readEnum();
              com.solnofen.torrid.pb.TorridCommon.ContractType value = com.solnofen.torrid.pb.TorridCommon.ContractType.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(2, rawValue);
              } else {
                setContractType(value);
              }
              break;
            }
            case 26: {
              setContractName(input.readString());
              break;
            }
            // Tag 37 is field 4 with wire type 5, fixed 32-bit: 4 << 3 | 5 = 37.
            case 37: {
              setContractExpiry(input.readFixed32());
              break;
            }
            // Tags 82, 90 and 98 are fields 10, 11 and 12, each with wire type 2.
            case 82: {
              setBandsConfig(input.readString());
              break;
            }
            case 90: {
              setExchangeName(input.readString());
              break;
            }
            case 98: {
              setExchangeSymbol(input.readString());
              break;
            }
          }
        }
      }
      
      
      // required string instrument_name = 1;
      public boolean hasInstrumentName() {
        return result.hasInstrumentName();
      }
      public String getInstrumentName() {
        return result.getInstrumentName();
      }
      public Builder setInstrumentName(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasInstrumentName = true;
        result.instrumentName_ = value;
        return this;
      }
      public Builder clearInstrumentName() {
        result.hasInstrumentName = false;
        result.instrumentName_ = getDefaultInstance().getInstrumentName();
        return this;
      }
      
      // required .torrid.pb.Common.ContractType contract_type = 2;
      public boolean hasContractType() {
        return result.hasContractType();
      }
      public com.solnofen.torrid.pb.TorridCommon.ContractType getContractType() {
        return result.getContractType();
      }
      /**
       * Null is refused; clearContractType is the way to unset the field.
       */
      public Builder setContractType(com.solnofen.torrid.pb.TorridCommon.ContractType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasContractType = true;
        result.contractType_ = value;
        return this;
      }
      /**
       * Back to SPOT with the flag cleared, matching a fresh Instrument.
       */
      public Builder clearContractType() {
        result.hasContractType = false;
        result.contractType_ = com.solnofen.torrid.pb.TorridCommon.ContractType.SPOT;
        return this;
      }
      
      // required string contract_name = 3;
      public boolean hasContractName() {
        return result.hasContractName();
      }
      public String getContractName() {
        return result.getContractName();
      }
      public Builder setContractName(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasContractName = true;
        result.contractName_ = value;
        return this;
      }
      public Builder clearContractName() {
        result.hasContractName = false;
        result.contractName_ = getDefaultInstance().getContractName();
        return this;
      }
      
      // required fixed32 contract_expiry = 4;
      public boolean hasContractExpiry() {
        return result.hasContractExpiry();
      }
      public int getContractExpiry() {
        return result.getContractExpiry();
      }
      /**
       * Any int is accepted; it is written as four raw bytes.
       */
      public Builder setContractExpiry(int value) {
        result.hasContractExpiry = true;
        result.contractExpiry_ = value;
        return this;
      }
      public Builder clearContractExpiry() {
        result.hasContractExpiry = false;
        result.contractExpiry_ = 0;
        return this;
      }
      
      // optional string bands_config = 10;
      public boolean hasBandsConfig() {
        return result.hasBandsConfig();
      }
      public String getBandsConfig() {
        return result.getBandsConfig();
      }
      public Builder setBandsConfig(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasBandsConfig = true;
        result.bandsConfig_ = value;
        return this;
      }
      public Builder clearBandsConfig() {
        result.hasBandsConfig = false;
        result.bandsConfig_ = getDefaultInstance().getBandsConfig();
        return this;
      }
      
      // optional string exchange_name = 11;
      public boolean hasExchangeName() {
        return result.hasExchangeName();
      }
      public String getExchangeName() {
        return result.getExchangeName();
      }
      public Builder setExchangeName(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasExchangeName = true;
        result.exchangeName_ = value;
        return this;
      }
      public Builder clearExchangeName() {
        result.hasExchangeName = false;
        result.exchangeName_ = getDefaultInstance().getExchangeName();
        return this;
      }
      
      // optional string exchange_symbol = 12;
      public boolean hasExchangeSymbol() {
        return result.hasExchangeSymbol();
      }
      public String getExchangeSymbol() {
        return result.getExchangeSymbol();
      }
      public Builder setExchangeSymbol(String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasExchangeSymbol = true;
        result.exchangeSymbol_ = value;
        return this;
      }
      public Builder clearExchangeSymbol() {
        result.hasExchangeSymbol = false;
        result.exchangeSymbol_ = getDefaultInstance().getExchangeSymbol();
        return this;
      }
    }
    
    static {
      com.solnofen.torrid.pb.BankLink.getDescriptor();
    }
  }
  
  /**
   * Message with a single required TorridCommon.Timestamp, heartbeat_time. It is complete only
   * when that field is set and the Timestamp is itself complete.
   */
  public static final class BankLinkHeartbeat extends
      com.google.protobuf.GeneratedMessage {
    // Use BankLinkHeartbeat.newBuilder() to construct.
    private BankLinkHeartbeat() {}
    
    private static final BankLinkHeartbeat defaultInstance = new BankLinkHeartbeat();
    public static BankLinkHeartbeat getDefaultInstance() {
      return defaultInstance;
    }
    
    public BankLinkHeartbeat getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return internal_static_torrid_pb_BankLink_BankLinkHeartbeat_descriptor;
    }
    
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_torrid_pb_BankLink_BankLinkHeartbeat_fieldAccessorTable;
    }
    
    // required .torrid.pb.Common.Timestamp heartbeat_time = 1;
    public static final int HEARTBEAT_TIME_FIELD_NUMBER = 1;
    private boolean hasHeartbeatTime;
    /**
     * Starts as the Timestamp default instance rather than null, with the flag false.
     */
    private com.solnofen.torrid.pb.TorridCommon.Timestamp heartbeatTime_ = com.solnofen.torrid.pb.TorridCommon.Timestamp.getDefaultInstance();
    public boolean hasHeartbeatTime() { return hasHeartbeatTime; }
    public com.solnofen.torrid.pb.TorridCommon.Timestamp getHeartbeatTime() { return heartbeatTime_; }
    
    public final boolean isInitialized() {
      if (!hasHeartbeatTime) return false;
      if (!getHeartbeatTime().isInitialized()) return false;
      return true;
    }
    
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (hasHeartbeatTime()) {
        output.writeMessage(1, getHeartbeatTime());
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (hasHeartbeatTime()) {
        size += CodedOutputStream
          .computeMessageSize(1, getHeartbeatTime());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    public static BankLinkHeartbeat parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static BankLinkHeartbeat parseFrom(
        ByteString data,
        ExtensionRegistry extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static BankLinkHeartbeat parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static BankLinkHeartbeat parseFrom(
        byte[] data,
        ExtensionRegistry extensionRegistry)
        throws InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static BankLinkHeartbeat parseFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static BankLinkHeartbeat parseFrom(
        InputStream input,
        ExtensionRegistry extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static BankLinkHeartbeat parseDelimitedFrom(InputStream input)
        throws IOException {
      return newBuilder().mergeDelimitedFrom(input).buildParsed();
    }
    public static BankLinkHeartbeat parseDelimitedFrom(
        InputStream input,
        ExtensionRegistry extensionRegistry)
        throws IOException {
      return newBuilder().mergeDelimitedFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static BankLinkHeartbeat parseFrom(
        CodedInputStream input)
        throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static BankLinkHeartbeat parseFrom(
        CodedInputStream input,
        ExtensionRegistry extensionRegistry)
        throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return new Builder(); }
    public static Builder newBuilder(BankLinkHeartbeat prototype) {
      return new Builder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Builder for BankLinkHeartbeat, following the same handoff and clear rules as the other
     * builders.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      // Construct using com.solnofen.torrid.pb.BankLink.BankLinkHeartbeat.newBuilder()
      private Builder() {}
      
      BankLinkHeartbeat result = new BankLinkHeartbeat();
      
      protected BankLinkHeartbeat internalGetResult() {
        return result;
      }
      
      public Builder clear() {
        result = new BankLinkHeartbeat();
        return this;
      }
      
      public Builder clone() {
        return new Builder().mergeFrom(result);
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return BankLinkHeartbeat.getDescriptor();
      }
      
      public BankLinkHeartbeat getDefaultInstanceForType() {
        return BankLinkHeartbeat.getDefaultInstance();
      }
      
      public BankLinkHeartbeat build() {
        if (result != null && !isInitialized()) {
          throw new UninitializedMessageException(result);
        }
        return buildPartial();
      }
      
      private BankLinkHeartbeat buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw new UninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }
      
      public BankLinkHeartbeat buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        BankLinkHeartbeat returnMe = result;
        result = null;
        return returnMe;
      }
      
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof BankLinkHeartbeat) {
          return mergeFrom((BankLinkHeartbeat)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      public Builder mergeFrom(BankLinkHeartbeat other) {
        if (other == BankLinkHeartbeat.getDefaultInstance()) return this;
        if (other.hasHeartbeatTime()) {
          mergeHeartbeatTime(other.getHeartbeatTime());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public Builder mergeFrom(
          CodedInputStream input)
          throws IOException {
        return mergeFrom(input, ExtensionRegistry.getEmptyRegistry());
      }
      
      /**
       * Same tag loop as the other builders, with only tag 10 recognised.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistry extensionRegistry)
          throws java.io.IOException {
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            // Tag 10 is field 1; a repeated heartbeat_time record merges into the one read before
            // it.
            case 10: {
              com.solnofen.torrid.pb.TorridCommon.Timestamp.Builder subBuilder = com.solnofen.torrid.pb.TorridCommon.Timestamp.newBuilder();
              if (hasHeartbeatTime()) {
                subBuilder.mergeFrom(getHeartbeatTime());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setHeartbeatTime(subBuilder.buildPartial());
              break;
            }
          }
        }
      }
      
      
      // required .torrid.pb.Common.Timestamp heartbeat_time = 1;
      public boolean hasHeartbeatTime() {
        return result.hasHeartbeatTime();
      }
      public com.solnofen.torrid.pb.TorridCommon.Timestamp getHeartbeatTime() {
        return result.getHeartbeatTime();
      }
      public Builder setHeartbeatTime(com.solnofen.torrid.pb.TorridCommon.Timestamp value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasHeartbeatTime = true;
        result.heartbeatTime_ = value;
        return this;
      }
      /**
       * Builds the Timestamp builder first, so that type's required-field check applies here.
       */
      public Builder setHeartbeatTime(com.solnofen.torrid.pb.TorridCommon.Timestamp.Builder builderForValue) {
        result.hasHeartbeatTime = true;
        result.heartbeatTime_ = builderForValue.build();
        return this;
      }
      /**
       * Same rule as the other merge methods: store directly when nothing non-default is held,
       * otherwise merge value's set fields over the held Timestamp.
       */
      public Builder mergeHeartbeatTime(com.solnofen.torrid.pb.TorridCommon.Timestamp value) {
        if (result.hasHeartbeatTime() &&
            result.heartbeatTime_ != com.solnofen.torrid.pb.TorridCommon.Timestamp.getDefaultInstance()) {
          result.heartbeatTime_ =
            com.solnofen.torrid.pb.TorridCommon.Timestamp.newBuilder(result.heartbeatTime_).mergeFrom(value).buildPartial();
        } else {
          result.heartbeatTime_ = value;
        }
        result.hasHeartbeatTime = true;
        return this;
      }
      /**
       * Clears the flag and restores the Timestamp default instance, so isInitialized fails until
       * a time is set again.
       */
      public Builder clearHeartbeatTime() {
        result.hasHeartbeatTime = false;
        result.heartbeatTime_ = com.solnofen.torrid.pb.TorridCommon.Timestamp.getDefaultInstance();
        return this;
      }
    }
    
    static {
      com.solnofen.torrid.pb.BankLink.getDescriptor();
    }
  }
  
  /**
   * Descriptor and accessor-table fields for each message type. All stay null until the assigner
   * below runs during this class's static initialization, which the static block in each nested
   * class triggers.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_torrid_pb_BankLink_BankLinkMessage_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_torrid_pb_BankLink_BankLinkMessage_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_torrid_pb_BankLink_ConnectRequest_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_torrid_pb_BankLink_ConnectRequest_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_torrid_pb_BankLink_ConnectResponse_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_torrid_pb_BankLink_ConnectResponse_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_torrid_pb_BankLink_ConnectResponse_Status_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_torrid_pb_BankLink_ConnectResponse_Status_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_torrid_pb_BankLink_ConnectNotify_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_torrid_pb_BankLink_ConnectNotify_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_torrid_pb_BankLink_Instrument_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_torrid_pb_BankLink_Instrument_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_torrid_pb_BankLink_BankLinkHeartbeat_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_torrid_pb_BankLink_BankLinkHeartbeat_fieldAccessorTable;
  
  /**
   * File-level descriptor; it is non-null only after the static initializer below has completed.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor data for this file, written as an escaped string literal. The library
    // parses it; this code never reads it directly. It must stay consistent with the classes
    // above, since field numbers, types and declaration order in it are what the assigner's
    // indexes and name arrays refer to.
    java.lang.String descriptorData =
      "\n\016BankLink.proto\022\022torrid.pb.BankLink\032\022Tor" +
      "ridCommon.proto\"\246\003\n\017BankLinkMessage\022;\n\017c" +
      "onnect_request\030\001 \001(\0132\".torrid.pb.BankLin" +
      "k.ConnectRequest\022=\n\020connect_response\030\002 \001" +
      "(\0132#.torrid.pb.BankLink.ConnectResponse\022" +
      "7\n\017add_instruments\030\003 \003(\0132\036.torrid.pb.Ban" +
      "kLink.Instrument\022:\n\022remove_instruments\030\004" +
      " \003(\0132\036.torrid.pb.BankLink.Instrument\0229\n\016" +
      "connect_notify\030\005 \003(\0132!.torrid.pb.BankLink" +
      ".ConnectNotify\022-\n\tbank_tick\030\006 \003(\0132\032.torr" +
      "id.pb.Common.BankTick\0228\n\theartbeat\030\007 \001(\013" +
      "2%.torrid.pb.BankLink.BankLinkHeartbeat\"2" +
      "\n\016ConnectRequest\022\014\n\004bank\030\001 \002(\t\022\022\n\007host_" +
      "id\030\002 \001(\r:\0011\"\364\002\n\017ConnectResponse\022:\n\006statu" +
      "s\030\001 \002(\0132*.torrid.pb.BankLink.ConnectResp" +
      "onse.Status\022\017\n\007bank_id\030\002 \001(\r\0223\n\013instrume" +
      "nts\030\003 \003(\0132\036.torrid.pb.BankLink.Instrumen" +
      "t\022\030\n\020heartbeat_period\030\004 \001(\r\032\304\001\n\006Status\022=" +
      "\n\004code\030\001 \002(\0162/.torrid.pb.BankLink.Connec" +
      "tResponse.Status.Code\022\017\n\007message\030\002 \001(\t\"j" +
      "\n\004Code\022\013\n\007SUCCESS\020\000\022\022\n\016FAIL_CONF_BANK\020\001\022" +
      "\025\n\021FAIL_CONF_HOST_ID\020\002\022\020\n\014FAIL_CONF_IP\020\003" +
      "\022\030\n\024FAIL_TORRID_INTERNAL\020\004\"f\n\rConnectNot" +
      "ify\0222\n\ninstrument\030\001 \002(\0132\036.torrid.pb.Bank" +
      "Link.Instrument\022\021\n\tconnected\030\002 \002(\010\022\016\n\006re" +
      "ason\030\003 \001(\t\"\322\001\n\nInstrument\022\027\n\017instrument_" +
      "name\030\001 \002(\t\0225\n\rcontract_type\030\002 \002(\0162\036.torr" +
      "id.pb.Common.ContractType\022\025\n\rcontract_na" +
      "me\030\003 \002(\t\022\027\n\017contract_expiry\030\004 \002(\007\022\024\n\014ban" +
      "ds_config\030\n \001(\t\022\025\n\rexchange_name\030\013 \001(\t\022\027" +
      "\n\017exchange_symbol\030\014 \001(\t\"H\n\021BankLinkHeart" +
      "beat\0223\n\016heartbeat_time\030\001 \002(\0132\033.torrid.pb" +
      ".Common.TimestampB\032\n\026com.solnofen.torrid.pb" +
      "H\001";
    // Callback the library invokes once the file descriptor is built; it fills the static fields
    // in message-declaration order.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          // Set first, so that the getDescriptor() calls just below return this root.
          descriptor = root;
          // Message types are taken by position, from 0 for BankLinkMessage to 5 for
          // BankLinkHeartbeat, so the order of messages in the descriptor data must match.
          internal_static_torrid_pb_BankLink_BankLinkMessage_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // Each name is the camel-case field name the library uses to find accessor methods
          // reflectively (get, has, set and so on), one per field in field order. Renaming an
          // accessor above without updating its entry here breaks reflective access such as
          // getField.
          internal_static_torrid_pb_BankLink_BankLinkMessage_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_torrid_pb_BankLink_BankLinkMessage_descriptor,
              new java.lang.String[] {
                "ConnectRequest",
                "ConnectResponse",
                "AddInstruments",
                "RemoveInstruments",
                "ConnectNotify",
                "BankTick",
                "Heartbeat",
              },
              com.solnofen.torrid.pb.BankLink.BankLinkMessage.class,
              com.solnofen.torrid.pb.BankLink.BankLinkMessage.Builder.class);
          internal_static_torrid_pb_BankLink_ConnectRequest_descriptor =
            getDescriptor().getMessageTypes().get(1);
          internal_static_torrid_pb_BankLink_ConnectRequest_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_torrid_pb_BankLink_ConnectRequest_descriptor,
              new java.lang.String[] {
                "Bank",
                "HostId",
              },
              com.solnofen.torrid.pb.BankLink.ConnectRequest.class,
              com.solnofen.torrid.pb.BankLink.ConnectRequest.Builder.class);
          internal_static_torrid_pb_BankLink_ConnectResponse_descriptor =
            getDescriptor().getMessageTypes().get(2);
          internal_static_torrid_pb_BankLink_ConnectResponse_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_torrid_pb_BankLink_ConnectResponse_descriptor,
              new java.lang.String[] {
                "Status",
                "BankId",
                "Instruments",
                "HeartbeatPeriod",
              },
              com.solnofen.torrid.pb.BankLink.ConnectResponse.class,
              com.solnofen.torrid.pb.BankLink.ConnectResponse.Builder.class);
          // Status is nested, so it is taken from ConnectResponse's nested types at position 0
          // rather than from the file's top-level list.
          internal_static_torrid_pb_BankLink_ConnectResponse_Status_descriptor =
            internal_static_torrid_pb_BankLink_ConnectResponse_descriptor.getNestedTypes().get(0);
          internal_static_torrid_pb_BankLink_ConnectResponse_Status_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_torrid_pb_BankLink_ConnectResponse_Status_descriptor,
              new java.lang.String[] {
                "Code",
                "Message",
              },
              com.solnofen.torrid.pb.BankLink.ConnectResponse.Status.class,
              com.solnofen.torrid.pb.BankLink.ConnectResponse.Status.Builder.class);
          internal_static_torrid_pb_BankLink_ConnectNotify_descriptor =
            getDescriptor().getMessageTypes().get(3);
          internal_static_torrid_pb_BankLink_ConnectNotify_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_torrid_pb_BankLink_ConnectNotify_descriptor,
              new java.lang.String[] {
                "Instrument",
                "Connected",
                "Reason",
              },
              com.solnofen.torrid.pb.BankLink.ConnectNotify.class,
              com.solnofen.torrid.pb.BankLink.ConnectNotify.Builder.class);
          internal_static_torrid_pb_BankLink_Instrument_descriptor =
            getDescriptor().getMessageTypes().get(4);
          internal_static_torrid_pb_BankLink_Instrument_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_torrid_pb_BankLink_Instrument_descriptor,
              new java.lang.String[] {
                "InstrumentName",
                "ContractType",
                "ContractName",
                "ContractExpiry",
                "BandsConfig",
                "ExchangeName",
                "ExchangeSymbol",
              },
              com.solnofen.torrid.pb.BankLink.Instrument.class,
              com.solnofen.torrid.pb.BankLink.Instrument.Builder.class);
          internal_static_torrid_pb_BankLink_BankLinkHeartbeat_descriptor =
            getDescriptor().getMessageTypes().get(5);
          internal_static_torrid_pb_BankLink_BankLinkHeartbeat_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_torrid_pb_BankLink_BankLinkHeartbeat_descriptor,
              new java.lang.String[] {
                "HeartbeatTime",
              },
              com.solnofen.torrid.pb.BankLink.BankLinkHeartbeat.class,
              com.solnofen.torrid.pb.BankLink.BankLinkHeartbeat.Builder.class);
          // Returning null means no extension registry is supplied for reparsing the descriptor
          // data.
          return null;
        }
      };
    // Builds the file descriptor from the data above and resolves referenced types against
    // TorridCommon's descriptor, which calling getDescriptor() on that class makes ready first.
    // Types such as BankTick, ContractType and Timestamp resolve only through that dependency.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.solnofen.torrid.pb.TorridCommon.getDescriptor(),
        }, assigner);
  }
}
