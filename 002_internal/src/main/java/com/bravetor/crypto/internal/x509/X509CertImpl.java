/*
 * Parses a DER certificate once through the natives and keeps the returned id along with the
 * bytes. Later queries for the public key, the subject and issuer names and signature verification
 * go to the natives by that id. Verification and the validity check also pass the kept bytes. The
 * members the natives do not serve throw, except getCriticalExtensionOIDs, which returns null so
 * that Signature.initVerify can read it. An instance holds no other state, and every query goes to
 * the natives again.
 */
package com.bravetor.crypto.internal.x509;

import com.bravetor.crypto.internal.NativePublicKey;
import com.bravetor.crypto.internal.NativeReference;
import com.bravetor.crypto.internal.natives.X509CertSupportNatives;

import ej.annotation.Nullable;
import ej.bon.ByteArray;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.util.Date;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * An X.509 certificate parsed, checked and verified by native code. Only the members that the natives serve
 * are supported; the others throw {@link UnsupportedOperationException}.
 */
public class X509CertImpl extends java.security.cert.X509Certificate {

    private static final long serialVersionUID = 1L;

    /**
     * Size of the key data: the native key id (4 bytes), then the key algorithm as a C string.
     */
    private static final int KEY_DATA_SIZE = 16;
    /**
     * Offset at which the algorithm name starts in the key data. The native key id fills the bytes
     * before it and is read as an int by ByteArray.readInt.
     */
    private static final int KEY_ID_SIZE = 4;

    /**
     * {@link X509CertSupportNatives#checkValidity(byte[], int)} results other than 0 (valid).
     */
    private static final int EXPIRED = 1;
    private static final int NOT_YET_VALID = 2;

    /**
     * Zero-length buffer shared by getPrincipal's size query; having no room, it cannot hold
     * anything the natives write.
     */
    private static final byte[] NO_DATA = new byte[0];

    /**
     * The bytes as the caller gave them, not copied here. verify and checkValidity send them to
     * the natives, so changes the caller makes to the array after construction reach those calls.
     */
    private final byte[] encoded;
    /**
     * Non-negative handle from the native parser, used by getPublicKey, getPrincipal and verify to
     * name this certificate.
     */
    private final int certificateId;

    /**
     * Parses a DER encoded certificate.
     *
     * @param encoded
     *            the DER encoding, kept as is
     * @throws CertificateException
     *             if it is not a certificate
     */
    public X509CertImpl(byte[] encoded) throws CertificateException {
        // The whole array is parsed from offset 0. The fields are set only after a non-negative id
        // comes back, so no instance exists for rejected bytes.
        int id = X509CertSupportNatives.parse(encoded, 0, encoded.length);
        if (id < 0) {
            throw new CertificateException();
        }
        this.encoded = encoded;
        this.certificateId = id;
    }

    @Override
    public byte[] getEncoded() {
        // A copy, so callers cannot alter the bytes that verify and checkValidity send to the
        // natives.
        return this.encoded.clone();
    }

    @Override
    public PublicKey getPublicKey() {
        byte[] keyData = new byte[KEY_DATA_SIZE];
        // The returned length counts the 4 id bytes, the name and its NUL. For a name "EC" it is 4
        // + 2 + 1 = 7, giving a 2-byte name read from offset 4.
        int length = X509CertSupportNatives.getKeyData(keyData, this.certificateId);
        // The algorithm name ends with a NUL byte, counted in the length.
        String algorithm = new String(keyData, KEY_ID_SIZE, length - KEY_ID_SIZE - 1);
        // Each call wraps the native key id in a new NativeReference, paired with the close id the
        // natives give for keys.
        NativeReference reference = new NativeReference(ByteArray.readInt(keyData, 0),
                X509CertSupportNatives.nativeGetCloseKeyId());
        return new NativePublicKey(reference, algorithm);
    }

    @Override
    public X500Principal getSubjectX500Principal() {
        return getPrincipal(false);
    }

    @Override
    public X500Principal getIssuerX500Principal() {
        return getPrincipal(true);
    }

