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

/**
 * Waits for one request's outcome: the header latch opens on the header, and the response latch
 * opens on a parsed reply or any recorded exception.
 */
public class ResponseFuture extends LoggingMessageHandler
{
  /**
   * Matched against the end of the response URI to recognise system exceptions.
   */
  private static String systemExceptionName;
  private Map exceptionClasses = new HashMap();
  private Class responseClass;
  private CountDownLatch headerLatch = new CountDownLatch(1);
  private CountDownLatch responseLatch = new CountDownLatch(1);
  /**
   * Volatile because hasServerResponded may be read from threads other than the one delivering
   * messages.
   */
  private volatile boolean responded = false;
  private ProtoMessage response = null;
  private Exception exception = null;

  static
  {
    new ProtoMessages.SystemExceptionMessage();
    systemExceptionName = "SystemException";
  }

  /**
   * The response class must have an accessible no-argument constructor, because parsePayload
   * instantiates it reflectively. The six standard error replies are registered for every future.
   */
  public ResponseFuture(Class paramClass)
  {
    this.responseClass = paramClass;

    addExceptionMessage(ApiEndpoint.FXTRADE_CR_INVALIDSESSIONREPLY, CrMessages.InvalidSessionReply.class);
    addExceptionMessage(ApiEndpoint.FXTRADE_CR_SERVICEUNAVAILABLEREPLY, CrMessages.ServiceUnavailableReply.class);
    addExceptionMessage(ApiEndpoint.FXTRADE_CR_INTERNALSERVERERRORREPLY, CrMessages.InternalServerErrorReply.class);
    addExceptionMessage(ApiEndpoint.FXTRADE_CR_MAINTENANCEMODEREPLY, CrMessages.MaintenanceModeReply.class);
    addExceptionMessage(ApiEndpoint.FXTRADE_CR_ACCESSDENIEDREPLY, CrMessages.AccessDeniedReply.class);
    addExceptionMessage(ApiEndpoint.FXTRADE_CR_RATELIMITEXCEEDREPLY, CrMessages.RateLimitExceedReply.class);
  }

  /**
   * Keys are compared by route node values, so registering the same route again replaces its
   * class.
   */
  public void addExceptionMessage(MessageType paramMessageType, Class paramClass)
  {
    this.exceptionClasses.put(new RouteKey(paramMessageType.getRoute()), paramClass);
  }

  public boolean responseClassIsAssignableTo(Class paramClass)
  {
    return paramClass.isAssignableFrom(this.responseClass);
  }

  @Override
  public void handleMessageHeader(MessagePair paramMessagePair, ProtoMessages.MessageHeader paramOmpHeaderMessage)
  {
    this.headerLatch.countDown();
  }

  /**
   * Precedence: a route registered as an error reply comes first, then a URI ending in the
   * system-exception name, then the normal response.
   */
  @Override
  public void handleMessageResponse(MessagePair paramMessagePair1, MessagePair paramMessagePair2)
  {
    ProtoMessages.MessageHeader localHeaderMessage = paramMessagePair2.getRequest();

    int i = 0;
    ProtoMessages.OidMessage localOidMessage2 = localHeaderMessage.getOid();
    // Scans the keys with sameRoute; the map lookup below then uses a RouteKey with equal nodes
    // and therefore an equal hash.
    Object paramMessagePair2Iterator = this.exceptionClasses.keySet().iterator();
    while (((Iterator)paramMessagePair2Iterator).hasNext())
    {
      RouteKey routeKey = (RouteKey)((Iterator)paramMessagePair2Iterator).next();
      if (sameRoute(routeKey.getRoute(), localOidMessage2)) {
        i = 1;
            break;
      }
    }

    if (i != 0) {
      localOidMessage2 = paramMessagePair2.getRequest().getOid();
      Class localClass = (Class)this.exceptionClasses.get(new RouteKey(localOidMessage2));
      try {
        ProtoMessage localProtoMessage = parsePayload(localClass, paramMessagePair2.getPayload());

        // A successfully parsed error reply is still delivered as an exception carrying its route,
        // URI and parsed body.
        setServerRespondedException(new OidException(localOidMessage2, paramMessagePair2.getRequest().getUri(), localProtoMessage));
      } catch (StreamException localStreamException) {
        setServerRespondedException(localStreamException);
      }
    } else if (paramMessagePair2.getRequest().getUri().endsWith(systemExceptionName)) {
      ProtoMessages.SystemExceptionMessage localSystemExceptionMessage = new ProtoMessages.SystemExceptionMessage();
      try {
        localSystemExceptionMessage.fromBytes(paramMessagePair2.getPayload());
        setServerRespondedException(new ResponseAdapter(localSystemExceptionMessage));
      } catch (InvalidProtocolBufferException localInvalidProtocolBufferException) {
        setServerRespondedException(new StreamException(localInvalidProtocolBufferException));
      }
    } else {
    	parseAndSetResponse(paramMessagePair2);
    }
  }

