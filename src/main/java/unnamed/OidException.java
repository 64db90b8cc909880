/*
 * An exception that names a protobuf OID path and an optional name, and builds its message from
 * them on each getMessage call.
 */
package unnamed;

import java.util.Iterator;

public final class OidException extends ProtocolException {
	private ProtoMessages.OidMessage oidPath;
	private String oidName;

	public OidException(ProtoMessages.OidMessage path, String name, ProtoMessage base) {
		this.oidPath = path;
		this.oidName = name;
	}

	public final String getOidName() {
		return this.oidName;
	}

	/**
	 * Node numbers are joined with dots, followed by a space and then the name in brackets. Nodes
	 * 1, 3, 6 and name x give 1.3.6 [x]; nodes alone give 1.3.6 with a trailing space; a name
	 * alone gives [x]; neither gives NO OID.
	 */
	public final String getMessage() {
		StringBuilder builder = new StringBuilder();
		Iterator iterator;
		if (this.oidPath != null) {
			iterator = this.oidPath.getNodes().iterator();

			while (iterator.hasNext()) {
				Integer node = (Integer) iterator.next();
				builder.append(node).append('.');
			}

			// Drops the dot after the last node, when the path has any nodes.
			if (builder.length() > 0) {
				builder.deleteCharAt(builder.length() - 1);
				builder.append(' ');
			}
		}

		if (this.oidName != null) {
			builder.append('[');
			builder.append(this.oidName);
			builder.append(']');
		}

		if (builder.length() == 0) {
			builder.append("NO OID");
		}

		return builder.toString();
	}
}
