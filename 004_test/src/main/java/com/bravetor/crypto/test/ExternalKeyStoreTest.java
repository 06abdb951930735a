/*
 * Exercises a KeyStore through alias listing, entry lookup, adding and deleting entries, and using
 * stored keys for signing, encryption and key agreement. Each test gets its own store from
 * loadPkcs11KeyStore: the KEYSTORE_TYPE store when the java.vm.vendor property is absent, or the
 * PKCS12 resource otherwise. Store, signature, cipher and key-agreement calls go through small
 * helpers that wrap the call in an EnsureAsync Callable and return what its call() yields.
 * Expected aliases, key material and payloads come from Configuration, with the defaults written
 * in the constants. Tests that add temporary entries delete them in a finally block, guarded by
 * containsAlias.
 */
package com.bravetor.crypto.test;

import com.bravetor.crypto.test.util.Configuration;
import com.bravetor.crypto.test.util.EnsureAsync;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Objects;
import java.util.concurrent.Callable;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Assert;
import org.junit.Ignore;
import org.junit.Test;

/**
 * This tests Key Store's behavior with a set of different keys and certificates.
 */
public class ExternalKeyStoreTest {

	/** A password that cannot be empty. */
	private static final char[] DEFAULT_PASSWORD = "changeit".toCharArray();

	/** A random alias that must not exist in the Key Store. */
	private static final String DOES_NOT_EXIST_ALIAS = "DOES NOT EXIST";

	/** Type of the Key Store that is tested. */
	private static final String KEYSTORE_TYPE = Configuration.getString("ExternalKeyStoreTest.keystore.type", "EXTERNALKS");

	/** Password of the Key Store that is tested. */
	private static final char[] KEYSTORE_PASSWORD = Configuration.getPassword("ExternalKeyStoreTest.keystore.password", DEFAULT_PASSWORD);

	/** Size of the Key Store that is tested. */
	private static final int KEYSTORE_SIZE = Configuration.getInt("ExternalKeyStoreTest.keystore.size", 4);

	/** Tell if the Private key is extractable. */
	private static final boolean PRIVATE_KEY_EXTRACTABLE = Configuration.getBoolean("ExternalKeyStoreTest.privatekey.extractable",
			true);

	/** Tell if the Secret key is extractable. */
	private static final boolean SECRET_KEY_EXTRACTABLE = Configuration.getBoolean("ExternalKeyStoreTest.secretkey.extractable",
			true);

	/** Private Key payload in a protected form. Can be empty. */
	private static final byte[] PRIVATE_KEY_PROTECTED_DATA = Configuration.getBase64(
			"ExternalKeyStoreTest.privatekey.protected.data",
			"" //
					+ "MIIC3TBXBgkqhkiG9w0BBQ0wSjApBgkqhkiG9w0BBQwwHAQIMi1+Nraee9cCAggAMAwGCCqG" //
					+ "SIb3DQIJBQAwHQYJYIZIAWUDBAEqBBChRlWZxD1KXZ+H+L4xuJ2SBIICgOsjXEWj5Dzrdte0" //
					+ "tFPtTD+kWYGpTL6BN4TVVmfLaMpkVgZXy08dhBKlWPlD82o0LDYfcqgp5eaSBm+/KkRl3SJs" //
					+ "potED7YwCYNNhARCzGqkD+ST8VK7NmUAM34o2YJaw3S99B9C26PApg3lZc9psbw6tCLMkg+b" //
					+ "67j5Fr5Gs7/gOKhre1dCOBBIO3drxGlk2gjlJLMKI9rcRIyhtkTYPQHJZhx0Klsu/EfQTaAH" //
					+ "8RpENvDktGppqnCli1jgEXLlGwRkPsKmggLWrvrlT2iBhWuEgIOt7WhUTxqBAw5uK37r4PTW" //
					+ "NVRdqgZjHJa1Nu5yHdP24YuUU04CnkC6vNzmrS3Xr+Ptuoqq5fa7a+dloY9C9r6Ti24C76448Fmio6" //
					+ "717qboqdv6Kt26d3euIB92oxH8rTjAr6x0DjmQr5PUsvK+mgRVj0gE8BYKmfG5zGU17AMaEaB1EV6zc5R7" //
					+ "/oCs0shsJy89m2TS85y7V1YaoTE7/RWHncLsphRt3Y/8PZD+QLVnZEv40rSGxxXeWCFdL5fUoASyOhw7gN1nE" //
					+ "3NZoVtriflaAffvmghgAmOeLMeo2gxcNx3O0Rgpi8X4C145MabZPEgsPQR8yYRBxiWqjwX+O4xDQ6hoJnfJgE" //
					+ "VRzJ4+pawaySDRlLUVt9c3HsOmxDEVb5N6NCVsHMvfLRsx4CQEfsDyIJXuSqOCOSNUoUTBwU0txHNQ/50bEB6znwKojs9bjovi5GLOFSoJ51wuGim5rj1pXaoJH5mJjJkUkyhXbNJO5pU" //
					+ "OxF9h9s5Wt0Uxjn8Mj8g6QCCDOZkGd3tovC95QPvXHBSkGqM6GsmeoFMvGytd6nTfKezNJ3ia3vu3ETk=");

