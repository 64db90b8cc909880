/*
 * Protocol buffer message classes for a tick stream exchange. TickStreamMessage is a wrapper that
 * can carry a configuration request, a configuration response, an acknowledgement of tick ids, a
 * heartbeat, or a TorridCommon tick. Each message class pairs a message object with a Builder that
 * writes straight into a private result, hands it over on build, and then refuses further builds.
 * Parsing always runs newBuilder, then mergeFrom on the input, then buildParsed, so a missing
 * required field surfaces as InvalidProtocolBufferException. The outer static initializer builds
 * the file descriptor and the per-message accessor tables that reflective library calls depend on.
 */
package com.solnofen.torrid.pb;

public final class TickStream {
  /**
   * The outer class is never instantiated; it only holds the nested message types and the static
   * descriptor state they share.
   */
  private TickStream() {}
  /**
   * The body is empty, so the registry passed in is left unchanged; no extension fields are
   * declared for these messages.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Wrapper whose five optional fields, numbered 1 to 5 on the wire, each hold one kind of stream
   * payload. Nothing in the shown code limits how many of them are set at once, so readers test
   * each one with its has-method. Instances come from Builder or from the parse methods. When the
   * same field appears twice in the input, the two nested payloads are merged rather than the
   * second replacing the first.
   */
  public static final class TickStreamMessage extends
      com.google.protobuf.GeneratedMessage {
    // Use TickStreamMessage.newBuilder() to construct.
    private TickStreamMessage() {}
    
    /**
     * Shared empty instance with every has-flag false. getDefaultInstance returns it for use as a
     * prototype, and Builder.mergeFrom compares against it by identity to skip a merge that would
     * change nothing.
     */
    private static final TickStreamMessage defaultInstance = new TickStreamMessage();
    public static TickStreamMessage getDefaultInstance() {
      return defaultInstance;
    }
    
    /**
     * Instance-level route to the same shared empty message, for code that holds only a message
     * object and not its class.
     */
    public TickStreamMessage getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Reads the descriptor slot that the outer class's static initializer fills in. The static
     * block at the end of this class makes sure that initializer has run by the time this class is
     * in use.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.solnofen.torrid.pb.TickStream.internal_static_torrid_pb_TickStream_TickStreamMessage_descriptor;
    }
    
