/*
 * Signs and verifies digests the native side has already computed, using keys held as HIL
 * KeyPairResource entries, and maps algorithm names to OID strings. nativeGetAlgorithmDescription
 * turns a signature name into an index into ALGORITHMS and reports which digest the caller must
 * compute. nativeSign and nativeVerify then take that index, the key pair's resource id and the
 * digest. Each SignatureAlgorithm feeds the digest to a no-digest Signature variant, first
 * wrapping it as a DER DigestInfo when it carries a digest OID, as PKCS#1 RSA signing requires.
 */
package com.bravetor.crypto.internal.signature;

import com.is2t.hil.HIL;
import com.is2t.hil.NativeInterface;
import com.bravetor.crypto.internal.hil.resource.KeyPairResource;
import com.bravetor.security.util.DerOutputStream;
import com.bravetor.security.util.DerValue;
import com.bravetor.security.util.ObjectIdentifier;

import ej.sni.NativeException;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Arrays;

/**
 * {@link Signature} implementation using <code>javax.crypto</code> package.
 *
 */
public class NativeSignatureSpi {

	private static final int ERROR = -1;

	/**
	 * Index in this array is the algorithm id used by nativeSign and nativeVerify: 0 for
	 * SHA256withRSA, 1 for SHA256withECDSA. The int array is the same OID that signatureOid
	 * returns for SHA-256.
	 */
	private static final SignatureAlgorithm[] ALGORITHMS = {
			// "SHA256withRSA" uses "java.security.signature" with OID.
			new SignatureAlgorithm("SHA256withRSA", //$NON-NLS-1$
					"NONEwithRSA", //$NON-NLS-1$
					"SHA-256", //$NON-NLS-1$
					ObjectIdentifier.newInternal(new int[] {
							2, 16, 840, 1, 101, 3, 4, 2, 1
					})),
			// "SHA256withECDSA" uses "java.security.signature" without OID.
			new SignatureAlgorithm("SHA256withECDSA", //$NON-NLS-1$
					"NoneWithECDSA", //$NON-NLS-1$
					"SHA-256", //$NON-NLS-1$
					null),
	};

	public static int nativeGetAlgorithmDescription(byte[] algorithmBytes, byte[] digestAlgorithmName,
			int digestAlgorithmNameLength) {
		// Stays -1, the same value as ERROR, when no entry matches; digestAlgorithmName is then
		// left unwritten.
		int id = -1;
		HIL.getInstance().refreshContent(algorithmBytes);
		String algorithm = new String(algorithmBytes).trim();
		for (int i = 0; i < ALGORITHMS.length; i++) {
			SignatureAlgorithm alg = ALGORITHMS[i];
			if (alg.algorithm.equals(algorithm)) {
				id = i;
				byte[] digest = alg.digest.getBytes();
				// Copies at most digestAlgorithmNameLength bytes and adds no terminator; for
				// example, "SHA-256" is 7 bytes, so a 5-byte buffer receives only "SHA-2".
				System.arraycopy(digest, 0, digestAlgorithmName, 0, Math.min(digest.length, digestAlgorithmNameLength));
				HIL.getInstance().flushContent(digestAlgorithmName);
				break;
			}
		}

		return id;
	}

	/**
	 * Throws for ids outside the table, including -1 from a failed description lookup.
	 */
	private static SignatureAlgorithm signatureAlgorithm(int nativeAlgorithmId) {
		if (nativeAlgorithmId >= 0 && nativeAlgorithmId < ALGORITHMS.length) {
			return ALGORITHMS[nativeAlgorithmId];
		}
		throw new NativeException(ERROR, "unknown algorithm id " + nativeAlgorithmId); //$NON-NLS-1$
	}

	public static boolean nativeVerify(int nativeAlgorithmId, byte[] signature, int signatureLength, int nativeId,
			byte[] digest, int digestLength) {
		NativeInterface ni = HIL.getInstance();
		ni.notifySuspendStart();
		try {
			KeyPairResource res = (KeyPairResource) ni.getNativeResource(nativeId).getResource();
			PublicKey pubKey = res.instance.getPublic();

			ni.refreshContent(signature);
			ni.refreshContent(digest);
			SignatureAlgorithm signer = signatureAlgorithm(nativeAlgorithmId);
			return signer.verify(pubKey, signature, signatureLength, Arrays.copyOf(digest, digestLength));

		} catch (InvalidKeyException | SignatureException e) {
			return false;
		} catch (NoSuchAlgorithmException | IOException e) {
			throw new NativeException(ERROR, e.getMessage(), e);
		} finally {
			ni.notifySuspendEnd();
		}
	}

