/*
 * Checks PBEWithSHA1AndDESede through PasswordCipherAssertions in three ways. A fixed password,
 * salt and iteration count must encrypt a byte sequence to a stored ciphertext. A random password,
 * salt and count must decrypt back to the random plaintext. Missing or wrong parameters must be
 * handled as assertNoParameters and assertRejected require. Unlike PBES2, the fixed parameters
 * carry no IV: the cipher derives it, and one test pins that derived value. Password lengths of 0,
 * 1, 16, 32 and 64 bytes and plaintext lengths of 1, 16 and 80 bytes cover a partial block, exact
 * blocks and several blocks.
 */
package com.bravetor.crypto.test;

import static com.bravetor.crypto.test.util.PasswordCipherAssertions.fixedPassword;
import static com.bravetor.crypto.test.util.PasswordCipherAssertions.randomBytes;
import static com.bravetor.crypto.test.util.PasswordCipherAssertions.randomCount;
import static com.bravetor.crypto.test.util.PasswordCipherAssertions.randomPassword;
import static com.bravetor.crypto.test.util.PasswordCipherAssertions.sequence;

import com.bravetor.crypto.test.util.HexFormat;
import com.bravetor.crypto.test.util.PasswordCipherAssertions;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEParameterSpec;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests the PKCS #12 password-based cipher (PKCS #12 KDF with SHA-1, then DESede/CBC with PKCS5 padding). The fixed
 * cases compare with ciphertexts made by the JDK's own provider.
 */
public class PKCS12PBECipherTest {

	private static final String ALGORITHM = "PBEWithSHA1AndDESede";
	/**
	 * DESede block length in bytes. It is also the salt length and the length of the IV that gets
	 * ignored.
	 */
	private static final int BLOCK_SIZE = 8;
	/**
	 * Small: every iteration is a native digest.
	 */
	private static final int ITERATION_COUNT = 100;
	/**
	 * Built once with an 8-byte salt and no IV. The stored ciphertexts hold only for these values
	 * and ITERATION_COUNT.
	 */
	private static final PBEParameterSpec FIXED_PARAMETERS = new PBEParameterSpec(sequence(BLOCK_SIZE, 0),
			ITERATION_COUNT);

	@Test
	public void testPKCS12PBE_EmptyPassword_Fixed_Salt_ICount_1Byte() throws Exception {
		// One plaintext byte pads to a single 8-byte DES block, hence 16 hex digits.
		assertFixed(0, 1,
				"25f24613f608fcd5");
	}

	@Test
	public void testPKCS12PBE_EmptyPassword_Fixed_Salt_ICount_16Bytes() throws Exception {
		// 16 bytes are two full blocks, so padding adds a third: 24 bytes, or 48 hex digits.
		assertFixed(0, 16,
				"86a2690b66898be8ecd45f054c6cabba708e78c4c6f0d52b");
	}

	@Test
	public void testPKCS12PBE_EmptyPassword_Fixed_Salt_ICount_80Bytes() throws Exception {
		// 80 bytes are ten blocks plus a padding block, giving 88 bytes or 176 hex digits. The
		// first two blocks match the 16-byte case, since CBC output depends only on the key, the
		// IV and the earlier blocks.
		assertFixed(0, 80,
				"86a2690b66898be8ecd45f054c6cabbab68d5cf6f5f05e28dbb29888c9ec2102a248fcda8f8ebb3992ce160a7873cd1e"
						+ "5ff37eb8b25879b3656a97ae08393c8b7fb76108a6ee6904dc294d0e014462ecf3cadf0598180915");
	}

	@Test
	public void testPKCS12PBE_Fixed_1BytePassword_Fixed_Salt_ICount_1Byte() throws Exception {
		// A one-byte password changes the derived key and IV, so no block matches the
		// empty-password case.
		assertFixed(1, 1,
				"dc12ac3aff15ff90");
	}

	@Test
	public void testPKCS12PBE_Fixed_1BytePassword_Fixed_Salt_ICount_16Bytes() throws Exception {
		assertFixed(1, 16,
				"25b6d5e137aaf5a45ce3d117f39b19efd0a4211236eec86c");
	}

