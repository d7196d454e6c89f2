/*
 * Forwards every parameters operation to an AlgorithmParameters engine for name, fetched from
 * Utils.ENGINES on first use and then kept. Because the fetch is lazy, a missing algorithm shows
 * up as ProviderException on the first init or read, not at construction. As with any
 * AlgorithmParameters, one init, by spec or by encoding, must come before the spec or encoding is
 * read.
 */
package oracle.security.crypto.jce.provider;

import java.io.IOException;
import java.security.AlgorithmParameters;
import java.security.AlgorithmParametersSpi;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

import oracle.security.crypto.asn1.ASN1ObjectID;
import oracle.security.crypto.core.AlgID;
import oracle.security.crypto.util.Utils;

/**
 * Base of the provider's algorithm parameters. Unless a subclass holds them itself, the
 * parameters of the named algorithm are kept by the parameters engine. Only the ASN.1 encoding
 * is known, so a named format is read and written as that encoding.
 */
public abstract class PhaosAlgorithmParametersSpi extends AlgorithmParametersSpi {
   protected final String name;
   private AlgorithmParameters params;

   protected PhaosAlgorithmParametersSpi(String name) {
      this.name = name;
   }

   /**
    * Every method shares the one engine once it is made, so an init through either form is what
    * later reads see.
    */
   private AlgorithmParameters params() {
      if (params == null) {
         try {
            params = AlgorithmParameters.getInstance(name, Utils.ENGINES);
         } catch (NoSuchAlgorithmException e) {
            throw new ProviderException(e);
         }
      }
      return params;
   }

   protected void engineInit(AlgorithmParameterSpec paramSpec) throws InvalidParameterSpecException {
      params().init(paramSpec);
   }

   protected void engineInit(byte[] encoded) throws IOException {
      params().init(encoded);
   }

   protected void engineInit(byte[] encoded, String format) throws IOException {
      engineInit(encoded);
   }

   protected <T extends AlgorithmParameterSpec> T engineGetParameterSpec(Class<T> paramSpec)
      throws InvalidParameterSpecException {
      return params().getParameterSpec(paramSpec);
   }

   protected byte[] engineGetEncoded() throws IOException {
      return params().getEncoded();
   }

   protected byte[] engineGetEncoded(String format) throws IOException {
      return engineGetEncoded();
   }

   protected String engineToString() {
      return params().toString();
   }

   /**
    * The provider's name for a cipher identifier, else the dotted OID.
    */
   static String oidToString(ASN1ObjectID oid) {
      // Compares against the OIDs of the five CBC identifiers in AlgID. For example DES_EDE3_CBC's
      // OID gives DESede, and any other OID falls back to its toString form.
      return oid.equals(AlgID.AES_CBC.getOID()) ? "AES"
         : oid.equals(AlgID.BLOWFISH_CBC.getOID()) ? "Blowfish"
         : oid.equals(AlgID.DES_CBC.getOID()) ? "DES"
         : oid.equals(AlgID.DES_EDE3_CBC.getOID()) ? "DESede"
         : oid.equals(AlgID.RC2_CBC.getOID()) ? "RC2" : oid.toString();
   }
}
