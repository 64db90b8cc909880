/*
 * Adds nothing to RateTable and gives the package its own rate table type.
 */
package unnamed;

import com.solnofen.fxtrade.api.RateTable;

public interface AppRateTable extends RateTable {

}
