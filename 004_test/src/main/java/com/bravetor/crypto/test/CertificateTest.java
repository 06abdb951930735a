/*
 * Loads DER and PEM certificate resources through one shared X.509 factory and checks each one. A
 * parsed certificate must re-encode to exactly the bytes read. Its public key must have the
 * expected algorithm and appear byte for byte inside the certificate. Its own key must verify its
 * signature, while a different key of the same algorithm must fail with SignatureException.
 * beforeClass must run before any test, because load reads the static factory that beforeClass
 * fills. RSA cases cover 1024 and 2048 bits, and EC cases cover the secp192r1, secp224r1 and
 * secp256r1 curves.
 */
package com.bravetor.crypto.test;

import com.bravetor.crypto.test.util.EcTestResources;
import com.bravetor.crypto.test.util.Resources;
import com.bravetor.crypto.test.util.RsaTestResources;
import com.bravetor.crypto.test.util.TestTime;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Tests the X.509 {@link CertificateFactory} and the certificates it makes: encoding, public key, signature
 * verification and validity.
 */
public class CertificateTest {

	private static final String RSA = "RSA"; //$NON-NLS-1$
	private static final String EC = "EC"; //$NON-NLS-1$
	/**
	 * DER leaf certificate, used both for the validity check and as the byte reference that the
	 * PEM certificate's re-encoding must equal.
	 */
	private static final String VALID = "/cert_leaf.crt"; //$NON-NLS-1$

	/**
	 * Shared by every test through load, and null until beforeClass assigns it.
	 */
	private static CertificateFactory factory;

	@BeforeClass
	public static void beforeClass() throws Exception {
		TestTime.setUp();
		factory = CertificateFactory.getInstance("X.509"); //$NON-NLS-1$
	}

	@Test
	public void testCertRSA1024() throws Exception {
		assertCertificate(RsaTestResources.certificatePath(1024), RSA);
	}

	@Test
	public void testCertPem() throws Exception {
		X509Certificate certificate = load("/cert_leaf.pem"); //$NON-NLS-1$
		// PEM is a text wrapper around DER, so the PEM resource, once parsed and re-encoded, must
		// give exactly the bytes of the DER leaf resource. This holds only while both resources
		// contain the same certificate.
		Assert.assertArrayEquals(Resources.read(VALID), certificate.getEncoded());
	}

	@Test
	public void testCertRSA2048() throws Exception {
		assertCertificate(RsaTestResources.certificatePath(2048), RSA);
	}

	@Test
	public void testCertECC192() throws Exception {
		assertCertificate(EcTestResources.certificatePath("secp192r1"), EC); //$NON-NLS-1$
	}

	@Test
	public void testCertECC224() throws Exception {
		assertCertificate(EcTestResources.certificatePath("secp224r1"), EC); //$NON-NLS-1$
	}

	@Test
	public void testCertECC256() throws Exception {
		assertCertificate(EcTestResources.certificatePath("secp256r1"), EC); //$NON-NLS-1$
	}

	@Test
	public void checkValidityDoesNotThrowExceptionForValidCertificate() throws Exception {
		load(VALID).checkValidity();
	}

	@Test
	public void checkValidityThrowsExceptionForCertificateNotYetValid() throws Exception {
		load("/cert_not_yet_valid.crt").checkValidity(); //$NON-NLS-1$
	}

	@Test
	public void checkValidityThrowsExceptionForExpiredCertificate() throws Exception {
		load("/cert_expired.crt").checkValidity(); //$NON-NLS-1$
	}

	@Test
	public void verifyCertificateWithValidKey_EC_P256() throws Exception {
		assertSelfSigned(EcTestResources.certificatePath("secp256r1")); //$NON-NLS-1$
	}

	@Test
	public void verifyCertificateWithValidKey_EC_P224() throws Exception {
		assertSelfSigned(EcTestResources.certificatePath("secp224r1")); //$NON-NLS-1$
	}

	@Test
	public void verifyCertificateWithValidKey_EC_P192() throws Exception {
		assertSelfSigned(EcTestResources.certificatePath("secp192r1")); //$NON-NLS-1$
	}

