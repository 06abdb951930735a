/*
 * Runs DESede/CBC/PKCS5Padding known-answer, generated-IV round-trip and multithreaded encryption
 * checks through the helpers of AESCipherTest and CipherAssertions, reusing AESCipherTest's
 * 80-byte plaintext.
 */
package com.bravetor.crypto.test;

import com.bravetor.crypto.test.util.CipherAssertions;
import com.bravetor.crypto.test.util.HexFormat;

import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/**
 * Tests DESede/CBC/PKCS5Padding.
 */
public class DESedeCipherTest {

	private static final String TRANSFORMATION = "DESede/CBC/PKCS5Padding";
	private static final String DESEDE = "DESede";
	/**
	 * 48 hex digits give a 24-byte key, three 8-byte DES keys.
	 */
	private static final String KEY = "0123456789abcdef23456789abcdef01456789abcdef0123";
	/**
	 * 16 hex digits give 8 bytes, one DES block, the IV length that CBC mode requires here.
	 */
	private static final String IV = "0001020304050607";

	/** The first 16 or all 80 bytes of the test plaintext, then the padding block. */
	private static final String CIPHERTEXT_16 = "df4fb48a5c3414fa340a1553efae84314078cce6cc64a2c4";
	/**
	 * 80 plaintext bytes plus one 8-byte padding block give 88 bytes, or 176 hex digits. The first
	 * 16 bytes equal those of CIPHERTEXT_16, because in CBC a block's output depends only on the
	 * key, the IV and the blocks before it.
	 */
	private static final String CIPHERTEXT_80 = "df4fb48a5c3414fa340a1553efae84317b4c6aab8845fb9247ee5e08514dd2bc515a4aa25332eca936ee6ebe03ee555dd7d72374bd3d3d150f8ab00f19a5ae97d3a0e2e5c6b0575574601e7be973c50e0b941d2313c0792d";

	@Test
	public void testDESede_16bytes() throws Exception {
		AESCipherTest.assertKnownAnswer(TRANSFORMATION, key(), AESCipherTest.iv(IV),
				Arrays.copyOf(AESCipherTest.PLAINTEXT, 16), CIPHERTEXT_16);
	}

	@Test
	public void testDESede_80bytes() throws Exception {
		AESCipherTest.assertKnownAnswer(TRANSFORMATION, key(), AESCipherTest.iv(IV), AESCipherTest.PLAINTEXT,
				CIPHERTEXT_80);
	}

	@Test
	public void testDESede_16bytes_no_IV() throws Exception {
		// Passes raw key bytes and the algorithm name instead of a SecretKeySpec, and supplies no
		// IV. The last argument, 8, is the DESede block and IV length in bytes.
		CipherAssertions.assertIvRoundTrips(TRANSFORMATION, DESEDE, HexFormat.parseHex(KEY),
				Arrays.copyOf(AESCipherTest.PLAINTEXT, 16), 8);
	}

	@Test
	public void testDESede_80bytes_no_IV() throws Exception {
		CipherAssertions.assertIvRoundTrips(TRANSFORMATION, DESEDE, HexFormat.parseHex(KEY), AESCipherTest.PLAINTEXT,
				8);
	}

	@Test
	public void testParallelCipherEncryption() throws Exception {
		AESCipherTest.assertParallelEncryption(TRANSFORMATION, key(), AESCipherTest.iv(IV), AESCipherTest.PLAINTEXT,
				CIPHERTEXT_80);
	}

	private static SecretKeySpec key() {
		return new SecretKeySpec(HexFormat.parseHex(KEY), DESEDE);
	}
}
