package com.bravetor.crypto.test;

import com.bravetor.crypto.test.util.HexFormat;

import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests PBKDF2 key derivation through {@link SecretKeyFactory}.
 */
public class SecretFactoryTest {

	private static final String PBKDF2_HMAC_SHA1 = "PBKDF2WithHmacSHA1";
	private static final String PBKDF2_HMAC_SHA256 = "PBKDF2WithHmacSHA256";

	@Test
	public void testGenerateSecret() throws Exception {
		// RFC 7914 section 11: 64 bytes, more than one HMAC-SHA-256 block.
		assertDerives(PBKDF2_HMAC_SHA256, "passwd", "salt", 1, 64,
				"55ac046e56e3089fec1691c22544b605f94185216dde0465e68b9d57c20dacbc"
						+ "49ca9cccf179b645991664b39d77ef317c71b845b1e30bd509112041d3a19783");
		// RFC 6070: a 25-byte key (not a whole block), 4096 iterations, a 36-byte salt.
		assertDerives(PBKDF2_HMAC_SHA1, "passwordPASSWORDpassword", "saltSALTsaltSALTsaltSALTsaltSALTsalt", 4096, 25,
				"3d2eec4fe41c849b80c8d83662c0e44a8b291a964cf2f07038");

		// A specification without salt, iteration count and key length cannot be derived.
		try {
			SecretKeyFactory.getInstance(PBKDF2_HMAC_SHA256).generateSecret(new PBEKeySpec("passwd".toCharArray()));
			Assert.fail("expected InvalidKeySpecException for a specification without salt");
		} catch (InvalidKeySpecException e) {
		}
	}

	@Test
	public void testEmptyPassword_PBKDF2WithHmacSHA256_generation() throws Exception {
		assertDerives(PBKDF2_HMAC_SHA256, "", "salt", 1, 32,
				"f135c27993baf98773c5cdb40a5706ce6a345cde61b000a67858650cd6a324d7");
	}

	private static void assertDerives(String algorithm, String password, String salt, int iterationCount,
			int keyBytes, String expectedHex) throws Exception {
		SecretKeyFactory factory = SecretKeyFactory.getInstance(algorithm);
		PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes(), iterationCount, keyBytes * 8);
		Assert.assertArrayEquals(algorithm + " of \"" + password + '"', HexFormat.parseHex(expectedHex),
				factory.generateSecret(spec).getEncoded());
	}
}
