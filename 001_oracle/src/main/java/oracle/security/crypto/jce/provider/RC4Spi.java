/*
 * Fixes the engine name RC4; PhaosCipherSpi does all the work.
 */
package oracle.security.crypto.jce.provider;

/**
 * The RC4 cipher, in the mode and padding the transformation names.
 */
public final class RC4Spi extends PhaosCipherSpi {
   public RC4Spi() {
      super("RC4");
   }
}
