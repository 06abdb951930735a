/*
 * Exercises the AES KeyGenerator. An unknown algorithm name must raise NoSuchAlgorithmException,
 * and an unsupported size must make init raise InvalidParameterException. Each configured size
 * must yield a non-zero key of that length in bits. One generator instance is reused for all sizes
 * and re-initialised before every key, and the two keys made for each size must differ.
 */
package com.bravetor.crypto.test;

import com.bravetor.crypto.test.util.Configuration;
import com.bravetor.crypto.test.util.EnsureAsync;

import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.junit.Assert;
import org.junit.Test;

/**
 * ReferenceTest for the {@link KeyGenerator} API.
 *
 */
public class KeyGeneratorTest {

	private static final String AES = "AES"; //$NON-NLS-1$
	private static final String DEFAULT_AES_KEYSIZES = "128,192,256"; //$NON-NLS-1$
	private static final String AES_KEYSIZES_PROP = "keygen.aes.keysizes"; //$NON-NLS-1$

	/**
	 * Key sizes in bits are read through Configuration under keygen.aes.keysizes, with the
	 * comma-separated string 128,192,256 passed alongside; each entry gets its own pair of keys in
	 * testAESKeyGeneration.
	 */
	private static final int[] AES_KEYSIZES = Configuration.getInts(AES_KEYSIZES_PROP, DEFAULT_AES_KEYSIZES);

	@Test
	public void testInvalidAlgorithm() throws Exception {
		final String invalidAlgorithm = "INVALID"; //$NON-NLS-1$
		testInvalidAlgorithm(invalidAlgorithm);
	}

	@Test
	public void testInvalidParameter() throws Exception {
		// 345 is not a multiple of 8 and is not among the listed AES sizes, so init is expected to
		// reject it.
		final int invalidParameter = 345;
		testInvalidParameter(invalidParameter);
	}

	@Test
	public void testAESKeyGeneration() throws Exception {
		final KeyGenerator keyGenerator = KeyGenerator.getInstance(AES);
		for (int keySize : AES_KEYSIZES) {
			testAESKeyGeneration(keyGenerator, keySize);
			System.gc();
		}
	}

	private void testInvalidAlgorithm(String algorithm) throws Exception {
		System.out.println("KeyGeneratorTest.testInvalidAlgorithm() algorithm=" + algorithm); //$NON-NLS-1$
		// Assert.fail throws an AssertionError, which this catch does not intercept, so a lookup
		// that succeeds fails the test.
		try {
			KeyGenerator.getInstance(algorithm);
			Assert.fail("test should fail with" + NoSuchAlgorithmException.class.getName()); //$NON-NLS-1$
		} catch (NoSuchAlgorithmException e) {
			/* nothing to do */
		}
	}

	private void testInvalidParameter(int keySize) throws Exception {
		System.out.println("KeyGeneratorTest.testInvalidParameter() keySize=" + keySize); //$NON-NLS-1$
		try {
			// getInstance must succeed here, because only InvalidParameterException is caught and
			// the expected failure has to come from init.
			KeyGenerator keyGenerator = KeyGenerator.getInstance(AES);
			keyGenerator.init(keySize);
			Assert.fail("test should fail with" + InvalidParameterException.class.getName()); //$NON-NLS-1$
		} catch (InvalidParameterException e) {
			/* nothing to do */
		}
	}

	private void testAESKeyGeneration(KeyGenerator keyGenerator, int keySize) throws Exception {
		System.out.println("KeyGeneratorTest.testAESKeyGeneration() keySize=" + keySize); //$NON-NLS-1$

		final SecretKey key1 = testAESKeyGenerationOneIteration(keyGenerator, keySize);

		System.gc();

		final SecretKey key2 = testAESKeyGenerationOneIteration(keyGenerator, keySize);

		// Two keys from the same generator and size must not be equal; identical encodings fail
		// the test.
		Assert.assertFalse(Arrays.equals(key1.getEncoded(), key2.getEncoded()));
	}

	private SecretKey testAESKeyGenerationOneIteration(final KeyGenerator keyGenerator, int keySize) throws Exception {
		// init runs before every key, so the shared instance is set to this iteration's size
		// whatever size was used before.
		keyGenerator.init(keySize);

		final SecretKey key = new EnsureAsync<>(new Callable<SecretKey>() {
			@Override
			public SecretKey call() throws Exception {
				return keyGenerator.generateKey();
			}

		}).call();

		Assert.assertNotNull(key);
		// Checking that the generated key is not filled with 0.
		Assert.assertEquals(isZeroedBuffer(key.getEncoded()), false);
		// Length is checked in bits: for keySize 192 the encoding must be 24 bytes, since 24 * 8 =
		// 192.
		Assert.assertEquals(keySize, key.getEncoded().length * 8);
		Assert.assertEquals(AES, key.getAlgorithm());

		return key;
	}

	/**
	 * Returns true only when no byte is non-zero; an empty buffer also returns true, so a
	 * zero-length encoding fails the assertion in the caller.
	 */
	private boolean isZeroedBuffer(byte[] buffer) {
		for (byte b : buffer) {
			if (b != 0) {
				return false;
			}
		}
		return true;
	}
}
