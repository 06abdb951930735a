package com.bravetor.crypto.internal.provider;

import com.bravetor.crypto.internal.NativeReference;
import com.bravetor.crypto.internal.secretkey.NativeSecretKey;
import com.bravetor.crypto.internal.sni.NativeOomRetry;

import ej.sni.NativeException;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

public class NativeKeyGeneratorSpi extends KeyGeneratorSpi {

    private final int algorithmId;
    private final String algorithm;
    /**
     * Not final, because engineInit(int, ...) replaces the constructor default.
     */
    private int keyBits;

    /**
     * @param keyBits
     *            The key size in bits
     * @param algorithmId
     *            The algorithm Id
     * @param algorithm
     *            The algorithm name
     */
    public NativeKeyGeneratorSpi(int keyBits, int algorithmId, String algorithm) {
        this.keyBits = keyBits;
        this.algorithmId = algorithmId;
        this.algorithm = algorithm;
    }

    /**
     * The random source is ignored, because keys are generated natively.
     */
    @Override
    protected void engineInit(SecureRandom random) {
        // nothing to do
    }

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidAlgorithmParameterException {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void engineInit(int keysize, SecureRandom random) throws InvalidParameterException {
        // Whether a size is supported is decided natively for this algorithm ID.
        if (!nativeIsKeySizeSupported(this.algorithmId, keysize)) {
            throw new InvalidParameterException();
        }
        this.keyBits = keysize;
    }

    @Override
    protected SecretKey engineGenerateKey() {
        int res = 0;
        int attempts = 0;
        boolean retry;

        // On NativeException, NativeOomRetry.retryAfterGc decides from the exception and the
        // attempt count whether to try again. When it declines, the original exception is
        // rethrown.
        do {
            retry = false;
            try {
                res = nativeGenerateKey(this.algorithmId, this.keyBits);
            } catch (NativeException e) {
                attempts++;
                retry = NativeOomRetry.retryAfterGc(e, attempts);
                if (!retry) {
                    throw e;
                }
            }
        } while (retry);

        // res is the native key handle. It is paired with NativeSecretKey's close ID so the key
        // wraps the native resource.
        NativeReference nativeRef = new NativeReference(res, NativeSecretKey.nativeGetCloseId());
        return new NativeSecretKey(nativeRef, this.algorithm);
    }

    /**
     * Returns the algorithm Id.
     *
     * @param algorithmName
     *            The algorithm name in {@link ej.sni.SNI#toCString(String)} format
     *
     * @return the algorithm Id, or -1 if the algorithm name is not supported.
     */
    protected native static int nativeGetAlgorithmId(byte[] algorithmName);

    /**
     * Returns whether the key size is supported.
     *
     * @param algorithmId
     *            The algorithm Id
     * @param keyBits
     *            The key size in bits.
     *
     * @return {@code true} if the key size is supported, {@code false} otherwise.
     */
    protected native static boolean nativeIsKeySizeSupported(int algorithmId, int keyBits);

    /**
     * Returns a native key handle and throws NativeException on failure.
     */
    private native static int nativeGenerateKey(int algorithmId, int keyBits) throws NativeException;
}
