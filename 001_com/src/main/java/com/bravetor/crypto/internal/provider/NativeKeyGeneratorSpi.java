/*
 * Answers native-side requests about symmetric key generation through the standard KeyGenerator
 * API. nativeGetAlgorithmId turns an algorithm name into a numeric id. nativeIsKeySizeSupported
 * and nativeGenerateKey take that id and map it back to a name through the shared ALGORITHM_NAMES
 * table. A generated key is wrapped in a SecretKeyResource and registered with HIL, and only the
 * resulting resource id goes back to the caller.
 */
package com.bravetor.crypto.internal.provider;

import com.is2t.hil.HIL;
import com.bravetor.crypto.internal.AlgorithmNames;
import com.bravetor.crypto.internal.hil.resource.SecretKeyResource;

import ej.sni.NativeException;

import java.io.Closeable;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Native {@link KeyGenerator} implementation.
 *
 */
public class NativeKeyGeneratorSpi {

	/**
	 * Returned from nativeGetAlgorithmId when an algorithm is not available, and used as the
	 * NativeException code in nativeGenerateKey.
	 */
	private static final int ERROR = -1;

	private static final AlgorithmNames ALGORITHM_NAMES = new AlgorithmNames();
	private NativeKeyGeneratorSpi() {
		/* This class must not be instantiated */
	}

	public static int nativeGetAlgorithmId(byte[] algorithmBytes) {
		try {
			String algorithm = new String(algorithmBytes).trim();
			// Called only so that an unknown name throws NoSuchAlgorithmException; the instance
			// itself is discarded.
			KeyGenerator.getInstance(algorithm);
			return ALGORITHM_NAMES.idOf(algorithm);
		} catch (NoSuchAlgorithmException e) {
			return ERROR;
		}
	}

	public static boolean nativeIsKeySizeSupported(int algorithmId, int keyBits) {
		try {
			String algorithm = ALGORITHM_NAMES.nameOf(algorithmId);
			KeyGenerator instance = KeyGenerator.getInstance(algorithm);
			// Fixes the provider, or init passes a size it refuses on to the next provider.
			instance.getProvider();
			instance.init(keyBits);
			return true;
		} catch (NoSuchAlgorithmException | InvalidParameterException e) {
			return false;
		}
	}

	public static int nativeGenerateKey(int algorithmId, int keyBits) throws NativeException {
		try {
			String algorithm = ALGORITHM_NAMES.nameOf(algorithmId);
			KeyGenerator instance = KeyGenerator.getInstance(algorithm);
			instance.init(keyBits);
			SecretKey key = instance.generateKey();
			Closeable nativeResource = new SecretKeyResource(key);
			return HIL.getInstance().registerNativeResource(nativeResource).getResourceId();
		} catch (NoSuchAlgorithmException | InvalidParameterException e) {
			throw new NativeException(ERROR, e.getMessage(), e);
		}
	}
}
