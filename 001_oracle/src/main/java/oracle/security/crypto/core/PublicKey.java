/*
 * Base for the core public keys. Each subclass passes an algorithm name and either X.509
 * SubjectPublicKeyInfo bytes or a JCE KeySpec, and the KeyFactory for that name from Utils.ENGINES
 * builds the java.security key. Subclasses then cast that key to read its values.
 */
package oracle.security.crypto.core;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.spec.KeySpec;
import java.security.spec.X509EncodedKeySpec;

import oracle.security.crypto.util.Utils;

/**
 * A public key held in its X.509 SubjectPublicKeyInfo encoding.
 */
public abstract class PublicKey {
   protected final java.security.PublicKey key;

   protected PublicKey(String algorithm, byte[] encoded) throws IOException {
      try {
         key = generate(algorithm, new X509EncodedKeySpec(encoded));
      } catch (GeneralSecurityException | RuntimeException e) {
         throw new IOException("invalid " + algorithm + " key: " + e);
      }
   }

   /**
    * From the key's values; values that make no key throw IllegalArgumentException.
    */
   protected PublicKey(String algorithm, KeySpec spec) {
      try {
         key = generate(algorithm, spec);
      } catch (GeneralSecurityException e) {
         // Bad values become an unchecked exception, so value constructors such as DHPublicKey's
         // need no throws clause.
         throw new IllegalArgumentException(e.toString());
      }
   }

   private static java.security.PublicKey generate(String algorithm, KeySpec spec) throws GeneralSecurityException {
      return KeyFactory.getInstance(algorithm, Utils.ENGINES).generatePublic(spec);
   }

   public String getFormat() {
      return "X.509";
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
