/*
 * Holds a request header, a response and a raw byte payload in mutable fields with no checks.
 * Renders the pair as text by turning each side into a protobuf Message through toProto.
 */
package unnamed;

import com.google.protobuf.Message;

public final class MessagePair {

    private ProtoMessages.MessageHeader request;
    private ProtoMessage response;
    /**
     * The same array reference is stored and returned, and toString leaves it out.
     */
    private byte[] payload;

    public MessagePair() {
    }

    public MessagePair(ProtoMessages.MessageHeader request, ProtoMessage response) {
        this.request = request;
        this.response = response;
    }

    public final ProtoMessages.MessageHeader getRequest() {
        return request;
    }

    public final void setRequest(ProtoMessages.MessageHeader request) {
        this.request = request;
    }

    public final ProtoMessage getResponse() {
        return response;
    }

    public final void setResponse(ProtoMessage response) {
        this.response = response;
    }

    public final byte[] getPayload() {
        return payload;
    }

    public final void setPayload(byte[] payload) {
        this.payload = payload;
    }

    @Override
    public final String toString() {
        // With no request set, it falls back to Object's text, even if a response is present.
        if (this.request == null) return super.toString();
        StringBuilder res = new StringBuilder();
        res.append(this.request.toProto().toString());
        Message response;
        // The response is appended after a newline only when it is set and its toProto result is
        // non-null.
        if (this.response != null && (response = this.response.toProto()) != null) {
            res.append("\n").append(response.toString());
        }
        return res.toString();
    }
}
