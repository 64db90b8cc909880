/*
 * Holds one shared factory that builds ConnectionManager objects from a host and ports. The static
 * block installs the default implementation when the class loads, and getInstance returns it.
 */
package unnamed;

public abstract class RequestFactory {
  /**
   * Declared volatile so a read on any thread sees the latest assignment.
   */
  private static volatile RequestFactory instance;
  private static RequestFactory initialInstance;

  public static RequestFactory getInstance() {
    return RequestFactory.instance;
  }

  public abstract ConnectionManager createPath(final String host, final int port, final int port2);

  public abstract ConnectionManager createPath(final String host, final int... ports);

  private static final class DefaultRequestFactory extends RequestFactory {
    @Override
    public final ConnectionManager createPath(final String host, final int port, final int port2) {
      final ConnectionManager connection = new ConnectionManager();
      connection.setHost(host);
      // The two-port overload passes both ports straight to setPorts in the given order.
      connection.setPorts(port, port2);
      return connection;
    }

    @Override
    public final ConnectionManager createPath(final String host, final int... ports) {
      final ConnectionManager connection = new ConnectionManager();
      connection.setHost(host);
      connection.setPorts(ports);
      return connection;
    }

    DefaultRequestFactory() {}
  }

  // Both references point to the same default factory
  static {
    RequestFactory.instance = (RequestFactory.initialInstance = new DefaultRequestFactory());
  }
}
