/*
 * Base for connections that hold a transport pair, input and output streams and a timeout
 * defaulting to 30000; reads go straight to the input stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class AbstractConnection {
    protected StringIntPair transport;
    protected InputStream input;
    protected OutputStream output;
    protected int timeout = 30000;

    public AbstractConnection(StringIntPair pair) {
        this.transport = pair;
    }

    /**
     * A subclass must assign input before this is called, because the constructor sets only the
     * transport.
     */
    public final int read(byte[] buf) throws IOException {
        return this.input.read(buf);
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
