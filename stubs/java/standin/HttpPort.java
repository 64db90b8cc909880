// The stand-in back end for tests and the README example (not part of the library): the HTTP port.
package standin;

import com.solnofen.omp.protobuf.Omp;
import com.solnofen.tickhistory.pb.TickHistory;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * One HTTP/1.1 POST per connection (answered with Connection: close):
 * <ul>
 * <li>POST /ths, a TickHistory.TickHistoryMessage: the instrument configs for the tick-history
 * markups, with the markup rungs of the data file;</li>
 * <li>any other POST: the HTTP mode of the main protocol, the body one framed request and the
 * response body its framed reply (no pushes in this mode).</li>
 * </ul>
 */
final class HttpPort {
    private final StandInServer server;

    HttpPort(StandInServer server) {
        this.server = server;
    }

    /** Serves one request of the HTTP port on this thread. */
    void serve(Socket s) {
        try (Socket sock = s) {
            InputStream in = new java.io.BufferedInputStream(sock.getInputStream());
            OutputStream out = sock.getOutputStream();
            String[] request = line(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String h; !(h = line(in)).isEmpty(); ) {
                int colon = h.indexOf(':');
                headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
            }
            if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
            }
            // Only Content-Length frames the body in this stub: a request sent with chunked
            // transfer coding, which an HTTP/1.1 server must accept, carries no Content-Length and
            // so is read as an empty body.
            byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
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
        if (req.hasInstrumentConfigRequest()) {
            TickHistory.InstrumentConfigResponse.Builder r = TickHistory.InstrumentConfigResponse.newBuilder()
                    .setStatus(TickHistory.Status.newBuilder().setRc(TickHistory.Status.ReturnCode.OK));
            for (Market.Instrument i : server.backend.market.all()) {
                TickHistory.InstrumentConfig.Markup.Builder markup = TickHistory.InstrumentConfig.Markup.newBuilder()
                        .setSpreadMultPct(100).setMinSpread(0);
                for (Backend.Rung rung : server.backend.markups) {
                    double pips = rung.pips * i.pip;
                    markup.addRungs(TickHistory.InstrumentConfig.Markup.Rung.newBuilder().setBidMarkup(pips).setAskMarkup(pips)
                            .setMaxUnits(rung.maxUnits > 0 ? rung.maxUnits : i.maxUnits));
                }
                r.addConfigs(TickHistory.InstrumentConfig.newBuilder().setInstrument(i.symbol).setPipLocation(i.pipLocation())
                        .setExtraPrecision(i.precision + i.pipLocation()).setMarkup(markup));
            }
            reply.setInstrumentConfigResponse(r);
        }
        return reply.build();
    }

    private static void respond(OutputStream out, String status, String type, byte[] body) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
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
