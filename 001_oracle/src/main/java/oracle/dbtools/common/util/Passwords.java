/*
 * Turns passwords into the Base64 text of their UTF-8 bytes and back, so comingIn(goingOut(p))
 * gives p again.
 */
package oracle.dbtools.common.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The reversible form in which passwords are stored in configuration files (written after an
 * {@code @}): Base64 of the UTF-8 bytes.
 */
public final class Passwords {
    /** The plain password of a stored one. */
    public static String comingIn(String stored) {
        // Trimming first lets stored text carry surrounding whitespace or a line end; text that is
        // not Base64 makes the decoder throw IllegalArgumentException.
        return new String(Base64.getDecoder().decode(stored.trim()), StandardCharsets.UTF_8);
    }

    /** The stored form of a plain password held in a char array. */
    public static String goingOut(char[] plain) {
        return goingOut(new String(plain));
    }

    /** The stored form of a plain password. */
    public static String goingOut(String plain) {
        return Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
    }
}
