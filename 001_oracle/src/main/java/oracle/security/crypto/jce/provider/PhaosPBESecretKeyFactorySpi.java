/*
 * Holds a fixed scheme from the subclass (identifier, name and key size) and converts between
 * PBEKeySpec, PBEKey and PbeSecretKeyImpl. engineGenerateSecret builds the key from the spec's
 * password and copies the salt and iteration count when the spec has a salt. engineGetKeySpec
 * reads those three values back. engineTranslateKey passes a PbeSecretKeyImpl through unchanged
 * and rebuilds any other PBEKey through engineGenerateSecret.
 */
package oracle.security.crypto.jce.provider;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactorySpi;
import javax.crypto.interfaces.PBEKey;
import javax.crypto.spec.PBEKeySpec;

import oracle.security.crypto.core.AlgorithmIdentifier;
import oracle.security.crypto.core.AlgorithmIdentifierException;
import oracle.security.crypto.jce.crypto.PbeSecretKeyImpl;

/**
 * Base of the PBE key factories: a PBEKeySpec becomes a PbeSecretKeyImpl of this factory's
 * scheme, with the spec's salt and iteration count when it has them.
 */
public abstract class PhaosPBESecretKeyFactorySpi extends SecretKeyFactorySpi {
   private final AlgorithmIdentifier algID;
   private final String name;
   private final int keysize;

   protected PhaosPBESecretKeyFactorySpi(AlgorithmIdentifier algID, String name, int keysize) {
      this.algID = algID;
      this.name = name;
      this.keysize = keysize;
   }

   protected SecretKey engineGenerateSecret(KeySpec spec) throws InvalidKeySpecException {
      if (!(spec instanceof PBEKeySpec)) {
         throw new InvalidKeySpecException("PBEKeySpec expected");
      }
      PBEKeySpec pbe = (PBEKeySpec) spec;
      try {
         // The password becomes a String; without a salt the key keeps whatever salt and iteration
         // count PbeSecretKeyImpl starts with.
         PbeSecretKeyImpl key = new PbeSecretKeyImpl(new String(pbe.getPassword()), algID, name, keysize);
         if (pbe.getSalt() != null) {
            key.setParameters(pbe.getSalt(), pbe.getIterationCount());
         }
         return key;
      } catch (AlgorithmIdentifierException e) {
         throw new InvalidKeySpecException(e.toString());
      }
   }

   protected KeySpec engineGetKeySpec(SecretKey key, Class keySpec) throws InvalidKeySpecException {
      // keySpec must be PBEKeySpec or a supertype such as KeySpec, and only PbeSecretKeyImpl keys
      // can be read.
      if (!(key instanceof PbeSecretKeyImpl) || !keySpec.isAssignableFrom(PBEKeySpec.class)) {
         throw new InvalidKeySpecException("only PBEKeySpec of this provider's PBE keys");
      }
      PbeSecretKeyImpl pbe = (PbeSecretKeyImpl) key;
      char[] password = pbe.getPassword().toCharArray();
      // Salt and count come from the key's algorithm identifier; with no salt there, the spec
      // holds just the password.
      return pbe.getAlgID().getSalt() == null ? new PBEKeySpec(password)
         : new PBEKeySpec(password, pbe.getAlgID().getSalt(), pbe.getAlgID().getIterationCount());
   }

   protected SecretKey engineTranslateKey(SecretKey key) throws InvalidKeyException {
      if (key instanceof PbeSecretKeyImpl) {
         // Returned as is, even when it was made by a factory with another scheme.
         return key;
      }
      if (key instanceof PBEKey) {
         PBEKey pbe = (PBEKey) key;
         try {
            return engineGenerateSecret(pbe.getSalt() == null ? new PBEKeySpec(pbe.getPassword())
               : new PBEKeySpec(pbe.getPassword(), pbe.getSalt(), pbe.getIterationCount()));
         } catch (InvalidKeySpecException e) {
            throw new InvalidKeyException(e.toString());
         }
      }
      throw new InvalidKeyException("not a PBE key: " + key);
   }
}
