/*
 * Loads keystores of trusted certificates. getInstance loads the default keystore once and caches
 * it for the process. createKeyStore loads a fresh keystore on every call, either from a given
 * file or from the same default path.
 */
package oracle.sysman.ccr.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

/**
 * The keystore of the certificates the collector trusts: the file that -Docm.keystore names, else
 * the Java runtime's own CA certificates.
 */
public class TrustedKeystore {
    public static final String KEYSTORE_PROP = "ocm.keystore";
    /** The password of the keystore file; keytool's usual one when unset. */
    public static final String KEYSTORE_PASSWORD_PROP = "ocm.keystore_password";

    /**
     * Null until the first successful getInstance. A failed load leaves it null, so the next call
     * tries again.
     */
    private static KeyStore s_instance;

    public static synchronized KeyStore getInstance() throws TrustedKeystoreException {
        if (s_instance == null)
            s_instance = createKeyStore(null);
        return s_instance;
    }

    /** Loads the keystore file (JKS or PKCS12, keytool's default); null means the default one. */
    public static KeyStore createKeyStore(String file) throws TrustedKeystoreException {
        // With no file given, the ocm.keystore property wins; otherwise the path is
        // java.home/lib/security/cacerts, joined with catfile.
        if (file == null)
            file = System.getProperty(KEYSTORE_PROP,
                FileSpec.catfile(new String[] { System.getProperty("java.home"), "lib", "security", "cacerts" }));
        try {
            InputStream in = new FileInputStream(new File(file));
            try {
                KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
                // The password comes from ocm.keystore_password, falling back to the literal
                // default when that property is unset.
                ks.load(in, System.getProperty(KEYSTORE_PASSWORD_PROP, "changeit").toCharArray());
                return ks;
            } finally {
                // The stream is closed whether loading succeeds or fails.
                in.close();
            }
        } catch (IOException e) {
            // Read errors and format errors both become a TrustedKeystoreException that names the
            // file.
            throw new TrustedKeystoreException("Unable to read the keystore " + file, e);
        } catch (GeneralSecurityException e) {
            throw new TrustedKeystoreException("Unable to load the keystore " + file, e);
        }
    }
}
