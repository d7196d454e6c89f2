/*
 * Key generator that passes the name DES to PhaosKeyGeneratorSpi.
 */
package oracle.security.crypto.jce.provider;

/**
 * Generates DES keys.
 */
public final class DESKeyGeneratorSpi extends PhaosKeyGeneratorSpi {
   public DESKeyGeneratorSpi() {
      super("DES");
   }
}
