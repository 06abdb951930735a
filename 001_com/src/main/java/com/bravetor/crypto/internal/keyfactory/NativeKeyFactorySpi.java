package com.bravetor.crypto.internal.keyfactory;

import com.is2t.hil.HIL;
import com.is2t.hil.NativeInterface;
import com.bravetor.crypto.internal.AlgorithmNames;
import com.bravetor.crypto.internal.hil.resource.KeyPairResource;

import ej.sni.NativeException;
import ej.sni.SNI;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.security.spec.ECFieldFp;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.EllipticCurve;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

/**
 * Native key factory backed by {@link KeyFactory}. Every key it makes is one half of a {@link KeyPairResource}.
 */
public class NativeKeyFactorySpi {

	private static final int ERROR = -1;

	/**
	 * The error code of invalid key material, which the device maps to InvalidKeySpecException.
	 */
	private static final int INVALID_KEY_MATERIAL = 1;

	private static final String PKCS8 = "PKCS#8"; //$NON-NLS-1$
	private static final String X509 = "X.509"; //$NON-NLS-1$
	private static final String EC = "EC"; //$NON-NLS-1$

	/**
	 * The JDK's own EC provider. Its keys re-encode as it encodes them (a PKCS#8 key without the optional
	 * parts gives back the same bytes), which the provider listed before it does not do.
	 */
	private static final String JDK_EC_PROVIDER = "SunEC"; //$NON-NLS-1$

	private static final AlgorithmNames ALGORITHM_NAMES = new AlgorithmNames();

	private NativeKeyFactorySpi() {
		// static methods only
	}

	/**
	 * Gets the id of a key factory algorithm.
	 *
	 * @param algorithm
	 *            the algorithm name, as a C string
	 * @return the algorithm id, or -1 if no key factory serves it
	 */
	public static int nativeGetAlgorithmDescription(byte[] algorithm) {
		String name = SNI.toJavaString(algorithm);
		try {
			KeyFactory.getInstance(name);
			return ALGORITHM_NAMES.idOf(name);
		} catch (NoSuchAlgorithmException e) {
			return ERROR;
		}
	}

	/**
	 * Makes a private key from its encoding.
	 *
	 * @param algorithmId
	 *            the algorithm id
	 * @param format
	 *            the encoding format, as a C string ("PKCS#8")
	 * @param encodedKey
	 *            the encoding
	 * @param encodedKeyLength
	 *            the encoding length
	 * @return the key pair resource id
	 * @throws NativeException
	 *             with code 1 if the key material is invalid
	 */
	public static int nativeGetPrivateKeyData(int algorithmId, byte[] format, byte[] encodedKey,
			int encodedKeyLength) throws NativeException {
		return importKey(algorithmId, format, encodedKey, encodedKeyLength, true);
	}

	/**
	 * Makes a public key from its encoding.
	 *
	 * @param algorithmId
	 *            the algorithm id
	 * @param format
	 *            the encoding format, as a C string ("X.509")
	 * @param encodedKey
	 *            the encoding
	 * @param encodedKeyLength
	 *            the encoding length
	 * @return the key pair resource id
	 * @throws NativeException
	 *             with code 1 if the key material is invalid
	 */
	public static int nativeGetPublicKeyData(int algorithmId, byte[] format, byte[] encodedKey,
			int encodedKeyLength) throws NativeException {
		return importKey(algorithmId, format, encodedKey, encodedKeyLength, false);
	}

	/**
	 * @param algorithmId
	 *            the algorithm id
	 * @return the id of the function that closes a private key
	 */
	public static int nativeGetPrivateKeyCloseId(int algorithmId) {
		return HIL.getInstance().getNativeResourceCloseFunctionId();
	}

	/**
	 * @param algorithmId
	 *            the algorithm id
	 * @return the id of the function that closes a public key
	 */
	public static int nativeGetPublicKeyCloseId(int algorithmId) {
		return HIL.getInstance().getNativeResourceCloseFunctionId();
	}

