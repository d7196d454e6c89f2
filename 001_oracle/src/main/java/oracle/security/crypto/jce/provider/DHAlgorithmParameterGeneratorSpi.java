/*
 * Binds the base parameter generator to the DH engine, so every init and generate call goes there.
 */
package oracle.security.crypto.jce.provider;

/**
 * Generates Diffie-Hellman group parameters.
 */
public final class DHAlgorithmParameterGeneratorSpi extends PhaosAlgorithmParameterGeneratorSpi {
   public DHAlgorithmParameterGeneratorSpi() {
      super("DH");
   }
}
