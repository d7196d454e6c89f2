/*
 * An RSA public key parsed from X.509 bytes; getExponent returns the public exponent of the held
 * JCE key.
 */
package oracle.security.crypto.core;

import java.io.IOException;
import java.math.BigInteger;

/**
 * An RSA public key.
 */
public class RSAPublicKey extends PublicKey {
   public RSAPublicKey(byte[] encoded) throws IOException {
      super("RSA", encoded);
   }

   public BigInteger getModulus() {
      return ((java.security.interfaces.RSAPublicKey) key).getModulus();
   }

   public BigInteger getExponent() {
      return ((java.security.interfaces.RSAPublicKey) key).getPublicExponent();
   }
}