	@Test
	public void testPKCS12PBE_Fixed_1BytePassword_Fixed_Salt_ICount_80Bytes() throws Exception {
		assertFixed(1, 80,
				"25b6d5e137aaf5a45ce3d117f39b19ef43a95bdb4b0d7adbaeabe38f90df47d5ecd8bde59239ea2b72cc4ebbc933f66c"
						+ "cbe85e4001a221223db85b0f7553cd0e1d4749e245ab716d08fde2adf85c897de8e417a55e23c95d");
	}

	@Test
	public void testPKCS12PBE_Fixed_16BytesPassword_Fixed_Salt_ICount_1Byte() throws Exception {
		assertFixed(16, 1,
				"4487911a69e3d5e9");
	}

	@Test
	public void testPKCS12PBE_Fixed_16BytesPassword_Fixed_Salt_ICount_16Bytes() throws Exception {
		assertFixed(16, 16,
				"c3adc258709573af8d9af2e82949bbbd8001ce042af6337d");
	}

	@Test
	public void testPKCS12PBE_Fixed_16BytesPassword_Fixed_Salt_ICount_80Bytes() throws Exception {
		assertFixed(16, 80,
				"c3adc258709573af8d9af2e82949bbbd4e1632cca9ba8591f86171e7e1d3b49cdee6f95ecef7b36499100efc8b7d7101"
						+ "e482b7cc328127ec505daf1dd12dd01e846c4f7ce6a2989d5d5b43ec61f8bcdb75ed37d4b7f70521");
	}

	@Test
	public void testPKCS12PBE_Fixed_32BytesPassword_Fixed_Salt_ICount_1Byte() throws Exception {
		assertFixed(32, 1,
				"34dd68d2e8ee374f");
	}

	@Test
	public void testPKCS12PBE_Fixed_32BytesPassword_Fixed_Salt_ICount_16Bytes() throws Exception {
		assertFixed(32, 16,
				"22e73c7132f9d7241d00cb08bad5f1098c23471ec462b777");
	}

	@Test
	public void testPKCS12PBE_Fixed_32BytesPassword_Fixed_Salt_ICount_80Bytes() throws Exception {
		assertFixed(32, 80,
				"22e73c7132f9d7241d00cb08bad5f10942a4d649a2693a3e4505631acabd0ab73b1aa90a80385de7aab917b0280c73b9"
						+ "f25a3d6b78a36c86b6b99d9b697f2c0a9944a1ee1abea6ac1f9aa077e612e0f3b682266c8083b8d8");
	}

	@Test
	public void testPKCS12PBE_Fixed_64BytesPassword_Fixed_Salt_ICount_1Byte() throws Exception {
		assertFixed(64, 1,
				"3b682db28acfece8");
	}

	@Test
	public void testPKCS12PBE_Fixed_64BytesPassword_Fixed_Salt_ICount_16Bytes() throws Exception {
		assertFixed(64, 16,
				"f70bd29abc803402604f3c954146a849f651c372b6305302");
	}

	@Test
	public void testPKCS12PBE_Fixed_64BytesPassword_Fixed_Salt_ICount_80Bytes() throws Exception {
		assertFixed(64, 80,
				"f70bd29abc803402604f3c954146a849d157f66236910f46e63f2488384c4aea04b86b5fbb5027f06c3e3445962ef572"
						+ "d6c4c6dd0daf26c07f6a19f07f330afbbd029d5603dbef491418c8053f8d3d4d53c1af9d95694e57");
	}

	@Test
	public void testPKCS12PBE_Random_1BytePassword_Random_Salt_ICount_1Byte() throws Exception {
		// Random cases only check that decryption restores the plaintext, as no stored answer
		// exists for random inputs.
		assertRandom(1, 1);
	}

	@Test
	public void testPKCS12PBE_Random_1BytePassword_Random_Salt_ICount_16Bytes() throws Exception {
		assertRandom(1, 16);
	}

	@Test
	public void testPKCS12PBE_Random_1BytePassword_Random_Salt_ICount_80Bytes() throws Exception {
		assertRandom(1, 80);
	}

	@Test
	public void testPKCS12PBE_Random_16BytesPassword_Random_Salt_ICount_1Byte() throws Exception {
		assertRandom(16, 1);
	}

