// The stand-in back end for tests and the README example (not part of the library): the trading
// requests (market and limit orders, trades, positions, bulk closes, recent boxes) and the checks
// of stop losses, take profits, limit prices and expiries, with the pushes they cause.
package standin;

import com.google.protobuf.Message;
import com.solnofen.xs.protobuf.FX;
import com.solnofen.xs.protobuf.FxeRequest;
import com.solnofen.xs.protobuf.FxeResponse;
import com.solnofen.xs.protobuf.FxeResponse.ProtocolResponse;
import com.solnofen.xs.protobuf.TransactionStream;
import com.solnofen.xs.protobuf.TransactionStream.OrderActionType;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer.Call;
import standin.StandInServer.Fail;

/**
 * Orders fill at the current quote (buy at the ask, sell at the bid). A fill first closes opposite
 * trades of the pair, oldest first, and opens a trade with the units left; the trade's ticket is
 * the number of the order's transaction. Closing realises the P/L, converted from the quote
 * currency into the account's home currency (gains at the bid, losses at the ask, crosses through
 * USD), into the balance. Every change is written to the account's transaction log (numbers rising
 * across the server) and pushed: OpenTrade/OpenOrder/TransactionNotification keyed by account id,
 * then, when the balance changed, one SyncNotify keyed by user id. Wire units are unsigned; the
 * direction is in the type (BuyMarket/SellMarket trades, BuyEntry/SellEntry orders).
 * <p>
 * A limit order is a limit: a buy fills once the ask is at or below its price, a sell once the bid
 * is at or above it. Its expiry is a time in seconds. Stop losses and take profits must lie on the
 * right side of the price the trade would close at now (bid for a long, ask for a short); a trade
 * is closed when that price reaches one. These checks run before each trading request of the
 * account and, for all accounts, four times a second.
 */
final class TradingHandlers {

    static final String NOTIFY = "/fxtrade/notification/account/";

    private TradingHandlers() {
    }

    static void register(StandInServer s) {
        s.fxe("MarketOrderRequest", (c, r) -> marketOrder(s, c, r));
        s.fxe("ChangeTradeRequest", (c, r) -> changeTrade(s, c, r));
        s.fxe("CloseTradeRequest", (c, r) -> closeTrade(s, c, r));
        s.fxe("ClosePositionRequest", (c, r) -> closePosition(s, c, r));
        s.fxe("BulkCloseRequest", (c, r) -> bulkClose(s, c, r));
        s.fxe("EntryOrderRequest", (c, r) -> entryOrder(s, c, r));
        s.fxe("ChangeOrderRequest", (c, r) -> changeOrder(s, c, r));
        s.fxe("CloseOrderRequest", (c, r) -> closeOrder(s, c, r));
        s.fxe("RecentBoxesRequest", TradingHandlers::recentBoxes);
        s.periodic(() -> checkAll(s));
    }

    /**
     * Closes a trade (all its units) at this price as a transaction of this type, with its pushes;
     * for other areas (trailing stops). Call it holding the lock of s.backend, as handlers do.
     */
    static FX.TransactionsWithExtensionRow closeTrade(StandInServer s, Backend.Account a, FX.OpenTradesWithExtensionRow t,
            double price, String type) {
        Book book = new Book(s, a);
        FX.TransactionsWithExtensionRow txn = book.close(t, t.getUnits(), price, type);
        book.flush();
        return txn;
    }

    // ---- the changes of one request (or one check) on one account

    /** Applies changes to an account, collects its pushes and sends them with a SyncNotify in flush. */
    static final class Book {
        final StandInServer server;
        final Backend b;
        final Backend.Account a;
        final long millis = System.currentTimeMillis();
        private final List<Runnable> pushes = new ArrayList<>();
        private boolean balanceChanged;
        final List<FX.TransactionsWithExtensionRow> txns = new ArrayList<>();
        final List<FX.OpenTradesWithExtensionRow> inserts = new ArrayList<>(), updates = new ArrayList<>(),
                deletes = new ArrayList<>();

