/*
 * Fixes the engine name RSA; every cipher operation is inherited from PhaosCipherSpi.
 */
package oracle.security.crypto.jce.provider;

/**
 * The RSA cipher; the provider lets only ECB mode and its listed paddings through.
 */
public final class RSACipherSpi extends PhaosCipherSpi {
   public RSACipherSpi() {
      super("RSA");
   }
}