	/**
	 * Makes an EC public key from its curve name and its affine coordinates.
	 *
	 * @param curveName
	 *            the standard curve name, as a C string
	 * @param x
	 *            the x coordinate, big-endian
	 * @param y
	 *            the y coordinate, big-endian
	 * @return the key pair resource id, or -1 if the curve is unknown or the point is not on it
	 */
	public static int ecPublicKeyFromRaw(byte[] curveName, byte[] x, byte[] y) {
		NativeInterface ni = HIL.getInstance();
		ni.notifySuspendStart();
		try {
			AlgorithmParameters parameters = AlgorithmParameters.getInstance(EC);
			parameters.init(new ECGenParameterSpec(SNI.toJavaString(curveName)));
			ECParameterSpec spec = parameters.getParameterSpec(ECParameterSpec.class);
			// The coordinates may carry a sign byte: they are magnitudes.
			ECPoint point = new ECPoint(new BigInteger(1, x), new BigInteger(1, y));
			// The JDK does not check that the point is on the curve.
			if (!isOnCurve(point, spec.getCurve())) {
				return ERROR;
			}
			KeyPair keyPair = new KeyPair(keyFactory(EC).generatePublic(new ECPublicKeySpec(point, spec)), null);
			return ni.registerNativeResource(new KeyPairResource(keyPair)).getResourceId();
		} catch (GeneralSecurityException e) {
			return ERROR;
		} finally {
			ni.notifySuspendEnd();
		}
	}

	private static int importKey(int algorithmId, byte[] format, byte[] encodedKey, int encodedKeyLength,
			boolean privateKey) throws NativeException {
		NativeInterface ni = HIL.getInstance();
		ni.notifySuspendStart();
		try {
			String formatName = SNI.toJavaString(format);
			byte[] encoded = Arrays.copyOf(encodedKey, encodedKeyLength);
			KeyFactory keyFactory = keyFactory(ALGORITHM_NAMES.nameOf(algorithmId));
			KeyPair keyPair;
			if (privateKey && PKCS8.equals(formatName)) {
				keyPair = new KeyPair(null, keyFactory.generatePrivate(new PKCS8EncodedKeySpec(encoded)));
			} else if (!privateKey && X509.equals(formatName)) {
				keyPair = new KeyPair(keyFactory.generatePublic(new X509EncodedKeySpec(encoded)), null);
			} else {
				throw new NativeException(INVALID_KEY_MATERIAL, formatName);
			}
			return ni.registerNativeResource(new KeyPairResource(keyPair)).getResourceId();
		} catch (GeneralSecurityException e) {
			throw new NativeException(INVALID_KEY_MATERIAL, e.getMessage(), e);
		} finally {
			ni.notifySuspendEnd();
		}
	}

	/**
	 * Gets the key factory of an algorithm: the JDK's own for EC, else the first that serves it.
	 */
	private static KeyFactory keyFactory(String algorithm) throws NoSuchAlgorithmException {
		Provider jdkProvider = Security.getProvider(JDK_EC_PROVIDER);
		if (EC.equals(algorithm) && jdkProvider != null) {
			return KeyFactory.getInstance(algorithm, jdkProvider);
		}
		return KeyFactory.getInstance(algorithm);
	}

	/**
	 * Checks that 0 <= x, y < p and y^2 = x^3 + ax + b (mod p).
	 */
	private static boolean isOnCurve(ECPoint point, EllipticCurve curve) {
		if (!(curve.getField() instanceof ECFieldFp)) {
			return false;
		}
		BigInteger p = ((ECFieldFp) curve.getField()).getP();
		BigInteger x = point.getAffineX();
		BigInteger y = point.getAffineY();
		if (x.compareTo(p) >= 0 || y.compareTo(p) >= 0) {
			return false;
		}
		BigInteger left = y.multiply(y).mod(p);
		BigInteger right = x.pow(3).add(curve.getA().multiply(x)).add(curve.getB()).mod(p);
		return left.equals(right);
	}
}
