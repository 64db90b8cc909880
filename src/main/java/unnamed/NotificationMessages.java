/*
 * Groups wrappers for the notification protobufs: a key, a header that carries an oid, a URI, keys
 * and send times, a registration that lists headers, and a registration reply that carries a
 * return code. Each wrapper tracks which optional fields hold values with a flag and copies only
 * those fields into a freshly built protobuf. Reading goes the other way: bytes are parsed, then
 * nested messages are merged bottom-up. A registration creates header wrappers, and each header
 * creates key wrappers. ReturnCode converts to the protobuf enum by number and back from it by
 * name.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.solnofen.notify.protobuf.Notification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Wrappers for the notification protobuf messages.
 */
public final class NotificationMessages {

    /**
     * Result of a notification registration; OK carries code 1 and FAILURE carries code 0.
     */
    public enum ReturnCode {
        OK(1), 
        FAILURE(0);
        private final int code;

        private ReturnCode(int code) {
            this.code = code;
        }

        /**
         * Converts by number through the protobuf enum's valueOf(int), so these codes must match
         * the protobuf numbering; OK maps to the constant numbered 1.
         */
        public final Notification.NotificationReturnCode toNotificationReturnCode() {
            return Notification.NotificationReturnCode.valueOf(this.code);
        }

        /**
         * Converts by name and ignores the number. A protobuf constant named FAILURE yields
         * FAILURE, and a name not declared here makes Enum.valueOf throw IllegalArgumentException.
         */
        public static ReturnCode fromProto(Notification.NotificationReturnCode code) {
            return valueOf(code.name());
        }
    }

    /**
     * Wrapper for the NotificationKey protobuf message.
     */
    public static final class NotificationKeyMessage
    implements ProtoMessage
    {
        /**
         * Each flag records whether its optional field was assigned, so toProto copies only those
         * fields; only mergeFrom can assign stringKey, because it has no setter.
         */
        private boolean uintKeySet, wildcardSet, stringKeySet;
        private boolean wildcard;
        private int uintKey;
        private String stringKey;

        /**
         * Because wildcard is marked as set here, every built key carries an explicit wildcard
         * field, which is false unless changed.
         */
        public NotificationKeyMessage() {
            setWildcard(false);
        }

        public final void setWildcard(boolean wildcard) {
            this.wildcard = wildcard;
            this.wildcardSet = true;
        }

        public final void setUintKey(int uintKey) {
            this.uintKey = uintKey;
            this.uintKeySet = true;
        }
    
        public final Notification.NotificationKey toProto() {
            Notification.NotificationKey.Builder builder = 
                Notification.NotificationKey.newBuilder();
    
            if (this.wildcardSet) {
                builder.setWildcard(this.wildcard);
            }
            if (this.uintKeySet) {
                builder.setUintKey(this.uintKey);
            }
            if (this.stringKeySet) {
                builder.setStringKey(this.stringKey);
            }
            return builder.build();
        }

        @Override
        public final String toString() {
            return toProto().toString();
        }

        /**
         * Overwrites only the fields present in the incoming key; absent fields keep their current
         * values and flags.
         */
        public final void mergeFrom(Notification.NotificationKey notificationKey) {
            if (notificationKey.hasWildcard()) {
                setWildcard(notificationKey.getWildcard());
            }
            
            if (notificationKey.hasUintKey()) {
                setUintKey(notificationKey.getUintKey());
            }
            
            if (notificationKey.hasStringKey()) {
                this.stringKey = notificationKey.getStringKey();
                this.stringKeySet = true;
            }
        }

        public final void fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
            mergeFrom(Notification.NotificationKey.parseFrom(bytes));
        }

