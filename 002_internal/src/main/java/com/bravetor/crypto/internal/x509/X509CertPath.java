/*
 * Holds a fixed, read-only copy of the certificates given at construction and returns it from
 * getCertificates. It offers no encoding: getEncodings is empty, and both getEncoded forms throw
 * CertificateEncodingException.
 */
package com.bravetor.crypto.internal.x509;

import java.security.cert.CertPath;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * An X.509 certificate path, target first. It has no encoding.
 */
public class X509CertPath extends CertPath {

    private static final long serialVersionUID = 1L;

    private final List<? extends Certificate> certificates;

    /**
     * @param certificates
     *            the certificates, target first
     */
    public X509CertPath(List<? extends Certificate> certificates) {
        super("X.509"); //$NON-NLS-1$
        // Copied, then wrapped, so neither later changes to the caller's list nor callers of
        // getCertificates can alter the path.
        this.certificates = Collections.unmodifiableList(new ArrayList<>(certificates));
    }

    @Override
    public List<? extends Certificate> getCertificates() {
        return this.certificates;
    }

    @Override
    public Iterator<String> getEncodings() {
        return Collections.emptyIterator();
    }

    @Override
    public byte[] getEncoded() throws CertificateEncodingException {
        throw new CertificateEncodingException();
    }

    @Override
    public byte[] getEncoded(String encoding) throws CertificateEncodingException {
        throw new CertificateEncodingException();
    }
}
