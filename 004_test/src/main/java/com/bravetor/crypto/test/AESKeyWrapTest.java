package com.bravetor.crypto.test;

import com.bravetor.crypto.test.util.HexFormat;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests the AES key wrap cipher against the RFC 3394 test vectors (sections 4.1, 4.3 and 4.6).
 */
public class AESKeyWrapTest {

	private static final String AES_WRAP = "AESWrap"; //$NON-NLS-1$
	private static final String AES = "AES"; //$NON-NLS-1$

	private static final String KEK_128 = "000102030405060708090A0B0C0D0E0F"; //$NON-NLS-1$
	private static final String KEK_256 = "000102030405060708090A0B0C0D0E0F101112131415161718191A1B1C1D1E1F"; //$NON-NLS-1$
	private static final String KEY_128 = "00112233445566778899AABBCCDDEEFF"; //$NON-NLS-1$
	private static final String KEY_256 = "00112233445566778899AABBCCDDEEFF000102030405060708090A0B0C0D0E0F"; //$NON-NLS-1$

	private static final String KEY_128_WRAPPED_128 = "1FA68B0A8112B447AEF34BD8FB5A7B829D3E862371D2CFE5"; //$NON-NLS-1$
	private static final String KEY_128_WRAPPED_256 = "64E8C3F9CE0F5BA263E9777905818A2A93C8191E7D6E8AE7"; //$NON-NLS-1$
	private static final String KEY_256_WRAPPED_256 = "28C9F404C4B810F4CBCCB35CFB87F8263F5786E2D80ED326CBC7F0E71A99F43BFB988B9B7A02DD21"; //$NON-NLS-1$

	private static final int THREADS = 4;
	private static final int ROUNDS = 10;

	@Test
	public void testAESWrap128_wrap128() throws Exception {
		Assert.assertArrayEquals(HexFormat.parseHex(KEY_128_WRAPPED_128), wrap(KEK_128, KEY_128));
	}

	@Test
	public void testAESWrap256_wrap128() throws Exception {
		Assert.assertArrayEquals(HexFormat.parseHex(KEY_128_WRAPPED_256), wrap(KEK_256, KEY_128));
	}

	@Test
	public void testAESWrap256_wrap256() throws Exception {
		Assert.assertArrayEquals(HexFormat.parseHex(KEY_256_WRAPPED_256), wrap(KEK_256, KEY_256));
	}

	/**
	 * Unwraps the vector, and refuses it once a byte of it is changed: it then fails the integrity check.
	 */
	@Test
	public void testAESWrap128_unwrap128() throws Exception {
		Assert.assertArrayEquals(HexFormat.parseHex(KEY_128), unwrap(KEK_128, KEY_128_WRAPPED_128));

		byte[] tampered = HexFormat.parseHex(KEY_128_WRAPPED_128);
		tampered[tampered.length - 1] ^= 1;
		Cipher cipher = cipher(Cipher.UNWRAP_MODE, KEK_128);
		try {
			cipher.unwrap(tampered, AES, Cipher.SECRET_KEY);
			Assert.fail("a tampered wrapped key was unwrapped"); //$NON-NLS-1$
		} catch (InvalidKeyException e) {
			// expected
		}
	}

	@Test
	public void testAESWrap256_unwrap256() throws Exception {
		Assert.assertArrayEquals(HexFormat.parseHex(KEY_256), unwrap(KEK_256, KEY_256_WRAPPED_256));
	}

	/**
	 * Threads wrap and unwrap at once, each with its own ciphers, and all get the vector's results.
	 */
	@Test
	public void testParallelKeyWrap() throws Exception {
		ExecutorService executor = Executors.newFixedThreadPool(THREADS);
		try {
			List<Future<Void>> results = new ArrayList<>();
			for (int i = 0; i < THREADS; i++) {
				results.add(executor.submit(new Callable<Void>() {
					@Override
					public Void call() throws Exception {
						for (int round = 0; round < ROUNDS; round++) {
							Assert.assertArrayEquals(HexFormat.parseHex(KEY_256_WRAPPED_256), wrap(KEK_256, KEY_256));
							Assert.assertArrayEquals(HexFormat.parseHex(KEY_256),
									unwrap(KEK_256, KEY_256_WRAPPED_256));
						}
						return null;
					}
				}));
			}
			for (Future<Void> result : results) {
				result.get();
			}
		} finally {
			executor.shutdown();
		}
	}

	private static byte[] wrap(String kek, String key) throws Exception {
		return cipher(Cipher.WRAP_MODE, kek).wrap(new SecretKeySpec(HexFormat.parseHex(key), AES));
	}

	/**
	 * @return the encoding of the unwrapped key, after checking its algorithm
	 */
	private static byte[] unwrap(String kek, String wrappedKey) throws Exception {
		Key key = cipher(Cipher.UNWRAP_MODE, kek).unwrap(HexFormat.parseHex(wrappedKey), AES, Cipher.SECRET_KEY);
		Assert.assertEquals(AES, key.getAlgorithm());
		return key.getEncoded();
	}

	/**
	 * Gets and initializes a cipher, and checks that the first provider, the library's, serves it.
	 */
	private static Cipher cipher(int mode, String kek) throws Exception {
		Cipher cipher = Cipher.getInstance(AES_WRAP);
		cipher.init(mode, new SecretKeySpec(HexFormat.parseHex(kek), AES));
		Assert.assertSame(AES_WRAP, Security.getProviders()[0], cipher.getProvider());
		return cipher;
	}
}
