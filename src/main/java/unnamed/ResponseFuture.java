/*
 * Waits on one request and turns the server's reply into either a parsed response or a stored
 * exception. Transport callbacks drive it: handleMessageHeader opens the header latch, and a
 * response, late response, timeout or stored exception opens the response latch. getWithExceptions
 * waits on the two latches in that order, then throws the stored exception by type or returns the
 * response. Replies on a registered error route are parsed as that error class, replies whose URI
 * ends with the system exception name as a SystemExceptionMessage, and all others as the requested
 * response class.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class ResponseFuture extends LoggingMessageHandler
{
  private static String systemExceptionName;
  /**
   * Keyed by RouteKey, so lookups compare route nodes by value rather than by object identity.
   */
  private Map exceptionClasses = new HashMap();
  private Class responseClass;
  /**
   * Both latches start at 1, so the first countDown opens each one and later calls have no effect.
   */
  private CountDownLatch headerLatch = new CountDownLatch(1);
  private CountDownLatch responseLatch = new CountDownLatch(1);
  private volatile boolean responded = false;
  private ProtoMessage response = null;
  private Exception exception = null;

  static
  {
    // Creates and discards an instance, which loads and initialises that message class before any
    // reply is handled.
    new ProtoMessages.SystemExceptionMessage();
    systemExceptionName = "SystemException";
  }

  /**
   * The response class needs a no-argument constructor reachable through newInstance, because
   * parsePayload creates it reflectively. The six common error replies are registered before any
   * caller can add more.
   */
  public ResponseFuture(Class responseClass)
  {
    this.responseClass = responseClass;

    addExceptionMessage(ApiEndpoint.FXTRADE_CR_INVALIDSESSIONREPLY, CrMessages.InvalidSessionReply.class);
    addExceptionMessage(ApiEndpoint.FXTRADE_CR_SERVICEUNAVAILABLEREPLY, CrMessages.ServiceUnavailableReply.class);
    addExceptionMessage(ApiEndpoint.FXTRADE_CR_INTERNALSERVERERRORREPLY, CrMessages.InternalServerErrorReply.class);
    addExceptionMessage(ApiEndpoint.FXTRADE_CR_MAINTENANCEMODEREPLY, CrMessages.MaintenanceModeReply.class);
    addExceptionMessage(ApiEndpoint.FXTRADE_CR_ACCESSDENIEDREPLY, CrMessages.AccessDeniedReply.class);
    addExceptionMessage(ApiEndpoint.FXTRADE_CR_RATELIMITEXCEEDREPLY, CrMessages.RateLimitExceedReply.class);
  }

  public void addExceptionMessage(MessageType messageType, Class exceptionClass)
  {
    // Registering the same route again replaces the earlier class, because RouteKey equality
    // compares node values.
    this.exceptionClasses.put(new RouteKey(messageType.getRoute()), exceptionClass);
  }

  public boolean responseClassIsAssignableTo(Class type)
  {
    return type.isAssignableFrom(this.responseClass);
  }

  @Override
  public void handleMessageHeader(MessagePair request, ProtoMessages.MessageHeader header)
  {
    this.headerLatch.countDown();
  }

  @Override
  public void handleMessageResponse(MessagePair request, MessagePair response)
  {
    ProtoMessages.MessageHeader header = response.getRequest();

    // The linear scan with sameRoute decides whether the route is registered; the map lookup below
    // then fetches the class for that route.
    int i = 0;
    ProtoMessages.OidMessage route = header.getOid();
    Object keys = this.exceptionClasses.keySet().iterator();
    while (((Iterator)keys).hasNext())
    {
      RouteKey routeKey = (RouteKey)((Iterator)keys).next();
      if (sameRoute(routeKey.getRoute(), route)) {
        i = 1;
            break;
      }
    }

    if (i != 0) {
      route = response.getRequest().getOid();
      Class exceptionClass = (Class)this.exceptionClasses.get(new RouteKey(route));
      try {
        ProtoMessage errorReply = parsePayload(exceptionClass, response.getPayload());

        setServerRespondedException(new OidException(route, response.getRequest().getUri(), errorReply));
      } catch (StreamException e) {
        setServerRespondedException(e);
      }
    } else if (response.getRequest().getUri().endsWith(systemExceptionName)) {
      ProtoMessages.SystemExceptionMessage systemException = new ProtoMessages.SystemExceptionMessage();
      try {
        systemException.fromBytes(response.getPayload());
        setServerRespondedException(new ResponseAdapter(systemException));
      } catch (InvalidProtocolBufferException e) {
        setServerRespondedException(new StreamException(e));
      }
    } else {
    	parseAndSetResponse(response);
    }
  }

  protected void setServerRespondedException(Exception exception)
  {
    // Marks the server as having answered before storing the exception, so hasServerResponded is
    // true even for error replies.
    this.responded = true;
    handleMessageResponseException(exception);
  }

  public boolean hasServerResponded()
  {
    return this.responded;
  }

  protected void parseAndSetResponse(MessagePair response)
  {
    try
    {
      // A reply that already carries a parsed message is used as is; only raw payloads are
      // decoded.
      if (response.getResponse() == null) {
        this.response = parsePayload(this.responseClass, response.getPayload());
      } else {
        this.response = response.getResponse();
      }
    } catch (StreamException e) {
      setServerRespondedException(e);
    } finally {
      // Runs even after a parse failure, when setException may already have opened the latch;
      // counting down again is harmless.
      this.responded = true;
      this.responseLatch.countDown();
    }
  }

  private static ProtoMessage parsePayload(Class messageClass, byte[] payload) throws StreamException {
    try {
      // Payloads with any other first byte, including an empty payload, skip inflation and go
      // straight to fromBytes.
      ProtoMessage message = (ProtoMessage)messageClass.newInstance();
      ByteArrayOutputStream inflated = new ByteArrayOutputStream(payload.length);
      
      // 120 (0x78) is the first byte of a zlib stream
      if (payload.length > 0 && payload[0] == 120) {
          Inflater inflater = new Inflater(false);
          inflater.setInput(payload);
          byte[] buffer = new byte[1024 * 4];
          try {
            while (!inflater.finished()) {
              try {
                // Inflates 4 KiB at a time. A zero-byte step while the inflater still wants input
                // or a dictionary means the stream ended early; without this check the loop would
                // spin without finishing.
                int i = inflater.inflate(buffer);
                if (i == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                  throw new DataFormatException("Incomplete compressed payload");
                }
                inflated.write(buffer, 0, i);
              } catch (DataFormatException e) {
                throw new StreamException("Error decompressing payload", e);
              }      
            }
          } finally {
            // Releases the inflater's native memory on both success and failure.
            inflater.end();
          }
          try {
            inflated.close();  
          } catch (IOException e) {
            
          } 
          // the inflated data carries 4 trailing bytes that are not part of the message
          byte[] responseByteArray = inflated.toByteArray();
          // For example, 104 inflated bytes leave 100 for the parser, while fewer than 4 bytes
          // cannot hold the trailing bytes and are rejected.
          if (responseByteArray.length < 4) {
            throw new StreamException("Error decompressing payload", new DataFormatException("Decompressed payload too short"));
          }
          byte[] tempByteArray = new byte[responseByteArray.length - 4];
          System.arraycopy(responseByteArray, 0, tempByteArray, 0, tempByteArray.length);
          payload = tempByteArray;
      }
      message.fromBytes(payload);
      return message;
    }
    catch (InvalidProtocolBufferException e)
    {
      throw new StreamException("Error reading payload", e);
    } catch (InstantiationException e) {
      throw new StreamException("Internal error", e);
    } catch (IllegalAccessException e) {
      throw new StreamException("Internal error", e);
    }
  }

  public ProtoMessage getWithExceptions(long headerTimeout, long responseTimeout, TimeUnit unit)
    throws InterruptedException, AppExceptionWithMessage, OidException, StreamException, ProtocolException, WrapperException
  {
    // The response wait starts only after the header arrives, so the worst case is headerTimeout
    // plus responseTimeout.
    if (!this.headerLatch.await(headerTimeout, unit)) {
      throw new AppExceptionWithMessage("Timeout in recv header");
    }
    if (!this.responseLatch.await(responseTimeout, unit))
    {
      // A response timeout does not throw here; it stores an exception through the overridable
      // handler, and the checks below rethrow it.
      handleMessageResponseException(new AppExceptionWithMessage());
    }

    Exception exception = getException();
    // The checks run in this order, so an exception matching several types is thrown as the first
    // one; any other non-null exception is wrapped.
    if ((exception instanceof OidException)) {
      throw ((OidException)exception);
    }if ((exception instanceof AppExceptionWithMessage)) {
      throw ((AppExceptionWithMessage)exception);
    }if ((exception instanceof StreamException)) {
      throw ((StreamException)exception);
    }if ((exception instanceof ProtocolException)) {
      throw ((ProtocolException)exception);
    }if (exception != null) {
      throw new WrapperException(exception);
    }
    return this.response;
  }

  public Exception getException()
  {
    return this.exception;
  }

  /**
   * Opening the response latch here wakes a waiting getWithExceptions even when no response was
   * parsed.
   */
  protected void setException(Exception exception)
  {
    this.exception = exception;
    this.responseLatch.countDown();
  }

  protected void handleMessageResponseException(Exception exception)
  {
    setException(exception);
  }

  @Override
  public void handleLateResponse(MessagePair response)
  {
    parseAndSetResponse(response);
  }

  @Override
  public void handleMessageTimeout(MessagePair request)
  {
    // Sets the field directly, bypassing handleMessageResponseException, and opens the latch so
    // waiters return at once.
    this.responded = true;
    this.exception = new AppExceptionWithMessage();
    this.responseLatch.countDown();
  }

  static boolean sameRoute(ProtoMessages.OidMessage route1, ProtoMessages.OidMessage route2)
  {
    // Comparing sizes first lets the loop advance both iterators together without either running
    // out.
    if (route1.getNodes().size() != route2.getNodes().size()) {
      return false;
    }

    Iterator nodes1 = route1.getNodes().iterator();
    Iterator nodes2 = route2.getNodes().iterator();
    while (nodes1.hasNext()) {
      if (((Integer)nodes1.next()).intValue() != ((Integer)nodes2.next()).intValue()) {
        return false;
      }
    }
    return true;
  }

  private static final class RouteKey
  {
    private ProtoMessages.OidMessage route;

    private RouteKey(ProtoMessages.OidMessage route)
    {
      this.route = route;
    }

    public final ProtoMessages.OidMessage getRoute()
    {
      return this.route;
    }

    @Override
    public final boolean equals(Object other) {
      boolean equal;
      if ((other instanceof RouteKey)) {
        equal = ResponseFuture.sameRoute(this.route, ((RouteKey)other).route);
      }
      else if ((other instanceof ProtoMessages.OidMessage))
        equal = ResponseFuture.sameRoute(this.route, (ProtoMessages.OidMessage)other);
      else {
        equal = false;
      }
      return equal;
    }

    @Override
    public final int hashCode() {
      // Route 1.14.1 gives 1*31+1=32, then 32*31+14=1006, then 1006*31+1=31187; equal routes
      // therefore hash equally.
      int i = 1;    
      for (Iterator nodes = this.route.getNodes().iterator(); nodes.hasNext(); ) { int n = ((Integer)nodes.next()).intValue();
        i = i * 31 + n; }

      return i;
    }

    @Override
    public final String toString() {
      StringBuilder builder = new StringBuilder();

      // Joins nodes with dots, as in 1.14.1; the dot left after the last node is removed below.
      for (Iterator nodes = this.route.getNodes().iterator(); nodes.hasNext(); ) { Integer n = (Integer)nodes.next();

        builder.append(n).append('.'); }

      builder.deleteCharAt(builder.length() - 1);

      return builder.toString();
    }
  }
}
