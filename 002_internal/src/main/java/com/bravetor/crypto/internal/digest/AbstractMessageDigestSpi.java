package com.bravetor.crypto.internal.digest;

import java.security.DigestException;
import java.security.MessageDigestSpi;

/**
 * Base <code>MessageDigestSpi</code> implementation for digest algorithms.
 *
 * <p>
 * Subclasses provide the length in bytes of the digest and implement the update, digest and reset operations.
 * The engine methods are public so that the other algorithms of the library can use a digest directly.
 * </p>
 */
public abstract class AbstractMessageDigestSpi extends MessageDigestSpi {

	private final int digestLength;

	/**
	 * Created on the first single-byte update and reused afterwards, so those updates do not allocate.
	 */
	private byte[] oneByte;

	/**
	 * Creates a new <code>AbstractMessageDigestSpi</code> object.
	 *
	 * @param digestLength
	 *            the length in bytes of the digest.
	 */
	AbstractMessageDigestSpi(int digestLength) {
		this.digestLength = digestLength;
	}

	@Override
	public int engineGetDigestLength() {
		return this.digestLength;
	}

	@Override
	public void engineUpdate(byte input) {
		if (this.oneByte == null) {
			this.oneByte = new byte[1];
		}
		this.oneByte[0] = input;
		engineUpdate(this.oneByte, 0, 1);
	}

	@Override
	public void engineUpdate(byte[] input, int offset, int len) {
		if (len == 0) {
			return;
		}
		// Written as a subtraction so that offset + len cannot overflow.
		if (offset < 0 || len < 0 || offset > input.length - len) {
			throw new ArrayIndexOutOfBoundsException();
		}
		implUpdate(input, offset, len);
	}

	@Override
	public byte[] engineDigest() {
		byte[] digest = new byte[this.digestLength];
		// The native context starts a new digest once this one is done.
		implDigest(digest, 0, this.digestLength);
		return digest;
	}

	@Override
	public int engineDigest(byte[] buf, int offset, int len) throws DigestException {
		if (len < this.digestLength || offset < 0 || offset > buf.length - this.digestLength) {
			throw new DigestException();
		}
		implDigest(buf, offset, this.digestLength);
		return this.digestLength;
	}

	@Override
	public void engineReset() {
		implReset();
	}

	abstract void implUpdate(byte[] b, int ofs, int len);

	abstract void implDigest(byte[] out, int ofs, int len);

	abstract void implReset();
}
