package com.bravetor.crypto.internal.hil.resource;

import java.io.Closeable;
import java.io.IOException;
import java.security.SecureRandom;

/**
 *Native wrapper class for SecureRandom
 */
public class SecureRandomNativeResource implements Closeable {

        /** The internal instance. */
        public final SecureRandom instance;

        public SecureRandomNativeResource(SecureRandom secureRandom) {
                // Keeps the given SecureRandom; every use through this resource's id draws from
                // that one instance.
                instance = secureRandom;
        }

        /**
         * The close operation does nothing and is just used to register it as a
         * close function. Do not forget to unregister (using
         * {@link NativeInterface#unregisterNativeResource(int)}) this native resource
         * to force its close.
         *
         */
        @Override
        public void close() throws IOException {
        }

}
