package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Tracks outgoing requests by sequence id. Each incoming header or response is routed to the
 * handler for its id, else the handler for its uri, else a logging default.
 */
public class MessageDispatcher {
    private static final Logger log = Logger.getLogger( MessageDispatcher.class.getName() );

    // The work queues of the handler executors
    private BlockingQueue sendQueue = new LinkedBlockingQueue();
    private ExecutorService sendExecutor;
    private BlockingQueue receiveQueue = new LinkedBlockingQueue();
    private ExecutorService receiveExecutor;

    // mapping of any message handlers for sequence ids.
    private int sequenceCounter = 0;
    private Object sequenceLock = new Object();
    private Map handlersBySeqId = new HashMap();
    // mapping of pending requests for sequence ids.
    private Map requestsBySeqId = new HashMap();

    // handlers for requests which are not seqId specific
    private final Map handlersByMessageName = new HashMap();

    // Maximum time a request waits for a response before a timeout occurs, default at 30 seconds
    private long timeoutMillis = 30000;

    /**
     * Gates send and both handle methods. Only start and stop change it.
     */
    private boolean running;

    // The default handler to use when a response doesn't have a handler
    private MessageHandler unregisteredHandler = new LoggingMessageHandler(){};

    /**
     * stop nulls the executors, so calling start after stop creates fresh ones.
     */
    public final void start()
    {
        running = true;
        if( sendExecutor == null )
        {
            sendExecutor = newExecutor( sendQueue );
        }

        if( receiveExecutor == null )
        {
            receiveExecutor = newExecutor( receiveQueue );
        }
    }

    public final void stop()
    {
        running = false;

        if( sendExecutor != null )
        {
            sendExecutor.shutdown();
            sendExecutor = null;
        }

        if( receiveExecutor != null )
        {
            receiveExecutor.shutdown();
            receiveExecutor = null;
        }
    }

    /**
     * The queue is unbounded, so the pool never grows past its single core thread. Handlers on
     * each executor therefore run one at a time in submission order, and the maximum of 4 and the
     * 30 second keep-alive have no effect.
     */
    private static ExecutorService newExecutor( BlockingQueue queue )
    {
        return new ThreadPoolExecutor(
                1, 4, 30, TimeUnit.SECONDS, queue );
    }

    /**
     * Calls {@link MessageHandler#handleMessageTimeout} for each waiting handler,
     * then forgets all pending requests and handlers.
     */
    final public void handleAllTimeouts()
    {
        // Requests that have no handler are dropped without any notification.
        synchronized( handlersBySeqId )
        {
        synchronized( requestsBySeqId )
        {
        for( Iterator it = handlersBySeqId.entrySet().iterator(); it.hasNext(); )
        {
            // get the entry
            Map.Entry entry = (Map.Entry) it.next();

            // lookup the request from the generated sequence id
            MessagePair request = (MessagePair) requestsBySeqId.get( entry.getKey() );

            // get the handler
            MessageHandler handler = (MessageHandler) entry.getValue();

            try{
                handler.handleMessageTimeout( request );
            }
            catch ( Exception e )
            {
                log.log( Level.WARNING, "caught", e );
            }
        }

        requestsBySeqId.clear();
        handlersBySeqId.clear();
        }
        }
    }

    /**
     * Generates and returns the next sequence id, starting from 0.
     * @return a sequence id
     */
    private int nextSequenceId()
    {
        // The counter becomes negative after Integer.MAX_VALUE increments.
        synchronized( sequenceLock )
        {
            int i = sequenceCounter;
            ++sequenceCounter;
            return i;
        }
    }

    /**
     * Removes ALL message handlers.
     */
    final public void clearMessageHandlers()
    {
        handlersByMessageName.clear();
    }

    /**
     * Associates a handler with incoming responses which match messageType.getPath().
     * @param messageType the message type
     * @param handler the message handler
     */
    public final void register( MessageType messageType, MessageHandler handler )
    {
        String path = messageType.getPath();
        log.fine( "register [" + path + "] with " + handler.toString() );
        handlersByMessageName.put( path, handler );
    }

