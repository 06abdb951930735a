package com.bravetor.crypto.internal.cipher;

import com.is2t.hil.HIL;
import com.is2t.hil.NativeInterface;
import com.bravetor.crypto.internal.Utils;
import com.bravetor.crypto.internal.hil.resource.CipherResource;
import com.bravetor.crypto.internal.hil.resource.KeyPairResource;

import ej.sni.NativeException;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.MGF1ParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * Native implementation of the RSA {@link Cipher} service Provider Interface
 *
 * Initialized with a {@link KeyPairResource}.
 */
public class NativeRSACipherSpi {

        /** The padding is PKCS1, with an RSA transformation. */
        private static final String RSA_ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding"; //$NON-NLS-1$

        /** The padding is OAEP, with SHA-1 as hash function and MGF1 as mask generation function, with an RSA transformation. */
        private static final String RSA_ECB_OAEP_SHA1_AND_MGF1_PADDING = "RSA/ECB/OAEPWithSHA-1AndMGF1Padding"; //$NON-NLS-1$

        /** The padding is OAEP, with SHA-256 as hash function and MGF1 as mask generation function, with an RSA transformation. */
        private static final String RSA_ECB_OAEP_SHA256_AND_MGF1_PADDING = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding"; //$NON-NLS-1$

        /** The padding is PKCS1. */
        private static final int PAD_PKCS1_TYPE = 0;

        /** The padding is OAEP, with MGF1 as mask generation function. */
        private static final int PAD_OAEP_MGF1_TYPE = 1;

        /** SHA-1 as hash function. */
        private static final int OAEP_HASH_SHA_1_ALGORITHM = 0;

        /** SHA-256 as hash function. */
        private static final int OAEP_HASH_SHA_256_ALGORITHM = 1;

        /** The error code of a failed decryption, which the device maps to BadPaddingException. */
        private static final int DECRYPTION_FAILED = 1;

        /**
         * Gets the transformation parameters from the given transformation.
         *
         * @param transformation
         *            the transformation to get the description.
         * @param ret
         *            the returned parameters:
         *            <ul>
         *            <li>byte offset 0: the padding parameter. Valid values: {@link #PAD_PKCS1_TYPE} and
         *            {@link #PAD_OAEP_MGF1_TYPE}.</li>
         *            <li>byte offset 4: the hash parameter. Valid values: {@link #OAEP_HASH_SHA_1_ALGORITHM} and
         *            {@link #OAEP_HASH_SHA_256_ALGORITHM}.</li>
         *            </ul>
         * @return {@code 0} if the transformation has a native implementation or {@code -1} otherwise.
         * @see OAEPParameterSpec
         */
        public static int nativeGetTransformationDescription(byte[] transformation, byte[] ret) {

                // Native callers pass the name as a byte buffer. trim() removes leading and
                // trailing characters up to U+0020, including NUL, so a buffer padded with zeros
                // or spaces still matches.
                String transformationString = new String(transformation).trim();

                // Only these three exact, case-sensitive names are recognised. Any other spelling
                // returns -1.
                if (RSA_ECB_PKCS1_PADDING.equals(transformationString)) {
                        // RSA with PKCS#1v1.5 padding.

                        Utils.writeInt(ret, 0, PAD_PKCS1_TYPE);

                        // PKCS#1 v1.5 has no hash parameter, but the slot is still written so both
                        // ints in ret are defined. nativeInit ignores the hash value when the
                        // padding is PKCS1.
                        Utils.writeInt(ret, Integer.BYTES, 0);
                } else {

                        if (RSA_ECB_OAEP_SHA1_AND_MGF1_PADDING.equals(transformationString)) {
                                // RSA with OAEP padding using: SHA-1 for the hash and MGF1 for mask generation function.

                                Utils.writeInt(ret, 0, PAD_OAEP_MGF1_TYPE);

                                Utils.writeInt(ret, Integer.BYTES, OAEP_HASH_SHA_1_ALGORITHM);

                        } else {

                                if (RSA_ECB_OAEP_SHA256_AND_MGF1_PADDING.equals(transformationString)) {
                                        // RSA with OAEP padding using: SHA-256 for the hash and MGF1 for mask generation function.

                                        Utils.writeInt(ret, 0, PAD_OAEP_MGF1_TYPE);

                                        Utils.writeInt(ret, Integer.BYTES, OAEP_HASH_SHA_256_ALGORITHM);

                                } else {
                                        // Returns before anything is written or flushed, so ret is
                                        // left unchanged for an unsupported transformation.
                                        return -1;
                                }
                        }
                }

                // Flushes the parameters so the native caller sees them. ret must hold two ints:
                // the padding at offset 0 and the hash at offset Integer.BYTES (4).
                HIL.getInstance().flushContent(ret);

                return 0;
        }

