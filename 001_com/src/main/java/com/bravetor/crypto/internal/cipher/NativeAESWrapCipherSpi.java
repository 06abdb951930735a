package com.bravetor.crypto.internal.cipher;

import com.is2t.hil.HIL;
import com.is2t.hil.NativeInterface;
import com.bravetor.crypto.internal.hil.resource.CipherResource;
import com.bravetor.crypto.internal.hil.resource.SecretKeyResource;

import ej.sni.NativeException;
import ej.sni.SNI;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * Native bridge for the AESWrap key wrapping transformation; each initialized cipher lives as a
 * HIL resource until nativeClose.
 */
public class NativeAESWrapCipherSpi {

	private static final String AES_WRAP = "AESWrap"; //$NON-NLS-1$

	/**
	 * A new AES Wrap cipher.
	 */
	private static final int AES_WRAP_ID = 0;

	private static final int RET_ERROR = -1;

	/**
	 * The error codes the device maps: an invalid key encryption key, and a wrapped key that fails its integrity
	 * check.
	 */
	private static final int INVALID_KEY = 1;
	private static final int INTEGRITY_CHECK_FAILED = 2;

	private NativeAESWrapCipherSpi() {
	}

	/**
	 * Gets the transformation ID for the given transformation as a Java string byte array.
	 *
	 * @param transformationBytes
	 *            transformation represented as a Java string byte array.
	 *
	 * @return the transformation ID, or -1 if the transformation is not supported.
	 */
	public static int nativeGetTransformation(byte[] transformationBytes) {
		int transformationId = -1;
		String transformation = SNI.toJavaString(transformationBytes);

		// Exact, case-sensitive match; any other name yields -1.
		if (AES_WRAP.equals(transformation)) {
			transformationId = AES_WRAP_ID;
		}

		return transformationId;
	}

