/*
 * Keeps a cipher OID with its IV, held both as raw bytes and as an OCTET STRING parameter, so
 * output and getIV agree. It can be built from raw IV bytes, from a parameter value that has
 * already been parsed, or by reading a whole two-member SEQUENCE. The SEQUENCE form delegates to
 * the parameter constructor and copies its fields.
 */
package oracle.security.crypto.core;

import java.io.IOException;
import java.io.InputStream;

import oracle.security.crypto.asn1.ASN1Object;
import oracle.security.crypto.asn1.ASN1ObjectID;
import oracle.security.crypto.asn1.ASN1Sequence;
import oracle.security.crypto.asn1.ASN1Utils;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;

/**
 * A block cipher identifier whose parameters are the IV as an OCTET STRING.
 */
public class CBCAlgorithmIdentifier extends AlgorithmIdentifier {
   private byte[] iv;

   public CBCAlgorithmIdentifier(ASN1ObjectID oid, byte[] iv) {
      super(oid);
      this.iv = iv;
      // The parameter encodes the array each time output runs, so later changes to the array show
      // in the output as well as in getIV.
      this.parameters = octets(iv);
   }

   public CBCAlgorithmIdentifier(ASN1ObjectID oid, ASN1Object params) throws AlgorithmIdentifierException {
      super(oid, params);
      try {
         // The parameter is written out and parsed back, so any ASN1Object that encodes an OCTET
         // STRING is accepted, including an opaque holder from ASN1Utils.wrap.
         ASN1Primitive p = ASN1Utils.toPrimitive(params);
         if (!(p instanceof ASN1OctetString)) {
            throw new AlgorithmIdentifierException("IV is not an OCTET STRING");
         }
         this.iv = ((ASN1OctetString) p).getOctets();
      } catch (IOException e) {
         throw new AlgorithmIdentifierException(e.toString());
      }
   }

   /**
    * Reads a whole AlgorithmIdentifier SEQUENCE.
    */
   public CBCAlgorithmIdentifier(InputStream in) throws IOException {
      // The superclass gets a null OID for now; the fields are filled from the parsed copy below.
      super(null);
      ASN1Sequence seq = new ASN1Sequence(in);
      // There must be exactly an OID followed by one parameter, so a SEQUENCE with no parameters
      // or with extra members is rejected.
      if (seq.size() != 2 || !(seq.elementAt(0) instanceof ASN1ObjectID)) {
         throw new IOException("bad CBC algorithm identifier");
      }
      try {
         CBCAlgorithmIdentifier read = new CBCAlgorithmIdentifier((ASN1ObjectID) seq.elementAt(0), seq.elementAt(1));
         this.oid = read.oid;
         this.iv = read.iv;
         this.parameters = read.parameters;
      } catch (AlgorithmIdentifierException e) {
         throw new IOException(e.toString());
      }
   }

   /**
    * The held IV itself, not a copy.
    */
   public byte[] getIV() {
      return iv;
   }

   private static ASN1Object octets(byte[] b) {
      return out -> out.write(new DEROctetString(b).getEncoded());
   }
}
