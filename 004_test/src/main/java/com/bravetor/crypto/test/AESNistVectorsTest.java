/*
 * Runs fixed AES vectors through the JCA Cipher API for each key size in KEY_SIZES and compares
 * every result with a hard-coded expected array. Each test method loops over the key sizes and
 * calls crypt or cryptBlockByBlock. Both get a freshly initialized Cipher from newCipher, which
 * takes the key from keyHex and adds the counter block only for CTR. Expected ciphertexts come
 * from expectedEcbCiphertext and expectedCtrCiphertext, which, like keyHex, accept only 128, 192
 * or 256. KEY_SIZES is resolved once, when the class loads, and is shared by all tests.
 */
package com.bravetor.crypto.test;

import com.bravetor.crypto.test.util.Configuration;
import com.bravetor.crypto.test.util.HexFormat;

import java.io.ByteArrayOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests AES cipher implementations against NIST vectors.
 *
 * <p>
 * Each vector is checked in {@code AES/ECB/NoPadding} and {@code AES/CTR/NoPadding}, for the encryption and decryption
 * directions, both with a single {@code doFinal} call over the complete input and by feeding it one block at a time
 * through {@code update} and closing with {@code doFinal}; this second check guards the buffered block-by-block path.
 * </p>
 *
 * <p>
 * The key sizes checked are taken from the property {@value #KEY_SIZES_PROPERTY}. It is a comma-separated list whose
 * values are either {@code 128}, {@code 192} or {@code 256}, and it defaults to {@value #DEFAULT_KEY_SIZES}. An
 * unsupported key size fails the test.
 * </p>
 */
public class AESNistVectorsTest {

	private static final String ECB_TRANSFORMATION = "AES/ECB/NoPadding";
	private static final String CTR_TRANSFORMATION = "AES/CTR/NoPadding";

	private static final String KEY_ALGORITHM = "AES";

	/**
	 * Property listing the key sizes, in bits, exercised by the test.
	 */
	private static final String KEY_SIZES_PROPERTY = "cipher.aes.keysizes";
	private static final String DEFAULT_KEY_SIZES = "128,192,256";
	/**
	 * Resolved during class initialization, so an empty list makes requireNotEmpty throw
	 * IllegalStateException and the class fails to load. A listed size other than 128, 192 or 256
	 * passes here and fails later, in keyHex or the expected-ciphertext lookups.
	 */
	private static final int[] KEY_SIZES = Configuration
			.toInts(Configuration.requireNotEmpty(KEY_SIZES_PROPERTY,
					Configuration.getStrings(KEY_SIZES_PROPERTY, DEFAULT_KEY_SIZES)));

	/**
	 * The 128 hex digits give 64 bytes, which is four 16-byte blocks. The length must stay a
	 * multiple of AES_BLOCK_SIZE: NoPadding ECB rejects partial blocks, and cryptBlockByBlock
	 * slices the input in full blocks.
	 */
	private static final byte[] PLAINTEXT = HexFormat.parseHex(
			"6bc1bee22e409f96e93d7e117393172aae2d8a571e03ac9c9eb76fac45af8e5130c81c46a35ce411e5fbc1191a0a52eff69f2445df4f9b17ad2b417be66c3710");

	/** Initial big-endian counter block of the CTR vectors. */
	private static final byte[] CTR_INITIAL_COUNTER = HexFormat.parseHex("f0f1f2f3f4f5f6f7f8f9fafbfcfdfeff");

	/**
	 * Step size of cryptBlockByBlock, so each update call receives exactly one AES block.
	 */
	private static final int AES_BLOCK_SIZE = 16;

	private static final int KEY_SIZE_128 = 128;
	private static final int KEY_SIZE_192 = 192;
	private static final int KEY_SIZE_256 = 256;

	private static final String KEY_128 = "2b7e151628aed2a6abf7158809cf4f3c";
	private static final String KEY_192 = "8e73b0f7da0e6452c810f32b809079e562f8ead2522c6b7b";
	private static final String KEY_256 = "603deb1015ca71be2b73aef0857d77811f352c073b6108d72d9810a30914dff4";

	/**
	 * Each is 64 bytes, the same length as PLAINTEXT, because ECB with NoPadding maps every
	 * 16-byte block to one 16-byte block.
	 */
	private static final String ECB_CIPHERTEXT_128 = "3ad77bb40d7a3660a89ecaf32466ef97f5d3d58503b9699de785895a96fdbaaf43b1cd7f598ece23881b00e3ed0306887b0c785e27e8ad3f8223207104725dd4";
	private static final String ECB_CIPHERTEXT_192 = "bd334f1d6e45f25ff712a214571fa5cc974104846d0ad3ad7734ecb3ecee4eefef7afd2270e2e60adce0ba2face6444e9a4b41ba738d6c72fb16691603c18e0e";
	private static final String ECB_CIPHERTEXT_256 = "f3eed1bdb5d2a03c064b5a7e3db181f8591ccb10d410ed26dc5ba74a31362870b6ed21b99ca6f4f9f153e7b1beafed1d23304b7a39f9f3ff067d8d8f9e24ecc7";

	/**
	 * Also 64 bytes, since CTR XORs a keystream over the input and adds no padding.
	 */
	private static final String CTR_CIPHERTEXT_128 = "874d6191b620e3261bef6864990db6ce9806f66b7970fdff8617187bb9fffdff5ae4df3edbd5d35e5b4f09020db03eab1e031dda2fbe03d1792170a0f3009cee";
	private static final String CTR_CIPHERTEXT_192 = "1abc932417521ca24f2b0459fe7e6e0b090339ec0aa6faefd5ccc2c6f4ce8e941e36b26bd1ebc670d1bd1d665620abf74f78a7f6d29809585a97daec58c6b050";
	private static final String CTR_CIPHERTEXT_256 = "601ec313775789a5b7a7f504bbf3d228f443e3ca4d62b59aca84e990cacaf5c52b0930daa23de94ce87017ba2d84988ddfc9c58db67aada613c2dd08457941a6";

	@Test
	public void testEcbEncryptMatchesNistVector() throws Exception {
		// A failure at one key size stops the loop, and the message names the size that failed.
		for (int keySize : KEY_SIZES) {
			Assert.assertArrayEquals("ECB-AES" + keySize + " encryption", expectedEcbCiphertext(keySize),
					crypt(ECB_TRANSFORMATION, Cipher.ENCRYPT_MODE, keySize, PLAINTEXT));
		}
	}

	@Test
	public void testEcbDecryptMatchesNistVector() throws Exception {
		for (int keySize : KEY_SIZES) {
			// Decryption takes the expected ciphertext as its input, so it checks the inverse
			// direction without relying on the encrypt test.
			Assert.assertArrayEquals("ECB-AES" + keySize + " decryption", PLAINTEXT,
					crypt(ECB_TRANSFORMATION, Cipher.DECRYPT_MODE, keySize, expectedEcbCiphertext(keySize)));
		}
	}

	@Test
	public void testCtrEncryptMatchesNistVector() throws Exception {
		for (int keySize : KEY_SIZES) {
			Assert.assertArrayEquals("CTR-AES" + keySize + " encryption", expectedCtrCiphertext(keySize),
					crypt(CTR_TRANSFORMATION, Cipher.ENCRYPT_MODE, keySize, PLAINTEXT));
		}
	}

	@Test
	public void testCtrDecryptMatchesNistVector() throws Exception {
		for (int keySize : KEY_SIZES) {
			Assert.assertArrayEquals("CTR-AES" + keySize + " decryption", PLAINTEXT,
					crypt(CTR_TRANSFORMATION, Cipher.DECRYPT_MODE, keySize, expectedCtrCiphertext(keySize)));
		}
	}

	@Test
	public void testMultiBlockUpdateMatchesSinglePass() throws Exception {
		for (int keySize : KEY_SIZES) {
			// Parsed once and reused, both as the expected output when encrypting and as the input
			// when decrypting.
			byte[] expectedEcb = expectedEcbCiphertext(keySize);
			byte[] expectedCtr = expectedCtrCiphertext(keySize);

			Assert.assertArrayEquals("ECB-AES" + keySize + " encryption fed one block at a time", expectedEcb,
					cryptBlockByBlock(ECB_TRANSFORMATION, Cipher.ENCRYPT_MODE, keySize, PLAINTEXT));
			Assert.assertArrayEquals("ECB-AES" + keySize + " decryption fed one block at a time", PLAINTEXT,
					cryptBlockByBlock(ECB_TRANSFORMATION, Cipher.DECRYPT_MODE, keySize, expectedEcb));
			Assert.assertArrayEquals("CTR-AES" + keySize + " encryption fed one block at a time", expectedCtr,
					cryptBlockByBlock(CTR_TRANSFORMATION, Cipher.ENCRYPT_MODE, keySize, PLAINTEXT));
			Assert.assertArrayEquals("CTR-AES" + keySize + " decryption fed one block at a time", PLAINTEXT,
					cryptBlockByBlock(CTR_TRANSFORMATION, Cipher.DECRYPT_MODE, keySize, expectedCtr));
		}
	}

	private static byte[] crypt(String transformation, int opmode, int keySize, byte[] input) throws Exception {
		Cipher cipher = newCipher(transformation, opmode, keySize);
		// A single doFinal call over the whole input; 64 bytes satisfies ECB NoPadding's
		// block-multiple requirement.
		return cipher.doFinal(input);
	}

	private static byte[] cryptBlockByBlock(String transformation, int opmode, int keySize, byte[] input)
			throws Exception {
		Cipher cipher = newCipher(transformation, opmode, keySize);
		// Capacity is preset to the input length because these modes produce exactly as many bytes
		// as they consume.
		ByteArrayOutputStream output = new ByteArrayOutputStream(input.length);
		for (int offset = 0; offset < input.length; offset += AES_BLOCK_SIZE) {
			// update returns null when the cipher keeps the data buffered and emits no new block,
			// so null is skipped rather than written.
			byte[] block = cipher.update(input, offset, AES_BLOCK_SIZE);
			if (block != null) {
				output.write(block, 0, block.length);
			}
		}
		// Flushes whatever the provider held back; it may return an empty array. It is appended
		// after the update output so the byte order matches the single-pass result.
		byte[] last = cipher.doFinal();
		output.write(last, 0, last.length);
		return output.toByteArray();
	}

	private static Cipher newCipher(String transformation, int opmode, int keySize) throws Exception {
		// A new instance per call keeps state left over from an earlier operation out of the
		// result.
		Cipher cipher = Cipher.getInstance(transformation);
		// The key length selects the AES variant: for example, the 32 hex digits of KEY_128 give
		// 16 bytes, 48 digits give 24 and 64 digits give 32.
		SecretKeySpec key = new SecretKeySpec(HexFormat.parseHex(keyHex(keySize)), KEY_ALGORITHM);
		// ECB takes no IV, so only an exact match with CTR_TRANSFORMATION passes the counter
		// block.
		if (CTR_TRANSFORMATION.equals(transformation)) {
			cipher.init(opmode, key, new IvParameterSpec(CTR_INITIAL_COUNTER));
		} else {
			cipher.init(opmode, key);
		}
		return cipher;
	}

	private static String keyHex(int keySize) {
		// The default branch throws, and the exception fails whichever test is looping over that
		// size.
		switch (keySize) {
		case KEY_SIZE_128:
			return KEY_128;
		case KEY_SIZE_192:
			return KEY_192;
		case KEY_SIZE_256:
			return KEY_256;
		default:
			throw new IllegalStateException(
					"com.bravetor.crypto.test.cipher.aes.keysizes lists an unsupported key size: " + keySize);
		}
	}

	/**
	 * Parses a new array on every call, so callers can't change a shared expected value.
	 */
	private static byte[] expectedEcbCiphertext(int keySize) {
		switch (keySize) {
		case KEY_SIZE_128:
			return HexFormat.parseHex(ECB_CIPHERTEXT_128);
		case KEY_SIZE_192:
			return HexFormat.parseHex(ECB_CIPHERTEXT_192);
		case KEY_SIZE_256:
			return HexFormat.parseHex(ECB_CIPHERTEXT_256);
		default:
			throw new IllegalStateException(
					"com.bravetor.crypto.test.cipher.aes.keysizes lists an unsupported key size: " + keySize);
		}
	}

	private static byte[] expectedCtrCiphertext(int keySize) {
		switch (keySize) {
		case KEY_SIZE_128:
			return HexFormat.parseHex(CTR_CIPHERTEXT_128);
		case KEY_SIZE_192:
			return HexFormat.parseHex(CTR_CIPHERTEXT_192);
		case KEY_SIZE_256:
			return HexFormat.parseHex(CTR_CIPHERTEXT_256);
		default:
			throw new IllegalStateException(
					"com.bravetor.crypto.test.cipher.aes.keysizes lists an unsupported key size: " + keySize);
		}
	}

}
