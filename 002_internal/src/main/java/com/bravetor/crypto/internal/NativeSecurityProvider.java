package com.bravetor.crypto.internal;

import java.security.MessageDigestSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.CipherSpi;
import javax.crypto.MacSpi;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactorySpi;

import com.bravetor.crypto.internal.cipher.NativeAESWrapCipherSpi;
import com.bravetor.crypto.internal.cipher.NativeCipherSpi;
import com.bravetor.crypto.internal.cipher.NativeRSACipherSpi;
import com.bravetor.crypto.internal.cipher.PBES2CipherSpi;
import com.bravetor.crypto.internal.cipher.PKCS12PBECipherSpi;
import com.bravetor.crypto.internal.digest.NativeMessageDigestSpi;
import com.bravetor.crypto.internal.keyfactory.NativeKeyFactorySpi;
import com.bravetor.crypto.internal.keypairgen.NativeKeyPairGeneratorSpi;
import com.bravetor.crypto.internal.mac.NativeMacSpi;
import com.bravetor.crypto.internal.pbekey.PBEKeyFactory;
import com.bravetor.crypto.internal.provider.ECDHKeyAgreement;
import com.bravetor.crypto.internal.provider.ExternalKeyStoreSpi;
import com.bravetor.crypto.internal.provider.NativeAESKeyGeneratorSpi;
import com.bravetor.crypto.internal.provider.PKIXCertPathValidator;
import com.bravetor.crypto.internal.secretkey.NativeSecretKeyFactorySpi;
import com.bravetor.crypto.internal.securerandom.NativeSecureRandomSpi;
import com.bravetor.crypto.internal.signature.NativeSignatureSpi;
import com.bravetor.crypto.internal.x509.X509CertificateFactory;

import ej.annotation.Nullable;
import ej.bon.ByteArray;
import ej.sni.NativeException;
import ej.sni.SNI;

/**
 * The security provider of the library: it serves the JCA algorithms that native code computes.
 */
public class NativeSecurityProvider extends Provider {

	private static final long serialVersionUID = 1L;

	/**
	 * The provider name, under which {@link java.security.Security} finds it.
	 */
	public static final String NAME = "NativeSecurityProvider"; //$NON-NLS-1$

	static {
		initializeNative();
	}

