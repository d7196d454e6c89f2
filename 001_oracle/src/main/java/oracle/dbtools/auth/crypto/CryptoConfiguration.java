/*
 * Chooses the AES key used by CryptoProvider. If the configured password is set, the key is that
 * password's SHA-256 digest; otherwise it is this node's random secret.
 */
package oracle.dbtools.auth.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;

import oracle.dbtools.auth.sessions.node.NodeSecurityTokens;
import oracle.dbtools.plugin.api.conf.Configuration;
import oracle.dbtools.plugin.api.di.annotations.Provides;

/**
 * The key that sessions are sealed with: derived from the setting {@value #KEY} when it is set,
 * so that every node sharing it reads the others' sessions, else the secret of this node.
 */
@Provides
public class CryptoConfiguration {

    @Inject
    CryptoConfiguration(Configuration conf, NodeSecurityTokens node) {
        this.conf = conf;
        this.node = node;
    }

    /** The 256 bit key. */
    public byte[] key() {
        // A missing or empty setting falls back to the node secret, which makes the sealed tokens
        // readable only by this process.
        String password = conf.get(KEY);
        if (password == null || password.isEmpty()) {
            return node.secret();
        }
        try {
            // SHA-256 always gives 32 bytes, so a one-letter password and a long passphrase both
            // yield a 256-bit AES key.
            return MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support SHA-256, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    public static final String KEY = "security.crypto.key";

    private final Configuration conf;
    private final NodeSecurityTokens node;
}
