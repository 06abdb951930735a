/*
 * Adapts an external key store to the Java KeyStoreSpi contract. Almost every engine method
 * forwards unchanged to the ExternalKeyStore returned by getInstance, so entries are read and
 * written there and not in this object. Loading takes no data stream: a null stream together with
 * an optional password performs a login on the store instead. Creation dates, finding an alias by
 * certificate, and saving to a stream are not backed by the store.
 */
package com.bravetor.crypto.internal.provider;

import com.bravetor.crypto.internal.ExternalKeyStore;
import com.bravetor.crypto.internal.SecurityErrorMessages;

import ej.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;

/**
 * This class is the Service Provider Interface (SPI) of the security architecture for the external keystores.
 * 
 */
public final class ExternalKeyStoreSpi extends KeyStoreSpi {

    /**
     * Holds every entry; this object keeps no entries or state of its own.
     */
    private final ExternalKeyStore keyStore;

    /**
     * Creates instance.
     */
    public ExternalKeyStoreSpi() {
        this.keyStore = ExternalKeyStore.getInstance();
    }

    @Override
    public void engineLoad(@Nullable InputStream stream, @Nullable char[] password)
            throws IOException, NoSuchAlgorithmException, CertificateException {
        if (stream != null) {
            // Entries cannot be imported from a stream; only the null-stream form is accepted.
            throw new NoSuchAlgorithmException(SecurityErrorMessages.messageAt((short) 93));
        }
        // The password, which may be null, is passed on to the store's login.
        this.keyStore.login(password);
    }

    @Override
    @Nullable
    public Key engineGetKey(String alias, @Nullable char[] password)
            throws NoSuchAlgorithmException, UnrecoverableKeyException {
        return this.keyStore.getKey(alias, password);
    }

    @Override
    public int engineSize() {
        return this.keyStore.size();
    }

    @Override
    public Enumeration<String> engineAliases() {
        // Wraps the store's alias collection in the Enumeration type the SPI requires.
        return Collections.enumeration(this.keyStore.aliases());
    }

    @Override
    public boolean engineContainsAlias(String alias) {
        return this.keyStore.containsAlias(alias);
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
        return this.keyStore.isKeyEntry(alias);
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
        return this.keyStore.isCertificateEntry(alias);
    }

    @Override
    @Nullable
    public Certificate[] engineGetCertificateChain(String alias) {
        return this.keyStore.getCertificateChain(alias);
    }

    @Override
    @Nullable
    public Certificate engineGetCertificate(String alias) {
        return this.keyStore.getCertificate(alias);
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
        this.keyStore.setKeyEntry(alias, key, chain);
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain)
            throws KeyStoreException {
        this.keyStore.setKeyEntry(alias, key, password, chain);
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
        this.keyStore.setCertificateEntry(alias, cert);
    }

    @Override
    public void engineDeleteEntry(String alias) throws KeyStoreException {
        this.keyStore.deleteEntry(alias);
    }

    @Override
    @Nullable
    public Date engineGetCreationDate(String alias) {
        // The external store keeps no creation date.
        return null;
    }

    @Override
    @Nullable
    public String engineGetCertificateAlias(Certificate cert) {
        // Finding an alias from a certificate is not offered, so this always returns null, the SPI
        // value for no match.
        return null;
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) {
        // Entries live in the external store: there is nothing to write to a stream.
        throw new UnsupportedOperationException();
    }
}