        Book(StandInServer server, Backend.Account a) {
            this.server = server;
            this.b = server.backend;
            this.a = a;
        }

        Market.Instrument instrument(String symbol) {
            return b.market.bySymbol.get(symbol);
        }

        Market.Quote quote(Market.Instrument i) {
            return b.market.quote(i, millis);
        }

        /** An amount in this currency in home currency: gains at the bid, losses at the ask. */
        double toHome(double amount, String currency) {
            return amount * b.market.rate(currency, a.home, amount < 0 ? 1 : -1, millis);
        }

        double marginRate(Market.Instrument i) {
            return Math.max(a.marginRate, i.marginRate(a.home));
        }

        /** The price a trade would close at now: the bid for a long, the ask for a short. */
        double closePrice(FX.OpenTradesWithExtensionRow t) {
            Market.Quote q = quote(instrument(t.getCurrencyPair()));
            return isLong(t) ? q.bid : q.ask;
        }

        double unrealizedPL() {
            double sum = 0;
            for (FX.OpenTradesWithExtensionRow t : a.trades) {
                sum += toHome((closePrice(t) - t.getPrice()) * signed(t), instrument(t.getCurrencyPair()).quote);
            }
            return sum;
        }

        /** Margin of units of i in home currency: base valued at the ask for a long, the bid for a short. */
        double margin(Market.Instrument i, long units, boolean buy) {
            return units * b.market.rate(i.base, a.home, buy ? 1 : -1, millis) * marginRate(i);
        }

        double marginAvailable() {
            double used = 0;
            for (FX.OpenTradesWithExtensionRow t : a.trades) {
                used += margin(instrument(t.getCurrencyPair()), t.getUnits(), isLong(t));
            }
            return a.balance + unrealizedPL() - used;
        }

        /** A transaction of this account on i, filled in by the caller, numbered and logged in record. */
        FX.TransactionsWithExtensionRow.Builder txn(String type, Market.Instrument i, int units, double price) {
            return FX.TransactionsWithExtensionRow.newBuilder().setAccountId(a.id).setType(type).setCurrencyPair(i.symbol)
                    .setBase(i.base).setQuote(i.quote).setUnits(units).setTime((int) (millis / 1000)).setPrice(price)
                    .setQuoteHome(b.market.rate(i.quote, a.home, 0, millis))
                    .setBaseHome(b.market.rate(i.base, a.home, 0, millis)).setInterest(0).setCompletionCode("0");
        }

        FX.TransactionsWithExtensionRow record(FX.TransactionsWithExtensionRow.Builder t) {
            FX.TransactionsWithExtensionRow row = t.setTransId(b.nextTransactionId++).setBalance(a.balance).build();
            a.transactions.add(row);
            txns.add(row);
            push("TransactionNotification", TransactionStream.TransactionNotification.newBuilder().setTransaction(row)
                    .setCommitSize(1).build());
            return row;
        }

        void pushTrade(OrderActionType action, FX.OpenTradesWithExtensionRow t) {
            push("OpenTradeNotification", TransactionStream.OpenTradeNotification.newBuilder().setAction(action).setTrade(t)
                    .setTimestamp(stamp()).build());
        }

        void pushOrder(OrderActionType action, FX.OpenOrdersWithExtensionRow o) {
            push("OpenOrderNotification", TransactionStream.OpenOrderNotification.newBuilder().setAction(action).setOrder(o)
                    .setTimestamp(stamp()).build());
        }

        private TransactionStream.StreamTimestamp stamp() {
            return TransactionStream.StreamTimestamp.newBuilder().setSecond((int) (millis / 1000))
                    .setUsecond((int) (millis % 1000) * 1000).build();
        }

        private void push(String name, Message m) {
            pushes.add(() -> server.push(NOTIFY + name, a.id, m));
        }

