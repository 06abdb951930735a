package com.bravetor.crypto.test;

import com.bravetor.crypto.test.util.Resources;
import com.bravetor.crypto.test.util.RsaTestResources;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Security;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Tests the RSA ciphers on generated key pairs and on the key pairs of the test resources.
 */
public class RSACipherTest {

	private static final String RSA = "RSA"; //$NON-NLS-1$
	private static final String PKCS1 = "RSA/ECB/PKCS1Padding"; //$NON-NLS-1$
	private static final String OAEP_SHA1 = "RSA/ECB/OAEPWithSHA-1AndMGF1Padding"; //$NON-NLS-1$
	private static final String OAEP_SHA256 = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding"; //$NON-NLS-1$

	/**
	 * The bytes each padding adds at least: 11 for PKCS#1 v1.5, twice the hash length plus 2 for OAEP.
	 */
	private static final int PKCS1_OVERHEAD = 11;
	private static final int OAEP_SHA1_OVERHEAD = 42;
	private static final int OAEP_SHA256_OVERHEAD = 66;

	/**
	 * Each generated pair gives two pairs that mix its keys with the keys its encodings import back, so that both
	 * the generated keys and their getEncoded() are used. Then come the pairs of the resource files.
	 */
	private static List<KeyPair> keyPairs;

	@BeforeClass
	public static void keyPairArrayGeneration() throws Exception {
		List<KeyPair> pairs = new ArrayList<>();
		KeyFactory keyFactory = KeyFactory.getInstance(RSA);
		KeyPairGenerator generator = KeyPairGenerator.getInstance(RSA);
		for (int keySize : RsaTestResources.getKeyPairGeneratorKeySizes()) {
			generator.initialize(keySize);
			KeyPair generated = generator.generateKeyPair();
			KeyPair imported = importPair(keyFactory, generated.getPublic().getEncoded(),
					generated.getPrivate().getEncoded());
			pairs.add(new KeyPair(generated.getPublic(), imported.getPrivate()));
			pairs.add(new KeyPair(imported.getPublic(), generated.getPrivate()));
		}
		for (int keySize : RsaTestResources.getKeySizes()) {
			pairs.add(importPair(keyFactory, Resources.read(RsaTestResources.publicKeyPath(keySize)),
					Resources.read(RsaTestResources.privateKeyPath(keySize))));
		}
		keyPairs = pairs;
	}

	@Test
	public void testRSA_PKCS1Padding_SinglePart_1byte() throws Exception {
		assertRoundTrips(PKCS1, 1, false);
	}

	@Test
	public void testRSA_PKCS1Padding_SinglePart_16bytes() throws Exception {
		assertRoundTrips(PKCS1, 16, false);
	}

	@Test
	public void testRSA_PKCS1Padding_MultiPart_16bytes() throws Exception {
		assertRoundTrips(PKCS1, 16, true);
	}

	@Test
	public void testRSA_PKCS1Padding_SinglePart_maxBytes() throws Exception {
		assertRoundTrips(PKCS1, -PKCS1_OVERHEAD, false);
	}

	@Test
	public void testRSA_PKCS1Padding_SinglePart_lengthError() throws Exception {
		assertLengthErrors(PKCS1, PKCS1_OVERHEAD);
	}

	@Test
	public void testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_1byte() throws Exception {
		assertRoundTrips(OAEP_SHA1, 1, false);
	}

	@Test
	public void testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_16bytes() throws Exception {
		assertRoundTrips(OAEP_SHA1, 16, false);
	}

	@Test
	public void testRSA_OAEPWithSHA1AndMGF1Padding_MultiPart_16bytes() throws Exception {
		assertRoundTrips(OAEP_SHA1, 16, true);
	}

	@Test
	public void testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_maxBytes() throws Exception {
		assertRoundTrips(OAEP_SHA1, -OAEP_SHA1_OVERHEAD, false);
	}

	@Test
	public void testRSA_OAEPWithSHA1AndMGF1Padding_SinglePart_lengthError() throws Exception {
		assertLengthErrors(OAEP_SHA1, OAEP_SHA1_OVERHEAD);
	}

	@Test
	public void testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_1byte() throws Exception {
		assertRoundTrips(OAEP_SHA256, 1, false);
	}

	@Test
	public void testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_16bytes() throws Exception {
		assertRoundTrips(OAEP_SHA256, 16, false);
	}

	@Test
	public void testRSA_OAEPWithSHA256AndMGF1Padding_MultiPart_16bytes() throws Exception {
		assertRoundTrips(OAEP_SHA256, 16, true);
	}

	@Test
	public void testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_maxBytes() throws Exception {
		assertRoundTrips(OAEP_SHA256, -OAEP_SHA256_OVERHEAD, false);
	}

	@Test
	public void testRSA_OAEPWithSHA256AndMGF1Padding_SinglePart_lengthError() throws Exception {
		assertLengthErrors(OAEP_SHA256, OAEP_SHA256_OVERHEAD);
	}

