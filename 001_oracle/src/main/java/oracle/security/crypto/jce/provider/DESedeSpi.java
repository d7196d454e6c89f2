/*
 * Fixes the PhaosCipherSpi algorithm to DESede, which transformation() then puts first in every
 * engine name.
 */
package oracle.security.crypto.jce.provider;

/**
 * The DESede cipher, in the mode and padding the transformation names.
 */
public final class DESedeSpi extends PhaosCipherSpi {
   public DESedeSpi() {
      super("DESede");
   }
}
