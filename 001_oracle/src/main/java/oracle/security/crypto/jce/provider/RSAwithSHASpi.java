/*
 * Looks up the engine's SHA1withRSA signature; a missing one throws ProviderException.
 */
package oracle.security.crypto.jce.provider;

/**
 * RSA signatures over SHA-1 (PKCS #1).
 */
public final class RSAwithSHASpi extends PhaosSignatureSpi {
   public RSAwithSHASpi() {
      super("SHA1withRSA");
   }
}
