/*
 * Checks SHA256withRSA and SHA256withECDSA signing and verification on one fixed payload, using
 * keys and signatures read through the resource path helpers. Each RSA key size and EC curve gets
 * a verify, a wrong-key-or-data, a truncated-signature and a sign test. The per-curve helpers pass
 * on to generic helpers, and all of those reach `Signature` only through `verify` or
 * `assertSignatureVerifies`. Both store their instance in the `signature` field and check that the
 * named provider serves it. `tearDown` clears that field after every test.
 */
package com.bravetor.crypto.test;

import com.bravetor.crypto.test.util.EcTestResources;
import com.bravetor.crypto.test.util.Resources;
import com.bravetor.crypto.test.util.RsaTestResources;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

/**
 * Tests the {@link Signature} API: SHA256withRSA and SHA256withECDSA, checked against signatures made with openssl
 * over the 4096-byte payload {@link #data()}.
 */
public class SignatureTest {

	/**
	 * Provider name that `assertSignatureVerifies` and `verify` require of every `Signature`,
	 * checked right after it is initialized.
	 */
	private static final String PROVIDER = "NativeSecurityProvider"; //$NON-NLS-1$
	private static final String RSA = "RSA"; //$NON-NLS-1$
	private static final String EC = "EC"; //$NON-NLS-1$
	private static final String SHA256_WITH_RSA = "SHA256withRSA"; //$NON-NLS-1$
	private static final String SHA256_WITH_ECDSA = "SHA256withECDSA"; //$NON-NLS-1$
	/**
	 * Curve names passed to `EcTestResources`; each one selects a key pair and a stored signature
	 * for that curve.
	 */
	private static final String SECP192R1 = "secp192r1"; //$NON-NLS-1$
	private static final String SECP224R1 = "secp224r1"; //$NON-NLS-1$
	private static final String SECP256R1 = "secp256r1"; //$NON-NLS-1$
	/**
	 * Length of the payload from `data()`; half of it, 2048, is the byte that
	 * `assertInvalidDoesNotVerify` flips.
	 */
	private static final int DATA_SIZE = 4096;

	/**
	 * The signature of the running test, dropped after each test.
	 */
	private Signature signature;

	/**
	 * Drops the signature of the test, so that the collector can close its native key.
	 */
	@After
	public void tearDown() {
		// Holds only the last `Signature` of the test: each `verify` call reassigns the field, so
		// earlier instances are already unreachable.
		this.signature = null;
		System.gc();
	}

	@Test
	public void testVerifySHA256withRSA_key_1024() throws Exception {
		assertVerifies(SHA256_WITH_RSA, RSA, RsaTestResources.publicKeyPath(1024), RsaTestResources.signaturePath(1024));
	}

	@Test
	public void testInvalidVerifySHA256withRSA_key_1024() throws Exception {
		// The alternate path names another public key of the same size, which must reject the
		// signature made for the first key.
		assertInvalidDoesNotVerify(SHA256_WITH_RSA, RSA, RsaTestResources.publicKeyPath(1024),
				RsaTestResources.alternatePublicKeyPath(1024), RsaTestResources.signaturePath(1024));
	}

	@Test
	public void testMalformedVerifySHA256withRSA_key_1024() throws Exception {
		assertMalformedDoesNotVerify(SHA256_WITH_RSA, RSA, RsaTestResources.publicKeyPath(1024),
				RsaTestResources.signaturePath(1024));
	}

	@Test
	public void testVerifySHA256withRSA_key_2048() throws Exception {
		assertVerifies(SHA256_WITH_RSA, RSA, RsaTestResources.publicKeyPath(2048), RsaTestResources.signaturePath(2048));
	}

	@Test
	public void testInvalidVerifySHA256withRSA_key_2048() throws Exception {
		assertInvalidDoesNotVerify(SHA256_WITH_RSA, RSA, RsaTestResources.publicKeyPath(2048),
				RsaTestResources.alternatePublicKeyPath(2048), RsaTestResources.signaturePath(2048));
	}

	@Test
	public void testMalformedVerifySHA256withRSA_key_2048() throws Exception {
		assertMalformedDoesNotVerify(SHA256_WITH_RSA, RSA, RsaTestResources.publicKeyPath(2048),
				RsaTestResources.signaturePath(2048));
	}

	@Test
	public void testVerifySHA256withECDSA_key_192() throws Exception {
		assertEcVerifies(SECP192R1);
	}

