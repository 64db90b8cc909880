// The stand-in back end for tests and the README example (not part of the library): a small
// working replacement for the trading back end, written from what the client sends and expects.
package standin;

import com.google.protobuf.Message;
import com.solnofen.omp.protobuf.Omp;
import com.solnofen.xs.protobuf.CrMsg;
import com.solnofen.xs.protobuf.FxeResponse;
import com.solnofen.xs.protobuf.FxeResponse.ProtocolResponse;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.zip.Deflater;

/**
 * Listens on loopback only: the main port (frames of a 4-byte big-endian length + OmpHeader, then
 * a 4-byte length + payload, both ways), the rate-stream port and an HTTP port (tick-history
 * markups and the HTTP POST mode), and a TLS port that speaks the main protocol. Requests are
 * dispatched by the header's uri to handlers registered by the per-area classes (SessionHandlers,
 * ...), one thread per connection.
 * <p>
 * Run: {@code java standin.StandInServer [port [ratesPort [httpPort [dataFile]]]]} (or system
 * properties standin.port, standin.rates.port, standin.http.port, standin.data, standin.rates.codec
 * = z|c, standin.ssl.port for the TLS port, default a free one); 0 picks a free port. Point the
 * client at it with -Dfxtrade.hostname=127.0.0.1 -Dssl=false -Dfxtrade.port=... -Dfxtrade.rates.port=...
 * -Dfxtrade.ths.port=..., or over TLS with -Dssl=true, the TLS port as fxtrade.port and the trust
 * store in javax.net.ssl.trustStore/trustStorePassword (all printed at start).
 */
public final class StandInServer implements Closeable {

    /** What a handler gets: the request and the caller's session (null for open routes). */
    static final class Call {
        final Backend backend;
        final Omp.OmpHeader header;
        final byte[] payload;
        final Backend.Session session;
        final Connection connection;     // null in the HTTP POST mode

        Call(Backend backend, Omp.OmpHeader header, byte[] payload, Backend.Session session, Connection connection) {
            this.backend = backend;
            this.header = header;
            this.payload = payload;
            this.session = session;
            this.connection = connection;
        }

        /** The caller's account with this id; FX_INVALIDACCNT if it is not one of theirs. */
        Backend.Account account(int id) throws Fail {
            Backend.Account a = backend.accounts.get(id);
            if (a == null || a.owner != session.user) {
                throw new Fail(ProtocolResponse.FX_INVALIDACCNT);
            }
            return a;
        }
    }

    /** A reply: its uri (the oid comes from ROUTES) and payload. */
    static final class Reply {
        final String uri;
        final Message payload;

        Reply(String uri, Message payload) {
            this.uri = uri;
            this.payload = payload;
        }
    }

    /** Ends an FXE request with this return code; extra fills further fields of the envelope. */
    static final class Fail extends Exception {
        final ProtocolResponse code;
        final java.util.function.Consumer<FxeResponse.FXEResponse.Builder> extra;

        Fail(ProtocolResponse code) {
            this(code, b -> { });
        }

        Fail(ProtocolResponse code, java.util.function.Consumer<FxeResponse.FXEResponse.Builder> extra) {
            super(code.name());
            this.code = code;
            this.extra = extra;
        }
    }

    interface Handler {
        Reply handle(Call c) throws Exception;
    }

    /** Fills the FXEResponse envelope, preset with return code 200. */
    interface FxeHandler {
        void handle(Call c, FxeResponse.FXEResponse.Builder reply) throws Exception;
    }

    static final String FXE = "/fxtrade/fxe/";
    static final String FXE_RESPONSE = FXE + "FXEResponse";

    /** Reply routes by uri, from the client's endpoint enums. */
    static final Map<String, int[]> ROUTES = new HashMap<>();

