package com.bravetor.crypto.internal;

import java.security.PrivateKey;
import java.util.Arrays;

/**
 * A private key held by native code.
 */
public class NativePrivateKey implements PrivateKey {

	private static final long serialVersionUID = 1L;

	/**
	 * The native key, shared with the other half of a generated key pair.
	 */
	private final transient NativeReference reference;
	private final String algorithm;

	/**
	 * @param reference
	 *            the native key
	 * @param algorithm
	 *            the key algorithm
	 */
	public NativePrivateKey(NativeReference reference, String algorithm) {
		this.reference = reference;
		this.algorithm = algorithm;
	}

	@Override
	public String getAlgorithm() {
		return this.algorithm;
	}

	@Override
	public String getFormat() {
		return "PKCS#8"; //$NON-NLS-1$
	}

	@Override
	public byte[] getEncoded() {
		int nativeId = getNativeId();
		int maxSize = nativeGetEncodedMaxSize(nativeId);
		if (maxSize <= 0) {
			// The key is not extractable.
			return null;
		}
		byte[] encoded = new byte[maxSize];
		int length = nativeGetEncoded(nativeId, encoded, maxSize);
		return Arrays.copyOf(encoded, length);
	}

	/**
	 * @return the native key id
	 */
	public int getNativeId() {
		return this.reference.getNativeId();
	}

	/**
	 * @return the RSA modulus length in bytes, or 0 when it cannot be computed (for example for an EC key)
	 */
	public int getOutputSize() {
		return nativeGetOutputSize(getNativeId());
	}

	private static native int nativeGetEncodedMaxSize(int nativeId);

	private static native int nativeGetEncoded(int nativeId, byte[] output, int outputLength);

	private static native int nativeGetOutputSize(int nativeId);
}
