/*
 * Wraps a dotted object identifier that Bouncy Castle's ASN1ObjectIdentifier checks on
 * construction and encodes again on each output.
 */
package oracle.security.crypto.asn1;

import java.io.IOException;
import java.io.OutputStream;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/**
 * An object identifier in dotted form.
 */
public final class ASN1ObjectID implements ASN1Object {
   private final String id;

   public ASN1ObjectID(String id) {
      // A malformed string, such as one containing letters, makes the constructor throw
      // IllegalArgumentException.
      this.id = new ASN1ObjectIdentifier(id).getId();
   }

   public void output(OutputStream out) throws IOException {
      out.write(new ASN1ObjectIdentifier(id).getEncoded());
   }

   public boolean equals(Object o) {
      // Equality and hashCode both use the normalized dotted string, so they stay consistent.
      return o instanceof ASN1ObjectID && ((ASN1ObjectID) o).id.equals(id);
   }

   public int hashCode() {
      return id.hashCode();
   }

   public String toString() {
      return id;
   }
}