	/** Private Key payload in clear. */
	private static final byte[] PRIVATE_KEY_DATA = Configuration.getBase64("ExternalKeyStoreTest.privatekey.data",
			"" //
					+ "MIIHzrXRCLUUQylpikjR0s0YFZYRZYZTZqYabdFyUbCWEhCEBGs/mzaKwRVjw1GcuwN5588T" //
					+ "5WZj7zrXaG92XUe9h7wK86Y3s1EXelw/0r3FFEG3Ezkaej1scKfFiXk3dlpRB75VNQ30WMEO" //
					+ "hjhqK19YMyGuFsZ03jmhhuccX3zKf7SxTDYLBTf5LUWhN8nxnSvfc1xK6VWSqSRfYoHj9yPR" //
					+ "eDlXAgMBAAECgYBw0EYYSpSgMw/NmoPVKyDAqbPQBLEnWVvIr1wolTZswZ/Co2optznKFhP2" //
					+ "ckC1ExufuQWHl+xEdjXJxfANG7S7nK5lQ98cRs4PbqtbM7VJBehHAYtUHuSJ1eNE8ClWkTn1" //
					+ "ugYawhK8znQwJGj6PZAu0RiMDfjgweJWF+cmL9RjgQJBAPLW+hFcfBgzukTAxHyTu7fv6ECB" //
					+ "Yt5VushnBaMKYvxtun1loRv9EkwokXoXPYsd4VwfwMlzwr0R8VfBjOdFtzcCQQDEFDVV6m3O" //
					+ "i4n6iDscOmXGBZrKBOFPZ63C7dIh/sMng9lp3kLEHPol5cRsLl14yHL6LYoUNKfGvyGKvu8J" //
					+ "dF7hAkATkH5VJ75XtNMs9trdrolRKGLtz37HquCBhMtPd2bCL5T2xVlVh+4RdLNDwtuSebXO" //
					+ "VkCR+mGWGfv3tgBEIbnBAkBD78iHCyGepcRZ1Ke+YRFwKfL2ufgi3gZberEK7E1LvKgwwTya" //
					+ "3HtjdBe5b9sdBT6pJewokhHrj7+cZglGWlahAkEA2mJlYYj5NjgEPKAy7DSh4jfu1j5LRS/g" //
					+ "061Nwk7G9xHRU4N0TxTIndRk7+CrpwG9KYdtstyCmW1Y2YA4VTguJQ==");

	/** Private key algorithm. */
	private static final String PRIVATE_KEY_ALGORITHM = Configuration.getString("ExternalKeyStoreTest.privatekey.algorithm",
			"RSA");

	/** Temporary alias used to test set private key and delete private key. */
	private static final String PRIVATE_KEY_TMP_ALIAS = Configuration.getString("ExternalKeyStoreTest.privatekey.tmp.alias",
			"test-tmp-private");

	/** Private Key alias. Can be empty. */
	private static final String PRIVATE_KEY_ALIAS = Configuration.getString("ExternalKeyStoreTest.privatekey.alias", "test-entity");

	/** Private Key password. In any case, this password needs to be not empty. */
	private static final char[] PRIVATE_KEY_PASSWORD = Configuration.getPassword("ExternalKeyStoreTest.privatekey.password", DEFAULT_PASSWORD);

	/** Secret Key payload in clear. Can be empty. */
	private static final byte[] SECRET_KEY_DATA = Configuration.getBase64("ExternalKeyStoreTest.secretkey.data",
			"L83/flz9vi46b8aX57Trqg==");

	/** Secret key algorithm. */
	private static final String SECRET_KEY_ALGORITHM = Configuration.getString("ExternalKeyStoreTest.secretkey.algorithm", "AES");

	/** Temporary alias used to test set secret key and delete secret key. */
	private static final String SECRET_KEY_TMP_ALIAS = Configuration.getString("ExternalKeyStoreTest.secretkey.tmp.alias", "test-tmp-secret");

	/** Secret Key alias. Can be empty. */
	private static final String SECRET_KEY_ALIAS = Configuration.getString("ExternalKeyStoreTest.secretkey.alias", "test-secret");

	/** Secret Key password. In any case, this password needs to be not empty. */
	private static final char[] SECRET_KEY_PASSWORD = Configuration.getPassword("ExternalKeyStoreTest.secretkey.password",
			DEFAULT_PASSWORD);

	/** Number of iterations of GC calls when testing GC close consistency. */
	private static final int GC_CLOSE_ITERATIONS = 8;

	/** Temporary alias used to test set Certificate. */
	private static final String CERTIFICATE_TMP_ALIAS = Configuration.getString("ExternalKeyStoreTest.certificate.tmp.alias",
			"test-tmp-cert");

	/** Certificate used for the certificate entry and the Certificate Chain tests. */
	private static final byte[] CERTIFICATE_DATA = Configuration.getBase64("ExternalKeyStoreTest.certificate.data",
			"" //
					+ "MIICfjCCAeegAwIBAgIUenllHpN01LRVAjvrls0bIX9j1xMwDQYJKoZIhvc" //
					+ "NAQELBQAwUDELMAkGA1UEBhMCRlIxDzANBgNVBAgMBkZyYW5jZTENMAsGA" //
					+ "1UEBwwEVGVzdDENMAsGA1UECgwEVGVzdDESMBAGA1UEAwwJbG9jYWxob3N" //
					+ "0MCAXDTI2MDIxNjExMTgxNFoYDzIxMzUwODI0MTExODE0WjBQMQswCQYDV" //
					+ "QQGEwJGUjEPMA0GA1UECAwGRnJhbmNlMQ0wCwYDVQQHDARUZXN0MQ0wCwY" //
					+ "DVQQKDARUZXN0MRIwEAYDVQQDDAlsb2NhbGhvc3QwgZ8wDQYJKoZIhvcNA" //
					+ "QEBBQADgY0AMIGJAoGBALn/wtjVsYYsl6IxfwM5751Z5WZj7zrXaG92XUe" //
					+ "9h7wK86Y3s1EXelw/0r3FFEG3Ezkaej1scKfFiXk3dlpRB75VNQ30WMEOhj" //
					+ "hqK19YMyGuFsZ03jmhhuccX3zKf7SxTDYLBTf5LUWhN8nxnSvfc1xK6VWSq" //
					+ "SRfYoHj9yPReDlXAgMBAAGjUzBRMB0GA1UdDgQWBBT6XpLsfT9fVMuj1Fp" //
					+ "cZhv+LNFHtjAfBgNVHSMEGDAWgBT6XpLsfT9fVMuj1FpcZhv+LNFHtjAPBg" //
					+ "NVHRMBAf8EBTADAQH/MA0GCSqGSIb3DQEBCwUAA4GBAFMpLt8hzUoopVhD" //
					+ "PjxFo50PzJlgwAz97YNbyzklYZDvPY5gHITXnJ/imfpG6qzuYDV5/s9kDSo" //
					+ "Y15uxousXEgONgOgdmElFr2b9VLoL/SjytMhihXa5uYWWWu4uqFDFwAgyD3" //
					+ "xUDboCJuH+ya0atFeRubHkKHrC2eEe++QSzjqX");

	/** Certificate alias. Can be empty. */
	private static final String CERTIFICATE_ALIAS = Configuration.getString("ExternalKeyStoreTest.certificate.alias", "test-trusted-cert");