        /**
         * Sends the collected pushes, then a SyncNotify if the balance changed (the client then
         * reloads the account figures); raises the sync number once if anything changed.
         */
        void flush() {
            if (pushes.isEmpty()) {
                return;
            }
            b.syncNo++;
            for (Runnable p : pushes) {
                p.run();
            }
            pushes.clear();
            if (balanceChanged) {
                // the client ignores the payload of a SyncNotify: send an empty one
                server.push(NOTIFY + "SyncNotify", a.owner.id, FxeResponse.ChangeProfileResponse.getDefaultInstance());
                balanceChanged = false;
            }
        }

        /** Closes units of trade t at price: realises the P/L into the balance, logs, then removes or reduces t. */
        FX.TransactionsWithExtensionRow close(FX.OpenTradesWithExtensionRow t, int units, double price, String type) {
            Market.Instrument i = instrument(t.getCurrencyPair());
            double pl = Market.round(toHome((price - t.getPrice()) * (isLong(t) ? units : -units), i.quote), 2);
            a.balance = Market.round(a.balance + pl, 2);
            a.realizedPL = Market.round(a.realizedPL + pl, 2);
            balanceChanged = true;
            FX.TransactionsWithExtensionRow row = record(txn(type, i, units, price).setPl(pl)
                    .setTransactionLink(t.getTicketNumber()).setStopLoss(t.getStopLoss()).setLimitOrder(t.getLimitOrder()));
            int at = a.trades.indexOf(t);
            if (units == t.getUnits()) {
                a.trades.remove(at);
                deletes.add(t);
                pushTrade(OrderActionType.CLOSE_ORDER_ACTION, t);
            } else {
                FX.OpenTradesWithExtensionRow reduced = FX.OpenTradesWithExtensionRow.newBuilder(t).setUnits(t.getUnits() - units)
                        .setMarginUsed(margin(i, t.getUnits() - units, isLong(t))).build();
                a.trades.set(at, reduced);
                updates.add(reduced);
                pushTrade(OrderActionType.CHANGE_ORDER_ACTION, reduced);
            }
            return row;
        }

        /** Opposite units open on i against an order of this direction, oldest trade first. */
        long opposite(Market.Instrument i, boolean buy) {
            long sum = 0;
            for (FX.OpenTradesWithExtensionRow t : a.trades) {
                if (t.getCurrencyPair().equals(i.symbol) && isLong(t) != buy) {
                    sum += t.getUnits();
                }
            }
            return sum;
        }

        /**
         * Fills units of i at price: closes opposite trades oldest first, then logs the order's
         * transaction (type, all units; always the last one) and opens a trade with the units left.
         */
        FX.TransactionsWithExtensionRow fill(Market.Instrument i, boolean buy, int units, double price, String type,
                double sl, double tp, int trailing, int orderLink) {
            int left = units;
            for (FX.OpenTradesWithExtensionRow t : new ArrayList<>(a.trades)) {
                if (left > 0 && t.getCurrencyPair().equals(i.symbol) && isLong(t) != buy) {
                    int n = Math.min(left, t.getUnits());
                    close(t, n, price, "CloseTrade");
                    left -= n;
                }
            }
            FX.TransactionsWithExtensionRow.Builder order = txn(type, i, units, price).setPl(0);
            if (left > 0) {
                order.setStopLoss(sl).setLimitOrder(tp).setTrailingStop(trailing);
            }
            if (orderLink != 0) {
                order.setOrderLink(orderLink);
            }
            FX.TransactionsWithExtensionRow row = record(order);
            if (left > 0) {
                FX.OpenTradesWithExtensionRow t = FX.OpenTradesWithExtensionRow.newBuilder().setTicketNumber(row.getTransId())
                        .setAccountId(a.id).setUnits(left).setType(buy ? "BuyMarket" : "SellMarket").setCurrencyPair(i.symbol)
                        .setTime(row.getTime()).setPrice(price).setMarginUsed(margin(i, left, buy)).setStopLoss(sl)
                        .setLimitOrder(tp).setTransactionLink(0).setTrailingStop(trailing).setFlaggedForClose(0).build();
                a.trades.add(t);
                inserts.add(t);
                pushTrade(OrderActionType.OPEN_ORDER_ACTION, t);
            }
            return row;
        }

