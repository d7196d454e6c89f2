/*
 * Wraps an AlgorithmParameterGenerator for the subclass's algorithm, taken from Utils.ENGINES once
 * per instance. Both engineInit forms and engineGenerateParameters pass straight to it, so the
 * engine's own checks and defaults decide sizes and results.
 */
package oracle.security.crypto.jce.provider;

import java.security.AlgorithmParameterGenerator;
import java.security.AlgorithmParameterGeneratorSpi;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import oracle.security.crypto.util.Utils;

/**
 * Base of the provider's parameter generators, generating with the named engine.
 */
public abstract class PhaosAlgorithmParameterGeneratorSpi extends AlgorithmParameterGeneratorSpi {
   private final AlgorithmParameterGenerator generator;

   protected PhaosAlgorithmParameterGeneratorSpi(String algorithm) {
      try {
         // An algorithm the engines lack fails construction with the unchecked ProviderException,
         // so a bad subclass name shows up as soon as it is built.
         generator = AlgorithmParameterGenerator.getInstance(algorithm, Utils.ENGINES);
      } catch (NoSuchAlgorithmException e) {
         throw new ProviderException(e);
      }
   }

   protected void engineInit(int size, SecureRandom random) {
      generator.init(size, random);
   }

   protected void engineInit(AlgorithmParameterSpec genParamSpec, SecureRandom random)
      throws InvalidAlgorithmParameterException {
      generator.init(genParamSpec, random);
   }

   protected AlgorithmParameters engineGenerateParameters() {
      return generator.generateParameters();
   }
}
