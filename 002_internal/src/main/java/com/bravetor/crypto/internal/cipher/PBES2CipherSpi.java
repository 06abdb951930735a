package com.bravetor.crypto.internal.cipher;

import com.bravetor.crypto.internal.NativeSecurityProvider;
import com.bravetor.crypto.internal.secretkey.NativeSecretKeyFactorySpi;

import ej.annotation.Nullable;
import ej.bon.Constants;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.NoSuchPaddingException;

/**
 * PBES2/CBC implementation of the {@link javax.crypto.CipherSpi cipher} interface.
 */
public class PBES2CipherSpi extends AbstractPBES2CipherSpi {

	/**
	 * Keys are upper-cased PBES2 names, so lookups are case-insensitive. Each name maps to the
	 * PBKDF2 algorithm that uses the same HMAC.
	 */
	private static final Map<String, String> kdfAlgorithms;
	private static final Map<String, String> cipherTransformations;

	static {
		kdfAlgorithms = new HashMap<>();
		// An entry exists only when its build constant is true; a disabled name makes the getters
		// return null and getInstance return null.
		if (Constants.getBoolean("com.bravetor.security.cipher.pbes2.pbe.hmac.sha1.aes128.enabled")) {
			kdfAlgorithms.put("PBEWithHmacSHA1AndAES_128".toUpperCase(), "PBKDF2WithHmacSHA1"); //$NON-NLS-1$
		}
		if (Constants.getBoolean("com.bravetor.security.cipher.pbes2.pbe.hmac.sha224.aes128.enabled")) {
			kdfAlgorithms.put("PBEWithHmacSHA224AndAES_128".toUpperCase(), "PBKDF2WithHmacSHA224"); //$NON-NLS-1$
		}
		if (Constants.getBoolean("com.bravetor.security.cipher.pbes2.pbe.hmac.sha256.aes128.enabled")) {
			kdfAlgorithms.put("PBEWithHmacSHA256AndAES_128".toUpperCase(), "PBKDF2WithHmacSHA256"); //$NON-NLS-1$
		}
		if (Constants.getBoolean("com.bravetor.security.cipher.pbes2.pbe.hmac.sha384.aes128.enabled")) {
			kdfAlgorithms.put("PBEWithHmacSHA384AndAES_128".toUpperCase(), "PBKDF2WithHmacSHA384"); //$NON-NLS-1$
		}
		if (Constants.getBoolean("com.bravetor.security.cipher.pbes2.pbe.hmac.sha512.aes128.enabled")) {
			kdfAlgorithms.put("PBEWithHmacSHA512AndAES_128".toUpperCase(), "PBKDF2WithHmacSHA512"); //$NON-NLS-1$
		}

		// Guarded by the same constants as kdfAlgorithms, so a name appears in both maps or in
		// neither. Every entry uses AES/CBC/NoPadding.
		cipherTransformations = new HashMap<>();
		if (Constants.getBoolean("com.bravetor.security.cipher.pbes2.pbe.hmac.sha1.aes128.enabled")) {
			cipherTransformations.put("PBEWithHmacSHA1AndAES_128".toUpperCase(), "AES/CBC/NoPadding"); //$NON-NLS-1$
		}
		if (Constants.getBoolean("com.bravetor.security.cipher.pbes2.pbe.hmac.sha224.aes128.enabled")) {
			cipherTransformations.put("PBEWithHmacSHA224AndAES_128".toUpperCase(), "AES/CBC/NoPadding"); //$NON-NLS-1$
		}
		if (Constants.getBoolean("com.bravetor.security.cipher.pbes2.pbe.hmac.sha256.aes128.enabled")) {
			cipherTransformations.put("PBEWithHmacSHA256AndAES_128".toUpperCase(), "AES/CBC/NoPadding"); //$NON-NLS-1$
		}
		if (Constants.getBoolean("com.bravetor.security.cipher.pbes2.pbe.hmac.sha384.aes128.enabled")) {
			cipherTransformations.put("PBEWithHmacSHA384AndAES_128".toUpperCase(), "AES/CBC/NoPadding"); //$NON-NLS-1$
		}
		if (Constants.getBoolean("com.bravetor.security.cipher.pbes2.pbe.hmac.sha512.aes128.enabled")) {
			cipherTransformations.put("PBEWithHmacSHA512AndAES_128".toUpperCase(), "AES/CBC/NoPadding"); //$NON-NLS-1$
		}
	}

	/**
	 * Creates a new {@link PBES2CipherSpi}.
	 *
	 * @param kdf
	 *            key derivation function used.
	 * @param cipher
	 *            encryption function used.
	 * @throws NoSuchPaddingException
	 *             if {@code NoPadding} is not available.
	 * @throws NoSuchAlgorithmException
	 *             if related implementations are not available.
	 */
	public PBES2CipherSpi(NativeSecretKeyFactorySpi kdf, NativeCipherSpi cipher)
			throws NoSuchAlgorithmException, NoSuchPaddingException {
		super(kdf, cipher);
	}

	/**
	 * Creates a new PBES2CipherSpi instance, if the given transformation can be used.
	 *
	 * @param transformation
	 *            the cipher transformation.
	 *
	 * @return a new PBES2CipherSpi or <code>null</code> if the transformation is not supported.
	 */
	public static @Nullable PBES2CipherSpi getInstance(String transformation)
			throws NoSuchAlgorithmException, NoSuchPaddingException {
		String kdfAlgorithm = getKdfAlgorithm(transformation);
		String cipherTransformation = getCipherTransformation(transformation);

		// A PBES2 instance is built only if both names resolve and the provider supplies both
		// SPIs; otherwise null is returned.
		if (kdfAlgorithm != null && cipherTransformation != null) {
			// The casts require the provider installed under NativeSecurityProvider.NAME to be a
			// NativeSecurityProvider; any other provider throws ClassCastException.
			NativeSecurityProvider nativeSecurityProvider = (NativeSecurityProvider) java.security.Security
					.getProvider(NativeSecurityProvider.NAME);
			NativeSecretKeyFactorySpi kdf = (NativeSecretKeyFactorySpi) nativeSecurityProvider
					.getSecretKeyFactorySpi(kdfAlgorithm);
			NativeCipherSpi nativeCipher = (NativeCipherSpi) nativeSecurityProvider
					.getNativeCipher(cipherTransformation);

			if (kdf != null && nativeCipher != null) {
				return new PBES2CipherSpi(kdf, nativeCipher);
			}
		}

		return null;
	}

	/**
	 * Case-insensitive lookup; a null, unknown or disabled transformation gives null.
	 */
	public static String getKdfAlgorithm(String transformation) {
		if (transformation != null) {
			return kdfAlgorithms.get(transformation.toUpperCase());
		} else {
			return null;
		}
	}

	/**
	 * Case-insensitive lookup; a null, unknown or disabled transformation gives null.
	 */
	public static String getCipherTransformation(String transformation) {
		if (transformation != null) {
			return cipherTransformations.get(transformation.toUpperCase());
		} else {
			return null;
		}
	}

}
