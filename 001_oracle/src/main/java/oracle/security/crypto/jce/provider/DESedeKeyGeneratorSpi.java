/*
 * Key generator that passes the name DESede to PhaosKeyGeneratorSpi.
 */
package oracle.security.crypto.jce.provider;

/**
 * Generates DESede keys.
 */
public final class DESedeKeyGeneratorSpi extends PhaosKeyGeneratorSpi {
   public DESedeKeyGeneratorSpi() {
      super("DESede");
   }
}
