package com.bravetor.crypto.internal.hil.resource;

import java.io.Closeable;
import java.io.IOException;
import java.security.MessageDigest;

/**
 * Native resource allowing to save a {@link MessageDigest} instance for be
 * reuse as a native resource in a native implementation of digest algorithm.
 */
public class MessageDigestResource implements Closeable {

	/** The internal platform instance. */
	public final MessageDigest instance;

	/**
	 * Creates a new instance of this native resource with the wrapped
	 * {@link MessageDigest} instance.
	 *
	 * @param messageDigest the instance of the MessageDigest to be used in native
	 */
	public MessageDigestResource(MessageDigest messageDigest) {
		// The digest state lives in this instance, so updates under one id accumulate until a
		// digest call resets it.
		instance = messageDigest;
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
