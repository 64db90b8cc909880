/*
 * Defines two protobuf message classes built on the protobuf library's GeneratedMessage.
 * CommandMessage is an envelope of eighteen optional sub-message fields, and Credential holds
 * three optional strings. Messages have no setters of their own. Each Builder edits one private
 * message instance, and buildPartial hands that instance out and disables the builder. Parsing
 * runs from a parseFrom overload through Builder.mergeFrom(CodedInputStream) to buildParsed.
 * Serialization runs through getSerializedSize and writeTo, which both visit present fields in
 * ascending field-number order and then append unknown fields. The outer class's static
 * initializer builds the file descriptor and the reflection tables, and the nested classes'
 * descriptors and default instances depend on it.
 */
package com.solnofen.torrid.pb.command;

import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.UninitializedMessageException;
import com.solnofen.torrid.pb.TorridCommon;

/**
 * Never instantiated; it only carries the two nested message types and the static descriptor state
 * they share.
 */
public final class TorridCommand {
  private TorridCommand() {}
  /**
   * Adds nothing to the registry because neither message here declares extensions, so calling it
   * leaves the registry unchanged.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Protobuf type {@code torrid.pb.Command.CommandMessage}
   */
  public static final class CommandMessage extends
      com.google.protobuf.GeneratedMessage {
    // Use CommandMessage.newBuilder() to construct.
    private CommandMessage() {
      // The no-arg constructor points every sub-message field at its type's default instance, so
      // getters on a fresh message return empty messages rather than null; Builder and
      // Builder.clear rely on this.
      initFields();
    }
    /**
     * Skips initFields and leaves all eighteen sub-message references null. Only the static block
     * at the end of this class uses it, for the default instance, and it calls initFields there
     * once the outer class's descriptors are in place.
     */
    private CommandMessage(boolean noInit) {}
    
    /**
     * Shared empty message with every has-flag false. mergeFrom compares against it by reference
     * to skip work, and each mergeX treats a field still holding its type's default instance as
     * empty.
     */
    private static final CommandMessage defaultInstance;
    public static CommandMessage getDefaultInstance() {
      return defaultInstance;
    }
    
    /**
     * Instance form of getDefaultInstance, for code that holds a message object and needs the
     * empty one of the same type.
     */
    public CommandMessage getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    /**
     * Returns the descriptor that the outer class's assigner stored. Reading that static field
     * triggers the outer class's static initializer if it has not run yet, so the value is set by
     * the time it is returned.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return TorridCommand.internal_static_torrid_pb_Command_CommandMessage_descriptor;
    }
    
    /**
     * Maps the camel-case field names listed in the outer static block to the has/get/set methods
     * here and on Builder, which lets the library's reflection-based field access reach these
     * fields.
     */
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return TorridCommand.internal_static_torrid_pb_Command_CommandMessage_fieldAccessorTable;
    }
    
    // optional .torrid.pb.Command.Config config = 1;
    public static final int CONFIG_FIELD_NUMBER = 1;
    /**
     * The presence flag is kept apart from the value because getConfig never returns null once
     * initFields has run. hasConfig is therefore the only way to tell an unset field from one set
     * to an empty Config, and writeTo and getSerializedSize emit the field only when the flag is
     * true.
     */
    private boolean hasConfig;
    private com.solnofen.torrid.pb.command.PBConfig.Config config_;
    public boolean hasConfig() { return hasConfig; }
    public com.solnofen.torrid.pb.command.PBConfig.Config getConfig() { return config_; }
    
    // optional .torrid.pb.Command.Event event = 3;
    public static final int EVENT_FIELD_NUMBER = 3;
    /**
     * Field number 3 follows 1 directly and no field 2 is declared, so a field-2 entry read from
     * the wire falls to the default branch of the parse switch and is kept among the unknown
     * fields.
     */
    private boolean hasEvent;
    private com.solnofen.torrid.pb.command.PBEvent.Event event_;
    public boolean hasEvent() { return hasEvent; }
    public com.solnofen.torrid.pb.command.PBEvent.Event getEvent() { return event_; }
    
    // optional .torrid.pb.Command.TickRequest tick_request = 4;
    public static final int TICK_REQUEST_FIELD_NUMBER = 4;
    /**
     * Same flag-plus-value pattern as config; on the wire this field uses tag 34, that is field 4
     * times 8 plus wire type 2 for length-delimited data.
     */
    private boolean hasTickRequest;
    private com.solnofen.torrid.pb.command.PBTick.TickRequest tickRequest_;
    public boolean hasTickRequest() { return hasTickRequest; }
    public com.solnofen.torrid.pb.command.PBTick.TickRequest getTickRequest() { return tickRequest_; }
    
    // optional .torrid.pb.Command.TickResponse tick_response = 5;
    public static final int TICK_RESPONSE_FIELD_NUMBER = 5;
    /**
     * Field 5, tag 42; shares the flag-plus-value pattern and is written after tick_request
     * because writeTo follows field-number order.
     */
    private boolean hasTickResponse;
    private com.solnofen.torrid.pb.command.PBTick.TickResponse tickResponse_;
    public boolean hasTickResponse() { return hasTickResponse; }
    public com.solnofen.torrid.pb.command.PBTick.TickResponse getTickResponse() { return tickResponse_; }
    
    // optional .torrid.pb.Command.InUseAlgorithmRequest algo_request = 6;
    public static final int ALGO_REQUEST_FIELD_NUMBER = 6;
    /**
     * isInitialized below has no branch for algo_request, so the content of this field never
     * affects whether a CommandMessage counts as initialized.
     */
    private boolean hasAlgoRequest;
    private com.solnofen.torrid.pb.command.PBAlgorithm.InUseAlgorithmRequest algoRequest_;
    public boolean hasAlgoRequest() { return hasAlgoRequest; }
    public com.solnofen.torrid.pb.command.PBAlgorithm.InUseAlgorithmRequest getAlgoRequest() { return algoRequest_; }
    
    // optional .torrid.pb.Command.InUseAlgorithmResponse algo_response = 7;
    public static final int ALGO_RESPONSE_FIELD_NUMBER = 7;
    /**
     * Field 7, tag 58; unlike algo_request, this field is checked by isInitialized when present.
     */
    private boolean hasAlgoResponse;
    private com.solnofen.torrid.pb.command.PBAlgorithm.InUseAlgorithmResponse algoResponse_;
    public boolean hasAlgoResponse() { return hasAlgoResponse; }
    public com.solnofen.torrid.pb.command.PBAlgorithm.InUseAlgorithmResponse getAlgoResponse() { return algoResponse_; }
    
    // optional .torrid.pb.Command.InUseParameterRequest param_request = 8;
    public static final int PARAM_REQUEST_FIELD_NUMBER = 8;
    /**
     * Field 8, tag 66; the parameter request and response types live in the same PBAlgorithm
     * holder as the algorithm ones.
     */
    private boolean hasParamRequest;
    private com.solnofen.torrid.pb.command.PBAlgorithm.InUseParameterRequest paramRequest_;
    public boolean hasParamRequest() { return hasParamRequest; }
    public com.solnofen.torrid.pb.command.PBAlgorithm.InUseParameterRequest getParamRequest() { return paramRequest_; }
    
    // optional .torrid.pb.Command.InUseParameterResponse param_response = 9;
    public static final int PARAM_RESPONSE_FIELD_NUMBER = 9;
    private boolean hasParamResponse;
    private com.solnofen.torrid.pb.command.PBAlgorithm.InUseParameterResponse paramResponse_;
    public boolean hasParamResponse() { return hasParamResponse; }
    public com.solnofen.torrid.pb.command.PBAlgorithm.InUseParameterResponse getParamResponse() { return paramResponse_; }
    
    // optional .torrid.pb.Common.Status status = 10;
    public static final int STATUS_FIELD_NUMBER = 10;
    /**
     * The only field whose type comes from TorridCommon rather than this package; TorridCommon's
     * descriptor is among the dependencies passed when the outer static block builds this file's
     * descriptor.
     */
    private boolean hasStatus;
    private TorridCommon.Status status_;
    public boolean hasStatus() { return hasStatus; }
    public TorridCommon.Status getStatus() { return status_; }
    
    // optional .torrid.pb.Command.SetMidPoint set_midpoint = 11;
    public static final int SET_MIDPOINT_FIELD_NUMBER = 11;
    /**
     * Field 11, tag 90; the getter and has names keep the "SetMidpoint" spelling, which is also
     * the name used for it in the accessor table.
     */
    private boolean hasSetMidpoint;
    private com.solnofen.torrid.pb.command.PBMidPoint.SetMidPoint setMidpoint_;
    public boolean hasSetMidpoint() { return hasSetMidpoint; }
    public com.solnofen.torrid.pb.command.PBMidPoint.SetMidPoint getSetMidpoint() { return setMidpoint_; }
    
    // optional .torrid.pb.Command.State state = 12;
    public static final int STATE_FIELD_NUMBER = 12;
    /**
     * Field 12, tag 98; the last field number below 13 whose tag is checked by isInitialized
     * before credential's gap.
     */
    private boolean hasState;
    private com.solnofen.torrid.pb.command.PBState.State state_;
    public boolean hasState() { return hasState; }
    public com.solnofen.torrid.pb.command.PBState.State getState() { return state_; }
    
    // optional .torrid.pb.Command.Credential credential = 13;
    public static final int CREDENTIAL_FIELD_NUMBER = 13;
    /**
     * Credential is declared in this same outer class. initFields reads
     * Credential.getDefaultInstance, which initializes Credential's class if needed.
     * Credential.isInitialized always returns true and isInitialized here has no branch for
     * credential, so this field never blocks a build.
     */
    private boolean hasCredential;
    private com.solnofen.torrid.pb.command.TorridCommand.Credential credential_;
    public boolean hasCredential() { return hasCredential; }
    public com.solnofen.torrid.pb.command.TorridCommand.Credential getCredential() { return credential_; }
    
    // optional .torrid.pb.Command.HeartBeat heartbeat = 14;
    public static final int HEARTBEAT_FIELD_NUMBER = 14;
    /**
     * Field 14, tag 114; still a one-byte tag on the wire because 114 is below 128.
     */
    private boolean hasHeartbeat;
    private com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeat heartbeat_;
    public boolean hasHeartbeat() { return hasHeartbeat; }
    public com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeat getHeartbeat() { return heartbeat_; }
    