	/**
	 * Certificate Chain alias: the chain whose first element is associated to the given alias. Can be empty or equals to
	 * {@link #PRIVATE_KEY_ALIAS}.
	 */
	private static final String CERTIFICATE_CHAIN_ALIAS = Configuration.getString("ExternalKeyStoreTest.certificatechain.alias",
			"test-entity");

	/** Certificate Chain expected length. */
	private static final int CERTIFICATE_CHAIN_LENGTH = Configuration.getInt("ExternalKeyStoreTest.certificatechain.length", 2);

	/** Signature algorithm. */
	private static final String SIGNATURE_ALGORITHM = Configuration.getString("ExternalKeyStoreTest.privatekey.signature.algorithm",
			"SHA256withECDSA");

	/** Signature payload to check. Can be empty. */
	private static final String SIGNATURE_DATA = Configuration.getString("ExternalKeyStoreTest.privatekey.signature.data",
			"Hello World!");

	/** Cipher transformation. */
	private static final String CIPHER_TRANSFORMATION = Configuration.getString("ExternalKeyStoreTest.secretkey.cipher.transformation",
			"AES/CBC/NoPadding");

	/** Data to be encrypted. */
	private static final String CIPHER_PAYLOAD = Configuration.getString("ExternalKeyStoreTest.secretkey.cipher.payload",
			"00112233445566778899AABBCCDDEEFF");

	/** Initial Vector. */
	private static final byte[] CIPHER_IV = Configuration.getHex("ExternalKeyStoreTest.secretkey.cipher.iv", "00112233445566778899AABBCCDDEEFF");

	/**
	 * Encrypted data as a base64 string. The initial vector of each cipher is the same to ensure the encrypted data is
	 * consistent.
	 */
	private static final String CIPHER_ENCRYPTED = Configuration.getString("ExternalKeyStoreTest.secretkey.cipher.encrypted",
			"vF23ACh1j3eRnVIkfKq9rb+8FpSYLFE3TcthFDnmOcg=");

	/** Private Key agreement algorithm. Can be empty. */
	private static final String KEY_AGREEMENT_ALGORITHM = Configuration.getString("ExternalKeyStoreTest.privatekey.keyagreement.algorithm", //$NON-NLS-1$
			"ECDH");

	/** Key agreement expected result. */
	private static final String KEY_AGREEMENT_SECRET = Configuration.getString("ExternalKeyStoreTest.privatekey.keyagreement.secret",
			"Lg7mq+j/QKp8sk+zMK0tPmnKvpQhS7yZEAr4Y/HN7JOMp/ePumCoWCY/hA0llZYO");

	/**
	 * Checks the full alias set: each enumerated alias goes through containsAlias, each non-empty
	 * configured alias must be present, and the total must equal KEYSTORE_SIZE. With the defaults,
	 * CERTIFICATE_CHAIN_ALIAS and PRIVATE_KEY_ALIAS are both "test-entity", so only three distinct
	 * names are checked and the fourth entry is covered only by the size check against 4.
	 */
	@Test
	public void testListAliases() throws Exception {
		final KeyStore keyStore = loadPkcs11KeyStore();
		// Collections.list copies the single-pass Enumeration into a list, so the loop and the
		// later contains and size calls can all read it.
		final Collection<String> aliases = Collections.list(aliases(keyStore));
		for (String alias : aliases) {
			containsAlias(keyStore, alias);
		}
		// An empty configured alias means that entry is not expected, so its presence check is
		// skipped.
		if (!PRIVATE_KEY_ALIAS.isEmpty()) {
			System.out.println("PRIVATE_KEY_ALIAS = " + PRIVATE_KEY_ALIAS);
			Assert.assertTrue("Alias not found in the Key Store", aliases.contains(PRIVATE_KEY_ALIAS));
		}
		if (!SECRET_KEY_ALIAS.isEmpty()) {
			System.out.println("SECRET_KEY_ALIAS = " + SECRET_KEY_ALIAS);
			Assert.assertTrue("Alias not found in the Key Store", aliases.contains(SECRET_KEY_ALIAS));
		}
		if (!CERTIFICATE_ALIAS.isEmpty()) {
			System.out.println("CERTIFICATE_ALIAS = " + CERTIFICATE_ALIAS);
			Assert.assertTrue("Alias not found in the Key Store", aliases.contains(CERTIFICATE_ALIAS));
		}
		if (!CERTIFICATE_CHAIN_ALIAS.isEmpty()) {
			System.out.println("CERTIFICATE_CHAIN_ALIAS = " + CERTIFICATE_CHAIN_ALIAS);
			Assert.assertTrue("Alias not found in the Key Store", aliases.contains(CERTIFICATE_CHAIN_ALIAS));
		}
		// Runs after the name checks, so a missing name is reported before a count mismatch.
		Assert.assertEquals("Key Store size is different from the given size.", KEYSTORE_SIZE, aliases.size());
	}

	/**
	 * Adds a long alias then a short one and checks that both are enumerated intact.
	 */
	@Test
	public void testListAliasesDoesNotLeakStaleBytes() throws Exception {
		final KeyStore keyStore = loadPkcs11KeyStore();
		// The long alias is 26 characters and the short one 5, and the long one is stored first.
		// If the short alias came back carrying leftover bytes from the long one, it would not
		// equal shortAlias and the contains check would fail.
		final String longAlias = "tmp-leak-long-secret-alias";
		final String shortAlias = "tmp-z";
		try {
			// One SecretKeySpec is stored under both aliases, so the two entries differ only in
			// alias length.
			final SecretKey key = new SecretKeySpec(SECRET_KEY_DATA, SECRET_KEY_ALGORITHM);
			// A null chain is accepted here because KeyStore only requires a chain for private
			// keys.
			setKeyEntry(keyStore, longAlias, key, SECRET_KEY_PASSWORD, null);
			setKeyEntry(keyStore, shortAlias, key, SECRET_KEY_PASSWORD, null);
			// both aliases must be intact
			final Collection<String> aliases = Collections.list(aliases(keyStore));
			Assert.assertTrue("Long alias not found or corrupted in the enumerated aliases: " + aliases,
					aliases.contains(longAlias));
			Assert.assertTrue("Short alias not found or corrupted in the enumerated aliases: " + aliases,
					aliases.contains(shortAlias));
		} finally {
			// Each delete is guarded by containsAlias, so cleanup does not act on an alias that
			// setKeyEntry never created.
			if (containsAlias(keyStore, longAlias)) {
				deleteEntry(keyStore, longAlias);
			}
			if (containsAlias(keyStore, shortAlias)) {
				deleteEntry(keyStore, shortAlias);
			}
		}
	}

