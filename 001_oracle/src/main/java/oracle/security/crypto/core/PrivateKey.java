/*
 * Base for the core private keys. Each subclass passes an algorithm name and either PKCS #8 bytes
 * or a JCE KeySpec, and the KeyFactory for that name from Utils.ENGINES builds the java.security
 * key. Subclasses then cast that key to read its values.
 */
package oracle.security.crypto.core;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;

import oracle.security.crypto.util.Utils;

/**
 * A private key held in its PKCS #8 PrivateKeyInfo encoding.
 */
public abstract class PrivateKey {
   protected final java.security.PrivateKey key;

   protected PrivateKey(String algorithm, byte[] encoded) throws IOException {
      try {
         key = generate(algorithm, new PKCS8EncodedKeySpec(encoded));
      } catch (GeneralSecurityException | RuntimeException e) {
         throw new IOException("invalid " + algorithm + " key: " + e);
      }
   }

   /**
    * From the key's values; values that make no key throw IllegalArgumentException.
    */
   protected PrivateKey(String algorithm, KeySpec spec) {
      try {
         key = generate(algorithm, spec);
      } catch (GeneralSecurityException e) {
         // Bad values become an unchecked exception, so value constructors such as DHPrivateKey's
         // need no throws clause.
         throw new IllegalArgumentException(e.toString());
      }
   }

   private static java.security.PrivateKey generate(String algorithm, KeySpec spec) throws GeneralSecurityException {
      return KeyFactory.getInstance(algorithm, Utils.ENGINES).generatePrivate(spec);
   }

   public String getFormat() {
      return "PKCS#8";
   }

   public byte[] getEncoded() {
      // Returns whatever the held JCE key encodes; getFormat names that format without checking
      // it.
      return key.getEncoded();
   }

   public String toString() {
      return key.toString();
   }
}
