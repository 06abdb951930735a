package com.bravetor.crypto.internal;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.ProviderException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKey;

import com.bravetor.crypto.internal.keyfactory.NativeKeyFactorySpi;
import com.bravetor.crypto.internal.secretkey.NativeSecretKey;
import com.bravetor.crypto.internal.sni.ExternalKeyStoreNatives;

import ej.annotation.Nullable;
import ej.sni.SNI;

/**
 * The external key store: its entries live in native code, reached through {@link ExternalKeyStoreNatives}.
 */
public class ExternalKeyStore {

	private static final int KEY_TYPE_PRIVATE = 1;
	private static final int KEY_TYPE_SECRET = 3;

	private static final int ENTRY_TYPE_CERTIFICATE = 0;
	private static final int ENTRY_TYPE_KEY = 1;

	/**
	 * What the natives return for a missing entry or a failure.
	 */
	private static final int ERROR = -1;

	/**
	 * The size of the buffers that receive an algorithm name or, at first, an alias.
	 */
	private static final int NAME_SIZE = 32;

	private static final ExternalKeyStore INSTANCE = new ExternalKeyStore();

	private ExternalKeyStore() {
	}

	/**
	 * @return the external key store
	 */
	public static ExternalKeyStore getInstance() {
		return INSTANCE;
	}

	/**
	 * Logs in to the store.
	 *
	 * @param password
	 *            the password, or null
	 * @throws IOException
	 *             if the store cannot be opened
	 */
	public void login(@Nullable char[] password) throws IOException {
		ExternalKeyStoreNatives.login(password);
	}

	/**
	 * Returns the key of an entry, as a native key.
	 *
	 * @param alias
	 *            the alias
	 * @param password
	 *            the key password, or null
	 * @return the key, or null if the alias has no key or the password does not recover it
	 */
	public @Nullable Key getKey(String alias, @Nullable char[] password) {
		int keyId = ExternalKeyStoreNatives.getKeyId(SNI.toCString(alias), password);
		if (keyId == ERROR) {
			return null;
		}
		byte[] algorithmName = new byte[NAME_SIZE];
		ExternalKeyStoreNatives.getKeyAlgorithm(keyId, algorithmName);
		String algorithm = SNI.toJavaString(algorithmName);
		int keyType = ExternalKeyStoreNatives.getKeyType(keyId);
		if (keyType == KEY_TYPE_SECRET) {
			return new NativeSecretKey(new NativeReference(keyId, NativeSecretKey.nativeGetCloseId()), algorithm);
		}
		// The key factory's close ids release the native keys of its algorithm.
		int keyFactoryId = NativeKeyFactorySpi.nativeGetAlgorithmDescription(algorithmName);
		if (keyType == KEY_TYPE_PRIVATE) {
			return new NativePrivateKey(
					new NativeReference(keyId, NativeKeyFactorySpi.nativeGetPrivateKeyCloseId(keyFactoryId)), algorithm);
		}
		return new NativePublicKey(
				new NativeReference(keyId, NativeKeyFactorySpi.nativeGetPublicKeyCloseId(keyFactoryId)), algorithm);
	}

	/**
	 * @return the number of entries
	 */
	public int size() {
		return ExternalKeyStoreNatives.size();
	}

	/**
	 * @return the aliases of the entries
	 */
	public List<String> aliases() {
		int size = ExternalKeyStoreNatives.size();
		List<String> aliases = new ArrayList<>(size);
		byte[] alias = new byte[NAME_SIZE];
		for (int i = 0; i < size; i++) {
			// The native refuses an alias that does not fit with its terminator.
			while (ExternalKeyStoreNatives.getAlias(i, alias) == ERROR) {
				alias = new byte[alias.length * 2];
			}
			// Read up to the terminator only: the buffer may still hold a longer alias read before.
			aliases.add(SNI.toJavaString(alias));
		}
		return aliases;
	}

	/**
	 * @param alias
	 *            the alias
	 * @return whether the store has an entry of this alias
	 */
	public boolean containsAlias(String alias) {
		return ExternalKeyStoreNatives.containsAlias(SNI.toCString(alias));
	}

	/**
	 * @param alias
	 *            the alias
	 * @return whether the entry of this alias holds a key
	 */
	public boolean isKeyEntry(String alias) {
		return ExternalKeyStoreNatives.getEntryType(SNI.toCString(alias)) == ENTRY_TYPE_KEY;
	}

	/**
	 * @param alias
	 *            the alias
	 * @return whether the entry of this alias is a trusted certificate
	 */
	public boolean isCertificateEntry(String alias) {
		return ExternalKeyStoreNatives.getEntryType(SNI.toCString(alias)) == ENTRY_TYPE_CERTIFICATE;
	}

