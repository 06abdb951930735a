package com.bravetor.crypto.internal.cipher;

import com.bravetor.crypto.internal.pbekey.PBEKey;
import com.bravetor.crypto.internal.secretkey.NativeSecretKey;
import com.bravetor.crypto.internal.secretkey.NativeSecretKeyFactorySpi;

import ej.annotation.Nullable;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * PBES2 cipher (PKCS #5 v2): the AES-128 key is derived from the password with PBKDF2, then the data is
 * encrypted with AES/CBC and PKCS5 padding.
 */
public abstract class AbstractPBES2CipherSpi extends AbstractPBECipherSpi {

	private static final int KEY_LENGTH_BITS = 128;
	private static final int DEFAULT_SALT_LENGTH = 20;
	private static final int DEFAULT_ITERATION_COUNT = 4096;

	private final NativeSecretKeyFactorySpi kdf;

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
		super(cipher, "PBES2"); //$NON-NLS-1$
		this.kdf = kdf;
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
}
