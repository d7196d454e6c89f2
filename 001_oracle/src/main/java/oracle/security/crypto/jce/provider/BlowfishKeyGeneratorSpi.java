/*
 * Key generator that passes the name Blowfish to PhaosKeyGeneratorSpi and adds no size check.
 */
package oracle.security.crypto.jce.provider;

/**
 * Generates Blowfish keys.
 */
public final class BlowfishKeyGeneratorSpi extends PhaosKeyGeneratorSpi {
   public BlowfishKeyGeneratorSpi() {
      super("Blowfish");
   }
}
