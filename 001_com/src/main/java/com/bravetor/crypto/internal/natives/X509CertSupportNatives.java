package com.bravetor.crypto.internal.natives;

import com.is2t.hil.HIL;
import com.bravetor.crypto.internal.Utils;
import com.bravetor.crypto.internal.hil.resource.CertificateResource;
import com.bravetor.crypto.internal.hil.resource.KeyPairResource;

import ej.sni.NativeException;
import ej.sni.SNI;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertPathValidator;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * X.509 certificate natives, backed by the JDK's X.509 {@link CertificateFactory} and PKIX
 * {@link CertPathValidator}.
 * <p>
 * Contract with the device side:
 * <ul>
 * <li>certificate data is the DER encoding; {@link #parse} keeps it in a {@link CertificateResource};</li>
 * <li>{@link #getKeyData} registers the public key as a {@link KeyPairResource} and writes its id (little-endian
 * int) then its algorithm as a C string;</li>
 * <li>{@link #getX500PrincipalData} returns the length of the DER encoded name and writes it at the offset only
 * when it fits; the read time buffer is not used;</li>
 * <li>{@link #checkValidity} takes the date in seconds since the epoch and returns 0 (valid), 1 (expired) or 2 (not
 * yet valid);</li>
 * <li>errors are never reported by retrying: the codes are the device's (-2 is a certificate error here, not an out
 * of memory).</li>
 * </ul>
 */
@SuppressWarnings({ "javadoc", "nls" })
public class X509CertSupportNatives {

	private static final int SUCCESS = 0;
	private static final int SIGNATURE_EXCEPTION = -1;
	private static final int CERTIFICATE_EXCEPTION = -2;
	private static final int NO_SUCH_ALGORITHM_EXCEPTION = -3;
	private static final int INVALID_KEY_EXCEPTION = -4;
	// The code of a thrown NativeException: not -2, which the device's other natives use for out of memory.
	private static final int ERROR = -1;

	private static final int EXPIRED = 1;
	private static final int NOT_YET_VALID = 2;

	private static final int KEY_ID_SIZE = 4;

	private static final boolean DEBUG = Boolean.getBoolean("ej.crypto.mock.x509.debug") //$NON-NLS-1$
			|| Boolean.getBoolean("ej.crypto.mock.debug"); //$NON-NLS-1$

	private X509CertSupportNatives() {
		// Prevent instantiation.
	}

	public static int parse(byte[] certificate, int cursor, int length) {
		byte[] encoded = Arrays.copyOfRange(certificate, cursor, cursor + length);
		try {
			toCertificate(encoded);
		} catch (CertificateException e) {
			logException(e);
			return CERTIFICATE_EXCEPTION;
		}
		return HIL.getInstance().registerNativeResource(new CertificateResource(encoded)).getResourceId();
	}

	public static int getKeyData(byte[] keyBuffer, int certificateId) throws NativeException {
		PublicKey key = getCertificate(certificateId).getPublicKey();
		byte[] algorithm = SNI.toCString(key.getAlgorithm());
		int length = KEY_ID_SIZE + algorithm.length;
		if (keyBuffer.length < length) {
			throw new NativeException(ERROR, "Key buffer too small");
		}
		int keyId = HIL.getInstance().registerNativeResource(new KeyPairResource(new KeyPair(key, null)))
				.getResourceId();
		Utils.writeInt(keyBuffer, 0, keyId);
		System.arraycopy(algorithm, 0, keyBuffer, KEY_ID_SIZE, algorithm.length);
		HIL.getInstance().flushContent(keyBuffer, 0, length);
		return length;
	}

	public static int nativeGetCloseKeyId() {
		return HIL.getInstance().getNativeResourceCloseFunctionId();
	}

	public static int getX500PrincipalData(byte[] principalBuffer, int certificateId, byte[] readTimeBuffer,
			int offset, boolean isIssuer) throws NativeException {
		X509Certificate certificate = getCertificate(certificateId);
		byte[] principal = (isIssuer ? certificate.getIssuerX500Principal() : certificate.getSubjectX500Principal())
				.getEncoded();
		if (principalBuffer.length - offset >= principal.length) {
			System.arraycopy(principal, 0, principalBuffer, offset, principal.length);
			HIL.getInstance().flushContent(principalBuffer, offset, principal.length);
		}
		return principal.length;
	}

	// subjectContextId is the id parse returned; the certificate is read again from its data.
	public static int verify(byte[] certificate, int subjectContextId, int keyId) throws NativeException {
		KeyPairResource key = (KeyPairResource) HIL.getInstance().getNativeResource(keyId).getResource();
		try {
			toCertificate(certificate).verify(key.instance.getPublic());
			return SUCCESS;
		} catch (SignatureException e) {
			logException(e);
			return SIGNATURE_EXCEPTION;
		} catch (CertificateException e) {
			logException(e);
			return CERTIFICATE_EXCEPTION;
		} catch (NoSuchAlgorithmException | NoSuchProviderException e) {
			logException(e);
			return NO_SUCH_ALGORITHM_EXCEPTION;
		} catch (InvalidKeyException e) {
			logException(e);
			return INVALID_KEY_EXCEPTION;
		}
	}

	// The date comes from the device, whose clock may differ from this JVM's.
	public static int checkValidity(byte[] certificate, int date) throws NativeException {
		try {
			toCertificate(certificate).checkValidity(new Date(date * 1000L));
			return SUCCESS;
		} catch (CertificateExpiredException e) {
			return EXPIRED;
		} catch (CertificateNotYetValidException e) {
			return NOT_YET_VALID;
		} catch (CertificateException e) {
			logException(e);
			return CERTIFICATE_EXCEPTION;
		}
	}

	public static int newCertPathValidator() {
		return HIL.getInstance().registerNativeResource(new CertPathValidatorResource()).getResourceId();
	}

	public static int appendTrustedCertificate(int certPathValidatorId, byte[] certificate) {
		try {
			getValidator(certPathValidatorId).trusted.add(toCertificate(certificate));
			return SUCCESS;
		} catch (CertificateException e) {
			logException(e);
			return CERTIFICATE_EXCEPTION;
		}
	}

	// The path goes to the JDK's PKIX as given, target first.
	public static boolean expectForwardCertPath() {
		return true;
	}

	public static int appendCertToPath(int certPathValidatorId, byte[] certificate) {
		try {
			getValidator(certPathValidatorId).path.add(toCertificate(certificate));
			return SUCCESS;
		} catch (CertificateException e) {
			logException(e);
			return CERTIFICATE_EXCEPTION;
		}
	}

	// Validates at the current time of this JVM, without revocation checks.
	public static int validateCertPath(int certPathValidatorId) {
		CertPathValidatorResource validator = getValidator(certPathValidatorId);
		try {
			Set<TrustAnchor> anchors = new HashSet<>();
			for (X509Certificate trusted : validator.trusted) {
				anchors.add(new TrustAnchor(trusted, null));
			}
			PKIXParameters parameters = new PKIXParameters(anchors);
			parameters.setRevocationEnabled(false);
			CertPathValidator.getInstance("PKIX").validate(
					CertificateFactory.getInstance("X.509").generateCertPath(validator.path), parameters);
			return SUCCESS;
		} catch (GeneralSecurityException e) {
			logException(e);
			return CERTIFICATE_EXCEPTION;
		}
	}

	public static void closeCertPathValidator(int certPathValidatorId) {
		HIL.getInstance().unregisterNativeResource(certPathValidatorId);
	}

	private static X509Certificate toCertificate(byte[] encoded) throws CertificateException {
		return (X509Certificate) CertificateFactory.getInstance("X.509")
				.generateCertificate(new ByteArrayInputStream(encoded));
	}

	private static X509Certificate getCertificate(int certificateId) throws NativeException {
		CertificateResource resource = (CertificateResource) HIL.getInstance().getNativeResource(certificateId)
				.getResource();
		try {
			return toCertificate(resource.getEncoded());
		} catch (CertificateException e) {
			throw new NativeException(ERROR, "Invalid certificate", e);
		}
	}

	private static CertPathValidatorResource getValidator(int certPathValidatorId) {
		return (CertPathValidatorResource) HIL.getInstance().getNativeResource(certPathValidatorId).getResource();
	}

	private static void logException(Exception e) {
		if (DEBUG) {
			e.printStackTrace();
		}
	}

	/**
	 * The trusted certificates and the path of a validation.
	 */
	private static final class CertPathValidatorResource implements Closeable {

		final List<X509Certificate> trusted = new ArrayList<>();
		final List<X509Certificate> path = new ArrayList<>();

		@Override
		public void close() {
			// Nothing to release.
		}
	}
}
