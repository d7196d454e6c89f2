/*
 * Names the digest SHA-256 to the shared message digest base.
 */
package oracle.security.crypto.jce.provider;

/**
 * The SHA-256 message digest.
 */
public final class SHA256Spi extends PhaosMessageDigestSpi {
   public SHA256Spi() {
      super("SHA-256");
   }
}
