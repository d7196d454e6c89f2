/*
 * Looks up the engine's MD5withRSA signature; a missing one throws ProviderException.
 */
package oracle.security.crypto.jce.provider;

/**
 * RSA signatures over MD5 (PKCS #1).
 */
public final class RSAwithMD5Spi extends PhaosSignatureSpi {
   public RSAwithMD5Spi() {
      super("MD5withRSA");
   }
}
