/*
 * Generates key pairs in native code for an algorithm id fixed at construction. The initialize
 * methods store a key size, a public exponent and a curve name, and generateKeyPair passes all
 * three to the native side, repeating the call while NativeOomRetry.retryAfterGc allows. The
 * native id that results is wrapped in one NativeReference, shared by the returned public and
 * private keys and closed through the id that nativeGetCloseId gives for the algorithm. Parameters
 * may be set in any order before generation; if none are set, the constructor defaults apply.
 */
package com.bravetor.crypto.internal.keypairgen;

import com.bravetor.crypto.internal.NativePrivateKey;
import com.bravetor.crypto.internal.NativePublicKey;
import com.bravetor.crypto.internal.NativeReference;
import com.bravetor.crypto.internal.SecurityErrorMessages;
import com.bravetor.crypto.internal.sni.NativeOomRetry;

import ej.sni.NativeException;
import ej.sni.SNI;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;

public class NativeKeyPairGeneratorSpi extends KeyPairGenerator {

    /**
     * Error code from nativeGenerateKeyPair that is turned into InvalidParameterException; any
     * other NativeException is rethrown unchanged.
     */
    private static final int UNSUPPORTED_PARAMETER = 1;

    private final int nativeAlgorithmId;

    private int keySize;
    private int publicExponent;
    private String stdName;

    public NativeKeyPairGeneratorSpi(int nativeAlgoId, String algorithm) {
        super(algorithm);
        this.nativeAlgorithmId = nativeAlgoId;
        // Defaults used when initialize is never called: generation then sends 1024, 65537 and
        // secp521r1, whatever the algorithm.
        this.keySize = 1024;
        this.publicExponent = 65537;
        this.stdName = "secp521r1";
    }

    @Override
    public KeyPair generateKeyPair() {
        byte[] stdNameBytes = SNI.toCString(this.stdName);
        int keyPairNativeId;

        try {
            int attempt = 0;
            do {
                // Each pass sends every stored parameter; the loop stops once retryAfterGc returns
                // false for this result and attempt count.
                keyPairNativeId = nativeGenerateKeyPair(nativeAlgorithmId, keySize, publicExponent, stdNameBytes);
                attempt++;
            } while (NativeOomRetry.retryAfterGc(keyPairNativeId, attempt));
        } catch (NativeException e) {
            if (e.getErrorCode() == UNSUPPORTED_PARAMETER) {
                InvalidParameterException unsupported = new InvalidParameterException(
                        SecurityErrorMessages.messageAt((short) 9));
                unsupported.initCause(e);
                throw unsupported;
            }

            throw e;
        }

        // If the retries end with the result still reporting out of memory, no key objects are
        // built.
        if (keyPairNativeId == NativeOomRetry.OUT_OF_MEMORY) {
            throw new OutOfMemoryError(SecurityErrorMessages.messageAt((short) 55));
        }

        // One reference backs both keys, so they share a single native key pair.
        NativeReference sharedNativeRef = new NativeReference(keyPairNativeId, nativeGetCloseId(nativeAlgorithmId));

        NativePrivateKey privateKey = new NativePrivateKey(sharedNativeRef, this.getAlgorithm());
        NativePublicKey publicKey = new NativePublicKey(sharedNativeRef, this.getAlgorithm());

        return new KeyPair(publicKey, privateKey);
    }

    @Override
    public void initialize(int keysize, SecureRandom random) {
        this.keySize = keysize;
    }

    @Override
    public void initialize(AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidAlgorithmParameterException {
        // An RSA spec sets size and exponent but keeps the curve name; an EC spec sets only the
        // curve name; null or any other spec is rejected.
        if (params instanceof RSAKeyGenParameterSpec) {
            RSAKeyGenParameterSpec p = (RSAKeyGenParameterSpec) params;
            this.keySize = p.getKeysize();
            this.publicExponent = p.getPublicExponent().intValue();
        } else if (params instanceof ECGenParameterSpec) {
            this.stdName = ((ECGenParameterSpec) params).getName();
        } else {
            throw new InvalidAlgorithmParameterException();
        }
    }

    /**
     * Gets the native algorithm identifier for the given name.
     *
     * @param nativeName
     *            the algorithm name as a C string
     * @return the native algorithm identifier
     */
    public static native int nativeGetAlgorithm(byte[] nativeName);

    /**
     *
     * @param algorithmId
     *            algorithm id
     * @param keySize
     *            key size
     * @param publicExponent
     *            public exponent
     * @param stdName
     *            std name
     * @return the native id of the generated key pair
     */
    private static native int nativeGenerateKeyPair(int algorithmId, int keySize, int publicExponent, byte[] stdName);

    /**
     *
     * @param algorithmId
     *            algorithm Id
     * @return the id of the close method to call to free the key pair
     */
    private static native int nativeGetCloseId(int algorithmId);

}
