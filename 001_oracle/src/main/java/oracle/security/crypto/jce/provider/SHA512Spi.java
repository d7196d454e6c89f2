/*
 * Names the digest SHA-512 to the shared message digest base.
 */
package oracle.security.crypto.jce.provider;

/**
 * The SHA-512 message digest.
 */
public final class SHA512Spi extends PhaosMessageDigestSpi {
   public SHA512Spi() {
      super("SHA-512");
   }
}
