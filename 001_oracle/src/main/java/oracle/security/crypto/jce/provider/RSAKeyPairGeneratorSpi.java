/*
 * Hands the name RSA to the shared key-pair generator base.
 */
package oracle.security.crypto.jce.provider;

/**
 * Generates RSA key pairs.
 */
public final class RSAKeyPairGeneratorSpi extends PhaosKeyPairGeneratorSpi {
   public RSAKeyPairGeneratorSpi() {
      super("RSA");
   }
}
