/*
 * Creates RateThread instances through one static factory. The default factory passes the two rate
 * sources and the rate table straight to the RateThread constructor.
 */
package unnamed;

import com.solnofen.fxtrade.api.implementation.RateTable;

public abstract class ObjectFactory {
	private static volatile ObjectFactory instance = new ObjectFactory.DefaultObjectFactory();

	public static ObjectFactory getInstance() {
		return instance;
	}

	public abstract RateThread createSession(RateSource firstSource, RateSource secondSource, RateTable rateTable);

	public static final class DefaultObjectFactory extends ObjectFactory {
		public final RateThread createSession(RateSource firstSource,
											  RateSource secondSource, RateTable rateTable) {
			return new RateThread(firstSource, secondSource, rateTable);
		}
	}
}