	@Test
	public void testContainsAlias() throws Exception {
		final KeyStore keyStore = loadPkcs11KeyStore();
		Assert.assertTrue("Alias not found in the Key Store", containsAlias(keyStore, PRIVATE_KEY_ALIAS));
		Assert.assertTrue("Alias not found in the Key Store", containsAlias(keyStore, SECRET_KEY_ALIAS));
		Assert.assertTrue("Alias not found in the Key Store", containsAlias(keyStore, CERTIFICATE_ALIAS));
		Assert.assertTrue("Alias not found in the Key Store", containsAlias(keyStore, CERTIFICATE_CHAIN_ALIAS));
		// Negative case: an alias that must be absent has to report false, not throw.
		Assert.assertFalse("This Alias should not be found in the Key Store", containsAlias(keyStore, DOES_NOT_EXIST_ALIAS));
	}

	@Test
	public void testGetKey() throws Exception {
		final KeyStore keyStore = loadPkcs11KeyStore();
		// The private-key alias must resolve to a PrivateKey, not just to any non-null Key.
		final Key key = getKey(keyStore, PRIVATE_KEY_ALIAS, PRIVATE_KEY_PASSWORD);
		Assert.assertNotNull("The key is null", key);
		Assert.assertTrue("The key is not a PrivateKey.", (key instanceof PrivateKey));
	}

	@Test
	public void testGetKeyForInvalidAliasReturnsNull() throws Exception {
		final KeyStore keyStore = loadPkcs11KeyStore();
		final Key key;

		// KeyStore.getKey returns null for an unknown alias before any password is needed, so null
		// is passed as the password.
		key = getKey(keyStore, DOES_NOT_EXIST_ALIAS, null);

		Assert.assertNull("The tested key is non-null", key);
	}

	@Test
	public void testGetKeyForNonKeyAliasReturnsNull() throws Exception {
		final KeyStore keyStore = loadPkcs11KeyStore();
		// A trusted-certificate alias is not a key entry, and KeyStore.getKey returns null for it
		// rather than throwing.
		final Key key = getKey(keyStore, CERTIFICATE_ALIAS, null);
		Assert.assertNull("The key should be null", key);
	}

	@Test
	public void testGetCertificate() throws Exception {
		final KeyStore keyStore = loadPkcs11KeyStore();
		// The trusted certificate must be readable and must be an X509Certificate.
		final Certificate certificate = getCertificate(keyStore, CERTIFICATE_ALIAS);
		Assert.assertNotNull(certificate);
		Assert.assertTrue(certificate instanceof X509Certificate);
	}

	@Test
	public void testGetCertificateForInvalidAliasReturnsNull() throws Exception {
		final KeyStore keyStore = loadPkcs11KeyStore();
		final Certificate certificate;

		certificate = getCertificate(keyStore, DOES_NOT_EXIST_ALIAS);

		Assert.assertNull(certificate);
	}

	@Test
	public void testGetCertificateForNonCertificateAliasReturnsNull() throws Exception {
		final KeyStore keyStore = loadPkcs11KeyStore();
		final Certificate certificate;

		// A secret-key entry holds no certificate, so getCertificate must return null for it.
		certificate = getCertificate(keyStore, SECRET_KEY_ALIAS);

		Assert.assertNull(certificate);
	}

	@Test
	public void testGetCertificateChain() throws Exception {
		final KeyStore keyStore = loadPkcs11KeyStore();
		// Every element must be a non-null X509Certificate. The length is checked after the loop,
		// so with the default of 2 a one-element chain fails only on the final assertion.
		final Certificate[] certificateChain = getCertificateChain(keyStore, CERTIFICATE_CHAIN_ALIAS);
		Assert.assertNotNull(certificateChain);
		for (int i = 0; i < certificateChain.length; i++) {
			final Certificate certificate = certificateChain[i];
			Assert.assertNotNull(certificate);
			Assert.assertTrue(certificate instanceof X509Certificate);
		}
		Assert.assertEquals(CERTIFICATE_CHAIN_LENGTH, certificateChain.length);
	}

	@Test
	public void testGetCertificateChainForInvalidAliasReturnsNull() throws Exception {
		final KeyStore keyStore = loadPkcs11KeyStore();
		final Certificate[] certificateChain;

		// getCertificateChain returns null for an unknown alias.
		certificateChain = getCertificateChain(keyStore, DOES_NOT_EXIST_ALIAS);

		Assert.assertNull(certificateChain);
	}

	@Test
	public void testCheckEntryType() throws Exception {
		// These checks call the KeyStore directly instead of going through the wrapped helpers.
		// Both the private and the secret alias must report as key entries.
		final KeyStore keyStore = loadPkcs11KeyStore();
		Assert.assertTrue(keyStore.isCertificateEntry(CERTIFICATE_ALIAS));
		Assert.assertTrue(keyStore.isKeyEntry(PRIVATE_KEY_ALIAS));
		Assert.assertTrue(keyStore.isKeyEntry(SECRET_KEY_ALIAS));
	}

	@Test
	public void testSetCertificateAndDeleteEntry() throws Exception {
		final KeyStore keyStore = loadPkcs11KeyStore();
		// The certificate is parsed locally from CERTIFICATE_DATA, so the test does not depend on
		// any entry already in the store.
		final Certificate certificate = loadCertificate(CERTIFICATE_DATA);

		// Add, confirm presence, delete, confirm absence, all under CERTIFICATE_TMP_ALIAS. No
		// finally block is used, so a failed assertion after the add leaves the entry in place.
		setCertificateEntry(keyStore, CERTIFICATE_TMP_ALIAS, certificate);
		Assert.assertTrue("Alias not found in the Key Store", containsAlias(keyStore, CERTIFICATE_TMP_ALIAS));
		deleteEntry(keyStore, CERTIFICATE_TMP_ALIAS);
		Assert.assertFalse("Alias found in the Key Store", containsAlias(keyStore, CERTIFICATE_TMP_ALIAS));
	}

