/*
 * Checks SHA-256, AES/CBC, HmacSHA256, PBKDF2, EC signing, EC key generation and SecureRandom
 * after fillToExhaustion has allocated objects of a similar kind until OutOfMemoryError or a
 * configured cap, then released them. Most tests first check the result once without pressure.
 * Each then loops REPEAT_OUTER times, exhausting and releasing before every checked operation.
 * Checked operations are built inside an EnsureAsync callable and run through its call method,
 * while pressure allocations run directly on the test thread through Allocator. Configuration
 * supplies the cap, whether a heap that never runs out fails the test, and the loop count.
 */
package com.bravetor.crypto.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bravetor.crypto.test.util.Configuration;
import com.bravetor.crypto.test.util.EnsureAsync;
import com.bravetor.crypto.test.util.HexFormat;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Assert;
import org.junit.Test;

/**
 * Checks that crypto operations still give the expected results right after the native heap has been
 * exhausted by allocations of the same kind and those allocations have been released again.
 */
public class OomGcRetryTest {

	/** Upper bound on the dummy allocations used to exhaust the native heap. */
	private static final int PRESSURE_MAX = Configuration.getInt("oomgcretry.pressure.max", 1024);

	/**
	 * Whether a non-exhausting native heap must fail the test instead of being reported as
	 * inconclusive.
	 */
	private static final boolean PRESSURE_REQUIRED = Configuration.getBoolean("oomgcretry.pressure.required", false);

	/** Number of exhaust/operate iterations per test. */
	private static final int REPEAT_OUTER = Configuration.getInt("oomgcretry.repeat.outer", 5);

	/**
	 * Algorithm names shared by the allocators and the checked helpers, so the pressure and the
	 * checked operation request the same algorithm from the provider lookup.
	 */
	private static final String SHA_256 = "SHA-256";
	private static final String HMAC_SHA_256 = "HmacSHA256";
	private static final String AES = "AES";
	private static final String AES_CBC_NOPADDING = "AES/CBC/NoPadding";
	private static final String EC = "EC";
	private static final String EC_CURVE = "secp256r1";
	private static final String SHA_256_WITH_ECDSA = "SHA256withECDSA";
	private static final String PBKDF2_WITH_HMAC_SHA_256 = "PBKDF2WithHmacSHA256";

	// AES-128-CBC known-answer vector
	private static final byte[] AES_KEY = HexFormat.parseHex("2b3f4c92420bce57e3989dce43c2c7c5");
	/**
	 * The IV, plaintext and ciphertext are each 32 hex digits, which is 16 bytes or one AES block;
	 * NoPadding accepts only whole blocks, so the plaintext length must stay a multiple of 16.
	 */
	private static final byte[] AES_IV = HexFormat.parseHex("000102030405060708090a0b0c0d0e0f");
	private static final byte[] AES_PLAINTEXT = HexFormat.parseHex("6bc1bee22e409f96e93d7e117393172a");
	private static final byte[] AES_CIPHERTEXT = HexFormat.parseHex("7649abac8119b246cee98e9b12e9197d");

	// SHA-256 and HMAC-SHA256 known-answer vectors
	private static final byte[] SHA_256_MESSAGE = HexFormat.parseHex("616263");
	/**
	 * Expected output for SHA_256_MESSAGE, compared byte for byte against every digest.
	 */
	private static final byte[] SHA_256_DIGEST = HexFormat
			.parseHex("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad");
	/**
	 * Wrapped in a SecretKeySpec named for HmacSHA256 and reused for every MAC in the HMAC test.
	 */
	private static final byte[] HMAC_KEY = HexFormat.parseHex("0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b0b");
	private static final byte[] HMAC_DATA = HexFormat.parseHex("4869205468657265");
	/**
	 * Expected MAC of HMAC_DATA under HMAC_KEY.
	 */
	private static final byte[] HMAC_SHA_256_MAC = HexFormat
			.parseHex("b0344c61d8db38535ca8afceaf0bf12b881dc200c9833da726e9376c2e32cff7");

