/*
 * Fixes the engine name RC2; all cipher work is in PhaosCipherSpi.
 */
package oracle.security.crypto.jce.provider;

/**
 * The RC2 cipher, in the mode and padding the transformation names.
 */
public final class RC2Spi extends PhaosCipherSpi {
   public RC2Spi() {
      super("RC2");
   }
}
