/*
 * Generates one random 32-byte secret for the whole process when the class loads, and hands out
 * copies of it.
 */
package oracle.dbtools.auth.sessions.node;

import java.security.SecureRandom;

import javax.inject.Inject;

import oracle.dbtools.plugin.api.di.annotations.Provides;

/**
 * The secret of this node (this process): drawn once when the node starts, so the tokens sealed
 * with it are good on this node only, until it stops.
 */
@Provides
public class NodeSecurityTokens {

    @Inject
    NodeSecurityTokens() {
    }

    public byte[] secret() {
        // Returns a copy, so a caller cannot change the shared secret.
        return SECRET.clone();
    }

    /**
     * The secret is static, so every instance returns the same bytes for as long as the process
     * runs.
     */
    private static final byte[] SECRET = new byte[32];

    static {
        new SecureRandom().nextBytes(SECRET);
    }
}