        /** Closes an order (cancelled, expired or refused at its fill) with a CloseOrder transaction. */
        FX.TransactionsWithExtensionRow cancel(FX.OpenOrdersWithExtensionRow o, ProtocolResponse why) {
            FX.TransactionsWithExtensionRow row = record(txn("CloseOrder", instrument(o.getCurrencyPair()), o.getUnits(),
                    o.getPrice()).setTransactionLink(o.getOrderNumber()).setCompletionCode(why == null ? "0"
                            : String.valueOf(why.getNumber())));
            a.orders.remove(o);
            pushOrder(OrderActionType.CLOSE_ORDER_ACTION, o);
            return row;
        }

        /** Expires and fills orders, then closes trades whose stop loss or take profit the market reached. */
        void check() {
            int now = (int) (millis / 1000);
            for (FX.OpenOrdersWithExtensionRow o : new ArrayList<>(a.orders)) {
                Market.Instrument i = instrument(o.getCurrencyPair());
                Market.Quote q = quote(i);
                boolean buy = o.getType().startsWith("B");
                if (o.getDuration() <= now) {
                    cancel(o, null);
                } else if (buy ? q.ask <= o.getPrice() : q.bid >= o.getPrice()) {
                    double price = buy ? q.ask : q.bid;
                    long open = Math.max(0, o.getUnits() - opposite(i, buy));
                    if (margin(i, open, buy) > marginAvailable()) {
                        cancel(o, ProtocolResponse.FX_TRADE_INSUFFICIENT_FUNDS);
                    } else {
                        a.orders.remove(o);
                        pushOrder(OrderActionType.CLOSE_ORDER_ACTION, o);
                        fill(i, buy, o.getUnits(), price, buy ? "BuyMarket" : "SellMarket", o.getStopLoss(), o.getLimitOrder(),
                                o.getTrailingStop(), o.getOrderNumber());
                    }
                }
            }
            for (FX.OpenTradesWithExtensionRow t : new ArrayList<>(a.trades)) {
                double p = closePrice(t);
                boolean lng = isLong(t);
                if (t.getStopLoss() > 0 && (lng ? p <= t.getStopLoss() : p >= t.getStopLoss())) {
                    close(t, t.getUnits(), p, "StopLoss");
                } else if (t.getLimitOrder() > 0 && (lng ? p >= t.getLimitOrder() : p <= t.getLimitOrder())) {
                    close(t, t.getUnits(), p, "TakeProfit");
                }
            }
        }

        /** Refuses a stop loss or take profit on the wrong side of ref (the price a trade of this direction closes at). */
        void checkStops(Market.Instrument i, boolean buy, double ref, double sl, double tp) throws Fail {
            checkPrecision(i, sl, tp);
            if (sl > 0 && (buy ? sl >= ref : sl <= ref)) {
                throw new Fail(ProtocolResponse.FX_SL_ABOVELIMIT);
            }
            if (tp > 0 && (buy ? tp <= ref : tp >= ref)) {
                throw new Fail(ProtocolResponse.FX_TP_BELOWLIMIT);
            }
        }
    }

    static boolean isLong(FX.OpenTradesWithExtensionRow t) {
        return t.getType().startsWith("B");
    }

    static int signed(FX.OpenTradesWithExtensionRow t) {
        return isLong(t) ? t.getUnits() : -t.getUnits();
    }

    private static boolean isBuy(FxeRequest.Order o) {
        return o.getType().name().startsWith("Buy");
    }

    private static Market.Instrument instrument(Book book, FxeRequest.Instrument p) throws Fail {
        Market.Instrument i = book.b.market.find(p.getBase(), p.getQuote());
        if (i == null) {
            throw new Fail(ProtocolResponse.FX_CURR_UNDEFINED);
        }
        return i;
    }