	/**
	 * @param alias
	 *            the alias
	 * @return the certificate chain of the entry, or null if it has none
	 */
	public @Nullable Certificate[] getCertificateChain(String alias) {
		int chainHandle = ExternalKeyStoreNatives.getCertificateChainHandle(SNI.toCString(alias));
		if (chainHandle == ERROR) {
			return null;
		}
		try {
			Certificate[] chain = new Certificate[ExternalKeyStoreNatives.getCertificateChainLength(chainHandle)];
			for (int i = 0; i < chain.length; i++) {
				chain[i] = readCertificate(ExternalKeyStoreNatives.getCertificateFromChain(chainHandle, i));
			}
			return chain;
		} finally {
			ExternalKeyStoreNatives.closeCertificateChainHandle(chainHandle);
		}
	}

	/**
	 * @param alias
	 *            the alias
	 * @return the certificate of the entry (the first of its chain for a key entry), or null if it has none
	 */
	public @Nullable Certificate getCertificate(String alias) {
		int handle = ExternalKeyStoreNatives.getCertificateHandle(SNI.toCString(alias));
		if (handle == ERROR) {
			return null;
		}
		return readCertificate(handle);
	}

	/**
	 * Stores a key entry from an encoded (protected) key.
	 *
	 * @param alias
	 *            the alias
	 * @param key
	 *            the encoded key
	 * @param chain
	 *            the certificate chain, or null
	 * @throws KeyStoreException
	 *             if the store refuses the entry
	 */
	public void setKeyEntry(String alias, byte[] key, @Nullable Certificate[] chain) throws KeyStoreException {
		int handle = ExternalKeyStoreNatives.openKeyEntryWithData(SNI.toCString(alias), key,
				chain == null ? 0 : chain.length);
		closeKeyEntry(handle, chain);
	}

	/**
	 * Stores a key entry.
	 *
	 * @param alias
	 *            the alias
	 * @param key
	 *            the key: a native key, or a secret key given by its raw encoding
	 * @param password
	 *            the key password
	 * @param chain
	 *            the certificate chain, or null
	 * @throws KeyStoreException
	 *             if the key cannot be stored or the store refuses the entry
	 */
	public void setKeyEntry(String alias, Key key, char[] password, @Nullable Certificate[] chain)
			throws KeyStoreException {
		int keyId;
		if (key instanceof NativePrivateKey) {
			keyId = ((NativePrivateKey) key).getNativeId();
		} else if (key instanceof NativePublicKey) {
			keyId = ((NativePublicKey) key).getNativeId();
		} else if (key instanceof NativeSecretKey) {
			keyId = ((NativeSecretKey) key).getNativeId();
		} else if (key instanceof SecretKey) {
			try {
				keyId = NativeSecretKey.createFromRaw(key.getEncoded(), key.getAlgorithm()).getNativeId();
			} catch (InvalidKeyException e) {
				throw new KeyStoreException(e);
			}
		} else {
			throw new KeyStoreException(key.getClass().getName());
		}
		int handle = ExternalKeyStoreNatives.openKeyEntryWithNativeId(SNI.toCString(alias), keyId, password,
				chain == null ? 0 : chain.length);
		closeKeyEntry(handle, chain);
	}

	/**
	 * Stores a trusted certificate entry.
	 *
	 * @param alias
	 *            the alias
	 * @param cert
	 *            the certificate
	 * @throws KeyStoreException
	 *             if the store refuses the entry
	 */
	public void setCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
		try {
			if (ExternalKeyStoreNatives.setCertificateEntry(SNI.toCString(alias), cert.getEncoded()) == ERROR) {
				throw new KeyStoreException(alias);
			}
		} catch (CertificateException e) {
			throw new KeyStoreException(e);
		}
	}

	/**
	 * Deletes an entry; an alias the store does not have is not an error.
	 *
	 * @param alias
	 *            the alias
	 * @throws KeyStoreException
	 *             if the store fails to delete it
	 */
	public void deleteEntry(String alias) throws KeyStoreException {
		if (ExternalKeyStoreNatives.deleteEntry(SNI.toCString(alias)) == ERROR) {
			throw new KeyStoreException(alias);
		}
	}

	/**
	 * Inserts the chain in an open key entry, then stores the entry.
	 */
	private static void closeKeyEntry(int handle, @Nullable Certificate[] chain) throws KeyStoreException {
		if (handle == ERROR) {
			throw new KeyStoreException();
		}
		try {
			for (int i = 0; chain != null && i < chain.length; i++) {
				ExternalKeyStoreNatives.insertCertificateInChain(handle, i, chain[i].getEncoded());
			}
		} catch (CertificateException e) {
			throw new KeyStoreException(e);
		}
		if (ExternalKeyStoreNatives.closeKeyEntry(handle) == ERROR) {
			throw new KeyStoreException();
		}
	}

	/**
	 * Reads and releases a certificate handle.
	 */
	private static Certificate readCertificate(int handle) {
		try {
			byte[] encoded = new byte[ExternalKeyStoreNatives.getCertificateSize(handle)];
			ExternalKeyStoreNatives.getCertificateData(handle, encoded);
			return CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(encoded)); //$NON-NLS-1$
		} catch (CertificateException e) {
			throw new ProviderException(e);
		} finally {
			ExternalKeyStoreNatives.closeCertificateChainHandle(handle);
		}
	}
}
