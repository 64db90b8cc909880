// The stand-in back end for tests and the README example (not part of the library): the user and
// account services (profiles, password change, funds transfer, trailing amounts).
package standin;

import com.solnofen.xs.protobuf.FX;
import com.solnofen.xs.protobuf.Fms;
import com.solnofen.xs.protobuf.FxeRequest;
import com.solnofen.xs.protobuf.FxeResponse;
import com.solnofen.xs.protobuf.FxeResponse.ProfileManagementError;
import com.solnofen.xs.protobuf.FxeResponse.ProtocolResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.StandInServer.Call;
import standin.StandInServer.Fail;
import standin.StandInServer.Reply;

/**
 * Profiles: each user has named profiles (at most {@link #MAX_PROFILES}, each at most
 * {@link #MAX_PROFILE_LENGTH} characters) and each account may name one of them as its default;
 * the user's and the accounts' own profile strings live in {@link Backend} and come back in the
 * next login's user data. The default profile list is the distinct default names of the user's
 * accounts. Funds transfers move money between two accounts of the same user at the current
 * quote of the pair linking their home currencies.
 * <p>
 * Trailing stops: a trade's trailing_stop is a distance in tenths of a pip. The stop starts that
 * far from the price the trade closes at (the bid for a long, the ask for a short) when first
 * seen, follows that price when it moves in the trade's favour, and closes the trade (a
 * "TrailingStop" transaction, through TradingHandlers) once the price reaches it. This is checked
 * four times a second and before each GetTrailingAmountRequest, which reports the current stop
 * values of the account's trades on the requested pairs.
 */
final class AccountHandlers {

    static final int MAX_PROFILES = 10;
    static final int MAX_PROFILE_LENGTH = 8000;

    /** user id -> profile name -> profile. */
    private final Map<Integer, Map<String, String>> profiles = new HashMap<>();
    /** account id -> name of its default profile. */
    private final Map<Integer, String> defaults = new HashMap<>();
    /** ticket number -> its trailing stop. */
    private final Map<Integer, Trail> trails = new HashMap<>();

    /** A trade's trailing stop: the distance it was set with, its value and when that was reached. */
    private static final class Trail {
        int ticks;
        double value;
        int time;
    }

    private AccountHandlers() {
    }

    static void register(StandInServer s) {
        AccountHandlers h = new AccountHandlers();
        s.fxe("ChangeProfileRequest", h::changeProfile);
        s.fxe("GetProfileListRequest", h::profileList);
        s.fxe("GetProfileByNameRequest", h::profileByName);
        s.fxe("GetDefaultProfileRequest", h::defaultProfile);
        s.fxe("GetDefaultProfileListRequest", h::defaultProfileList);
        s.fxe("SetDefaultProfileRequest", h::setDefaultProfile);
        s.fxe("UpdateProfileRequest", h::updateProfile);
        s.fxe("ChangePasswordRequest", AccountHandlers::changePassword);
        s.raw("/fxtrade/funds/TransferFundsRequest", true, AccountHandlers::transferFunds);
        s.fxe("GetTrailingAmountRequest", (c, r) -> h.trailingAmounts(s, c, r));
        s.periodic(() -> h.trailAll(s));
    }

    // ---- profiles

    private static Fail profileError(ProfileManagementError e) {
        return new Fail(ProtocolResponse.FX_PROFILE_MANGEMENT_ERROR,
                b -> b.setProfileManagementResponse(FxeResponse.ProfileManagementResponse.newBuilder().setErrorCode(e)));
    }