    private static void checkUnits(Market.Instrument i, int units) throws Fail {
        if (units <= 0 || units > i.maxUnits) {
            throw new Fail(ProtocolResponse.FX_INVALID_UNITS);
        }
    }

    /** Refuses a price with more decimal places than the instrument quotes. */
    private static void checkPrecision(Market.Instrument i, double... prices) throws Fail {
        for (double p : prices) {
            if (Math.abs(p - Market.round(p, i.precision)) > 1e-9) {
                throw new Fail(ProtocolResponse.FX_INVALID_PRECISION_REPLY);
            }
        }
    }

    private static void checkMargin(Book book, Market.Instrument i, boolean buy, int units) throws Fail {
        long open = Math.max(0, units - book.opposite(i, buy));
        if (open > 0 && book.margin(i, open, buy) > book.marginAvailable()) {
            throw new Fail(ProtocolResponse.FX_TRADE_INSUFFICIENT_FUNDS);
        }
    }

    /** A book for the request on this account, after the pending checks were applied (and pushed) on their own. */
    private static Book book(StandInServer s, Call c, int accountId) throws Fail {
        Backend.Account a = c.account(accountId);
        Book checks = new Book(s, a);
        checks.check();
        checks.flush();
        return new Book(s, a);
    }

    // ---- trades

    private static void marketOrder(StandInServer s, Call c, FxeResponse.FXEResponse.Builder r) throws Exception {
        FxeRequest.MarketOrderRequest req = FxeRequest.MarketOrderRequest.parseFrom(c.payload);
        Book book = book(s, c, req.getAccountId());
        try {
            FxeRequest.Order o = req.getOrder();
            Market.Instrument i = instrument(book, o.getInstrument());
            boolean buy = isBuy(o);
            checkUnits(i, o.getUnits());
            Market.Quote q = book.quote(i);
            double price = buy ? q.ask : q.bid;
            if (o.hasHighPrice() && o.getHighPrice() > 0 && price > o.getHighPrice()) {
                throw limits(ProtocolResponse.FX_TRADE_ABOVELIMIT, o, price);
            }
            if (o.hasLowPrice() && price < o.getLowPrice()) {
                throw limits(ProtocolResponse.FX_TRADE_BELOWLIMIT, o, price);
            }
            book.checkStops(i, buy, buy ? q.bid : q.ask, o.getStopLossPrice(), o.getTakeProfitPrice());
            checkMargin(book, i, buy, o.getUnits());
            book.fill(i, buy, o.getUnits(), price, buy ? "BuyMarket" : "SellMarket", o.getStopLossPrice(),
                    o.getTakeProfitPrice(), o.getTrailingStop(), 0);
            r.setMarketOrderResponse(FxeResponse.MarketOrderResponse.newBuilder().addAllTransactions(book.txns)
                    .addAllInserts(book.inserts).addAllUpdates(book.updates).addAllDeletes(book.deletes)
                    .setPriceData(priceData(book, i)));
        } finally {
            book.flush();
        }
    }

    private static Fail limits(ProtocolResponse code, FxeRequest.Order o, double price) {
        return new Fail(code, b -> b.setErrorDetails(FxeResponse.ErrorDetails.newBuilder().setCurrentPrice(price)
                .setRequestedPrice(o.getPrice()).setMinLimit(o.getLowPrice()).setMaxLimit(o.getHighPrice())));
    }

    private static FxeResponse.PriceData priceData(Book book, Market.Instrument i) {
        Market.Quote q = book.quote(i);
        FxeResponse.TickTimestamp ts = FxeResponse.TickTimestamp.newBuilder().setSecond((int) (book.millis / 1000))
                .setUsecond((int) (book.millis % 1000) * 1000).build();
        return FxeResponse.PriceData.newBuilder().setBaseQuote(FxeResponse.Tick.newBuilder().setBid(q.bid).setAsk(q.ask)
                .setTimestamp(ts)).build();
    }