	/**
	 * Explicit OAEP parameters are taken, the cipher reports MGF1 with the OAEP digest, and a message encrypted
	 * with other OAEP parameters fails to decrypt.
	 */
	@Test
	public void testRSA_OAEP_params() throws Exception {
		byte[] message = message(16);
		for (KeyPair pair : keyPairs) {
			Cipher encrypt = Cipher.getInstance(OAEP_SHA256);
			encrypt.init(Cipher.ENCRYPT_MODE, pair.getPublic(), new OAEPParameterSpec("SHA-256", "MGF1", //$NON-NLS-1$ //$NON-NLS-2$
					MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
			Assert.assertSame(Security.getProviders()[0], encrypt.getProvider());
			OAEPParameterSpec parameters = encrypt.getParameters().getParameterSpec(OAEPParameterSpec.class);
			Assert.assertEquals("SHA-256", parameters.getDigestAlgorithm()); //$NON-NLS-1$
			Assert.assertEquals("SHA-256", //$NON-NLS-1$
					((MGF1ParameterSpec) parameters.getMGFParameters()).getDigestAlgorithm());

			Cipher decrypt = Cipher.getInstance(OAEP_SHA256);
			decrypt.init(Cipher.DECRYPT_MODE, pair.getPrivate(), encrypt.getParameters());
			Assert.assertArrayEquals(message, decrypt.doFinal(encrypt.doFinal(message)));

			byte[] sha1Ciphertext = cipher(OAEP_SHA1, Cipher.ENCRYPT_MODE, pair.getPublic()).doFinal(message);
			try {
				decrypt.doFinal(sha1Ciphertext);
				Assert.fail("a SHA-1 OAEP message decrypted under SHA-256 OAEP"); //$NON-NLS-1$
			} catch (BadPaddingException e) {
				// expected
			}
		}
	}

	/**
	 * Encrypts and decrypts a message of the given length (or of the modulus length plus the given negative length)
	 * with each key pair. In multiple parts, the same ciphers then run a second message, as a final step resets
	 * them.
	 */
	private static void assertRoundTrips(String transformation, int length, boolean multiPart) throws Exception {
		for (KeyPair pair : keyPairs) {
			Cipher encrypt = cipher(transformation, Cipher.ENCRYPT_MODE, pair.getPublic());
			Cipher decrypt = cipher(transformation, Cipher.DECRYPT_MODE, pair.getPrivate());
			int modulusLength = encrypt.getOutputSize(0);
			byte[] message = message(length > 0 ? length : modulusLength + length);
			for (int run = 0; run < (multiPart ? 2 : 1); run++) {
				byte[] ciphertext;
				byte[] decrypted;
				if (multiPart) {
					encrypt.update(message, 0, 3);
					encrypt.update(message, 3, message.length - 3);
					ciphertext = encrypt.doFinal();
					decrypt.update(ciphertext, 0, 7);
					decrypted = decrypt.doFinal(ciphertext, 7, ciphertext.length - 7);
				} else {
					ciphertext = encrypt.doFinal(message);
					decrypted = decrypt.doFinal(ciphertext);
				}
				Assert.assertEquals(transformation + " ciphertext length", modulusLength, ciphertext.length); //$NON-NLS-1$
				Assert.assertArrayEquals(transformation + " round trip", message, decrypted); //$NON-NLS-1$
			}
		}
	}

	/**
	 * A message one byte longer than the padding leaves room for, and a ciphertext longer than the modulus, are
	 * refused.
	 */
	private static void assertLengthErrors(String transformation, int overhead) throws Exception {
		for (KeyPair pair : keyPairs) {
			Cipher encrypt = cipher(transformation, Cipher.ENCRYPT_MODE, pair.getPublic());
			int modulusLength = encrypt.getOutputSize(0);
			try {
				encrypt.doFinal(message(modulusLength - overhead + 1));
				Assert.fail(transformation + " encrypted a message too long"); //$NON-NLS-1$
			} catch (IllegalBlockSizeException e) {
				// expected
			}
			try {
				cipher(transformation, Cipher.DECRYPT_MODE, pair.getPrivate()).doFinal(message(modulusLength + 1));
				Assert.fail(transformation + " decrypted a ciphertext too long"); //$NON-NLS-1$
			} catch (IllegalBlockSizeException e) {
				// expected
			}
		}
	}

	/**
	 * Gets and initializes a cipher, and checks that the first provider, the library's, serves it.
	 */
	private static Cipher cipher(String transformation, int mode, Key key) throws Exception {
		Cipher cipher = Cipher.getInstance(transformation);
		cipher.init(mode, key);
		Assert.assertSame(transformation, Security.getProviders()[0], cipher.getProvider());
		return cipher;
	}

	private static KeyPair importPair(KeyFactory keyFactory, byte[] publicKey, byte[] privateKey) throws Exception {
		return new KeyPair(keyFactory.generatePublic(new X509EncodedKeySpec(publicKey)),
				keyFactory.generatePrivate(new PKCS8EncodedKeySpec(privateKey)));
	}

	private static byte[] message(int length) {
		byte[] message = new byte[length];
		for (int i = 0; i < length; i++) {
			message[i] = (byte) (i * 7 + 1);
		}
		return message;
	}
}
