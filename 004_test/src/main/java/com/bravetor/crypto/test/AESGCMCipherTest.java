/*
 * Runs AES/GCM with the keys and plaintext of AESCipherTest and the 12-byte IV of GCM test case 3.
 * It checks known answers when input comes in small parts, parallel encryption, AAD given in parts
 * or at an offset, and the rules on key and IV reuse. Ciphers come from AESCipherTest.aead with a
 * 128-bit tag, so every ciphertext ends with a 16-byte tag. The reuse test depends on a GCM cipher
 * refusing a second encryption until it gets a new IV.
 */
package com.bravetor.crypto.test;

import com.bravetor.crypto.test.util.CipherAssertions;
import com.bravetor.crypto.test.util.HexFormat;

import java.io.ByteArrayOutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.util.Arrays;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests AES/GCM/NoPadding: results, AAD, and the refusal to encrypt twice with one key and IV.
 */
public class AESGCMCipherTest {

	private static final String GCM = AESCipherTest.GCM;
	private static final String IV = AESCipherTest.GCM_IV;
	/**
	 * A second 12-byte IV, used where a test needs encryption allowed again.
	 */
	private static final String OTHER_IV = "000102030405060708090a0b";

	/** The first 16 or all 80 bytes of the test plaintext, tag appended. */
	private static final String GCM_128_16 = "6ac7d9f77a1c8a43af5be6373b9f656265cf95ab7500a03dd8f03ae4032ff403";
	private static final String GCM_128_80 = "6ac7d9f77a1c8a43af5be6373b9f656281ade2f91ae5ae428656a3e0bf5dde1e69dbb5a61f1c5d69decf7c80c946193435d0f34ac5c4bffa35a2587ed3861cf25eb64c9599004e3af69ad59e8b93a02399de06552408782575e5bbb649d3d42e";
	private static final String GCM_256_16 = "cce65692c1064eed7fa3046aa46bd8eaf021b42d25fdfdbc289d17588f92248c";
	private static final String GCM_256_80 = "cce65692c1064eed7fa3046aa46bd8eaa9c7aa990b4f968bae83cae728c04f8c05a18f4f2dd6e117a6c0b8482ace7c73fcd0f1ae228fa6ab40ddf786d5c9131aea3bc8dd17ea9502302434d23bd26ae3835e8b6b244ac90ad30459df90d333d5";

	@Test
	public void testAES128GCM_16bytes() throws Exception {
		assertMultiPart(AESCipherTest.KEY_128, 16, GCM_128_16);
	}

	@Test
	public void testAES128GCM_80bytes() throws Exception {
		assertMultiPart(AESCipherTest.KEY_128, 80, GCM_128_80);
	}

	@Test
	public void testAES256GCM_16bytes() throws Exception {
		assertMultiPart(AESCipherTest.KEY_256, 16, GCM_256_16);
	}

	@Test
	public void testAES256GCM_80bytes() throws Exception {
		assertMultiPart(AESCipherTest.KEY_256, 80, GCM_256_80);
	}

	@Test
	public void testParallelCipherEncryption() throws Exception {
		// Uses the GCM IV with the CBC plaintext, so every thread must match the 80-byte known
		// answer.
		AESCipherTest.assertParallelEncryption(GCM, AESCipherTest.key(AESCipherTest.KEY_128), spec(IV),
				AESCipherTest.PLAINTEXT, GCM_128_80);
	}

	@Test
	public void testEncryptDecryptWithAAD() throws Exception {
		byte[] aad = HexFormat.parseHex(AESCipherTest.GCM_AAD);
		Cipher encrypt = cipher(Cipher.ENCRYPT_MODE, IV);
		// AAD may come in several parts.
		encrypt.updateAAD(aad, 0, 7);
		encrypt.updateAAD(aad, 7, aad.length - 7);
		byte[] ciphertext = encrypt.doFinal(AESCipherTest.GCM_PLAINTEXT, 0, 60);
		Assert.assertArrayEquals(HexFormat.parseHex(AESCipherTest.GCM_AAD_CIPHERTEXT), ciphertext);

		Cipher decrypt = cipher(Cipher.DECRYPT_MODE, IV);
		decrypt.updateAAD(aad);
		Assert.assertArrayEquals(Arrays.copyOf(AESCipherTest.GCM_PLAINTEXT, 60), decrypt.doFinal(ciphertext));

		// One AAD bit is changed. The reused decrypt cipher gets this AAD before its second
		// doFinal, so the tag no longer matches.
		aad[0] ^= 1;
		decrypt.updateAAD(aad);
		try {
			decrypt.doFinal(ciphertext);
			Assert.fail("a wrong AAD was accepted");
		} catch (AEADBadTagException e) {
			// expected
		}
	}

