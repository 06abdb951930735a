/*
 * Checks the AES ciphers of the provider in use against published test vectors and against each
 * other. CBC cases encrypt with fixed keys and IV, compare the whole output, then decrypt it back.
 * Other cases let the cipher choose its IV, feed input across block edges, run ciphers in several
 * threads, and check that GCM and CCM reject a changed tag or late AAD. Its constants and static
 * helpers are package-visible for AESGCMCipherTest. Several tests keep using a cipher after
 * doFinal, so they rely on it returning to its initial state.
 */
package com.bravetor.crypto.test;

import com.bravetor.crypto.test.util.CipherAssertions;
import com.bravetor.crypto.test.util.HexFormat;

import java.io.ByteArrayOutputStream;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests the AES ciphers: CBC with PKCS5 padding or none, and the authenticated GCM and CCM modes.
 */
public class AESCipherTest {

	static final String AES = "AES";
	private static final String CBC_PKCS5 = "AES/CBC/PKCS5Padding";
	private static final String CBC_NO_PADDING = "AES/CBC/NoPadding";
	static final String GCM = "AES/GCM/NoPadding";
	private static final String CCM = "AES/CCM/NoPadding";

	/** SP 800-38A keys and IV. */
	static final String KEY_128 = "2b7e151628aed2a6abf7158809cf4f3c";
	static final String KEY_256 = "603deb1015ca71be2b73aef0857d77811f352c073b6108d72d9810a30914dff4";
	private static final String IV = "000102030405060708090a0b0c0d0e0f";
	/** The SP 800-38A plaintext, then one more block. */
	static final byte[] PLAINTEXT = HexFormat.parseHex(
			"6bc1bee22e409f96e93d7e117393172aae2d8a571e03ac9c9eb76fac45af8e5130c81c46a35ce411e5fbc1191a0a52eff69f2445df4f9b17ad2b417be66c3710000102030405060708090a0b0c0d0e0f");

	/** The first blocks are those of SP 800-38A F.2.1 and F.2.5; the last one is the padding. */
	private static final String CBC_128_16 = "7649abac8119b246cee98e9b12e9197d8964e0b149c10b7b682e6e39aaeb731c";
	/**
	 * PKCS5 always pads: 16 plaintext bytes give 32 ciphertext bytes, and 80 give 96, since 80 is
	 * a whole number of blocks.
	 */
	private static final String CBC_128_80 = "7649abac8119b246cee98e9b12e9197d5086cb9b507219ee95db113a917678b273bed6b8e3c1743b7116e69e222295163ff1caa1681fac09120eca307586e1a73c1a0848daa6b9a59fee0e12231f67d4d44e281dd86b394f64d632df5603cc69";
	private static final String CBC_256_16 = "f58c4c04d6e5f1ba779eabfb5f7bfbd6485a5c81519cf378fa36d42b8547edc0";
	private static final String CBC_256_80 = "f58c4c04d6e5f1ba779eabfb5f7bfbd69cfc4e967edb808d679f777bc6702c7d39f23369a9d9bacfa530e26304231461b2eb05e2c39be9fcda6c19078c6a9d1baa5fc67851c4197f1d8ebab0d790c3fb9d3ca483b5a97069c4947a895ef22cda";

	/** GCM test cases 3 (no AAD) and 4 (with AAD, 60 bytes) of the GCM specification, tag appended. */
	static final String GCM_KEY = "feffe9928665731c6d6a8f9467308308";
	static final String GCM_IV = "cafebabefacedbaddecaf888";
	static final byte[] GCM_PLAINTEXT = HexFormat.parseHex(
			"d9313225f88406e5a55909c5aff5269a86a7a9531534f7da2e4c303d8a318a721c3c0c95956809532fcf0e2449a6b525b16aedf5aa0de657ba637b391aafd255");
	/**
	 * 64 plaintext bytes plus the 16-byte tag give 80 bytes.
	 */
	private static final String GCM_CIPHERTEXT = "42831ec2217774244b7221b784d0d49ce3aa212f2c02a4e035c17e2329aca12e21d514b25466931c7d8f6a5aac84aa051ba30b396a0aac973d58e091473f59854d5c2af327cd64a62cf35abd2ba6fab4";
	static final String GCM_AAD = "feedfacedeadbeeffeedfacedeadbeefabaddad2";
	/**
	 * With AAD only the first 60 plaintext bytes are encrypted, so 60 + 16 gives 76 bytes.
	 */
	static final String GCM_AAD_CIPHERTEXT = "42831ec2217774244b7221b784d0d49ce3aa212f2c02a4e035c17e2329aca12e21d514b25466931c7d8f6a5aac84aa051ba30b396a0aac973d58e0915bc94fbc3221a5db94fae95ae7121a47";

