/*
 * Binds the base MAC to the HmacSHA1 engine, fetched once in the constructor.
 */
package oracle.security.crypto.jce.provider;

/**
 * The HmacSHA1 MAC.
 */
public final class HmacSHA1Spi extends PhaosMacSpi {
   public HmacSHA1Spi() {
      super("HmacSHA1");
   }
}