    /**
     * The table links the field names listed in the outer initializer to this class's has/get
     * methods and the Builder's set/clear methods, so that the library can read and write fields
     * reflectively by descriptor.
     */
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.solnofen.torrid.pb.TickStream.internal_static_torrid_pb_TickStream_TickStreamMessage_fieldAccessorTable;
    }
    
    // optional .torrid.pb.TickStream.ConfigRequest config_request = 1;
    public static final int CONFIG_REQUEST_FIELD_NUMBER = 1;
    /**
     * Presence is tracked apart from the value. configRequest_ always holds a non-null message,
     * the default instance until a value is set, so this flag is the only way to tell an absent
     * field from one set to an empty request. The same pattern holds for the four fields below.
     */
    private boolean hasConfigRequest;
    private com.solnofen.torrid.pb.TickStream.ConfigRequest configRequest_ = com.solnofen.torrid.pb.TickStream.ConfigRequest.getDefaultInstance();
    public boolean hasConfigRequest() { return hasConfigRequest; }
    public com.solnofen.torrid.pb.TickStream.ConfigRequest getConfigRequest() { return configRequest_; }
    
    // optional .torrid.pb.TickStream.ConfigResponse config_response = 2;
    public static final int CONFIG_RESPONSE_FIELD_NUMBER = 2;
    private boolean hasConfigResponse;
    private com.solnofen.torrid.pb.TickStream.ConfigResponse configResponse_ = com.solnofen.torrid.pb.TickStream.ConfigResponse.getDefaultInstance();
    public boolean hasConfigResponse() { return hasConfigResponse; }
    public com.solnofen.torrid.pb.TickStream.ConfigResponse getConfigResponse() { return configResponse_; }
    
    // optional .torrid.pb.TickStream.TickAck ack = 3;
    public static final int ACK_FIELD_NUMBER = 3;
    private boolean hasAck;
    private com.solnofen.torrid.pb.TickStream.TickAck ack_ = com.solnofen.torrid.pb.TickStream.TickAck.getDefaultInstance();
    public boolean hasAck() { return hasAck; }
    public com.solnofen.torrid.pb.TickStream.TickAck getAck() { return ack_; }
    
    // optional .torrid.pb.TickStream.HeartBeat heartbeat = 4;
    public static final int HEARTBEAT_FIELD_NUMBER = 4;
    private boolean hasHeartbeat;
    private com.solnofen.torrid.pb.TickStream.HeartBeat heartbeat_ = com.solnofen.torrid.pb.TickStream.HeartBeat.getDefaultInstance();
    public boolean hasHeartbeat() { return hasHeartbeat; }
    public com.solnofen.torrid.pb.TickStream.HeartBeat getHeartbeat() { return heartbeat_; }
    
    // optional .torrid.pb.Common.Tick tick = 5;
    public static final int TICK_FIELD_NUMBER = 5;
    private boolean hasTick;
    private com.solnofen.torrid.pb.TorridCommon.Tick tick_ = com.solnofen.torrid.pb.TorridCommon.Tick.getDefaultInstance();
    public boolean hasTick() { return hasTick; }
    public com.solnofen.torrid.pb.TorridCommon.Tick getTick() { return tick_; }
    
    /**
     * A message counts as complete when every present nested message is itself complete. Absent
     * fields are skipped because their default instances are never written. Ack is not checked,
     * because TickAck.isInitialized returns true in every case. Example: a heartbeat set via
     * HeartBeat.newBuilder().buildPartial() without a timestamp makes this return false.
     */
    public final boolean isInitialized() {
      if (hasConfigRequest()) {
        if (!getConfigRequest().isInitialized()) return false;
      }
      if (hasConfigResponse()) {
        if (!getConfigResponse().isInitialized()) return false;
      }
      if (hasHeartbeat()) {
        if (!getHeartbeat().isInitialized()) return false;
      }
      if (hasTick()) {
        if (!getTick().isInitialized()) return false;
      }
      return true;
    }
    
    /**
     * Only fields whose has-flag is set are written, in ascending field number, each as a
     * length-delimited nested message. Unknown fields kept from parsing are written last, so they
     * survive a parse-and-rewrite round trip. The number of bytes written must match
     * getSerializedSize, because a message nested in another is prefixed with that size.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (hasConfigRequest()) {
        output.writeMessage(1, getConfigRequest());
      }
      if (hasConfigResponse()) {
        output.writeMessage(2, getConfigResponse());
      }
      if (hasAck()) {
        output.writeMessage(3, getAck());
      }
      if (hasHeartbeat()) {
        output.writeMessage(4, getHeartbeat());
      }
      if (hasTick()) {
        output.writeMessage(5, getTick());
      }
      getUnknownFields().writeTo(output);
    }
    
    /**
     * Cached result of getSerializedSize; -1 means not yet computed. Nothing in the shown code
     * resets it, so the first computed value is returned on every later call.
     */
    private int memoizedSerializedSize = -1;
    /**
     * For each present field, the size is the tag byte, plus the varint length prefix, plus the
     * nested message's own size. Example: an ack holding two tick ids is 18 bytes on its own (2 ×
     * (1 tag + 8 data)). computeMessageSize for field 3 then gives 1 + 1 + 18 = 20 bytes.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (hasConfigRequest()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getConfigRequest());
      }
      if (hasConfigResponse()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, getConfigResponse());
      }
      if (hasAck()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, getAck());
      }
      if (hasHeartbeat()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, getHeartbeat());
      }
      if (hasTick()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, getTick());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Each parse overload reads into a fresh Builder and finishes with buildParsed. A result whose
     * nested heartbeat, config request or config response lacks a required field is therefore
     * thrown as InvalidProtocolBufferException instead of being returned.
     */
    public static com.solnofen.torrid.pb.TickStream.TickStreamMessage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.TickStreamMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.TickStreamMessage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.TickStreamMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.TickStreamMessage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.TickStreamMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * The delimited forms first read a varint length and then read exactly that many bytes. This
     * lets several messages written back to back on one stream be read one at a time.
     */
    public static com.solnofen.torrid.pb.TickStream.TickStreamMessage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeDelimitedFrom(input).buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.TickStreamMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeDelimitedFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.TickStreamMessage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.TickStreamMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    /**
     * newBuilder starts from an empty message. newBuilder(prototype) copies a message by merging
     * it into a fresh builder. toBuilder uses this to give an editable copy while leaving this
     * instance as it is.
     */
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return new Builder(); }
    public static Builder newBuilder(com.solnofen.torrid.pb.TickStream.TickStreamMessage prototype) {
      return new Builder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * The Builder owns one mutable result message and, being nested in the message class, writes
     * its private fields directly. After build or buildPartial the reference is null, and any
     * accessor that dereferences it throws NullPointerException. A builder therefore yields one
     * message unless clear is called.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      /**
       * The message under construction. clear replaces it; it is set to null once handed out.
       */
      com.solnofen.torrid.pb.TickStream.TickStreamMessage result = new com.solnofen.torrid.pb.TickStream.TickStreamMessage();
      
      // Construct using com.solnofen.torrid.pb.TickStream.TickStreamMessage.newBuilder()
      private Builder() {}
      
      /**
       * Gives the inherited base-class methods called in this class, such as isInitialized and
       * getUnknownFields, access to the in-progress message.
       */
      protected com.solnofen.torrid.pb.TickStream.TickStreamMessage internalGetResult() {
        return result;
      }
      
      /**
       * Drops every field by swapping in a new empty message. Because it also replaces a null
       * reference, it makes a builder usable again after build.
       */
      public Builder clear() {
        result = new com.solnofen.torrid.pb.TickStream.TickStreamMessage();
        return this;
      }
      
      /**
       * Copies through mergeFrom, so the clone gets its own result object and later set or clear
       * calls on either builder don't reach the other. Nested messages are shared by reference.
       */
      public Builder clone() {
        return new Builder().mergeFrom(result);
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.solnofen.torrid.pb.TickStream.TickStreamMessage.getDescriptor();
      }
      
      public com.solnofen.torrid.pb.TickStream.TickStreamMessage getDefaultInstanceForType() {
        return com.solnofen.torrid.pb.TickStream.TickStreamMessage.getDefaultInstance();
      }
      
      /**
       * Checks required fields before handing the result over. The result != null test skips that
       * check on a builder that has already built, so the call falls through to buildPartial and
       * its IllegalStateException.
       */
      public com.solnofen.torrid.pb.TickStream.TickStreamMessage build() {
        if (result != null && !isInitialized()) {
          throw new com.google.protobuf.UninitializedMessageException(result);
        }
        return buildPartial();
      }
      
      /**
       * Called only by the parse methods. It runs the same check as build, but converts the
       * failure to InvalidProtocolBufferException, so callers catching parse errors also catch a
       * message that lacks required fields.
       */
      private com.solnofen.torrid.pb.TickStream.TickStreamMessage buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw new com.google.protobuf.UninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }
      
      /**
       * Hands over result without checking required fields, then nulls the builder's reference so
       * the returned message can't be changed through this builder. A second call throws
       * IllegalStateException.
       */
      public com.solnofen.torrid.pb.TickStream.TickStreamMessage buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        com.solnofen.torrid.pb.TickStream.TickStreamMessage returnMe = result;
        result = null;
        return returnMe;
      }
      
      /**
       * A TickStreamMessage takes the typed path below; any other Message is passed to the base
       * class's merge.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.solnofen.torrid.pb.TickStream.TickStreamMessage) {
          return mergeFrom((com.solnofen.torrid.pb.TickStream.TickStreamMessage)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Merges field by field. Present nested messages go through the mergeX methods and combine
       * with what is already there; absent fields leave this builder unchanged; unknown fields are
       * appended. The identity check against the default instance returns early, because that
       * instance has no fields set.
       */
      public Builder mergeFrom(com.solnofen.torrid.pb.TickStream.TickStreamMessage other) {
        if (other == com.solnofen.torrid.pb.TickStream.TickStreamMessage.getDefaultInstance()) return this;
        if (other.hasConfigRequest()) {
          mergeConfigRequest(other.getConfigRequest());
        }
        if (other.hasConfigResponse()) {
          mergeConfigResponse(other.getConfigResponse());
        }
        if (other.hasAck()) {
          mergeAck(other.getAck());
        }
        if (other.hasHeartbeat()) {
          mergeHeartbeat(other.getHeartbeat());
        }
        if (other.hasTick()) {
          mergeTick(other.getTick());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * Parses with an empty extension registry, matching the empty registerAllExtensions above.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return mergeFrom(input,
          com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
      }
      
      /**
       * Reads tags until the input ends. A tag is (field number << 3) | wire type, so field 1 as a
       * length-delimited message is (1 << 3) | 2 = 10, and field 5 is (5 << 3) | 2 = 42.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistry extensionRegistry)
          throws java.io.IOException {
        // Seeded with the unknown fields already held, so a second mergeFrom adds to them instead
        // of replacing them. The set is stored back on both exits from the loop.
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder(
            this.getUnknownFields());
        while (true) {
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of the input or of the current length-limited
            // sub-message, which ends parsing normally.
            case 0:
              this.setUnknownFields(unknownFields.build());
              return this;
            default: {
              // Any tag without its own case is kept in unknownFields. parseUnknownField returns
              // false on an end-group tag, which also ends this message. Java matches case labels
              // by value, so listing default first doesn't hide the cases below it.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                this.setUnknownFields(unknownFields.build());
                return this;
              }
              break;
            }
            // Field 1. When config_request is already present, its contents seed the sub-builder,
            // so two occurrences in the input are merged rather than the last one winning.
            // buildPartial skips the required-field check here; buildParsed checks the whole
            // nested tree through isInitialized once parsing ends.
            case 10: {
              com.solnofen.torrid.pb.TickStream.ConfigRequest.Builder subBuilder = com.solnofen.torrid.pb.TickStream.ConfigRequest.newBuilder();
              if (hasConfigRequest()) {
                subBuilder.mergeFrom(getConfigRequest());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setConfigRequest(subBuilder.buildPartial());
              break;
            }
            // Field 2, tag (2 << 3) | 2 = 18, read with the same seed, read and store steps as
            // field 1.
            case 18: {
              com.solnofen.torrid.pb.TickStream.ConfigResponse.Builder subBuilder = com.solnofen.torrid.pb.TickStream.ConfigResponse.newBuilder();
              if (hasConfigResponse()) {
                subBuilder.mergeFrom(getConfigResponse());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setConfigResponse(subBuilder.buildPartial());
              break;
            }
            // Field 3, tag 26. Repeated acks merge, so their tick id lists are concatenated.
            case 26: {
              com.solnofen.torrid.pb.TickStream.TickAck.Builder subBuilder = com.solnofen.torrid.pb.TickStream.TickAck.newBuilder();
              if (hasAck()) {
                subBuilder.mergeFrom(getAck());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setAck(subBuilder.buildPartial());
              break;
            }
            // Field 4, tag 34. Repeated heartbeats merge, and their timestamps merge in turn
            // through the Timestamp builder.
            case 34: {
              com.solnofen.torrid.pb.TickStream.HeartBeat.Builder subBuilder = com.solnofen.torrid.pb.TickStream.HeartBeat.newBuilder();
              if (hasHeartbeat()) {
                subBuilder.mergeFrom(getHeartbeat());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setHeartbeat(subBuilder.buildPartial());
              break;
            }
            // Field 5, tag 42. The tick type and its builder come from TorridCommon.
            case 42: {
              com.solnofen.torrid.pb.TorridCommon.Tick.Builder subBuilder = com.solnofen.torrid.pb.TorridCommon.Tick.newBuilder();
              if (hasTick()) {
                subBuilder.mergeFrom(getTick());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setTick(subBuilder.buildPartial());
              break;
            }
          }
        }
      }
      
      
      // optional .torrid.pb.TickStream.ConfigRequest config_request = 1;
      public boolean hasConfigRequest() {
        // The Builder's has- and get-methods read straight through to result, so they show every
        // set, merge and clear made so far.
        return result.hasConfigRequest();
      }
      public com.solnofen.torrid.pb.TickStream.ConfigRequest getConfigRequest() {
        return result.getConfigRequest();
      }
      /**
       * Rejects null so that the field never holds null; writeTo, getSerializedSize and
       * isInitialized all call methods on it without checking. Setting replaces any earlier value
       * outright, unlike mergeConfigRequest.
       */
      public Builder setConfigRequest(com.solnofen.torrid.pb.TickStream.ConfigRequest value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasConfigRequest = true;
        result.configRequest_ = value;
        return this;
      }
      /**
       * Calls build on the given builder, so a ConfigRequest missing tick_type throws
       * UninitializedMessageException here, and the passed builder cannot build again. A null
       * argument fails on the dereference with NullPointerException.
       */
      public Builder setConfigRequest(com.solnofen.torrid.pb.TickStream.ConfigRequest.Builder builderForValue) {
        result.hasConfigRequest = true;
        result.configRequest_ = builderForValue.build();
        return this;
      }
      /**
       * When a non-default value is already present, the two are combined through a temporary
       * builder: fields set in value overwrite, the nested ack merges, and filters append.
       * Otherwise value is stored as it is, which gives the same result without a copy. Example:
       * an existing request with session_id 7, merged with one carrying only history_on true, ends
       * with session_id 7 and history_on true.
       */
      public Builder mergeConfigRequest(com.solnofen.torrid.pb.TickStream.ConfigRequest value) {
        if (result.hasConfigRequest() &&
            result.configRequest_ != com.solnofen.torrid.pb.TickStream.ConfigRequest.getDefaultInstance()) {
          result.configRequest_ =
            com.solnofen.torrid.pb.TickStream.ConfigRequest.newBuilder(result.configRequest_).mergeFrom(value).buildPartial();
        } else {
          result.configRequest_ = value;
        }
        result.hasConfigRequest = true;
        return this;
      }
      /**
       * Resets both flag and value, so getConfigRequest returns the default instance again and the
       * field is neither written nor counted in the size.
       */
      public Builder clearConfigRequest() {
        result.hasConfigRequest = false;
        result.configRequest_ = com.solnofen.torrid.pb.TickStream.ConfigRequest.getDefaultInstance();
        return this;
      }
      
      // optional .torrid.pb.TickStream.ConfigResponse config_response = 2;
      public boolean hasConfigResponse() {
        return result.hasConfigResponse();
      }
      public com.solnofen.torrid.pb.TickStream.ConfigResponse getConfigResponse() {
        return result.getConfigResponse();
      }
      /**
       * Same null rejection and outright replacement as setConfigRequest.
       */
      public Builder setConfigResponse(com.solnofen.torrid.pb.TickStream.ConfigResponse value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasConfigResponse = true;
        result.configResponse_ = value;
        return this;
      }
      public Builder setConfigResponse(com.solnofen.torrid.pb.TickStream.ConfigResponse.Builder builderForValue) {
        result.hasConfigResponse = true;
        result.configResponse_ = builderForValue.build();
        return this;
      }
      /**
       * Same merge rule as mergeConfigRequest. Inside the merge, scalar fields present in value
       * overwrite and the status message is merged through mergeStatus.
       */
      public Builder mergeConfigResponse(com.solnofen.torrid.pb.TickStream.ConfigResponse value) {
        if (result.hasConfigResponse() &&
            result.configResponse_ != com.solnofen.torrid.pb.TickStream.ConfigResponse.getDefaultInstance()) {
          result.configResponse_ =
            com.solnofen.torrid.pb.TickStream.ConfigResponse.newBuilder(result.configResponse_).mergeFrom(value).buildPartial();
        } else {
          result.configResponse_ = value;
        }
        result.hasConfigResponse = true;
        return this;
      }
      public Builder clearConfigResponse() {
        result.hasConfigResponse = false;
        result.configResponse_ = com.solnofen.torrid.pb.TickStream.ConfigResponse.getDefaultInstance();
        return this;
      }
      
      // optional .torrid.pb.TickStream.TickAck ack = 3;
      public boolean hasAck() {
        return result.hasAck();
      }
      public com.solnofen.torrid.pb.TickStream.TickAck getAck() {
        return result.getAck();
      }
      /**
       * Replaces the ack, discarding any tick ids held before; use mergeAck to keep them.
       */
      public Builder setAck(com.solnofen.torrid.pb.TickStream.TickAck value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasAck = true;
        result.ack_ = value;
        return this;
      }
      public Builder setAck(com.solnofen.torrid.pb.TickStream.TickAck.Builder builderForValue) {
        result.hasAck = true;
        result.ack_ = builderForValue.build();
        return this;
      }
      /**
       * Merging two acks concatenates their tick id lists. Example: an existing [1, 2] merged with
       * [3] becomes [1, 2, 3].
       */
      public Builder mergeAck(com.solnofen.torrid.pb.TickStream.TickAck value) {
        if (result.hasAck() &&
            result.ack_ != com.solnofen.torrid.pb.TickStream.TickAck.getDefaultInstance()) {
          result.ack_ =
            com.solnofen.torrid.pb.TickStream.TickAck.newBuilder(result.ack_).mergeFrom(value).buildPartial();
        } else {
          result.ack_ = value;
        }
        result.hasAck = true;
        return this;
      }
      public Builder clearAck() {
        result.hasAck = false;
        result.ack_ = com.solnofen.torrid.pb.TickStream.TickAck.getDefaultInstance();
        return this;
      }
      
      // optional .torrid.pb.TickStream.HeartBeat heartbeat = 4;
      public boolean hasHeartbeat() {
        return result.hasHeartbeat();
      }
      public com.solnofen.torrid.pb.TickStream.HeartBeat getHeartbeat() {
        return result.getHeartbeat();
      }
      /**
       * Replaces any earlier heartbeat; value must be non-null.
       */
      public Builder setHeartbeat(com.solnofen.torrid.pb.TickStream.HeartBeat value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasHeartbeat = true;
        result.heartbeat_ = value;
        return this;
      }
      public Builder setHeartbeat(com.solnofen.torrid.pb.TickStream.HeartBeat.Builder builderForValue) {
        result.hasHeartbeat = true;
        result.heartbeat_ = builderForValue.build();
        return this;
      }
      /**
       * A present non-default heartbeat is combined with value, merging the two timestamps.
       * Otherwise value is stored directly.
       */
      public Builder mergeHeartbeat(com.solnofen.torrid.pb.TickStream.HeartBeat value) {
        if (result.hasHeartbeat() &&
            result.heartbeat_ != com.solnofen.torrid.pb.TickStream.HeartBeat.getDefaultInstance()) {
          result.heartbeat_ =
            com.solnofen.torrid.pb.TickStream.HeartBeat.newBuilder(result.heartbeat_).mergeFrom(value).buildPartial();
        } else {
          result.heartbeat_ = value;
        }
        result.hasHeartbeat = true;
        return this;
      }
      public Builder clearHeartbeat() {
        result.hasHeartbeat = false;
        result.heartbeat_ = com.solnofen.torrid.pb.TickStream.HeartBeat.getDefaultInstance();
        return this;
      }
      
      // optional .torrid.pb.Common.Tick tick = 5;
      public boolean hasTick() {
        return result.hasTick();
      }
      public com.solnofen.torrid.pb.TorridCommon.Tick getTick() {
        return result.getTick();
      }
      /**
       * Replaces any earlier tick; value must be non-null.
       */
      public Builder setTick(com.solnofen.torrid.pb.TorridCommon.Tick value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasTick = true;
        result.tick_ = value;
        return this;
      }
      public Builder setTick(com.solnofen.torrid.pb.TorridCommon.Tick.Builder builderForValue) {
        result.hasTick = true;
        result.tick_ = builderForValue.build();
        return this;
      }
      /**
       * Combines with an existing non-default tick through TorridCommon's Tick builder. Otherwise
       * value is stored directly.
       */
      public Builder mergeTick(com.solnofen.torrid.pb.TorridCommon.Tick value) {
        if (result.hasTick() &&
            result.tick_ != com.solnofen.torrid.pb.TorridCommon.Tick.getDefaultInstance()) {
          result.tick_ =
            com.solnofen.torrid.pb.TorridCommon.Tick.newBuilder(result.tick_).mergeFrom(value).buildPartial();
        } else {
          result.tick_ = value;
        }
        result.hasTick = true;
        return this;
      }
      public Builder clearTick() {
        result.hasTick = false;
        result.tick_ = com.solnofen.torrid.pb.TorridCommon.Tick.getDefaultInstance();
        return this;
      }
    }
    
    static {
      // Calling the outer getDescriptor runs the outer static initializer when this class
      // initializes, rather than on its first descriptor lookup, so the descriptor slots read
      // above are filled from the start.
      com.solnofen.torrid.pb.TickStream.getDescriptor();
    }
  }
  
  /**
   * Stream configuration request. Its only required field is tick_type; the rest are optional
   * switches, identifiers, a nested ack and a repeated filter list. The boolean getters return
   * their declared defaults (true for heartbeat_on and snapshot, false for the others) while the
   * has-flag is false. No member handles field number 3, so that field is kept as an unknown field
   * when parsed.
   */
  public static final class ConfigRequest extends
      com.google.protobuf.GeneratedMessage {
    // Use ConfigRequest.newBuilder() to construct.
    private ConfigRequest() {}
    
    private static final ConfigRequest defaultInstance = new ConfigRequest();
    public static ConfigRequest getDefaultInstance() {
      return defaultInstance;
    }
    
    public ConfigRequest getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.solnofen.torrid.pb.TickStream.internal_static_torrid_pb_TickStream_ConfigRequest_descriptor;
    }
    
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.solnofen.torrid.pb.TickStream.internal_static_torrid_pb_TickStream_ConfigRequest_fieldAccessorTable;
    }
    
    // required .torrid.pb.Common.TickType tick_type = 1;
    public static final int TICK_TYPE_FIELD_NUMBER = 1;
    private boolean hasTickType;
    /**
     * Starts as BANK with hasTickType false, so an unset request reports BANK from getTickType,
     * while isInitialized is false and writeTo omits the field.
     */
    private com.solnofen.torrid.pb.TorridCommon.TickType tickType_ = com.solnofen.torrid.pb.TorridCommon.TickType.BANK;
    public boolean hasTickType() { return hasTickType; }
    public com.solnofen.torrid.pb.TorridCommon.TickType getTickType() { return tickType_; }
    
    // optional bool history_on = 2 [default = false];
    public static final int HISTORY_ON_FIELD_NUMBER = 2;
    private boolean hasHistoryOn;
    /**
     * Unset reads false, the same as an explicit false; hasHistoryOn tells the two apart.
     */
    private boolean historyOn_ = false;
    public boolean hasHistoryOn() { return hasHistoryOn; }
    public boolean getHistoryOn() { return historyOn_; }
    
    // optional uint32 session_id = 4;
    public static final int SESSION_ID_FIELD_NUMBER = 4;
    private boolean hasSessionId;
    /**
     * uint32 held in a Java int: wire values above 2147483647 read back negative, for example
     * 4294967295 reads as -1. Widen with & 0xFFFFFFFFL for the unsigned value. The 0 default is
     * returned when unset.
     */
    private int sessionId_ = 0;
    public boolean hasSessionId() { return hasSessionId; }
    public int getSessionId() { return sessionId_; }
    
    // optional uint32 magic_number = 5;
    public static final int MAGIC_NUMBER_FIELD_NUMBER = 5;
    private boolean hasMagicNumber;
    /**
     * Stored with the same signed-int view of a uint32 as session_id, defaulting to 0 when absent.
     */
    private int magicNumber_ = 0;
    public boolean hasMagicNumber() { return hasMagicNumber; }
    public int getMagicNumber() { return magicNumber_; }
    
    // optional .torrid.pb.TickStream.TickAck ack = 6;
    public static final int ACK_FIELD_NUMBER = 6;
    private boolean hasAck;
    /**
     * Ack carried inside the request. When merged or parsed twice, its tick ids are concatenated.
     */
    private com.solnofen.torrid.pb.TickStream.TickAck ack_ = com.solnofen.torrid.pb.TickStream.TickAck.getDefaultInstance();
    public boolean hasAck() { return hasAck; }
    public com.solnofen.torrid.pb.TickStream.TickAck getAck() { return ack_; }
    
    // repeated .torrid.pb.Common.TickFilter filters = 7;
    public static final int FILTERS_FIELD_NUMBER = 7;
    /**
     * Starts as the shared empty list. The Builder swaps in an ArrayList on the first add and
     * wraps it unmodifiable in buildPartial, so getFiltersList on a built message cannot change
     * it.
     */
    private java.util.List<com.solnofen.torrid.pb.TorridCommon.TickFilter> filters_ =
      java.util.Collections.emptyList();
    public java.util.List<com.solnofen.torrid.pb.TorridCommon.TickFilter> getFiltersList() {
      return filters_;
    }
    public int getFiltersCount() { return filters_.size(); }
    /**
     * Uses List.get, so an index outside 0 to getFiltersCount() - 1 throws
     * IndexOutOfBoundsException.
     */
    public com.solnofen.torrid.pb.TorridCommon.TickFilter getFilters(int index) {
      return filters_.get(index);
    }
    
    // optional bool heartbeat_on = 8 [default = true];
    public static final int HEARTBEAT_ON_FIELD_NUMBER = 8;
    private boolean hasHeartbeatOn;
    /**
     * Defaults to true, unlike most flags here. An unset heartbeat_on reads true and is not
     * written, so a reader using the same schema also sees true.
     */
    private boolean heartbeatOn_ = true;
    public boolean hasHeartbeatOn() { return hasHeartbeatOn; }
    public boolean getHeartbeatOn() { return heartbeatOn_; }
    
    // optional bool unpublished = 9 [default = false];
    public static final int UNPUBLISHED_FIELD_NUMBER = 9;
    private boolean hasUnpublished;
    private boolean unpublished_ = false;
    public boolean hasUnpublished() { return hasUnpublished; }
    public boolean getUnpublished() { return unpublished_; }
    
    // optional .torrid.pb.TickStream.ConfigRequest.Visibility visibility = 10 [default = VISIBLE];
    public static final int VISIBILITY_FIELD_NUMBER = 10;
    private boolean hasVisibility;
    /**
     * Defaults to VISIBLE, wire number 1, while unset.
     */
    private com.solnofen.torrid.pb.TickStream.ConfigRequest.Visibility visibility_ = com.solnofen.torrid.pb.TickStream.ConfigRequest.Visibility.VISIBLE;
    public boolean hasVisibility() { return hasVisibility; }
    public com.solnofen.torrid.pb.TickStream.ConfigRequest.Visibility getVisibility() { return visibility_; }
    
    // optional bool snapshot = 11 [default = true];
    public static final int SNAPSHOT_FIELD_NUMBER = 11;
    private boolean hasSnapshot;
    /**
     * Defaults to true while unset, like heartbeat_on.
     */
    private boolean snapshot_ = true;
    public boolean hasSnapshot() { return hasSnapshot; }
    public boolean getSnapshot() { return snapshot_; }
    
    // optional bool low_latency = 12 [default = false];
    public static final int LOW_LATENCY_FIELD_NUMBER = 12;
    private boolean hasLowLatency;
    private boolean lowLatency_ = false;
    public boolean hasLowLatency() { return hasLowLatency; }
    public boolean getLowLatency() { return lowLatency_; }
    
    // optional bool compact_tick = 13 [default = false];
    public static final int COMPACT_TICK_FIELD_NUMBER = 13;
    private boolean hasCompactTick;
    private boolean compactTick_ = false;
    public boolean hasCompactTick() { return hasCompactTick; }
    public boolean getCompactTick() { return compactTick_; }
    
    /**
     * Only tick_type is checked. The nested ack cannot be incomplete, since TickAck.isInitialized
     * returns true, and filter elements are not inspected here.
     */
    public final boolean isInitialized() {
      if (!hasTickType) return false;
      return true;
    }
    
    /**
     * Writes present fields in field-number order: enums by their wire number, booleans and uint32
     * values as varints, the ack as a nested message, then unknown fields last. A value equal to
     * its default is still written when its has-flag is set; for example, setSnapshot(true) emits
     * field 11 even though true is the default.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (hasTickType()) {
        output.writeEnum(1, getTickType().getNumber());
      }
      if (hasHistoryOn()) {
        output.writeBool(2, getHistoryOn());
      }
      if (hasSessionId()) {
        output.writeUInt32(4, getSessionId());
      }
      if (hasMagicNumber()) {
        output.writeUInt32(5, getMagicNumber());
      }
      if (hasAck()) {
        output.writeMessage(6, getAck());
      }
      // Each filter is written as its own field 7 entry, in list order; repeated messages are not
      // packed.
      for (com.solnofen.torrid.pb.TorridCommon.TickFilter element : getFiltersList()) {
        output.writeMessage(7, element);
      }
      if (hasHeartbeatOn()) {
        output.writeBool(8, getHeartbeatOn());
      }
      if (hasUnpublished()) {
        output.writeBool(9, getUnpublished());
      }
      if (hasVisibility()) {
        output.writeEnum(10, getVisibility().getNumber());
      }
      if (hasSnapshot()) {
        output.writeBool(11, getSnapshot());
      }
      if (hasLowLatency()) {
        output.writeBool(12, getLowLatency());
      }
      if (hasCompactTick()) {
        output.writeBool(13, getCompactTick());
      }
      getUnknownFields().writeTo(output);
    }
    
    /**
     * Size cache; -1 means not computed, and the first computed value is kept.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Example: tick_type set to a TickType number below 128 costs 1 tag byte + 1 value byte = 2.
     * session_id 300 needs a 2-byte varint plus 1 tag byte = 3. That gives 5 bytes before unknown
     * fields. Each set bool costs 2 bytes, because field numbers up to 15 fit in a one-byte tag.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (hasTickType()) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(1, getTickType().getNumber());
      }
      if (hasHistoryOn()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(2, getHistoryOn());
      }
      if (hasSessionId()) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(4, getSessionId());
      }
      if (hasMagicNumber()) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(5, getMagicNumber());
      }
      if (hasAck()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, getAck());
      }
      // Each filter adds its tag, its length prefix and its own size; with no filters the loop
      // adds nothing.
      for (com.solnofen.torrid.pb.TorridCommon.TickFilter element : getFiltersList()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(7, element);
      }
      if (hasHeartbeatOn()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(8, getHeartbeatOn());
      }
      if (hasUnpublished()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(9, getUnpublished());
      }
      if (hasVisibility()) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(10, getVisibility().getNumber());
      }
      if (hasSnapshot()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(11, getSnapshot());
      }
      if (hasLowLatency()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(12, getLowLatency());
      }
      if (hasCompactTick()) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(13, getCompactTick());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * A request without tick_type fails here with InvalidProtocolBufferException through
     * buildParsed.
     */
    public static com.solnofen.torrid.pb.TickStream.ConfigRequest parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.ConfigRequest parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.ConfigRequest parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.ConfigRequest parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.ConfigRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.ConfigRequest parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    /**
     * Reads one length-prefixed request, so several can follow each other on a stream.
     */
    public static com.solnofen.torrid.pb.TickStream.ConfigRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeDelimitedFrom(input).buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.ConfigRequest parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeDelimitedFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.ConfigRequest parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.ConfigRequest parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    /**
     * newBuilder(prototype) copies the prototype's filters into a fresh ArrayList through
     * mergeFrom.
     */
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return new Builder(); }
    public static Builder newBuilder(com.solnofen.torrid.pb.TickStream.ConfigRequest prototype) {
      return new Builder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Same single-use ownership of result as the other builders. It also moves the filters list
     * between three states: the shared empty list, a private ArrayList, and the unmodifiable
     * wrapper set by buildPartial.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      com.solnofen.torrid.pb.TickStream.ConfigRequest result = new com.solnofen.torrid.pb.TickStream.ConfigRequest();
      
      // Construct using com.solnofen.torrid.pb.TickStream.ConfigRequest.newBuilder()
      private Builder() {}
      
      protected com.solnofen.torrid.pb.TickStream.ConfigRequest internalGetResult() {
        return result;
      }
      
      /**
       * A new message also brings filters back to the shared empty list.
       */
      public Builder clear() {
        result = new com.solnofen.torrid.pb.TickStream.ConfigRequest();
        return this;
      }
      
      /**
       * mergeFrom copies the filters into a new ArrayList, so adding a filter to one builder
       * leaves the other's list unchanged.
       */
      public Builder clone() {
        return new Builder().mergeFrom(result);
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.solnofen.torrid.pb.TickStream.ConfigRequest.getDescriptor();
      }
      
      public com.solnofen.torrid.pb.TickStream.ConfigRequest getDefaultInstanceForType() {
        return com.solnofen.torrid.pb.TickStream.ConfigRequest.getDefaultInstance();
      }
      
      /**
       * Throws UninitializedMessageException while tick_type has never been set or has been
       * cleared.
       */
      public com.solnofen.torrid.pb.TickStream.ConfigRequest build() {
        if (result != null && !isInitialized()) {
          throw new com.google.protobuf.UninitializedMessageException(result);
        }
        return buildPartial();
      }
      
      private com.solnofen.torrid.pb.TickStream.ConfigRequest buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw new com.google.protobuf.UninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }
      
      /**
       * Wraps filters read-only before handing over. The identity test leaves the shared empty
       * list as it is, since it needs no wrapper.
       */
      public com.solnofen.torrid.pb.TickStream.ConfigRequest buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        if (result.filters_ != java.util.Collections.EMPTY_LIST) {
          result.filters_ =
            java.util.Collections.unmodifiableList(result.filters_);
        }
        com.solnofen.torrid.pb.TickStream.ConfigRequest returnMe = result;
        result = null;
        return returnMe;
      }
      
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.solnofen.torrid.pb.TickStream.ConfigRequest) {
          return mergeFrom((com.solnofen.torrid.pb.TickStream.ConfigRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Scalars and enums present in other overwrite, the ack merges, and filters append after the
       * existing ones. Example: this builder has filters [A] and heartbeat_on unset; other has
       * filters [B, C] and heartbeat_on false. The result is [A, B, C] with heartbeat_on false.
       */
      public Builder mergeFrom(com.solnofen.torrid.pb.TickStream.ConfigRequest other) {
        if (other == com.solnofen.torrid.pb.TickStream.ConfigRequest.getDefaultInstance()) return this;
        if (other.hasTickType()) {
          setTickType(other.getTickType());
        }
        if (other.hasHistoryOn()) {
          setHistoryOn(other.getHistoryOn());
        }
        if (other.hasSessionId()) {
          setSessionId(other.getSessionId());
        }
        if (other.hasMagicNumber()) {
          setMagicNumber(other.getMagicNumber());
        }
        if (other.hasAck()) {
          mergeAck(other.getAck());
        }
        if (!other.filters_.isEmpty()) {
          // An empty list here may be the shared empty list, which cannot be added to, so a fresh
          // ArrayList replaces it before addAll.
          if (result.filters_.isEmpty()) {
            result.filters_ = new java.util.ArrayList<com.solnofen.torrid.pb.TorridCommon.TickFilter>();
          }
          result.filters_.addAll(other.filters_);
        }
        if (other.hasHeartbeatOn()) {
          setHeartbeatOn(other.getHeartbeatOn());
        }
        if (other.hasUnpublished()) {
          setUnpublished(other.getUnpublished());
        }
        if (other.hasVisibility()) {
          setVisibility(other.getVisibility());
        }
        if (other.hasSnapshot()) {
          setSnapshot(other.getSnapshot());
        }
        if (other.hasLowLatency()) {
          setLowLatency(other.getLowLatency());
        }
        if (other.hasCompactTick()) {
          setCompactTick(other.getCompactTick());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return mergeFrom(input,
          com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
      }
      
      /**
       * Varint fields use wire type 0, so field 2 has tag (2 << 3) | 0 = 16 and field 13 has tag
       * 104. The ack and the filters use wire type 2, giving tags 50 and 58. A scalar that appears
       * twice keeps the later value.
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
            // TickType.valueOf returns null for a number it doesn't map. The raw number is then
            // kept in unknown fields under field 1 instead of being dropped, and hasTickType stays
            // as it was. A request whose only tick_type is such a number therefore fails
            // buildParsed.
            case 8: {
              int rawValue = input.readEnum();
              com.solnofen.torrid.pb.TorridCommon.TickType value = com.solnofen.torrid.pb.TorridCommon.TickType.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(1, rawValue);
              } else {
                setTickType(value);
              }
              break;
            }
            case 16: {
              setHistoryOn(input.readBool());
              break;
            }
            case 32: {
              setSessionId(input.readUInt32());
              break;
            }
            case 40: {
              setMagicNumber(input.readUInt32());
              break;
            }
            // Field 6. An existing ack seeds the sub-builder, so repeated acks concatenate their
            // ids.
            case 50: {
              com.solnofen.torrid.pb.TickStream.TickAck.Builder subBuilder = com.solnofen.torrid.pb.TickStream.TickAck.newBuilder();
              if (hasAck()) {
                subBuilder.mergeFrom(getAck());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setAck(subBuilder.buildPartial());
              break;
            }
            // Each filter entry is parsed into a fresh builder and appended, so repeated entries
            // stay separate elements in input order.
            case 58: {
              com.solnofen.torrid.pb.TorridCommon.TickFilter.Builder subBuilder = com.solnofen.torrid.pb.TorridCommon.TickFilter.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addFilters(subBuilder.buildPartial());
              break;
            }
            case 64: {
              setHeartbeatOn(input.readBool());
              break;
            }
            case 72: {
              setUnpublished(input.readBool());
              break;
            }
            // Visibility numbers other than 0, 1 and 2 are kept in unknown fields under field 10,
            // and the current visibility is left untouched.
            case 80: {
              int rawValue = input.readEnum();
              com.solnofen.torrid.pb.TickStream.ConfigRequest.Visibility value = com.solnofen.torrid.pb.TickStream.ConfigRequest.Visibility.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(10, rawValue);
              } else {
                setVisibility(value);
              }
              break;
            }
            case 88: {
              setSnapshot(input.readBool());
              break;
            }
            case 96: {
              setLowLatency(input.readBool());
              break;
            }
            case 104: {
              setCompactTick(input.readBool());
              break;
            }
          }
        }
      }
      
      
      // required .torrid.pb.Common.TickType tick_type = 1;
      public boolean hasTickType() {
        // Reads through to result, like all accessors in this Builder.
        return result.hasTickType();
      }
      public com.solnofen.torrid.pb.TorridCommon.TickType getTickType() {
        return result.getTickType();
      }
      /**
       * Enums are set by constant only, so an unmapped wire number can never be stored here.
       */
      public Builder setTickType(com.solnofen.torrid.pb.TorridCommon.TickType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasTickType = true;
        result.tickType_ = value;
        return this;
      }
      /**
       * Resets to BANK with the flag false, so build fails until tick_type is set again.
       */
      public Builder clearTickType() {
        result.hasTickType = false;
        result.tickType_ = com.solnofen.torrid.pb.TorridCommon.TickType.BANK;
        return this;
      }
      
      // optional bool history_on = 2 [default = false];
      public boolean hasHistoryOn() {
        return result.hasHistoryOn();
      }
      public boolean getHistoryOn() {
        return result.getHistoryOn();
      }
      /**
       * Sets the flag even for false, so the field is then written explicitly.
       */
      public Builder setHistoryOn(boolean value) {
        result.hasHistoryOn = true;
        result.historyOn_ = value;
        return this;
      }
      public Builder clearHistoryOn() {
        result.hasHistoryOn = false;
        result.historyOn_ = false;
        return this;
      }
      
      // optional uint32 session_id = 4;
      public boolean hasSessionId() {
        return result.hasSessionId();
      }
      public int getSessionId() {
        return result.getSessionId();
      }
      /**
       * Any int is accepted. A negative int is written as the unsigned 32-bit value with the same
       * bits, so -1 goes out as 4294967295 in a 5-byte varint.
       */
      public Builder setSessionId(int value) {
        result.hasSessionId = true;
        result.sessionId_ = value;
        return this;
      }
      public Builder clearSessionId() {
        result.hasSessionId = false;
        result.sessionId_ = 0;
        return this;
      }
      
      // optional uint32 magic_number = 5;
      public boolean hasMagicNumber() {
        return result.hasMagicNumber();
      }
      public int getMagicNumber() {
        return result.getMagicNumber();
      }
      /**
       * Same signed-int storage as session_id; the value is written as given, with no range check.
       */
      public Builder setMagicNumber(int value) {
        result.hasMagicNumber = true;
        result.magicNumber_ = value;
        return this;
      }
      public Builder clearMagicNumber() {
        result.hasMagicNumber = false;
        result.magicNumber_ = 0;
        return this;
      }
      
      // optional .torrid.pb.TickStream.TickAck ack = 6;
      public boolean hasAck() {
        return result.hasAck();
      }
      public com.solnofen.torrid.pb.TickStream.TickAck getAck() {
        return result.getAck();
      }
      public Builder setAck(com.solnofen.torrid.pb.TickStream.TickAck value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasAck = true;
        result.ack_ = value;
        return this;
      }
      public Builder setAck(com.solnofen.torrid.pb.TickStream.TickAck.Builder builderForValue) {
        result.hasAck = true;
        result.ack_ = builderForValue.build();
        return this;
      }
      /**
       * Same merge rule as TickStreamMessage's mergeAck: a present non-default ack is combined
       * through a temporary builder, and otherwise value is stored as it is.
       */
      public Builder mergeAck(com.solnofen.torrid.pb.TickStream.TickAck value) {
        if (result.hasAck() &&
            result.ack_ != com.solnofen.torrid.pb.TickStream.TickAck.getDefaultInstance()) {
          result.ack_ =
            com.solnofen.torrid.pb.TickStream.TickAck.newBuilder(result.ack_).mergeFrom(value).buildPartial();
        } else {
          result.ack_ = value;
        }
        result.hasAck = true;
        return this;
      }
      public Builder clearAck() {
        result.hasAck = false;
        result.ack_ = com.solnofen.torrid.pb.TickStream.TickAck.getDefaultInstance();
        return this;
      }
      
      // repeated .torrid.pb.Common.TickFilter filters = 7;
      public java.util.List<com.solnofen.torrid.pb.TorridCommon.TickFilter> getFiltersList() {
        // Returns a read-only view, so changes go through the set and add methods, which handle
        // swapping out the shared empty list.
        return java.util.Collections.unmodifiableList(result.filters_);
      }
      public int getFiltersCount() {
        return result.getFiltersCount();
      }
      public com.solnofen.torrid.pb.TorridCommon.TickFilter getFilters(int index) {
        return result.getFilters(index);
      }
      /**
       * index must be below getFiltersCount(); the element is replaced in place and the order is
       * kept.
       */
      public Builder setFilters(int index, com.solnofen.torrid.pb.TorridCommon.TickFilter value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.filters_.set(index, value);
        return this;
      }
      public Builder setFilters(int index, com.solnofen.torrid.pb.TorridCommon.TickFilter.Builder builderForValue) {
        result.filters_.set(index, builderForValue.build());
        return this;
      }
      /**
       * The first add replaces the shared empty list with an ArrayList. After that, filters append
       * in call order, which is also the order they are written on the wire.
       */
      public Builder addFilters(com.solnofen.torrid.pb.TorridCommon.TickFilter value) {
        if (value == null) {
          throw new NullPointerException();
        }
        if (result.filters_.isEmpty()) {
          result.filters_ = new java.util.ArrayList<com.solnofen.torrid.pb.TorridCommon.TickFilter>();
        }
        result.filters_.add(value);
        return this;
      }
      /**
       * Calls build on the passed builder, so an incomplete filter throws here before anything is
       * appended.
       */
      public Builder addFilters(com.solnofen.torrid.pb.TorridCommon.TickFilter.Builder builderForValue) {
        if (result.filters_.isEmpty()) {
          result.filters_ = new java.util.ArrayList<com.solnofen.torrid.pb.TorridCommon.TickFilter>();
        }
        result.filters_.add(builderForValue.build());
        return this;
      }
      /**
       * Appends in the iteration order of values, after the same empty-list swap as addFilters,
       * using the base class's addAll helper.
       */
      public Builder addAllFilters(
          java.lang.Iterable<? extends com.solnofen.torrid.pb.TorridCommon.TickFilter> values) {
        if (result.filters_.isEmpty()) {
          result.filters_ = new java.util.ArrayList<com.solnofen.torrid.pb.TorridCommon.TickFilter>();
        }
        super.addAll(values, result.filters_);
        return this;
      }
      /**
       * Restores the shared empty list, so the next add allocates a fresh ArrayList.
       */
      public Builder clearFilters() {
        result.filters_ = java.util.Collections.emptyList();
        return this;
      }
      
      // optional bool heartbeat_on = 8 [default = true];
      public boolean hasHeartbeatOn() {
        return result.hasHeartbeatOn();
      }
      public boolean getHeartbeatOn() {
        return result.getHeartbeatOn();
      }
      /**
       * setHeartbeatOn(true) marks the field present even though true is its default, so it is
       * then written.
       */
      public Builder setHeartbeatOn(boolean value) {
        result.hasHeartbeatOn = true;
        result.heartbeatOn_ = value;
        return this;
      }
      public Builder clearHeartbeatOn() {
        // Clearing resets to the declared default of true, not to false.
        result.hasHeartbeatOn = false;
        result.heartbeatOn_ = true;
        return this;
      }
      
      // optional bool unpublished = 9 [default = false];
      public boolean hasUnpublished() {
        return result.hasUnpublished();
      }
      public boolean getUnpublished() {
        return result.getUnpublished();
      }
      public Builder setUnpublished(boolean value) {
        result.hasUnpublished = true;
        result.unpublished_ = value;
        return this;
      }
      public Builder clearUnpublished() {
        result.hasUnpublished = false;
        result.unpublished_ = false;
        return this;
      }
      
      // optional .torrid.pb.TickStream.ConfigRequest.Visibility visibility = 10 [default = VISIBLE];
      public boolean hasVisibility() {
        return result.hasVisibility();
      }
      public com.solnofen.torrid.pb.TickStream.ConfigRequest.Visibility getVisibility() {
        return result.getVisibility();
      }
      /**
       * Rejects null; only the three Visibility constants can be stored.
       */
      public Builder setVisibility(com.solnofen.torrid.pb.TickStream.ConfigRequest.Visibility value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasVisibility = true;
        result.visibility_ = value;
        return this;
      }
      public Builder clearVisibility() {
        result.hasVisibility = false;
        // Clearing restores VISIBLE, the declared default.
        result.visibility_ = com.solnofen.torrid.pb.TickStream.ConfigRequest.Visibility.VISIBLE;
        return this;
      }
      
      // optional bool snapshot = 11 [default = true];
      public boolean hasSnapshot() {
        return result.hasSnapshot();
      }
      public boolean getSnapshot() {
        return result.getSnapshot();
      }
      public Builder setSnapshot(boolean value) {
        result.hasSnapshot = true;
        result.snapshot_ = value;
        return this;
      }
      public Builder clearSnapshot() {
        result.hasSnapshot = false;
        // Clearing restores true, the declared default for snapshot.
        result.snapshot_ = true;
        return this;
      }
      
      // optional bool low_latency = 12 [default = false];
      public boolean hasLowLatency() {
        return result.hasLowLatency();
      }
      public boolean getLowLatency() {
        return result.getLowLatency();
      }
      public Builder setLowLatency(boolean value) {
        result.hasLowLatency = true;
        result.lowLatency_ = value;
        return this;
      }
      public Builder clearLowLatency() {
        result.hasLowLatency = false;
        // Clearing restores false with the flag off, so low_latency is no longer written.
        result.lowLatency_ = false;
        return this;
      }
      
      // optional bool compact_tick = 13 [default = false];
      public boolean hasCompactTick() {
        return result.hasCompactTick();
      }
      public boolean getCompactTick() {
        return result.getCompactTick();
      }
      public Builder setCompactTick(boolean value) {
        result.hasCompactTick = true;
        result.compactTick_ = value;
        return this;
      }
      public Builder clearCompactTick() {
        result.hasCompactTick = false;
        // Clearing restores false with the flag off, so compact_tick is no longer written.
        result.compactTick_ = false;
        return this;
      }
    }
    
    /**
     * Three values. Each constant carries its position in the descriptor's value list (index) and
     * its wire number (value); the two are equal for every constant here. valueOf(int) returns
     * null for any other number, which the parser turns into an unknown field.
     */
    public enum Visibility
        implements com.google.protobuf.ProtocolMessageEnum {
      TRADEABLE(0, 0),
      VISIBLE(1, 1),
      INVISIBLE(2, 2),
      ;
      
      
      public final int getNumber() { return value; }
      
      /**
       * Example: 2 maps to INVISIBLE, while 3 or -1 give null.
       */
      public static Visibility valueOf(int value) {
        switch (value) {
          case 0: return TRADEABLE;
          case 1: return VISIBLE;
          case 2: return INVISIBLE;
          default: return null;
        }
      }
      
      public final com.google.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        // index selects the descriptor entry, so the constants must stay declared in the same
        // order as the schema's values.
        return getDescriptor().getValues().get(index);
      }
      public final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        // The enum descriptor is the first enum type nested in ConfigRequest's message descriptor.
        return com.solnofen.torrid.pb.TickStream.ConfigRequest.getDescriptor().getEnumTypes().get(0);
      }
      
      /**
       * Constants ordered by descriptor index, so valueOf(descriptor) can look one up by getIndex.
       */
      private static final Visibility[] VALUES = {
        TRADEABLE, VISIBLE, INVISIBLE, 
      };
      
      static {
        // Runs the outer static initializer before the descriptor is read from this enum.
        com.solnofen.torrid.pb.TickStream.getDescriptor();
      }
      
      public static Visibility valueOf(
          com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        // A descriptor from another enum type is rejected with IllegalArgumentException, because
        // its index would pick an unrelated constant.
        if (desc.getType() != getDescriptor()) {
          throw new java.lang.IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
      }
      
      private final int index;
      private final int value;
      
      private Visibility(int index, int value) {
        this.index = index;
        this.value = value;
      }
    }
    
    static {
      com.solnofen.torrid.pb.TickStream.getDescriptor();
    }
  }
  
  /**
   * Response to a configuration request. It carries five optional uint32 values (session_id,
   * magic_number, heartbeat_period, no_ack_threshold, min_pktq_threshold) and a required
   * TorridCommon status. Every uint32 getter returns 0 when unset, so callers tell an explicit
   * zero from an absent value only through the has-methods.
   */
  public static final class ConfigResponse extends
      com.google.protobuf.GeneratedMessage {
    // Use ConfigResponse.newBuilder() to construct.
    private ConfigResponse() {}
    
    private static final ConfigResponse defaultInstance = new ConfigResponse();
    public static ConfigResponse getDefaultInstance() {
      return defaultInstance;
    }
    
    public ConfigResponse getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.solnofen.torrid.pb.TickStream.internal_static_torrid_pb_TickStream_ConfigResponse_descriptor;
    }
    
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.solnofen.torrid.pb.TickStream.internal_static_torrid_pb_TickStream_ConfigResponse_fieldAccessorTable;
    }
    
    // optional uint32 session_id = 1;
    public static final int SESSION_ID_FIELD_NUMBER = 1;
    private boolean hasSessionId;
    /**
     * uint32 held in an int, read back negative above 2147483647, 0 when unset.
     */
    private int sessionId_ = 0;
    public boolean hasSessionId() { return hasSessionId; }
    public int getSessionId() { return sessionId_; }
    
    // optional uint32 magic_number = 2;
    public static final int MAGIC_NUMBER_FIELD_NUMBER = 2;
    private boolean hasMagicNumber;
    private int magicNumber_ = 0;
    public boolean hasMagicNumber() { return hasMagicNumber; }
    public int getMagicNumber() { return magicNumber_; }
    
    // optional uint32 heartbeat_period = 3;
    public static final int HEARTBEAT_PERIOD_FIELD_NUMBER = 3;
    private boolean hasHeartbeatPeriod;
    private int heartbeatPeriod_ = 0;
    public boolean hasHeartbeatPeriod() { return hasHeartbeatPeriod; }
    public int getHeartbeatPeriod() { return heartbeatPeriod_; }
    
    // optional uint32 no_ack_threshold = 4;
    public static final int NO_ACK_THRESHOLD_FIELD_NUMBER = 4;
    private boolean hasNoAckThreshold;
    private int noAckThreshold_ = 0;
    public boolean hasNoAckThreshold() { return hasNoAckThreshold; }
    public int getNoAckThreshold() { return noAckThreshold_; }
    
    // optional uint32 min_pktq_threshold = 5;
    public static final int MIN_PKTQ_THRESHOLD_FIELD_NUMBER = 5;
    private boolean hasMinPktqThreshold;
    private int minPktqThreshold_ = 0;
    public boolean hasMinPktqThreshold() { return hasMinPktqThreshold; }
    public int getMinPktqThreshold() { return minPktqThreshold_; }
    
    // required .torrid.pb.Common.Status status = 6;
    public static final int STATUS_FIELD_NUMBER = 6;
    private boolean hasStatus;
    /**
     * Required. Until it is set, getStatus returns the default Status instance and isInitialized
     * is false.
     */
    private com.solnofen.torrid.pb.TorridCommon.Status status_ = com.solnofen.torrid.pb.TorridCommon.Status.getDefaultInstance();
    public boolean hasStatus() { return hasStatus; }
    public com.solnofen.torrid.pb.TorridCommon.Status getStatus() { return status_; }
    
    /**
     * Fails when status is absent, and also when a present status lacks its own required fields.
     */
    public final boolean isInitialized() {
      if (!hasStatus) return false;
      if (!getStatus().isInitialized()) return false;
      return true;
    }
    
    /**
     * Writes the five uint32 fields as varints in field order, then the status as a nested
     * message, then unknown fields.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (hasSessionId()) {
        output.writeUInt32(1, getSessionId());
      }
      if (hasMagicNumber()) {
        output.writeUInt32(2, getMagicNumber());
      }
      if (hasHeartbeatPeriod()) {
        output.writeUInt32(3, getHeartbeatPeriod());
      }
      if (hasNoAckThreshold()) {
        output.writeUInt32(4, getNoAckThreshold());
      }
      if (hasMinPktqThreshold()) {
        output.writeUInt32(5, getMinPktqThreshold());
      }
      if (hasStatus()) {
        output.writeMessage(6, getStatus());
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    /**
     * Example: session_id 1 costs 1 tag + 1 value = 2 bytes, and heartbeat_period 1000 costs 1 tag
     * + 2 value bytes = 3 bytes. That gives 5 bytes, plus the status's tag, length prefix and
     * size.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (hasSessionId()) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(1, getSessionId());
      }
      if (hasMagicNumber()) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(2, getMagicNumber());
      }
      if (hasHeartbeatPeriod()) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(3, getHeartbeatPeriod());
      }
      if (hasNoAckThreshold()) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(4, getNoAckThreshold());
      }
      if (hasMinPktqThreshold()) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(5, getMinPktqThreshold());
      }
      if (hasStatus()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, getStatus());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    public static com.solnofen.torrid.pb.TickStream.ConfigResponse parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // A response without a complete status fails here with InvalidProtocolBufferException.
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.ConfigResponse parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.ConfigResponse parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.ConfigResponse parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.ConfigResponse parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.ConfigResponse parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.ConfigResponse parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeDelimitedFrom(input).buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.ConfigResponse parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeDelimitedFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.ConfigResponse parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.ConfigResponse parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return new Builder(); }
    public static Builder newBuilder(com.solnofen.torrid.pb.TickStream.ConfigResponse prototype) {
      return new Builder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Same single-use ownership of result as the other builders; it has no repeated fields, so
     * buildPartial only hands the result over.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      com.solnofen.torrid.pb.TickStream.ConfigResponse result = new com.solnofen.torrid.pb.TickStream.ConfigResponse();
      
      // Construct using com.solnofen.torrid.pb.TickStream.ConfigResponse.newBuilder()
      private Builder() {}
      
      protected com.solnofen.torrid.pb.TickStream.ConfigResponse internalGetResult() {
        return result;
      }
      
      public Builder clear() {
        result = new com.solnofen.torrid.pb.TickStream.ConfigResponse();
        return this;
      }
      
      public Builder clone() {
        return new Builder().mergeFrom(result);
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.solnofen.torrid.pb.TickStream.ConfigResponse.getDescriptor();
      }
      
      public com.solnofen.torrid.pb.TickStream.ConfigResponse getDefaultInstanceForType() {
        return com.solnofen.torrid.pb.TickStream.ConfigResponse.getDefaultInstance();
      }
      
      /**
       * Throws UninitializedMessageException while status is absent or incomplete.
       */
      public com.solnofen.torrid.pb.TickStream.ConfigResponse build() {
        if (result != null && !isInitialized()) {
          throw new com.google.protobuf.UninitializedMessageException(result);
        }
        return buildPartial();
      }
      
      private com.solnofen.torrid.pb.TickStream.ConfigResponse buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw new com.google.protobuf.UninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }
      
      public com.solnofen.torrid.pb.TickStream.ConfigResponse buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        com.solnofen.torrid.pb.TickStream.ConfigResponse returnMe = result;
        result = null;
        return returnMe;
      }
      
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.solnofen.torrid.pb.TickStream.ConfigResponse) {
          return mergeFrom((com.solnofen.torrid.pb.TickStream.ConfigResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * uint32 fields present in other overwrite the ones here; the status is merged through
       * mergeStatus.
       */
      public Builder mergeFrom(com.solnofen.torrid.pb.TickStream.ConfigResponse other) {
        if (other == com.solnofen.torrid.pb.TickStream.ConfigResponse.getDefaultInstance()) return this;
        if (other.hasSessionId()) {
          setSessionId(other.getSessionId());
        }
        if (other.hasMagicNumber()) {
          setMagicNumber(other.getMagicNumber());
        }
        if (other.hasHeartbeatPeriod()) {
          setHeartbeatPeriod(other.getHeartbeatPeriod());
        }
        if (other.hasNoAckThreshold()) {
          setNoAckThreshold(other.getNoAckThreshold());
        }
        if (other.hasMinPktqThreshold()) {
          setMinPktqThreshold(other.getMinPktqThreshold());
        }
        if (other.hasStatus()) {
          mergeStatus(other.getStatus());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return mergeFrom(input,
          com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
      }
      
      /**
       * Tags 8, 16, 24, 32 and 40 are fields 1 to 5 as varints; tag 50 is field 6, the status, as
       * a length-delimited message.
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
            case 8: {
              setSessionId(input.readUInt32());
              break;
            }
            case 16: {
              setMagicNumber(input.readUInt32());
              break;
            }
            case 24: {
              setHeartbeatPeriod(input.readUInt32());
              break;
            }
            case 32: {
              setNoAckThreshold(input.readUInt32());
              break;
            }
            case 40: {
              setMinPktqThreshold(input.readUInt32());
              break;
            }
            // An existing status seeds the sub-builder, so a status that appears twice is merged.
            case 50: {
              com.solnofen.torrid.pb.TorridCommon.Status.Builder subBuilder = com.solnofen.torrid.pb.TorridCommon.Status.newBuilder();
              if (hasStatus()) {
                subBuilder.mergeFrom(getStatus());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setStatus(subBuilder.buildPartial());
              break;
            }
          }
        }
      }
      
      
      // optional uint32 session_id = 1;
      public boolean hasSessionId() {
        return result.hasSessionId();
      }
      public int getSessionId() {
        return result.getSessionId();
      }
      /**
       * Stores the int bits as given; a negative int is sent as the equivalent unsigned value.
       */
      public Builder setSessionId(int value) {
        result.hasSessionId = true;
        result.sessionId_ = value;
        return this;
      }
      public Builder clearSessionId() {
        result.hasSessionId = false;
        result.sessionId_ = 0;
        return this;
      }
      
      // optional uint32 magic_number = 2;
      public boolean hasMagicNumber() {
        return result.hasMagicNumber();
      }
      public int getMagicNumber() {
        return result.getMagicNumber();
      }
      public Builder setMagicNumber(int value) {
        result.hasMagicNumber = true;
        result.magicNumber_ = value;
        return this;
      }
      public Builder clearMagicNumber() {
        result.hasMagicNumber = false;
        result.magicNumber_ = 0;
        return this;
      }
      
      // optional uint32 heartbeat_period = 3;
      public boolean hasHeartbeatPeriod() {
        return result.hasHeartbeatPeriod();
      }
      public int getHeartbeatPeriod() {
        return result.getHeartbeatPeriod();
      }
      /**
       * An explicit 0 is still marked present and written, unlike an unset period.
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
      
      // optional uint32 no_ack_threshold = 4;
      public boolean hasNoAckThreshold() {
        return result.hasNoAckThreshold();
      }
      public int getNoAckThreshold() {
        return result.getNoAckThreshold();
      }
      public Builder setNoAckThreshold(int value) {
        result.hasNoAckThreshold = true;
        result.noAckThreshold_ = value;
        return this;
      }
      public Builder clearNoAckThreshold() {
        result.hasNoAckThreshold = false;
        result.noAckThreshold_ = 0;
        return this;
      }
      
      // optional uint32 min_pktq_threshold = 5;
      public boolean hasMinPktqThreshold() {
        return result.hasMinPktqThreshold();
      }
      public int getMinPktqThreshold() {
        return result.getMinPktqThreshold();
      }
      public Builder setMinPktqThreshold(int value) {
        result.hasMinPktqThreshold = true;
        result.minPktqThreshold_ = value;
        return this;
      }
      public Builder clearMinPktqThreshold() {
        result.hasMinPktqThreshold = false;
        result.minPktqThreshold_ = 0;
        return this;
      }
      
      // required .torrid.pb.Common.Status status = 6;
      public boolean hasStatus() {
        return result.hasStatus();
      }
      public com.solnofen.torrid.pb.TorridCommon.Status getStatus() {
        return result.getStatus();
      }
      /**
       * Rejects null; replaces any earlier status outright.
       */
      public Builder setStatus(com.solnofen.torrid.pb.TorridCommon.Status value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasStatus = true;
        result.status_ = value;
        return this;
      }
      public Builder setStatus(com.solnofen.torrid.pb.TorridCommon.Status.Builder builderForValue) {
        result.hasStatus = true;
        result.status_ = builderForValue.build();
        return this;
      }
      /**
       * Combines a present non-default status with value through a temporary builder; otherwise
       * value is stored directly.
       */
      public Builder mergeStatus(com.solnofen.torrid.pb.TorridCommon.Status value) {
        if (result.hasStatus() &&
            result.status_ != com.solnofen.torrid.pb.TorridCommon.Status.getDefaultInstance()) {
          result.status_ =
            com.solnofen.torrid.pb.TorridCommon.Status.newBuilder(result.status_).mergeFrom(value).buildPartial();
        } else {
          result.status_ = value;
        }
        result.hasStatus = true;
        return this;
      }
      /**
       * Clearing the required status makes build fail until a new one is set.
       */
      public Builder clearStatus() {
        result.hasStatus = false;
        result.status_ = com.solnofen.torrid.pb.TorridCommon.Status.getDefaultInstance();
        return this;
      }
    }
    
    static {
      com.solnofen.torrid.pb.TickStream.getDescriptor();
    }
  }
  
  /**
   * Acknowledgement holding one repeated list of 64-bit tick ids and no required fields, so
   * isInitialized is always true. Ids are written unpacked: one tag per id, and each value is
   * exactly 8 bytes whatever its size.
   */
  public static final class TickAck extends
      com.google.protobuf.GeneratedMessage {
    // Use TickAck.newBuilder() to construct.
    private TickAck() {}
    
    private static final TickAck defaultInstance = new TickAck();
    public static TickAck getDefaultInstance() {
      return defaultInstance;
    }
    
    public TickAck getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.solnofen.torrid.pb.TickStream.internal_static_torrid_pb_TickStream_TickAck_descriptor;
    }
    
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.solnofen.torrid.pb.TickStream.internal_static_torrid_pb_TickStream_TickAck_fieldAccessorTable;
    }
    
    // repeated fixed64 tick_id = 1;
    public static final int TICK_ID_FIELD_NUMBER = 1;
    /**
     * Boxed Long list with the same empty-list, ArrayList and unmodifiable-wrapper lifecycle as
     * ConfigRequest's filters.
     */
    private java.util.List<java.lang.Long> tickId_ =
      java.util.Collections.emptyList();
    public java.util.List<java.lang.Long> getTickIdList() {
      return tickId_;
    }
    public int getTickIdCount() { return tickId_.size(); }
    public long getTickId(int index) {
      // Unboxes the stored Long; an index outside the list throws IndexOutOfBoundsException.
      return tickId_.get(index);
    }
    
    public final boolean isInitialized() {
      return true;
    }
    
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Each id becomes its own field 1 entry carrying a little-endian 64-bit value, in list
      // order.
      for (long element : getTickIdList()) {
        output.writeFixed64(1, element);
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    /**
     * Computed from the count alone, because a fixed64 is always 8 bytes and field 1's tag fits in
     * one byte. Example: 3 ids give 3 × 8 + 3 × 1 = 27 bytes, and an empty list gives 0 before
     * unknown fields.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      {
        int dataSize = 0;
        dataSize = 8 * getTickIdList().size();
        size += dataSize;
        size += 1 * getTickIdList().size();
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    public static com.solnofen.torrid.pb.TickStream.TickAck parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.TickAck parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.TickAck parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.TickAck parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.TickAck parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.TickAck parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.TickAck parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeDelimitedFrom(input).buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.TickAck parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeDelimitedFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.TickAck parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.TickAck parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return new Builder(); }
    public static Builder newBuilder(com.solnofen.torrid.pb.TickStream.TickAck prototype) {
      return new Builder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      /**
       * Same single-use ownership of result as the other builders.
       */
      com.solnofen.torrid.pb.TickStream.TickAck result = new com.solnofen.torrid.pb.TickStream.TickAck();
      
      // Construct using com.solnofen.torrid.pb.TickStream.TickAck.newBuilder()
      private Builder() {}
      
      protected com.solnofen.torrid.pb.TickStream.TickAck internalGetResult() {
        return result;
      }
      
      public Builder clear() {
        result = new com.solnofen.torrid.pb.TickStream.TickAck();
        return this;
      }
      
      public Builder clone() {
        return new Builder().mergeFrom(result);
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.solnofen.torrid.pb.TickStream.TickAck.getDescriptor();
      }
      
      public com.solnofen.torrid.pb.TickStream.TickAck getDefaultInstanceForType() {
        return com.solnofen.torrid.pb.TickStream.TickAck.getDefaultInstance();
      }
      
      /**
       * Always passes the required-field check; it throws only IllegalStateException, from
       * buildPartial, on a builder that has already built.
       */
      public com.solnofen.torrid.pb.TickStream.TickAck build() {
        if (result != null && !isInitialized()) {
          throw new com.google.protobuf.UninitializedMessageException(result);
        }
        return buildPartial();
      }
      
      private com.solnofen.torrid.pb.TickStream.TickAck buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw new com.google.protobuf.UninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }
      
      public com.solnofen.torrid.pb.TickStream.TickAck buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        // Wraps the id list read-only before handing over, leaving the shared empty list as it is.
        if (result.tickId_ != java.util.Collections.EMPTY_LIST) {
          result.tickId_ =
            java.util.Collections.unmodifiableList(result.tickId_);
        }
        com.solnofen.torrid.pb.TickStream.TickAck returnMe = result;
        result = null;
        return returnMe;
      }
      
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.solnofen.torrid.pb.TickStream.TickAck) {
          return mergeFrom((com.solnofen.torrid.pb.TickStream.TickAck)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Appends other's ids after the existing ones with no deduplication, so merging [5] into [5]
       * gives [5, 5].
       */
      public Builder mergeFrom(com.solnofen.torrid.pb.TickStream.TickAck other) {
        if (other == com.solnofen.torrid.pb.TickStream.TickAck.getDefaultInstance()) return this;
        if (!other.tickId_.isEmpty()) {
          if (result.tickId_.isEmpty()) {
            result.tickId_ = new java.util.ArrayList<java.lang.Long>();
          }
          result.tickId_.addAll(other.tickId_);
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return mergeFrom(input,
          com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
      }
      
      /**
       * Tag 9 is (1 << 3) | 1, field 1 as a 64-bit fixed value. Each occurrence appends one id, so
       * ids keep their input order.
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
            case 9: {
              addTickId(input.readFixed64());
              break;
            }
          }
        }
      }
      
      
      // repeated fixed64 tick_id = 1;
      public java.util.List<java.lang.Long> getTickIdList() {
        // Read-only view, so changes go through setTickId, addTickId and the other mutators.
        return java.util.Collections.unmodifiableList(result.tickId_);
      }
      public int getTickIdCount() {
        return result.getTickIdCount();
      }
      public long getTickId(int index) {
        return result.getTickId(index);
      }
      /**
       * index must be below getTickIdCount(); autoboxes value and replaces that element in place.
       */
      public Builder setTickId(int index, long value) {
        result.tickId_.set(index, value);
        return this;
      }
      /**
       * The first add swaps the shared empty list for an ArrayList; later adds append.
       */
      public Builder addTickId(long value) {
        if (result.tickId_.isEmpty()) {
          result.tickId_ = new java.util.ArrayList<java.lang.Long>();
        }
        result.tickId_.add(value);
        return this;
      }
      /**
       * Appends in the iteration order of values, after the same empty-list swap.
       */
      public Builder addAllTickId(
          java.lang.Iterable<? extends java.lang.Long> values) {
        if (result.tickId_.isEmpty()) {
          result.tickId_ = new java.util.ArrayList<java.lang.Long>();
        }
        super.addAll(values, result.tickId_);
        return this;
      }
      /**
       * Restores the shared empty list, so the next add allocates a new ArrayList.
       */
      public Builder clearTickId() {
        result.tickId_ = java.util.Collections.emptyList();
        return this;
      }
    }
    
    static {
      com.solnofen.torrid.pb.TickStream.getDescriptor();
    }
  }
  
  /**
   * Heartbeat holding one required TorridCommon timestamp. A parsed or built heartbeat therefore
   * carries a present, complete timestamp.
   */
  public static final class HeartBeat extends
      com.google.protobuf.GeneratedMessage {
    // Use HeartBeat.newBuilder() to construct.
    private HeartBeat() {}
    
    private static final HeartBeat defaultInstance = new HeartBeat();
    public static HeartBeat getDefaultInstance() {
      return defaultInstance;
    }
    
    public HeartBeat getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.solnofen.torrid.pb.TickStream.internal_static_torrid_pb_TickStream_HeartBeat_descriptor;
    }
    
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.solnofen.torrid.pb.TickStream.internal_static_torrid_pb_TickStream_HeartBeat_fieldAccessorTable;
    }
    
    // required .torrid.pb.Common.Timestamp timestamp = 1;
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    private boolean hasTimestamp;
    private com.solnofen.torrid.pb.TorridCommon.Timestamp timestamp_ = com.solnofen.torrid.pb.TorridCommon.Timestamp.getDefaultInstance();
    public boolean hasTimestamp() { return hasTimestamp; }
    public com.solnofen.torrid.pb.TorridCommon.Timestamp getTimestamp() { return timestamp_; }
    
    /**
     * Requires the timestamp to be present and to pass its own isInitialized.
     */
    public final boolean isInitialized() {
      if (!hasTimestamp) return false;
      if (!getTimestamp().isInitialized()) return false;
      return true;
    }
    
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (hasTimestamp()) {
        output.writeMessage(1, getTimestamp());
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    /**
     * Example: with a timestamp whose own size is 10 bytes, the total is 1 tag + 1 length + 10 =
     * 12 bytes before unknown fields.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (hasTimestamp()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getTimestamp());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    public static com.solnofen.torrid.pb.TickStream.HeartBeat parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.HeartBeat parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.HeartBeat parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data).buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.HeartBeat parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return newBuilder().mergeFrom(data, extensionRegistry)
               .buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.HeartBeat parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.HeartBeat parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.HeartBeat parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return newBuilder().mergeDelimitedFrom(input).buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.HeartBeat parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeDelimitedFrom(input, extensionRegistry)
               .buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.HeartBeat parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.solnofen.torrid.pb.TickStream.HeartBeat parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return new Builder(); }
    public static Builder newBuilder(com.solnofen.torrid.pb.TickStream.HeartBeat prototype) {
      return new Builder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      com.solnofen.torrid.pb.TickStream.HeartBeat result = new com.solnofen.torrid.pb.TickStream.HeartBeat();
      
      // Construct using com.solnofen.torrid.pb.TickStream.HeartBeat.newBuilder()
      private Builder() {}
      
      protected com.solnofen.torrid.pb.TickStream.HeartBeat internalGetResult() {
        return result;
      }
      
      public Builder clear() {
        result = new com.solnofen.torrid.pb.TickStream.HeartBeat();
        return this;
      }
      
      public Builder clone() {
        return new Builder().mergeFrom(result);
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.solnofen.torrid.pb.TickStream.HeartBeat.getDescriptor();
      }
      
      public com.solnofen.torrid.pb.TickStream.HeartBeat getDefaultInstanceForType() {
        return com.solnofen.torrid.pb.TickStream.HeartBeat.getDefaultInstance();
      }
      
      /**
       * Throws UninitializedMessageException until a complete timestamp is set.
       */
      public com.solnofen.torrid.pb.TickStream.HeartBeat build() {
        if (result != null && !isInitialized()) {
          throw new com.google.protobuf.UninitializedMessageException(result);
        }
        return buildPartial();
      }
      
      private com.solnofen.torrid.pb.TickStream.HeartBeat buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw new com.google.protobuf.UninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }
      
      public com.solnofen.torrid.pb.TickStream.HeartBeat buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        com.solnofen.torrid.pb.TickStream.HeartBeat returnMe = result;
        result = null;
        return returnMe;
      }
      
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.solnofen.torrid.pb.TickStream.HeartBeat) {
          return mergeFrom((com.solnofen.torrid.pb.TickStream.HeartBeat)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * A present timestamp in other merges into the current one instead of replacing it.
       */
      public Builder mergeFrom(com.solnofen.torrid.pb.TickStream.HeartBeat other) {
        if (other == com.solnofen.torrid.pb.TickStream.HeartBeat.getDefaultInstance()) return this;
        if (other.hasTimestamp()) {
          mergeTimestamp(other.getTimestamp());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return mergeFrom(input,
          com.google.protobuf.ExtensionRegistry.getEmptyRegistry());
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
            // Tag 10 is field 1, length-delimited; an existing timestamp seeds the sub-builder, so
            // repeats merge.
            case 10: {
              com.solnofen.torrid.pb.TorridCommon.Timestamp.Builder subBuilder = com.solnofen.torrid.pb.TorridCommon.Timestamp.newBuilder();
              if (hasTimestamp()) {
                subBuilder.mergeFrom(getTimestamp());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setTimestamp(subBuilder.buildPartial());
              break;
            }
          }
        }
      }
      
      
      // required .torrid.pb.Common.Timestamp timestamp = 1;
      public boolean hasTimestamp() {
        return result.hasTimestamp();
      }
      public com.solnofen.torrid.pb.TorridCommon.Timestamp getTimestamp() {
        return result.getTimestamp();
      }
      /**
       * Rejects null; replaces any earlier timestamp.
       */
      public Builder setTimestamp(com.solnofen.torrid.pb.TorridCommon.Timestamp value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasTimestamp = true;
        result.timestamp_ = value;
        return this;
      }
      public Builder setTimestamp(com.solnofen.torrid.pb.TorridCommon.Timestamp.Builder builderForValue) {
        result.hasTimestamp = true;
        result.timestamp_ = builderForValue.build();
        return this;
      }
      /**
       * Combines a present non-default timestamp with value; otherwise value is stored directly.
       */
      public Builder mergeTimestamp(com.solnofen.torrid.pb.TorridCommon.Timestamp value) {
        if (result.hasTimestamp() &&
            result.timestamp_ != com.solnofen.torrid.pb.TorridCommon.Timestamp.getDefaultInstance()) {
          result.timestamp_ =
            com.solnofen.torrid.pb.TorridCommon.Timestamp.newBuilder(result.timestamp_).mergeFrom(value).buildPartial();
        } else {
          result.timestamp_ = value;
        }
        result.hasTimestamp = true;
        return this;
      }
      /**
       * Clearing the required timestamp makes build fail until it is set again.
       */
      public Builder clearTimestamp() {
        result.hasTimestamp = false;
        result.timestamp_ = com.solnofen.torrid.pb.TorridCommon.Timestamp.getDefaultInstance();
        return this;
      }
    }
    
    static {
      com.solnofen.torrid.pb.TickStream.getDescriptor();
    }
  }
  
  /**
   * Descriptor and accessor-table slots for the five message types. They are null until the
   * assigner below fills them, and each nested class's getDescriptor and
   * internalGetFieldAccessorTable reads its own pair.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_torrid_pb_TickStream_TickStreamMessage_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_torrid_pb_TickStream_TickStreamMessage_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_torrid_pb_TickStream_ConfigRequest_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_torrid_pb_TickStream_ConfigRequest_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_torrid_pb_TickStream_ConfigResponse_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_torrid_pb_TickStream_ConfigResponse_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_torrid_pb_TickStream_TickAck_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_torrid_pb_TickStream_TickAck_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_torrid_pb_TickStream_HeartBeat_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_torrid_pb_TickStream_HeartBeat_fieldAccessorTable;
  
  /**
   * Returns the file-level descriptor. The nested classes call this in their static blocks mainly
   * to force this class's initializer to run.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The schema for this file in serialized descriptor form, kept as an escaped string literal.
    // The switch-based parsers above do not read it, but reflection and the descriptor getters do.
    // Field numbers and types must therefore stay in step with the hand-written cases above.
    java.lang.String descriptorData =
      "\n\020TickStream.proto\022\024torrid.pb.TickStream" +
      "\032\022TorridCommon.proto\"\225\002\n\021TickStreamMess" +
      "age\022;\n\016config_request\030\001 \001(\0132#.torrid.pb." +
      "TickStream.ConfigRequest\022=\n\017config_respo" +
      "nse\030\002 \001(\0132$.torrid.pb.TickStream.ConfigR" +
      "esponse\022*\n\003ack\030\003 \001(\0132\035.torrid.pb.TickSt" +
      "ream.TickAck\0222\n\theartbeat\030\004 \001(\0132\037.torrid" +
      ".pb.TickStream.HeartBeat\022$\n\004tick\030\005 \001(\0132\026" +
      ".torrid.pb.Common.Tick\"\355\003\n\rConfigRequest" +
      "\022-\n\ttick_type\030\001 \002(\0162\032.torrid.pb.Common.T" +
      "ickType\022\031\n\nhistory_on\030\002 \001(\010:\005false\022\022\n\nse" +
      "ssion_id\030\004 \001(\r\022\024\n\014magic_number\030\005 \001(\r\022*\n\003" +
      "ack\030\006 \001(\0132\035.torrid.pb.TickStream.TickAck" +
      "\022-\n\007filters\030\007 \003(\0132\034.torrid.pb.Common.Tic" +
      "kFilter\022\032\n\014heartbeat_on\030\010 \001(\010:\004true\022\032\n\013u" +
      "npublished\030\t \001(\010:\005false\022K\n\nvisibility\030\n " +
      "\001(\0162..torrid.pb.TickStream.ConfigRequest" +
      ".Visibility:\007VISIBLE\022\026\n\010snapshot\030\013 \001(\010:\004" +
      "true\022\032\n\013low_latency\030\014 \001(\010:\005false\022\033\n\014comp" +
      "act_tick\030\r \001(\010:\005false\"7\n\nVisibility\022\r\n\tT" +
      "RADEABLE\020\000\022\013\n\007VISIBLE\020\001\022\r\n\tINVISIBLE\020\002\"\264" +
      "\001\n\016ConfigResponse\022\022\n\nsession_id\030\001 \001(\r\022\024" +
      "\n\014magic_number\030\002 \001(\r\022\030\n\020heartbeat_period" +
      "\030\003 \001(\r\022\030\n\020no_ack_threshold\030\004 \001(\r\022\032\n\022min_" +
      "pktq_threshold\030\005 \001(\r\022(\n\006status\030\006 \002(\0132\030.t" +
      "orrid.pb.Common.Status\"\032\n\007TickAck\022\017\n\007tic" +
      "k_id\030\001 \003(\006\";\n\tHeartBeat\022.\n\ttimestamp\030\001 \002" +
      "(\0132\033.torrid.pb.Common.Timestamp" +
      "B\032\n\026com.solnofen.torrid.pbH\001";
    // Called once with the finished FileDescriptor. It stores the descriptor, then takes message
    // types by position 0 to 4, so the order must match the order of messages in the schema data.
    // Each accessor table gets the field names in field order, from which the library finds the
    // matching has/get/set methods on the message and builder classes.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          internal_static_torrid_pb_TickStream_TickStreamMessage_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_torrid_pb_TickStream_TickStreamMessage_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_torrid_pb_TickStream_TickStreamMessage_descriptor,
              new java.lang.String[] { "ConfigRequest", "ConfigResponse", "Ack", "Heartbeat", "Tick", },
              com.solnofen.torrid.pb.TickStream.TickStreamMessage.class,
              com.solnofen.torrid.pb.TickStream.TickStreamMessage.Builder.class);
          internal_static_torrid_pb_TickStream_ConfigRequest_descriptor =
            getDescriptor().getMessageTypes().get(1);
          // Twelve names for ConfigRequest's twelve fields in field-number order; number 3 has no
          // field, so no name stands for it.
          internal_static_torrid_pb_TickStream_ConfigRequest_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_torrid_pb_TickStream_ConfigRequest_descriptor,
              new java.lang.String[] { "TickType", "HistoryOn", "SessionId", "MagicNumber", "Ack", "Filters", "HeartbeatOn", "Unpublished", "Visibility", "Snapshot", "LowLatency", "CompactTick", },
              com.solnofen.torrid.pb.TickStream.ConfigRequest.class,
              com.solnofen.torrid.pb.TickStream.ConfigRequest.Builder.class);
          internal_static_torrid_pb_TickStream_ConfigResponse_descriptor =
            getDescriptor().getMessageTypes().get(2);
          internal_static_torrid_pb_TickStream_ConfigResponse_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_torrid_pb_TickStream_ConfigResponse_descriptor,
              new java.lang.String[] { "SessionId", "MagicNumber", "HeartbeatPeriod", "NoAckThreshold", "MinPktqThreshold", "Status", },
              com.solnofen.torrid.pb.TickStream.ConfigResponse.class,
              com.solnofen.torrid.pb.TickStream.ConfigResponse.Builder.class);
          internal_static_torrid_pb_TickStream_TickAck_descriptor =
            getDescriptor().getMessageTypes().get(3);
          // A single name for TickAck's one repeated field; the library finds getTickIdList and
          // addTickId from it.
          internal_static_torrid_pb_TickStream_TickAck_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_torrid_pb_TickStream_TickAck_descriptor,
              new java.lang.String[] { "TickId", },
              com.solnofen.torrid.pb.TickStream.TickAck.class,
              com.solnofen.torrid.pb.TickStream.TickAck.Builder.class);
          internal_static_torrid_pb_TickStream_HeartBeat_descriptor =
            getDescriptor().getMessageTypes().get(4);
          internal_static_torrid_pb_TickStream_HeartBeat_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_torrid_pb_TickStream_HeartBeat_descriptor,
              new java.lang.String[] { "Timestamp", },
              com.solnofen.torrid.pb.TickStream.HeartBeat.class,
              com.solnofen.torrid.pb.TickStream.HeartBeat.Builder.class);
          // Returning null tells the library there are no extensions to register for this file.
          return null;
        }
      };
    // Builds the FileDescriptor from descriptorData, resolves its references against
    // TorridCommon's descriptor (whose getDescriptor call initializes that class first), and then
    // runs the assigner. A failure here happens during class initialization and leaves every class
    // in this file unusable.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.solnofen.torrid.pb.TorridCommon.getDescriptor(),
        }, assigner);
  }
}