	@Test
	public void testRejectsKeyIvReuseOnReinit() throws Exception {
		Cipher cipher = cipher(Cipher.ENCRYPT_MODE, IV);
		// Kept so the same cipher can decrypt it once re-initialized below.
		byte[] ciphertext = cipher.doFinal(AESCipherTest.GCM_PLAINTEXT);
		try {
			// A second doFinal would encrypt again under the same key and IV, so it must throw
			// instead.
			cipher.doFinal(AESCipherTest.GCM_PLAINTEXT);
			Assert.fail("encrypted again with the same key and IV");
		} catch (IllegalStateException e) {
			// expected
		}
		try {
			// An equal key in another object is the same key.
			cipher.init(Cipher.ENCRYPT_MODE, AESCipherTest.key(AESCipherTest.GCM_KEY), spec(IV));
			Assert.fail("re-initialized to encrypt with the same key and IV");
		} catch (InvalidAlgorithmParameterException e) {
			// expected
		}
		try {
			// No tag is longer than a block.
			cipher.init(Cipher.ENCRYPT_MODE, AESCipherTest.key(AESCipherTest.GCM_KEY),
					new GCMParameterSpec(136, HexFormat.parseHex(OTHER_IV)));
			Assert.fail("initialized with a 136-bit tag");
		} catch (InvalidAlgorithmParameterException e) {
			// expected
		}
		// Decrypting with them, or encrypting with another IV, stays allowed.
		cipher.init(Cipher.DECRYPT_MODE, AESCipherTest.key(AESCipherTest.GCM_KEY), spec(IV));
		Assert.assertArrayEquals(AESCipherTest.GCM_PLAINTEXT, cipher.doFinal(ciphertext));
		cipher.init(Cipher.ENCRYPT_MODE, AESCipherTest.key(AESCipherTest.GCM_KEY), spec(OTHER_IV));
		// 64 plaintext bytes plus the 16-byte tag. Only the length is checked, as there is no
		// known answer for OTHER_IV.
		Assert.assertEquals(ciphertext.length, cipher.doFinal(AESCipherTest.GCM_PLAINTEXT).length);

		// The two IVs differ, so the re-initialization inside is not a key and IV reuse.
		CipherAssertions.assertReinitMatchesFreshCipher(GCM, AESCipherTest.AES,
				HexFormat.parseHex(AESCipherTest.KEY_128), spec(IV), HexFormat.parseHex(AESCipherTest.KEY_256),
				spec(OTHER_IV), AESCipherTest.PLAINTEXT);
	}

	@Test
	public void testUpdateAADWithNonZeroOffset() throws Exception {
		byte[] aad = HexFormat.parseHex(AESCipherTest.GCM_AAD);
		// Places the 20 AAD bytes at offset 5 of a 28-byte array, with 5 filler bytes before and 3
		// after. Reading at a wrong offset or length would take in 0xa5 bytes and change the tag.
		byte[] framed = new byte[aad.length + 8];
		Arrays.fill(framed, (byte) 0xa5);
		System.arraycopy(aad, 0, framed, 5, aad.length);

		Cipher encrypt = cipher(Cipher.ENCRYPT_MODE, IV);
		encrypt.updateAAD(framed, 5, aad.length);
		byte[] ciphertext = encrypt.doFinal(AESCipherTest.GCM_PLAINTEXT, 0, 60);
		Assert.assertArrayEquals(HexFormat.parseHex(AESCipherTest.GCM_AAD_CIPHERTEXT), ciphertext);

		Cipher decrypt = cipher(Cipher.DECRYPT_MODE, IV);
		decrypt.updateAAD(framed, 5, aad.length);
		Assert.assertArrayEquals(Arrays.copyOf(AESCipherTest.GCM_PLAINTEXT, 60), decrypt.doFinal(ciphertext));
	}

	/**
	 * Encrypts in 7-byte parts, across the block boundaries, then decrypts back in one part.
	 */
	private static void assertMultiPart(String key, int length, String expected) throws Exception {
		byte[] plaintext = Arrays.copyOf(AESCipherTest.PLAINTEXT, length);
		Cipher encrypt = Cipher.getInstance(GCM);
		encrypt.init(Cipher.ENCRYPT_MODE, AESCipherTest.key(key), spec(IV));
		// With a 128-bit tag the output is the input plus 16 bytes: 16 becomes 32, and 80 becomes
		// 96.
		Assert.assertEquals(length + 16, encrypt.getOutputSize(length));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// 16 bytes go as 7, 7 and 2; 80 bytes go as eleven parts of 7 and one of 3. Parts
		// therefore cross the 16-byte block edges.
		for (int offset = 0; offset < length; offset += 7) {
			byte[] part = encrypt.update(plaintext, offset, Math.min(7, length - offset));
			// update may return null while too few bytes are buffered for output.
			if (part != null) {
				out.write(part, 0, part.length);
			}
		}
		// doFinal returns the remaining ciphertext followed by the tag.
		byte[] last = encrypt.doFinal();
		out.write(last, 0, last.length);
		Assert.assertArrayEquals(HexFormat.parseHex(expected), out.toByteArray());

		Cipher decrypt = Cipher.getInstance(GCM);
		decrypt.init(Cipher.DECRYPT_MODE, AESCipherTest.key(key), spec(IV));
		// Decrypted in one call, which also checks the tag over the whole output.
		Assert.assertArrayEquals(plaintext, decrypt.doFinal(out.toByteArray()));
	}

	private static Cipher cipher(int mode, String iv) throws Exception {
		// Every cipher here uses the GCM test key with a 128-bit tag; only the mode and the IV
		// vary.
		return AESCipherTest.aead(GCM, mode, AESCipherTest.GCM_KEY, iv, AESCipherTest.GCM_TAG_BITS);
	}

	private static GCMParameterSpec spec(String iv) {
		return new GCMParameterSpec(AESCipherTest.GCM_TAG_BITS, HexFormat.parseHex(iv));
	}
}
