// The stand-in back end for tests and the README example (not part of the library): the session
// requests (login, logout, ping, time, user data, accounts, instruments, quotes, history, lists).
package standin;

import com.solnofen.notify.protobuf.Notification;
import com.solnofen.xs.protobuf.CrMsg;
import com.solnofen.xs.protobuf.FX;
import com.solnofen.xs.protobuf.FxeRequest;
import com.solnofen.xs.protobuf.FxeResponse;
import com.solnofen.xs.protobuf.FxeResponse.ProtocolResponse;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import standin.StandInServer.Call;
import standin.StandInServer.Fail;
import standin.StandInServer.Reply;

final class SessionHandlers {

    private SessionHandlers() {
    }

    static void register(StandInServer s) {
        s.raw("/fxtrade/cr/LoginRequest", false, SessionHandlers::login);
        s.raw("/fxtrade/cr/LogoutRequest", true, SessionHandlers::logout);
        s.raw("/fxtrade/cr/PingRequest", false, SessionHandlers::ping);
        s.raw("/fxtrade/notification/NotificationRegistration", true, SessionHandlers::registerNotifications);
        s.fxeDuringOtp("OTPRequest", SessionHandlers::otp);
        s.fxe("TimeRequest", (c, r) -> r.setTimeResponse(FxeResponse.TimeResponse.newBuilder().setTime(c.backend.now())));
        s.fxe("UserDataRequest", SessionHandlers::userData);
        s.fxe("AccountRequest", SessionHandlers::account);
        s.fxe("SymbolsRequest", SessionHandlers::symbols);
        s.fxe("GetInstrumentMarginRateRequest", SessionHandlers::marginRates);
        s.fxe("StreamRequest", SessionHandlers::stream);
        s.fxe("HistoryRequest", SessionHandlers::history);
        s.fxe("OpenTradesRequest", (c, r) -> r.setOpenTradesResponse(FxeResponse.OpenTradesResponse.newBuilder()
                .addAllTrades(c.account(FxeRequest.OpenTradesRequest.parseFrom(c.payload).getAccountId()).trades)));
        s.fxe("OpenOrdersRequest", (c, r) -> r.setOpenOrdersResponse(FxeResponse.OpenOrdersResponse.newBuilder()
                .addAllOrders(c.account(FxeRequest.OpenOrdersRequest.parseFrom(c.payload).getAccountId()).orders)));
        s.fxe("RecentTransactionsRequest", SessionHandlers::recentTransactions);
    }

    // ---- connection router (CR) requests

    private static Reply login(Call c) throws Exception {
        CrMsg.LoginRequest req = CrMsg.LoginRequest.parseFrom(c.payload);
        Backend b = c.backend;
        Backend.User u = b.users.get(req.getUsername());
        CrMsg.LoginReply.Builder reply = CrMsg.LoginReply.newBuilder().setServerName("standin");
        Backend.Session reused = req.hasSessionToken() ? b.sessions.get(req.getSessionToken()) : null;
        if (u != null && !req.hasPassword() && reused != null && reused.user == u && !reused.otpPending) {
            // "authentication reuse": a live token of this user without a password
            return new Reply("/fxtrade/cr/LoginReply", reply.setSuccess(true).setSessionToken(reused.token).build());
        }
        if (u == null || !u.password.equals(req.getPassword())) {
            return new Reply("/fxtrade/cr/LoginReply", reply.setSuccess(false).build());
        }
        if (u.otp != null && !req.hasOneTimePassword()) {
            Backend.Session pending = b.newSession(u);
            pending.otpPending = true;
            return new Reply("/fxtrade/cr/LoginReply", reply.setSuccess(false).setNeedOtp(true).setIsMFAConfigured(true)
                    .setIsMFAVerified(true).setSessionToken(pending.token).build());
        }
        if (u.otp != null && !u.otp.equals(req.getOneTimePassword())) {
            return new Reply("/fxtrade/cr/LoginReply", reply.setSuccess(false).build());
        }
        return new Reply("/fxtrade/cr/LoginReply", reply.setSuccess(true).setSessionToken(b.newSession(u).token).build());
    }

    private static Reply logout(Call c) {
        c.backend.sessions.remove(c.session.token);
        return new Reply("/fxtrade/cr/LogoutReply", CrMsg.LogoutReply.newBuilder().setSuccess(true).build());
    }

    private static Reply ping(Call c) throws Exception {
        CrMsg.PingRequest req = CrMsg.PingRequest.parseFrom(c.payload);
        long now = System.currentTimeMillis();
        CrMsg.PingReply.Builder reply = CrMsg.PingReply.newBuilder().setId(req.getId()).setTimeReceived(
                CrMsg.RequestTimestamp.newBuilder().setSecond((int) (now / 1000)).setUsecond((int) (now % 1000) * 1000));
        if (req.hasTimeSent()) {
            reply.setTimeSent(req.getTimeSent());
        }
        return new Reply("/fxtrade/cr/PingReply", reply.build());
    }

