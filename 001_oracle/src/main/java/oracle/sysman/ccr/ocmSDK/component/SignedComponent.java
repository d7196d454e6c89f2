/*
 * Checks that a signed jar component is intact and signed by a trusted certificate, either for jar
 * paths given on the command line or through the static verify calls. verify builds a
 * SignedComponent and runs three steps in a fixed order: the manifest check, a full read of every
 * entry so that tampering surfaces, and the certificate check against trusted issuers. The
 * certificate check walks certificate chains on newer Java runtimes and falls back to a keystore
 * lookup on older ones. The component is closed when verify ends, whether it passes or throws.
 */
package oracle.sysman.ccr.ocmSDK.component;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.Manifest;

import oracle.sysman.ccr.common.exception.CCRException;
import oracle.sysman.ccr.common.logging.Logger;
import oracle.sysman.ccr.util.TrustedKeystore;
import oracle.sysman.ccr.util.TrustedKeystoreException;

import org.apache.log4j.PropertyConfigurator;
import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

/**
 * Relies on m_jarFile and close() inherited from Component; the verification steps are private and
 * are reached only through verify.
 */
public class SignedComponent extends Component
{
    /**
     * Private logger attribute
     */
    private static Logger s_logger = Logger.getInstance(SignedComponent.signedComponentClass == null ? (SignedComponent.signedComponentClass = loadClass("oracle.sysman.ccr.ocmSDK.component.SignedComponent")) : SignedComponent.signedComponentClass);
    /**
     * Class caches filled on first use: the s_logger initializer fills signedComponentClass, and
     * getCertList fills stringClass before it looks up the String constructor. A null value means
     * the class has not been resolved yet.
     */
    static Class signedComponentClass;
    static Class stringClass;

    /**
     * Constructor : Creates the Component
     */
    public SignedComponent(File compPath) throws InvalidComponentException {
        // Any failure to open or accept the path surfaces as InvalidComponentException from
        // Component's constructor.
        super(compPath, true);
    }


    // verifies the jar files given on the command line
    public static void main(String[] args) {

        // Log4j is configured in code so a standalone run prints WARN and above to the console,
        // and the debug output from the chain checks stays hidden.
        Properties log4jSpecs = new Properties();
        log4jSpecs.put("log4j.appender.Console", "org.apache.log4j.ConsoleAppender");
        log4jSpecs.put("log4j.appender.Console.layout",
                               "org.apache.log4j.PatternLayout");
        log4jSpecs.put("log4j.appender.Console.layout.ConversionPattern",
                               "%d [%t] %-5p - %m%n");
        log4jSpecs.put("log4j.rootCategory", "WARN, Console");
        PropertyConfigurator.configure(log4jSpecs);
        if (args.length == 0) {
            System.out.println("No Jar files identified to verify");
            return;
        }
        try {
            // Jars are verified in argument order and the first failure leaves the loop, so later
            // jars are not checked.
            for (int i = 0; i < args.length; i++) {
                verify(args[i]);
            }
        } catch (CCRException e) {
            // CCR exception, print them all
        Throwable tmpEx = (Throwable)e;
        // Prints the message of each exception in the cause chain, following getCause only while
        // the link is a CCRException; the first cause that is not one is printed and ends the
        // walk.
        while (tmpEx != null)
        {
            System.err.println(tmpEx.getMessage());
                if (tmpEx instanceof CCRException) {
                tmpEx = ((CCRException)tmpEx).getCause(); 
            } 
            else{
                    tmpEx = null;
            }
        }
            return;
        } catch (FileNotFoundException e) {
            System.err.println(e.getMessage());
            return;
    }

    }

    public static void verify(String jarFile)
                                    throws ComponentVerificationException,
                                           InvalidComponentException,
                                           FileNotFoundException {
        // A null keystore file selects the no-argument trust source in both certificate paths:
        // OCMTrustManager's default constructor, or TrustedKeystore.getInstance.
        verify(jarFile, null);
    }

    public static void verify(String jarFile, File ks)
                                    throws ComponentVerificationException,
                                           InvalidComponentException,
                                           FileNotFoundException {
        // Declared outside the try so finally can close it; it stays null if the constructor
        // throws, and then nothing is closed.
        SignedComponent tmpComp = null;
        try {
            tmpComp = new SignedComponent(new File(jarFile));//1. Create comp object 2.Verify Jar is signed.
            // The order matters: verifySignatures must read every entry before verifyCertificates
            // runs, because a JarEntry reports its certificates only after its data has been read
            // to the end.
            tmpComp.verifyJarSign();
            Vector<JarEntry> tmpSign = tmpComp.verifySignatures();
            tmpComp.verifyCertificates(tmpSign, ks);
        } finally {
            if (tmpComp != null) {
                // need to close the comp
                tmpComp.close();
            }
        }
    }

