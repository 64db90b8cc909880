/*
 * Mutable mirror of an EntryOrderResponse. merge copies the transaction and the inserted order
 * into new record objects and marks them present. toProto rebuilds a response from the marked
 * fields only, and fromBytes parses bytes and then merges. toString shows the rebuilt message in
 * protobuf text form.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse.EntryOrderResponse;

/**
 * Object representation of this protobuf
 */
public final class EntryOrderMessage implements ProtoMessage, TypedMessage {

       /**
        * Set only by merge. While it is false, the getter returns null and toProto leaves the
        * field out.
        */
       private boolean hasTransaction;
       private ExtensionRows.TransactionsRecord transaction;

       /**
        * @return The fieldValue
        */
       public final ExtensionRows.TransactionsRecord getTransaction() {
              return this.transaction;
       }

       private boolean hasInserted;
       private ExtensionRows.OpenOrdersRecord inserted;

       /**
        * @return The fieldValue
        */
       public final ExtensionRows.OpenOrdersRecord getInserted() {
              return this.inserted;
       }

       public final EntryOrderResponse toProto() {
              final EntryOrderResponse.Builder b = EntryOrderResponse.newBuilder();

              if (this.hasTransaction) {
                     b.setTransaction(this.transaction.toProto());
              }

              if (this.hasInserted) {
                     b.setInserted(this.inserted.toProto());
              }


              return b.build();
       }

    @Override
       public final String toString() {
              return this.toProto().toString();
       }

       /**
        * Populate the object data from the Proto
        * @param proto The protobuf to merge data from
        */
       public final void merge(final EntryOrderResponse proto) {

              // A field present in proto replaces any earlier record with a fresh one. A field
              // absent from proto keeps its earlier record and flag, so repeated merges
              // accumulate.
              if (proto.hasTransaction()) {
                     this.transaction = new ExtensionRows.TransactionsRecord();
                     this.hasTransaction = true;
                     this.transaction.mergeFrom(proto.getTransaction());
              }

              if (proto.hasInserted()) {
                     this.inserted = new ExtensionRows.OpenOrdersRecord();
                     this.hasInserted = true;
                     this.inserted.mergeFrom(proto.getInserted());
              }

       }

       /**
        * If parsing throws InvalidProtocolBufferException, merge never runs and no field changes.
        */
       public final void fromBytes(final byte[] bytes) throws InvalidProtocolBufferException {
              this.merge(EntryOrderResponse.parseFrom(bytes));
       }

    @Override
       public final MessageType getMessageType() {
              return FxtradeEndpoint.FXTRADE_FXE_ENTRYORDERRESPONSE;
       }

    @Override
       public final String getTypeName() {
              return "EntryOrderResponse";
       }


}
