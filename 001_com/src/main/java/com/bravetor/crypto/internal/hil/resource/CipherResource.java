package com.bravetor.crypto.internal.hil.resource;

import java.io.Closeable;
import java.io.IOException;

import javax.crypto.Cipher;

/**
 * Native resource allowing to save a {@link Cipher} instance for be
 * reuse as a native resource in a native implementation of cryptographic
 * algorithm.
 */
public class CipherResource implements Closeable {

	/** The internal platform Cipher instance. */
	public final Cipher instance;

	/**
	 * Creates a new instance of this native resource with the wrapped
	 * {@link Cipher} instance.
	 *
	 * @param cipher the instance of the Cipher to be used in native
	 */
	public CipherResource(Cipher cipher) {
		// The Cipher keeps the key and mode given at init. Every operation run through this
		// resource's id uses that state.
		this.instance = cipher;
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
