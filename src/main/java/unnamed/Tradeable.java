/*
 * Marker interface adding no members to the Instrument it extends.
 */
package unnamed;

import com.solnofen.fxtrade.api.Instrument;

public interface Tradeable extends Instrument
{
}