	@Test
	public void testPKCS12PBE_Random_16BytesPassword_Random_Salt_ICount_16Bytes() throws Exception {
		assertRandom(16, 16);
	}

	@Test
	public void testPKCS12PBE_Random_16BytesPassword_Random_Salt_ICount_80Bytes() throws Exception {
		assertRandom(16, 80);
	}

	@Test
	public void testPKCS12PBE_Random_32BytesPassword_Random_Salt_ICount_1Byte() throws Exception {
		assertRandom(32, 1);
	}

	@Test
	public void testPKCS12PBE_Random_32BytesPassword_Random_Salt_ICount_16Bytes() throws Exception {
		assertRandom(32, 16);
	}

	@Test
	public void testPKCS12PBE_Random_32BytesPassword_Random_Salt_ICount_80Bytes() throws Exception {
		assertRandom(32, 80);
	}

	@Test
	public void testPKCS12PBE_Random_64BytesPassword_Random_Salt_ICount_1Byte() throws Exception {
		assertRandom(64, 1);
	}

	@Test
	public void testPKCS12PBE_Random_64BytesPassword_Random_Salt_ICount_16Bytes() throws Exception {
		assertRandom(64, 16);
	}

	@Test
	public void testPKCS12PBE_Random_64BytesPassword_Random_Salt_ICount_80Bytes() throws Exception {
		assertRandom(64, 80);
	}

	@Test
	public void testPKCS12PBE_Fixed_Password_Fixed_Salt_ICount_IV() throws Exception {
		// The IV is derived from the password; one given in the parameters is ignored.
		PBEParameterSpec parameters = new PBEParameterSpec(FIXED_PARAMETERS.getSalt(), ITERATION_COUNT,
				new IvParameterSpec(sequence(BLOCK_SIZE, 0)));
		// Builds an encryption cipher from the 16-byte fixed password and a spec that does carry
		// an IV; only the resulting IV is examined.
		Cipher cipher = PasswordCipherAssertions.cipher(ALGORITHM, Cipher.ENCRYPT_MODE, fixedPassword(16), parameters);
		// The expected value is the IV derived for this password, salt and count. If the supplied
		// IV had been used, getIV would return the sequence passed above instead.
		Assert.assertArrayEquals("derived IV", HexFormat.parseHex("d6f72e8554ecb913"), cipher.getIV());
	}

	@Test
	public void testPKCS12PBE_No_Params() throws Exception {
		// Uses 80 plaintext bytes with no parameter spec, the same shape as the PBES2 case.
		PasswordCipherAssertions.assertNoParameters(ALGORITHM, fixedPassword(16), sequence(80, 0));
	}

	@Test
	public void testPKCS12PBE_Wrong_Params() throws Exception {
		// An IvParameterSpec alone carries neither the salt nor the iteration count that this
		// cipher needs.
		PasswordCipherAssertions.assertRejected(ALGORITHM, fixedPassword(16), new IvParameterSpec(sequence(BLOCK_SIZE, 0)));
	}

	/**
	 * Encrypts the first plaintextLength bytes of 0, 1, 2... with the fixed password of that length and the fixed
	 * parameters.
	 */
	private static void assertFixed(int passwordLength, int plaintextLength, String expectedHex) throws Exception {
		// All fifteen fixed cases pass through here, so changing FIXED_PARAMETERS or
		// ITERATION_COUNT invalidates every stored ciphertext.
		PasswordCipherAssertions.assertEncryptsTo(ALGORITHM, fixedPassword(passwordLength), FIXED_PARAMETERS,
				sequence(plaintextLength, 0), expectedHex);
	}

	private static void assertRandom(int passwordLength, int plaintextLength) throws Exception {
		// Each call makes a new random 8-byte salt and a random count. No IV is given, since the
		// cipher derives its own.
		PBEParameterSpec parameters = new PBEParameterSpec(randomBytes(BLOCK_SIZE), randomCount(ITERATION_COUNT));
		// The twelve random cases share this path and vary only the password and plaintext
		// lengths.
		PasswordCipherAssertions.assertRoundTrip(ALGORITHM, randomPassword(passwordLength), parameters,
				randomBytes(plaintextLength));
	}
}
