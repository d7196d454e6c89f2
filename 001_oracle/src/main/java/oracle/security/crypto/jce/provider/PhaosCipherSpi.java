/*
 * Turns a cipher transformation chosen through the JCE into an engine cipher from Utils.ENGINES.
 * engineSetMode and engineSetPadding only record strings, and nothing is checked until engineInit.
 * There transformation() joins algorithm, mode and padding, and init() fetches and initialises a
 * new engine in place of any earlier one. Every update and doFinal then goes straight to that
 * engine, so they must follow an init.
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
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.RC2ParameterSpec;

import oracle.security.crypto.util.Utils;

/**
 * Base of the provider's ciphers. The mode and padding named in the transformation are kept; the
 * cipher engine for "algorithm/mode/padding" is made at init.
 */
public abstract class PhaosCipherSpi extends CipherSpi {
   protected String algorithm;
   protected String mode;
   protected String padding;
   protected Cipher cipher;

   /**
    * The parameter spec kinds tried, in this order, when parameters arrive as an
    * AlgorithmParameters object.
    */
   private static final Class[] SPECS = { RC2ParameterSpec.class, PBEParameterSpec.class, OAEPParameterSpec.class,
      IvParameterSpec.class };

   protected PhaosCipherSpi(String algorithm) {
      this.algorithm = algorithm;
   }

   protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
      this.mode = mode;
   }

   protected void engineSetPadding(String padding) throws NoSuchPaddingException {
      this.padding = padding;
   }

   protected int engineGetBlockSize() {
      // Zero before init, because the size is read from an engine that does not exist yet.
      return cipher == null ? 0 : cipher.getBlockSize();
   }

   protected int engineGetOutputSize(int inputLen) {
      return cipher.getOutputSize(inputLen);
   }

   protected byte[] engineGetIV() {
      return cipher == null ? null : cipher.getIV();
   }

   protected AlgorithmParameters engineGetParameters() {
      return cipher == null ? null : cipher.getParameters();
   }

   protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
      try {
         // The null spec makes init() use the engine's key-only init; a parameter error is
         // reported as a key error because this overload declares only InvalidKeyException.
         engineInit(opmode, key, (AlgorithmParameterSpec) null, random);
      } catch (InvalidAlgorithmParameterException e) {
         throw new InvalidKeyException(e.toString());
      }
   }

   protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
      throws InvalidKeyException, InvalidAlgorithmParameterException {
      AlgorithmParameterSpec spec = null;
      // Tries each kind in SPECS until one converts; null params skip the loop and init goes ahead
      // without a spec. IV-only parameters, for example, fail as RC2, PBE and OAEP and convert on
      // the fourth try; if none converts, the exception is thrown.
      for (int i = 0; params != null && spec == null; i++) {
         if (i == SPECS.length) {
            throw new InvalidAlgorithmParameterException("unsupported parameters " + params);
         }
         try {
            spec = params.getParameterSpec(SPECS[i]);
         } catch (InvalidParameterSpecException e) {
            // next kind
         }
      }
      engineInit(opmode, key, spec, random);
   }

   protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
      throws InvalidKeyException, InvalidAlgorithmParameterException {
      // Secret keys go to the engine unchanged; other keys are rebuilt by
      // PhaosKeyFactorySpi.toEngineKey, which accepts only RSA, DSA and DH keys.
      Key k = key instanceof SecretKey ? key : PhaosKeyFactorySpi.toEngineKey(key);
      init(transformation(), opmode, k, params, random);
   }

   /**
    * Makes the cipher engine for a transformation and initialises it.
    */
   protected void init(String transformation, int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
      throws InvalidKeyException, InvalidAlgorithmParameterException {
      try {
         // A new engine is fetched on every init, so initialising again discards the previous
         // engine and its state.
         cipher = Cipher.getInstance(transformation, Utils.ENGINES);
      } catch (GeneralSecurityException e) {
         throw new InvalidAlgorithmParameterException(e.toString());
      }
      if (random == null) {
         random = new SecureRandom();
      }
      if (params == null) {
         cipher.init(opmode, key, random);
      } else {
         cipher.init(opmode, key, params, random);
      }
   }

   protected String transformation() {
      // With neither mode nor padding set, the bare algorithm name lets the engine use its
      // defaults; setting just one fills the other with ECB or PKCS5Padding. DESede with only
      // NoPadding set, for example, gives DESede/ECB/NoPadding.
      return mode == null && padding == null ? algorithm
         : algorithm + "/" + (mode == null ? "ECB" : mode) + "/" + (padding == null ? "PKCS5Padding" : padding);
   }

   protected byte[] engineUpdate(byte[] input, int offset, int len) {
      return cipher.update(input, offset, len);
   }

   protected int engineUpdate(byte[] input, int offset, int len, byte[] output, int outOffset)
      throws ShortBufferException {
      return cipher.update(input, offset, len, output, outOffset);
   }

   protected byte[] engineDoFinal(byte[] input, int offset, int len)
      throws IllegalBlockSizeException, BadPaddingException {
      return cipher.doFinal(input, offset, len);
   }

   protected int engineDoFinal(byte[] input, int offset, int len, byte[] output, int outOffset)
      throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
      return cipher.doFinal(input, offset, len, output, outOffset);
   }
}
