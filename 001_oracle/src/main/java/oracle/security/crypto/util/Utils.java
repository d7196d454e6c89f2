/*
 * Shared conversion helpers, plus the unregistered engine provider the SPIs look their algorithms
 * up in.
 */
package oracle.security.crypto.util;

import java.io.IOException;
import java.io.InputStream;
import java.security.Provider;
import java.util.Arrays;

import oracle.security.crypto.asn1.ASN1Object;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Byte, hex and encoding helpers.
 */
public final class Utils {
   /**
    * The engines that do the provider's work. It is never registered, so a lookup through it
    * cannot come back into this provider.
    */
   public static final Provider ENGINES = new BouncyCastleProvider();

   /**
    * Any IOException from output becomes IllegalStateException, so callers need not handle it for
    * in-memory output.
    */
   public static byte[] toBytes(ASN1Object o) {
      UnsyncByteArrayOutputStream out = new UnsyncByteArrayOutputStream();
      try {
         o.output(out);
      } catch (IOException e) {
         throw new IllegalStateException(e.toString());
      }
      return out.toByteArray();
   }

   public static InputStream toStream(ASN1Object o) {
      return new UnsyncByteArrayInputStream(toBytes(o));
   }

   /**
    * Two lowercase digits per byte, high nibble first: byte -1 gives ff, byte 10 gives 0a.
    */
   public static String toHexString(byte[] b) {
      StringBuilder sb = new StringBuilder(b.length * 2);
      for (byte x : b) {
         sb.append(Character.forDigit((x >> 4) & 0xf, 16)).append(Character.forDigit(x & 0xf, 16));
      }
      return sb.toString();
   }

   /**
    * Reads pairs of hex digits, so 0aff gives 10 and -1. An odd trailing character is ignored, and
    * a non-hex pair throws NumberFormatException.
    */
   public static byte[] fromHexString(String s) {
      byte[] b = new byte[s.length() / 2];
      for (int i = 0; i < b.length; i++) {
         b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
      }
      return b;
   }

   public static void setArray(byte[] b, byte v) {
      Arrays.fill(b, v);
   }
}
