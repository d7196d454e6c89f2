/*
 * Binds the base key generator to HmacSHA1; keys come back as SecretKeyImpl labelled HmacSHA1.
 */
package oracle.security.crypto.jce.provider;

/**
 * Generates HmacSHA1 keys.
 */
public final class HmacSHA1SecretKeyGeneratorSpi extends PhaosKeyGeneratorSpi {
   public HmacSHA1SecretKeyGeneratorSpi() {
      super("HmacSHA1");
   }
}
