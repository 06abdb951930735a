package com.bravetor.crypto.internal.hil.resource;

import java.io.Closeable;
import java.io.IOException;

import javax.crypto.SecretKey;

/**
 * Native resource allowing to save a {@link SecretKey} instance for be
 * used as a native resource in a native implementation of symmetric cryptographic
 * algorithm.
 */
public class SecretKeyResource implements Closeable{

	/** The internal platform {@link SecretKey} instance. */
	public final SecretKey instance;

	/**
	 * Creates a new instance of this native resource with the wrapped
	 * {@link SecretKey} instance.
	 *
	 * @param secretKey the instance of the SecretKey to be used in native
	 */
	public SecretKeyResource(SecretKey secretKey) {
		// The key stays reachable through this resource for as long as its id remains registered.
		this.instance = secretKey;
	}

	/**
	 * The close operation does nothing and is just used to register it as a
	 * close function. Do not forget to unregister (using
	 * {@link NativeInterface#unregisterNativeResource(int)}) this native resource
	 * to force its close.
	 *
	 */
	@Override
	public void close() throws IOException {
	}
}
