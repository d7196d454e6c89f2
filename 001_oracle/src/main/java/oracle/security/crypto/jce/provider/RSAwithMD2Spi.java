/*
 * Looks up the engine's MD2withRSA signature; a missing one throws ProviderException.
 */
package oracle.security.crypto.jce.provider;

/**
 * RSA signatures over MD2 (PKCS #1).
 */
public final class RSAwithMD2Spi extends PhaosSignatureSpi {
   public RSAwithMD2Spi() {
      super("MD2withRSA");
   }
}
