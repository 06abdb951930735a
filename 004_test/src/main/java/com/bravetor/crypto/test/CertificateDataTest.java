package com.bravetor.crypto.test;

import com.bravetor.crypto.test.util.Resources;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests the names an X.509 certificate holds. The certificate's subject and issuer differ.
 */
public class CertificateDataTest {

	@Test
	public void testSubject() throws Exception {
		Assert.assertEquals("CN=Leaf", load().getSubjectX500Principal().getName()); //$NON-NLS-1$
	}

	@Test
	public void testIssuer() throws Exception {
		Assert.assertEquals("CN=CA", load().getIssuerX500Principal().getName()); //$NON-NLS-1$
	}

	private static X509Certificate load() throws Exception {
		return (X509Certificate) CertificateFactory.getInstance("X.509") //$NON-NLS-1$
				.generateCertificate(new ByteArrayInputStream(Resources.read("/cert_leaf.crt"))); //$NON-NLS-1$
	}
}
