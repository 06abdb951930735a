/*
 * Checks that a password-based AES cipher returns plaintexts of several lengths unchanged after
 * encryption and decryption, and rejects decrypted blocks with malformed padding. Each cipher is
 * built fresh by cipher() from a fixed password, salt, iteration count and IV, so the encrypting
 * and decrypting ciphers in a test agree. The rejection test encrypts a crafted 16-byte block,
 * keeps only the first ciphertext block, and expects decryption to throw BadPaddingException.
 */
package com.bravetor.crypto.test;

import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import org.junit.Assert;
import org.junit.Test;

public class PKCS5PaddingCipherTest {

	// AES required
	private static final String TRANSFORMATION = "PBEWithHmacSHA256AndAES_128";
	private static final char[] PASSWORD = "test-password".toCharArray();
	private static final int ITERATION_COUNT = 1024;
	private static final int AES_BLOCK_SIZE = 16;
	private static final byte[] SALT = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 };
	private static final byte[] IV = new byte[] { 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31 };

	private static final byte FILLER = (byte) 0xAA;

	@Test
	public void testRoundTripVariousLengths() throws Exception {
		// The lengths straddle the 16-byte block size: 15 gets one pad byte, 16 and 32 get a full
		// extra padding block, and 17 and 31 span two blocks.
		int[] lengths = { 1, 5, 15, 16, 17, 31, 32 };
		for (int length : lengths) {
			byte[] plaintext = new byte[length];
			for (int j = 0; j < plaintext.length; j++) {
				plaintext[j] = (byte) j;
			}

			byte[] ciphertext = cipher(Cipher.ENCRYPT_MODE).doFinal(plaintext);
			byte[] decrypted = cipher(Cipher.DECRYPT_MODE).doFinal(ciphertext);

			Assert.assertArrayEquals("round trip failed for plaintext length " + length, plaintext, decrypted);
		}
	}

	@Test
	public void testInvalidPaddingIsRejected() throws Exception {
		// The three blocks end in 0, 17 and 4. A final byte of 4 demands four trailing bytes of 4,
		// but the three before it are FILLER, so every block is invalid padding when decrypted as
		// the last block.
		byte[][] invalidBlocks = { paddingValueZero(), paddingValueAboveBlockSize(), paddingBytesMismatch() };
		for (int i = 0; i < invalidBlocks.length; i++) {
			byte[] ciphertext = cipher(Cipher.ENCRYPT_MODE).doFinal(invalidBlocks[i]);
			// keep only the block holding the invalid plaintext, dropping the padding block
			byte[] firstCipherBlock = Arrays.copyOf(ciphertext, AES_BLOCK_SIZE);
			try {
				cipher(Cipher.DECRYPT_MODE).doFinal(firstCipherBlock);
				// Reached only if decryption accepted the padding.
				Assert.fail("expected BadPaddingException for invalid padding block #" + i);
			} catch (BadPaddingException e) {
			}
		}
	}

	private static byte[] paddingValueZero() {
		return new byte[AES_BLOCK_SIZE];
	}

	private static byte[] paddingValueAboveBlockSize() {
		byte[] block = filledBlock();
		// 17 exceeds the 16-byte block, so this padding length cannot fit.
		block[AES_BLOCK_SIZE - 1] = AES_BLOCK_SIZE + 1;
		return block;
	}

	private static byte[] paddingBytesMismatch() {
		byte[] block = filledBlock();
		block[AES_BLOCK_SIZE - 1] = 4;
		return block;
	}

	private static byte[] filledBlock() {
		byte[] block = new byte[AES_BLOCK_SIZE];
		for (int i = 0; i < AES_BLOCK_SIZE; i++) {
			block[i] = FILLER;
		}
		return block;
	}

	private static Cipher cipher(int mode) throws Exception {
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(TRANSFORMATION);
		// The same password, salt and IV on every call give both modes the same key and IV.
		SecretKey key = keyFactory.generateSecret(new PBEKeySpec(PASSWORD));
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, key,
				new PBEParameterSpec(SALT, ITERATION_COUNT, new IvParameterSpec(IV)));
		return cipher;
	}

}
