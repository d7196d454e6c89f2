/*
 * Binds the base digest to the MD5 engine, fetched once in the constructor.
 */
package oracle.security.crypto.jce.provider;

/**
 * The MD5 message digest.
 */
public final class MD5Spi extends PhaosMessageDigestSpi {
   public MD5Spi() {
      super("MD5");
   }
}
