/*
 * Keeps a private copy of the key bytes and hands out a fresh copy on each read.
 */
package oracle.security.crypto.core;

/**
 * The raw bytes of a secret key.
 */
public class SymmetricKey {
   private final byte[] key;

   public SymmetricKey(byte[] key) {
      this.key = key.clone();
   }

   public byte[] getEncoded() {
      return key.clone();
   }
}
