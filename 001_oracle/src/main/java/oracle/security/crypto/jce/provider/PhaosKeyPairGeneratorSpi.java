/*
 * Generates key pairs with the KeyPairGenerator engine for the subclass's algorithm, taken from
 * Utils.ENGINES in the constructor. Both initialize forms pass through unchanged, and each
 * generated pair is rebuilt with both halves passed through PhaosKeyFactorySpi.wrap.
 */
package oracle.security.crypto.jce.provider;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import oracle.security.crypto.util.Utils;

/**
 * Base of the provider's key pair generators; the keys come back wrapped by the key translator.
 */
public abstract class PhaosKeyPairGeneratorSpi extends KeyPairGeneratorSpi {
   private final KeyPairGenerator generator;

   protected PhaosKeyPairGeneratorSpi(String algorithm) {
      try {
         generator = KeyPairGenerator.getInstance(algorithm, Utils.ENGINES);
      } catch (NoSuchAlgorithmException e) {
         // A missing algorithm fails construction with the unchecked ProviderException.
         throw new ProviderException(e);
      }
   }

   public void initialize(int keysize, SecureRandom random) {
      generator.initialize(keysize, random);
   }

   public void initialize(AlgorithmParameterSpec params, SecureRandom random)
      throws InvalidAlgorithmParameterException {
      generator.initialize(params, random);
   }

   public KeyPair generateKeyPair() {
      KeyPair kp = generator.generateKeyPair();
      // Each half is wrapped on its own, so callers get the translator's key classes rather than
      // the engine's.
      return new KeyPair(PhaosKeyFactorySpi.wrap(kp.getPublic()), PhaosKeyFactorySpi.wrap(kp.getPrivate()));
   }
}
