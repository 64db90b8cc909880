/*
 * Exception whose message is the text carried by a system-exception message.
 */
package unnamed;

public final class ResponseAdapter extends ProtocolException {
    public ResponseAdapter(ProtoMessages.SystemExceptionMessage systemExceptionMessage) {
        super(systemExceptionMessage.getMessage());
    }
}