    private static Reply registerNotifications(Call c) throws Exception {
        Notification.NotificationRegistration req = Notification.NotificationRegistration.parseFrom(c.payload);
        Notification.NotificationReturnCode rc = Notification.NotificationReturnCode.FAILURE;
        if (c.connection != null) {          // pushes need a socket
            for (Notification.NotificationHeader h : req.getNotificationList()) {
                for (Notification.NotificationKey k : h.getKeyList()) {
                    c.connection.register(h.getNotificationUri(), k.getUintKey());
                }
            }
            rc = Notification.NotificationReturnCode.OK;
        }
        return new Reply("/fxtrade/notification/NotificationRegistrationReply",
                Notification.NotificationRegistrationReply.newBuilder().setReturnCode(rc).build());
    }

    // ---- FXE requests

    private static void otp(Call c, FxeResponse.FXEResponse.Builder r) throws Fail {
        Backend.User u = c.session.user;
        long now = System.currentTimeMillis();
        if (u.otp == null) {
            throw new Fail(ProtocolResponse.FX_MFA_NOT_CONFIGURED);
        }
        if (now - u.lastOtpRequest < 30_000) {
            throw new Fail(ProtocolResponse.FX_SMS_RATE_CAP);
        }
        u.lastOtpRequest = now;
        // a new code replaces the one before (the data file's code holds until the first request)
        u.otp = String.format("%06d", new java.util.Random().nextInt(1_000_000));
        System.out.println("stand-in back end: one-time password for " + u.username + " sent by SMS: " + u.otp);
        r.setOtpResponse(FxeResponse.OTPResponse.newBuilder().setSmsMinInterval(30).setOtpExpiryTime(c.backend.now() + 300));
    }

    private static void userData(Call c, FxeResponse.FXEResponse.Builder r) {
        Backend.User u = c.session.user;
        FxeResponse.UserDataResponse.Builder d = FxeResponse.UserDataResponse.newBuilder()
                .setUserRow(FX.UserRow.newBuilder().setUserId(u.id).setUsername(u.username).setName(u.name).setEmail(u.email)
                        .setAddress(u.address).setTelephone(u.telephone).setDivisionId(u.division).setApiEnable(1)
                        .setType("individual").setEntrydate(u.accounts.isEmpty() ? c.backend.now() : u.accounts.get(0).createdAt))
                .setContactsAddress(FxeResponse.ContactsAddress.newBuilder().setAddress1(u.address).setCity(u.city)
                        .setPostalcode(u.postalCode).setCountry(u.country))
                .setProfileData(u.profile);
        for (Backend.Account a : u.accounts) {
            d.addAccountRow(accountRow(a));
            d.addAccountProfileData(a.profile);
        }
        r.setUserDataResponse(d);
    }

    static FX.AccountRow accountRow(Backend.Account a) {
        return FX.AccountRow.newBuilder().setAccountId(a.id).setUserId(a.owner.id).setAccountName(a.name).setCheckMargin(1)
                .setCreationDate(a.createdAt).setBalance(a.balance).setMarginRate(a.marginRate).setMarginCall(a.marginCallRate)
                .setHomecurr(a.home).setPlTotal(a.realizedPL).setInterestEnabled(0).setStatus(0).build();
    }

    private static void account(Call c, FxeResponse.FXEResponse.Builder r) throws Exception {
        Backend.Account a = c.account(FxeRequest.AccountRequest.parseFrom(c.payload).getAccountId());
        // 18 columns: id|name|balance|n|home|n|margin rate|int|int|int|6 numbers|realized P/L|display id;
        // the columns the client skips are sent as 0
        String data = a.id + "|" + a.name + "|" + a.balance + "|0|" + a.home + "|0|" + a.marginRate + "|0|0|0|0|0|0|0|0|0|"
                + a.realizedPL + "|";
        FxeResponse.AccountResponse.Builder ar = FxeResponse.AccountResponse.newBuilder().setAccountProfileData(data);
        if (a.marginCallSince != 0) {
            ar.setEnteredMarginCallTime(a.marginCallSince).setMarginCallState(FxeResponse.MarginCallStateResponse.newBuilder()
                    .setTopUpAmount(0).setMarginCallStartTime(a.marginCallSince).setTopUpDeadline(a.marginCallSince + 24 * 3600));
        }
        r.setAccountResponse(ar);
    }

    private static void symbols(Call c, FxeResponse.FXEResponse.Builder r) throws Exception {
        FxeRequest.SymbolsRequest req = FxeRequest.SymbolsRequest.parseFrom(c.payload);
        FxeResponse.SymbolsResponse.Builder sr = FxeResponse.SymbolsResponse.newBuilder();
        for (Market.Instrument i : c.backend.market.all()) {
            FxeResponse.SymbolParams.Builder p = FxeResponse.SymbolParams.newBuilder().setId(i.id).setSymbol(i.symbol)
                    .setPrecision(i.precision).setPiploc(i.pip).setMaxTradeUnits(i.maxUnits)
                    .setType(FxeResponse.ComponentType.CURRENCY).setHalted(false)
                    // trailing stop limits in units of the last quoted digit: 5 to 500 pips
                    .setMinTrailingStop(5 * (int) Math.round(i.pip * Math.pow(10, i.precision)))
                    .setMaxTrailingStop(500 * (int) Math.round(i.pip * Math.pow(10, i.precision)));
            for (String home : req.getHomeCurrenciesList()) {
                p.addPerHomeCurrencyInfo(FxeResponse.PerHomeCurrencyInfo.newBuilder().setHomeSymbol(home).setTradeable(true)
                        .setMarginRate(i.marginRate(home)));
            }
            sr.addSymbols(p);
        }
        r.setSymbolsResponse(sr);
    }

