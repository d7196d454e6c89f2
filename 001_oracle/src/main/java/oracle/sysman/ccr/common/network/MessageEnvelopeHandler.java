/*
 * Builds the encrypted envelope posted through a repeater in two ways: writeEnvelope streams a
 * body from an InputStream, and createEnvelope encrypts a byte array. Both produce the same
 * layout, a 16-byte IV followed by the AES/CBC cipher text of the header block and body, under the
 * session key and TUNNEL_VERSION. OCMTunnelCommon supplies the IV and the cipher.
 */
package oracle.sysman.ccr.common.network;

import HTTPClient.NVPair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;

/**
 * The envelope of a request sent through a repeater: the request's headers as "name: value"
 * lines, an empty line, then its body, all encrypted under the session key (see OCMTunnelCommon).
 */
public class MessageEnvelopeHandler {
    /**
     * Leaves out headers that are null or have a null value: {("A","1"), ("B",null)} gives "A: 1"
     * and CRLF, then the blank CRLF line that ends the header block even when no header remains.
     */
    private static byte[] head(NVPair[] headers) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; headers != null && i < headers.length; i++) {
            if (headers[i] != null && headers[i].getValue() != null)
                sb.append(headers[i].getName()).append(": ").append(headers[i].getValue()).append("\r\n");
        }
        return sb.append("\r\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Streams the envelope of the body read from in into out (which the caller closes). */
    public static void writeEnvelope(InputStream in, OutputStream out, NVPair[] headers, byte[] key)
        throws IOException, GeneralSecurityException {
        byte[] iv = OCMTunnelCommon.newIV();
        Cipher c = OCMTunnelCommon.cipher(Cipher.ENCRYPT_MODE, key, iv, OCMTunnelCommon.TUNNEL_VERSION);
        // The IV goes out unencrypted ahead of the cipher text so the receiver can set up
        // decryption; this matches the layout of encryptSymmetric.
        out.write(iv);
        // The wrapper forwards writes but keeps OutputStream's empty close, so cout.close() emits
        // the final block without closing out.
        CipherOutputStream cout = new CipherOutputStream(new OutputStream() {
            public void write(int b) throws IOException {
                out.write(b);
            }

            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
            }
        }, c);
        cout.write(head(headers));
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; )
            cout.write(buf, 0, n);
        // Must run to emit the last block and its PKCS5 padding; without it the cipher text would
        // be cut short.
        cout.close();
    }

    public static byte[] createEnvelope(byte[] data, NVPair[] headers, byte[] key) throws GeneralSecurityException {
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        byte[] h = head(headers);
        plain.write(h, 0, h.length);
        // A null body gives an envelope of the header block alone, which is what the two-argument
        // form sends.
        if (data != null)
            plain.write(data, 0, data.length);
        return OCMTunnelCommon.encryptSymmetric(plain.toByteArray(), key, OCMTunnelCommon.TUNNEL_VERSION);
    }

    public static byte[] createEnvelope(NVPair[] headers, byte[] key) throws GeneralSecurityException {
        return createEnvelope(null, headers, key);
    }
}
