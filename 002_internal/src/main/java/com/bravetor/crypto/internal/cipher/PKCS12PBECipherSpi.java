package com.bravetor.crypto.internal.cipher;

import com.bravetor.crypto.internal.NativeSecurityProvider;
import com.bravetor.crypto.internal.digest.NativeMessageDigestSpi;

import ej.annotation.Nullable;
import ej.bon.Constants;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.NoSuchPaddingException;

/**
 * Immutable class implementing PKCS12 PBE cipher algorithms using PKCS12 PBE KDF.
 * <p>
 * Supported algorithm is:
 * <ul>
 * <li>PBEWithSHA1AndDESede: "com.bravetor.security.cipher.pkcs12.pbe.pbe.sha1.des.ede.enabled"</li>
 * </ul>
 *
 * @see AbstractPKCS12PBECipherSpi
 */
public class PKCS12PBECipherSpi extends AbstractPKCS12PBECipherSpi {

	// Message digest algorithm for PBE
	private static final Map<String, String> mdAlgorithms = new HashMap<String, String>();
	static {
		// The entry is registered only when this build-time constant is true. Otherwise the
		// lookups return null and getInstance returns null for this name.
		if (Constants.getBoolean("com.bravetor.security.cipher.pkcs12.pbe.pbe.sha1.des.ede.enabled")) { //$NON-NLS-1$
			// Keys are stored upper-cased because both lookup methods upper-case the requested
			// name, which makes matching case-insensitive.
			mdAlgorithms.put("PBEWithSHA1AndDESede".toUpperCase(), "SHA-1"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	// Cipher algorithm for PBE
	private static final Map<String, String> cipherTransformations = new HashMap<String, String>();
	static {
		// This must test the same constant as the digest map. If a name is in only one map,
		// getInstance returns null.
		if (Constants.getBoolean("com.bravetor.security.cipher.pkcs12.pbe.pbe.sha1.des.ede.enabled")) { //$NON-NLS-1$
			cipherTransformations.put("PBEWithSHA1AndDESede".toUpperCase(), "DESede/CBC/NoPadding"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Creates a new instance.
	 *
	 * @param messageDigest
	 *            the message digest of the KDF
	 * @param cipher
	 *            the cipher
	 * @throws NoSuchAlgorithmException
	 *             if an error occurs during the KDF setup
	 * @throws NoSuchPaddingException
	 *             if an error occurs during the cipher setup
	 */
	public PKCS12PBECipherSpi(NativeMessageDigestSpi messageDigest, NativeCipherSpi cipher)
			throws NoSuchAlgorithmException, NoSuchPaddingException {
		super(messageDigest, cipher);
	}

	/**
	 * Returns the PKCS12 PBE implementation corresponding to the given transformation.
	 *
	 * @param transformation
	 *            the algorithm name
	 * @return the {@link PKCS12PBECipherSpi} or null if no implementation is found
	 * @throws NoSuchPaddingException
	 *             if an error occurs during the cipher setup
	 * @throws NoSuchAlgorithmException
	 *             if an error occurs during the KDF setup
	 */
	@Nullable
	public static PKCS12PBECipherSpi getInstance(String transformation) throws NoSuchAlgorithmException,
			NoSuchPaddingException {
		String mdAlgorithm = getMdAlgorithm(transformation);
		String cipherTransformation = getCipherTransformation(transformation);
		// Both the digest and the cipher mapping must exist. A name known to only one map yields
		// null, not an exception.
		if ((mdAlgorithm != null) && (cipherTransformation != null)) {
			// This cast requires the installed JCE provider to be a NativeSecurityProvider.
			NativeSecurityProvider nativeSecurityProvider = (NativeSecurityProvider) java.security.Security
					.getProvider(NativeSecurityProvider.NAME);
			NativeMessageDigestSpi messageDigest = (NativeMessageDigestSpi) nativeSecurityProvider
					.getMessageDigestSpi(mdAlgorithm);
			NativeCipherSpi nativeCipher = (NativeCipherSpi) nativeSecurityProvider
					.getNativeCipher(cipherTransformation);
			// The native provider may not offer the digest or the cipher. In that case null is
			// returned instead of a half-built instance.
			if ((messageDigest != null) && (nativeCipher != null)) {
				return new PKCS12PBECipherSpi(messageDigest, nativeCipher);
			}
		}
		// no algorithm found using the native provider
		return null;
	}

	/**
	 * Returns the digest algorithm associated with the PKCS12 PBE.
	 *
	 * @param transformation
	 *            the algorithm name
	 * @return the corresponding digest algorithm or null if the algorithm is not found
	 */
	public static String getMdAlgorithm(String transformation) {
		// A null name returns null instead of failing on toUpperCase.
		if (transformation != null) {
			// For example, "pbewithsha1anddesede" finds the same entry as "PBEWithSHA1AndDESede".
			return mdAlgorithms.get(transformation.toUpperCase());
		}

		return null;
	}

	/**
	 * Returns the cipher algorithm associated with the PKCS12 PBE.
	 *
	 * @param transformation
	 *            the algorithm name
	 * @return the corresponding cipher algorithm or null if the algorithm is not found
	 */
	public static String getCipherTransformation(String transformation) {
		if (transformation != null) {
			return cipherTransformations.get(transformation.toUpperCase());
		}

		return null;
	}
}
