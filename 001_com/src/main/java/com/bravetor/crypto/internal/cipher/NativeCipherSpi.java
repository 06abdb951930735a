package com.bravetor.crypto.internal.cipher;

import com.is2t.hil.HIL;
import com.is2t.hil.NativeInterface;
import com.bravetor.crypto.internal.Utils;
import com.bravetor.crypto.internal.hil.resource.CipherResource;
import com.bravetor.crypto.internal.hil.resource.SecretKeyResource;

import ej.sni.NativeException;
import ej.sni.SNI;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.AEADBadTagException;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Native implementation of the {@link Cipher} operations.
 */
public class NativeCipherSpi {

	/**
	 * Read once at class load; enables stack traces for unsupported transformations and tag
	 * failures.
	 */
	private static final boolean DEBUG = Boolean.getBoolean("ej.crypto.mock.cipher.debug") //$NON-NLS-1$
			|| Boolean.getBoolean("ej.crypto.mock.debug"); //$NON-NLS-1$

	/**
	 * Each transformation name pairs with an ID below; getTransformationName must map every ID
	 * back to the same name.
	 */
	private static final String AES_CBC_NO_PADDING = "AES/CBC/NoPadding"; //$NON-NLS-1$

	/**
	 * A new AES/CBC cipher.
	 */
	private static final int AES_CBC_ID = 0;

	private static final String AES_CTR_NO_PADDING = "AES/CTR/NoPadding"; //$NON-NLS-1$

	/**
	 * A new AES/CTR cipher.
	 */
	private static final int AES_CTR_ID = 1;

	private static final String AES_GCM_NO_PADDING = "AES/GCM/NoPadding"; //$NON-NLS-1$

	/**
	 * A new AES/GCM cipher.
	 */
	private static final int AES_GCM_ID = 2;

	private static final String AES_CCM_NO_PADDING = "AES/CCM/NoPadding"; //$NON-NLS-1$

	/**
	 * A new AES/CCM cipher.
	 */
	private static final int AES_CCM_ID = 3;

	private static final String DES_EDE_CBC_NO_PADDING = "DESede/CBC/NoPadding"; //$NON-NLS-1$

	/**
	 * A new DES/EDE cipher.
	 */
	private static final int DES_EDE_ID = 4;

	private static final String AES_ECB_NO_PADDING = "AES/ECB/NoPadding"; //$NON-NLS-1$

	/**
	 * A new AES/ECB cipher.
	 */
	private static final int AES_ECB_ID = 5;

	/**
	 * Mode codes are written verbatim at description offset 8; renumbering them changes what
	 * callers receive.
	 */
	private static final int ECB_MODE = 0;

	private static final int CBC_MODE = 1;

	private static final int CTR_MODE = 5;

	private static final int GCM_MODE = 7;

	private static final int RET_OK = 0;
	private static final int RET_ERROR = -1;
	private static final int RET_OOM = -2;
	/**
	 * Thrown by nativeInit for a rejected IV or tag length.
	 */
	private static final int RET_INVALID_PARAMETER = 1;
	/**
	 * Returned, not thrown, by update on a tag mismatch.
	 */
	private static final int RET_AEAD_AUTH = -3;

