/*
 * Component kinds with power-of-two codes, converted to and from the protobuf enum.
 */
package unnamed;

import com.solnofen.xs.protobuf.FxeResponse;

public enum ComponentType {
    BOND(1),
    CURRENCY(2),
    INDEX(4),
    COMMODITY(8),
    TEST(16),
    BASKET(32),
    UNKNOWN(64),
    CFD(128),
    METAL(256);

    private final int value;

    private ComponentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public FxeResponse.ComponentType toProto() {
        // Matches by number, so each code here must equal the proto constant's number.
        return FxeResponse.ComponentType.valueOf(value);
    }

    public static ComponentType fromProto(FxeResponse.ComponentType x) {
        // Matches by name, and a missing name throws IllegalArgumentException.
        return ComponentType.valueOf(x.name());
    }
}
