/*
 * Turns a password key into a working cipher: engineInit settles salt and iteration count, derives
 * key bytes and, for block ciphers, an 8-byte IV with the PKCS #5 version 1 or PKCS #12 generator,
 * then passes them to the inherited init. engineGetParameters returns the salt and count of the
 * last engineInit, which is how a caller learns a random salt.
 */
package oracle.security.crypto.jce.provider;

import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.RC2ParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import oracle.security.crypto.core.AlgID;
import oracle.security.crypto.core.AlgorithmIdentifier;
import oracle.security.crypto.core.PBEAlgorithmIdentifier;
import oracle.security.crypto.jce.crypto.PbeSecretKeyImpl;
import oracle.security.crypto.util.Utils;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.PBEParametersGenerator;
import org.bouncycastle.crypto.digests.MD2Digest;
import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.generators.PKCS12ParametersGenerator;
import org.bouncycastle.crypto.generators.PKCS5S1ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * Base of the password-based ciphers. The key is a PbeSecretKeyImpl; its algorithm identifier
 * names the derivation (PKCS #5 version 1 with MD2, MD5 or SHA-1, or PKCS #12 with SHA-1), and the
 * derived key and IV drive the cipher given to the constructor. Salt and iteration count come from
 * a PBEParameterSpec, else from the key; encryption without either picks a random salt.
 */
public abstract class PhaosPBESpi extends PhaosCipherSpi {
   /**
    * Used only with a freshly drawn random salt.
    */
   private static final int DEFAULT_ITERATIONS = 1024;

   /**
    * Compared with RC4's OID: a stream cipher gets no IV and a bare algorithm name as its
    * transformation.
    */
   private final AlgorithmIdentifier cipherAlg;
   /**
    * Null until the first engineInit, so engineGetParameters returns null before then.
    */
   private PBEParameterSpec pbeParams;

   protected PhaosPBESpi(AlgorithmIdentifier cipherAlg) {
      super(engineName(cipherAlg));
      this.cipherAlg = cipherAlg;
   }

   /**
    * Only the inherited mode is accepted, compared without case; nothing is changed.
    */
   protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
      if (!mode.equalsIgnoreCase(this.mode)) {
         throw new NoSuchAlgorithmException("only " + this.mode + " mode");
      }
   }

   protected void engineSetPadding(String padding) throws NoSuchPaddingException {
      if (!padding.equalsIgnoreCase(this.padding)) {
         throw new NoSuchPaddingException("only " + this.padding);
      }
   }

   protected AlgorithmParameters engineGetParameters() {
      if (pbeParams == null) {
         return null;
      }
      try {
         // Rebuilt from pbeParams on each call through the engine's PKCS12PBE parameters; a
         // failure becomes IllegalStateException because the method declares no checked exception.
         AlgorithmParameters params = AlgorithmParameters.getInstance("PKCS12PBE", Utils.ENGINES);
         params.init(pbeParams);
         return params;
      } catch (GeneralSecurityException e) {
         throw new IllegalStateException(e.toString());
      }
   }

   protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
      throws InvalidKeyException, InvalidAlgorithmParameterException {
      if (!(key instanceof PbeSecretKeyImpl)) {
         throw new InvalidKeyException("not a PBE key of this provider");
      }
      PbeSecretKeyImpl pbeKey = (PbeSecretKeyImpl) key;
      PBEAlgorithmIdentifier algID = pbeKey.getAlgID();
      // The order is an explicit PBEParameterSpec, then the key's identifier, then a random 8-byte
      // salt with 1024 iterations, the last only when encrypting or wrapping. Decrypting or
      // unwrapping without one fails, since a new salt could not match the one used.
      if (params instanceof PBEParameterSpec) {
         pbeParams = (PBEParameterSpec) params;
      } else if (params != null) {
         throw new InvalidAlgorithmParameterException("PBEParameterSpec expected");
      } else if (algID.getSalt() != null) {
         pbeParams = new PBEParameterSpec(algID.getSalt(), algID.getIterationCount());
      } else if (opmode == Cipher.ENCRYPT_MODE || opmode == Cipher.WRAP_MODE) {
         byte[] salt = new byte[8];
         (random == null ? new SecureRandom() : random).nextBytes(salt);
         pbeParams = new PBEParameterSpec(salt, DEFAULT_ITERATIONS);
      } else {
         throw new InvalidAlgorithmParameterException("salt and iteration count needed");
      }

      // PKCS #5 gives the generator one byte per password character, PKCS #12 two bytes per
      // character plus a two-byte zero terminator.
      char[] password = pbeKey.getPassword().toCharArray();
      boolean block = !cipherAlg.getOID().equals(AlgID.RC4.getOID());
      PBEParametersGenerator gen;
      CipherParameters derived;
      if (PBEAlgorithmIdentifier.isPKCS5(algID.getOID())) {
         String oid = algID.getOID().toString();
         // The digest follows the OID's last arc: .1 or .4 picks MD2, .3 or .6 picks MD5, and any
         // other picks SHA-1. Key and IV are always 64 bits here.
         gen = new PKCS5S1ParametersGenerator(oid.endsWith(".1") || oid.endsWith(".4") ? new MD2Digest()
            : oid.endsWith(".3") || oid.endsWith(".6") ? new MD5Digest() : new SHA1Digest());
         gen.init(PBEParametersGenerator.PKCS5PasswordToBytes(password), pbeParams.getSalt(), pbeParams.getIterationCount());
         derived = gen.generateDerivedParameters(64, 64);
      } else {
         gen = new PKCS12ParametersGenerator(new SHA1Digest());
         gen.init(PBEParametersGenerator.PKCS12PasswordToBytes(password), pbeParams.getSalt(), pbeParams.getIterationCount());
         // Key bits are keysize() times 8, so 16 bytes gives 128; only block ciphers also get a
         // 64-bit IV.
         derived = block ? gen.generateDerivedParameters(pbeKey.keysize() * 8, 64)
            : gen.generateDerivedParameters(pbeKey.keysize() * 8);
      }
      byte[] iv = derived instanceof ParametersWithIV ? ((ParametersWithIV) derived).getIV() : null;
      // With no IV, the derived value is itself the KeyParameter.
      KeyParameter kp = (KeyParameter) (iv == null ? derived : ((ParametersWithIV) derived).getParameters());
      byte[] k = kp.getKey();
      // For example, a 16-byte key k becomes k[0..15] followed by k[0..7].
      if (algorithm.equals("DESede") && k.length == 16) {
         // two-key triple DES: K1 K2 K1
         byte[] k3 = new byte[24];
         System.arraycopy(k, 0, k3, 0, 16);
         System.arraycopy(k, 0, k3, 16, 8);
         k = k3;
      }
      // RC2 also takes its effective key bits from the key length, a 16-byte key giving 128.
      AlgorithmParameterSpec spec = iv == null ? null
         : algorithm.equals("RC2") ? new RC2ParameterSpec(k.length * 8, iv) : new IvParameterSpec(iv);
      init(block ? algorithm + "/" + mode + "/" + padding : algorithm, opmode, new SecretKeySpec(k, algorithm), spec, random);
   }

   /**
    * Any OID but DESede, RC2 or RC4 falls through to DES.
    */
   private static String engineName(AlgorithmIdentifier alg) {
      if (alg.getOID().equals(AlgID.DES_EDE3_CBC.getOID())) {
         return "DESede";
      }
      if (alg.getOID().equals(AlgID.RC2_CBC.getOID())) {
         return "RC2";
      }
      if (alg.getOID().equals(AlgID.RC4.getOID())) {
         return "RC4";
      }
      return "DES";
   }
}
