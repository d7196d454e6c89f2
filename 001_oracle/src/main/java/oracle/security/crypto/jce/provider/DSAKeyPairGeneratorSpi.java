/*
 * Binds the base key pair generator to the DSA engine; pairs come back wrapped.
 */
package oracle.security.crypto.jce.provider;

/**
 * Generates DSA key pairs.
 */
public final class DSAKeyPairGeneratorSpi extends PhaosKeyPairGeneratorSpi {
   public DSAKeyPairGeneratorSpi() {
      super("DSA");
   }
}