	public static int nativeSign(int nativeAlgorithmId, byte[] signature, int signatureLength, int nativeId,
			byte[] digest, int digestLength) {
		NativeInterface ni = HIL.getInstance();
		ni.notifySuspendStart();
		try {
			KeyPairResource res = (KeyPairResource) ni.getNativeResource(nativeId).getResource();
			PrivateKey privKey = res.instance.getPrivate();

			ni.refreshContent(digest);
			SignatureAlgorithm signer = signatureAlgorithm(nativeAlgorithmId);
			byte[] bytes = signer.sign(privKey, Arrays.copyOf(digest, digestLength));
			// signature must be at least as long as the produced signature; the returned length
			// tells the caller how many bytes are valid.
			System.arraycopy(bytes, 0, signature, 0, bytes.length);
			ni.flushContent(signature);
			return bytes.length;

		} catch (InvalidKeyException | SignatureException | NoSuchAlgorithmException | IOException e) {
			throw new NativeException(ERROR, e.getMessage(), e);
		} finally {
			ni.notifySuspendEnd();
		}
	}

	/**
	 * Writes the OID of a signature or digest name as dotted text followed by a 0 byte, so oid
	 * needs room for the text plus one. For example, "SHA-256" yields 22 characters plus the
	 * terminator, 23 bytes. An unknown name throws from signatureOid before oid is touched.
	 */
	public static void getAlgOID(byte[] algorithmBytes, byte[] oid, int oidSize) throws NativeException, NoSuchAlgorithmException {
		HIL.getInstance().refreshContent(algorithmBytes);
		String algorithm = new String(algorithmBytes).trim();

		String oidStr = signatureOid(algorithm);
		byte[] oidBytes = oidStr.getBytes();
		System.arraycopy(oidBytes, 0, oid, 0, oidBytes.length);
		oid[oidBytes.length] = 0;
		HIL.getInstance().flushContent(oid);
	}

	/**
	 * Covers more names than ALGORITHMS, including plain digests, so getAlgOID answers for
	 * algorithms that nativeSign cannot use.
	 */
	private static String signatureOid(String algorithm) throws NoSuchAlgorithmException {
		switch (algorithm) {
		// Digest with algorithm
		case "MD2withRSA":
			return "1.2.840.113549.1.1.2"; //$NON-NLS-1$
			
		case "MD5withRSA":
			return "1.2.840.113549.1.1.4"; //$NON-NLS-1$
			
		case "SHA1withRSA":
			return "1.2.840.113549.1.1.5"; //$NON-NLS-1$
			
		case "SHA224withRSA":
			return "1.2.840.113549.1.1.14"; //$NON-NLS-1$
			
		case "SHA256withRSA":
			return "1.2.840.113549.1.1.11"; //$NON-NLS-1$
			
		case "SHA384withRSA":
			return "1.2.840.113549.1.1.12"; //$NON-NLS-1$
			
		case "SHA512withRSA":
			return "1.2.840.113549.1.1.13"; //$NON-NLS-1$
		case "NONEwithRSA":
			return "1.2.840.113549.1.1.1"; //$NON-NLS-1$
		case "SHA1withDSA":
			return "1.2.840.10040.4.3"; //$NON-NLS-1$
		case "SHA224withDSA":
			return "2.16.840.1.101.3.4.3.1"; //$NON-NLS-1$
		case "SHA256withDSA":
			return "2.16.840.1.101.3.4.3.2"; //$NON-NLS-1$
		case "SHA1withECDSA":
			return "1.2.840.10045.4.1"; //$NON-NLS-1$
		case "SHA224withECDSA":
			return "1.2.840.10045.4.3.1"; //$NON-NLS-1$
		case "SHA256withECDSA":
			return "1.2.840.10045.4.3.2"; //$NON-NLS-1$
		case "SHA384withECDSA":
			return "1.2.840.10045.4.3.3"; //$NON-NLS-1$
		case "SHA512withECDSA":
			return "1.2.840.10045.4.3.4"; //$NON-NLS-1$
		
		// digests
		case "MD5":
			return "1.2.840.113549.2.5"; //$NON-NLS-1$
		case "SHA-1":
			return "1.3.14.3.2.26"; //$NON-NLS-1$
		case "SHA-224":
			return "2.16.840.1.101.3.4.2.4"; //$NON-NLS-1$
		case "SHA-256":
			return "2.16.840.1.101.3.4.2.1"; //$NON-NLS-1$
		case "SHA-384":
			return "2.16.840.1.101.3.4.2.2"; //$NON-NLS-1$
		case "SHA-512":
			return "2.16.840.1.101.3.4.2.3"; //$NON-NLS-1$
		}
		throw new NoSuchAlgorithmException("Unknown algorithm: " + algorithm); //$NON-NLS-1$
	}

