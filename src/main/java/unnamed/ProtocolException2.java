package unnamed;

/**
 * FacadeConnection rethrows this as TargetConfigException, keeping it as cause.
 */
public final class ProtocolException2 extends ProtocolException {
	public ProtocolException2() {
	}

	public ProtocolException2(Throwable cause) {
		super(cause);
	}
}
