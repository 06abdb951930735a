/*
 * Checks that looking up the same JCA algorithm again and again keeps giving the same result, even
 * when lookups of a second algorithm are mixed in. Each test builds one or two Resolution
 * callbacks. A callback gets a fresh engine object, runs a fixed operation on constant inputs and
 * returns the bytes. assertStableAcrossResolutions and assertInterleavedResolutions run a callback
 * once to get a reference result, then rerun it ITERATIONS times and compare each result to that
 * reference. The signature and key-pair-generator tests only check that each lookup returns an
 * object.
 */
package com.bravetor.crypto.test;

import com.bravetor.crypto.test.util.Configuration;
import com.bravetor.crypto.test.util.HexFormat;

import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Assert;
import org.junit.Test;

/**
 * Verifies that a security algorithm keeps returning the expected result when it is resolved and
 * operated several times, interleaved with other algorithms resolutions.
 *
 * <p>
 * For each algorithm under test, the test performs one reference resolution and operation, then
 * resolves and operates again several times, asserting that the result is identical to the
 * reference. For some algorithms, another algorithm is resolved and operated in between to make it
 * interfere with the algorithm under test.
 *
 * <p>
 * The number of iterations can be adjusted with the {@code algorithmresolution.iterations}
 * property.
 */
public class AlgorithmResolutionTest {

	/**
	 * Property holding the number of resolutions performed for each algorithm.
	 */
	private static final String ITERATIONS_PROPERTY = "algorithmresolution.iterations";
	/**
	 * Default number of resolutions.
	 */
	private static final int DEFAULT_ITERATIONS = 100;
	/**
	 * Read once when the class is initialized, so every test uses the same count; at zero or below
	 * the loops never run and only the reference operations take place.
	 */
	private static final int ITERATIONS = Configuration.getInt(ITERATIONS_PROPERTY, DEFAULT_ITERATIONS);
	/**
	 * Forces a garbage collection every 25 iterations.
	 */
	private static final int GC_PERIOD = 25;

	private static final String EC = "EC";
	private static final String RSA = "RSA";
	private static final String SHA_256 = "SHA-256";
	private static final String SHA_512 = "SHA-512";
	private static final String HMAC_SHA_1 = "HmacSHA1";
	private static final String HMAC_SHA_256 = "HmacSHA256";
	private static final String AES = "AES";
	private static final String AES_CBC = "AES/CBC/NoPadding";
	private static final String AES_ECB = "AES/ECB/NoPadding";
	private static final String SHA_256_WITH_RSA = "SHA256withRSA";
	private static final String SHA_256_WITH_ECDSA = "SHA256withECDSA";
	private static final String PBKDF2_HMAC_SHA_1 = "PBKDF2WithHmacSHA1";
	private static final String PBKDF2_HMAC_SHA_256 = "PBKDF2WithHmacSHA256";

	/**
	 * Encoded with the platform default charset; the result only needs to stay the same within a
	 * run, because every iteration uses this same array.
	 */
	private static final byte[] DATA = "The quick brown fox jumps over a lazy dog.".getBytes();
	private static final byte[] MAC_KEY = HexFormat.parseHex("0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b");
	/**
	 * The 32 hex digits give 16 bytes, which makes the AES keys built from it 128-bit keys.
	 */
	private static final byte[] AES_KEY = HexFormat.parseHex("00161e9c92647b7f8856bd13567e7fa1");
	private static final byte[] AES_IV = HexFormat.parseHex("0f0e0d0c0b0a09080706050403020100");
	/**
	 * One 16-byte block, which both NoPadding transformations need, since their input length must
	 * be a multiple of the AES block size.
	 */
	private static final byte[] AES_BLOCK = HexFormat.parseHex("00112233445566778899aabbccddeeff");
	private static final byte[] SALT = HexFormat.parseHex("0123456789abcdef0123456789abcdef");
	private static final char[] PASSWORD = "algorithm_resolution".toCharArray();
	/**
	 * A low iteration count keeps the repeated key derivations fast; the output only has to be
	 * repeatable.
	 */
	private static final int PBKDF2_ITERATIONS = 16;
	private static final int PBKDF2_KEY_LENGTH = 128;
	private static final int AES_KEY_SIZE = 128;

