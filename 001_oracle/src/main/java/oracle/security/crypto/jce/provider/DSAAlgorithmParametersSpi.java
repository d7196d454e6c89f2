/*
 * Names DSA, so the base class fetches a DSA parameters engine on first use.
 */
package oracle.security.crypto.jce.provider;

/**
 * DSA domain parameters.
 */
public final class DSAAlgorithmParametersSpi extends PhaosAlgorithmParametersSpi {
   public DSAAlgorithmParametersSpi() {
      super("DSA");
   }
}
