package com.bravetor.crypto.internal.mac;

import com.bravetor.crypto.internal.sni.NativeOomRetry;

import ej.sni.NativeException;
import ej.sni.NativeResource;

import java.security.InvalidKeyException;

/**
 * MAC whose running state lives in a native instance identified by nativeId.
 */
public class NativeMacSpi extends AbstractMacSpi {

    public static final int ALGORITHM_DESCRIPTION_SIZE = 4;

    private final int nativeAlgorithmId;

    /**
     * Stays -1 until implInit succeeds. Each new init replaces it.
     */
    private int nativeId;

    /**
     * Creates a new <code>MacSpi</code> object.
     *
     * @param nativeAlgorithmId
     *            the native algorithm identifier.
     * @param macLength
     *            the length in bytes of the Message Authentication Code to generate.
     */
    public NativeMacSpi(int nativeAlgorithmId, int macLength) {
        super(macLength);
        this.nativeAlgorithmId = nativeAlgorithmId;
        this.nativeId = -1;
    }

    @Override
    void implInit(byte[] secretKey) throws InvalidKeyException {
        try {
            // On re-init, the previous native instance is closed before a new one is opened, so
            // this object holds one instance at a time.
            if (this.nativeId != -1) {
                nativeClose(this.nativeAlgorithmId, nativeId);
                this.nativeId = -1;
            }

            // initialize the native instance and register it to be closed when this object is collected
            int algorithmId = this.nativeAlgorithmId;
            int attempt = 0;
            boolean retry;
            // Each attempt opens the instance, looks up its close id and registers it. A
            // NativeException is rethrown unless NativeOomRetry.retryAfterGc allows another
            // attempt.
            do {
                attempt++;
                retry = false;
                try {
                    // A retry after a failed registration keeps the instance already made.
                    if (this.nativeId == -1) {
                        this.nativeId = nativeInit(algorithmId, secretKey, secretKey.length);
                    }
                    int closeId = nativeGetCloseId(algorithmId);
                    // Ties the native instance to this object, so it is closed when this object is
                    // collected.
                    NativeResource.closeOnGC(this.nativeId, closeId, this);
                } catch (NativeException e) {
                    retry = NativeOomRetry.retryAfterGc(e, attempt);
                    if (!retry) {
                        throw e;
                    }
                }
            } while (retry);

        } catch (NativeException e) {
            // Every native failure here becomes an InvalidKeyException. That includes closing the
            // old instance, and any failure once retrying stops.
            throw new InvalidKeyException(e);
        }
    }

    /**
     * Operates on the native instance opened by implInit.
     */
    @Override
    void implUpdate(byte[] b, int ofs, int len) {
        // Retries after a GC when the native side runs out of memory.
        int attempt = 0;
        boolean retry;
        do {
            attempt++;
            retry = false;
            try {
                nativeUpdate(this.nativeAlgorithmId, this.nativeId, b, ofs, len);
            } catch (NativeException e) {
                retry = NativeOomRetry.retryAfterGc(e, attempt);
                if (!retry) {
                    throw e;
                }
            }
        } while (retry);
    }

    /**
     * Writes len bytes at ofs. AbstractMacSpi always passes the whole MAC length.
     */
    @Override
    void implDoFinal(byte[] out, int ofs, int len) {
        // Retries after a GC when the native side runs out of memory.
        int attempt = 0;
        boolean retry;
        do {
            attempt++;
            retry = false;
            try {
                nativeDoFinal(this.nativeAlgorithmId, this.nativeId, out, ofs, len);
            } catch (NativeException e) {
                retry = NativeOomRetry.retryAfterGc(e, attempt);
                if (!retry) {
                    throw e;
                }
            }
        } while (retry);
    }

    /**
     * Clears the native state, so the same key can compute a new MAC without a new init.
     */
    @Override
    void implReset() {
        // Retries after a GC when the native side runs out of memory.
        int attempt = 0;
        boolean retry;
        do {
            attempt++;
            retry = false;
            try {
                nativeReset(this.nativeAlgorithmId, this.nativeId);
            } catch (NativeException e) {
                retry = NativeOomRetry.retryAfterGc(e, attempt);
                if (!retry) {
                    throw e;
                }
            }
        } while (retry);

    }

    /**
     * Get the native algorithm description.
     *
     * @param algoArray
     *            The algorithm array
     * @param description
     *            receives the MAC length in bytes, as an int
     * @return the native result of the lookup
     */
    public static native int nativeGetAlgorithmDescription(byte[] algoArray, byte[] description);

    /**
     *
     * @param algorithmId
     *            the algorithm identifier
     * @param securityParameters
     *            the security parameters
     * @param keyLength
     *            the length of the security parameters
     * @return the id of the resource allocated to the native instance
     * @throws NativeException
     *             if the native operation fails
     */
    private static native int nativeInit(int algorithmId, byte[] securityParameters, int keyLength)
            throws NativeException;

    /**
     *
     * @param algorithmId
     *            the algorithm identifier
     * @param instanceNativeId
     *            the instance to update
     * @param array
     *            the bytes to update with.
     * @param offset
     *            the offset of the array to start from
     * @param len
     *            the data length
     * @throws NativeException
     *             if the native operation fails
     */
    private static native void nativeUpdate(int algorithmId, int instanceNativeId, byte[] array, int offset, int len)
            throws NativeException;

    /**
     *
     * @param algorithmId
     *            the algorithm identifier
     * @param instanceNativeId
     *            the native instance id
     * @param array
     *            the array receiving the MAC
     * @param offset
     *            the offset of the array to start from
     * @param len
     *            the data length
     * @throws NativeException
     *             if the native operation fails
     */
    private static native void nativeDoFinal(int algorithmId, int instanceNativeId, byte[] array, int offset, int len)
            throws NativeException;

    /**
     *
     * @param algorithmId
     *            the algorithm identifier
     * @param instanceNativeId
     *            the instance to reset
     * @throws NativeException
     *             if the native operation fails
     */
    private static native void nativeReset(int algorithmId, int instanceNativeId) throws NativeException;

    /**
     *
     * @param algorithmId
     *            the algorithm identifier
     * @param instanceNativeId
     *            the instance to close
     * @throws NativeException
     *             if the native operation fails
     */
    public static native void nativeClose(int algorithmId, int instanceNativeId) throws NativeException;

    /**
     *
     * @param algorithmId
     *            the algorithm identifier
     * @return the id of the close method to call to free the entry
     * @throws NativeException
     *             if something went wrong
     */
    private static native int nativeGetCloseId(int algorithmId) throws NativeException;

}
