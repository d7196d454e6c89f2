/*
 * Builds a fresh SHA1RandomBitsSource for every instance, so no two instances share generator
 * state.
 */
package oracle.security.crypto.jce.provider;

import oracle.security.crypto.core.SHA1RandomBitsSource;

/**
 * SecureRandom SPI built on a SHA1RandomBitsSource created with false: a seed given before the first output makes it repeatable.
 */
public final class SHA1SecureRandomSpi extends PhaosSecureRandomSpi {
   public SHA1SecureRandomSpi() {
      super(new SHA1RandomBitsSource(false));
   }
}