	/**
	 * Creates the provider and registers its services.
	 */
	public NativeSecurityProvider() {
		super(NAME, "1.0", "Security services computed by native code"); //$NON-NLS-1$ //$NON-NLS-2$
		register("MessageDigest", this::getMessageDigestSpi, "MD5", "SHA-1", "SHA-224", "SHA-256", "SHA-384", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				"SHA-512"); //$NON-NLS-1$
		// The native ciphers are NoPadding; the JCA sets the padding asked for on them.
		register("Cipher", t -> getNativeCipher(t + "/NoPadding"), "AES/ECB", "AES/CBC", "AES/CTR", "AES/GCM", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				"AES/CCM", "DESede/CBC"); //$NON-NLS-1$ //$NON-NLS-2$
		register("KeyGenerator", NativeAESKeyGeneratorSpi::getInstance, "AES"); //$NON-NLS-1$ //$NON-NLS-2$
		register("KeyPairGenerator", this::getKeyPairGenerator, "RSA", "EC"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		register("KeyFactory", this::getKeyFactorySpi, "RSA", "EC"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		register("Cipher", NativeRSACipherSpi::getInstance, "RSA/ECB/PKCS1Padding", //$NON-NLS-1$ //$NON-NLS-2$
				"RSA/ECB/OAEPWithSHA-1AndMGF1Padding", "RSA/ECB/OAEPWithSHA-256AndMGF1Padding"); //$NON-NLS-1$ //$NON-NLS-2$
		register("Cipher", NativeAESWrapCipherSpi::getInstance, "AESWrap"); //$NON-NLS-1$ //$NON-NLS-2$
		register("Mac", this::getMacSpi, "HmacMD5", "HmacSHA1", "HmacSHA224", "HmacSHA256", "HmacSHA384", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				"HmacSHA512"); //$NON-NLS-1$
		register("SecretKeyFactory", this::getSecretKeyFactorySpi, "PBKDF2WithHmacSHA1", "PBKDF2WithHmacSHA224", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				"PBKDF2WithHmacSHA256", "PBKDF2WithHmacSHA384", "PBKDF2WithHmacSHA512", "PBEWithSHA1AndDESede", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				"PBEWithHmacSHA1AndAES_128", "PBEWithHmacSHA224AndAES_128", "PBEWithHmacSHA256AndAES_128", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				"PBEWithHmacSHA384AndAES_128", "PBEWithHmacSHA512AndAES_128"); //$NON-NLS-1$ //$NON-NLS-2$
		register("Cipher", PBES2CipherSpi::getInstance, "PBEWithHmacSHA1AndAES_128", "PBEWithHmacSHA224AndAES_128", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				"PBEWithHmacSHA256AndAES_128", "PBEWithHmacSHA384AndAES_128", "PBEWithHmacSHA512AndAES_128"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		register("Cipher", PKCS12PBECipherSpi::getInstance, "PBEWithSHA1AndDESede"); //$NON-NLS-1$ //$NON-NLS-2$
		register("Signature", NativeSignatureSpi::getInstance, "SHA256withRSA", "SHA256withECDSA"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		register("SecureRandom", algorithm -> new NativeSecureRandomSpi(), "NativePRNG"); //$NON-NLS-1$ //$NON-NLS-2$
		register("KeyAgreement", algorithm -> new ECDHKeyAgreement(), "ECDH"); //$NON-NLS-1$ //$NON-NLS-2$
		register("KeyStore", algorithm -> new ExternalKeyStoreSpi(), "EXTERNALKS"); //$NON-NLS-1$ //$NON-NLS-2$
		register("CertificateFactory", algorithm -> new X509CertificateFactory(), "X.509"); //$NON-NLS-1$ //$NON-NLS-2$
		register("CertPathValidator", algorithm -> new PKIXCertPathValidator(), "PKIX"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Returns the native key pair generator of the given algorithm.
	 *
	 * @param algorithm
	 *            the key algorithm
	 * @return the generator, or null if the algorithm is not supported
	 */
	public @Nullable NativeKeyPairGeneratorSpi getKeyPairGenerator(String algorithm) {
		int nativeAlgorithmId = NativeKeyPairGeneratorSpi.nativeGetAlgorithm(SNI.toCString(algorithm));
		if (nativeAlgorithmId == -1) {
			return null;
		}
		return new NativeKeyPairGeneratorSpi(nativeAlgorithmId, algorithm);
	}

	/**
	 * Returns the native key factory of the given algorithm.
	 *
	 * @param algorithm
	 *            the key algorithm
	 * @return the key factory, or null if the algorithm is not supported
	 */
	public @Nullable NativeKeyFactorySpi getKeyFactorySpi(String algorithm) {
		int nativeAlgorithmId = NativeKeyFactorySpi.nativeGetAlgorithmDescription(SNI.toCString(algorithm));
		if (nativeAlgorithmId == -1) {
			return null;
		}
		return new NativeKeyFactorySpi(nativeAlgorithmId, algorithm);
	}

	/**
	 * Returns the native message digest of the given algorithm.
	 *
	 * @param algorithm
	 *            the digest algorithm
	 * @return the digest, or null if the algorithm is not supported
	 */
	public @Nullable MessageDigestSpi getMessageDigestSpi(String algorithm) {
		byte[] description = new byte[NativeMessageDigestSpi.ALGORITHM_DESCRIPTION_SIZE];
		int nativeAlgorithmId = NativeMessageDigestSpi.nativeGetAlgorithmDescription(SNI.toCString(algorithm),
				description);
		if (nativeAlgorithmId == -1) {
			return null;
		}
		return new NativeMessageDigestSpi(nativeAlgorithmId, ByteArray.readInt(description, 0));
	}

	/**
	 * Returns the native cipher of the given transformation.
	 *
	 * @param transformation
	 *            the transformation, such as "AES/CBC/NoPadding"
	 * @return the cipher, or null if the transformation is not supported
	 * @throws NoSuchAlgorithmException
	 *             if the algorithm is not available
	 * @throws NoSuchPaddingException
	 *             if the padding is not available
	 */
	public @Nullable CipherSpi getNativeCipher(String transformation)
			throws NoSuchAlgorithmException, NoSuchPaddingException {
		return NativeCipherSpi.getInstance(transformation);
	}

	/**
	 * Returns the secret key factory of the given algorithm: a password-based key factory, or a native PBKDF2 one.
	 *
	 * @param algorithm
	 *            the secret key algorithm
	 * @return the factory, or null if the algorithm is not supported
	 */
	public @Nullable SecretKeyFactorySpi getSecretKeyFactorySpi(String algorithm) {
		if (PBEKeyFactory.isAlgorithmSupported(algorithm)) {
			return new PBEKeyFactory(algorithm);
		}
		return NativeSecretKeyFactorySpi.getInstance(algorithm);
	}

	private @Nullable MacSpi getMacSpi(String algorithm) {
		byte[] description = new byte[NativeMacSpi.ALGORITHM_DESCRIPTION_SIZE];
		int nativeAlgorithmId = NativeMacSpi.nativeGetAlgorithmDescription(SNI.toCString(algorithm), description);
		if (nativeAlgorithmId == -1) {
			return null;
		}
		return new NativeMacSpi(nativeAlgorithmId, ByteArray.readInt(description, 0));
	}

	/**
	 * Registers the services of one type.
	 *
	 * @param type
	 *            the JCA type
	 * @param factory
	 *            what makes the engine of an algorithm, or null if it does not serve it
	 * @param algorithms
	 *            the algorithms
	 */
	private void register(String type, Factory factory, String... algorithms) {
		for (String algorithm : algorithms) {
			putService(new NativeService(this, type, algorithm, factory));
		}
	}

	/**
	 * Makes the engine of an algorithm.
	 */
	private interface Factory {
		@Nullable
		Object create(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException;
	}

	/**
	 * A service whose engine a {@link Factory} makes.
	 */
	private static final class NativeService extends Service {

		private final Factory factory;

		NativeService(Provider provider, String type, String algorithm, Factory factory) {
			super(provider, type, algorithm, factory.getClass().getName(), null, null);
			this.factory = factory;
		}

		@Override
		public Object newInstance(@Nullable Object constructorParameter) throws NoSuchAlgorithmException {
			Object engine;
			try {
				engine = this.factory.create(getAlgorithm());
			} catch (NoSuchPaddingException e) {
				throw new NoSuchAlgorithmException(e);
			}
			if (engine == null) {
				throw new NoSuchAlgorithmException(getType() + '.' + getAlgorithm());
			}
			return engine;
		}
	}

	private static native void initializeNative() throws NativeException;
}
