/*
 * A marker type that adds nothing to MarketOrder beyond its own name.
 */
package unnamed;

import com.solnofen.fxtrade.api.MarketOrder;

public abstract interface MarketOrderType extends MarketOrder {
}
