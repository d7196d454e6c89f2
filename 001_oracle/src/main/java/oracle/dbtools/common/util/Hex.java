/*
 * Converts between byte arrays and hexadecimal text, two digits per byte.
 */
package oracle.dbtools.common.util;

/**
 * Bytes as hexadecimal text and back.
 */
public final class Hex {
    public static byte[] decode(String hex) {
        // Odd-length text is rejected. A pair that is not hex makes Integer.parseInt throw
        // NumberFormatException.
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException(hex);
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Either case of digit is accepted. Values up to 255 are narrowed to a byte, so "ff"
            // becomes -1.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static String encode(byte[] bytes) {
        StringBuilder b = new StringBuilder(bytes.length * 2);
        for (byte x : bytes) {
            // The mask undoes sign extension. For byte -1, x >> 4 is -1, which masks to 15, giving
            // the output "FF".
            b.append(DIGITS[(x >> 4) & 0xf]).append(DIGITS[x & 0xf]);
        }
        return b.toString();
    }

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();
}
