/*
 * Performs Diffie-Hellman key agreement by passing every call to a DH KeyAgreement engine from
 * Utils.ENGINES. Keys going in are first rebuilt in the engine's own form by
 * PhaosKeyFactorySpi.toEngineKey. Any public key a phase returns is wrapped back by
 * PhaosKeyFactorySpi.wrap. The usual JCE order holds: init, then one doPhase per peer with
 * lastPhase true on the last, then one generateSecret variant.
 */
package oracle.security.crypto.jce.provider;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyAgreement;
import javax.crypto.KeyAgreementSpi;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;

import oracle.security.crypto.core.SymmetricKey;
import oracle.security.crypto.jce.crypto.SecretKeyImpl;
import oracle.security.crypto.util.Utils;

/**
 * Diffie-Hellman key agreement.
 */
public final class DHKeyAgreementSpi extends KeyAgreementSpi {
   private final KeyAgreement agreement;

   public DHKeyAgreementSpi() {
      try {
         // A missing DH engine is a provider setup failure, so it surfaces as the unchecked
         // ProviderException.
         agreement = KeyAgreement.getInstance("DH", Utils.ENGINES);
      } catch (NoSuchAlgorithmException e) {
         throw new ProviderException(e);
      }
   }

   protected void engineInit(Key key, SecureRandom random) throws InvalidKeyException {
      agreement.init(PhaosKeyFactorySpi.toEngineKey(key), random);
   }

   protected void engineInit(Key key, AlgorithmParameterSpec params, SecureRandom random)
      throws InvalidKeyException, InvalidAlgorithmParameterException {
      agreement.init(PhaosKeyFactorySpi.toEngineKey(key), params, random);
   }

   protected Key engineDoPhase(Key key, boolean lastPhase) throws InvalidKeyException {
      Key k = agreement.doPhase(PhaosKeyFactorySpi.toEngineKey(key), lastPhase);
      // Only public keys are wrapped; a null result fails the instanceof test and is returned
      // unchanged.
      return k instanceof PublicKey ? PhaosKeyFactorySpi.wrap((PublicKey) k) : k;
   }

   protected byte[] engineGenerateSecret() {
      return agreement.generateSecret();
   }

   protected int engineGenerateSecret(byte[] sharedSecret, int offset) throws ShortBufferException {
      return agreement.generateSecret(sharedSecret, offset);
   }

   protected SecretKey engineGenerateSecret(String algorithm) throws NoSuchAlgorithmException, InvalidKeyException {
      // The engine's key bytes are rebuilt as a SymmetricKey, so the caller gets a SecretKeyImpl
      // labelled with the requested algorithm name.
      return new SecretKeyImpl(new SymmetricKey(agreement.generateSecret(algorithm).getEncoded()), algorithm);
   }
}
