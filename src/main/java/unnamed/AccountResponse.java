/*
 * Holds an account response decoded from its protobuf form and turns it back into one. fromBytes
 * parses the bytes and hands the message to mergeFrom, which copies each field the message carries
 * and sets a matching presence flag. toProto writes back only the flagged fields plus every
 * property, and toString prints that rebuilt message. The flags let an unset field be told apart
 * from one set to zero or null. getMessageType and getTypeName give the fixed message kind and
 * name.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

import java.util.ArrayList;
import java.util.List;

public final class AccountResponse implements ProtoMessage, TypedMessage {

    private String accountProfileData;
    private boolean hasAccountProfileData;
    private int enteredMarginCallTime;
    private boolean hasEnteredMarginCallTime;
    private MarginCallStateMessage marginCallState;
    private boolean hasMarginCallState;
    /**
     * Starts empty rather than null, so toProto and repeated merges can iterate it without a
     * check.
     */
    private List<String> accountPropertyList = new ArrayList<String>();

    public String getAccountProfileData() {
        return accountProfileData;
    }

    public int getEnteredMarginCallTime() {
        return enteredMarginCallTime;
    }

    public boolean hasEnteredMarginCallTime() {
        return hasEnteredMarginCallTime;
    }

    public MarginCallStateMessage getMarginCallState() {
        return marginCallState;
    }

    public boolean hasMarginCallState() {
        return hasMarginCallState;
    }

    public List<String> getAccountPropertyList() {
        return accountPropertyList;
    }

    public FxeResponse.AccountResponse toProto() {
        FxeResponse.AccountResponse.Builder result = FxeResponse.AccountResponse.newBuilder();
        if (hasAccountProfileData)
            result.setAccountProfileData(accountProfileData);
        if (hasEnteredMarginCallTime)
            result.setEnteredMarginCallTime(enteredMarginCallTime);
        if (hasMarginCallState)
            result.setMarginCallState(marginCallState.toProto());
        for (String x : accountPropertyList) {
            result.addAccountProperty(x);
        }
        return result.build();
    }

    public String toString() {
        return toProto().toString();
    }

    public void mergeFrom(FxeResponse.AccountResponse proto) {
        if (proto.hasAccountProfileData()) {
            this.accountProfileData = proto.getAccountProfileData();
            this.hasAccountProfileData = true;
        }
        if (proto.hasEnteredMarginCallTime()) {
            this.enteredMarginCallTime = proto.getEnteredMarginCallTime();
            this.hasEnteredMarginCallTime = true;
        }
        if (proto.hasMarginCallState()) {
            // A fresh MarginCallStateMessage is built on each merge, so a second merge replaces
            // the earlier nested state rather than combining with it.
            this.marginCallState = new MarginCallStateMessage();
            this.hasMarginCallState = true;
            this.marginCallState.merge(proto.getMarginCallState());
        }
        // Properties are appended, not replaced: merging messages with properties [a] and then [b]
        // leaves [a, b], and merging the same message twice leaves duplicates.
        for (String x : proto.getAccountPropertyList()) {
            this.accountPropertyList.add(x);
        }
    }

    public void fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
        mergeFrom(FxeResponse.AccountResponse.parseFrom(bytes));
    }

    public MessageType getMessageType() {
        return FxtradeEndpoint.FXTRADE_FXE_ACCOUNTRESPONSE;
    }

    public String getTypeName() {
        return "AccountResponse";
    }
}
