package com.bravetor.crypto.internal.digest;

import com.is2t.hil.HIL;
import com.bravetor.crypto.internal.AlgorithmNames;
import com.bravetor.crypto.internal.Utils;
import com.bravetor.crypto.internal.hil.resource.MessageDigestResource;

import ej.sni.NativeException;

import java.io.IOException;
import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Native implementation of the {@link MessageDigest} service Provider Interface
 */
public class NativeMessageDigestSpi {

        /**
         * Returned and used as the NativeException code for every failure in this class.
         */
        private static final int ERROR = -1;
        private static final AlgorithmNames ALGORITHM_NAMES = new AlgorithmNames();

        /**
         * Writes the digest length as an int at offset 0 of digestLength and returns the id that
         * nativeInit later maps back with nameOf. An unknown name returns -1 and writes nothing.
         */
        public static int nativeGetAlgorithmDescription(byte[] algorithm, byte[] digestLength) {

                try {
                        // trim() drops NUL or space padding, so padded native buffers still match.
                        String algorithmName = new String(algorithm).trim();

                        // This instance is used only to read the digest length and is then
                        // discarded. nativeInit creates the working instance.
                        MessageDigest instance = MessageDigest.getInstance(algorithmName);

                        // Write digest length into the given buffer
                        Utils.writeInt(digestLength, 0, instance.getDigestLength());
                        // Flushes the length before the id is returned, so the caller can size its
                        // output buffer.
                        HIL.getInstance().flushContent(digestLength);

                        return ALGORITHM_NAMES.idOf(algorithmName);
                } catch (NoSuchAlgorithmException e) {
                        return ERROR;
                }
        }

        /**
         * Creates a new instance of {@link MessageDigest} with the given algorithm and returns its native ID.
         *
         * @param algorithm
         *            the native ID of the algorithm.
         *
         * @return the native ID of the created native resource.
         *
         * @throws NativeException
         *             if the algorithm does not exist.
         */
        public static int nativeInit(int algorithm) throws NativeException {

                MessageDigest instance;
                try {
                        // An id that nameOf rejects with IndexOutOfBoundsException is reported in
                        // the same way as an unknown algorithm.
                        instance = MessageDigest.getInstance(ALGORITHM_NAMES.nameOf(algorithm));
                } catch (NoSuchAlgorithmException | IndexOutOfBoundsException e) {
                        throw new NativeException(ERROR, e.getMessage(), e);
                }

                // The returned id is the nativeId for update, digest and close.
                return HIL
                                .getInstance()
                                .registerNativeResource(new MessageDigestResource(instance))
                                .getResourceId();
        }

        /**
         * Closes the native resource by calling its instance .close().
         *
         * @param nativeId
         *            the resource ID (the one returned by
         *            {@link #nativeInit(int)}).
         *
         * @throws NativeException
         *             if the native resource cannot be closed.
         * @throws IllegalArgumentException
         *             if the native resource is invalid.
         * @throws IOException
         *             if an error occurred
         */
        public static void nativeClose(int algorithm, int nativeId)
                        throws NativeException, IllegalArgumentException, IOException {
                try {
                        HIL.getInstance().getNativeResource(nativeId).getResource().close();
                } catch (IOException e) {
                        throw new NativeException(ERROR, e.getMessage(), e);
                } finally {
                        // Releases the id even if close throws.
                        HIL.getInstance().unregisterNativeResource(nativeId);
                }
        }

        /**
         * Updates this {@link MessageDigest} with the data in the given bytes array.
         *
         * @param nativeId
         *            the resource ID (the one returned by
         *            {@link #nativeInit(int)}).
         * @param in
         *            the data to digest.
         * @param offset
         *            the offset in the data array to digest.
         * @param length
         *            the number of bytes to digest in the data array (starting with the
         *            input offset).
         * @throws NativeException
         *             if any error occurs while updating.
         */
        public static void nativeUpdate(int algorithm, int nativeId, byte[] in, int offset, int length)
                        throws NativeException {

                // There is no try here, so an unknown id, a wrong resource type or a bad offset or
                // length surfaces as an unchecked exception, not a NativeException.
                MessageDigestResource res = (MessageDigestResource) HIL
                                .getInstance()
                                .getNativeResource(nativeId)
                                .getResource();

                // Data accumulates across calls until nativeDigest completes and resets the
                // digest.
                res.instance.update(in, offset, length);
        }

        /**
         * Computes this {@link MessageDigest} with the data in the given byte array and flushes the result
         * into the given byte array (starting at the given output offset).
         *
         * @param nativeId
         *            the resource native ID (the one returned by
         *            {@link #nativeInit(int)}).
         * @param md
         *            the destination of the message digest results.
         * @param offset
         *            the starting offset in the destination byte array.
         * @param length
         *            the number of bytes inside the destination byte array to be used
         *            for the digest (starting at the offset).
         *
         * @throws NativeException
         *             if the buffer is too small to hold the output or if the operation
         *             raises an exception.
         */
        public static void nativeDigest(int algorithm, int nativeId, byte[] md, int offset, int length)
                        throws NativeException {
                try {
                        MessageDigestResource res = (MessageDigestResource) HIL
                                        .getInstance()
                                        .getNativeResource(nativeId)
                                        .getResource();

                        // Throws DigestException if length is smaller than the digest length. On
                        // success the MessageDigest is reset, so the resource can start a new
                        // digest.
                        res.instance.digest(md, offset, length);

                        // Flushes the whole requested window, not only the digest-length bytes
                        // actually written.
                        HIL.getInstance().flushContent(md, offset, length);
                } catch (DigestException e) {
                        throw new NativeException(ERROR, null, e);
                }
        }

        /**
         * One close function serves every algorithm.
         */
        public static int nativeGetCloseId(int algorithm) throws NativeException {
                return HIL.getInstance().getNativeResourceCloseFunctionId();
        }
}
