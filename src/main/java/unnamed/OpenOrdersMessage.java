/*
 * Holds the open orders from a reply as ExtensionRows.OpenOrdersRecord objects. mergeFrom fills
 * them from a parsed protobuf or from bytes, toProto rebuilds the protobuf in stored order, and
 * toString shows that rebuilt message.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FX;
import com.solnofen.xs.protobuf.FxeResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Wrapper for the OpenOrdersResponse protobuf message.
 */
public final class OpenOrdersMessage
implements ProtoMessage, TypedMessage
{
    private List orders = new ArrayList();

    /**
     * Returns the list itself, not a copy, so callers' additions appear in later toProto output.
     */
    public final List getOrders() {
        return this.orders;
    }

    public final FxeResponse.OpenOrdersResponse toProto() {
        FxeResponse.OpenOrdersResponse.Builder builder = 
            FxeResponse.OpenOrdersResponse.newBuilder();

        // Elements must be ExtensionRows.OpenOrdersRecord, or the cast throws ClassCastException.
        for (Iterator it = this.orders.iterator(); it.hasNext(); ) {
            ExtensionRows.OpenOrdersRecord order = (ExtensionRows.OpenOrdersRecord)it.next(); 

            builder.addOrders(order.toProto());

        }

        return builder.build();
    }

    @Override
    public final String toString() {
        return toProto().toString();
    }

    /**
     * Appends to the orders already held; merging the same reply twice lists each order twice.
     */
    public final void mergeFrom(FxeResponse.OpenOrdersResponse oo) {
        for (FX.OpenOrdersWithExtensionRow order : oo.getOrdersList()) {
            ExtensionRows.OpenOrdersRecord o = new ExtensionRows.OpenOrdersRecord();
            o.mergeFrom(order);
            this.orders.add(o);
        }
    }

    /**
     * If the bytes are malformed, parseFrom throws before any order is added.
     */
    public final void fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
        mergeFrom(FxeResponse.OpenOrdersResponse.parseFrom(bytes));
    }

    public final MessageType getMessageType() {
        return FxtradeEndpoint.FXTRADE_FXE_OPENORDERSRESPONSE;
    }

    public final String getTypeName() {
        return "OpenOrdersResponse";
    }
}
