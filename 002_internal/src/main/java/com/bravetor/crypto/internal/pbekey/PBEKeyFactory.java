/*
 * Builds password-based secret keys from PBEKeySpec objects and tags each key with the type string
 * given at construction. When the class loads, a static list is filled with the upper-cased names
 * of algorithms whose boolean Constants flag is set, and isAlgorithmSupported answers from that
 * list. Getting a key spec back from a key, and translating a key, are both refused.
 */
package com.bravetor.crypto.internal.pbekey;

import com.bravetor.crypto.internal.SecurityErrorMessages;

import ej.bon.Constants;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.ArrayList;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactorySpi;
import javax.crypto.spec.PBEKeySpec;

public class PBEKeyFactory extends SecretKeyFactorySpi {

    private final String type;

    public PBEKeyFactory(String keytype) {
        this.type = keytype;
    }

    /**
     * Holds only names whose Constants flag is true, upper-cased so lookups ignore case; it stays
     * empty if no flag is set.
     */
    private static final ArrayList<String> validTypes = new ArrayList<>();

    static {
        if (Constants.getBoolean("com.bravetor.security.pbe.key.factory.pbe.sha1.des.ede.enabled")) { //$NON-NLS-1$
            // Stored upper-cased, e.g. PBEWITHSHA1ANDDESEDE, to match the upper-cased argument in
            // isAlgorithmSupported.
            validTypes.add("PBEWithSHA1AndDESede".toUpperCase()); //$NON-NLS-1$
        }
        if (Constants.getBoolean("com.bravetor.security.pbe.key.factory.pbe.hmac.sha1.aes128.enabled")) { //$NON-NLS-1$
            validTypes.add("PBEWithHmacSHA1AndAES_128".toUpperCase()); //$NON-NLS-1$
        }
        if (Constants.getBoolean("com.bravetor.security.pbe.key.factory.pbe.hmac.sha224.aes128.enabled")) { //$NON-NLS-1$
            validTypes.add("PBEWithHmacSHA224AndAES_128".toUpperCase()); //$NON-NLS-1$
        }
        if (Constants.getBoolean("com.bravetor.security.pbe.key.factory.pbe.hmac.sha256.aes128.enabled")) { //$NON-NLS-1$
            validTypes.add("PBEWithHmacSHA256AndAES_128".toUpperCase()); //$NON-NLS-1$
        }
        if (Constants.getBoolean("com.bravetor.security.pbe.key.factory.pbe.hmac.sha384.aes128.enabled")) { //$NON-NLS-1$
            validTypes.add("PBEWithHmacSHA384AndAES_128".toUpperCase()); //$NON-NLS-1$
        }
        if (Constants.getBoolean("com.bravetor.security.pbe.key.factory.pbe.hmac.sha512.aes128.enabled")) { //$NON-NLS-1$
            validTypes.add("PBEWithHmacSHA512AndAES_128".toUpperCase()); //$NON-NLS-1$
        }
    }

    @Override
    protected SecretKey engineGenerateSecret(KeySpec keySpec) throws InvalidKeySpecException {
        if (keySpec instanceof PBEKeySpec) {
            // Any PBEKeySpec is accepted here; the type string is passed to the key unchanged.
            return new PBEKey((PBEKeySpec) keySpec, type);
        } else {
            throw new InvalidKeySpecException(SecurityErrorMessages.messageAt((short) 95));
        }
    }

    @Override
    protected KeySpec engineGetKeySpec(SecretKey key, Class<?> keySpec) throws InvalidKeySpecException {
        // Always throws, whatever key or spec class is given.
        throw new InvalidKeySpecException(SecurityErrorMessages.messageAt((short) 95));
    }

    @Override
    protected SecretKey engineTranslateKey(SecretKey key) throws InvalidKeyException {
        // Translation is refused for every key, with no message.
        throw new InvalidKeyException();
    }

    /**
     * Indicates if an algorithm is supported.
     */
    public static boolean isAlgorithmSupported(String algorithm) {
        // Null gives false; otherwise case is ignored, so pbewithhmacsha256andaes_128 matches when
        // its flag is enabled.
        return ((algorithm != null) && validTypes.contains(algorithm.toUpperCase()));
    }
}