    static {
        ROUTES.put(FXE_RESPONSE, new int[] {1, 16, 35});
        String[] cr = {"LoginRequest", "LoginReply", "InvalidSessionReply", "AccessDeniedReply", "ServiceUnavailableReply",
            "InternalServerErrorReply", "LogoutRequest", "LogoutReply", "MaintenanceModeReply", "PingRequest", "PingReply",
            "RequestTimeoutReply", "GatewayTimeoutReply", "CannotReadTradeReply", "CannotCreateTradeReply", "RateLimitExceedReply"};
        for (int i = 0; i < cr.length; i++) {
            ROUTES.put("/fxtrade/cr/" + cr[i], new int[] {1, 9, 700 + i});
        }
        ROUTES.put("/fxtrade/notification/NotificationRegistrationReply", new int[] {1, 4, 502});
        String[] notify = {"TransactionNotification", "OpenOrderNotification", "OpenTradeNotification", "SyncNotify"};
        for (int i = 0; i < notify.length; i++) {
            ROUTES.put("/fxtrade/notification/account/" + notify[i], new int[] {1, 4, 2, 503 + i});
        }
        ROUTES.put("/fxtrade/funds/TransferFundsReply", new int[] {1, 14, 6});
        ROUTES.put("/fxtrade/SystemException", new int[] {1});
    }

    private enum Access { OPEN, SESSION, OTP_PENDING_TOO }

    private static final class Route {
        final Access access;
        final Handler handler;

        Route(Access access, Handler handler) {
            this.access = access;
            this.handler = handler;
        }
    }

    final Backend backend;
    private final Map<String, Route> routes = new HashMap<>();
    final List<Connection> connections = new CopyOnWriteArrayList<>();
    /** Tasks of the areas run four times a second under the backend lock (see periodic). */
    private final List<Runnable> periodic = new CopyOnWriteArrayList<>();
    private final ServerSocket main, rates, http;
    private ServerSocket tls;                // the main protocol over TLS, opened on first use
    private final InetAddress loopback = InetAddress.getByName("127.0.0.1");
    private volatile boolean closed;
    static final boolean VERBOSE = Boolean.getBoolean("standin.verbose");
    /** The uris of the requests received, in order (for tests). */
    private final List<String> received = new CopyOnWriteArrayList<>();

    private StandInServer(Backend backend, int port, int ratesPort, int httpPort, String codec) throws IOException {
        this.backend = backend;
        SessionHandlers.register(this);
        TradingHandlers.register(this);
        AccountHandlers.register(this);
        main = new ServerSocket(port, 50, loopback);
        rates = new ServerSocket(ratesPort, 50, loopback);
        http = new ServerSocket(httpPort, 50, loopback);
        listen(main, "standin-conn", this::serve);
        listen(rates, "standin-rates", new RateStream(this, codec)::serve);
        listen(http, "standin-http", new HttpPort(this)::serve);
        Thread t = new Thread(this::periodicLoop, "standin-periodic");
        t.setDaemon(true);
        t.start();
    }

    /** Accepts connections on this socket until it is closed, serving each on a daemon thread of its own. */
    private static void listen(ServerSocket listener, String name, Consumer<Socket> serve) {
        Thread t = new Thread(() -> {
            while (!listener.isClosed()) {
                try {
                    Socket s = listener.accept();
                    Thread c = new Thread(() -> serve.accept(s), name + "-" + s.getPort());
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    if (!listener.isClosed()) {
                        e.printStackTrace();
                    }
                }
            }
        }, name + "-accept");
        t.setDaemon(true);
        t.start();
    }

    /** Starts on free ports with the data file given by -Dstandin.data or stubs/standin-data.txt. */
    public static StandInServer start() throws IOException {
        return start(defaultDataFile(), 0, 0, 0, System.getProperty("standin.rates.codec", "z"));
    }

