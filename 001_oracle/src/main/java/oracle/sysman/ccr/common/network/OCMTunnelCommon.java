/*
 * Holds the cryptography of the repeater tunnel: a 128-bit AES session key, RSA/PKCS1 wrapping of
 * that key, and AES/CBC/PKCS5 encryption whose output is a fresh 16-byte IV followed by the cipher
 * text. Every symmetric call goes through cipher, which rejects any version but TUNNEL_VERSION.
 * One shared SecureRandom supplies both keys and IVs.
 */
package oracle.sysman.ccr.common.network;

import java.security.GeneralSecurityException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The encryption of the tunnel through a repeater: a session key (AES) per connection, sent
 * encrypted under the repeater's public key (RSA); bodies are AES/CBC, the IV ahead of the cipher
 * text (tunnel version 2).
 */
public class OCMTunnelCommon {
    public static final int TUNNEL_VERSION = 2;
    private static final SecureRandom s_random = new SecureRandom();

    public static byte[] generateSymmetricKey() throws GeneralSecurityException {
        KeyGenerator kg = KeyGenerator.getInstance("AES");
        // 128 bits gives an encoded key of 16 bytes.
        kg.init(128, s_random);
        return kg.generateKey().getEncoded();
    }

    public static byte[] encryptAsymmetric(byte[] data, PublicKey key) throws GeneralSecurityException {
        // PKCS1 padding limits the input to the modulus size less 11 bytes, for example 245 bytes
        // with a 2048-bit key, far above a 16-byte session key.
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.ENCRYPT_MODE, key);
        return c.doFinal(data);
    }

    /** An AES/CBC cipher of the tunnel version for the key and the IV given. */
    static Cipher cipher(int mode, byte[] key, byte[] iv, int version) throws GeneralSecurityException {
        if (version != TUNNEL_VERSION)
            throw new GeneralSecurityException("unsupported tunnel version " + version);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return c;
    }

    static byte[] newIV() {
        // 16 bytes is one AES block, the IV size that CBC needs.
        byte[] iv = new byte[16];
        s_random.nextBytes(iv);
        return iv;
    }

    public static byte[] encryptSymmetric(byte[] data, byte[] key, int version) throws GeneralSecurityException {
        byte[] iv = newIV();
        byte[] ct = cipher(Cipher.ENCRYPT_MODE, key, iv, version).doFinal(data);
        // copyOf fills the tail with zeros, which the cipher text then overwrites; 5 bytes of data
        // pad to one 16-byte block, so the result is 32 bytes.
        byte[] out = Arrays.copyOf(iv, iv.length + ct.length);
        System.arraycopy(ct, 0, out, iv.length, ct.length);
        return out;
    }

    public static byte[] decryptSymmetric(byte[] data, byte[] key, int version) throws GeneralSecurityException {
        // Input shorter than an IV is rejected; otherwise the first 16 bytes are the IV and the
        // rest is decrypted.
        if (data.length < 16)
            throw new GeneralSecurityException("cipher text too short");
        return cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(data, 16), version).doFinal(data, 16, data.length - 16);
    }
}
