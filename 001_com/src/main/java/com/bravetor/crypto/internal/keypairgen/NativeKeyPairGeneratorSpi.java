package com.bravetor.crypto.internal.keypairgen;

import com.is2t.hil.HIL;
import com.is2t.hil.NativeInterface;
import com.bravetor.crypto.internal.AlgorithmNames;
import com.bravetor.crypto.internal.hil.resource.KeyPairResource;

import ej.sni.NativeException;
import ej.sni.SNI;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;

/**
 * Native key pair generator backed by {@link KeyPairGenerator}. Both halves of a generated pair are one
 * {@link KeyPairResource}.
 */
public class NativeKeyPairGeneratorSpi {

	private static final int ERROR = -1;

	/**
	 * The error code of a parameter the generator refuses, which the device maps to InvalidParameterException.
	 */
	private static final int UNSUPPORTED_PARAMETER = 1;

	private static final String RSA = "RSA"; //$NON-NLS-1$
	private static final String EC = "EC"; //$NON-NLS-1$

	private static final AlgorithmNames ALGORITHM_NAMES = new AlgorithmNames();

	private NativeKeyPairGeneratorSpi() {
		// static methods only
	}

	/**
	 * Gets the id of a key pair generator algorithm.
	 *
	 * @param nativeName
	 *            the algorithm name, as a C string
	 * @return the algorithm id, or -1 if no key pair generator serves it
	 */
	public static int nativeGetAlgorithm(byte[] nativeName) {
		String name = SNI.toJavaString(nativeName);
		try {
			KeyPairGenerator.getInstance(name);
			return ALGORITHM_NAMES.idOf(name);
		} catch (NoSuchAlgorithmException e) {
			return ERROR;
		}
	}

	/**
	 * Generates a key pair.
	 *
	 * @param algorithmId
	 *            the algorithm id
	 * @param keySize
	 *            the key size in bits (not used for EC)
	 * @param publicExponent
	 *            the RSA public exponent
	 * @param stdName
	 *            the EC curve name, as a C string (used for EC only)
	 * @return the key pair resource id
	 * @throws NativeException
	 *             with code 1 if a parameter is refused
	 */
	public static int nativeGenerateKeyPair(int algorithmId, int keySize, int publicExponent, byte[] stdName)
			throws NativeException {
		NativeInterface ni = HIL.getInstance();
		ni.notifySuspendStart();
		try {
			String algorithm = ALGORITHM_NAMES.nameOf(algorithmId);
			KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm);
			if (RSA.equals(algorithm)) {
				generator.initialize(new RSAKeyGenParameterSpec(keySize, BigInteger.valueOf(publicExponent)));
			} else if (EC.equals(algorithm)) {
				generator.initialize(new ECGenParameterSpec(SNI.toJavaString(stdName)));
			} else {
				generator.initialize(keySize);
			}
			return ni.registerNativeResource(new KeyPairResource(generator.generateKeyPair())).getResourceId();
		} catch (InvalidAlgorithmParameterException | InvalidParameterException e) {
			throw new NativeException(UNSUPPORTED_PARAMETER, e.getMessage(), e);
		} catch (NoSuchAlgorithmException e) {
			throw new NativeException(ERROR, e.getMessage(), e);
		} finally {
			ni.notifySuspendEnd();
		}
	}

	/**
	 * @param algorithmId
	 *            the algorithm id
	 * @return the id of the function that closes a key pair
	 */
	public static int nativeGetCloseId(int algorithmId) {
		return HIL.getInstance().getNativeResourceCloseFunctionId();
	}
}
