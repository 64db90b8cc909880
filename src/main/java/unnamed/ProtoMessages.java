/*
 * Groups small message classes that mirror protobuf types from Omp: a system exception, the
 * per-message header and an Oid node list. Each keeps its optional protobuf fields as a value plus
 * a Set flag, fills them in fromBytes only when the parsed message has that field, and copies back
 * only flagged fields in toProto, so unset fields stay absent instead of turning into zero or
 * empty defaults. MessageHeader nests an OidMessage and delegates the conversion of that part to
 * it.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.solnofen.omp.protobuf.Omp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProtoMessages {
	/**
	 * Its fields have no setters and are filled only by fromBytes, so an instance built any other
	 * way converts to an empty SystemException.
	 */
	public static final class SystemExceptionMessage implements ProtoMessage {
		
		public final String getMessage() {
			return message;
		}
		
		private String message;
		private boolean messageSet;
		
		private int error;
		private boolean errorSet;
		
		private Omp.SystemException toTypedProto() {
			Omp.SystemException.Builder pb = Omp.SystemException.newBuilder();
			if (this.messageSet) { pb.setMessage(this.message); }
			if (this.errorSet) { pb.setError(this.error); }
			return pb.build();
		}
		
		public final String toString() {
			return toTypedProto().toString();
		}
		 

		/**
		 * Nothing is assigned until parseFrom returns, so an InvalidProtocolBufferException leaves
		 * the fields as they were.
		 */
		public final void fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
			Omp.SystemException pb = Omp.SystemException.parseFrom(bytes);
			if (pb.hasMessage()) { this.message = pb.getMessage(); this.messageSet = true; } 
			if (pb.hasError()) { this.error = pb.getError(); this.errorSet = true; } 

		}	
		
		public final String getTypeName() {
			return "SystemException";
		}

		public final Message toProto() {
			return this.toTypedProto();
		}
	}

	/**
	 * Public setters mark a field present; errorId, uniqueMsgId and instrument have no setter and
	 * become present only through fromBytes. Getters return the raw value even when unset, so
	 * check the has methods where they exist: an unset sequenceId reads as 0.
	 */
	public static final class MessageHeader implements ProtoMessage {
		
		public final int getSequenceId() {
			return sequenceId;
		}
		public final void setSequenceId(int v) {
			this.sequenceId = v;
			this.sequenceIdSet = true;
		}
		public final boolean hasSequenceId() {
			return this.sequenceIdSet;
		}
		private int sequenceId;
		private boolean sequenceIdSet;

		public final String getUri() {
			return uri;
		}
		public final void setUri(String v) {
			this.uri = v;
			this.uriSet = true;
		}
		private String uri;
		private boolean uriSet;

		public final int getAccountId() {
			return accountId;
		}
		public final void setAccountId(int v) {
			this.accountId = v;
			this.accountIdSet = true;
		}
		public final boolean hasAccountId() {
			return this.accountIdSet;
		}		
		private int accountId;
		private boolean accountIdSet;

		public final void setUserId(int v) {
			this.userId = v;
			this.userIdSet = true;
		}
		private int userId;
		private boolean userIdSet;

		public final int getSendTime() {
			return sendTime;
		}
		public final void setSendTime(int v) {
			this.sendTime = v;
			this.sendTimeSet = true;
		}
		private int sendTime;
		private boolean sendTimeSet;

		public final void setSessionToken(String v) {
			this.sessionToken = v;
			this.sessionTokenSet = true;
		}
		private String sessionToken;
		private boolean sessionTokenSet;

		public final void setUsername(String v) {
			this.username = v;
			this.usernameSet = true;
		}
		
		private String username;
		private boolean usernameSet;

		public final OidMessage getOid() {
			return oid;
		}
		public final void setOid(OidMessage v) {
			this.oid = v;
			this.oidSet = true;
		}
		
		private OidMessage oid;
		private boolean oidSet;
	
		public final String getErrorId() {
			return errorId;
		}
		public final boolean hasErrorId() {
			return this.errorIdSet;
		}
		
		private String errorId;
		private boolean errorIdSet;
		
		public final void setSendTimeMicroseconds(int v) {
			this.sendTimeMicroseconds = v;
			this.sendTimeMicrosecondsSet = true;
		}
		private int sendTimeMicroseconds;
		private boolean sendTimeMicrosecondsSet;
		
		private String instrument;
		private boolean instrumentSet;
		 
		public final String getUniqueMsgId() {
			return this.uniqueMsgId;
		}
		public final boolean hasUniqueMsgId() {
			return this.uniqueMsgIdSet;
		}
		private String uniqueMsgId;
		private boolean uniqueMsgIdSet;

		/**
		 * Only flagged fields reach the builder, so a header on which just setUri and
		 * setSequenceId were called yields an OmpHeader carrying those two fields.
		 */
		public final Omp.OmpHeader toProto() {
			Omp.OmpHeader.Builder b = Omp.OmpHeader.newBuilder();
			if (this.sequenceIdSet) { b.setSequenceId(this.sequenceId); }
			if (this.uriSet) { b.setUri(this.uri); }
			if (this.accountIdSet) { b.setAccountId(this.accountId); }
			if (this.userIdSet) { b.setUserId(this.userId); }
			if (this.instrumentSet) { b.setInstrument(this.instrument); } 
			if (this.sendTimeSet) { b.setSendTime(this.sendTime); }
			if (this.sessionTokenSet) { b.setSessionToken(this.sessionToken); }
			if (this.usernameSet) { b.setUsername(this.username); }
			if (this.oidSet) { b.setOid(this.oid.toProto()); }
			if (this.errorIdSet) { b.setErrorId(this.errorId); }
			if (this.sendTimeMicrosecondsSet) { b.setSendTimeMicroseconds(this.sendTimeMicroseconds); }
			if (this.uniqueMsgIdSet) { b.setUniqueMsgId(this.uniqueMsgId); }
			
			return b.build();
		}
		
		public final String toString() {
			return toProto().toString();
		}
		 

		/**
		 * Overwrites fields present in the bytes and leaves the rest as they were, so reusing a
		 * header object can carry values over from an earlier message.
		 */
		public final void fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
			Omp.OmpHeader pb = Omp.OmpHeader.parseFrom(bytes);
			if (pb.hasSequenceId()) this.setSequenceId(pb.getSequenceId());
			if (pb.hasUri()) this.setUri(pb.getUri());
			if (pb.hasAccountId()) this.setAccountId(pb.getAccountId());
			if (pb.hasUserId()) this.setUserId(pb.getUserId());
			if (pb.hasInstrument()) { this.instrument = pb.getInstrument(); this.instrumentSet = true; }	
			if (pb.hasSendTime()) this.setSendTime(pb.getSendTime());
			if (pb.hasSessionToken()) this.setSessionToken(pb.getSessionToken());
			if (pb.hasUsername()) this.setUsername(pb.getUsername());
			// The new OidMessage is stored first and then filled through this.oid, so setOid has
			// to run before fromProto.
			if (pb.hasOid()) { this.setOid(new OidMessage()); this.oid.fromProto(pb.getOid()); }	
			if (pb.hasErrorId()) { this.errorId = pb.getErrorId(); this.errorIdSet = true; }
			if (pb.hasSendTimeMicroseconds()) this.setSendTimeMicroseconds(pb.getSendTimeMicroseconds());
			if (pb.hasUniqueMsgId()) { this.uniqueMsgId = pb.getUniqueMsgId(); this.uniqueMsgIdSet = true; }
		}	
		
		public final String getTypeName() {
			return "OmpHeader";
		}
		
		
	}
	
	/**
	 * Ordered list of integer nodes; getNodes returns the live list, so changes made through it
	 * show up in later toProto calls.
	 */
	public static final class OidMessage implements ProtoMessage {
		public final List getNodes() {
			return this.nodes;
		}
		
		public final void addNode(Integer node) {
			this.nodes.add(node);
		}
		
		private List nodes = new ArrayList();

		/**
		 * Each element is unboxed with intValue, so the list must hold non-null Integers.
		 */
		public final Omp.Oid toProto() {
			Omp.Oid.Builder b = Omp.Oid.newBuilder();
			Iterator it = this.nodes.iterator();
			while (it.hasNext()) {
				b.addNode(((Integer) it.next()).intValue());
			}
			return b.build();
		}
		
		public final String toString() {
			return toProto().toString();
		}
		
		/**
		 * Appends to the current nodes without clearing, so only a freshly constructed OidMessage
		 * mirrors pb exactly.
		 */
		public final void fromProto(Omp.Oid pb) {
			Iterator it = pb.getNodeList().iterator();
			while (it.hasNext()) {
				this.addNode((Integer)it.next());
			}
		}
		
		public final void fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
			this.fromProto(Omp.Oid.parseFrom(bytes));
		}	
		
		public final String getTypeName() {
			return "Oid";
		}
	}
}
