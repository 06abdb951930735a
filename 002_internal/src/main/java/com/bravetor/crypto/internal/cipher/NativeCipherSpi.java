package com.bravetor.crypto.internal.cipher;

import com.bravetor.crypto.internal.SecurityErrorMessages;
import com.bravetor.crypto.internal.secretkey.NativeSecretKey;
import com.bravetor.crypto.internal.sni.NativeOomRetry;

import ej.annotation.Nullable;
import ej.bon.ByteArray;
import ej.bon.Constants;
import ej.sni.NativeException;
import ej.sni.NativeResource;
import ej.sni.SNI;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.CipherSpi;
import javax.crypto.SecretKey;

/**
 * Implementation of {@link javax.crypto.Cipher} native ciphers.
 */
public class NativeCipherSpi extends AbstractCipherSpi {

	/**
	 * Native error code for a rejected tag length; mapped to InvalidAlgorithmParameterException in
	 * engineInit.
	 */
	private static final int INVALID_TAG_LENGTH = 1;
	private final int nativeTransformationId;
	/**
	 * -1 means no native instance; engineInit closes any current one before creating the next.
	 */
	private int nativeId = -1;
	private NativeSecretKey key;

	/**
	 * Creates a new NativeCipherSpi with the given native transformation ID and cipher description.
	 *
	 * @param nativeTransformationId
	 *            the native transformation ID.
	 * @param blockSize
	 *            the block size of the cipher in bytes.
	 * @param unitBytes
	 *            the intermediate block size of the cipher in bytes. 0 if not applicable.
	 * @param cipherMode
	 *            the cipher mode (CBC, CFB, OFB, GCM, etc.).
	 */
	public NativeCipherSpi(int nativeTransformationId, int blockSize, int unitBytes, int cipherMode) {
		super(blockSize, unitBytes, cipherMode);

		this.nativeTransformationId = nativeTransformationId;
	}

	/**
	 * Gets an instance of NativeCipherSpi for the given transformation.
	 *
	 * @param transformation
	 *            the requested transformation.
	 *
	 * @return a new NativeCipherSpi or <code>null</code> if the transformation is not supported.
	 */
	public static @Nullable CipherSpi getInstance(String transformation) {
		final byte[] t = SNI.toCString(transformation);
		// Receives three 4-byte ints: block size at offset 0, unit bytes at offset 4 and cipher
		// mode at offset 8.
		final byte[] descriptionBuffer = new byte[12];
		final int nativeTransformationId = nativeGetTransformationDescription(t, descriptionBuffer);

		if (nativeTransformationId == -1) {
			return null;
		}

		int blockSize = ByteArray.readInt(descriptionBuffer, 0);
		int unitBytes = ByteArray.readInt(descriptionBuffer, 4);
		int cipherMode = ByteArray.readInt(descriptionBuffer, 8);

		// GCM won't be allowed if not set explicitly to true
		if (!Constants.getBoolean("com.bravetor.security.abstract.cipher.gcm.mode.enabled") && cipherMode == 7) {
			return null;
		}

		return new NativeCipherSpi(nativeTransformationId, blockSize, unitBytes, cipherMode);
	}

	/**
	 * Gets the length of internal buffering.
	 *
	 * @return the number of bytes present in internal buffering
	 */
	@Override
	protected int getBufferedLength() {
		return nativeGetBufferedLength(this.nativeTransformationId, this.nativeId);
	}

	/**
	 * Gets the initialization vector used to initialize the cipher, may be <code>null</code>.
	 *
	 * @see javax.crypto.Cipher#getIV()
	 */
	@Override
	protected byte[] engineGetIV() {
		// Get current iv
		int ivLength = nativeGetIVLength(this.nativeTransformationId, this.nativeId);

		// A negative native length means the cipher has no IV, so null is returned as Cipher.getIV
		// allows.
		if (ivLength < 0) {
			return null;
		}

		// The buffer is sized exactly to the native length so nativeGetIV fills all of it.
		byte[] iv = new byte[ivLength];

		boolean retry;
		int attempts = 0;
		do {
			retry = false;
			try {
				nativeGetIV(this.nativeTransformationId, this.nativeId, iv, ivLength);
			} catch (NativeException e) {
				attempts++;
				retry = NativeOomRetry.retryAfterGc(e, attempts);
				if (!retry) {
					throw e;
				}
			}
		} while (retry);
		return iv;
	}