	@Test
	public void testSetPrivateKeyProtectedAndDeleteEntry() throws Exception {
		final KeyStore keyStore = loadPkcs11KeyStore();

		// This uses the byte[] overload, which takes key bytes already in protected form with no
		// password argument. The chain is left null.
		setKeyEntry(keyStore, PRIVATE_KEY_TMP_ALIAS, PRIVATE_KEY_PROTECTED_DATA, null);
		Assert.assertTrue("Alias not found in the Key Store", containsAlias(keyStore, PRIVATE_KEY_TMP_ALIAS));
		deleteEntry(keyStore, PRIVATE_KEY_TMP_ALIAS);
		Assert.assertFalse("Alias found in the Key Store", containsAlias(keyStore, PRIVATE_KEY_TMP_ALIAS));
	}

	@Test
	public void testSetSecretKeyAndDeleteEntry() throws Exception {
		final KeyStore keyStore = loadPkcs11KeyStore();
		// The secret key is built from the raw configured bytes and algorithm, without the
		// KeyStore.
		final SecretKey key = new SecretKeySpec(SECRET_KEY_DATA, SECRET_KEY_ALGORITHM);

		setKeyEntry(keyStore, SECRET_KEY_TMP_ALIAS, key, SECRET_KEY_PASSWORD, null);
		Assert.assertTrue("Alias not found in the Key Store", containsAlias(keyStore, SECRET_KEY_TMP_ALIAS));
		deleteEntry(keyStore, SECRET_KEY_TMP_ALIAS);
		Assert.assertFalse("Alias found in the Key Store", containsAlias(keyStore, SECRET_KEY_TMP_ALIAS));
	}

	@Test
	public void testDeleteEntryInvalidAlias() throws Exception {
		final KeyStore keyStore = loadPkcs11KeyStore();
		try {
			// Called directly, not through deleteEntry(). Only a KeyStoreException is turned into
			// a failure message; any other exception fails the test as an error.
			keyStore.deleteEntry(DOES_NOT_EXIST_ALIAS);
		} catch (KeyStoreException e) {
			Assert.fail("deleteEntry should not have failed on a non existing alias");
		}
	}

	@Test
	public void testSetCertificateEntry() throws Exception {
		final KeyStore keyStore = loadPkcs11KeyStore();
		try {
			final Certificate certificate = loadCertificate(CERTIFICATE_DATA);

			// If CERTIFICATE_TMP_ALIAS already exists as a non-certificate entry,
			// KeyStore.setCertificateEntry throws a KeyStoreException.
			setCertificateEntry(keyStore, CERTIFICATE_TMP_ALIAS, certificate);

			final Certificate retrievedCertificate = getCertificate(keyStore, CERTIFICATE_TMP_ALIAS);

			Assert.assertNotNull(retrievedCertificate);
			// The certificates are compared by their DER encodings, so a re-parsed certificate
			// with the same bytes passes.
			Assert.assertArrayEquals(certificate.getEncoded(), retrievedCertificate.getEncoded());
		} finally {
			if (containsAlias(keyStore, CERTIFICATE_TMP_ALIAS)) {
				deleteEntry(keyStore, CERTIFICATE_TMP_ALIAS);
			}
		}
	}

	@Test
	public void testSetKeyEntryPrivateKeyAndCertificateChain() throws Exception {
		final KeyStore keyStore = loadPkcs11KeyStore();
		try {
			final Certificate certificate = loadCertificate(CERTIFICATE_DATA);
			// The chain has one element, the same certificate parsed from CERTIFICATE_DATA.
			final Certificate[] certificateChain = { certificate };
			// PRIVATE_KEY_DATA is decoded as an unencrypted PKCS#8 key of PRIVATE_KEY_ALGORITHM.
			final Key key = loadPrivateKey(PRIVATE_KEY_ALGORITHM, PRIVATE_KEY_DATA);

			setKeyEntry(keyStore, PRIVATE_KEY_TMP_ALIAS, key, PRIVATE_KEY_PASSWORD, certificateChain);

			final Key retrievedKey = getKey(keyStore, PRIVATE_KEY_TMP_ALIAS, PRIVATE_KEY_PASSWORD);

			Assert.assertNotNull(retrievedKey);
			// The encodings are compared only when the configuration says private keys can be
			// extracted; otherwise only a non-null key is required.
			if (PRIVATE_KEY_EXTRACTABLE) {
				Assert.assertArrayEquals(key.getEncoded(), retrievedKey.getEncoded());
			}

			final Certificate[] newChain = getCertificateChain(keyStore, PRIVATE_KEY_TMP_ALIAS);

			Assert.assertNotNull(newChain);
			// The returned chain must match the one stored, element by element by encoding. Here
			// that means exactly one element.
			Assert.assertEquals(certificateChain.length, newChain.length);
			for (int i = 0; i < newChain.length; i++) {
				Assert.assertArrayEquals(certificateChain[i].getEncoded(), newChain[i].getEncoded());
			}
		} finally {
			if (containsAlias(keyStore, PRIVATE_KEY_TMP_ALIAS)) {
				deleteEntry(keyStore, PRIVATE_KEY_TMP_ALIAS);
			}
		}
	}

	@Test
	public void testSetKeyEntryPrivateKeyProtected() throws Exception {
		final KeyStore keyStore = loadPkcs11KeyStore();
		try {
			setKeyEntry(keyStore, PRIVATE_KEY_TMP_ALIAS, PRIVATE_KEY_PROTECTED_DATA, null);

			// The entry was stored without a password and is read back with PRIVATE_KEY_PASSWORD.
			// Only a non-null result is asserted.
			final Key retrievedKey = getKey(keyStore, PRIVATE_KEY_TMP_ALIAS, PRIVATE_KEY_PASSWORD);

			Assert.assertNotNull(retrievedKey);
		} finally {
			if (containsAlias(keyStore, PRIVATE_KEY_TMP_ALIAS)) {
				deleteEntry(keyStore, PRIVATE_KEY_TMP_ALIAS);
			}
		}
	}

	@Test
	public void testSetKeyEntrySecretKey() throws Exception {
		final KeyStore keyStore = loadPkcs11KeyStore();
		try {
			final SecretKey key = new SecretKeySpec(SECRET_KEY_DATA, SECRET_KEY_ALGORITHM);

			setKeyEntry(keyStore, SECRET_KEY_TMP_ALIAS, key, SECRET_KEY_PASSWORD, null);

			final Key retrievedKey = getKey(keyStore, SECRET_KEY_TMP_ALIAS, SECRET_KEY_PASSWORD);

			Assert.assertNotNull(retrievedKey);
			// The algorithm name must survive the round trip even when the key bytes cannot be
			// compared.
			Assert.assertEquals(retrievedKey.getAlgorithm(), SECRET_KEY_ALGORITHM);
			if (SECRET_KEY_EXTRACTABLE) {
				Assert.assertArrayEquals(key.getEncoded(), retrievedKey.getEncoded());
			}

		} finally {
			if (containsAlias(keyStore, SECRET_KEY_TMP_ALIAS)) {
				deleteEntry(keyStore, SECRET_KEY_TMP_ALIAS);
			}
		}
	}

