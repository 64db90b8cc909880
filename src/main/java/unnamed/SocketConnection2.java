/*
 * Wraps a TCP socket for text exchange. connect opens the socket and sets up an ISO-8859-1 line
 * reader, a writer and raw byte access; write, readLine and read all need connect to have run
 * first. Every blocking read is subject to a read timeout, which is 15 seconds unless changed
 * after connect.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.SocketException;
import java.util.logging.Logger;

public class SocketConnection2
{
    private Logger log;
    private Socket socket;
    private BufferedReader reader;
    private PrintWriter writer;
    private InputStream input;
    private String host;
    private int port;
    private int timeoutMillis;

    public SocketConnection2(String host, int port) {
        this.log = Logger.getLogger(SocketConnection2.class.getName());

        this.timeoutMillis = 15000;

        this.host = host;
        this.port = port;
    }

    public final void connect() throws IOException {
        socket = new Socket(host, port);
        input = socket.getInputStream();
        reader = new BufferedReader(new InputStreamReader(input, "8859_1"));

        writer = new PrintWriter(socket.getOutputStream());

        socket.setSoTimeout(timeoutMillis);
    }

    public final void close() throws IOException {
        if (socket != null) {
            socket.close();
        }
    }

    /**
     * Flushes on every call, so each string is sent at once.
     */
    final void write(String str) {
        writer.print(str);
        writer.flush();
    }

    final String readLine() throws IOException {
        return reader.readLine();
    }

    /**
     * Before connect or after close, this only logs a warning and keeps the old value, so that
     * timeout is never applied.
     */
    public final void setTimeout(int val) throws SocketException {
        if ((socket == null) || (socket.isClosed())) {
            this.log.warning("Connection.setTimeout(): timeout not set. Socket is null or closed.");

            return;
        }

        socket.setSoTimeout(val);
        timeoutMillis = val;
    }

    /**
     * Reads the socket stream directly, bypassing the buffered reader, so it does not return bytes
     * that readLine's reader has already buffered.
     */
    public final int read(byte[] b, int off, int len) throws IOException {
        return input.read(b, off, len);
    }
}