	/** SP 800-38C example 3: 12-byte nonce, 64-bit tag. */
	private static final String CCM_KEY = "404142434445464748494a4b4c4d4e4f";
	private static final String CCM_NONCE = "101112131415161718191a1b";
	private static final String CCM_AAD = "000102030405060708090a0b0c0d0e0f10111213";
	private static final byte[] CCM_PLAINTEXT = HexFormat.parseHex("202122232425262728292a2b2c2d2e2f3031323334353637");
	/**
	 * 24 plaintext bytes plus an 8-byte tag, from the 64-bit tag length, give 32 bytes.
	 */
	private static final String CCM_CIPHERTEXT = "e3b201a9f5b71a7a9b1ceaeccd97e70b6176aad9a4428aa5484392fbc1b09951";
	private static final int CCM_TAG_BITS = 64;

	static final int GCM_TAG_BITS = 128;
	/**
	 * Number of threads started by assertParallelEncryption.
	 */
	private static final int THREADS = 4;

	@Test
	public void testAES128_16bytes() throws Exception {
		// The first plaintext block only.
		assertKnownAnswer(CBC_PKCS5, key(KEY_128), iv(IV), Arrays.copyOf(PLAINTEXT, 16), CBC_128_16);
	}

	@Test
	public void testAES128_80bytes() throws Exception {
		assertKnownAnswer(CBC_PKCS5, key(KEY_128), iv(IV), PLAINTEXT, CBC_128_80);
	}

	@Test
	public void testAES256_16bytes() throws Exception {
		assertKnownAnswer(CBC_PKCS5, key(KEY_256), iv(IV), Arrays.copyOf(PLAINTEXT, 16), CBC_256_16);
	}

	@Test
	public void testAES256_80bytes() throws Exception {
		assertKnownAnswer(CBC_PKCS5, key(KEY_256), iv(IV), PLAINTEXT, CBC_256_80);
	}

	@Test
	public void testAES128_16bytes_no_IV() throws Exception {
		// No IV is passed. CipherAssertions gets the raw key bytes and the algorithm name instead
		// of a built key.
		CipherAssertions.assertIvRoundTrips(CBC_PKCS5, AES, HexFormat.parseHex(KEY_128), Arrays.copyOf(PLAINTEXT, 16), 16);
	}

	@Test
	public void testAES128_80bytes_no_IV() throws Exception {
		CipherAssertions.assertIvRoundTrips(CBC_PKCS5, AES, HexFormat.parseHex(KEY_128), PLAINTEXT, 16);
	}

	@Test
	public void testAES256_16bytes_no_IV() throws Exception {
		CipherAssertions.assertIvRoundTrips(CBC_PKCS5, AES, HexFormat.parseHex(KEY_256), Arrays.copyOf(PLAINTEXT, 16), 16);
	}

	@Test
	public void testAES256_80bytes_no_IV() throws Exception {
		CipherAssertions.assertIvRoundTrips(CBC_PKCS5, AES, HexFormat.parseHex(KEY_256), PLAINTEXT, 16);
	}

	@Test
	public void testParallelCipherEncryption() throws Exception {
		// All threads share one key and one IV spec and must each produce the 80-byte known
		// answer.
		assertParallelEncryption(CBC_PKCS5, key(KEY_128), iv(IV), PLAINTEXT, CBC_128_80);
	}

	@Test
	public void testMultiPartCipherAndResetOnDoFinalNoPadding() throws Exception {
		byte[] plaintext = Arrays.copyOf(PLAINTEXT, 64);
		// CBC blocks depend only on earlier blocks, so the first 64 bytes of the PKCS5 answer are
		// also the NoPadding answer for 64 bytes.
		byte[] expected = Arrays.copyOf(HexFormat.parseHex(CBC_128_80), 64);
		Cipher cipher = Cipher.getInstance(CBC_NO_PADDING);
		cipher.init(Cipher.ENCRYPT_MODE, key(KEY_128), iv(IV));
		// The second pass runs without init: doFinal must have brought back the initial IV.
		for (int pass = 0; pass < 2; pass++) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Partial blocks are held until they are complete.
			Assert.assertEquals(0, write(out, cipher.update(plaintext, 0, 5)));
			// The first 5 bytes are held. Adding 20 makes 25, giving one 16-byte block and holding
			// 9. Adding 39 makes 48, all of it written, leaving nothing for doFinal.
			Assert.assertEquals(16, write(out, cipher.update(plaintext, 5, 20)));
			Assert.assertEquals(48, write(out, cipher.update(plaintext, 25, 39)));
			Assert.assertEquals(0, write(out, cipher.doFinal()));
			Assert.assertArrayEquals("pass " + pass, expected, out.toByteArray());
		}