  /**
   * Marks the request as answered and records the exception, which also opens the response latch.
   */
  protected void setServerRespondedException(Exception paramException)
  {
    this.responded = true;
    handleMessageResponseException(paramException);
  }

  public boolean hasServerResponded()
  {
    return this.responded;
  }

  /**
   * A response that has already been parsed is used as is; otherwise the payload is parsed into
   * responseClass. The finally block always marks the request answered and opens the latch, even
   * when parsing fails.
   */
  protected void parseAndSetResponse(MessagePair paramMessagePair)
  {
    try
    {
      if (paramMessagePair.getResponse() == null) {
        this.response = parsePayload(this.responseClass, paramMessagePair.getPayload());
      } else {
        this.response = paramMessagePair.getResponse();
      }
    } catch (StreamException localStreamException) {
      setServerRespondedException(localStreamException);
    } finally {
      this.responded = true;
      this.responseLatch.countDown();
    }
  }

  /**
   * A payload starting with byte 0x78 is inflated as a zlib stream before parsing; any other
   * payload is parsed as it is.
   */
  private static ProtoMessage parsePayload(Class paramClass, byte[] paramArrayOfByte) throws StreamException {
    try {
      ProtoMessage localProtoMessage = (ProtoMessage)paramClass.newInstance();
      ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream(paramArrayOfByte.length);
      
      // 120 (0x78) is the first byte of a zlib stream
      if (paramArrayOfByte.length > 0 && paramArrayOfByte[0] == 120) {
          Inflater localInflater = new Inflater(false);
          localInflater.setInput(paramArrayOfByte);
          byte[] arrayOfByte = new byte[1024 * 4];
          try {
            while (!localInflater.finished()) {
              try {
                int i = localInflater.inflate(arrayOfByte);
                // Zero output while the inflater still needs input or a dictionary means the
                // stream is truncated. Without this throw the loop would never end.
                if (i == 0 && (localInflater.needsInput() || localInflater.needsDictionary())) {
                  throw new DataFormatException("Incomplete compressed payload");
                }
                localByteArrayOutputStream.write(arrayOfByte, 0, i);
              } catch (DataFormatException localDataFormatException) {
                throw new StreamException("Error decompressing payload", localDataFormatException);
              }      
            }
          } finally {
            // Releases the inflater's native memory on every path, including errors.
            localInflater.end();
          }
          try {
            localByteArrayOutputStream.close();  
          } catch (IOException localIOException) {
            
          } 
          // the inflated data carries 4 trailing bytes that are not part of the message
          byte[] responseByteArray = localByteArrayOutputStream.toByteArray();
          // Without this check the array size below would be negative. For example, 10 inflated
          // bytes give a 6-byte message.
          if (responseByteArray.length < 4) {
            throw new StreamException("Error decompressing payload", new DataFormatException("Decompressed payload too short"));
          }
          byte[] tempByteArray = new byte[responseByteArray.length - 4];
          System.arraycopy(responseByteArray, 0, tempByteArray, 0, tempByteArray.length);
          paramArrayOfByte = tempByteArray;
      }
      localProtoMessage.fromBytes(paramArrayOfByte);
      return localProtoMessage;
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      throw new StreamException("Error reading payload", localInvalidProtocolBufferException);
    } catch (InstantiationException localInstantiationException) {
      throw new StreamException("Internal error", localInstantiationException);
    } catch (IllegalAccessException localIllegalAccessException) {
      throw new StreamException("Internal error", localIllegalAccessException);
    }
  }

