/*
 * A DSA public key parsed from X.509 SubjectPublicKeyInfo bytes. getY and getParams cast the held
 * JCE key to the DSA interface, and getParams builds a new DSAParams on each call.
 */
package oracle.security.crypto.core;

import java.io.IOException;
import java.math.BigInteger;

/**
 * A DSA public key.
 */
public class DSAPublicKey extends PublicKey {
   public DSAPublicKey(byte[] encoded) throws IOException {
      super("DSA", encoded);
   }

   public BigInteger getY() {
      return ((java.security.interfaces.DSAPublicKey) key).getY();
   }

   public DSAParams getParams() {
      java.security.interfaces.DSAParams p = ((java.security.interfaces.DSAPublicKey) key).getParams();
      return new DSAParams(p.getP(), p.getQ(), p.getG());
   }
}
