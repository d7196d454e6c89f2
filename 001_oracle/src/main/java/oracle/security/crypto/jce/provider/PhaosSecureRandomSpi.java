/*
 * Passes seeding and output straight to the RandomBitsSource given at construction.
 */
package oracle.security.crypto.jce.provider;

import java.security.SecureRandomSpi;

import oracle.security.crypto.core.RandomBitsSource;

/**
 * Base of the provider's SecureRandom algorithms, drawing from a RandomBitsSource.
 */
public abstract class PhaosSecureRandomSpi extends SecureRandomSpi {
   private final RandomBitsSource source;

   protected PhaosSecureRandomSpi(RandomBitsSource source) {
      this.source = source;
   }

   protected void engineSetSeed(byte[] seed) {
      source.seed(seed);
   }

   protected void engineNextBytes(byte[] bytes) {
      source.randomBytes(bytes);
   }

   /**
    * Seeds come from RandomBitsSource.systemSeed, not from the instance's source, so setSeed has
    * no effect on them.
    */
   protected byte[] engineGenerateSeed(int numBytes) {
      return RandomBitsSource.systemSeed(numBytes);
   }
}
