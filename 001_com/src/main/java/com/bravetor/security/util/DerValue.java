package com.bravetor.security.util;

import java.io.IOException;

/**
 * A DER value: a tag and its content octets.
 */
public class DerValue {

	private final byte tag;
	private final byte[] value;

	/**
	 * @param tag
	 *            the tag
	 * @param value
	 *            the content octets
	 */
	public DerValue(byte tag, byte[] value) {
		this.tag = tag;
		this.value = value.clone();
	}

	/**
	 * @return the DER encoding: tag, length, content
	 * @throws IOException
	 *             if the encoding fails
	 */
	public byte[] toByteArray() throws IOException {
		try (DerOutputStream out = new DerOutputStream()) {
			out.putTagged(this.tag, this.value);
			return out.toByteArray();
		}
	}
}