    private static FX.OpenTradesWithExtensionRow trade(Book book, int ticket) throws Fail {
        for (FX.OpenTradesWithExtensionRow t : book.a.trades) {
            if (t.getTicketNumber() == ticket) {
                return t;
            }
        }
        throw new Fail(ProtocolResponse.FX_INVALIDTICKETNO);
    }

    private static void changeTrade(StandInServer s, Call c, FxeResponse.FXEResponse.Builder r) throws Exception {
        FxeRequest.ChangeTradeRequest req = FxeRequest.ChangeTradeRequest.parseFrom(c.payload);
        Book book = book(s, c, req.getAccountId());
        try {
            FX.OpenTradesWithExtensionRow t = trade(book, req.getTransactionNumber());
            Market.Instrument i = book.instrument(t.getCurrencyPair());
            book.checkStops(i, isLong(t), book.closePrice(t), req.getStopLossPrice(), req.getTakeProfitPrice());
            FX.OpenTradesWithExtensionRow.Builder changed = FX.OpenTradesWithExtensionRow.newBuilder(t)
                    .setStopLoss(req.getStopLossPrice()).setLimitOrder(req.getTakeProfitPrice());
            if (req.hasTrailingStop() && req.getTrailingStop() >= 0) {       // -1: trailing stop unchanged
                changed.setTrailingStop(req.getTrailingStop());
            }
            FX.OpenTradesWithExtensionRow updated = changed.build();
            book.a.trades.set(book.a.trades.indexOf(t), updated);
            FX.TransactionsWithExtensionRow txn = book.record(book.txn("ChangeTrade", i, t.getUnits(), t.getPrice())
                    .setTransactionLink(t.getTicketNumber()).setStopLoss(updated.getStopLoss())
                    .setLimitOrder(updated.getLimitOrder()).setTrailingStop(updated.getTrailingStop()));
            book.pushTrade(OrderActionType.CHANGE_ORDER_ACTION, updated);
            r.setChangeTradeResponse(FxeResponse.ChangeTradeResponse.newBuilder().setTransaction(txn).setUpdated(updated));
        } finally {
            book.flush();
        }
    }

    private static void closeTrade(StandInServer s, Call c, FxeResponse.FXEResponse.Builder r) throws Exception {
        FxeRequest.CloseTradeRequest req = FxeRequest.CloseTradeRequest.parseFrom(c.payload);
        Book book = book(s, c, req.getAccountId());
        try {
            FX.OpenTradesWithExtensionRow t = trade(book, req.getTransactionNumber());
            FX.TransactionsWithExtensionRow txn = book.close(t, t.getUnits(), book.closePrice(t), "CloseTrade");
            r.setCloseTradeResponse(FxeResponse.CloseTradeResponse.newBuilder().setTransaction(txn).setDeleted(t)
                    .setPriceData(priceData(book, book.instrument(t.getCurrencyPair()))));
        } finally {
            book.flush();
        }
    }

    private static void closePosition(StandInServer s, Call c, FxeResponse.FXEResponse.Builder r) throws Exception {
        FxeRequest.ClosePositionRequest req = FxeRequest.ClosePositionRequest.parseFrom(c.payload);
        Book book = book(s, c, req.getAccountId());
        try {
            Market.Instrument i = instrument(book, req.getPosition());
            for (FX.OpenTradesWithExtensionRow t : new ArrayList<>(book.a.trades)) {
                if (t.getCurrencyPair().equals(i.symbol)) {
                    book.close(t, t.getUnits(), book.closePrice(t), "ClosePosition");
                }
            }
            if (book.deletes.isEmpty()) {
                throw new Fail(ProtocolResponse.FX_INVALIDTICKETNO);  // no position in this pair
            }
            r.setClosePositionResponse(FxeResponse.ClosePositionResponse.newBuilder().addAllTransactions(book.txns)
                    .addAllDeletes(book.deletes).setPriceData(priceData(book, i)));
        } finally {
            book.flush();
        }
    }

