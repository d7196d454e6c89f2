/*
 * Wraps a signature from the engine provider. Every key is first passed through
 * PhaosKeyFactorySpi.toEngineKey, then init, update, sign and verify go straight to the wrapped
 * Signature, which holds all state between calls.
 */
package oracle.security.crypto.jce.provider;

import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.ProviderException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.SignatureSpi;

import oracle.security.crypto.util.Utils;

/**
 * Base of the provider's signatures: each signs and verifies with the named signature engine.
 */
public abstract class PhaosSignatureSpi extends SignatureSpi {
   /**
    * Created once per SPI instance and reused across every init, sign and verify.
    */
   private final Signature signature;

   protected PhaosSignatureSpi(String algorithm) {
      try {
         // A missing engine algorithm surfaces as ProviderException when the SPI is constructed,
         // not at first use.
         signature = Signature.getInstance(algorithm, Utils.ENGINES);
      } catch (NoSuchAlgorithmException e) {
         throw new ProviderException(e);
      }
   }

   protected void engineInitVerify(PublicKey publicKey) throws InvalidKeyException {
      // Re-initializing discards any data already fed to the wrapped Signature.
      signature.initVerify((PublicKey) PhaosKeyFactorySpi.toEngineKey(publicKey));
   }

   protected void engineInitSign(PrivateKey privateKey) throws InvalidKeyException {
      signature.initSign((PrivateKey) PhaosKeyFactorySpi.toEngineKey(privateKey));
   }

   /**
    * The given SecureRandom goes to the engine together with the converted key.
    */
   protected void engineInitSign(PrivateKey privateKey, SecureRandom random) throws InvalidKeyException {
      signature.initSign((PrivateKey) PhaosKeyFactorySpi.toEngineKey(privateKey), random);
   }

   protected void engineUpdate(byte b) throws SignatureException {
      signature.update(b);
   }

   protected void engineUpdate(byte[] b, int off, int len) throws SignatureException {
      signature.update(b, off, len);
   }

   protected byte[] engineSign() throws SignatureException {
      return signature.sign();
   }

   protected boolean engineVerify(byte[] sigBytes) throws SignatureException {
      return signature.verify(sigBytes);
   }

   /**
    * No named parameters exist: both deprecated accessors always throw InvalidParameterException.
    */
   @Deprecated
   protected void engineSetParameter(String param, Object value) throws InvalidParameterException {
      throw new InvalidParameterException("no parameter " + param);
   }

   @Deprecated
   protected Object engineGetParameter(String param) throws InvalidParameterException {
      throw new InvalidParameterException("no parameter " + param);
   }
}