    /**
     * A jar with no manifest throws SecurityException, which the IOException catch does not
     * handle, so it leaves verify unchecked; only an IOException while reading the manifest
     * becomes ComponentVerificationException.
     */
    private void verifyJarSign() throws ComponentVerificationException {
        //check existence of the manifest to determine whether jar is signed
        Manifest mf;
        try {
            mf = m_jarFile.getManifest();
            if (mf == null)
                throw new SecurityException("");
        } catch(IOException e){
            throw new ComponentVerificationException("The component is not signed"+ m_jarFile.getName(),e);
        }
    }

    /**
     * Returns every non-directory entry in jar order, META-INF files included; the certificate
     * step filters those out later.
     */
    private Vector<JarEntry> verifySignatures()
                                    throws FileNotFoundException,
                                           ComponentVerificationException {
        // scan the manifest to get the jar elements and read all to verify
        // signature (for tampering)
        JarEntry jarEle = null;
        Vector<JarEntry> jarElements = new Vector<JarEntry>();
        // The bytes read are discarded. Reading each entry to the end lets the jar compare the
        // entry's digest, and a mismatch arrives as SecurityException.
        byte buffer[] = new byte[8192];
        int iBytesRead;
        try {
            for (Enumeration elements = m_jarFile.entries();
                                            elements.hasMoreElements(); ) {
                jarEle = (JarEntry)elements.nextElement();
                // Skip if it is a directory
                if (jarEle.isDirectory()) {
                    continue;
                }
                
                jarElements.add(jarEle);
                InputStream is = m_jarFile.getInputStream(jarEle);
                while ((iBytesRead = is.read(buffer,
                                                 0,
                                                 buffer.length)) != -1) {
                }
                is.close();
            }
        } catch (IOException exp) {
            throw new ComponentVerificationException("An error was encountered reading the component package "+m_jarFile.getName(),exp);
        } catch (SecurityException exp) {
            // jarEle still holds the entry that was being read when the mismatch was found, so the
            // message names the altered file.
            throw new ComponentVerificationException(jarEle.getName()+" in signed JAR file has been tampered with", exp);
        } finally {
            // close() runs here on every outcome, before the certificate step, which then works
            // only from the returned JarEntry objects and never reads the jar again.
            close();
        }
        return jarElements;
    }

