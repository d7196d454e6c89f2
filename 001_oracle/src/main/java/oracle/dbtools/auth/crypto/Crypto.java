/*
 * Defines symmetric encryption over byte arrays. CryptoProvider implements it with AES-GCM, and
 * CryptoMessagesProvider builds text tokens on top of it.
 */
package oracle.dbtools.auth.crypto;

import java.security.GeneralSecurityException;

/**
 * Encrypts data and decrypts it again, failing on data that was not encrypted with the same key
 * or was altered.
 */
public interface Crypto {
    byte[] encrypt(byte[] data) throws GeneralSecurityException;

    byte[] decrypt(byte[] data) throws GeneralSecurityException;
}
