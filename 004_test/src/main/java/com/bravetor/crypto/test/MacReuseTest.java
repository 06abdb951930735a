package com.bravetor.crypto.test;

import com.bravetor.crypto.test.util.HexFormat;

import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests that a {@link Mac} instance can be reused for several messages without re-initialization.
 * <p>
 * After {@link Mac#doFinal()} the MAC is expected to be reset so that it can be used again to add other messages with
 * {@link Mac#update} and produce message digests with {@link Mac#doFinal()}, with the same underlying key.
 * </p>
 */
public class MacReuseTest {

	private static final String HMAC_MD5 = "HmacMD5";
	private static final String HMAC_SHA1 = "HmacSHA1";
	private static final String HMAC_SHA256 = "HmacSHA256";

	// RFC 2202 (HMAC-MD5 / HMAC-SHA1) and RFC 4231 (HMAC-SHA-256) test case 1: a key of 0x0b bytes (16 for HMAC-MD5,
	// 20 otherwise).
	private static final String MD5_CASE1_KEY = "0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b";
	/**
	 * 40 hex digits, so 20 bytes. The same key serves both HMAC-SHA1 and HMAC-SHA256.
	 */
	private static final String SHA_CASE1_KEY = "0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b";
	private static final String CASE1_DATA = "Hi There";
	private static final String MD5_CASE1_MAC = "9294727a3638bb1c13f48ef8158bfc9d";
	private static final String SHA1_CASE1_MAC = "b617318655057264e28bc0b6fb378c8ef146be00";
	private static final String SHA256_CASE1_MAC = "b0344c61d8db38535ca8afceaf0bf12b881dc200c9833da726e9376c2e32cff7";

	// RFC 2202 / RFC 4231 test cases 6 and 7: a key longer than the block size.
	private static final byte LONG_KEY_BYTE = (byte) 0xaa;
	/**
	 * Both lengths exceed the 64-byte block of MD5, SHA-1 and SHA-256, so the key is hashed before
	 * use. The reuse tests therefore also check that this derived key survives the reset.
	 */
	private static final int RFC2202_LONG_KEY_LENGTH = 80;
	private static final int RFC4231_LONG_KEY_LENGTH = 131;
	private static final String CASE6_DATA = "Test Using Larger Than Block-Size Key - Hash Key First";
	private static final String RFC2202_CASE7_DATA = "Test Using Larger Than Block-Size Key and Larger Than One Block-Size Data";
	private static final String RFC4231_CASE7_DATA = "This is a test using a larger than block-size key and a larger than block-size data. The key needs to be hashed before being used by the HMAC algorithm.";
	private static final String MD5_CASE6_MAC = "6b1ab7fe4bd7bf8f0b62e6ce61b9d0cd";
	private static final String MD5_CASE7_MAC = "6f630fad67cda0ee1fb1f562db3aa53e";
	private static final String SHA1_CASE6_MAC = "aa4ae5e15272d00e95705637ce8a3b55ed402112";
	private static final String SHA1_CASE7_MAC = "e8e99d0f45237d786d6bbaa7965c7808bbff1a91";
	private static final String SHA256_CASE6_MAC = "60e431591ee0b67f0d8a26aacbf5b77f8e0bc6213728c5140546040f0ee37f54";
	private static final String SHA256_CASE7_MAC = "9b09ffa71b942fcb27635fbcd5b0e944bfdc63644f0713938a7f51535c3a35e2";

	@Test
	public void testSameMessageTwiceWithoutReinit() throws Exception {
		assertSameMessageTwice(HMAC_MD5, MD5_CASE1_KEY, MD5_CASE1_MAC);
		assertSameMessageTwice(HMAC_SHA1, SHA_CASE1_KEY, SHA1_CASE1_MAC);
		assertSameMessageTwice(HMAC_SHA256, SHA_CASE1_KEY, SHA256_CASE1_MAC);
	}

	@Test
	public void testDifferentSecondMessageWithoutReinit() throws Exception {
		// MD5 and SHA-1 use the 80-byte key with the RFC 2202 case 7 data. SHA-256 uses the
		// 131-byte key with the RFC 4231 case 7 data. The case 6 data is the same for both RFCs.
		assertDifferentSecondMessage(HMAC_MD5, longKey(RFC2202_LONG_KEY_LENGTH), MD5_CASE6_MAC, RFC2202_CASE7_DATA,
				MD5_CASE7_MAC);
		assertDifferentSecondMessage(HMAC_SHA1, longKey(RFC2202_LONG_KEY_LENGTH), SHA1_CASE6_MAC, RFC2202_CASE7_DATA,
				SHA1_CASE7_MAC);
		assertDifferentSecondMessage(HMAC_SHA256, longKey(RFC4231_LONG_KEY_LENGTH), SHA256_CASE6_MAC, RFC4231_CASE7_DATA,
				SHA256_CASE7_MAC);
	}

	@Test
	public void testReusedMacFedInTwoParts() throws Exception {
		assertReuseFedInTwoParts(HMAC_MD5, MD5_CASE1_KEY, MD5_CASE1_MAC);
		assertReuseFedInTwoParts(HMAC_SHA1, SHA_CASE1_KEY, SHA1_CASE1_MAC);
		assertReuseFedInTwoParts(HMAC_SHA256, SHA_CASE1_KEY, SHA256_CASE1_MAC);
	}

	@Test
	public void testResetDiscardsFedData() throws Exception {
		Mac mac = newMac(HMAC_SHA256, SHA_CASE1_KEY);
		byte[] data = CASE1_DATA.getBytes();
		// Data fed before reset must not reach the MAC computed after it.
		mac.update(data);
		mac.reset();
		Assert.assertArrayEquals(HexFormat.parseHex(SHA256_CASE1_MAC), mac.doFinal(data));
	}

	/**
	 * Feeds {@link #CASE1_DATA} to the same {@link Mac} twice without re-initialization and checks that the second MAC
	 * matches the expected digest, like the first.
	 */
	private static void assertSameMessageTwice(String algorithm, String keyHex, String expectedHex) throws Exception {
		Mac mac = newMac(algorithm, keyHex);
		byte[] expected = HexFormat.parseHex(expectedHex);
		// The test strings are ASCII only, so the default charset gives the same bytes as long as
		// it is ASCII-compatible.
		byte[] data = CASE1_DATA.getBytes();

		Assert.assertArrayEquals(algorithm + ": first MAC", expected, mac.doFinal(data));
		// Without re-initialization, this matches only if doFinal reset the state. Any input left
		// over from the first call would change the digest.
		Assert.assertArrayEquals(algorithm + ": MAC of the reused object", expected, mac.doFinal(data));
	}

	/**
	 * Reuses the same {@link Mac} on the RFC test case 6 and on the RFC test case 7 ({@code secondData}), without
	 * re-initialization, and checks that each produces the expected digest.
	 */
	private static void assertDifferentSecondMessage(String algorithm, byte[] key, String firstExpectedHex,
			String secondData, String secondExpectedHex) throws Exception {
		Mac mac = newMac(algorithm, key);

		Assert.assertArrayEquals(algorithm + ": first MAC", HexFormat.parseHex(firstExpectedHex),
				mac.doFinal(CASE6_DATA.getBytes()));
		// Using a different message ensures the second result is not just the first one repeated.
		Assert.assertArrayEquals(algorithm + ": MAC of a different message through the reused object",
				HexFormat.parseHex(secondExpectedHex), mac.doFinal(secondData.getBytes()));
	}

	/**
	 * Reuses a {@link Mac} for a second message fed in two parts with two {@link Mac#update} calls, without
	 * re-initialization, and checks that the resulting MAC is the expected digest.
	 */
	private static void assertReuseFedInTwoParts(String algorithm, String keyHex, String expectedHex) throws Exception {
		Mac mac = newMac(algorithm, keyHex);
		byte[] expected = HexFormat.parseHex(expectedHex);
		byte[] data = CASE1_DATA.getBytes();

		Assert.assertArrayEquals(algorithm + ": first MAC", expected, mac.doFinal(data));

		// "Hi There" is 8 bytes, so split is 4 and the two parts are "Hi T" and "here".
		int split = data.length / 2;
		// Unlike the other checks, the second message goes through update rather than
		// doFinal(byte[]). The reset state must therefore also accept incremental input.
		mac.update(data, 0, split);
		mac.update(data, split, data.length - split);

		Assert.assertArrayEquals(algorithm + ": MAC of the reused object fed in two parts", expected, mac.doFinal());
	}

	private static Mac newMac(String algorithm, String keyHex) throws Exception {
		return newMac(algorithm, HexFormat.parseHex(keyHex));
	}

	private static Mac newMac(String algorithm, byte[] key) throws Exception {
		Mac mac = Mac.getInstance(algorithm);
		mac.init(new SecretKeySpec(key, algorithm));
		return mac;
	}

	/**
	 * Returns a fresh array of length bytes, all 0xaa; for example, longKey(80) gives 80 bytes.
	 */
	private static byte[] longKey(int length) {
		byte[] key = new byte[length];
		Arrays.fill(key, LONG_KEY_BYTE);
		return key;
	}

}
