/*
 * Wraps a PKCS #7 ContentInfo whose content is SignedData, either parsed from a stream or built
 * from X509 certificates and optional content. The parsing constructor checks the content type and
 * that the content parses as SignedData, and it turns parser IllegalArgumentExceptions into
 * IOException. getCertificates rebuilds X509 objects from the certificates SET. output writes the
 * whole structure in DL form, so a SET built here keeps the caller's order.
 */
package oracle.security.crypto.cert;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import oracle.security.crypto.asn1.ASN1Object;
import oracle.security.crypto.asn1.ASN1Utils;
import oracle.security.crypto.util.UnsyncByteArrayInputStream;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DLSequence;
import org.bouncycastle.asn1.DLSet;
import org.bouncycastle.asn1.DLTaggedObject;
import org.bouncycastle.asn1.pkcs.ContentInfo;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.SignedData;

/**
 * A PKCS #7 SignedData that carries certificates and no signers (a certificate bag). Order is kept.
 */
public class PKCS7 {
   private final ContentInfo contentInfo;

   public PKCS7(InputStream in) throws IOException {
      try {
         // Only the first value on the stream is read; a structure of the wrong shape makes
         // getInstance throw IllegalArgumentException, which is caught below.
         contentInfo = ContentInfo.getInstance(new ASN1InputStream(in).readObject());
         if (contentInfo == null || !PKCSObjectIdentifiers.signedData.equals(contentInfo.getContentType())) {
            throw new IOException("not a PKCS #7 SignedData");
         }
         // Called only to validate: the result is discarded, so content that is not SignedData
         // fails here rather than later in getCertificates.
         SignedData.getInstance(contentInfo.getContent());
      } catch (IllegalArgumentException e) {
         throw new IOException("bad PKCS #7 data: " + e.getMessage());
      }
   }

   /**
    * @param certs the X509 certificates, in order
    * @param content the data carried, or null for none
    */
   public PKCS7(Vector certs, ASN1Object content) throws IOException {
      ASN1EncodableVector v = new ASN1EncodableVector();
      for (int i = 0; i < certs.size(); i++) {
         // Each certificate is parsed back from its DER bytes so that it can sit in the SET as a
         // primitive.
         v.add(ASN1Primitive.fromByteArray(((X509) certs.elementAt(i)).getEncoded()));
      }
      ASN1EncodableVector data = new ASN1EncodableVector();
      data.add(PKCSObjectIdentifiers.data);
      if (content != null) {
         // When present, the content goes under an explicit [0] tag after the data OID.
         data.add(new DLTaggedObject(true, 0, ASN1Utils.toPrimitive(content)));
      }
      // DL forms, so that the certificates keep their order (DER would sort the SET)
      ASN1EncodableVector sd = new ASN1EncodableVector();
      // SignedData fields in order: version 1, empty digest algorithms, the content info, the
      // certificates as implicit [0], then empty signer infos.
      sd.add(new ASN1Integer(1));
      sd.add(new DLSet());
      sd.add(new DLSequence(data));
      sd.add(new DLTaggedObject(false, 0, new DLSet(v)));
      sd.add(new DLSet());
      ASN1EncodableVector ci = new ASN1EncodableVector();
      ci.add(PKCSObjectIdentifiers.signedData);
      ci.add(new DLTaggedObject(true, 0, new DLSequence(sd)));
      contentInfo = ContentInfo.getInstance(new DLSequence(ci));
   }

   /**
    * The certificates as X509 objects, or null when there are none.
    */
   public Vector getCertificates() throws IOException {
      ASN1Set set = SignedData.getInstance(contentInfo.getContent()).getCertificates();
      if (set == null || set.size() == 0) {
         // An absent certificates field and an empty one both give null, never an empty Vector.
         return null;
      }
      Vector res = new Vector();
      for (ASN1Encodable e : set) {
         // Each member is re-encoded as DER and parsed into an X509, so one bad member makes the
         // whole call throw IOException.
         res.addElement(new X509(new UnsyncByteArrayInputStream(e.toASN1Primitive().getEncoded("DER"))));
      }
      return res;
   }

   public void output(OutputStream out) throws IOException {
      // DL encoding writes SET members in the order they are stored.
      out.write(contentInfo.getEncoded("DL"));
   }
}