    /**
     * Serves both names; isIssuer selects which one the natives return. Each call makes two native
     * calls and builds a new X500Principal, which parses the DER name.
     */
    private X500Principal getPrincipal(boolean isIssuer) {
        // A first call with no room gives the length of the DER encoded name, a second one writes it.
        int length = X509CertSupportNatives.getX500PrincipalData(NO_DATA, this.certificateId, NO_DATA, 0, isIssuer);
        byte[] principal = new byte[length];
        X509CertSupportNatives.getX500PrincipalData(principal, this.certificateId, NO_DATA, 0, isIssuer);
        return new X500Principal(principal);
    }

    @Override
    public Principal getSubjectDN() {
        // The X500Principal is itself a Principal, so the same object serves both methods.
        return getSubjectX500Principal();
    }

    @Override
    public Principal getIssuerDN() {
        return getIssuerX500Principal();
    }

    @Override
    public void verify(PublicKey key)
            throws CertificateException, NoSuchAlgorithmException, InvalidKeyException, SignatureException {
        // Only a NativePublicKey carries the native id the verification needs, so any other key is
        // refused before the natives are called.
        if (!(key instanceof NativePublicKey)) {
            throw new InvalidKeyException();
        }
        int result = X509CertSupportNatives.verify(this.encoded, this.certificateId,
                ((NativePublicKey) key).getNativeId());
        // A result of 0 means the signature matched. The three named codes map to their
        // exceptions, and any other value becomes SignatureException.
        switch (result) {
        case 0:
            return;
        case X509CertSupportNatives.CERTIFICATE_EXCEPTION:
            throw new CertificateException();
        case X509CertSupportNatives.NO_SUCH_ALGORITHM_EXCEPTION:
            throw new NoSuchAlgorithmException();
        case X509CertSupportNatives.INVALID_KEY_EXCEPTION:
            throw new InvalidKeyException();
        default:
            throw new SignatureException();
        }
    }

    @Override
    public void verify(PublicKey key, String sigProvider) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException {
        // Checks against the current time, which the overload below truncates to whole seconds.
        checkValidity(new Date());
    }

    @Override
    public void checkValidity(Date date) throws CertificateExpiredException, CertificateNotYetValidException {
        // The native side takes the date in seconds since the epoch (UTC).
        int result = X509CertSupportNatives.checkValidity(this.encoded, (int) (date.getTime() / 1000));
        // Results other than EXPIRED and NOT_YET_VALID return normally.
        if (result == EXPIRED) {
            throw new CertificateExpiredException();
        }
        if (result == NOT_YET_VALID) {
            throw new CertificateNotYetValidException();
        }
    }

    @Override
    public String toString() {
        // Each call queries the natives for the subject name. getType gives the type the
        // superclass was built with, X.509.
        return getType() + ' ' + getSubjectX500Principal();
    }

    /**
     * Returns null, as for a certificate without extensions: the natives do not give them.
     * {@link java.security.Signature#initVerify(java.security.cert.Certificate)} reads it.
     */
    @Override
    public @Nullable Set<String> getCriticalExtensionOIDs() {
        return null;
    }

    @Override
    public Set<String> getNonCriticalExtensionOIDs() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean hasUnsupportedCriticalExtension() {
        throw new UnsupportedOperationException();
    }

    @Override
    public byte[] getExtensionValue(String oid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getVersion() {
        throw new UnsupportedOperationException();
    }

    @Override
    public BigInteger getSerialNumber() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Date getNotBefore() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Date getNotAfter() {
        throw new UnsupportedOperationException();
    }

    @Override
    public byte[] getTBSCertificate() {
        throw new UnsupportedOperationException();
    }

    @Override
    public byte[] getSignature() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getSigAlgName() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getSigAlgOID() {
        throw new UnsupportedOperationException();
    }

    @Override
    public byte[] getSigAlgParams() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean[] getIssuerUniqueID() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean[] getSubjectUniqueID() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean[] getKeyUsage() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getBasicConstraints() {
        throw new UnsupportedOperationException();
    }
}
