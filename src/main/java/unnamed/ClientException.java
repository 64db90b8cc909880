/*
 * A final ProtocolException subtype that adds no state, built with or without a message.
 */
package unnamed;

public final class ClientException extends ProtocolException {

    public ClientException() {
        super();
    }

    /**
     * @param message
     *            message
     */
    public ClientException(final String message) {
        super(message);
    }

}