	/**
	 * Sets the initialization vector used to initialize the cipher. Does nothing if <code>null</code>.
	 *
	 * @param iv
	 *            the initialization vector of the cipher.
	 */
	@Override
	protected void engineSetIV(byte[] iv) {
		// A null IV is a no-op and leaves the native IV unchanged.
		if (iv == null) {
			return;
		}

		int ivLength = iv.length;

		if (ivLength < 0) {
			return;
		}

		boolean retry;
		int attempts = 0;
		do {
			retry = false;
			try {
				nativeSetIV(this.nativeTransformationId, this.nativeId, iv, ivLength);
			} catch (NativeException e) {
				attempts++;
				retry = NativeOomRetry.retryAfterGc(e, attempts);
				if (!retry) {
					throw e;
				}
			}
		} while (retry);

	}

	/**
	 * Updates the AAD of the cipher, used only for authenticated ciphers.
	 *
	 * @param src
	 *            additional data.
	 * @param offset
	 *            the offset in src where the input AAD update starts.
	 * @param len
	 *            the size of the input data to use to update the AAD.
	 *
	 * @see javax.crypto.Cipher#updateAAD(byte[], int, int)
	 */
	@Override
	protected void updateAAD(byte[] src, int offset, int len) {
		boolean retry;
		int attempts = 0;
		do {
			retry = false;
			try {
				nativeUpdateAAD(this.nativeTransformationId, this.nativeId, src, offset, len);
			} catch (NativeException e) {
				attempts++;
				retry = NativeOomRetry.retryAfterGc(e, attempts);
				if (!retry) {
					throw e;
				}
			}
		} while (retry);
	}

	/**
	 * Initializes the cipher with the given parameters. IV vector can be null.
	 *
	 * @param decrypting
	 *            true if it's a decryption, false if it's an encryption.
	 * @param algorithm
	 *            not used but can be useful to override for other implementations.
	 * @param key
	 *            the key that will be used by the {@link NativeCipherSpi}.
	 * @param iv
	 *            the IV, can be null.
	 * @param tagLen
	 *            the tag length, depends on the cipher used.
	 *
	 */
	@Override
	protected void engineInit(boolean decrypting, String algorithm, SecretKey key, byte[] iv, int tagLen)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		NativeSecretKey nativeKey = getNativeKeyFrom(key);

		int res;
		// Re-initializing releases the previous native instance first so it is not leaked.
		if (this.nativeId != -1) {
			nativeClose(this.nativeTransformationId, this.nativeId);
			this.nativeId = -1;
		}

		// A null IV is passed through as null with length 0.
		int ivLength = 0;
		if (iv != null) {
			ivLength = iv.length;
		}

		try {
			int attempts = 0;
			// Here the retry decision is driven by the native return code rather than an
			// exception; the call runs at least once.
			do {
				res = nativeInit(this.nativeTransformationId, decrypting, nativeKey.getNativeId(), iv, ivLength,
						tagLen);
				attempts++;
			} while (NativeOomRetry.retryAfterGc(res, attempts));
		} catch (NativeException e) {
			// Only INVALID_TAG_LENGTH is translated; other native errors propagate unchanged.
			if (e.getErrorCode() == INVALID_TAG_LENGTH) {
				throw new InvalidAlgorithmParameterException(SecurityErrorMessages.messageAt((short) 9), e);
			} else {
				throw e;
			}
		}

		// If -2 is still returned after the retries, it surfaces as OutOfMemoryError; -4 means
		// rejected parameters; any other value is the new instance id.
		if (res == NativeOomRetry.OUT_OF_MEMORY) {
			throw new OutOfMemoryError(SecurityErrorMessages.messageAt((short) 180));
		} else if (res == -4) {
			throw new InvalidAlgorithmParameterException(SecurityErrorMessages.messageAt((short) 9));
		}

		this.nativeId = res;
		// Holds a key copied from raw bytes, so its native key lives as long as this cipher uses it.
		this.key = nativeKey;

