/*
 * A contract for messages that build a protobuf Message, fill themselves from serialized bytes,
 * and report a type name.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

public abstract interface ProtoMessage {
  public abstract Message toProto();

  public abstract void fromBytes(final byte[] bytes) throws InvalidProtocolBufferException;

  public abstract String getTypeName();
}
