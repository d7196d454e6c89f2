/*
 * Passes the algorithm name SHA1withDSA to the PhaosSignatureSpi constructor, which the base class
 * works from.
 */
package oracle.security.crypto.jce.provider;

/**
 * DSA signatures over SHA-1.
 */
public final class DSASignatureSpi extends PhaosSignatureSpi {
   public DSASignatureSpi() {
      super("SHA1withDSA");
   }
}
