/*
 * Generates AES keys through PhaosKeyGeneratorSpi and rejects any size outside the three AES sizes
 * before the superclass sees it.
 */
package oracle.security.crypto.jce.provider;

import java.security.InvalidParameterException;
import java.security.SecureRandom;

/**
 * Generates AES keys.
 */
public final class AESKeyGeneratorSpi extends PhaosKeyGeneratorSpi {
   public AESKeyGeneratorSpi() {
      super("AES");
   }

   /** AES has 128, 192 and 256 bit keys only. */
   protected void engineInit(int keysize, SecureRandom random) {
      // Sizes are in bits, so a byte count such as 16 throws InvalidParameterException.
      if (keysize != 128 && keysize != 192 && keysize != 256)
         throw new InvalidParameterException("AES key size must be 128, 192 or 256 bits: " + keysize);
      super.engineInit(keysize, random);
   }
}
