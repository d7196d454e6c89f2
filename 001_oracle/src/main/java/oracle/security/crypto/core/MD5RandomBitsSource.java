/*
 * Supplies an MD5 digest to RandomBitsSource, so an eager seed is 16 bytes.
 */
package oracle.security.crypto.core;

import org.bouncycastle.crypto.digests.MD5Digest;

/**
 * Random bits from MD5; true seeds it from the system at once.
 */
public class MD5RandomBitsSource extends RandomBitsSource {
   public MD5RandomBitsSource(boolean seedNow) {
      super(new MD5Digest(), seedNow);
   }
}
