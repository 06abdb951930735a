/*
 * Signs and verifies digests that the caller has already computed, and maps algorithm names to
 * dotted OIDs for native callers. Each SignatureAlgorithm constant registers itself as a HIL
 * native resource when the enum initializes. nativeGetAlgorithmDescription hands that id out and
 * writes the digest name back. nativeSign and nativeVerify later fetch the constant by that id,
 * together with a key pair resource. Both run a digest-less Signature over the digest, first
 * wrapping it in a DER DigestInfo when the constant has a digest OID.
 */
package com.bravetor.crypto.internal.signature;

import com.is2t.hil.HIL;
import com.is2t.hil.NativeInterface;
import com.bravetor.crypto.internal.hil.resource.KeyPairResource;
import com.bravetor.security.util.DerOutputStream;
import com.bravetor.security.util.DerValue;
import com.bravetor.security.util.ObjectIdentifier;

import ej.sni.NativeException;

import java.io.Closeable;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Arrays;

public class NativeSignatureSpi {

	/**
	 * Each constant holds the full name matched against native input and the digest-less Signature
	 * name that does the real work. It also holds the digest name and an OID, which is null when
	 * the digest is signed as it is.
	 */
	enum SignatureAlgorithm implements Closeable {
		/**
		 * These components are the same as the SHA-256 entry in signatureOid, so the DigestInfo
		 * names SHA-256 as the digest.
		 */
		SHA256WITH_RSA("SHA256withRSA", "NONEwithRSA", "SHA-256", ObjectIdentifier.newInternal(new int[] { 2, 16, 840, 1, 101, 3, 4, 2, 1 })),
		/**
		 * ECDSA signs the raw digest, so it carries no OID and no wrapping happens.
		 */
		SHA256WITH_ECDSA("SHA256withECDSA", "NoneWithECDSA", "SHA-256", null);

		final int id;
		final String digest;
		final String algorithm;
		final String skipDigestSignatureAlg;
		final ObjectIdentifier digestOid;

		SignatureAlgorithm(String algorithm, String skipDigestSignatureAlg, String digest, ObjectIdentifier oid) {
			this.algorithm = algorithm;
			this.skipDigestSignatureAlg = skipDigestSignatureAlg;
			this.digestOid = oid;
			this.digest = digest;
			// Ids are resource ids, not ordinals. They exist once the enum class initializes,
			// which happens on first use, such as the values() call below.
			this.id = HIL.getInstance().registerNativeResource(this).getResourceId();
		}

		/**
		 * The resource registered under id is this constant, which holds nothing to release, so
		 * closing only frees the id.
		 */
		@Override
		public void close() {
			HIL.getInstance().unregisterNativeResource(id);
		}

		protected boolean verify(PublicKey pubKey, byte[] signature, int signatureLength, byte[] digest)
				throws NoSuchAlgorithmException, InvalidKeyException, IOException, SignatureException {
			// A digest-less variant is used because the caller already hashed the data; hashing
			// again would give a different signature.
			Signature sig = Signature.getInstance(this.skipDigestSignatureAlg);
			sig.initVerify(pubKey);

			if (this.digestOid != null) {
				digest = encodeDigest(this.digestOid, digest);
			}

			sig.update(digest, 0, digest.length);

			// Only the first signatureLength bytes of signature are checked.
			return sig.verify(signature, 0, signatureLength);
		}

		protected byte[] sign(PrivateKey privateKey, byte[] digest)
				throws NoSuchAlgorithmException, InvalidKeyException, IOException, SignatureException {
			Signature sig = Signature.getInstance(this.skipDigestSignatureAlg);
			sig.initSign(privateKey);
			if (this.digestOid != null) {
				digest = encodeDigest(this.digestOid, digest);
			}

			sig.update(digest, 0, digest.length);

			return sig.sign();
		}

