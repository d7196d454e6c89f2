/*
 * Immutable holder of DSA domain values; the DSA key classes build a new one each time they are
 * asked for parameters.
 */
package oracle.security.crypto.core;

import java.math.BigInteger;

/**
 * The DSA domain parameters p, q and g.
 */
public class DSAParams {
   private final BigInteger p, q, g;

   public DSAParams(BigInteger p, BigInteger q, BigInteger g) {
      this.p = p;
      this.q = q;
      this.g = g;
   }

   public BigInteger getP() {
      return p;
   }

   public BigInteger getQ() {
      return q;
   }

   public BigInteger getG() {
      return g;
   }
}
