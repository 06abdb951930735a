package com.bravetor.crypto.internal.hil.resource;

import java.io.Closeable;
import java.io.IOException;
import java.security.cert.Certificate;

/**
 * Native resource allowing to save the content of a KeyEntry.
 * KeyEntry are asymetric keys that are saved with their public certificates
 */
public class KeyEntryResource implements Closeable {

        // Entry name
        private final String alias;
        // PublicKeyCertificate
        private final Certificate[] chain;
        // PrivateKey
        private final byte[] key;

        /**
         * The chain starts with chainLength null slots that insertCertificateInChain fills. Slots
         * never filled stay null, and a negative length throws NegativeArraySizeException.
         */
        public KeyEntryResource(String alias, byte[] privateKey, int chainLength) {
                this.alias = alias;
                this.key = privateKey;
                this.chain = new Certificate[chainLength];
        }

        public void insertCertificateInChain(int index, Certificate certificate) {
                // index must lie in 0 to chainLength-1. Inserting again at the same index replaces
                // the earlier certificate.
                this.chain[index] = certificate;
        }

        public Certificate[] getCertificateChain() {
                // Returns the internal array, so callers see and can change the stored chain.
                return chain;
        }

        public byte[] getKey() {
                return key;
        }

        public String getAlias() {
                return alias;
        }

        /**
         * This function doesn't do anything but is needed for keeping instance alive.
         */
        @Override
        public void close() throws IOException {

        }
}