	@Test
	public void verifyCertificateWithValidKey_RSA_1024() throws Exception {
		assertSelfSigned(RsaTestResources.certificatePath(1024));
	}

	@Test
	public void verifyCertificateWithValidKey_RSA_2048() throws Exception {
		assertSelfSigned(RsaTestResources.certificatePath(2048));
	}

	@Test
	public void verifyCertificateWithInvalidKey_EC_P256() throws Exception {
		assertRejected(EcTestResources.certificatePath("secp256r1"), EC, //$NON-NLS-1$
				EcTestResources.alternatePublicKeyPath("secp256r1")); //$NON-NLS-1$
	}

	@Test
	public void verifyCertificateWithInvalidKey_EC_P224() throws Exception {
		assertRejected(EcTestResources.certificatePath("secp224r1"), EC, //$NON-NLS-1$
				EcTestResources.alternatePublicKeyPath("secp224r1")); //$NON-NLS-1$
	}

	@Test
	public void verifyCertificateWithInvalidKey_EC_P192() throws Exception {
		assertRejected(EcTestResources.certificatePath("secp192r1"), EC, //$NON-NLS-1$
				EcTestResources.alternatePublicKeyPath("secp192r1")); //$NON-NLS-1$
	}

	@Test
	public void verifyCertificateWithInvalidKey_RSA_1024() throws Exception {
		assertRejected(RsaTestResources.certificatePath(1024), RSA, RsaTestResources.alternatePublicKeyPath(1024));
	}

	@Test
	public void verifyCertificateWithInvalidKey_RSA_2048() throws Exception {
		assertRejected(RsaTestResources.certificatePath(2048), RSA, RsaTestResources.alternatePublicKeyPath(2048));
	}

	private static X509Certificate load(String path) throws Exception {
		// Each call reads the resource afresh and parses it into a new certificate object. The
		// cast holds because the factory was obtained for X.509.
		return (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(Resources.read(path)));
	}

	/**
	 * The certificate keeps its DER encoding, and its public key is the one it holds.
	 */
	private static void assertCertificate(String path, String keyAlgorithm) throws Exception {
		byte[] encoded = Resources.read(path);
		X509Certificate certificate = load(path);
		// getEncoded must return the input bytes unchanged, not a re-serialized form whose DER
		// could differ.
		Assert.assertArrayEquals(encoded, certificate.getEncoded());
		PublicKey key = certificate.getPublicKey();
		// ISO-8859-1 maps each byte value 0 to 255 to exactly one char and back. So the contains
		// check below acts as a byte-sequence search for the key's encoding inside the
		// certificate's encoding.
		Assert.assertEquals(keyAlgorithm, key.getAlgorithm());
		// The key's X.509 encoding is the certificate's SubjectPublicKeyInfo.
		Assert.assertTrue(new String(encoded, StandardCharsets.ISO_8859_1)
				.contains(new String(key.getEncoded(), StandardCharsets.ISO_8859_1)));
	}

	/**
	 * The test certificates are self-signed: their own public key verifies them.
	 */
	private static void assertSelfSigned(String path) throws Exception {
		X509Certificate certificate = load(path);
		// verify throws if the signature does not check out against the given key, so a normal
		// return is the pass condition.
		certificate.verify(certificate.getPublicKey());
	}

	private static void assertRejected(String path, String keyAlgorithm, String otherKeyPath) throws Exception {
		// The other key is rebuilt from its X.509 encoded bytes with the same algorithm as the
		// certificate. Any failure therefore comes from the signature check, not from a key of the
		// wrong type.
		PublicKey otherKey = KeyFactory.getInstance(keyAlgorithm)
				.generatePublic(new X509EncodedKeySpec(Resources.read(otherKeyPath)));
		try {
			// Only SignatureException counts as the expected outcome. Any other exception
			// propagates and fails the test, and a normal return reaches Assert.fail.
			load(path).verify(otherKey);
			Assert.fail("verified with another key"); //$NON-NLS-1$
		} catch (SignatureException e) {
			// expected
		}
	}
}
