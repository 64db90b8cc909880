package unnamed;

/**
 * Adds nothing to BaseReply and cannot be subclassed further.
 */
public final class DefaultReply extends BaseReply {
}
