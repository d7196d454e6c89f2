/*
 * Holds an ordered list of ASN1Object values and converts it to and from one DER SEQUENCE using
 * the Bouncy Castle parser. The stream constructor parses one SEQUENCE and wraps each member
 * through ASN1Utils.wrap, so nested sequences become ASN1Sequence objects in turn. output turns
 * each member back into a primitive with ASN1Utils.toPrimitive and writes a new DERSequence.
 */
package oracle.security.crypto.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;

/**
 * A SEQUENCE of ASN.1 values, kept in order.
 */
public class ASN1Sequence implements ASN1Object {
   private final Vector elements = new Vector();

   public ASN1Sequence() {
   }

   /**
    * Reads one DER SEQUENCE from the stream.
    */
   public ASN1Sequence(InputStream in) throws IOException {
      // Only one value is read from the stream, and anything after it is ignored.
      ASN1Primitive p = new ASN1InputStream(in).readObject();
      if (!(p instanceof org.bouncycastle.asn1.ASN1Sequence)) {
         throw new IOException("not a SEQUENCE");
      }
      for (ASN1Encodable e : (org.bouncycastle.asn1.ASN1Sequence) p) {
         elements.addElement(ASN1Utils.wrap(e.toASN1Primitive()));
      }
   }

   public int size() {
      return elements.size();
   }

   public ASN1Object elementAt(int i) {
      return (ASN1Object) elements.elementAt(i);
   }

   public void addElement(ASN1Object o) {
      elements.addElement(o);
   }

   public void output(OutputStream out) throws IOException {
      ASN1EncodableVector v = new ASN1EncodableVector();
      for (int i = 0; i < size(); i++) {
         v.add(ASN1Utils.toPrimitive(elementAt(i)));
      }
      // Members are written in list order, because a DER SEQUENCE keeps its order, unlike a SET.
      out.write(new DERSequence(v).getEncoded("DER"));
   }
}
