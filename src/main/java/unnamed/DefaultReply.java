package unnamed;

/**
 * Adds nothing to TargetConfig and cannot be subclassed further.
 */
public final class DefaultReply extends TargetConfig {
}
