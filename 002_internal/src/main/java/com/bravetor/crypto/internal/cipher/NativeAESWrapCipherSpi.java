/*
 * Wraps and unwraps secret keys through a native AES key-wrap transformation. getInstance resolves
 * a transformation name to a native transformation ID. engineInit opens a native cipher instance
 * for one direction and key, storing its handle in nativeId, and wrap and unwrap pass that handle
 * to the native side, so engineInit must run first. Keys that are not NativeSecretKey are copied
 * into native keys from their encoded bytes. Each native call is retried for as long as
 * NativeOomRetry.retryAfterGc allows, given the exception and attempt count.
 */
package com.bravetor.crypto.internal.cipher;

import com.bravetor.crypto.internal.NativeReference;
import com.bravetor.crypto.internal.SecurityErrorMessages;
import com.bravetor.crypto.internal.secretkey.NativeSecretKey;
import com.bravetor.crypto.internal.sni.NativeOomRetry;

import ej.annotation.Nullable;
import ej.sni.NativeException;
import ej.sni.NativeResource;
import ej.sni.SNI;

import java.security.InvalidKeyException;
import java.security.ProviderException;

import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;

/**
 * Class implementing the native AESWrap cipher.
 */
public class NativeAESWrapCipherSpi extends AbstractAESWrapCipherSpi {

	/**
	 * NativeException error code from the init step that engineInit reports as
	 * InvalidKeyException; other codes become ProviderException.
	 */
	private static final int INVALID_KEY = 1;
	/**
	 * NativeException error code from nativeUnWrap that is reported as InvalidKeyException once no
	 * retry follows.
	 */
	private static final int INTEGRITY_CHECK_FAILED = 2;

	/**
	 * Native cipher instance handle, -1 when none is open; set by engineInit and closed before any
	 * re-initialization replaces it.
	 */
	private int nativeId = -1;

	/**
	 * Passed to every native call alongside nativeId so the native side selects the
	 * transformation.
	 */
	private final int nativeTransformationId;

	/**
	 * Creates a new {@link NativeAESWrapCipherSpi} with the given native transformation ID.
	 *
	 * @param nativeTransformationId
	 *            the native transformation ID.
	 */
	public NativeAESWrapCipherSpi(int nativeTransformationId) {
		this.nativeTransformationId = nativeTransformationId;
	}

	/**
	 * Gets an instance of NativeAESWrapCipherSpi for the given transformation.
	 *
	 * @param transformation
	 *            the requested transformation.
	 * @return a new NativeAESWrapCipherSpi or <code>null</code> if the transformation is not supported.
	 */
	public static @Nullable NativeAESWrapCipherSpi getInstance(String transformation) {
		// The native lookup takes the name as C string bytes.
		byte[] t = SNI.toCString(transformation);
		int nativeTransformationId = nativeGetTransformation(t);

		// -1 is the native no-match result, so unsupported names yield null instead of an
		// instance.
		if (nativeTransformationId == -1) {
			return null;
		}

		return new NativeAESWrapCipherSpi(nativeTransformationId);
	}

	@Override
	protected void engineInit(boolean decrypting, SecretKey key) throws InvalidKeyException {
		NativeSecretKey nativeKey = null;
		if (key instanceof NativeSecretKey) {
			nativeKey = (NativeSecretKey) key;
		} else {
			// A key with no encoding is rejected before any native state is touched.
			byte[] encoded = key.getEncoded();

			if (encoded == null) {
				throw new InvalidKeyException(SecurityErrorMessages.messageAt((short) 179));
			}

			nativeKey = NativeSecretKey.createFromRaw(encoded, key.getAlgorithm());
		}

		try {
			// Re-initializing releases the earlier native instance before a new handle replaces
			// it.
			if (this.nativeId != -1) {
				nativeClose(this.nativeTransformationId, this.nativeId);
				this.nativeId = -1;
			}

			boolean retry;
			int attempts = 0;
			do {
				retry = false;
				try {
					// A retry after a failed registration keeps the instance already made.
					if (this.nativeId == -1) {
						this.nativeId = nativeInit(this.nativeTransformationId, decrypting, nativeKey.getNativeId());
					}
					// Registers the transformation's close function to run on this instance's
					// handle when this object is garbage collected.
					NativeResource.closeOnGC(this.nativeId, nativeGetCloseId(this.nativeTransformationId), this);
				} catch (NativeException e) {
					attempts++;
					// When no retry is allowed, the exception is rethrown to the outer catch,
					// which also receives failures from nativeClose.
					retry = NativeOomRetry.retryAfterGc(e, attempts);
					if (!retry) {
						throw e;
					}
				}
			} while (retry);

		} catch (NativeException e) {
			// Only INVALID_KEY maps to InvalidKeyException, with the native exception kept as
			// cause.
			if (e.getErrorCode() == INVALID_KEY) {
				InvalidKeyException ikex = new InvalidKeyException(SecurityErrorMessages.messageAt((short) 48));
				ikex.initCause(e);
				throw ikex;
			}

			throw new ProviderException(e);
		}
	}

