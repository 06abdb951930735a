/*
 * Derives secret keys from passwords with PBKDF2 for native callers. nativeGetAlgorithm accepts
 * only five PBKDF2 HMAC names, wraps a SecretKeyFactory as a HIL native resource and returns its
 * id, or -1. nativeGetKeyData takes that id with password, salt, iteration count and key size,
 * derives the key and registers it as a new resource whose id it returns.
 */
package com.bravetor.crypto.internal.secretkey;

import com.is2t.hil.HIL;
import com.is2t.hil.NativeInterface;
import com.bravetor.crypto.internal.hil.resource.SecretKeyFactoryResource;
import com.bravetor.crypto.internal.hil.resource.SecretKeyResource;

import ej.sni.NativeException;

import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class NativeSecretKeyFactorySpi {

	private static final String PBKDF2_HMAC_SHA1 = "PBKDF2WithHmacSHA1";
	private static final String PBKDF2_HMAC_SHA224 = "PBKDF2WithHmacSHA224";
	private static final String PBKDF2_HMAC_SHA256 = "PBKDF2WithHmacSHA256";
	private static final String PBKDF2_HMAC_SHA384 = "PBKDF2WithHmacSHA384";
	private static final String PBKDF2_HMAC_SHA512 = "PBKDF2WithHmacSHA512";

	public static int nativeGetAlgorithm(byte[] nativeAlgorithm) {
		try {
			// trim removes every leading and trailing char up to U+0020, so NUL or space padding
			// from the native buffer is dropped. The switch then matches names exactly, case
			// included.
			String algorithm = new String(nativeAlgorithm).trim();
			SecretKeyFactory secretKeyFactory = null;
			switch (algorithm) {
			case PBKDF2_HMAC_SHA1:
				secretKeyFactory = SecretKeyFactory.getInstance(PBKDF2_HMAC_SHA1);
				break;
			case PBKDF2_HMAC_SHA224:
				secretKeyFactory = SecretKeyFactory.getInstance(PBKDF2_HMAC_SHA224);
				break;
			case PBKDF2_HMAC_SHA256:
				secretKeyFactory = SecretKeyFactory.getInstance(PBKDF2_HMAC_SHA256);
				break;
			case PBKDF2_HMAC_SHA384:
				secretKeyFactory = SecretKeyFactory.getInstance(PBKDF2_HMAC_SHA384);
				break;
			case PBKDF2_HMAC_SHA512:
				secretKeyFactory = SecretKeyFactory.getInstance(PBKDF2_HMAC_SHA512);
				break;
			default:
				// Any other name is refused here, even one the platform could serve.
				return -1;
			}
			return HIL.getInstance().registerNativeResource(new SecretKeyFactoryResource(secretKeyFactory))
					.getResourceId();
		} catch (NoSuchAlgorithmException e) {
			return -1;
		}
	}

	public static int nativeGetKeyData(int algorithmId, byte[] password, int passwordLength, byte[] salt,
			int saltLength, int iterationCount, int keySize) {
		NativeInterface ni = HIL.getInstance();
		// The matching notifySuspendEnd sits in the finally below, so a failed derivation still
		// ends the suspend.
		ni.notifySuspendStart();

		// Reloads the password and salt bytes from the native side before they are read.
		ni.refreshContent(password);
		ni.refreshContent(salt);
		SecretKeyFactoryResource res = (SecretKeyFactoryResource) ni.getNativeResource(algorithmId).getResource();

		// Only the first passwordLength and saltLength bytes are used. The password bytes are
		// decoded with the default charset, and keySize is in bits, as PBEKeySpec expects.
		PBEKeySpec spec = new PBEKeySpec(new String(password, 0, passwordLength).toCharArray(),
				Arrays.copyOf(salt, saltLength), iterationCount, keySize);
		try {
			SecretKey secretKey = res.instance.generateSecret(spec);

			return ni.registerNativeResource(new SecretKeyResource(secretKey)).getResourceId();
		} catch (Exception e) {
			// Any derivation failure, such as an invalid iteration count or key size, reaches the
			// native side as a NativeException with code 0.
			throw new NativeException(0, e.getMessage(), e);
		} finally {
			ni.notifySuspendEnd();
		}
	}
	
	public static int nativeGetCloseId(int secretKeyId) {
		// Returns the single HIL close function id, which is the same for every key.
		return HIL.getInstance().getNativeResourceCloseFunctionId();
	}
}