	// PBKDF2-HMAC-SHA256 reference vector (1 iteration)
	private static final char[] PBKDF2_PASSWORD = "passwd".toCharArray();
	private static final byte[] PBKDF2_SALT = HexFormat.parseHex("73616c74");
	private static final int PBKDF2_ITERATIONS = 1;
	/**
	 * 512 bits is 64 bytes, which matches the 4 × 32 hex digits of PBKDF2_DERIVED_KEY; changing
	 * one without the other breaks the comparison.
	 */
	private static final int PBKDF2_KEY_LENGTH_BITS = 512;
	private static final byte[] PBKDF2_DERIVED_KEY = HexFormat.parseHex("55ac046e56e3089fec1691c22544b605"
			+ "f94185216dde0465e68b9d57c20dacbc" + "49ca9cccf179b645991664b39d77ef31" + "7c71b845b1e30bd509112041d3a19783");
	/**
	 * Data signed and verified by both EC tests.
	 */
	private static final byte[] EC_SIGNED_DATA = HexFormat.parseHex("0001020304050607");
	/**
	 * Size of the buffer that the SecureRandom test fills and scans for non-zero bytes.
	 */
	private static final int RANDOM_BYTES = 32;

	/**
	 * Allocates with the given allocator until {@link OutOfMemoryError} is raised or
	 * {@link #PRESSURE_MAX} allocations are done, then drops every reference so a later GC can reclaim
	 * the dummies. If the heap was not exhausted, the test fails when the
	 * {@code oomgcretry.pressure.required} setting is enabled, otherwise it is reported as
	 * inconclusive.
	 *
	 * @param description
	 *            name of the allocator, used in the reported message
	 * @param allocator
	 *            the allocation under test
	 */
	private static void fillToExhaustion(String description, Allocator allocator) throws Exception {
		// The list holds strong references so the runtime cannot reclaim the dummies while
		// filling. A negative PRESSURE_MAX makes this constructor throw IllegalArgumentException.
		List<Object> zombies = new ArrayList<>(PRESSURE_MAX);
		boolean exhausted = false;
		try {
			// Any exception other than OutOfMemoryError leaves the loop and propagates to the
			// test, skipping the exhaustion check below.
			for (int i = 0; i < PRESSURE_MAX; i++) {
				zombies.add(allocator.allocate());
			}
		} catch (OutOfMemoryError e) {
			// Objects added before the error stay in the list until it is cleared.
			exhausted = true;
		}
		// Read before clear, because clear resets the size to zero and the message reports the
		// count.
		int allocated = zombies.size();
		// Only drops the references; nothing here requests a collection, so reclaiming the dummies
		// is left to the runtime during the next operation.
		zombies.clear();
		// With the default cap of 1024 and no error, the message reads "after 1024 allocations". A
		// cap of zero always ends up here.
		if (!exhausted) {
			String message = description + ": the native heap was not exhausted after " + allocated
					+ " allocations, the retry path cannot be exercised on this port";
			if (PRESSURE_REQUIRED) {
				Assert.fail(message);
			} else {
				System.out.println("INCONCLUSIVE " + message);
			}
		}
	}

	// ------------------------------------------------------------------
	// SHA-256 exhaust/use loop
	// ------------------------------------------------------------------

	@Test
	public void testSha256DigestUnderNativePressure() throws Exception {
		// The baseline separates a wrong algorithm result from a failure caused by the pressure.
		assertArrayEquals("SHA-256 digest mismatch without pressure", SHA_256_DIGEST, digest(SHA_256, SHA_256_MESSAGE));
		// Each dummy is fed the message, so it holds a started digest state rather than an unused
		// instance.
		Allocator digests = new Allocator() {
			@Override
			public Object allocate() throws Exception {
				MessageDigest digest = MessageDigest.getInstance(SHA_256);
				digest.update(SHA_256_MESSAGE);
				return digest;
			}
		};
		// Every iteration exhausts the heap again, because the previous clear released the
		// dummies.
		for (int i = 0; i < REPEAT_OUTER; i++) {
			fillToExhaustion("SHA-256 digest contexts", digests);
			// The helper builds its own MessageDigest, not one of the released dummies.
			byte[] actual = digest(SHA_256, SHA_256_MESSAGE);
			assertArrayEquals("SHA-256 digest mismatch at iteration " + i, SHA_256_DIGEST, actual);
		}
	}

	// ------------------------------------------------------------------
	// AES/CBC exhaust/use loop
	// ------------------------------------------------------------------

