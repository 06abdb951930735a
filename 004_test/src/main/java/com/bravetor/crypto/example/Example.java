package com.bravetor.crypto.example;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Uses the library through the JCA API alone: a digest, an AES/GCM round trip and an ECDSA signature.
 */
public class Example {

	/**
	 * Runs the example; the arguments are ignored.
	 *
	 * @param args
	 *            ignored
	 * @throws Exception
	 *             if a step fails
	 */
	public static void main(String[] args) throws Exception {
		byte[] text = "Hello, embedded world".getBytes(StandardCharsets.UTF_8); //$NON-NLS-1$

		MessageDigest digest = MessageDigest.getInstance("SHA-256"); //$NON-NLS-1$
		System.out.println("SHA-256: " + HexFormat.of().formatHex(digest.digest(text)) //$NON-NLS-1$
				+ " (" + digest.getProvider().getName() + ")"); //$NON-NLS-1$ //$NON-NLS-2$

		KeyGenerator keyGenerator = KeyGenerator.getInstance("AES"); //$NON-NLS-1$
		keyGenerator.init(128);
		SecretKey key = keyGenerator.generateKey();
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding"); //$NON-NLS-1$
		cipher.init(Cipher.ENCRYPT_MODE, key);
		byte[] encrypted = cipher.doFinal(text);
		System.out.println("AES/GCM encrypted: " + HexFormat.of().formatHex(encrypted) //$NON-NLS-1$
				+ " (" + keyGenerator.getProvider().getName() + ", " + cipher.getProvider().getName() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		cipher.init(Cipher.DECRYPT_MODE, key, cipher.getParameters());
		System.out.println("AES/GCM decrypted: " + new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8) //$NON-NLS-1$
				+ " (" + cipher.getProvider().getName() + ")"); //$NON-NLS-1$ //$NON-NLS-2$

		KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("EC"); //$NON-NLS-1$
		keyPairGenerator.initialize(new ECGenParameterSpec("secp256r1")); //$NON-NLS-1$
		KeyPair keyPair = keyPairGenerator.generateKeyPair();
		Signature signer = Signature.getInstance("SHA256withECDSA"); //$NON-NLS-1$
		signer.initSign(keyPair.getPrivate());
		signer.update(text);
		byte[] signature = signer.sign();
		signer.initVerify(keyPair.getPublic());
		signer.update(text);
		System.out.println("SHA256withECDSA verifies: " + signer.verify(signature) + " (" //$NON-NLS-1$ //$NON-NLS-2$
				+ keyPairGenerator.getProvider().getName() + ", " + signer.getProvider().getName() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
