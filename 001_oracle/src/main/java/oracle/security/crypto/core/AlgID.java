/*
 * Shared AlgorithmIdentifier constants with no parameters, each built from a dotted OID string;
 * the provider's IV parameter classes take their OIDs from here.
 */
package oracle.security.crypto.core;

import oracle.security.crypto.asn1.ASN1ObjectID;

/**
 * Identifiers of the ciphers under the provider's block and stream cipher names.
 */
public final class AlgID {
   public static final AlgorithmIdentifier DES_CBC = id("1.3.14.3.2.7");
   public static final AlgorithmIdentifier DES_EDE3_CBC = id("1.2.840.113549.3.7");
   public static final AlgorithmIdentifier RC2_CBC = id("1.2.840.113549.3.2");
   public static final AlgorithmIdentifier RC4 = id("1.2.840.113549.3.4");
   public static final AlgorithmIdentifier AES_CBC = id("2.16.840.1.101.3.4.1.2");
   public static final AlgorithmIdentifier BLOWFISH_CBC = id("1.3.6.1.4.1.3029.1.2");

   /**
    * Parameters stay null, so output writes a SEQUENCE that holds only the OID.
    */
   private static AlgorithmIdentifier id(String oid) {
      return new AlgorithmIdentifier(new ASN1ObjectID(oid));
   }
}
