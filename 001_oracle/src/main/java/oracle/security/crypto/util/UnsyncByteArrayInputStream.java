/*
 * Replaces the two read methods with versions working directly on the inherited buf, pos and
 * count.
 */
package oracle.security.crypto.util;

import java.io.ByteArrayInputStream;

/**
 * A ByteArrayInputStream whose reads take no lock.
 */
public class UnsyncByteArrayInputStream extends ByteArrayInputStream {
   public UnsyncByteArrayInputStream(byte[] buf) {
      super(buf);
   }

   public int read() {
      // Masked with 0xff so byte -1 reads as 255, leaving -1 to mean end of stream.
      return pos < count ? buf[pos++] & 0xff : -1;
   }

   public int read(byte[] b, int off, int len) {
      if (pos >= count) {
         return -1;
      }
      int n = Math.min(len, count - pos);
      System.arraycopy(buf, pos, b, off, n);
      pos += n;
      return n;
   }
}
