/*
 * Converts between the package's ASN1Object values and Bouncy Castle primitives. wrap turns a
 * primitive into an ASN1Sequence, an ASN1ObjectID or an opaque holder of its DER bytes, and
 * toPrimitive goes back by writing the object out and parsing the bytes.
 */
package oracle.security.crypto.asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;

/**
 * Reading ASN.1 values and turning them to and from the parser's own objects.
 */
public final class ASN1Utils {
   /**
    * Parses one DER value.
    */
   public static ASN1Object inputASN1Object(byte[] der) throws IOException {
      return wrap(ASN1Primitive.fromByteArray(der));
   }

   static ASN1Object wrap(ASN1Primitive p) throws IOException {
      if (p instanceof org.bouncycastle.asn1.ASN1Sequence) {
         return new ASN1Sequence(new java.io.ByteArrayInputStream(p.getEncoded("DER")));
      }
      if (p instanceof ASN1ObjectIdentifier) {
         return new ASN1ObjectID(((ASN1ObjectIdentifier) p).getId());
      }
      final byte[] der = p.getEncoded("DER");
      // Any other type is kept only as its DER bytes, which output replays unchanged.
      return out -> out.write(der);
   }

   public static ASN1Primitive toPrimitive(ASN1Object o) throws IOException {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      o.output(out);
      return ASN1Primitive.fromByteArray(out.toByteArray());
   }
}