	@Test
	public void testAesCbcCipherUnderNativePressure() throws Exception {
		// The same key and IV serve the baseline, the allocator and the loop.
		SecretKey key = new SecretKeySpec(AES_KEY, AES);
		IvParameterSpec ivSpec = new IvParameterSpec(AES_IV);
		assertArrayEquals("AES/CBC ciphertext mismatch without pressure", AES_CIPHERTEXT,
				encrypt(key, ivSpec, AES_PLAINTEXT));

		// Each dummy is initialised for encryption, so it holds a keyed cipher.
		Allocator ciphers = new Allocator() {
			@Override
			public Object allocate() throws Exception {
				Cipher cipher = Cipher.getInstance(AES_CBC_NOPADDING);
				cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
				return cipher;
			}
		};
		for (int i = 0; i < REPEAT_OUTER; i++) {
			fillToExhaustion("AES/CBC cipher contexts", ciphers);
			// Same key, IV and plaintext give the same CBC output, so every iteration must
			// reproduce AES_CIPHERTEXT.
			byte[] actual = encrypt(key, ivSpec, AES_PLAINTEXT);
			assertArrayEquals("AES/CBC ciphertext mismatch at iteration " + i, AES_CIPHERTEXT, actual);
		}
	}

	// ------------------------------------------------------------------
	// HmacSHA256 exhaust/use loop
	// ------------------------------------------------------------------

	@Test
	public void testHmacSha256UnderNativePressure() throws Exception {
		SecretKeySpec macKey = new SecretKeySpec(HMAC_KEY, HMAC_SHA_256);
		assertArrayEquals("HmacSHA256 mismatch without pressure", HMAC_SHA_256_MAC, mac(macKey, HMAC_DATA));
		// Each dummy Mac is initialised with the key, so the pressure comes from keyed MAC
		// contexts.
		Allocator macs = new Allocator() {
			@Override
			public Object allocate() throws Exception {
				Mac mac = Mac.getInstance(HMAC_SHA_256);
				mac.init(macKey);
				return mac;
			}
		};
		for (int i = 0; i < REPEAT_OUTER; i++) {
			fillToExhaustion("HmacSHA256 contexts", macs);
			// The helper creates and keys a new Mac on each call.
			byte[] actual = mac(macKey, HMAC_DATA);
			assertArrayEquals("HmacSHA256 mismatch at iteration " + i, HMAC_SHA_256_MAC, actual);
		}
	}

	// ------------------------------------------------------------------
	// EC key import + signature sign/verify exhaust/use loop
	// ------------------------------------------------------------------

	@Test
	public void testEcSignatureUnderNativePressure() throws Exception {
		/**
		 * Each iteration re-imports the private key, signs freshly and verifies the new signature with
		 * the original public key, exhausting the native heap before each step.
		 */
		KeyPair keyPair = generateEcKeyPair();
		// The PKCS#8 encoding is both the template for the dummies and the input to each
		// re-import, so it must be non-null.
		byte[] encodedPrivateKey = keyPair.getPrivate().getEncoded();
		assertNotNull("Private key encoded bytes must not be null", encodedPrivateKey);
		// One allocator is used for all three exhaust steps of each iteration.
		Allocator privateKeys = ecPrivateKeys(encodedPrivateKey);
		for (int i = 0; i < REPEAT_OUTER; i++) {
			fillToExhaustion("EC private keys", privateKeys);
			PrivateKey reImportedKey = importEcPrivateKey(encodedPrivateKey);
			assertNotNull("KeyFactory.generatePrivate returned null at iteration " + i, reImportedKey);

			fillToExhaustion("EC private keys", privateKeys);
			byte[] signature = sign(reImportedKey, EC_SIGNED_DATA);
			assertNotNull("Signature is null at iteration " + i, signature);
			assertTrue("Signature length must be > 0 at iteration " + i, signature.length > 0);

			fillToExhaustion("EC private keys", privateKeys);
			// Verification uses the public key of the original pair, not a re-imported key, so it
			// passes only if the import reproduced the same private key.
			assertTrue("Signature verification failed at iteration " + i,
					verify(keyPair.getPublic(), EC_SIGNED_DATA, signature));
		}
	}

	// ------------------------------------------------------------------
	// PBKDF2 exhaust/derive loop
	// ------------------------------------------------------------------

	@Test
	public void testPbkdf2UnderNativePressure() throws Exception {
		// One factory is shared by the baseline, the allocator and the loop.
		SecretKeyFactory factory = SecretKeyFactory.getInstance(PBKDF2_WITH_HMAC_SHA_256);
		assertArrayEquals("PBKDF2 derived key mismatch without pressure", PBKDF2_DERIVED_KEY,
				deriveKey(factory, newPbkdf2KeySpec()));
		// The dummies are derived SecretKeys made through the same factory as the checked
		// derivation.
		Allocator derivedKeys = new Allocator() {
			@Override
			public Object allocate() throws Exception {
				return factory.generateSecret(newPbkdf2KeySpec());
			}
		};
		for (int i = 0; i < REPEAT_OUTER; i++) {
			fillToExhaustion("PBKDF2 derived keys", derivedKeys);
			// A new key spec on each call, so no PBEKeySpec is shared between derivations.
			byte[] actual = deriveKey(factory, newPbkdf2KeySpec());
			assertArrayEquals("PBKDF2 derived key mismatch at iteration " + i, PBKDF2_DERIVED_KEY, actual);
		}
	}

