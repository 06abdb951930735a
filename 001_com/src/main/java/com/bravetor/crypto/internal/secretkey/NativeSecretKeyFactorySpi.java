/*
 * Derives keys from passwords with PBKDF2 through SecretKeyFactory and keeps each result as a HIL
 * native resource. The caller first resolves a name to an index in ALGORITHM_NAMES with
 * nativeGetAlgorithm. It then passes that index to nativeGetKeyData, which checks it, builds a
 * PBEKeySpec from the password and salt, and returns the registered key's resource id. Since the
 * array index is the id both sides exchange, reordering ALGORITHM_NAMES changes the meaning of ids
 * a caller already holds.
 */
package com.bravetor.crypto.internal.secretkey;

import com.is2t.hil.HIL;
import com.is2t.hil.NativeInterface;
import com.bravetor.crypto.internal.hil.resource.SecretKeyResource;

import ej.sni.NativeException;

import java.util.Arrays;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * {@link SecretKeyFactory} implementation using <code>javax.crypto</code> package.
 *
 */
public class NativeSecretKeyFactorySpi {
	private static final String PBKDF2_HMAC_SHA1 = "PBKDF2WithHmacSHA1"; //$NON-NLS-1$
	private static final String PBKDF2_HMAC_SHA224 = "PBKDF2WithHmacSHA224"; //$NON-NLS-1$
	private static final String PBKDF2_HMAC_SHA256 = "PBKDF2WithHmacSHA256"; //$NON-NLS-1$
	private static final String PBKDF2_HMAC_SHA384 = "PBKDF2WithHmacSHA384"; //$NON-NLS-1$
	private static final String PBKDF2_HMAC_SHA512 = "PBKDF2WithHmacSHA512"; //$NON-NLS-1$

	private static final int ERROR = -1;

	/**
	 * Position in this array is the algorithm id; for example, PBKDF2WithHmacSHA256 is id 2.
	 */
	private static final String[] ALGORITHM_NAMES = new String[] {
			PBKDF2_HMAC_SHA1, PBKDF2_HMAC_SHA224, PBKDF2_HMAC_SHA256, PBKDF2_HMAC_SHA384, PBKDF2_HMAC_SHA512
	};

	public static int nativeGetAlgorithm(byte[] algorithmBytes) {
		String algorithm = new String(algorithmBytes).trim();
		for (int i = 0; i < ALGORITHM_NAMES.length; i++) {
			if (ALGORITHM_NAMES[i].equals(algorithm)) {
				return i;
			}
		}
		return ERROR;
	}

	/**
	 * Rejects ids outside 0 to length-1, such as the ERROR value -1 from a failed lookup, with a
	 * NativeException instead of an array index error.
	 */
	private static String algorithmName(int algorithmId) {
		if (algorithmId >= 0 && algorithmId < ALGORITHM_NAMES.length) {
			return ALGORITHM_NAMES[algorithmId];
		}
		throw new NativeException(ERROR, "unknown algorithm id " + algorithmId); //$NON-NLS-1$
	}

	public static int nativeGetKeyData(int algorithmId, byte[] password, int passwordLength, byte[] salt,
			int saltLength, int iterations, int keyLength) {
		String algorithm = algorithmName(algorithmId);
		NativeInterface ni = HIL.getInstance();
		// Paired with notifySuspendEnd in the finally block, so the suspension is ended even when
		// derivation fails.
		ni.notifySuspendStart();
		ni.refreshContent(password);
		ni.refreshContent(salt);

		// PBEKeySpec needs chars, so the first passwordLength bytes are decoded with the default
		// charset. keyLength is in bits; for example, 256 yields a 32-byte key.
		PBEKeySpec spec = new PBEKeySpec(new String(password, 0, passwordLength).toCharArray(),
				Arrays.copyOf(salt, saltLength), iterations, keyLength);
		try {
			SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(algorithm);
			SecretKey secretKey = secretKeyFactory.generateSecret(spec);
			return ni.registerNativeResource(new SecretKeyResource(secretKey)).getResourceId();
		} catch (Exception e) {
			throw new NativeException(ERROR, e.getMessage(), e);
		} finally {
			ni.notifySuspendEnd();
		}
	}

	public static int nativeGetCloseId(int algorithmId) {
		return HIL.getInstance().getNativeResourceCloseFunctionId();
	}
}
