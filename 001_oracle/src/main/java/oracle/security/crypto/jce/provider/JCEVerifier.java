/*
 * Checks at run time that the jar holding the javax.crypto classes and the jar holding this
 * provider are signed, with every non-directory entry outside META-INF carrying a signer whose
 * chain ends at the one certificate loaded by the static initializer. performAuthentication checks
 * the framework jar first and then the provider jar. Each check locates its jar from the class's
 * code source, or else from the class loader's resource URL, and opens it under doPrivileged. It
 * reads every entry in full and passes the collected entries to finishVerification. Two static
 * flags record success so that later calls skip the work, and any failure raises
 * SecurityException.
 */
package oracle.security.crypto.jce.provider;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.security.AccessController;
import java.security.CodeSource;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;

import oracle.security.crypto.util.Utils;

/**
 * Verifies the signatures of the JCE framework jar and of the Oracle JCE
 * provider jar against a trusted CA certificate.
 */
public class JCEVerifier
{
  /**
   * Set only after the framework jar passes; a failed check throws before this is set, so the next
   * call repeats the check.
   */
  private static boolean jceFrameworkVerified = false;
  private static boolean phaosProviderVerified = false;
  /**
   * Holds exactly one certificate, filled by the static initializer; isTrusted compares against
   * every slot.
   */
  private static X509Certificate[] trustedCACerts =
    new X509Certificate[1];

  public static void performAuthentication()
  {
    // A SecurityException from the framework check ends the call before the provider jar is
    // examined.
    verifyJCEFramework();
    verifyPhaosProvider();
  }

  private static void verifyJCEFramework()
  {
    if (jceFrameworkVerified) {
      return;
    }

    URL jceJarURL = null;

    try {
      final JCEVerifier verifier = new JCEVerifier();
      final ClassLoader cl = verifier.getClass().getClassLoader();

      // get the URL of javax/crypto/Cipher, which is from the JCE
      // framework
      URL url;
      // getProtectionDomain can be refused under a security manager, so the code source location
      // is read with this class's privileges.
      url = (URL)AccessController.doPrivileged
        (new PrivilegedAction()
           {
             public Object run()
             {
               CodeSource cs = javax.crypto.Cipher.class.
                 getProtectionDomain().getCodeSource();

               if (cs != null) {
                 return cs.getLocation();
               }
               return null;
             }
           });

      // A code source location is opened directly as a jar stream; without one, the class loader's
      // resource URL is parsed to find the jar.
      if (url != null) {

        JarInputStream jarIS;
        try {
          final URL finalurl = url;
          jarIS = (JarInputStream)AccessController.doPrivileged
            (new PrivilegedExceptionAction()
              {
                public Object run() throws Exception
                {
                  return new JarInputStream(finalurl.openStream());
                }
              });
        } catch (PrivilegedActionException pae) {
          pae.printStackTrace();
          throw new SecurityException("The Oracle JCE provider "
                                      + "cannot authenticate the JCE framework "
                                      + pae);
        }

        try {
          verifySingleJarFile(jarIS);
        } catch (Exception e) {
          e.printStackTrace();
          throw new SecurityException("The Oracle JCE provider "
                                      + "cannot authenticate the JCE framework: "
                                      + e);
        }

        jceFrameworkVerified = true;

      } else {

        // fetch the URL of javax/crypto/Cipher.class from the class
        // loader
        url = (URL)AccessController.doPrivileged
          (new PrivilegedAction()
             {
              public Object run()
              {
                return cl.getResource("javax/crypto/Cipher.class");
              }
            });

        if (url == null) {
          throw new SecurityException("The Oracle JCE provider "
                                      + "cannot get the JCE framework URL. "
                                      + "Check that this provider can read the JCE framework");
        }

        String urlStr = url.toString();
        int jarEnd = urlStr.lastIndexOf(".jar!/");
        // A class loaded from anything other than a jar URL, such as a plain directory, is
        // rejected here.
        if (jarEnd == -1) {
          throw new SecurityException( "The JCE framework is invalid");
        }
        // For jar:file:/lib/a.jar!/javax/crypto/Cipher.class, jarEnd points at ".jar!/" and slash
        // = jarEnd + 5 lands on the '/' after '!'. The first substring then gives
        // jar:file:/lib/a.jar!/, and the second, from index 4 to just before '!', gives
        // file:/lib/a.jar.
        int slash = jarEnd + 5;

        // construct JCE jar URL string
        jceJarURL = new URL(urlStr.substring(0, slash + 1));

        // fetch the file URL of the JCE jar file
        final int beginIndex = "jar:".length();
        final URL jceURL = new URL(urlStr.substring(beginIndex, slash - 1));
        // Only a local file is accepted, so a jar reached through any other URL scheme fails here.
        if (!jceURL.getProtocol().equalsIgnoreCase("file")) {
          throw new SecurityException("JCE must be deployed as "
                                      + "an installed extension or on the class path");
        }

        JarFile jarFile;
        try {
          final URL finalurl = jceJarURL;
          jarFile = (JarFile)AccessController.doPrivileged
            (new PrivilegedExceptionAction()
              {
                public Object run() throws Exception
                {
                  // JarURLConnection.getJarFile opens the jar named before "!/" as a JarFile,
                  // which verifySingleJarFile then walks.
                  return ((JarURLConnection)finalurl.openConnection()).
                    getJarFile();
                }
              });
        } catch (PrivilegedActionException pae) {
          pae.printStackTrace();
          throw new SecurityException("The Oracle JCE provider "
                                      + "cannot authenticate the JCE framework "
                                      + pae);
        }

        try {
          verifySingleJarFile(jarFile);
        } catch (Exception e) {
          e.printStackTrace();
          throw new SecurityException("The Oracle JCE provider cannot "
                                      + "authenticate the JCE framework: "
                                      + e);
        }

        jceFrameworkVerified = true;
      }

    } catch (IOException ex) {
      throw new SecurityException("The JCE Framework could not be verified: "
                                  + ex);
    }
  }

