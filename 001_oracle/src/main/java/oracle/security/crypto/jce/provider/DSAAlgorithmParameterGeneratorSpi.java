/*
 * Binds the base parameter generator to the DSA engine, so every init and generate call goes
 * there.
 */
package oracle.security.crypto.jce.provider;

/**
 * Generates DSA domain parameters.
 */
public final class DSAAlgorithmParameterGeneratorSpi extends PhaosAlgorithmParameterGeneratorSpi {
   public DSAAlgorithmParameterGeneratorSpi() {
      super("DSA");
   }
}
