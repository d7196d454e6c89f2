/*
 * Holds an object identifier and optional parameters and writes them as an AlgorithmIdentifier
 * SEQUENCE through ASN1Sequence. Subclasses assign the protected fields to supply typed
 * parameters.
 */
package oracle.security.crypto.core;

import java.io.IOException;
import java.io.OutputStream;

import oracle.security.crypto.asn1.ASN1Object;
import oracle.security.crypto.asn1.ASN1ObjectID;
import oracle.security.crypto.asn1.ASN1Sequence;

/**
 * AlgorithmIdentifier ::= SEQUENCE { algorithm OBJECT IDENTIFIER, parameters ANY OPTIONAL }.
 */
public class AlgorithmIdentifier implements ASN1Object {
   protected ASN1ObjectID oid;
   /**
    * Null means the parameters are absent; subclasses may replace the value after construction.
    */
   protected ASN1Object parameters;

   public AlgorithmIdentifier(ASN1ObjectID oid) {
      this(oid, null);
   }

   public AlgorithmIdentifier(ASN1ObjectID oid, ASN1Object parameters) {
      this.oid = oid;
      this.parameters = parameters;
   }

   public ASN1ObjectID getOID() {
      return oid;
   }

   public ASN1Object getParameters() {
      return parameters;
   }

   public void output(OutputStream out) throws IOException {
      ASN1Sequence seq = new ASN1Sequence();
      seq.addElement(oid);
      // A null parameters field leaves the member out entirely rather than writing an ASN.1 NULL.
      if (parameters != null) {
         seq.addElement(parameters);
      }
      seq.output(out);
   }

   public String toString() {
      return oid.toString();
   }
}
