package com.bravetor.crypto.test.util;

import java.security.GeneralSecurityException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Assert;

/**
 * Reusable checks of the symmetric ciphers' contract.
 */
public final class CipherAssertions {

    /**
     * Matched as a substring of the transformation, such as "AES/GCM/NoPadding". The slashes limit
     * the match to the mode field.
     */
    private static final String GCM_MODE = "/GCM/";
    private static final int GCM_TAG_BIT_LENGTH = 128;
    /**
     * Parsed as hex and fed to GCM only, as additional authenticated data before
     * re-initialization.
     */
    private static final String REINIT_AAD = "feedfacedeadbeeffeedfacedeadbeef";

    private CipherAssertions() {
    }

    /**
     * Asserts that a cipher initialized for encryption without supplying an IV generates one, that it has the
     * expected size, and that the returned IV decrypts the result.
     *
     * @param transformation
     *            the cipher transformation.
     * @param keyAlgorithm
     *            the algorithm of the test key.
     * @param key
     *            the test key.
     * @param plaintext
     *            the data to encrypt.
     * @param expectedIvLength
     *            the IV size, in bytes, of the cipher.
     * @throws GeneralSecurityException
     *             on unexpected errors.
     */
    public static void assertIvRoundTrips(String transformation,
            String keyAlgorithm,
            byte[] key,
            byte[] plaintext,
            final int expectedIvLength) throws GeneralSecurityException {
        final SecretKeySpec keySpec = new SecretKeySpec(key, keyAlgorithm);

        final Cipher encrypt = Cipher.getInstance(transformation);
        // No parameters are given, so the cipher has to produce its own IV. That is what this
        // check covers.
        encrypt.init(Cipher.ENCRYPT_MODE, keySpec);
        byte[] iv = encrypt.getIV();
        Assert.assertNotNull(transformation + " generated no initialization vector", iv);
        Assert.assertEquals(transformation + " initialization vector length",
                expectedIvLength,
                iv.length);

        final byte[] ciphertext = encrypt.doFinal(plaintext);

        final AlgorithmParameterSpec parameters;
        // GCM decryption needs a GCMParameterSpec carrying the tag length. Other modes take the
        // bare IV.
        if (transformation.contains(GCM_MODE)) {
            // The tag length must equal the one the encrypting cipher chose by itself. Otherwise
            // decryption fails its tag check.
            parameters = new GCMParameterSpec(GCM_TAG_BIT_LENGTH, iv);
        } else {
            parameters = new IvParameterSpec(iv);
        }
        final Cipher decrypt = Cipher.getInstance(transformation);
        decrypt.init(Cipher.DECRYPT_MODE, keySpec, parameters);
        Assert.assertArrayEquals(transformation + " round trip through the returned initialization vector",
                plaintext,
                decrypt.doFinal(ciphertext));
    }

    /**
     * Asserts that encrypting a buffer at some offset produces exactly the data the encryption produces at offset
     * zero, and that decrypting it back honors the offsets just the same.
     *
     * @param label
     *            the assertion message prefix.
     * @param encryptor
     *            the encrypting cipher.
     * @param decryptor
     *            the decrypting cipher.
     * @param plaintext
     *            the data to encrypt.
     * @param ciphertextAtZero
     *            the encryption of the plaintext at offset zero.
     * @throws GeneralSecurityException
     *             on unexpected errors.
     */
    public static void assertRoundTripAtOffsets(String label,
            final Cipher encryptor,
            final Cipher decryptor,
            byte[] plaintext,
            byte[] ciphertextAtZero) throws GeneralSecurityException {
        byte[] input = OffsetAssertions.withDecoysAround(plaintext);
        // getOutputSize may overestimate. Any bytes beyond the real result must stay canary, which
        // assertResultAt checks.
        byte[] output = OffsetAssertions.outputFor(encryptor.getOutputSize(plaintext.length));

        int written = encryptor.doFinal(input, OffsetAssertions.INPUT_OFFSET, plaintext.length, output,
                OffsetAssertions.OUTPUT_OFFSET);
        // The count written must match the offset-zero result, not the possibly larger buffer.
        Assert.assertEquals(label + ": ciphertext length", ciphertextAtZero.length, written);
        OffsetAssertions.assertResultAt(label, output, OffsetAssertions.OUTPUT_OFFSET, ciphertextAtZero);

        byte[] ciphertext = OffsetAssertions.withDecoysAround(ciphertextAtZero);
        // With padding, the decrypt size estimate can exceed the plaintext. The spare bytes must
        // stay untouched.
        byte[] decrypted = OffsetAssertions.outputFor(decryptor.getOutputSize(ciphertextAtZero.length));

        written = decryptor.doFinal(ciphertext, OffsetAssertions.INPUT_OFFSET, ciphertextAtZero.length, decrypted,
                OffsetAssertions.OUTPUT_OFFSET);
        Assert.assertEquals(label + ": plaintext length", plaintext.length, written);
        OffsetAssertions.assertResultAt(label, decrypted, OffsetAssertions.OUTPUT_OFFSET, plaintext);
    }

    /**
     * Asserts that initializing a cipher a second time, after it processed data with another key, produces the same
     * result as a cipher initialized once with the second key.
     *
     * @param transformation
     *            the cipher transformation.
     * @param keyAlgorithm
     *            the algorithm of the test keys.
     * @param firstKey
     *            the first test key.
     * @param firstParameters
     *            the parameters spec for the first key, or {@code null}.
     * @param secondKey
     *            the second test key.
     * @param secondParameters
     *            the parameters spec for the second key, or {@code null}.
     * @param plaintext
     *            the data to encrypt after re-initialization.
     * @throws GeneralSecurityException
     *             on unexpected errors.
     */
    public static void assertReinitMatchesFreshCipher(String transformation,
            String keyAlgorithm,
            byte[] firstKey,
            AlgorithmParameterSpec firstParameters,
            byte[] secondKey,
            AlgorithmParameterSpec secondParameters,
            byte[] plaintext) throws GeneralSecurityException {
        SecretKeySpec first = new SecretKeySpec(firstKey, keyAlgorithm);
        SecretKeySpec second = new SecretKeySpec(secondKey, keyAlgorithm);

        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, first, firstParameters);
        // JCE requires AAD to come before any update. Feeding it leaves pending GCM state that
        // re-initialization has to discard.
        if (transformation.contains(GCM_MODE)) {
            cipher.updateAAD(HexFormat.parseHex(REINIT_AAD));
        }
        // This leaves a half-finished operation, with possibly buffered input, under the first
        // key.
        cipher.update(plaintext);

        // Re-initializing mid-operation must drop everything from the first key. Any leftover
        // would change the ciphertext below.
        cipher.init(Cipher.ENCRYPT_MODE, second, secondParameters);
        byte[] ciphertext = cipher.doFinal(plaintext);

        // The reference cipher never saw the first key.
        Cipher fresh = Cipher.getInstance(transformation);
        fresh.init(Cipher.ENCRYPT_MODE, second, secondParameters);
        Assert.assertArrayEquals(transformation + " after re-initialization",
                fresh.doFinal(plaintext),
                ciphertext);

        // Matching a fresh cipher alone would not catch both sides being wrong in the same way, so
        // the result is also decrypted back.
        Cipher decrypt = Cipher.getInstance(transformation);
        decrypt.init(Cipher.DECRYPT_MODE, second, secondParameters);
        Assert.assertArrayEquals(transformation + " round trip after re-initialization",
                plaintext,
                decrypt.doFinal(ciphertext));
    }

}
