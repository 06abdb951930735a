package com.bravetor.crypto.internal.mac;

import com.bravetor.crypto.internal.SecurityErrorMessages;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.MacSpi;
import javax.crypto.SecretKey;

/**
 * Base <code>MacSpi</code> implementation for Message Authentication Code (MAC) algorithms.
 *
 * <p>
 * Subclasses provide the length in bytes of the MAC and implement the init, update, final and reset operations.
 * </p>
 *
 */
public abstract class AbstractMacSpi extends MacSpi implements Cloneable {

    private final int macLength;

    /**
     * Created on the first single-byte update and reused afterwards, so those updates do not
     * allocate.
     */
    private byte[] oneByte;

    /**
     * True while no MAC has been produced since the last reset. After engineDoFinal it is false,
     * so the next update or final starts a fresh computation.
     */
    private boolean isReset;

    /**
     * True once data has been fed since the last reset, so that a reset must clear it.
     */
    private boolean isUpdated;

    /**
     * Creates a new <code>AbstractMacSpi</code> object.
     *
     * @param macLength
     *            the length in bytes of the Message Authentication Code to generate.
     */
    AbstractMacSpi(int macLength) {
        this.macLength = macLength;
        this.isReset = true;
    }

    @Override
    protected final int engineGetMacLength() {
        return this.macLength;
    }

    @Override
    protected void engineInit(Key key, AlgorithmParameterSpec params)
            throws InvalidKeyException, InvalidAlgorithmParameterException {
        if (params != null) {
            throw new InvalidAlgorithmParameterException(SecurityErrorMessages.messageAt((short) 56));
        }

        if (!(key instanceof SecretKey)) {
            throw new InvalidKeyException(SecurityErrorMessages.messageAt((short) 57));
        }

        // Keys with no encoding return null here and are rejected.
        byte[] secret = key.getEncoded();
        if (secret == null) {
            throw new InvalidKeyException(SecurityErrorMessages.messageAt((short) 58));
        }

        implInit(secret);
    }

    @Override
    protected final void engineUpdate(byte b) {
        if (oneByte == null) {
            oneByte = new byte[1];
        }
        oneByte[0] = b;
        engineUpdate(oneByte, 0, 1);
    }

    @Override
    protected final void engineUpdate(byte[] b, int ofs, int len) {
        // This returns before the bounds check, so a zero length is accepted with any offset.
        if (len == 0) {
            return;
        }

        // This is written as a subtraction so that ofs + len cannot overflow. For example, ofs =
        // Integer.MAX_VALUE and len = 1 would sum to a negative number.
        if (ofs < 0 || len < 0 || ofs > b.length - len) {
            throw new ArrayIndexOutOfBoundsException();
        }

        if (!this.isReset) {
            engineReset();
        }

        implUpdate(b, ofs, len);
        this.isUpdated = true;
    }

    @Override
    protected final byte[] engineDoFinal() {
        byte[] b = new byte[macLength];
        // resets any state left by a previous computation before finishing this one
        if (!this.isReset) {
            engineReset();
        }

        implDoFinal(b, 0, b.length);

        // Marks the state as used, so the next update or final resets the implementation first.
        this.isReset = false;
        return b;
    }

    @Override
    protected void engineReset() {
        // implReset is skipped when nothing has been fed or computed since the last reset.
        if (this.isReset && !this.isUpdated) {
            return;
        }

        implReset();
        this.isReset = true;
        this.isUpdated = false;
    }

    abstract void implInit(byte[] secret) throws InvalidKeyException;

    abstract void implUpdate(byte[] b, int ofs, int len);

    abstract void implDoFinal(byte[] out, int ofs, int len);

    abstract void implReset();
}
