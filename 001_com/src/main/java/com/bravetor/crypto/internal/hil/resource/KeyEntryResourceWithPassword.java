package com.bravetor.crypto.internal.hil.resource;

import java.io.Closeable;
import java.io.IOException;
import java.security.Key;
import java.security.cert.Certificate;

/**
 * Native resource allowing to save the content of a KeyEntry.
 * KeyEntry are asymetric keys that are saved with their public certificates
 */
public class KeyEntryResourceWithPassword implements Closeable {

        // Entry name
        private final String alias;
        // Entry key
        private final Key key;
        // To store password use to encrypt the key
        private final char[] password;
        // PublicKeyCertificate : chain[0] is the freshest one, chain[chain.length-1] is root
        private final Certificate[] chain;

        /**
         * Same fill-by-index rule as KeyEntryResource: chainLength null slots, filled through
         * insertCertificateInChain.
         */
        public KeyEntryResourceWithPassword(String alias, Key key, char[] password, int chainLength) {
                this.alias = alias;
                this.key = key;
                // Stores the caller's char array, not a copy, so clearing it elsewhere also clears
                // the stored password.
                this.password = password;
                this.chain = new Certificate[chainLength];
        }

        public void insertCertificateInChain(int index, Certificate certificate) {
                // index must be below chainLength. Reinserting at an index overwrites the
                // certificate there.
                this.chain[index] = certificate;
        }

        public Key getKey() {
                return key;
        }

        public char[] getPassword() {
                // Returns the stored array itself, not a copy.
                return password;
        }

        public Certificate[] getCertificateChain() {
                return chain;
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
