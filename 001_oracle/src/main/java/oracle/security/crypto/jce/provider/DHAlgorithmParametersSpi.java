/*
 * Names DH, so the base class fetches a DH parameters engine on first use.
 */
package oracle.security.crypto.jce.provider;

/**
 * Diffie-Hellman group parameters.
 */
public final class DHAlgorithmParametersSpi extends PhaosAlgorithmParametersSpi {
   public DHAlgorithmParametersSpi() {
      super("DH");
   }
}
