package com.bravetor.crypto.internal.sni;

import ej.sni.NativeException;

/**
 * Decides whether a native call that ran out of native memory is tried again, after a garbage collection has
 * released the native resources of unreachable objects.
 */
public class NativeOomRetry {

	/**
	 * The result or error code of a native that ran out of memory.
	 */
	public static final int OUT_OF_MEMORY = -2;

	/**
	 * How many times a failed call is tried again.
	 */
	private static final int MAX_RETRIES = 3;

	private NativeOomRetry() {
	}

	/**
	 * Returns whether a native call that threw is tried again; collects garbage first if it is.
	 *
	 * @param e
	 *            what the native threw
	 * @param attempts
	 *            the number of failed attempts so far
	 * @return true if the call ran out of memory and may be tried again
	 */
	public static boolean retryAfterGc(NativeException e, int attempts) {
		return retryAfterGc(e.getErrorCode(), attempts);
	}

	/**
	 * Returns whether a native call is tried again given its result; collects garbage first if it is.
	 *
	 * @param nativeResult
	 *            the native's result
	 * @param attempts
	 *            the number of attempts so far
	 * @return true if the call ran out of memory and may be tried again
	 */
	public static boolean retryAfterGc(int nativeResult, int attempts) {
		if (nativeResult != OUT_OF_MEMORY || attempts > MAX_RETRIES) {
			return false;
		}
		System.gc();
		Thread.yield();
		return true;
	}
}
