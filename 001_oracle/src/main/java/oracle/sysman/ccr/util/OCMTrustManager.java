/*
 * An X509TrustManager that hands each check to the platform's default trust manager, initialized
 * with one keystore. That keystore is either the shared one from TrustedKeystore.getInstance or
 * one loaded from a given file. All setup happens in the constructor; afterwards the instance only
 * forwards calls, so a rejected chain surfaces as the delegate's CertificateException.
 */
package oracle.sysman.ccr.util;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** Trusts the certificates of the collector's trusted keystore (TrustedKeystore), or of a keystore file given. */
public class OCMTrustManager implements X509TrustManager {
    private final X509TrustManager m_trust;

    public OCMTrustManager() throws TrustedKeystoreException, GeneralSecurityException {
        // Uses TrustedKeystore's cached keystore, so the default file is read at most once per
        // process once loading succeeds.
        this(TrustedKeystore.getInstance());
    }

    public OCMTrustManager(String keystoreFile) throws TrustedKeystoreException, GeneralSecurityException {
        this(TrustedKeystore.createKeyStore(keystoreFile));
    }

    private OCMTrustManager(KeyStore ks) throws GeneralSecurityException {
        // The factory for the runtime's default algorithm, initialized with this keystore, builds
        // the trust managers that do the actual checking.
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        TrustManager[] tms = tmf.getTrustManagers();
        X509TrustManager trust = null;
        // The first X.509 trust manager found is used; the loop stops as soon as one is set, and
        // if none is found the constructor fails.
        for (int i = 0; i < tms.length && trust == null; i++) {
            if (tms[i] instanceof X509TrustManager)
                trust = (X509TrustManager) tms[i];
        }
        if (trust == null)
            throw new GeneralSecurityException("no X.509 trust manager");
        m_trust = trust;
    }

    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        m_trust.checkClientTrusted(chain, authType);
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        m_trust.checkServerTrusted(chain, authType);
    }

    /** The trusted certificates of the keystore. */
    public X509Certificate[] getAcceptedIssuers() {
        return m_trust.getAcceptedIssuers();
    }
}
