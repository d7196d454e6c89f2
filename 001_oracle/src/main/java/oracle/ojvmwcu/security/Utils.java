/*
 * Configures outbound HTTPS for code running in the database JVM. It loads a cacerts key store
 * kept as a schema resource, builds a TLS context that trusts it, and can install that context and
 * a default Authenticator for the whole JVM. Credentials sit in static fields that the
 * Authenticator reads each time a server asks, so later setCredentials calls still take effect.
 * getSSLContext and grabAndSaveCertificate both start from getInputStream. grabAndSaveCertificate
 * adds an untrusted server's chain to the store and saves it in the current schema.
 */
package oracle.ojvmwcu.security;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.security.AccessController;
import java.security.KeyStore;
import java.security.PrivilegedAction;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import oracle.aurora.rdbms.ResourceHandle;
import oracle.aurora.rdbms.Schema;

public class Utils {

    // get credentials
    private static String password = "";
    /**
     * Shared by every caller in this JVM session; the Authenticator reads these fields when a
     * server asks, rather than keeping its own copy.
     */
    private static String user = "";
    // check if user has set credentials, trust store etc.
    public static Boolean isSetCredentials = Boolean.FALSE;
    /**
     * isSetCredentials becomes true in setCredentials; nothing shown here sets isSetTrustStore or
     * resets either flag.
     */
    public static Boolean isSetTrustStore = Boolean.FALSE;
    // set verbose output
    private static Boolean DEBUG = Boolean.FALSE;

    // Get default cacert resource path
    private static String certPath = "/lib/security/cacerts";
    /**
     * The lookup URL is resourcePath, then a schema name, then certPath; for schema APP that gives
     * jserver:/resource/schema/APP/lib/security/cacerts.
     */
    private static String resourcePath = "jserver:/resource/schema/";
    private static String install_schema = "OJVMWCU_INSTALL";

    public static void setCredentials(String usr, String pwd) {
        ReflectionUtils.checkWcuUser();
        user = usr;
        password = pwd;
        // The flag is set only after both values are stored.
        isSetCredentials = true;
    }

