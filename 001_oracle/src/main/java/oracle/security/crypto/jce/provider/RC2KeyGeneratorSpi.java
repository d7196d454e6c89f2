/*
 * Hands the name RC2 to the shared key-generator base; adds nothing else.
 */
package oracle.security.crypto.jce.provider;

/**
 * Generates RC2 keys.
 */
public final class RC2KeyGeneratorSpi extends PhaosKeyGeneratorSpi {
   public RC2KeyGeneratorSpi() {
      super("RC2");
   }
}