    /** Starts with this data file and these ports (0 = a free one); codec "z" or "c" for the rate stream. */
    public static StandInServer start(Path dataFile, int port, int ratesPort, int httpPort, String codec) throws IOException {
        return new StandInServer(Backend.load(dataFile), port, ratesPort, httpPort, codec);
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.port", "9700"));
        int ratesPort = Integer.parseInt(args.length > 1 ? args[1] : System.getProperty("standin.rates.port", "9500"));
        int httpPort = Integer.parseInt(args.length > 2 ? args[2] : System.getProperty("standin.http.port", "9080"));
        Path data = args.length > 3 ? Paths.get(args[3]) : defaultDataFile();
        StandInServer s = start(data, port, ratesPort, httpPort, System.getProperty("standin.rates.codec", "z"));
        System.out.println("stand-in back end listening on 127.0.0.1: port " + s.getPort() + ", rates port " + s.getRatesPort()
                + ", http port " + s.getHttpPort() + ", TLS port " + s.getSslPort());
        System.out.println("client settings: -Dfxtrade.hostname=127.0.0.1 -Dssl=false -Dfxtrade.port=" + s.getPort()
                + " -Dfxtrade.rates.hostname=127.0.0.1 -Dfxtrade.rates.port=" + s.getRatesPort()
                + " -Dfxtrade.ths.hostname=127.0.0.1 -Dfxtrade.ths.port=" + s.getHttpPort());
        System.out.println("with TLS instead: -Dssl=true -Dfxtrade.port=" + s.getSslPort() + " -Djavax.net.ssl.trustStore="
                + trustStore() + " -Djavax.net.ssl.trustStorePassword=" + TRUST_STORE_PASSWORD);
        Thread.currentThread().join();
    }

    static Path defaultDataFile() {
        return Paths.get(System.getProperty("standin.data", "stubs/standin-data.txt"));
    }

    public int getPort() {
        return main.getLocalPort();
    }

    public int getRatesPort() {
        return rates.getLocalPort();
    }

    public int getHttpPort() {
        return http.getLocalPort();
    }

    /**
     * The port of the main protocol over TLS, certified for 127.0.0.1 and localhost; opened on the
     * first call (the key is made then, once per JVM).
     */
    public synchronized int getSslPort() throws IOException {
        if (tls == null) {
            tls = TlsKeys.serverSocket(Integer.getInteger("standin.ssl.port", 0), loopback);
            listen(tls, "standin-conn-tls", this::serve);
        }
        return tls.getLocalPort();
    }

    /** Password of {@link #trustStore()}. */
    public static final String TRUST_STORE_PASSWORD = TlsKeys.PASSWORD;

    /** A PKCS12 trust store holding the TLS port's certificate (made once per JVM in a temp dir). */
    public static Path trustStore() throws IOException {
        return TlsKeys.trustStore();
    }

    /** The uris of all requests received so far, in order. */
    public List<String> received() {
        return new java.util.ArrayList<>(received);
    }

    /** Puts an account into margin call since this time in seconds (0 ends it). */
    public void setMarginCall(int accountId, int since) {
        synchronized (backend) {
            backend.accounts.get(accountId).marginCallSince = since;
            backend.syncNo++;
        }
    }

    /** The one-time password this user must give now (the one last sent by SMS), or null. */
    public String oneTimePassword(String username) {
        synchronized (backend) {
            Backend.User u = backend.users.get(username);
            return u == null ? null : u.otp;
        }
    }

    /** Forgets all session tokens (each client's next request gets InvalidSessionReply). */
    public void expireSessions() {
        synchronized (backend) {
            backend.expireSessions();
        }
    }

    boolean isClosed() {
        return closed;
    }

    @Override
    public void close() throws IOException {
        closed = true;
        main.close();
        rates.close();
        http.close();
        synchronized (this) {
            if (tls != null) {
                tls.close();
            }
        }
        for (Connection c : connections) {
            c.close();
        }
    }

    // ---- handler registration, used by the per-area classes

    /** An FXE request /fxtrade/fxe/name, answered by one FXEResponse; needs a valid session. */
    void fxe(String name, FxeHandler h) {
        routes.put(FXE + name, new Route(Access.SESSION, fxeAdapter(h)));
    }