	@Test
	public void testInvalidVerifySHA256withECDSA_key_192() throws Exception {
		assertEcInvalidDoesNotVerify(SECP192R1);
	}

	@Test
	public void testMalformedVerifySHA256withECDSA_key_192() throws Exception {
		assertEcMalformedDoesNotVerify(SECP192R1);
	}

	@Test
	public void testVerifySHA256withECDSA_key_224() throws Exception {
		assertEcVerifies(SECP224R1);
	}

	@Test
	public void testInvalidVerifySHA256withECDSA_key_224() throws Exception {
		assertEcInvalidDoesNotVerify(SECP224R1);
	}

	@Test
	public void testMalformedVerifySHA256withECDSA_key_224() throws Exception {
		assertEcMalformedDoesNotVerify(SECP224R1);
	}

	@Test
	public void testVerifySHA256withECDSA_key_256() throws Exception {
		assertEcVerifies(SECP256R1);
	}

	@Test
	public void testInvalidVerifySHA256withECDSA_key_256() throws Exception {
		assertEcInvalidDoesNotVerify(SECP256R1);
	}

	@Test
	public void testMalformedVerifySHA256withECDSA_key_256() throws Exception {
		assertEcMalformedDoesNotVerify(SECP256R1);
	}

	/**
	 * PKCS#1 v1.5 is deterministic: the signature must also be the one openssl made.
	 */
	@Test
	public void testSignSHA256withRSA_key_1024() throws Exception {
		Assert.assertArrayEquals(Resources.read(RsaTestResources.signaturePath(1024)), assertSignatureVerifies(
				SHA256_WITH_RSA, RSA, RsaTestResources.privateKeyPath(1024), RsaTestResources.publicKeyPath(1024)));
	}

	@Test
	public void testSignSHA256withRSA_key_2048() throws Exception {
		Assert.assertArrayEquals(Resources.read(RsaTestResources.signaturePath(2048)), assertSignatureVerifies(
				SHA256_WITH_RSA, RSA, RsaTestResources.privateKeyPath(2048), RsaTestResources.publicKeyPath(2048)));
	}

	@Test
	public void testSignSHA256withECDSA_key_192() throws Exception {
		// Unlike the RSA sign tests, the new ECDSA signature is not compared with the stored file;
		// only its verification is checked.
		assertEcSignatureVerifies(SECP192R1);
	}

	@Test
	public void testSignSHA256withECDSA_key_224() throws Exception {
		assertEcSignatureVerifies(SECP224R1);
	}

	@Test
	public void testSignSHA256withECDSA_key_256() throws Exception {
		assertEcSignatureVerifies(SECP256R1);
	}

	/**
	 * Binds SHA256withECDSA and the EC key factory to a curve's resource paths, so each curve test
	 * is a single call.
	 */
	private void assertEcVerifies(String curve) throws Exception {
		assertVerifies(SHA256_WITH_ECDSA, EC, EcTestResources.publicKeyPath(curve), EcTestResources.signaturePath(curve));
	}

	private void assertEcInvalidDoesNotVerify(String curve) throws Exception {
		assertInvalidDoesNotVerify(SHA256_WITH_ECDSA, EC, EcTestResources.publicKeyPath(curve),
				EcTestResources.alternatePublicKeyPath(curve), EcTestResources.signaturePath(curve));
	}

	private void assertEcMalformedDoesNotVerify(String curve) throws Exception {
		assertMalformedDoesNotVerify(SHA256_WITH_ECDSA, EC, EcTestResources.publicKeyPath(curve),
				EcTestResources.signaturePath(curve));
	}

	private void assertEcSignatureVerifies(String curve) throws Exception {
		assertSignatureVerifies(SHA256_WITH_ECDSA, EC, EcTestResources.privateKeyPath(curve),
				EcTestResources.publicKeyPath(curve));
	}

	private void assertVerifies(String algorithm, String keyAlgorithm, String publicKeyPath, String signaturePath)
			throws Exception {
		Assert.assertTrue(algorithm + " does not verify " + signaturePath, //$NON-NLS-1$
				verify(algorithm, keyAlgorithm, publicKeyPath, data(), Resources.read(signaturePath)));
	}

