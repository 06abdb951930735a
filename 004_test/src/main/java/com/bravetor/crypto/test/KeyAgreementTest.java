package com.bravetor.crypto.test;

import com.bravetor.crypto.test.util.EcTestResources;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.KeyAgreement;
import javax.crypto.ShortBufferException;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests the {@link KeyAgreement} API: ECDH.
 */
public class KeyAgreementTest {

	private static final String PROVIDER = "NativeSecurityProvider"; //$NON-NLS-1$
	private static final String EC = "EC"; //$NON-NLS-1$
	private static final String ECDH = "ECDH"; //$NON-NLS-1$

	/**
	 * Two parties exchange their encoded public keys and agree on the same secret, as long as the curve's field.
	 */
	@Test
	public void testGenerateSecretFromPublicKeyExchange() throws Exception {
		for (String curve : EcTestResources.getKeyPairGeneratorCurves()) {
			KeyPairGenerator generator = KeyPairGenerator.getInstance(EC);
			generator.initialize(new ECGenParameterSpec(curve));
			KeyPair alice = generator.generateKeyPair();
			KeyPair bob = generator.generateKeyPair();

			byte[] aliceSecret = agree(alice.getPrivate(), exchange(bob.getPublic())).generateSecret();
			KeyAgreement bobAgreement = agree(bob.getPrivate(), exchange(alice.getPublic()));
			byte[] bobSecret = new byte[aliceSecret.length + 1];
			Assert.assertEquals(aliceSecret.length, bobAgreement.generateSecret(bobSecret, 1));

			Assert.assertEquals(curve, fieldSize(curve), aliceSecret.length);
			Assert.assertArrayEquals(curve, aliceSecret, Arrays.copyOfRange(bobSecret, 1, bobSecret.length));

			// A buffer too short for the secret is refused.
			KeyAgreement shortAgreement = agree(bob.getPrivate(), exchange(alice.getPublic()));
			try {
				shortAgreement.generateSecret(new byte[aliceSecret.length], 1);
				Assert.fail("a short buffer was accepted"); //$NON-NLS-1$
			} catch (ShortBufferException e) {
				// expected
			}
		}
	}

	private static KeyAgreement agree(PrivateKey privateKey, PublicKey peerKey) throws Exception {
		KeyAgreement agreement = KeyAgreement.getInstance(ECDH);
		agreement.init(privateKey);
		Assert.assertEquals(PROVIDER, agreement.getProvider().getName());
		Assert.assertNull(agreement.doPhase(peerKey, true));
		return agreement;
	}

	/**
	 * @return the public key as the other party rebuilds it from its encoding
	 */
	private static PublicKey exchange(PublicKey publicKey) throws Exception {
		return KeyFactory.getInstance(EC).generatePublic(new X509EncodedKeySpec(publicKey.getEncoded()));
	}

	/**
	 * @return the size of the curve's field in bytes: the number after "secp", rounded up to bytes
	 */
	private static int fieldSize(String curve) {
		int bits = Integer.parseInt(curve.substring(4, curve.length() - 2));
		return (bits + 7) / 8;
	}
}