  private static void verifyPhaosProvider()
  {
    if (phaosProviderVerified) {
      return;
    }

    // get the class loader of oracle.security.crypto.jce.provider package
    final ClassLoader cl = (new JCEVerifier()).getClass().getClassLoader();

    URL providerURL = null;

    // The URL string of the provider jar
    // for instance: jar:file:/path/to/oraclejce.jar!/
    String jarURLStr = null;

    // get the URL of oracle/security/crypto/jce/provider/OracleJCE
    // from its code source
    providerURL = (URL)AccessController.doPrivileged
      (new PrivilegedAction()
         {
          public Object run()
          {
            CodeSource cs = OracleJCE.class.
              getProtectionDomain().getCodeSource();

            if (cs != null) {
              return cs.getLocation();
            }
            return null;
          }
        });

    // A code source location such as file:/lib/p.jar becomes jar:file:/lib/p.jar!/, so both
    // branches produce the same jar URL form.
    if (providerURL != null) {
      // jarURLStr is in the form of jar:file:/path/to/oraclejce.jar!/
      jarURLStr = "jar:" + providerURL.toString() + "!/";
    } else {
      // fetch the URL of
      // oracle/security/crypto/jce/provider/OracleJCE.class from the
      // class loader
      providerURL = (URL)AccessController.doPrivileged
        (new PrivilegedAction()
           {
            public Object run()
            {
              return cl.getResource("oracle/security/crypto/jce/provider/OracleJCE.class");
            }
          });

      if (providerURL == null) {
        throw new SecurityException("The Oracle JCE provider "
                                    + "cannot get the Oracle JCE framework "
                                    + "URL. Check that this provider can read "
                                    + "the Oracle JCE framework");
      }

      // The URL string of the provider class, for instance
      // jar:file:/path/to/oraclejce.jar!/oracle/security/crypto/jce/provider/OracleJCE.class
      String urlStr = providerURL.toString();

      // cut the URL string after the jar name, keeping the "!/"
      int jarEnd = urlStr.lastIndexOf(".jar!/");
      if (jarEnd == -1) {
        throw new SecurityException("The Oracle JCE framework is invalid");
      }
      // Uses the same index arithmetic as the framework check: slash is the '/' after '!', so the
      // kept prefix ends in "!/".
      int slash = jarEnd + 5;
      jarURLStr = urlStr.substring(0, slash + 1);
    }

    try {
      providerURL = new URL(jarURLStr);

      final int beginIndex = "jar:".length();
      // Stripping "jar:" leaves, for example, file:/lib/p.jar!/, which is only used to read its
      // protocol for the file check.
      final URL jceURL = new URL(jarURLStr.substring(beginIndex));
      if (!jceURL.getProtocol().equalsIgnoreCase("file")) {
        throw new SecurityException("Oracle JCE must be deployed as "
                                    + "an installed extension or on the class path");
      }

      JarFile jarFile;
      try {
        final URL url = providerURL;
        jarFile = (JarFile)AccessController.doPrivileged
          (new PrivilegedExceptionAction()
            {
              public Object run() throws Exception
              {
                return ((JarURLConnection)url.openConnection()).getJarFile();
              }
            });
      } catch (PrivilegedActionException pae) {
        pae.printStackTrace();
        throw new SecurityException("The Oracle JCE provider "
          + "cannot authenticate the Oracle JCE framework " + pae);
      }

      try {
        verifySingleJarFile(jarFile);
      } catch (Exception e) {
        e.printStackTrace();
        throw new SecurityException("The Oracle JCE provider cannot "
                                    + "authenticate the Oracle JCE framework: "
                                    + e);
      }

      // Set only when every entry of the provider jar has passed finishVerification.
      phaosProviderVerified = true;

    } catch (IOException ex) {
      throw new SecurityException("The Oracle JCE provider cannot "
                                  + "authenticate the Oracle JCE framework: "
                                  + ex);
    }
  }

