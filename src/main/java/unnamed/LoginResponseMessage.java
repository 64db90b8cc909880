/*
 * Holds a login response's decoded content and converts it to and from the
 * FxeResponse.LoginResponse protobuf. fromBytes parses wire bytes and hands the message to
 * fromProto, which wraps the user, account and contacts parts in their ExtensionRows or wrapper
 * types; toProto walks the same state back into a builder. Each optional single field is paired
 * with a Set flag, so a field absent on the way in stays absent on the way out instead of becoming
 * a default.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FX;
import com.solnofen.xs.protobuf.FxeResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LoginResponseMessage implements ProtoMessage, TypedMessage {
	public final String getTypeName() {
		return "LoginResponse";
	}
	
	public final MessageType getMessageType() {
		return FxtradeEndpoint.FXTRADE_FXE_LOGINRESPONSE;
	}
	
	private ExtensionRows.UserRecord userRow;
	private boolean userRowSet;
	
	private String profileData;
	private boolean profileDataSet;
	
	/**
	 * Untyped list: toProto casts every element to ExtensionRows.AccountRecord, so only that type
	 * may be stored here.
	 */
	private List accountRows = new ArrayList();
	
	
	private List accountProfileData = new ArrayList();
	
	private ContactsAddressWrapper contactsAddress;
	private boolean contactsAddressSet;
	
	public final FxeResponse.LoginResponse toProto() {
		FxeResponse.LoginResponse.Builder b = FxeResponse.LoginResponse.newBuilder();
		if (userRowSet) { b.setUserRow(this.userRow.toProto()); }
		if (profileDataSet) { b.setProfileData(this.profileData); }
		
		Iterator it = this.accountRows.iterator();
		while (it.hasNext()) {
			b.addAccountRow(((ExtensionRows.AccountRecord) it.next()).toProto());
		}
		
		it = this.accountProfileData.iterator();
		while(it.hasNext()) {
			b.addAccountProfileData((String) it.next());
		}
		
		if (contactsAddressSet) { b.setContactsAddress(this.contactsAddress.toProto()); }
		
		return b.build();
	}
	
	public final String toString() {
		return toProto().toString();
	}   
 
 
	/**
	 * Appends repeated fields to the existing lists rather than replacing them, so decoding twice
	 * into one object doubles the account rows and profile strings; optional fields absent from pb
	 * keep their earlier values.
	 */
	public final void fromProto(FxeResponse.LoginResponse pb) {
		if (pb.hasUserRow()) {
			this.userRow = new ExtensionRows.UserRecord();
			this.userRowSet = true;
			this.userRow.mergeFrom(pb.getUserRow());
		}
		
		if (pb.hasProfileData()) {			
			this.profileData = pb.getProfileData();
			this.profileDataSet = true;
		}

		Iterator it;
	    it = pb.getAccountRowList().iterator();
		while (it.hasNext()) {

			ExtensionRows.AccountRecord e = new ExtensionRows.AccountRecord();
			e.mergeFrom((FX.AccountRow) it.next());
	    	this.accountRows.add(e);
		}
		
	   it = pb.getAccountProfileDataList().iterator();
		while (it.hasNext()) {
			this.accountProfileData.add((String) it.next());
		}

		if (pb.hasContactsAddress()) {
			this.contactsAddress = new ContactsAddressWrapper();
			this.contactsAddressSet = true;
			this.contactsAddress.mergeFrom(pb.getContactsAddress());
		}
	}
	
	public final void fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
		this.fromProto(FxeResponse.LoginResponse.parseFrom(bytes));
	}
}