	@Test
	public void testGetCertificateChainForNonCertificateAliasReturnsNull() throws Exception {
		final KeyStore keyStore = loadPkcs11KeyStore();
		final Certificate[] certificateChain;

		// A secret-key entry has no chain, so null is expected.
		certificateChain = getCertificateChain(keyStore, SECRET_KEY_ALIAS);

		Assert.assertNull(certificateChain);
	}

	@Test
	public void testGetCertificateForCertificateChainAliasReturnsFirstCertificate() throws Exception {
		final KeyStore keyStore = loadPkcs11KeyStore();
		// For a key entry, getCertificate must return the first element of its chain. Indexing [0]
		// throws on an empty chain.
		final Certificate certificate = getCertificate(keyStore, CERTIFICATE_CHAIN_ALIAS);

		final Certificate[] certificateChain = getCertificateChain(keyStore, CERTIFICATE_CHAIN_ALIAS);
		Assert.assertNotNull(certificate);
		Assert.assertNotNull(certificateChain);
		// Certificate.equals compares encoded forms, so two separately returned objects with the
		// same bytes are equal.
		Assert.assertEquals(certificateChain[0], certificate);
	}

	@Test
	public void testCanUsePrivateKeyFromKeyStoreForSignatureAndVerifyItWithCertificateWithPayload() throws Exception {
		final KeyStore keyStore = loadPkcs11KeyStore();
		// The cast throws ClassCastException if the alias holds a non-private key, and
		// requireNonNull throws if the alias is missing.
		final PrivateKey privateKey = Objects.requireNonNull((PrivateKey) getKey(keyStore, PRIVATE_KEY_ALIAS, PRIVATE_KEY_PASSWORD));

		// compute the signature
		final byte[] signature = computeSignature(privateKey, SIGNATURE_DATA);

		// verify the signature
		final Certificate certificate = Objects.requireNonNull(getCertificate(keyStore, CERTIFICATE_ALIAS));

		// This passes only if the certificate under CERTIFICATE_ALIAS holds the public key
		// matching the private key under PRIVATE_KEY_ALIAS.
		Assert.assertTrue(verifySignature(signature, certificate, SIGNATURE_DATA));
	}

	@Test
	public void testCanUsePrivateKeyFromKeyStoreForSignatureAndVerifyItWithCertificate() throws Exception {
		final KeyStore keyStore = loadPkcs11KeyStore();
		final PrivateKey privateKey = Objects.requireNonNull((PrivateKey) getKey(keyStore, PRIVATE_KEY_ALIAS, PRIVATE_KEY_PASSWORD));

		// compute the signature
		final byte[] signature = computeSignature(privateKey, null);

		// verify the signature
		final Certificate certificate = Objects.requireNonNull(getCertificate(keyStore, CERTIFICATE_ALIAS));

		// With null data both sides skip update, so the signature covers an empty message.
		Assert.assertTrue(verifySignature(signature, certificate, null));
	}

	@Ignore
	@Test
	public void testCanUseSecretKeyFromKeyStoreForCipher() throws Exception {
		final KeyStore keyStore = loadPkcs11KeyStore();
		// The result, Base64-encoded, must equal CIPHER_ENCRYPTED. The fixed CIPHER_IV makes the
		// CBC output repeatable.
		final SecretKey secretKey = Objects.requireNonNull(((SecretKey) getKey(keyStore, SECRET_KEY_ALIAS, SECRET_KEY_PASSWORD)));

		// compute the cipher
		Assert.assertEquals(CIPHER_ENCRYPTED, Base64.getEncoder().encodeToString(computeCipher(secretKey)));
	}

	@Test
	public void testCanUsePrivateKeyFromKeyStoreForKeyAgreement() throws Exception {
		final KeyStore keyStore = loadPkcs11KeyStore();
		// This reads the key with keyStore.getKey directly instead of through the getKey helper.
		final PrivateKey privateKey = Objects
				.requireNonNull((PrivateKey) keyStore.getKey(PRIVATE_KEY_ALIAS, PRIVATE_KEY_PASSWORD));
		final Certificate certificate = Objects.requireNonNull(getCertificate(keyStore, CERTIFICATE_ALIAS));
		// The public side of the agreement comes from the trusted certificate. The private key is
		// paired with that certificate's public key, and the Base64 secret must equal
		// KEY_AGREEMENT_SECRET.
		final PublicKey publicKey = Objects.requireNonNull(getPublicKey(certificate));
		Assert.assertEquals(KEY_AGREEMENT_SECRET,
				Base64.getEncoder().encodeToString(computeKeyAgreement(privateKey, publicKey)));
	}

	/**
	 * Checks that each mandatory key-store entry can be retrieved repeatedly across GC cycles and stays consistent (same
	 * algorithm and, for extractable keys, same encoding).
	 */
	@Test
	public void testGcConsistency() throws Exception {
		final KeyStore keyStore = loadPkcs11KeyStore();

		System.out.println("Test regression on the native close identifier of each mandatory key-store entry.");

		// Each KeyEntry reads its entry from the store again on every retrieve() call. This is
		// what lets the checks compare fresh objects across GC runs.
		assertCloseIdConsistency("Private key entry", PRIVATE_KEY_EXTRACTABLE, new KeyEntry() {

			@Override
			public Key retrieve() throws Exception {
				return getKey(keyStore, PRIVATE_KEY_ALIAS, PRIVATE_KEY_PASSWORD);
			}
		});
		assertCloseIdConsistency("Secret key entry", SECRET_KEY_EXTRACTABLE, new KeyEntry() {

			@Override
			public Key retrieve() throws Exception {
				return getKey(keyStore, SECRET_KEY_ALIAS, SECRET_KEY_PASSWORD);
			}
		});
		assertCloseIdConsistency("Trusted certificate entry", true, new KeyEntry() {

			@Override
			public Key retrieve() throws Exception {
				// The trusted certificate has no private key, so its public key is tracked. It is
				// always treated as extractable.
				return getPublicKey(getCertificate(keyStore, CERTIFICATE_ALIAS));
			}
		});
		assertCloseIdConsistency("Certificate chain entry", true, new KeyEntry() {

			@Override
			public Key retrieve() throws Exception {
				// The first chain element's public key is used. A null chain throws
				// NullPointerException here.
				return getPublicKey(getCertificateChain(keyStore, CERTIFICATE_CHAIN_ALIAS)[0]);
			}
		});
	}

