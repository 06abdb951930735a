package com.bravetor.crypto.internal.hil.resource;

import java.io.Closeable;
import java.io.IOException;
import java.security.cert.Certificate;

/**
 * Native resource allowing to save the content of a certificate chain.
 */
public class CertificateChainResource implements Closeable {

        /**
         * Holds the caller's array itself, not a copy, so later changes to it show through this
         * resource.
         */
        private final Certificate[] chain;

        public CertificateChainResource(Certificate[] chain) {
                this.chain = chain;
        }

        /**
         * Gets the number of certificates in this certificate chain.
         *
         * @return the number of certificates in this certificate chain.
         */
        public int getSize() {
                return this.chain.length;
        }

        /**
         * Gets the certificate in the chain at the given index.
         *
         * @param index
         *            the index of the certificate in the chain.
         * @return the desired certificate.
         */
        public Certificate getCertificate(int index) {
                // An index outside 0 to getSize()-1 throws ArrayIndexOutOfBoundsException.
                return this.chain[index];
        }

        /**
         * Nothing to release; unregistering the resource is what frees it.
         */
        @Override
        public void close() throws IOException {
        }

}