	/**
	 * Key used to instantiate a public key with the Key Factory.
	 */
	private static final byte[] EC_PUBLIC_KEY = Configuration.getBase64(
			"algorithmresolution.ecPublicKey",
			"MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE4yZG6Zdpchx2i6by6A1Qh4cH+26KYzx+hpBEYY42op9LaOwB2my/AFyOISCCVlyGgGxOSzz6i6vjZYzTpsfrNg==");

	/**
	 * Each call must resolve a new engine rather than reuse one, so that every call goes through
	 * algorithm lookup again.
	 */
	private interface Resolution {
		byte[] resolveAndOperate() throws Exception;
	}

	@Test
	public void testMessageDigestResolution() throws Exception {
		assertInterleavedResolutions(SHA_256, digestResolution(SHA_256), SHA_512, digestResolution(SHA_512));
	}

	@Test
	public void testMacResolution() throws Exception {
		assertInterleavedResolutions(HMAC_SHA_1, macResolution(HMAC_SHA_1), HMAC_SHA_256,
				macResolution(HMAC_SHA_256));
	}

	@Test
	public void testCipherResolution() throws Exception {
		assertInterleavedResolutions(AES_CBC, cipherResolution(AES_CBC, AES_IV), AES_ECB,
				cipherResolution(AES_ECB, null));
	}

	@Test
	public void testSecretKeyFactoryResolution() throws Exception {
		assertInterleavedResolutions(
				PBKDF2_HMAC_SHA_1, secretKeyFactoryResolution(PBKDF2_HMAC_SHA_1),
				PBKDF2_HMAC_SHA_256, secretKeyFactoryResolution(PBKDF2_HMAC_SHA_256));
	}

	@Test
	public void testKeyFactoryResolution() throws Exception {
		assertStableAcrossResolutions(EC, keyFactoryResolution(EC));
	}

	@Test
	public void testKeyGeneratorResolution() throws Exception {
		assertStableAcrossResolutions(AES, keyGeneratorResolution());
	}

	@Test
	public void testSignatureResolution() throws Exception {
		// No operation is performed here; the loop only checks that each lookup returns an object,
		// alternating between the two signature algorithms.
		for (int i = 0; i < ITERATIONS; i++) {
			if (i % GC_PERIOD == 0) {
				System.gc();
			}
			Assert.assertNotNull("SHA256withRSA signature is null at resolution " + i, Signature.getInstance(SHA_256_WITH_RSA));
			Assert.assertNotNull("SHA256withECDSA signature is null at resolution " + i, Signature.getInstance(SHA_256_WITH_ECDSA));
		}
	}

	@Test
	public void testKeyPairGeneratorResolution() throws Exception {
		for (int i = 0; i < ITERATIONS; i++) {
			if (i % GC_PERIOD == 0) {
				System.gc();
			}
			Assert.assertNotNull("EC key pair generator is null at resolution " + i, KeyPairGenerator.getInstance(EC));
			Assert.assertNotNull("RSA key pair generator is null at resolution " + i, KeyPairGenerator.getInstance(RSA));
		}
	}

	/**
	 * Asserts that the given resolution produces the same result across several resolutions.
	 */
	private static void assertStableAcrossResolutions(String description, Resolution resolution) throws Exception {
		// The first result is the reference; a later change, whether from another provider or from
		// state damaged after a collection, fails the array comparison.
		byte[] reference = resolution.resolveAndOperate();
		Assert.assertNotNull(description + " produced no result on the first resolution", reference);
		for (int i = 0; i < ITERATIONS; i++) {
			if (i % GC_PERIOD == 0) {
				System.gc();
			}
			Assert.assertArrayEquals(description + " changed at resolution " + i, reference,
					resolution.resolveAndOperate());
		}
	}