	/**
	 * Gets the cipher description for the given transformation as a Java string byte array.
	 *
	 * @param transformationBytes
	 *            transformation represented as a Java string byte array.
	 * @param description
	 *            byte array of 12 elements filled with three little-endian ints:
	 *            <ul>
	 *            <li>offset 0: cipher block size.
	 *            <li>offset 4: unit size in bytes (the block size for block modes, 1 for stream modes).
	 *            <li>offset 8: feedback mode ID of the cipher (see {@link #ECB_MODE}, {@link #CBC_MODE}, ...).
	 *            </ul>
	 *
	 * @return the transformation ID, or -1 if the transformation is not supported.
	 */
	public static int nativeGetTransformationDescription(byte[] transformationBytes, byte[] description) {
		// Unsupported names return -1 before anything is written or flushed, leaving description
		// untouched.
		int transformationId = -1;

		try {
			String transformation = SNI.toJavaString(transformationBytes);
			if (AES_CBC_NO_PADDING.equals(transformation)) {
				// The instance only confirms that a provider supports the transformation and
				// supplies the block size; it is then discarded.
				Cipher instance = Cipher.getInstance(AES_CBC_NO_PADDING);
				Utils.writeInt(description, 0 * 4, instance.getBlockSize());
				// CBC works on whole blocks, so the unit equals the 16-byte AES block.
				Utils.writeInt(description, 1 * 4, 16);
				Utils.writeInt(description, 2 * 4, CBC_MODE);
				transformationId = AES_CBC_ID;
			} else if (AES_CTR_NO_PADDING.equals(transformation)) {
				Cipher instance = Cipher.getInstance(AES_CTR_NO_PADDING);
				Utils.writeInt(description, 0 * 4, instance.getBlockSize());
				// CTR, GCM and CCM process any byte count, so the unit is 1 byte.
				Utils.writeInt(description, 1 * 4, 1);
				Utils.writeInt(description, 2 * 4, CTR_MODE);
				transformationId = AES_CTR_ID;
			} else if (AES_GCM_NO_PADDING.equals(transformation)) {
				Cipher instance = Cipher.getInstance(AES_GCM_NO_PADDING);
				Utils.writeInt(description, 0 * 4, instance.getBlockSize());
				Utils.writeInt(description, 1 * 4, 1);
				Utils.writeInt(description, 2 * 4, GCM_MODE);
				transformationId = AES_GCM_ID;
			} else if (AES_CCM_NO_PADDING.equals(transformation)) {
				// Without a provider offering AES/CCM, getInstance throws here and the
				// transformation is reported as unsupported.
				Cipher instance = Cipher.getInstance(AES_CCM_NO_PADDING);
				Utils.writeInt(description, 0 * 4, instance.getBlockSize());
				Utils.writeInt(description, 1 * 4, 1);
				// CCM reuses the GCM mode code; nativeInit also builds the same GCMParameterSpec
				// for both.
				Utils.writeInt(description, 2 * 4, GCM_MODE);
				transformationId = AES_CCM_ID;
			} else if (AES_ECB_NO_PADDING.equals(transformation)) {
				Cipher instance = Cipher.getInstance(AES_ECB_NO_PADDING);
				Utils.writeInt(description, 0 * 4, instance.getBlockSize());
				// ECB works on whole blocks, so the unit equals the 16-byte AES block.
				Utils.writeInt(description, 1 * 4, 16);
				Utils.writeInt(description, 2 * 4, ECB_MODE);
				transformationId = AES_ECB_ID;
			} else if (DES_EDE_CBC_NO_PADDING.equals(transformation)) {
				Cipher instance = Cipher.getInstance(DES_EDE_CBC_NO_PADDING);
				Utils.writeInt(description, 0 * 4, instance.getBlockSize());
				// DESede has 8-byte blocks, so CBC units are 8 bytes.
				Utils.writeInt(description, 1 * 4, 8);
				Utils.writeInt(description, 2 * 4, CBC_MODE);
				transformationId = DES_EDE_ID;
			} else {
				return -1;
			}
			// Only reached when a branch has filled all 12 bytes.
			HIL.getInstance().flushContent(description);
		} catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
			if (DEBUG) {
				e.printStackTrace(System.out);
			}
			return -1;
		}
		return transformationId;
	}

	/**
	 * Gets the stored buffered data as a java int parameter.
	 *
	 * @param nativeTransformationId
	 *            transformation ID obtained with a call to {@link #nativeGetTransformationDescription(byte[], byte[])}.
	 * @param nativeId
	 *            cipher resource ID obtained with a call to
	 *            {@link #nativeInit(int, boolean, int, byte[], int, int)}.
	 *
	 * @return the number of buffered bytes (see {@link Cipher#getOutputSize(int)}).
	 */
	public static int nativeGetBufferedLength(int nativeTransformationId, int nativeId) {
		// Not yet implemented
		return 0;
	}

	/**
	 * Copies the IV of the cipher, if any, into the given array.
	 *
	 * @param nativeTransformationId
	 *            transformation ID.
	 * @param nativeId
	 *            cipher resource ID.
	 * @param iv
	 *            the destination array.
	 * @param ivLength
	 *            the number of IV bytes to copy.
	 */
	public static void nativeGetIV(int nativeTransformationId, int nativeId, byte[] iv, int ivLength) {
		NativeInterface ni = HIL.getInstance();
		CipherResource res = (CipherResource) ni.getNativeResource(nativeId).getResource();
		byte[] cipherIv = res.instance.getIV();
		if (cipherIv != null) {
			// ivLength must not exceed the cipher's IV length, or arraycopy throws; with no IV
			// (ECB), the array is left as is and not flushed.
			System.arraycopy(cipherIv, 0, iv, 0, ivLength);
			HIL.getInstance().flushContent(iv);
		}
	}

	/**
	 * Does nothing: the IV is given at initialization.
	 *
	 * @param nativeTransformationId
	 *            transformation ID.
	 * @param nativeId
	 *            cipher resource ID.
	 * @param iv
	 *            the IV.
	 * @param ivLength
	 *            the IV length.
	 */
	public static void nativeSetIV(int nativeTransformationId, int nativeId, byte[] iv, int ivLength) {
	}

	/**
	 * Adds additional authentication data to the cipher.
	 *
	 * @param nativeTransformationId
	 *            transformation ID.
	 * @param nativeId
	 *            cipher resource ID.
	 * @param src
	 *            the data.
	 * @param offset
	 *            the offset of the data.
	 * @param len
	 *            the length of the data.
	 */
	public static void nativeUpdateAAD(int nativeTransformationId, int nativeId, byte[] src, int offset, int len) {
		NativeInterface ni = HIL.getInstance();
		CipherResource res = (CipherResource) ni.getNativeResource(nativeId).getResource();
		// GCM accepts AAD only before the first update; later calls make Cipher throw
		// IllegalStateException.
		res.instance.updateAAD(src, offset, len);
	}

	/**
	 * Gets the IV length of the cipher, or -1 if it has no IV.
	 */
	public static int nativeGetIVLength(int nativeTransformationId, int nativeId) {
		NativeInterface ni = HIL.getInstance();
		CipherResource res = (CipherResource) ni.getNativeResource(nativeId).getResource();
		byte[] iv = res.instance.getIV();
		// ECB ciphers have no IV, giving -1.
		return iv != null ? iv.length : -1;
	}

	/**
	 * Initialize a cipher transformation.
	 *
	 * @param nativeTransformationId
	 *            transformation ID obtained with a call to {@link #nativeGetTransformationDescription(byte[], byte[])}.
	 * @param decrypting
	 *            {@code true} to set the cipher to decrypting mode, {@code false} to set the cipher to encrypting mode.
	 * @param nativeKeyId
	 *            resource ID of the secret key.
	 * @param ivBytes
	 *            initial vector bytes may be null if there is no IV (ECB feedback mode)
	 * @param ivLength
	 *            initial vector length may be 0 if there is no IV
	 * @param tagLength
	 *            tag length may be 0 if there is no tag
	 *
	 * @return the native resource ID of the implementation.
	 *
	 * @throws NativeException
	 *             if the resource allocation failed for instance.
	 */
	public static int nativeInit(int nativeTransformationId, boolean decrypting, int nativeKeyId, byte[] ivBytes,
			int ivLength, int tagLength) throws NativeException {

		NativeInterface ni = HIL.getInstance();
		ni.notifySuspendStart();
		// nativeKeyId must name a SecretKeyResource, or this cast throws ClassCastException.
		SecretKeyResource res = (SecretKeyResource) ni.getNativeResource(nativeKeyId).getResource();
		SecretKey key = res.instance;

		AlgorithmParameterSpec params;
		switch (nativeTransformationId) {
		case AES_GCM_ID:
			//$FALL-THROUGH$
		case AES_CCM_ID:
			// tagLength is in bytes and GCMParameterSpec takes bits: 16 bytes gives 128. ivBytes
			// must be non-null here, since GCMParameterSpec rejects null with
			// IllegalArgumentException.
			params = new GCMParameterSpec(tagLength * 8, ivBytes);
			break;
		default:
			// Only zero versus non-zero ivLength matters; the whole ivBytes array becomes the IV,
			// so it must hold exactly the IV bytes.
			params = ivLength == 0 ? null : new IvParameterSpec(ivBytes);
		}
		try {
			// An ID unknown to getTransformationName throws IllegalArgumentException, which the
			// catch below does not map.
			Cipher cipher = Cipher.getInstance(getTransformationName(nativeTransformationId));
			if (decrypting) {
				cipher.init(Cipher.DECRYPT_MODE, key, params);
			} else {
				cipher.init(Cipher.ENCRYPT_MODE, key, params);
			}
			// The returned ID owns the cipher until nativeClose unregisters it.
			return HIL.getInstance().registerNativeResource(new CipherResource(cipher)).getResourceId();
		} catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
			throw new NativeException(RET_ERROR, null, e);
		} catch (InvalidAlgorithmParameterException e) {
			// The device maps this code to InvalidAlgorithmParameterException.
			throw new NativeException(RET_INVALID_PARAMETER, null, e);
		} finally {
			ni.notifySuspendEnd();
		}
	}

	/**
	 * Updates an internal state of the implementation.
	 *
	 * @param nativeTransformationId
	 *            transformation ID obtained with a call to {@link #nativeGetTransformationDescription(byte[], byte[])}.
	 * @param nativeId
	 *            cipher resource ID obtained with a call to
	 *            {@link #nativeInit(int, boolean, int, byte[], int, int)}.
	 * @param buffer
	 *            the input bytes of the cipher.
	 * @param inputOffset
	 *            the offset within the array to the first byte of {@code buffer}.
	 * @param len
	 *            the number of bytes of {@code buffer} to take from {@code inputOffset}.
	 * @param output
	 *            the output array.
	 * @param outputOffset
	 *            the offset within the output array.
	 * @param doFinal
	 *            {@code true} to finish the operation.
	 *
	 * @return the number of decrypted bytes.
	 *
	 * @throws NativeException
	 *             if the operation failed.
	 */
	public static int nativeDecrypt(int nativeTransformationId, int nativeId, byte[] buffer, int inputOffset,
			int len, byte[] output, int outputOffset, boolean doFinal) throws NativeException {
		// Direction was fixed at nativeInit, so decryption and encryption share one path.
		return update(nativeTransformationId, nativeId, buffer, inputOffset, len, output, outputOffset, doFinal);
	}

	/**
	 * Updates an internal state of the implementation.
	 *
	 * @param nativeTransformationId
	 *            transformation ID obtained with a call to {@link #nativeGetTransformationDescription(byte[], byte[])}.
	 * @param nativeId
	 *            cipher resource ID obtained with a call to
	 *            {@link #nativeInit(int, boolean, int, byte[], int, int)}.
	 * @param buffer
	 *            the input bytes of the cipher.
	 * @param inputOffset
	 *            the offset within the array to the first byte of {@code buffer}.
	 * @param len
	 *            the number of bytes of {@code buffer} to take from {@code inputOffset}.
	 * @param output
	 *            the output array.
	 * @param outputOffset
	 *            the offset within the output array.
	 * @param doFinal
	 *            {@code true} to finish the operation.
	 *
	 * @return the number of encrypted bytes.
	 *
	 * @throws NativeException
	 *             if the operation failed.
	 */
	public static int nativeEncrypt(int nativeTransformationId, int nativeId, byte[] buffer, int inputOffset,
			int len, byte[] output, int outputOffset, boolean doFinal) throws NativeException {
		return update(nativeTransformationId, nativeId, buffer, inputOffset, len, output, outputOffset, doFinal);
	}

	private static int update(int nativeTransformationId, int nativeId, byte[] buffer, int inputOffset, int len,
			byte[] output, int outputOffset, boolean doFinal) throws NativeException {
		try {
			NativeInterface ni = HIL.getInstance();
			CipherResource res = (CipherResource) ni.getNativeResource(nativeId).getResource();
			// doFinal finishes and returns the cipher to its initialized state; update may return
			// 0 while buffering, e.g. GCM decryption holds data until the tag is checked.
			int ret = doFinal ? res.instance.doFinal(buffer, inputOffset, len, output, outputOffset)
					: res.instance.update(buffer, inputOffset, len, output, outputOffset);
			// Flushes only the bytes written, so a count of 0 flushes nothing.
			HIL.getInstance().flushContent(output, outputOffset, ret);
			return ret;
		} catch (AEADBadTagException e) {
			if (DEBUG) {
				e.printStackTrace(System.out);
			}
			// A tag mismatch is reported as a result code, so the caller can tell an
			// authentication failure from other errors.
			return RET_AEAD_AUTH;
		} catch (ShortBufferException | IllegalBlockSizeException | BadPaddingException e) {
			throw new NativeException(RET_ERROR, null, e);
		}
	}

	/**
	 * Closes the cipher as specified in {@link java.io.Closeable#close()}.
	 *
	 * @param nativeTransformationId
	 *            transformation ID.
	 * @param nativeId
	 *            cipher resource ID obtained with a call to
	 *            {@link #nativeInit(int, boolean, int, byte[], int, int)}.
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

	/**
	 * Reverse operation to the
	 * {@link #nativeGetTransformationDescription(byte[], byte[])} method
	 *
	 * @param nativeTransformationId
	 *            the transformation Id
	 * @return the name of the cipher transformation.
	 */
	private static String getTransformationName(int nativeTransformationId) {
		// Must cover every ID from nativeGetTransformationDescription; unknown IDs throw
		// IllegalArgumentException.
		switch (nativeTransformationId) {
		case AES_CBC_ID:
			return AES_CBC_NO_PADDING;
		case AES_CTR_ID:
			return AES_CTR_NO_PADDING;
		case AES_GCM_ID:
			return AES_GCM_NO_PADDING;
		case AES_CCM_ID:
			return AES_CCM_NO_PADDING;
		case DES_EDE_ID:
			return DES_EDE_CBC_NO_PADDING;
		case AES_ECB_ID:
			return AES_ECB_NO_PADDING;
		}
		throw new IllegalArgumentException();
	}

}
