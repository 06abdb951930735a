/*
 * Writes an int into four array bytes, least significant first, so the order is little-endian.
 */
package com.bravetor.crypto.internal;

public class Utils {

	public static void writeInt(byte[] array, int offset, int value) {
		int byte3 = (value >> 24) & 0xFF;
		int byte2 = (value >> 16) & 0xFF;
		int byte1 = (value >> 8) & 0xFF;
		int byte0 = value & 0xFF;
		// For example, 0x01020304 at offset 0 stores 04, 03, 02, 01.
		array[offset] = (byte) byte0;
		array[offset + 1] = (byte) byte1;
		array[offset + 2] = (byte) byte2;
		array[offset + 3] = (byte) byte3;
	}

}