    private static Authenticator getCredentials() {
        return new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                // The password is read on every authentication request, so a null password passed
                // to setCredentials would fail here with a NullPointerException, not when it is
                // set.
                return new PasswordAuthentication(user, password.toCharArray());
            }
        };
    }

    public static void setDefaultAuthenticator() {
        ReflectionUtils.checkWcuUser();
        // doPrivileged makes the permission check for setDefault use this class's protection
        // domain instead of every caller on the stack.
        AccessController.doPrivileged(new PrivilegedAction<Void>() {
            public Void run() {
                Authenticator.setDefault(getCredentials());
                return null;
            }
        });
    }

    private static InputStream getInputStream() {
        URL url = null;
        InputStream is = null;

        try {
            // The current schema is tried first, so a store saved by grabAndSaveCertificate takes
            // precedence over the one in the install schema.
            url = new URL(resourcePath + Schema.currentSchema() + certPath);
            is = url.openConnection().getInputStream();
        } catch (Exception e) {
            System.out.println("OJVMWCU : Default cacerts not found. Will check in " + install_schema);
            // Clearing url is what triggers the fallback lookup below.
            url = null;
        }

        if (url == null) {
            try {

                url = new URL(resourcePath + install_schema + certPath);
                is = url.openConnection().getInputStream();
            } catch (Exception e) {
                System.out.println("OJVMWCU : Default cacerts not found. Could not proceed.");
                if (DEBUG) {
                    e.printStackTrace(System.out);
                }
                // A null return tells callers that no key store exists; they print a message and
                // stop rather than throw.
                return null;
            }
        }

        if (url == null) {
            System.out.println("OJVMWCU : Default cacerts not found. Could not proceed.");
            return null;
        }

        return is;
    }

    /**
     * Installs the context for HttpsURLConnection objects created after this call; any failure is
     * only printed.
     */
    public static void setSSLContext() {
        try {
            SSLContext context = Utils.getSSLContext();
            if (context == null) {
                System.out.println("OJVMWCU : Exception while setting SSL Context.");
                return;
            }
            AccessController.doPrivileged(new PrivilegedAction<Void>() {
                public Void run() {
                    HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
                    return null;
                }
            });
            System.out.println("OJVMWCU : SSL Context is set with new trustStore.");
        } catch (Exception e) {
            System.out.println("OJVMWCU : Exception while setting SSL Context.");
            if (DEBUG) {
                e.printStackTrace(System.out);
            }
        }
    }

    public static SSLContext getSSLContext() {
        ReflectionUtils.checkWcuUser();

        // The stream is read by ks.load below but never closed in this method.
        InputStream is = Utils.getInputStream();
        if (is == null) {
            return null;
        }

        SSLContext context;
        try {
            context = SSLContext.getInstance("TLS");
            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            TrustManagerFactory tmf = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // With a null password the store is loaded without an integrity check.
            ks.load(is, null);
            tmf.init(ks);
            // Null key managers mean no client certificate is offered; a null random source uses
            // the default.
            context.init(null, tmf.getTrustManagers(), null);
        } catch (Exception e) {
            System.out.println("OJVMWCU : Exception while setting SSL Context.");
            if (DEBUG) {
                e.printStackTrace(System.out);
            }
            return null;
        }

        return context;
    }

    /**
     * The port is parsed with Integer.parseInt, so a non-numeric port raises
     * NumberFormatException, which the outer catch prints.
     */
    public static void grabAndSaveCertificate(String host, String port) {
        InputStream in = Utils.getInputStream();
        if (in == null) {
            return;
        }
        try {
            SSLContext context;
            KeyStore ks;
            context = SSLContext.getInstance("TLS");
            ks = KeyStore.getInstance(KeyStore.getDefaultType());

            ks.load(in, null);
            in.close();

            TrustManagerFactory tmf = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(ks);
            // Only the first trust manager is used, and it is wrapped so the chain is captured
            // even when validation fails.
            X509TrustManager defaultTrustManager = (X509TrustManager) tmf.getTrustManagers()[0];
            SavingTrustManager tm = new SavingTrustManager(defaultTrustManager);
            context.init(null, new TrustManager[]{tm}, null);
            SSLSocketFactory factory = context.getSocketFactory();
            SSLSocket socket = (SSLSocket) factory.createSocket(host, Integer.parseInt(port));
            // A ten-second read timeout keeps the handshake from hanging on a server that never
            // answers.
            socket.setSoTimeout(10000);

            try {
                // A successful handshake means the chain is already trusted, so nothing is saved.
                socket.startHandshake();
                socket.close();

                System.out.println("OJVMWCU : Certificate is already trusted.");
                return;
            } catch (Exception e) {
                System.out.println("OJVMWCU : Certificate is not trusted.");
            }
            // The chain was recorded before the delegate threw; it stays null if the handshake
            // failed before any certificate arrived.
            X509Certificate[] chain = tm.chain;
            if (chain == null) {
                System.out.println("OJVMWCU : Could not obtain server certificate chain");
                return;
            }
            new BufferedReader(new InputStreamReader(System.in));
            for (int index = 0; index < chain.length; index++) {
                X509Certificate cert = chain[index];
                // For host example.com with a chain of three certificates, the aliases are
                // example.com-0, example.com-1 and example.com-2. A later run for the same host
                // replaces those entries.
                String alias = host + "-" + index;
                ks.setCertificateEntry(alias, cert);
            }

            ByteArrayOutputStream os = new ByteArrayOutputStream();
            ks.store(os, "".toCharArray());

            // The updated store is written as a resource of the current schema, which is the first
            // place getInputStream looks.
            if (ResourceHandle.create(os.toByteArray(), "lib/security/cacerts", Schema.currentSchema(), true, false) == null)
                System.out.println("OJVMWCU : Could not save certificate in schema " + Schema.currentSchema());
            else
                System.out.println("OJVMWCU : Successfully saved certificate in schema " + Schema.currentSchema());

            os.close();

        } catch (Exception e) {
            System.out.println("OJVMWCU : Exception while storing trustStore." + Schema.currentSchema());
            if (DEBUG) {
                e.printStackTrace(System.out);
            }
            return;
        }

    }

    // Records the server's certificate chain before delegating the trust check
    private static class SavingTrustManager implements X509TrustManager {

        /**
         * The delegate that performs the real trust decision.
         */
        private final X509TrustManager tm;
        /**
         * Public so that grabAndSaveCertificate can read it after the handshake.
         */
        public X509Certificate[] chain;

        SavingTrustManager(X509TrustManager tm) {
            this.tm = tm;
        }

        public X509Certificate[] getAcceptedIssuers() {
            // An empty issuer list means no client certificate is ever selected by issuer.
            return new X509Certificate[0];
        }

        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            throw new UnsupportedOperationException();
        }

        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // The chain is saved before delegating, so it is kept even when the delegate rejects
            // it.
            this.chain = chain;
            tm.checkServerTrusted(chain, authType);
        }
    }
}
