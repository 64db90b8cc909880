/*
 * A checked exception whose four constructors pass an optional message and cause straight to
 * Exception.
 */
package unnamed;

/**
 * An application specific checked exception.
 */
public class ProtocolException extends Exception {
    public ProtocolException() { super(); }
    public ProtocolException(String s) { super(s); }
    public ProtocolException(Throwable t) { super(t); }
    public ProtocolException(String s, Throwable t) { super(s, t); }
}
