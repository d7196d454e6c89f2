/*
 * Checks that SignedComponent.verify refuses two component jars: one built with no signature, and
 * one signed with a freshly generated key whose certificate sits in a trust store but is still
 * refused by the signer rule. The jar helper writes a package manifest and one entry into the
 * JUnit temporary directory. The tool helper runs JDK command-line programs from the running
 * java.home and fails the test on any non-zero exit. The keytool calls must run in order: generate
 * the key pair, export its certificate, then import that certificate into a separate trust store
 * before jarsigner signs.
 */
package oracle.sysman.ccr.ocmSDK.component;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import oracle.sysman.ccr.util.OCMTrustManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Signed component packages: refused unsigned, and refused signed by a signer outside the component rule. */
class SignedComponentTest {
    @TempDir
    Path dir;

    /**
     * Every jar gets the same package-* main attributes, so only the signature differs between the
     * two cases; the single entry gives jarsigner a file to sign besides the manifest.
     */
    File jar(String name) throws Exception {
        Manifest mf = new Manifest();
        Attributes a = mf.getMainAttributes();
        a.put(Attributes.Name.MANIFEST_VERSION, "1.0");
        a.putValue("package-metadata-version", "1.0");
        a.putValue("package-name", "collector");
        a.putValue("package-version", "10.3.0.0.0");
        a.putValue("package-header", "Collector");
        File f = dir.resolve(name).toFile();
        // The try-with-resources block closes the stream, so the jar is complete on disk before
        // verify or jarsigner reads it.
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(f), mf)) {
            out.putNextEntry(new JarEntry("lib/a.txt"));
            out.write("content".getBytes());
        }
        return f;
    }

    /**
     * Copies the arguments so that element 0 can become an absolute path while the failure message
     * still shows the bare name; for example "keytool" becomes java.home/bin/keytool. inheritIO
     * sends the tool's output to the test console, and waitFor blocks until the tool exits.
     */
    void tool(String... args) throws Exception {
        String[] cmd = new String[args.length];
        System.arraycopy(args, 0, cmd, 0, args.length);
        cmd[0] = new File(System.getProperty("java.home"), "bin/" + args[0]).getPath();
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor(), String.join(" ", args));
    }

    @Test
    void unsignedAndForeignSignedComponentsAreRefused() throws Exception {
        File unsigned = jar("unsigned.jar");
        ComponentVerificationException e = assertThrows(ComponentVerificationException.class,
                                                        () -> SignedComponent.verify(unsigned.getPath()));
        assertTrue(e.getMessage().contains("was not signed"), e.getMessage());

        String ks = dir.resolve("signer.p12").toString(), trust = dir.resolve("trust.p12").toString();
        tool("keytool", "-genkeypair", "-alias", "t", "-keyalg", "RSA", "-dname", "CN=Test Signer, O=Test",
             "-keystore", ks, "-storetype", "PKCS12", "-storepass", "changeit", "-validity", "2");
        tool("keytool", "-exportcert", "-alias", "t", "-keystore", ks, "-storepass", "changeit",
             "-file", dir.resolve("t.cer").toString());
        tool("keytool", "-importcert", "-noprompt", "-alias", "t", "-file", dir.resolve("t.cer").toString(),
             "-keystore", trust, "-storepass", "changeit");
        // keytool's default format: the keystore check finds the certificate, the signer rule still refuses it
        Certificate cert;
        try (FileInputStream in = new FileInputStream(dir.resolve("t.cer").toFile())) {
            cert = CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
        // The exported file is parsed into an X.509 certificate and looked up among the trust
        // manager's accepted issuers with list equality.
        assertTrue(Arrays.asList(new OCMTrustManager(trust).getAcceptedIssuers()).contains(cert));
        File signed = jar("signed.jar");
        tool("jarsigner", "-keystore", ks, "-storepass", "changeit", signed.getPath(), "t");
        // The two-argument verify is given the trust store file; the reason for refusal is read
        // from the cause, not from the wrapping exception's own message.
        e = assertThrows(ComponentVerificationException.class,
                         () -> SignedComponent.verify(signed.getPath(), new File(trust)));
        assertTrue(e.getCause().getMessage().contains("unknown certificate"), e.getCause().getMessage());
    }
}