		// Registered only after a successful init, so the close-on-GC hook never sees an error
		// code.
		NativeResource.closeOnGC(this.nativeId, nativeGetCloseId(this.nativeTransformationId), this);

	}

	/**
	 * Accepts a NativeSecretKey as is. Any other key must use the "RAW" format and have a non-null
	 * encoding; it is then copied into a new native key. getEncoded is called only when the format
	 * matches.
	 */
	private NativeSecretKey getNativeKeyFrom(SecretKey key) throws InvalidKeyException {
		NativeSecretKey nativeKey;
		if (key instanceof NativeSecretKey) {
			nativeKey = (NativeSecretKey) key;
		} else {
			// if raw then we can wrap it with a native key
			byte[] encoded = null;
			if ("RAW".equals(key.getFormat()) && (encoded = key.getEncoded()) != null) {
				nativeKey = NativeSecretKey.createFromRaw(encoded, key.getAlgorithm());
			} else {
				throw new InvalidKeyException(SecurityErrorMessages.messageAt((short) 179));
			}
		}
		return nativeKey;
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
	 * @param fullDecryption
	 *            <code>true</code> indicates this is the last buffer of decrypted data.
	 *
	 * @see javax.crypto.Cipher#update(byte[], int, int, byte[], int)
	 */
	@Override
	protected int decrypt(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset,
			boolean fullDecryption) {
		// Returns the number of bytes written to output; fullDecryption asks the native side to
		// finish the operation.
		int written = 0;

		boolean retry;
		int attempts = 0;
		do {
			retry = false;
			try {
				written = nativeDecrypt(this.nativeTransformationId, this.nativeId, input, inputOffset, inputLen,
						output, outputOffset, fullDecryption);
			} catch (NativeException e) {
				attempts++;
				retry = NativeOomRetry.retryAfterGc(e, attempts);
				if (!retry) {
					throw e;
				}
			}
		} while (retry);

		return written;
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
	 * @param fullEncryption
	 *            <code>true</code> indicates this is the last buffer to encrypt.
	 *
	 * @see javax.crypto.Cipher#update(byte[], int, int, byte[], int)
	 */
	@Override
	protected int encrypt(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset,
			boolean fullEncryption) {
		// Returns the number of bytes written to output; fullEncryption asks the native side to
		// finish the operation.
		int written = 0;

		boolean retry;
		int attempts = 0;
		do {
			retry = false;
			try {
				written = nativeEncrypt(this.nativeTransformationId, this.nativeId, input, inputOffset, inputLen,
						output, outputOffset, fullEncryption);
			} catch (NativeException e) {
				attempts++;
				retry = NativeOomRetry.retryAfterGc(e, attempts);
				if (!retry) {
					throw e;
				}
			}
		} while (retry);

		return written;
	}

	/**
	 * Gets the native cipher transformation ID and description for the given transformation.
	 *
	 * @param t
	 *            the transformation in C string format.
	 * @param descriptionBuffer
	 *            the buffer where description will be stored.
	 *
	 * @return the SNI cipher transformation ID, or -1 if no match.
	 */
	public static native int nativeGetTransformationDescription(byte[] t, byte[] descriptionBuffer);

	private static native int nativeGetBufferedLength(int transformationId, int instance);

	private static native void nativeGetIV(int transformationId, int instance, byte[] iv, int ivLength);

	private static native void nativeSetIV(int transformationId, int instance, byte[] iv, int ivLength);

	private static native int nativeGetIVLength(int transformationId, int instance);

	private static native int nativeInit(int transformationId, boolean decrypting, int keyId, byte[] iv, int ivLength,
			int tagLen) throws NativeException;

	private static native int nativeDecrypt(int transformationId, int instance, byte[] in, int inputOffset,
			int inputLength, byte[] out, int outputOffset, boolean finish) throws NativeException;

	private static native int nativeEncrypt(int transformationId, int instance, byte[] in, int inputOffset,
			int inputLength, byte[] out, int outputOffset, boolean finish) throws NativeException;

	private static native void nativeUpdateAAD(int transformationId, int instance, byte[] in, int inputOffset,
			int inputLength) throws NativeException;

	private static native void nativeClose(int transformationId, int instance) throws NativeException;

	private static native int nativeGetCloseId(int transformationId) throws NativeException;

}
