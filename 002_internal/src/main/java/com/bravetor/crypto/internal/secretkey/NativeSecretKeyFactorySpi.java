package com.bravetor.crypto.internal.secretkey;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactorySpi;
import javax.crypto.spec.PBEKeySpec;

import com.bravetor.crypto.internal.NativeReference;
import com.bravetor.crypto.internal.SecurityErrorMessages;
import com.bravetor.crypto.internal.sni.NativeOomRetry;

import ej.annotation.Nullable;
import ej.sni.NativeException;
import ej.sni.SNI;

/**
 * PBKDF2 secret key factory whose derivation native code computes.
 */
public class NativeSecretKeyFactorySpi extends SecretKeyFactorySpi {

	private final int nativeAlgorithmId;
	private final String algorithm;

	/**
	 * @param nativeAlgorithmId
	 *            the native algorithm id
	 * @param algorithm
	 *            the algorithm of the derived keys
	 */
	public NativeSecretKeyFactorySpi(int nativeAlgorithmId, String algorithm) {
		this.nativeAlgorithmId = nativeAlgorithmId;
		this.algorithm = algorithm;
	}

	/**
	 * Gets the factory of the given algorithm.
	 *
	 * @param algorithm
	 *            the PBKDF2 algorithm, for example PBKDF2WithHmacSHA256
	 * @return the factory, or null if the algorithm is not supported
	 */
	public static @Nullable NativeSecretKeyFactorySpi getInstance(String algorithm) {
		int nativeAlgorithmId = nativeGetAlgorithm(SNI.toCString(algorithm));
		if (nativeAlgorithmId == -1) {
			return null;
		}
		return new NativeSecretKeyFactorySpi(nativeAlgorithmId, algorithm);
	}

	/**
	 * Derives a key from a {@link PBEKeySpec} holding the password, the salt, the iteration count and the key
	 * length in bits.
	 *
	 * @param keySpec
	 *            the key specification
	 * @return the derived key
	 * @throws InvalidKeySpecException
	 *             if the specification is not a complete {@link PBEKeySpec} or the derivation fails
	 */
	public SecretKey generateSecret(KeySpec keySpec) throws InvalidKeySpecException {
		if (!(keySpec instanceof PBEKeySpec)) {
			throw new InvalidKeySpecException(SecurityErrorMessages.messageAt((short) 95));
		}
		PBEKeySpec spec = (PBEKeySpec) keySpec;
		byte[] salt = spec.getSalt();
		int iterations = spec.getIterationCount();
		int keyLength = spec.getKeyLength();
		if (salt == null || iterations <= 0 || keyLength <= 0) {
			throw new InvalidKeySpecException(SecurityErrorMessages.messageAt((short) 95));
		}

		// The native decodes the whole array with the default charset, so it gets exactly the encoded password.
		byte[] password = new String(spec.getPassword()).getBytes();
		int nativeId = -1;
		int attempts = 0;
		boolean retry;
		do {
			attempts++;
			retry = false;
			try {
				nativeId = nativeGetKeyData(this.nativeAlgorithmId, password, password.length, salt, salt.length,
						iterations, keyLength);
			} catch (NativeException e) {
				retry = NativeOomRetry.retryAfterGc(e, attempts);
				if (!retry) {
					throw new InvalidKeySpecException(e);
				}
			}
		} while (retry);

		return new NativeSecretKey(new NativeReference(nativeId, nativeGetCloseId(this.nativeAlgorithmId)),
				this.algorithm);
	}

	@Override
	protected SecretKey engineGenerateSecret(KeySpec keySpec) throws InvalidKeySpecException {
		return generateSecret(keySpec);
	}

	@Override
	protected KeySpec engineGetKeySpec(SecretKey key, Class<?> keySpec) throws InvalidKeySpecException {
		throw new InvalidKeySpecException(SecurityErrorMessages.messageAt((short) 95));
	}

	@Override
	protected SecretKey engineTranslateKey(SecretKey key) throws InvalidKeyException {
		throw new InvalidKeyException();
	}

	private static native int nativeGetAlgorithm(byte[] algorithm);

	private static native int nativeGetKeyData(int algorithmId, byte[] password, int passwordLength, byte[] salt,
			int saltLength, int iterations, int keyLengthBits) throws NativeException;

	private static native int nativeGetCloseId(int algorithmId);
}
