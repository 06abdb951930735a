package com.bravetor.crypto.test.util;

/**
 * Parses hexadecimal strings, as java.util.HexFormat does on a desktop JVM.
 */
public final class HexFormat {

	private HexFormat() {
	}

	/**
	 * Parses a string of hexadecimal digit pairs, in either case.
	 *
	 * @throws IllegalArgumentException
	 *             if the length is odd or a character is not a hexadecimal digit
	 */
	public static byte[] parseHex(String hex) {
		if (hex.length() % 2 != 0) {
			throw new IllegalArgumentException("Odd number of hexadecimal digits: " + hex.length());
		}
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) (digit(hex.charAt(2 * i)) << 4 | digit(hex.charAt(2 * i + 1)));
		}
		return bytes;
	}

	private static int digit(char c) {
		int digit = Character.digit(c, 16);
		if (digit < 0) {
			throw new IllegalArgumentException("Not a hexadecimal digit: " + c);
		}
		return digit;
	}
}
