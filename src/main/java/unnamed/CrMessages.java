/*
 * Wraps each CrMsg protobuf message in a plain Java object that keeps, for every field, a value
 * plus a flag saying whether the field is present, so optional presence survives a round trip.
 * Outbound data enters through setters and leaves through toProto or toString, both of which call
 * a private buildMessage that copies only flagged fields into a new generated builder. Inbound
 * bytes go through fromBytes, which parses with the generated parseFrom and copies in each present
 * field, raising its flag; fields absent from the bytes keep whatever the object already held.
 * Nested values (OidMessage, RequestTimestamp and the reason enum) convert through their own
 * toProto and fromProto or mergeFrom calls. Each top-level message also reports a fixed type name
 * and an ApiEndpoint constant.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.solnofen.xs.protobuf.CrMsg;

/**
 * Pure holder: every member is a static nested type, and the outer class has no state of its own.
 */
public final class CrMessages {

    /**
     * All five fields are private and have no setters or getters, so values arrive only through
     * fromBytes and leave only through toString or toProto.
     */
    public static final class AccessDeniedReply implements ProtoMessage, TypedMessage {
        // field: requestOid
        // field: requestUri
        // field: requestToken
        // field: requestUsername
        // field: reason

        // hasRequestOid
        private ProtoMessages.OidMessage requestOid;
        /**
         * Each xxxSet flag is the presence bit for the value declared just above it. buildMessage
         * looks only at the flag, so an unset field is left out of the protobuf message rather
         * than sent as a default.
         */
        private boolean requestOidSet;

        // hasRequestUri
        private String requestUri;
        private boolean requestUriSet;

        // hasRequestToken
        private String requestToken;
        private boolean requestTokenSet;

        // hasRequestUsername
        private String requestUsername;
        private boolean requestUsernameSet;

        // hasReason
        private AccessDeniedReason reason;
        private boolean reasonSet;

        /**
         * Builds a new immutable CrMsg message on every call and caches nothing, so a later
         * fromBytes shows up in the next toString or toProto. Each if block writes a distinct
         * field, so their order does not change the result.
         */
        private CrMsg.AccessDeniedReply buildMessage() {
            CrMsg.AccessDeniedReply.Builder builder = CrMsg.AccessDeniedReply.newBuilder();
            if (requestOidSet) {
                // requestOidSet becomes true only in fromBytes, right after a new OidMessage is
                // assigned, so requestOid is non-null whenever this line runs.
                builder.setRequestOid(requestOid.toProto());
            }
            if (requestUriSet) {
                builder.setRequestUri(requestUri);
            }
            if (requestTokenSet) {
                builder.setRequestToken(requestToken);
            }
            if (requestUsernameSet) {
                builder.setRequestUsername(requestUsername);
            }
            if (reasonSet) {
                // The conversion goes by the enum's stored number; see AccessDeniedReason.toProto
                // for how a number with no CrMsg constant behaves.
                builder.setReason(reason.toProto());
            }
            return builder.build();
        }

        @Override
        public final String toString() {
            // Text comes from the generated message's toString, so only fields whose flag is set
            // appear in it.
            return buildMessage().toString();
        }

        @Override
        public final void fromBytes(byte[] protoBytes) throws InvalidProtocolBufferException {
            // parseFrom throws InvalidProtocolBufferException on malformed bytes before any field
            // is touched, so a failed call leaves this object as it was. On success the method
            // merges rather than replaces: a field absent from these bytes keeps any value and
            // flag from earlier calls, so a new instance per message gives an exact copy of the
            // bytes.
            CrMsg.AccessDeniedReply protoMsg = CrMsg.AccessDeniedReply.parseFrom(protoBytes);
            if (protoMsg.hasRequestOid()) {
                // A new OidMessage each time, so the decoded values land in a blank object rather
                // than on top of a previous requestOid.
                requestOid = new ProtoMessages.OidMessage();
                requestOidSet = true;
                requestOid.fromProto(protoMsg.getRequestOid());
            }
            if (protoMsg.hasRequestUri()) {
                requestUri = protoMsg.getRequestUri();
                requestUriSet = true;
            }
            if (protoMsg.hasRequestToken()) {
                requestToken = protoMsg.getRequestToken();
                requestTokenSet = true;
            }
            if (protoMsg.hasRequestUsername()) {
                requestUsername = protoMsg.getRequestUsername();
                requestUsernameSet = true;
            }
            if (protoMsg.hasReason()) {
                // fromProto matches by constant name and throws IllegalArgumentException when no
                // Java constant has that name. By then the earlier fields of this call have
                // already been assigned, so that failure leaves a partial update.
                reason = AccessDeniedReason.fromProto(protoMsg.getReason());
                reasonSet = true;
            }
        }

        @Override
        public final String getTypeName() {
            return "AccessDeniedReply";
        }

        /**
         * Pairs with getTypeName: the type name is the class's simple name as a literal, and this
         * ApiEndpoint constant is the tag for the message kind.
         */
        @Override
        public final MessageType getMessageType() {
            return ApiEndpoint.FXTRADE_CR_ACCESSDENIEDREPLY;
        }

        @Override
        public final Message toProto() {
            // Returns the same freshly built message as buildMessage, typed as the generic Message
            // interface so callers can serialize it without knowing the concrete CrMsg class.
            return buildMessage();
        }
    }

