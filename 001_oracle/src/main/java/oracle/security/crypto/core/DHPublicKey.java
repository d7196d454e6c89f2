/*
 * A DH public key built either from X.509 SubjectPublicKeyInfo bytes or from y and a DHParams.
 * getY and getParams read the values back through the JCE DH public key interface.
 */
package oracle.security.crypto.core;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

import javax.crypto.spec.DHPublicKeySpec;

/**
 * A Diffie-Hellman public key.
 */
public class DHPublicKey extends PublicKey {
   private DHParams params;

   /**
    * Reads the encoded key from the rest of the stream.
    */
   public DHPublicKey(InputStream in) throws IOException {
      // The stream is read to its end, so it must hold only the key.
      super("DH", in.readAllBytes());
   }

   public DHPublicKey(BigInteger y, DHParams params) {
      super("DH", new DHPublicKeySpec(y, params.getP(), params.getG()));
      this.params = params;
   }

   public BigInteger getY() {
      return ((javax.crypto.interfaces.DHPublicKey) key).getY();
   }

   public DHParams getParams() {
      // A key read from bytes has no stored DHParams, so a new one is built on each call with q
      // set to null.
      if (params == null) {
         javax.crypto.spec.DHParameterSpec p = ((javax.crypto.interfaces.DHPublicKey) key).getParams();
         return new DHParams(p.getP(), p.getG(), null);
      }
      return params;
   }
}
