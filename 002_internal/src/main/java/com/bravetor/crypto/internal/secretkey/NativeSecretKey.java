package com.bravetor.crypto.internal.secretkey;

import java.security.InvalidKeyException;
import java.util.Arrays;

import javax.crypto.SecretKey;

import com.bravetor.crypto.internal.NativeReference;
import com.bravetor.crypto.internal.sni.NativeOomRetry;

import ej.sni.SNI;

/**
 * A secret key held by native code.
 */
public class NativeSecretKey implements SecretKey {

	private static final long serialVersionUID = 1L;

	private final transient NativeReference reference;
	private final String algorithm;

	/**
	 * @param reference
	 *            the native key
	 * @param algorithm
	 *            the key algorithm
	 */
	public NativeSecretKey(NativeReference reference, String algorithm) {
		this.reference = reference;
		this.algorithm = algorithm;
	}

	/**
	 * Creates a native key from raw key material.
	 *
	 * @param raw
	 *            the key material
	 * @param algorithm
	 *            the key algorithm
	 * @return the native key
	 * @throws InvalidKeyException
	 *             if the material is refused
	 */
	public static NativeSecretKey createFromRaw(byte[] raw, String algorithm) throws InvalidKeyException {
		int nativeId;
		int attempts = 0;
		try {
			do {
				nativeId = nativeCreate(raw, raw.length, SNI.toCString(algorithm));
				attempts++;
			} while (NativeOomRetry.retryAfterGc(nativeId, attempts));
		} catch (IllegalArgumentException e) {
			throw new InvalidKeyException(e);
		}
		if (nativeId == NativeOomRetry.OUT_OF_MEMORY) {
			throw new OutOfMemoryError();
		}
		return new NativeSecretKey(new NativeReference(nativeId, nativeGetCloseId()), algorithm);
	}

	@Override
	public String getAlgorithm() {
		return this.algorithm;
	}

	@Override
	public String getFormat() {
		return "RAW"; //$NON-NLS-1$
	}

	@Override
	public byte[] getEncoded() {
		int maxSize = getEncodedMaxSize();
		if (maxSize == 0) {
			// The key is not extractable.
			return null;
		}
		byte[] encoded = new byte[maxSize];
		int length = nativeGetEncoded(getNativeId(), encoded, maxSize);
		return Arrays.copyOf(encoded, length);
	}

	/**
	 * @return the native key id
	 */
	public int getNativeId() {
		return this.reference.getNativeId();
	}

	/**
	 * @return the length of the raw key in bytes; 0 means the key has no material to give
	 */
	public int getEncodedMaxSize() {
		return nativeGetEncodedMaxSize(getNativeId());
	}

	/**
	 * @return the id of the native function that closes a secret key
	 */
	public static native int nativeGetCloseId();

	private static native int nativeGetEncodedMaxSize(int nativeId);

	private static native int nativeGetEncoded(int nativeId, byte[] output, int outputLength);

	private static native int nativeCreate(byte[] rawKey, int rawKeyLength, byte[] algorithm);
}
