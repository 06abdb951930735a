package com.bravetor.crypto.internal;

import com.is2t.hil.HIL;
import com.bravetor.crypto.internal.hil.resource.KeyPairResource;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * Native internal implementation of a {@link java.security.PrivateKey}.
 * 
 */
public class NativePrivateKey {

	/**
	 * Gets the size of the encoded private key.
	 * 
	 * @param nativeId
	 *            the key pair resource ID.
	 * 
	 * @return the encoded key length.
	 */
	public static int nativeGetEncodedMaxSize(int nativeId) {
		final HIL hil = HIL.getInstance();

		// nativeId must name a KeyPairResource; any other resource type fails this cast with
		// ClassCastException.
		KeyPairResource res = (KeyPairResource) hil.getNativeResource(nativeId).getResource();

		return res.instance.getPrivate().getEncoded().length;
	}

	/**
	 * Copies the encoded private key at the start of the given array.
	 * 
	 * @param nativeId
	 *            the key pair resource ID.
	 * @param output
	 *            the destination array.
	 * @param outputLength
	 *            the length of the destination array.
	 * 
	 * @return the encoded key length.
	 */
	public static int nativeGetEncoded(int nativeId, byte[] output, int outputLength) {
		final HIL hil = HIL.getInstance();

		KeyPairResource res = (KeyPairResource) hil.getNativeResource(nativeId).getResource();
		byte[] encoded = res.instance.getPrivate().getEncoded();
		// The whole encoding is copied, so output must be at least nativeGetEncodedMaxSize bytes
		// long, or arraycopy throws.
		System.arraycopy(encoded, 0, output, 0, encoded.length);
		HIL.getInstance().flushContent(output);
		return encoded.length;
	}

	/**
	 * Gets the RSA decryption output size for the private key.
	 * 
	 * @param nativeId
	 *            the key pair resource ID.
	 * 
	 * @return the output size, or 0 if it cannot be computed.
	 */
	public static int nativeGetOutputSize(int nativeId) {
		final HIL hil = HIL.getInstance();

		KeyPairResource res = (KeyPairResource) hil.getNativeResource(nativeId).getResource();
		int keySize = 0;
		Cipher rsa = null;
		try {
			rsa = Cipher.getInstance("RSA");
			rsa.init(Cipher.DECRYPT_MODE, res.instance.getPrivate());
			// An RSA cipher's output size is fixed by the key modulus, not by the input length, so
			// 0 serves for any input.
			keySize = rsa.getOutputSize(0);
		} catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
			// Output size unknown: report 0
		}

		// Any failure above, such as a key the RSA cipher rejects or a missing RSA provider,
		// leaves keySize at 0.
		return keySize;
	}

}
