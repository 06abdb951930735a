package com.bravetor.crypto.internal.signature;

import com.bravetor.crypto.internal.NativePrivateKey;
import com.bravetor.crypto.internal.NativePublicKey;

import ej.annotation.Nullable;
import ej.sni.NativeException;
import ej.sni.SNI;

import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.SignatureSpi;
import java.util.Arrays;

/**
 * Native {@link java.security.Signature} implementation: the data is hashed in Java, the digest is signed or
 * verified by native code.
 */
public class NativeSignatureSpi extends SignatureSpi {

	/**
	 * Size of the buffer receiving the digest algorithm name.
	 */
	private static final int DIGEST_ALGORITHM_NAME_SIZE = 16;

	/**
	 * Largest DER encoded ECDSA signature (P-521): a SEQUENCE header of 3 bytes and two INTEGERs of up to 69 bytes.
	 */
	private static final int MAX_ECDSA_SIGNATURE_SIZE = 141;

	private final int nativeAlgorithmId;
	private final MessageDigest digest;
	/**
	 * The key of the last initialization; {@link java.security.Signature} only signs or verifies once initialized.
	 */
	private NativePrivateKey privateKey;
	private NativePublicKey publicKey;

	/**
	 * Creates a signature of the given native algorithm.
	 *
	 * @param nativeAlgorithmId
	 *            the native algorithm id
	 * @param digestAlgorithm
	 *            the name of the digest algorithm the signature is computed on
	 * @throws NoSuchAlgorithmException
	 *             if the digest algorithm is not supported
	 */
	public NativeSignatureSpi(int nativeAlgorithmId, String digestAlgorithm) throws NoSuchAlgorithmException {
		this.nativeAlgorithmId = nativeAlgorithmId;
		this.digest = MessageDigest.getInstance(digestAlgorithm);
	}

	/**
	 * Gets an instance of NativeSignatureSpi for the given algorithm.
	 *
	 * @param algorithm
	 *            the signature algorithm
	 * @return a new NativeSignatureSpi or <code>null</code> if the algorithm is not supported.
	 * @throws NoSuchAlgorithmException
	 *             if the digest algorithm of the signature is not supported
	 */
	public static @Nullable SignatureSpi getInstance(String algorithm) throws NoSuchAlgorithmException {
		byte[] digestAlgorithmName = new byte[DIGEST_ALGORITHM_NAME_SIZE];
		int nativeAlgorithmId = nativeGetAlgorithmDescription(SNI.toCString(algorithm), digestAlgorithmName,
				DIGEST_ALGORITHM_NAME_SIZE);
		if (nativeAlgorithmId == -1) {
			return null;
		}
		// The name is not NUL-terminated by the native: it ends at the first zero of the buffer.
		int length = 0;
		while (length < DIGEST_ALGORITHM_NAME_SIZE && digestAlgorithmName[length] != 0) {
			length++;
		}
		return new NativeSignatureSpi(nativeAlgorithmId, new String(digestAlgorithmName, 0, length));
	}

	@Override
	protected void engineInitVerify(PublicKey publicKey) throws InvalidKeyException {
		if (!(publicKey instanceof NativePublicKey)) {
			throw new InvalidKeyException();
		}
		this.publicKey = (NativePublicKey) publicKey;
		this.digest.reset();
	}

	@Override
	protected void engineInitSign(PrivateKey privateKey) throws InvalidKeyException {
		if (!(privateKey instanceof NativePrivateKey)) {
			throw new InvalidKeyException();
		}
		this.privateKey = (NativePrivateKey) privateKey;
		this.digest.reset();
	}

	@Override
	protected void engineUpdate(byte b) throws SignatureException {
		this.digest.update(b);
	}

	@Override
	protected void engineUpdate(byte[] b, int off, int len) throws SignatureException {
		this.digest.update(b, off, len);
	}

	@Override
	protected byte[] engineSign() throws SignatureException {
		NativePrivateKey key = this.privateKey;
		byte[] digestBytes = this.digest.digest();
		// The native writes the whole signature whatever the given length: RSA gives the modulus size, EC
		// reports 0 there and gets the largest ECDSA size.
		int size = key.getOutputSize();
		if (size == 0) {
			size = MAX_ECDSA_SIGNATURE_SIZE;
		}
		byte[] signature = new byte[size];
		int length = nativeSign(this.nativeAlgorithmId, signature, size, key.getNativeId(), digestBytes,
				digestBytes.length);
		return Arrays.copyOf(signature, length);
	}

	@Override
	protected boolean engineVerify(byte[] sigBytes) throws SignatureException {
		byte[] digestBytes = this.digest.digest();
		return nativeVerify(this.nativeAlgorithmId, sigBytes, sigBytes.length, this.publicKey.getNativeId(), digestBytes,
				digestBytes.length);
	}

	@Override
	@Deprecated
	protected void engineSetParameter(String param, Object value) throws InvalidParameterException {
		throw new InvalidParameterException();
	}

	@Override
	@Deprecated
	protected Object engineGetParameter(String param) throws InvalidParameterException {
		throw new InvalidParameterException();
	}

	private static native int nativeGetAlgorithmDescription(byte[] algorithm, byte[] digestAlgorithmName,
			int digestAlgorithmNameLength);

	private static native boolean nativeVerify(int nativeAlgorithmId, byte[] signature, int signatureLength,
			int nativeKeyId, byte[] digest, int digestLength);

	private static native int nativeSign(int nativeAlgorithmId, byte[] signature, int signatureLength,
			int nativeKeyId, byte[] digest, int digestLength);

	/**
	 * Writes the dotted OID of a signature or digest algorithm as a NUL-terminated string.
	 *
	 * @param algorithm
	 *            the algorithm name, as a C string
	 * @param oid
	 *            the buffer receiving the OID
	 * @param oidSize
	 *            the size of the buffer
	 * @throws NativeException
	 *             if the algorithm is not known
	 */
	public static native void getAlgOID(byte[] algorithm, byte[] oid, int oidSize) throws NativeException;
}
