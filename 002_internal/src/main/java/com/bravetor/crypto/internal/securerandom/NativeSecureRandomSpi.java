package com.bravetor.crypto.internal.securerandom;

import com.bravetor.crypto.internal.sni.NativeOomRetry;

import ej.sni.NativeException;
import ej.sni.NativeResource;

import java.security.SecureRandomSpi;

/**
 * Native {@link java.security.SecureRandom} implementation.
 */
public class NativeSecureRandomSpi extends SecureRandomSpi {

	private static final long serialVersionUID = 1L;

	private final transient int nativeId;

	/**
	 * Creates a generator backed by a new native random context, closed once this object is unreachable.
	 */
	public NativeSecureRandomSpi() {
		int id = -1;
		boolean retry;
		int attempts = 0;
		do {
			retry = false;
			try {
				id = nativeInit();
			} catch (NativeException e) {
				attempts++;
				// retry if OOM; re-thrown otherwise
				retry = NativeOomRetry.retryAfterGc(e, attempts);
				if (!retry) {
					throw e;
				}
			}
		} while (retry);
		this.nativeId = id;
		NativeResource.closeOnGC(id, nativeGetCloseId(), this);
	}

	@Override
	protected void engineSetSeed(byte[] seed) {
		nativeSetSeed(this.nativeId, seed, seed.length);
	}

	@Override
	protected void engineNextBytes(byte[] bytes) {
		nativeNextBytes(this.nativeId, bytes, bytes.length);
	}

	@Override
	protected byte[] engineGenerateSeed(int numBytes) {
		byte[] seed = new byte[numBytes];
		nativeGenerateSeed(this.nativeId, seed, numBytes);
		return seed;
	}

	private static native int nativeInit() throws NativeException;

	private static native void nativeSetSeed(int id, byte[] seed, int seedLength);

	private static native void nativeNextBytes(int id, byte[] bytes, int numBytes);

	private static native void nativeGenerateSeed(int id, byte[] bytes, int numBytes);

	/**
	 * Closes a native random context.
	 *
	 * @param nativeId
	 *            the context id
	 * @throws NativeException
	 *             if an error occurs
	 */
	public static native void nativeClose(int nativeId) throws NativeException;

	private static native int nativeGetCloseId() throws NativeException;
}
