/*
 * Interface that adds no members of its own to LimitOrder.
 */
package unnamed;

import com.solnofen.fxtrade.api.LimitOrder;

public interface LimitOrderInfo 
	extends 
		LimitOrder {
	
}