    private static void bulkClose(StandInServer s, Call c, FxeResponse.FXEResponse.Builder r) throws Exception {
        FxeRequest.BulkCloseRequest req = FxeRequest.BulkCloseRequest.parseFrom(c.payload);
        Book book = book(s, c, req.getAccountId());
        try {
            FxeResponse.BulkCloseResponse.Builder bc = FxeResponse.BulkCloseResponse.newBuilder();
            if (req.getType() == FxeRequest.BulkCloseType.CloseAllTrades) {
                for (FX.OpenTradesWithExtensionRow t : new ArrayList<>(book.a.trades)) {
                    book.close(t, t.getUnits(), book.closePrice(t), "CloseTrade");
                }
                bc.addAllClosedTrades(book.deletes);
            } else {
                boolean onePair = req.getType() == FxeRequest.BulkCloseType.CloseAllPairOrders;
                for (FX.OpenOrdersWithExtensionRow o : new ArrayList<>(book.a.orders)) {
                    if (!onePair || o.getCurrencyPair().equals(req.getPairName())) {
                        book.cancel(o, null);
                        bc.addClosedOrders(o);
                    }
                }
            }
            r.setBulkCloseResponse(bc.addAllTransactions(book.txns));
        } finally {
            book.flush();
        }
    }

    // ---- limit orders

    private static FX.OpenOrdersWithExtensionRow order(Book book, int number) throws Fail {
        for (FX.OpenOrdersWithExtensionRow o : book.a.orders) {
            if (o.getOrderNumber() == number) {
                return o;
            }
        }
        throw new Fail(ProtocolResponse.FX_INVALIDORDERNO);
    }

    /** Checks a new or changed limit order; returns its instrument. */
    private static Market.Instrument checkOrder(Book book, FxeRequest.Order o) throws Fail {
        Market.Instrument i = instrument(book, o.getInstrument());
        boolean buy = isBuy(o);
        checkUnits(i, o.getUnits());
        if (o.getPrice() <= 0) {
            throw new Fail(ProtocolResponse.FX_INVALID_RATE);
        }
        checkPrecision(i, o.getPrice());
        if (o.getExpiry() <= book.millis / 1000) {
            throw new Fail(ProtocolResponse.FX_INVALID_DURATION);
        }
        book.checkStops(i, buy, o.getPrice(), o.getStopLossPrice(), o.getTakeProfitPrice());
        checkMargin(book, i, buy, o.getUnits());
        return i;
    }

    private static FX.OpenOrdersWithExtensionRow.Builder orderRow(Book book, Market.Instrument i, FxeRequest.Order o) {
        return FX.OpenOrdersWithExtensionRow.newBuilder().setAccountId(book.a.id).setType(isBuy(o) ? "BuyEntry" : "SellEntry")
                .setCurrencyPair(i.symbol).setUnits(o.getUnits()).setTime((int) (book.millis / 1000)).setPrice(o.getPrice())
                .setTransactionLink(0).setStopLoss(o.getStopLossPrice()).setLimitOrder(o.getTakeProfitPrice())
                .setDuration(o.getExpiry()).setHighOrderLimit(o.getHighPrice()).setLowOrderLimit(o.getLowPrice())
                .setTrailingStop(o.getTrailingStop()).setFlaggedForClose(0);
    }

    private static FX.TransactionsWithExtensionRow.Builder orderTxn(Book book, String type, Market.Instrument i,
            FX.OpenOrdersWithExtensionRow o) {
        return book.txn(type, i, o.getUnits(), o.getPrice()).setStopLoss(o.getStopLoss()).setLimitOrder(o.getLimitOrder())
                .setDuration(o.getDuration()).setHighOrderLimit(o.getHighOrderLimit()).setLowOrderLimit(o.getLowOrderLimit())
                .setTrailingStop(o.getTrailingStop());
    }

