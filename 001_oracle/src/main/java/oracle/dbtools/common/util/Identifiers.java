/*
 * Makes random identifiers by feeding 16 bytes from a shared SecureRandom through Hex.encode.
 */
package oracle.dbtools.common.util;

import java.security.SecureRandom;

/**
 * Random identifiers that cannot be guessed.
 */
public final class Identifiers {
    /** 128 random bits as 32 hex digits. */
    public static String randomIdentifier() {
        byte[] bits = new byte[16];
        RANDOM.nextBytes(bits);
        return Hex.encode(bits);
    }

    /**
     * One generator is shared by all calls; SecureRandom may be used from several threads.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
}
