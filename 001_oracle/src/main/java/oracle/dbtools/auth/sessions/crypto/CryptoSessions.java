/*
 * Opens a client-held session token. It decodes the token with CryptoMessages and parses the text
 * as Properties lines, returning null when either step fails.
 */
package oracle.dbtools.auth.sessions.crypto;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

import javax.inject.Inject;

import oracle.dbtools.auth.crypto.CryptoMessages;
import oracle.dbtools.plugin.api.di.annotations.Provides;

/**
 * Sessions kept by their clients: the token is the session's state (lines {@code user=},
 * {@code roles=} comma separated, {@code expires=} epoch milliseconds), sealed by
 * {@link CryptoMessages}.
 */
@Provides
public class CryptoSessions {

    @Inject
    CryptoSessions(CryptoMessages messages) {
        this.messages = messages;
    }

    /** The state sealed in {@code token}, or null when it holds none. */
    public Properties read(String token) {
        // Null here covers both a foreign key and an altered token.
        String text = messages.decode(token);
        if (text == null) {
            return null;
        }
        Properties state = new Properties();
        try {
            // This uses the Properties line format, so '#' lines are comments and both '=' and ':'
            // separate a key from its value.
            state.load(new StringReader(text));
        } catch (IOException e) {
            // A StringReader has no I/O to fail on, but the checked exception must still be
            // caught.
            return null;
        }
        return state;
    }

    private final CryptoMessages messages;
}