    private static void entryOrder(StandInServer s, Call c, FxeResponse.FXEResponse.Builder r) throws Exception {
        FxeRequest.EntryOrderRequest req = FxeRequest.EntryOrderRequest.parseFrom(c.payload);
        Book book = book(s, c, req.getAccountId());
        try {
            Market.Instrument i = checkOrder(book, req.getOrder());
            FX.OpenOrdersWithExtensionRow o = orderRow(book, i, req.getOrder()).build();
            FX.TransactionsWithExtensionRow txn = book.record(orderTxn(book, o.getType(), i, o));
            FX.OpenOrdersWithExtensionRow inserted = FX.OpenOrdersWithExtensionRow.newBuilder(o).setOrderNumber(txn.getTransId())
                    .build();
            book.a.orders.add(inserted);
            book.pushOrder(OrderActionType.OPEN_ORDER_ACTION, inserted);
            r.setEntryOrderResponse(FxeResponse.EntryOrderResponse.newBuilder().setTransaction(txn).setInserted(inserted));
        } finally {
            book.flush();
        }
    }

    private static void changeOrder(StandInServer s, Call c, FxeResponse.FXEResponse.Builder r) throws Exception {
        FxeRequest.ChangeOrderRequest req = FxeRequest.ChangeOrderRequest.parseFrom(c.payload);
        Book book = book(s, c, req.getAccountId());
        try {
            FX.OpenOrdersWithExtensionRow old = order(book, req.getTransactionNumber());
            Market.Instrument i = checkOrder(book, req.getOrder());
            FX.OpenOrdersWithExtensionRow updated = orderRow(book, i, req.getOrder()).setOrderNumber(old.getOrderNumber())
                    .setTime(old.getTime()).build();
            book.a.orders.set(book.a.orders.indexOf(old), updated);
            FX.TransactionsWithExtensionRow txn = book.record(orderTxn(book, "ChangeOrder", i, updated)
                    .setTransactionLink(old.getOrderNumber()));
            book.pushOrder(OrderActionType.CHANGE_ORDER_ACTION, updated);
            r.setChangeOrderResponse(FxeResponse.ChangeOrderResponse.newBuilder().setTransaction(txn).setUpdated(updated));
        } finally {
            book.flush();
        }
    }

    private static void closeOrder(StandInServer s, Call c, FxeResponse.FXEResponse.Builder r) throws Exception {
        FxeRequest.CloseOrderRequest req = FxeRequest.CloseOrderRequest.parseFrom(c.payload);
        Book book = book(s, c, req.getAccountId());
        try {
            FX.OpenOrdersWithExtensionRow o = order(book, req.getTransactionNumber());
            r.setCloseOrderResponse(FxeResponse.CloseOrderResponse.newBuilder().setTransaction(book.cancel(o, null)).setDeleted(o));
        } finally {
            book.flush();
        }
    }

    // ---- recent boxes

    /** One line per transaction after last_t_id: number|type|pair|units|price|time|P/L|balance. */
    private static void recentBoxes(Call c, FxeResponse.FXEResponse.Builder r) throws Exception {
        FxeRequest.RecentBoxesRequest req = FxeRequest.RecentBoxesRequest.parseFrom(c.payload);
        FxeResponse.RecentBoxesResponse.Builder rb = FxeResponse.RecentBoxesResponse.newBuilder();
        for (FX.TransactionsWithExtensionRow t : c.account(req.getAccountId()).transactions) {
            if (t.getTransId() > req.getLastTId()) {
                rb.addBoxes(t.getTransId() + "|" + t.getType() + "|" + t.getCurrencyPair() + "|" + t.getUnits() + "|"
                        + t.getPrice() + "|" + t.getTime() + "|" + t.getPl() + "|" + t.getBalance());
            }
        }
        r.setRecentBoxesResponse(rb);
    }

    // ---- the checks between requests

    private static void checkAll(StandInServer s) {
        for (Backend.Account a : s.backend.accounts.values()) {
            try {
                Book book = new Book(s, a);
                book.check();
                book.flush();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