		try {
			// 20 bytes are one block plus 4, which NoPadding cannot finish.
			cipher.doFinal(plaintext, 0, 20);
			Assert.fail("NoPadding accepted a partial block");
		} catch (IllegalBlockSizeException e) {
			// expected
		}
		// The test requires the failed doFinal to leave the cipher usable from its initial IV, so
		// the whole plaintext gives the expected blocks again.
		Assert.assertArrayEquals(expected, cipher.doFinal(plaintext));

		// Re-initialization drops a partial block left in the buffer.
		CipherAssertions.assertReinitMatchesFreshCipher(CBC_PKCS5, AES, HexFormat.parseHex(KEY_128), iv(IV),
				HexFormat.parseHex(KEY_256), iv("0f0e0d0c0b0a09080706050403020100"), Arrays.copyOf(PLAINTEXT, 20));
	}

	@Test
	public void testAuthenticatedCipherEncrypt() throws Exception {
		Cipher encrypt = aead(GCM, Cipher.ENCRYPT_MODE, GCM_KEY, GCM_IV, GCM_TAG_BITS);
		Cipher decrypt = aead(GCM, Cipher.DECRYPT_MODE, GCM_KEY, GCM_IV, GCM_TAG_BITS);
		// GCM test case 3, run through CipherAssertions with both ciphers built by aead.
		CipherAssertions.assertRoundTripAtOffsets(GCM, encrypt, decrypt, GCM_PLAINTEXT,
				HexFormat.parseHex(GCM_CIPHERTEXT));
	}

	@Test
	public void testAuthenticatedCipherEncryptWithAad() throws Exception {
		Cipher gcm = aead(GCM, Cipher.ENCRYPT_MODE, GCM_KEY, GCM_IV, GCM_TAG_BITS);
		gcm.updateAAD(HexFormat.parseHex(GCM_AAD));
		// Only 60 of the 64 plaintext bytes are encrypted, as test case 4 requires.
		Assert.assertArrayEquals(GCM, HexFormat.parseHex(GCM_AAD_CIPHERTEXT), gcm.doFinal(GCM_PLAINTEXT, 0, 60));

		// CCM goes through the same helper, so its 12-byte nonce and 64-bit tag length travel in a
		// GCMParameterSpec.
		Cipher ccm = aead(CCM, Cipher.ENCRYPT_MODE, CCM_KEY, CCM_NONCE, CCM_TAG_BITS);
		ccm.updateAAD(HexFormat.parseHex(CCM_AAD));
		Assert.assertArrayEquals(CCM, HexFormat.parseHex(CCM_CIPHERTEXT), ccm.doFinal(CCM_PLAINTEXT));
	}

	@Test
	public void testAuthenticatedCipherDecrypt() throws Exception {
		byte[] ciphertext = HexFormat.parseHex(GCM_CIPHERTEXT);
		Cipher cipher = aead(GCM, Cipher.DECRYPT_MODE, GCM_KEY, GCM_IV, GCM_TAG_BITS);
		Assert.assertArrayEquals(GCM_PLAINTEXT, cipher.doFinal(ciphertext));

		// Flipping the lowest bit of the last byte changes the tag, not the encrypted data.
		ciphertext[ciphertext.length - 1] ^= 1;
		try {
			// The same cipher is used again after its first doFinal. Decrypting twice with one key
			// and nonce must work, unlike encrypting in AESGCMCipherTest.
			cipher.doFinal(ciphertext);
			Assert.fail("a wrong tag was accepted");
		} catch (AEADBadTagException e) {
			// expected
		}
	}

	@Test
	public void testAuthenticatedCipherDecryptWithAad() throws Exception {
		byte[] ciphertext = HexFormat.parseHex(CCM_CIPHERTEXT);
		Cipher cipher = aead(CCM, Cipher.DECRYPT_MODE, CCM_KEY, CCM_NONCE, CCM_TAG_BITS);
		cipher.updateAAD(HexFormat.parseHex(CCM_AAD));
		Assert.assertArrayEquals(CCM_PLAINTEXT, cipher.doFinal(ciphertext));

		// AAD is refused once data was given.
		cipher.update(ciphertext, 0, 8);
		try {
			// doFinal left the cipher ready for new input, and the 8-byte update is what makes
			// this AAD late.
			cipher.updateAAD(HexFormat.parseHex(CCM_AAD));
			Assert.fail("AAD accepted after data");
		} catch (IllegalStateException e) {
			// expected
		}
	}

	/**
	 * Asserts that the cipher gives the expected result, also at offsets, and decrypts it back, also through update.
	 */
	static void assertKnownAnswer(String transformation, SecretKeySpec key, AlgorithmParameterSpec parameters,
			byte[] plaintext, String expected) throws Exception {
		// One cipher per direction with the same key and parameters, so each keeps its own state.
		Cipher encrypt = Cipher.getInstance(transformation);
		encrypt.init(Cipher.ENCRYPT_MODE, key, parameters);
		Cipher decrypt = Cipher.getInstance(transformation);
		decrypt.init(Cipher.DECRYPT_MODE, key, parameters);
		byte[] ciphertext = HexFormat.parseHex(expected);
		// The label gives the key size in bits: 16 key bytes make 128.
		CipherAssertions.assertRoundTripAtOffsets(transformation + " " + key.getEncoded().length * 8, encrypt,
				decrypt, plaintext, ciphertext);

		// update keeps the last block, whose padding only doFinal can remove.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// write treats a null result as empty, so an update with no output still counts.
		write(out, decrypt.update(ciphertext));
		write(out, decrypt.doFinal());
		Assert.assertArrayEquals(transformation + " decrypted through update", plaintext, out.toByteArray());
	}

	/**
	 * Asserts that ciphers encrypting at the same time in several threads all give the expected result.
	 */
	static void assertParallelEncryption(final String transformation, final SecretKeySpec key,
			final AlgorithmParameterSpec parameters, final byte[] plaintext, String expected) throws Exception {
		// Each thread writes only its own slot. join makes those writes visible to this thread
		// before they are read.
		final byte[][] results = new byte[THREADS][];
		final Throwable[] errors = new Throwable[THREADS];
		Thread[] threads = new Thread[THREADS];
		for (int i = 0; i < THREADS; i++) {
			final int index = i;
			// Each thread builds its own Cipher, so the test checks separate instances running at
			// once, not one shared instance.
			threads[i] = new Thread() {
				@Override
				public void run() {
					try {
						Cipher cipher = Cipher.getInstance(transformation);
						cipher.init(Cipher.ENCRYPT_MODE, key, parameters);
						results[index] = cipher.doFinal(plaintext);
					} catch (Throwable t) {
						// Stored rather than thrown, since an exception escaping run would end
						// only that thread and leave the test passing.
						errors[index] = t;
					}
				}
			};
			threads[i].start();
		}
		for (int i = 0; i < THREADS; i++) {
			threads[i].join();
			if (errors[i] != null) {
				// Rethrown with the thread's error as the cause, so the failure names the thread.
				throw new AssertionError("thread " + i, errors[i]);
			}
			Assert.assertArrayEquals("thread " + i, HexFormat.parseHex(expected), results[i]);
		}
	}

	static SecretKeySpec key(String hex) {
		// Builds keys for CBC, GCM and CCM alike; all are AES keys.
		return new SecretKeySpec(HexFormat.parseHex(hex), AES);
	}

	static IvParameterSpec iv(String hex) {
		return new IvParameterSpec(HexFormat.parseHex(hex));
	}

	static Cipher aead(String transformation, int mode, String key, String nonce, int tagBits) throws Exception {
		Cipher cipher = Cipher.getInstance(transformation);
		// GCMParameterSpec carries the tag length in bits and the nonce for both GCM and CCM.
		cipher.init(mode, key(key), new GCMParameterSpec(tagBits, HexFormat.parseHex(nonce)));
		return cipher;
	}

	private static int write(ByteArrayOutputStream out, byte[] part) {
		// Cipher.update returns null when it has no output yet, such as for input shorter than a
		// block; this counts as 0 bytes.
		if (part == null) {
			return 0;
		}
		out.write(part, 0, part.length);
		return part.length;
	}
}
