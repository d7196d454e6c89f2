/*
 * Cipher service that passes the name AES to PhaosCipherSpi.
 */
package oracle.security.crypto.jce.provider;

/**
 * The AES cipher, in the mode and padding the transformation names.
 */
public final class AESSpi extends PhaosCipherSpi {
   public AESSpi() {
      super("AES");
   }
}
