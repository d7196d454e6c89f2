/*
 * Builds two TLS socket factories in one init call. One trusts the given keystore through the
 * trust algorithm the subclass names; the other is for repeater connections and has its own trust
 * manager. Both getters return null until init has succeeded, and a subclass only chooses the
 * algorithm name.
 */
package oracle.sysman.ccr.common.network;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The TLS setup of the collector's connections: sockets to the service trust the certificates of
 * the trusted keystore; sockets to a repeater (Support Hub) take any certificate, as a repeater
 * often has a self-signed one.
 */
public abstract class OCMSSLContext {
    private SSLSocketFactory m_factory;
    private SSLSocketFactory m_hubFactory;

    /** The trust manager algorithm of this platform's JSSE. */
    protected abstract String getTrustAlgorithm();

    public void init(KeyStore trusted, SecureRandom random) throws SSLInitializationException {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(getTrustAlgorithm());
            // A null keystore makes the factory use the JSSE default trust store.
            tmf.init(trusted);
            SSLContext ctx = SSLContext.getInstance("TLS");
            // No key managers are given, so no client certificate is offered; a null random lets
            // JSSE pick its default source.
            ctx.init(null, tmf.getTrustManagers(), random);
            m_factory = ctx.getSocketFactory();
            SSLContext hub = SSLContext.getInstance("TLS");
            hub.init(null, new TrustManager[] { new X509TrustManager() {
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            } }, random);
            m_hubFactory = hub.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // The cause is kept for callers that unwrap it; if the hub step fails, m_factory may
            // already hold the new factory while m_hubFactory keeps its earlier value.
            throw new SSLInitializationException(e.getMessage(), e);
        }
    }

    public SSLSocketFactory getSocketFactory() {
        return m_factory;
    }

    public SSLSocketFactory getHubSocketFactory() {
        return m_hubFactory;
    }
}
