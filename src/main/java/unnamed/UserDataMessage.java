/*
 * Holds a user data reply: an optional user row, contacts address and profile string, plus lists
 * of account rows and account profile strings. fromBytes parses the protobuf, and mergeFrom copies
 * each present part into wrappers, keeping a flag for each optional part. toProto rebuilds a
 * message from those flags and lists, and toString prints it.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FX;
import com.solnofen.xs.protobuf.FxeResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UserDataMessage
  implements ProtoMessage, TypedMessage
{
  private ExtensionRows.UserRecord userRow;
  /**
   * The getters return the field whatever the flag says, so a user row that was never merged reads
   * as null.
   */
  private boolean hasUserRow;
  private List accountRows = new ArrayList();
  
  private ContactsAddressWrapper contactsAddress;
  private boolean hasContactsAddress;
  
  private String profileData;
  private boolean hasProfileData;
  
  private List accountProfileData = new ArrayList();

  public final ExtensionRows.UserRecord getUserRow()
  {
    return this.userRow;
  }

  public final List getAccountRows()
  {
    return this.accountRows;
  }
  
  public final ContactsAddressWrapper getContactsAddress()
  {
    return this.contactsAddress;
  }
  
  public final String getProfileData()
  {
    return this.profileData;
  }
  
  public final List getAccountProfileData()
  {
    return this.accountProfileData;
  }

  public final FxeResponse.UserDataResponse toProto()
  {
    FxeResponse.UserDataResponse.Builder builder = FxeResponse.UserDataResponse.newBuilder();

    // Only flagged parts are written, so an empty object builds an empty UserDataResponse.
    if (this.hasUserRow == true) {
        builder.setUserRow(this.userRow.toProto());
    }
    // accountRows must hold only AccountRecord entries and accountProfileData only strings, or
    // these casts throw ClassCastException.
    for (Object it = this.accountRows.iterator(); ((Iterator)it).hasNext(); ) { ExtensionRows.AccountRecord record = (ExtensionRows.AccountRecord)((Iterator)it).next();

      builder.addAccountRow(record.toProto());
    }

    if (this.hasContactsAddress == true) {
        builder.setContactsAddress(this.contactsAddress.toProto());
    }
    if (this.hasProfileData == true) {
        builder.setProfileData(this.profileData);
    }
    for (Object it = this.accountProfileData.iterator(); ((Iterator)it).hasNext(); ) { String accountProfile = (String)((Iterator)it).next();

        builder.addAccountProfileData(accountProfile);
    }
    
    return builder.build();
  }

  @Override
  public final String toString()
  {
    return toProto().toString();
  }

  public final void mergeFrom(FxeResponse.UserDataResponse response)
  {
    // Each present optional part is replaced by a fresh object, while absent parts keep whatever
    // an earlier merge stored.
    if (response.hasUserRow() == true) {
        this.userRow = new ExtensionRows.UserRecord();
        this.hasUserRow = true;
        this.userRow.mergeFrom(response.getUserRow());
    }
        
    // List entries are appended, not replaced, so repeated merges accumulate rows, duplicates
    // included.
    for (Object it = response.getAccountRowList().iterator(); ((Iterator)it).hasNext(); ) { FX.AccountRow row = (FX.AccountRow)((Iterator)it).next();

      ExtensionRows.AccountRecord record = new ExtensionRows.AccountRecord();
      record.mergeFrom(row);
      this.accountRows.add(record);
    }     
       
    if (response.hasContactsAddress() == true) {
        this.contactsAddress = new ContactsAddressWrapper();
        this.hasContactsAddress = true;
        this.contactsAddress.mergeFrom(response.getContactsAddress());
    }
    
    if (response.hasProfileData() == true) {
        this.profileData = response.getProfileData();
        this.hasProfileData = true;
    }
        
    for (Object it = response.getAccountProfileDataList().iterator(); ((Iterator)it).hasNext(); ) { String accountProfile = (String)((Iterator)it).next();

      this.accountProfileData.add(accountProfile);
    }         
  }

  public final void fromBytes(byte[] bytes)
    throws InvalidProtocolBufferException
  {
    // A parse failure throws before mergeFrom runs, leaving this object unchanged.
    mergeFrom(FxeResponse.UserDataResponse.parseFrom(bytes));
  }

  public final MessageType getMessageType()
  {
    return FxtradeEndpoint.FXTRADE_FXE_USERDATARESPONSE;
  }

  public final String getTypeName()
  {
    return "UserDataResponse";
  }
}
