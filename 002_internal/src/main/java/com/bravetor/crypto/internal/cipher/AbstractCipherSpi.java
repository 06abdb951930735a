package com.bravetor.crypto.internal.cipher;

import com.bravetor.crypto.internal.cipher.padding.PKCS5Padding;

import ej.annotation.Nullable;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;
import java.util.Arrays;

import javax.crypto.AEADBadTagException;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Base {@link CipherSpi} of the symmetric ciphers: the subclass encrypts and decrypts whole units of data, this class
 * buffers the rest, adds and removes the PKCS5 padding, handles the IV and the AAD, and resets the cipher to its
 * initialized state after each final operation.
 */
public abstract class AbstractCipherSpi extends CipherSpi {

	private static final int ECB_MODE = 0;
	private static final int CBC_MODE = 1;
	private static final int CTR_MODE = 5;
	private static final int GCM_MODE = 7;

	/**
	 * IV and tag lengths, in bytes, used when GCM encryption is initialized without parameters.
	 */
	private static final int GCM_DEFAULT_IV_LENGTH = 12;
	private static final int GCM_DEFAULT_TAG_LENGTH = 16;

	/**
	 * Returned by {@link #decrypt(byte[], int, int, byte[], int, boolean)} when the tag does not match.
	 */
	private static final int AEAD_AUTH_FAILED = -3;

	private final int blockSize;
	private final int unitBytes;
	private final int cipherMode;
	private final byte[] buffer;

	private @Nullable PKCS5Padding padding;

	private boolean initialized;
	private boolean decrypting;
	private @Nullable String keyAlgorithm;
	private @Nullable byte[] iv;
	private int tagLen;

	/**
	 * Bytes kept in {@link #buffer}, not yet given to the subclass.
	 */
	private int buffered;
	/**
	 * Bytes given to the subclass less the bytes received from it since the last reset: what it holds.
	 */
	private int held;
	private boolean aadAllowed;
	/**
	 * Set after a GCM encryption: the same key and IV must not be used again.
	 */
	private boolean reinitRequired;
	private @Nullable SecretKey lastGcmKey;
	private @Nullable byte[] lastGcmEncodedKey;
	private @Nullable byte[] lastGcmIv;

	/**
	 * Creates a cipher.
	 *
	 * @param blockSize
	 *            the block size of the cipher in bytes.
	 * @param unitBytes
	 *            the number of bytes the subclass processes at once (the block size in block modes, 1 in stream
	 *            modes).
	 * @param cipherMode
	 *            the cipher mode (0 ECB, 1 CBC, 5 CTR, 7 GCM).
	 */
	protected AbstractCipherSpi(int blockSize, int unitBytes, int cipherMode) {
		this.blockSize = blockSize;
		this.unitBytes = unitBytes;
		this.cipherMode = cipherMode;
		this.buffer = new byte[unitBytes];
	}

	/**
	 * Adds two integers, throwing on overflow.
	 *
	 * @param a
	 *            the first value.
	 * @param b
	 *            the second value.
	 * @return the sum.
	 * @throws ArithmeticException
	 *             if the sum overflows an int.
	 */
	public static int addExact(int a, int b) {
		int r = a + b;
		if (((a ^ r) & (b ^ r)) < 0) {
			throw new ArithmeticException();
		}
		return r;
	}

	/**
	 * Gets the number of bytes the native cipher holds.
	 *
	 * @return the number of buffered bytes.
	 */
	protected abstract int getBufferedLength();

	/**
	 * Sets the IV of the initialized cipher, to restart it.
	 *
	 * @param iv
	 *            the IV, or <code>null</code> to leave it unchanged.
	 */
	protected abstract void engineSetIV(@Nullable byte[] iv);

	/**
	 * Updates the AAD of an authenticated cipher.
	 *
	 * @param src
	 *            the buffer holding the AAD.
	 * @param offset
	 *            the offset of the AAD in src.
	 * @param len
	 *            the length of the AAD.
	 */
	protected abstract void updateAAD(byte[] src, int offset, int len);

