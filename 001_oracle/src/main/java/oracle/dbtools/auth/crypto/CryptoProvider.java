/*
 * Seals and opens data with AES-GCM under the configured key. Encryption draws a fresh nonce and
 * puts it in front of the cipher text, and decryption reads the nonce back from the same place.
 */
package oracle.dbtools.auth.crypto;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import oracle.dbtools.plugin.api.di.annotations.Provides;

/**
 * {@link Crypto} by AES in GCM mode (which also authenticates) with the configured key: the
 * result is the 12 byte nonce followed by the cipher text.
 */
@Provides(Crypto.class)
public class CryptoProvider implements Crypto {

    @Inject
    CryptoProvider(CryptoConfiguration conf) {
        // The key is read once here, so a later change to the configuration needs a new provider.
        this.key = new SecretKeySpec(conf.key(), "AES");
    }

    @Override
    public byte[] encrypt(byte[] data) throws GeneralSecurityException {
        // A fresh random nonce on every call means the same text seals to a different token each
        // time. GCM requires that a nonce never repeats under one key.
        byte[] nonce = new byte[NONCE];
        RANDOM.nextBytes(nonce);
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, nonce).doFinal(data);
        // The layout is the nonce followed by the cipher text with its tag, which is the form
        // decrypt expects.
        return ByteBuffer.allocate(NONCE + sealed.length).put(nonce).put(sealed).array();
    }

    @Override
    public byte[] decrypt(byte[] data) throws GeneralSecurityException {
        // Input of 12 bytes or fewer cannot hold a nonce plus cipher text, so it is rejected
        // before any cipher work.
        if (data.length <= NONCE) {
            throw new GeneralSecurityException("too short");
        }
        byte[] nonce = java.util.Arrays.copyOf(data, NONCE);
        // doFinal checks the tag and throws if the data was altered or sealed under another key.
        return cipher(Cipher.DECRYPT_MODE, nonce).doFinal(data, NONCE, data.length - NONCE);
    }

    private Cipher cipher(int mode, byte[] nonce) throws GeneralSecurityException {
        // A new Cipher is made on every call, so concurrent callers never share cipher state.
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The tag is 128 bits, so output is input plus 28 bytes; a 5-byte message seals to 12 + 5
        // + 16 = 33 bytes.
        cipher.init(mode, key, new GCMParameterSpec(128, nonce));
        return cipher;
    }

    private final SecretKeySpec key;

    private static final int NONCE = 12;
    private static final SecureRandom RANDOM = new SecureRandom();
}