  /**
   * The first timeout applies to the header and the second to the response, both in the given
   * unit. The waits run one after the other, so the total can reach their sum.
   */
  public ProtoMessage getWithExceptions(long paramLong1, long paramLong2, TimeUnit paramTimeUnit)
    throws InterruptedException, AppExceptionWithMessage, OidException, StreamException, ProtocolException, WrapperException
  {
    if (!this.headerLatch.await(paramLong1, paramTimeUnit)) {
      // A header timeout throws at once and is never stored as the future's exception.
      throw new AppExceptionWithMessage("Timeout in recv header");
    }
    if (!this.responseLatch.await(paramLong2, paramTimeUnit))
    {
      // A response timeout is routed through the overridable hook and then thrown below, like any
      // other recorded exception.
      handleMessageResponseException(new AppExceptionWithMessage());
    }

    // Known exception types are rethrown as they are, checked in this order; any other type is
    // wrapped.
    Exception localException = getException();
    if ((localException instanceof OidException)) {
      throw ((OidException)localException);
    }if ((localException instanceof AppExceptionWithMessage)) {
      throw ((AppExceptionWithMessage)localException);
    }if ((localException instanceof StreamException)) {
      throw ((StreamException)localException);
    }if ((localException instanceof ProtocolException)) {
      throw ((ProtocolException)localException);
    }if (localException != null) {
      throw new WrapperException(localException);
    }
    return this.response;
  }

  public Exception getException()
  {
    return this.exception;
  }

  protected void setException(Exception paramException)
  {
    this.exception = paramException;
    this.responseLatch.countDown();
  }

  /**
   * Hook for subclasses; by default it stores the exception and opens the response latch.
   */
  protected void handleMessageResponseException(Exception paramException)
  {
    setException(paramException);
  }

  @Override
  public void handleLateResponse(MessagePair paramMessagePair)
  {
    // A late response goes through the same parsing path and may replace an earlier result.
    parseAndSetResponse(paramMessagePair);
  }

  @Override
  public void handleMessageTimeout(MessagePair paramMessagePair)
  {
    // Sets the exception directly, so an overridden handleMessageResponseException is not called
    // on timeout.
    this.responded = true;
    this.exception = new AppExceptionWithMessage();
    this.responseLatch.countDown();
  }

  /**
   * Two routes match only when they have the same node count and equal values in the same order;
   * two empty routes match.
   */
  static boolean sameRoute(ProtoMessages.OidMessage paramOidMessage1, ProtoMessages.OidMessage paramOidMessage2)
  {
    if (paramOidMessage1.getNodes().size() != paramOidMessage2.getNodes().size()) {
      return false;
    }

    Iterator paramOidMessage1Iterator = paramOidMessage1.getNodes().iterator();
    Iterator paramOidMessage2Iterator = paramOidMessage2.getNodes().iterator();
    while (paramOidMessage1Iterator.hasNext()) {
      if (((Integer)paramOidMessage1Iterator.next()).intValue() != ((Integer)paramOidMessage2Iterator.next()).intValue()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Wraps a route so that HashMap compares routes by node values rather than by identity. equals
   * also accepts a bare OidMessage.
   */
  private static final class RouteKey
  {
    private ProtoMessages.OidMessage route;

    private RouteKey(ProtoMessages.OidMessage paramOidMessage)
    {
      this.route = paramOidMessage;
    }

    public final ProtoMessages.OidMessage getRoute()
    {
      return this.route;
    }

    @Override
    public final boolean equals(Object paramObject) {
      boolean bool;
      if ((paramObject instanceof RouteKey)) {
        bool = ResponseFuture.sameRoute(this.route, ((RouteKey)paramObject).route);
      }
      else if ((paramObject instanceof ProtoMessages.OidMessage))
        bool = ResponseFuture.sameRoute(this.route, (ProtoMessages.OidMessage)paramObject);
      else {
        bool = false;
      }
      return bool;
    }

    @Override
    public final int hashCode() {
      // Uses the standard 31-multiplier hash over the nodes, consistent with sameRoute. For nodes
      // [1, 14]: (1*31+1)*31+14 = 1006.
      int i = 1;    
      for (Iterator localIterator = this.route.getNodes().iterator(); localIterator.hasNext(); ) { int n = ((Integer)localIterator.next()).intValue();
        i = i * 31 + n; }

      return i;
    }

    @Override
    public final String toString() {
      StringBuilder localStringBuilder = new StringBuilder();

      for (Iterator localIterator = this.route.getNodes().iterator(); localIterator.hasNext(); ) { Integer n = (Integer)localIterator.next();

        localStringBuilder.append(n).append('.'); }

      // Drops the trailing dot, so [1, 14, 2] gives "1.14.2". An empty route throws here, because
      // there is no character to delete.
      localStringBuilder.deleteCharAt(localStringBuilder.length() - 1);

      return localStringBuilder.toString();
    }
  }
}
