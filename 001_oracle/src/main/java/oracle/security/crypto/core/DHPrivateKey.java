/*
 * A DH private key built either from PKCS #8 bytes or from x and a DHParams. getX and getParams
 * read the values back through the JCE DH private key interface.
 */
package oracle.security.crypto.core;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

import javax.crypto.spec.DHPrivateKeySpec;

/**
 * A Diffie-Hellman private key.
 */
public class DHPrivateKey extends PrivateKey {
   private DHParams params;

   /**
    * Reads the encoded key from the rest of the stream.
    */
   public DHPrivateKey(InputStream in) throws IOException {
      // The stream is read to its end, so it must hold only the key.
      super("DH", in.readAllBytes());
   }

   public DHPrivateKey(BigInteger x, DHParams params) {
      super("DH", new DHPrivateKeySpec(x, params.getP(), params.getG()));
      this.params = params;
   }

   public BigInteger getX() {
      return ((javax.crypto.interfaces.DHPrivateKey) key).getX();
   }

   public DHParams getParams() {
      // A key read from bytes has no stored DHParams, so a new one is built on each call with q
      // set to null.
      if (params == null) {
         javax.crypto.spec.DHParameterSpec p = ((javax.crypto.interfaces.DHPrivateKey) key).getParams();
         return new DHParams(p.getP(), p.getG(), null);
      }
      return params;
   }
}
