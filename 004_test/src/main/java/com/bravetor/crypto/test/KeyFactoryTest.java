/*
 * Checks a KeyFactory provider against fixed reference keys. A PKCS#8 private key is parsed and
 * must re-encode to the same bytes. An EC public key built from a named curve and affine
 * coordinates must encode to a stored X.509 byte string. Each reference value is read through
 * Configuration under a property key, with a literal passed alongside it. Two more tests build the
 * same keys and use assertReturnsDefensiveCopy to require that getEncoded hands out a fresh array
 * on each call, and generateKeys prints property lines for a new key pair on the configured curve.
 */
package com.bravetor.crypto.test;

import com.bravetor.crypto.test.util.Configuration;
import com.bravetor.crypto.test.util.EnsureAsync;
import com.bravetor.jce.spec.ECPublicKeyNamedCurveSpec;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.Callable;

import org.junit.Assert;
import org.junit.Test;

/**
 * Reference tests for the {@link KeyFactory} API.
 *
 */
public class KeyFactoryTest {

	/**
	 * The algorithm, format and PKCS#8 bytes describe one private key together, so changing one
	 * property without the others makes the round-trip assertions fail.
	 */
	private static final String PRIVATE_KEY_ALGORITHM = Configuration.getString("KeyFactoryTest.privatekey.algorithm", "EC"); //$NON-NLS-1$ //$NON-NLS-2$
	private static final String PRIVATE_KEY_FORMAT = Configuration.getString("KeyFactoryTest.privatekey.format", "PKCS#8"); //$NON-NLS-1$ //$NON-NLS-2$
	private static final byte[] PRIVATE_KEY_ENCODED = Configuration.getBase64("KeyFactoryTest.privatekey.pkcs8", "MEECYSClJrFHHxAMzr0NDFTKDsPKog9WHJjOOtYrXxJPXAVNMlajHwIp8Dv/HpTKt2bIbPx2VMYLfLRauc5aFQmv/S=="); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The curve name, coordinates, format and encoded bytes describe one public key as a set,
	 * because the bytes built from the curve and coordinates are compared byte for byte with
	 * EC_PUBLIC_KEY_ENCODED; generateKeys also uses the curve name.
	 */
	private static final String EC_PUBLIC_KEY_CURVE_NAME = Configuration.getString("KeyFactoryTest.ecPublicKeyNamedCurveSpec.curveName", "secp256r1"); //$NON-NLS-1$ //$NON-NLS-2$
	private static final String EC_PUBLIC_KEY_X = Configuration.getString("KeyFactoryTest.ecPublicKeyNamedCurveSpec.x", "102742646236720431457017380823384079260866462095821845197870690199492829291167"); //$NON-NLS-1$ //$NON-NLS-2$
	private static final String EC_PUBLIC_KEY_Y = Configuration.getString("KeyFactoryTest.ecPublicKeyNamedCurveSpec.y", "34108844600582535472709488810176506665860180873529917581697837567779851987766"); //$NON-NLS-1$ //$NON-NLS-2$
	private static final String EC_PUBLIC_KEY_FORMAT = Configuration.getString("KeyFactoryTest.ecPublicKeyNamedCurveSpec.format", "X.509"); //$NON-NLS-1$ //$NON-NLS-2$
	private static final byte[] EC_PUBLIC_KEY_ENCODED = Configuration.getBase64("KeyFactoryTest.ecPublicKeyNamedCurveSpec.encoded", "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE4yZG6Zdpchx2i6by6A1Qh4cH+26KYzx+hpBEYY42op9LaOwB2my/AFyOISCCVlyGgGxOSzz6i6vjZYzTpsfrNg=="); //$NON-NLS-1$ //$NON-NLS-2$

	@Test
	public void testExportPrivateKeyToPkcs8() throws Exception {
		final KeyFactory keyFactory = KeyFactory.getInstance(PRIVATE_KEY_ALGORITHM);
		// Parsing and then calling getEncoded must give back exactly the input bytes, so the
		// provider has to re-encode the key without altering its structure.
		final PrivateKey privateKey = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(PRIVATE_KEY_ENCODED));

		Assert.assertEquals(PRIVATE_KEY_FORMAT, privateKey.getFormat());

