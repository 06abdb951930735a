package com.bravetor.crypto.internal.cipher.padding;

import com.bravetor.crypto.internal.SecurityErrorMessages;
import com.bravetor.crypto.internal.cipher.AbstractCipherSpi;

import java.util.Arrays;

import javax.crypto.ShortBufferException;

/**
 * Implements the PKCS5 padding scheme.
 */
public final class PKCS5Padding implements Padding {

	// the block size in bytes
	private final int blockSize;

	// ---------------------------------------------------------------
	// Constructor
	// ---------------------------------------------------------------

	/**
	 * Creates a new instance with the given block size.
	 *
	 * @param blockSize
	 *            the block size, in bytes
	 */
	public PKCS5Padding(int blockSize) {
		this.blockSize = blockSize;
	}

	// ---------------------------------------------------------------
	// Padding methods
	// ---------------------------------------------------------------
	@Override
	public void padWithLen(byte[] in, int off, int len) throws ShortBufferException {
		if (in == null) {
			return;
		}

		int idx = AbstractCipherSpi.addExact(off, len);
		// idx is one past the last pad byte. Nothing is written unless all len bytes fit in the
		// buffer.
		if (idx > in.length) {
			throw new ShortBufferException(SecurityErrorMessages.messageAt((short) 49));
		}

		// Every pad byte holds the pad count, truncated to 8 bits. For example, len 5 writes five
		// bytes of 0x05.
		byte paddingOctet = (byte) (len & 0xff);

		Arrays.fill(in, off, idx, paddingOctet);
	}

	@Override
	public int unpad(byte[] in, int off, int len) {
		// Null or empty input returns 0, not -1, as the interface specifies.
		if ((in == null) || (len == 0)) {
			return 0;
		}

		int idx = AbstractCipherSpi.addExact(off, len);

		// read last byte
		int padByte = in[idx - 1] & 0xff;
		// A count of 0 or more than one block cannot be valid padding.
		if ((padByte < 1) || (padByte > this.blockSize)) {
			return -1;
		}

		int start = idx - padByte;
		// A pad count longer than the data is rejected.
		if (start < off) { // padding bytes before data start
			return -1;
		}

		// check that the last padByte bytes all equal the last byte, without early exit
		int badCheck = 0;
		// This runs exactly padByte times with no early exit. Any mismatching byte leaves nonzero
		// bits in badCheck.
		for (int i = start; i < idx; i++) {
			badCheck |= in[i] ^ (byte) padByte;
		}

		// ensure all checked bytes were OK
		return (badCheck == 0) ? start : -1;
	}

	@Override
	public int padLength(int len) {
		// number of outstanding bytes
		int leftOver = len % this.blockSize;

		// return number of pad bytes
		return this.blockSize - leftOver;
	}

}
