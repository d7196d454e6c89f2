/*
 * Supplies a SHA1 digest to RandomBitsSource, so an eager seed is 20 bytes.
 */
package oracle.security.crypto.core;

import org.bouncycastle.crypto.digests.SHA1Digest;

/**
 * Random bits from SHA1; true seeds it from the system at once.
 */
public class SHA1RandomBitsSource extends RandomBitsSource {
   public SHA1RandomBitsSource(boolean seedNow) {
      super(new SHA1Digest(), seedNow);
   }
}
