// The stand-in back end for tests and the README example (not part of the library): its quotes.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Instruments and their quotes. Each instrument's mid price follows a seeded random path: a sum of
 * value-noise layers at time scales of 1 s, 2 s, 4 s ... about 12 days, each layer's size growing
 * with the square root of its scale as in a random walk. The path is a pure function of the time,
 * so live quotes, fills and history points all come from the same prices.
 */
final class Market {

    static final class Instrument {
        final int id;
        final String symbol, base, quote;
        final int precision;        // decimal places of a quote, e.g. 5 for 1.08512
        final double pip;           // size of one pip, e.g. 0.0001
        final long maxUnits;
        final double center, spread;
        final Map<String, Double> marginRates; // home currency -> margin rate

        Instrument(int id, String symbol, int precision, double pip, long maxUnits, double center, double spread, Map<String, Double> marginRates) {
            this.id = id;
            this.symbol = symbol;
            this.base = symbol.substring(0, symbol.indexOf('/'));
            this.quote = symbol.substring(symbol.indexOf('/') + 1);
            this.precision = precision;
            this.pip = pip;
            this.maxUnits = maxUnits;
            this.center = center;
            this.spread = spread;
            this.marginRates = marginRates;
        }

        double marginRate(String home) {
            Double r = marginRates.get(home);
            return r != null ? r : marginRates.getOrDefault("*", 0.05);
        }

        /** Pip location as a power of ten, e.g. -4 for a pip of 0.0001. */
        int pipLocation() {
            return (int) Math.round(Math.log10(pip));
        }
    }

    /** A bid/ask pair. */
    static final class Quote {
        final double bid, ask;

        Quote(double bid, double ask) {
            this.bid = bid;
            this.ask = ask;
        }

        /** The bid (side < 0), the ask (side > 0) or the mid (side 0). */
        double side(int side) {
            return side < 0 ? bid : side > 0 ? ask : (bid + ask) / 2;
        }
    }

    private static final int LAYERS = 21;      // 2^20 s is about 12 days: quotes stay near the centre
    private static final double VOLATILITY = 2e-5;

    final Map<String, Instrument> bySymbol = new LinkedHashMap<>();
    final Map<Integer, Instrument> byId = new LinkedHashMap<>();
    private final long seed;

    Market(long seed) {
        this.seed = seed;
    }

    void add(Instrument i) {
        bySymbol.put(i.symbol, i);
        byId.put(i.id, i);
    }

    List<Instrument> all() {
        return new ArrayList<>(byId.values());
    }

    /** The instrument for base/quote, or null. */
    Instrument find(String base, String quote) {
        return bySymbol.get(base + "/" + quote);
    }

    Quote quote(Instrument i, long millis) {
        double mid = i.center * Math.exp(VOLATILITY * path(i.id, millis / 1000.0));
        return new Quote(round(mid - i.spread / 2, i.precision), round(mid + i.spread / 2, i.precision));
    }

    /**
     * The price of one unit of from in to at this time: at the bid (side < 0), the ask (side > 0)
     * or the mid (side 0) of the direct instrument, or 1 over the other side of the inverse one,
     * or through USD. Returns NaN when no instrument links them.
     */
    double rate(String from, String to, int side, long millis) {
        if (from.equals(to)) {
            return 1;
        }
        Instrument direct = find(from, to), inverse = find(to, from);
        if (direct != null) {
            return quote(direct, millis).side(side);
        }
        if (inverse != null) {
            return 1 / quote(inverse, millis).side(-side);
        }
        if (!from.equals("USD") && !to.equals("USD")) {
            return rate(from, "USD", side, millis) * rate("USD", to, side, millis);
        }
        return Double.NaN;
    }

    /**
     * History points ending with the one that holds the given time: each covers granularity
     * seconds, opens at its start and closes at its end (or now), with the high and low of 16
     * samples in between. Times in the result are the start of each point in seconds. There are
     * no points of 0 seconds or less: the list is then empty.
     */
    List<double[]> history(Instrument i, int granularity, int points, long nowMillis) {
        List<double[]> out = new ArrayList<>();
        if (granularity <= 0) {
            return out;
        }
        long g = granularity * 1000L;
        long lastStart = nowMillis / g * g;
        for (long start = lastStart - (points - 1) * g; start <= lastStart; start += g) {
            long end = Math.min(start + g, nowMillis);
            Quote open = quote(i, start), close = quote(i, end);
            double maxBid = Math.max(open.bid, close.bid), maxAsk = Math.max(open.ask, close.ask);
            double minBid = Math.min(open.bid, close.bid), minAsk = Math.min(open.ask, close.ask);
            for (int k = 1; k < 16; k++) {
                Quote q = quote(i, start + (end - start) * k / 16);
                maxBid = Math.max(maxBid, q.bid);
                maxAsk = Math.max(maxAsk, q.ask);
                minBid = Math.min(minBid, q.bid);
                minAsk = Math.min(minAsk, q.ask);
            }
            out.add(new double[] {start / 1000, open.bid, open.ask, close.bid, close.ask, maxBid, maxAsk, minBid, minAsk});
        }
        return out;
    }

    /** Sum of the noise layers at time t (seconds). */
    private double path(int id, double t) {
        double sum = 0;
        for (int k = 0; k < LAYERS; k++) {
            double scale = 1L << k;
            double x = t / scale;
            long n = (long) Math.floor(x);
            double f = x - n;
            f = f * f * (3 - 2 * f); // smooth step between lattice values
            double a = noise(id, k, n), b = noise(id, k, n + 1);
            sum += Math.sqrt(scale) * (a + (b - a) * f);
        }
        return sum;
    }

    /** A value in [-1, 1) fixed by the seed, the instrument, the layer and the lattice point. */
    private double noise(int id, int layer, long n) {
        long h = seed ^ (id * 0x9E3779B97F4A7C15L) ^ (layer * 0xC2B2AE3D27D4EB4FL) ^ (n * 0x165667B19E3779F9L);
        h = (h ^ (h >>> 33)) * 0xFF51AFD7ED558CCDL;
        h = (h ^ (h >>> 33)) * 0xC4CEB9FE1A85EC53L;
        h ^= h >>> 33;
        return (h >>> 11) * 0x1.0p-52 - 1;
    }

    static double round(double v, int places) {
        double f = Math.pow(10, places);
        return Math.round(v * f) / f;
    }
}
