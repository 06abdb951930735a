package com.bravetor.security.util;

import java.io.ByteArrayOutputStream;

/**
 * An ASN.1 object identifier.
 */
public final class ObjectIdentifier {

	private final byte[] body;

	private ObjectIdentifier(byte[] body) {
		this.body = body;
	}

	/**
	 * Creates an object identifier from its arcs.
	 *
	 * @param arcs
	 *            the arcs, at least two
	 * @return the object identifier
	 */
	public static ObjectIdentifier newInternal(int[] arcs) {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		putArc(body, arcs[0] * 40 + arcs[1]);
		for (int i = 2; i < arcs.length; i++) {
			putArc(body, arcs[i]);
		}
		return new ObjectIdentifier(body.toByteArray());
	}

	/**
	 * Writes an arc in base 128, most significant group first, each group but the last with its high bit set.
	 */
	private static void putArc(ByteArrayOutputStream out, int arc) {
		int shift = 28;
		while (shift > 0 && (arc >>> shift) == 0) {
			shift -= 7;
		}
		for (; shift > 0; shift -= 7) {
			out.write(0x80 | ((arc >>> shift) & 0x7F));
		}
		out.write(arc & 0x7F);
	}

	/**
	 * @return the content octets of the DER encoding
	 */
	byte[] getBody() {
		return this.body.clone();
	}
}
