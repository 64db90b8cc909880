/*
 * Maps the profile-management error kinds to codes one to six and converts them to and from the
 * matching protobuf enum.
 */
package unnamed;

import com.solnofen.xs.protobuf.FxeResponse;

public enum ProfileError {
    PM_INVALID_PROFILE_NAME(1), 
    PM_PROFILE_LIMIT_EXCEDED(2), 
    PM_PROFILE_STRING_TOO_LONG(3), 
    PM_INTERNAL_ACCESS_VIOLATION(4), 
    PM_PROFILE_DOES_NOT_EXIST(5), 
    PM_ACCESS_VIOLATION(6);

    private final int code;

    private ProfileError(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    public final FxeResponse.ProfileManagementError toProto() {
        return FxeResponse.ProfileManagementError.valueOf(this.code);
    }

    /**
     * Matches by constant name, not by code; an unmatched name makes Enum.valueOf throw
     * IllegalArgumentException.
     */
    public static ProfileError fromProto(FxeResponse.ProfileManagementError pme)
    {
        return valueOf(pme.name());
    }
}
