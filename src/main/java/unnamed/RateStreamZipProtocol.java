/*
 * Decodes a zlib-compressed stream of text rate lines into RateEntry objects. Callers feed
 * compressed bytes through readBytes and then call getFields, which inflates into a 4096-byte
 * buffer and parses whole lines once the buffer is full, ends in a newline or the compressed
 * section ends. A line cut off at the end of a chunk is held in partialLine and joined to the next
 * chunk's first line, and lastInput keeps a copy of the latest input so unread compressed bytes
 * can be replayed.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class RateStreamZipProtocol extends AbstractCodec {

	public final String getName() {
		return "z";
	}
	
	
	/**
	 * Clears inflater state, the output buffer and any carried-over partial line so the next bytes
	 * start a fresh stream.
	 */
	public final void reset() {
		this.inflater.reset();
	    Arrays.fill(this.buffer, (byte)0);
	    this.bufferLength = 0;
	    this.partialLine = null;
	}
	
	/**
	 * Trial inflate of the given bytes: true when the inflater then wants more input or has
	 * finished, with the inflated count added to bufferLength; a DataFormatException returns
	 * false.
	 */
	public final boolean accepts(byte[] input, int size) {
		int r;
	    boolean hasInput = false;
	    try {
	      this.inflater.setInput(input, 0, size);
	      if ((r = this.inflater.inflate(this.buffer)) >= 0) {
	        if (this.inflater.needsInput() || this.inflater.finished()) {
	          hasInput = true;
	          this.bufferLength += r;
	        }
	      }
	    } catch (DataFormatException e) {
	    }
	    return hasInput;	
		
	}
	
	public final void writeAllTo(SocketConnection2 con, Collection values)
			throws IOException {
	}

	
	public final void writePackedTo(SocketConnection2 con, Collection values)
			throws IOException {
	}

	
	public final void writeDelimitedTo(SocketConnection2 con) throws IOException {
	}

	
	public final void writeNestedTo(SocketConnection2 con) throws IOException {
	}

	/**
	 * When the inflater still holds unconsumed bytes, those are the last r bytes of lastInput:
	 * with a 100-byte lastInput and r = 30, bytes 70 to 99 are placed ahead of the new data.
	 */
	public final void readBytes(byte[] in, int offset, int len) {
		if (! this.inflater.needsInput())
			{ 
			System.out.println(this +
					"doesn't need input right now. lastInput.length = " + this.lastInput.length +
					"; finished = " + this.inflater.finished() +
					"; new input.length = " + in.length);
			new Exception("Just a stack trace. NOT THROWING!").printStackTrace(System.out);
			// Keeps the unread bytes ahead of the new input so none are dropped.
			int r = this.inflater.getRemaining();
			if ((this.lastInput != null) && (r <= this.lastInput.length)) {
			  byte[] joined = new byte[r + len];
			  System.arraycopy(this.lastInput, this.lastInput.length - r, joined, 0, r);
			  System.arraycopy(in, offset, joined, r, len);
			  in = joined;
			  offset = 0;
			  len = joined.length;
			}
			}
	  this.inflater.setInput(in, offset, len);
				 
	  // Copied because the caller may reuse its array, and getFields later needs the tail of these
	  // bytes when a compressed section ends early.
	  this.lastInput = new byte[len];
	  System.arraycopy(in, offset, this.lastInput, 0, len);
		
	}

	public final List getFields() throws MessageException {
		List list = new ArrayList();
	    try {
	      // Inflates only into the free space after bufferLength, so text from earlier calls that
	      // was not yet parsed is kept.
	      this.bufferLength += this.inflater.inflate(this.buffer, this.bufferLength, this.buffer.length - this.bufferLength);
	    } catch (DataFormatException e) {
	      MessageException ex;
	      (ex = new MessageException()).initCause(e);
	      throw ex;
	    }
	    if (! this.inflater.finished()) {
	      // Parses when the buffer is full or ends on a newline; a full buffer ending mid-line
	      // leaves that line's start in partialLine.
	      if ((this.buffer.length == this.bufferLength) || ((this.buffer.length >= this.bufferLength) && (this.bufferLength > 0) && (this.buffer[(this.bufferLength - 1)] == '\n'))) {
	        parseLines(this.buffer, this.bufferLength, list);
	        this.bufferLength = 0;
	      }
	    } else {
	      parseLines(this.buffer, this.bufferLength, list);
	      this.bufferLength = 0;
	      // Bytes the finished inflater did not consume start the next compressed section; the
	      // inflater is reset, those bytes are replayed from lastInput, and the recursive call
	      // collects that section's entries too.
	      int r = this.inflater.getRemaining();
	      this.inflater.reset();
	      if (r != 0) {
	        //	we've found another compressed section!
	        readBytes(this.lastInput, this.lastInput.length - r, r);
	        list.addAll(this.getFields());
	      }
	    }
	    return list;		
	}
	
	private boolean parseLines(byte[] buf, int len, List list) {
	    boolean t;
	    if ((buf != null) && (len != 0)) {
	      t = false;
	      // Decodes with the platform default charset and drops carriage returns so CRLF and LF
	      // lines split the same way.
	      String tmp = new String(buf, 0, len);
	      tmp = tmp.replace("\r", "");
	      try {
	        StringTokenizer linetok = new StringTokenizer(tmp, "\n");
	        int countLines = linetok.countTokens();
	        int lineNumber = 0;
	        while (linetok.hasMoreTokens()) {
	          String nextLine = linetok.nextToken();
	          lineNumber++;
	          if (this.partialLine != null) {
	          	nextLine = this.partialLine + nextLine;
	            this.partialLine = null;
	          }
	          if (nextLine.equals("heartbeat.") || nextLine.equals("")) {
	            continue;
	          }
	          StringTokenizer st = new StringTokenizer(nextLine, " ");
	          int size = st.countTokens();
	          String[] tokens = null;
	          // A valid tick has exactly five space-separated tokens with the fifth true or false,
	          // and only the first four are used: A 1000 1.5 1.6 true gives RateEntry(A, 1000,
	          // 1.5, 1.6).
	          if (size == 5) {
	            tokens = new String[size];
	            int i = 0;
	            while (st.hasMoreTokens()) {
	              tokens[(i++)] = st.nextToken();
	            }
	          }
	          if ((tokens == null) || ((! tokens[4].equals("true")) && (! tokens[4].equals("false")))) {	          
	            // A malformed line before the last one is logged and dropped; only the chunk's
	            // last line is kept as a possible fragment.
	            if (linetok.hasMoreTokens()) {
	              log.log(Level.SEVERE, "Invalid tick: rate fragment at line : " + lineNumber + " of " + countLines + ": " + nextLine);
	            } else {
		            this.partialLine = nextLine;
		            log.fine("Incomplete line at " + lineNumber + " of " + countLines + ": " + nextLine);
	            }
	            continue;
	          }
	          try {
	            String ch = tokens[0];
	            int time = Integer.parseInt(tokens[1]);
	            double bid = Double.parseDouble(tokens[2]);
	            double ask = Double.parseDouble(tokens[3]);
	            list.add(new RateEntry(ch, time, bid, ask));
	          } catch (NumberFormatException e) {
	            log.log(Level.SEVERE, "RateStreamZipProtocol.parse(): Invalid tick: rate fragment at line : " + lineNumber + " of " + countLines + ": " + nextLine);
	            log.log(Level.SEVERE, "RateStreamZipProtocol.parse(): NumberFormatException.", e);
	          }
	        }
	        t = true;
	      } catch (Exception e) {
	        log.log(Level.SEVERE, "RateStream.parse(): caught " + e, e);
	      }
	    } else {
	      t = false;
	    }
	    return t;		
	}	
	
	
	private Logger log = Logger.getLogger(RateStreamZipProtocol.class.getName());
	
	private byte[] buffer = new byte[4096];
	private int bufferLength = 0;
	private Inflater inflater = new Inflater(false);	
	
	private byte[] lastInput;

	
	private String partialLine = null;

	
	public final void writeUnknownTo(SocketConnection2 con) throws IOException {
	}

	public final void writeTo(SocketConnection2 con) throws IOException {
	}

	public final Collection getValues() {
		return null;
	}

}
