package com.bravetor.crypto.internal.sni;

import ej.sni.NativeIOException;

/**
 * Natives of the external key store. Aliases are C strings; keys and certificates are DER.
 */
public class ExternalKeyStoreNatives {

	private ExternalKeyStoreNatives() {
	}

	/**
	 * Logs in to the store.
	 *
	 * @param password
	 *            the password, or null
	 * @throws NativeIOException
	 *             if the store cannot be opened
	 */
	public static native void login(char[] password) throws NativeIOException;

	/**
	 * @return the number of entries
	 */
	public static native int size();

	/**
	 * Writes the alias of an entry as a C string.
	 *
	 * @param index
	 *            the entry index
	 * @param alias
	 *            the buffer
	 * @return 0, or -1 if the buffer is too small
	 */
	public static native int getAlias(int index, byte[] alias);

	/**
	 * @param alias
	 *            the alias
	 * @return whether the store has an entry of this alias
	 */
	public static native boolean containsAlias(byte[] alias);

	/**
	 * @param alias
	 *            the alias
	 * @param password
	 *            the key password, or null
	 * @return the native key id, or -1
	 */
	public static native int getKeyId(byte[] alias, char[] password);

	/**
	 * @param keyId
	 *            the native key id
	 * @return 1 private, 2 public, 3 secret
	 */
	public static native int getKeyType(int keyId);

	/**
	 * Writes the key algorithm as a C string.
	 *
	 * @param keyId
	 *            the native key id
	 * @param algorithm
	 *            the buffer
	 */
	public static native void getKeyAlgorithm(int keyId, byte[] algorithm);

	/**
	 * @param alias
	 *            the alias
	 * @return the certificate handle, or -1
	 */
	public static native int getCertificateHandle(byte[] alias);

	/**
	 * @param handle
	 *            the certificate handle
	 * @return the encoded certificate length
	 */
	public static native int getCertificateSize(int handle);

	/**
	 * @param handle
	 *            the certificate handle
	 * @param buffer
	 *            the buffer, of at least {@link #getCertificateSize(int)} bytes
	 */
	public static native void getCertificateData(int handle, byte[] buffer);

	/**
	 * @param alias
	 *            the alias
	 * @return the chain handle, or -1
	 */
	public static native int getCertificateChainHandle(byte[] alias);

	/**
	 * @param handle
	 *            the chain handle
	 * @return the chain length
	 */
	public static native int getCertificateChainLength(int handle);

	/**
	 * @param handle
	 *            the chain handle
	 * @param index
	 *            the certificate index
	 * @return the certificate handle, or -1
	 */
	public static native int getCertificateFromChain(int handle, int index);

	/**
	 * Releases a chain or certificate handle.
	 *
	 * @param handle
	 *            the handle
	 * @return 0
	 */
	public static native int closeCertificateChainHandle(int handle);

	/**
	 * Opens a key entry from an encoded key.
	 *
	 * @param alias
	 *            the alias
	 * @param key
	 *            the encoded key
	 * @param chainLength
	 *            the chain length
	 * @return the entry handle, or -1
	 */
	public static native int openKeyEntryWithData(byte[] alias, byte[] key, int chainLength);

	/**
	 * Opens a key entry from a native key.
	 *
	 * @param alias
	 *            the alias
	 * @param keyId
	 *            the native key id
	 * @param password
	 *            the key password
	 * @param chainLength
	 *            the chain length
	 * @return the entry handle, or -1
	 */
	public static native int openKeyEntryWithNativeId(byte[] alias, int keyId, char[] password, int chainLength);

	/**
	 * @param handle
	 *            the entry handle
	 * @param index
	 *            the index in the chain
	 * @param certificate
	 *            the encoded certificate
	 * @return 0, or -1
	 */
	public static native int insertCertificateInChain(int handle, int index, byte[] certificate);

	/**
	 * Stores the entry and releases its handle.
	 *
	 * @param handle
	 *            the entry handle
	 * @return 0, or -1
	 */
	public static native int closeKeyEntry(int handle);

	/**
	 * @param alias
	 *            the alias
	 * @param certificate
	 *            the encoded certificate
	 * @return 0, or -1
	 */
	public static native int setCertificateEntry(byte[] alias, byte[] certificate);

	/**
	 * @param alias
	 *            the alias
	 * @return 0, or -1
	 */
	public static native int deleteEntry(byte[] alias);

	/**
	 * @param alias
	 *            the alias
	 * @return 1 key, 0 certificate, -1 none
	 */
	public static native int getEntryType(byte[] alias);
}