    // optional .torrid.pb.Command.HeartBeatRequest heartbeat_request = 15;
    public static final int HEARTBEAT_REQUEST_FIELD_NUMBER = 15;
    /**
     * Field 15, tag 122; the last field whose tag fits in a single varint byte.
     */
    private boolean hasHeartbeatRequest;
    private com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeatRequest heartbeatRequest_;
    public boolean hasHeartbeatRequest() { return hasHeartbeatRequest; }
    public com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeatRequest getHeartbeatRequest() { return heartbeatRequest_; }
    
    // optional .torrid.pb.Command.HeartBeatResponse heartbeat_response = 16;
    public static final int HEARTBEAT_RESPONSE_FIELD_NUMBER = 16;
    /**
     * Field 16, tag 130; from here on each tag needs two varint bytes, so each present field costs
     * one byte more than the same sub-message in fields 1 to 15.
     */
    private boolean hasHeartbeatResponse;
    private com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeatResponse heartbeatResponse_;
    public boolean hasHeartbeatResponse() { return hasHeartbeatResponse; }
    public com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeatResponse getHeartbeatResponse() { return heartbeatResponse_; }
    
    // optional .torrid.pb.Command.MidPointSubscription midpoint_subscribe = 17;
    public static final int MIDPOINT_SUBSCRIBE_FIELD_NUMBER = 17;
    /**
     * Field 17, tag 138; the accessor-table name for it is "MidpointSubscribe", matching these
     * method names.
     */
    private boolean hasMidpointSubscribe;
    private com.solnofen.torrid.pb.command.PBMidPoint.MidPointSubscription midpointSubscribe_;
    public boolean hasMidpointSubscribe() { return hasMidpointSubscribe; }
    public com.solnofen.torrid.pb.command.PBMidPoint.MidPointSubscription getMidpointSubscribe() { return midpointSubscribe_; }
    
    // optional .torrid.pb.Command.Calendar calendar = 18;
    public static final int CALENDAR_FIELD_NUMBER = 18;
    /**
     * Field 18, tag 146.
     */
    private boolean hasCalendar;
    private com.solnofen.torrid.pb.command.PBCalendar.Calendar calendar_;
    public boolean hasCalendar() { return hasCalendar; }
    public com.solnofen.torrid.pb.command.PBCalendar.Calendar getCalendar() { return calendar_; }
    
    // optional .torrid.pb.Command.Sync sync = 19;
    public static final int SYNC_FIELD_NUMBER = 19;
    /**
     * Field 19, tag 154, the highest field number, so it is the last known field that writeTo
     * emits before the unknown fields.
     */
    private boolean hasSync;
    private com.solnofen.torrid.pb.command.PBSync.Sync sync_;
    public boolean hasSync() { return hasSync; }
    public com.solnofen.torrid.pb.command.PBSync.Sync getSync() { return sync_; }
    
    /**
     * Points every sub-message field at its type's default instance while leaving all has-flags
     * false, so a fresh message writes no known fields. Referencing each type's getDefaultInstance
     * here initializes those classes, including Credential, if they were not loaded yet.
     */
    private void initFields() {
      config_ = com.solnofen.torrid.pb.command.PBConfig.Config.getDefaultInstance();
      event_ = com.solnofen.torrid.pb.command.PBEvent.Event.getDefaultInstance();
      tickRequest_ = com.solnofen.torrid.pb.command.PBTick.TickRequest.getDefaultInstance();
      tickResponse_ = com.solnofen.torrid.pb.command.PBTick.TickResponse.getDefaultInstance();
      algoRequest_ = com.solnofen.torrid.pb.command.PBAlgorithm.InUseAlgorithmRequest.getDefaultInstance();
      algoResponse_ = com.solnofen.torrid.pb.command.PBAlgorithm.InUseAlgorithmResponse.getDefaultInstance();
      paramRequest_ = com.solnofen.torrid.pb.command.PBAlgorithm.InUseParameterRequest.getDefaultInstance();
      paramResponse_ = com.solnofen.torrid.pb.command.PBAlgorithm.InUseParameterResponse.getDefaultInstance();
      status_ = TorridCommon.Status.getDefaultInstance();
      setMidpoint_ = com.solnofen.torrid.pb.command.PBMidPoint.SetMidPoint.getDefaultInstance();
      state_ = com.solnofen.torrid.pb.command.PBState.State.getDefaultInstance();
      credential_ = com.solnofen.torrid.pb.command.TorridCommand.Credential.getDefaultInstance();
      heartbeat_ = com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeat.getDefaultInstance();
      heartbeatRequest_ = com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeatRequest.getDefaultInstance();
      heartbeatResponse_ = com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeatResponse.getDefaultInstance();
      midpointSubscribe_ = com.solnofen.torrid.pb.command.PBMidPoint.MidPointSubscription.getDefaultInstance();
      calendar_ = com.solnofen.torrid.pb.command.PBCalendar.Calendar.getDefaultInstance();
      sync_ = com.solnofen.torrid.pb.command.PBSync.Sync.getDefaultInstance();
    }
    /**
     * Checks only fields that are present, and only sixteen of the eighteen, because algo_request
     * and credential have no branch. An absent field is skipped even though its getter returns a
     * default instance. For example, a message with just a status set is initialized exactly when
     * that Status reports initialized. Builder.build and buildParsed gate on an isInitialized
     * check before releasing the message.
     */
    public final boolean isInitialized() {
      if (hasConfig()) {
        if (!getConfig().isInitialized()) return false;
      }
      if (hasEvent()) {
        if (!getEvent().isInitialized()) return false;
      }
      if (hasTickRequest()) {
        if (!getTickRequest().isInitialized()) return false;
      }
      if (hasTickResponse()) {
        if (!getTickResponse().isInitialized()) return false;
      }
      if (hasAlgoResponse()) {
        if (!getAlgoResponse().isInitialized()) return false;
      }
      if (hasParamRequest()) {
        if (!getParamRequest().isInitialized()) return false;
      }
      if (hasParamResponse()) {
        if (!getParamResponse().isInitialized()) return false;
      }
      if (hasStatus()) {
        if (!getStatus().isInitialized()) return false;
      }
      if (hasSetMidpoint()) {
        if (!getSetMidpoint().isInitialized()) return false;
      }
      if (hasState()) {
        if (!getState().isInitialized()) return false;
      }
      if (hasHeartbeat()) {
        if (!getHeartbeat().isInitialized()) return false;
      }
      if (hasHeartbeatRequest()) {
        if (!getHeartbeatRequest().isInitialized()) return false;
      }
      if (hasHeartbeatResponse()) {
        if (!getHeartbeatResponse().isInitialized()) return false;
      }
      if (hasMidpointSubscribe()) {
        if (!getMidpointSubscribe().isInitialized()) return false;
      }
      if (hasCalendar()) {
        if (!getCalendar().isInitialized()) return false;
      }
      if (hasSync()) {
        if (!getSync().isInitialized()) return false;
      }
      return true;
    }
    
