/*
 * Seals and opens short texts for transport in headers and cookies.
 */
package oracle.dbtools.auth.crypto;

/**
 * Seals texts into tokens that may travel in headers and cookies, and opens them again.
 */
public interface CryptoMessages {
    String encode(String message);

    /** The text sealed in {@code token}, or null when it was not sealed with this key or was altered. */
    String decode(String token);
}