	/**
	 * Initializes the cipher.
	 *
	 * @param decrypting
	 *            true to decrypt, false to encrypt.
	 * @param algorithm
	 *            the key algorithm.
	 * @param key
	 *            the key.
	 * @param iv
	 *            the IV, or <code>null</code>.
	 * @param tagLen
	 *            the tag length in bytes, 0 if there is no tag.
	 * @throws InvalidKeyException
	 *             if the key is refused.
	 * @throws InvalidAlgorithmParameterException
	 *             if the IV or the tag length is refused.
	 */
	protected abstract void engineInit(boolean decrypting, String algorithm, SecretKey key, @Nullable byte[] iv,
			int tagLen) throws InvalidKeyException, InvalidAlgorithmParameterException;

	/**
	 * Decrypts whole units.
	 *
	 * @return the number of bytes written to output, or -3 if the tag does not match.
	 */
	protected abstract int decrypt(byte[] in, int inOff, int inLen, byte[] out, int outOff, boolean last);

	/**
	 * Encrypts whole units.
	 *
	 * @return the number of bytes written to output.
	 */
	protected abstract int encrypt(byte[] in, int inOff, int inLen, byte[] out, int outOff, boolean last);

	@Override
	protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
		String name;
		switch (this.cipherMode) {
		case ECB_MODE:
			name = "ECB"; //$NON-NLS-1$
			break;
		case CBC_MODE:
			name = "CBC"; //$NON-NLS-1$
			break;
		case CTR_MODE:
			name = "CTR"; //$NON-NLS-1$
			break;
		case GCM_MODE:
			// CCM shares the GCM mode code.
			name = "CCM".equalsIgnoreCase(mode) ? "CCM" : "GCM"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			break;
		default:
			name = ""; //$NON-NLS-1$
		}
		if (!name.equalsIgnoreCase(mode)) {
			throw new NoSuchAlgorithmException(mode);
		}
	}

	@Override
	protected void engineSetPadding(String padding) throws NoSuchPaddingException {
		if ("NoPadding".equalsIgnoreCase(padding)) { //$NON-NLS-1$
			this.padding = null;
		} else if ("PKCS5Padding".equalsIgnoreCase(padding) && this.unitBytes == this.blockSize) { //$NON-NLS-1$
			this.padding = new PKCS5Padding(this.blockSize);
		} else {
			throw new NoSuchPaddingException(padding);
		}
	}

	@Override
	protected int engineGetBlockSize() {
		return this.blockSize;
	}

	@Override
	protected int engineGetOutputSize(int inputLen) {
		int total = addExact(addExact(this.buffered, pending()), inputLen);
		PKCS5Padding padding = this.padding;
		if (this.cipherMode == GCM_MODE) {
			return this.decrypting ? Math.max(0, total - this.tagLen) : addExact(total, this.tagLen);
		} else if (padding != null && !this.decrypting) {
			return addExact(total, padding.padLength(total));
		}
		return total;
	}

	@Override
	protected @Nullable AlgorithmParameters engineGetParameters() {
		byte[] iv = this.iv;
		String keyAlgorithm = this.keyAlgorithm;
		if (iv == null || keyAlgorithm == null) {
			return null;
		}
		try {
			AlgorithmParameters parameters;
			if (this.cipherMode == GCM_MODE) {
				parameters = AlgorithmParameters.getInstance("GCM"); //$NON-NLS-1$
				parameters.init(new GCMParameterSpec(this.tagLen * 8, iv));
			} else {
				parameters = AlgorithmParameters.getInstance(keyAlgorithm);
				parameters.init(new IvParameterSpec(iv));
			}
			return parameters;
		} catch (NoSuchAlgorithmException | InvalidParameterSpecException e) {
			throw new ProviderException(e);
		}
	}

	@Override
	protected void engineInit(int opmode, Key key, @Nullable SecureRandom random) throws InvalidKeyException {
		try {
			engineInit(opmode, key, (AlgorithmParameterSpec) null, random);
		} catch (InvalidAlgorithmParameterException e) {
			throw new InvalidKeyException(e);
		}
	}

	@Override
	protected void engineInit(int opmode, Key key, @Nullable AlgorithmParameters params, @Nullable SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		AlgorithmParameterSpec spec = null;
		if (params != null) {
			try {
				spec = this.cipherMode == GCM_MODE ? params.getParameterSpec(GCMParameterSpec.class)
						: params.getParameterSpec(IvParameterSpec.class);
			} catch (InvalidParameterSpecException e) {
				throw new InvalidAlgorithmParameterException(e);
			}
		}
		engineInit(opmode, key, spec, random);
	}

	@Override
	protected void engineInit(int opmode, Key key, @Nullable AlgorithmParameterSpec params,
			@Nullable SecureRandom random) throws InvalidKeyException, InvalidAlgorithmParameterException {
		if (!(key instanceof SecretKey)) {
			throw new InvalidKeyException();
		}
		boolean decrypting = opmode == Cipher.DECRYPT_MODE || opmode == Cipher.UNWRAP_MODE;
		boolean gcm = this.cipherMode == GCM_MODE;
		byte[] iv = null;
		int tagLen = 0;
		if (gcm && params instanceof GCMParameterSpec) {
			iv = ((GCMParameterSpec) params).getIV();
			tagLen = ((GCMParameterSpec) params).getTLen() / 8;
		} else if (!gcm && params instanceof IvParameterSpec) {
			iv = ((IvParameterSpec) params).getIV();
		} else if (params != null) {
			throw new InvalidAlgorithmParameterException();
		} else if (this.cipherMode != ECB_MODE) {
			if (decrypting) {
				throw new InvalidAlgorithmParameterException();
			}
			// Encrypting without parameters: a fresh IV.
			iv = new byte[gcm ? GCM_DEFAULT_IV_LENGTH : this.blockSize];
			(random != null ? random : new SecureRandom()).nextBytes(iv);
			if (gcm) {
				tagLen = GCM_DEFAULT_TAG_LENGTH;
			}
		}

		SecretKey secretKey = (SecretKey) key;
		byte[] encodedKey = null;
		if (gcm && !decrypting) {
			// GCM must never encrypt twice with the same key and IV.
			encodedKey = secretKey.getEncoded();
			if (Arrays.equals(iv, this.lastGcmIv) && (secretKey == this.lastGcmKey
					|| (encodedKey != null && Arrays.equals(encodedKey, this.lastGcmEncodedKey)))) {
				throw new InvalidAlgorithmParameterException();
			}
		}

		this.initialized = false;
		engineInit(decrypting, secretKey.getAlgorithm(), secretKey, iv, tagLen);

		if (gcm && !decrypting) {
			this.lastGcmKey = secretKey;
			this.lastGcmEncodedKey = encodedKey;
			this.lastGcmIv = iv;
		}
		this.decrypting = decrypting;
		this.keyAlgorithm = secretKey.getAlgorithm();
		this.iv = iv;
		this.tagLen = tagLen;
		this.reinitRequired = false;
		this.initialized = true;
		resetBuffers();
	}

	@Override
	protected @Nullable byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
		byte[] output = new byte[addExact(pending(), toProcess(inputLen))];
		int length;
		try {
			length = engineUpdate(input, inputOffset, inputLen, output, 0);
		} catch (ShortBufferException e) {
			// The output is sized for the longest result.
			throw new ProviderException(e);
		}
		return length == output.length ? output : Arrays.copyOf(output, length);
	}

	@Override
	protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
			throws ShortBufferException {
		checkActive();
		this.aadAllowed = false;
		int process = toProcess(inputLen);
		// Whole units come out as they go in; what the native cipher itself holds back is its own check.
		if (output.length - outputOffset < process) {
			throw new ShortBufferException();
		}
		int written = 0;
		int consumed = 0;
		if (process > 0) {
			int buffered = this.buffered;
			consumed = process - buffered;
			if (buffered == 0) {
				written = crypt(input, inputOffset, process, output, outputOffset, false);
			} else {
				byte[] units = new byte[process];
				System.arraycopy(this.buffer, 0, units, 0, buffered);
				System.arraycopy(input, inputOffset, units, buffered, consumed);
				written = crypt(units, 0, process, output, outputOffset, false);
			}
			this.buffered = 0;
		}
		int rest = inputLen - consumed;
		System.arraycopy(input, inputOffset + consumed, this.buffer, this.buffered, rest);
		this.buffered += rest;
		return written;
	}

	@Override
	protected byte[] engineDoFinal(@Nullable byte[] input, int inputOffset, int inputLen)
			throws IllegalBlockSizeException, BadPaddingException {
		byte[] output = new byte[engineGetOutputSize(inputLen)];
		int length;
		try {
			length = engineDoFinal(input, inputOffset, inputLen, output, 0);
		} catch (ShortBufferException e) {
			// The output is sized for the longest result.
			throw new ProviderException(e);
		}
		return length == output.length ? output : Arrays.copyOf(output, length);
	}

	@Override
	protected int engineDoFinal(@Nullable byte[] input, int inputOffset, int inputLen, byte[] output,
			int outputOffset) throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
		checkActive();
		PKCS5Padding padding = this.padding;
		boolean unpad = padding != null && this.decrypting;
		if (!unpad && output.length - outputOffset < engineGetOutputSize(inputLen)) {
			throw new ShortBufferException();
		}
		try {
			int total = addExact(this.buffered, inputLen);
			byte[] data;
			int dataOffset = 0;
			if (this.buffered == 0 && input != null) {
				data = input;
				dataOffset = inputOffset;
			} else {
				data = new byte[total];
				System.arraycopy(this.buffer, 0, data, 0, this.buffered);
				if (inputLen > 0 && input != null) {
					System.arraycopy(input, inputOffset, data, this.buffered, inputLen);
				}
			}
			if (padding == null) {
				if (total % this.unitBytes != 0) {
					throw new IllegalBlockSizeException();
				}
				return cryptFinal(data, dataOffset, total, output, outputOffset);
			} else if (!this.decrypting) {
				int padLength = padding.padLength(total);
				byte[] padded = new byte[addExact(total, padLength)];
				System.arraycopy(data, dataOffset, padded, 0, total);
				padding.padWithLen(padded, total, padLength);
				return cryptFinal(padded, 0, padded.length, output, outputOffset);
			} else {
				if (total % this.blockSize != 0) {
					throw new IllegalBlockSizeException();
				}
				// Decrypted apart, so that the padding never reaches the output.
				byte[] plain = new byte[addExact(total, pending())];
				int length = cryptFinal(data, dataOffset, total, plain, 0);
				int start = padding.unpad(plain, 0, length);
				if (start < 0) {
					throw new BadPaddingException();
				}
				if (output.length - outputOffset < start) {
					throw new ShortBufferException();
				}
				System.arraycopy(plain, 0, output, outputOffset, start);
				return start;
			}
		} finally {
			endDoFinal();
		}
	}

	@Override
	protected void engineUpdateAAD(byte[] src, int offset, int len) {
		checkActive();
		if (!this.aadAllowed) {
			throw new IllegalStateException();
		}
		updateAAD(src, offset, len);
	}

	/**
	 * Runs the subclass in the init direction.
	 */
	private int crypt(byte[] in, int inOff, int inLen, byte[] out, int outOff, boolean last) {
		int written = this.decrypting ? decrypt(in, inOff, inLen, out, outOff, last)
				: encrypt(in, inOff, inLen, out, outOff, last);
		this.held += inLen - written;
		return written;
	}

	/**
	 * Runs the last operation of the subclass. A tag mismatch becomes an {@link AEADBadTagException}.
	 */
	private int cryptFinal(byte[] in, int inOff, int inLen, byte[] out, int outOff) throws AEADBadTagException {
		int written = crypt(in, inOff, inLen, out, outOff, true);
		if (written == AEAD_AUTH_FAILED && this.decrypting && this.cipherMode == GCM_MODE) {
			throw new AEADBadTagException();
		}
		return written;
	}

	/**
	 * Gets how many bytes of the buffered ones and the given ones go to the subclass now: whole units, less the last
	 * block while decrypting with padding, which the final operation unpads.
	 */
	private int toProcess(int inputLen) {
		int total = addExact(this.buffered, inputLen);
		int process = total - total % this.unitBytes;
		if (process > 0 && process == total && this.padding != null && this.decrypting) {
			process -= this.unitBytes;
		}
		return process;
	}

	/**
	 * Gets the number of bytes the subclass holds.
	 */
	private int pending() {
		if (!this.initialized) {
			return 0;
		}
		// The native cipher may not count what it holds.
		return Math.max(getBufferedLength(), this.held);
	}

	private void checkActive() {
		if (!this.initialized || this.reinitRequired) {
			throw new IllegalStateException();
		}
	}

	/**
	 * Brings the cipher back to its initialized state after a final operation.
	 */
	private void endDoFinal() {
		resetBuffers();
		if (this.cipherMode == GCM_MODE && !this.decrypting) {
			this.reinitRequired = true;
		} else {
			engineSetIV(this.iv);
		}
	}

	private void resetBuffers() {
		this.buffered = 0;
		this.held = 0;
		this.aadAllowed = this.cipherMode == GCM_MODE;
	}
}