    /**
     * Writes each present field as a length-delimited sub-message in ascending field-number order.
     * writeMessage writes the sub-message's size before its bytes, so each sub-message's
     * getSerializedSize is called here. A message with no flags set and no unknown fields writes
     * nothing.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (hasConfig()) {
        output.writeMessage(1, getConfig());
      }
      if (hasEvent()) {
        output.writeMessage(3, getEvent());
      }
      if (hasTickRequest()) {
        output.writeMessage(4, getTickRequest());
      }
      if (hasTickResponse()) {
        output.writeMessage(5, getTickResponse());
      }
      if (hasAlgoRequest()) {
        output.writeMessage(6, getAlgoRequest());
      }
      if (hasAlgoResponse()) {
        output.writeMessage(7, getAlgoResponse());
      }
      if (hasParamRequest()) {
        output.writeMessage(8, getParamRequest());
      }
      if (hasParamResponse()) {
        output.writeMessage(9, getParamResponse());
      }
      if (hasStatus()) {
        output.writeMessage(10, getStatus());
      }
      if (hasSetMidpoint()) {
        output.writeMessage(11, getSetMidpoint());
      }
      if (hasState()) {
        output.writeMessage(12, getState());
      }
      if (hasCredential()) {
        output.writeMessage(13, getCredential());
      }
      if (hasHeartbeat()) {
        output.writeMessage(14, getHeartbeat());
      }
      if (hasHeartbeatRequest()) {
        output.writeMessage(15, getHeartbeatRequest());
      }
      if (hasHeartbeatResponse()) {
        output.writeMessage(16, getHeartbeatResponse());
      }
      if (hasMidpointSubscribe()) {
        output.writeMessage(17, getMidpointSubscribe());
      }
      if (hasCalendar()) {
        output.writeMessage(18, getCalendar());
      }
      if (hasSync()) {
        output.writeMessage(19, getSync());
      }
      // Unknown fields are written after field 19 whatever their numbers. A field-2 entry kept
      // from parsing therefore comes out after sync when the message is written back, and data
      // this class does not recognize still survives a parse-and-write round trip.
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 marks the size as not yet computed. A computed value of 0 for an empty message is cached
     * like any other size.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      // Adds, for each present field, the tag bytes, the length prefix and the sub-message's own
      // size, all via computeMessageSize. For example, a config whose own size is 5 adds 1 tag
      // byte (tag 10), 1 length byte and 5, which is 7. The same sub-message in field 16 adds 8,
      // because tag 130 takes two bytes.
      size = 0;
      if (hasConfig()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getConfig());
      }
      if (hasEvent()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, getEvent());
      }
      if (hasTickRequest()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, getTickRequest());
      }
      if (hasTickResponse()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(5, getTickResponse());
      }
      if (hasAlgoRequest()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(6, getAlgoRequest());
      }
      if (hasAlgoResponse()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(7, getAlgoResponse());
      }
      if (hasParamRequest()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(8, getParamRequest());
      }
      if (hasParamResponse()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(9, getParamResponse());
      }
      if (hasStatus()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(10, getStatus());
      }
      if (hasSetMidpoint()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(11, getSetMidpoint());
      }
      if (hasState()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(12, getState());
      }
      if (hasCredential()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(13, getCredential());
      }
      if (hasHeartbeat()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(14, getHeartbeat());
      }
      if (hasHeartbeatRequest()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(15, getHeartbeatRequest());
      }
      if (hasHeartbeatResponse()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(16, getHeartbeatResponse());
      }
      if (hasMidpointSubscribe()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(17, getMidpointSubscribe());
      }
      if (hasCalendar()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(18, getCalendar());
      }
      if (hasSync()) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(19, getSync());
      }
      // Unknown fields are counted so the total matches exactly what writeTo emits; a length
      // prefix written for this message when it is nested inside another depends on that match.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Each parse overload starts from an empty builder, merges the whole input and finishes with
     * buildParsed. A required field missing inside a present sub-message therefore surfaces as
     * InvalidProtocolBufferException instead of a half-filled message.
     */
    public static com.solnofen.torrid.pb.command.TorridCommand.CommandMessage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
    }
    /**
     * The registry is handed down to the Builder's merge, where it reaches parseUnknownField and
     * each nested readMessage so extension fields can be recognized at any depth.
     */
    public static com.solnofen.torrid.pb.command.TorridCommand.CommandMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data, extensionRegistry))
               .buildParsed();
    }
    /**
     * Same path as the ByteString overload, for a plain byte array holding exactly one encoded
     * message.
     */
    public static com.solnofen.torrid.pb.command.TorridCommand.CommandMessage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.TorridCommand.CommandMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data, extensionRegistry))
               .buildParsed();
    }
    /**
     * Reads the stream to its end, because plain protobuf encoding carries no end marker. To read
     * several messages from one stream, use parseDelimitedFrom.
     */
    public static com.solnofen.torrid.pb.command.TorridCommand.CommandMessage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return ((Builder) newBuilder().mergeFrom(input)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.TorridCommand.CommandMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws java.io.IOException {
      return ((Builder) newBuilder().mergeFrom(input, extensionRegistry))
               .buildParsed();
    }
    /**
     * Expects a varint length prefix before the message bytes, the framing that writeDelimitedTo
     * produces. It reads exactly that many bytes and leaves the rest of the stream for the next
     * message.
     */
    public static com.solnofen.torrid.pb.command.TorridCommand.CommandMessage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return ((Builder) newBuilder().mergeDelimitedFrom(input)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.TorridCommand.CommandMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws java.io.IOException {
      return ((Builder) newBuilder().mergeDelimitedFrom(input, extensionRegistry))
               .buildParsed();
    }
    /**
     * Goes straight to Builder.mergeFrom(CodedInputStream) below, which stops at the end of the
     * input or at an end-group tag.
     */
    public static com.solnofen.torrid.pb.command.TorridCommand.CommandMessage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.TorridCommand.CommandMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    /**
     * Every call returns a new builder that owns its own fresh message; builders do not share a
     * message.
     */
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies the prototype's present fields into a new builder through mergeFrom. Because the
     * builder starts empty, each present sub-message takes the else branch of its mergeX and is
     * stored by reference rather than rebuilt.
     */
    public static Builder newBuilder(com.solnofen.torrid.pb.command.TorridCommand.CommandMessage prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * The returned builder edits its own message, so changes made through it leave this message as
     * it is.
     */
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Keeps field values directly in one message instance, which Builder can reach because it is
     * nested inside CommandMessage and can set the private fields. A builder yields exactly one
     * message: after build, buildPartial or buildParsed its result is null, and building again
     * throws IllegalStateException until clear is called.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      /**
       * The message under construction, owned by this builder until it is handed out, after which
       * this reference is null.
       */
      com.solnofen.torrid.pb.command.TorridCommand.CommandMessage result = new com.solnofen.torrid.pb.command.TorridCommand.CommandMessage();
      
      // Construct using com.solnofen.torrid.pb.command.TorridCommand.CommandMessage.newBuilder()
      private Builder() {}
      
      /**
       * Hook through which the GeneratedMessage.Builder base class reaches the message under
       * construction for its shared merge and reflection code.
       */
      protected com.solnofen.torrid.pb.command.TorridCommand.CommandMessage internalGetResult() {
        return result;
      }
      
      /**
       * Replaces the message with a new empty one instead of resetting each field, which also
       * makes a builder that has already been built usable again.
       */
      public Builder clear() {
        result = new com.solnofen.torrid.pb.command.TorridCommand.CommandMessage();
        return this;
      }
      
      /**
       * The copy is made with mergeFrom into a new builder, so sub-message references are shared,
       * but later set calls on either builder do not affect the other.
       */
      public Builder clone() {
        return new Builder().mergeFrom(result);
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.solnofen.torrid.pb.command.TorridCommand.CommandMessage.getDescriptor();
      }
      
      public com.solnofen.torrid.pb.command.TorridCommand.CommandMessage getDefaultInstanceForType() {
        return com.solnofen.torrid.pb.command.TorridCommand.CommandMessage.getDefaultInstance();
      }
      
      /**
       * The null check lets a spent builder skip the initialization check and go to buildPartial,
       * which reports the reuse with IllegalStateException. Otherwise an uninitialized message
       * raises UninitializedMessageException and the builder keeps its message.
       */
      public com.solnofen.torrid.pb.command.TorridCommand.CommandMessage build() {
        if (result != null && !isInitialized()) {
          throw new UninitializedMessageException(result);
        }
        return buildPartial();
      }
      
      /**
       * Used only by the parse methods. It turns the unchecked UninitializedMessageException into
       * InvalidProtocolBufferException, the checked type that parse callers already handle for
       * malformed input.
       */
      private com.solnofen.torrid.pb.command.TorridCommand.CommandMessage buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw new UninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }
      
      /**
       * Skips the initialization check and transfers ownership. The message is returned and the
       * builder's reference is cleared, so later setter calls cannot change a message that has
       * already been handed out. A second call throws IllegalStateException.
       */
      public com.solnofen.torrid.pb.command.TorridCommand.CommandMessage buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        com.solnofen.torrid.pb.command.TorridCommand.CommandMessage returnMe = result;
        result = null;
        return returnMe;
      }
      
      /**
       * Goes to the typed overload when other is a CommandMessage; any other message type goes to
       * the base class's descriptor-driven merge.
       */
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.solnofen.torrid.pb.command.TorridCommand.CommandMessage) {
          return mergeFrom((com.solnofen.torrid.pb.command.TorridCommand.CommandMessage)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * The reference check against the default instance skips all work for an empty source. Each
       * present field is merged rather than replaced through its mergeX, so merging two messages
       * that both carry a config combines the two configs, while fields absent in other leave this
       * builder's values alone. Unknown fields are merged last.
       */
      public Builder mergeFrom(com.solnofen.torrid.pb.command.TorridCommand.CommandMessage other) {
        if (other == com.solnofen.torrid.pb.command.TorridCommand.CommandMessage.getDefaultInstance()) return this;
        if (other.hasConfig()) {
          mergeConfig(other.getConfig());
        }
        if (other.hasEvent()) {
          mergeEvent(other.getEvent());
        }
        if (other.hasTickRequest()) {
          mergeTickRequest(other.getTickRequest());
        }
        if (other.hasTickResponse()) {
          mergeTickResponse(other.getTickResponse());
        }
        if (other.hasAlgoRequest()) {
          mergeAlgoRequest(other.getAlgoRequest());
        }
        if (other.hasAlgoResponse()) {
          mergeAlgoResponse(other.getAlgoResponse());
        }
        if (other.hasParamRequest()) {
          mergeParamRequest(other.getParamRequest());
        }
        if (other.hasParamResponse()) {
          mergeParamResponse(other.getParamResponse());
        }
        if (other.hasStatus()) {
          mergeStatus(other.getStatus());
        }
        if (other.hasSetMidpoint()) {
          mergeSetMidpoint(other.getSetMidpoint());
        }
        if (other.hasState()) {
          mergeState(other.getState());
        }
        if (other.hasCredential()) {
          mergeCredential(other.getCredential());
        }
        if (other.hasHeartbeat()) {
          mergeHeartbeat(other.getHeartbeat());
        }
        if (other.hasHeartbeatRequest()) {
          mergeHeartbeatRequest(other.getHeartbeatRequest());
        }
        if (other.hasHeartbeatResponse()) {
          mergeHeartbeatResponse(other.getHeartbeatResponse());
        }
        if (other.hasMidpointSubscribe()) {
          mergeMidpointSubscribe(other.getMidpointSubscribe());
        }
        if (other.hasCalendar()) {
          mergeCalendar(other.getCalendar());
        }
        if (other.hasSync()) {
          mergeSync(other.getSync());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      /**
       * Parses with the empty registry, so any extension field in the input is kept as an unknown
       * field.
       */
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return mergeFrom(input, ExtensionRegistry.getEmptyRegistry());
      }
      
      /**
       * Reads tag by tag until readTag returns 0 at the end of input, or until parseUnknownField
       * returns false on an end-group tag; in both cases the collected unknown fields are stored
       * before returning. The unknown-field builder is seeded from the ones already held, so
       * merging a second input keeps them.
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
          // The default branch comes first, but Java matches case labels regardless of their
          // order. Any tag not listed below, including a known field number sent with a different
          // wire type, goes to parseUnknownField.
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
            // Tag 10 is field 1 with wire type 2 (1*8+2). If config is already present, the
            // incoming bytes are merged on top of it, so a field that repeats in the stream
            // combines rather than overwriting. buildPartial is used because initialization is
            // checked once for the whole message in buildParsed.
            case 10: {
              com.solnofen.torrid.pb.command.PBConfig.Config.Builder subBuilder = com.solnofen.torrid.pb.command.PBConfig.Config.newBuilder();
              if (hasConfig()) {
                subBuilder.mergeFrom(getConfig());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setConfig(subBuilder.buildPartial());
              break;
            }
            // Tag 26 is field 3 (3*8+2); the same read, merge and set steps as config apply.
            case 26: {
              com.solnofen.torrid.pb.command.PBEvent.Event.Builder subBuilder = com.solnofen.torrid.pb.command.PBEvent.Event.newBuilder();
              if (hasEvent()) {
                subBuilder.mergeFrom(getEvent());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setEvent(subBuilder.buildPartial());
              break;
            }
            // Tag 34 is field 4; the incoming TickRequest bytes are merged into any tick_request
            // read earlier.
            case 34: {
              com.solnofen.torrid.pb.command.PBTick.TickRequest.Builder subBuilder = com.solnofen.torrid.pb.command.PBTick.TickRequest.newBuilder();
              if (hasTickRequest()) {
                subBuilder.mergeFrom(getTickRequest());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setTickRequest(subBuilder.buildPartial());
              break;
            }
            case 42: {
              com.solnofen.torrid.pb.command.PBTick.TickResponse.Builder subBuilder = com.solnofen.torrid.pb.command.PBTick.TickResponse.newBuilder();
              if (hasTickResponse()) {
                subBuilder.mergeFrom(getTickResponse());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setTickResponse(subBuilder.buildPartial());
              break;
            }
            // Tag 50 is field 6; read with the same merge-on-repeat rule, although isInitialized
            // never checks this field afterwards.
            case 50: {
              com.solnofen.torrid.pb.command.PBAlgorithm.InUseAlgorithmRequest.Builder subBuilder = com.solnofen.torrid.pb.command.PBAlgorithm.InUseAlgorithmRequest.newBuilder();
              if (hasAlgoRequest()) {
                subBuilder.mergeFrom(getAlgoRequest());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setAlgoRequest(subBuilder.buildPartial());
              break;
            }
            case 58: {
              com.solnofen.torrid.pb.command.PBAlgorithm.InUseAlgorithmResponse.Builder subBuilder = com.solnofen.torrid.pb.command.PBAlgorithm.InUseAlgorithmResponse.newBuilder();
              if (hasAlgoResponse()) {
                subBuilder.mergeFrom(getAlgoResponse());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setAlgoResponse(subBuilder.buildPartial());
              break;
            }
            case 66: {
              com.solnofen.torrid.pb.command.PBAlgorithm.InUseParameterRequest.Builder subBuilder = com.solnofen.torrid.pb.command.PBAlgorithm.InUseParameterRequest.newBuilder();
              if (hasParamRequest()) {
                subBuilder.mergeFrom(getParamRequest());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setParamRequest(subBuilder.buildPartial());
              break;
            }
            case 74: {
              com.solnofen.torrid.pb.command.PBAlgorithm.InUseParameterResponse.Builder subBuilder = com.solnofen.torrid.pb.command.PBAlgorithm.InUseParameterResponse.newBuilder();
              if (hasParamResponse()) {
                subBuilder.mergeFrom(getParamResponse());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setParamResponse(subBuilder.buildPartial());
              break;
            }
            // Tag 82 is field 10 (10*8+2); the sub-builder comes from TorridCommon.Status.
            case 82: {
              TorridCommon.Status.Builder subBuilder = TorridCommon.Status.newBuilder();
              if (hasStatus()) {
                subBuilder.mergeFrom(getStatus());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setStatus(subBuilder.buildPartial());
              break;
            }
            case 90: {
              com.solnofen.torrid.pb.command.PBMidPoint.SetMidPoint.Builder subBuilder = com.solnofen.torrid.pb.command.PBMidPoint.SetMidPoint.newBuilder();
              if (hasSetMidpoint()) {
                subBuilder.mergeFrom(getSetMidpoint());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setSetMidpoint(subBuilder.buildPartial());
              break;
            }
            case 98: {
              com.solnofen.torrid.pb.command.PBState.State.Builder subBuilder = com.solnofen.torrid.pb.command.PBState.State.newBuilder();
              if (hasState()) {
                subBuilder.mergeFrom(getState());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setState(subBuilder.buildPartial());
              break;
            }
            // Tag 106 is field 13. Credential's own merge replaces each string that the input
            // carries, so a second credential entry overrides only the strings it sets.
            case 106: {
              com.solnofen.torrid.pb.command.TorridCommand.Credential.Builder subBuilder = com.solnofen.torrid.pb.command.TorridCommand.Credential.newBuilder();
              if (hasCredential()) {
                subBuilder.mergeFrom(getCredential());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setCredential(subBuilder.buildPartial());
              break;
            }
            case 114: {
              com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeat.Builder subBuilder = com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeat.newBuilder();
              if (hasHeartbeat()) {
                subBuilder.mergeFrom(getHeartbeat());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setHeartbeat(subBuilder.buildPartial());
              break;
            }
            case 122: {
              com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeatRequest.Builder subBuilder = com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeatRequest.newBuilder();
              if (hasHeartbeatRequest()) {
                subBuilder.mergeFrom(getHeartbeatRequest());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setHeartbeatRequest(subBuilder.buildPartial());
              break;
            }
            // Tag 130 is field 16, the first tag above 127. It spans two bytes on the wire, but
            // readTag returns it as a single int, so the case label is just 130.
            case 130: {
              com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeatResponse.Builder subBuilder = com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeatResponse.newBuilder();
              if (hasHeartbeatResponse()) {
                subBuilder.mergeFrom(getHeartbeatResponse());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setHeartbeatResponse(subBuilder.buildPartial());
              break;
            }
            case 138: {
              com.solnofen.torrid.pb.command.PBMidPoint.MidPointSubscription.Builder subBuilder = com.solnofen.torrid.pb.command.PBMidPoint.MidPointSubscription.newBuilder();
              if (hasMidpointSubscribe()) {
                subBuilder.mergeFrom(getMidpointSubscribe());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setMidpointSubscribe(subBuilder.buildPartial());
              break;
            }
            case 146: {
              com.solnofen.torrid.pb.command.PBCalendar.Calendar.Builder subBuilder = com.solnofen.torrid.pb.command.PBCalendar.Calendar.newBuilder();
              if (hasCalendar()) {
                subBuilder.mergeFrom(getCalendar());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setCalendar(subBuilder.buildPartial());
              break;
            }
            // Tag 154 is field 19, the highest declared field; after handling it the loop goes on
            // to read the next tag.
            case 154: {
              com.solnofen.torrid.pb.command.PBSync.Sync.Builder subBuilder = com.solnofen.torrid.pb.command.PBSync.Sync.newBuilder();
              if (hasSync()) {
                subBuilder.mergeFrom(getSync());
              }
              input.readMessage(subBuilder, extensionRegistry);
              setSync(subBuilder.buildPartial());
              break;
            }
          }
        }
      }
      
      
      // optional .torrid.pb.Command.Config config = 1;
      public boolean hasConfig() {
        // Every builder accessor reads through result, so once the builder has been built and
        // result is null, any accessor call throws NullPointerException.
        return result.hasConfig();
      }
      public com.solnofen.torrid.pb.command.PBConfig.Config getConfig() {
        return result.getConfig();
      }
      /**
       * Replaces any existing config outright, with no merge, and marks it present. Null is
       * rejected with NullPointerException before the builder changes.
       */
      public Builder setConfig(com.solnofen.torrid.pb.command.PBConfig.Config value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasConfig = true;
        result.config_ = value;
        return this;
      }
      /**
       * Stores the sub-builder's build() result, so an uninitialized Config throws
       * UninitializedMessageException here and the sub-builder cannot be built again afterwards.
       */
      public Builder setConfig(com.solnofen.torrid.pb.command.PBConfig.Config.Builder builderForValue) {
        result.hasConfig = true;
        result.config_ = builderForValue.build();
        return this;
      }
      /**
       * When a non-default config is present, copies it into a new Config builder, merges value
       * over it and keeps the partial build; otherwise value is stored as it is. For example, an
       * existing config with singular fields a and b set, merged with a value that sets b and c,
       * keeps a from the old config and takes b and c from value.
       */
      public Builder mergeConfig(com.solnofen.torrid.pb.command.PBConfig.Config value) {
        if (result.hasConfig() &&
            result.config_ != com.solnofen.torrid.pb.command.PBConfig.Config.getDefaultInstance()) {
          result.config_ =
            com.solnofen.torrid.pb.command.PBConfig.Config.newBuilder(result.config_).mergeFrom(value).buildPartial();
        } else {
          result.config_ = value;
        }
        result.hasConfig = true;
        return this;
      }
      /**
       * Restores the default instance as well as clearing the flag, so getConfig afterwards
       * returns an empty Config rather than the old value.
       */
      public Builder clearConfig() {
        result.hasConfig = false;
        result.config_ = com.solnofen.torrid.pb.command.PBConfig.Config.getDefaultInstance();
        return this;
      }
      
      // optional .torrid.pb.Command.Event event = 3;
      public boolean hasEvent() {
        return result.hasEvent();
      }
      public com.solnofen.torrid.pb.command.PBEvent.Event getEvent() {
        return result.getEvent();
      }
      /**
       * Same replace-on-set rule as setConfig; setEvent with an empty Event still sets hasEvent,
       * so the field is then written as a zero-length sub-message of 2 bytes (tag 26, length 0).
       */
      public Builder setEvent(com.solnofen.torrid.pb.command.PBEvent.Event value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasEvent = true;
        result.event_ = value;
        return this;
      }
      public Builder setEvent(com.solnofen.torrid.pb.command.PBEvent.Event.Builder builderForValue) {
        result.hasEvent = true;
        result.event_ = builderForValue.build();
        return this;
      }
      /**
       * Merging into an absent event takes value by reference. Merging into a present one builds a
       * new Event, so the Event instance held before is never changed.
       */
      public Builder mergeEvent(com.solnofen.torrid.pb.command.PBEvent.Event value) {
        if (result.hasEvent() &&
            result.event_ != com.solnofen.torrid.pb.command.PBEvent.Event.getDefaultInstance()) {
          result.event_ =
            com.solnofen.torrid.pb.command.PBEvent.Event.newBuilder(result.event_).mergeFrom(value).buildPartial();
        } else {
          result.event_ = value;
        }
        result.hasEvent = true;
        return this;
      }
      public Builder clearEvent() {
        result.hasEvent = false;
        result.event_ = com.solnofen.torrid.pb.command.PBEvent.Event.getDefaultInstance();
        return this;
      }
      
      // optional .torrid.pb.Command.TickRequest tick_request = 4;
      public boolean hasTickRequest() {
        return result.hasTickRequest();
      }
      public com.solnofen.torrid.pb.command.PBTick.TickRequest getTickRequest() {
        return result.getTickRequest();
      }
      /**
       * Replaces tick_request and marks it present; the merge rules of mergeConfig apply to
       * mergeTickRequest as well.
       */
      public Builder setTickRequest(com.solnofen.torrid.pb.command.PBTick.TickRequest value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasTickRequest = true;
        result.tickRequest_ = value;
        return this;
      }
      public Builder setTickRequest(com.solnofen.torrid.pb.command.PBTick.TickRequest.Builder builderForValue) {
        result.hasTickRequest = true;
        result.tickRequest_ = builderForValue.build();
        return this;
      }
      public Builder mergeTickRequest(com.solnofen.torrid.pb.command.PBTick.TickRequest value) {
        if (result.hasTickRequest() &&
            result.tickRequest_ != com.solnofen.torrid.pb.command.PBTick.TickRequest.getDefaultInstance()) {
          result.tickRequest_ =
            com.solnofen.torrid.pb.command.PBTick.TickRequest.newBuilder(result.tickRequest_).mergeFrom(value).buildPartial();
        } else {
          result.tickRequest_ = value;
        }
        result.hasTickRequest = true;
        return this;
      }
      public Builder clearTickRequest() {
        result.hasTickRequest = false;
        result.tickRequest_ = com.solnofen.torrid.pb.command.PBTick.TickRequest.getDefaultInstance();
        return this;
      }
      
      // optional .torrid.pb.Command.TickResponse tick_response = 5;
      public boolean hasTickResponse() {
        return result.hasTickResponse();
      }
      public com.solnofen.torrid.pb.command.PBTick.TickResponse getTickResponse() {
        return result.getTickResponse();
      }
      /**
       * Replaces tick_response and marks it present; a later mergeTickResponse combines with this
       * value rather than replacing it.
       */
      public Builder setTickResponse(com.solnofen.torrid.pb.command.PBTick.TickResponse value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasTickResponse = true;
        result.tickResponse_ = value;
        return this;
      }
      public Builder setTickResponse(com.solnofen.torrid.pb.command.PBTick.TickResponse.Builder builderForValue) {
        result.hasTickResponse = true;
        result.tickResponse_ = builderForValue.build();
        return this;
      }
      public Builder mergeTickResponse(com.solnofen.torrid.pb.command.PBTick.TickResponse value) {
        if (result.hasTickResponse() &&
            result.tickResponse_ != com.solnofen.torrid.pb.command.PBTick.TickResponse.getDefaultInstance()) {
          result.tickResponse_ =
            com.solnofen.torrid.pb.command.PBTick.TickResponse.newBuilder(result.tickResponse_).mergeFrom(value).buildPartial();
        } else {
          result.tickResponse_ = value;
        }
        result.hasTickResponse = true;
        return this;
      }
      public Builder clearTickResponse() {
        result.hasTickResponse = false;
        result.tickResponse_ = com.solnofen.torrid.pb.command.PBTick.TickResponse.getDefaultInstance();
        return this;
      }
      
      // optional .torrid.pb.Command.InUseAlgorithmRequest algo_request = 6;
      public boolean hasAlgoRequest() {
        return result.hasAlgoRequest();
      }
      public com.solnofen.torrid.pb.command.PBAlgorithm.InUseAlgorithmRequest getAlgoRequest() {
        return result.getAlgoRequest();
      }
      /**
       * Sets algo_request. Because isInitialized never checks this field, build succeeds whatever
       * the stored request contains.
       */
      public Builder setAlgoRequest(com.solnofen.torrid.pb.command.PBAlgorithm.InUseAlgorithmRequest value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasAlgoRequest = true;
        result.algoRequest_ = value;
        return this;
      }
      public Builder setAlgoRequest(com.solnofen.torrid.pb.command.PBAlgorithm.InUseAlgorithmRequest.Builder builderForValue) {
        result.hasAlgoRequest = true;
        result.algoRequest_ = builderForValue.build();
        return this;
      }
      public Builder mergeAlgoRequest(com.solnofen.torrid.pb.command.PBAlgorithm.InUseAlgorithmRequest value) {
        if (result.hasAlgoRequest() &&
            result.algoRequest_ != com.solnofen.torrid.pb.command.PBAlgorithm.InUseAlgorithmRequest.getDefaultInstance()) {
          result.algoRequest_ =
            com.solnofen.torrid.pb.command.PBAlgorithm.InUseAlgorithmRequest.newBuilder(result.algoRequest_).mergeFrom(value).buildPartial();
        } else {
          result.algoRequest_ = value;
        }
        result.hasAlgoRequest = true;
        return this;
      }
      public Builder clearAlgoRequest() {
        result.hasAlgoRequest = false;
        result.algoRequest_ = com.solnofen.torrid.pb.command.PBAlgorithm.InUseAlgorithmRequest.getDefaultInstance();
        return this;
      }
      
      // optional .torrid.pb.Command.InUseAlgorithmResponse algo_response = 7;
      public boolean hasAlgoResponse() {
        return result.hasAlgoResponse();
      }
      public com.solnofen.torrid.pb.command.PBAlgorithm.InUseAlgorithmResponse getAlgoResponse() {
        return result.getAlgoResponse();
      }
      /**
       * Replaces algo_response and marks it present.
       */
      public Builder setAlgoResponse(com.solnofen.torrid.pb.command.PBAlgorithm.InUseAlgorithmResponse value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasAlgoResponse = true;
        result.algoResponse_ = value;
        return this;
      }
      public Builder setAlgoResponse(com.solnofen.torrid.pb.command.PBAlgorithm.InUseAlgorithmResponse.Builder builderForValue) {
        result.hasAlgoResponse = true;
        result.algoResponse_ = builderForValue.build();
        return this;
      }
      public Builder mergeAlgoResponse(com.solnofen.torrid.pb.command.PBAlgorithm.InUseAlgorithmResponse value) {
        if (result.hasAlgoResponse() &&
            result.algoResponse_ != com.solnofen.torrid.pb.command.PBAlgorithm.InUseAlgorithmResponse.getDefaultInstance()) {
          result.algoResponse_ =
            com.solnofen.torrid.pb.command.PBAlgorithm.InUseAlgorithmResponse.newBuilder(result.algoResponse_).mergeFrom(value).buildPartial();
        } else {
          result.algoResponse_ = value;
        }
        result.hasAlgoResponse = true;
        return this;
      }
      public Builder clearAlgoResponse() {
        result.hasAlgoResponse = false;
        result.algoResponse_ = com.solnofen.torrid.pb.command.PBAlgorithm.InUseAlgorithmResponse.getDefaultInstance();
        return this;
      }
      
      // optional .torrid.pb.Command.InUseParameterRequest param_request = 8;
      public boolean hasParamRequest() {
        return result.hasParamRequest();
      }
      public com.solnofen.torrid.pb.command.PBAlgorithm.InUseParameterRequest getParamRequest() {
        return result.getParamRequest();
      }
      /**
       * Replaces param_request and marks it present.
       */
      public Builder setParamRequest(com.solnofen.torrid.pb.command.PBAlgorithm.InUseParameterRequest value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasParamRequest = true;
        result.paramRequest_ = value;
        return this;
      }
      public Builder setParamRequest(com.solnofen.torrid.pb.command.PBAlgorithm.InUseParameterRequest.Builder builderForValue) {
        result.hasParamRequest = true;
        result.paramRequest_ = builderForValue.build();
        return this;
      }
      public Builder mergeParamRequest(com.solnofen.torrid.pb.command.PBAlgorithm.InUseParameterRequest value) {
        if (result.hasParamRequest() &&
            result.paramRequest_ != com.solnofen.torrid.pb.command.PBAlgorithm.InUseParameterRequest.getDefaultInstance()) {
          result.paramRequest_ =
            com.solnofen.torrid.pb.command.PBAlgorithm.InUseParameterRequest.newBuilder(result.paramRequest_).mergeFrom(value).buildPartial();
        } else {
          result.paramRequest_ = value;
        }
        result.hasParamRequest = true;
        return this;
      }
      public Builder clearParamRequest() {
        result.hasParamRequest = false;
        result.paramRequest_ = com.solnofen.torrid.pb.command.PBAlgorithm.InUseParameterRequest.getDefaultInstance();
        return this;
      }
      
      // optional .torrid.pb.Command.InUseParameterResponse param_response = 9;
      public boolean hasParamResponse() {
        return result.hasParamResponse();
      }
      public com.solnofen.torrid.pb.command.PBAlgorithm.InUseParameterResponse getParamResponse() {
        return result.getParamResponse();
      }
      /**
       * Replaces param_response and marks it present.
       */
      public Builder setParamResponse(com.solnofen.torrid.pb.command.PBAlgorithm.InUseParameterResponse value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasParamResponse = true;
        result.paramResponse_ = value;
        return this;
      }
      public Builder setParamResponse(com.solnofen.torrid.pb.command.PBAlgorithm.InUseParameterResponse.Builder builderForValue) {
        result.hasParamResponse = true;
        result.paramResponse_ = builderForValue.build();
        return this;
      }
      public Builder mergeParamResponse(com.solnofen.torrid.pb.command.PBAlgorithm.InUseParameterResponse value) {
        if (result.hasParamResponse() &&
            result.paramResponse_ != com.solnofen.torrid.pb.command.PBAlgorithm.InUseParameterResponse.getDefaultInstance()) {
          result.paramResponse_ =
            com.solnofen.torrid.pb.command.PBAlgorithm.InUseParameterResponse.newBuilder(result.paramResponse_).mergeFrom(value).buildPartial();
        } else {
          result.paramResponse_ = value;
        }
        result.hasParamResponse = true;
        return this;
      }
      public Builder clearParamResponse() {
        result.hasParamResponse = false;
        result.paramResponse_ = com.solnofen.torrid.pb.command.PBAlgorithm.InUseParameterResponse.getDefaultInstance();
        return this;
      }
      
      // optional .torrid.pb.Common.Status status = 10;
      public boolean hasStatus() {
        return result.hasStatus();
      }
      public TorridCommon.Status getStatus() {
        return result.getStatus();
      }
      /**
       * Replaces status and marks it present; the Status type comes from TorridCommon rather than
       * this package.
       */
      public Builder setStatus(TorridCommon.Status value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasStatus = true;
        result.status_ = value;
        return this;
      }
      public Builder setStatus(TorridCommon.Status.Builder builderForValue) {
        result.hasStatus = true;
        result.status_ = builderForValue.build();
        return this;
      }
      /**
       * Merges through TorridCommon.Status's own builder, so the field-combining rules are
       * whatever that type defines for its own fields.
       */
      public Builder mergeStatus(TorridCommon.Status value) {
        if (result.hasStatus() &&
            result.status_ != TorridCommon.Status.getDefaultInstance()) {
          result.status_ =
            TorridCommon.Status.newBuilder(result.status_).mergeFrom(value).buildPartial();
        } else {
          result.status_ = value;
        }
        result.hasStatus = true;
        return this;
      }
      public Builder clearStatus() {
        result.hasStatus = false;
        result.status_ = TorridCommon.Status.getDefaultInstance();
        return this;
      }
      
      // optional .torrid.pb.Command.SetMidPoint set_midpoint = 11;
      public boolean hasSetMidpoint() {
        return result.hasSetMidpoint();
      }
      public com.solnofen.torrid.pb.command.PBMidPoint.SetMidPoint getSetMidpoint() {
        return result.getSetMidpoint();
      }
      /**
       * The method name doubles "set" because the field itself is named set_midpoint.
       */
      public Builder setSetMidpoint(com.solnofen.torrid.pb.command.PBMidPoint.SetMidPoint value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasSetMidpoint = true;
        result.setMidpoint_ = value;
        return this;
      }
      public Builder setSetMidpoint(com.solnofen.torrid.pb.command.PBMidPoint.SetMidPoint.Builder builderForValue) {
        result.hasSetMidpoint = true;
        result.setMidpoint_ = builderForValue.build();
        return this;
      }
      public Builder mergeSetMidpoint(com.solnofen.torrid.pb.command.PBMidPoint.SetMidPoint value) {
        if (result.hasSetMidpoint() &&
            result.setMidpoint_ != com.solnofen.torrid.pb.command.PBMidPoint.SetMidPoint.getDefaultInstance()) {
          result.setMidpoint_ =
            com.solnofen.torrid.pb.command.PBMidPoint.SetMidPoint.newBuilder(result.setMidpoint_).mergeFrom(value).buildPartial();
        } else {
          result.setMidpoint_ = value;
        }
        result.hasSetMidpoint = true;
        return this;
      }
      public Builder clearSetMidpoint() {
        result.hasSetMidpoint = false;
        result.setMidpoint_ = com.solnofen.torrid.pb.command.PBMidPoint.SetMidPoint.getDefaultInstance();
        return this;
      }
      
      // optional .torrid.pb.Command.State state = 12;
      public boolean hasState() {
        return result.hasState();
      }
      public com.solnofen.torrid.pb.command.PBState.State getState() {
        return result.getState();
      }
      /**
       * Replaces state and marks it present.
       */
      public Builder setState(com.solnofen.torrid.pb.command.PBState.State value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasState = true;
        result.state_ = value;
        return this;
      }
      public Builder setState(com.solnofen.torrid.pb.command.PBState.State.Builder builderForValue) {
        result.hasState = true;
        result.state_ = builderForValue.build();
        return this;
      }
      public Builder mergeState(com.solnofen.torrid.pb.command.PBState.State value) {
        if (result.hasState() &&
            result.state_ != com.solnofen.torrid.pb.command.PBState.State.getDefaultInstance()) {
          result.state_ =
            com.solnofen.torrid.pb.command.PBState.State.newBuilder(result.state_).mergeFrom(value).buildPartial();
        } else {
          result.state_ = value;
        }
        result.hasState = true;
        return this;
      }
      public Builder clearState() {
        result.hasState = false;
        result.state_ = com.solnofen.torrid.pb.command.PBState.State.getDefaultInstance();
        return this;
      }
      
      // optional .torrid.pb.Command.Credential credential = 13;
      public boolean hasCredential() {
        return result.hasCredential();
      }
      public com.solnofen.torrid.pb.command.TorridCommand.Credential getCredential() {
        return result.getCredential();
      }
      /**
       * Replaces credential and marks it present.
       */
      public Builder setCredential(com.solnofen.torrid.pb.command.TorridCommand.Credential value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasCredential = true;
        result.credential_ = value;
        return this;
      }
      public Builder setCredential(com.solnofen.torrid.pb.command.TorridCommand.Credential.Builder builderForValue) {
        result.hasCredential = true;
        result.credential_ = builderForValue.build();
        return this;
      }
      /**
       * Merges through Credential.Builder, whose mergeFrom replaces each present string. For
       * example, an existing username "u" with token "t", merged with a value carrying only token
       * "x", becomes username "u" with token "x".
       */
      public Builder mergeCredential(com.solnofen.torrid.pb.command.TorridCommand.Credential value) {
        if (result.hasCredential() &&
            result.credential_ != com.solnofen.torrid.pb.command.TorridCommand.Credential.getDefaultInstance()) {
          result.credential_ =
            com.solnofen.torrid.pb.command.TorridCommand.Credential.newBuilder(result.credential_).mergeFrom(value).buildPartial();
        } else {
          result.credential_ = value;
        }
        result.hasCredential = true;
        return this;
      }
      public Builder clearCredential() {
        result.hasCredential = false;
        result.credential_ = com.solnofen.torrid.pb.command.TorridCommand.Credential.getDefaultInstance();
        return this;
      }
      
      // optional .torrid.pb.Command.HeartBeat heartbeat = 14;
      public boolean hasHeartbeat() {
        return result.hasHeartbeat();
      }
      public com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeat getHeartbeat() {
        return result.getHeartbeat();
      }
      /**
       * Replaces heartbeat and marks it present; heartbeat, heartbeat_request and
       * heartbeat_response are three separate fields, and setting one leaves the others unchanged.
       */
      public Builder setHeartbeat(com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeat value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasHeartbeat = true;
        result.heartbeat_ = value;
        return this;
      }
      public Builder setHeartbeat(com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeat.Builder builderForValue) {
        result.hasHeartbeat = true;
        result.heartbeat_ = builderForValue.build();
        return this;
      }
      public Builder mergeHeartbeat(com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeat value) {
        if (result.hasHeartbeat() &&
            result.heartbeat_ != com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeat.getDefaultInstance()) {
          result.heartbeat_ =
            com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeat.newBuilder(result.heartbeat_).mergeFrom(value).buildPartial();
        } else {
          result.heartbeat_ = value;
        }
        result.hasHeartbeat = true;
        return this;
      }
      public Builder clearHeartbeat() {
        result.hasHeartbeat = false;
        result.heartbeat_ = com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeat.getDefaultInstance();
        return this;
      }
      
      // optional .torrid.pb.Command.HeartBeatRequest heartbeat_request = 15;
      public boolean hasHeartbeatRequest() {
        return result.hasHeartbeatRequest();
      }
      public com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeatRequest getHeartbeatRequest() {
        return result.getHeartbeatRequest();
      }
      /**
       * Replaces heartbeat_request and marks it present.
       */
      public Builder setHeartbeatRequest(com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeatRequest value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasHeartbeatRequest = true;
        result.heartbeatRequest_ = value;
        return this;
      }
      public Builder setHeartbeatRequest(com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeatRequest.Builder builderForValue) {
        result.hasHeartbeatRequest = true;
        result.heartbeatRequest_ = builderForValue.build();
        return this;
      }
      public Builder mergeHeartbeatRequest(com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeatRequest value) {
        if (result.hasHeartbeatRequest() &&
            result.heartbeatRequest_ != com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeatRequest.getDefaultInstance()) {
          result.heartbeatRequest_ =
            com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeatRequest.newBuilder(result.heartbeatRequest_).mergeFrom(value).buildPartial();
        } else {
          result.heartbeatRequest_ = value;
        }
        result.hasHeartbeatRequest = true;
        return this;
      }
      public Builder clearHeartbeatRequest() {
        result.hasHeartbeatRequest = false;
        result.heartbeatRequest_ = com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeatRequest.getDefaultInstance();
        return this;
      }
      
      // optional .torrid.pb.Command.HeartBeatResponse heartbeat_response = 16;
      public boolean hasHeartbeatResponse() {
        return result.hasHeartbeatResponse();
      }
      public com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeatResponse getHeartbeatResponse() {
        return result.getHeartbeatResponse();
      }
      /**
       * Replaces heartbeat_response and marks it present; this field and those after it cost a
       * two-byte tag when written.
       */
      public Builder setHeartbeatResponse(com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeatResponse value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasHeartbeatResponse = true;
        result.heartbeatResponse_ = value;
        return this;
      }
      public Builder setHeartbeatResponse(com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeatResponse.Builder builderForValue) {
        result.hasHeartbeatResponse = true;
        result.heartbeatResponse_ = builderForValue.build();
        return this;
      }
      public Builder mergeHeartbeatResponse(com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeatResponse value) {
        if (result.hasHeartbeatResponse() &&
            result.heartbeatResponse_ != com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeatResponse.getDefaultInstance()) {
          result.heartbeatResponse_ =
            com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeatResponse.newBuilder(result.heartbeatResponse_).mergeFrom(value).buildPartial();
        } else {
          result.heartbeatResponse_ = value;
        }
        result.hasHeartbeatResponse = true;
        return this;
      }
      public Builder clearHeartbeatResponse() {
        result.hasHeartbeatResponse = false;
        result.heartbeatResponse_ = com.solnofen.torrid.pb.command.PBHeartBeat.HeartBeatResponse.getDefaultInstance();
        return this;
      }
      
      // optional .torrid.pb.Command.MidPointSubscription midpoint_subscribe = 17;
      public boolean hasMidpointSubscribe() {
        return result.hasMidpointSubscribe();
      }
      public com.solnofen.torrid.pb.command.PBMidPoint.MidPointSubscription getMidpointSubscribe() {
        return result.getMidpointSubscribe();
      }
      /**
       * Replaces midpoint_subscribe and marks it present; it is independent of set_midpoint.
       */
      public Builder setMidpointSubscribe(com.solnofen.torrid.pb.command.PBMidPoint.MidPointSubscription value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasMidpointSubscribe = true;
        result.midpointSubscribe_ = value;
        return this;
      }
      public Builder setMidpointSubscribe(com.solnofen.torrid.pb.command.PBMidPoint.MidPointSubscription.Builder builderForValue) {
        result.hasMidpointSubscribe = true;
        result.midpointSubscribe_ = builderForValue.build();
        return this;
      }
      public Builder mergeMidpointSubscribe(com.solnofen.torrid.pb.command.PBMidPoint.MidPointSubscription value) {
        if (result.hasMidpointSubscribe() &&
            result.midpointSubscribe_ != com.solnofen.torrid.pb.command.PBMidPoint.MidPointSubscription.getDefaultInstance()) {
          result.midpointSubscribe_ =
            com.solnofen.torrid.pb.command.PBMidPoint.MidPointSubscription.newBuilder(result.midpointSubscribe_).mergeFrom(value).buildPartial();
        } else {
          result.midpointSubscribe_ = value;
        }
        result.hasMidpointSubscribe = true;
        return this;
      }
      public Builder clearMidpointSubscribe() {
        result.hasMidpointSubscribe = false;
        result.midpointSubscribe_ = com.solnofen.torrid.pb.command.PBMidPoint.MidPointSubscription.getDefaultInstance();
        return this;
      }
      
      // optional .torrid.pb.Command.Calendar calendar = 18;
      public boolean hasCalendar() {
        return result.hasCalendar();
      }
      public com.solnofen.torrid.pb.command.PBCalendar.Calendar getCalendar() {
        return result.getCalendar();
      }
      /**
       * Replaces calendar and marks it present.
       */
      public Builder setCalendar(com.solnofen.torrid.pb.command.PBCalendar.Calendar value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasCalendar = true;
        result.calendar_ = value;
        return this;
      }
      public Builder setCalendar(com.solnofen.torrid.pb.command.PBCalendar.Calendar.Builder builderForValue) {
        result.hasCalendar = true;
        result.calendar_ = builderForValue.build();
        return this;
      }
      public Builder mergeCalendar(com.solnofen.torrid.pb.command.PBCalendar.Calendar value) {
        if (result.hasCalendar() &&
            result.calendar_ != com.solnofen.torrid.pb.command.PBCalendar.Calendar.getDefaultInstance()) {
          result.calendar_ =
            com.solnofen.torrid.pb.command.PBCalendar.Calendar.newBuilder(result.calendar_).mergeFrom(value).buildPartial();
        } else {
          result.calendar_ = value;
        }
        result.hasCalendar = true;
        return this;
      }
      public Builder clearCalendar() {
        result.hasCalendar = false;
        result.calendar_ = com.solnofen.torrid.pb.command.PBCalendar.Calendar.getDefaultInstance();
        return this;
      }
      
      // optional .torrid.pb.Command.Sync sync = 19;
      public boolean hasSync() {
        return result.hasSync();
      }
      public com.solnofen.torrid.pb.command.PBSync.Sync getSync() {
        return result.getSync();
      }
      /**
       * Replaces sync and marks it present.
       */
      public Builder setSync(com.solnofen.torrid.pb.command.PBSync.Sync value) {
        if (value == null) {
          throw new NullPointerException();
        }
        result.hasSync = true;
        result.sync_ = value;
        return this;
      }
      public Builder setSync(com.solnofen.torrid.pb.command.PBSync.Sync.Builder builderForValue) {
        result.hasSync = true;
        result.sync_ = builderForValue.build();
        return this;
      }
      /**
       * Same merge rule as the other sub-message fields: a present non-default sync is combined
       * with value, otherwise value is stored as it is.
       */
      public Builder mergeSync(com.solnofen.torrid.pb.command.PBSync.Sync value) {
        if (result.hasSync() &&
            result.sync_ != com.solnofen.torrid.pb.command.PBSync.Sync.getDefaultInstance()) {
          result.sync_ =
            com.solnofen.torrid.pb.command.PBSync.Sync.newBuilder(result.sync_).mergeFrom(value).buildPartial();
        } else {
          result.sync_ = value;
        }
        result.hasSync = true;
        return this;
      }
      /**
       * Clears the last field; after every clearX the builder's message writes only its unknown
       * fields.
       */
      public Builder clearSync() {
        result.hasSync = false;
        result.sync_ = com.solnofen.torrid.pb.command.PBSync.Sync.getDefaultInstance();
        return this;
      }
    }
    
    static {
      // Creates the default instance without initFields, then calls the outer class's
      // getDescriptor so its static initializer has run, and only then fills the fields.
      // initFields reads other message classes' default instances, including Credential's, so
      // those classes are initialized at this point.
      defaultInstance = new CommandMessage(true);
      com.solnofen.torrid.pb.command.TorridCommand.getDescriptor();
      defaultInstance.initFields();
    }
  }
  
  /**
   * Protobuf type {@code torrid.pb.Command.Credential}
   */
  public static final class Credential extends
      com.google.protobuf.GeneratedMessage {
    // Use Credential.newBuilder() to construct.
    private Credential() {
      // Credential's initFields is empty because its strings are already set to "" by their field
      // initializers, which also run for the noInit constructor, so the getters never return null.
      initFields();
    }
    private Credential(boolean noInit) {}
    
    /**
     * Shared empty Credential with all three flags false; CommandMessage's initFields uses it as
     * the unset value of its credential field.
     */
    private static final Credential defaultInstance;
    public static Credential getDefaultInstance() {
      return defaultInstance;
    }
    
    public Credential getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Reading this outer static field triggers the outer class's static initializer if it has
      // not run yet.
      return TorridCommand.internal_static_torrid_pb_Command_Credential_descriptor;
    }
    
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return TorridCommand.internal_static_torrid_pb_Command_Credential_fieldAccessorTable;
    }
    
    // optional string username = 1;
    public static final int USERNAME_FIELD_NUMBER = 1;
    /**
     * An empty string and an unset username read the same through getUsername, so only hasUsername
     * tells them apart, and only a set field is written.
     */
    private boolean hasUsername;
    private java.lang.String username_ = "";
    public boolean hasUsername() { return hasUsername; }
    public java.lang.String getUsername() { return username_; }
    
    // optional string password = 2;
    public static final int PASSWORD_FIELD_NUMBER = 2;
    /**
     * Same flag-plus-string pattern as username; field 2 is written under tag 18.
     */
    private boolean hasPassword;
    private java.lang.String password_ = "";
    public boolean hasPassword() { return hasPassword; }
    public java.lang.String getPassword() { return password_; }
    
    // optional string token = 3;
    public static final int TOKEN_FIELD_NUMBER = 3;
    /**
     * Field 3, written under tag 26.
     */
    private boolean hasToken;
    private java.lang.String token_ = "";
    public boolean hasToken() { return hasToken; }
    public java.lang.String getToken() { return token_; }
    
    private void initFields() {
    }
    /**
     * Credential has no checks, so any content counts as initialized and buildParsed never rejects
     * a parsed Credential over its content.
     */
    public final boolean isInitialized() {
      return true;
    }
    
    /**
     * Writes each set string as UTF-8 under tags 10, 18 and 26, then the unknown fields. A
     * username set to "" still writes 2 bytes (tag 10, length 0).
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (hasUsername()) {
        output.writeString(1, getUsername());
      }
      if (hasPassword()) {
        output.writeString(2, getPassword());
      }
      if (hasToken()) {
        output.writeString(3, getToken());
      }
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 marks the size as not yet computed, and a computed 0 is cached as well.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      // Example: with only username "abc" set, computeStringSize(1, "abc") gives 1 tag byte, 1
      // length byte and 3 UTF-8 bytes, 5 in all, and unknown fields are added on top.
      size = 0;
      if (hasUsername()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getUsername());
      }
      if (hasPassword()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getPassword());
      }
      if (hasToken()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getToken());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    /**
     * Same parse path as CommandMessage. buildParsed does not fail here because isInitialized is
     * always true; malformed input fails earlier, inside mergeFrom.
     */
    public static com.solnofen.torrid.pb.command.TorridCommand.Credential parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.TorridCommand.Credential parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data, extensionRegistry))
               .buildParsed();
    }
    public static com.solnofen.torrid.pb.command.TorridCommand.Credential parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.TorridCommand.Credential parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return ((Builder) newBuilder().mergeFrom(data, extensionRegistry))
               .buildParsed();
    }
    public static com.solnofen.torrid.pb.command.TorridCommand.Credential parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return ((Builder) newBuilder().mergeFrom(input)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.TorridCommand.Credential parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws java.io.IOException {
      return ((Builder) newBuilder().mergeFrom(input, extensionRegistry))
               .buildParsed();
    }
    /**
     * Reads one varint-length-prefixed Credential and leaves the rest of the stream for later
     * reads.
     */
    public static com.solnofen.torrid.pb.command.TorridCommand.Credential parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return ((Builder) newBuilder().mergeDelimitedFrom(input)).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.TorridCommand.Credential parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws java.io.IOException {
      return ((Builder) newBuilder().mergeDelimitedFrom(input, extensionRegistry))
               .buildParsed();
    }
    public static com.solnofen.torrid.pb.command.TorridCommand.Credential parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input).buildParsed();
    }
    public static com.solnofen.torrid.pb.command.TorridCommand.Credential parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistry extensionRegistry)
        throws java.io.IOException {
      return newBuilder().mergeFrom(input, extensionRegistry)
               .buildParsed();
    }
    
    /**
     * Each call returns a builder owning a fresh Credential.
     */
    public static Builder newBuilder() { return new Builder(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.solnofen.torrid.pb.command.TorridCommand.Credential prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    /**
     * Same single-use ownership model as CommandMessage.Builder: result is handed out once by
     * buildPartial and null afterwards until clear.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> {
      com.solnofen.torrid.pb.command.TorridCommand.Credential result = new com.solnofen.torrid.pb.command.TorridCommand.Credential();
      
      // Construct using com.solnofen.torrid.pb.command.TorridCommand.Credential.newBuilder()
      private Builder() {}
      
      protected com.solnofen.torrid.pb.command.TorridCommand.Credential internalGetResult() {
        return result;
      }
      
      public Builder clear() {
        result = new com.solnofen.torrid.pb.command.TorridCommand.Credential();
        return this;
      }
      
      public Builder clone() {
        return new Builder().mergeFrom(result);
      }
      
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.solnofen.torrid.pb.command.TorridCommand.Credential.getDescriptor();
      }
      
      public com.solnofen.torrid.pb.command.TorridCommand.Credential getDefaultInstanceForType() {
        return com.solnofen.torrid.pb.command.TorridCommand.Credential.getDefaultInstance();
      }
      
      /**
       * The initialization check never fails for Credential, so only the null check matters: a
       * spent builder ends in buildPartial's IllegalStateException.
       */
      public com.solnofen.torrid.pb.command.TorridCommand.Credential build() {
        if (result != null && !isInitialized()) {
          throw new UninitializedMessageException(result);
        }
        return buildPartial();
      }
      
      private com.solnofen.torrid.pb.command.TorridCommand.Credential buildParsed()
          throws com.google.protobuf.InvalidProtocolBufferException {
        if (!isInitialized()) {
          throw new UninitializedMessageException(
            result).asInvalidProtocolBufferException();
        }
        return buildPartial();
      }
      
      /**
       * Hands the message out and clears the builder's reference; a second call throws
       * IllegalStateException.
       */
      public com.solnofen.torrid.pb.command.TorridCommand.Credential buildPartial() {
        if (result == null) {
          throw new IllegalStateException(
            "build() has already been called on this Builder.");
        }
        com.solnofen.torrid.pb.command.TorridCommand.Credential returnMe = result;
        result = null;
        return returnMe;
      }
      
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.solnofen.torrid.pb.command.TorridCommand.Credential) {
          return mergeFrom((com.solnofen.torrid.pb.command.TorridCommand.Credential)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      /**
       * Strings are scalar, so each present one replaces the builder's value. Merging {token "t"}
       * into {username "u", token "x"} yields username "u" with token "t"; the default-instance
       * check skips an empty source entirely.
       */
      public Builder mergeFrom(com.solnofen.torrid.pb.command.TorridCommand.Credential other) {
        if (other == com.solnofen.torrid.pb.command.TorridCommand.Credential.getDefaultInstance()) return this;
        if (other.hasUsername()) {
          setUsername(other.getUsername());
        }
        if (other.hasPassword()) {
          setPassword(other.getPassword());
        }
        if (other.hasToken()) {
          setToken(other.getToken());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return mergeFrom(input, ExtensionRegistry.getEmptyRegistry());
      }
      
      /**
       * Each case calls a setter, so a string field that appears twice in the input keeps its last
       * value, unlike CommandMessage's sub-messages, which are merged.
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
            // Tag 10 is username (field 1), 18 is password (field 2) and 26 is token (field 3),
            // all length-delimited (n*8+2); readString decodes the bytes as UTF-8.
            case 10: {
              setUsername(input.readString());
              break;
            }
            case 18: {
              setPassword(input.readString());
              break;
            }
            case 26: {
              setToken(input.readString());
              break;
            }
          }
        }
      }
      
      
      // optional string username = 1;
      public boolean hasUsername() {
        return result.hasUsername();
      }
      public java.lang.String getUsername() {
        return result.getUsername();
      }
      /**
       * Null is rejected with NullPointerException before the flag changes; an empty string is
       * accepted and marks the field present.
       */
      public Builder setUsername(java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasUsername = true;
        result.username_ = value;
        return this;
      }
      /**
       * Resets to "" and clears the flag, matching a fresh Credential.
       */
      public Builder clearUsername() {
        result.hasUsername = false;
        result.username_ = "";
        return this;
      }
      
      // optional string password = 2;
      public boolean hasPassword() {
        return result.hasPassword();
      }
      public java.lang.String getPassword() {
        return result.getPassword();
      }
      /**
       * Same rules as setUsername: null is rejected and "" counts as present.
       */
      public Builder setPassword(java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasPassword = true;
        result.password_ = value;
        return this;
      }
      public Builder clearPassword() {
        result.hasPassword = false;
        result.password_ = "";
        return this;
      }
      
      // optional string token = 3;
      public boolean hasToken() {
        return result.hasToken();
      }
      public java.lang.String getToken() {
        return result.getToken();
      }
      /**
       * Same rules as setUsername: null is rejected and "" counts as present.
       */
      public Builder setToken(java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  result.hasToken = true;
        result.token_ = value;
        return this;
      }
      public Builder clearToken() {
        result.hasToken = false;
        result.token_ = "";
        return this;
      }
    }
    
    static {
      // Same two-phase setup as CommandMessage's default instance; the getDescriptor call makes
      // sure the outer class's descriptors exist before the default instance is completed.
      defaultInstance = new Credential(true);
      com.solnofen.torrid.pb.command.TorridCommand.getDescriptor();
      defaultInstance.initFields();
    }
  }
  
  /**
   * Set once by the assigner in the static block below and null until then, so the nested classes'
   * getDescriptor methods are only valid after this class's initialization.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_torrid_pb_Command_CommandMessage_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_torrid_pb_Command_CommandMessage_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_torrid_pb_Command_Credential_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_torrid_pb_Command_Credential_fieldAccessorTable;
  
  /**
   * Returns the file descriptor built in the static block; calling it from the nested classes is
   * enough to make sure that block has run.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Written only by the assigner callback, during this class's static initialization.
   */
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The schema in serialized descriptor form, held as an escaped string literal split into
    // chunks; the escapes stand for bytes rather than text, and the library parses them back into
    // a FileDescriptor. It must agree with the Java classes here in message order and field names,
    // because the assigner below indexes into it.
    java.lang.String descriptorData =
      "\n\023TorridCommand.proto\022\021torrid.pb.Command" +
      "\032\022TorridCommon.proto\032\034TorridCommand/PBCon" +
      "fig.proto\032\033TorridCommand/PBState.proto\032\033T" +
      "orridCommand/PBEvent.proto\032\036TorridCommand" +
      "/PBMidPoint.proto\032\037TorridCommand/PBHeartB" +
      "eat.proto\032\037TorridCommand/PBAlgorithm.prot" +
      "o\032\032TorridCommand/PBTick.proto\032\036TorridCom" +
      "mand/PBCalendar.proto\032\032TorridCommand/PBS" +
      "ync.proto\"\342\007\n\016CommandMessage\022)\n\006config\030" +
      "\001 \001(\0132\031.torrid.pb.Command.Config\022\'\n\005even" +
      "t\030\003 \001(\0132\030.torrid.pb.Command.Event\0224\n\014tic" +
      "k_request\030\004 \001(\0132\036.torrid.pb.Command.Tick" +
      "Request\0226\n\rtick_response\030\005 \001(\0132\037.torrid" +
      ".pb.Command.TickResponse\022>\n\014algo_request" +
      "\030\006 \001(\0132(.torrid.pb.Command.InUseAlgorith" +
      "mRequest\022@\n\ralgo_response\030\007 \001(\0132).torrid" +
      ".pb.Command.InUseAlgorithmResponse\022?\n\rpa" +
      "ram_request\030\010 \001(\0132(.torrid.pb.Command.In" +
      "UseParameterRequest\022A\n\016param_response\030\t \001" +
      "(\0132).torrid.pb.Command.InUseParameterRes" +
      "ponse\022(\n\006status\030\n \001(\0132\030.torrid.pb.Common" +
      ".Status\0224\n\014set_midpoint\030\013 \001(\0132\036.torrid.p" +
      "b.Command.SetMidPoint\022\'\n\005state\030\014 \001(\0132\030.to" +
      "rrid.pb.Command.State\0221\n\ncredential\030\r \001(" +
      "\0132\035.torrid.pb.Command.Credential\022/\n\thear" +
      "tbeat\030\016 \001(\0132\034.torrid.pb.Command.HeartBea" +
      "t\022>\n\021heartbeat_request\030\017 \001(\0132#.torrid.pb" +
      ".Command.HeartBeatRequest\022@\n\022heartbeat_r" +
      "esponse\030\020 \001(\0132$.torrid.pb.Command.HeartB" +
      "eatResponse\022C\n\022midpoint_subscribe\030\021 \001(\0132" +
      "\'.torrid.pb.Command.MidPointSubscription\022" +
      "-\n\010calendar\030\022 \001(\0132\033.torrid.pb.Command.Ca" +
      "lendar\022%\n\004sync\030\023 \001(\0132\027.torrid.pb.Command" +
      ".Sync\"?\n\nCredential\022\020\n\010username\030\001 \001(\t\022\020\n" +
      "\010password\030\002 \001(\t\022\r\n\005token\030\003 \001(\tB\037\n\033com.oan" +
      "da.torrid.pb.commandH\001";
    // Callback that the library calls once the FileDescriptor is built. It records the root and
    // derives the per-message descriptors and accessor tables that the nested classes'
    // getDescriptor and internalGetFieldAccessorTable return.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          descriptor = root;
          // Message types are taken by position, so index 0 must be CommandMessage and index 1
          // Credential, in the order the descriptor lists them.
          internal_static_torrid_pb_Command_CommandMessage_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The name array lists fields in descriptor order, and each name is combined with
          // prefixes such as has, get and set to find methods by reflection. Renaming a Java
          // accessor without updating this list breaks reflection access for that field.
          internal_static_torrid_pb_Command_CommandMessage_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_torrid_pb_Command_CommandMessage_descriptor,
              new java.lang.String[] { "Config", "Event", "TickRequest", "TickResponse", "AlgoRequest", "AlgoResponse", "ParamRequest", "ParamResponse", "Status", "SetMidpoint", "State", "Credential", "Heartbeat", "HeartbeatRequest", "HeartbeatResponse", "MidpointSubscribe", "Calendar", "Sync", },
              com.solnofen.torrid.pb.command.TorridCommand.CommandMessage.class,
              com.solnofen.torrid.pb.command.TorridCommand.CommandMessage.Builder.class);
          // Index 1 holds the second message type; its accessor table lists the three string
          // fields in field-number order.
          internal_static_torrid_pb_Command_Credential_descriptor =
            getDescriptor().getMessageTypes().get(1);
          internal_static_torrid_pb_Command_Credential_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_torrid_pb_Command_Credential_descriptor,
              new java.lang.String[] { "Username", "Password", "Token", },
              com.solnofen.torrid.pb.command.TorridCommand.Credential.class,
              com.solnofen.torrid.pb.command.TorridCommand.Credential.Builder.class);
          // Returning null supplies no extension registry, since neither message has extensions to
          // resolve.
          return null;
        }
      };
    // Builds the FileDescriptor from the serialized data and the already-built descriptors of its
    // dependencies. Each getDescriptor call in the array runs that class's static initializer
    // first, so the dependency files are loaded before this one, and the assigner runs before this
    // static block finishes.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          TorridCommon.getDescriptor(),
          com.solnofen.torrid.pb.command.PBConfig.getDescriptor(),
          com.solnofen.torrid.pb.command.PBState.getDescriptor(),
          com.solnofen.torrid.pb.command.PBEvent.getDescriptor(),
          com.solnofen.torrid.pb.command.PBMidPoint.getDescriptor(),
          com.solnofen.torrid.pb.command.PBHeartBeat.getDescriptor(),
          com.solnofen.torrid.pb.command.PBAlgorithm.getDescriptor(),
          com.solnofen.torrid.pb.command.PBTick.getDescriptor(),
          com.solnofen.torrid.pb.command.PBCalendar.getDescriptor(),
          com.solnofen.torrid.pb.command.PBSync.getDescriptor(),
        }, assigner);
  }
}
