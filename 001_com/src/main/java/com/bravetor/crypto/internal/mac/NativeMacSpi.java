package com.bravetor.crypto.internal.mac;

import com.is2t.hil.HIL;
import com.is2t.hil.NativeInterface;
import com.bravetor.crypto.internal.AlgorithmNames;
import com.bravetor.crypto.internal.Utils;
import com.bravetor.crypto.internal.hil.resource.MacNativeResource;

import ej.sni.NativeException;
import ej.sni.SNI;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;

/**
 * Native implementation of the {@link Mac} service Provider Interface, using <code>javax.crypto</code>.
 */
public class NativeMacSpi {

	/**
	 * Returned and used as the NativeException code for every failure in this class.
	 */
	private static final int ERROR = -1;
	private static final AlgorithmNames ALGORITHM_NAMES = new AlgorithmNames();

	private NativeMacSpi() {
		// Unused constructor
	}

	/**
	 * Writes the MAC length in bytes as an int at offset 0 of description and returns the id that nativeInit later maps
	 * back with nameOf. An unknown name returns -1 and writes nothing.
	 */
	public static int nativeGetAlgorithmDescription(byte[] algoArray, byte[] description) {
		String algorithmName = SNI.toJavaString(algoArray);
		try {
			Mac instance = Mac.getInstance(algorithmName);
			Utils.writeInt(description, 0, instance.getMacLength());
			HIL.getInstance().flushContent(description);
			return ALGORITHM_NAMES.idOf(algorithmName);
		} catch (NoSuchAlgorithmException e) {
			return ERROR;
		}
	}

	/**
	 * Creates a {@link Mac} initialized with the first keyLength bytes of securityParameters and returns its
	 * native ID.
	 */
	public static int nativeInit(int algorithmId, byte[] securityParameters, int keyLength) throws NativeException {
		NativeInterface ni = HIL.getInstance();
		ni.refreshContent(securityParameters, 0, keyLength);
		try {
			String algorithm = ALGORITHM_NAMES.nameOf(algorithmId);
			Mac mac = Mac.getInstance(algorithm);
			// SecretKeySpec refuses an empty key, which HMAC accepts.
			mac.init(new RawKey(Arrays.copyOf(securityParameters, keyLength), algorithm));
			return ni.registerNativeResource(new MacNativeResource(mac)).getResourceId();
		} catch (GeneralSecurityException | IndexOutOfBoundsException e) {
			throw new NativeException(ERROR, e.getMessage(), e);
		}
	}

	public static void nativeUpdate(int algorithmId, int instanceNativeId, byte[] array, int offset, int len)
			throws NativeException {
		NativeInterface ni = HIL.getInstance();
		ni.refreshContent(array, offset, len);
		getMac(instanceNativeId).update(array, offset, len);
	}

	/**
	 * Writes the MAC at offset and resets the {@link Mac}, which keeps its key.
	 */
	public static void nativeDoFinal(int algorithmId, int instanceNativeId, byte[] array, int offset, int len)
			throws NativeException {
		try {
			getMac(instanceNativeId).doFinal(array, offset);
			HIL.getInstance().flushContent(array, offset, len);
		} catch (ShortBufferException e) {
			throw new NativeException(ERROR, e.getMessage(), e);
		}
	}

	public static void nativeReset(int algorithmId, int instanceNativeId) throws NativeException {
		getMac(instanceNativeId).reset();
	}

	public static void nativeClose(int algorithmId, int instanceNativeId) throws NativeException {
		try {
			HIL.getInstance().getNativeResource(instanceNativeId).getResource().close();
		} catch (IOException e) {
			throw new NativeException(0, e.getMessage(), e);
		} finally {
			// Releases the id even if close throws.
			HIL.getInstance().unregisterNativeResource(instanceNativeId);
		}
	}

	/**
	 * One close function serves every algorithm.
	 */
	public static int nativeGetCloseId(int algorithmId) throws NativeException {
		return HIL.getInstance().getNativeResourceCloseFunctionId();
	}

	private static Mac getMac(int instanceNativeId) {
		return ((MacNativeResource) HIL.getInstance().getNativeResource(instanceNativeId).getResource()).instance;
	}

	/**
	 * A raw key that may be empty.
	 */
	private static final class RawKey implements SecretKey {

		private static final long serialVersionUID = 1L;

		private final byte[] key;
		private final String algorithm;

		RawKey(byte[] key, String algorithm) {
			this.key = key;
			this.algorithm = algorithm;
		}

		@Override
		public String getAlgorithm() {
			return this.algorithm;
		}

		@Override
		public String getFormat() {
			return "RAW"; //$NON-NLS-1$
		}

		@Override
		public byte[] getEncoded() {
			return this.key.clone();
		}
	}
}
