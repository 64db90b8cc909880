// The example program of the README (not part of the library): logs in to the stand-in back end
// (or any back end the settings point at) through API, prints the user, the accounts and a few
// figures, and logs out.
package standin;

import com.solnofen.fxtrade.api.API;
import com.solnofen.fxtrade.api.Account;
import com.solnofen.fxtrade.api.FXClient;
import com.solnofen.fxtrade.api.FXTick;
import com.solnofen.fxtrade.api.User;

/**
 * Run: {@code java -Dfxtrade.hostname=127.0.0.1 -Dssl=false -Dfxtrade.port=... standin.Example [user [password]]};
 * the user defaults to demo/demo-pw of stubs/standin-data.txt.
 */
public final class Example {

    private Example() {
    }

    public static void main(String[] args) throws Exception {
        String user = args.length > 0 ? args[0] : "demo";
        String password = args.length > 1 ? args[1] : "demo-pw";

        FXClient client = API.createFXTrade();
        client.login(user, password);
        try {
            User u = client.getUser();
            System.out.println("user " + u.getUserId() + " " + u.getUserName() + ": " + u.getName() + " <" + u.getEmail() + ">, "
                    + u.getAddress() + ", " + u.getPostalCode() + " " + u.getCity() + ", " + u.getCountry());
            for (Object o : u.getAccounts()) {
                Account a = (Account) o;
                System.out.println("account " + a.getAccountId() + " " + a.getAccountName() + " (" + a.getHomeCurrency()
                        + "): balance " + a.getBalance() + ", realized P/L " + a.getRealizedPL() + ", margin rate "
                        + a.getMarginRate());
            }
            FXTick tick = client.getRateTable().getRate(API.createFXPair("EUR/USD"));
            System.out.println("EUR/USD bid " + tick.getBid() + " ask " + tick.getAsk());
            System.out.println("server time " + client.getServerTime());
        } finally {
            client.logout();
        }
    }
}
