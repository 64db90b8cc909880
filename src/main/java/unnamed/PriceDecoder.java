/*
 * Turns a 5 to 8 byte big-endian field into a double. toLong first builds an unsigned integer from
 * the bytes, then the byte count picks which of four PriceDecoder2 instances converts it.
 * decodeDouble uses that instance's scaledValueAt and decodeRaw its offsetValueAt.
 */
package unnamed;

import com.google.protobuf.ByteString;

final class PriceDecoder {
	private PriceDecoder2 scale5;
	private PriceDecoder2 scale6;
	private PriceDecoder2 scale7;
	private PriceDecoder2 scale8;

	PriceDecoder() {
		// One decoder per supported byte length; the constructor arguments are fixed per length.
		this.scale5 = new PriceDecoder2(24, 13, 3, 0, 6);
		this.scale6 = new PriceDecoder2(28, 16, 4, 0, 10);
		this.scale7 = new PriceDecoder2(35, 17, 4, 0, 12);
		this.scale8 = new PriceDecoder2(39, 20, 5, 0, 17);
	}

	/**
	 * Lengths over 8 already fail in toLong; lengths 0 to 4 are converted first and then rejected
	 * here with the same message.
	 */
	public final double decodeDouble(ByteString bytes) throws ClientException2 {
		long raw = toLong(bytes);
		if (bytes.size() == 5) {
			return this.scale5.scaledValueAt(raw);
		} else if (bytes.size() == 6) {
			return this.scale6.scaledValueAt(raw);
		} else if (bytes.size() == 7) {
			return this.scale7.scaledValueAt(raw);
		} else if (bytes.size() == 8) {
			return this.scale8.scaledValueAt(raw);
		} else {
			throw new ClientException2("Unsupported length bs len: " + bytes.size());
		}
	}

	/**
	 * Uses the same length dispatch and rejection rules as decodeDouble, but with offsetValueAt.
	 */
	public final double decodeRaw(ByteString bytes) throws ClientException2 {
		long raw = toLong(bytes);
		if (bytes.size() == 5) {
			return this.scale5.offsetValueAt(raw);
		} else if (bytes.size() == 6) {
			return this.scale6.offsetValueAt(raw);
		} else if (bytes.size() == 7) {
			return this.scale7.offsetValueAt(raw);
		} else if (bytes.size() == 8) {
			return this.scale8.offsetValueAt(raw);
		} else {
			throw new ClientException2("Unsupported length bs len: " + bytes.size());
		}
	}

	// Reads up to eight bytes as a big-endian unsigned value.
 	private static long toLong(ByteString bytes) throws ClientException2 {
		short width = 8;
		if (bytes.size() > width) {
			throw new ClientException2("Unsupported length bs len: " + bytes.size());
		} else {
			long value = 0L;

			for (int i = 0; i < bytes.size(); ++i) {
				// Each byte shifts the total left by 8 bits and fills the low byte, e.g. bytes
				// 0x01 0x02 give 258. With 8 bytes whose first byte has its top bit set, the
				// result comes out as a negative long.
				value = value << width;
				value |= (long) (bytes.byteAt(i) & 255);
			}

			return value;
		}
	}
}
