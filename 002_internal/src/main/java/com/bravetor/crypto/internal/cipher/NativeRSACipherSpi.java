package com.bravetor.crypto.internal.cipher;

import com.bravetor.crypto.internal.NativePrivateKey;
import com.bravetor.crypto.internal.NativePublicKey;
import com.bravetor.crypto.internal.SecurityErrorMessages;
import com.bravetor.crypto.internal.sni.NativeOomRetry;

import ej.annotation.Nullable;
import ej.bon.ByteArray;
import ej.sni.NativeException;
import ej.sni.NativeResource;
import ej.sni.SNI;

import java.security.ProviderException;

import javax.crypto.BadPaddingException;

/**
 * Class implementing the native RSA cipher.
 */
public class NativeRSACipherSpi extends AbstractRSACipherSpi {

	/**
	 * Specifies how many bytes the implementation requires to represent the transformation description.
	 */
	public static final int CIPHER_DESCRIPTION_SIZE = 8;
	/**
	 * Native error code for a failed decryption; mapped to BadPaddingException in decrypt.
	 */
	private static final int DECRYPTION_FAILED = 1;

	private final int nativeTransformationId;

	private int nativeId = -1;

	/**
	 * Creates a new {@link NativeRSACipherSpi} with the given native transformation ID.
	 *
	 * @param nativeTransformationId
	 *            the native transformation ID.
	 *
	 * @param padding
	 *            the padding type (NO_PADDING, OAEP_PADDING or PKCS_PADDING).
	 * @param digest
	 *            the digest used for OAEP.
	 *
	 */
	public NativeRSACipherSpi(int nativeTransformationId, int padding, int digest) {
		super(padding, digest);
		this.nativeTransformationId = nativeTransformationId;
	}

	/**
	 * Gets an instance of NativeRSACipherSpi for the given transformation.
	 *
	 * @param transformation
	 *            the requested transformation.
	 *
	 * @return a new NativeRSACipherSpi or <code>null</code> if the transformation is not supported.
	 */
	public static @Nullable NativeRSACipherSpi getInstance(String transformation) {

		final byte[] t = SNI.toCString(transformation);
		// Receives two 4-byte ints: padding type at offset 0 and OAEP hash algorithm at offset 4.
		final byte[] descriptionBuffer = new byte[CIPHER_DESCRIPTION_SIZE];
		int nativeTransformationId = nativeGetTransformationDescription(t, descriptionBuffer);

		// -1 is the native "no match" value; it leads to a null return so the transformation is
		// treated as unsupported.
		if (nativeTransformationId != -1) {

			int paddingType = ByteArray.readInt(descriptionBuffer, 0);
			int oaepHashAlgorithm = ByteArray.readInt(descriptionBuffer, 4);

			return new NativeRSACipherSpi(nativeTransformationId, paddingType, oaepHashAlgorithm);
		}

		return null;

	}

	/**
	 * Initializes the cipher with the given parameters.
	 *
	 * @param publicKey
	 *            the public key, used for encryption.
	 * @param privateKey
	 *            the private key, used for decryption.
	 * @param padding
	 *            the padding type (NO_PADDING, OAEP_PADDING or PKCS_PADDING).
	 * @param digest
	 *            the digest used for OAEP.
	 *
	 */
	@Override
	protected void init(NativePublicKey publicKey, NativePrivateKey privateKey, int padding, int digest) {
		try {
			// Re-initializing releases the previous native instance first so it is not leaked.
			if (this.nativeId != -1) {
				nativeClose(this.nativeTransformationId, this.nativeId);
				this.nativeId = -1;
			}
			// Exactly one key must be given: a public key selects encryption and a private key
			// selects decryption. Passing both or neither throws IllegalArgumentException.
			boolean decrypting = false;
			int keyNativeId = 0;
			if (publicKey != null) {
				if (privateKey != null) {
					throw new IllegalArgumentException(SecurityErrorMessages.messageAt((short) 48));
				}
				keyNativeId = publicKey.getNativeId();
			} else if (privateKey != null) {
				keyNativeId = privateKey.getNativeId();
				decrypting = true;
			} else {
				throw new IllegalArgumentException(SecurityErrorMessages.messageAt((short) 48));
			}

			int transformationId = this.nativeTransformationId;

			boolean retry;
			int attempts = 0;
			do {
				retry = false;
				try {
					// A retry after a failed registration keeps the instance already made.
					if (this.nativeId == -1) {
						this.nativeId = nativeInit(transformationId, decrypting, keyNativeId, padding, digest);
					}
					// Ties the native instance to this object so it is closed when the SPI is
					// garbage collected.
					NativeResource.closeOnGC(this.nativeId, nativeGetCloseId(transformationId), this);
				} catch (NativeException e) {
					attempts++;
					retry = NativeOomRetry.retryAfterGc(e, attempts);
					if (!retry) {
						throw e;
					}
				}
			} while (retry);

		} catch (NativeException e) {
			// Any native failure during init, including exhausted retries, is reported as
			// ProviderException.
			throw new ProviderException(e);
		}

	}

