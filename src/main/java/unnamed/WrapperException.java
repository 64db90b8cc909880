package unnamed;

/**
 * An exception that can wrap another exception.
 */
public final class WrapperException
extends RuntimeException
{
    public WrapperException() {
    }

    /**
     * Unchecked, so it can carry a checked cause out of methods that do not declare it.
     */
    public WrapperException(Throwable cause) {
        super(cause);
    }
}