	// ------------------------------------------------------------------
	// SecureRandom seeding under pressure
	// ------------------------------------------------------------------

	@Test
	public void testSecureRandomUnderNativePressure() throws Exception {
		// Each dummy draws one byte, so it has been used and not only constructed.
		Allocator generators = new Allocator() {
			@Override
			public Object allocate() throws Exception {
				SecureRandom random = new SecureRandom();
				random.nextBytes(new byte[1]);
				return random;
			}
		};
		// The buffer is reused; nextBytes overwrites all 32 bytes on each iteration.
		byte[] buffer = new byte[RANDOM_BYTES];
		for (int i = 0; i < REPEAT_OUTER; i++) {
			fillToExhaustion("secure random generators", generators);
			nextBytes(buffer);
			// For uniform output, 32 zero bytes has probability 2^-256, so an all-zero buffer is
			// treated as a failure.
			int nonZero = 0;
			for (int j = 0; j < buffer.length; j++) {
				if (buffer[j] != 0) {
					nonZero++;
				}
			}
			assertTrue("SecureRandom returned all-zero bytes at iteration " + i, nonZero > 0);
		}
	}

	// ------------------------------------------------------------------
	// EC key-pair exhaust/generate loop
	// ------------------------------------------------------------------

	@Test
	public void testEcKeyPairGeneratorUnderNativePressure() throws Exception {
		// This pair only supplies the template for the pressure allocator; the pairs checked below
		// are generated inside the loop.
		byte[] encodedPrivateKey = generateEcKeyPair().getPrivate().getEncoded();
		assertNotNull("Private key encoded bytes must not be null", encodedPrivateKey);
		Allocator privateKeys = ecPrivateKeys(encodedPrivateKey);
		// Null on the first iteration, so the repeat check starts at the second.
		byte[] previousPublicKey = null;
		for (int i = 0; i < REPEAT_OUTER; i++) {
			fillToExhaustion("EC private keys", privateKeys);
			KeyPair keyPair = generateEcKeyPair();
			assertNotNull("Public key is null at iteration " + i, keyPair.getPublic());
			assertNotNull("Private key is null at iteration " + i, keyPair.getPrivate());
			// The generated pair is checked by signing with its private key and verifying with its
			// own public key.
			byte[] signature = sign(keyPair.getPrivate(), EC_SIGNED_DATA);
			assertTrue("The generated pair does not sign and verify at iteration " + i,
					verify(keyPair.getPublic(), EC_SIGNED_DATA, signature));
			/**
			 * We check that the key generation is working by checking that we obtained a new different
			 * key pair on every repetition.
			 */
			byte[] publicKey = keyPair.getPublic().getEncoded();
			assertNotNull("Public key encoded bytes are null at iteration " + i, publicKey);
			// Only consecutive iterations are compared; a repeat of a pair from two or more
			// iterations earlier would not be detected.
			if (previousPublicKey != null) {
				assertFalse("The same public key was generated twice at iteration " + i,
						Arrays.equals(previousPublicKey, publicKey));
			}
			previousPublicKey = publicKey;
		}
	}

	/**
	 * The generator is created and given the curve outside the callable; only generateKeyPair goes
	 * through EnsureAsync.
	 */
	private static KeyPair generateEcKeyPair() throws Exception {
		final KeyPairGenerator generator = KeyPairGenerator.getInstance(EC);
		generator.initialize(new ECGenParameterSpec(EC_CURVE));
		KeyPair keyPair = new EnsureAsync<>(new Callable<KeyPair>() {
			@Override
			public KeyPair call() throws Exception {
				return generator.generateKeyPair();
			}
		}).call();
		assertNotNull("Generated key pair must not be null", keyPair);
		return keyPair;
	}

	/**
	 * Decodes the same encoding as importEcPrivateKey, with a new KeyFactory on each call, but
	 * runs directly instead of through EnsureAsync.
	 */
	private static Allocator ecPrivateKeys(final byte[] encodedPrivateKey) {
		return new Allocator() {
			@Override
			public Object allocate() throws Exception {
				return KeyFactory.getInstance(EC).generatePrivate(new PKCS8EncodedKeySpec(encodedPrivateKey));
			}
		};
	}

