package com.bravetor.crypto.internal;

import ej.sni.NativeResource;

/**
 * Owns one native resource, closed by its close function once this reference is unreachable. Several keys can
 * share one reference, such as the two halves of a key pair.
 */
public class NativeReference {

	private final int nativeId;

	/**
	 * @param nativeId
	 *            the native resource id
	 * @param closeId
	 *            the id of the native function that closes it
	 */
	public NativeReference(int nativeId, int closeId) {
		this.nativeId = nativeId;
		NativeResource.closeOnGC(nativeId, closeId, this);
	}

	/**
	 * @return the native resource id
	 */
	public int getNativeId() {
		return this.nativeId;
	}
}
