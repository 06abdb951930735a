/*
 * Stand-in for the embedded VM's ej.bon.ByteArray, which no registry serves: reads ints in the platform's
 * (little-endian) byte order, as the simulator mock writes them.
 */
package ej.bon;

/**
 * Reads values from byte arrays.
 */
public class ByteArray {

	private ByteArray() {
	}

	/**
	 * Reads a little-endian int.
	 *
	 * @param array
	 *            the array
	 * @param offset
	 *            the offset of the int's first byte
	 * @return the int
	 */
	public static int readInt(byte[] array, int offset) {
		return (array[offset] & 0xFF) | (array[offset + 1] & 0xFF) << 8 | (array[offset + 2] & 0xFF) << 16
				| (array[offset + 3] & 0xFF) << 24;
	}
}
