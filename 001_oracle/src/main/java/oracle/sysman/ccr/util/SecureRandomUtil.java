/*
 * Chooses the random generator used when setting up TLS connections.
 */
package oracle.sysman.ccr.util;

import java.security.SecureRandom;

/** The random source of the collector's TLS connections. */
public class SecureRandomUtil {
    /** The platform's strong generator when asked for, else its default one. */
    public static SecureRandom getSecureRandomInstance(boolean strong) {
        if (strong) {
            try {
                // If the platform names no strong algorithm, the default generator is returned
                // instead of failing.
                return SecureRandom.getInstanceStrong();
            } catch (java.security.NoSuchAlgorithmException e) {
            }
        }
        return new SecureRandom();
    }
}