	/**
	 * Neither another key nor altered data verifies the signature.
	 */
	private void assertInvalidDoesNotVerify(String algorithm, String keyAlgorithm, String publicKeyPath,
			String alternatePublicKeyPath, String signaturePath) throws Exception {
		// Read once and reused by both checks below, so only the key or the data differs between
		// them.
		byte[] signatureBytes = Resources.read(signaturePath);
		Assert.assertFalse(algorithm + " verifies with another key", //$NON-NLS-1$
				verify(algorithm, keyAlgorithm, alternatePublicKeyPath, data(), signatureBytes));
		// `data()` returns a new array on each call, so flipping a byte here leaves the payload of
		// the other check untouched. Index 2048 holds (byte) 2048 = 0x00, and XOR 1 makes it 0x01.
		byte[] alteredData = data();
		alteredData[DATA_SIZE / 2] ^= 1;
		Assert.assertFalse(algorithm + " verifies altered data", //$NON-NLS-1$
				verify(algorithm, keyAlgorithm, publicKeyPath, alteredData, signatureBytes));
	}

	/**
	 * A truncated signature does not verify: verify returns false or throws SignatureException.
	 */
	private void assertMalformedDoesNotVerify(String algorithm, String keyAlgorithm, String publicKeyPath,
			String signaturePath) throws Exception {
		byte[] signatureBytes = Resources.read(signaturePath);
		// Drops the last byte: a 256-byte signature from the 2048-bit key becomes 255 bytes.
		// Either a false result or a `SignatureException` passes; any other exception fails the
		// test.
		byte[] truncated = Arrays.copyOf(signatureBytes, signatureBytes.length - 1);
		try {
			Assert.assertFalse(algorithm + " verifies a truncated signature", //$NON-NLS-1$
					verify(algorithm, keyAlgorithm, publicKeyPath, data(), truncated));
		} catch (SignatureException e) {
			// rejected as malformed
		}
	}

	/**
	 * Signs the payload with the private key and verifies it with the public key.
	 *
	 * @return the signature
	 */
	private byte[] assertSignatureVerifies(String algorithm, String keyAlgorithm, String privateKeyPath,
			String publicKeyPath) throws Exception {
		// Decodes the private key from its PKCS#8 bytes with the key factory of `keyAlgorithm`.
		PrivateKey privateKey = KeyFactory.getInstance(keyAlgorithm)
				.generatePrivate(new PKCS8EncodedKeySpec(Resources.read(privateKeyPath)));
		// The field holds the signing instance only until `verify` below replaces it with a
		// verifying one.
		this.signature = Signature.getInstance(algorithm);
		this.signature.initSign(privateKey);
		Assert.assertEquals(PROVIDER, this.signature.getProvider().getName());
		// Signing takes the whole payload in one update, while `verify` feeds it in two parts, so
		// both update paths must produce matching digests.
		this.signature.update(data());
		byte[] signatureBytes = this.signature.sign();
		// `verify` reads the matching public key again from its file, so the signature is checked
		// against the stored encoding, not the pair in memory.
		Assert.assertTrue(algorithm + " does not verify its own signature", //$NON-NLS-1$
				verify(algorithm, keyAlgorithm, publicKeyPath, data(), signatureBytes));
		return signatureBytes;
	}

	private boolean verify(String algorithm, String keyAlgorithm, String publicKeyPath, byte[] data,
			byte[] signatureBytes) throws Exception {
		// Decodes the X.509 SubjectPublicKeyInfo bytes of the file; every call makes a new key and
		// a new `Signature`.
		PublicKey publicKey = KeyFactory.getInstance(keyAlgorithm)
				.generatePublic(new X509EncodedKeySpec(Resources.read(publicKeyPath)));
		this.signature = Signature.getInstance(algorithm);
		this.signature.initVerify(publicKey);
		Assert.assertEquals(PROVIDER, this.signature.getProvider().getName());
		// Fed in two parts, through both update forms.
		this.signature.update(data[0]);
		// The rest of the array from offset 1: for 4096 bytes, one single-byte update then 4095
		// bytes. An empty array would fail at `data[0]`, so `data` must hold at least one byte.
		this.signature.update(data, 1, data.length - 1);
		// Returns false for a wrong key or wrong data; a malformed encoding may throw
		// `SignatureException` instead, which only `assertMalformedDoesNotVerify` catches.
		return this.signature.verify(signatureBytes);
	}

	/**
	 * @return the signed payload: the 4096 bytes 0x00, 0x01, ... 0xff, 0x00, ...
	 */
	private static byte[] data() {
		byte[] data = new byte[DATA_SIZE];
		for (int i = 0; i < DATA_SIZE; i++) {
			// The cast keeps the low 8 bits, so index 256 gives 0x00 again and index 511 gives
			// 0xff.
			data[i] = (byte) i;
		}
		return data;
	}
}
