/*
 * Splits the work. Certificates and CRLs are parsed by the engine provider's X.509 factory and
 * returned as it builds them, while certificate paths, from a stream or a list, are built by
 * X509CertPathImpl, which also reports the path encodings offered.
 */
package oracle.security.crypto.jce.provider;

import java.io.InputStream;
import java.security.cert.CRL;
import java.security.cert.CRLException;
import java.security.cert.CertPath;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateFactorySpi;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import oracle.security.crypto.jce.certpath.X509CertPathImpl;
import oracle.security.crypto.util.Utils;

/**
 * X.509 certificates and CRLs, parsed by the certificate engine; cert paths are X509CertPathImpl.
 */
public final class PhaosX509CertificateFactorySpi extends CertificateFactorySpi {
   /**
    * Looked up once per instance; the constructor throws CertificateException when the engine
    * lacks X.509.
    */
   private final CertificateFactory factory;

   public PhaosX509CertificateFactorySpi() throws CertificateException {
      factory = CertificateFactory.getInstance("X.509", Utils.ENGINES);
   }

   public Certificate engineGenerateCertificate(InputStream in) throws CertificateException {
      return factory.generateCertificate(in);
   }

   /**
    * The collections come back raw, in whatever order and element type the engine factory
    * produces.
    */
   public Collection engineGenerateCertificates(InputStream in) throws CertificateException {
      return factory.generateCertificates(in);
   }

   public CRL engineGenerateCRL(InputStream in) throws CRLException {
      return factory.generateCRL(in);
   }

   public Collection engineGenerateCRLs(InputStream in) throws CRLException {
      return factory.generateCRLs(in);
   }

   /**
    * Paths bypass the engine factory, so only the encodings X509CertPathImpl knows are accepted.
    */
   public CertPath engineGenerateCertPath(InputStream in) throws CertificateException {
      return new X509CertPathImpl(in);
   }

   public CertPath engineGenerateCertPath(InputStream in, String encoding) throws CertificateException {
      return new X509CertPathImpl(in, encoding);
   }

   public CertPath engineGenerateCertPath(List certificates) throws CertificateException {
      return new X509CertPathImpl(certificates);
   }

   /**
    * Reports the encodings of X509CertPathImpl, the class the path methods above construct.
    */
   public Iterator engineGetCertPathEncodings() {
      return X509CertPathImpl.getEncodingsStatic();
   }
}
