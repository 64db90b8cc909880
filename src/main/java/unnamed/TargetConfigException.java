/*
 * A final ProtocolException subtype, built either empty or around a Throwable.
 */
package unnamed;

public final class TargetConfigException extends ProtocolException {
    
    public TargetConfigException() {}

    public TargetConfigException(Throwable t) {
        super(t);
    }
    
}
