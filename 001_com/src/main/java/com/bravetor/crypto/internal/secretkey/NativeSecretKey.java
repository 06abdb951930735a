/*
 * Creates and reads secret keys held as HIL native resources. nativeCreate wraps raw key bytes in
 * a SecretKeySpec and returns the registered id, and the other methods use that id to reach the
 * key again. nativeGetEncodedMaxSize gives the caller the size to allocate before nativeGetEncoded
 * copies the encoding into its buffer.
 */
package com.bravetor.crypto.internal.secretkey;

import com.is2t.hil.HIL;
import com.is2t.hil.NativeInterface;
import com.bravetor.crypto.internal.hil.resource.SecretKeyResource;

import ej.sni.SNI;

import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

/**
 * {@link NativeSecretKey} implementation using <code>javax.crypto</code> package.
 *
 */
public class NativeSecretKey {

	private NativeSecretKey() {
		// Unused constructor
	}

	public static int nativeGetEncodedMaxSize(int nativeId) {
		SecretKeyResource res = (SecretKeyResource) HIL.getInstance().getNativeResource(nativeId).getResource();
		return res.instance.getEncoded().length;
	}

	public static int nativeGetEncoded(int nativeId, byte[] output, int outputLength) {
		SecretKeyResource res = (SecretKeyResource) HIL.getInstance().getNativeResource(nativeId).getResource();
		byte[] encoded = res.instance.getEncoded();
		System.arraycopy(encoded, 0, output, 0, encoded.length);
		HIL.getInstance().flushContent(output);
		return encoded.length;
	}

	public static int nativeCreate(byte[] rawKey, int rawKeyLength, byte[] algorithm) {
		NativeInterface ni = HIL.getInstance();
		// Only the first rawKeyLength bytes are refreshed and copied, so rawKey may be a larger
		// buffer; a 32-byte array with rawKeyLength 16 gives a 16-byte key.
		ni.refreshContent(rawKey, 0, rawKeyLength);

		SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(rawKey, rawKeyLength), SNI.toJavaString(algorithm));
		return ni.registerNativeResource(new SecretKeyResource(secretKey)).getResourceId();
	}

	public static int nativeGetCloseId() {
		return HIL.getInstance().getNativeResourceCloseFunctionId();
	}

}
