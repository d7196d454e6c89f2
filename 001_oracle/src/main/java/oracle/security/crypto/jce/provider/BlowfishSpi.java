/*
 * Cipher service that passes the name Blowfish to PhaosCipherSpi.
 */
package oracle.security.crypto.jce.provider;

/**
 * The Blowfish cipher, in the mode and padding the transformation names.
 */
public final class BlowfishSpi extends PhaosCipherSpi {
   public BlowfishSpi() {
      super("Blowfish");
   }
}