	/**
	 * Encrypts the input data.
	 *
	 * @param input
	 *            the data to encrypt.
	 * @param inputOffset
	 *            the offset in input where the input encryption starts.
	 * @param inputLen
	 *            the size of the input data.
	 * @param output
	 *            the buffer to store the encrypted data.
	 * @param outputOffset
	 *            the offset in output where the encrypted data are stored.
	 *
	 * @see javax.crypto.Cipher#update(byte[], int, int, byte[], int)
	 */
	@Override
	protected int encrypt(final byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset) {
		// Returns the number of bytes written to output.
		int len = 0;

		boolean retry;
		int attempts = 0;
		do {
			retry = false;
			try {
				len = nativeEncrypt(this.nativeTransformationId, this.nativeId, input, inputOffset, inputLen, output,
						outputOffset);
			} catch (NativeException e) {
				attempts++;
				retry = NativeOomRetry.retryAfterGc(e, attempts);
				if (!retry) {
					throw e;
				}
			}
		} while (retry);

		return len;
	}

	/**
	 * Decrypts the input data.
	 *
	 * @param input
	 *            the input data.
	 * @param inputOffset
	 *            the offset in input where the input decryption starts.
	 * @param inputLen
	 *            the size of the input data.
	 * @param output
	 *            the buffer to store decrypted data.
	 * @param outputOffset
	 *            the offset in output where the decrypted data are stored.
	 *
	 * @throws BadPaddingException
	 *             Incorrect padding
	 * @see javax.crypto.Cipher#update(byte[], int, int, byte[], int)
	 */
	@Override
	protected int decrypt(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
			throws BadPaddingException {
		// Returns the number of bytes written to output.
		int len = 0;

		boolean retry;
		int attempts = 0;
		do {
			retry = false;
			try {
				len = nativeDecrypt(this.nativeTransformationId, this.nativeId, input, inputOffset, inputLen, output,
						outputOffset);
			} catch (NativeException e) {
				attempts++;
				retry = NativeOomRetry.retryAfterGc(e, attempts);
				if (!retry) {
					// DECRYPTION_FAILED becomes BadPaddingException with the native cause
					// attached; other codes are rethrown unchanged.
					if (e.getErrorCode() == DECRYPTION_FAILED) {
						BadPaddingException bpex = new BadPaddingException(
								SecurityErrorMessages.messageAt((short) -112));
						bpex.initCause(e);
						throw bpex;
					} else {
						throw e;
					}
				}
			}
		} while (retry);

		return len;
	}

	/**
	 * Gets the native RSA cipher transformation ID and description for the given transformation.
	 *
	 * @param t
	 *            the transformation in C string format.
	 * @param descriptionBuffer
	 *            the buffer where description will be stored.
	 *
	 * @return the SNI RSA cipher transformation ID, or -1 if no match.
	 */
	public static native int nativeGetTransformationDescription(byte[] t, byte[] descriptionBuffer);

	private static native int nativeInit(int transformationId, boolean decrypting, int keyId, int padding, int digest)
			throws NativeException;

	private static native int nativeEncrypt(int transformationId, int instance, byte[] in, int inputOffset,
			int inputLength, byte[] out, int outputOffset) throws NativeException;

	private static native int nativeDecrypt(int transformationId, int instance, byte[] in, int inputOffset,
			int inputLength, byte[] out, int outputOffset) throws NativeException;

	private static native void nativeClose(int transformationId, int instance) throws NativeException;

	private static native int nativeGetCloseId(int transformationId) throws NativeException;

}
