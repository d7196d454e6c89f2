/*
 * Binds the base key pair generator to the DH engine; pairs come back wrapped.
 */
package oracle.security.crypto.jce.provider;

/**
 * Generates DH key pairs.
 */
public final class DHKeyPairGeneratorSpi extends PhaosKeyPairGeneratorSpi {
   public DHKeyPairGeneratorSpi() {
      super("DH");
   }
}
