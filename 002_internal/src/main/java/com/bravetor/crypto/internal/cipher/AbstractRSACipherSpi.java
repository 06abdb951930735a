package com.bravetor.crypto.internal.cipher;

import com.bravetor.crypto.internal.NativePrivateKey;
import com.bravetor.crypto.internal.NativePublicKey;

import ej.annotation.Nullable;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;
import java.security.spec.MGF1ParameterSpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * Base RSA cipher: buffers the input of one operation and runs it on the whole at the final step, through the
 * {@link #init}, {@link #encrypt} and {@link #decrypt} hooks.
 */
public abstract class AbstractRSACipherSpi extends CipherSpi {

	/**
	 * The PKCS#1 v1.5 padding code.
	 */
	private static final int PKCS1_PADDING = 0;
	/**
	 * The SHA-256 OAEP digest code (the other one is SHA-1).
	 */
	private static final int SHA_256 = 1;
	/**
	 * Bytes the PKCS#1 v1.5 padding adds at least.
	 */
	private static final int PKCS1_OVERHEAD = 11;

	private final int padding;
	private final int digest;

	/**
	 * The modulus length in bytes of the current key; 0 before init.
	 */
	private int modulusLength;
	private boolean encrypting;
	private byte[] buffer = new byte[0];
	private int bufferLength;

	/**
	 * Creates an RSA cipher.
	 *
	 * @param padding
	 *            the padding code: 0 for PKCS#1 v1.5, 1 for OAEP with MGF1
	 * @param digest
	 *            the OAEP digest code: 0 for SHA-1, 1 for SHA-256
	 */
	protected AbstractRSACipherSpi(int padding, int digest) {
		this.padding = padding;
		this.digest = digest;
	}

	/**
	 * Initializes the native cipher with exactly one key: the public key to encrypt, or the private key to decrypt.
	 *
	 * @param publicKey
	 *            the public key, or null
	 * @param privateKey
	 *            the private key, or null
	 * @param padding
	 *            the padding code
	 * @param digest
	 *            the OAEP digest code
	 */
	protected abstract void init(@Nullable NativePublicKey publicKey, @Nullable NativePrivateKey privateKey,
			int padding, int digest);

	/**
	 * Encrypts a whole message.
	 *
	 * @param input
	 *            the input buffer
	 * @param inputOffset
	 *            the offset of the message in input
	 * @param inputLen
	 *            the message length
	 * @param output
	 *            the output buffer, which holds the modulus length from outputOffset
	 * @param outputOffset
	 *            the offset of the result in output
	 * @return the number of bytes written
	 */
	protected abstract int encrypt(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset);

	/**
	 * Decrypts a whole message.
	 *
	 * @param input
	 *            the input buffer
	 * @param inputOffset
	 *            the offset of the message in input
	 * @param inputLen
	 *            the message length
	 * @param output
	 *            the output buffer, which holds the modulus length from outputOffset
	 * @param outputOffset
	 *            the offset of the result in output
	 * @return the number of bytes written
	 * @throws BadPaddingException
	 *             if the decrypted message is not correctly padded
	 */
	protected abstract int decrypt(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
			throws BadPaddingException;

	@Override
	protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
		if (!"ECB".equalsIgnoreCase(mode) && !"NONE".equalsIgnoreCase(mode)) { //$NON-NLS-1$ //$NON-NLS-2$
			throw new NoSuchAlgorithmException(mode);
		}
	}

	@Override
	protected void engineSetPadding(String paddingName) throws NoSuchPaddingException {
		String expected = this.padding == PKCS1_PADDING ? "PKCS1Padding" //$NON-NLS-1$
				: this.digest == SHA_256 ? "OAEPWithSHA-256AndMGF1Padding" : "OAEPWithSHA-1AndMGF1Padding"; //$NON-NLS-1$ //$NON-NLS-2$
		if (!expected.equalsIgnoreCase(paddingName)) {
			throw new NoSuchPaddingException(paddingName);
		}
	}

	@Override
	protected int engineGetBlockSize() {
		return 0;
	}

	@Override
	protected int engineGetOutputSize(int inputLen) {
		return this.modulusLength;
	}

	@Override
	protected @Nullable byte[] engineGetIV() {
		return null;
	}

	@Override
	protected @Nullable AlgorithmParameters engineGetParameters() {
		if (this.padding == PKCS1_PADDING) {
			return null;
		}
		try {
			AlgorithmParameters parameters = AlgorithmParameters.getInstance("OAEP"); //$NON-NLS-1$
			parameters.init(oaepParameters());
			return parameters;
		} catch (NoSuchAlgorithmException | InvalidParameterSpecException e) {
			return null;
		}
	}

	@Override
	protected void engineInit(int opmode, Key key, @Nullable SecureRandom random) throws InvalidKeyException {
		try {
			engineInit(opmode, key, (AlgorithmParameterSpec) null, random);
		} catch (InvalidAlgorithmParameterException e) {
			// Null parameters are always accepted.
			throw new InvalidKeyException(e);
		}
	}

	@Override
	protected void engineInit(int opmode, Key key, @Nullable AlgorithmParameters params,
			@Nullable SecureRandom random) throws InvalidKeyException, InvalidAlgorithmParameterException {
		AlgorithmParameterSpec spec = null;
		if (params != null) {
			try {
				spec = params.getParameterSpec(OAEPParameterSpec.class);
			} catch (InvalidParameterSpecException e) {
				throw new InvalidAlgorithmParameterException(e);
			}
		}
		engineInit(opmode, key, spec, random);
	}

	@Override
	protected void engineInit(int opmode, Key key, @Nullable AlgorithmParameterSpec params,
			@Nullable SecureRandom random) throws InvalidKeyException, InvalidAlgorithmParameterException {
		if (params != null && !isOaepParameters(params)) {
			throw new InvalidAlgorithmParameterException();
		}
		NativePublicKey publicKey = null;
		NativePrivateKey privateKey = null;
		int modulus;
		if (opmode == Cipher.ENCRYPT_MODE && key instanceof NativePublicKey) {
			publicKey = (NativePublicKey) key;
			modulus = publicKey.getOutputSize();
		} else if (opmode == Cipher.DECRYPT_MODE && key instanceof NativePrivateKey) {
			privateKey = (NativePrivateKey) key;
			modulus = privateKey.getOutputSize();
		} else {
			throw new InvalidKeyException();
		}
		// A key whose modulus length cannot be computed is not an RSA key.
		if (modulus <= 0) {
			throw new InvalidKeyException();
		}
		init(publicKey, privateKey, this.padding, this.digest);
		this.encrypting = publicKey != null;
		this.modulusLength = modulus;
		this.bufferLength = 0;
	}

	@Override
	protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
		append(input, inputOffset, inputLen);
		return new byte[0];
	}

	@Override
	protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset) {
		append(input, inputOffset, inputLen);
		return 0;
	}

	@Override
	protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen)
			throws IllegalBlockSizeException, BadPaddingException {
		byte[] output = new byte[this.modulusLength];
		int length = run(input, inputOffset, inputLen, output);
		this.bufferLength = 0;
		return Arrays.copyOf(output, length);
	}

	@Override
	protected int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
			throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
		byte[] result = new byte[this.modulusLength];
		int length = run(input, inputOffset, inputLen, result);
		if (output.length - outputOffset < length) {
			// The buffered input is kept, so the call can be made again with a larger output.
			this.bufferLength -= inputLen;
			throw new ShortBufferException();
		}
		System.arraycopy(result, 0, output, outputOffset, length);
		this.bufferLength = 0;
		return length;
	}

	/**
	 * Runs the operation on the buffered input followed by the given input, into an output of the modulus length.
	 */
	private int run(@Nullable byte[] input, int inputOffset, int inputLen, byte[] output)
			throws IllegalBlockSizeException, BadPaddingException {
		if (this.modulusLength == 0) {
			throw new IllegalStateException();
		}
		append(input, inputOffset, inputLen);
		int maxLength = this.encrypting ? this.modulusLength - overhead() : this.modulusLength;
		if (this.bufferLength > maxLength) {
			this.bufferLength -= inputLen;
			throw new IllegalBlockSizeException();
		}
		if (this.encrypting) {
			return encrypt(this.buffer, 0, this.bufferLength, output, 0);
		}
		return decrypt(this.buffer, 0, this.bufferLength, output, 0);
	}

	private void append(@Nullable byte[] input, int inputOffset, int inputLen) {
		if (input == null || inputLen == 0) {
			return;
		}
		int length = this.bufferLength + inputLen;
		if (length > this.buffer.length) {
			this.buffer = Arrays.copyOf(this.buffer, length);
		}
		System.arraycopy(input, inputOffset, this.buffer, this.bufferLength, inputLen);
		this.bufferLength = length;
	}

	/**
	 * @return the bytes the padding adds at least to a message
	 */
	private int overhead() {
		if (this.padding == PKCS1_PADDING) {
			return PKCS1_OVERHEAD;
		}
		int hashLength = this.digest == SHA_256 ? 32 : 20;
		return 2 * hashLength + 2;
	}

	/**
	 * @return the OAEP parameters the native cipher uses: MGF1 with the OAEP digest, and no label
	 */
	private OAEPParameterSpec oaepParameters() {
		if (this.digest == SHA_256) {
			return new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return new OAEPParameterSpec("SHA-1", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @return whether the given parameters are those of this OAEP cipher
	 */
	private boolean isOaepParameters(AlgorithmParameterSpec params) {
		if (this.padding == PKCS1_PADDING || !(params instanceof OAEPParameterSpec)) {
			return false;
		}
		OAEPParameterSpec given = (OAEPParameterSpec) params;
		OAEPParameterSpec expected = oaepParameters();
		return expected.getDigestAlgorithm().equalsIgnoreCase(given.getDigestAlgorithm())
				&& expected.getMGFAlgorithm().equalsIgnoreCase(given.getMGFAlgorithm())
				&& given.getMGFParameters() instanceof MGF1ParameterSpec
				&& expected.getDigestAlgorithm().equalsIgnoreCase(
						((MGF1ParameterSpec) given.getMGFParameters()).getDigestAlgorithm())
				&& given.getPSource() instanceof PSource.PSpecified
				&& ((PSource.PSpecified) given.getPSource()).getValue().length == 0;
	}
}
