/*
 * Declares account capability queries: named capability checks, optional instrument whitelist and
 * blacklist collections, and loading capabilities by division id.
 */
package unnamed;

import java.util.Collection;

public interface AccountCapabilities
{
	boolean hasCapability(String capabilityName);
	boolean hasInstrumentWhitelist();
	boolean hasInstrumentBlacklist();
	Collection getInstrumentWhitelist();
	Collection getInstrumentBlacklist();
	void loadDivisionCapabilities(int divisionId);
}
