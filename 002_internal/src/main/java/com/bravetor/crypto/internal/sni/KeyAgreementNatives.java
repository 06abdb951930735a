package com.bravetor.crypto.internal.sni;

/**
 * Natives of the key agreements.
 */
public class KeyAgreementNatives {

	private KeyAgreementNatives() {
	}

	/**
	 * @param algorithmName
	 *            the algorithm name, as a C string
	 * @return the native algorithm id, or -1 if the algorithm is not supported
	 */
	public static native int getAlgorithmId(byte[] algorithmName);

	/**
	 * @param algorithmId
	 *            the native algorithm id
	 * @param privateKeyId
	 *            the native id of the private key
	 * @param publicKeyId
	 *            the native id of the public key
	 * @return the largest size of the secret, in bytes
	 */
	public static native int getMaxSize(int algorithmId, int privateKeyId, int publicKeyId);

	/**
	 * @param algorithmId
	 *            the native algorithm id
	 * @param privateKeyId
	 *            the native id of the private key
	 * @param publicKeyId
	 *            the native id of the public key
	 * @param secret
	 *            the buffer receiving the secret
	 * @return the length of the secret, or -1 if it cannot be computed with these keys
	 */
	public static native int generateSecret(int algorithmId, int privateKeyId, int publicKeyId, byte[] secret);
}
