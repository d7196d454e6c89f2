/*
 * Hashes by forwarding to a MessageDigest engine for the subclass's algorithm from Utils.ENGINES.
 * The engine holds all the running state, so clone must copy the engine as well as this object.
 */
package oracle.security.crypto.jce.provider;

import java.security.MessageDigest;
import java.security.MessageDigestSpi;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;

import oracle.security.crypto.util.Utils;

/**
 * Base of the provider's digests: each hashes with the named digest engine.
 */
public abstract class PhaosMessageDigestSpi extends MessageDigestSpi implements Cloneable {
   /**
    * Not final because clone replaces it in the copy.
    */
   private MessageDigest md;

   protected PhaosMessageDigestSpi(String algorithm) {
      try {
         md = MessageDigest.getInstance(algorithm, Utils.ENGINES);
      } catch (NoSuchAlgorithmException e) {
         throw new ProviderException(e);
      }
   }

   protected int engineGetDigestLength() {
      return md.getDigestLength();
   }

   protected void engineUpdate(byte input) {
      md.update(input);
   }

   protected void engineUpdate(byte[] input, int offset, int len) {
      md.update(input, offset, len);
   }

   protected byte[] engineDigest() {
      return md.digest();
   }

   protected void engineReset() {
      md.reset();
   }

   public Object clone() throws CloneNotSupportedException {
      PhaosMessageDigestSpi copy = (PhaosMessageDigestSpi) super.clone();
      // Without this the copy would share the engine, and updating one would change the other's
      // digest; an engine that cannot be cloned throws CloneNotSupportedException.
      copy.md = (MessageDigest) md.clone();
      return copy;
   }
}