	/**
	 * Asserts that two resolutions produce different and stable results, even when they are
	 * operated interleaved.
	 */
	private static void assertInterleavedResolutions(String firstDescription, Resolution first, String secondDescription,
			Resolution second) throws Exception {
		byte[] firstReference = first.resolveAndOperate();
		byte[] secondReference = second.resolveAndOperate();
		// Requiring different reference results rules out the case where both names resolve to the
		// same implementation, which would make the interleaving checks pass trivially.
		Assert.assertFalse(firstDescription + " and " + secondDescription + " produce the same result",
				Arrays.equals(firstReference, secondReference));
		// Within each iteration the first callback always runs before the second, so any state
		// left by one lookup is seen by the next lookup of the other algorithm.
		for (int i = 0; i < ITERATIONS; i++) {
			if (i % GC_PERIOD == 0) {
				System.gc();
			}
			Assert.assertArrayEquals(firstDescription + " changed at resolution " + i, firstReference,
					first.resolveAndOperate());
			Assert.assertArrayEquals(secondDescription + " changed at resolution " + i, secondReference,
					second.resolveAndOperate());
		}
	}

	private static Resolution digestResolution(final String algorithm) {
		return new Resolution() {
			@Override
			public byte[] resolveAndOperate() throws Exception {
				return MessageDigest.getInstance(algorithm).digest(DATA);
			}
		};
	}

	private static Resolution macResolution(final String algorithm) {
		return new Resolution() {
			@Override
			public byte[] resolveAndOperate() throws Exception {
				Mac mac = Mac.getInstance(algorithm);
				// The key spec is tagged with the same HMAC name that was resolved; the 20-byte
				// key is the same on every call, so the tag is the same for a given algorithm.
				mac.init(new SecretKeySpec(MAC_KEY, algorithm));
				return mac.doFinal(DATA);
			}
		};
	}

	private static Resolution cipherResolution(final String transformation, final byte[] iv) {
		return new Resolution() {
			@Override
			public byte[] resolveAndOperate() throws Exception {
				Cipher cipher = Cipher.getInstance(transformation);
				SecretKeySpec key = new SecretKeySpec(AES_KEY, AES);
				// A null IV selects the two-argument init used for ECB, since ECB takes no IV; CBC
				// gets the fixed IV so that its output is repeatable.
				if (iv == null) {
					cipher.init(Cipher.ENCRYPT_MODE, key);
				} else {
					cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
				}
				return cipher.doFinal(AES_BLOCK);
			}
		};
	}

	private static Resolution secretKeyFactoryResolution(final String algorithm) {
		return new Resolution() {
			@Override
			public byte[] resolveAndOperate() throws Exception {
				SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(algorithm);
				// A 128-bit requested length gives a 16-byte encoded key, and the same password,
				// salt and count make each call derive the same bytes.
				PBEKeySpec spec = new PBEKeySpec(PASSWORD, SALT, PBKDF2_ITERATIONS, PBKDF2_KEY_LENGTH);
				return secretKeyFactory.generateSecret(spec)
						.getEncoded();
			}
		};
	}

	private static Resolution keyFactoryResolution(final String algorithm) {
		return new Resolution() {
			@Override
			public byte[] resolveAndOperate() throws Exception {
				KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
				// The result is the factory's own X.509 re-encoding of the public key, and it is
				// compared with the first re-encoding, not with the configured input bytes.
				return keyFactory.generatePublic(new X509EncodedKeySpec(EC_PUBLIC_KEY))
						.getEncoded();
			}
		};
	}

	private static Resolution keyGeneratorResolution() {
		return new Resolution() {
			@Override
			public byte[] resolveAndOperate() throws Exception {
				KeyGenerator keyGenerator = KeyGenerator.getInstance(AES);
				keyGenerator.init(AES_KEY_SIZE);
				SecretKey key = keyGenerator.generateKey();
				// A generated key is random, so only the algorithm name and key length are
				// compared; a 128-bit key encodes to 16 bytes, giving the bytes of the name
				// followed by ":16".
				return (key.getAlgorithm() + ":" + key.getEncoded().length).getBytes();
			}
		};
	}

}
