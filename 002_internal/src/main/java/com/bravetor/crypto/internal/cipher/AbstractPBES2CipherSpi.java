package com.bravetor.crypto.internal.cipher;

import com.bravetor.crypto.internal.pbekey.PBEKey;
import com.bravetor.crypto.internal.secretkey.NativeSecretKey;
import com.bravetor.crypto.internal.secretkey.NativeSecretKeyFactorySpi;

import ej.annotation.Nullable;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * PBES2 cipher (PKCS #5 v2): the AES-128 key is derived from the password with PBKDF2, then the data is
 * encrypted with AES/CBC and PKCS5 padding.
 */
public abstract class AbstractPBES2CipherSpi extends CipherSpi {

	private static final int KEY_LENGTH_BITS = 128;
	private static final int DEFAULT_SALT_LENGTH = 20;
	private static final int DEFAULT_ITERATION_COUNT = 4096;

	private final NativeSecretKeyFactorySpi kdf;
	private final NativeCipherSpi cipher;

	/**
	 * The parameters of the last init, null before the first one.
	 */
	private @Nullable PBEParameterSpec parameters;

	/**
	 * Creates a PBES2 cipher.
	 *
	 * @param kdf
	 *            the PBKDF2 key derivation function
	 * @param cipher
	 *            the AES/CBC/NoPadding cipher, used with PKCS5 padding
	 * @throws NoSuchAlgorithmException
	 *             if related implementations are not available
	 * @throws NoSuchPaddingException
	 *             if the cipher has no PKCS5 padding
	 */
	protected AbstractPBES2CipherSpi(NativeSecretKeyFactorySpi kdf, NativeCipherSpi cipher)
			throws NoSuchAlgorithmException, NoSuchPaddingException {
		this.kdf = kdf;
		this.cipher = cipher;
		cipher.engineSetPadding("PKCS5Padding"); //$NON-NLS-1$
	}

	@Override
	protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
		if (!"CBC".equalsIgnoreCase(mode)) { //$NON-NLS-1$
			throw new NoSuchAlgorithmException(mode);
		}
	}

	@Override
	protected void engineSetPadding(String padding) throws NoSuchPaddingException {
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
		return this.cipher.engineGetOutputSize(inputLen);
	}

	@Override
	protected byte[] engineGetIV() {
		return this.cipher.engineGetIV();
	}

	@Override
	protected @Nullable AlgorithmParameters engineGetParameters() {
		PBEParameterSpec parameters = this.parameters;
		if (parameters == null) {
			return null;
		}
		try {
			AlgorithmParameters algorithmParameters = AlgorithmParameters.getInstance("PBES2"); //$NON-NLS-1$
			algorithmParameters.init(parameters);
			return algorithmParameters;
		} catch (NoSuchAlgorithmException | InvalidParameterSpecException e) {
			return null;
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
	protected void engineInit(int opmode, Key key, @Nullable AlgorithmParameters params,
			@Nullable SecureRandom random) throws InvalidKeyException, InvalidAlgorithmParameterException {
		PBEParameterSpec spec = null;
		if (params != null) {
			try {
				spec = params.getParameterSpec(PBEParameterSpec.class);
			} catch (InvalidParameterSpecException e) {
				throw new InvalidAlgorithmParameterException(e);
			}
		}
		engineInit(opmode, key, spec, random);
	}

	/**
	 * Derives the AES key from the password of a {@link PBEKey} and inits the cipher. The parameters are a
	 * {@link PBEParameterSpec} holding the salt, the iteration count and an {@link IvParameterSpec}; without them,
	 * encryption picks a random salt and IV and a default iteration count, and decryption is refused.
	 */
	@Override
	protected void engineInit(int opmode, Key key, @Nullable AlgorithmParameterSpec params,
			@Nullable SecureRandom random) throws InvalidKeyException, InvalidAlgorithmParameterException {
		if (!(key instanceof PBEKey)) {
			throw new InvalidKeyException();
		}
		boolean decrypting = (opmode == Cipher.DECRYPT_MODE || opmode == Cipher.UNWRAP_MODE);
		int blockSize = this.cipher.engineGetBlockSize();

		PBEParameterSpec spec;
		if (params == null) {
			if (decrypting) {
				throw new InvalidAlgorithmParameterException();
			}
			SecureRandom saltRandom = random != null ? random : new SecureRandom();
			byte[] salt = new byte[DEFAULT_SALT_LENGTH];
			saltRandom.nextBytes(salt);
			byte[] iv = new byte[blockSize];
			saltRandom.nextBytes(iv);
			spec = new PBEParameterSpec(salt, DEFAULT_ITERATION_COUNT, new IvParameterSpec(iv));
		} else if (params instanceof PBEParameterSpec) {
			spec = (PBEParameterSpec) params;
		} else {
			throw new InvalidAlgorithmParameterException();
		}
		AlgorithmParameterSpec ivSpec = spec.getParameterSpec();
		if (!(ivSpec instanceof IvParameterSpec) || ((IvParameterSpec) ivSpec).getIV().length != blockSize) {
			throw new InvalidAlgorithmParameterException();
		}

		NativeSecretKey aesKey;
		try {
			byte[] derived = this.kdf.generateSecret(new PBEKeySpec(((PBEKey) key).getPassword(), spec.getSalt(),
					spec.getIterationCount(), KEY_LENGTH_BITS)).getEncoded();
			// The cipher takes an AES key, not one of the PBKDF2 algorithm.
			aesKey = NativeSecretKey.createFromRaw(derived, "AES"); //$NON-NLS-1$
		} catch (InvalidKeySpecException e) {
			throw new InvalidKeyException(e);
		}
		this.cipher.engineInit(opmode, aesKey, ivSpec, random);
		this.parameters = spec;
	}

	@Override
	protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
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
