/*
 * Checks the five PBEWithHmacSHA*AndAES_128 ciphers through PasswordCipherAssertions in three
 * ways. A fixed password, salt, iteration count and IV must encrypt a byte sequence to a stored
 * ciphertext. A random password and random parameters must decrypt back to the random plaintext.
 * Missing or incomplete parameters must be handled as assertNoParameters and assertRejected
 * require. Password lengths of 0, 1, 16, 32 and 64 bytes and plaintext lengths of 1, 16 and 80
 * bytes cover a partial block, an exact block and several blocks.
 */
package com.bravetor.crypto.test;

import static com.bravetor.crypto.test.util.PasswordCipherAssertions.fixedPassword;
import static com.bravetor.crypto.test.util.PasswordCipherAssertions.randomBytes;
import static com.bravetor.crypto.test.util.PasswordCipherAssertions.randomCount;
import static com.bravetor.crypto.test.util.PasswordCipherAssertions.randomPassword;
import static com.bravetor.crypto.test.util.PasswordCipherAssertions.sequence;

import com.bravetor.crypto.test.util.PasswordCipherAssertions;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEParameterSpec;

import org.junit.Test;

/**
 * Tests the PBES2 ciphers (PBKDF2, then AES-128/CBC with PKCS5 padding). The fixed cases compare with ciphertexts
 * made by the JDK's own provider; each fixed password size uses another HMAC, so that every name is served.
 */
public class PBES2CipherTest {

	private static final String HMAC_SHA1 = "PBEWithHmacSHA1AndAES_128";
	private static final String HMAC_SHA224 = "PBEWithHmacSHA224AndAES_128";
	private static final String HMAC_SHA256 = "PBEWithHmacSHA256AndAES_128";
	private static final String HMAC_SHA384 = "PBEWithHmacSHA384AndAES_128";
	private static final String HMAC_SHA512 = "PBEWithHmacSHA512AndAES_128";
	/**
	 * AES block length in bytes. It serves as the salt length and the IV length, and in the
	 * rejection case it is halved to give an 8-byte IV.
	 */
	private static final int BLOCK_SIZE = 16;
	/**
	 * Iteration count for the fixed parameters and the wrong-parameter specs. The random cases
	 * pass it to randomCount instead of using it directly.
	 */
	private static final int ITERATION_COUNT = 1000;
	/**
	 * Built once at class load and shared by every fixed case, with a 16-byte salt and a 16-byte
	 * IV. The stored ciphertexts below hold only for exactly these values and ITERATION_COUNT.
	 */
	private static final PBEParameterSpec FIXED_PARAMETERS = new PBEParameterSpec(sequence(BLOCK_SIZE, 0),
			ITERATION_COUNT, new IvParameterSpec(sequence(BLOCK_SIZE, BLOCK_SIZE)));

	@Test
	public void testPBES2_EmptyPassword_Fixed_Salt_ICount_IV_1Byte() throws Exception {
		// One plaintext byte pads to a single 16-byte AES block, hence 32 hex digits.
		assertFixed(HMAC_SHA1, 0, 1,
				"25f9a5930721ccaff1dae1d9d63d14f4");
	}

	@Test
	public void testPBES2_EmptyPassword_Fixed_Salt_ICount_IV_16Bytes() throws Exception {
		// 16 bytes fill a block exactly, so PKCS5 padding adds a whole extra block: 32 bytes, or
		// 64 hex digits.
		assertFixed(HMAC_SHA1, 0, 16,
				"ae0ab47a7e302bb1828d747cf58cd254c3b8ff22d7d3cd71cd535734aa929032");
	}

	@Test
	public void testPBES2_EmptyPassword_Fixed_Salt_ICount_IV_80Bytes() throws Exception {
		// 80 bytes are five blocks plus a padding block, giving 96 bytes or 192 hex digits. The
		// first block matches the 16-byte case because the key, IV and first 16 plaintext bytes
		// are the same in both.
		assertFixed(HMAC_SHA1, 0, 80,
				"ae0ab47a7e302bb1828d747cf58cd254b371ac77e51f524d03be4a8b79fee276d8511dc9e69d3c00de03ea476cd9e115"
						+ "97716192e6455747e72bb27c20fcbec019e7d0c66e2665c4c374b5030311bcd76e9476bb874d53c96f85a62994e23203");
	}

	@Test
	public void testPBES2_Fixed_1BytePassword_Fixed_Salt_ICount_IV_1Byte() throws Exception {
		// Both the password and the HMAC change from here on, so the derived key differs and no
		// block matches the empty-password cases.
		assertFixed(HMAC_SHA224, 1, 1,
				"df370db333d22bc698b963a0c57c7068");
	}

