/*
 * A TCP connection to the host and port held in the transport pair, reading text through a
 * BufferedReader and writing through a PrintWriter. open connects with the inherited timeout and
 * wraps the socket streams. close shuts the streams and socket and clears every field, so open can
 * be called again. setTimeout also applies the new value to a live socket.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;

public final class SocketConnection extends AbstractConnection {

  private Socket socket;
  private BufferedReader reader;
  private PrintWriter writer;

  /**
   * Initializes a SocketConnection object.
   *
   */
  public SocketConnection(StringIntPair transport) {
    super(transport);
  }

  public final void close() {
    Log.debug("socketconnection.close() ----------> begin");
    try {
      if (input != null) {
         Log.debug("socketconnection.close() closing input stream");
         input.close();
         reader.close();
      }
      if (output != null) {
        Log.debug("socketconnection.close() closing output streams");
        output.close();
        writer.close();
      }
      if (socket != null) {
        Log.debug("socketconnection.close() closing socket");
        socket.close();
      }
    }
    catch (IOException ex) {
      Log.error("socketconnection.close(): IOEXCEPTION...:" + ex, ex);
    }
    Log.debug("socketconnection.close() ----------> end");

    writer = null;
    reader = null;
    input = null;
    output = null;
    socket = null;
  }

  public final void open() throws IOException {
    Log.debug("socketconnection.open() ----------> begin");

    socket = new Socket();
    // The same timeout bounds both the connect and each later read; a value of zero means no limit
    // for either.
    socket.connect(new InetSocketAddress(transport.getName(), transport.getValue()), timeout);
    socket.setSoTimeout(timeout);
    
    // close any existing i/o streams.
    if (input != null) {
      Log.debug("socketconnection.close() closing input stream");
      input.close();
      reader.close();
    }
    if (output != null) {
      Log.debug("socketconnection.close() closing output streams");
      output.close();
      writer.close();
    }

    // open io streams
    input = socket.getInputStream();
    output = socket.getOutputStream();
    writer = new PrintWriter(output);
    reader = new BufferedReader(new InputStreamReader(input, "8859_1"));

    Log.debug("socketconnection.open() ----------> end");
  }

  @Override
  public final void setTimeout(int t) {
    // The superclass stores the value for the next open; a failure to apply it to the current
    // socket is only logged.
    super.setTimeout(t);
    try {
      if (socket != null && !socket.isClosed()) {
        socket.setSoTimeout(t);
      }
    } catch (Exception e) {
      Log.debug("SocketConnection.setTimeout() failed : " + e.getMessage());
    }
  }

}
