package com.bravetor.crypto.test;

import java.security.SecureRandom;
import java.util.Arrays;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests the {@link SecureRandom} API, as served by the library both by default and by name.
 */
public class SecureRandomTest {

	private static final String PROVIDER = "NativeSecurityProvider"; //$NON-NLS-1$
	private static final String ALGORITHM = "NativePRNG"; //$NON-NLS-1$
	private static final int SIZE = 32;
	private static final int GENERATIONS = 200;
	private static final int GC_PERIOD = 50;

	@Test
	public void testGet256Bytes() throws Exception {
		assertRandomBytes(256);
	}

	@Test
	public void testGet8192Bytes() throws Exception {
		assertRandomBytes(8192);
	}

	/**
	 * Both seeding forms are taken and the output goes on.
	 */
	@Test
	public void testSetSeed() throws Exception {
		SecureRandom random = newSecureRandom();
		byte[] before = nextBytes(random, SIZE);
		random.setSeed(new byte[] { 1, 2, 3, 4 });
		random.setSeed(0x0102030405060708L);
		byte[] after = nextBytes(random, SIZE);
		assertNotZero(after);
		Assert.assertFalse("the output repeats after seeding", Arrays.equals(before, after)); //$NON-NLS-1$
	}

	@Test
	public void testMultipleSecureRandom() throws Exception {
		Assert.assertFalse("two generators give the same bytes", //$NON-NLS-1$
				Arrays.equals(nextBytes(newSecureRandom(), SIZE), nextBytes(newSecureRandom(), SIZE)));
	}

	/**
	 * Seeded at construction.
	 */
	@Test
	public void testSecureRandomsWithDifferentSeeds() throws Exception {
		SecureRandom first = new SecureRandom(new byte[] { 1 });
		SecureRandom second = new SecureRandom(new byte[] { 2 });
		Assert.assertEquals(PROVIDER, first.getProvider().getName());
		Assert.assertFalse("differently seeded generators give the same bytes", //$NON-NLS-1$
				Arrays.equals(nextBytes(first, SIZE), nextBytes(second, SIZE)));
	}

	/**
	 * Got by name and seeded afterwards.
	 */
	@Test
	public void testSecureRandomsWithDifferentSeeds2() throws Exception {
		SecureRandom first = SecureRandom.getInstance(ALGORITHM);
		SecureRandom second = SecureRandom.getInstance(ALGORITHM);
		Assert.assertEquals(PROVIDER, first.getProvider().getName());
		first.setSeed(1L);
		second.setSeed(2L);
		Assert.assertFalse("differently seeded generators give the same bytes", //$NON-NLS-1$
				Arrays.equals(nextBytes(first, SIZE), nextBytes(second, SIZE)));
	}

	/**
	 * The numbers drawn through next(bits) stay in their bounds and vary.
	 */
	@Test
	public void testNext() throws Exception {
		SecureRandom random = newSecureRandom();
		int bound = 10;
		boolean[] seen = new boolean[bound];
		int distinct = 0;
		for (int i = 0; i < 100; i++) {
			int value = random.nextInt(bound);
			Assert.assertTrue("out of bounds: " + value, value >= 0 && value < bound); //$NON-NLS-1$
			if (!seen[value]) {
				seen[value] = true;
				distinct++;
			}
		}
		Assert.assertTrue("nextInt(10) gave only " + distinct + " values", distinct > 1); //$NON-NLS-1$ //$NON-NLS-2$
		Assert.assertNotEquals(random.nextLong(), random.nextLong());
	}

	@Test
	public void testGenerateSeed() throws Exception {
		SecureRandom random = newSecureRandom();
		byte[] seed = random.generateSeed(SIZE);
		Assert.assertEquals(SIZE, seed.length);
		assertNotZero(seed);
		Assert.assertEquals(0, random.generateSeed(0).length);
	}

	/**
	 * Empty, odd and long lengths.
	 */
	@Test
	public void testNextBytes() throws Exception {
		SecureRandom random = newSecureRandom();
		Assert.assertEquals(0, nextBytes(random, 0).length);
		for (int length : new int[] { 17, 1000 }) {
			assertNotZero(nextBytes(random, length));
		}
	}

	/**
	 * A seed supplements the generator's state and does not replace it: two generators given the same seed still
	 * differ.
	 */
	@Test
	public void testSeedSupplement() throws Exception {
		byte[] seed = { 0x55, 0x55, 0x55, 0x55 };
		SecureRandom first = newSecureRandom();
		SecureRandom second = newSecureRandom();
		first.setSeed(seed);
		second.setSeed(seed);
		Assert.assertFalse("the seed replaced the generator's state", //$NON-NLS-1$
				Arrays.equals(nextBytes(first, SIZE), nextBytes(second, SIZE)));
	}

	/**
	 * Many generators, each dropped after use, so that their native contexts are closed by the collector.
	 */
	@Test
	public void testManyGenerations() throws Exception {
		for (int i = 0; i < GENERATIONS; i++) {
			if (i % GC_PERIOD == 0) {
				System.gc();
			}
			assertNotZero(nextBytes(newSecureRandom(), SIZE));
		}
	}

	private static void assertRandomBytes(int length) {
		SecureRandom random = newSecureRandom();
		byte[] first = nextBytes(random, length);
		assertNotZero(first);
		Assert.assertFalse("two draws give the same bytes", Arrays.equals(first, nextBytes(random, length))); //$NON-NLS-1$
	}

	/**
	 * @return the default generator, checked to be the library's
	 */
	private static SecureRandom newSecureRandom() {
		SecureRandom random = new SecureRandom();
		Assert.assertEquals(PROVIDER, random.getProvider().getName());
		Assert.assertEquals(ALGORITHM, random.getAlgorithm());
		return random;
	}

	private static byte[] nextBytes(SecureRandom random, int length) {
		byte[] bytes = new byte[length];
		random.nextBytes(bytes);
		return bytes;
	}

	private static void assertNotZero(byte[] bytes) {
		Assert.assertFalse("all bytes are zero", Arrays.equals(new byte[bytes.length], bytes)); //$NON-NLS-1$
	}
}