	@Test
	public void testPBES2_Fixed_1BytePassword_Fixed_Salt_ICount_IV_16Bytes() throws Exception {
		assertFixed(HMAC_SHA224, 1, 16,
				"f68c140e921ebfffa26ebbdaef3485e448d680378935da5bd9063208deb8eb03");
	}

	@Test
	public void testPBES2_Fixed_1BytePassword_Fixed_Salt_ICount_IV_80Bytes() throws Exception {
		assertFixed(HMAC_SHA224, 1, 80,
				"f68c140e921ebfffa26ebbdaef3485e47cff0959ff2a73967a846367ab19715136ebcc5e10a0837d5085c2dba24b4422"
						+ "04629e5f12765ce7969d23f59d28b5e8f5f3fb13cb40672f9009f003b9acdbcdc4fe90e6da96c055b49b8ef91cdaca13");
	}

	@Test
	public void testPBES2_Fixed_16BytesPassword_Fixed_Salt_ICount_IV_1Byte() throws Exception {
		assertFixed(HMAC_SHA256, 16, 1,
				"63f8d6785aadbf4e7432e2f3f11b61f2");
	}

	@Test
	public void testPBES2_Fixed_16BytesPassword_Fixed_Salt_ICount_IV_16Bytes() throws Exception {
		assertFixed(HMAC_SHA256, 16, 16,
				"0e0d10707588205a4851a55d5fb8c12dc86008fdd41bcc2df445dec8b7a49bd0");
	}

	@Test
	public void testPBES2_Fixed_16BytesPassword_Fixed_Salt_ICount_IV_80Bytes() throws Exception {
		assertFixed(HMAC_SHA256, 16, 80,
				"0e0d10707588205a4851a55d5fb8c12d4f73bf92d9e0e29b11c4b9be02a2af8594cde9492ce1ef8d83de8ae37f7382ad"
						+ "e91b9f7b96abfd5b29db647de8456467a500bd3840546ac8a6f27cb1d07f8958e31c81a9a9d94ad48d011fa37b12050c");
	}

	@Test
	public void testPBES2_Fixed_32BytesPassword_Fixed_Salt_ICount_IV_1Byte() throws Exception {
		assertFixed(HMAC_SHA384, 32, 1,
				"b33e6cf20ce90447bfada0fb27c9def7");
	}

	@Test
	public void testPBES2_Fixed_32BytesPassword_Fixed_Salt_ICount_IV_16Bytes() throws Exception {
		assertFixed(HMAC_SHA384, 32, 16,
				"8d61b0490ecf286b048d4b048ced71d11dfc87777a7cd88a3efcf5ac3c17b077");
	}

	@Test
	public void testPBES2_Fixed_32BytesPassword_Fixed_Salt_ICount_IV_80Bytes() throws Exception {
		assertFixed(HMAC_SHA384, 32, 80,
				"8d61b0490ecf286b048d4b048ced71d18b3bf15ecb1cc10bdd6e053757b0b76e354b6c179e43ecc776621851b13ebac6"
						+ "8c2342f4a0755d731fb0d87635aca345b3bb899d89391696bb73b74819ce8ca5572b3eae1e092ab079af3ca016ecac5d");
	}

	@Test
	public void testPBES2_Fixed_64BytesPassword_Fixed_Salt_ICount_IV_1Byte() throws Exception {
		assertFixed(HMAC_SHA512, 64, 1,
				"890894a7b523b8926fe976b593c21059");
	}

	@Test
	public void testPBES2_Fixed_64BytesPassword_Fixed_Salt_ICount_IV_16Bytes() throws Exception {
		assertFixed(HMAC_SHA512, 64, 16,
				"1eb5f33bcd80543361fa13be5257e98cd89b1304e2f5dfd96b6e0485423ef9e8");
	}

	@Test
	public void testPBES2_Fixed_64BytesPassword_Fixed_Salt_ICount_IV_80Bytes() throws Exception {
		assertFixed(HMAC_SHA512, 64, 80,
				"1eb5f33bcd80543361fa13be5257e98c6475e67cc7ae0438126a97a1d3ac3bca9f2ad94ee50a40ce71ba5d924a714b83"
						+ "5ea8d223264dffb9fa7cc4fce13aa98dda0b8375bb8e77f778cb40b66115bc2f07aa2e2e7d9e3d4b48a98c9c8d99632b");
	}

