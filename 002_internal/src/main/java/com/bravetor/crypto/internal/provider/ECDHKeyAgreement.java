/*
 * Performs Elliptic Curve Diffie-Hellman key agreement for the Java provider framework by passing
 * both keys to a KeyAgreement engine that is looked up by name when the object is built.
 * engineInit stores the local NativePrivateKey and clears any peer key. One engineDoPhase call,
 * marked as the last phase, stores the peer NativePublicKey. engineGenerateSecret then passes both
 * keys to the engine. Keys are not cleared after a secret is made, so repeated calls reuse the
 * same pair, and a new phase needs a fresh engineInit.
 */
package com.bravetor.crypto.internal.provider;

import com.bravetor.crypto.internal.KeyAgreement;
import com.bravetor.crypto.internal.NativePrivateKey;
import com.bravetor.crypto.internal.NativePublicKey;
import com.bravetor.crypto.internal.SecurityErrorMessages;

import ej.annotation.Nullable;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyAgreementSpi;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Implements an Elliptic Curve Diffie Hellman (ECDH) Key Agreement.
 */
public class ECDHKeyAgreement extends KeyAgreementSpi {

    /**
     * Created once per instance; it receives the two keys only when a secret is requested.
     */
    private final KeyAgreement keyAgreement;
    /**
     * Set by engineInit; while it is null, both engineDoPhase and engineGenerateSecret throw
     * IllegalStateException.
     */
    @Nullable
    private NativePrivateKey privateKey;
    /**
     * Non-null means the single phase is done, so a second engineDoPhase throws until engineInit
     * resets this field.
     */
    @Nullable
    private NativePublicKey publicKey;

    /**
     * Creates the algorithm instance.
     * 
     * @throws NoSuchAlgorithmException
     *             ECDH key agreement is not supported.
     */
    public ECDHKeyAgreement() throws NoSuchAlgorithmException {
        try {
            this.keyAgreement = KeyAgreement.of("ECDH");
        } catch (IllegalArgumentException e) {
            // An unknown algorithm name arrives as IllegalArgumentException and is rethrown as the
            // checked exception the constructor declares.
            throw new NoSuchAlgorithmException(e);
        }
    }

    @Override
    protected void engineInit(Key key, SecureRandom random) throws InvalidKeyException {
        if (!(key instanceof NativePrivateKey)) {
            throw new InvalidKeyException(SecurityErrorMessages.messageAt((short) 82));
        }
        this.privateKey = (NativePrivateKey) key;
        // Clearing the peer key lets a re-initialized instance accept a new phase.
        this.publicKey = null;
    }

    @Override
    protected void engineInit(Key key, @Nullable AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidKeyException, InvalidAlgorithmParameterException {
        // No parameter spec is accepted; only null falls through to the plain init.
        if (params != null) {
            throw new InvalidAlgorithmParameterException(SecurityErrorMessages.messageAt((short) 83));
        }
        engineInit(key, random);
    }

    @Override
    @Nullable
    protected Key engineDoPhase(Key key, boolean lastPhase) throws InvalidKeyException, IllegalStateException {
        if (this.privateKey == null) {
            throw new IllegalStateException(SecurityErrorMessages.messageAt((short) 84));
        }
        if (this.publicKey != null) {
            throw new IllegalStateException(SecurityErrorMessages.messageAt((short) 85));
        }
        // The exchange has exactly one phase, so that phase must be flagged as the last.
        if (!lastPhase) {
            throw new IllegalStateException(SecurityErrorMessages.messageAt((short) 86));
        }
        if (!(key instanceof NativePublicKey)) {
            throw new InvalidKeyException();
        }
        this.publicKey = (NativePublicKey) key;
        // No intermediate key is produced, so this always returns null.
        return null;
    }

    @Override
    protected byte[] engineGenerateSecret() throws IllegalStateException {
        final NativePrivateKey key = this.privateKey;
        final NativePublicKey publicKey = this.publicKey;
        if ((key == null) || (publicKey == null)) {
            throw new IllegalStateException(SecurityErrorMessages.messageAt((short) 87));
        }
        try {
            return this.keyAgreement.generateSecret(key, publicKey);
        } catch (IllegalArgumentException e) {
            // InvalidKeyException is checked and not declared here, so it travels as the cause of
            // an IllegalStateException.
            throw new IllegalStateException(new InvalidKeyException(e));
        }
    }

    @Override
    protected int engineGenerateSecret(byte[] sharedSecret, int offset)
            throws IllegalStateException, ShortBufferException {
        byte[] secret = engineGenerateSecret();
        // Example: a 32-byte secret written at offset 10 needs a buffer of at least 42 bytes. With
        // 40 bytes the method throws, reporting 32 needed and 30 available, and nothing is copied.
        if ((offset + secret.length) > sharedSecret.length) {
            throw new ShortBufferException(
                    SecurityErrorMessages.messageAt((short) 88, secret.length, sharedSecret.length - offset));
        }
        System.arraycopy(secret, 0, sharedSecret, offset, secret.length);
        return secret.length;
    }

    @Override
    protected SecretKey engineGenerateSecret(String algorithm)
            throws IllegalStateException, NoSuchAlgorithmException, InvalidKeyException {
        // The raw secret bytes become the key material under the caller's algorithm name, with no
        // key derivation step.
        return new SecretKeySpec(engineGenerateSecret(), algorithm);
    }

}