		/**
		 * Builds SEQUENCE { SEQUENCE { oid, NULL }, OCTET STRING digest }. Tag 48 (0x30) is
		 * SEQUENCE: it is used first around the OID and NULL, then around the whole.
		 */
		private static byte[] encodeDigest(ObjectIdentifier oid, byte[] digest) throws IOException {
			DerOutputStream out = new DerOutputStream();
			try (DerOutputStream tmp = new DerOutputStream()) {
				DerOutputStream bytes = new DerOutputStream();

				bytes.putOID(oid);
				bytes.putNull();

				tmp.write((byte) 48, bytes);
				out.write(tmp.toByteArray());
			}

			out.putOctetString(digest);

			// Wrap the algorithm identifier and the digest value in a DER sequence
			DerValue result = new DerValue((byte) 48, out.toByteArray());
			return result.toByteArray();
		}

	}

	/**
	 * Matches the full name exactly. On a match it returns the constant's id and copies the digest
	 * name, cut to digestAlgorithmNameLength bytes, with no terminator added. For example,
	 * "SHA256withRSA" with length 4 writes "SHA-". With no match it returns -1 and writes nothing.
	 */
	public static int nativeGetAlgorithmDescription(byte[] algorithm, byte[] digestAlgorithmName,
			int digestAlgorithmNameLength) {
		int signatureAlgorithmId = -1;

		// Pulls the current native bytes into algorithm before they are decoded.
		HIL.getInstance().refreshContent(algorithm);
		String algorithmString = new String(algorithm).trim();

		for (SignatureAlgorithm signatureAlgorithm : SignatureAlgorithm.values()) {
			if (signatureAlgorithm.algorithm.equals(algorithmString)) {
				signatureAlgorithmId = signatureAlgorithm.id;
				byte[] bytes = signatureAlgorithm.digest.getBytes();
				System.arraycopy(bytes, 0, digestAlgorithmName, 0, Math.min(bytes.length, digestAlgorithmNameLength));
				HIL.getInstance().flushContent(digestAlgorithmName);
				break;
			}
		}

		return signatureAlgorithmId;
	}

	public static boolean nativeVerify(int nativeAlgorithmId, byte[] signature, int signatureLength, int nativeId,
			byte[] digest, int digestLength) {
		NativeInterface ni = HIL.getInstance();
		boolean ret = false;

		ni.notifySuspendStart();

		// Both casts rely on the ids having been issued for a key pair and a SignatureAlgorithm
		// respectively.
		KeyPairResource res = (KeyPairResource) ni.getNativeResource(nativeId).getResource();

		PublicKey pubKey = res.instance.getPublic();

		SignatureAlgorithm signer = (SignatureAlgorithm) ni.getNativeResource(nativeAlgorithmId).getResource();
		
		// Both inputs are pulled from the native side before use.
		ni.refreshContent(signature);
		ni.refreshContent(digest);
		try {
			// The copy limits digest to digestLength, so spare buffer bytes are neither wrapped
			// nor checked.
			ret = signer.verify(pubKey, signature, signatureLength, Arrays.copyOf(digest, digestLength));
		} catch (InvalidKeyException | SignatureException e) {
			// A bad key or a malformed signature counts as a failed check. A missing algorithm or
			// an encoding error becomes a NativeException instead.
			ret = false;
		} catch (NoSuchAlgorithmException | IOException e) {
			throw new NativeException(0, e.getMessage(), e);
		} finally {
			ni.notifySuspendEnd();
		}
		return ret;
	}

	public static int nativeSign(int nativeAlgorithmId, byte[] signature, int signatureLength, int nativeId,
			byte[] digest, int digestLength) {
		NativeInterface ni = HIL.getInstance();

		ni.notifySuspendStart();

		int ret;

		KeyPairResource res = (KeyPairResource) ni.getNativeResource(nativeId).getResource();

		PrivateKey privKey = res.instance.getPrivate();

		SignatureAlgorithm signer = (SignatureAlgorithm) ni.getNativeResource(nativeAlgorithmId).getResource();
		
		ni.refreshContent(digest);
		try {
			// As in nativeVerify, only the first digestLength bytes are signed.
			byte[] bytes = signer.sign(privKey, Arrays.copyOf(digest, digestLength));
			System.arraycopy(bytes, 0, signature, 0, bytes.length);
			ni.flushContent(signature);
			// The count of bytes written is returned so the native side knows the signature
			// length. A 2048-bit RSA key, for example, yields 256.
			ret = bytes.length;
		} catch (InvalidKeyException | SignatureException | NoSuchAlgorithmException | IOException e) {
			throw new NativeException(0, e.getMessage(), e);
		} finally {
			ni.notifySuspendEnd();
		}
		return ret;
	}

