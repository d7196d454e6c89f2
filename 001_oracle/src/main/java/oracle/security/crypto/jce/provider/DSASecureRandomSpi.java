/*
 * Builds a new SHA1RandomBitsSource with the flag true and hands it to the PhaosSecureRandomSpi
 * constructor as this object's only source.
 */
package oracle.security.crypto.jce.provider;

import oracle.security.crypto.core.SHA1RandomBitsSource;

/**
 * SecureRandom SPI for DSA: SHA-1 bits, always seeded from the system first.
 */
public final class DSASecureRandomSpi extends PhaosSecureRandomSpi {
   public DSASecureRandomSpi() {
      super(new SHA1RandomBitsSource(true));
   }
}
