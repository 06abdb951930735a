package com.bravetor.crypto.internal.cipher.padding;

import javax.crypto.ShortBufferException;

/**
 * Padding scheme used with block ciphers.
 */
public interface Padding {

	/**
	 * Adds padding to the given data.
	 * <p>
	 * After this call, buf contains data followed by suitable padding. It is the responsibility of the caller to
	 * ensure that altered data is used in the actual encryption.
	 * <p>
	 * If buf is not large enough to accommodate padding bytes then the given Exception is thrown.
	 *
	 * @param buf
	 *            the data to pad
	 * @param off
	 *            the position in buf to begin padding
	 * @param len
	 *            the number of pad bytes
	 * @exception ShortBufferException
	 *                if the padding does not fit in buf
	 */
	void padWithLen(byte[] buf, int off, int len) throws ShortBufferException;

	/**
	 * Checks the padding bytes of the given data and returns the position where the padding starts.
	 * <p>
	 * No modification is done to buf. If the padding is not valid, -1 is returned.
	 * <p>
	 * Data is found from position 0 to off + len (not inclusive).
	 * <p>
	 * This method must be executed in constant time (for a given len) whatsoever was the input data, if padding was
	 * deemed correct or not.
	 *
	 * @param buf
	 *            the data to unpad
	 * @param off
	 *            the position in buf to begin reading
	 * @param len
	 *            the len of data including pad bytes
	 * @return the position where the padding starts or -1 if no valid padding, or 0 if data is null (or empty)
	 */
	int unpad(byte[] buf, int off, int len);

	/**
	 * Returns the length of the pad for the given data length.
	 *
	 * @param len
	 *            the length of the data
	 * @return the length of the pad, in bytes, for the given data length
	 */
	int padLength(int len);
}