    /**
     * If the message has no sequence id, sets a new sequence id on pair's request header,
     * stamps the header with the current time and remembers the pair as pending.
     * @param pair a message pair containing a request to be sent
     * @param handler an optional MessageHandler -- if the given messagepair receives an associated, matching
     * response from the server, then this handler's handleMessageResponse() method will be called
     * @return the sequence id of the request
     * @throws ClientException if the sequence id is already used
     * @throws ProtocolException2 if the dispatcher is not running
     */
    public final int send( MessagePair pair, MessageHandler handler ) throws ClientException, ProtocolException2
    {
        if( !running )
        {
            throw new ProtocolException2();
        }

        ProtoMessages.MessageHeader requestHeader = pair.getRequest();

        // An id set by the caller is kept. Reusing it is rejected below while its handler is still
        // registered.
        if( !requestHeader.hasSequenceId() )
        {
            int seq = nextSequenceId();
            requestHeader.setSequenceId( seq );
        }

        int seq = requestHeader.getSequenceId();

        // Only ids that have a handler count as used. An id sent without a handler can be sent
        // again.
        synchronized( handlersBySeqId )
        {
        if( handlersBySeqId.containsKey( seq ) )
        {
            throw new ClientException( "Sequence Id " + requestHeader.getSequenceId() + " already used" );
        }

        long now = System.currentTimeMillis();

        // The time is split into whole seconds and microseconds within the second. For example,
        // now = 1234567 ms gives 1234 s and 567000 us, so the resolution is milliseconds.
        requestHeader.setSendTime( (int) ( now / 1000 ) );
        requestHeader.setSendTimeMicroseconds( (int) ( ( now - ( now / 1000 ) * 1000 ) * 1000 ) );

        int seqId = requestHeader.getSequenceId();
        synchronized( requestsBySeqId )
        {
            requestsBySeqId.put( seqId, pair );
        }

        // Without a handler the request is still tracked and expired, but nobody is told when it
        // times out.
        if( handler != null )
        {
            handlersBySeqId.put( seqId, handler );
        }

        return seqId;
        }
    }

    /**
     * Logs a received header and passes it to the handler registered for its sequence id.
     * @return the handler task if it could not be handed to an executor, otherwise null
     * @throws ProtocolException2 if the dispatcher is not running or the task was rejected
     */
    public final Runnable handleHeader( final ProtoMessages.MessageHeader header, final ArrayList responseSeqIdList  ) throws ProtocolException2
    {
        if( header == null )
        {
            return null;
        }

        if( !running )
        {
            throw new ProtocolException2();
        }

        log.finer( "mq header received: " + header.toString() );

        int seq = header.getSequenceId();
        final MessagePair request;
        synchronized( requestsBySeqId )
        {
            request = (MessagePair) requestsBySeqId.get( seq );
        }
        log.finer( "mq request: " + request );

        Level level;
        int seqid = header.getSequenceId();
        // Ids found in the list log at FINE and others at INFO. The match is removed, so each
        // listed id quiets only one header.
        synchronized( responseSeqIdList )
        {
            level = ( responseSeqIdList.remove( Integer.valueOf( seqid ) ) ? Level.FINE : Level.INFO );
        }
        StringBuilder sb = new StringBuilder();
        sb.append( "seqid=" + header.getSequenceId() );
        sb.append( " " + header.getUri() );
        sb.append( " sendtime=" + header.getSendTime() );
        if( header.hasUniqueMsgId() )
        {
            sb.append( " uniqueMsgId=" + header.getUniqueMsgId() );
        }
        log.log( level, "received " + sb.toString() );

        if( header.hasErrorId() )
        {
            log.warning( "OFacade.read HEADER ERROR: errorId=" + header.getErrorId()
                    + " on request=" + ( request != null ? request.getRequest().getUri() : null )
                    + " seqId=" + seq + " response=" + header.getUri() );
        }

        final MessageHandler seqHandler;
        // The handler stays registered because a header does not complete the request.
        // handleIncoming removes it.
        synchronized( handlersBySeqId )
        {
            seqHandler = (MessageHandler) handlersBySeqId.get( seq );
        }
        log.finer( "mq seqid handler: " + seqHandler );

        Runnable task = null;

        if( seqHandler != null )
        {
            task = new Runnable(){
                final public void run(){
                    seqHandler.handleMessageHeader( request, header );
                }
            };

            try
            {
                // With no executor the task is returned, so the caller can run it itself.
                if( sendExecutor != null )
                {
                    sendExecutor.execute( task );
                    task = null;
                }
            }
            catch ( RejectedExecutionException e )
            {
                // A rejected task stops the whole dispatcher. Later calls throw ProtocolException2
                // until start is called again.
                stop();
                throw new ProtocolException2( e );
            }
        }

        return task;
    }

