/*
 * Converts bytes to lowercase hex text and back, two characters per byte, high nibble first: byte
 * -1 becomes ff and 10 becomes 0a.
 */
package com.lansabex.emm.emmagent.core.support.apache.codec;

public final class HexUtils {

    private static final char[] DIGITS_LOWER = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private HexUtils() {
    }

    public static char[] encodeHex(final byte[] data) {

        final int l = data.length;
        final char[] results = new char[l << 1];
        int i = 0;
        int j = 0;

        while (i < l) {
            results[j++] = DIGITS_LOWER[(0xF0 & data[i]) >>> 4];
            results[j++] = DIGITS_LOWER[0x0F & data[i]];
            i++;
        }

        return results;
    }

    /**
     * Works like the byte[] form; each Byte is unboxed, so a null element throws
     * NullPointerException.
     */
    public static char[] encodeHex(final Byte[] data) {

        final int l = data.length;
        final char[] results = new char[l << 1];
        int i = 0;
        int j = 0;

        while (i < l) {
            results[j++] = DIGITS_LOWER[(0xF0 & data[i]) >>> 4];
            results[j++] = DIGITS_LOWER[0x0F & data[i]];
            i++;
        }

        return results;
    }

    /**
     * Reads characters in pairs into one byte each; an odd length reads past the end and throws
     * ArrayIndexOutOfBoundsException. Character.digit also accepts uppercase, so A and a both give
     * 10.
     */
    public static byte[] decodeHex(final char[] data) {

        final int len = data.length;
        final byte[] out = new byte[len >> 1];

        for (int i = 0, j = 0; j < len; i++) {
            int f = toDigit(data[j], j) << 4;
            j++;
            f = f | toDigit(data[j], j);
            j++;
            out[i] = (byte) (f & 0xFF);
        }

        return out;
    }

    private static int toDigit(final char ch, final int index) {

        final int digit = Character.digit(ch, 16);

        return digit;
    }
}
