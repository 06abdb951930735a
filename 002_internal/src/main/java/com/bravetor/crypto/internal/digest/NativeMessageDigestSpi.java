package com.bravetor.crypto.internal.digest;

import com.bravetor.crypto.internal.sni.NativeOomRetry;

import ej.sni.NativeException;
import ej.sni.NativeResource;

/**
 * Native MessageDigestSpi common implementation.
 */
public class NativeMessageDigestSpi extends AbstractMessageDigestSpi {

	/**
	 * Size of algorithm description (name & digest size).
	 */
	public static final int ALGORITHM_DESCRIPTION_SIZE = 4;

	private final int nativeAlgorithmId;
	/**
	 * -1 means no native context is currently held.
	 */
	private int nativeId;

	/**
	 * Creates an instance with the given native algorithm id & digest length.
	 *
	 * @param nativeAlgorithmId
	 *            the native algorithm identifier
	 * @param digestLength
	 *            the number of bytes returned by the digest
	 */
	public NativeMessageDigestSpi(int nativeAlgorithmId, int digestLength) {
		super(digestLength);
		this.nativeAlgorithmId = nativeAlgorithmId;
		this.nativeId = -1;
		// This allocates the first native context so update and digest have a valid nativeId from
		// the start.
		implReset(); // initialize native resources
	}

	@Override
	void implUpdate(byte[] b, int ofs, int len) {
		boolean retry;
		int attempts = 0;
		// NativeOomRetry decides whether to repeat. It is given the failure count so the number of
		// retries can be limited.
		do {
			retry = false;
			try {
				nativeUpdate(this.nativeAlgorithmId, this.nativeId, b, ofs, len);
			} catch (NativeException e) {
				// if NativeException is thrown when being OOM, implUpdate should not have any partial effects on b
				// therefore retrying should be ok.
				attempts++;
				// retry if OOM; re-thrown otherwise
				retry = NativeOomRetry.retryAfterGc(e, attempts);
				if (!retry) {
					throw e;
				}
			}
		} while (retry);
	}

	@Override
	void implDigest(byte[] out, int ofs, int len) {
		boolean retry;
		int attempts = 0;
		do {
			retry = false;
			try {
				nativeDigest(this.nativeAlgorithmId, this.nativeId, out, ofs, len);
			} catch (NativeException e) {
				// if NativeException is thrown when being OOM, implDigest should not have any partial effects on `out`
				// therefore retrying should be ok.
				attempts++;
				// retry if OOM; re-thrown otherwise
				retry = NativeOomRetry.retryAfterGc(e, attempts);
				if (!retry) {
					throw e;
				}
			}
		} while (retry);
	}

	@Override
	void implReset() {
		// The old context is released before a new one is created. Close-on-GC is cleared first so
		// the collector does not close an id that is already closed.
		if (nativeId != -1) {
			int closeId = nativeGetCloseId(this.nativeAlgorithmId);
			NativeResource.clearCloseOnGC(this.nativeId, closeId);
			nativeClose(this.nativeAlgorithmId, this.nativeId);
			// nativeId is reset so that, if nativeInit fails below, the object does not keep
			// referring to a closed context.
			this.nativeId = -1;
		}

		int currentAlgId = nativeAlgorithmId;
		boolean retry;
		int attempts = 0;
		do {
			retry = false;
			try {
				// A retry after a failed registration keeps the context already made.
				if (nativeId == -1) {
					nativeId = nativeInit(currentAlgId);
				}
				int closeId = nativeGetCloseId(currentAlgId);
				// Registering the context lets the collector free it if this object is dropped
				// without a reset.
				NativeResource.closeOnGC(nativeId, closeId, this);
			} catch (NativeException e) {
				// nativeId is not assigned by nativeInit so invalid value is kept on early exit
				attempts++;
				// retry if OOM; re-thrown otherwise
				retry = NativeOomRetry.retryAfterGc(e, attempts);
				if (!retry) {
					throw e;
				}
			}
		} while (retry);
	}

	/**
	 * Returns the algorithm's description.
	 *
	 * @param algorithmDescription
	 *            the algorithm description
	 * @param output
	 *            the result
	 * @return the translated algorithm Id and digest size
	 */
	public static native int nativeGetAlgorithmDescription(byte[] algorithmDescription, byte[] output);

	private static native int nativeInit(int algorithmId) throws NativeException;

	/**
	 * Closes the algorithm context.
	 *
	 * @param algorithmId
	 *            the algorithm Id
	 * @param id
	 *            the context Id
	 * @throws NativeException
	 *             if an error occurs
	 */
	public static native void nativeClose(int algorithmId, int id) throws NativeException;

	private static native void nativeUpdate(int algorithmId, int id, byte[] data, int ofs, int len)
			throws NativeException;

	private static native void nativeDigest(int algorithmId, int id, byte[] out, int ofs, int len)
			throws NativeException;

	private static native int nativeGetCloseId(int algorithmId) throws NativeException;
}
