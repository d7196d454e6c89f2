/*
 * Encrypts UTF-8 text through Crypto and encodes the result as URL-safe Base64 without padding.
 * Decoding reverses both steps, and any failure becomes null.
 */
package oracle.dbtools.auth.crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.inject.Inject;

import oracle.dbtools.plugin.api.di.annotations.Provides;

/**
 * {@link CryptoMessages} as the URL safe Base64 text of the encrypted UTF-8 text.
 */
@Provides(CryptoMessages.class)
public class CryptoMessagesProvider implements CryptoMessages {

    @Inject
    CryptoMessagesProvider(Crypto crypto) {
        this.crypto = crypto;
    }

    @Override
    public String encode(String message) {
        try {
            // The output uses only letters, digits, '-' and '_', so it needs no escaping in URLs
            // or cookies. An empty message still gives 28 bytes (nonce plus tag), which encodes to
            // 38 characters.
            return Base64.getUrlEncoder().withoutPadding().encodeToString(crypto.encrypt(message.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String decode(String token) {
        try {
            // Bad Base64 throws IllegalArgumentException and a failed tag check throws
            // GeneralSecurityException; both are caught and become null.
            return new String(crypto.decrypt(Base64.getUrlDecoder().decode(token)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private final Crypto crypto;
}
