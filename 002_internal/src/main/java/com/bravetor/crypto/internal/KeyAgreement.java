package com.bravetor.crypto.internal;

import com.bravetor.crypto.internal.sni.KeyAgreementNatives;

import ej.sni.SNI;

import java.util.Arrays;

/**
 * A key agreement computed by native code.
 */
public class KeyAgreement {

	private final int algorithmId;

	private KeyAgreement(int algorithmId) {
		this.algorithmId = algorithmId;
	}

	/**
	 * Returns the key agreement of the given algorithm.
	 *
	 * @param algorithm
	 *            the algorithm name
	 * @return the key agreement
	 * @throws IllegalArgumentException
	 *             if the algorithm is not supported
	 */
	public static KeyAgreement of(String algorithm) {
		int algorithmId = KeyAgreementNatives.getAlgorithmId(SNI.toCString(algorithm));
		if (algorithmId == -1) {
			throw new IllegalArgumentException(algorithm);
		}
		return new KeyAgreement(algorithmId);
	}

	/**
	 * Computes the secret shared by the owner of the private key and the owner of the public key.
	 *
	 * @param privateKey
	 *            our private key
	 * @param publicKey
	 *            the other party's public key
	 * @return the shared secret
	 * @throws IllegalArgumentException
	 *             if the keys are rejected
	 */
	public byte[] generateSecret(NativePrivateKey privateKey, NativePublicKey publicKey) {
		int privateKeyId = privateKey.getNativeId();
		int publicKeyId = publicKey.getNativeId();
		byte[] secret = new byte[KeyAgreementNatives.getMaxSize(this.algorithmId, privateKeyId, publicKeyId)];
		int length = KeyAgreementNatives.generateSecret(this.algorithmId, privateKeyId, publicKeyId, secret);
		if (length < 0) {
			throw new IllegalArgumentException();
		}
		return Arrays.copyOf(secret, length);
	}
}
