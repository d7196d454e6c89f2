/*
 * Names the digest SHA-384 to the shared message digest base.
 */
package oracle.security.crypto.jce.provider;

/**
 * The SHA-384 message digest.
 */
public final class SHA384Spi extends PhaosMessageDigestSpi {
   public SHA384Spi() {
      super("SHA-384");
   }
}