    /**
     * Every entry outside META-INF needs at least one certificate chain whose end certificate
     * carries one of two fixed organization names and which reaches a trusted issuer. A single
     * failing entry, or a jar with no such entries, throws.
     */
    private void verifyCertificates(Vector<JarEntry> jarElements,
                                    File ks)
                                    throws FileNotFoundException,
                                           ComponentVerificationException {
        //Java versions not matching the pattern (before 1.4) use the legacy verification
        String jdkVersion = System.getProperty("java.version");
        try{
	        // Worked example: "1.8.0_292" matches the first branch and "11.0.2" matches the third,
	        // so both take the chain path below; "1.3.1" matches no branch and goes to
	        // verifyCertificatesLegacy.
	        RE jdk6check = new RE("(^1\\.[456789].*$)|(^[2-9].*$)|(^[1-9][0-9]+.*$)");	
        if (!jdk6check.match(jdkVersion)) {
            // use old code
                s_logger.debug("calling Legacy code for verification");
            verifyCertificatesLegacy(jarElements, ks);
            return;
        }
        }catch (RESyntaxException e){
            // If the pattern cannot be compiled, the version check is skipped and the chain path
            // below is used.
            s_logger.debug("Could not initialize RE in Signed Component"+ ((Throwable) e).getMessage());
        }

        X509Certificate[] chain = null;
        
        // Loaded once per call and shared by all entries; contains() relies on Certificate.equals,
        // which compares the encoded forms.
        ArrayList certList = getCertList(ks);
        int jarEleCount = 0;
        // for each element in manifest get a list of certificates
        for (Enumeration elements = jarElements.elements();
                                            elements.hasMoreElements(); ) {
            JarEntry jarEle = (JarEntry)elements.nextElement();
            String eleName = jarEle.getName();
            // META-INF entries are skipped
            if (eleName.toUpperCase().startsWith("META-INF/")) {
                continue;
            }
            jarEleCount++;
            Certificate[] certArray = jarEle.getCertificates();


            // Both null and an empty array count as unsigned here, while the legacy path accepts
            // an empty array.
            if (certArray == null || certArray.length == 0) {
                throw new ComponentVerificationException("Component Element "+eleName+ " was not signed");
            }
            int startingPoint = 0;
            // Set when any chain of this entry succeeds and never reset inside the while loop, so
            // one trusted chain is enough even when other chains fail.
            boolean keyRing_certFound = false;
            s_logger.debug("cert length "+certArray.length);
            // startingPoint advances by each chain's length, so the array is cut into consecutive
            // chains until getAChain returns null past the last certificate.
            while ((chain = getAChain(certArray, startingPoint)) != null) {
                startingPoint = startingPoint + chain.length;
                String endCertEntityName = chain[0].getSubjectDN().getName();
                s_logger.debug("End certificate:");
                printCertificate(chain[0]);
                // now check whether first cert is from oracle

                if ((endCertEntityName != null && (endCertEntityName.indexOf("Oracle America, Inc.") >= 0 || endCertEntityName.indexOf("Oracle Corporation") >= 0))) {

                    // check the CA's validity in the keyring file.
                    for (int i = 0; i < chain.length; i++) {
                        // Walks up the chain only while each certificate is signed by the next
                        // one. Example: for [end, intermediate, root] with only root trusted, end
                        // is not in the list and is verified by intermediate; intermediate is not
                        // in the list and is verified by root; root is in the list, so the entry
                        // passes. A broken signature link stops the walk before the upper
                        // certificates are checked.
                        if (certList.contains(chain[i])) {
                            keyRing_certFound = true;
                            break;
                        }
                        if (i + 1 < chain.length && !isSignedBy(chain[i], chain[i + 1])) {
                            break;
                        }
                    }
                } else {
                    // A chain with any other end-entity name is reported on standard output and
                    // skipped; the entry can still pass through a later chain.
                    System.out.println("end cert verification failed");
                }
            }

            if (!keyRing_certFound) {
                // The reason is nested as the cause, so main's cause walk prints both messages.
                throw new ComponentVerificationException("Certificate validation problem encountered for "+ eleName,
                                                   new ComponentVerificationException("Component signed by an unknown certificate"));
            }
        }

        // Only entries outside META-INF are counted, so a jar holding nothing but signature files
        // is rejected.
        if (jarEleCount <= 0) {
            throw new ComponentVerificationException("Component contains no elements");
        }
    }

    //Get the Certificate list from the trust manager, loaded via reflection
    private ArrayList getCertList(File ks) throws ComponentVerificationException {
        
        ArrayList certslist = null;
        try {
            // The trust manager class is looked up by name at run time, so if it is absent the
            // ClassNotFoundException is wrapped by the general catch below.
            Class trustMgrClass = Class.forName("oracle.sysman.ccr.util.OCMTrustManager");             
	    
            Object trustMgrObj = null;
            // With no keystore file the no-argument constructor is used; otherwise the String
            // constructor receives the file's path.
            if (null == ks) {
                s_logger.debug("auto load keystore ");
                trustMgrObj = trustMgrClass.getDeclaredConstructor().newInstance();        
            } else {
                s_logger.debug("manually load keystore from " + ks.getPath());
                trustMgrObj = 
                    trustMgrClass.getDeclaredConstructor(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass).newInstance(ks.getPath());        
            }

            Method getAcceptedIssuers = 
                    trustMgrClass.getDeclaredMethod("getAcceptedIssuers");        
                            
            // getAcceptedIssuers is called with no arguments and its result is cast to
            // Certificate[]; the list built from it is what the chain walk searches with contains.
            Certificate[] trustedCertificates = (Certificate[]) getAcceptedIssuers.invoke(trustMgrObj);                                    
    
            certslist = new ArrayList(Arrays.asList(trustedCertificates));       
        } catch (InvocationTargetException ite) { 
            // Exceptions thrown inside the trust manager arrive wrapped in
            // InvocationTargetException, so the target is passed on as the cause and its own
            // message is reported.
            throw new ComponentVerificationException("Unable to verify certificates for signed jar", ite.getTargetException());
        } catch (Exception exp) {
            // Any other failure, such as a missing class or constructor, is reported with the
            // exception's class name in the message.
            throw new ComponentVerificationException("Unable to verify certificates for signed jar, " + exp.getClass().getName(), exp);
        }
        return certslist;        
    }
    
