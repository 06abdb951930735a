/*
 * Computes key-agreement secrets with javax.crypto.KeyAgreement for keys held as HIL
 * KeyPairResource handles. getAlgorithmId must be called first: it gives the integer id that
 * getMaxSize and generateSecret use as an index into the shared ALGORITHMS list. A caller sizes
 * its secret buffer from getMaxSize, then generateSecret writes the secret and flushes it back.
 */
package com.bravetor.crypto.internal.sni;

import com.is2t.hil.HIL;
import com.bravetor.crypto.internal.hil.resource.KeyPairResource;

import ej.sni.SNI;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.ProviderException;
import java.security.PublicKey;
import java.security.interfaces.ECPrivateKey;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.KeyAgreement;

/**
 * SNI backed by {@link KeyAgreement}.
 */
@SuppressWarnings({ "javadoc", "nls" })
public class KeyAgreementNatives {

	private static final int ERROR = -1;

	private static final boolean DEBUG = Boolean.getBoolean("ej.crypto.mock.keyagreement.debug") //$NON-NLS-1$
			|| Boolean.getBoolean("ej.crypto.mock.debug"); //$NON-NLS-1$

	/** List algorithms supported by the {@link KeyAgreement} implementation. **/
	private static final List<String> ALGORITHMS = new ArrayList<>();

	private KeyAgreementNatives() {
		// private
	}

	// Ids are list positions that never change: a first "ECDH" gets 0, a later "DH" gets 1, and
	// asking for "ECDH" again returns 0. A name is added only after getInstance accepts it, so an
	// unsupported name is not cached and is probed again on every call.
	public static int getAlgorithmId(byte[] algorithmName) {
		final String algorithm = SNI.toJavaString(algorithmName);
		synchronized (ALGORITHMS) {
			final int n = ALGORITHMS.size();
			for (int i = 0; i < n; i++) {
				if (ALGORITHMS.get(i).equals(algorithm)) {
					return i;
				}
			}
			try {
				KeyAgreement.getInstance(algorithm);
				ALGORITHMS.add(algorithm);
				return n;
			} catch (NoSuchAlgorithmException e) {
				// the algorithm is not supported by the implementation
				if (DEBUG) {
					e.printStackTrace();
				}
				return ERROR;
			}
		}
	}

	// For ECDH the size is the curve order's bit length rounded up to whole bytes, e.g. (256 + 7)
	// / 8 = 32, or 66 for a 521-bit order. Every other algorithm gets a fixed 256.
	public static int getMaxSize(int algorithmId, int privateKeyId, int publicKeyId) {
		switch (ALGORITHMS.get(algorithmId)) {
		case "ECDH": { //$NON-NLS-1$
			final KeyPairResource privateKeyPair = (KeyPairResource) HIL.getInstance().getNativeResource(privateKeyId)
					.getResource();
			final ECPrivateKey privateKey = (ECPrivateKey) privateKeyPair.instance.getPrivate();

			final int bitLength = privateKey.getParams().getOrder().bitLength();
			return (bitLength + Byte.SIZE - 1) / Byte.SIZE;
		}
		case "DH": //$NON-NLS-1$
		default:
			return 256;
		}
	}

	// Uses the private half of one key-pair handle and the public half of another. The secret
	// buffer must hold the full result, and only the bytes written are flushed.
	public static int generateSecret(int algorithmId, int privateKeyId, int publicKeyId, byte[] secret) {
		// get private key
		final KeyPairResource privateKeyPair = (KeyPairResource) HIL.getInstance().getNativeResource(privateKeyId)
				.getResource();
		final PrivateKey privateKey = privateKeyPair.instance.getPrivate();
		// get public key
		final KeyPairResource publicKeyPair = (KeyPairResource) HIL.getInstance().getNativeResource(publicKeyId)
				.getResource();
		final PublicKey publicKey = publicKeyPair.instance.getPublic();
		// get key agreement algorithm
		final String algorithm = ALGORITHMS.get(algorithmId);

		HIL.getInstance().notifySuspendStart();
		try {
			final KeyAgreement keyAgreement = KeyAgreement.getInstance(algorithm);
			keyAgreement.init(privateKey);
			keyAgreement.doPhase(publicKey, true);
			final int secretLength = keyAgreement.generateSecret(secret, 0);

			HIL.getInstance().flushContent(secret, 0, secretLength);
			return secretLength;
		} catch (GeneralSecurityException | IllegalStateException | ProviderException e) {
			if (DEBUG) {
				e.printStackTrace(System.out);
			}
			return ERROR;
		} finally {
			HIL.getInstance().notifySuspendEnd();
		}
	}
}
