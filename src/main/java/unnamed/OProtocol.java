/*
 * Frames protobuf messages on a byte stream as a 4-byte big-endian length followed by that many
 * bytes. write sends a header frame then a payload frame as one buffered write; readers call
 * readHeader and then readPayload for the same frame pair, the payload coming back undecoded for
 * the caller to parse. Separate read and write locks let one thread read while another writes,
 * while keeping each side's bytes from interleaving.
 */
package unnamed;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UninitializedMessageException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Logger;

public class OProtocol {
	/**
	 * Both messages are encoded into memory first, so the stream gets the whole frame pair in a
	 * single write under writeLock; a failure to build either proto surfaces as
	 * AppExceptionWithCause before any byte is sent.
	 */
	public final void write(MessagePair pp, OutputStream os) throws AppExceptionWithCause, IOException {
		
		log.finer("write uri[" + pp.getRequest().getUri() + "] msg[" + pp.getResponse().getClass().getSimpleName() + "]"); 
		
		Message headerProto, payloadProto;
		try {			
			headerProto = pp.getRequest().toProto();
		} catch (UninitializedMessageException e) {
			throw new AppExceptionWithCause("Error serializing header", e);
		}
		
		try {
			payloadProto = pp.getResponse().toProto();
		} catch (UninitializedMessageException e) {
			throw new AppExceptionWithCause("Error serializing payload", e);
		}

		ByteArrayOutputStream bs = new ByteArrayOutputStream();
		
		CodedOutputStream cos = CodedOutputStream.newInstance(bs);
		this.writeProtobuf(headerProto, cos);
		this.writeProtobuf(payloadProto, cos);
		cos.flush();
		
		
		byte[] bytes = bs.toByteArray();
		
		
		synchronized (this.writeLock) {
			os.write(bytes);
			os.flush();
			
			
			// Each frame is its body plus a 4-byte prefix: a 10-byte header and a 20-byte payload
			// give 14 + 24 = 38 bytes. A mismatch is only logged.
			int expectedBytes = 
				headerProto.getSerializedSize() + 4 +
				payloadProto.getSerializedSize() + 4;
			if (bytes.length != expectedBytes)
				log.severe(
					"OProtocol: wrote byte[" + bytes.length + "] != " + expectedBytes + 
					" header(4 + " +
					headerProto.getSerializedSize() +
					") + payload(4 + " +
					payloadProto.getSerializedSize() +
					")");
			
		}
	}
	
	/**
	 * A null message still gets a frame, with length 0 and no body, so the reader stays aligned.
	 */
	private void writeProtobuf(Message msg, CodedOutputStream os) throws IOException {
		if (msg != null) {
			this.writeInt(msg.getSerializedSize(), os);
			log.finer("writeProtobuf: " + msg.getClass().getSimpleName());
			msg.writeTo(os);
		} else {
			this.writeInt(0, os);
			log.finer("writeProtobuf: null");
		}					
	}
	
	/**
	 * Writes a 32 bit big-endian integer to the given CodedOutputStream.
	 */
	private void writeInt(int v, CodedOutputStream os) throws IOException {
		log.finest("writeInt: " + v);
		// Most significant byte first; writeRawByte keeps only the low 8 bits, so 300 goes out as
		// 0, 0, 1, 44.
		this.writeByte(v >> 24, os);
		this.writeByte(v >> 16, os);
		this.writeByte(v >> 8, os);
		this.writeByte(v, os);
	}

	private static void writeByte(int b, CodedOutputStream os) throws IOException {
		log.finest("writeByte: " + b);
		os.writeRawByte(b);
	}
	
	private static void readFully(InputStream is, byte[] bytes) throws IOException {
	    int count = bytes.length;
	    int offset = 0;
	    while (count > 0) {
	      int read;
	      if ((read = is.read(bytes, offset, count)) == -1) {
	        throw new StreamClosedException("Socket closed: " + count + ", " + offset + ", " + read);
	      }
	      count -= read;
	      offset += read;
	    }
	  }
	
	/**
	 * Reads a block of the given length, growing the buffer as data arrives.
	 */
	private static byte[] readSized(InputStream is, int size) throws IOException {
		// A negative prefix, which readInt yields when the first byte is 128 or more, is rejected
		// before any allocation.
		if (size < 0) {
			throw new IOException("Invalid length prefix: " + size);
		}
		// The buffer grows only as bytes arrive instead of trusting size up front: size 20000
		// reads at most 8192, 8192, then 3616, and size 0 skips the loop and returns an empty
		// array.
		int chunkSize = Math.min(size, 8192);
		ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
		byte[] chunk = new byte[chunkSize];
		int remaining = size;
		while (remaining > 0) {
			int read = is.read(chunk, 0, Math.min(chunk.length, remaining));
			if (read == -1) {
				throw new StreamClosedException("Socket closed: " + remaining + ", " + (size - remaining) + ", " + read);
			}
			out.write(chunk, 0, read);
			remaining -= read;
		}
		return out.toByteArray();
	}
	
	public final ProtoMessages.MessageHeader readHeader(InputStream is) throws StreamException, IOException {
		
		log.entering(OProtocol.class.getSimpleName(), "readHeader");
		
		ProtoMessages.MessageHeader header = new ProtoMessages.MessageHeader();
		
		// Holding readLock across the length and the body keeps another reader from taking bytes
		// of this frame in between.
		synchronized (this.readLock) {
			int hs = this.readInt(is);
			log.finest("header size: " + hs);
			byte[] bytes = readSized(is, hs);

			try {
				header.fromBytes(bytes);
			} catch (InvalidProtocolBufferException e) {
				throw new StreamException("Error reading header", e);				
			}
			log.finest("header uri: " + header.getUri());

			return header;
		}
	}
	
	/**
	 * Must follow readHeader for the same frame pair; it stores the already-read header as the
	 * request and reads the next length-prefixed block.
	 */
	public final MessagePair readPayload(ProtoMessages.MessageHeader header, InputStream is) throws StreamException, IOException {

		
		log.entering(OProtocol.class.getSimpleName(), "readPayload");
		
		MessagePair pair = new MessagePair();
		
		synchronized (this.readLock) {
			pair.setRequest(header);
			log.finest("header uri: " + header.getUri());
			int gotSize = this.readInt(is);
			log.finest("payload size: " + gotSize);
			byte[] bytes = readSized(is, gotSize);
			pair.setPayload(bytes);
		}
		return pair;
	}
	
	
	/**
	 * Reads a 32 bit big-endian integer from the given InputStream.
	 */	
	private int readInt(InputStream is) throws IOException {
		// Java evaluates the operands left to right, so the first byte read becomes the most
		// significant: bytes 0, 0, 1, 44 give 300.
		int result = (readByte(is) << 24) | (readByte(is) << 16)
		| (readByte(is) << 8) | (readByte(is));
		log.finest("readInt: " + result);		
		return result;
	}

	private static int readByte(InputStream is) throws IOException {
		int result = is.read();
		if (result == -1) {
			throw new StreamClosedException("read of -1, end of the stream has been reached");
		}
		log.finest("readByte: " + result);		
		return result & 0xFF;
	}
	
		
	private static final Logger log = Logger.getLogger(OProtocol.class.getName());
	
	private Object readLock = new Object();
	private Object writeLock = new Object();

}
