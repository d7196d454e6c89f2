/*
 * Always uses PKIX as the trust manager algorithm, whatever the platform default.
 */
package oracle.sysman.ccr.common.network;

/** The TLS setup on the Sun (Oracle/OpenJDK) JSSE. */
public class OCMSSLContextSUN extends OCMSSLContext {
    protected String getTrustAlgorithm() {
        return "PKIX";
    }
}
