/*
 * Generates secret keys with the KeyGenerator engine for the subclass's algorithm, fetched once in
 * the constructor, and passes each init form to it unchanged. engineGenerateKey takes the engine
 * key's bytes and rebuilds them as a SymmetricKey inside a SecretKeyImpl carrying the same
 * algorithm name.
 */
package oracle.security.crypto.jce.provider;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

import oracle.security.crypto.core.SymmetricKey;
import oracle.security.crypto.jce.crypto.SecretKeyImpl;
import oracle.security.crypto.util.Utils;

/**
 * Base of the provider's secret key generators; the keys come back as SecretKeyImpl.
 */
public abstract class PhaosKeyGeneratorSpi extends KeyGeneratorSpi {
   private final KeyGenerator generator;
   /**
    * Kept only to label generated keys; the engine is never asked for its name.
    */
   private final String algorithm;

   protected PhaosKeyGeneratorSpi(String algorithm) {
      this.algorithm = algorithm;
      try {
         generator = KeyGenerator.getInstance(algorithm, Utils.ENGINES);
      } catch (NoSuchAlgorithmException e) {
         throw new ProviderException(e);
      }
   }

   protected void engineInit(SecureRandom random) {
      generator.init(random);
   }

   protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
      throws InvalidAlgorithmParameterException {
      generator.init(params, random);
   }

   protected void engineInit(int keysize, SecureRandom random) {
      generator.init(keysize, random);
   }

   protected SecretKey engineGenerateKey() {
      // Each call gets a fresh key from the engine and keeps no reference to the engine's key
      // object.
      return new SecretKeyImpl(new SymmetricKey(generator.generateKey().getEncoded()), algorithm);
   }
}
