/*
 * Encrypts and decrypts the stored proxy password under a key derived from a seed text.
 * genOCMProxyKey makes a seed, and encrypt turns the seed and password into an OCMEncryptedObject.
 * decrypt needs the same seed and that object's Base64 text to return the password. Both
 * directions derive the key with key(), so the seed must reach decrypt exactly as it was given to
 * encrypt.
 */
package oracle.sysman.ccr.util.crypt;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the proxy password kept in the configuration files. A random seed (kept beside the
 * cipher text as ccr.proxypswd.seed.v2) gives the AES key; cipher texts of the older DES
 * mechanism (seed in ccr.proxypswd.seed) are still read.
 */
public class OCMCrypt {
    /**
     * One generator for the whole class, used both for seeds and for IVs.
     */
    private static final SecureRandom s_random = new SecureRandom();

    /** A new random seed, as hex. */
    public String genOCMProxyKey() {
        // 16 random bytes give a seed of 32 lower-case hex digits.
        byte[] seed = new byte[16];
        s_random.nextBytes(seed);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < seed.length; i++)
            sb.append(Character.forDigit((seed[i] >> 4) & 0xf, 16)).append(Character.forDigit(seed[i] & 0xf, 16));
        return sb.toString();
    }

    /** AES/CBC under the seed's key; the data is Base64 of the IV followed by the cipher text. */
    public OCMEncryptedObject encrypt(String plain, String seed) {
        try {
            byte[] iv = new byte[16];
            // A fresh random IV on every call means the same password under the same seed gives a
            // different text each time.
            s_random.nextBytes(iv);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The AES key is the first 16 bytes of the seed's SHA-256 digest, which makes it
            // AES-128.
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key(seed, 16), "AES"), new IvParameterSpec(iv));
            byte[] ct = c.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // The output is the IV followed by the cipher text. A 16-byte password pads to 32
            // bytes, so the result is 48 bytes in all, or 64 Base64 characters.
            byte[] out = Arrays.copyOf(iv, iv.length + ct.length);
            System.arraycopy(ct, 0, out, iv.length, ct.length);
            return new OCMEncryptedObject(Base64.getEncoder().encodeToString(out), OCMEncryptedObject.getAesAlg());
        } catch (GeneralSecurityException e) {
            // Cipher failures surface as an unchecked exception that carries only the original
            // exception's text.
            throw new IllegalStateException(e.toString());
        }
    }

    /** Decrypts with the v2 seed (AES) when given, else with the older seed (DES). */
    public String decrypt(String data, String seed, String seedV2) throws GeneralSecurityException {
        byte[] in;
        try {
            in = Base64.getDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            // Malformed Base64 becomes a GeneralSecurityException, so callers deal with a single
            // exception type.
            throw new GeneralSecurityException(e.getMessage());
        }
        if (seedV2 == null && seed == null)
            throw new GeneralSecurityException("no seed");
        // A v2 seed selects AES with a 16-byte IV. Otherwise DES is used, with an 8-byte IV and an
        // 8-byte key cut from the same digest.
        boolean aes = seedV2 != null;
        int ivLen = aes ? 16 : 8;
        // The decoded bytes must at least hold the IV. Padding and block-size failures in doFinal
        // are GeneralSecurityException subclasses and propagate unchanged.
        if (in.length < ivLen)
            throw new GeneralSecurityException("short cipher text");
        Cipher c = Cipher.getInstance(aes ? "AES/CBC/PKCS5Padding" : "DES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key(aes ? seedV2 : seed, ivLen), aes ? "AES" : "DES"),
            new IvParameterSpec(in, 0, ivLen));
        return new String(c.doFinal(in, ivLen, in.length - ivLen), StandardCharsets.UTF_8);
    }

    private static byte[] key(String seed, int len) throws GeneralSecurityException {
        // SHA-256 is taken over the seed's UTF-8 bytes and cut to len bytes: 16 for AES, 8 for
        // DES.
        return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8)), len);
    }
}
