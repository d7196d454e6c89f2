/*
 * Computes a MAC by forwarding each call to a Mac engine for the subclass's algorithm, taken from
 * Utils.ENGINES at construction. All state lives in that engine: init comes first, then updates,
 * then doFinal, which leaves the engine ready for a new message under the same key.
 */
package oracle.security.crypto.jce.provider;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Mac;
import javax.crypto.MacSpi;

import oracle.security.crypto.util.Utils;

/**
 * Base of the provider's MACs: each computes with the named MAC engine.
 */
public abstract class PhaosMacSpi extends MacSpi {
   private final Mac mac;

   protected PhaosMacSpi(String algorithm) {
      try {
         mac = Mac.getInstance(algorithm, Utils.ENGINES);
      } catch (NoSuchAlgorithmException e) {
         throw new ProviderException(e);
      }
   }

   protected int engineGetMacLength() {
      return mac.getMacLength();
   }

   protected void engineInit(Key key, AlgorithmParameterSpec params)
      throws InvalidKeyException, InvalidAlgorithmParameterException {
      // The key goes to the engine unchanged, unlike the cipher and key agreement SPIs, which
      // rebuild keys first.
      mac.init(key, params);
   }

   protected void engineUpdate(byte input) {
      mac.update(input);
   }

   protected void engineUpdate(byte[] input, int offset, int len) {
      mac.update(input, offset, len);
   }

   protected byte[] engineDoFinal() {
      return mac.doFinal();
   }

   protected void engineReset() {
      mac.reset();
   }
}