    /** Like fxe, but also accepts a token issued while a one-time password is outstanding. */
    void fxeDuringOtp(String name, FxeHandler h) {
        routes.put(FXE + name, new Route(Access.OTP_PENDING_TOO, fxeAdapter(h)));
    }

    /** Any other request uri; needsSession false lets it through without a token. */
    void raw(String uri, boolean needsSession, Handler h) {
        routes.put(uri, new Route(needsSession ? Access.SESSION : Access.OPEN, h));
    }

    /** A task run four times a second, holding the lock of backend, until the server closes. */
    void periodic(Runnable task) {
        periodic.add(task);
    }

    private void periodicLoop() {
        while (!closed) {
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                return;
            }
            synchronized (backend) {
                for (Runnable task : periodic) {
                    try {
                        task.run();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private Handler fxeAdapter(FxeHandler h) {
        return c -> {
            FxeResponse.FXEResponse.Builder b = FxeResponse.FXEResponse.newBuilder().setReturnCode(ProtocolResponse.FX_RESPONSE_OK);
            try {
                h.handle(c, b);
            } catch (Fail f) {
                b = FxeResponse.FXEResponse.newBuilder().setReturnCode(f.code);
                f.extra.accept(b);
            }
            b.setServerTime(c.backend.now()).setSyncNo(c.backend.syncNo);
            return new Reply(FXE_RESPONSE, b.build());
        };
    }

    // ---- dispatch

    Reply dispatch(Omp.OmpHeader h, byte[] payload, Connection conn) {
        if (VERBOSE) {
            System.err.println("standin: <- " + h.getUri() + " seq=" + h.getSequenceId());
        }
        received.add(h.getUri());
        Route route = routes.get(h.getUri());
        if (route == null) {
            if (h.getUri().startsWith(FXE)) {
                return fxeError(ProtocolResponse.FX_NOT_IMPLEMENTED);
            }
            return new Reply("/fxtrade/SystemException",
                    Omp.SystemException.newBuilder().setMessage("not implemented: " + h.getUri()).setError(501).build());
        }
        synchronized (backend) {
            Backend.Session s = null;
            if (route.access != Access.OPEN) {
                s = backend.sessions.get(h.getSessionToken());
                if (s == null || (s.otpPending && route.access != Access.OTP_PENDING_TOO)) {
                    return invalidSession(h);
                }
            }
            try {
                return route.handler.handle(new Call(backend, h, payload, s, conn));
            } catch (Exception e) {
                e.printStackTrace();
                if (h.getUri().startsWith(FXE)) {
                    return fxeError(ProtocolResponse.FX_SERVER_INTERNAL_ERR);
                }
                return new Reply("/fxtrade/cr/InternalServerErrorReply", CrMsg.InternalServerErrorReply.newBuilder()
                        .setRequestOid(h.getOid()).setRequestUri(h.getUri()).setMessage(String.valueOf(e)).build());
            }
        }
    }

    private Reply fxeError(ProtocolResponse code) {
        return new Reply(FXE_RESPONSE, FxeResponse.FXEResponse.newBuilder().setReturnCode(code)
                .setServerTime(backend.now()).setSyncNo(backend.syncNo).build());
    }

    private static Reply invalidSession(Omp.OmpHeader h) {
        CrMsg.InvalidSessionReply.Builder b = CrMsg.InvalidSessionReply.newBuilder().setRequestOid(h.getOid()).setRequestUri(h.getUri());
        if (h.hasSessionToken()) {
            b.setRequestToken(h.getSessionToken());
        }
        if (h.hasUsername()) {
            b.setRequestUsername(h.getUsername());
        }
        return new Reply("/fxtrade/cr/InvalidSessionReply", b.build());
    }

    /** Sends a push to every connection registered for this notification uri and key (user or account id). */
    void push(String uri, int key, Message payload) {
        for (Connection c : connections) {
            if (c.isRegistered(uri, key)) {
                c.push(uri, payload);
            }
        }
    }

    // ---- framing

    /** One framed message: header frame then payload frame. */
    static byte[] encode(int sequenceId, Reply r) {
        long now = System.currentTimeMillis();
        Omp.Oid.Builder oid = Omp.Oid.newBuilder();
        for (int n : ROUTES.get(r.uri)) {
            oid.addNode(n);
        }
        Omp.OmpHeader header = Omp.OmpHeader.newBuilder().setSequenceId(sequenceId).setUri(r.uri).setOid(oid.build())
                .setSendTime((int) (now / 1000)).setSendTimeMicroseconds((int) (now % 1000) * 1000).build();
        byte[] payload = r.payload.toByteArray();
        if (payload.length > 0 && payload[0] == 0x78) {
            // the client takes a payload starting with 0x78 for zlib: send it compressed, with the
            // 4 extra bytes the client drops after inflating
            payload = zlib(java.util.Arrays.copyOf(payload, payload.length + 4));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            DataOutputStream out = new DataOutputStream(bytes);
            byte[] h = header.toByteArray();
            out.writeInt(h.length);
            out.write(h);
            out.writeInt(payload.length);
            out.write(payload);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    static byte[] zlib(byte[] data) {
        Deflater d = new Deflater();
        d.setInput(data);
        d.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) {
            out.write(buf, 0, d.deflate(buf));
        }
        d.end();
        return out.toByteArray();
    }

    static byte[] readFrame(DataInputStream in) throws IOException {
        int n = in.readInt();
        if (n < 0 || n > (64 << 20)) {
            throw new IOException("bad frame length " + n);
        }
        byte[] b = new byte[n];
        in.readFully(b);
        return b;
    }

    /** Serves one client socket of the main port (or the TLS port) on this thread. */
    private void serve(Socket s) {
        Connection c;
        try {
            c = new Connection(this, s);
        } catch (IOException e) {
            return;
        }
        connections.add(c);
        c.run();
    }

    /** One client socket on the main port: reads requests in turn, writes replies and pushes. */
    static final class Connection implements Runnable {
        private final StandInServer server;
        private final Socket socket;
        private final OutputStream out;
        /** Notification registrations: uri -> keys (user or account ids). */
        private final Map<String, Set<Integer>> registrations = new ConcurrentHashMap<>();
        private int pushSequence = 1 << 30;   // far above the client's request ids

        Connection(StandInServer server, Socket socket) throws IOException {
            this.server = server;
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        @Override
        public void run() {
            try (DataInputStream in = new DataInputStream(new java.io.BufferedInputStream(socket.getInputStream()))) {
                while (true) {
                    Omp.OmpHeader h = Omp.OmpHeader.parseFrom(readFrame(in));
                    byte[] payload = readFrame(in);
                    send(h.getSequenceId(), server.dispatch(h, payload, this));
                }
            } catch (EOFException e) {
                // client closed the socket
            } catch (IOException e) {
                if (!socket.isClosed() && VERBOSE) {
                    System.err.println("standin: connection ended: " + e);
                }
            } finally {
                close();
            }
        }

        synchronized void send(int sequenceId, Reply r) {
            try {
                out.write(encode(sequenceId, r));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void push(String uri, Message payload) {
            int seq;
            synchronized (this) {
                seq = pushSequence++;
            }
            send(seq, new Reply(uri, payload));
        }

        void register(String uri, int key) {
            registrations.computeIfAbsent(uri, u -> ConcurrentHashMap.newKeySet()).add(key);
        }

        boolean isRegistered(String uri, int key) {
            Set<Integer> keys = registrations.get(uri);
            return keys != null && keys.contains(key);
        }

        void close() {
            server.connections.remove(this);
            try {
                socket.close();
            } catch (IOException e) {
                // closing anyway
            }
        }
    }
}
