package com.bravetor.crypto.internal.hil.resource;

import java.io.Closeable;
import java.io.IOException;
import java.security.KeyPair;

/**
 * Native resource allowing to save a {@link KeyPair} instance for be
 * reuse as a native resource in a native implementation of cryptographic
 * algorithm.
 */
public class KeyPairResource implements Closeable {

	/** The internal platform {@link KeyPair} instance. */
	public final KeyPair instance;

	/**
	 * Creates a new instance of this native resource with the wrapped
	 * {@link KeyPair} instance.
	 *
	 * @param keyPair the instance of the KeyPair to be used in native
	 */
	public KeyPairResource(KeyPair keyPair) {
		// NativeRSACipherSpi uses this pair's private key for decryption and its public key for
		// encryption.
		this.instance = keyPair;
	}

	/**
	 * The close operation does nothing and is just used to register it as a close
	 * function. Do not forget to unregister (using
	 * {@link NativeInterface#unregisterNativeResource(int)}) this native resource
	 * to force its close.
	 *
	 */
	@Override
	public void close() throws IOException {
	}

}