	/**
	 * Initialize a AESWrap transformation.
	 *
	 * @param nativeTransformationId
	 *            transformation ID obtained with a call to {@link #nativeGetTransformation(byte[])}.
	 * @param decrypting
	 *            {@code true} to set the cipher to unwrapping mode, {@code false} to set the cipher to wrapping mode.
	 * @param keyEncryptionKeyId
	 *            resource ID of the key encryption key.
	 *
	 * @return the native resource ID of the implementation.
	 *
	 * @throws NativeException
	 *             if the resource allocation failed for instance.
	 */
	public static int nativeInit(int nativeTransformationId, boolean decrypting, int keyEncryptionKeyId)
			throws NativeException {
		NativeInterface ni = HIL.getInstance();
		ni.notifySuspendStart();
		// keyEncryptionKeyId must name a SecretKeyResource, or this cast throws
		// ClassCastException.
		SecretKeyResource res = (SecretKeyResource) ni.getNativeResource(keyEncryptionKeyId).getResource();
		SecretKey key = res.instance;
		try {
			Cipher cipher = Cipher.getInstance(AES_WRAP);
			// Decrypting means unwrap mode; the cipher then accepts only unwrap, and wrap fails
			// with IllegalStateException.
			if (decrypting) {
				cipher.init(Cipher.UNWRAP_MODE, key);
			} else {
				cipher.init(Cipher.WRAP_MODE, key);
			}
			// The returned ID owns the cipher until nativeClose unregisters it.
			return HIL.getInstance().registerNativeResource(new CipherResource(cipher)).getResourceId();
		} catch (InvalidKeyException e) {
			throw new NativeException(INVALID_KEY, null, e);
		} catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
			throw new NativeException(RET_ERROR, null, e);
		} finally {
			ni.notifySuspendEnd();
		}
	}

	/**
	 * Wraps a key with the cipher.
	 *
	 * @param nativeTransformationId
	 *            transformation ID obtained with a call to {@link #nativeGetTransformation(byte[])}.
	 * @param nativeId
	 *            the cipher resource id
	 * @param keyId
	 *            resource ID of the key to wrap.
	 * @param output
	 *            the destination array.
	 * @param outputOffset
	 *            the offset in the destination array.
	 * @param outputLength
	 *            the available length in the destination array.
	 * @param algorithm
	 *            algo name
	 *
	 * @return the length of the wrapped key.
	 */
	public static int nativeWrap(int nativeTransformationId, int nativeId, int keyId, byte[] output,
			int outputOffset, int outputLength, byte[] algorithm) throws NativeException {
		try {
			NativeInterface ni = HIL.getInstance();
			CipherResource cipherRes = (CipherResource) ni.getNativeResource(nativeId).getResource();
			Cipher cipher = cipherRes.instance;
			SecretKeyResource keyRes = (SecretKeyResource) ni.getNativeResource(keyId).getResource();
			SecretKey key = keyRes.instance;
			// AES key wrapping adds 8 bytes: a 16-byte AES key yields 24 bytes, which output must
			// hold from outputOffset, or arraycopy throws.
			byte[] wrappedKey = cipher.wrap(key);
			if (wrappedKey != null) {
				System.arraycopy(wrappedKey, 0, output, outputOffset, wrappedKey.length);
				// If wrap returns null, the caller's outputLength is returned unchanged.
				outputLength = wrappedKey.length;
				// Flushes only the range just written.
				HIL.getInstance().flushContent(output, outputOffset, wrappedKey.length);
			}
			return outputLength;
		} catch (IllegalStateException | IllegalBlockSizeException | InvalidKeyException e) {
			throw new NativeException(RET_ERROR, null, e);
		}
	}

	/**
	 * Unwraps a key with the cipher.
	 *
	 * @param nativeTransformationId
	 *            transformation ID obtained with a call to {@link #nativeGetTransformation(byte[])}.
	 * @param nativeId
	 *            the cipher resource id
	 * @param buffer
	 *            the wrapped key.
	 * @param bufferOffset
	 *            the offset of the wrapped key.
	 * @param len
	 *            the length of the wrapped key.
	 * @param algorithm
	 *            algorithm name of the wrapped key.
	 *
	 * @return the resource ID of the unwrapped secret key.
	 */
	public static int nativeUnWrap(int nativeTransformationId, int nativeId, byte[] buffer, int bufferOffset,
			int len, byte[] algorithm) throws NativeException {
		try {
			NativeInterface ni = HIL.getInstance();
			CipherResource cipherRes = (CipherResource) ni.getNativeResource(nativeId).getResource();
			Cipher cipher = cipherRes.instance;
			// With Cipher.SECRET_KEY the result is a SecretKey, so the cast holds; the algorithm
			// bytes give the key type, e.g. "AES".
			SecretKey unwrappedKey = (SecretKey) cipher.unwrap(Arrays.copyOfRange(buffer, bufferOffset, bufferOffset + len),
					SNI.toJavaString(algorithm),
					Cipher.SECRET_KEY);
			// The unwrapped key becomes its own resource, independent of the cipher, and needs its
			// own close.
			return ni.registerNativeResource(new SecretKeyResource(unwrappedKey)).getResourceId();
		} catch (InvalidKeyException e) {
			// The JCE reports a failed integrity check as InvalidKeyException.
			throw new NativeException(INTEGRITY_CHECK_FAILED, null, e);
		} catch (NoSuchAlgorithmException e) {
			throw new NativeException(RET_ERROR, null, e);
		}
	}

	/**
	 * Closes the cipher as specified in {@link java.io.Closeable#close()}.
	 *
	 * @param nativeTransformationId
	 *            transformation ID.
	 * @param nativeId
	 *            cipher resource ID obtained with a call to {@link #nativeInit(int, boolean, int)}.
	 *
	 * @throws NativeException
	 *             if the close failed because an {@link IOException} occurred. The exception contains the original
	 *             {@link IOException}.
	 */
	public static void nativeClose(int nativeTransformationId, int nativeId) throws NativeException {
		try {
			HIL.getInstance().getNativeResource(nativeId).getResource().close();
		} catch (IOException e) {
			throw new NativeException(0, e.getMessage(), e);
		} finally {
			// Unregistering in finally frees the ID even when close throws.
			HIL.getInstance().unregisterNativeResource(nativeId);
		}
	}

	/**
	 * Retrieves the corresponding closer ID for the given transformation ID.
	 *
	 * @param nativeTransformationId
	 *            transformation ID.
	 *
	 * @return the closer ID.
	 *
	 * @throws NativeException
	 *             if the closer ID was not found.
	 */
	public static int nativeGetCloseId(int nativeTransformationId) throws NativeException {
		// All transformations share the single HIL close function.
		return HIL.getInstance().getNativeResourceCloseFunctionId();
	}

}