		// Only the getEncoded call goes through EnsureAsync; its result must equal the stored
		// PKCS#8 array byte for byte.
		Assert.assertArrayEquals(PRIVATE_KEY_ENCODED, new EnsureAsync<>(new Callable<byte[]>() {
			@Override
			public byte[] call() {
				return privateKey.getEncoded();
			}
		}).call());
	}

	@Test
	public void testGeneratePublicKeyFromECNamedCurveAndAffineCoordinates() throws Exception {
		testGeneratePublicKeyFromECNamedCurveAndAffineCoordinates(EC_PUBLIC_KEY_CURVE_NAME,
				new BigInteger(EC_PUBLIC_KEY_X),
				new BigInteger(EC_PUBLIC_KEY_Y),
				EC_PUBLIC_KEY_FORMAT,
				EC_PUBLIC_KEY_ENCODED);
	}

	/**
	 * Builds the spec from BigInteger.toByteArray output, which is big-endian two's complement and
	 * has an extra leading zero byte when the top bit of the magnitude is set, so the provider
	 * must accept that signed form. The factory algorithm is fixed to EC here rather than taken
	 * from PRIVATE_KEY_ALGORITHM.
	 */
	private static void testGeneratePublicKeyFromECNamedCurveAndAffineCoordinates(String curveName,
			BigInteger affineX,
			BigInteger affineY,
			String expectedFormat,
			byte[] expectedEncoded) throws Exception {
		final KeyFactory keyFactory = KeyFactory.getInstance("EC");

		final ECPublicKeyNamedCurveSpec ecPublicKeyNamedCurveSpec = new ECPublicKeyNamedCurveSpec(curveName,
				affineX.toByteArray(), affineY.toByteArray());

		// Only key generation runs through EnsureAsync; the getFormat and getEncoded calls below
		// are made directly on the returned key.
		final PublicKey ecPublicKey = new EnsureAsync<>(new Callable<PublicKey>() {
			@Override
			public PublicKey call() throws Exception {
				return keyFactory.generatePublic(ecPublicKeyNamedCurveSpec);
			}
		}).call();

		Assert.assertEquals(expectedFormat, ecPublicKey.getFormat());

		// If this test fails, then the key does not match the reference
		System.out.println("Expected encoded key (base 64): " + Base64.getEncoder().encodeToString(expectedEncoded)); //$NON-NLS-1$
		// Both encodings are printed before the comparison, so a mismatch leaves the actual bytes
		// in the output in the same Base64 form the reference property uses.
		System.out.println("Encoded key (base 64): " + Base64.getEncoder().encodeToString(ecPublicKey.getEncoded())); //$NON-NLS-1$
		Assert.assertArrayEquals(expectedEncoded, ecPublicKey.getEncoded());
	}

	@Test
	public void testPrivateKeyGetEncodedReturnsDefensiveCopy() throws Exception {
		final KeyFactory keyFactory = KeyFactory.getInstance(PRIVATE_KEY_ALGORITHM);
		final PrivateKey privateKey = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(PRIVATE_KEY_ENCODED));
		assertReturnsDefensiveCopy(new Callable<byte[]>() {
			@Override
			public byte[] call() {
				return privateKey.getEncoded();
			}
		});
	}

	@Test
	public void testPublicKeyGetEncodedReturnsDefensiveCopy() throws Exception {
		final KeyFactory keyFactory = KeyFactory.getInstance("EC");
		final ECPublicKeyNamedCurveSpec spec = new ECPublicKeyNamedCurveSpec(EC_PUBLIC_KEY_CURVE_NAME,
				new BigInteger(EC_PUBLIC_KEY_X).toByteArray(),
				new BigInteger(EC_PUBLIC_KEY_Y).toByteArray());
		final PublicKey publicKey = keyFactory.generatePublic(spec);
		assertReturnsDefensiveCopy(new Callable<byte[]>() {
			@Override
			public byte[] call() {
				return publicKey.getEncoded();
			}
		});
	}

	/**
	 * Calls the supplied getter three times. The first two results must be different arrays with
	 * equal content, which fails if one shared array is returned. The first result is then
	 * zero-filled, and a third call must still match a copy of the second result.
	 */
	private static void assertReturnsDefensiveCopy(Callable<byte[]> getEncoded) throws Exception {
		final byte[] first = getEncoded.call();
		final byte[] second = getEncoded.call();
		Assert.assertNotSame("getEncoded() must not return the cached array reference", first, second); //$NON-NLS-1$
		Assert.assertArrayEquals("getEncoded() copies must have identical content", first, second); //$NON-NLS-1$
		// The clone is taken before first is overwritten, so reference keeps the original encoding
		// even if first and second share storage.
		final byte[] reference = second.clone();
		Arrays.fill(first, (byte) 0);
		final byte[] third = getEncoded.call();
		Assert.assertArrayEquals("mutating a returned copy must not corrupt the cached encoding", reference, third); //$NON-NLS-1$
	}

	/**
	 * Generates a key pair and prints the private key properties, so they can be
	 * used as reference values for this test.
	 */
	@SuppressWarnings("unused")
	private static void generateKeys() throws GeneralSecurityException {
		// Generation uses the private-key algorithm but the public-key curve name, so the printed
		// private key is on the curve used by the public-key reference.
		final KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(PRIVATE_KEY_ALGORITHM);
		keyPairGenerator.initialize(new ECGenParameterSpec(EC_PUBLIC_KEY_CURVE_NAME));

		final KeyPair keyPair = keyPairGenerator.generateKeyPair();

		final PrivateKey privateKey = keyPair.getPrivate();
		System.out.println("com.bravetor.crypto.test.KeyFactoryTest.privatekey.algorithm=" + privateKey.getAlgorithm()); //$NON-NLS-1$
		System.out.println("com.bravetor.crypto.test.KeyFactoryTest.privatekey.format=" + privateKey.getFormat()); //$NON-NLS-1$
		System.out.println("com.bravetor.crypto.test.KeyFactoryTest.privatekey.encoded=" //$NON-NLS-1$
				+ Base64.getEncoder().encodeToString(privateKey.getEncoded()));
	}
}
