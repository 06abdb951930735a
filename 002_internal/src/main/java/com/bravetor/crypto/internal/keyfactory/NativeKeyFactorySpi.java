package com.bravetor.crypto.internal.keyfactory;

import com.bravetor.crypto.internal.NativePrivateKey;
import com.bravetor.crypto.internal.NativePublicKey;
import com.bravetor.crypto.internal.NativeReference;
import com.bravetor.crypto.internal.SecurityErrorMessages;
import com.bravetor.crypto.internal.sni.NativeOomRetry;
import com.bravetor.jce.spec.ECPublicKeyNamedCurveSpec;

import ej.sni.NativeException;
import ej.sni.SNI;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.EncodedKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

/**
 * Native KeyFactorySpi.
 * <p>
 * This implementation can generate keys from the following key specifications:
 * <ul>
 * <li>{@link EncodedKeySpec}
 * <li>{@link ECPublicKeyNamedCurveSpec}, when generating EC public keys
 * </ul>
 */
public class NativeKeyFactorySpi extends KeyFactorySpi {

	private final String algorithm;
	private final int nativeAlgorithmId;

	/**
	 * Creates an NativeKeyFactorySpi for the given native algorithm.
	 *
	 * @param nativeAlgorithmId
	 *            the native algorithm identifier
	 * @param algorithm
	 *            the algorithm name
	 */
	public NativeKeyFactorySpi(int nativeAlgorithmId, String algorithm) {
		this.nativeAlgorithmId = nativeAlgorithmId;
		this.algorithm = algorithm;
	}