    /** The caller's named profiles; user ids other than the caller's are an access violation. */
    private Map<String, String> profilesOf(Call c, int userId) throws Fail {
        if (userId != c.session.user.id) {
            throw profileError(ProfileManagementError.PM_ACCESS_VIOLATION);
        }
        return profiles.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    /** The caller's account with this id; another's is an access violation. */
    private static Backend.Account accountOf(Call c, int accountId) throws Fail {
        Backend.Account a = c.backend.accounts.get(accountId);
        if (a == null || a.owner != c.session.user) {
            throw profileError(ProfileManagementError.PM_ACCESS_VIOLATION);
        }
        return a;
    }

    private void changeProfile(Call c, FxeResponse.FXEResponse.Builder r) throws Exception {
        FxeRequest.ChangeProfileRequest req = FxeRequest.ChangeProfileRequest.parseFrom(c.payload);
        if (req.getProfile().length() > MAX_PROFILE_LENGTH) {
            throw profileError(ProfileManagementError.PM_PROFILE_STRING_TOO_LONG);
        }
        if (req.getProfileType() == FxeRequest.ProfileType.ACCOUNT) {
            accountOf(c, req.getId()).profile = req.getProfile();
        } else if (req.getId() == c.session.user.id) {
            c.session.user.profile = req.getProfile();
        } else {
            throw profileError(ProfileManagementError.PM_ACCESS_VIOLATION);
        }
        r.setChangeProfileResponse(FxeResponse.ChangeProfileResponse.newBuilder());
    }

    private void profileList(Call c, FxeResponse.FXEResponse.Builder r) throws Exception {
        FxeRequest.GetProfileListRequest req = FxeRequest.GetProfileListRequest.parseFrom(c.payload);
        r.setProfileManagementResponse(FxeResponse.ProfileManagementResponse.newBuilder().setGetProfileListResponse(
                FxeResponse.GetProfileListResponse.newBuilder().addAllProfiles(profilesOf(c, req.getUserId()).keySet())));
    }

    private void profileByName(Call c, FxeResponse.FXEResponse.Builder r) throws Exception {
        FxeRequest.GetProfileByNameRequest req = FxeRequest.GetProfileByNameRequest.parseFrom(c.payload);
        String profile = profilesOf(c, req.getUserId()).get(req.getProfileName());
        if (profile == null) {
            throw profileError(ProfileManagementError.PM_PROFILE_DOES_NOT_EXIST);
        }
        r.setProfileManagementResponse(FxeResponse.ProfileManagementResponse.newBuilder().setGetProfileByNameResponse(
                FxeResponse.GetProfileByNameResponse.newBuilder().setProfile(profile)));
    }

    /** The account's default profile and its name; both empty when it has none. */
    private void defaultProfile(Call c, FxeResponse.FXEResponse.Builder r) throws Exception {
        FxeRequest.GetDefaultProfileRequest req = FxeRequest.GetDefaultProfileRequest.parseFrom(c.payload);
        Map<String, String> mine = profilesOf(c, req.getUserId());
        String name = defaults.getOrDefault(accountOf(c, req.getAccountId()).id, "");
        r.setProfileManagementResponse(FxeResponse.ProfileManagementResponse.newBuilder().setGetDefaultProfileResponse(
                FxeResponse.GetDefaultProfileResponse.newBuilder().setProfileName(name).setProfile(mine.getOrDefault(name, ""))));
    }

    private void defaultProfileList(Call c, FxeResponse.FXEResponse.Builder r) throws Exception {
        FxeRequest.GetDefaultProfileListRequest req = FxeRequest.GetDefaultProfileListRequest.parseFrom(c.payload);
        profilesOf(c, req.getUserId());
        List<String> names = new ArrayList<>();
        for (Backend.Account a : c.session.user.accounts) {
            String name = defaults.get(a.id);
            if (name != null && !names.contains(name)) {
                names.add(name);
            }
        }
        r.setProfileManagementResponse(FxeResponse.ProfileManagementResponse.newBuilder().setGetDefaultProfileListResponse(
                FxeResponse.GetDefaultProfileListResponse.newBuilder().addAllProfiles(names)));
    }

    /** An empty name clears the account's default. */
    private void setDefaultProfile(Call c, FxeResponse.FXEResponse.Builder r) throws Exception {
        FxeRequest.SetDefaultProfileRequest req = FxeRequest.SetDefaultProfileRequest.parseFrom(c.payload);
        Map<String, String> mine = profilesOf(c, req.getUserId());
        Backend.Account a = accountOf(c, req.getAccountId());
        if (req.getProfileName().isEmpty()) {
            defaults.remove(a.id);
        } else if (mine.containsKey(req.getProfileName())) {
            defaults.put(a.id, req.getProfileName());
        } else {
            throw profileError(ProfileManagementError.PM_PROFILE_DOES_NOT_EXIST);
        }
        r.setProfileManagementResponse(FxeResponse.ProfileManagementResponse.newBuilder().setSetDefaultProfileResponse(
                FxeResponse.SetDefaultProfileResponse.newBuilder()));
    }

    /** Creates or replaces a named profile. */
    private void updateProfile(Call c, FxeResponse.FXEResponse.Builder r) throws Exception {
        FxeRequest.UpdateProfileRequest req = FxeRequest.UpdateProfileRequest.parseFrom(c.payload);
        Map<String, String> mine = profilesOf(c, req.getUserId());
        String name = req.getProfileName();
        if (name.trim().isEmpty() || name.indexOf('\n') >= 0) {
            throw profileError(ProfileManagementError.PM_INVALID_PROFILE_NAME);
        }
        if (req.getProfile().length() > MAX_PROFILE_LENGTH) {
            throw profileError(ProfileManagementError.PM_PROFILE_STRING_TOO_LONG);
        }
        if (!mine.containsKey(name) && mine.size() >= MAX_PROFILES) {
            throw profileError(ProfileManagementError.PM_PROFILE_LIMIT_EXCEDED);
        }
        mine.put(name, req.getProfile());
        r.setProfileManagementResponse(FxeResponse.ProfileManagementResponse.newBuilder().setUpdateProfileResponse(
                FxeResponse.UpdateProfileResponse.newBuilder()));
    }

    // ---- password

    private static void changePassword(Call c, FxeResponse.FXEResponse.Builder r) throws Exception {
        FxeRequest.ChangePasswordRequest req = FxeRequest.ChangePasswordRequest.parseFrom(c.payload);
        Backend.User u = c.session.user;
        if (!u.username.equals(req.getUsername())) {
            throw new Fail(ProtocolResponse.FX_INVALIDUSER);
        }
        if (!u.password.equals(req.getCurrentPassword())) {
            throw new Fail(ProtocolResponse.FX_PASSWORD_MISMATCH);
        }
        u.password = req.getNewPassword();
        r.setChangePasswordResponse(FxeResponse.ChangePasswordResponse.newBuilder());
    }

    // ---- funds transfer

    /**
     * Sells from the account named in the request (one of the caller's) and buys into the other,
     * at the current quote of the pair: the buying account's currency is bought at the ask when it
     * is the pair's base, sold at the bid when it is the quote; same currencies move one to one.
     * amount_sell (in the selling account's currency) or amount_buy gives the size. On a refusal
     * the reply carries only the return code.
     */
    private static Reply transferFunds(Call c) throws Exception {
        Fms.TransferFundsRequest req = Fms.TransferFundsRequest.parseFrom(c.payload);
        Fms.TransferFundsReply.Builder reply = Fms.TransferFundsReply.newBuilder();
        try {
            reply.setReturnCode(ProtocolResponse.FX_RESPONSE_OK);
            transfer(c, req, reply);
        } catch (Fail f) {
            reply = Fms.TransferFundsReply.newBuilder().setReturnCode(f.code);
        }
        return new Reply("/fxtrade/funds/TransferFundsReply", reply.build());
    }

    private static void transfer(Call c, Fms.TransferFundsRequest req, Fms.TransferFundsReply.Builder reply) throws Fail {
        Backend b = c.backend;
        Backend.Account sell = c.account(req.getAccountIdSell());
        Backend.Account buy = c.account(req.getAccountIdBuy());
        Fms.Transfer t = req.getTransfer();
        Market.Instrument i = b.market.find(t.getInstrument().getBase(), t.getInstrument().getQuote());
        if (sell == buy || i == null) {
            throw new Fail(i == null ? ProtocolResponse.FX_CURR_UNDEFINED : ProtocolResponse.FX_BADREQUEST);
        }
        long millis = System.currentTimeMillis();
        Market.Quote q = b.market.quote(i, millis);
        double price;          // buy-account currency per sell-account currency is price or 1/price
        boolean divide;
        if (sell.home.equals(buy.home)) {
            price = 1;
            divide = false;
        } else if (sell.home.equals(i.quote) && buy.home.equals(i.base)) {
            price = q.ask;
            divide = true;
        } else if (sell.home.equals(i.base) && buy.home.equals(i.quote)) {
            price = q.bid;
            divide = false;
        } else {
            throw new Fail(ProtocolResponse.FX_CURR_UNDEFINED);
        }
        double amountSell, amountBuy;
        if (t.getAmountSell() > 0) {
            amountSell = t.getAmountSell();
            amountBuy = divide ? amountSell / price : amountSell * price;
        } else if (t.getAmountBuy() > 0) {
            amountBuy = t.getAmountBuy();
            amountSell = divide ? amountBuy * price : amountBuy / price;
        } else {
            throw new Fail(ProtocolResponse.FX_BADREQUEST);
        }
        amountSell = round2(amountSell);
        amountBuy = round2(amountBuy);
        if (amountSell > sell.balance) {
            throw new Fail(ProtocolResponse.FX_TRADE_INSUFFICIENT_FUNDS);
        }
        sell.balance = round2(sell.balance - amountSell);
        buy.balance = round2(buy.balance + amountBuy);
        int link = b.nextTransactionId;
        reply.addTransactions(record(b, sell, i, price, -amountSell, 0));
        reply.addTransactions(record(b, buy, i, price, amountBuy, link));
        reply.setPriceData(FxeResponse.PriceData.newBuilder().setBaseQuote(
                FxeResponse.Tick.newBuilder().setBid(q.bid).setAsk(q.ask)));
        b.syncNo++;
    }

    private static FX.TransactionsWithExtensionRow record(Backend b, Backend.Account a, Market.Instrument i, double price,
            double amount, int link) {
        FX.TransactionsWithExtensionRow t = FX.TransactionsWithExtensionRow.newBuilder().setTransId(b.nextTransactionId++)
                .setAccountId(a.id).setType("TransferFunds").setCurrencyPair(i.symbol).setBase(i.base).setQuote(i.quote)
                .setUnits((int) Math.round(Math.abs(amount))).setTime(b.now()).setPrice(price).setBalance(a.balance)
                .setAmount(amount).setCompletionCode("0").setTransactionLink(link).build();
        a.transactions.add(t);
        return t;
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---- trailing stops

    private void trailingAmounts(StandInServer s, Call c, FxeResponse.FXEResponse.Builder r) throws Exception {
        FxeRequest.GetTrailingAmountRequest req = FxeRequest.GetTrailingAmountRequest.parseFrom(c.payload);
        Backend.Account a = c.account(req.getAccountId());
        trail(s, a, System.currentTimeMillis());
        Set<String> pairs = new HashSet<>();
        for (FxeRequest.Instrument i : req.getInstrumentsList()) {
            pairs.add(i.getBase() + "/" + i.getQuote());
        }
        FxeResponse.GetTrailingAmountResponse.Builder ta = FxeResponse.GetTrailingAmountResponse.newBuilder();
        for (FX.OpenTradesWithExtensionRow t : a.trades) {
            Trail tr = trails.get(t.getTicketNumber());
            if (tr != null && pairs.contains(t.getCurrencyPair())) {
                ta.addTrailingAmount(FxeResponse.TrailingAmountInfo.newBuilder().setTransactionNumber(t.getTicketNumber())
                        .setSymbol(t.getCurrencyPair()).setServerTime(tr.time).setServerValue(tr.value));
            }
        }
        r.setGetTrailingAmountResponse(ta);
    }

    /** Moves the account's trailing stops with the market and closes the trades whose stop was reached. */
    private void trail(StandInServer s, Backend.Account a, long millis) {
        for (FX.OpenTradesWithExtensionRow t : new ArrayList<>(a.trades)) {
            if (t.getTrailingStop() <= 0) {
                trails.remove(t.getTicketNumber());
                continue;
            }
            Market.Instrument i = s.backend.market.bySymbol.get(t.getCurrencyPair());
            Market.Quote q = s.backend.market.quote(i, millis);
            boolean lng = TradingHandlers.isLong(t);
            double price = lng ? q.bid : q.ask;
            double distance = t.getTrailingStop() / 10.0 * i.pip;
            double stop = Market.round(lng ? price - distance : price + distance, i.precision);
            Trail tr = trails.get(t.getTicketNumber());
            if (tr == null || tr.ticks != t.getTrailingStop()) {      // new, or its distance changed
                tr = new Trail();
                tr.ticks = t.getTrailingStop();
                tr.value = stop;
                tr.time = (int) (millis / 1000);
                trails.put(t.getTicketNumber(), tr);
            } else if (lng ? stop > tr.value : stop < tr.value) {
                tr.value = stop;
                tr.time = (int) (millis / 1000);
            }
            if (lng ? price <= tr.value : price >= tr.value) {
                TradingHandlers.closeTrade(s, a, t, price, "TrailingStop");
                trails.remove(t.getTicketNumber());
            }
        }
    }

    private void trailAll(StandInServer s) {
        Set<Integer> open = new HashSet<>();
        for (Backend.Account a : s.backend.accounts.values()) {
            trail(s, a, System.currentTimeMillis());
            for (FX.OpenTradesWithExtensionRow t : a.trades) {
                open.add(t.getTicketNumber());
            }
        }
        trails.keySet().retainAll(open);
    }
}
