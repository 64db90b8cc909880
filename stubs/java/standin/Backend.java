// The stand-in back end for tests and the README example (not part of the library): its state.
package standin;

import com.solnofen.xs.protobuf.FX;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Users, accounts, sessions and the market, loaded from the data file (see standin-data.txt for
 * its format). Handlers run one at a time under the lock of this object, so they may read and
 * change everything here freely.
 */
final class Backend {

    static final class User {
        int id, division;
        String username, password, name, email, address, city, postalCode, country, telephone;
        String otp;                 // the one-time password this user must give, or null
        String profile = "";
        long lastOtpRequest;        // millis of the last OTPRequest, for the SMS rate cap
        final List<Account> accounts = new ArrayList<>();
    }

    static final class Account {
        int id;
        User owner;
        String name, home, profile = "";
        double balance, marginRate, marginCallRate, realizedPL;
        int createdAt;
        int marginCallSince;        // seconds since when the account is in margin call, 0 = not
        final List<FX.OpenTradesWithExtensionRow> trades = new ArrayList<>();
        final List<FX.OpenOrdersWithExtensionRow> orders = new ArrayList<>();
        final List<FX.TransactionsWithExtensionRow> transactions = new ArrayList<>();
    }

    static final class Session {
        final String token;
        final User user;
        boolean otpPending;         // issued with need_otp: good only for an OTPRequest

        Session(String token, User user) {
            this.token = token;
            this.user = user;
        }
    }

    /** A tick-history markup rung: up to maxUnits (0 = the instrument's maximum), pips added on each side. */
    static final class Rung {
        long maxUnits;
        double pips;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    final Market market;
    final List<Rung> markups = new ArrayList<>();
    int syncNo = 1;                 // raised on every change of account data
    int nextTransactionId = 1000;
    private final SecureRandom random = new SecureRandom();

    private Backend(Market market) {
        this.market = market;
    }

    /** Reads the data file: lines of '|'-separated fields, '#' starts a comment line. */
    static Backend load(Path file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        long seed = 1;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            if (f[0].equals("seed")) {
                seed = Long.parseLong(f[1]);
            } else {
                rows.add(f);
            }
        }
        Backend b = new Backend(new Market(seed));
        int now = (int) (System.currentTimeMillis() / 1000);
        for (String[] f : rows) {
            switch (f[0]) {
            case "user": {
                User u = new User();
                u.username = f[1];
                u.password = f[2];
                u.id = Integer.parseInt(f[3]);
                u.name = f[4];
                u.email = f[5];
                u.address = f[6];
                u.city = f[7];
                u.postalCode = f[8];
                u.country = f[9];
                u.telephone = f[10];
                u.division = Integer.parseInt(f[11]);
                u.otp = f[12].equals("-") ? null : f[12];
                b.users.put(u.username, u);
                break;
            }
            case "account": {
                Account a = new Account();
                a.owner = b.users.get(f[1]);
                if (a.owner == null) {
                    throw new IOException("account " + f[2] + " of unknown user " + f[1] + " in " + file);
                }
                a.id = Integer.parseInt(f[2]);
                a.name = f[3];
                a.home = f[4];
                a.balance = Double.parseDouble(f[5]);
                a.marginRate = Double.parseDouble(f[6]);
                a.marginCallRate = Double.parseDouble(f[7]);
                a.createdAt = now;
                a.owner.accounts.add(a);
                b.accounts.put(a.id, a);
                break;
            }
            case "instrument": {
                Map<String, Double> rates = new HashMap<>();
                for (String r : f[8].split(",")) {
                    String[] kv = r.split("=");
                    rates.put(kv[0], Double.parseDouble(kv[1]));
                }
                b.market.add(new Market.Instrument(Integer.parseInt(f[1]), f[2], Integer.parseInt(f[3]),
                        Double.parseDouble(f[4]), Long.parseLong(f[5]), Double.parseDouble(f[6]),
                        Double.parseDouble(f[7]), rates));
                break;
            }
            case "markup": {
                Rung r = new Rung();
                r.maxUnits = f[1].equals("*") ? 0 : Long.parseLong(f[1]);
                r.pips = Double.parseDouble(f[2]);
                b.markups.add(r);
                break;
            }
            default:
                throw new IOException("unknown line kind '" + f[0] + "' in " + file);
            }
        }
        return b;
    }

    /** Server time in seconds; the clock of this server. */
    int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    Session newSession(User u) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte x : bytes) {
            token.append(String.format("%02x", x));
        }
        Session s = new Session(token.toString(), u);
        sessions.put(s.token, s);
        return s;
    }

    /** Forgets every session token, so the next request of each client gets InvalidSessionReply. */
    void expireSessions() {
        sessions.clear();
    }
}
