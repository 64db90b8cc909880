/*
 * Holds a contacts address (address line, city, postal code, country) decoded from protobuf, with
 * a flag per field that records whether the field was ever present. fromBytes parses the bytes and
 * hands the message to mergeFrom, which copies only the fields the message carries. toProto writes
 * back only flagged fields, so a field the server never sent stays absent instead of turning into
 * an empty string; toString prints that rebuilt message.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;
import com.solnofen.xs.protobuf.FxeResponse;

public final class ContactsAddressWrapper implements ProtoMessage {

	private boolean address1Set;

	private String address1;

	private boolean citySet;

	private String city;

	private boolean postalCodeSet;

	private String postalCode;

	private boolean countrySet;

	private String country;

	public final String getCity() {
		return this.city;
	}

	public final String getPostalCode() {
		return this.postalCode;
	}

	public final String getCountry() {
		return this.country;
	}

	public final FxeResponse.ContactsAddress toProto() {
		FxeResponse.ContactsAddress.Builder builder = FxeResponse.ContactsAddress.newBuilder();
		if (this.address1Set) {
			builder.setAddress1(this.address1);
		}

		if (this.citySet) {
			builder.setCity(this.city);
		}

		if (this.postalCodeSet) {
			builder.setPostalcode(this.postalCode);
		}

		if (this.countrySet) {
			builder.setCountry(this.country);
		}

		return builder.build();
	}

	public final String toString() {
		return this.toProto().toString();
	}

	/**
	 * Merging adds to what is held: a field missing from the incoming message keeps its earlier
	 * value and flag, so several partial messages build up one address.
	 */
	public final void mergeFrom(FxeResponse.ContactsAddress address) {
		if (address.hasAddress1()) {
			this.address1 = address.getAddress1();
			this.address1Set = true;
		}

		if (address.hasCity()) {
			this.city = address.getCity();
			this.citySet = true;
		}

		if (address.hasPostalcode()) {
			this.postalCode = address.getPostalcode();
			this.postalCodeSet = true;
		}

		if (address.hasCountry()) {
			this.country = address.getCountry();
			this.countrySet = true;
		}
	}

	public final void fromBytes(byte[] buff) throws InvalidProtocolBufferException {
		mergeFrom(FxeResponse.ContactsAddress.parseFrom(buff));
	}

	public final String getTypeName() {
		return "ContactsAddress";
	}
}
