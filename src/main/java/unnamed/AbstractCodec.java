/*
 * Declares the operations a codec must supply: checking and reading raw bytes, listing its fields
 * and values, resetting, and writing itself in several forms to a SocketConnection2. Subclasses
 * supply every behaviour.
 */
package unnamed;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

public abstract class AbstractCodec {
    public abstract boolean accepts(byte[] data, int length);

    public abstract List getFields() throws MessageException;

    public abstract String getName();

    public abstract Collection getValues();

    public abstract void readBytes(byte[] data, int offset, int length);

    public abstract void reset();

    public abstract void writeAllTo(SocketConnection2 chainedBuffer, Collection collection) throws IOException;

    public abstract void writeDelimitedTo(SocketConnection2 chainedBuffer) throws IOException;

    public abstract void writeNestedTo(SocketConnection2 chainedBuffer) throws IOException;

    public abstract void writePackedTo(SocketConnection2 chainedBuffer, Collection collection) throws IOException;

    public abstract void writeTo(SocketConnection2 chainedBuffer) throws IOException;

    public abstract void writeUnknownTo(SocketConnection2 chainedBuffer) throws IOException;

    /**
     * Because the constructor is package-private, only classes in package unnamed can extend this
     * type.
     */
    AbstractCodec() {
    }
}