        public final String getTypeName() {
            return "NotificationKey";
        }
    }

    /**
     * Wrapper for the NotificationHeader protobuf message.
     */
    public static final class NotificationHeaderMessage
    implements ProtoMessage, TypedMessage
    {
        /**
         * Presence flags for the optional header fields; sendTimeMicroseconds has no setter, so
         * only mergeFrom sets it.
         */
        private boolean oidSet, uriSet, sendTimeSet, sendTimeMicrosecondsSet;
        private ProtoMessages.OidMessage oid;
        private String uri;
        /**
         * NotificationKeyMessage entries, written by toProto in insertion order.
         */
        private List keys;
        private int sendTime, sendTimeMicroseconds;

        public NotificationHeaderMessage() {
            this.keys = new ArrayList();
        }

    
        public final void setOid(ProtoMessages.OidMessage oid) {
            this.oid = oid;
            this.oidSet = true;
        }

    
        public final void setUri(String uri) {
            this.uri = uri;
            this.uriSet = true;
        }

    
        /**
         * No duplicate check: a key added twice appears twice in the built header.
         */
        public final void addKey(NotificationKeyMessage m) {
            this.keys.add(m);
        }
    
        public final void setSendTime(int sendTime) {
            this.sendTime = sendTime;
            this.sendTimeSet  = true;
        }
    
        public final Notification.NotificationHeader toProto() {
            Notification.NotificationHeader.Builder builder = 
                Notification.NotificationHeader.newBuilder();
    
            if (this.oidSet) {
                builder.setNotificationOid(this.oid.toProto());
            }
            if (this.uriSet) {
                builder.setNotificationUri(this.uri);
            }
            for (Iterator it = this.keys.iterator(); it.hasNext(); ) {
                NotificationKeyMessage m = (NotificationKeyMessage)it.next();
    
                builder.addKey(m.toProto());
            }
            if (this.sendTimeSet) {
                builder.setSendTime(this.sendTime);
            }
            if (this.sendTimeMicrosecondsSet) {
                builder.setSendTimeMicroseconds(this.sendTimeMicroseconds);
            }
            return builder.build();
        }

        @Override
        public final String toString() {
            return toProto().toString();
        }

        public final void mergeFrom(Notification.NotificationHeader notificationHeader) {
            if (notificationHeader.hasNotificationOid()) {
                // setOid must run before fromProto, because it stores the new OidMessage in
                // this.oid, which the next line then fills.
                this.setOid(new ProtoMessages.OidMessage());
                this.oid.fromProto(notificationHeader.getNotificationOid());
            }
    
            if (notificationHeader.hasNotificationUri()) {
                this.setUri(notificationHeader.getNotificationUri());
            }
    
            // Appends to the keys already held, so merging the same header twice doubles them.
            for (Notification.NotificationKey notificationKeyProto : notificationHeader.getKeyList()) {
                NotificationKeyMessage notificationKeyMessage = new NotificationKeyMessage();
    
                notificationKeyMessage.mergeFrom(notificationKeyProto);
    
                this.addKey(notificationKeyMessage);
            }
    
            if (notificationHeader.hasSendTime()) {
                this.setSendTime(notificationHeader.getSendTime());
            }
            if (notificationHeader.hasSendTimeMicroseconds()) {
                this.sendTimeMicroseconds = notificationHeader.getSendTimeMicroseconds();
                this.sendTimeMicrosecondsSet = true;
            }
        }

        public final void fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
            mergeFrom(Notification.NotificationHeader.parseFrom(bytes));
        }

        public final MessageType getMessageType() {
            return ApiEndpoint.FXTRADE_NOTIFICATION_NOTIFICATIONHEADER;
        }
    
        public final String getTypeName() {
            return "NotificationHeader";
        }
    }

    /**
     * Carries the notification headers to register. Headers are added with addNotification before
     * sending, or read back from bytes with fromBytes.
     */
    public static final class NotificationRegistrationMessage
    implements ProtoMessage, TypedMessage
    {
        private List notifications;
    

        public NotificationRegistrationMessage() {
            this.notifications = new ArrayList();
        }
    
        public final List getNotifications() {
            return this.notifications;
        }
    
        public final void addNotification(NotificationHeaderMessage n) {
            this.notifications.add(n);
        }
    
        /**
         * toProto and toString both use this, so they always show the same message; each call
         * builds a new protobuf from the current list.
         */
        private Notification.NotificationRegistration buildProto() {
            Notification.NotificationRegistration.Builder builder = 
                Notification.NotificationRegistration.newBuilder();
    
            for (Iterator it = this.notifications.iterator(); it.hasNext(); ) {
                NotificationHeaderMessage m = (NotificationHeaderMessage)it.next();
    
                builder.addNotification(m.toProto());
            }
            return builder.build();
        }

        @Override
        public final String toString() {
            return buildProto().toString();
        }

        /**
         * Parsing happens first, so malformed bytes leave the list untouched; the parsed headers
         * go after any headers already held.
         */
        public final void fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
            Notification.NotificationRegistration notificationRegistration = Notification.NotificationRegistration.parseFrom(bytes);

            NotificationHeaderMessage notificationHeaderMessage;
            for (Notification.NotificationHeader notificationHeaderProto : 
                notificationRegistration.getNotificationList())
            {
                notificationHeaderMessage = new NotificationHeaderMessage();
    
                notificationHeaderMessage.mergeFrom(notificationHeaderProto);
    
                this.addNotification(notificationHeaderMessage);
            }
        }

        public final MessageType getMessageType() {
            return ApiEndpoint.FXTRADE_NOTIFICATION_NOTIFICATIONREGISTRATION;
        }
    
        public final String getTypeName() {
            return "NotificationRegistration";
        }

        public final Message toProto() {
            return buildProto();
        }
    }

    /**
     * Holds the return code of a registration reply; there is no setter, so only fromBytes sets
     * the code, and until then toProto builds an empty reply.
     */
    public static final class NotificationReply
    implements ProtoMessage, TypedMessage
    {
        private boolean returnCodeSet;
        private ReturnCode returnCode;

        /**
         * Returns null until fromBytes has read a reply that carried a return code.
         */
        public final ReturnCode getReturnCode() {
            return this.returnCode;
        }

        private Notification.NotificationRegistrationReply buildProto() {
            Notification.NotificationRegistrationReply.Builder builder = 
                Notification.NotificationRegistrationReply.newBuilder();
    
            if (this.returnCodeSet) {
                builder.setReturnCode(this.returnCode.toNotificationReturnCode());
            }
            return builder.build();
        }

        @Override
        public final String toString() {
            return buildProto().toString();
        }

        /**
         * A reply without a return code leaves the previous value and flag unchanged.
         */
        public final void fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
            Notification.NotificationRegistrationReply notificationRegistrationReply = Notification.NotificationRegistrationReply.parseFrom(bytes);

            if (notificationRegistrationReply.hasReturnCode()) {
                this.returnCode = ReturnCode.fromProto(notificationRegistrationReply.getReturnCode());
                this.returnCodeSet = true;
            }
        }

        public final MessageType getMessageType() {
            return ApiEndpoint.FXTRADE_NOTIFICATION_NOTIFICATIONREGISTRATIONREPLY;
        }
    
        public final String getTypeName() {
            return "NotificationRegistrationReply";
        }

        public final Message toProto() {
            return buildProto();
        }
    }
}
