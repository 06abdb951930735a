package com.bravetor.crypto.test.util;

import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.junit.Assert;

/**
 * Reusable checks of the password-based ciphers, whose keys come from the {@link SecretKeyFactory} of the same
 * algorithm.
 */
public final class PasswordCipherAssertions {

    /**
     * 64 printable ASCII characters; a fixed password of n characters is its first n.
     */
    private static final String PASSWORD_CHARACTERS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ+/";

    private static final SecureRandom RANDOM = new SecureRandom();

    private PasswordCipherAssertions() {
    }

    /**
     * @return the first length characters of a fixed alphabet.
     */
    public static char[] fixedPassword(int length) {
        return PASSWORD_CHARACTERS.substring(0, length).toCharArray();
    }

    /**
     * @return length characters picked at random from the same alphabet as {@link #fixedPassword(int)}.
     */
    public static char[] randomPassword(int length) {
        char[] password = new char[length];
        for (int i = 0; i < length; i++) {
            password[i] = PASSWORD_CHARACTERS.charAt(RANDOM.nextInt(PASSWORD_CHARACTERS.length()));
        }
        return password;
    }

    /**
     * @return the bytes first, first + 1, ... (length of them).
     */
    public static byte[] sequence(int length, int first) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) (first + i);
        }
        return bytes;
    }

    /**
     * @return length random bytes.
     */
    public static byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    /**
     * @return a random count from 1 to max.
     */
    public static int randomCount(int max) {
        return 1 + RANDOM.nextInt(max);
    }

    /**
     * Returns a cipher of the algorithm initialized with the password key and the parameters.
     */
    public static Cipher cipher(String algorithm, int mode, char[] password, AlgorithmParameterSpec parameters)
            throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(mode, key(algorithm, password), parameters);
        return cipher;
    }

    /**
     * Asserts that the plaintext encrypts to the expected ciphertext, also between offsets, and decrypts back.
     */
    public static void assertEncryptsTo(String algorithm, char[] password, AlgorithmParameterSpec parameters,
            byte[] plaintext, String expectedHex) throws GeneralSecurityException {
        byte[] expected = HexFormat.parseHex(expectedHex);
        Cipher encryptor = cipher(algorithm, Cipher.ENCRYPT_MODE, password, parameters);
        Assert.assertArrayEquals(algorithm + " ciphertext", expected, encryptor.doFinal(plaintext));
        // The encryptor is reused: doFinal leaves it ready for the same key and parameters.
        CipherAssertions.assertRoundTripAtOffsets(algorithm, encryptor,
                cipher(algorithm, Cipher.DECRYPT_MODE, password, parameters), plaintext, expected);
    }

    /**
     * Asserts that the plaintext, encrypted in two parts, decrypts back through another cipher.
     */
    public static void assertRoundTrip(String algorithm, char[] password, AlgorithmParameterSpec parameters,
            byte[] plaintext) throws GeneralSecurityException {
        Cipher encryptor = cipher(algorithm, Cipher.ENCRYPT_MODE, password, parameters);
        int half = plaintext.length / 2;
        byte[] first = encryptor.update(plaintext, 0, half);
        byte[] last = encryptor.doFinal(plaintext, half, plaintext.length - half);
        byte[] ciphertext = new byte[(first == null ? 0 : first.length) + last.length];
        if (first != null) {
            System.arraycopy(first, 0, ciphertext, 0, first.length);
        }
        System.arraycopy(last, 0, ciphertext, ciphertext.length - last.length, last.length);

        Assert.assertArrayEquals(algorithm + " round trip", plaintext,
                cipher(algorithm, Cipher.DECRYPT_MODE, password, parameters).doFinal(ciphertext));
    }

    /**
     * Asserts that encryption without parameters makes its own, which decrypt the result, and that decryption
     * without parameters is refused.
     */
    public static void assertNoParameters(String algorithm, char[] password, byte[] plaintext)
            throws GeneralSecurityException {
        SecretKey key = key(algorithm, password);
        Cipher encryptor = Cipher.getInstance(algorithm);
        encryptor.init(Cipher.ENCRYPT_MODE, key);
        byte[] ciphertext = encryptor.doFinal(plaintext);
        AlgorithmParameters parameters = encryptor.getParameters();
        Assert.assertNotNull(algorithm + " generated no parameters", parameters);

        Cipher decryptor = Cipher.getInstance(algorithm);
        decryptor.init(Cipher.DECRYPT_MODE, key, parameters);
        Assert.assertArrayEquals(algorithm + " round trip through the generated parameters", plaintext,
                decryptor.doFinal(ciphertext));

        try {
            Cipher.getInstance(algorithm).init(Cipher.DECRYPT_MODE, key);
            Assert.fail(algorithm + " decryption without parameters was accepted");
        } catch (InvalidKeyException e) {
        }
    }

    /**
     * Asserts that decryption refuses each of the parameters.
     */
    public static void assertRejected(String algorithm, char[] password, AlgorithmParameterSpec... wrongParameters)
            throws GeneralSecurityException {
        for (int i = 0; i < wrongParameters.length; i++) {
            try {
                cipher(algorithm, Cipher.DECRYPT_MODE, password, wrongParameters[i]);
                Assert.fail(algorithm + " accepted the wrong parameters #" + i);
            } catch (InvalidAlgorithmParameterException e) {
            }
        }
    }

    private static SecretKey key(String algorithm, char[] password) throws GeneralSecurityException {
        return SecretKeyFactory.getInstance(algorithm).generateSecret(new PBEKeySpec(password));
    }
}
