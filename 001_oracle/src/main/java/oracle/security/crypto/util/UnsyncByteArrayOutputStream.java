/*
 * Overrides writing and toByteArray, growing the inherited buffer itself.
 */
package oracle.security.crypto.util;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * A ByteArrayOutputStream whose writes take no lock.
 */
public class UnsyncByteArrayOutputStream extends ByteArrayOutputStream {
   public void write(int b) {
      grow(1);
      buf[count++] = (byte) b;
   }

   public void write(byte[] b, int off, int len) {
      grow(len);
      System.arraycopy(b, off, buf, count, len);
      count += len;
   }

   public byte[] toByteArray() {
      return Arrays.copyOf(buf, count);
   }

   private void grow(int n) {
      // Capacity at least doubles: with the default 32 bytes and count 30, writing 5 grows the
      // buffer to 64.
      if (count + n > buf.length) {
         buf = Arrays.copyOf(buf, Math.max(buf.length * 2, count + n));
      }
   }
}
