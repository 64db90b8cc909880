/*
 * Stands for a response with no stored fields: toProto and toString both build a fresh empty
 * message, and fromBytes only checks that the bytes parse.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.solnofen.xs.protobuf.FxeResponse;

public final class SetDefaultProfileResponseWrapper implements ProtoMessage, TypedMessage {

   /**
    * Sets nothing on the builder, so the result is the message with no fields set.
    */
   public static com.solnofen.xs.protobuf.FxeResponse.SetDefaultProfileResponse newDefault() {
      final com.solnofen.xs.protobuf.FxeResponse.SetDefaultProfileResponse.Builder builder =
         com.solnofen.xs.protobuf.FxeResponse.SetDefaultProfileResponse.newBuilder();
      return builder.build();
   }

   public final Message toProto() {
      return newDefault();
   }

   public final String toString() {
      return newDefault().toString();
   }

   /**
    * The parsed message is discarded; the only effect is the InvalidProtocolBufferException thrown
    * for malformed bytes.
    */
   public final void fromBytes(final byte[] bytes) throws InvalidProtocolBufferException {
		FxeResponse.SetDefaultProfileResponse.parseFrom(bytes);
	}

   public final MessageType getMessageType() {
      return FxtradeEndpoint.FXTRADE_FXE_SETDEFAULTPROFILERESPONSE;
   }

   public final String getTypeName() {
      return "SetDefaultProfileResponse";
   }
}
