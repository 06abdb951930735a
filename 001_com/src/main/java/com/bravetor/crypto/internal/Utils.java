package com.bravetor.crypto.internal;

public class Utils {

	/**
	 * Writes value little-endian: 0x01020304 becomes bytes 04 03 02 01 at offset to offset + 3.
	 */
	public static void writeInt(byte[] array, int offset, int value) {
		int bLL = (value >> 24) & 0xFF;
		int bLH = (value >> 16) & 0xFF;
		int bHL = (value >> 8) & 0xFF;
		int bHH = value & 0xFF;
		array[offset] = (byte) bHH;
		array[offset + 1] = (byte) bHL;
		array[offset + 2] = (byte) bLH;
		array[offset + 3] = (byte) bLL;
	}

}