    /**
     * Carries the same requestOid, requestUri, requestToken and requestUsername fields as
     * AccessDeniedReply but no reason. Like it, it is filled only by fromBytes and has no
     * accessors.
     */
    public static final class InvalidSessionReply implements ProtoMessage, TypedMessage {
        // field: requestOid
        // field: requestUri
        // field: requestToken
        // field: requestUsername

        // hasRequestOid
        private ProtoMessages.OidMessage requestOid;
        private boolean requestOidSet;

        // hasRequestUri
        private String requestUri;
        private boolean requestUriSet;

        // hasRequestToken
        private String requestToken;
        private boolean requestTokenSet;

        // hasRequestUsername
        private String requestUsername;
        private boolean requestUsernameSet;

        /**
         * Copies only the flagged fields, in the same way and order as
         * AccessDeniedReply.buildMessage minus the reason step.
         */
        private CrMsg.InvalidSessionReply buildMessage() {
            CrMsg.InvalidSessionReply.Builder builder = CrMsg.InvalidSessionReply.newBuilder();
            if (requestOidSet) {
                builder.setRequestOid(requestOid.toProto());
            }
            if (requestUriSet) {
                builder.setRequestUri(requestUri);
            }
            if (requestTokenSet) {
                builder.setRequestToken(requestToken);
            }
            if (requestUsernameSet) {
                builder.setRequestUsername(requestUsername);
            }
            return builder.build();
        }

        @Override
        public final String toString() {
            return buildMessage().toString();
        }

        @Override
        public final void fromBytes(byte[] protoBytes) throws InvalidProtocolBufferException {
            // A parse failure leaves the object untouched. A successful parse merges, so fields
            // absent from these bytes keep their earlier values and flags.
            CrMsg.InvalidSessionReply protoMsg = CrMsg.InvalidSessionReply.parseFrom(protoBytes);
            if (protoMsg.hasRequestOid()) {
                // A fresh OidMessage, so the merge starts from a blank object.
                requestOid = new ProtoMessages.OidMessage();
                requestOidSet = true;
                requestOid.fromProto(protoMsg.getRequestOid());
            }
            if (protoMsg.hasRequestUri()) {
                requestUri = protoMsg.getRequestUri();
                requestUriSet = true;
            }
            if (protoMsg.hasRequestToken()) {
                requestToken = protoMsg.getRequestToken();
                requestTokenSet = true;
            }
            if (protoMsg.hasRequestUsername()) {
                requestUsername = protoMsg.getRequestUsername();
                requestUsernameSet = true;
            }
        }

        @Override
        public final String getTypeName() {
            return "InvalidSessionReply";
        }

        @Override
        public final MessageType getMessageType() {
            return ApiEndpoint.FXTRADE_CR_INVALIDSESSIONREPLY;
        }

        @Override
        public final Message toProto() {
            return buildMessage();
        }
    }

    /**
     * Twenty-three optional fields, sixteen of which have setters. apiKey, geolocation,
     * deviceVersion, userChallenge, userChallengePos, connectionType and parentSession can be
     * filled only by fromBytes. The only getter is getOneTimePassword.
     */
    public static final class LoginRequest implements ProtoMessage, TypedMessage {
        // field: username
        // field: password
        // field: clientType
        // field: apiKey
        // field: geolocation
        // field: deviceType
        // field: deviceVersion
        // field: clientVersion
        // field: operatingSystem
        // field: userChallenge
        // field: userChallengePos
        // field: connectionType
        // field: opc
        // field: screenSize
        // field: locale
        // field: browser
        // field: graphicsCard
        // field: jvm
        // field: sessionToken
        // field: oneTimePassword
        // field: reason
        // field: deviceId
        // field: parentSession

        // hasUsername
        private String username;
        private boolean usernameSet;

        // hasPassword
        private String password;
        private boolean passwordSet;

        // hasClientType
        private String clientType;
        private boolean clientTypeSet;

        // hasApiKey
        private String apiKey;
        private boolean apiKeySet;

        // hasGeolocation
        private String geolocation;
        private boolean geolocationSet;

        // hasDeviceType
        private String deviceType;
        private boolean deviceTypeSet;

        // hasDeviceVersion
        private String deviceVersion;
        private boolean deviceVersionSet;

        // hasClientVersion
        private String clientVersion;
        private boolean clientVersionSet;

        // hasOperatingSystem
        private String operatingSystem;
        private boolean operatingSystemSet;

        // hasUserChallenge
        private String userChallenge;
        private boolean userChallengeSet;

        // hasUserChallengePos
        private int userChallengePos;
        /**
         * userChallengePos is an int, so without this flag a stored 0 would be indistinguishable
         * from a field that was never present.
         */
        private boolean userChallengePosSet;

        // hasConnectionType
        private String connectionType;
        private boolean connectionTypeSet;

        // hasOpc
        private String opc;
        private boolean opcSet;

        // hasScreenSize
        private String screenSize;
        private boolean screenSizeSet;

        // hasLocale
        private String locale;
        private boolean localeSet;

        // hasBrowser
        private String browser;
        private boolean browserSet;

        // hasGraphicsCard
        private String graphicsCard;
        private boolean graphicsCardSet;

        // hasJvm
        private String jvm;
        private boolean jvmSet;

        // hasSessionToken
        private String sessionToken;
        private boolean sessionTokenSet;

        // hasOneTimePassword
        private String oneTimePassword;
        private boolean oneTimePasswordSet;

        // hasReason
        private String reason;
        private boolean reasonSet;

        // hasDeviceId
        private String deviceId;
        private boolean deviceIdSet;

        // hasParentSession
        private String parentSession;
        private boolean parentSessionSet;

