package com.bravetor.crypto.internal;

import com.bravetor.crypto.internal.natives.X509CertSupportNatives;
import com.bravetor.crypto.internal.x509.X509CertImpl;

/**
 * X.509 certificate services computed by native code.
 */
public class X509Certificate {

	private X509Certificate() {
	}

	/**
	 * Validates a certificate path against trusted certificates, at the current time.
	 *
	 * @param certPath
	 *            the path, target first
	 * @param trustedCertificates
	 *            the trusted certificates
	 * @return true if the path is valid
	 * @throws IllegalArgumentException
	 *             if the native side rejects a certificate of the path or a trusted one
	 */
	public static boolean validateCertPath(X509CertImpl[] certPath, X509CertImpl[] trustedCertificates) {
		int validatorId = X509CertSupportNatives.newCertPathValidator();
		try {
			for (X509CertImpl trusted : trustedCertificates) {
				if (X509CertSupportNatives.appendTrustedCertificate(validatorId, trusted.getEncoded()) < 0) {
					throw new IllegalArgumentException();
				}
			}
			boolean forward = X509CertSupportNatives.expectForwardCertPath();
			int length = certPath.length;
			for (int i = 0; i < length; i++) {
				X509CertImpl certificate = certPath[forward ? i : length - 1 - i];
				if (X509CertSupportNatives.appendCertToPath(validatorId, certificate.getEncoded()) < 0) {
					throw new IllegalArgumentException();
				}
			}
			return X509CertSupportNatives.validateCertPath(validatorId) == 0;
		} finally {
			X509CertSupportNatives.closeCertPathValidator(validatorId);
		}
	}
}
