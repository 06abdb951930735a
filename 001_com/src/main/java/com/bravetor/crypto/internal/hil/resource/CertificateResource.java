package com.bravetor.crypto.internal.hil.resource;

import java.io.Closeable;
import java.io.IOException;

/**
 * Native resource allowing to save the content of a certificate.
 */
public class CertificateResource implements Closeable {

        /**
         * Keeps the caller's array reference; getEncoded returns the same array, so changes made
         * through it alter the stored certificate.
         */
        private final byte[] encodedCertificate;

        public CertificateResource(byte[] encodedCertificate) {
                this.encodedCertificate = encodedCertificate;
        }

        /**
         * Gets the encoded representation of the certificate.
         *
         * @return the encoded version of the certificate.
         */
        public byte[] getEncoded() {
                return this.encodedCertificate;
        }

        /**
         * Nothing to release here.
         */
        @Override
        public void close() throws IOException {
        }

}