	@Override
	protected byte[] wrap(SecretKey key) throws InvalidKeyException, IllegalBlockSizeException {
		NativeSecretKey nativeKey = null;
		if (key instanceof NativeSecretKey) {
			nativeKey = (NativeSecretKey) key;
		} else {
			byte[] encoded = key.getEncoded();

			if (encoded == null) {
				throw new InvalidKeyException(SecurityErrorMessages.messageAt((short) 179));
			}

			nativeKey = NativeSecretKey.createFromRaw(encoded, key.getAlgorithm());
		}

		// A size of 0 means the key has no encoded form to wrap.
		int keySize = nativeKey.getEncodedMaxSize();
		if (keySize == 0) {
			throw new InvalidKeyException(SecurityErrorMessages.messageAt((short) 16));
		}

		// Only whole 8-byte blocks can be wrapped: a 16-byte key passes, while a 20-byte key gives
		// 20 % 8 = 4 and is refused.
		if (keySize % 8 != 0) {
			throw new IllegalBlockSizeException(SecurityErrorMessages.messageAt((short) 26, 8));
		}

		byte[] algoCString = SNI.toCString(key.getAlgorithm());
		// For a 16-byte key the buffer is 16 + 8 = 24 bytes.
		byte[] output = new byte[keySize + 8]; // the data blocks of wrapped key are 64bits longer than input (which is
												// the raw key)

		boolean retry;
		int attempts = 0;
		do {
			retry = false;
			try {
				// The buffer starts at offset 0, and keySize is passed as the key length.
				nativeWrap(this.nativeTransformationId, this.nativeId, nativeKey.getNativeId(), output, 0, keySize,
						algoCString);
			} catch (NativeException e) {
				attempts++;
				retry = NativeOomRetry.retryAfterGc(e, attempts);
				if (!retry) {
					throw e;
				}
			}
		} while (retry);

		return output;
	}

	@Override
	protected SecretKey unwrap(byte[] wrappedKey, String wrappedKeyAlgorithm, int wrappedKeyType)
			throws InvalidKeyException {
		byte[] algoCString = SNI.toCString(wrappedKeyAlgorithm);

		boolean retry;
		int unwrappedId = 0;
		int attempts = 0;

		do {
			retry = false;
			try {
				unwrappedId = nativeUnWrap(this.nativeTransformationId, this.nativeId, wrappedKey, 0, wrappedKey.length,
						algoCString);
			} catch (NativeException e) {
				attempts++;
				retry = NativeOomRetry.retryAfterGc(e, attempts);
				if (!retry) {
					// The integrity-failure mapping applies only after retries stop; other codes
					// propagate unchanged.
					if (e.getErrorCode() == INTEGRITY_CHECK_FAILED) {
						InvalidKeyException integrityFailure = new InvalidKeyException(
								SecurityErrorMessages.messageAt((short) 187));
						integrityFailure.initCause(e);
						throw integrityFailure;
					}

					throw e;
				}
			}
		} while (retry);

		// Pairs the unwrapped native key ID with the close function ID that NativeSecretKey
		// reports.
		NativeReference nativeRef = new NativeReference(unwrappedId, NativeSecretKey.nativeGetCloseId());
		return new NativeSecretKey(nativeRef, wrappedKeyAlgorithm);
	}

	/**
	 * Gets the native wrap AES cipher transformation ID for the given transformation.
	 *
	 * @param t
	 *            the transformation in C string format.
	 *
	 * @return the SNI wrap AES cipher transformation ID, or -1 if no match.
	 */
	public static native int nativeGetTransformation(byte[] t);

	/**
	 * Returns the new instance handle that engineInit stores in nativeId.
	 */
	private static native int nativeInit(int transformation, boolean decrypting, int keyId) throws NativeException;

	private static native int nativeWrap(int transformation, int instance, int keyId, byte[] wrappedKey, int keyOffset,
			int keyLength, byte[] algo) throws NativeException;

	private static native int nativeUnWrap(int transformation, int instance, byte[] wrappedKey, int wrappedKeyOffset,
			int wrappedKeyLength, byte[] algo) throws NativeException;

	private static native void nativeClose(int transformation, int instance) throws NativeException;

	/**
	 * Returns the close function ID that engineInit hands to NativeResource.closeOnGC.
	 */
	private static native int nativeGetCloseId(int transformation) throws NativeException;

}
