/*
 * Keeps SecureRandom generators as HIL native resources addressed by an int id. nativeInit creates
 * one and returns its id, the seeding and byte-producing methods look it up by that id, and
 * nativeClose releases it. Seed input is refreshed before use, and output arrays are flushed after
 * being filled.
 */
package com.bravetor.crypto.internal.securerandom;

import com.is2t.hil.HIL;
import com.bravetor.crypto.internal.hil.resource.SecureRandomNativeResource;

import ej.sni.NativeException;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * {@link NativeSecureRandomSpi} implementation using <code>java.security</code> package.
 *
 */
public class NativeSecureRandomSpi {

	public static int nativeInit() throws NativeException, NoSuchAlgorithmException {
		// getInstanceStrong throws NoSuchAlgorithmException when no strong algorithm is
		// configured, and that exception reaches the caller unwrapped.
		SecureRandom instance = SecureRandom.getInstanceStrong();
		return HIL.getInstance().registerNativeResource(new SecureRandomNativeResource(instance)).getResourceId();
	}

	public static void nativeSetSeed(int id, byte[] seed, int seedLength) throws Exception {
		HIL.getInstance().refreshContent(seed, 0, seedLength);
		// Copying exactly seedLength bytes means only that prefix of the buffer is mixed into the
		// seed.
		byte[] nativeSeed = new byte[seedLength];
		System.arraycopy(seed, 0, nativeSeed, 0, seedLength);

		SecureRandomNativeResource res = (SecureRandomNativeResource) HIL.getInstance().getNativeResource(id)
				.getResource();
		res.instance.setSeed(nativeSeed);
	}

	public static void nativeNextBytes(int id, byte[] bytes, int numBytes) throws Exception {
		SecureRandomNativeResource res = (SecureRandomNativeResource) HIL.getInstance().getNativeResource(id)
				.getResource();
		res.instance.nextBytes(bytes);
		HIL.getInstance().flushContent(bytes);
	}

	public static void nativeGenerateSeed(int id, byte[] bytes, int numBytes) throws Exception {
		SecureRandomNativeResource res = (SecureRandomNativeResource) HIL.getInstance().getNativeResource(id)
				.getResource();
		byte[] seed = res.instance.generateSeed(numBytes);
		System.arraycopy(seed, 0, bytes, 0, numBytes);
		HIL.getInstance().flushContent(bytes);
	}

	public static void nativeClose(int nativeId) throws NativeException {
		try {
			HIL.getInstance().getNativeResource(nativeId).getResource().close();
		} catch (IOException e) {
			throw new NativeException(0, e.getMessage(), e);
		} finally {
			// Unregistering in finally removes the id even when close throws, so a failed close
			// does not leave the entry registered.
			HIL.getInstance().unregisterNativeResource(nativeId);
		}
	}

	public static int nativeGetCloseId() throws NativeException {
		return HIL.getInstance().getNativeResourceCloseFunctionId();
	}
}
