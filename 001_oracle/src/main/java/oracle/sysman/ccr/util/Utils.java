/*
 * Static helpers with no shared state.
 */
package oracle.sysman.ccr.util;

/** Small helpers of the collector: certificate names and hex text. */
public class Utils {
    /** The CN value of a distinguished name ("CN=a.b.c, O=x" gives "a.b.c"), or null when it has none. */
    public static String extractCName(String dn) {
        if (dn == null)
            return null;
        // The name is split on commas and each component is trimmed; the first component named CN,
        // in any case, wins. For example, "O=x, cn=a" gives "a".
        String[] parts = dn.split(",");
        for (int i = 0; i < parts.length; i++) {
            String p = parts[i].trim();
            if (p.regionMatches(true, 0, "CN=", 0, 3))
                return p.substring(3).trim();
        }
        return null;
    }

    public static String toHex(byte[] data) {
        StringBuffer sb = new StringBuffer(data.length * 2);
        for (int i = 0; i < data.length; i++)
            sb.append(Character.forDigit((data[i] >> 4) & 0xf, 16)).append(Character.forDigit(data[i] & 0xf, 16));
        return sb.toString();
    }

    /** The bytes of hex text; surrounding white space is ignored. */
    public static byte[] fromHex(String hex) {
        hex = hex.trim();
        // Only whole pairs of digits are accepted, and both cases parse, so "0FA0" gives {0x0f,
        // (byte) 0xa0}.
        if (hex.length() % 2 != 0)
            throw new IllegalArgumentException("odd length of hex text");
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16), lo = Character.digit(hex.charAt(2 * i + 1), 16);
            // Any pair that is not hex, such as a "0x" prefix, throws an exception that names the
            // pair.
            if (hi < 0 || lo < 0)
                throw new IllegalArgumentException("not hex: " + hex.substring(2 * i, 2 * i + 2));
            data[i] = (byte) (hi << 4 | lo);
        }
        return data;
    }
}
