package com.bravetor.jce.spec;

import java.security.spec.KeySpec;

/**
 * An EC public key given by the name of its curve and the coordinates of its point.
 */
public class ECPublicKeyNamedCurveSpec implements KeySpec {

	private final String curveName;
	private final byte[] x;
	private final byte[] y;

	/**
	 * @param curveName
	 *            the standard curve name, such as {@code secp256r1}
	 * @param x
	 *            the affine x coordinate, big-endian
	 * @param y
	 *            the affine y coordinate, big-endian
	 */
	public ECPublicKeyNamedCurveSpec(String curveName, byte[] x, byte[] y) {
		this.curveName = curveName;
		this.x = x.clone();
		this.y = y.clone();
	}

	/**
	 * @return the curve name
	 */
	public String getCurveName() {
		return this.curveName;
	}

	/**
	 * @return the affine x coordinate, big-endian
	 */
	public byte[] getX() {
		return this.x.clone();
	}

	/**
	 * @return the affine y coordinate, big-endian
	 */
	public byte[] getY() {
		return this.y.clone();
	}
}