	/**
	 * A new MessageDigest is created for each call, so no state carries over between digests.
	 */
	private static byte[] digest(final String algorithm, final byte[] data) throws Exception {
		return new EnsureAsync<byte[]>(new Callable<byte[]>() {
			@Override
			public byte[] call() throws Exception {
				return MessageDigest.getInstance(algorithm).digest(data);
			}
		}).call();
	}

	/**
	 * Builds and initialises a new cipher on each call and encrypts the whole plaintext in one
	 * doFinal, which with NoPadding must be whole blocks.
	 */
	private static byte[] encrypt(final SecretKey key, final IvParameterSpec ivSpec, final byte[] plaintext)
			throws Exception {
		return new EnsureAsync<byte[]>(new Callable<byte[]>() {
			@Override
			public byte[] call() throws Exception {
				Cipher cipher = Cipher.getInstance(AES_CBC_NOPADDING);
				cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
				return cipher.doFinal(plaintext);
			}
		}).call();
	}

	/**
	 * A new Mac is keyed and finished on each call.
	 */
	private static byte[] mac(final SecretKeySpec macKey, final byte[] data) throws Exception {
		return new EnsureAsync<byte[]>(new Callable<byte[]>() {
			@Override
			public byte[] call() throws Exception {
				Mac mac = Mac.getInstance(HMAC_SHA_256);
				mac.init(macKey);
				return mac.doFinal(data);
			}
		}).call();
	}

	/**
	 * The result is the PrivateKey decoded from the PKCS#8 bytes.
	 */
	private static PrivateKey importEcPrivateKey(final byte[] encodedPrivateKey) throws Exception {
		return new EnsureAsync<PrivateKey>(new Callable<PrivateKey>() {
			@Override
			public PrivateKey call() throws Exception {
				return KeyFactory.getInstance(EC).generatePrivate(new PKCS8EncodedKeySpec(encodedPrivateKey));
			}
		}).call();
	}

	/**
	 * Creates a SHA256withECDSA signer, initialises it with the key, feeds the data and returns
	 * the signature bytes.
	 */
	private static byte[] sign(final PrivateKey privateKey, final byte[] data) throws Exception {
		return new EnsureAsync<byte[]>(new Callable<byte[]>() {
			@Override
			public byte[] call() throws Exception {
				Signature signer = Signature.getInstance(SHA_256_WITH_ECDSA);
				signer.initSign(privateKey);
				signer.update(data);
				return signer.sign();
			}
		}).call();
	}

	/**
	 * Returns the verifier's boolean result, boxed as Boolean by the callable.
	 */
	private static boolean verify(final PublicKey publicKey, final byte[] data, final byte[] signature)
			throws Exception {
		return new EnsureAsync<Boolean>(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				Signature verifier = Signature.getInstance(SHA_256_WITH_ECDSA);
				verifier.initVerify(publicKey);
				verifier.update(data);
				return verifier.verify(signature);
			}
		}).call();
	}

	/**
	 * Returns a new spec from the fixed password, salt, iteration count and length on each call.
	 */
	private static PBEKeySpec newPbkdf2KeySpec() {
		return new PBEKeySpec(PBKDF2_PASSWORD, PBKDF2_SALT, PBKDF2_ITERATIONS, PBKDF2_KEY_LENGTH_BITS);
	}

	/**
	 * The result is the encoded bytes of the derived key, which the tests compare with
	 * PBKDF2_DERIVED_KEY.
	 */
	private static byte[] deriveKey(final SecretKeyFactory factory, final PBEKeySpec keySpec) throws Exception {
		return new EnsureAsync<byte[]>(new Callable<byte[]>() {
			@Override
			public byte[] call() throws Exception {
				return factory.generateSecret(keySpec).getEncoded();
			}
		}).call();
	}

	/**
	 * Fills the caller's buffer in place with a new SecureRandom. The callable returns null only
	 * because Callable needs a return value.
	 */
	private static void nextBytes(final byte[] buffer) throws Exception {
		new EnsureAsync<Object>(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				new SecureRandom().nextBytes(buffer);
				return null;
			}
		}).call();
	}

	/**
	 * allocate declares Exception so that getInstance and init failures pass through;
	 * fillToExhaustion catches only OutOfMemoryError.
	 */
	private interface Allocator {
		/** Allocates one object, throwing {@link OutOfMemoryError} when the native heap is empty. */
		Object allocate() throws Exception;
	}
}
