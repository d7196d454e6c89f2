/*
 * Hands the name RC4 to the shared key-generator base, nothing more.
 */
package oracle.security.crypto.jce.provider;

/**
 * Generates RC4 keys.
 */
public final class RC4KeyGeneratorSpi extends PhaosKeyGeneratorSpi {
   public RC4KeyGeneratorSpi() {
      super("RC4");
   }
}