	/**
	 * Pairs a full signature name with the no-digest variant that is actually run, the digest the
	 * caller must compute and, when present, the digest OID used to build DigestInfo.
	 */
	private static final class SignatureAlgorithm {
		private final String digest;

		private final String algorithm;

		private final String skipDigestSignatureAlg;

		private final ObjectIdentifier digestOid;

		private SignatureAlgorithm(String algorithm, String skipDigestSignatureAlg, String digest,
				ObjectIdentifier oid) {
			this.algorithm = algorithm;
			this.skipDigestSignatureAlg = skipDigestSignatureAlg;
			this.digestOid = oid;
			this.digest = digest;
		}

		private boolean verify(PublicKey pubKey, byte[] signature, int signatureLength, byte[] digest)
				throws NoSuchAlgorithmException, InvalidKeyException, IOException, SignatureException {

			// The variant does no hashing, so the supplied digest is treated as the message; the
			// full algorithm name is never passed to Signature.
			Signature sig = Signature.getInstance(skipDigestSignatureAlg);
			sig.initVerify(pubKey);
			// RSA case
			if (this.digestOid != null) {
				digest = encodeDigest(digestOid, digest);
			}

			// Without a digest OID, as for SHA256withECDSA, the bare digest is fed in unchanged.
			sig.update(digest, 0, digest.length);
			return sig.verify(signature, 0, signatureLength);
		}

		private byte[] sign(PrivateKey privateKey, byte[] digest)
				throws NoSuchAlgorithmException, InvalidKeyException, IOException, SignatureException {

			Signature sig = Signature.getInstance(skipDigestSignatureAlg);
			sig.initSign(privateKey);
			if (this.digestOid != null) {
				digest = encodeDigest(digestOid, digest);
			}

			sig.update(digest, 0, digest.length);
			return sig.sign();
		}

		/**
		 * Builds DigestInfo as SEQUENCE { SEQUENCE { OID, NULL }, OCTET STRING digest }; for a
		 * 32-byte SHA-256 digest the result is 51 bytes.
		 */
		private static byte[] encodeDigest(ObjectIdentifier oid, byte[] digest) throws IOException {
			DerOutputStream out = new DerOutputStream();
			try (DerOutputStream tmp = new DerOutputStream()) {
				DerOutputStream bytes = new DerOutputStream();
				bytes.putOID(oid);
				// No layers above us will
				// encode the null parameters in the digestAlgId, so we'll
				// do it ourselves.
				bytes.putNull();

				// Wrap the signature's
				// algorithm ID through the digest algorithm ID, and wrap
				// that into a SEQUENCE (tag 0x30).
				tmp.write((byte) 0x30, bytes);
				// tmp holds the finished algorithm identifier and is closed by try-with-resources
				// once its bytes are copied into out.
				out.write(tmp.toByteArray());
			}

			// Finally, the digest itself is wrapped into an OCTET STRING
			// and that is wrapped into a SEQUENCE. This is the DigestInfo
			// object.
			out.putOctetString(digest);

			DerValue result = new DerValue((byte) 0x30, out.toByteArray());
			return result.toByteArray();
		}
	}
}
