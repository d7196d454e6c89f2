/*
 * Wraps a Bouncy Castle DigestRandomGenerator and records whether it has been given seed material.
 * seed and randomBytes share the seeded flag under the object lock, so after any seed call
 * randomBytes never adds a system seed of its own.
 */
package oracle.security.crypto.core;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import oracle.security.crypto.util.Utils;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.prng.DigestRandomGenerator;

/**
 * A pseudo-random generator over a digest. It takes the system's entropy as its seed either at
 * once or, unless the caller seeds it first, before its first output.
 */
public abstract class RandomBitsSource {
   private final DigestRandomGenerator generator;
   private boolean seeded;

   protected RandomBitsSource(Digest digest, boolean seedNow) {
      generator = new DigestRandomGenerator(digest);
      if (seedNow) {
         // The eager seed is one digest length, for example 20 bytes with SHA1.
         seed(systemSeed(digest.getDigestSize()));
      }
   }

   public synchronized void seed(byte[] seed) {
      generator.addSeedMaterial(seed);
      seeded = true;
   }

   public synchronized void randomBytes(byte[] out) {
      if (!seeded) {
         // The lazy seed is always 32 bytes, whatever the digest size.
         seed(systemSeed(32));
      }
      generator.nextBytes(out);
   }

   public static byte[] systemSeed(int n) {
      try {
         // Uses the SecureRandom named DEFAULT from Utils.ENGINES; if that algorithm is missing,
         // the error becomes an IllegalStateException.
         return SecureRandom.getInstance("DEFAULT", Utils.ENGINES).generateSeed(n);
      } catch (NoSuchAlgorithmException e) {
         throw new IllegalStateException(e.toString());
      }
   }
}
