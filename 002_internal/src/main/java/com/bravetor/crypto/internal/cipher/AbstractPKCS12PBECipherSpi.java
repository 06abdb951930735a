package com.bravetor.crypto.internal.cipher;

import com.bravetor.crypto.internal.digest.NativeMessageDigestSpi;
import com.bravetor.crypto.internal.pbekey.PBEKey;
import com.bravetor.crypto.internal.secretkey.NativeSecretKey;

import ej.annotation.Nullable;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * PKCS #12 password-based cipher: the DESede key and the IV are derived from the password with the PKCS #12 key
 * derivation function (RFC 7292, appendix B.2), then the data is encrypted with DESede/CBC and PKCS5 padding.
 */
public abstract class AbstractPKCS12PBECipherSpi extends AbstractPBECipherSpi {

	/**
	 * The block length in bytes of the digest (v in RFC 7292).
	 */
	private static final int DIGEST_BLOCK_LENGTH = 64;
	private static final byte KEY_ID = 1;
	private static final byte IV_ID = 2;
	private static final int KEY_LENGTH = 24;
	private static final int DEFAULT_SALT_LENGTH = 20;
	private static final int DEFAULT_ITERATION_COUNT = 1024;

	private final NativeMessageDigestSpi messageDigest;

	/**
	 * Creates a PKCS #12 password-based cipher.
	 *
	 * @param messageDigest
	 *            the message digest of the KDF
	 * @param cipher
	 *            the DESede/CBC/NoPadding cipher, used with PKCS5 padding
	 * @throws NoSuchAlgorithmException
	 *             if related implementations are not available
	 * @throws NoSuchPaddingException
	 *             if the cipher has no PKCS5 padding
	 */
	protected AbstractPKCS12PBECipherSpi(NativeMessageDigestSpi messageDigest, NativeCipherSpi cipher)
			throws NoSuchAlgorithmException, NoSuchPaddingException {
		super(cipher, "PBE"); //$NON-NLS-1$
		this.messageDigest = messageDigest;
	}

	/**
	 * Derives the DESede key and the IV from the password of a {@link PBEKey} and inits the cipher. The parameters
	 * are a {@link PBEParameterSpec} holding the salt and the iteration count; without them, encryption picks a
	 * random salt and a default iteration count, and decryption is refused.
	 */
	@Override
	protected void engineInit(int opmode, Key key, @Nullable AlgorithmParameterSpec params,
			@Nullable SecureRandom random) throws InvalidKeyException, InvalidAlgorithmParameterException {
		if (!(key instanceof PBEKey)) {
			throw new InvalidKeyException();
		}
		PBEParameterSpec spec;
		if (params == null) {
			if (opmode == Cipher.DECRYPT_MODE || opmode == Cipher.UNWRAP_MODE) {
				throw new InvalidAlgorithmParameterException();
			}
			byte[] salt = new byte[DEFAULT_SALT_LENGTH];
			(random != null ? random : new SecureRandom()).nextBytes(salt);
			spec = new PBEParameterSpec(salt, DEFAULT_ITERATION_COUNT);
		} else if (params instanceof PBEParameterSpec) {
			spec = (PBEParameterSpec) params;
		} else {
			throw new InvalidAlgorithmParameterException();
		}

		char[] password = ((PBEKey) key).getPassword();
		byte[] salt = spec.getSalt();
		int iterationCount = spec.getIterationCount();
		NativeSecretKey desKey = NativeSecretKey.createFromRaw(derive(password, salt, iterationCount, KEY_ID, KEY_LENGTH),
				"DESede"); //$NON-NLS-1$
		byte[] iv = derive(password, salt, iterationCount, IV_ID, this.cipher.engineGetBlockSize());
		this.cipher.engineInit(opmode, desKey, new IvParameterSpec(iv), random);
		this.parameters = spec;
	}

	/**
	 * Derives length bytes of the given purpose (1 key, 2 IV) with the PKCS #12 KDF.
	 */
	private byte[] derive(char[] password, byte[] salt, int iterationCount, byte id, int length) {
		NativeMessageDigestSpi md = this.messageDigest;
		int v = DIGEST_BLOCK_LENGTH;
		int u = md.engineGetDigestLength();

		// The password as a BMPString: big-endian UTF-16 and a 2-byte NUL terminator.
		byte[] passwordBytes = new byte[password.length * 2 + 2];
		for (int i = 0; i < password.length; i++) {
			passwordBytes[2 * i] = (byte) (password[i] >> 8);
			passwordBytes[2 * i + 1] = (byte) password[i];
		}

		byte[] d = new byte[v];
		for (int i = 0; i < v; i++) {
			d[i] = id;
		}
		// I = salt then password, each repeated to a whole number of v-byte blocks.
		int saltLength = v * ((salt.length + v - 1) / v);
		int passwordLength = v * ((passwordBytes.length + v - 1) / v);
		byte[] input = new byte[saltLength + passwordLength];
		for (int i = 0; i < saltLength; i++) {
			input[i] = salt[i % salt.length];
		}
		for (int i = 0; i < passwordLength; i++) {
			input[saltLength + i] = passwordBytes[i % passwordBytes.length];
		}

		byte[] result = new byte[length];
		byte[] b = new byte[v];
		md.engineReset();
		for (int offset = 0;; offset += u) {
			// A = H^iterationCount(D || I)
			md.engineUpdate(d, 0, v);
			md.engineUpdate(input, 0, input.length);
			byte[] a = md.engineDigest();
			for (int r = 1; r < iterationCount; r++) {
				md.engineUpdate(a, 0, a.length);
				a = md.engineDigest();
			}
			System.arraycopy(a, 0, result, offset, Math.min(u, length - offset));
			if (offset + u >= length) {
				return result;
			}
			// Each v-byte block of I becomes (I_j + B + 1) mod 2^(8v), with B = A repeated to v bytes.
			for (int i = 0; i < v; i++) {
				b[i] = a[i % u];
			}
			for (int j = 0; j < input.length; j += v) {
				int carry = 1;
				for (int i = v - 1; i >= 0; i--) {
					carry += (input[j + i] & 0xff) + (b[i] & 0xff);
					input[j + i] = (byte) carry;
					carry >>>= 8;
				}
			}
		}
	}
}
