package oracle.security.crypto.jce.provider;

/**
 * Generates AES keys.
 */
public final class AESKeyGeneratorSpi extends PhaosKeyGeneratorSpi {
   public AESKeyGeneratorSpi() {
      super("AES");
   }
}
