/*
 * Names the PKCS #5 version 1 and PKCS #12 password-based schemes and holds one such OID with its
 * salt and iteration count. The one-argument constructor only checks the OID against two patterns.
 * The three-argument form also stores the salt and count and builds the parameters as SEQUENCE {
 * OCTET STRING salt, INTEGER count }, which output writes after the OID.
 */
package oracle.security.crypto.core;

import java.math.BigInteger;

import oracle.security.crypto.asn1.ASN1ObjectID;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

/**
 * A password-based encryption scheme of PKCS #5 (version 1) or PKCS #12, with its salt and
 * iteration count as parameters.
 */
public class PBEAlgorithmIdentifier extends AlgorithmIdentifier {
   /**
    * Both prefixes end in a dot, so PKCS5 + 1 concatenates to the full OID string ending in .5.1.
    */
   private static final String PKCS5 = "1.2.840.113549.1.5.";
   private static final String PKCS12 = "1.2.840.113549.1.12.1.";

   /**
    * These constants are plain AlgorithmIdentifiers with no salt or count; their last arcs are
    * exactly the ones that isPKCS5 and isPKCS12 accept.
    */
   public static final AlgorithmIdentifier pbeWithMD2AndDES_CBC = id(PKCS5 + 1);
   public static final AlgorithmIdentifier pbeWithMD2AndRC2_CBC = id(PKCS5 + 4);
   public static final AlgorithmIdentifier pbeWithMD5AndDES_CBC = id(PKCS5 + 3);
   public static final AlgorithmIdentifier pbeWithMD5AndRC2_CBC = id(PKCS5 + 6);
   public static final AlgorithmIdentifier pbeWithSHA1AndDES_CBC = id(PKCS5 + 10);
   public static final AlgorithmIdentifier pbeWithSHA1AndRC2_CBC = id(PKCS5 + 11);
   public static final AlgorithmIdentifier pbeWithSHAAnd128BitRC4 = id(PKCS12 + 1);
   public static final AlgorithmIdentifier pbeWithSHAAnd40BitRC4 = id(PKCS12 + 2);
   public static final AlgorithmIdentifier pbeWithSHAAnd3_KeyTripleDES_CBC = id(PKCS12 + 3);
   public static final AlgorithmIdentifier pbeWithSHAAnd2_KeyTripleDES_CBC = id(PKCS12 + 4);
   public static final AlgorithmIdentifier pbeWithSHAAnd128BitRC2_CBC = id(PKCS12 + 5);
   public static final AlgorithmIdentifier pbeWithSHAAnd40BitRC2_CBC = id(PKCS12 + 6);

   private byte[] salt;
   private int iterationCount;

   public PBEAlgorithmIdentifier(ASN1ObjectID oid) throws AlgorithmIdentifierException {
      super(oid);
      // Because the check throws, an OID outside both sets never yields an instance, and the salt
      // and count keep their defaults until the longer constructor sets them.
      if (!isPKCS5(oid) && !isPKCS12(oid)) {
         throw new AlgorithmIdentifierException("not a PBE algorithm: " + oid);
      }
   }

   public PBEAlgorithmIdentifier(ASN1ObjectID oid, byte[] salt, int iterationCount) throws AlgorithmIdentifierException {
      this(oid);
      this.salt = salt;
      this.iterationCount = iterationCount;
      // The salt and count are not validated here; the SEQUENCE is built once and encoded each
      // time output runs.
      ASN1EncodableVector v = new ASN1EncodableVector();
      v.add(new DEROctetString(salt));
      v.add(new ASN1Integer(BigInteger.valueOf(iterationCount)));
      final DERSequence params = new DERSequence(v);
      this.parameters = out -> out.write(params.getEncoded());
   }

   /**
    * Null until a salt is set.
    */
   public byte[] getSalt() {
      return salt;
   }

   public int getIterationCount() {
      return iterationCount;
   }

   /**
    * A PKCS #5 version 1 scheme: key and IV come from one digest of password and salt.
    */
   public static boolean isPKCS5(ASN1ObjectID oid) {
      // The whole string must match, so 1.2.840.113549.1.5.3 passes while 1.2.840.113549.1.5.2 and
      // 1.2.840.113549.1.5.12 fail.
      return oid.toString().matches("1\\.2\\.840\\.113549\\.1\\.5\\.(1|3|4|6|10|11)");
   }

   public static boolean isPKCS12(ASN1ObjectID oid) {
      // Accepts last arcs 1 to 6 under the PKCS #12 prefix, which covers the six constants above;
      // a last arc of 7 or 10 fails.
      return oid.toString().matches("1\\.2\\.840\\.113549\\.1\\.12\\.1\\.[1-6]");
   }

   private static AlgorithmIdentifier id(String oid) {
      return new AlgorithmIdentifier(new ASN1ObjectID(oid));
   }
}
