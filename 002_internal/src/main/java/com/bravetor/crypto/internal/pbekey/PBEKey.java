package com.bravetor.crypto.internal.pbekey;

import javax.crypto.SecretKey;
import javax.crypto.spec.PBEKeySpec;

/**
 * A password-based key: it holds a copy of the password of the key specification, for the cipher of its type.
 */
public class PBEKey implements SecretKey {

    private static final long serialVersionUID = 1L;

    private final char[] password;
    private final String type;

    /**
     * Creates a key from the password of the given specification.
     *
     * @param keySpec
     *            the key specification
     * @param keytype
     *            the algorithm of the key, for example PBEWithHmacSHA256AndAES_128
     */
    public PBEKey(PBEKeySpec keySpec, String keytype) {
        // getPassword returns a copy
        this.password = keySpec.getPassword();
        this.type = keytype;
    }

    /**
     * Returns a copy of the password.
     *
     * @return the password
     */
    public char[] getPassword() {
        return this.password.clone();
    }

    @Override
    public String getAlgorithm() {
        return this.type;
    }

    @Override
    public String getFormat() {
        return "RAW"; //$NON-NLS-1$
    }

    /**
     * Returns the password, one byte per character.
     */
    @Override
    public byte[] getEncoded() {
        byte[] encoded = new byte[this.password.length];
        for (int i = 0; i < encoded.length; i++) {
            encoded[i] = (byte) this.password[i];
        }
        return encoded;
    }
}
