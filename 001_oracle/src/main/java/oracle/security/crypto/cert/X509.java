/*
 * Parses one X.509 Certificate from a stream with Bouncy Castle and gives back its DER bytes and
 * its subject name.
 */
package oracle.security.crypto.cert;

import java.io.IOException;
import java.io.InputStream;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.x509.Certificate;

/**
 * An X.509 certificate read from its DER encoding.
 */
public class X509 {
   private final Certificate cert;

   public X509(InputStream in) throws IOException {
      try {
         // A wrong structure surfaces as IllegalArgumentException from getInstance, and a missing
         // value as null, so both cases are checked.
         cert = Certificate.getInstance(new ASN1InputStream(in).readObject());
      } catch (IllegalArgumentException e) {
         throw new IOException("not an X.509 certificate: " + e.getMessage());
      }
      if (cert == null) {
         throw new IOException("no certificate in the input");
      }
   }

   public byte[] getEncoded() {
      try {
         return cert.getEncoded("DER");
      } catch (IOException e) {
         // The encoding failure is rethrown unchecked, so getEncoded declares no checked
         // exception.
         throw new IllegalStateException(e.toString());
      }
   }

   public String toString() {
      return cert.getSubject().toString();
   }
}
