package unnamed;

import java.io.IOException;

/**
 * The peer closed the stream before the expected bytes arrived.
 */
public final class StreamClosedException extends IOException {
  public StreamClosedException(String message) {
    super(message);
  }
}
