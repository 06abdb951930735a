package com.bravetor.crypto.test.util;

import org.junit.Assert;

/**
 * Reusable checks that a cipher-like operation reads its input at a requested offset, writes its result at a requested
 * offset in the output buffer, and leaves the rest of that output buffer untouched.
 */
public final class OffsetAssertions {

    /** An offset the data is buffered at. */
    public static final int INPUT_OFFSET = 3;
    /** An offset the result is written at. */
    public static final int OUTPUT_OFFSET = 7;

    /**
     * Spare bytes past the result, so a write running beyond its expected length lands on canary
     * bytes and is caught. Without them, it would hit the array end instead.
     */
    private static final int TRAILING_SLACK = 4;
    /**
     * A stray write of this exact value would go unnoticed.
     */
    private static final byte CANARY = (byte) 0xa5;

    private OffsetAssertions() {
    }

    /**
     * Builds a buffer holding the payload at {@link #INPUT_OFFSET}, the rest being filled with a canary byte that no
     * operation is expected to modify.
     *
     * @param payload
     *            the bytes to place at {@link #INPUT_OFFSET}.
     * @return the input buffer to pass at {@link #INPUT_OFFSET}.
     */
    public static byte[] withDecoysAround(byte[] payload) {
        // For a 16-byte payload, the buffer is 3 + 16 + 4 = 23 bytes, with the payload at indexes
        // 3 to 18.
        byte[] buffer = canaryFilled(INPUT_OFFSET + payload.length + TRAILING_SLACK);
        System.arraycopy(payload, 0, buffer, INPUT_OFFSET, payload.length);
        return buffer;
    }

    /**
     * Builds an output buffer sized to receive a result of the given length at {@link #OUTPUT_OFFSET}, the rest being
     * filled with a canary byte that no operation is expected to modify.
     *
     * @param resultLength
     *            the expected length of the result.
     * @return the output buffer to pass at {@link #OUTPUT_OFFSET}.
     */
    public static byte[] outputFor(int resultLength) {
        // For a 32-byte result, the buffer is 7 + 32 + 4 = 43 bytes.
        return canaryFilled(OUTPUT_OFFSET + resultLength + TRAILING_SLACK);
    }

    /**
     * Builds a buffer filled with the canary byte, used to detect unexpected writes.
     */
    public static byte[] canaryFilled(int length) {
        byte[] buffer = new byte[length];
        for (int i = 0; i < length; i++) {
            buffer[i] = CANARY;
        }
        return buffer;
    }

    /**
     * Extracts the bytes found at {@code offset} in an output buffer.
     *
     * @param output
     *            the output buffer.
     * @param offset
     *            the offset the result should be at.
     * @param length
     *            the expected length of the result.
     * @return the extracted bytes.
     */
    public static byte[] resultAt(byte[] output, int offset, int length) {
        byte[] result = new byte[length];
        // System.arraycopy throws if the output is shorter than offset + length.
        System.arraycopy(output, offset, result, 0, length);
        return result;
    }

    /**
     * Asserts that the result is found at {@code offset} in the output buffer, that the bytes before it are left
     * untouched, and that the bytes after it are left untouched.
     *
     * @param label
     *            the assertion message prefix.
     * @param output
     *            the output buffer.
     * @param offset
     *            the offset the result should be at.
     * @param expected
     *            the expected result.
     */
    public static void assertResultAt(String label, byte[] output, int offset, byte[] expected) {
        Assert.assertArrayEquals(label + ": result at offset " + offset,
                expected,
                resultAt(output, offset, expected.length));
        assertUntouchedBefore(label, output, offset);
        // Everything from the end of the expected result to the buffer end is checked. That
        // includes slack and any oversize from a size estimate.
        assertUntouchedFrom(label, output, offset + expected.length);
    }

    public static void assertUntouchedBefore(String label, byte[] output, int offset) {
        // With an offset of zero, nothing is checked.
        for (int i = 0; i < offset; i++) {
            Assert.assertEquals(label + ": byte " + i + " before the offset was overwritten", CANARY, output[i]);
        }
    }

    public static void assertUntouchedFrom(String label, byte[] output, int from) {
        for (int i = from; i < output.length; i++) {
            Assert.assertEquals(label + ": byte " + i + " past the result was overwritten", CANARY, output[i]);
        }
    }

}
