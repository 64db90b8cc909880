/*
 * Reads a rate stream from a socket, finds which configured codec accepts the incoming bytes, and
 * turns that codec's decoded entries into ticks on a RateTable. onTableChanged opens the
 * connection. The first pollRates reads until a codec accepts the buffer, then sends that codec's
 * setup and subscription writes. Every poll reads one chunk, feeds it to the codec, checks the
 * no-data timeout, sends a heartbeat when due and processes each entry whose instrument the table
 * knows. stop closes the socket and drops the chosen codec, so the next pollRates finds the
 * protocol again.
 */
package unnamed;

import com.solnofen.fxtrade.api.implementation.FXTick;
import com.solnofen.fxtrade.api.implementation.Instrument;
import com.solnofen.fxtrade.api.implementation.RateTable;
import com.solnofen.fxtrade.api.implementation.ServerInfo;

import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class RateStreamSource implements RateSource {
  private ArrayList protocols;
  private AbstractCodec protocol;
  private int timeout;
  private int heartbeatTimeout;
  private SocketConnection2 socket;

  /**
   * Holds the bytes gathered during detection across reads, and afterwards each poll's single
   * chunk; bufferLength counts the valid bytes.
   */
  private byte[] buffer;
  private int bufferLength;
  private long lastDataTime;
  /**
   * Starts at 0 and is not reset by stop, so only the first poll after construction is sure to
   * send a heartbeat at once.
   */
  private long lastHeartbeatTime;

  public RateStreamSource(){
    protocols = new ArrayList();
    timeout = 10000;
    heartbeatTimeout = 10000;
    buffer = new byte[256];
    bufferLength = 0;
    // Detection tries codecs in this list order; when more than one accepts, the later one is
    // kept.
    protocols.add(new RateStreamZipProtocol());
    protocols.add(new CompactRateProtocol());
  }

  public final boolean pollRates(RateTable param) throws IOException {
    int i = 0;
    try{
      if(protocol == null){
        RateTable rt = param;

        int j;
        if((j = (protocols.size()))==0){
          throw new IllegalStateException("No streaming protocols configured");
        }else{
          do{
            int read;
            // Appends after the bytes already buffered, so each codec is shown the whole prefix
            // received so far.
            if(0 != (read = readChunk(this.buffer, this.bufferLength))){
              this.bufferLength += read;
              // j is reset only after a nonzero read. A read returning 0 keeps the loop going with
              // the previous count, while a nonzero read that no codec accepts leaves j at 0 and
              // ends the loop.
              j = 0;
              for(Iterator it = protocols.iterator(); it.hasNext();){
                AbstractCodec curCodec = (AbstractCodec) it.next();
                curCodec.reset();
                if(curCodec.accepts(buffer, bufferLength)){
                  protocol = curCodec;
                  ++j;
                }else{
                  curCodec.reset();
                }
              }
            }
          }while((protocol == null) && (j > 0) && (bufferLength < buffer.length));
          if(protocol == null){
            throw new MessageException("Unrecognized RateStreamProtocol");
          }else{
            Log.info("Rate stream protocol '" + protocol.getName() + "' in use");
            // The codec's first write is sent before subscribing; with no subscribed instruments,
            // the table is subscribed to every value the codec reports and a second write follows.
            protocol.writeTo(socket);
            if(rt.getSubscribedInstruments().isEmpty()){
              rt.setSubscribedAllInstruments(protocol.getValues());
              protocol.writeDelimitedTo(socket);
            }else{
              rt.subscribeInstruments();
            }
            // Starts the no-data clock at detection, so the first timeout check has a baseline.
            lastDataTime = System.currentTimeMillis();
          }
        }
      }
      long l1, l2 = System.currentTimeMillis();
      // Each regular read starts at offset 0, replacing the buffer contents with at most 256 new
      // bytes.
      bufferLength = readChunk(buffer, 0);
      if(bufferLength > 0){
        lastDataTime = l1 = System.currentTimeMillis();
        protocol.readBytes(buffer, 0, bufferLength);
      }
      l1 = System.currentTimeMillis();
      // Example: with timeout 10000 and data last seen 12500 ms ago, an IOException reports 12
      // seconds, since the division truncates.
      if((l1 - lastDataTime) > timeout){
        throw new IOException("no data or heartbeats received for " + ((l1 - lastDataTime) / 1000L) + " seconds; read started " + ((l1 - l2) / 1000L) + " seconds ago");
      }
      // A heartbeat goes out at most once per heartbeatTimeout, whether or not data arrived.
      if((l1 - lastHeartbeatTime) > heartbeatTimeout){
        lastHeartbeatTime = l1;
        protocol.writeUnknownTo(socket);
      }
      if(bufferLength > 0){
        i = 1;
      }
      // Entries are taken from the codec after every poll, even one that read nothing; entries
      // whose key the table does not know are skipped.
      for(Iterator it = this.protocol.getFields().iterator(); it.hasNext();){
        RateEntry info = (RateEntry) it.next();
        Instrument ins = param.getInstrument(info.getInstrumentKey());
        if(ins != null){
          FXTick tick = new FXTick(info.getTimestamp(), info.getBid(), info.getAsk());
          tick.setPair(ins);
          param.processTick(tick);
        }
      }
    }catch(MessageException e){
      // Wrapped so callers only handle IOException, with the codec error kept as the cause.
      IOException e2 = new IOException();
      e2.initCause(e);
      throw e2;
    }
    return i != 0;
  }

  public final void onTableChanged(RateTable rt) throws IOException {
    ServerInfo serverInfo = rt.getSession().getServerInfo();
    // Connects to the rate host and port from the session's server info; the read timeout is
    // applied after connect.
    socket = new SocketConnection2(serverInfo.getRateHostname(), serverInfo.getRatePort());
    socket.connect();
    socket.setTimeout(timeout);
  }

  private int readChunk(byte[] param, int curLen) throws IOException {
    // Asks only for the free space after curLen, so reads stay inside the buffer; a full buffer
    // asks for 0 bytes.
    return socket.read(param, curLen, (param.length - curLen));
  }

  /**
   * The same value serves as the socket read timeout and as the no-data limit in pollRates.
   */
  public final void setInterval(int newtimeout){
    this.timeout = newtimeout;
    if(socket != null){
      try{
        socket.setTimeout(newtimeout);
        Log.info("rate stream timeout set to " + (this.timeout / 1000) + " seconds");
      }catch(SocketException e){
        Log.error("RateStreamSource.setTimeout(): caught exception.", e);
      }
    }
  }

  public final int getInterval(){
     return timeout;
   }

  public final void addInstruments(Collection ins) throws IOException {
    // Sends only after detection has chosen a codec; before that this and the other write methods
    // below do nothing.
    if(protocol != null){
      protocol.writeAllTo(socket, ins);
    }
  }

  public final void removeInstruments(Collection ins) throws IOException {
    if(protocol != null){
      protocol.writePackedTo(socket, ins);
    }
  }

  public final void start() throws IOException {
    if(protocol != null){
      protocol.writeNestedTo(socket);
    }
  }

  public final void stop(){
    try{
      socket.close();
    }catch(IOException e){
      Log.error("RateStreanSource.close(): ", e);
    }
    if(protocol != null){
      protocol.reset();
      protocol = null;
    }
    // Clearing the buffer and its length makes the next detection start from empty.
    Arrays.fill(buffer, (byte)0);
    bufferLength = 0;
  }
}
