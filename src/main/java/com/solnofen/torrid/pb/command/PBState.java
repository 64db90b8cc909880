package com.solnofen.torrid.pb.command;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;
import com.solnofen.torrid.pb.TorridCommon;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PBState {
  private PBState() {}
  
  public static final class State extends GeneratedMessage {
    // Use State.newBuilder() to construct.
    private State() {}
    
    private static final State defaultInstance = new State();
    public static State getDefaultInstance() {
      return defaultInstance;
    }
    
    static {
      com.solnofen.torrid.pb.command.PBState.getDescriptor();
    }
    
    public State getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final Descriptor getDescriptor() {
      return com.solnofen.torrid.pb.command.PBState.internal_static_torrid_pb_Command_State_descriptor;
    }
    
    protected FieldAccessorTable internalGetFieldAccessorTable() {
      return com.solnofen.torrid.pb.command.PBState.internal_static_torrid_pb_Command_State_fieldAccessorTable;
    }
    
    // optional .torrid.pb.Command.StateSessionRequest state_request = 1;
    public static final int STATE_REQUEST_FIELD_NUMBER = 1;
    private boolean hasStateRequest;
    private com.solnofen.torrid.pb.command.PBState.StateSessionRequest stateRequest_ = com.solnofen.torrid.pb.command.PBState.StateSessionRequest.getDefaultInstance();
    public boolean hasStateRequest() { return hasStateRequest; }
    public com.solnofen.torrid.pb.command.PBState.StateSessionRequest getStateRequest() { return stateRequest_; }
    
    // optional .torrid.pb.Command.StateSessionResponse state_response = 2;
    public static final int STATE_RESPONSE_FIELD_NUMBER = 2;
    private boolean hasStateResponse;
    private com.solnofen.torrid.pb.command.PBState.StateSessionResponse stateResponse_ = com.solnofen.torrid.pb.command.PBState.StateSessionResponse.getDefaultInstance();
    public boolean hasStateResponse() { return hasStateResponse; }
    public com.solnofen.torrid.pb.command.PBState.StateSessionResponse getStateResponse() { return stateResponse_; }
    
    // repeated .torrid.pb.Command.StateChange state_change = 3;
    public static final int STATE_CHANGE_FIELD_NUMBER = 3;
    private List<com.solnofen.torrid.pb.command.PBState.StateChange> stateChange_ = Collections.emptyList();
    public List<com.solnofen.torrid.pb.command.PBState.StateChange> getStateChangeList() {
      return stateChange_;
    }
    public int getStateChangeCount() { return stateChange_.size(); }
    public com.solnofen.torrid.pb.command.PBState.StateChange getStateChange(int index) {
      return stateChange_.get(index);
    }
    
    public final boolean isInitialized() {
      if (hasStateRequest()) {
        if (!getStateRequest().isInitialized()) return false;
      }
      if (hasStateResponse()) {
        if (!getStateResponse().isInitialized()) return false;
      }
      for (com.solnofen.torrid.pb.command.PBState.StateChange element : getStateChangeList()) {
        if (!element.isInitialized()) return false;
      }
      return true;
    }
    
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      if (hasStateRequest()) {
        output.writeMessage(1, getStateRequest());
      }
      if (hasStateResponse()) {
        output.writeMessage(2, getStateResponse());
      }
      for (com.solnofen.torrid.pb.command.PBState.StateChange element : getStateChangeList()) {
        output.writeMessage(3, element);
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      
      size = 0;
      if (hasStateRequest()) {
        size += CodedOutputStream
          .computeMessageSize(1, getStateRequest());
      }
      if (hasStateResponse()) {
        size += CodedOutputStream
          .computeMessageSize(2, getStateResponse());
      }
      for (com.solnofen.torrid.pb.command.PBState.StateChange element : getStateChangeList()) {
        size += CodedOutputStream
          .computeMessageSize(3, element);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    public static com.solnofen.torrid.pb.command.PBState.State parseFrom(ByteString data)
                                                                      throws InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.State parseFrom(ByteString data,
                                                                      ExtensionRegistry extensionRegistry)
                                                                      throws InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.State parseFrom(byte[] data)
                                                                      throws InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.State parseFrom(byte[] data,
                                                                      ExtensionRegistry extensionRegistry)
                                                                      throws InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.State parseFrom(InputStream input)
                                                                      throws IOException {
      return ((Builder) newBuilder().mergeFrom(input)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.State parseFrom(InputStream input,
                                                                      ExtensionRegistry extensionRegistry)
                                                                      throws IOException {
      return ((Builder) newBuilder().mergeFrom(input, extensionRegistry))
        .buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.State parseDelimitedFrom(InputStream input)
                                                                               throws IOException {
      return ((Builder) newBuilder().mergeDelimitedFrom(input)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.State parseDelimitedFrom(InputStream input,
                                                                               ExtensionRegistry extensionRegistry)
                                                                               throws IOException {
      return ((Builder) newBuilder().mergeDelimitedFrom(input, extensionRegistry)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.State parseFrom(CodedInputStream input)
                                                                      throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.State parseFrom(CodedInputStream input,
                                                                      ExtensionRegistry extensionRegistry)
                                                                      throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
        .buildParsed();
    }
    
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return new Builder(); }
    public static Builder newBuilder(com.solnofen.torrid.pb.command.PBState.State prototype) {
      return new Builder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> {
      com.solnofen.torrid.pb.command.PBState.State result = new com.solnofen.torrid.pb.command.PBState.State();
      
      // Construct using com.solnofen.torrid.pb.command.PBState.State.newBuilder()
      private Builder() {}
      
      protected com.solnofen.torrid.pb.command.PBState.State internalGetResult() {
        return result;
      }
      
      public Builder clear() {
        result = new com.solnofen.torrid.pb.command.PBState.State();
        return this;
      }
      
      public Builder clone() {
        return new Builder().mergeFrom(result);
      }
      
      public Descriptor getDescriptorForType() {
        return com.solnofen.torrid.pb.command.PBState.State.getDescriptor();
      }
      
      public com.solnofen.torrid.pb.command.PBState.State getDefaultInstanceForType() {
        return com.solnofen.torrid.pb.command.PBState.State.getDefaultInstance();
      }
      
      public com.solnofen.torrid.pb.command.PBState.State build() {
        if (result != null && !isInitialized()) {
          throw new UninitializedMessageException(result);
        }
        return buildPartial();
      }
      
      private com.solnofen.torrid.pb.command.PBState.State buildParsed()
          throws InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw new UninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }
      
      public com.solnofen.torrid.pb.command.PBState.State buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        if (result.stateChange_ != Collections.EMPTY_LIST) {
          result.stateChange_ =
            Collections.unmodifiableList(result.stateChange_);
        }
        com.solnofen.torrid.pb.command.PBState.State returnMe = result;
        result = null;
        return returnMe;
      }
      
      public Builder mergeFrom(Message other) {
        if (other instanceof com.solnofen.torrid.pb.command.PBState.State) {
          return mergeFrom((com.solnofen.torrid.pb.command.PBState.State)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      public Builder mergeFrom(com.solnofen.torrid.pb.command.PBState.State other) {
        if (other == com.solnofen.torrid.pb.command.PBState.State.getDefaultInstance()) return this;
        if (other.hasStateRequest()) {
          mergeStateRequest(other.getStateRequest());
        }
        if (other.hasStateResponse()) {
          mergeStateResponse(other.getStateResponse());
        }
        if (!other.stateChange_.isEmpty()) {
          if (result.stateChange_.isEmpty()) {
            result.stateChange_ = new ArrayList<com.solnofen.torrid.pb.command.PBState.StateChange>();
          }
          result.stateChange_.addAll(other.stateChange_);
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public Builder mergeFrom(CodedInputStream input) throws IOException {
        return mergeFrom(input, ExtensionRegistry.getEmptyRegistry());
      }
      
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistry extensionRegistry)
          throws IOException {
        UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder(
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
              com.solnofen.torrid.pb.command.PBState.StateSessionRequest.Builder subBuilder = com.solnofen.torrid.pb.command.PBState.StateSessionRequest.newBuilder();
              if (hasStateRequest()) {
                subBuilder.mergeFrom(getStateRequest());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setStateRequest(subBuilder.buildPartial());
              break;
            }
            case 18: {
              com.solnofen.torrid.pb.command.PBState.StateSessionResponse.Builder subBuilder = com.solnofen.torrid.pb.command.PBState.StateSessionResponse.newBuilder();
              if (hasStateResponse()) {
                subBuilder.mergeFrom(getStateResponse());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setStateResponse(subBuilder.buildPartial());
              break;
            }
            case 26: {
              com.solnofen.torrid.pb.command.PBState.StateChange.Builder subBuilder = com.solnofen.torrid.pb.command.PBState.StateChange.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addStateChange(subBuilder.buildPartial());
              break;
            }
          }
        }
      }
      
      
      // optional .torrid.pb.Command.StateSessionRequest state_request = 1;
      public boolean hasStateRequest() {
        return result.hasStateRequest();
      }
      public com.solnofen.torrid.pb.command.PBState.StateSessionRequest getStateRequest() {
        return result.getStateRequest();
      }
      public Builder setStateRequest(com.solnofen.torrid.pb.command.PBState.StateSessionRequest value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasStateRequest = true;
        result.stateRequest_ = value;
        return this;
      }
      public Builder setStateRequest(com.solnofen.torrid.pb.command.PBState.StateSessionRequest.Builder builderForValue) {
        result.hasStateRequest = true;
        result.stateRequest_ = builderForValue.build();
        return this;
      }
      public Builder mergeStateRequest(com.solnofen.torrid.pb.command.PBState.StateSessionRequest value) {
        if (result.hasStateRequest() &&
            result.stateRequest_ != com.solnofen.torrid.pb.command.PBState.StateSessionRequest.getDefaultInstance()) {
          result.stateRequest_ =
            com.solnofen.torrid.pb.command.PBState.StateSessionRequest.newBuilder(result.stateRequest_).mergeFrom(value).buildPartial();
        } else {
          result.stateRequest_ = value;
        }
        result.hasStateRequest = true;
        return this;
      }
      public Builder clearStateRequest() {
        result.hasStateRequest = false;
        result.stateRequest_ = com.solnofen.torrid.pb.command.PBState.StateSessionRequest.getDefaultInstance();
        return this;
      }
      
      // optional .torrid.pb.Command.StateSessionResponse state_response = 2;
      public boolean hasStateResponse() {
        return result.hasStateResponse();
      }
      public com.solnofen.torrid.pb.command.PBState.StateSessionResponse getStateResponse() {
        return result.getStateResponse();
      }
      public Builder setStateResponse(com.solnofen.torrid.pb.command.PBState.StateSessionResponse value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasStateResponse = true;
        result.stateResponse_ = value;
        return this;
      }
      public Builder setStateResponse(com.solnofen.torrid.pb.command.PBState.StateSessionResponse.Builder builderForValue) {
        result.hasStateResponse = true;
        result.stateResponse_ = builderForValue.build();
        return this;
      }
      public Builder mergeStateResponse(com.solnofen.torrid.pb.command.PBState.StateSessionResponse value) {
        if (result.hasStateResponse() &&
            result.stateResponse_ != com.solnofen.torrid.pb.command.PBState.StateSessionResponse.getDefaultInstance()) {
          result.stateResponse_ =
            com.solnofen.torrid.pb.command.PBState.StateSessionResponse.newBuilder(result.stateResponse_).mergeFrom(value).buildPartial();
        } else {
          result.stateResponse_ = value;
        }
        result.hasStateResponse = true;
        return this;
      }
      public Builder clearStateResponse() {
        result.hasStateResponse = false;
        result.stateResponse_ = com.solnofen.torrid.pb.command.PBState.StateSessionResponse.getDefaultInstance();
        return this;
      }
      
      // repeated .torrid.pb.Command.StateChange state_change = 3;
      public List<com.solnofen.torrid.pb.command.PBState.StateChange> getStateChangeList() {
        return java.util.Collections.unmodifiableList(result.stateChange_);
      }
      public int getStateChangeCount() {
        return result.getStateChangeCount();
      }
      public com.solnofen.torrid.pb.command.PBState.StateChange getStateChange(int index) {
        return result.getStateChange(index);
      }
      public Builder setStateChange(int index, com.solnofen.torrid.pb.command.PBState.StateChange value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.stateChange_.set(index, value);
        return this;
      }
      public Builder setStateChange(int index, com.solnofen.torrid.pb.command.PBState.StateChange.Builder builderForValue) {
        result.stateChange_.set(index, builderForValue.build());
        return this;
      }
      public Builder addStateChange(com.solnofen.torrid.pb.command.PBState.StateChange value) {
        if (value == null) {
          throw new NullPointerException();
        }
        if (result.stateChange_.isEmpty()) {
          result.stateChange_ = new ArrayList<com.solnofen.torrid.pb.command.PBState.StateChange>();
        }
        result.stateChange_.add(value);
        return this;
      }
      public Builder addStateChange(com.solnofen.torrid.pb.command.PBState.StateChange.Builder builderForValue) {
        if (result.stateChange_.isEmpty()) {
          result.stateChange_ = new ArrayList<com.solnofen.torrid.pb.command.PBState.StateChange>();
        }
        result.stateChange_.add(builderForValue.build());
        return this;
      }
      public Builder addAllStateChange(
          Iterable<? extends com.solnofen.torrid.pb.command.PBState.StateChange> values) {
        if (result.stateChange_.isEmpty()) {
          result.stateChange_ = new ArrayList<com.solnofen.torrid.pb.command.PBState.StateChange>();
        }
        super.addAll(values, result.stateChange_);
        return this;
      }
      public Builder clearStateChange() {
        result.stateChange_ = Collections.emptyList();
        return this;
      }
    }
  }
  
  public static final class StateSessionRequest extends GeneratedMessage {
    // Use StateSessionRequest.newBuilder() to construct.
    private StateSessionRequest() {}
    
    private static final StateSessionRequest defaultInstance = new StateSessionRequest();
    public static StateSessionRequest getDefaultInstance() {
      return defaultInstance;
    }
    
    static {
      com.solnofen.torrid.pb.command.PBState.getDescriptor();
    }
    
    public StateSessionRequest getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final Descriptor getDescriptor() {
      return com.solnofen.torrid.pb.command.PBState.internal_static_torrid_pb_Command_StateSessionRequest_descriptor;
    }
    
    protected FieldAccessorTable internalGetFieldAccessorTable() {
      return com.solnofen.torrid.pb.command.PBState.internal_static_torrid_pb_Command_StateSessionRequest_fieldAccessorTable;
    }
    
    public enum Type implements ProtocolMessageEnum {
      SUBSCRIBE(0, 0),   RESET_SUBSCRIPTION(1, 1),  CLOSE_SUBSCRIPTION(2, 2),;
      
      
      public final int getNumber() { return value; }
      
      public static Type valueOf(int value) {
        switch (value) {
          case 0: return SUBSCRIBE;
          case 1: return RESET_SUBSCRIPTION;
          case 2: return CLOSE_SUBSCRIPTION;
          default: return null;
        }
      }
      
      public final EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(index);
      }
      public final EnumDescriptor getDescriptorForType() {
        return getDescriptor();
      }
      public static final EnumDescriptor getDescriptor() {
        return com.solnofen.torrid.pb.command.PBState.StateSessionRequest.getDescriptor().getEnumTypes().get(0);
      }
      
      private static final Type[] VALUES = {
        SUBSCRIBE, RESET_SUBSCRIPTION, CLOSE_SUBSCRIPTION, 
      };
      
      public static Type valueOf(EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
          throw new IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
      }
      
      private final int index;
      private final int value;
      
      private Type(int index, int value) {
        this.index = index;
        this.value = value;
      }
      
      static {
        com.solnofen.torrid.pb.command.PBState.getDescriptor();
      }
    }
    
    // required .torrid.pb.Command.StateSessionRequest.Type type = 1;
    public static final int TYPE_FIELD_NUMBER = 1;
    private boolean hasType;
    private com.solnofen.torrid.pb.command.PBState.StateSessionRequest.Type type_ = com.solnofen.torrid.pb.command.PBState.StateSessionRequest.Type.SUBSCRIBE;
    public boolean hasType() { return hasType; }
    public com.solnofen.torrid.pb.command.PBState.StateSessionRequest.Type getType() { return type_; }
    
    // required uint32 session_id = 2;
    public static final int SESSION_ID_FIELD_NUMBER = 2;
    private boolean hasSessionId;
    private int sessionId_ = 0;
    public boolean hasSessionId() { return hasSessionId; }
    public int getSessionId() { return sessionId_; }
    
    // optional string session_handle = 3;
    public static final int SESSION_HANDLE_FIELD_NUMBER = 3;
    private boolean hasSessionHandle;
    private String sessionHandle_ = "";
    public boolean hasSessionHandle() { return hasSessionHandle; }
    public String getSessionHandle() { return sessionHandle_; }
    
    public final boolean isInitialized() {
      if (!hasType) return false;
      if (!hasSessionId) return false;
      return true;
    }
    
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      if (hasType()) {
        output.writeEnum(1, getType().getNumber());
      }
      if (hasSessionId()) {
        output.writeUInt32(2, getSessionId());
      }
      if (hasSessionHandle()) {
        output.writeString(3, getSessionHandle());
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      
      size = 0;
      if (hasType()) {
        size += CodedOutputStream
          .computeEnumSize(1, getType().getNumber());
      }
      if (hasSessionId()) {
        size += CodedOutputStream
          .computeUInt32Size(2, getSessionId());
      }
      if (hasSessionHandle()) {
        size += CodedOutputStream
          .computeStringSize(3, getSessionHandle());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    public static com.solnofen.torrid.pb.command.PBState.StateSessionRequest parseFrom(ByteString data)
                                                                                    throws InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateSessionRequest parseFrom(ByteString data,
                                                                                    ExtensionRegistry extensionRegistry)
                                                                                    throws InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateSessionRequest parseFrom(byte[] data)
                                                                                    throws InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateSessionRequest parseFrom(byte[] data,
                                                                                    ExtensionRegistry extensionRegistry)
                                                                                    throws InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateSessionRequest parseFrom(InputStream input)
                                                                                    throws IOException {
      return ((Builder) newBuilder().mergeFrom(input)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateSessionRequest parseFrom(InputStream input,
                                                                                    ExtensionRegistry extensionRegistry)
                                                                                    throws IOException {
      return ((Builder) newBuilder().mergeFrom(input, extensionRegistry))
        .buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateSessionRequest parseDelimitedFrom(InputStream input)
                                                                                             throws IOException {
      return ((Builder) newBuilder().mergeDelimitedFrom(input)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateSessionRequest parseDelimitedFrom(InputStream input,
                                                                                             ExtensionRegistry extensionRegistry)
                                                                                             throws IOException {
      return ((Builder) newBuilder().mergeDelimitedFrom(input, extensionRegistry)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateSessionRequest parseFrom(CodedInputStream input)
                                                                                    throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateSessionRequest parseFrom(CodedInputStream input,
                                                                                    ExtensionRegistry extensionRegistry)
                                                                                    throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
        .buildParsed();
    }
    
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return new Builder(); }
    public static Builder newBuilder(com.solnofen.torrid.pb.command.PBState.StateSessionRequest prototype) {
      return new Builder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> {
      com.solnofen.torrid.pb.command.PBState.StateSessionRequest result = new com.solnofen.torrid.pb.command.PBState.StateSessionRequest();
      
      // Construct using com.solnofen.torrid.pb.command.PBState.StateSessionRequest.newBuilder()
      private Builder() {}
      
      protected com.solnofen.torrid.pb.command.PBState.StateSessionRequest internalGetResult() {
        return result;
      }
      
      public Builder clear() {
        result = new com.solnofen.torrid.pb.command.PBState.StateSessionRequest();
        return this;
      }
      
      public Builder clone() {
        return new Builder().mergeFrom(result);
      }
      
      public Descriptor getDescriptorForType() {
        return com.solnofen.torrid.pb.command.PBState.StateSessionRequest.getDescriptor();
      }
      
      public com.solnofen.torrid.pb.command.PBState.StateSessionRequest getDefaultInstanceForType() {
        return com.solnofen.torrid.pb.command.PBState.StateSessionRequest.getDefaultInstance();
      }
      
      public com.solnofen.torrid.pb.command.PBState.StateSessionRequest build() {
        if (result != null && !isInitialized()) {
          throw new UninitializedMessageException(result);
        }
        return buildPartial();
      }
      
      private com.solnofen.torrid.pb.command.PBState.StateSessionRequest buildParsed()
          throws InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw new UninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }
      
      public com.solnofen.torrid.pb.command.PBState.StateSessionRequest buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        com.solnofen.torrid.pb.command.PBState.StateSessionRequest returnMe = result;
        result = null;
        return returnMe;
      }
      
      public Builder mergeFrom(Message other) {
        if (other instanceof com.solnofen.torrid.pb.command.PBState.StateSessionRequest) {
          return mergeFrom((com.solnofen.torrid.pb.command.PBState.StateSessionRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      public Builder mergeFrom(com.solnofen.torrid.pb.command.PBState.StateSessionRequest other) {
        if (other == com.solnofen.torrid.pb.command.PBState.StateSessionRequest.getDefaultInstance()) return this;
        if (other.hasType()) {
          setType(other.getType());
        }
        if (other.hasSessionId()) {
          setSessionId(other.getSessionId());
        }
        if (other.hasSessionHandle()) {
          setSessionHandle(other.getSessionHandle());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public Builder mergeFrom(CodedInputStream input) throws IOException {
        return mergeFrom(input, ExtensionRegistry.getEmptyRegistry());
      }
      
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistry extensionRegistry)
          throws IOException {
        UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder(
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
              int rawValue = input.readEnum();
              com.solnofen.torrid.pb.command.PBState.StateSessionRequest.Type value = com.solnofen.torrid.pb.command.PBState.StateSessionRequest.Type.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(1, rawValue);
              } else {
                setType(value);
              }
              break;
            }
            case 16: {
              setSessionId(input.readUInt32());
              break;
            }
            case 26: {
              setSessionHandle(input.readString());
              break;
            }
          }
        }
      }
      
      
      // required .torrid.pb.Command.StateSessionRequest.Type type = 1;
      public boolean hasType() {
        return result.hasType();
      }
      public com.solnofen.torrid.pb.command.PBState.StateSessionRequest.Type getType() {
        return result.getType();
      }
      public Builder setType(com.solnofen.torrid.pb.command.PBState.StateSessionRequest.Type value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasType = true;
        result.type_ = value;
        return this;
      }
      public Builder clearType() {
        result.hasType = false;
        result.type_ = com.solnofen.torrid.pb.command.PBState.StateSessionRequest.Type.SUBSCRIBE;
        return this;
      }
      
      // required uint32 session_id = 2;
      public boolean hasSessionId() {
        return result.hasSessionId();
      }
      public int getSessionId() {
        return result.getSessionId();
      }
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
      
      // optional string session_handle = 3;
      public boolean hasSessionHandle() {
        return result.hasSessionHandle();
      }
      public String getSessionHandle() {
        return result.getSessionHandle();
      }
      public Builder setSessionHandle(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasSessionHandle = true;
        result.sessionHandle_ = value;
        return this;
      }
      public Builder clearSessionHandle() {
        result.hasSessionHandle = false;
        result.sessionHandle_ = "";
        return this;
      }
    }
  }
  
  public static final class StateSessionResponse extends GeneratedMessage {
    // Use StateSessionResponse.newBuilder() to construct.
    private StateSessionResponse() {}
    
    private static final StateSessionResponse defaultInstance = new StateSessionResponse();
    public static StateSessionResponse getDefaultInstance() {
      return defaultInstance;
    }
    
    static {
      com.solnofen.torrid.pb.command.PBState.getDescriptor();
    }
    
    public StateSessionResponse getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final Descriptor getDescriptor() {
      return com.solnofen.torrid.pb.command.PBState.internal_static_torrid_pb_Command_StateSessionResponse_descriptor;
    }
    
    protected FieldAccessorTable internalGetFieldAccessorTable() {
      return com.solnofen.torrid.pb.command.PBState.internal_static_torrid_pb_Command_StateSessionResponse_fieldAccessorTable;
    }
    
    
    // required uint32 snapshot_id = 1;
    public static final int SNAPSHOT_ID_FIELD_NUMBER = 1;
    private boolean hasSnapshotId;
    private int snapshotId_ = 0;
    public boolean hasSnapshotId() { return hasSnapshotId; }
    public int getSnapshotId() { return snapshotId_; }
    
    // required uint32 session_id = 2;
    public static final int SESSION_ID_FIELD_NUMBER = 2;
    private boolean hasSessionId;
    private int sessionId_ = 0;
    public boolean hasSessionId() { return hasSessionId; }
    public int getSessionId() { return sessionId_; }
    
    // optional .torrid.pb.Command.StateSnapshot snapshot = 3;
    public static final int SNAPSHOT_FIELD_NUMBER = 3;
    private boolean hasSnapshot;
    private com.solnofen.torrid.pb.command.PBState.StateSnapshot snapshot_ = com.solnofen.torrid.pb.command.PBState.StateSnapshot.getDefaultInstance();
    public boolean hasSnapshot() { return hasSnapshot; }
    public com.solnofen.torrid.pb.command.PBState.StateSnapshot getSnapshot() { return snapshot_; }
    
    // repeated .torrid.pb.Command.StateChange delta_list = 4;
    public static final int DELTA_LIST_FIELD_NUMBER = 4;
    private List<com.solnofen.torrid.pb.command.PBState.StateChange> deltaList_ = Collections.emptyList();
    public List<com.solnofen.torrid.pb.command.PBState.StateChange> getDeltaListList() {
      return deltaList_;
    }
    public int getDeltaListCount() { return deltaList_.size(); }
    public com.solnofen.torrid.pb.command.PBState.StateChange getDeltaList(int index) {
      return deltaList_.get(index);
    }
    
    // optional uint32 session_expiry_length = 5;
    public static final int SESSION_EXPIRY_LENGTH_FIELD_NUMBER = 5;
    private boolean hasSessionExpiryLength;
    private int sessionExpiryLength_ = 0;
    public boolean hasSessionExpiryLength() { return hasSessionExpiryLength; }
    public int getSessionExpiryLength() { return sessionExpiryLength_; }
    
    // optional string session_handle = 6;
    public static final int SESSION_HANDLE_FIELD_NUMBER = 6;
    private boolean hasSessionHandle;
    private String sessionHandle_ = "";
    public boolean hasSessionHandle() { return hasSessionHandle; }
    public String getSessionHandle() { return sessionHandle_; }
    
    public final boolean isInitialized() {
      if (!hasSnapshotId) return false;
      if (!hasSessionId) return false;
      if (hasSnapshot()) {
        if (!getSnapshot().isInitialized()) return false;
      }
      for (com.solnofen.torrid.pb.command.PBState.StateChange element : getDeltaListList()) {
        if (!element.isInitialized()) return false;
      }
      return true;
    }
    
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      if (hasSnapshotId()) {
        output.writeUInt32(1, getSnapshotId());
      }
      if (hasSessionId()) {
        output.writeUInt32(2, getSessionId());
      }
      if (hasSnapshot()) {
        output.writeMessage(3, getSnapshot());
      }
      for (com.solnofen.torrid.pb.command.PBState.StateChange element : getDeltaListList()) {
        output.writeMessage(4, element);
      }
      if (hasSessionExpiryLength()) {
        output.writeUInt32(5, getSessionExpiryLength());
      }
      if (hasSessionHandle()) {
        output.writeString(6, getSessionHandle());
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      
      size = 0;
      if (hasSnapshotId()) {
        size += CodedOutputStream
          .computeUInt32Size(1, getSnapshotId());
      }
      if (hasSessionId()) {
        size += CodedOutputStream
          .computeUInt32Size(2, getSessionId());
      }
      if (hasSnapshot()) {
        size += CodedOutputStream
          .computeMessageSize(3, getSnapshot());
      }
      for (com.solnofen.torrid.pb.command.PBState.StateChange element : getDeltaListList()) {
        size += CodedOutputStream
          .computeMessageSize(4, element);
      }
      if (hasSessionExpiryLength()) {
        size += CodedOutputStream
          .computeUInt32Size(5, getSessionExpiryLength());
      }
      if (hasSessionHandle()) {
        size += CodedOutputStream
          .computeStringSize(6, getSessionHandle());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    public static com.solnofen.torrid.pb.command.PBState.StateSessionResponse parseFrom(ByteString data)
                                                                                     throws InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateSessionResponse parseFrom(ByteString data,
                                                                                     ExtensionRegistry extensionRegistry)
                                                                                     throws InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateSessionResponse parseFrom(byte[] data)
                                                                                     throws InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateSessionResponse parseFrom(byte[] data,
                                                                                     ExtensionRegistry extensionRegistry)
                                                                                     throws InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateSessionResponse parseFrom(InputStream input)
                                                                                     throws IOException {
      return ((Builder) newBuilder().mergeFrom(input)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateSessionResponse parseFrom(InputStream input,
                                                                                     ExtensionRegistry extensionRegistry)
                                                                                     throws IOException {
      return ((Builder) newBuilder().mergeFrom(input, extensionRegistry))
        .buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateSessionResponse parseDelimitedFrom(InputStream input)
                                                                                              throws IOException {
      return ((Builder) newBuilder().mergeDelimitedFrom(input)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateSessionResponse parseDelimitedFrom(InputStream input,
                                                                                              ExtensionRegistry extensionRegistry)
                                                                                              throws IOException {
      return ((Builder) newBuilder().mergeDelimitedFrom(input, extensionRegistry)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateSessionResponse parseFrom(CodedInputStream input)
                                                                                     throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateSessionResponse parseFrom(CodedInputStream input,
                                                                                     ExtensionRegistry extensionRegistry)
                                                                                     throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
        .buildParsed();
    }
    
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return new Builder(); }
    public static Builder newBuilder(com.solnofen.torrid.pb.command.PBState.StateSessionResponse prototype) {
      return new Builder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> {
      com.solnofen.torrid.pb.command.PBState.StateSessionResponse result = new com.solnofen.torrid.pb.command.PBState.StateSessionResponse();
      
      // Construct using com.solnofen.torrid.pb.command.PBState.StateSessionResponse.newBuilder()
      private Builder() {}
      
      protected com.solnofen.torrid.pb.command.PBState.StateSessionResponse internalGetResult() {
        return result;
      }
      
      public Builder clear() {
        result = new com.solnofen.torrid.pb.command.PBState.StateSessionResponse();
        return this;
      }
      
      public Builder clone() {
        return new Builder().mergeFrom(result);
      }
      
      public Descriptor getDescriptorForType() {
        return com.solnofen.torrid.pb.command.PBState.StateSessionResponse.getDescriptor();
      }
      
      public com.solnofen.torrid.pb.command.PBState.StateSessionResponse getDefaultInstanceForType() {
        return com.solnofen.torrid.pb.command.PBState.StateSessionResponse.getDefaultInstance();
      }
      
      public com.solnofen.torrid.pb.command.PBState.StateSessionResponse build() {
        if (result != null && !isInitialized()) {
          throw new UninitializedMessageException(result);
        }
        return buildPartial();
      }
      
      private com.solnofen.torrid.pb.command.PBState.StateSessionResponse buildParsed()
          throws InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw new UninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }
      
      public com.solnofen.torrid.pb.command.PBState.StateSessionResponse buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        if (result.deltaList_ != Collections.EMPTY_LIST) {
          result.deltaList_ =
            Collections.unmodifiableList(result.deltaList_);
        }
        com.solnofen.torrid.pb.command.PBState.StateSessionResponse returnMe = result;
        result = null;
        return returnMe;
      }
      
      public Builder mergeFrom(Message other) {
        if (other instanceof com.solnofen.torrid.pb.command.PBState.StateSessionResponse) {
          return mergeFrom((com.solnofen.torrid.pb.command.PBState.StateSessionResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      public Builder mergeFrom(com.solnofen.torrid.pb.command.PBState.StateSessionResponse other) {
        if (other == com.solnofen.torrid.pb.command.PBState.StateSessionResponse.getDefaultInstance()) return this;
        if (other.hasSnapshotId()) {
          setSnapshotId(other.getSnapshotId());
        }
        if (other.hasSessionId()) {
          setSessionId(other.getSessionId());
        }
        if (other.hasSnapshot()) {
          mergeSnapshot(other.getSnapshot());
        }
        if (!other.deltaList_.isEmpty()) {
          if (result.deltaList_.isEmpty()) {
            result.deltaList_ = new ArrayList<com.solnofen.torrid.pb.command.PBState.StateChange>();
          }
          result.deltaList_.addAll(other.deltaList_);
        }
        if (other.hasSessionExpiryLength()) {
          setSessionExpiryLength(other.getSessionExpiryLength());
        }
        if (other.hasSessionHandle()) {
          setSessionHandle(other.getSessionHandle());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public Builder mergeFrom(CodedInputStream input) throws IOException {
        return mergeFrom(input, ExtensionRegistry.getEmptyRegistry());
      }
      
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistry extensionRegistry)
          throws IOException {
        UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder(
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
              setSnapshotId(input.readUInt32());
              break;
            }
            case 16: {
              setSessionId(input.readUInt32());
              break;
            }
            case 26: {
              com.solnofen.torrid.pb.command.PBState.StateSnapshot.Builder subBuilder = com.solnofen.torrid.pb.command.PBState.StateSnapshot.newBuilder();
              if (hasSnapshot()) {
                subBuilder.mergeFrom(getSnapshot());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setSnapshot(subBuilder.buildPartial());
              break;
            }
            case 34: {
              com.solnofen.torrid.pb.command.PBState.StateChange.Builder subBuilder = com.solnofen.torrid.pb.command.PBState.StateChange.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addDeltaList(subBuilder.buildPartial());
              break;
            }
            case 40: {
              setSessionExpiryLength(input.readUInt32());
              break;
            }
            case 50: {
              setSessionHandle(input.readString());
              break;
            }
          }
        }
      }
      
      
      // required uint32 snapshot_id = 1;
      public boolean hasSnapshotId() {
        return result.hasSnapshotId();
      }
      public int getSnapshotId() {
        return result.getSnapshotId();
      }
      public Builder setSnapshotId(int value) {
        result.hasSnapshotId = true;
        result.snapshotId_ = value;
        return this;
      }
      public Builder clearSnapshotId() {
        result.hasSnapshotId = false;
        result.snapshotId_ = 0;
        return this;
      }
      
      // required uint32 session_id = 2;
      public boolean hasSessionId() {
        return result.hasSessionId();
      }
      public int getSessionId() {
        return result.getSessionId();
      }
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
      
      // optional .torrid.pb.Command.StateSnapshot snapshot = 3;
      public boolean hasSnapshot() {
        return result.hasSnapshot();
      }
      public com.solnofen.torrid.pb.command.PBState.StateSnapshot getSnapshot() {
        return result.getSnapshot();
      }
      public Builder setSnapshot(com.solnofen.torrid.pb.command.PBState.StateSnapshot value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasSnapshot = true;
        result.snapshot_ = value;
        return this;
      }
      public Builder setSnapshot(com.solnofen.torrid.pb.command.PBState.StateSnapshot.Builder builderForValue) {
        result.hasSnapshot = true;
        result.snapshot_ = builderForValue.build();
        return this;
      }
      public Builder mergeSnapshot(com.solnofen.torrid.pb.command.PBState.StateSnapshot value) {
        if (result.hasSnapshot() &&
            result.snapshot_ != com.solnofen.torrid.pb.command.PBState.StateSnapshot.getDefaultInstance()) {
          result.snapshot_ =
            com.solnofen.torrid.pb.command.PBState.StateSnapshot.newBuilder(result.snapshot_).mergeFrom(value).buildPartial();
        } else {
          result.snapshot_ = value;
        }
        result.hasSnapshot = true;
        return this;
      }
      public Builder clearSnapshot() {
        result.hasSnapshot = false;
        result.snapshot_ = com.solnofen.torrid.pb.command.PBState.StateSnapshot.getDefaultInstance();
        return this;
      }
      
      // repeated .torrid.pb.Command.StateChange delta_list = 4;
      public List<com.solnofen.torrid.pb.command.PBState.StateChange> getDeltaListList() {
        return java.util.Collections.unmodifiableList(result.deltaList_);
      }
      public int getDeltaListCount() {
        return result.getDeltaListCount();
      }
      public com.solnofen.torrid.pb.command.PBState.StateChange getDeltaList(int index) {
        return result.getDeltaList(index);
      }
      public Builder setDeltaList(int index, com.solnofen.torrid.pb.command.PBState.StateChange value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.deltaList_.set(index, value);
        return this;
      }
      public Builder setDeltaList(int index, com.solnofen.torrid.pb.command.PBState.StateChange.Builder builderForValue) {
        result.deltaList_.set(index, builderForValue.build());
        return this;
      }
      public Builder addDeltaList(com.solnofen.torrid.pb.command.PBState.StateChange value) {
        if (value == null) {
          throw new NullPointerException();
        }
        if (result.deltaList_.isEmpty()) {
          result.deltaList_ = new ArrayList<com.solnofen.torrid.pb.command.PBState.StateChange>();
        }
        result.deltaList_.add(value);
        return this;
      }
      public Builder addDeltaList(com.solnofen.torrid.pb.command.PBState.StateChange.Builder builderForValue) {
        if (result.deltaList_.isEmpty()) {
          result.deltaList_ = new ArrayList<com.solnofen.torrid.pb.command.PBState.StateChange>();
        }
        result.deltaList_.add(builderForValue.build());
        return this;
      }
      public Builder addAllDeltaList(
          Iterable<? extends com.solnofen.torrid.pb.command.PBState.StateChange> values) {
        if (result.deltaList_.isEmpty()) {
          result.deltaList_ = new ArrayList<com.solnofen.torrid.pb.command.PBState.StateChange>();
        }
        super.addAll(values, result.deltaList_);
        return this;
      }
      public Builder clearDeltaList() {
        result.deltaList_ = Collections.emptyList();
        return this;
      }
      
      // optional uint32 session_expiry_length = 5;
      public boolean hasSessionExpiryLength() {
        return result.hasSessionExpiryLength();
      }
      public int getSessionExpiryLength() {
        return result.getSessionExpiryLength();
      }
      public Builder setSessionExpiryLength(int value) {
        result.hasSessionExpiryLength = true;
        result.sessionExpiryLength_ = value;
        return this;
      }
      public Builder clearSessionExpiryLength() {
        result.hasSessionExpiryLength = false;
        result.sessionExpiryLength_ = 0;
        return this;
      }
      
      // optional string session_handle = 6;
      public boolean hasSessionHandle() {
        return result.hasSessionHandle();
      }
      public String getSessionHandle() {
        return result.getSessionHandle();
      }
      public Builder setSessionHandle(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasSessionHandle = true;
        result.sessionHandle_ = value;
        return this;
      }
      public Builder clearSessionHandle() {
        result.hasSessionHandle = false;
        result.sessionHandle_ = "";
        return this;
      }
    }
  }
  
  public static final class StateChange extends GeneratedMessage {
    // Use StateChange.newBuilder() to construct.
    private StateChange() {}
    
    private static final StateChange defaultInstance = new StateChange();
    public static StateChange getDefaultInstance() {
      return defaultInstance;
    }
    
    static {
      com.solnofen.torrid.pb.command.PBState.getDescriptor();
    }
    
    public StateChange getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final Descriptor getDescriptor() {
      return com.solnofen.torrid.pb.command.PBState.internal_static_torrid_pb_Command_StateChange_descriptor;
    }
    
    protected FieldAccessorTable internalGetFieldAccessorTable() {
      return com.solnofen.torrid.pb.command.PBState.internal_static_torrid_pb_Command_StateChange_fieldAccessorTable;
    }
    
    // required uint32 snapshot_id = 1;
    public static final int SNAPSHOT_ID_FIELD_NUMBER = 1;
    private boolean hasSnapshotId;
    private int snapshotId_ = 0;
    public boolean hasSnapshotId() { return hasSnapshotId; }
    public int getSnapshotId() { return snapshotId_; }
    
    // optional .torrid.pb.Command.StateRateSourceConnection rate_source_connection = 2;
    public static final int RATE_SOURCE_CONNECTION_FIELD_NUMBER = 2;
    private boolean hasRateSourceConnection;
    private com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection rateSourceConnection_ = com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection.getDefaultInstance();
    public boolean hasRateSourceConnection() { return hasRateSourceConnection; }
    public com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection getRateSourceConnection() { return rateSourceConnection_; }
    
    // optional .torrid.pb.Command.StateContract contract = 3;
    public static final int CONTRACT_FIELD_NUMBER = 3;
    private boolean hasContract;
    private com.solnofen.torrid.pb.command.PBState.StateContract contract_ = com.solnofen.torrid.pb.command.PBState.StateContract.getDefaultInstance();
    public boolean hasContract() { return hasContract; }
    public com.solnofen.torrid.pb.command.PBState.StateContract getContract() { return contract_; }
    
    public final boolean isInitialized() {
      if (!hasSnapshotId) return false;
      if (hasRateSourceConnection()) {
        if (!getRateSourceConnection().isInitialized()) return false;
      }
      if (hasContract()) {
        if (!getContract().isInitialized()) return false;
      }
      return true;
    }
    
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      if (hasSnapshotId()) {
        output.writeUInt32(1, getSnapshotId());
      }
      if (hasRateSourceConnection()) {
        output.writeMessage(2, getRateSourceConnection());
      }
      if (hasContract()) {
        output.writeMessage(3, getContract());
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      
      size = 0;
      if (hasSnapshotId()) {
        size += CodedOutputStream
          .computeUInt32Size(1, getSnapshotId());
      }
      if (hasRateSourceConnection()) {
        size += CodedOutputStream
          .computeMessageSize(2, getRateSourceConnection());
      }
      if (hasContract()) {
        size += CodedOutputStream
          .computeMessageSize(3, getContract());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    public static com.solnofen.torrid.pb.command.PBState.StateChange parseFrom(ByteString data)
                                                                            throws InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateChange parseFrom(ByteString data,
                                                                            ExtensionRegistry extensionRegistry)
                                                                            throws InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateChange parseFrom(byte[] data)
                                                                            throws InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateChange parseFrom(byte[] data,
                                                                            ExtensionRegistry extensionRegistry)
                                                                            throws InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateChange parseFrom(InputStream input)
                                                                            throws IOException {
      return ((Builder) newBuilder().mergeFrom(input)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateChange parseFrom(InputStream input,
                                                                            ExtensionRegistry extensionRegistry)
                                                                            throws IOException {
      return ((Builder) newBuilder().mergeFrom(input, extensionRegistry))
        .buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateChange parseDelimitedFrom(InputStream input)
                                                                                     throws IOException {
      return ((Builder) newBuilder().mergeDelimitedFrom(input)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateChange parseDelimitedFrom(InputStream input,
                                                                                     ExtensionRegistry extensionRegistry)
                                                                                     throws IOException {
      return ((Builder) newBuilder().mergeDelimitedFrom(input, extensionRegistry)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateChange parseFrom(CodedInputStream input)
                                                                            throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateChange parseFrom(CodedInputStream input,
                                                                            ExtensionRegistry extensionRegistry)
                                                                            throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
        .buildParsed();
    }
    
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return new Builder(); }
    public static Builder newBuilder(com.solnofen.torrid.pb.command.PBState.StateChange prototype) {
      return new Builder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> {
      com.solnofen.torrid.pb.command.PBState.StateChange result = new com.solnofen.torrid.pb.command.PBState.StateChange();
      
      // Construct using com.solnofen.torrid.pb.command.PBState.StateChange.newBuilder()
      private Builder() {}
      
      protected com.solnofen.torrid.pb.command.PBState.StateChange internalGetResult() {
        return result;
      }
      
      public Builder clear() {
        result = new com.solnofen.torrid.pb.command.PBState.StateChange();
        return this;
      }
      
      public Builder clone() {
        return new Builder().mergeFrom(result);
      }
      
      public Descriptor getDescriptorForType() {
        return com.solnofen.torrid.pb.command.PBState.StateChange.getDescriptor();
      }
      
      public com.solnofen.torrid.pb.command.PBState.StateChange getDefaultInstanceForType() {
        return com.solnofen.torrid.pb.command.PBState.StateChange.getDefaultInstance();
      }
      
      public com.solnofen.torrid.pb.command.PBState.StateChange build() {
        if (result != null && !isInitialized()) {
          throw new UninitializedMessageException(result);
        }
        return buildPartial();
      }
      
      private com.solnofen.torrid.pb.command.PBState.StateChange buildParsed()
          throws InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw new UninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }
      
      public com.solnofen.torrid.pb.command.PBState.StateChange buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        com.solnofen.torrid.pb.command.PBState.StateChange returnMe = result;
        result = null;
        return returnMe;
      }
      
      public Builder mergeFrom(Message other) {
        if (other instanceof com.solnofen.torrid.pb.command.PBState.StateChange) {
          return mergeFrom((com.solnofen.torrid.pb.command.PBState.StateChange)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      public Builder mergeFrom(com.solnofen.torrid.pb.command.PBState.StateChange other) {
        if (other == com.solnofen.torrid.pb.command.PBState.StateChange.getDefaultInstance()) return this;
        if (other.hasSnapshotId()) {
          setSnapshotId(other.getSnapshotId());
        }
        if (other.hasRateSourceConnection()) {
          mergeRateSourceConnection(other.getRateSourceConnection());
        }
        if (other.hasContract()) {
          mergeContract(other.getContract());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public Builder mergeFrom(CodedInputStream input) throws IOException {
        return mergeFrom(input, ExtensionRegistry.getEmptyRegistry());
      }
      
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistry extensionRegistry)
          throws IOException {
        UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder(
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
              setSnapshotId(input.readUInt32());
              break;
            }
            case 18: {
              com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection.Builder subBuilder = com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection.newBuilder();
              if (hasRateSourceConnection()) {
                subBuilder.mergeFrom(getRateSourceConnection());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setRateSourceConnection(subBuilder.buildPartial());
              break;
            }
            case 26: {
              com.solnofen.torrid.pb.command.PBState.StateContract.Builder subBuilder = com.solnofen.torrid.pb.command.PBState.StateContract.newBuilder();
              if (hasContract()) {
                subBuilder.mergeFrom(getContract());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setContract(subBuilder.buildPartial());
              break;
            }
          }
        }
      }
      
      
      // required uint32 snapshot_id = 1;
      public boolean hasSnapshotId() {
        return result.hasSnapshotId();
      }
      public int getSnapshotId() {
        return result.getSnapshotId();
      }
      public Builder setSnapshotId(int value) {
        result.hasSnapshotId = true;
        result.snapshotId_ = value;
        return this;
      }
      public Builder clearSnapshotId() {
        result.hasSnapshotId = false;
        result.snapshotId_ = 0;
        return this;
      }
      
      // optional .torrid.pb.Command.StateRateSourceConnection rate_source_connection = 2;
      public boolean hasRateSourceConnection() {
        return result.hasRateSourceConnection();
      }
      public com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection getRateSourceConnection() {
        return result.getRateSourceConnection();
      }
      public Builder setRateSourceConnection(com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasRateSourceConnection = true;
        result.rateSourceConnection_ = value;
        return this;
      }
      public Builder setRateSourceConnection(com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection.Builder builderForValue) {
        result.hasRateSourceConnection = true;
        result.rateSourceConnection_ = builderForValue.build();
        return this;
      }
      public Builder mergeRateSourceConnection(com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection value) {
        if (result.hasRateSourceConnection() &&
            result.rateSourceConnection_ != com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection.getDefaultInstance()) {
          result.rateSourceConnection_ =
            com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection.newBuilder(result.rateSourceConnection_).mergeFrom(value).buildPartial();
        } else {
          result.rateSourceConnection_ = value;
        }
        result.hasRateSourceConnection = true;
        return this;
      }
      public Builder clearRateSourceConnection() {
        result.hasRateSourceConnection = false;
        result.rateSourceConnection_ = com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection.getDefaultInstance();
        return this;
      }
      
      // optional .torrid.pb.Command.StateContract contract = 3;
      public boolean hasContract() {
        return result.hasContract();
      }
      public com.solnofen.torrid.pb.command.PBState.StateContract getContract() {
        return result.getContract();
      }
      public Builder setContract(com.solnofen.torrid.pb.command.PBState.StateContract value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasContract = true;
        result.contract_ = value;
        return this;
      }
      public Builder setContract(com.solnofen.torrid.pb.command.PBState.StateContract.Builder builderForValue) {
        result.hasContract = true;
        result.contract_ = builderForValue.build();
        return this;
      }
      public Builder mergeContract(com.solnofen.torrid.pb.command.PBState.StateContract value) {
        if (result.hasContract() &&
            result.contract_ != com.solnofen.torrid.pb.command.PBState.StateContract.getDefaultInstance()) {
          result.contract_ =
            com.solnofen.torrid.pb.command.PBState.StateContract.newBuilder(result.contract_).mergeFrom(value).buildPartial();
        } else {
          result.contract_ = value;
        }
        result.hasContract = true;
        return this;
      }
      public Builder clearContract() {
        result.hasContract = false;
        result.contract_ = com.solnofen.torrid.pb.command.PBState.StateContract.getDefaultInstance();
        return this;
      }
    }
  }
  
  public static final class StateSnapshot extends GeneratedMessage {
    // Use StateSnapshot.newBuilder() to construct.
    private StateSnapshot() {}
    
    private static final StateSnapshot defaultInstance = new StateSnapshot();
    public static StateSnapshot getDefaultInstance() {
      return defaultInstance;
    }
    
    static {
      com.solnofen.torrid.pb.command.PBState.getDescriptor();
    }
    
    public StateSnapshot getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final Descriptor getDescriptor() {
      return com.solnofen.torrid.pb.command.PBState.internal_static_torrid_pb_Command_StateSnapshot_descriptor;
    }
    
    protected FieldAccessorTable internalGetFieldAccessorTable() {
      return com.solnofen.torrid.pb.command.PBState.internal_static_torrid_pb_Command_StateSnapshot_fieldAccessorTable;
    }
    
    // repeated .torrid.pb.Command.StateRateSourceConnection rate_source_connections = 1;
    public static final int RATE_SOURCE_CONNECTIONS_FIELD_NUMBER = 1;
    private List<com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection> rateSourceConnections_ = Collections.emptyList();
    public List<com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection> getRateSourceConnectionsList() {
      return rateSourceConnections_;
    }
    public int getRateSourceConnectionsCount() { return rateSourceConnections_.size(); }
    public com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection getRateSourceConnections(int index) {
      return rateSourceConnections_.get(index);
    }
    
    // repeated .torrid.pb.Command.StateContract contracts = 2;
    public static final int CONTRACTS_FIELD_NUMBER = 2;
    private List<com.solnofen.torrid.pb.command.PBState.StateContract> contracts_ = Collections.emptyList();
    public List<com.solnofen.torrid.pb.command.PBState.StateContract> getContractsList() {
      return contracts_;
    }
    public int getContractsCount() { return contracts_.size(); }
    public com.solnofen.torrid.pb.command.PBState.StateContract getContracts(int index) {
      return contracts_.get(index);
    }
    
    public final boolean isInitialized() {
      for (com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection element : getRateSourceConnectionsList()) {
        if (!element.isInitialized()) return false;
      }
      for (com.solnofen.torrid.pb.command.PBState.StateContract element : getContractsList()) {
        if (!element.isInitialized()) return false;
      }
      return true;
    }
    
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      for (com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection element : getRateSourceConnectionsList()) {
        output.writeMessage(1, element);
      }
      for (com.solnofen.torrid.pb.command.PBState.StateContract element : getContractsList()) {
        output.writeMessage(2, element);
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      
      size = 0;
      for (com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection element : getRateSourceConnectionsList()) {
        size += CodedOutputStream
          .computeMessageSize(1, element);
      }
      for (com.solnofen.torrid.pb.command.PBState.StateContract element : getContractsList()) {
        size += CodedOutputStream
          .computeMessageSize(2, element);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    public static com.solnofen.torrid.pb.command.PBState.StateSnapshot parseFrom(ByteString data)
                                                                              throws InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateSnapshot parseFrom(ByteString data,
                                                                              ExtensionRegistry extensionRegistry)
                                                                              throws InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateSnapshot parseFrom(byte[] data)
                                                                              throws InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateSnapshot parseFrom(byte[] data,
                                                                              ExtensionRegistry extensionRegistry)
                                                                              throws InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateSnapshot parseFrom(InputStream input)
                                                                              throws IOException {
      return ((Builder) newBuilder().mergeFrom(input)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateSnapshot parseFrom(InputStream input,
                                                                              ExtensionRegistry extensionRegistry)
                                                                              throws IOException {
      return ((Builder) newBuilder().mergeFrom(input, extensionRegistry))
        .buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateSnapshot parseDelimitedFrom(InputStream input)
                                                                                       throws IOException {
      return ((Builder) newBuilder().mergeDelimitedFrom(input)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateSnapshot parseDelimitedFrom(InputStream input,
                                                                                       ExtensionRegistry extensionRegistry)
                                                                                       throws IOException {
      return ((Builder) newBuilder().mergeDelimitedFrom(input, extensionRegistry)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateSnapshot parseFrom(CodedInputStream input)
                                                                              throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateSnapshot parseFrom(CodedInputStream input,
                                                                              ExtensionRegistry extensionRegistry)
                                                                              throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
        .buildParsed();
    }
    
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return new Builder(); }
    public static Builder newBuilder(com.solnofen.torrid.pb.command.PBState.StateSnapshot prototype) {
      return new Builder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> {
      com.solnofen.torrid.pb.command.PBState.StateSnapshot result = new com.solnofen.torrid.pb.command.PBState.StateSnapshot();
      
      // Construct using com.solnofen.torrid.pb.command.PBState.StateSnapshot.newBuilder()
      private Builder() {}
      
      protected com.solnofen.torrid.pb.command.PBState.StateSnapshot internalGetResult() {
        return result;
      }
      
      public Builder clear() {
        result = new com.solnofen.torrid.pb.command.PBState.StateSnapshot();
        return this;
      }
      
      public Builder clone() {
        return new Builder().mergeFrom(result);
      }
      
      public Descriptor getDescriptorForType() {
        return com.solnofen.torrid.pb.command.PBState.StateSnapshot.getDescriptor();
      }
      
      public com.solnofen.torrid.pb.command.PBState.StateSnapshot getDefaultInstanceForType() {
        return com.solnofen.torrid.pb.command.PBState.StateSnapshot.getDefaultInstance();
      }
      
      public com.solnofen.torrid.pb.command.PBState.StateSnapshot build() {
        if (result != null && !isInitialized()) {
          throw new UninitializedMessageException(result);
        }
        return buildPartial();
      }
      
      private com.solnofen.torrid.pb.command.PBState.StateSnapshot buildParsed()
          throws InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw new UninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }
      
      public com.solnofen.torrid.pb.command.PBState.StateSnapshot buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        if (result.rateSourceConnections_ != Collections.EMPTY_LIST) {
          result.rateSourceConnections_ =
            Collections.unmodifiableList(result.rateSourceConnections_);
        }
        if (result.contracts_ != Collections.EMPTY_LIST) {
          result.contracts_ =
            Collections.unmodifiableList(result.contracts_);
        }
        com.solnofen.torrid.pb.command.PBState.StateSnapshot returnMe = result;
        result = null;
        return returnMe;
      }
      
      public Builder mergeFrom(Message other) {
        if (other instanceof com.solnofen.torrid.pb.command.PBState.StateSnapshot) {
          return mergeFrom((com.solnofen.torrid.pb.command.PBState.StateSnapshot)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      public Builder mergeFrom(com.solnofen.torrid.pb.command.PBState.StateSnapshot other) {
        if (other == com.solnofen.torrid.pb.command.PBState.StateSnapshot.getDefaultInstance()) return this;
        if (!other.rateSourceConnections_.isEmpty()) {
          if (result.rateSourceConnections_.isEmpty()) {
            result.rateSourceConnections_ = new ArrayList<com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection>();
          }
          result.rateSourceConnections_.addAll(other.rateSourceConnections_);
        }
        if (!other.contracts_.isEmpty()) {
          if (result.contracts_.isEmpty()) {
            result.contracts_ = new ArrayList<com.solnofen.torrid.pb.command.PBState.StateContract>();
          }
          result.contracts_.addAll(other.contracts_);
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public Builder mergeFrom(CodedInputStream input) throws IOException {
        return mergeFrom(input, ExtensionRegistry.getEmptyRegistry());
      }
      
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistry extensionRegistry)
          throws IOException {
        UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder(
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
              com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection.Builder subBuilder = com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addRateSourceConnections(subBuilder.buildPartial());
              break;
            }
            case 18: {
              com.solnofen.torrid.pb.command.PBState.StateContract.Builder subBuilder = com.solnofen.torrid.pb.command.PBState.StateContract.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addContracts(subBuilder.buildPartial());
              break;
            }
          }
        }
      }
      
      
      // repeated .torrid.pb.Command.StateRateSourceConnection rate_source_connections = 1;
      public List<com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection> getRateSourceConnectionsList() {
        return java.util.Collections.unmodifiableList(result.rateSourceConnections_);
      }
      public int getRateSourceConnectionsCount() {
        return result.getRateSourceConnectionsCount();
      }
      public com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection getRateSourceConnections(int index) {
        return result.getRateSourceConnections(index);
      }
      public Builder setRateSourceConnections(int index, com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.rateSourceConnections_.set(index, value);
        return this;
      }
      public Builder setRateSourceConnections(int index, com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection.Builder builderForValue) {
        result.rateSourceConnections_.set(index, builderForValue.build());
        return this;
      }
      public Builder addRateSourceConnections(com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection value) {
        if (value == null) {
          throw new NullPointerException();
        }
        if (result.rateSourceConnections_.isEmpty()) {
          result.rateSourceConnections_ = new ArrayList<com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection>();
        }
        result.rateSourceConnections_.add(value);
        return this;
      }
      public Builder addRateSourceConnections(com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection.Builder builderForValue) {
        if (result.rateSourceConnections_.isEmpty()) {
          result.rateSourceConnections_ = new ArrayList<com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection>();
        }
        result.rateSourceConnections_.add(builderForValue.build());
        return this;
      }
      public Builder addAllRateSourceConnections(
          Iterable<? extends com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection> values) {
        if (result.rateSourceConnections_.isEmpty()) {
          result.rateSourceConnections_ = new ArrayList<com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection>();
        }
        super.addAll(values, result.rateSourceConnections_);
        return this;
      }
      public Builder clearRateSourceConnections() {
        result.rateSourceConnections_ = Collections.emptyList();
        return this;
      }
      
      // repeated .torrid.pb.Command.StateContract contracts = 2;
      public List<com.solnofen.torrid.pb.command.PBState.StateContract> getContractsList() {
        return java.util.Collections.unmodifiableList(result.contracts_);
      }
      public int getContractsCount() {
        return result.getContractsCount();
      }
      public com.solnofen.torrid.pb.command.PBState.StateContract getContracts(int index) {
        return result.getContracts(index);
      }
      public Builder setContracts(int index, com.solnofen.torrid.pb.command.PBState.StateContract value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.contracts_.set(index, value);
        return this;
      }
      public Builder setContracts(int index, com.solnofen.torrid.pb.command.PBState.StateContract.Builder builderForValue) {
        result.contracts_.set(index, builderForValue.build());
        return this;
      }
      public Builder addContracts(com.solnofen.torrid.pb.command.PBState.StateContract value) {
        if (value == null) {
          throw new NullPointerException();
        }
        if (result.contracts_.isEmpty()) {
          result.contracts_ = new ArrayList<com.solnofen.torrid.pb.command.PBState.StateContract>();
        }
        result.contracts_.add(value);
        return this;
      }
      public Builder addContracts(com.solnofen.torrid.pb.command.PBState.StateContract.Builder builderForValue) {
        if (result.contracts_.isEmpty()) {
          result.contracts_ = new ArrayList<com.solnofen.torrid.pb.command.PBState.StateContract>();
        }
        result.contracts_.add(builderForValue.build());
        return this;
      }
      public Builder addAllContracts(
          Iterable<? extends com.solnofen.torrid.pb.command.PBState.StateContract> values) {
        if (result.contracts_.isEmpty()) {
          result.contracts_ = new ArrayList<com.solnofen.torrid.pb.command.PBState.StateContract>();
        }
        super.addAll(values, result.contracts_);
        return this;
      }
      public Builder clearContracts() {
        result.contracts_ = Collections.emptyList();
        return this;
      }
    }
  }
  
  public static final class StateRateSourceConnection extends GeneratedMessage {
    // Use StateRateSourceConnection.newBuilder() to construct.
    private StateRateSourceConnection() {}
    
    private static final StateRateSourceConnection defaultInstance = new StateRateSourceConnection();
    public static StateRateSourceConnection getDefaultInstance() {
      return defaultInstance;
    }
    
    static {
      com.solnofen.torrid.pb.command.PBState.getDescriptor();
    }
    
    public StateRateSourceConnection getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final Descriptor getDescriptor() {
      return com.solnofen.torrid.pb.command.PBState.internal_static_torrid_pb_Command_StateRateSourceConnection_descriptor;
    }
    
    protected FieldAccessorTable internalGetFieldAccessorTable() {
      return com.solnofen.torrid.pb.command.PBState.internal_static_torrid_pb_Command_StateRateSourceConnection_fieldAccessorTable;
    }
    
    // required string rate_source = 1;
    public static final int RATE_SOURCE_FIELD_NUMBER = 1;
    private boolean hasRateSource;
    private String rateSource_ = "";
    public boolean hasRateSource() { return hasRateSource; }
    public String getRateSource() { return rateSource_; }
    
    // required uint32 host_id = 2;
    public static final int HOST_ID_FIELD_NUMBER = 2;
    private boolean hasHostId;
    private int hostId_ = 0;
    public boolean hasHostId() { return hasHostId; }
    public int getHostId() { return hostId_; }
    
    // required bool connected = 3;
    public static final int CONNECTED_FIELD_NUMBER = 3;
    private boolean hasConnected;
    private boolean connected_ = false;
    public boolean hasConnected() { return hasConnected; }
    public boolean getConnected() { return connected_; }
    
    public final boolean isInitialized() {
      if (!hasRateSource) return false;
      if (!hasHostId) return false;
      if (!hasConnected) return false;
      return true;
    }
    
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      if (hasRateSource()) {
        output.writeString(1, getRateSource());
      }
      if (hasHostId()) {
        output.writeUInt32(2, getHostId());
      }
      if (hasConnected()) {
        output.writeBool(3, getConnected());
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      
      size = 0;
      if (hasRateSource()) {
        size += CodedOutputStream
          .computeStringSize(1, getRateSource());
      }
      if (hasHostId()) {
        size += CodedOutputStream
          .computeUInt32Size(2, getHostId());
      }
      if (hasConnected()) {
        size += CodedOutputStream
          .computeBoolSize(3, getConnected());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    public static com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection parseFrom(ByteString data)
                                                                                          throws InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection parseFrom(ByteString data,
                                                                                          ExtensionRegistry extensionRegistry)
                                                                                          throws InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection parseFrom(byte[] data)
                                                                                          throws InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection parseFrom(byte[] data,
                                                                                          ExtensionRegistry extensionRegistry)
                                                                                          throws InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection parseFrom(InputStream input)
                                                                                          throws IOException {
      return ((Builder) newBuilder().mergeFrom(input)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection parseFrom(InputStream input,
                                                                                          ExtensionRegistry extensionRegistry)
                                                                                          throws IOException {
      return ((Builder) newBuilder().mergeFrom(input, extensionRegistry))
        .buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection parseDelimitedFrom(InputStream input)
                                                                                                   throws IOException {
      return ((Builder) newBuilder().mergeDelimitedFrom(input)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection parseDelimitedFrom(InputStream input,
                                                                                                   ExtensionRegistry extensionRegistry)
                                                                                                   throws IOException {
      return ((Builder) newBuilder().mergeDelimitedFrom(input, extensionRegistry)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection parseFrom(CodedInputStream input)
                                                                                          throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection parseFrom(CodedInputStream input,
                                                                                          ExtensionRegistry extensionRegistry)
                                                                                          throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
        .buildParsed();
    }
    
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return new Builder(); }
    public static Builder newBuilder(com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection prototype) {
      return new Builder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> {
      com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection result = new com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection();
      
      // Construct using com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection.newBuilder()
      private Builder() {}
      
      protected com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection internalGetResult() {
        return result;
      }
      
      public Builder clear() {
        result = new com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection();
        return this;
      }
      
      public Builder clone() {
        return new Builder().mergeFrom(result);
      }
      
      public Descriptor getDescriptorForType() {
        return com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection.getDescriptor();
      }
      
      public com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection getDefaultInstanceForType() {
        return com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection.getDefaultInstance();
      }
      
      public com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection build() {
        if (result != null && !isInitialized()) {
          throw new UninitializedMessageException(result);
        }
        return buildPartial();
      }
      
      private com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection buildParsed()
          throws InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw new UninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }
      
      public com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection returnMe = result;
        result = null;
        return returnMe;
      }
      
      public Builder mergeFrom(Message other) {
        if (other instanceof com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection) {
          return mergeFrom((com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      public Builder mergeFrom(com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection other) {
        if (other == com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection.getDefaultInstance()) return this;
        if (other.hasRateSource()) {
          setRateSource(other.getRateSource());
        }
        if (other.hasHostId()) {
          setHostId(other.getHostId());
        }
        if (other.hasConnected()) {
          setConnected(other.getConnected());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public Builder mergeFrom(CodedInputStream input) throws IOException {
        return mergeFrom(input, ExtensionRegistry.getEmptyRegistry());
      }
      
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistry extensionRegistry)
          throws IOException {
        UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder(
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
              setRateSource(input.readString());
              break;
            }
            case 16: {
              setHostId(input.readUInt32());
              break;
            }
            case 24: {
              setConnected(input.readBool());
              break;
            }
          }
        }
      }
      
      
      // required string rate_source = 1;
      public boolean hasRateSource() {
        return result.hasRateSource();
      }
      public String getRateSource() {
        return result.getRateSource();
      }
      public Builder setRateSource(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasRateSource = true;
        result.rateSource_ = value;
        return this;
      }
      public Builder clearRateSource() {
        result.hasRateSource = false;
        result.rateSource_ = "";
        return this;
      }
      
      // required uint32 host_id = 2;
      public boolean hasHostId() {
        return result.hasHostId();
      }
      public int getHostId() {
        return result.getHostId();
      }
      public Builder setHostId(int value) {
        result.hasHostId = true;
        result.hostId_ = value;
        return this;
      }
      public Builder clearHostId() {
        result.hasHostId = false;
        result.hostId_ = 0;
        return this;
      }
      
      // required bool connected = 3;
      public boolean hasConnected() {
        return result.hasConnected();
      }
      public boolean getConnected() {
        return result.getConnected();
      }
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
    }
  }
  
  public static final class StateContract extends GeneratedMessage {
    // Use StateContract.newBuilder() to construct.
    private StateContract() {}
    
    private static final StateContract defaultInstance = new StateContract();
    public static StateContract getDefaultInstance() {
      return defaultInstance;
    }
    
    static {
      com.solnofen.torrid.pb.command.PBState.getDescriptor();
    }
    
    public StateContract getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final Descriptor getDescriptor() {
      return com.solnofen.torrid.pb.command.PBState.internal_static_torrid_pb_Command_StateContract_descriptor;
    }
    
    protected FieldAccessorTable internalGetFieldAccessorTable() {
      return com.solnofen.torrid.pb.command.PBState.internal_static_torrid_pb_Command_StateContract_fieldAccessorTable;
    }
    
    public static final class HostConnected extends GeneratedMessage {
      // Use HostConnected.newBuilder() to construct.
      private HostConnected() {}
      
      private static final HostConnected defaultInstance = new HostConnected();
      public static HostConnected getDefaultInstance() {
        return defaultInstance;
      }
      
      static {
        com.solnofen.torrid.pb.command.PBState.getDescriptor();
      }
      
      public HostConnected getDefaultInstanceForType() {
        return defaultInstance;
      }
      
      public static final Descriptor getDescriptor() {
        return com.solnofen.torrid.pb.command.PBState.internal_static_torrid_pb_Command_StateContract_HostConnected_descriptor;
      }
      
      protected FieldAccessorTable internalGetFieldAccessorTable() {
        return com.solnofen.torrid.pb.command.PBState.internal_static_torrid_pb_Command_StateContract_HostConnected_fieldAccessorTable;
      }
      
      // optional uint32 host_id = 1;
      public static final int HOST_ID_FIELD_NUMBER = 1;
      private boolean hasHostId;
      private int hostId_ = 0;
      public boolean hasHostId() { return hasHostId; }
      public int getHostId() { return hostId_; }
      
      // optional bool connected = 2;
      public static final int CONNECTED_FIELD_NUMBER = 2;
      private boolean hasConnected;
      private boolean connected_ = false;
      public boolean hasConnected() { return hasConnected; }
      public boolean getConnected() { return connected_; }
      
      public final boolean isInitialized() {
        return true;
      }
      
      public void writeTo(CodedOutputStream output)
                          throws java.io.IOException {
        if (hasHostId()) {
          output.writeUInt32(1, getHostId());
        }
        if (hasConnected()) {
          output.writeBool(2, getConnected());
        }
        getUnknownFields().writeTo(output);
      }
      
      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        
        size = 0;
        if (hasHostId()) {
          size += CodedOutputStream
            .computeUInt32Size(1, getHostId());
        }
        if (hasConnected()) {
          size += CodedOutputStream
            .computeBoolSize(2, getConnected());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }
      
      public static com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected parseFrom(ByteString data)
                                                                                             throws InvalidProtocolBufferException {
        return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
      }
      public static com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected parseFrom(ByteString data,
                                                                                             ExtensionRegistry extensionRegistry)
                                                                                             throws InvalidProtocolBufferException {
        return ((Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
      }
      public static com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected parseFrom(byte[] data)
                                                                                             throws InvalidProtocolBufferException {
        return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
      }
      public static com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected parseFrom(byte[] data,
                                                                                             ExtensionRegistry extensionRegistry)
                                                                                             throws InvalidProtocolBufferException {
        return ((Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
      }
      public static com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected parseFrom(InputStream input)
                                                                                             throws IOException {
        return ((Builder) newBuilder().mergeFrom(input)).buildParsed();
      }
      public static com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected parseFrom(InputStream input,
                                                                                             ExtensionRegistry extensionRegistry)
                                                                                             throws IOException {
        return ((Builder) newBuilder().mergeFrom(input, extensionRegistry))
          .buildParsed();
      }
      public static com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected parseDelimitedFrom(InputStream input)
                                                                                                      throws IOException {
        return ((Builder) newBuilder().mergeDelimitedFrom(input)).buildParsed();
      }
      public static com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected parseDelimitedFrom(InputStream input,
                                                                                                      ExtensionRegistry extensionRegistry)
                                                                                                      throws IOException {
        return ((Builder) newBuilder().mergeDelimitedFrom(input, extensionRegistry)).buildParsed();
      }
      public static com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected parseFrom(CodedInputStream input)
                                                                                             throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
      }
      public static com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected parseFrom(CodedInputStream input,
                                                                                             ExtensionRegistry extensionRegistry)
                                                                                             throws IOException {
        return newBuilder().mergeFrom(input, extensionRegistry)
          .buildParsed();
      }
      
      public static Builder newBuilder() { return new Builder(); }
      public Builder newBuilderForType() { return new Builder(); }
      public static Builder newBuilder(com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected prototype) {
        return new Builder().mergeFrom(prototype);
      }
      public Builder toBuilder() { return newBuilder(this); }
      
      public static final class Builder extends
          GeneratedMessage.Builder<Builder> {
        com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected result = new com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected();
        
        // Construct using com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected.newBuilder()
        private Builder() {}
        
        protected com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected internalGetResult() {
          return result;
        }
        
        public Builder clear() {
          result = new com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected();
          return this;
        }
        
        public Builder clone() {
          return new Builder().mergeFrom(result);
        }
        
        public Descriptor getDescriptorForType() {
          return com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected.getDescriptor();
        }
        
        public com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected getDefaultInstanceForType() {
          return com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected.getDefaultInstance();
        }
        
        public com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected build() {
          if (result != null && !isInitialized()) {
            throw new UninitializedMessageException(result);
          }
          return buildPartial();
        }
        
        private com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected buildParsed()
            throws InvalidProtocolBufferException {
          if (!isInitialized()) {
            throw new UninitializedMessageException(
              result).asInvalidProtocolBufferException();
          }
          return buildPartial();
        }
        
        public com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected buildPartial() {
          if (result == null) {
            throw new IllegalStateException(
              "build() has already been called on this Builder.");
          }
          com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected returnMe = result;
          result = null;
          return returnMe;
        }
        
        public Builder mergeFrom(Message other) {
          if (other instanceof com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected) {
            return mergeFrom((com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }
        
        public Builder mergeFrom(com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected other) {
          if (other == com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected.getDefaultInstance()) return this;
          if (other.hasHostId()) {
            setHostId(other.getHostId());
          }
          if (other.hasConnected()) {
            setConnected(other.getConnected());
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }
        
        public Builder mergeFrom(CodedInputStream input) throws IOException {
          return mergeFrom(input, ExtensionRegistry.getEmptyRegistry());
        }
        
        public Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistry extensionRegistry)
            throws IOException {
          UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder(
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
                setHostId(input.readUInt32());
                break;
              }
              case 16: {
                setConnected(input.readBool());
                break;
              }
            }
          }
        }
        
        
        // optional uint32 host_id = 1;
        public boolean hasHostId() {
          return result.hasHostId();
        }
        public int getHostId() {
          return result.getHostId();
        }
        public Builder setHostId(int value) {
          result.hasHostId = true;
          result.hostId_ = value;
          return this;
        }
        public Builder clearHostId() {
          result.hasHostId = false;
          result.hostId_ = 0;
          return this;
        }
        
        // optional bool connected = 2;
        public boolean hasConnected() {
          return result.hasConnected();
        }
        public boolean getConnected() {
          return result.getConnected();
        }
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
      }
    }
    
    // required string instrument = 1;
    public static final int INSTRUMENT_FIELD_NUMBER = 1;
    private boolean hasInstrument;
    private String instrument_ = "";
    public boolean hasInstrument() { return hasInstrument; }
    public String getInstrument() { return instrument_; }
    
    // required string rate_source = 2;
    public static final int RATE_SOURCE_FIELD_NUMBER = 2;
    private boolean hasRateSource;
    private String rateSource_ = "";
    public boolean hasRateSource() { return hasRateSource; }
    public String getRateSource() { return rateSource_; }
    
    // optional uint32 host_id = 3 [deprecated = true];
    public static final int HOST_ID_FIELD_NUMBER = 3;
    private boolean hasHostId;
    private int hostId_ = 0;
    public boolean hasHostId() { return hasHostId; }
    public int getHostId() { return hostId_; }
    
    // required .torrid.pb.Common.ContractType type = 4;
    public static final int TYPE_FIELD_NUMBER = 4;
    private boolean hasType;
    private TorridCommon.ContractType type_ = TorridCommon.ContractType.SPOT;
    public boolean hasType() { return hasType; }
    public TorridCommon.ContractType getType() { return type_; }
    
    // required string contract_name = 5;
    public static final int CONTRACT_NAME_FIELD_NUMBER = 5;
    private boolean hasContractName;
    private String contractName_ = "";
    public boolean hasContractName() { return hasContractName; }
    public String getContractName() { return contractName_; }
    
    // required uint32 expiry = 6;
    public static final int EXPIRY_FIELD_NUMBER = 6;
    private boolean hasExpiry;
    private int expiry_ = 0;
    public boolean hasExpiry() { return hasExpiry; }
    public int getExpiry() { return expiry_; }
    
    // required bool active = 7;
    public static final int ACTIVE_FIELD_NUMBER = 7;
    private boolean hasActive;
    private boolean active_ = false;
    public boolean hasActive() { return hasActive; }
    public boolean getActive() { return active_; }
    
    // required bool feed_connected = 8;
    public static final int FEED_CONNECTED_FIELD_NUMBER = 8;
    private boolean hasFeedConnected;
    private boolean feedConnected_ = false;
    public boolean hasFeedConnected() { return hasFeedConnected; }
    public boolean getFeedConnected() { return feedConnected_; }
    
    // optional bool connected = 9 [deprecated = true];
    public static final int CONNECTED_FIELD_NUMBER = 9;
    private boolean hasConnected;
    private boolean connected_ = false;
    public boolean hasConnected() { return hasConnected; }
    public boolean getConnected() { return connected_; }
    
    // repeated .torrid.pb.Command.StateContract.HostConnected host_connections = 10;
    public static final int HOST_CONNECTIONS_FIELD_NUMBER = 10;
    private List<com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected> hostConnections_ = Collections.emptyList();
    public List<com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected> getHostConnectionsList() {
      return hostConnections_;
    }
    public int getHostConnectionsCount() { return hostConnections_.size(); }
    public com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected getHostConnections(int index) {
      return hostConnections_.get(index);
    }
    
    // optional bool current = 11;
    public static final int CURRENT_FIELD_NUMBER = 11;
    private boolean hasCurrent;
    private boolean current_ = false;
    public boolean hasCurrent() { return hasCurrent; }
    public boolean getCurrent() { return current_; }
    
    // optional bool next = 12;
    public static final int NEXT_FIELD_NUMBER = 12;
    private boolean hasNext;
    private boolean next_ = false;
    public boolean hasNext() { return hasNext; }
    public boolean getNext() { return next_; }
    
    public final boolean isInitialized() {
      if (!hasInstrument) return false;
      if (!hasRateSource) return false;
      if (!hasType) return false;
      if (!hasContractName) return false;
      if (!hasExpiry) return false;
      if (!hasActive) return false;
      if (!hasFeedConnected) return false;
      return true;
    }
    
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      if (hasInstrument()) {
        output.writeString(1, getInstrument());
      }
      if (hasRateSource()) {
        output.writeString(2, getRateSource());
      }
      if (hasHostId()) {
        output.writeUInt32(3, getHostId());
      }
      if (hasType()) {
        output.writeEnum(4, getType().getNumber());
      }
      if (hasContractName()) {
        output.writeString(5, getContractName());
      }
      if (hasExpiry()) {
        output.writeUInt32(6, getExpiry());
      }
      if (hasActive()) {
        output.writeBool(7, getActive());
      }
      if (hasFeedConnected()) {
        output.writeBool(8, getFeedConnected());
      }
      if (hasConnected()) {
        output.writeBool(9, getConnected());
      }
      for (com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected element : getHostConnectionsList()) {
        output.writeMessage(10, element);
      }
      if (hasCurrent()) {
        output.writeBool(11, getCurrent());
      }
      if (hasNext()) {
        output.writeBool(12, getNext());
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
          .computeStringSize(1, getInstrument());
      }
      if (hasRateSource()) {
        size += CodedOutputStream
          .computeStringSize(2, getRateSource());
      }
      if (hasHostId()) {
        size += CodedOutputStream
          .computeUInt32Size(3, getHostId());
      }
      if (hasType()) {
        size += CodedOutputStream
          .computeEnumSize(4, getType().getNumber());
      }
      if (hasContractName()) {
        size += CodedOutputStream
          .computeStringSize(5, getContractName());
      }
      if (hasExpiry()) {
        size += CodedOutputStream
          .computeUInt32Size(6, getExpiry());
      }
      if (hasActive()) {
        size += CodedOutputStream
          .computeBoolSize(7, getActive());
      }
      if (hasFeedConnected()) {
        size += CodedOutputStream
          .computeBoolSize(8, getFeedConnected());
      }
      if (hasConnected()) {
        size += CodedOutputStream
          .computeBoolSize(9, getConnected());
      }
      for (com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected element : getHostConnectionsList()) {
        size += CodedOutputStream
          .computeMessageSize(10, element);
      }
      if (hasCurrent()) {
        size += CodedOutputStream
          .computeBoolSize(11, getCurrent());
      }
      if (hasNext()) {
        size += CodedOutputStream
          .computeBoolSize(12, getNext());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    public static com.solnofen.torrid.pb.command.PBState.StateContract parseFrom(ByteString data)
                                                                              throws InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateContract parseFrom(ByteString data,
                                                                              ExtensionRegistry extensionRegistry)
                                                                              throws InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateContract parseFrom(byte[] data)
                                                                              throws InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateContract parseFrom(byte[] data,
                                                                              ExtensionRegistry extensionRegistry)
                                                                              throws InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateContract parseFrom(InputStream input)
                                                                              throws IOException {
      return ((Builder) newBuilder().mergeFrom(input)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateContract parseFrom(InputStream input,
                                                                              ExtensionRegistry extensionRegistry)
                                                                              throws IOException {
      return ((Builder) newBuilder().mergeFrom(input, extensionRegistry))
        .buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateContract parseDelimitedFrom(InputStream input)
                                                                                       throws IOException {
      return ((Builder) newBuilder().mergeDelimitedFrom(input)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateContract parseDelimitedFrom(InputStream input,
                                                                                       ExtensionRegistry extensionRegistry)
                                                                                       throws IOException {
      return ((Builder) newBuilder().mergeDelimitedFrom(input, extensionRegistry)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateContract parseFrom(CodedInputStream input)
                                                                              throws IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.PBState.StateContract parseFrom(CodedInputStream input,
                                                                              ExtensionRegistry extensionRegistry)
                                                                              throws IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
        .buildParsed();
    }
    
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return new Builder(); }
    public static Builder newBuilder(com.solnofen.torrid.pb.command.PBState.StateContract prototype) {
      return new Builder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> {
      com.solnofen.torrid.pb.command.PBState.StateContract result = new com.solnofen.torrid.pb.command.PBState.StateContract();
      
      // Construct using com.solnofen.torrid.pb.command.PBState.StateContract.newBuilder()
      private Builder() {}
      
      protected com.solnofen.torrid.pb.command.PBState.StateContract internalGetResult() {
        return result;
      }
      
      public Builder clear() {
        result = new com.solnofen.torrid.pb.command.PBState.StateContract();
        return this;
      }
      
      public Builder clone() {
        return new Builder().mergeFrom(result);
      }
      
      public Descriptor getDescriptorForType() {
        return com.solnofen.torrid.pb.command.PBState.StateContract.getDescriptor();
      }
      
      public com.solnofen.torrid.pb.command.PBState.StateContract getDefaultInstanceForType() {
        return com.solnofen.torrid.pb.command.PBState.StateContract.getDefaultInstance();
      }
      
      public com.solnofen.torrid.pb.command.PBState.StateContract build() {
        if (result != null && !isInitialized()) {
          throw new UninitializedMessageException(result);
        }
        return buildPartial();
      }
      
      private com.solnofen.torrid.pb.command.PBState.StateContract buildParsed()
          throws InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw new UninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }
      
      public com.solnofen.torrid.pb.command.PBState.StateContract buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        if (result.hostConnections_ != Collections.EMPTY_LIST) {
          result.hostConnections_ =
            Collections.unmodifiableList(result.hostConnections_);
        }
        com.solnofen.torrid.pb.command.PBState.StateContract returnMe = result;
        result = null;
        return returnMe;
      }
      
      public Builder mergeFrom(Message other) {
        if (other instanceof com.solnofen.torrid.pb.command.PBState.StateContract) {
          return mergeFrom((com.solnofen.torrid.pb.command.PBState.StateContract)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      public Builder mergeFrom(com.solnofen.torrid.pb.command.PBState.StateContract other) {
        if (other == com.solnofen.torrid.pb.command.PBState.StateContract.getDefaultInstance()) return this;
        if (other.hasInstrument()) {
          setInstrument(other.getInstrument());
        }
        if (other.hasRateSource()) {
          setRateSource(other.getRateSource());
        }
        if (other.hasHostId()) {
          setHostId(other.getHostId());
        }
        if (other.hasType()) {
          setType(other.getType());
        }
        if (other.hasContractName()) {
          setContractName(other.getContractName());
        }
        if (other.hasExpiry()) {
          setExpiry(other.getExpiry());
        }
        if (other.hasActive()) {
          setActive(other.getActive());
        }
        if (other.hasFeedConnected()) {
          setFeedConnected(other.getFeedConnected());
        }
        if (other.hasConnected()) {
          setConnected(other.getConnected());
        }
        if (!other.hostConnections_.isEmpty()) {
          if (result.hostConnections_.isEmpty()) {
            result.hostConnections_ = new ArrayList<com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected>();
          }
          result.hostConnections_.addAll(other.hostConnections_);
        }
        if (other.hasCurrent()) {
          setCurrent(other.getCurrent());
        }
        if (other.hasNext()) {
          setNext(other.getNext());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public Builder mergeFrom(CodedInputStream input) throws IOException {
        return mergeFrom(input, ExtensionRegistry.getEmptyRegistry());
      }
      
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistry extensionRegistry)
          throws IOException {
        UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder(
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
              setInstrument(input.readString());
              break;
            }
            case 18: {
              setRateSource(input.readString());
              break;
            }
            case 24: {
              setHostId(input.readUInt32());
              break;
            }
            case 32: {
              int rawValue = input.readEnum();
              TorridCommon.ContractType value = TorridCommon.ContractType.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(4, rawValue);
              } else {
                setType(value);
              }
              break;
            }
            case 42: {
              setContractName(input.readString());
              break;
            }
            case 48: {
              setExpiry(input.readUInt32());
              break;
            }
            case 56: {
              setActive(input.readBool());
              break;
            }
            case 64: {
              setFeedConnected(input.readBool());
              break;
            }
            case 72: {
              setConnected(input.readBool());
              break;
            }
            case 82: {
              com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected.Builder subBuilder = com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected.newBuilder();
              input.readMessage(subBuilder, extensionRegistry);
              addHostConnections(subBuilder.buildPartial());
              break;
            }
            case 88: {
              setCurrent(input.readBool());
              break;
            }
            case 96: {
              setNext(input.readBool());
              break;
            }
          }
        }
      }
      
      
      // required string instrument = 1;
      public boolean hasInstrument() {
        return result.hasInstrument();
      }
      public String getInstrument() {
        return result.getInstrument();
      }
      public Builder setInstrument(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasInstrument = true;
        result.instrument_ = value;
        return this;
      }
      public Builder clearInstrument() {
        result.hasInstrument = false;
        result.instrument_ = "";
        return this;
      }
      
      // required string rate_source = 2;
      public boolean hasRateSource() {
        return result.hasRateSource();
      }
      public String getRateSource() {
        return result.getRateSource();
      }
      public Builder setRateSource(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasRateSource = true;
        result.rateSource_ = value;
        return this;
      }
      public Builder clearRateSource() {
        result.hasRateSource = false;
        result.rateSource_ = "";
        return this;
      }
      
      // optional uint32 host_id = 3 [deprecated = true];
      public boolean hasHostId() {
        return result.hasHostId();
      }
      public int getHostId() {
        return result.getHostId();
      }
      public Builder setHostId(int value) {
        result.hasHostId = true;
        result.hostId_ = value;
        return this;
      }
      public Builder clearHostId() {
        result.hasHostId = false;
        result.hostId_ = 0;
        return this;
      }
      
      // required .torrid.pb.Common.ContractType type = 4;
      public boolean hasType() {
        return result.hasType();
      }
      public TorridCommon.ContractType getType() {
        return result.getType();
      }
      public Builder setType(TorridCommon.ContractType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasType = true;
        result.type_ = value;
        return this;
      }
      public Builder clearType() {
        result.hasType = false;
        result.type_ = TorridCommon.ContractType.SPOT;
        return this;
      }
      
      // required string contract_name = 5;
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
        result.contractName_ = "";
        return this;
      }
      
      // required uint32 expiry = 6;
      public boolean hasExpiry() {
        return result.hasExpiry();
      }
      public int getExpiry() {
        return result.getExpiry();
      }
      public Builder setExpiry(int value) {
        result.hasExpiry = true;
        result.expiry_ = value;
        return this;
      }
      public Builder clearExpiry() {
        result.hasExpiry = false;
        result.expiry_ = 0;
        return this;
      }
      
      // required bool active = 7;
      public boolean hasActive() {
        return result.hasActive();
      }
      public boolean getActive() {
        return result.getActive();
      }
      public Builder setActive(boolean value) {
        result.hasActive = true;
        result.active_ = value;
        return this;
      }
      public Builder clearActive() {
        result.hasActive = false;
        result.active_ = false;
        return this;
      }
      
      // required bool feed_connected = 8;
      public boolean hasFeedConnected() {
        return result.hasFeedConnected();
      }
      public boolean getFeedConnected() {
        return result.getFeedConnected();
      }
      public Builder setFeedConnected(boolean value) {
        result.hasFeedConnected = true;
        result.feedConnected_ = value;
        return this;
      }
      public Builder clearFeedConnected() {
        result.hasFeedConnected = false;
        result.feedConnected_ = false;
        return this;
      }
      
      // optional bool connected = 9 [deprecated = true];
      public boolean hasConnected() {
        return result.hasConnected();
      }
      public boolean getConnected() {
        return result.getConnected();
      }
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
      
      // repeated .torrid.pb.Command.StateContract.HostConnected host_connections = 10;
      public List<com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected> getHostConnectionsList() {
        return java.util.Collections.unmodifiableList(result.hostConnections_);
      }
      public int getHostConnectionsCount() {
        return result.getHostConnectionsCount();
      }
      public com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected getHostConnections(int index) {
        return result.getHostConnections(index);
      }
      public Builder setHostConnections(int index, com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hostConnections_.set(index, value);
        return this;
      }
      public Builder setHostConnections(int index, com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected.Builder builderForValue) {
        result.hostConnections_.set(index, builderForValue.build());
        return this;
      }
      public Builder addHostConnections(com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected value) {
        if (value == null) {
          throw new NullPointerException();
        }
        if (result.hostConnections_.isEmpty()) {
          result.hostConnections_ = new ArrayList<com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected>();
        }
        result.hostConnections_.add(value);
        return this;
      }
      public Builder addHostConnections(com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected.Builder builderForValue) {
        if (result.hostConnections_.isEmpty()) {
          result.hostConnections_ = new ArrayList<com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected>();
        }
        result.hostConnections_.add(builderForValue.build());
        return this;
      }
      public Builder addAllHostConnections(
          Iterable<? extends com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected> values) {
        if (result.hostConnections_.isEmpty()) {
          result.hostConnections_ = new ArrayList<com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected>();
        }
        super.addAll(values, result.hostConnections_);
        return this;
      }
      public Builder clearHostConnections() {
        result.hostConnections_ = Collections.emptyList();
        return this;
      }
      
      // optional bool current = 11;
      public boolean hasCurrent() {
        return result.hasCurrent();
      }
      public boolean getCurrent() {
        return result.getCurrent();
      }
      public Builder setCurrent(boolean value) {
        result.hasCurrent = true;
        result.current_ = value;
        return this;
      }
      public Builder clearCurrent() {
        result.hasCurrent = false;
        result.current_ = false;
        return this;
      }
      
      // optional bool next = 12;
      public boolean hasNext() {
        return result.hasNext();
      }
      public boolean getNext() {
        return result.getNext();
      }
      public Builder setNext(boolean value) {
        result.hasNext = true;
        result.next_ = value;
        return this;
      }
      public Builder clearNext() {
        result.hasNext = false;
        result.next_ = false;
        return this;
      }
    }
  }
  
  private static Descriptor internal_static_torrid_pb_Command_State_descriptor;
  private static
    FieldAccessorTable internal_static_torrid_pb_Command_State_fieldAccessorTable;
  private static Descriptor internal_static_torrid_pb_Command_StateSessionRequest_descriptor;
  private static
    FieldAccessorTable internal_static_torrid_pb_Command_StateSessionRequest_fieldAccessorTable;
  private static Descriptor internal_static_torrid_pb_Command_StateSessionResponse_descriptor;
  private static
    FieldAccessorTable internal_static_torrid_pb_Command_StateSessionResponse_fieldAccessorTable;
  private static Descriptor internal_static_torrid_pb_Command_StateChange_descriptor;
  private static
    FieldAccessorTable internal_static_torrid_pb_Command_StateChange_fieldAccessorTable;
  private static Descriptor internal_static_torrid_pb_Command_StateSnapshot_descriptor;
  private static
    FieldAccessorTable internal_static_torrid_pb_Command_StateSnapshot_fieldAccessorTable;
  private static Descriptor internal_static_torrid_pb_Command_StateRateSourceConnection_descriptor;
  private static
    FieldAccessorTable internal_static_torrid_pb_Command_StateRateSourceConnection_fieldAccessorTable;
  private static Descriptor internal_static_torrid_pb_Command_StateContract_descriptor;
  private static
    FieldAccessorTable internal_static_torrid_pb_Command_StateContract_fieldAccessorTable;
  private static Descriptor internal_static_torrid_pb_Command_StateContract_HostConnected_descriptor;
  private static
    FieldAccessorTable internal_static_torrid_pb_Command_StateContract_HostConnected_fieldAccessorTable;
  
  public static FileDescriptor getDescriptor() {
    return descriptor;
  }
  private static FileDescriptor descriptor;
  static {
    String descriptorData = "\n\u001bTorridCommand/PBState.proto\u0012\u0011torrid.pb.Command\u001a\u0012TorridCommon.proto\"\u00bd\u0001\n\u0005State\u0012=\n\rstate_request\u0018\u0001 \u0001(\u000b2&.torrid.pb.Command.StateSessionRequest\u0012?\n\u000estate_response\u0018\u0002 \u0001(\u000b2'.torrid.pb.Command.StateSessionResponse\u00124\n\fstate_change\u0018\u0003 \u0003(\u000b2\u001e.torrid.pb.Command.StateChange\"\u00c3\u0001\n\u0013StateSessionRequest\u00129\n\u0004type\u0018\u0001 \u0002(\u000e2+.torrid.pb.Command.StateSessionRequest.Type\u0012\u0012\n\nsession_id\u0018\u0002 \u0002(\r\u0012\u0016\n\u000esession_handle\u0018\u0003 \u0001(\t\"E\n\u0004Type\u0012\r\n\tSUBSCRIBE\u0010\0\u0012\u0016\n\u0012RESET_SUBSCRIPTION\u0010\u0001\u0012\u0016\n\u0012CLOSE_SUBSCRIPTION\u0010\u0002\"\u00de\u0001\n\u0014StateSessionResponse\u0012\u0013\n\u000bsnapshot_id\u0018\u0001 \u0002(\r\u0012\u0012\n\nsession_id\u0018\u0002 \u0002(\r\u00122\n\bsnapshot\u0018\u0003 \u0001(\u000b2 .torrid.pb.Command.StateSnapshot\u00122\n\ndelta_list\u0018\u0004 \u0003(\u000b2\u001e.torrid.pb.Command.StateChange\u0012\u001d\n\u0015session_expiry_length\u0018\u0005 \u0001(\r\u0012\u0016\n\u000esession_handle\u0018\u0006 \u0001(\t\"\u00a4\u0001\n\u000bStateChange\u0012\u0013\n\u000bsnapshot_id\u0018\u0001 \u0002(\r\u0012L\n\u0016rate_source_connection\u0018\u0002 \u0001(\u000b2,.torrid.pb.Command.StateRateSourceConnection\u00122\n\bcontract\u0018\u0003 \u0001(\u000b2 .torrid.pb.Command.StateContract\"\u0093\u0001\n\rStateSnapshot\u0012M\n\u0017rate_source_connections\u0018\u0001 \u0003(\u000b2,.torrid.pb.Command.StateRateSourceConnection\u00123\n\tcontracts\u0018\u0002 \u0003(\u000b2 .torrid.pb.Command.StateContract\"T\n\u0019StateRateSourceConnection\u0012\u0013\n\u000brate_source\u0018\u0001 \u0002(\t\u0012\u000f\n\u0007host_id\u0018\u0002 \u0002(\r\u0012\u0011\n\tconnected\u0018\u0003 \u0002(\b\"\u00ff\u0002\n\rStateContract\u0012\u0012\n\ninstrument\u0018\u0001 \u0002(\t\u0012\u0013\n\u000brate_source\u0018\u0002 \u0002(\t\u0012\u0013\n\u0007host_id\u0018\u0003 \u0001(\rB\u0002\u0018\u0001\u0012,\n\u0004type\u0018\u0004 \u0002(\u000e2\u001e.torrid.pb.Common.ContractType\u0012\u0015\n\rcontract_name\u0018\u0005 \u0002(\t\u0012\u000e\n\u0006expiry\u0018\u0006 \u0002(\r\u0012\u000e\n\u0006active\u0018\u0007 \u0002(\b\u0012\u0016\n\u000efeed_connected\u0018\b \u0002(\b\u0012\u0015\n\tconnected\u0018\t \u0001(\bB\u0002\u0018\u0001\u0012H\n\u0010host_connections\u0018\n \u0003(\u000b2..torrid.pb.Command.StateContract.HostConnected\u0012\u000f\n\u0007current\u0018\u000b \u0001(\b\u0012\f\n\u0004next\u0018\f \u0001(\b\u001a3\n\rHostConnected\u0012\u000f\n\u0007host_id\u0018\u0001 \u0001(\r\u0012\u0011\n\tconnected\u0018\u0002 \u0001(\bB\u001f\n\u001bcom.oanda.torrid.pb.commandH\u0001";
    FileDescriptor.InternalDescriptorAssigner assigner =
      new FileDescriptor.InternalDescriptorAssigner() {
        public ExtensionRegistry assignDescriptors(
            FileDescriptor root) {
          descriptor = root;
          internal_static_torrid_pb_Command_State_descriptor =
            getDescriptor().getMessageTypes().get(0);
          internal_static_torrid_pb_Command_State_fieldAccessorTable = new
            FieldAccessorTable(
              internal_static_torrid_pb_Command_State_descriptor,
              new String[] { "StateRequest", "StateResponse", "StateChange",  },
              com.solnofen.torrid.pb.command.PBState.State.class,
              com.solnofen.torrid.pb.command.PBState.State.Builder.class);
          internal_static_torrid_pb_Command_StateSessionRequest_descriptor =
            getDescriptor().getMessageTypes().get(1);
          internal_static_torrid_pb_Command_StateSessionRequest_fieldAccessorTable = new
            FieldAccessorTable(
              internal_static_torrid_pb_Command_StateSessionRequest_descriptor,
              new String[] { "Type", "SessionId", "SessionHandle",  },
              com.solnofen.torrid.pb.command.PBState.StateSessionRequest.class,
              com.solnofen.torrid.pb.command.PBState.StateSessionRequest.Builder.class);
          internal_static_torrid_pb_Command_StateSessionResponse_descriptor =
            getDescriptor().getMessageTypes().get(2);
          internal_static_torrid_pb_Command_StateSessionResponse_fieldAccessorTable = new
            FieldAccessorTable(
              internal_static_torrid_pb_Command_StateSessionResponse_descriptor,
              new String[] { "SnapshotId", "SessionId", "Snapshot", "DeltaList", "SessionExpiryLength", "SessionHandle",  },
              com.solnofen.torrid.pb.command.PBState.StateSessionResponse.class,
              com.solnofen.torrid.pb.command.PBState.StateSessionResponse.Builder.class);
          internal_static_torrid_pb_Command_StateChange_descriptor =
            getDescriptor().getMessageTypes().get(3);
          internal_static_torrid_pb_Command_StateChange_fieldAccessorTable = new
            FieldAccessorTable(
              internal_static_torrid_pb_Command_StateChange_descriptor,
              new String[] { "SnapshotId", "RateSourceConnection", "Contract",  },
              com.solnofen.torrid.pb.command.PBState.StateChange.class,
              com.solnofen.torrid.pb.command.PBState.StateChange.Builder.class);
          internal_static_torrid_pb_Command_StateSnapshot_descriptor =
            getDescriptor().getMessageTypes().get(4);
          internal_static_torrid_pb_Command_StateSnapshot_fieldAccessorTable = new
            FieldAccessorTable(
              internal_static_torrid_pb_Command_StateSnapshot_descriptor,
              new String[] { "RateSourceConnections", "Contracts",  },
              com.solnofen.torrid.pb.command.PBState.StateSnapshot.class,
              com.solnofen.torrid.pb.command.PBState.StateSnapshot.Builder.class);
          internal_static_torrid_pb_Command_StateRateSourceConnection_descriptor =
            getDescriptor().getMessageTypes().get(5);
          internal_static_torrid_pb_Command_StateRateSourceConnection_fieldAccessorTable = new
            FieldAccessorTable(
              internal_static_torrid_pb_Command_StateRateSourceConnection_descriptor,
              new String[] { "RateSource", "HostId", "Connected",  },
              com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection.class,
              com.solnofen.torrid.pb.command.PBState.StateRateSourceConnection.Builder.class);
          internal_static_torrid_pb_Command_StateContract_descriptor =
            getDescriptor().getMessageTypes().get(6);
          internal_static_torrid_pb_Command_StateContract_fieldAccessorTable = new
            FieldAccessorTable(
              internal_static_torrid_pb_Command_StateContract_descriptor,
              new String[] { "Instrument", "RateSource", "HostId", "Type", "ContractName", "Expiry", "Active", "FeedConnected", "Connected", "HostConnections", "Current", "Next",  },
              com.solnofen.torrid.pb.command.PBState.StateContract.class,
              com.solnofen.torrid.pb.command.PBState.StateContract.Builder.class);
          internal_static_torrid_pb_Command_StateContract_HostConnected_descriptor =
            internal_static_torrid_pb_Command_StateContract_descriptor.getNestedTypes().get(0);
          internal_static_torrid_pb_Command_StateContract_HostConnected_fieldAccessorTable = new
            FieldAccessorTable(
              internal_static_torrid_pb_Command_StateContract_HostConnected_descriptor,
              new String[] { "HostId", "Connected",  },
              com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected.class,
              com.solnofen.torrid.pb.command.PBState.StateContract.HostConnected.Builder.class);
          return null;
        }
      };
    FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
                                      new FileDescriptor[] {
                                        com.solnofen.torrid.pb.TorridCommon.getDescriptor(),
                                      }, assigner);
  }
  
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
}