        /**
         * Initializes the native cipher.
         *
         * @param transformationId
         *            the transformation ID.
         * @param decryptMode
         *            {@code true} if the cipher is in decrypt mode.
         * @param keyId
         *            the key ID.
         * @param padding
         *            the padding parameter given by |nativeGetTransformationDescription(byte[],byte[])|
         * @param hash
         *            the hash parameter given by |nativeGetTransformationDescription(byte[],byte[])|
         * @return the native ID of the created native resource.
         * @throws NativeException
         *             if the native initialization fails.
         * @see #nativeGetTransformationDescription(byte[],byte[])
         */
        public static int nativeInit(int transformationId, boolean decryptMode, int keyId, int padding, int hash)
                        throws NativeException {

                // keyId must name a registered KeyPairResource. The cast runs before the padding
                // and hash codes are checked.
                KeyPairResource res = (KeyPairResource) HIL
                                .getInstance()
                                .getNativeResource(keyId)
                                .getResource();

                // Every branch below either replaces this value or throws, so the empty string is
                // never passed to Cipher.getInstance.
                String transformation = "";

                // Maps the integer codes from nativeGetTransformationDescription back to the same
                // three names. The two mappings must be kept in step.
                if (padding == PAD_PKCS1_TYPE) {

                        // RSA transformation with PKCS#1v1.5 padding.
                        transformation = RSA_ECB_PKCS1_PADDING;

                } else {
                        if (padding == PAD_OAEP_MGF1_TYPE) {

                                if (hash == OAEP_HASH_SHA_1_ALGORITHM) {

                                        // RSA transformation with OAEP padding using: SHA-1 for the hash and MGF1 for mask generation function.
                                        transformation = RSA_ECB_OAEP_SHA1_AND_MGF1_PADDING;

                                } else {
                                        if (hash == OAEP_HASH_SHA_256_ALGORITHM) {

                                                // RSA transformation with OAEP padding using: SHA-256 for the hash and MGF1 for mask generation function.
                                                transformation = RSA_ECB_OAEP_SHA256_AND_MGF1_PADDING;

                                        } else {

                                                // These IllegalArgumentExceptions are thrown outside
                                                // the try below, so they are not wrapped in
                                                // NativeException.
                                                throw new IllegalArgumentException("Bad hash algorithm");
                                        }
                                }

                        } else {
                                throw new IllegalArgumentException("Bad padding");
                        }
                }

                Cipher instance;

                try {
                        // The name is one of the three constants above, so only the provider's
                        // support for it can fail here.
                        instance = Cipher.getInstance(transformation);

                        // An explicit OAEPParameterSpec pins the MGF1 digest to the same hash as
                        // the OAEP digest instead of leaving it to the provider's default.
                        if (padding == PAD_OAEP_MGF1_TYPE) {

                                // The hash code was already validated, so it is 0 or 1 here. SHA-1
                                // is the starting value and is replaced only for SHA-256.
                                String hashAlgorithmName = "SHA-1";
                                MGF1ParameterSpec mgf1ParameterSpec = MGF1ParameterSpec.SHA1;

                                if (hash == OAEP_HASH_SHA_256_ALGORITHM) {
                                        hashAlgorithmName = "SHA-256";
                                        mgf1ParameterSpec = MGF1ParameterSpec.SHA256;
                                }

                                // Decryption uses the pair's private key and encryption its public
                                // key. The mode chosen here is fixed for the life of the resource.
                                if (decryptMode) {
                                        instance.init(Cipher.DECRYPT_MODE, res.instance.getPrivate(),
                                                        new OAEPParameterSpec(hashAlgorithmName, "MGF1",
                                                                        mgf1ParameterSpec,
                                                                        PSource.PSpecified.DEFAULT));
                                } else {
                                        instance.init(Cipher.ENCRYPT_MODE, res.instance.getPublic(),
                                                        new OAEPParameterSpec(hashAlgorithmName, "MGF1",
                                                                        mgf1ParameterSpec,
                                                                        PSource.PSpecified.DEFAULT));
                                }

                        } else {

                                if (decryptMode) {
                                        instance.init(Cipher.DECRYPT_MODE, res.instance.getPrivate());
                                } else {
                                        instance.init(Cipher.ENCRYPT_MODE, res.instance.getPublic());
                                }

                        }

                } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException
                                | InvalidAlgorithmParameterException e) {
                        // Lookup and init failures all become code -1 with no message. The
                        // original exception is kept as the cause.
                        throw new NativeException(-1, null, e);
                }

