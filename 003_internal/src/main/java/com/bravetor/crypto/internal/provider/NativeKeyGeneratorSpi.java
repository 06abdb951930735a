/*
 * Generates symmetric keys for native callers through the platform KeyGenerator. Native code first
 * turns an algorithm name into an id with nativeGetAlgorithmId. The other two methods take that id
 * back to check a key size or to generate a key. A generated key is registered as a HIL native
 * resource, and that resource's id is returned.
 */
package com.bravetor.crypto.internal.provider;

import com.is2t.hil.HIL;
import com.bravetor.crypto.internal.hil.resource.SecretKeyResource;

import ej.sni.NativeException;

import java.io.Closeable;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Provides an implementation of the native way to generate symmetric keys.
 *
 */
public class NativeKeyGeneratorSpi {
	
	/**
	 * Ids are positions in this shared list, and names are only ever added, so an id given out
	 * keeps naming the same algorithm.
	 */
	private static List<String> algorithmNames = new ArrayList<String>();

	private NativeKeyGeneratorSpi() {
	}

	public static int nativeGetAlgorithmId(byte[] algorithm) {
		int nativeId = -1;

		try {
			String algo = new String(algorithm).trim();

			// The result is discarded. The call only rejects names the platform cannot serve, so
			// those never get an id.
			KeyGenerator.getInstance(algo);

			if (!algorithmNames.contains(algo)) {
				algorithmNames.add(algo);
			}

			// For example, the first name seen gets 0 and a second, different name gets 1. Asking
			// for the first name again returns 0, with no duplicate added.
			nativeId = algorithmNames.indexOf(algo);
			return nativeId;
		} catch (NoSuchAlgorithmException e) {
			// Return -1
		}
		return nativeId;
	}
	
	public static boolean nativeIsKeySizeSupported(int algorithmId, int keySize) {
		boolean supported = true;
		try {
			String algorithm = algorithmNames.get(algorithmId);
			
			KeyGenerator instance = KeyGenerator.getInstance(algorithm);
			
			// init throws InvalidParameterException for a size the algorithm rejects, and that
			// size is then reported as unsupported.
			instance.init(keySize);
		} catch (NoSuchAlgorithmException | InvalidParameterException e) {
			supported = false;
		}
		return supported;
	}

	public static int nativeGenerateKey(int algorithmId, int keySize) throws NativeException {
		try {
			String algorithm = algorithmNames.get(algorithmId);
			
			// Generate Key
			KeyGenerator instance = KeyGenerator.getInstance(algorithm);
			
			instance.init(keySize);

			SecretKey key = instance.generateKey();

			Closeable nativeResource = new SecretKeyResource(key);

			return HIL.getInstance().registerNativeResource(nativeResource).getResourceId();
		} catch (NoSuchAlgorithmException | InvalidParameterException e) {
			throw new NativeException(0, e.getMessage(), e);
		}
	}
}