        /**
         * Every setter here stores the value and raises the flag, and no method ever lowers a
         * flag, so once set a field stays present for the object's life; a second call just
         * replaces the value. Passing null still raises the flag, and buildMessage then hands null
         * to the generated builder setter, which protobuf's Java code rejects with
         * NullPointerException, so callers must pass non-null strings.
         */
        public final void setUsername(String username) {
            this.username = username;
            usernameSet = true;
        }

        public final void setPassword(String password) {
            this.password = password;
            passwordSet = true;
        }

        public final void setClientType(String clientType) {
            this.clientType = clientType;
            clientTypeSet = true;
        }

        public final void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
            deviceTypeSet = true;
        }

        public final void setClientVersion(String clientVersion) {
            this.clientVersion = clientVersion;
            clientVersionSet = true;
        }

        public final void setOperatingSystem(String operatingSystem) {
            this.operatingSystem = operatingSystem;
            operatingSystemSet = true;
        }

        public final void setOpc(String opc) {
            this.opc = opc;
            opcSet = true;
        }

        public final void setScreenSize(String screenSize) {
            this.screenSize = screenSize;
            screenSizeSet = true;
        }

        public final void setLocale(String locale) {
            this.locale = locale;
            localeSet = true;
        }

        public final void setBrowser(String browser) {
            this.browser = browser;
            browserSet = true;
        }

        public final void setGraphicsCard(String graphicsCard) {
            this.graphicsCard = graphicsCard;
            graphicsCardSet = true;
        }

        public final void setJvm(String jvm) {
            this.jvm = jvm;
            jvmSet = true;
        }

