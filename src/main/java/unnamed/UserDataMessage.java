package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FX;
import com.solnofen.xs.protobuf.FxeResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Client-side copy of a UserDataResponse: an optional user row, account rows, an optional contacts
 * address, optional profile data and per-account profile strings.
 */
public final class UserDataMessage
  implements ProtoMessage, TypedMessage
{
  private ExtensionRows.UserRecord userRow;
  /**
   * Each has-flag records whether its optional field was received; toProto copies the field only
   * when its flag is set.
   */
  private boolean hasUserRow;
  private List accountRows = new ArrayList();
  
  private ContactsAddressWrapper contactsAddress;
  private boolean hasContactsAddress;
  
  private String profileData;
  private boolean hasProfileData;
  
  /**
   * Holds plain strings; toProto casts each element to String.
   */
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

  /**
   * Rebuilds the proto from the current state on each call; unset optional fields are left out.
   */
  public final FxeResponse.UserDataResponse toProto()
  {
    FxeResponse.UserDataResponse.Builder localBuilder = FxeResponse.UserDataResponse.newBuilder();

    if (this.hasUserRow == true) {
        localBuilder.setUserRow(this.userRow.toProto());
    }
    for (Object localAccountRows = this.accountRows.iterator(); ((Iterator)localAccountRows).hasNext(); ) { ExtensionRows.AccountRecord localAccountRecord = (ExtensionRows.AccountRecord)((Iterator)localAccountRows).next();

      localBuilder.addAccountRow(localAccountRecord.toProto());
    }

    if (this.hasContactsAddress == true) {
        localBuilder.setContactsAddress(this.contactsAddress.toProto());
    }
    if (this.hasProfileData == true) {
        localBuilder.setProfileData(this.profileData);
    }
    for (Object localAccountProfileData = this.accountProfileData.iterator(); ((Iterator)localAccountProfileData).hasNext(); ) { String localProfileData = (String)((Iterator)localAccountProfileData).next();

        localBuilder.addAccountProfileData(localProfileData);
    }
    
    return localBuilder.build();
  }

  @Override
  public final String toString()
  {
    return toProto().toString();
  }

  /**
   * Optional fields are replaced only when the incoming response has them, and otherwise keep
   * their earlier values. Repeated fields are appended, so merging twice duplicates them.
   */
  public final void mergeFrom(FxeResponse.UserDataResponse paramUserDataResponse)
  {
    if (paramUserDataResponse.hasUserRow() == true) {
        this.userRow = new ExtensionRows.UserRecord();
        this.hasUserRow = true;
        this.userRow.mergeFrom(paramUserDataResponse.getUserRow());
    }
        
    for (Object localObject = paramUserDataResponse.getAccountRowList().iterator(); ((Iterator)localObject).hasNext(); ) { FX.AccountRow localAccountRow = (FX.AccountRow)((Iterator)localObject).next();

      ExtensionRows.AccountRecord localAccountRecord = new ExtensionRows.AccountRecord();
      localAccountRecord.mergeFrom(localAccountRow);
      this.accountRows.add(localAccountRecord);
    }     
       
    if (paramUserDataResponse.hasContactsAddress() == true) {
        this.contactsAddress = new ContactsAddressWrapper();
        this.hasContactsAddress = true;
        this.contactsAddress.mergeFrom(paramUserDataResponse.getContactsAddress());
    }
    
    if (paramUserDataResponse.hasProfileData() == true) {
        this.profileData = paramUserDataResponse.getProfileData();
        this.hasProfileData = true;
    }
        
    for (Object localObjectx = paramUserDataResponse.getAccountProfileDataList().iterator(); ((Iterator)localObjectx).hasNext(); ) { String localProfileDataString = (String)((Iterator)localObjectx).next();

      this.accountProfileData.add(localProfileDataString);
    }         
  }

  /**
   * Parse failures throw before any state changes; a successful parse merges into the existing
   * state.
   */
  public final void fromBytes(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    mergeFrom(FxeResponse.UserDataResponse.parseFrom(paramArrayOfByte));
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
