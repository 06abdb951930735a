package com.bravetor.crypto.internal.hil.resource;

import java.io.Closeable;
import java.io.IOException;

import javax.crypto.Mac;

/**
 * A resource allowing to save an instance of a MAC algorithm.
 */
public class MacNativeResource implements Closeable {

        /** The internal MAC instance. */
	public final Mac instance;

	/**
	 * Creates a new instance of this native resource with the wrapped
	 * {@link Mac} instance.
	 *
	 * @param mac
	 *            the instance of the MAC algorithm to be wrapped in this native.
	 */
	public MacNativeResource(Mac mac) {
		instance = mac;
	}

	/**
	 * Nothing to release; the id must be unregistered to drop the Mac.
	 */
	@Override
	public void close() throws IOException {
	}

}
