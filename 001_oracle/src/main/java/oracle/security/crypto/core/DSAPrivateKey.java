/*
 * A DSA private key parsed from PKCS #8 bytes. getX and getParams cast the held JCE key to the DSA
 * interface, and getParams builds a new DSAParams on each call.
 */
package oracle.security.crypto.core;

import java.io.IOException;
import java.math.BigInteger;

/**
 * A DSA private key.
 */
public class DSAPrivateKey extends PrivateKey {
   public DSAPrivateKey(byte[] encoded) throws IOException {
      super("DSA", encoded);
   }

   public BigInteger getX() {
      return ((java.security.interfaces.DSAPrivateKey) key).getX();
   }

   public DSAParams getParams() {
      java.security.interfaces.DSAParams p = ((java.security.interfaces.DSAPrivateKey) key).getParams();
      return new DSAParams(p.getP(), p.getQ(), p.getG());
   }
}