    private static void marginRates(Call c, FxeResponse.FXEResponse.Builder r) throws Exception {
        FxeRequest.GetInstrumentMarginRateRequest req = FxeRequest.GetInstrumentMarginRateRequest.parseFrom(c.payload);
        FxeResponse.GetInstrumentMarginRateResponse.Builder mr = FxeResponse.GetInstrumentMarginRateResponse.newBuilder();
        for (String home : req.getHomeCurrenciesList()) {
            FxeResponse.HomeMarginRates.Builder h = FxeResponse.HomeMarginRates.newBuilder().setHomeSymbol(home);
            for (Market.Instrument i : c.backend.market.all()) {
                h.addMarginRates(FxeResponse.SymbolMarginRate.newBuilder().setSymbol(i.symbol).setMarginRate(i.marginRate(home)));
            }
            mr.addHomeMarginRates(h);
        }
        r.setGetInstrumentMarginRateResponse(mr);
    }

    /**
     * Poll feed. The chunk sequence number is the server time in seconds: a request for a second
     * still to come gets empty data; otherwise one chunk "<now>|<len>|" + zlib of the current
     * quotes, lines id|time|bid|ask, with the instrument fields appended when starting from 0.
     */
    private static void stream(Call c, FxeResponse.FXEResponse.Builder r) throws Exception {
        int from = FxeRequest.StreamRequest.parseFrom(c.payload).getSequenceNumber();
        long millis = System.currentTimeMillis();
        int now = (int) (millis / 1000);
        byte[] data = new byte[0];
        if (from <= now) {
            StringBuilder lines = new StringBuilder();
            for (Market.Instrument i : c.backend.market.all()) {
                Market.Quote q = c.backend.market.quote(i, millis);
                lines.append(i.id).append('|').append(now).append('|').append(price(q.bid, i)).append('|').append(price(q.ask, i));
                if (from == 0) {
                    // symbol|base|quote|status|max margin|category|precision|pipettes
                    lines.append('|').append(i.symbol).append('|').append(i.base).append('|').append(i.quote).append("|0|")
                            .append(i.marginRate("*")).append("|0|").append(i.precision).append('|')
                            .append(i.precision + i.pipLocation());
                }
                lines.append('\n');
            }
            byte[] z = StandInServer.zlib(lines.toString().getBytes(StandardCharsets.US_ASCII));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write((now + "|" + z.length + "|").getBytes(StandardCharsets.US_ASCII));
            out.write(z);
            data = out.toByteArray();
        }
        r.setStreamresponse(FxeResponse.StreamResponse.newBuilder().setData(com.google.protobuf.ByteString.copyFrom(data)));
    }

    static String price(double v, Market.Instrument i) {
        return String.format(Locale.ROOT, "%." + i.precision + "f", v);
    }

    private static void history(Call c, FxeResponse.FXEResponse.Builder r) throws Exception {
        FxeRequest.HistoryRequest req = FxeRequest.HistoryRequest.parseFrom(c.payload);
        Market.Instrument i = c.backend.market.find(req.getBase(), req.getQuote());
        if (i == null) {
            throw new Fail(ProtocolResponse.FX_CURR_UNDEFINED);
        }
        int points = Math.min(req.hasPoints() && req.getPoints() > 0 ? req.getPoints() : 500, 500);
        FxeResponse.HistoryResponse.Builder hr = FxeResponse.HistoryResponse.newBuilder();
        for (double[] p : c.backend.market.history(i, req.getGranularity(), points, System.currentTimeMillis())) {
            hr.addPoints(FxeResponse.HistoryPoint.newBuilder().setTimestamp((int) p[0]).setOpenBid(p[1]).setOpenAsk(p[2])
                    .setCloseBid(p[3]).setCloseAsk(p[4]).setMaxBid(p[5]).setMaxAsk(p[6]).setMinBid(p[7]).setMinAsk(p[8]));
        }
        r.setHistoryResponse(hr);
    }

    private static void recentTransactions(Call c, FxeResponse.FXEResponse.Builder r) throws Exception {
        FxeRequest.RecentTransactionsRequest req = FxeRequest.RecentTransactionsRequest.parseFrom(c.payload);
        Backend.Account a = c.account(req.getAccountId());
        FxeResponse.RecentTransactionsResponse.Builder tr = FxeResponse.RecentTransactionsResponse.newBuilder();
        for (FX.TransactionsWithExtensionRow t : a.transactions) {
            if (t.getTransId() > req.getLastTransactionId()) {
                tr.addTransactions(t);
            }
        }
        r.setRecentTransactionsResponse(tr);
    }
}
