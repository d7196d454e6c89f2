/*
 * Immutable holder of the group values; q may be null, as when the DH key classes rebuild their
 * parameters from a JCE spec.
 */
package oracle.security.crypto.core;

import java.math.BigInteger;

/**
 * The Diffie-Hellman group: prime p, generator g and subgroup order q.
 */
public class DHParams {
   private final BigInteger p, g, q;

   public DHParams(BigInteger p, BigInteger g, BigInteger q) {
      this.p = p;
      this.g = g;
      this.q = q;
   }

   public BigInteger getP() {
      return p;
   }

   public BigInteger getG() {
      return g;
   }
}
