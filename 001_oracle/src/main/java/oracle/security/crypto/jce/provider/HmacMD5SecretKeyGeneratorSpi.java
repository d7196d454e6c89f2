/*
 * Binds the base key generator to HmacMD5; keys come back as SecretKeyImpl labelled HmacMD5.
 */
package oracle.security.crypto.jce.provider;

/**
 * Generates HmacMD5 keys.
 */
public final class HmacMD5SecretKeyGeneratorSpi extends PhaosKeyGeneratorSpi {
   public HmacMD5SecretKeyGeneratorSpi() {
      super("HmacMD5");
   }
}