	/**
	 * Interface used to retrieve a key-store entry as a {@link Key}.
	 */
	private interface KeyEntry {

		/**
		 * Must read the entry again on each call. Returning a cached Key would make the
		 * consistency check compare an object with itself.
		 */
		Key retrieve() throws Exception;
	}

	/**
	 * Retrieves {@link #GC_CLOSE_ITERATIONS} times the given entry, running the GC before each retrieval, and checks that
	 * all {@code Key} instances keep the same algorithm and, when extractable, the same encoding.
	 */
	private static void assertCloseIdConsistency(final String description, final boolean extractable, final KeyEntry entry)
			throws Exception {
		// The first retrieval is the reference that the later retrievals are compared against.
		final Key reference = entry.retrieve();
		Assert.assertNotNull(description + " is null on first retrieval", reference);
		final String algorithm = reference.getAlgorithm();
		// The encoding is captured only when extractable. Otherwise it stays null and is never
		// compared.
		final byte[] encoded = extractable ? reference.getEncoded() : null;
		// With GC_CLOSE_ITERATIONS at 8, each entry is read 9 times in total. That makes 36 reads
		// across the four entries in testGcConsistency.
		for (int i = 0; i < GC_CLOSE_ITERATIONS; i++) {
			// System.gc() is only a request to the JVM, so the check shows consistency across GC
			// requests, not that a collection happened.
			System.gc();
			final Key key = entry.retrieve();
			Assert.assertNotNull(description + " is null after GC-driven close", key);
			Assert.assertEquals(description + " algorithm changed after GC-driven close", algorithm, key.getAlgorithm());
			if (extractable) {
				// assertArrayEquals compares contents, so a new array holding the same bytes
				// passes.
				Assert.assertArrayEquals(description + " encoding changed after GC-driven close", encoded, key.getEncoded());
			}
		}
	}

	// ---------------------------------------------
	// Key Store operations run through EnsureAsync
	// ---------------------------------------------

	/**
	 * Loads the Key Store under test: the external Key Store on the VEE, a PKCS12 Key Store from the resources otherwise.
	 *
	 * @throws Exception
	 *             when an error occurred.
	 */
	private KeyStore loadPkcs11KeyStore() throws Exception {
		// The flag is true only when the java.vm.vendor system property is missing. A standard JVM
		// sets it and takes the PKCS12 branch.
		final boolean runningOnVee = System.getProperty("java.vm.vendor") == null;
		// The instance is created outside EnsureAsync, and only load runs inside it.
		final KeyStore keyStore = KeyStore.getInstance(runningOnVee ? KEYSTORE_TYPE : "PKCS12");
		new EnsureAsync<Object>(new Callable<Object>() {

			@Override
			public Object call() throws Exception {
				if (runningOnVee) {
					// A null stream leaves initialization to the provider, which is opened with
					// KEYSTORE_PASSWORD.
					keyStore.load(null, KEYSTORE_PASSWORD);
				} else {
					// requireNonNull turns a missing /test-keystore.p12 resource into a
					// NullPointerException. The resource is opened with DEFAULT_PASSWORD, not
					// KEYSTORE_PASSWORD, and try-with-resources closes the stream after load.
					try (InputStream is = Objects.requireNonNull(ExternalKeyStoreTest.class.getResourceAsStream("/test-keystore.p12"))) {
						keyStore.load(is, DEFAULT_PASSWORD);
					}
				}
				// Callable<Object> must return a value. null is returned because only load's side
				// effect matters.
				return null;
			}
		}).call();
		return keyStore;
	}

	/**
	 * Returns the store's Enumeration unchanged. Callers copy it with Collections.list before
	 * reading it more than once.
	 */
	private Enumeration<String> aliases(final KeyStore keyStore) throws Exception {
		return new EnsureAsync<Enumeration<String>>(new Callable<Enumeration<String>>() {

			@Override
			public Enumeration<String> call() throws Exception {
				return keyStore.aliases();
			}
		}).call();
	}

	/**
	 * Tests use this both for assertions and to guard cleanup deletes.
	 */
	private boolean containsAlias(final KeyStore keyStore, final String alias) throws Exception {
		return new EnsureAsync<Boolean>(new Callable<Boolean>() {

			@Override
			public Boolean call() throws Exception {
				return keyStore.containsAlias(alias);
			}
		}).call();
	}

	/**
	 * Passes through KeyStore.getKey's null for unknown or non-key aliases, which the ReturnsNull
	 * tests assert.
	 */
	private Key getKey(final KeyStore keyStore, final String alias, final char[] password) throws Exception {
		return new EnsureAsync<Key>(new Callable<Key>() {

			@Override
			public Key call() throws Exception {
				return keyStore.getKey(alias, password);
			}
		}).call();
	}

	/**
	 * Returns null when the alias is missing or holds no certificate. For a key entry it returns
	 * the first chain element.
	 */
	private Certificate getCertificate(final KeyStore keyStore, final String alias) throws Exception {
		return new EnsureAsync<Certificate>(new Callable<Certificate>() {

			@Override
			public Certificate call() throws Exception {
				return keyStore.getCertificate(alias);
			}
		}).call();
	}

	/**
	 * Returns null when the alias is missing or holds no chain, as for secret-key and
	 * trusted-certificate entries.
	 */
	private Certificate[] getCertificateChain(final KeyStore keyStore, final String alias) throws Exception {
		return new EnsureAsync<Certificate[]>(new Callable<Certificate[]>() {

			@Override
			public Certificate[] call() throws Exception {
				return keyStore.getCertificateChain(alias);
			}
		}).call();
	}

