package com.bravetor.crypto.internal.natives;

import ej.sni.NativeException;

/**
 * X509Certificate Native Methods.
 */
public class X509CertSupportNatives {

    /**
     * Signature error.
     */
    public static final int SIGNATURE_EXCEPTION = -1;

    /**
     * General certificate error.
     */
    public static final int CERTIFICATE_EXCEPTION = -2;

    /**
     * No such algorithm exception.
     */
    public static final int NO_SUCH_ALGORITHM_EXCEPTION = -3;

    /**
     * Invalid Key error.
     */
    public static final int INVALID_KEY_EXCEPTION = -4;

    /**
     * Parse the certificate and obtain a certificate id which may be used to obtain the extracted information.
     *
     * @param certificate
     *            certificate data.
     * @param cursor
     *            cursor in certificate data.
     * @param length
     *            certificate length.
     * @return the certificate id which may be used to obtain the extracted information, or a negative error code.
     */
    public native static int parse(byte[] certificate, int cursor, int length);

    /**
     * Obtain all public key data for a given certificate.
     *
     * @param keyBuffer
     *            array where public key data will be written.
     * @param certificateId
     *            certificate id.
     * @return the number of bytes written in parameters.
     * @throws NativeException
     *             if something went wrong.
     */
    public native static int getKeyData(byte[] keyBuffer, int certificateId) throws NativeException;

    /**
     * Obtain close method id to call to close key.
     *
     * @return the id of the close method to call to close key.
     */
    public native static int nativeGetCloseKeyId();

    /**
     * Get the data of the X500 principal.
     *
     * @param principalBuffer
     *            first buffer passed to the native side.
     * @param certificateId
     *            certificate id.
     * @param readTimeBuffer
     *            second buffer passed to the native side.
     * @param offset
     *            offset passed to the native side.
     * @param isIssuer
     *            true if issuer is asked, false if subject is asked.
     * @return the length of the obtained data, or a negative error code.
     * @throws NativeException
     *             if something went wrong.
     */
    public native static int getX500PrincipalData(byte[] principalBuffer, int certificateId,
            byte[] readTimeBuffer, int offset, boolean isIssuer) throws NativeException;

    /**
     * Verify a given certificate within a given context.
     *
     * @param certificate
     *            certificate data.
     * @param subjectContextId
     *            subject context id.
     * @param keyId
     *            key id.
     * @return the verification result, or a negative error code.
     * @throws NativeException
     *             if something went wrong.
     */
    public native static int verify(byte[] certificate, int subjectContextId, int keyId)
            throws NativeException;

    /**
     * Check certificate validity.
     *
     * @param certificate
     *            certificate data.
     * @param date
     *            the date, in seconds since the epoch.
     * @return the validity check result, or a negative error code.
     * @throws NativeException
     *             if something went wrong.
     */
    public native static int checkValidity(byte[] certificate, int date)
            throws NativeException;

    /**
     * Allocate a new X509 Certificate path validator.
     *
     * @return the identifier of the new native context.
     */
    public native static int newCertPathValidator();

    /**
     * Append a trusted root certificate to the X509 Certificate path validator.
     *
     * @param certPathValidatorId
     *            certificate path validator id.
     * @param certificate
     *            certificate data.
     * @return 0 or a strictly negative number in case of error.
     */
    public native static int appendTrustedCertificate(int certPathValidatorId, byte[] certificate);

    /**
     * Check expected certificate path order.
     *
     * @return true if the native side expects a forward-ordered certificate path, false otherwise.
     */
    public native static boolean expectForwardCertPath();

    /**
     * Append a certificate to the X509 Certificate path validator.
     *
     * @param certPathValidatorId
     *            certificate path validator id.
     * @param certificate
     *            certificate data.
     * @return 0 or a strictly negative number in case of error.
     */
    public native static int appendCertToPath(int certPathValidatorId, byte[] certificate);

    /**
     * Validate the X509 Certificate path validator.
     *
     * @param certPathValidatorId
     *            certificate path validator id.
     * @return 0 or a strictly negative number in case of error.
     */
    public native static int validateCertPath(int certPathValidatorId);

    /**
     * Close the X509 Certificate path validator.
     *
     * @param certPathValidatorId
     *            certificate path validator id.
     */
    public native static void closeCertPathValidator(int certPathValidatorId);
}