  /**
   * Requires a manifest. Each entry is read to its end because JarInputStream checks an entry
   * against its signature, and attaches its certificates, only after the entry's data has been
   * fully consumed.
   */
  private static void verifySingleJarFile(JarInputStream jarIS)
    throws IOException, CertificateException
  {
    Vector entriesVec = new Vector();

    Manifest man = jarIS.getManifest();
    if (man == null) {
      throw new SecurityException("The jar file is not signed");
    }

    byte[] buffer = new byte[8192];
    JarEntry je = null;
    while ((je = jarIS.getNextJarEntry()) != null) {
      entriesVec.addElement(je);
      int n;
      while ((n = jarIS.read(buffer, 0, buffer.length)) != -1) {
        ; // just read. we don't do anything with the buffer;
      }
    }

    jarIS.close();

    finishVerification(entriesVec);
  }

  /**
   * Does the same work as the stream version but over a JarFile: the entries are enumerated and
   * each one's stream is drained, which is what lets JarEntry.getCertificates report its signers
   * afterwards.
   */
  private static void verifySingleJarFile(JarFile jarFile)
    throws IOException, CertificateException
  {
    Vector entriesVec = new Vector();

    Manifest man = jarFile.getManifest();
    if (man == null) {
      throw new SecurityException("The jar file is not signed");
    }

    byte[] buffer = new byte[8192];
    Enumeration entries = jarFile.entries();
    while (entries.hasMoreElements()) {
      JarEntry je = (JarEntry)entries.nextElement();
      entriesVec.addElement(je);
      InputStream is = jarFile.getInputStream(je);
      int n;
      while ((n = is.read(buffer, 0, buffer.length)) != -1) {
        ; // we don't do anything with the buffer;
      }
      is.close();

    }

    finishVerification(entriesVec);
  }

  /**
   * Accepts the entries when each file is either unsigned and under META-INF or signed with at
   * least one chain ending at a trusted certificate. The first violation throws, and a list with
   * no entries passes.
   */
  private static void finishVerification(Vector entriesVec)
    throws IOException, CertificateException
  {
    // check the certificates.
    Enumeration e = entriesVec.elements();
    while (e.hasMoreElements()) {
      JarEntry je = (JarEntry)e.nextElement();
      // Every file must be signed except files in META-INF.
      if (je.isDirectory()) {
        continue;
      }

      Certificate[] certs = je.getCertificates();
      // Unsigned entries are tolerated only when their names start with META-INF, where the
      // manifest and signature files live.
      if ((certs == null) || (certs.length == 0)) {
        if (!je.getName().startsWith("META-INF")) {
          throw new SecurityException("The jar file has "
                                      + "unsigned class files.");
        }
      } else {
        Certificate[] chainRoots = getChainRoots(certs);

        boolean signedAsExpected = false;

        for (int i = 0; i < chainRoots.length; i++) {
          // One trusted candidate root is enough for the entry; the loop stops at the first one.
          if (isTrusted((X509Certificate)chainRoots[i], trustedCACerts)) {
            signedAsExpected = true;
            break;
          }
        }
        if (!signedAsExpected) {
          throw new SecurityException("The jar file is not signed "
                                      + "by a trusted signer");
        }
      }
    }
  }

  /**
   * A certificate counts as trusted when it equals a trusted certificate outright, matching both
   * subject and encoding. It is also trusted when its issuer's canonical name matches a trusted
   * subject and its signature verifies under that certificate's public key.
   */
  private static boolean isTrusted(X509Certificate cert,
                                   X509Certificate[] trustedCaCerts)
  {
    for (int i = 0; i < trustedCaCerts.length; i++) {
      if ((cert.getSubjectDN().equals(trustedCaCerts[i].getSubjectDN())) &&
          (cert.equals(trustedCaCerts[i]))) {
        return true;
      }
    }
    for (int i = 0; i < trustedCaCerts.length; i++) {
      // Both names are taken in canonical form and compared ignoring case, so encoding differences
      // in the names do not matter.
      String certDN = cert.getIssuerX500Principal().getName("CANONICAL");
      String caDN = trustedCaCerts[i].
        getSubjectX500Principal().getName("CANONICAL");

      if (certDN.equalsIgnoreCase(caDN)) {
        try {
          // A failed verify is swallowed, so the next trusted certificate with the same subject
          // still gets a chance.
          cert.verify(trustedCaCerts[i].getPublicKey());
          return true;
        } catch (Exception e) {
          // This cert does not verify.
        }
      }
    }
    return false;
  }

