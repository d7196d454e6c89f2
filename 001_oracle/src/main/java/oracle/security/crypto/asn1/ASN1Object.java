/*
 * Defines values that write their own encoding to a stream.
 */
package oracle.security.crypto.asn1;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A value that writes itself in DER form.
 */
public interface ASN1Object {
   void output(OutputStream out) throws IOException;
}
