/*
 * Turns the bytes of a stream into one X509CertImpl. The stream is read to its end. If a PEM begin
 * marker is present, the Base64 text up to the end marker is decoded; otherwise the bytes go to
 * the parser unchanged as DER. Certificate paths are built from a given list by X509CertPath.
 * Batch certificate reading and CRLs are unsupported.
 */
package com.bravetor.crypto.internal.x509;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactorySpi;
import java.util.Base64;
import java.util.Collection;
import java.util.List;

/**
 * Makes {@link X509CertImpl} certificates from DER or PEM data, and X.509 certificate paths.
 */
public class X509CertificateFactory extends CertificateFactorySpi {

    private static final String PEM_BEGIN = "-----BEGIN CERTIFICATE-----"; //$NON-NLS-1$
    private static final String PEM_END = "-----END CERTIFICATE-----"; //$NON-NLS-1$
    private static final int BUFFER_SIZE = 1024;

    /**
     * Reads the whole stream: one certificate, DER or PEM encoded.
     */
    @Override
    public Certificate engineGenerateCertificate(InputStream inStream) throws CertificateException {
        byte[] data = readAll(inStream);
        // ISO-8859-1 maps each byte to exactly one char, so binary DER survives the conversion and
        // string indexes equal byte offsets.
        String text = new String(data, StandardCharsets.ISO_8859_1);
        int begin = text.indexOf(PEM_BEGIN);
        if (begin >= 0) {
            // Searching from begin ignores an end marker placed before the begin marker.
            int end = text.indexOf(PEM_END, begin);
            if (end < 0) {
                throw new CertificateException();
            }
            try {
                // The MIME decoder skips line breaks and other characters outside the Base64
                // alphabet, so wrapped PEM lines decode. Text outside the markers is dropped.
                data = Base64.getMimeDecoder().decode(text.substring(begin + PEM_BEGIN.length(), end));
            } catch (IllegalArgumentException e) {
                throw new CertificateException(e);
            }
        }
        // Without a begin marker the bytes are passed on as DER, and X509CertImpl throws
        // CertificateException if the natives reject them.
        return new X509CertImpl(data);
    }

    @Override
    public CertPath engineGenerateCertPath(List<? extends Certificate> certificates) {
        return new X509CertPath(certificates);
    }

    @Override
    public Collection<? extends Certificate> engineGenerateCertificates(InputStream inStream) {
        throw new UnsupportedOperationException();
    }

    @Override
    public CRL engineGenerateCRL(InputStream inStream) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Collection<? extends CRL> engineGenerateCRLs(InputStream inStream) {
        throw new UnsupportedOperationException();
    }

    private static byte[] readAll(InputStream inStream) throws CertificateException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];
        try {
            int read;
            // Loops until the end of the stream. The stream is not closed here.
            while ((read = inStream.read(buffer)) != -1) {
                data.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new CertificateException(e);
        }
        return data.toByteArray();
    }
}
