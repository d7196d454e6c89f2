/*
 * Names the digest SHA-1 to the shared message digest base.
 */
package oracle.security.crypto.jce.provider;

/**
 * The SHA-1 message digest.
 */
public final class SHASpi extends PhaosMessageDigestSpi {
   public SHASpi() {
      super("SHA-1");
   }
}
