/*
 * Bridges native calls to a Java key store held by ExternalKeyStore, turning byte-array aliases
 * into strings and Java objects into integer handles. Keys, certificates, chains and staged key
 * entries are wrapped in Closeable resources registered with HIL, and the returned resource id is
 * the handle that later calls look up. Work that touches the store is bracketed by
 * notifySuspendStart and notifySuspendEnd. Caller arrays are refreshed before they are read and
 * flushed after they are written. Writing a key entry takes three steps: open an entry, insert
 * certificates into its chain, then closeKeyEntry commits it to the store and unregisters the
 * handle.
 */
package com.bravetor.crypto.internal.sni;

import com.is2t.hil.HIL;
import com.bravetor.crypto.internal.hil.resource.CertificateChainResource;
import com.bravetor.crypto.internal.hil.resource.CertificateResource;
import com.bravetor.crypto.internal.hil.resource.KeyEntryResource;
import com.bravetor.crypto.internal.hil.resource.KeyEntryResourceWithPassword;
import com.bravetor.crypto.internal.hil.resource.KeyPairResource;
import com.bravetor.crypto.internal.hil.resource.SecretKeyResource;

import ej.crypto.mock.ExternalKeyStore;
import ej.sni.NativeIOException;
import ej.sni.SNI;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.crypto.SecretKey;

/**
 * SNI of the external key store, backed by {@link ExternalKeyStore}.
 */
@SuppressWarnings({ "javadoc", "nls" })
public class ExternalKeyStoreNatives {

	// Codes returned by getKeyType, chosen from which half of a KeyPairResource is set or from a
	// SecretKeyResource.
	private static final int KEY_TYPE_PRIVATE = 1;
	private static final int KEY_TYPE_PUBLIC = 2;
	private static final int KEY_TYPE_SECRET = 3;

	// Codes returned by getEntryType, which returns ERROR when the alias is neither kind.
	private static final int ENTRY_TYPE_CERTIFICATE = 0;
	private static final int ENTRY_TYPE_KEY = 1;

	// ERROR also takes the place of a handle or a length when a call fails, so callers must test
	// for it before using the value as an id.
	private static final int SUCCESS = 0;
	private static final int ERROR = -1;

	// Read once at class initialisation; either system property turns on stack-trace and
	// unsupported-type printing to standard output.
	private static final boolean DEBUG = Boolean.getBoolean("ej.crypto.mock.keystore.debug") //$NON-NLS-1$
			|| Boolean.getBoolean("ej.crypto.mock.debug"); //$NON-NLS-1$

	private ExternalKeyStoreNatives() {
		// Prevent instantiation.
	}