  /**
   * Returns the certificates that end a chain in the list of signer
   * certificates.
   *
   * @param certs certificates of the public key used to sign the jar.
   */
  private static Certificate[] getChainRoots(Certificate[] certs)
  {
    Vector result = new Vector(3);

    // A certificate is kept as a possible chain end when the next
    // certificate in the list is not its issuer.
    for (int i = 0; i < (certs.length - 1); i++) {
      // For [A, B] where B's subject is A's issuer, A is checked against B's key and only B is
      // returned. For [A, C] with no such link, both A and C are returned. A list holding several
      // chains thus gives one candidate per break, plus the last certificate.
      if (!((X509Certificate)certs[i + 1]).getSubjectDN().
          equals(((X509Certificate)certs[i]).getIssuerDN())) {
        result.addElement(certs[i]);
      } else {
        // A link whose names match must also carry a valid signature.
        try {
          // A matching name with a bad signature aborts the whole check instead of counting as a
          // chain break.
          certs[i].verify(certs[i + 1].getPublicKey());
        } catch (Exception e) {
          throw new SecurityException("The jar file has an invalid "
                                      + "certificate chain");
        }
      }
    }

    // The last cert must be a potential root.
    result.addElement(certs[certs.length - 1]);

    Certificate[] ret = new Certificate[result.size()];

    result.copyInto(ret);

    return ret;
  }

  static 
  {
    // Hex text that is converted to bytes and parsed as the one trusted certificate; changing it
    // changes which signers are accepted.
    byte certData[] = oracle.security.crypto.util.Utils.fromHexString("308203c03082037ea003020102020101300b06072a8648ce3804030500308190310b3009060355040613025553310b3009060355040813024341311230100603550407130950616c6f20416c746f311d301b060355040a131453756e204d6963726f73797374656d7320496e6331233021060355040b131a4a61766120536f66747761726520436f6465205369676e696e67311c301a060355040313134a434520436f6465205369676e696e67204341301e170d3030303431323037303030305a170d3036303431323037303030305a308190310b3009060355040613025553310b3009060355040813024341311230100603550407130950616c6f20416c746f311d301b060355040a131453756e204d6963726f73797374656d7320496e6331233021060355040b131a4a61766120536f66747761726520436f6465205369676e696e67311c301a060355040313134a434520436f6465205369676e696e67204341308201b73082012c06072a8648ce3804013082011f02818100ebaf37041eca511e695db0f28ff6b5491fc6a49905d729bf74b76af519d81ee41bf80a019a98ff70abe24a56866c53b3fce1c8818c31f0c4f3b08be67006ecf76968db834c7229892936175c3b4a07a020022a4697511d70c808180bce0c6e9b76f705e3e7fbd36179e1609a248d0695833c5120e130cf385782a61a720dced3021500842545e1bab9a962ab79e85b30b8896b1bff7b7502818100abc9747b74efee42b56a534d3bdd90067268910f0ba429762e553bd5ae4d655c7e2a3a04a667a6d071aaa5d7b7e2c1720da4d1aa1e92544c200009a2b00941193300b2c35cae42f8b18bca7c96d8107f37445baacc78c8d77276376b4099a85566faa8031e8b4a110269cb4cb825061ca077d2c9acd23de90a10fa7670b7fbdc038184000281802d09985cacb89cc7997eee20192a3490f9d7ababaedd6b72950d66f8ef278f44b2ed2844c7feafb0a6276f006745825b07a856563bd22951615e6939d72e747712cf194af52dc8cb7261c44e6ffa47433f14bbfabc186628c2d9668b7a2d2fc260924b14fe583e217f6862be6c4849f9a04b5e859d1910f91545511b71d4f70ba3663064301106096086480186f8420101040403020007300f0603551d130101ff040530030101ff301f0603551d2304183016801465e2f486c9d34ef0914e58a26af5d8785a9ac1a6301d0603551d0e0416041465e2f486c9d34ef0914e58a26af5d8785a9ac1a6300b06072a8648ce3804030500032f00302c0214249f02c3fb31d5913bf97e566f96df640a0498b402146e7984a7ee68a302723163db43ab08ec4def163a");

    try {
      CertificateFactory certFactory = CertificateFactory.
        getInstance("X.509");
      trustedCACerts[0] = (X509Certificate)certFactory.generateCertificate(new ByteArrayInputStream(certData));
    } catch (CertificateException ce) {
      // Throwing from a static initializer makes initialization of the class fail, so no
      // verification can run after a parse error.
      throw new SecurityException("The Oracle JCE provider is "
                                  + "unable to load the trusted certificates: "
                                  + ce.getMessage());
    }
  }
}