        public final void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
            sessionTokenSet = true;
        }

        public final void setOneTimePassword(String oneTimePassword) {
            this.oneTimePassword = oneTimePassword;
            oneTimePasswordSet = true;
        }

        /**
         * Returns null when the field was never set or parsed, because the presence flag is not
         * exposed; a parsed field returns the decoded string.
         */
        public final String getOneTimePassword() {
            return oneTimePassword;
        }

        public final void setReason(String reason) {
            this.reason = reason;
            reasonSet = true;
        }

        public final void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            deviceIdSet = true;
        }

        /**
         * Covers all 23 fields, including the seven without setters, so values that came in
         * through fromBytes are re-emitted unchanged.
         */
        private CrMsg.LoginRequest buildMessage() {
            CrMsg.LoginRequest.Builder builder = CrMsg.LoginRequest.newBuilder();
            if (usernameSet) {
                builder.setUsername(username);
            }
            if (passwordSet) {
                builder.setPassword(password);
            }
            if (clientTypeSet) {
                builder.setClientType(clientType);
            }
            if (apiKeySet) {
                builder.setApiKey(apiKey);
            }
            if (geolocationSet) {
                builder.setGeolocation(geolocation);
            }
            if (deviceTypeSet) {
                builder.setDeviceType(deviceType);
            }
            if (deviceVersionSet) {
                builder.setDeviceVersion(deviceVersion);
            }
            if (clientVersionSet) {
                builder.setClientVersion(clientVersion);
            }
            if (operatingSystemSet) {
                builder.setOperatingSystem(operatingSystem);
            }
            if (userChallengeSet) {
                builder.setUserChallenge(userChallenge);
            }
            if (userChallengePosSet) {
                // Example: bytes carrying userChallengePos = 0 set the flag in fromBytes, so the
                // rebuilt message contains an explicit 0 instead of omitting the field.
                builder.setUserChallengePos(userChallengePos);
            }
            if (connectionTypeSet) {
                builder.setConnectionType(connectionType);
            }
            if (opcSet) {
                builder.setOpc(opc);
            }
            if (screenSizeSet) {
                builder.setScreenSize(screenSize);
            }
            if (localeSet) {
                builder.setLocale(locale);
            }
            if (browserSet) {
                builder.setBrowser(browser);
            }
            if (graphicsCardSet) {
                builder.setGraphicsCard(graphicsCard);
            }
            if (jvmSet) {
                builder.setJvm(jvm);
            }
            if (sessionTokenSet) {
                builder.setSessionToken(sessionToken);
            }
            if (oneTimePasswordSet) {
                builder.setOneTimePassword(oneTimePassword);
            }
            if (reasonSet) {
                builder.setReason(reason);
            }
            if (deviceIdSet) {
                builder.setDeviceId(deviceId);
            }
            if (parentSessionSet) {
                builder.setParentSession(parentSession);
            }
            return builder.build();
        }

        @Override
        public final String toString() {
            return buildMessage().toString();
        }

        @Override
        public final void fromBytes(byte[] protoBytes) throws InvalidProtocolBufferException {
            // Fields that have a setter are stored through it, and the seven without one are
            // assigned directly along with their flag. Both paths leave the same state. Like the
            // other fromBytes methods, this merges into the current object and leaves it unchanged
            // if parsing throws.
            CrMsg.LoginRequest protoMsg = CrMsg.LoginRequest.parseFrom(protoBytes);
            if (protoMsg.hasUsername()) {
                setUsername(protoMsg.getUsername());
            }
            if (protoMsg.hasPassword()) {
                setPassword(protoMsg.getPassword());
            }
            if (protoMsg.hasClientType()) {
                setClientType(protoMsg.getClientType());
            }
            if (protoMsg.hasApiKey()) {
                apiKey = protoMsg.getApiKey();
                apiKeySet = true;
            }
            if (protoMsg.hasGeolocation()) {
                geolocation = protoMsg.getGeolocation();
                geolocationSet = true;
            }
            if (protoMsg.hasDeviceType()) {
                setDeviceType(protoMsg.getDeviceType());
            }
            if (protoMsg.hasDeviceVersion()) {
                deviceVersion = protoMsg.getDeviceVersion();
                deviceVersionSet = true;
            }
            if (protoMsg.hasClientVersion()) {
                setClientVersion(protoMsg.getClientVersion());
            }
            if (protoMsg.hasOperatingSystem()) {
                setOperatingSystem(protoMsg.getOperatingSystem());
            }
            if (protoMsg.hasUserChallenge()) {
                userChallenge = protoMsg.getUserChallenge();
                userChallengeSet = true;
            }
            if (protoMsg.hasUserChallengePos()) {
                userChallengePos = protoMsg.getUserChallengePos();
                userChallengePosSet = true;
            }
            if (protoMsg.hasConnectionType()) {
                connectionType = protoMsg.getConnectionType();
                connectionTypeSet = true;
            }
            if (protoMsg.hasOpc()) {
                setOpc(protoMsg.getOpc());
            }
            if (protoMsg.hasScreenSize()) {
                setScreenSize(protoMsg.getScreenSize());
            }
            if (protoMsg.hasLocale()) {
                setLocale(protoMsg.getLocale());
            }
            if (protoMsg.hasBrowser()) {
                setBrowser(protoMsg.getBrowser());
            }
            if (protoMsg.hasGraphicsCard()) {
                setGraphicsCard(protoMsg.getGraphicsCard());
            }
            if (protoMsg.hasJvm()) {
                setJvm(protoMsg.getJvm());
            }
            if (protoMsg.hasSessionToken()) {
                setSessionToken(protoMsg.getSessionToken());
            }
            if (protoMsg.hasOneTimePassword()) {
                setOneTimePassword(protoMsg.getOneTimePassword());
            }
            if (protoMsg.hasReason()) {
                setReason(protoMsg.getReason());
            }
            if (protoMsg.hasDeviceId()) {
                setDeviceId(protoMsg.getDeviceId());
            }
            if (protoMsg.hasParentSession()) {
                // Last of the seven direct assignments; parentSession has no setter, so this is
                // the only place it is filled.
                parentSession = protoMsg.getParentSession();
                parentSessionSet = true;
            }
        }

        @Override
        public final String getTypeName() {
            return "LoginRequest";
        }

        @Override
        public final MessageType getMessageType() {
            return ApiEndpoint.FXTRADE_CR_LOGINREQUEST;
        }

        @Override
        public final Message toProto() {
            return buildMessage();
        }
    }

    /**
     * Each constant stores the number of its CrMsg counterpart. toProto converts by number and
     * fromProto by name, so both the numbers and the names must stay aligned with
     * CrMsg.AccessDeniedReason. Example: a CrMsg value named ACCOUNT_LOCKED maps to
     * ACCOUNT_LOCKED(2), whose toProto calls valueOf(2).
     */
    public enum AccessDeniedReason {
        NOT_SPECIFIED (1),
        ACCOUNT_LOCKED (2),
        REGISTRATION_NOT_COMPLETED (3),
        EMAIL_NOT_VERIFIED (4),
        API_NOT_ENABLED (5);

        private final int number;

        AccessDeniedReason(int number) {
            this.number = number;
        }

        public final CrMsg.AccessDeniedReason toProto() {
            // The generated valueOf(int) returns null rather than throwing when no CrMsg constant
            // has that number, and that null would then reach builder.setReason in
            // AccessDeniedReply.buildMessage.
            return CrMsg.AccessDeniedReason.valueOf(number);
        }

        public static AccessDeniedReason fromProto(CrMsg.AccessDeniedReason protoValue) {
            // Enum.valueOf(String) throws IllegalArgumentException if the CrMsg constant's name
            // has no Java constant here; a name match is enough, and the numbers are not compared.
            return AccessDeniedReason.valueOf(protoValue.name());
        }
    }

    /**
     * Has no setters, so values arrive only through fromBytes. The getters return Java defaults
     * (false or null) for absent fields. Only serverName and minimumVersion expose their flags
     * through has methods. needPassword is stored and re-emitted by buildMessage but has no
     * getter.
     */
    public static final class LoginReply implements ProtoMessage, TypedMessage {
        // field: success
        // field: sessionToken
        // field: serverName
        // field: needOtp
        // field: needPassword
        // field: isMFAConfigured
        // field: isMFAVerified
        // field: minimumVersion

        // hasSuccess
        private boolean success;
        private boolean successSet;

        // hasSessionToken
        private String sessionToken;
        private boolean sessionTokenSet;

        // hasServerName
        private String serverName;
        private boolean serverNameSet;

        // hasNeedOtp
        private boolean needOtp;
        private boolean needOtpSet;

        // hasNeedPassword
        private boolean needPassword;
        private boolean needPasswordSet;

        // hasIsMFAConfigured
        private boolean isMFAConfigured;
        private boolean isMFAConfiguredSet;

        // hasIsMFAVerified
        private boolean isMFAVerified;
        private boolean isMFAVerifiedSet;

        // hasMinimumVersion
        private String minimumVersion;
        private boolean minimumVersionSet;

        /**
         * Returns false both when success was absent and when it was sent as false, because
         * successFlag is not exposed; isNeedOtp, isMFAConfigured and isMFAVerified behave the same
         * way.
         */
        public final boolean isSuccess() {
            return success;
        }

        public final String getSessionToken() {
            return sessionToken;
        }

        public final String getServerName() {
            return serverName;
        }

        /**
         * Lets a caller tell an absent serverName from a present one, since getServerName returns
         * null only in the absent case after a fresh construction.
         */
        public final boolean hasServerName() {
            return serverNameSet;
        }

        public final boolean isNeedOtp() {
            return needOtp;
        }

        public final boolean isMFAConfigured() {
            return isMFAConfigured;
        }

        public final boolean isMFAVerified() {
            return isMFAVerified;
        }

        public final String getMinimumVersion() {
            return minimumVersion;
        }

        /**
         * Same role for minimumVersion: the getter alone cannot separate absent from present, so
         * callers should check this first.
         */
        public final boolean hasMinimumVersion() {
            return minimumVersionSet;
        }

        /**
         * Boolean fields are copied only when flagged, so a reply parsed without needOtp stays
         * without it, rather than gaining an explicit false.
         */
        private CrMsg.LoginReply buildMessage() {
            CrMsg.LoginReply.Builder builder = CrMsg.LoginReply.newBuilder();
            if (successSet) {
                builder.setSuccess(success);
            }
            if (sessionTokenSet) {
                builder.setSessionToken(sessionToken);
            }
            if (serverNameSet) {
                builder.setServerName(serverName);
            }
            if (needOtpSet) {
                builder.setNeedOtp(needOtp);
            }
            if (needPasswordSet) {
                builder.setNeedPassword(needPassword);
            }
            if (isMFAConfiguredSet) {
                builder.setIsMFAConfigured(isMFAConfigured);
            }
            if (isMFAVerifiedSet) {
                builder.setIsMFAVerified(isMFAVerified);
            }
            if (minimumVersionSet) {
                builder.setMinimumVersion(minimumVersion);
            }
            return builder.build();
        }

        @Override
        public final String toString() {
            return buildMessage().toString();
        }

        @Override
        public final void fromBytes(byte[] protoBytes) throws InvalidProtocolBufferException {
            // Merges into the current state: each present field overwrites its value and raises
            // its flag, and absent ones are left alone. A parse failure changes nothing.
            CrMsg.LoginReply protoMsg = CrMsg.LoginReply.parseFrom(protoBytes);
            if (protoMsg.hasSuccess()) {
                success = protoMsg.getSuccess();
                successSet = true;
            }
            if (protoMsg.hasSessionToken()) {
                sessionToken = protoMsg.getSessionToken();
                sessionTokenSet = true;
            }
            if (protoMsg.hasServerName()) {
                serverName = protoMsg.getServerName();
                serverNameSet = true;
            }
            if (protoMsg.hasNeedOtp()) {
                needOtp = protoMsg.getNeedOtp();
                needOtpSet = true;
            }
            if (protoMsg.hasNeedPassword()) {
                needPassword = protoMsg.getNeedPassword();
                needPasswordSet = true;
            }
            if (protoMsg.hasIsMFAConfigured()) {
                isMFAConfigured = protoMsg.getIsMFAConfigured();
                isMFAConfiguredSet = true;
            }
            if (protoMsg.hasIsMFAVerified()) {
                isMFAVerified = protoMsg.getIsMFAVerified();
                isMFAVerifiedSet = true;
            }
            if (protoMsg.hasMinimumVersion()) {
                minimumVersion = protoMsg.getMinimumVersion();
                minimumVersionSet = true;
            }
        }

        @Override
        public final String getTypeName() {
            return "LoginReply";
        }

        @Override
        public final MessageType getMessageType() {
            return ApiEndpoint.FXTRADE_CR_LOGINREPLY;
        }

        @Override
        public final Message toProto() {
            return buildMessage();
        }
    }

    /**
     * Has a single optional reason. setReason fills it for outbound use and fromBytes fills it
     * from parsed bytes, and with neither buildMessage produces a message with no fields.
     */
    public static final class LogoutRequest implements ProtoMessage, TypedMessage {
        // field: reason

        // hasReason
        private String reason;
        private boolean reasonSet;

        /**
         * A null argument still raises reasonSet, and buildMessage then passes null to the
         * generated setReason, which throws NullPointerException.
         */
        public final void setReason(String reason) {
            this.reason = reason;
            reasonSet = true;
        }

        private CrMsg.LogoutRequest buildMessage() {
            CrMsg.LogoutRequest.Builder builder = CrMsg.LogoutRequest.newBuilder();
            if (reasonSet) {
                builder.setReason(reason);
            }
            return builder.build();
        }

        @Override
        public final String toString() {
            return buildMessage().toString();
        }

        @Override
        public final void fromBytes(byte[] protoBytes) throws InvalidProtocolBufferException {
            // Routing through setReason keeps the value and flag in step, exactly as a caller's
            // own call would.
            CrMsg.LogoutRequest protoMsg = CrMsg.LogoutRequest.parseFrom(protoBytes);
            if (protoMsg.hasReason()) {
                setReason(protoMsg.getReason());
            }
        }

        @Override
        public final String getTypeName() {
            return "LogoutRequest";
        }

        @Override
        public final MessageType getMessageType() {
            return ApiEndpoint.FXTRADE_CR_LOGOUTREQUEST;
        }

        @Override
        public final Message toProto() {
            return buildMessage();
        }
    }

    /**
     * success has no getter, so a parsed value is visible only through toString or toProto; the
     * flag keeps an explicit false distinct from absent.
     */
    public static final class LogoutReply implements ProtoMessage, TypedMessage {
        // field: success

        // hasSuccess
        private boolean success;
        private boolean successSet;

        private CrMsg.LogoutReply buildMessage() {
            CrMsg.LogoutReply.Builder builder = CrMsg.LogoutReply.newBuilder();
            if (successSet) {
                builder.setSuccess(success);
            }
            return builder.build();
        }

        @Override
        public final String toString() {
            return buildMessage().toString();
        }

        @Override
        public final void fromBytes(byte[] protoBytes) throws InvalidProtocolBufferException {
            CrMsg.LogoutReply protoMsg = CrMsg.LogoutReply.parseFrom(protoBytes);
            if (protoMsg.hasSuccess()) {
                success = protoMsg.getSuccess();
                successSet = true;
            }
        }

        @Override
        public final String getTypeName() {
            return "LogoutReply";
        }

        @Override
        public final MessageType getMessageType() {
            return ApiEndpoint.FXTRADE_CR_LOGOUTREPLY;
        }

        @Override
        public final Message toProto() {
            return buildMessage();
        }
    }

    /**
     * Two fields, both filled only by fromBytes. It has the same shape as RateLimitExceedReply and
     * MaintenanceModeReply, which differ only in their CrMsg type, name and ApiEndpoint constant.
     */
    public static final class ServiceUnavailableReply implements ProtoMessage, TypedMessage {
        // field: requestOid
        // field: requestUri

        // hasRequestOid
        private ProtoMessages.OidMessage requestOid;
        private boolean requestOidSet;

        // hasRequestUri
        private String requestUri;
        private boolean requestUriSet;

        private CrMsg.ServiceUnavailableReply buildMessage() {
            CrMsg.ServiceUnavailableReply.Builder builder = CrMsg.ServiceUnavailableReply.newBuilder();
            if (requestOidSet) {
                builder.setRequestOid(requestOid.toProto());
            }
            if (requestUriSet) {
                builder.setRequestUri(requestUri);
            }
            return builder.build();
        }

        @Override
        public final String toString() {
            return buildMessage().toString();
        }

        @Override
        public final void fromBytes(byte[] protoBytes) throws InvalidProtocolBufferException {
            // Same merge rules as the other replies: untouched on parse failure, and earlier
            // values kept for absent fields.
            CrMsg.ServiceUnavailableReply protoMsg = CrMsg.ServiceUnavailableReply.parseFrom(protoBytes);
            if (protoMsg.hasRequestOid()) {
                // A fresh OidMessage, so the merge starts from a blank object.
                requestOid = new ProtoMessages.OidMessage();
                requestOidSet = true;
                requestOid.fromProto(protoMsg.getRequestOid());
            }
            if (protoMsg.hasRequestUri()) {
                requestUri = protoMsg.getRequestUri();
                requestUriSet = true;
            }
        }

        @Override
        public final String getTypeName() {
            return "ServiceUnavailableReply";
        }

        @Override
        public final MessageType getMessageType() {
            return ApiEndpoint.FXTRADE_CR_SERVICEUNAVAILABLEREPLY;
        }

        @Override
        public final Message toProto() {
            return buildMessage();
        }
    }

    /**
     * Same two-field shape as ServiceUnavailableReply, filled only by fromBytes and read only
     * through toString or toProto.
     */
    public static final class RateLimitExceedReply implements ProtoMessage, TypedMessage {
        // field: requestOid
        // field: requestUri

        // hasRequestOid
        private ProtoMessages.OidMessage requestOid;
        private boolean requestOidSet;

        // hasRequestUri
        private String requestUri;
        private boolean requestUriSet;

        private CrMsg.RateLimitExceedReply buildMessage() {
            CrMsg.RateLimitExceedReply.Builder builder = CrMsg.RateLimitExceedReply.newBuilder();
            if (requestOidSet) {
                builder.setRequestOid(requestOid.toProto());
            }
            if (requestUriSet) {
                builder.setRequestUri(requestUri);
            }
            return builder.build();
        }

        @Override
        public final String toString() {
            return buildMessage().toString();
        }

        @Override
        public final void fromBytes(byte[] protoBytes) throws InvalidProtocolBufferException {
            CrMsg.RateLimitExceedReply protoMsg = CrMsg.RateLimitExceedReply.parseFrom(protoBytes);
            if (protoMsg.hasRequestOid()) {
                // A fresh OidMessage, so the merge starts from a blank object.
                requestOid = new ProtoMessages.OidMessage();
                requestOidSet = true;
                requestOid.fromProto(protoMsg.getRequestOid());
            }
            if (protoMsg.hasRequestUri()) {
                requestUri = protoMsg.getRequestUri();
                requestUriSet = true;
            }
        }

        @Override
        public final String getTypeName() {
            return "RateLimitExceedReply";
        }

        @Override
        public final MessageType getMessageType() {
            return ApiEndpoint.FXTRADE_CR_RATELIMITEXCEEDREPLY;
        }

        @Override
        public final Message toProto() {
            return buildMessage();
        }
    }

    /**
     * Same two-field shape again, with the same fromBytes-only filling and no accessors.
     */
    public static final class MaintenanceModeReply implements ProtoMessage, TypedMessage {
        // field: requestOid
        // field: requestUri

        // hasRequestOid
        private ProtoMessages.OidMessage requestOid;
        private boolean requestOidSet;

        // hasRequestUri
        private String requestUri;
        private boolean requestUriSet;

        private CrMsg.MaintenanceModeReply buildMessage() {
            CrMsg.MaintenanceModeReply.Builder builder = CrMsg.MaintenanceModeReply.newBuilder();
            if (requestOidSet) {
                builder.setRequestOid(requestOid.toProto());
            }
            if (requestUriSet) {
                builder.setRequestUri(requestUri);
            }
            return builder.build();
        }

        @Override
        public final String toString() {
            return buildMessage().toString();
        }

        @Override
        public final void fromBytes(byte[] protoBytes) throws InvalidProtocolBufferException {
            CrMsg.MaintenanceModeReply protoMsg = CrMsg.MaintenanceModeReply.parseFrom(protoBytes);
            if (protoMsg.hasRequestOid()) {
                // A fresh OidMessage, so the merge starts from a blank object.
                requestOid = new ProtoMessages.OidMessage();
                requestOidSet = true;
                requestOid.fromProto(protoMsg.getRequestOid());
            }
            if (protoMsg.hasRequestUri()) {
                requestUri = protoMsg.getRequestUri();
                requestUriSet = true;
            }
        }

        @Override
        public final String getTypeName() {
            return "MaintenanceModeReply";
        }

        @Override
        public final MessageType getMessageType() {
            return ApiEndpoint.FXTRADE_CR_MAINTENANCEMODEREPLY;
        }

        @Override
        public final Message toProto() {
            return buildMessage();
        }
    }

    /**
     * Holds two nested RequestTimestamp values and an int id, all filled only by fromBytes. There
     * are getters for timeReceived and id, but none for timeSent.
     */
    public static final class PingReply implements ProtoMessage, TypedMessage {
        // field: timeSent
        // field: timeReceived
        // field: id

        // hasTimeSent
        private RequestTimestamp timeSent;
        private boolean timeSentSet;

        // hasTimeReceived
        private RequestTimestamp timeReceived;
        private boolean timeReceivedSet;

        // hasId
        private int id;
        private boolean idSet;

        /**
         * Returns the stored object itself rather than a copy, so changes made through it appear
         * in later toProto output. Returns null if no timeReceived has been parsed.
         */
        public final RequestTimestamp getTimeReceived() {
            return timeReceived;
        }

        /**
         * Returns 0 both for an absent id and for a parsed 0, since idSet is not exposed.
         */
        public final int getId() {
            return id;
        }

        private CrMsg.PingReply buildMessage() {
            CrMsg.PingReply.Builder builder = CrMsg.PingReply.newBuilder();
            if (timeSentSet) {
                // The timestamp flags become true only in fromBytes, right after a new
                // RequestTimestamp is assigned, so the nested toProto calls here never see null.
                builder.setTimeSent(timeSent.toProto());
            }
            if (timeReceivedSet) {
                builder.setTimeReceived(timeReceived.toProto());
            }
            if (idSet) {
                builder.setId(id);
            }
            return builder.build();
        }

        @Override
        public final String toString() {
            return buildMessage().toString();
        }

        @Override
        public final void fromBytes(byte[] protoBytes) throws InvalidProtocolBufferException {
            CrMsg.PingReply protoMsg = CrMsg.PingReply.parseFrom(protoBytes);
            if (protoMsg.hasTimeSent()) {
                // A new object is needed because mergeFrom overwrites only the fields present in
                // the source. Example: reusing an old timestamp with usecond 7 and merging one
                // that carries only second 9 would leave usecond 7 behind.
                timeSent = new RequestTimestamp();
                timeSentSet = true;
                timeSent.mergeFrom(protoMsg.getTimeSent());
            }
            if (protoMsg.hasTimeReceived()) {
                timeReceived = new RequestTimestamp();
                timeReceivedSet = true;
                timeReceived.mergeFrom(protoMsg.getTimeReceived());
            }
            if (protoMsg.hasId()) {
                id = protoMsg.getId();
                idSet = true;
            }
        }

        @Override
        public final String getTypeName() {
            return "PingReply";
        }

        @Override
        public final MessageType getMessageType() {
            return ApiEndpoint.FXTRADE_CR_PINGREPLY;
        }

        @Override
        public final Message toProto() {
            return buildMessage();
        }
    }

    /**
     * Built outbound through setTimeSent and setId, then toProto. fromBytes can also fill it, and
     * getId reads back the stored id.
     */
    public static final class PingRequest implements ProtoMessage, TypedMessage {
        // field: timeSent
        // field: id

        // hasTimeSent
        private RequestTimestamp timeSent;
        private boolean timeSentSet;

        // hasId
        private int id;
        private boolean idSet;

        /**
         * Stores the caller's reference, not a copy, and buildMessage reads it only at build time,
         * so later changes to that RequestTimestamp show up in the next toProto. A null argument
         * raises the flag and makes buildMessage fail on timeSent.toProto().
         */
        public final void setTimeSent(RequestTimestamp timeSent) {
            this.timeSent = timeSent;
            timeSentSet = true;
        }

        public final int getId() {
            return id;
        }

        /**
         * The flag makes an explicit id of 0 appear in the built message rather than being
         * omitted.
         */
        public final void setId(int id) {
            this.id = id;
            idSet = true;
        }

        private CrMsg.PingRequest buildMessage() {
            CrMsg.PingRequest.Builder builder = CrMsg.PingRequest.newBuilder();
            if (timeSentSet) {
                builder.setTimeSent(timeSent.toProto());
            }
            if (idSet) {
                builder.setId(id);
            }
            return builder.build();
        }

        @Override
        public final String toString() {
            return buildMessage().toString();
        }

        @Override
        public final void fromBytes(byte[] protoBytes) throws InvalidProtocolBufferException {
            CrMsg.PingRequest protoMsg = CrMsg.PingRequest.parseFrom(protoBytes);
            if (protoMsg.hasTimeSent()) {
                // setTimeSent must run first, because mergeFrom acts on the timeSent field it just
                // assigned. Reversed, the merge would hit the previous object or null.
                setTimeSent(new RequestTimestamp());
                timeSent.mergeFrom(protoMsg.getTimeSent());
            }
            if (protoMsg.hasId()) {
                setId(protoMsg.getId());
            }
        }

        @Override
        public final String getTypeName() {
            return "PingRequest";
        }

        @Override
        public final MessageType getMessageType() {
            return ApiEndpoint.FXTRADE_CR_PINGREQUEST;
        }

        @Override
        public final Message toProto() {
            return buildMessage();
        }
    }

    /**
     * Adds a free-text message field to the usual requestOid and requestUri. All three are filled
     * only by fromBytes.
     */
    public static final class InternalServerErrorReply implements ProtoMessage, TypedMessage {
        // field: requestOid
        // field: requestUri
        // field: message

        // hasRequestOid
        private ProtoMessages.OidMessage requestOid;
        private boolean requestOidSet;

        // hasRequestUri
        private String requestUri;
        private boolean requestUriSet;

        // hasMessage
        private String message;
        private boolean messageSet;

        private CrMsg.InternalServerErrorReply buildMessage() {
            CrMsg.InternalServerErrorReply.Builder builder = CrMsg.InternalServerErrorReply.newBuilder();
            if (requestOidSet) {
                builder.setRequestOid(requestOid.toProto());
            }
            if (requestUriSet) {
                builder.setRequestUri(requestUri);
            }
            if (messageSet) {
                builder.setMessage(message);
            }
            return builder.build();
        }

        @Override
        public final String toString() {
            return buildMessage().toString();
        }

        @Override
        public final void fromBytes(byte[] protoBytes) throws InvalidProtocolBufferException {
            // Merge rules match the other replies: a parse failure leaves the object untouched,
            // and a successful parse changes only fields present in the bytes.
            CrMsg.InternalServerErrorReply protoMsg = CrMsg.InternalServerErrorReply.parseFrom(protoBytes);
            if (protoMsg.hasRequestOid()) {
                // A fresh OidMessage, so the merge starts from a blank object.
                requestOid = new ProtoMessages.OidMessage();
                requestOidSet = true;
                requestOid.fromProto(protoMsg.getRequestOid());
            }
            if (protoMsg.hasRequestUri()) {
                requestUri = protoMsg.getRequestUri();
                requestUriSet = true;
            }
            if (protoMsg.hasMessage()) {
                message = protoMsg.getMessage();
                messageSet = true;
            }
        }

        @Override
        public final String getTypeName() {
            return "InternalServerErrorReply";
        }

        @Override
        public final MessageType getMessageType() {
            return ApiEndpoint.FXTRADE_CR_INTERNALSERVERERRORREPLY;
        }

        @Override
        public final Message toProto() {
            return buildMessage();
        }
    }

    /**
     * A nested value used inside PingRequest and PingReply rather than a top-level message, so it
     * implements ProtoMessage but has no ApiEndpoint type. Its toProto is public and returns the
     * concrete CrMsg type, so parent builders can embed it directly.
     */
    public static final class RequestTimestamp implements ProtoMessage {
        // field: second
        // field: usecond

        // hasSecond
        private int second;
        private boolean secondSet;

        // hasUsecond
        private int usecond;
        /**
         * Both parts are ints, so the flags are what separate an explicit 0 from an absent field.
         */
        private boolean usecondSet;

        /**
         * Returns 0 when second is absent; there is no has method and no getter for usecond.
         */
        public final int getSecond() {
            return second;
        }

        public final void setSecond(int second) {
            this.second = second;
            secondSet = true;
        }

        public final void setUsecond(int usecond) {
            this.usecond = usecond;
            usecondSet = true;
        }

        /**
         * Example: with setSecond(12) called and usecond never set, the result holds second = 12
         * and no usecond field at all.
         */
        public final CrMsg.RequestTimestamp toProto() {
            CrMsg.RequestTimestamp.Builder builder = CrMsg.RequestTimestamp.newBuilder();
            if (secondSet) {
                builder.setSecond(second);
            }
            if (usecondSet) {
                builder.setUsecond(usecond);
            }
            return builder.build();
        }

        @Override
        public final String toString() {
            return toProto().toString();
        }

        /**
         * Overwrites only the fields present in protoMsg and keeps the rest. Example: an object
         * holding second 5 and usecond 7, merged with a message carrying only second 9, ends with
         * second 9 and usecond 7.
         */
        public final void mergeFrom(CrMsg.RequestTimestamp protoMsg) {
            if (protoMsg.hasSecond()) {
                setSecond(protoMsg.getSecond());
            }
            if (protoMsg.hasUsecond()) {
                setUsecond(protoMsg.getUsecond());
            }
        }

        public final void fromBytes(byte[] protoBytes) throws InvalidProtocolBufferException {
            // Parses first, so malformed bytes throw before mergeFrom runs and the object stays
            // unchanged. Valid bytes merge into the current values instead of replacing them.
            mergeFrom(CrMsg.RequestTimestamp.parseFrom(protoBytes));
        }

        @Override
        public final String getTypeName() {
            return "RequestTimestamp";
        }
    }
}