	// A null password is passed to the store unchanged. Every checked failure from the store is
	// wrapped in a NativeIOException carrying ERROR.
	public static void login(char[] password) throws NativeIOException {
		if (password != null) {
			// Pulls the caller's current password characters into the Java array before the store
			// reads it; this is skipped for null because there is nothing to refresh.
			HIL.getInstance().refreshContent(password);
		}
		HIL.getInstance().notifySuspendStart();
		try {
			ExternalKeyStore.getInstance().login(password);
		} catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException e) {
			logException(e);
			throw new NativeIOException(ERROR, "An error occurred with login", e);
		} finally {
			HIL.getInstance().notifySuspendEnd();
		}
	}

	// Counts aliases in the store. A store failure is thrown as IllegalStateException rather than
	// returned as a code.
	public static int size() {
		try {
			return ExternalKeyStore.getInstance().aliases().size();
		} catch (KeyStoreException e) {
			throw new IllegalStateException(e);
		}
	}

	// The index selects from the list order of aliases(), and an out-of-range index throws from
	// get. Returns ERROR when the name plus its terminator does not fit, e.g. an 8-byte buffer
	// holds at most a 7-character alias.
	public static int getAlias(int index, byte[] alias) {
		HIL.getInstance().notifySuspendStart();
		try {
			return sniToCString(ExternalKeyStore.getInstance().aliases().get(index), alias);
		} catch (KeyStoreException e) {
			throw new IllegalStateException(e);
		} finally {
			HIL.getInstance().notifySuspendEnd();
		}
	}

	public static boolean containsAlias(byte[] alias) {
		try {
			return ExternalKeyStore.getInstance().aliases().contains(SNI.toJavaString(alias));
		} catch (KeyStoreException e) {
			throw new IllegalStateException(e);
		}
	}

	// A missing entry gives a null key, which falls to the unsupported branch and returns ERROR. A
	// store failure also returns ERROR, after logging.
	public static int getKeyId(byte[] alias, char[] password) {
		if (password != null) {
			HIL.getInstance().refreshContent(password);
		}
		Key key;
		HIL.getInstance().notifySuspendStart();
		try {
			key = ExternalKeyStore.getInstance().getKey(SNI.toJavaString(alias), password);
		} catch (UnrecoverableKeyException | KeyStoreException | NoSuchAlgorithmException e) {
			logException(e);
			return ERROR;
		} finally {
			HIL.getInstance().notifySuspendEnd();
		}

		Closeable nativeResource;

		// A private key is stored with a null public half and a public key with a null private
		// half; getKeyType, getKeyAlgorithm and getKey tell the two apart by which half is
		// non-null.
		if (key instanceof PrivateKey) {
			nativeResource = new KeyPairResource(new KeyPair(null, (PrivateKey) key));
		} else if (key instanceof PublicKey) {
			nativeResource = new KeyPairResource(new KeyPair((PublicKey) key, null));
		} else if (key instanceof SecretKey) {
			nativeResource = new SecretKeyResource((SecretKey) key);
		} else {
			if (DEBUG) {
				System.out.println("Unsupported Key Type: " + (key != null ? key.getClass().getName() : "null")); //$NON-NLS-1$
			}
			return ERROR;
		}
		return HIL.getInstance().registerNativeResource(nativeResource).getResourceId();
	}

	// The private half is checked first, so a pair holding both halves reports KEY_TYPE_PRIVATE. A
	// handle that is not a key resource throws IllegalStateException.
	public static int getKeyType(int keyId) {
		Closeable nativeResource = HIL.getInstance().getNativeResource(keyId).getResource();
		if (nativeResource instanceof KeyPairResource) {
			KeyPair keyPair = ((KeyPairResource) nativeResource).instance;
			if (keyPair.getPrivate() != null) {
				return KEY_TYPE_PRIVATE;
			} else if (keyPair.getPublic() != null) {
				return KEY_TYPE_PUBLIC;
			} else {
				throw new IllegalStateException();
			}
		} else if (nativeResource instanceof SecretKeyResource) {
			return KEY_TYPE_SECRET;
		} else {
			throw new IllegalStateException();
		}
	}

	// Writes the algorithm name of the same key getKeyType would report, as a nul-terminated
	// string; the status from sniToCString is not passed back to the caller.
	public static void getKeyAlgorithm(int keyId, byte[] algorithm) {
		Closeable nativeResource = HIL.getInstance().getNativeResource(keyId).getResource();
		if (nativeResource instanceof KeyPairResource) {
			KeyPair keyPair = ((KeyPairResource) nativeResource).instance;
			PrivateKey privateKey;
			PublicKey publicKey;
			if ((privateKey = keyPair.getPrivate()) != null) {
				sniToCString(privateKey.getAlgorithm(), algorithm);
			} else if ((publicKey = keyPair.getPublic()) != null) {
				sniToCString(publicKey.getAlgorithm(), algorithm);
			} else {
				throw new IllegalStateException();
			}
		} else if (nativeResource instanceof SecretKeyResource) {
			SecretKey secretKey = ((SecretKeyResource) nativeResource).instance;
			sniToCString(secretKey.getAlgorithm(), algorithm);
		} else {
			throw new IllegalStateException();
		}
	}

	// Registers a snapshot of the certificate's encoded bytes; callers then read its length with
	// getCertificateSize and copy it with getCertificateData. A missing alias returns ERROR.
	public static int getCertificateHandle(byte[] alias) {
		HIL.getInstance().notifySuspendStart();
		try {
			Certificate certificate = ExternalKeyStore.getInstance().getCertificate(SNI.toJavaString(alias));
			if (certificate == null) {
				return ERROR;
			}
			Closeable nativeResource = new CertificateResource(certificate.getEncoded());
			return HIL.getInstance().registerNativeResource(nativeResource).getResourceId();
		} catch (KeyStoreException | CertificateEncodingException e) {
			logException(e);
			return ERROR;
		} finally {
			HIL.getInstance().notifySuspendEnd();
		}
	}

	public static int getCertificateSize(int handle) {
		return ((CertificateResource) HIL.getInstance().getNativeResource(handle).getResource()).getEncoded().length;
	}

	// The buffer must be at least getCertificateSize bytes long, otherwise arraycopy throws. The
	// whole buffer is flushed back to the caller.
	public static void getCertificateData(int handle, byte[] buffer) {
		byte[] data = ((CertificateResource) HIL.getInstance().getNativeResource(handle).getResource()).getEncoded();
		System.arraycopy(data, 0, buffer, 0, data.length);
		HIL.getInstance().flushContent(buffer);
	}

	// The chain handle stays registered until closeCertificateChainHandle. Single certificates are
	// taken from it with getCertificateFromChain, which hands out a separate handle for each.
	public static int getCertificateChainHandle(byte[] alias) {
		HIL.getInstance().notifySuspendStart();
		try {
			Certificate[] chain = ExternalKeyStore.getInstance().getCertificateChain(SNI.toJavaString(alias));
			if (chain == null) {
				return ERROR;
			}
			Closeable nativeResource = new CertificateChainResource(chain);
			return HIL.getInstance().registerNativeResource(nativeResource).getResourceId();
		} catch (KeyStoreException e) {
			logException(e);
			return ERROR;
		} finally {
			HIL.getInstance().notifySuspendEnd();
		}
	}

	public static int getCertificateChainLength(int handle) {
		return ((CertificateChainResource) HIL.getInstance().getNativeResource(handle).getResource()).getSize();
	}

	// Each call registers a new certificate resource whose handle is readable through
	// getCertificateSize and getCertificateData, independent of the chain handle.
	public static int getCertificateFromChain(int handle, int index) {
		HIL.getInstance().notifySuspendStart();
		Certificate certificate = ((CertificateChainResource) HIL.getInstance().getNativeResource(handle).getResource())
				.getCertificate(index);

		try (Closeable nativeResource = new CertificateResource(certificate.getEncoded());) {
			return HIL.getInstance().registerNativeResource(nativeResource).getResourceId();
		} catch (CertificateEncodingException | IOException e) {
			logException(e);
			return ERROR;
		} finally {
			HIL.getInstance().notifySuspendEnd();
		}
	}

	// Unregisters the chain handle only; certificate handles obtained from the chain are separate
	// registrations. Always reports SUCCESS.
	public static int closeCertificateChainHandle(int handle) {
		HIL.getInstance().unregisterNativeResource(handle);
		return SUCCESS;
	}

	// Stages a new entry from raw key bytes and an expected chain length. The store is not touched
	// until closeKeyEntry is called with the returned handle.
	public static int openKeyEntryWithData(byte[] alias, byte[] key, int chainLength) {
		HIL.getInstance().notifySuspendStart();
		try (Closeable nativeResource = new KeyEntryResource(SNI.toJavaString(alias), key, chainLength)) {
			return HIL.getInstance().registerNativeResource(nativeResource).getResourceId();
		} catch (IOException e) {
			logException(e);
			return ERROR;
		} finally {
			HIL.getInstance().notifySuspendEnd();
		}
	}

	// The key comes from a handle previously returned by getKeyId. An unsupported handle throws
	// IllegalStateException from getKey before suspension is signalled.
	public static int openKeyEntryWithNativeId(byte[] alias, int keyId, char[] password, int chainLength) {
		Key key = getKey(keyId);

		HIL.getInstance().notifySuspendStart();
		try (Closeable nativeResource = new KeyEntryResourceWithPassword(SNI.toJavaString(alias), key, password,
				chainLength);) {
			return HIL.getInstance().registerNativeResource(nativeResource).getResourceId();
		} catch (IOException e) {
			logException(e);
			return ERROR;
		} finally {
			HIL.getInstance().notifySuspendEnd();
		}
	}

	// Parses the bytes as an X.509 certificate and places it at index in the staged entry's chain.
	// Handles of any other resource type throw IllegalStateException, which is not turned into
	// ERROR because only parse and IO failures are caught.
	public static int insertCertificateInChain(int handle, int index, byte[] certificate) {
		HIL.getInstance().notifySuspendStart();
		try (Closeable entry = HIL.getInstance().getNativeResource(handle).getResource();) {
			InputStream in = new ByteArrayInputStream(certificate);
			CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
			X509Certificate cert = (X509Certificate) certFactory.generateCertificate(in);

			if (entry instanceof KeyEntryResource) {
				KeyEntryResource keyEntry = (KeyEntryResource) entry;
				keyEntry.insertCertificateInChain(index, cert);
			} else if (entry instanceof KeyEntryResourceWithPassword) {
				KeyEntryResourceWithPassword keyEntry = (KeyEntryResourceWithPassword) entry;
				keyEntry.insertCertificateInChain(index, cert);
			} else {
				throw new IllegalStateException("Invalid key entry type");
			}

			return SUCCESS;
		} catch (CertificateException | IOException e) {
			logException(e);
			return ERROR;
		} finally {
			HIL.getInstance().notifySuspendEnd();
		}
	}

	// Commits the staged entry, with the password variant when the entry was opened by native key
	// id. The handle is unregistered only after setKeyEntry succeeds, so a store failure leaves it
	// registered.
	public static int closeKeyEntry(int handle) {
		HIL.getInstance().notifySuspendStart();
		try (Closeable entry = HIL.getInstance().getNativeResource(handle).getResource();) {
			if (entry instanceof KeyEntryResource) {
				KeyEntryResource keyEntry = (KeyEntryResource) entry;
				ExternalKeyStore.getInstance().setKeyEntry(keyEntry.getAlias(), keyEntry.getKey(),
						keyEntry.getCertificateChain());
			} else if (entry instanceof KeyEntryResourceWithPassword) {
				KeyEntryResourceWithPassword keyEntry = (KeyEntryResourceWithPassword) entry;
				ExternalKeyStore.getInstance().setKeyEntry(keyEntry.getAlias(), keyEntry.getKey(),
						keyEntry.getPassword(), keyEntry.getCertificateChain());
			} else {
				throw new IllegalStateException("Invalid key entry type");
			}

			HIL.getInstance().unregisterNativeResource(handle);
			return SUCCESS;
		} catch (KeyStoreException | IOException e) {
			logException(e);
			return ERROR;
		} finally {
			HIL.getInstance().notifySuspendEnd();
		}
	}

	// Parses the bytes as an X.509 certificate and stores it as a certificate entry under the
	// alias; a parse or store failure returns ERROR.
	public static int setCertificateEntry(byte[] alias, byte[] certificate) {
		HIL.getInstance().notifySuspendStart();
		try (InputStream in = new ByteArrayInputStream(certificate);) {
			CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
			X509Certificate cert = (X509Certificate) certFactory.generateCertificate(in);
			ExternalKeyStore.getInstance().setCertificateEntry(SNI.toJavaString(alias), cert);
			return SUCCESS;
		} catch (CertificateException | KeyStoreException | IOException e) {
			logException(e);
			return ERROR;
		} finally {
			HIL.getInstance().notifySuspendEnd();
		}
	}

	public static int deleteEntry(byte[] alias) {
		HIL.getInstance().notifySuspendStart();
		try {
			ExternalKeyStore.getInstance().deleteEntry(SNI.toJavaString(alias));
			return SUCCESS;
		} catch (KeyStoreException e) {
			logException(e);
			return ERROR;
		} finally {
			HIL.getInstance().notifySuspendEnd();
		}
	}

	// Key entries are tested before certificate entries. An alias that is neither, or a store
	// failure, falls through to ERROR.
	public static int getEntryType(byte[] alias) {
		HIL.getInstance().notifySuspendStart();
		try {
			if (ExternalKeyStore.getInstance().isKeyEntry(SNI.toJavaString(alias))) {
				return ENTRY_TYPE_KEY;
			} else if (ExternalKeyStore.getInstance().isCertificateEntry(SNI.toJavaString(alias))) {
				return ENTRY_TYPE_CERTIFICATE;
			}
		} catch (KeyStoreException e) {
			logException(e);
		} finally {
			HIL.getInstance().notifySuspendEnd();
		}
		return ERROR;
	}

	// The string needs one byte more than its length for the terminator, e.g. "EC" needs a buffer
	// of at least 3. Only those bytes are flushed, and a null string returns ERROR.
	private static int sniToCString(String string, byte[] buffer) {
		if (string == null) {
			return ERROR;
		} else if (string.length() >= buffer.length) {
			return ERROR;
		} else {
			SNI.toCString(string, buffer);
			HIL.getInstance().flushContent(buffer, 0, string.length() + 1);
			return SUCCESS;
		}
	}

	// Resolves a key handle to a Key, preferring the private half over the public one in the same
	// way as getKeyType.
	private static Key getKey(int keyId) {
		Key key = null;
		Closeable keyResource = HIL.getInstance().getNativeResource(keyId).getResource();
		if (keyResource instanceof KeyPairResource) {
			KeyPair keyPair = ((KeyPairResource) keyResource).instance;
			key = keyPair.getPrivate();
			if (key == null) {
				key = keyPair.getPublic();
				if (key == null) {
					throw new IllegalStateException();
				}
			}
		} else if (keyResource instanceof SecretKeyResource) {
			key = ((SecretKeyResource) keyResource).instance;
		} else {
			throw new IllegalStateException();
		}
		return key;
	}

	// Stack traces are printed only when DEBUG is set, so failures are otherwise reported to
	// native code by return codes alone.
	private static void logException(Exception e) {
		if (DEBUG) {
			e.printStackTrace(System.out);
		}
	}
}
