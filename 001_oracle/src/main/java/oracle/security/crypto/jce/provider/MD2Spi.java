/*
 * Binds the base digest to the MD2 engine, fetched once in the constructor.
 */
package oracle.security.crypto.jce.provider;

/**
 * The MD2 message digest.
 */
public final class MD2Spi extends PhaosMessageDigestSpi {
   public MD2Spi() {
      super("MD2");
   }
}
