/*
 * Stand-in for the embedded VM's SNI API (ej.sni.SNI), which no registry serves: C string conversions
 * between Java strings and the NUL-terminated byte arrays that natives take.
 */
package ej.sni;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Conversions between Java strings and C strings.
 */
public class SNI {

	private SNI() {
	}

	/**
	 * Returns the UTF-8 bytes of the string followed by a NUL byte.
	 *
	 * @param string
	 *            the string to convert
	 * @return the C string
	 */
	public static byte[] toCString(String string) {
		byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
		return Arrays.copyOf(bytes, bytes.length + 1);
	}

	/**
	 * Writes the UTF-8 bytes of the string and a NUL byte into the given array.
	 *
	 * @param string
	 *            the string to convert
	 * @param cString
	 *            the array written to
	 * @return the given array
	 */
	public static byte[] toCString(String string, byte[] cString) {
		byte[] bytes = toCString(string);
		System.arraycopy(bytes, 0, cString, 0, bytes.length);
		return cString;
	}

	/**
	 * Returns the string held by a C string, up to its first NUL byte or the end of the array.
	 *
	 * @param cString
	 *            the C string
	 * @return the Java string
	 */
	public static String toJavaString(byte[] cString) {
		int length = 0;
		while (length < cString.length && cString[length] != 0) {
			length++;
		}
		return new String(cString, 0, length, StandardCharsets.UTF_8);
	}
}