	/**
	 * The password protects the stored entry. chain may be null for secret keys but is given for
	 * private keys.
	 */
	private void setKeyEntry(final KeyStore keyStore, final String alias, final Key key, final char[] password, final Certificate[] chain) throws Exception {
		new EnsureAsync<Object>(new Callable<Object>() {

			@Override
			public Object call() throws Exception {
				keyStore.setKeyEntry(alias, key, password, chain);
				return null;
			}
		}).call();
	}

	/**
	 * This overload takes key bytes already in protected form, so there is no password argument.
	 */
	private void setKeyEntry(final KeyStore keyStore, final String alias, final byte[] key, final Certificate[] chain) throws Exception {
		new EnsureAsync<Object>(new Callable<Object>() {

			@Override
			public Object call() throws Exception {
				keyStore.setKeyEntry(alias, key, chain);
				return null;
			}
		}).call();
	}

	/**
	 * Stores a trusted-certificate entry under the alias.
	 */
	private void setCertificateEntry(final KeyStore keyStore, final String alias, final Certificate certificate) throws Exception {
		new EnsureAsync<Object>(new Callable<Object>() {

			@Override
			public Object call() throws Exception {
				keyStore.setCertificateEntry(alias, certificate);
				return null;
			}
		}).call();
	}

	/**
	 * Removes the entry. Tests call it only after containsAlias confirms the alias exists.
	 */
	private void deleteEntry(final KeyStore keyStore, final String alias) throws Exception {
		new EnsureAsync<Object>(new Callable<Object>() {

			@Override
			public Object call() throws Exception {
				keyStore.deleteEntry(alias);
				return null;
			}
		}).call();
	}

	/**
	 * Wraps even this certificate accessor in EnsureAsync, like every other key use in this class.
	 */
	private PublicKey getPublicKey(final Certificate certificate) throws Exception {
		return new EnsureAsync<PublicKey>(new Callable<PublicKey>() {

			@Override
			public PublicKey call() throws Exception {
				return certificate.getPublicKey();
			}
		}).call();
	}

	private byte[] computeSignature(final PrivateKey privateKey, final String dataToSign) throws Exception {
		// The Signature object is created once and shared by both EnsureAsync calls below.
		// initSign must finish before update and sign, or Signature throws SignatureException.
		final Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
		new EnsureAsync<Object>(new Callable<Object>() {

			@Override
			public Object call() throws Exception {
				signature.initSign(privateKey);
				return null;
			}
		}).call();
		return new EnsureAsync<byte[]>(new Callable<byte[]>() {

			@Override
			public byte[] call() throws Exception {
				if (dataToSign != null) {
					// Signs the UTF-8 bytes of the text. The default "Hello World!" is 12 ASCII
					// characters and so gives 12 bytes.
					signature.update(dataToSign.getBytes("UTF-8"));
				}
				return signature.sign();
			}
		}).call();
	}

	private boolean verifySignature(final byte[] sig, final Certificate certificate, final String signedData) throws Exception {
		final Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
		new EnsureAsync<Object>(new Callable<Object>() {

			@Override
			public Object call() throws Exception {
				// initVerify with a Certificate takes its public key. For an X.509 certificate it
				// may reject a critical key-usage extension that does not allow signatures.
				signature.initVerify(certificate);
				return null;
			}
		}).call();
		return new EnsureAsync<Boolean>(new Callable<Boolean>() {

			@Override
			public Boolean call() throws Exception {
				if (signedData != null) {
					signature.update(signedData.getBytes("UTF-8"));
				}
				// verify returns false when the signature does not match, which makes the caller's
				// assertTrue fail.
				return signature.verify(sig);
			}
		}).call();
	}

	private byte[] computeCipher(final SecretKey secretKey) throws Exception {
		// The Cipher is shared between the init call and the doFinal call, which must run in that
		// order.
		final Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
		new EnsureAsync<Object>(new Callable<Object>() {

			@Override
			public Object call() throws Exception {
				// CBC needs an IV of one block. The 32-hex-digit default gives 16 bytes, one AES
				// block.
				cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(CIPHER_IV));
				return null;
			}
		}).call();
		return new EnsureAsync<byte[]>(new Callable<byte[]>() {

			@Override
			public byte[] call() throws Exception {
				// The payload's characters are encoded with the default charset, not hex-decoded.
				// In an ASCII-compatible charset the 32 characters give 32 bytes, two AES blocks,
				// which NoPadding needs. The output is also 32 bytes.
				return cipher.doFinal(CIPHER_PAYLOAD.getBytes());
			}
		}).call();
	}

	private byte[] computeKeyAgreement(final PrivateKey localPrivateKey, final PublicKey remotePublicKey) throws Exception {
		// The agreement runs in one phase, in a fixed order: init with the local private key,
		// doPhase with lastPhase true, then generateSecret. All three steps share the KeyAgreement
		// object.
		final KeyAgreement ka = KeyAgreement.getInstance(KEY_AGREEMENT_ALGORITHM);
		new EnsureAsync<Object>(new Callable<Object>() {

			@Override
			public Object call() throws Exception {
				ka.init(localPrivateKey);
				return null;
			}
		}).call();

		new EnsureAsync<Object>(new Callable<Object>() {

			@Override
			public Object call() throws Exception {
				// Passing true marks this as the last phase, which generateSecret requires.
				ka.doPhase(remotePublicKey, true);
				return null;
			}
		}).call();

		return new EnsureAsync<byte[]>(new Callable<byte[]>() {

			@Override
			public byte[] call() throws Exception {
				return ka.generateSecret();
			}
		}).call();
	}

	//
	// Utils: load from byte[]
	//
	private static Certificate loadCertificate(final byte[] data) throws CertificateException, IOException {
		final CertificateFactory certificateFactory;
		certificateFactory = CertificateFactory.getInstance("X.509");

		// Try-with-resources closes the byte stream even if parsing throws a CertificateException.
		try (InputStream certificateIn = new ByteArrayInputStream(data)) {
			return certificateFactory.generateCertificate(certificateIn);
		}
	}

	/**
	 * Decodes unencrypted PKCS#8 DER with a KeyFactory for the given algorithm. It throws
	 * InvalidKeySpecException if the bytes do not fit that algorithm.
	 */
	private Key loadPrivateKey(final String algorithm, final byte[] data) throws NoSuchAlgorithmException, InvalidKeySpecException {
		final KeyFactory keyFactory;
		keyFactory = KeyFactory.getInstance(algorithm);
		final PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(data);
		return keyFactory.generatePrivate(spec);
	}
}
