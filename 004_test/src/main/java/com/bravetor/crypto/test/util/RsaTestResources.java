package com.bravetor.crypto.test.util;

/**
 * Canonical RSA key sizes and test-resource locations used across the RSA test suites.
 */
public final class RsaTestResources {

    public static final String KEY_SIZES_PROPERTY = "rsa.keysizes";
    public static final String KEY_PAIR_GENERATOR_KEY_SIZES_PROPERTY = "keypairgen.rsa.keysizes";
    public static final String DEFAULT_KEY_SIZES = "1024,2048,3072,4096";

    private static final String RESOURCE_PREFIX = "/rsa_";
    private static final String SIGNATURE_PREFIX = "/sha256_rsa_";

    private RsaTestResources() {
    }

    /**
     * Returns the key sizes that the test resources cover, chosen at runtime through the configuration.
     *
     * @return the key sizes, in bits, never {@code null}.
     */
    public static int[] getKeySizes() {
        // Configuration.toInts converts the configured text into bit sizes.
        return Configuration.toInts(getKeySizeStrings());
    }

    /**
     * Returns the key sizes the key pair generator is exercised on: a subset of {@link #getKeySizes()}.
     *
     * @return the key sizes, in bits, never {@code null}.
     */
    public static int[] getKeyPairGeneratorKeySizes() {
        // The subset is checked on the strings, before conversion, against the same list
        // getKeySizes uses.
        String[] sizes = Configuration.getSubset(KEY_PAIR_GENERATOR_KEY_SIZES_PROPERTY, getKeySizeStrings(),
                KEY_SIZES_PROPERTY);
        return Configuration.toInts(sizes);
    }

    public static String certificatePath(int keySize) {
        // For example, 2048 gives "/rsa_2048.crt".
        return RESOURCE_PREFIX + keySize + ".crt";
    }

    /**
     * Returns the path of the unprotected private key of the given size.
     */
    public static String privateKeyPath(int keySize) {
        return RESOURCE_PREFIX + keySize + "_priv.der";
    }

    public static String protectedPrivateKeyPath(int keySize) {
        return RESOURCE_PREFIX + keySize + "_priv_protected.der";
    }

    /**
     * Returns the path of the public key of the given size.
     */
    public static String publicKeyPath(int keySize) {
        return RESOURCE_PREFIX + keySize + "_pub.der";
    }

    /**
     * Returns the path of the alternate public key of the given size.
     */
    public static String alternatePublicKeyPath(int keySize) {
        return RESOURCE_PREFIX + keySize + "_alt_pub.der";
    }

    public static String signaturePath(int keySize) {
        // For example, 2048 gives "/sha256_rsa_2048_data4096.sig".
        return SIGNATURE_PREFIX + keySize + "_data4096.sig";
    }

    /**
     * Shared by both getters, so they read the same property and default.
     */
    private static String[] getKeySizeStrings() {
        return Configuration.requireNotEmpty(KEY_SIZES_PROPERTY,
                Configuration.getStrings(KEY_SIZES_PROPERTY, DEFAULT_KEY_SIZES));
    }

}
