/*
 * Binds the base MAC to the HmacMD5 engine, fetched once in the constructor.
 */
package oracle.security.crypto.jce.provider;

/**
 * The HmacMD5 MAC.
 */
public final class HmacMD5Spi extends PhaosMacSpi {
   public HmacMD5Spi() {
      super("HmacMD5");
   }
}
