package com.bravetor.crypto.test.util;

/**
 * Canonical EC curves and test-resource locations used across the EC test suites.
 */
public final class EcTestResources {

    public static final String CURVES_PROPERTY = "ec.curves";
    public static final String KEY_PAIR_GENERATOR_CURVES_PROPERTY = "keypairgen.ec.curves";
    public static final String SUPPORTED_CURVES = "secp192r1,secp224r1,secp256k1,secp256r1,secp384r1,secp521r1";
    /**
     * Used when the property is unset. It is a comma-separated list.
     */
    public static final String DEFAULT_CURVES = "secp256r1,secp384r1,secp521r1";

    private static final String RESOURCE_PREFIX = "/ec_";
    private static final String SIGNATURE_PREFIX = "/sha256_ec_";

    private EcTestResources() {
    }

    /**
     * Returns the curves that the test resources cover, chosen at runtime through the configuration.
     *
     * @return the curves, never {@code null}.
     */
    public static String[] getCurves() {
        // Both the property name and its default go through the same check, so an empty configured
        // list is handled like any other value.
        return Configuration.requireNotEmpty(CURVES_PROPERTY,
                Configuration.getStrings(CURVES_PROPERTY, DEFAULT_CURVES));
    }

    /**
     * Returns the curves the key pair generator is exercised on: a subset of {@link #getCurves()}.
     *
     * @return the curves, never {@code null}.
     */
    public static String[] getKeyPairGeneratorCurves() {
        // The full curve list and its property name are passed so the generator curves are limited
        // to curves that have resources.
        return Configuration.getSubset(KEY_PAIR_GENERATOR_CURVES_PROPERTY, getCurves(), CURVES_PROPERTY);
    }

    public static String certificatePath(String curveName) {
        // For example, "secp256r1" gives "/ec_secp256r1.crt". The leading slash makes the path
        // absolute for Class.getResourceAsStream.
        return RESOURCE_PREFIX + curveName + ".crt";
    }

    /**
     * Returns the path of the unprotected private key of the curve.
     */
    public static String privateKeyPath(String curveName) {
        return RESOURCE_PREFIX + curveName + "_priv.der";
    }

    public static String protectedPrivateKeyPath(String curveName) {
        return RESOURCE_PREFIX + curveName + "_priv_protected.der";
    }

    /**
     * Returns the path of the public key of the curve.
     */
    public static String publicKeyPath(String curveName) {
        return RESOURCE_PREFIX + curveName + "_pub.der";
    }

    /**
     * Returns the path of the alternate public key of the curve.
     */
    public static String alternatePublicKeyPath(String curveName) {
        return RESOURCE_PREFIX + curveName + "_alt_pub.der";
    }

    public static String signaturePath(String curveName) {
        // For example, "secp256r1" gives "/sha256_ec_secp256r1_data4096.sig".
        return SIGNATURE_PREFIX + curveName + "_data4096.sig";
    }


}
