/*
 * Speaks a line-and-byte rate stream. accepts checks the server greeting, writeTo loads the
 * id-to-symbol table, and the subscribe methods send "+id" or "-id" lines. readBytes and getFields
 * turn the binary tick data into RateEntry objects. The table in symbolsById is used by every
 * later step, so writeTo must run before subscribing or decoding; otherwise symbols find no id and
 * ticks are skipped as unknown. Incoming bytes collect in buffer until getFields consumes whole
 * records and keeps any partial tail, and time records in the stream update serverTime, which is
 * handed to the decoder with each later tick.
 */
package unnamed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CompactRateProtocol extends AbstractCodec {

    private Logger logger = Logger.getLogger(CompactRateProtocol.class.getName());

    /**
     * Instrument ids already logged as unknown, so each such id is reported once; entries are
     * never removed.
     */
    private Set missingIds = new HashSet();

    /**
     * Maps instrument id to symbol and is filled by writeTo; being a TreeMap, the subscribe-all
     * and unsubscribe-all messages list ids in ascending order.
     */
    private SortedMap symbolsById = new TreeMap();

    /**
     * Set from the most recent time record in the stream; it is 0 until the first one arrives, and
     * ticks are refused until it passes the floor checked in getFields.
     */
    private long serverTime;
    /**
     * Bytes received but not yet consumed by getFields, including any partial trailing record.
     */
    private byte[] buffer = new byte[0];

    @Override
    public final String getName() {
        // The same short name also appears in this class's log messages.
        return "c";
    }

    @Override
    public final void reset() {
        // Only the byte buffer is cleared; the symbol table, serverTime and the set of reported
        // ids stay as they are.
        buffer = new byte[0];
    }

    @Override
    public final boolean accepts(byte[] b, int iLen) {
        boolean accept = false;
        String preamble = "compact tick stream ";
        try {
            // Compares only as many bytes as the preamble has, so a shorter input fails the equals
            // test instead of reading past the given length.
            int len = Math.min(iLen, preamble.length());
            String s = new String(b, 0, len, "UTF-8");
            if (preamble.equals(s)) {
                int offset = preamble.length();
                s = new String(b, offset, iLen - offset, "UTF-8");
                StringBuilder protoVer = new StringBuilder();
                StringBuilder headerVer = new StringBuilder();
                accept = true;
                // the preamble is followed by "<protocol version>.<header version>\n"
                int iState = 0;
                int i = 0;
                while (iState < 2 && accept && i < s.length()) {
                    char c = s.charAt(i);
                    switch (iState) {
                    case 0:
                        if (c >= '0' && c <= '9') {
                            protoVer.append(c);
                        } else if (c == '.') {
                            iState = 1;
                        } else {
                            accept = false;
                        }
                        break;
                    case 1:
                        if (c >= '0' && c <= '9') {
                            headerVer.append(c);
                        } else if (c == '\n') {
                            iState = 2;
                        } else {
                            accept = false;
                        }
                        break;
                    default:
                        break;
                    }
                    i++;
                }
                if (accept) {
                    try {
                        // The protocol version must be exactly 1, and an empty digit run fails
                        // parseInt and rejects. Example: "compact tick stream 1.3\n" gives 1 and 3
                        // and is accepted, while "2.0\n" or "1.\n" is refused.
                        accept = Integer.parseInt(protoVer.toString()) == 1 && Integer.parseInt(headerVer.toString()) >= 0;
                    } catch (NumberFormatException e) {
                        accept = false;
                    }
                    if (accept) {
                        buffer = new byte[len - preamble.length()];
                        System.arraycopy(b, preamble.length(), buffer, 0, buffer.length);
                    }
                }
            }
        } catch (UnsupportedEncodingException ex) {
            accept = false;
        }
        return accept;
    }

    @Override
    public final void writeTo(SocketConnection2 sc) throws IOException {
        // Requests the symbol list; the reply is read line by line until a blank line ends it.
        sc.write("symbols\n");
        SortedMap sm = new TreeMap();
        String s;
        while (!(s = sc.readLine().trim()).equals("")) {
            boolean success = false;
            String[] symbol;
            // Splits into at most five parts and needs all five, so any extra '|' stays in the
            // last part; the id comes first and the symbol second. Example: "7|EUR/USD|a|b|c" maps
            // 7 to EUR/USD, and a later line with id 7 replaces it.
            if ((symbol = s.split("\\|", 5)).length == 5) {
                try {
                    sm.put(symbol[1], symbol);
                    symbolsById.put(Integer.parseInt(symbol[0]), symbol[1]);
                    success = true;
                } catch (NumberFormatException ex) {
                    success = false;
                }
            }
            // Lines with too few parts or a non-numeric id are only logged and skipped.
            if (!success) {
                logger.fine("symbols: " + s.length() + " " + s);
            }
        }
    }

    @Override
    public final void writeAllTo(SocketConnection2 sc, Collection endPoints) throws IOException {
        // Unknown symbol names are logged rather than thrown, so the caller is not told which
        // pairs failed.
        String errors = writeSubscriptions(sc, "+", endPoints);
        logger.fine("protocol 'c' subscribe " + endPoints);
        if (errors.length() > 0) {
            logger.fine("protocol '" + this.getName() + "' could not subscribe to pairs: " + errors);
        }
    }

    @Override
    public final void writePackedTo(SocketConnection2 sc, Collection endPoints) throws IOException {
        String errors = writeSubscriptions(sc, "-", endPoints);
        logger.fine("protocol 'c' unsubscribe " + endPoints);
        if (errors.length() > 0) {
            logger.fine("protocol '" + this.getName() + "' could not unsubscribe pairs: " + errors);
        }
    }

    /**
     * Inverts symbolsById to find each symbol's id, sends one line per known symbol in a single
     * write, and returns the unknown names joined by ", ". If two ids share a symbol the higher id
     * wins, because ascending iteration overwrites. Example: with {3=EUR/USD}, ["EUR/USD","XAU"]
     * and prefix "+", it writes "+3\n" and returns "XAU".
     */
    private String writeSubscriptions(SocketConnection2 sc, String prefix, Collection endPoints) throws IOException {
        Map idsBySymbol = new HashMap();
        for (Iterator io = symbolsById.entrySet().iterator(); io.hasNext();) {
            Map.Entry e = (Map.Entry) io.next();
            Integer id = (Integer) e.getKey();
            idsBySymbol.put(e.getValue(), id);
        }
        StringBuilder messages = new StringBuilder();
        StringBuilder errors = new StringBuilder();
        String comma = "";
        for (Iterator io = endPoints.iterator(); io.hasNext();) {
            // Each end point must be a String symbol, or this cast throws.
            String symbol = (String) io.next();
            Integer id;
            if ((id = (Integer) idsBySymbol.get(symbol)) != null) {
                messages.append(prefix + id + '\n');
            } else {
                errors.append(comma + symbol);
                comma = ", ";
            }
        }
        // Nothing is written when no symbol was known.
        if (messages.length() > 0) {
            sc.write(messages.toString());
        }
        return errors.toString();
    }

    @Override
    public final void writeDelimitedTo(SocketConnection2 sc) throws IOException {
        logger.fine("protocol '" + this.getName() + "' subscribe all");
        StringBuilder messages = new StringBuilder();
        // One "+id" line per id loaded by writeTo, in ascending order; with an empty table an
        // empty string is still written.
        for (Iterator ii = symbolsById.keySet().iterator(); ii.hasNext();) {
            Integer id = (Integer) ii.next();
            messages.append("+" + id + '\n');
        }
        sc.write(messages.toString());
        logger.fine("subscribe all: " + messages.toString());
    }

    @Override
    public final void writeNestedTo(SocketConnection2 sc) throws IOException {
        logger.fine("protocol '" + this.getName() + "' unsubscribe all");
        StringBuilder messages = new StringBuilder();
        // Mirrors writeDelimitedTo with "-" lines to drop every known id.
        for (Iterator ii = symbolsById.keySet().iterator(); ii.hasNext();) {
            Integer id = (Integer) ii.next();
            messages.append("-" + id + '\n');
        }
        sc.write(messages.toString());
        logger.fine("unsubscribe all: " + messages.toString());
    }

    @Override
    public final void readBytes(byte[] b, int offset, int length) {
        // Appends by copying into a new array on each call, so the cost grows with the unconsumed
        // bytes already held.
        byte[] t = new byte[buffer.length + length];
        System.arraycopy(buffer, 0, t, 0, buffer.length);
        System.arraycopy(b, offset, t, buffer.length, length);
        buffer = t;
    }

    @Override
    public final List getFields() throws MessageException {
        List fields = new ArrayList();
        int i = 0;
        // Calling this on an empty buffer is an error, not an empty result.
        if (buffer.length == 0) {
            throw new MessageException("Zero-length compressed data");
        }
        while (i < buffer.length) {
            // The length byte is signed, so values from 0x80 up read as negative and are rejected
            // along with 1 to 3; tick records therefore carry 4 to 127 bytes.
            int len = buffer[i];
            // a length byte of 0 marks a server time record
            if (len == 0) {
                // A time record takes 8 bytes after its zero marker, 9 in all.
                len = 8;
            } else if (len < 4) {
                throw new MessageException("Unreasonable length of compressed data=" + len);
            }
            // A record that has not fully arrived ends the loop, and its bytes are kept for the
            // next call. Example: a length byte of 6 followed by only 3 bytes needs 7 bytes, has
            // 4, and waits.
            if (buffer.length - i < len + 1) {
                break;
            }
            boolean updateTime = false;
            long nextRecentServerTime = 0;
            if (buffer[i] == 0) {
                // Only the first four payload bytes form the time, in big-endian order; the other
                // four are skipped along with the record.
                nextRecentServerTime = buffer[i+1] << 24 | (buffer[i+2] << 16 & 0x00FF0000) | (buffer[i+3] << 8 & 0x0000FF00)
                        | (buffer[i+4] & 0x000000FF);
                updateTime = true;
            } else {
                try {
                    byte[] sub = new byte[len];
                    System.arraycopy(buffer, i+1, sub, 0, sub.length);
                    // serverTime is passed to the decoder with every tick, so a tick that arrives
                    // before a time record has raised it past this floor ends the call with a
                    // MessageException.
                    if (serverTime < 1271866978L) {
                        throw new MessageException("decodeRates: unreasonable recent server time " + serverTime);
                    }
                    RateTick tick = TickDecoder.decodeTick(sub, serverTime);
                    try {
                        int id = tick.getInstrumentId();
                        String symbol;
                        // Unknown ids produce no entry and are reported once each through
                        // missingIds.
                        if ((symbol = (String) symbolsById.get(id)) != null) {
                            // The tick's Date is turned from milliseconds into whole seconds.
                            fields.add(new RateEntry(symbol, tick.getTime().getTime() / 1000L, tick.getBid(), tick.getAsk()));
                        } else if (missingIds.add(id)) {
                            logger.fine("decodeRates: instrument ID " + id + " not in symbols, ignored");
                        }
                    } catch (Throwable t) {
                        logger.log(Level.WARNING, "Rate stream protocol '" + this.getName() + "' caught " + t, t);
                    }
                } catch (ClientException2 ex) {
                    MessageException ma = new MessageException();
                    ma.initCause(ex);
                    throw ma;
                }
            }
            i += len + 1;
            // The new time takes effect for the tick records that follow.
            if (updateTime) {
                serverTime = nextRecentServerTime;
            }
        }
        // keep an incomplete trailing record for the next call
        byte[] t = new byte[buffer.length - i];
        System.arraycopy(buffer, i, t, 0, t.length);
        // The buffer is emptied and the remainder re-added through readBytes, so it ends up
        // holding exactly the unconsumed tail.
        buffer = new byte[0];
        if (t.length > 0) {
            readBytes(t, 0, t.length);
        }
        return fields;
    }

    @Override
    public final void writeUnknownTo(SocketConnection2 sc) throws IOException {
        // Sends a keep-alive line; this method reads nothing back.
        sc.write("heartbeat\n");
    }

    @Override
    public final Collection getValues() {
        // Returns the TreeMap's live view of symbol names in id order, so it changes whenever
        // writeTo runs again.
        return this.symbolsById.values();
    }

}
