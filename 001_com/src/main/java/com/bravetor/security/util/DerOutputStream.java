package com.bravetor.security.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Writes DER values.
 */
public class DerOutputStream extends ByteArrayOutputStream {

	private static final byte TAG_OCTET_STRING = 0x04;
	private static final byte TAG_NULL = 0x05;
	private static final byte TAG_OID = 0x06;

	/**
	 * Writes an object identifier.
	 *
	 * @param oid
	 *            the object identifier
	 * @throws IOException
	 *             if writing fails
	 */
	public void putOID(ObjectIdentifier oid) throws IOException {
		putTagged(TAG_OID, oid.getBody());
	}

	/**
	 * Writes a NULL.
	 *
	 * @throws IOException
	 *             if writing fails
	 */
	public void putNull() throws IOException {
		putTagged(TAG_NULL, new byte[0]);
	}

	/**
	 * Writes an octet string.
	 *
	 * @param octets
	 *            the octets
	 * @throws IOException
	 *             if writing fails
	 */
	public void putOctetString(byte[] octets) throws IOException {
		putTagged(TAG_OCTET_STRING, octets);
	}

	/**
	 * Writes a value whose content is what another stream holds.
	 *
	 * @param tag
	 *            the tag
	 * @param content
	 *            the stream holding the content
	 * @throws IOException
	 *             if writing fails
	 */
	public void write(byte tag, DerOutputStream content) throws IOException {
		putTagged(tag, content.toByteArray());
	}

	/**
	 * Writes the tag, the DER length and the content.
	 */
	void putTagged(byte tag, byte[] content) throws IOException {
		write(tag);
		int length = content.length;
		if (length < 0x80) {
			write(length);
		} else {
			int bytes = length > 0xFFFFFF ? 4 : length > 0xFFFF ? 3 : length > 0xFF ? 2 : 1;
			write(0x80 | bytes);
			for (int i = bytes - 1; i >= 0; i--) {
				write(length >>> (8 * i));
			}
		}
		write(content);
	}
}
