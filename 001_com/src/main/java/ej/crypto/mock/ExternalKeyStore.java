package ej.crypto.mock;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class is a singleton for the keystore used in simulation.
 * Note that this keystore shall only be used for simulation purposes 
 * and not for real security.
 */
public class ExternalKeyStore {

	private static final String PROPERTY_PREFIX = "ej.crypto.mock.";
	
	private static final String EXTERNALKS_PATH_PROPERTY = PROPERTY_PREFIX + "externalks.path";
	private static final String EXTERNALKS_TYPE_PROPERTY = PROPERTY_PREFIX + "externalks.type";
	private static final String EXTERNALKS_PUBLIC_KEY_PROPERTY = PROPERTY_PREFIX + "externalks.pub";
	private static final String EXTERNALKS_TYPE_DEFAULT = "PKCS12";
	
	private static ExternalKeyStore instance;
	
	private final KeyStore keyStore;
	private final Path keyStorePath;
	
	private ExternalKeyStore(String type, Path keyStorePath) throws KeyStoreException {
		// Throws KeyStoreException when no provider supports the given type.
		this.keyStore = KeyStore.getInstance(type);
		this.keyStorePath = keyStorePath;
		
		if(keyStorePath == null) {
			System.out.println("WARNING: No External KeyStore configured for simulation. Defaults to empty keystore"); 
		}
	}

	/**
	 * Simulated log in of the keystore.
	 * @param password the password.
	 * @throws NoSuchAlgorithmException if the keystore algorithm cannot be found
	 * @throws CertificateException if the certificates contained in the keystore cannot be found
	 * @throws IOException if the keystore cannot be read
	 */
	public void login(char[] password) throws NoSuchAlgorithmException, CertificateException, IOException {
		if(keyStorePath == null) {
			// load is skipped, so the KeyStore stays uninitialized. Any call reaching it without a
			// path check then throws KeyStoreException.
			return; // KeyStore is assumed to be empty
		}
		
		// The stream is closed even when load fails, for example on a wrong password or an
		// unreadable file.
		try (InputStream is = Files.newInputStream(keyStorePath)) {
			keyStore.load(is, password);
		}
	}
	
	/**
	 * Return the entry aliases of the keystore.
	 */
	public List<String> aliases() throws KeyStoreException {
		// With no path the keystore is never loaded and KeyStore.aliases would throw, so an empty
		// list is returned instead.
		return keyStorePath == null ? new ArrayList<>() : Collections.list(keyStore.aliases());
	}
	
	/**
	 * Return the key corresponding to a given alias.
	 * @param alias the alias of the key entry in the keystore.
	 * @param password the password.
	 * @return the key corresponding to the given alias in the keystore.
     * @throws KeyStoreException  if the keystore has not been initialized (loaded).
     * @throws NoSuchAlgorithmException  if the algorithm for recovering the key cannot be found 
	 */
	public Key getKey(String alias, char[] password) throws UnrecoverableKeyException,
			KeyStoreException, NoSuchAlgorithmException {
		checkKeyStorePath();
		
		Key key = null;
		try {
			key = this.keyStore.getKey(alias, password);
		} catch (UnrecoverableKeyException e) {
			// A wrong password yields null here rather than an exception, so the public-key
			// fallback below decides the result.
			key = null;
		}
		// Also reached when the password cannot recover the key, because that exception is
		// swallowed above. Only when the system property externalks.pub is "true" (any case) does
		// a certificate's public key stand in for a missing or unrecoverable key.
		if (key == null && Boolean.getBoolean(EXTERNALKS_PUBLIC_KEY_PROPERTY)) {
			// A null certificate, for example for an unknown alias, makes the result null.
			Certificate c = getCertificate(alias);
			key = c == null ? null : c.getPublicKey();
		}
		return key;
	}
	
	/**
	 * Returns the certificate corresponding to a given alias.
	 * @param alias the alias of the entry in the keystore to get the certificate from.
	 * @return the certificate associated to the given alias. 
	 * @throws KeyStoreException if the keystore has not been initialized (loaded).
	 */
	public Certificate getCertificate(String alias) throws KeyStoreException {
		// There is no path check here. With no configured path the keystore is never loaded, so
		// KeyStore itself throws KeyStoreException.
		return this.keyStore.getCertificate(alias);
	}
	
	/**
	 * Returns the certificate chain corresponding to a given alias.
	 * @param alias the alias of the entry in the keystore to get the certificate chain from.
	 * @return the certificate chain for the given entry.
	 * @throws KeyStoreException if the keystore has not been initialized (loaded).
	 */
	public Certificate[] getCertificateChain(String alias) throws KeyStoreException {
		checkKeyStorePath();
		
		return this.keyStore.getCertificateChain(alias);
	}

	/**
	 * Sets a new key entry from a given alias.
	 */
	public void setKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
		checkKeyStorePath();
		
		this.keyStore.setKeyEntry(alias, key, chain);
	}

	/**
	 * Sets a new key entry from a given alias.
	 */
	public void setKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
		checkKeyStorePath();
		
		this.keyStore.setKeyEntry(alias, key, password, chain);
	}

	/**
	 * Sets a new certificate entry from a given alias.
	 */
	public void setCertificateEntry(String alias, Certificate certificate) throws KeyStoreException {
		checkKeyStorePath();
		
		this.keyStore.setCertificateEntry(alias, certificate);
	}

	/**
	 * Deletes the entry matching a given alias.
	 */
	public void deleteEntry(String alias) throws KeyStoreException {
		checkKeyStorePath();
		
		this.keyStore.deleteEntry(alias);
	}

	/**
	 * Returns <code>true</code> if a key entry exists in the keystore for a
	 * given alias, <code>false</code> otherwise.
	 */
	public boolean isKeyEntry(String alias) throws KeyStoreException {
		checkKeyStorePath();
		
		return this.keyStore.isKeyEntry(alias);
	}

	/**
	 * Returns <code>true</code> if a certificate entry exists in the keystore for a
	 * given alias, <code>false</code> otherwise.
	 */
	public boolean isCertificateEntry(String alias) throws KeyStoreException {
		checkKeyStorePath();
		
		return this.keyStore.isCertificateEntry(alias);
	}

	/**
	 * Returns the static {@link ExternalKeyStore} instance.
	 * 
	 * @return the {@link ExternalKeyStore} instance.
	 * @throws KeyStoreException if no provider supports the configured keystore type.
	 */
	public static ExternalKeyStore getInstance() throws KeyStoreException {
		ExternalKeyStore eks = instance;
		if (eks == null) {
			String type = System.getProperty(EXTERNALKS_TYPE_PROPERTY, EXTERNALKS_TYPE_DEFAULT);
			String keyStorePath = System.getProperty(EXTERNALKS_PATH_PROPERTY);
			// The properties are read only on the first call. Later changes to them do not affect
			// the cached instance.
			instance = eks = new ExternalKeyStore(type, keyStorePath == null ? null : Paths.get(keyStorePath));
		}
		return eks;
	}
	
	/**
	 * Guards operations that need a loaded keystore and reports the missing configuration by name.
	 */
	private void checkKeyStorePath() throws KeyStoreException {
		if(keyStorePath == null) {
			throw new KeyStoreException("No External KeyStore configured for simulation");
		}
	}
}