                // The returned id is the nativeId expected by nativeEncrypt, nativeDecrypt and
                // nativeClose. transformationId plays no part in the lookup.
                return HIL
                                .getInstance()
                                .registerNativeResource(new CipherResource(instance))
                                .getResourceId();
        }

        /**
         * Helper function for nativeEncrypt and nativeDecrypt.
         */
        private static int nativeRSAOperation(int nativeId, byte[] in, int offset, int length,
                        byte[] out, int outOffset) throws NativeException {

                // Shared body of encrypt and decrypt: one complete RSA operation on the registered
                // Cipher, whose mode was fixed in nativeInit.
                int ret;

                NativeInterface ni = HIL.getInstance();

                // The thread allowing messages from the instance must be
                // suspended while we run some native code.
                ni.notifySuspendStart();

                CipherResource res = (CipherResource) ni
                                .getNativeResource(nativeId)
                                .getResource();

                // doFinal returns the Cipher to its initialised state, so the same resource can
                // run further operations with the same key and mode.
                try {
                        // Destination buffer is a byte array of which 'outOffset'
                        // first elements contain a used buffer of bytes non usable yet.
                        // There are 'ret' bytes to flush, the others can not be modified.
                        ret = res.instance.doFinal(in, offset, length, out, outOffset);
                        ni.flushContent(out, outOffset, ret);
                } catch (BadPaddingException e) {
                        // Bad padding on decrypt becomes the code the device maps to
                        // BadPaddingException.
                        throw new NativeException(DECRYPTION_FAILED, null, e);
                } catch (ShortBufferException | IllegalBlockSizeException e) {
                        // A too-small output area after outOffset or input too long for the key
                        // become code -1.
                        throw new NativeException(-1, null, e);
                } finally {
                        // Ends the suspension whether doFinal returns or throws.
                        ni.notifySuspendEnd();
                }

                // Number of bytes written to out starting at outOffset.
                return ret;
        }

        /**
         * Encrypts using the native implementation a buffer of data with the RSA algorithm.
         *
         * @param transformationId
         *            the transformation
         * @param nativeId
         *            the cipher ID.
         * @param in
         *            the location of the bytes array to encrypt.
         * @param offset
         *            the offset in the given array.
         * @param length
         *            the length of the given array.
         * @param out
         *            the location where to write the encrypted bytes array.
         * @param outOffset
         *            the offset in the destination.
         * @return the number of bytes stored in the destination.
         * @throws NativeException
         *             if the encryption fails.
         */
        public static int nativeEncrypt(int transformationId, int nativeId, byte[] in, int offset, int length,
                        byte[] out, int outOffset) throws NativeException {
                // transformationId is not used. The Cipher's mode decides the operation, so
                // encrypting through a decrypt-mode resource would decrypt.
                return nativeRSAOperation(nativeId, in, offset, length, out, outOffset);
        }

        /**
         * Decrypts using the native implementation a buffer of data with the RSA algorithm.
         *
         * @param transformationId
         *            the transformation
         * @param nativeId
         *            the cipher ID.
         * @param in
         *            the location of the bytes array to decrypt.
         * @param offset
         *            the offset in the given array.
         * @param length
         *            the length of the given array.
         * @param out
         *            the location where to write the decrypted bytes array.
         * @param outOffset
         *            the offset in the destination.
         * @return the number of bytes stored in the destination.
         * @throws NativeException
         *             if the decryption fails.
         */
        public static int nativeDecrypt(int transformationId, int nativeId, byte[] in, int offset, int length,
                        byte[] out,
                        int outOffset) throws NativeException {
                // Same helper as nativeEncrypt; only the mode set at nativeInit differs.
                return nativeRSAOperation(nativeId, in, offset, length, out, outOffset);
        }

        /**
         * Closes the resource.
         *
         * @param transformationId
         *            the transformation
         * @param nativeId
         *            the native resource ID.
         * @throws NativeException
         *             if the closing fails.
         */
        public static void nativeClose(int transformationId, int nativeId) throws NativeException {

                // close() on the registered resources shown here does nothing. The unregister in
                // finally is what releases the id.
                try {
                        HIL.getInstance()
                                        .getNativeResource(nativeId)
                                        .getResource().close();
                } catch (IOException e) {
                        throw new NativeException(0, e.getMessage(), e);
                } finally {
                        // Runs even when close throws, so the id is released in both cases.
                        HIL.getInstance().unregisterNativeResource(nativeId);
                }
        }

        /**
         * Gets the ID of the native close function for the resource.
         *
         * @param transformationId
         *            the transformation
         * @return the ID.
         * @throws NativeException
         *             if the ID can't be found.
         */
        public static int nativeGetCloseId(int transformationId) throws NativeException {

                // One close function serves every transformation; transformationId does not change
                // the result.
                return HIL
                                .getInstance()
                                .getNativeResourceCloseFunctionId();
        }

}
