/*
 * Converts between key specs, keys from any provider and the engines' own keys. Results pass
 * through wrap, a round trip through PhaosJCEKeyTranslator, while toEngineKey goes the other way
 * and re-encodes a key into the Utils.ENGINES form. The cipher, key agreement, key pair and key
 * store SPIs in this package call these static helpers. algorithm() decides a key's type from the
 * interfaces it implements.
 */
package oracle.security.crypto.jce.provider;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.DSAKey;
import java.security.interfaces.RSAKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.interfaces.DHKey;

import oracle.security.crypto.jce.crypto.PhaosJCEKeyTranslator;
import oracle.security.crypto.util.Utils;

/**
 * One key factory for RSA, DSA and Diffie-Hellman keys. A spec is tried on each algorithm in turn;
 * the keys come back wrapped by the key translator.
 */
public final class PhaosKeyFactorySpi extends KeyFactorySpi {
   /**
    * This order decides which algorithm claims a spec first: a spec that RSA accepts never reaches
    * DSA or DH.
    */
   private static final String[] ALGORITHMS = { "RSA", "DSA", "DH" };

   protected PublicKey engineGeneratePublic(KeySpec spec) throws InvalidKeySpecException {
      for (String alg : ALGORITHMS) {
         try {
            return wrap(KeyFactory.getInstance(alg, Utils.ENGINES).generatePublic(spec));
         } catch (GeneralSecurityException | IllegalArgumentException e) {
            // next algorithm
         }
      }
      throw new InvalidKeySpecException("no public key in " + spec);
   }

   protected PrivateKey engineGeneratePrivate(KeySpec spec) throws InvalidKeySpecException {
      for (String alg : ALGORITHMS) {
         try {
            return wrap(KeyFactory.getInstance(alg, Utils.ENGINES).generatePrivate(spec));
         } catch (GeneralSecurityException | IllegalArgumentException e) {
            // next algorithm
         }
      }
      throw new InvalidKeySpecException("no private key in " + spec);
   }

   protected <T extends KeySpec> T engineGetKeySpec(Key key, Class<T> spec) throws InvalidKeySpecException {
      try {
         // The key is first rebuilt in engine form so the engine factory can read its spec.
         return KeyFactory.getInstance(algorithm(key), Utils.ENGINES).getKeySpec(toEngineKey(key), spec);
      } catch (GeneralSecurityException e) {
         throw new InvalidKeySpecException(e.toString());
      }
   }

   protected Key engineTranslateKey(Key key) throws InvalidKeyException {
      try {
         if (key instanceof PublicKey) {
            return wrap((PublicKey) key);
         }
         if (key instanceof PrivateKey) {
            return wrap((PrivateKey) key);
         }
      } catch (RuntimeException e) {
         throw new InvalidKeyException(e.toString());
      }
      throw new InvalidKeyException("not an asymmetric key: " + key);
   }

   static PublicKey wrap(PublicKey key) {
      // Converting to the translator's form and back means the result is the translator's JCE key
      // class, whatever class came in.
      return PhaosJCEKeyTranslator.phaosPublicKeyToJCE(PhaosJCEKeyTranslator.jcePublicKeyToPhaos(key));
   }

   static PrivateKey wrap(PrivateKey key) {
      return PhaosJCEKeyTranslator.phaosPrivateKeyToJCE(PhaosJCEKeyTranslator.jcePrivateKeyToPhaos(key));
   }

   /**
    * The engines' own form of an RSA, DSA or DH key, made from its encoding.
    */
   static Key toEngineKey(Key key) throws InvalidKeyException {
      try {
         // Works for any key that implements RSAKey, DSAKey or DHKey and has a standard encoding:
         // X.509 for public keys, PKCS #8 for all others.
         KeyFactory kf = KeyFactory.getInstance(algorithm(key), Utils.ENGINES);
         if (key instanceof PublicKey) {
            return kf.generatePublic(new X509EncodedKeySpec(key.getEncoded()));
         }
         return kf.generatePrivate(new PKCS8EncodedKeySpec(key.getEncoded()));
      } catch (GeneralSecurityException | RuntimeException e) {
         throw new InvalidKeyException("unusable key: " + e);
      }
   }

   /**
    * Checks RSA, then DSA, then DH; the first interface that matches names the engine factory.
    */
   private static String algorithm(Key key) throws InvalidKeyException {
      if (key instanceof RSAKey) {
         return "RSA";
      }
      if (key instanceof DSAKey) {
         return "DSA";
      }
      if (key instanceof DHKey) {
         return "DH";
      }
      throw new InvalidKeyException("unknown key type: " + key);
   }
}
