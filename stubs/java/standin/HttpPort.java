// The stand-in back end for tests and the README example (not part of the library): the HTTP port.
package standin;

import com.solnofen.omp.protobuf.Omp;
import com.solnofen.tickhistory.pb.TickHistory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One HTTP/1.1 POST per connection (answered with Connection: close):
 * <ul>
 * <li>POST /ths, a TickHistory.TickHistoryMessage: the instrument configs (markup rungs) for
 * the tick-history markups, or an empty poll response;</li>
 * <li>any other POST: the HTTP mode of the main protocol, the body one framed request and the
 * response body its framed reply (no pushes in this mode).</li>
 * </ul>
 */
final class HttpPort implements Closeable {
    private final StandInServer server;
    private final ServerSocket socket;
    private volatile boolean closed;

    HttpPort(StandInServer server, ServerSocket socket) {
        this.server = server;
        this.socket = socket;
        Thread t = new Thread(this::acceptLoop, "standin-http-accept");
        t.setDaemon(true);
        t.start();
    }

    int getPort() {
        return socket.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        closed = true;
        socket.close();
    }

    private void acceptLoop() {
        while (!closed) {
            try {
                Socket s = socket.accept();
                Thread t = new Thread(() -> serve(s), "standin-http-" + s.getPort());
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!closed) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void serve(Socket s) {
        try (Socket sock = s) {
            InputStream in = new java.io.BufferedInputStream(sock.getInputStream());
            OutputStream out = sock.getOutputStream();
            String[] request = line(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String h; !(h = line(in)).isEmpty(); ) {
                int colon = h.indexOf(':');
                headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
            }
            if (!request[0].equals("POST")) {
                respond(out, "405 Method Not Allowed", "text/plain", "POST only\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
            }
            byte[] body = body(in, headers);
            if (request[1].equals("/ths")) {
                TickHistory.TickHistoryMessage reply = ths(TickHistory.TickHistoryMessage.parseFrom(body));
                respond(out, "200 OK", "application/x-protobuf", reply.toByteArray());
            } else {
                DataInputStream frames = new DataInputStream(new ByteArrayInputStream(body));
                Omp.OmpHeader h = Omp.OmpHeader.parseFrom(StandInServer.readFrame(frames));
                byte[] payload = StandInServer.readFrame(frames);
                respond(out, "200 OK", "application/octet-stream",
                        StandInServer.encode(h.getSequenceId(), server.dispatch(h, payload, null)));
            }
        } catch (IOException | RuntimeException e) {
            if (StandInServer.VERBOSE) {
                System.err.println("standin: http request failed: " + e);
            }
        }
    }

    private TickHistory.TickHistoryMessage ths(TickHistory.TickHistoryMessage req) {
        TickHistory.TickHistoryMessage.Builder reply = TickHistory.TickHistoryMessage.newBuilder();
        if (req.hasPollRequest()) {
            reply.setPollResponse(TickHistory.PollResponse.newBuilder());
        }
        if (req.hasInstrumentConfigRequest()) {
            TickHistory.InstrumentConfigResponse.Builder r = TickHistory.InstrumentConfigResponse.newBuilder()
                    .setStatus(TickHistory.Status.newBuilder().setRc(TickHistory.Status.ReturnCode.OK));
            for (Market.Instrument i : server.backend.market.all()) {
                // no markup up to 1M units, half a pip each side up to 5M, a pip beyond
                r.addConfigs(TickHistory.InstrumentConfig.newBuilder().setInstrument(i.symbol).setPipLocation(i.pipLocation())
                        .setExtraPrecision(i.precision + i.pipLocation())
                        .setMarkup(TickHistory.InstrumentConfig.Markup.newBuilder().setSpreadMultPct(100).setMinSpread(0)
                                .addRungs(rung(0, 1_000_000))
                                .addRungs(rung(i.pip / 2, 5_000_000))
                                .addRungs(rung(i.pip, i.maxUnits))));
            }
            reply.setInstrumentConfigResponse(r);
        }
        return reply.build();
    }

    private static TickHistory.InstrumentConfig.Markup.Rung rung(double markup, long maxUnits) {
        return TickHistory.InstrumentConfig.Markup.Rung.newBuilder().setBidMarkup(markup).setAskMarkup(markup).setMaxUnits(maxUnits).build();
    }

    private static void respond(OutputStream out, String status, String type, byte[] body) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    private static byte[] body(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (int n; (n = Integer.parseInt(line(in).split(";")[0].trim(), 16)) > 0; line(in)) {
                body.write(in.readNBytes(n));
            }
            while (!line(in).isEmpty()) {
                // trailers
            }
        } else {
            body.write(in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0"))));
        }
        return body.toByteArray();
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) {
                throw new IOException("connection closed");
            }
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }
}