	@Test
	public void testPBES2_Random_1BytePassword_Random_Salt_ICount_IV_1Byte() throws Exception {
		// Random cases use only HMAC_SHA256. With random inputs there is no stored answer, so
		// these cases only check that decryption restores the plaintext.
		assertRandom(1, 1);
	}

	@Test
	public void testPBES2_Random_1BytePassword_Random_Salt_ICount_IV_16Bytes() throws Exception {
		assertRandom(1, 16);
	}

	@Test
	public void testPBES2_Random_1BytePassword_Random_Salt_ICount_IV_80Bytes() throws Exception {
		assertRandom(1, 80);
	}

	@Test
	public void testPBES2_Random_16BytesPassword_Random_Salt_ICount_IV_1Byte() throws Exception {
		assertRandom(16, 1);
	}

	@Test
	public void testPBES2_Random_16BytesPassword_Random_Salt_ICount_IV_16Bytes() throws Exception {
		assertRandom(16, 16);
	}

	@Test
	public void testPBES2_Random_16BytesPassword_Random_Salt_ICount_IV_80Bytes() throws Exception {
		assertRandom(16, 80);
	}

	@Test
	public void testPBES2_Random_32BytesPassword_Random_Salt_ICount_IV_1Byte() throws Exception {
		assertRandom(32, 1);
	}

	@Test
	public void testPBES2_Random_32BytesPassword_Random_Salt_ICount_IV_16Bytes() throws Exception {
		assertRandom(32, 16);
	}

	@Test
	public void testPBES2_Random_32BytesPassword_Random_Salt_ICount_IV_80Bytes() throws Exception {
		assertRandom(32, 80);
	}

	@Test
	public void testPBES2_Random_64BytesPassword_Random_Salt_ICount_IV_1Byte() throws Exception {
		assertRandom(64, 1);
	}

	@Test
	public void testPBES2_Random_64BytesPassword_Random_Salt_ICount_IV_16Bytes() throws Exception {
		assertRandom(64, 16);
	}

	@Test
	public void testPBES2_Random_64BytesPassword_Random_Salt_ICount_IV_80Bytes() throws Exception {
		assertRandom(64, 80);
	}

	@Test
	public void testPBES2_No_Params() throws Exception {
		// Uses an 80-byte sequence as plaintext, with no parameter spec given at all.
		PasswordCipherAssertions.assertNoParameters(HMAC_SHA256, fixedPassword(16), sequence(80, 0));
	}

	@Test
	public void testPBES2_Wrong_Params() throws Exception {
		// The salt is shared by the second and third specs; the first spec takes the same kind of
		// sequence as its IV instead.
		byte[] salt = sequence(BLOCK_SIZE, 0);
		// All three specs go with a valid algorithm name and password, so a rejection can only
		// come from the parameters themselves.
		PasswordCipherAssertions.assertRejected(HMAC_SHA256, fixedPassword(16),
				// no salt nor iteration count
				new IvParameterSpec(sequence(BLOCK_SIZE, 0)),
				// no IV
				new PBEParameterSpec(salt, ITERATION_COUNT),
				// an IV shorter than the AES block
				new PBEParameterSpec(salt, ITERATION_COUNT, new IvParameterSpec(sequence(BLOCK_SIZE / 2, 0))));
	}

	/**
	 * Encrypts the first plaintextLength bytes of 0, 1, 2... with the fixed password of that length and the fixed
	 * parameters.
	 */
	private static void assertFixed(String algorithm, int passwordLength, int plaintextLength, String expectedHex)
			throws Exception {
		// Every fixed case goes through here with FIXED_PARAMETERS, so changing that constant or
		// ITERATION_COUNT invalidates all fifteen stored ciphertexts.
		PasswordCipherAssertions.assertEncryptsTo(algorithm, fixedPassword(passwordLength), FIXED_PARAMETERS,
				sequence(plaintextLength, 0), expectedHex);
	}

	private static void assertRandom(int passwordLength, int plaintextLength) throws Exception {
		// Each call makes a fresh random 16-byte salt and 16-byte IV, plus a count from
		// randomCount. The round trip must hold for any such values, so no result is stored.
		PBEParameterSpec parameters = new PBEParameterSpec(randomBytes(BLOCK_SIZE), randomCount(ITERATION_COUNT),
				new IvParameterSpec(randomBytes(BLOCK_SIZE)));
		// All twelve random cases share this algorithm and vary only the password and plaintext
		// lengths.
		PasswordCipherAssertions.assertRoundTrip(HMAC_SHA256, randomPassword(passwordLength), parameters,
				randomBytes(plaintextLength));
	}
}