	@Override
	protected PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
		// Only EncodedKeySpec is handled for private keys.
		if (!(keySpec instanceof EncodedKeySpec)) {
			throw new InvalidKeySpecException(
					SecurityErrorMessages.messageAt((short) 54, keySpec.getClass().getName()));
		}
		EncodedKeySpec encodedKeySpec = (EncodedKeySpec) keySpec;
		String format = encodedKeySpec.getFormat();
		byte[] encodedKey = encodedKeySpec.getEncoded();
		// The native side receives the format name as a NUL-terminated C string.
		byte[] cFormat = SNI.toCString(format);
		int keyNativeId;
		try {
			int attempts = 0;
			do {
				// The native call reports out-of-memory through its return value. NativeOomRetry
				// uses that value and the attempt count to decide whether to call again.
				keyNativeId = nativeGetPrivateKeyData(nativeAlgorithmId, cFormat, encodedKey, encodedKey.length);
				attempts++;
			} while (NativeOomRetry.retryAfterGc(keyNativeId, attempts));
		} catch (NativeException e) {
			// Error code 1 becomes InvalidKeySpecException. Any other native error is rethrown
			// unchanged.
			throwIfInvalidKeyMaterial(e);
			throw e;
		}
		// -2 still returned after the retries means native memory is exhausted.
		if (keyNativeId == NativeOomRetry.OUT_OF_MEMORY) {
			throw new OutOfMemoryError(SecurityErrorMessages.messageAt((short) 55));
		}
		// The id is wrapped with this algorithm's private-key close id so the matching native
		// release is used.
		NativeReference nativeRef = new NativeReference(keyNativeId,
				nativeGetPrivateKeyCloseId(nativeAlgorithmId));
		return new NativePrivateKey(nativeRef, algorithm);
	}

	@Override
	protected PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
		if (keySpec instanceof EncodedKeySpec) {
			return generatePublicFromEncoded((EncodedKeySpec) keySpec);
		} else if ((keySpec instanceof ECPublicKeyNamedCurveSpec) && this.algorithm.equals("EC")) { //$NON-NLS-1$
			return generateECPublicFromRaw((ECPublicKeyNamedCurveSpec) keySpec);
		} else {
			throw new InvalidKeySpecException(
					SecurityErrorMessages.messageAt((short) 54, keySpec.getClass().getName()));
		}
	}

	/**
	 * This mirrors engineGeneratePrivate but uses the public-key native calls and close id.
	 */
	private PublicKey generatePublicFromEncoded(EncodedKeySpec keySpec) throws InvalidKeySpecException {
		byte[] format = SNI.toCString(keySpec.getFormat());
		byte[] encodedKey = keySpec.getEncoded();
		int keyNativeId;
		try {
			int attempts = 0;
			do {
				keyNativeId = nativeGetPublicKeyData(nativeAlgorithmId, format, encodedKey, encodedKey.length);
				attempts++;
			} while (NativeOomRetry.retryAfterGc(keyNativeId, attempts));
		} catch (NativeException e) {
			throwIfInvalidKeyMaterial(e);
			throw e;
		}
		if (keyNativeId == NativeOomRetry.OUT_OF_MEMORY) {
			throw new OutOfMemoryError(SecurityErrorMessages.messageAt((short) 55));
		}
		NativeReference nativeRef = new NativeReference(keyNativeId,
				nativeGetPublicKeyCloseId(nativeAlgorithmId));
		return new NativePublicKey(nativeRef, algorithm);
	}

	private PublicKey generateECPublicFromRaw(ECPublicKeyNamedCurveSpec keySpec) throws InvalidKeySpecException {
		String curveName = keySpec.getCurveName();
		byte[] x = keySpec.getX();
		byte[] y = keySpec.getY();
		// Unlike the encoded path, this native call reports bad key data through its return value,
		// not through a NativeException.
		int publicKey = ecPublicKeyFromRaw0(SNI.toCString(curveName), x, y);
		// The public-key close id is used because the result is a public key.
		NativeReference nativeRef = new NativeReference(publicKey, nativeGetPublicKeyCloseId(nativeAlgorithmId));
		return new NativePublicKey(nativeRef, algorithm);
	}

	/**
	 * Not supported: the keys give their encoded form only.
	 */
	@Override
	protected <T extends KeySpec> T engineGetKeySpec(Key key, Class<T> keySpec) throws InvalidKeySpecException {
		throw new InvalidKeySpecException();
	}

	/**
	 * Not supported: keys are made from key specifications only.
	 */
	@Override
	protected Key engineTranslateKey(Key key) throws InvalidKeyException {
		throw new InvalidKeyException();
	}

	/**
	 * Returns the algorithm description (name and id).
	 *
	 * @param algorithm
	 *            the algorithm name
	 * @return the corresponding id
	 */
	public static native int nativeGetAlgorithmDescription(byte[] algorithm);

	private static native int nativeGetPrivateKeyData(int algorithmId, byte[] format, byte[] encodedKey,
			int encodedKeyLength);

	private static native int nativeGetPublicKeyData(int algorithmId, byte[] format, byte[] encodedKey,
			int encodedKeyLength);

	/**
	 * Returns the close id for the private key.
	 *
	 * @param algorithmId
	 *            the algorithm native id
	 * @return the corresponding close id
	 */
	public static native int nativeGetPrivateKeyCloseId(int algorithmId);

	/**
	 * Returns the close id for the public key.
	 *
	 * @param algorithmId
	 *            the algorithm native id
	 * @return the corresponding close id
	 */
	public static native int nativeGetPublicKeyCloseId(int algorithmId);

	/**
	 * Generates an EC Public Key from the given curve name and EC public key raw data.
	 *
	 * @param curveName
	 *            the curve name
	 * @param x
	 *            the x coordinate
	 * @param y
	 *            the y coordinate
	 * @return the corresponding public key
	 */
	private static native int ecPublicKeyFromRaw(byte[] curveName, byte[] x, byte[] y);

	/**
	 * Generation of EC key from name+x+y might fail with OOM or due to invalid key data; differentiate the two cases.
	 */
	private static int ecPublicKeyFromRaw0(byte[] curveName, byte[] x, byte[] y) throws InvalidKeySpecException {
		int publicKey;
		boolean retry;

		int attempts = 0;
		do {
			retry = false;
			publicKey = ecPublicKeyFromRaw(curveName, x, y);
			attempts++;
			// The retry decision is based on the returned status code, so -2 may be retried.
			retry = NativeOomRetry.retryAfterGc(publicKey, attempts);
		} while (retry);

		// -2 after the retries means native memory is exhausted.
		if (publicKey == NativeOomRetry.OUT_OF_MEMORY) {
			throw new OutOfMemoryError(SecurityErrorMessages.messageAt((short) 55));
		}

		// -1 means the curve name or the coordinates were rejected.
		if (publicKey == -1) {
			throw new InvalidKeySpecException(SecurityErrorMessages.messageAt((short) 95));
		}

		return publicKey;
	}

	/**
	 * Invalid key material needs to result in InvalidKeySpecException.
	 */
	private static void throwIfInvalidKeyMaterial(NativeException e) throws InvalidKeySpecException {
		// native error code for invalid key material
		final int INVALID_KEY_MATERIAL = 1;
		// Only code 1 is mapped. Any other code returns here and the caller rethrows the
		// NativeException.
		if (e.getErrorCode() == INVALID_KEY_MATERIAL) {
			throw new InvalidKeySpecException(SecurityErrorMessages.messageAt((short) 95), e);
		}
	}
}
