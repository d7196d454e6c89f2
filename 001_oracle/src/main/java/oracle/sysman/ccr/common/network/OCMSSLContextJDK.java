/*
 * Uses the JSSE's configured default trust manager algorithm to trust the keystore.
 */
package oracle.sysman.ccr.common.network;

import javax.net.ssl.TrustManagerFactory;

/** The TLS setup on the JDK's default JSSE setup. */
public class OCMSSLContextJDK extends OCMSSLContext {
    protected String getTrustAlgorithm() {
        return TrustManagerFactory.getDefaultAlgorithm();
    }
}