    /**
     * Accepts an entry when its first certificate has an alias in the trusted keystore; no chain
     * is built and no subject name is checked.
     */
    private void verifyCertificatesLegacy(Vector<JarEntry> jarElements, 
                                          File ks) 
                                          throws FileNotFoundException,
                                                 ComponentVerificationException {
        KeyStore keyStore = null;
        try{
            // A null file uses TrustedKeystore.getInstance, any other file is loaded from its
            // path, and a keystore failure becomes ComponentVerificationException before any entry
            // is examined.
            if (null == ks) {
                keyStore = TrustedKeystore.getInstance();
            } else {
                keyStore = TrustedKeystore.createKeyStore(ks.getPath());
            } 
        }catch (TrustedKeystoreException e) {
            throw new ComponentVerificationException("Unable to verify certificates for signed jar",e);
        }
        // for each element in manifest get a list of certificates
        int jarEleCount = 0;
        for (Enumeration elements = jarElements.elements();
                                        elements.hasMoreElements(); ) {
            JarEntry jarEle = (JarEntry)elements.nextElement();
            String eleName = jarEle.getName();
            // META-INF entries are skipped
            if (eleName.toUpperCase().startsWith("META-INF/")) {
                continue;
            }
            jarEleCount++;
            Certificate[] certArray = jarEle.getCertificates();


            if (certArray == null) {
                throw new ComponentVerificationException("Component Element "+eleName+" was not signed");
            }
            // check if the topmost certificate is in the keyStore
            if (certArray.length > 0) {
                try {
                    if (keyStore.getCertificateAlias(certArray[0]) == null)
                        throw new ComponentVerificationException("Certificate validation problem encountered for "+eleName, new ComponentVerificationException("Component signed by an unknown certificate"));
                } catch (KeyStoreException e) {
                    throw new ComponentVerificationException("Certificate validation problem encountered for "+eleName, e);
                }
            }
        }

        if (jarEleCount <= 0)
            throw new ComponentVerificationException("Component contains no elements");
    }

    
    /**
     * Returns true when issuer's public key verifies cert's signature; any signature, key or
     * provider failure counts as not signed instead of propagating.
     */
    private boolean isSignedBy(X509Certificate cert, X509Certificate issuer) {
        try {
            cert.verify(issuer.getPublicKey());
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    //If there are multiple certificate chains, get only one chain.
    //This algorithm assume that Certs are in sequence of their dependencies.
    private X509Certificate[] getAChain(Certificate[] ele,
                                        int startingPoint) {
        int j, k, maxlen;
        // A start past the last index tells the caller's loop to stop, and an empty array returns
        // null at once.
        if (startingPoint > (ele.length - 1))
            return null;
        j = startingPoint;
        // Extends the chain while the next certificate's subject equals the current issuer.
        // Example: for [A, B, C, D] where B issued A, C issued B and D is unrelated, a start of 0
        // stops at j = 2 and returns [A, B, C], and a start of 3 returns [D].
        while ((j < (ele.length - 1)) && ((X509Certificate)ele[j + 1]).getSubjectDN().equals(((X509Certificate)ele[j]).getIssuerDN()))
            j++;
        maxlen = j - startingPoint + 1;
        X509Certificate[] retSt = new X509Certificate[maxlen];
        for (k = 0; k < maxlen; k++) {
            // A certificate that is not X.509 makes this cast throw ClassCastException.
            retSt[k] = (X509Certificate)ele[k + startingPoint];
        }
        return retSt;
    }

    /**
     * Logs one certificate at debug level, with the serial number printed in hexadecimal and the
     * validity dates as day-month-year.
     */
    private void printCertificate(Certificate c) {
        X509Certificate x509Cert;
        DateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
        x509Cert = (X509Certificate)c;
        s_logger.debug("-----------------------------------------------------------------------------------");
        s_logger.debug("Version           :"+x509Cert.getVersion());
        s_logger.debug("Serial No.        :"+x509Cert.getSerialNumber().toString(16));
        s_logger.debug("subject Principal :"+x509Cert.getSubjectDN());
        s_logger.debug("Issueer Principal :"+x509Cert.getIssuerDN());
        s_logger.debug("Validity start    : " + formatter.format(x509Cert.getNotBefore()));
        s_logger.debug("Validity End      : " + formatter.format(x509Cert.getNotAfter()));
        s_logger.debug("Algorithm         : " + x509Cert.getSigAlgName());
        s_logger.debug ("-----------------------------------------------------------------------------------");
    }
    /**
     * Resolves a class by name for the class caches; ClassNotFoundException becomes
     * NoClassDefFoundError, an Error, so callers need no checked handling.
     */
    static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