    /**
     * Removes the response's request from the internal cache and passes the response on.
     * If there is a handler associated with the request, it gets the response.
     * If there is no handler, a message handler registered for the pair's response
     * messageName will be executed, otherwise the message goes to a logging handler. Lastly,
     * as a side effect of this method, periodic timeout checks are performed on all pending
     * requests.
     * @param pair message pair with response
     * @return the handler task if it could not be handed to an executor, otherwise null
     * @throws ProtocolException2 if the dispatcher is not running or the task was rejected
     */
    public final Runnable handleIncoming( final MessagePair pair ) throws ProtocolException2
    {
        if( pair == null )
        {
            return null;
        }

        if( !running )
        {
            throw new ProtocolException2();
        }

        log.finer( "mq received: " + pair.toString() );

        int seq = pair.getRequest().getSequenceId();
        final MessagePair request;
        synchronized( requestsBySeqId )
        {
            // A response completes its request here. A second response with the same id finds no
            // sequence handler and is routed by uri.
            request = (MessagePair) requestsBySeqId.remove( Integer.valueOf( seq ) );
        }
        log.finer( "mq request: " + request );

        final MessageHandler seqHandler;
        synchronized( handlersBySeqId )
        {
            seqHandler = (MessageHandler) handlersBySeqId.remove( Integer.valueOf( seq ) );
        }
        log.finer( "mq seqid handler: " + seqHandler );

        final MessageHandler msgHandler =
                (MessageHandler) handlersByMessageName.get( pair.getRequest().getUri() );
        log.finer( "mq msg handler: " + msgHandler );
        
        Runnable task;
        
        // Priority: sequence-id handler first, then uri handler, then the unregistered handler.
        if( seqHandler != null )
        {
             task = new Runnable(){
                final public void run(){
                    seqHandler.handleMessageResponse( request, pair );
                }
            };
            
           try
           {
              if( sendExecutor != null )
              {
                 sendExecutor.execute( task );
                 task = null;
              }
           }
           catch ( RejectedExecutionException e )
           {
              stop();
              throw new ProtocolException2( e );
           }
           
        }
        else if( msgHandler != null )
        {
           // Uri handlers run on receiveExecutor. Sequence-id and unregistered handlers share
           // sendExecutor.
           task = new Runnable(){
              final public void run(){
                 msgHandler.handleMessage( pair );
              }
           };
           
           try
           {
               if( receiveExecutor != null )
               {
                  receiveExecutor.execute( task );
                  task = null;
               }
           }
           catch ( RejectedExecutionException e )
           {
              stop();
              throw new ProtocolException2( e );
           }
        }
        else
        {
           task = new Runnable(){
            final public void run(){
                unregisteredHandler.handleUnregisteredMessage( pair );
            }
        };
        
        try
        {
           if( sendExecutor != null )
           {
              sendExecutor.execute( task );
              task = null;
           }
        }
        catch ( RejectedExecutionException e )
        {
           stop();
           throw new ProtocolException2( e );
        }
        }
        
        // Timeouts are checked only when a response arrives. With no incoming traffic, pending
        // requests never expire.
        expireTimedOutRequests();
        
        return task;
    }

    private void expireTimedOutRequests(){
        // requests that have waited longer than the timeout
       		List list = new LinkedList();

        final long localTime = System.currentTimeMillis();

        synchronized( requestsBySeqId )
        {
            for( Iterator it = requestsBySeqId.values().iterator(); it.hasNext(); )
            {

                MessagePair requestPair = (MessagePair)it.next();

                // The send time holds whole seconds only. A request sent at 100.9 s counts as sent
                // at 100 s, so it can expire up to a second early.
                long sendTimeMillis = requestPair.getRequest().getSendTime() * 1000L;
                long since = localTime - sendTimeMillis;

                // time left before the timeout
                since = timeoutMillis - since;

                int ti = (int)since;

                // Expires once the remaining time reaches zero, which is after 30 seconds at the
                // default.
                if( ti <= 0 )
                {
                    list.add( requestPair );
                }
            }
            // Removal happens after the scan so the values iterator is not disturbed.
            for( Iterator it = list.iterator(); it.hasNext(); ){
                MessagePair pair = (MessagePair)it.next();
                requestsBySeqId.remove( Integer.valueOf( pair.getRequest().getSequenceId() ) );
            }
        }  

        // Timeout callbacks run on the calling thread while the handlersBySeqId lock is held.
        synchronized( handlersBySeqId )
        {

            for( Iterator it = list.iterator(); it.hasNext(); )
            {
                MessagePair pair = (MessagePair)it.next();
                MessageHandler handler =
                    (MessageHandler)handlersBySeqId.remove( Integer.valueOf( pair.getRequest().getSequenceId() ) );
                if( handler != null )
                {
                    handler.handleMessageTimeout( pair );
                }
            }
        }


    }    
}
