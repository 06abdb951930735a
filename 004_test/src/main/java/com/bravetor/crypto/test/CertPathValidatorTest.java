package com.bravetor.crypto.test;

import com.bravetor.crypto.test.util.EcTestResources;
import com.bravetor.crypto.test.util.Resources;
import com.bravetor.crypto.test.util.RsaTestResources;
import com.bravetor.crypto.test.util.TestTime;

import java.io.ByteArrayInputStream;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Tests the PKIX {@link CertPathValidator} with one trust anchor, on the chain root, CA, leaf (a CA certificate
 * issues the leaf), on a chain root, non-CA, leaf (a certificate that is not a CA issues the leaf), and on
 * unrelated certificates.
 */
public class CertPathValidatorTest {

	private static CertificateFactory factory;
	private static X509Certificate root;
	private static X509Certificate ca;
	private static X509Certificate leaf;
	private static X509Certificate nonCA;
	private static X509Certificate nonCALeaf;

	@BeforeClass
	public static void setUpClass() throws Exception {
		TestTime.setUp();
		factory = CertificateFactory.getInstance("X.509"); //$NON-NLS-1$
		root = load("/cert_root.crt"); //$NON-NLS-1$
		ca = load("/cert_ca.crt"); //$NON-NLS-1$
		leaf = load("/cert_leaf.crt"); //$NON-NLS-1$
		nonCA = load("/cert_nonca.crt"); //$NON-NLS-1$
		nonCALeaf = load("/cert_nonca_leaf.crt"); //$NON-NLS-1$
	}

	@Test
	public void testCertPathValidatorEmptyPathSingletonTrustStore() throws Exception {
		validate(root);
	}

	@Test
	public void testCertPathValidatorSingletonPathSameSingletonTrustStore() throws Exception {
		validate(root, root);
	}

	@Test
	public void testCertPathValidatorSingletonPathChildSingletonTrustStore() throws Exception {
		validate(leaf, ca);
	}

	@Test
	public void testCertPathValidatorSingletonPathParentCASingletonTrustStore() throws Exception {
		validate(ca, leaf);
	}

	@Test
	public void testCertPathValidatorSingletonPathParentNonCASingletonTrustStore() throws Exception {
		// A trust anchor need not be a CA.
		validate(nonCA, nonCALeaf);
	}

	@Test
	public void testCertPathValidatorInvalidChainPathUnrelatedCertificates() throws Exception {
		validate(root, load(EcTestResources.certificatePath("secp256r1")), //$NON-NLS-1$
				load(RsaTestResources.certificatePath(1024)));
	}

	@Test
	public void testCertPathValidatorInvalidChainPathWithCATrusted() throws Exception {
		// The CA between the leaf and the root is missing.
		validate(root, leaf, root);
	}

	@Test
	public void testCertPathValidatorInvalidChainPathWrongOrder() throws Exception {
		validate(root, ca, leaf);
	}

	@Test
	public void testCertPathValidatorInvalidChainPathWrongOrder2() throws Exception {
		validate(root, root, ca, leaf);
	}

	@Test
	public void testCertPathValidatorValidChainPathIncludingCASingletonTrustStore1() throws Exception {
		validate(root, leaf, ca, root);
	}

	@Test
	public void testCertPathValidatorValidChainPathIncludingCASingletonTrustStore2() throws Exception {
		validate(root, ca, root);
	}

	@Test
	public void testCertPathValidatorValidChainPathExcludingCASingletonTrustStore() throws Exception {
		validate(root, leaf, ca);
	}

	@Test
	public void testCertPathValidatorValidChainPathIncludingNonCASingletonTrustStore() throws Exception {
		// Only a CA may issue a certificate inside a path.
		validate(root, nonCALeaf, nonCA);
	}

	private static X509Certificate load(String path) throws Exception {
		return (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(Resources.read(path)));
	}

	/**
	 * Validates a path, target first, against one trust anchor.
	 */
	private static void validate(X509Certificate anchor, X509Certificate... path) throws Exception {
		PKIXParameters parameters = new PKIXParameters(Collections.singleton(new TrustAnchor(anchor, null)));
		parameters.setRevocationEnabled(false);
		CertPathValidator.getInstance("PKIX").validate(factory.generateCertPath(Arrays.asList(path)), parameters); //$NON-NLS-1$
	}
}
