package com.bravetor.crypto.internal.provider;

import ej.annotation.Nullable;
import ej.sni.SNI;

public class NativeAESKeyGeneratorSpi extends NativeKeyGeneratorSpi {

    private static final String AES = "AES";

    /**
     * @param algorithmId
     *            The algorithm ID
     */
    public NativeAESKeyGeneratorSpi(int algorithmId) {
        // 128 bits is the key size until engineInit(int, ...) sets another one.
        super(128, algorithmId, AES);
    }

    /**
     * @param algorithm
     *            The algorithm name
     * @return the AES key generator with the provided name, or null if not supported.
     */
    @Nullable
    public static NativeAESKeyGeneratorSpi getInstance(String algorithm) {
        // Only the exact, case-sensitive name "AES" is served. The native lookup returns -1 when
        // the platform lacks it.
        if (!algorithm.equals(AES)) {
            return null;
        }
        int algorithmId = nativeGetAlgorithmId(SNI.toCString(algorithm));
        if (algorithmId == -1) {
            return null;
        }
        return new NativeAESKeyGeneratorSpi(algorithmId);
    }

}
