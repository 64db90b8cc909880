package unnamed;

/**
 * Callback that receives a status flag together with a message.
 */
public interface StatusListener {
  /**
   * Receives a connection flag and its accompanying message text.
   */
  public void onStatus(boolean connected, String message);
}