	/**
	 * Writes the dotted OID as ASCII bytes followed by a 0 byte. For example, "SHA-256" gives 22
	 * characters with the terminator at index 22. An unknown name throws NoSuchAlgorithmException
	 * before anything is written.
	 */
	public static void getAlgOID(byte[] algorithm, byte[] oid, int oidSize) throws NativeException,
			NoSuchAlgorithmException {
		HIL.getInstance().refreshContent(algorithm);
		String algorithmString = new String(algorithm).trim();

		String oidStr = signatureOid(algorithmString);
		byte[] oidBytes = oidStr.getBytes();
		System.arraycopy(oidBytes, 0, oid, 0, oidBytes.length);
		oid[oidBytes.length] = 0;
		HIL.getInstance().flushContent(oid);
	}

	/**
	 * Covers full signature names and bare digest names. Matching is exact and case-sensitive.
	 */
	private static String signatureOid(String signatureAlgorithm) throws NoSuchAlgorithmException {
		String signatureOID;
		switch (signatureAlgorithm) {
		case "MD2withRSA":
			signatureOID = "1.2.840.113549.1.1.2";
			break;
		case "MD5withRSA":
			signatureOID = "1.2.840.113549.1.1.4";
			break;
		case "SHA1withRSA":
			signatureOID = "1.2.840.113549.1.1.5";
			break;
		case "SHA224withRSA":
			signatureOID = "1.2.840.113549.1.1.14";
			break;
		case "SHA256withRSA":
			signatureOID = "1.2.840.113549.1.1.11";
			break;
		case "SHA384withRSA":
			signatureOID = "1.2.840.113549.1.1.12";
			break;
		case "SHA512withRSA":
			signatureOID = "1.2.840.113549.1.1.13";
			break;
		case "NONEwithRSA":
			signatureOID = "1.2.840.113549.1.1.1";
			break;
		case "SHA1withDSA":
			signatureOID = "1.2.840.10040.4.3";
			break;
		case "SHA224withDSA":
			signatureOID = "2.16.840.1.101.3.4.3.1";
			break;
		case "SHA256withDSA":
			signatureOID = "2.16.840.1.101.3.4.3.2";
			break;
		case "SHA1withECDSA":
			signatureOID = "1.2.840.10045.4.1";
			break;
		case "SHA224withECDSA":
			signatureOID = "1.2.840.10045.4.3.1";
			break;
		case "SHA256withECDSA":
			signatureOID = "1.2.840.10045.4.3.2";
			break;
		case "SHA384withECDSA":
			signatureOID = "1.2.840.10045.4.3.3";
			break;
		case "SHA512withECDSA":
			signatureOID = "1.2.840.10045.4.3.4";
			break;
		case "MD5":
			signatureOID = "1.2.840.113549.2.5";
			break;
		case "SHA-1":
			signatureOID = "1.3.14.3.2.26";
			break;
		case "SHA-224":
			signatureOID = "2.16.840.1.101.3.4.2.4";
			break;
		case "SHA-256":
			signatureOID = "2.16.840.1.101.3.4.2.1";
			break;
		case "SHA-384":
			signatureOID = "2.16.840.1.101.3.4.2.2";
			break;
		case "SHA-512":
			signatureOID = "2.16.840.1.101.3.4.2.3";
			break;
		default:
			throw new NoSuchAlgorithmException("Unknown algorithm: " + signatureAlgorithm);
		}
		return signatureOID;
	}
}
