/*
 * Exposes the FXClient contract under this package's own interface name, adding no members.
 */
package unnamed;

import com.solnofen.fxtrade.api.FXClient;

public interface FXTradeApi extends FXClient {

}
