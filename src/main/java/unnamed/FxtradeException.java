/*
 * An OAException subtype that only forwards an optional message to its base.
 */
package unnamed;

import com.solnofen.fxtrade.api.OAException;

public final class FxtradeException  extends OAException {
	public FxtradeException() {
	}
	
	public FxtradeException(String msg) {
		super(msg);
	}
}
