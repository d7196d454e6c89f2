/*
 * Converts between key specs and this provider's SecretKeyImpl, wrapping the raw bytes in a
 * SymmetricKey and attaching an algorithm name. engineGetKeySpec goes the other way from the key's
 * encoding, and engineTranslateKey hands keys of other providers to PhaosJCEKeyTranslator.
 */
package oracle.security.crypto.jce.provider;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactorySpi;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.SecretKeySpec;

import oracle.security.crypto.core.SymmetricKey;
import oracle.security.crypto.jce.crypto.PhaosJCEKeyTranslator;
import oracle.security.crypto.jce.crypto.SecretKeyImpl;

/**
 * One factory for all non-PBE secret keys: the algorithm comes from the spec.
 */
public final class PhaosSecretKeyFactorySpi extends SecretKeyFactorySpi {
   protected SecretKey engineGenerateSecret(KeySpec spec) throws InvalidKeySpecException {
      // A SecretKeySpec keeps its own algorithm name; the DES and DESede specs get fixed names.
      if (spec instanceof SecretKeySpec) {
         SecretKeySpec s = (SecretKeySpec) spec;
         return new SecretKeyImpl(new SymmetricKey(s.getEncoded()), s.getAlgorithm());
      }
      if (spec instanceof DESKeySpec) {
         return new SecretKeyImpl(new SymmetricKey(((DESKeySpec) spec).getKey()), "DES");
      }
      if (spec instanceof DESedeKeySpec) {
         return new SecretKeyImpl(new SymmetricKey(((DESedeKeySpec) spec).getKey()), "DESede");
      }
      throw new InvalidKeySpecException("unsupported key spec " + spec);
   }

   protected KeySpec engineGetKeySpec(SecretKey key, Class keySpec) throws InvalidKeySpecException {
      try {
         // isAssignableFrom also matches supertypes, so asking for KeySpec.class or Object.class
         // yields a SecretKeySpec too.
         if (keySpec.isAssignableFrom(SecretKeySpec.class)) {
            return new SecretKeySpec(key.getEncoded(), key.getAlgorithm());
         }
         // DESKeySpec needs at least 8 bytes and DESedeKeySpec at least 24; a shorter encoding
         // throws InvalidKeyException, which is rethrown as InvalidKeySpecException.
         if (keySpec == DESKeySpec.class) {
            return new DESKeySpec(key.getEncoded());
         }
         if (keySpec == DESedeKeySpec.class) {
            return new DESedeKeySpec(key.getEncoded());
         }
      } catch (InvalidKeyException e) {
         throw new InvalidKeySpecException(e.toString());
      }
      throw new InvalidKeySpecException("unsupported key spec " + keySpec);
   }

   protected SecretKey engineTranslateKey(SecretKey key) throws InvalidKeyException {
      // A null key, or one with no encoding, is refused before any translation is tried.
      if (key == null || key.getEncoded() == null) {
         throw new InvalidKeyException("key has no encoding");
      }
      return PhaosJCEKeyTranslator.jceSecretKeyToPhaosJCE(key);
   }
}
