/*
 * Cipher service that passes the name DES to PhaosCipherSpi.
 */
package oracle.security.crypto.jce.provider;

/**
 * The DES cipher, in the mode and padding the transformation names.
 */
public final class DESSpi extends PhaosCipherSpi {
   public DESSpi() {
      super("DES");
   }
}
