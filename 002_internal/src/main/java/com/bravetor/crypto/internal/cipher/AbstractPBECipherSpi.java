/*
 * Base for password-based ciphers that wraps a native cipher set to PKCS5 padding and forwards
 * block size, output size, IV, update and final steps to it unchanged. The two init overloads
 * defined here both funnel into the AlgorithmParameterSpec overload, which this class leaves to
 * subclasses; that overload derives the key, inits the wrapped cipher and records the spec in
 * parameters. engineGetParameters rebuilds AlgorithmParameters from that recorded spec.
 */
package com.bravetor.crypto.internal.cipher;

import ej.annotation.Nullable;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.PBEParameterSpec;

/**
 * What the password-based ciphers share: a CBC cipher with PKCS5 padding, initialized with a key derived from the
 * password, and the {@link PBEParameterSpec} of the last init.
 */
abstract class AbstractPBECipherSpi extends CipherSpi {

	/**
	 * The CBC/NoPadding cipher, used with PKCS5 padding.
	 */
	final NativeCipherSpi cipher;

	/**
	 * The parameters of the last init, null before the first one.
	 */
	@Nullable
	PBEParameterSpec parameters;

	/**
	 * Name handed to AlgorithmParameters.getInstance when the recorded spec is exported.
	 */
	private final String parametersAlgorithm;

	/**
	 * @param cipher
	 *            the CBC/NoPadding cipher, used with PKCS5 padding
	 * @param parametersAlgorithm
	 *            the algorithm of the parameters that {@link #engineGetParameters()} returns
	 * @throws NoSuchPaddingException
	 *             if the cipher has no PKCS5 padding
	 */
	AbstractPBECipherSpi(NativeCipherSpi cipher, String parametersAlgorithm) throws NoSuchPaddingException {
		this.cipher = cipher;
		this.parametersAlgorithm = parametersAlgorithm;
		// Padding is fixed here once, because engineSetPadding below only validates the name and
		// never touches the wrapped cipher.
		cipher.engineSetPadding("PKCS5Padding"); //$NON-NLS-1$
	}

	@Override
	protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
		// The mode is only checked, not applied: anything other than CBC, compared
		// case-insensitively, is refused.
		if (!"CBC".equalsIgnoreCase(mode)) { //$NON-NLS-1$
			throw new NoSuchAlgorithmException(mode);
		}
	}

	@Override
	protected void engineSetPadding(String padding) throws NoSuchPaddingException {
		// As with the mode, only "PKCS5Padding" in any letter case passes, since the padding was
		// already set in the constructor.
		if (!"PKCS5Padding".equalsIgnoreCase(padding)) { //$NON-NLS-1$
			throw new NoSuchPaddingException(padding);
		}
	}

	@Override
	protected int engineGetBlockSize() {
		return this.cipher.engineGetBlockSize();
	}

	@Override
	protected int engineGetOutputSize(int inputLen) {
		// The wrapped cipher owns the padding, so its output size already counts the padding
		// block.
		return this.cipher.engineGetOutputSize(inputLen);
	}

	@Override
	protected byte[] engineGetIV() {
		return this.cipher.engineGetIV();
	}

	@Override
	protected @Nullable AlgorithmParameters engineGetParameters() {
		// The field is read once into a local so the null check and the init use the same value.
		PBEParameterSpec parameters = this.parameters;
		if (parameters == null) {
			return null;
		}
		try {
			// A new parameters object is built on each call; a missing algorithm or a rejected
			// spec yields null, the same result as before any init.
			AlgorithmParameters algorithmParameters = AlgorithmParameters.getInstance(this.parametersAlgorithm);
			algorithmParameters.init(parameters);
			return algorithmParameters;
		} catch (NoSuchAlgorithmException | InvalidParameterSpecException e) {
			return null;
		}
	}

	@Override
	protected void engineInit(int opmode, Key key, @Nullable SecureRandom random) throws InvalidKeyException {
		try {
			// The null cast selects the spec overload, and its parameter error is rethrown as
			// InvalidKeyException because this signature allows no other checked exception.
			engineInit(opmode, key, (AlgorithmParameterSpec) null, random);
		} catch (InvalidAlgorithmParameterException e) {
			throw new InvalidKeyException(e);
		}
	}

	@Override
	protected void engineInit(int opmode, Key key, @Nullable AlgorithmParameters params,
			@Nullable SecureRandom random) throws InvalidKeyException, InvalidAlgorithmParameterException {
		PBEParameterSpec spec = null;
		if (params != null) {
			try {
				// Null params leave spec null, so the spec overload applies its own defaults.
				spec = params.getParameterSpec(PBEParameterSpec.class);
			} catch (InvalidParameterSpecException e) {
				throw new InvalidAlgorithmParameterException(e);
			}
		}
		engineInit(opmode, key, spec, random);
	}

	@Override
	protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
		// Update and final calls go straight to the wrapped cipher, which must already have been
		// initialized through engineInit.
		return this.cipher.engineUpdate(input, inputOffset, inputLen);
	}

	@Override
	protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
			throws ShortBufferException {
		return this.cipher.engineUpdate(input, inputOffset, inputLen, output, outputOffset);
	}

	@Override
	protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen)
			throws IllegalBlockSizeException, BadPaddingException {
		return this.cipher.engineDoFinal(input, inputOffset, inputLen);
	}

	@Override
	protected int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
			throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
		return this.cipher.engineDoFinal(input, inputOffset, inputLen, output, outputOffset);
	}
}
