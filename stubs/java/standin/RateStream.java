// The stand-in back end for tests and the README example (not part of the library): the rate-stream port.
package standin;

import com.solnofen.torrid.pb.TorridCommon;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * Streams the market's quotes once a second, in one of the two codecs the client probes for:
 * <ul>
 * <li>"z": one sync-flushed zlib stream of lines "SYMBOL TIME BID ASK true", plus "heartbeat.";
 * the client sends nothing.</li>
 * <li>"c" (compact): the server greets with "compact tick stream 1.0\n"; on "symbols\n" it lists
 * "id|symbol|base|quote|precision" lines and a blank line; the client then subscribes with
 * "+id\n" / "-id\n" lines. Only after that come binary records [length byte][payload]: length 0
 * with 8 bytes (server time, big-endian seconds, then 4 unused bytes), or a
 * TorridCommon.CompactSolnofenTick (instrument_id, timestamp = millis in bits 0-9 and the low 11
 * bits of the seconds in bits 10-20, bid_last_resort, spread_last_resort).</li>
 * </ul>
 */
final class RateStream {
    private final StandInServer server;
    private final Backend backend;
    private final String codec;

    RateStream(StandInServer server, String codec) {
        this.server = server;
        this.backend = server.backend;
        this.codec = codec;
    }

    /** Serves one client of the rate-stream port on this thread. */
    void serve(Socket s) {
        try (Socket socket = s) {
            if (StandInServer.VERBOSE) {
                System.err.println("standin: rate stream client connected, codec " + codec);
            }
            if (codec.equals("c")) {
                compact(socket);
            } else {
                zipped(socket);
            }
        } catch (IOException | InterruptedException e) {
            // client gone
        }
    }

    private void zipped(Socket socket) throws IOException, InterruptedException {
        DeflaterOutputStream out = new DeflaterOutputStream(socket.getOutputStream(), new Deflater(), true);
        while (!server.isClosed()) {
            long millis = System.currentTimeMillis();
            StringBuilder lines = new StringBuilder();
            for (Market.Instrument i : backend.market.all()) {
                Market.Quote q = backend.market.quote(i, millis);
                lines.append(i.symbol).append(' ').append(millis / 1000).append(' ').append(SessionHandlers.price(q.bid, i))
                        .append(' ').append(SessionHandlers.price(q.ask, i)).append(" true\n");
            }
            lines.append("heartbeat.\n");
            out.write(lines.toString().getBytes(StandardCharsets.US_ASCII));
            out.flush();
            Thread.sleep(1000);
        }
    }

    private void compact(Socket socket) throws IOException, InterruptedException {
        OutputStream out = socket.getOutputStream();
        Set<Integer> subscribed = ConcurrentHashMap.newKeySet();
        boolean[] ready = {false};
        synchronized (out) {
            out.write("compact tick stream 1.0\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
        }
        Thread reader = new Thread(() -> {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
                for (String line; (line = in.readLine()) != null; ) {
                    line = line.trim();
                    if (StandInServer.VERBOSE) {
                        System.err.println("standin: rate stream <- " + line);
                    }
                    if (line.equals("symbols")) {
                        StringBuilder list = new StringBuilder();
                        for (Market.Instrument i : backend.market.all()) {
                            list.append(i.id).append('|').append(i.symbol).append('|').append(i.base).append('|').append(i.quote)
                                    .append('|').append(i.precision).append('\n');
                        }
                        list.append('\n');
                        synchronized (out) {
                            out.write(list.toString().getBytes(StandardCharsets.US_ASCII));
                            out.flush();
                        }
                    } else if (line.startsWith("+") || line.startsWith("-")) {
                        int id = Integer.parseInt(line.substring(1));
                        if (line.charAt(0) == '+') {
                            subscribed.add(id);
                        } else {
                            subscribed.remove(id);
                        }
                        synchronized (ready) {
                            ready[0] = true;
                        }
                    }
                    // "heartbeat" lines need no answer
                }
            } catch (IOException | NumberFormatException e) {
                // client gone or garbled: the writer ends on its next write
            }
            try {
                socket.close();
            } catch (IOException e) {
                // closing anyway
            }
        }, "standin-rates-reader");
        reader.setDaemon(true);
        reader.start();
        while (!server.isClosed() && !socket.isClosed()) {
            Thread.sleep(1000);
            synchronized (ready) {
                if (!ready[0]) {
                    continue;       // no binary data before the subscription lines
                }
            }
            long millis = System.currentTimeMillis();
            int seconds = (int) (millis / 1000);
            java.io.ByteArrayOutputStream records = new java.io.ByteArrayOutputStream();
            records.write(0);
            records.write(new byte[] {(byte) (seconds >>> 24), (byte) (seconds >>> 16), (byte) (seconds >>> 8), (byte) seconds, 0, 0, 0, 0});
            for (Integer id : subscribed) {
                Market.Instrument i = backend.market.byId.get(id);
                if (i == null) {
                    continue;
                }
                Market.Quote q = backend.market.quote(i, millis);
                byte[] tick = TorridCommon.CompactSolnofenTick.newBuilder().setInstrumentId(i.id)
                        .setTimestamp((int) (millis % 1000) | (seconds & 0x7FF) << 10)
                        .setBidLastResort(q.bid).setSpreadLastResort(q.ask - q.bid).build().toByteArray();
                records.write(tick.length);
                records.write(tick);
            }
            synchronized (out) {
                out.write(records.toByteArray());
                out.flush();
            }
        }
    }
}
