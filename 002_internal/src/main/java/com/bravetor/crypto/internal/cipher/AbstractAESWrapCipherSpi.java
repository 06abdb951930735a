package com.bravetor.crypto.internal.cipher;

import ej.annotation.Nullable;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * Base AES key wrap cipher (RFC 3394): wraps and unwraps secret keys through the {@link #engineInit(boolean,
 * SecretKey)}, {@link #wrap} and {@link #unwrap} hooks. It does not encrypt or decrypt data.
 */
public abstract class AbstractAESWrapCipherSpi extends CipherSpi {

	/**
	 * The size in bytes of the blocks the wrapping works on.
	 */
	private static final int BLOCK_SIZE = 8;

	/**
	 * {@link Cipher#WRAP_MODE} or {@link Cipher#UNWRAP_MODE}; 0 before init.
	 */
	private int opmode;

	/**
	 * Initializes the native cipher.
	 *
	 * @param decrypting
	 *            true to unwrap, false to wrap
	 * @param key
	 *            the key encryption key
	 * @throws InvalidKeyException
	 *             if the key is refused
	 */
	protected abstract void engineInit(boolean decrypting, SecretKey key) throws InvalidKeyException;

	/**
	 * Wraps a key.
	 *
	 * @param key
	 *            the key to wrap
	 * @return the wrapped key
	 * @throws InvalidKeyException
	 *             if the key cannot be wrapped
	 * @throws IllegalBlockSizeException
	 *             if the key length is not a multiple of 8 bytes
	 */
	protected abstract byte[] wrap(SecretKey key) throws InvalidKeyException, IllegalBlockSizeException;

	/**
	 * Unwraps a key.
	 *
	 * @param wrappedKey
	 *            the wrapped key
	 * @param wrappedKeyAlgorithm
	 *            the algorithm of the wrapped key
	 * @param wrappedKeyType
	 *            the type of the wrapped key, {@link Cipher#SECRET_KEY}
	 * @return the key
	 * @throws InvalidKeyException
	 *             if the wrapped key fails its integrity check
	 */
	protected abstract SecretKey unwrap(byte[] wrappedKey, String wrappedKeyAlgorithm, int wrappedKeyType)
			throws InvalidKeyException;

	@Override
	protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
		if (!"ECB".equalsIgnoreCase(mode)) { //$NON-NLS-1$
			throw new NoSuchAlgorithmException(mode);
		}
	}

	@Override
	protected void engineSetPadding(String padding) throws NoSuchPaddingException {
		if (!"NoPadding".equalsIgnoreCase(padding)) { //$NON-NLS-1$
			throw new NoSuchPaddingException(padding);
		}
	}

	@Override
	protected int engineGetBlockSize() {
		return BLOCK_SIZE;
	}

	@Override
	protected int engineGetOutputSize(int inputLen) {
		return this.opmode == Cipher.UNWRAP_MODE ? inputLen - BLOCK_SIZE : inputLen + BLOCK_SIZE;
	}

	@Override
	protected @Nullable byte[] engineGetIV() {
		return null;
	}

	@Override
	protected @Nullable AlgorithmParameters engineGetParameters() {
		return null;
	}

	@Override
	protected void engineInit(int opmode, Key key, @Nullable SecureRandom random) throws InvalidKeyException {
		if (opmode != Cipher.WRAP_MODE && opmode != Cipher.UNWRAP_MODE) {
			throw new UnsupportedOperationException();
		}
		if (!(key instanceof SecretKey)) {
			throw new InvalidKeyException();
		}
		engineInit(opmode == Cipher.UNWRAP_MODE, (SecretKey) key);
		this.opmode = opmode;
	}

	@Override
	protected void engineInit(int opmode, Key key, @Nullable AlgorithmParameterSpec params,
			@Nullable SecureRandom random) throws InvalidKeyException, InvalidAlgorithmParameterException {
		if (params != null) {
			throw new InvalidAlgorithmParameterException();
		}
		engineInit(opmode, key, random);
	}

	@Override
	protected void engineInit(int opmode, Key key, @Nullable AlgorithmParameters params,
			@Nullable SecureRandom random) throws InvalidKeyException, InvalidAlgorithmParameterException {
		if (params != null) {
			throw new InvalidAlgorithmParameterException();
		}
		engineInit(opmode, key, random);
	}

	@Override
	protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
		throw new IllegalStateException();
	}

	@Override
	protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset) {
		throw new IllegalStateException();
	}

	@Override
	protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen) {
		throw new IllegalStateException();
	}

	@Override
	protected int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset) {
		throw new IllegalStateException();
	}

	@Override
	protected byte[] engineWrap(Key key) throws IllegalBlockSizeException, InvalidKeyException {
		if (this.opmode != Cipher.WRAP_MODE) {
			throw new IllegalStateException();
		}
		if (!(key instanceof SecretKey)) {
			throw new InvalidKeyException();
		}
		return wrap((SecretKey) key);
	}

	@Override
	protected Key engineUnwrap(byte[] wrappedKey, String wrappedKeyAlgorithm, int wrappedKeyType)
			throws InvalidKeyException, NoSuchAlgorithmException {
		if (this.opmode != Cipher.UNWRAP_MODE) {
			throw new IllegalStateException();
		}
		if (wrappedKeyType != Cipher.SECRET_KEY) {
			throw new InvalidKeyException();
		}
		// RFC 3394 wraps at least two blocks of key, after the integrity block.
		if (wrappedKey.length % BLOCK_SIZE != 0 || wrappedKey.length < 3 * BLOCK_SIZE) {
			throw new InvalidKeyException();
		}
		return unwrap(wrappedKey, wrappedKeyAlgorithm, wrappedKeyType);
	}
}
