/*
 * Registers a fixed table of cryptographic services with the Java Cryptography Architecture. It
 * fills the inherited Provider property map with keys of the form Type.Algorithm, and each value
 * is the name of an implementing class in this package. The constructor passes the name, version
 * and description to Provider and then runs initialize, so every instance carries the full table.
 * Once the provider is installed, a getInstance call for a type and name finds the matching key,
 * follows any Alg.Alias entry to its standard name, and loads the named class at that point.
 * Several algorithm names share one implementing class.
 */
package oracle.security.crypto.jce.provider;

import java.security.Provider;

/**
 * Final, so no subclass can extend or override the table that initialize builds.
 */
public final class OracleJCE extends Provider {
   /**
    * These three constants repeat the literals passed to super in the constructor. Editing a
    * constant here does not change what the registered provider reports, so both places must be
    * kept in step.
    */
   public static final String PROVIDER_NAME = "OracleJCE";
   public static final double VERSION = 1.20D;
   public static final String INFO = "Oracle JCE Provider";

   /**
    * Each new instance gets its own complete table. The super call records the name, version 1.20
    * and description, and initialize then adds every service entry before the object is returned.
    */
   public OracleJCE() {
      super("OracleJCE", 1.20D, "Oracle JCE Provider");
      this.initialize();
   }

   /**
    * Each put stores a key with a fully qualified class name, and the class is not loaded here. A
    * misspelled class name therefore fails only when that service is first requested. Alias keys
    * of the form Alg.Alias.Type.Alias name another algorithm of the same type. Aliases are
    * resolved at request time, so an alias may be entered before its target, as the
    * KeyPairGenerator DSA aliases are.
    */
   private void initialize() {
      // KeyStore and CertificateFactory each have a single entry; KeyStore.getInstance("PKCS8")
      // with this provider resolves to PKCS8KeyStoreSpi.
      this.put("KeyStore.PKCS8", "oracle.security.crypto.jce.provider.PKCS8KeyStoreSpi");
      this.put("CertificateFactory.X.509", "oracle.security.crypto.jce.provider.PhaosX509CertificateFactorySpi");
      // HMAC Macs; keys for them come from the HmacMD5 and HmacSHA1 KeyGenerator and
      // SecretKeyFactory entries registered below.
      this.put("Mac.HmacMD5", "oracle.security.crypto.jce.provider.HmacMD5Spi");
      this.put("Mac.HmacSHA1", "oracle.security.crypto.jce.provider.HmacSHA1Spi");
      this.put("MessageDigest.MD2", "oracle.security.crypto.jce.provider.MD2Spi");
      this.put("MessageDigest.MD5", "oracle.security.crypto.jce.provider.MD5Spi");
      // The standard name here is SHA. The two aliases that follow make getInstance("SHA-1") and
      // getInstance("SHA1") resolve to the same SHASpi class.
      this.put("MessageDigest.SHA", "oracle.security.crypto.jce.provider.SHASpi");
      this.put("Alg.Alias.MessageDigest.SHA-1", "SHA");
      this.put("Alg.Alias.MessageDigest.SHA1", "SHA");
      this.put("MessageDigest.SHA-256", "oracle.security.crypto.jce.provider.SHA256Spi");
      this.put("MessageDigest.SHA-384", "oracle.security.crypto.jce.provider.SHA384Spi");
      this.put("MessageDigest.SHA-512", "oracle.security.crypto.jce.provider.SHA512Spi");
      // PhaosSecretKeyFactorySpi is registered under eight algorithm names, so any change to it
      // affects AES, Blowfish, DES, DESede, RC2, RC4 and both HMAC key types at once.
      this.put("SecretKeyFactory.AES", "oracle.security.crypto.jce.provider.PhaosSecretKeyFactorySpi");
      this.put("SecretKeyFactory.Blowfish", "oracle.security.crypto.jce.provider.PhaosSecretKeyFactorySpi");
      this.put("SecretKeyFactory.DES", "oracle.security.crypto.jce.provider.PhaosSecretKeyFactorySpi");
      this.put("SecretKeyFactory.DESede", "oracle.security.crypto.jce.provider.PhaosSecretKeyFactorySpi");
      this.put("SecretKeyFactory.RC2", "oracle.security.crypto.jce.provider.PhaosSecretKeyFactorySpi");
      this.put("SecretKeyFactory.RC4", "oracle.security.crypto.jce.provider.PhaosSecretKeyFactorySpi");
      this.put("SecretKeyFactory.HmacMD5", "oracle.security.crypto.jce.provider.PhaosSecretKeyFactorySpi");
      this.put("SecretKeyFactory.HmacSHA1", "oracle.security.crypto.jce.provider.PhaosSecretKeyFactorySpi");
      // Each PBE key factory name maps to its own subclass of PhaosPBESecretKeyFactorySpi. The
      // name string each subclass passes to its base matches the key used here, so renaming one
      // means changing both.
      this.put("SecretKeyFactory.PBEWithMD2AndDES", "oracle.security.crypto.jce.provider.PBEWithMD2AndDESSpi");
      this.put("SecretKeyFactory.PBEWithMD2AndRC2", "oracle.security.crypto.jce.provider.PBEWithMD2AndRC2Spi");
      this.put("SecretKeyFactory.PBEWithMD5AndDES", "oracle.security.crypto.jce.provider.PBEWithMD5AndDESSpi");
      this.put("SecretKeyFactory.PBEWithMD5AndRC2", "oracle.security.crypto.jce.provider.PBEWithMD5AndRC2Spi");
      this.put("SecretKeyFactory.PBEWithSHA1AndDES", "oracle.security.crypto.jce.provider.PBEWithSHA1AndDESSpi");
      this.put("SecretKeyFactory.PBEWithSHA1AndRC2", "oracle.security.crypto.jce.provider.PBEWithSHA1AndRC2Spi");
      // The 3-key and 2-key triple-DES factories use separate classes, while the ciphers
      // registered under the same two names further down share PBEDESedeSpi.
      this.put("SecretKeyFactory.PBEWithSHAAnd3-KeyTripleDES-CBC", "oracle.security.crypto.jce.provider.PBEWithSHA1AndDES3edeCBCSpi");
      this.put("SecretKeyFactory.PBEWithSHAAnd2-KeyTripleDES-CBC", "oracle.security.crypto.jce.provider.PBEWithSHA1AndDES2edeCBCSpi");
      this.put("SecretKeyFactory.PBEWithSHAAnd128BitRC4", "oracle.security.crypto.jce.provider.PBEWithSHA1AndRC4128Spi");
      this.put("SecretKeyFactory.PBEWithSHAAnd40BitRC4", "oracle.security.crypto.jce.provider.PBEWithSHA1AndRC440Spi");
      this.put("SecretKeyFactory.PBEWithSHAAnd128BitRC2-CBC", "oracle.security.crypto.jce.provider.PBEWithSHA1AndRC2128CBCSpi");
      this.put("SecretKeyFactory.PBEWithSHAAnd40BitRC2-CBC", "oracle.security.crypto.jce.provider.PBEWithSHA1AndRC240CBCSpi");
      // The DSA, RSA and DiffieHellman key factories all resolve to PhaosKeyFactorySpi.
      this.put("KeyFactory.DSA", "oracle.security.crypto.jce.provider.PhaosKeyFactorySpi");
      // Dotted object-identifier strings are accepted as alias names and resolve to DSA like any
      // other alias.
      this.put("Alg.Alias.KeyFactory.1.3.14.3.2.12", "DSA");
      this.put("Alg.Alias.KeyFactory.1.2.840.10040.4.1", "DSA");
      this.put("KeyFactory.RSA", "oracle.security.crypto.jce.provider.PhaosKeyFactorySpi");
      this.put("KeyFactory.DiffieHellman", "oracle.security.crypto.jce.provider.PhaosKeyFactorySpi");
      // DH is a short alias for DiffieHellman. The same pairing is repeated for KeyPairGenerator,
      // AlgorithmParameters, AlgorithmParameterGenerator and KeyAgreement, because an alias
      // applies only within the type named in its key.
      this.put("Alg.Alias.KeyFactory.DH", "DiffieHellman");
      this.put("KeyGenerator.AES", "oracle.security.crypto.jce.provider.AESKeyGeneratorSpi");
      this.put("KeyGenerator.Blowfish", "oracle.security.crypto.jce.provider.BlowfishKeyGeneratorSpi");
      this.put("KeyGenerator.DES", "oracle.security.crypto.jce.provider.DESKeyGeneratorSpi");
      this.put("KeyGenerator.DESede", "oracle.security.crypto.jce.provider.DESedeKeyGeneratorSpi");
      // TripleDES aliases DESede here for key generation and again below for Cipher; each type
      // needs its own alias entry.
      this.put("Alg.Alias.KeyGenerator.TripleDES", "DESede");
      this.put("KeyGenerator.RC2", "oracle.security.crypto.jce.provider.RC2KeyGeneratorSpi");
      this.put("KeyGenerator.RC4", "oracle.security.crypto.jce.provider.RC4KeyGeneratorSpi");
      this.put("KeyGenerator.HmacMD5", "oracle.security.crypto.jce.provider.HmacMD5SecretKeyGeneratorSpi");
      this.put("KeyGenerator.HmacSHA1", "oracle.security.crypto.jce.provider.HmacSHA1SecretKeyGeneratorSpi");
      // Key pair generators for RSA, DSA and DiffieHellman. The DSA object-identifier aliases are
      // listed both with and without the OID. prefix, so either spelling resolves.
      this.put("KeyPairGenerator.RSA", "oracle.security.crypto.jce.provider.RSAKeyPairGeneratorSpi");
      this.put("Alg.Alias.KeyPairGenerator.OID.1.2.840.10040.4.1", "DSA");
      this.put("Alg.Alias.KeyPairGenerator.1.2.840.10040.4.1", "DSA");
      this.put("Alg.Alias.KeyPairGenerator.1.3.14.3.2.12", "DSA");
      this.put("KeyPairGenerator.DSA", "oracle.security.crypto.jce.provider.DSAKeyPairGeneratorSpi");
      this.put("KeyPairGenerator.DiffieHellman", "oracle.security.crypto.jce.provider.DHKeyPairGeneratorSpi");
      this.put("Alg.Alias.KeyPairGenerator.DH", "DiffieHellman");
      // Parameter classes for the block ciphers and for DSA and DiffieHellman; no entry is listed
      // for RC4.
      this.put("AlgorithmParameters.AES", "oracle.security.crypto.jce.provider.AESAlgorithmParametersSpi");
      this.put("AlgorithmParameters.Blowfish", "oracle.security.crypto.jce.provider.BlowfishAlgorithmParametersSpi");
      this.put("AlgorithmParameters.DES", "oracle.security.crypto.jce.provider.DESAlgorithmParametersSpi");
      this.put("AlgorithmParameters.DESede", "oracle.security.crypto.jce.provider.DESedeAlgorithmParametersSpi");
      this.put("AlgorithmParameters.RC2", "oracle.security.crypto.jce.provider.RC2AlgorithmParametersSpi");
      this.put("AlgorithmParameters.DSA", "oracle.security.crypto.jce.provider.DSAAlgorithmParametersSpi");
      this.put("Alg.Alias.AlgorithmParameters.OID.1.2.840.10040.4.1", "DSA");
      this.put("Alg.Alias.AlgorithmParameters.1.2.840.10040.4.1", "DSA");
      this.put("Alg.Alias.AlgorithmParameters.1.3.14.3.2.12", "DSA");
      this.put("AlgorithmParameters.DiffieHellman", "oracle.security.crypto.jce.provider.DHAlgorithmParametersSpi");
      this.put("Alg.Alias.AlgorithmParameters.DH", "DiffieHellman");
      // Parameter generators exist only for DSA and DiffieHellman, with the same alias set as
      // their AlgorithmParameters entries.
      this.put("AlgorithmParameterGenerator.DSA", "oracle.security.crypto.jce.provider.DSAAlgorithmParameterGeneratorSpi");
      this.put("Alg.Alias.AlgorithmParameterGenerator.OID.1.2.840.10040.4.1", "DSA");
      this.put("Alg.Alias.AlgorithmParameterGenerator.1.2.840.10040.4.1", "DSA");
      this.put("Alg.Alias.AlgorithmParameterGenerator.1.3.14.3.2.12", "DSA");
      this.put("AlgorithmParameterGenerator.DiffieHellman", "oracle.security.crypto.jce.provider.DHAlgorithmParameterGeneratorSpi");
      this.put("Alg.Alias.AlgorithmParameterGenerator.DH", "DiffieHellman");
      // Each RSA and DSA signature has one standard name and a group of aliases. For example,
      // getInstance("SHA/RSA") or getInstance("RSA") returns RSAwithSHASpi through the SHA1withRSA
      // entry.
      this.put("Signature.SHA1withRSA", "oracle.security.crypto.jce.provider.RSAwithSHASpi");
      this.put("Alg.Alias.Signature.RSA", "SHA1withRSA");
      this.put("Alg.Alias.Signature.SHA/RSA", "SHA1withRSA");
      this.put("Alg.Alias.Signature.SHA-1/RSA", "SHA1withRSA");
      this.put("Alg.Alias.Signature.SHA1/RSA", "SHA1withRSA");
      this.put("Alg.Alias.Signature.SHAwithRSA", "SHA1withRSA");
      this.put("Alg.Alias.Signature.RSAWithSHA1", "SHA1withRSA");
      this.put("Alg.Alias.Signature.RSAWithSHA", "SHA1withRSA");
      this.put("Signature.MD5withRSA", "oracle.security.crypto.jce.provider.RSAwithMD5Spi");
      this.put("Alg.Alias.Signature.MD5/RSA", "MD5withRSA");
      this.put("Alg.Alias.Signature.RSA/MD5", "MD5withRSA");
      this.put("Alg.Alias.Signature.RSAWithMD5", "MD5withRSA");
      this.put("Signature.MD2withRSA", "oracle.security.crypto.jce.provider.RSAwithMD2Spi");
      this.put("Alg.Alias.Signature.MD2/RSA", "MD2withRSA");
      this.put("Alg.Alias.Signature.RSA/MD2", "MD2withRSA");
      this.put("Alg.Alias.Signature.RSAWithMD2", "MD2withRSA");
      // Plain DSA is an alias of SHA1withDSA, so Signature.getInstance("DSA") yields
      // DSASignatureSpi.
      this.put("Signature.SHA1withDSA", "oracle.security.crypto.jce.provider.DSASignatureSpi");
      this.put("Alg.Alias.Signature.DSA", "SHA1withDSA");
      this.put("Alg.Alias.Signature.SHA/DSA", "SHA1withDSA");
      this.put("Alg.Alias.Signature.SHA-1/DSA", "SHA1withDSA");
      this.put("Alg.Alias.Signature.SHA1/DSA", "SHA1withDSA");
      this.put("Alg.Alias.Signature.SHAwithDSA", "SHA1withDSA");
      this.put("Alg.Alias.Signature.SHA-1withDSA", "SHA1withDSA");
      this.put("Alg.Alias.Signature.DSAWithSHA1", "SHA1withDSA");
      this.put("Alg.Alias.Signature.DSAWithSHA", "SHA1withDSA");
      // Three SecureRandom algorithms, requested by the names MD5PRNG, SHA1PRNG and DSAPRNG.
      this.put("SecureRandom.MD5PRNG", "oracle.security.crypto.jce.provider.MD5SecureRandomSpi");
      this.put("SecureRandom.SHA1PRNG", "oracle.security.crypto.jce.provider.SHA1SecureRandomSpi");
      this.put("SecureRandom.DSAPRNG", "oracle.security.crypto.jce.provider.DSASecureRandomSpi");
      // Key agreement is offered only for DiffieHellman.
      this.put("KeyAgreement.DiffieHellman", "oracle.security.crypto.jce.provider.DHKeyAgreementSpi");
      this.put("Alg.Alias.KeyAgreement.DH", "DiffieHellman");
      // Symmetric ciphers. A transformation such as "DESede/CBC/PKCS5Padding" or
      // "TripleDES/CBC/PKCS5Padding" is resolved through these base names.
      this.put("Cipher.AES", "oracle.security.crypto.jce.provider.AESSpi");
      this.put("Cipher.Blowfish", "oracle.security.crypto.jce.provider.BlowfishSpi");
      this.put("Cipher.DES", "oracle.security.crypto.jce.provider.DESSpi");
      this.put("Cipher.DESede", "oracle.security.crypto.jce.provider.DESedeSpi");
      this.put("Alg.Alias.Cipher.TripleDES", "DESede");
      this.put("Cipher.RC2", "oracle.security.crypto.jce.provider.RC2Spi");
      this.put("Cipher.RC4", "oracle.security.crypto.jce.provider.RC4Spi");
      // Several PBE cipher names share one class. PBEDESSpi serves the three PBE-DES names,
      // PBERC2Spi the five RC2 names, PBEDESedeSpi both triple-DES names and PBERC4Spi both RC4
      // names.
      this.put("Cipher.PBEWithMD2AndDES", "oracle.security.crypto.jce.provider.PBEDESSpi");
      this.put("Cipher.PBEWithMD2AndRC2", "oracle.security.crypto.jce.provider.PBERC2Spi");
      this.put("Cipher.PBEWithMD5AndDES", "oracle.security.crypto.jce.provider.PBEDESSpi");
      this.put("Cipher.PBEWithMD5AndRC2", "oracle.security.crypto.jce.provider.PBERC2Spi");
      this.put("Cipher.PBEWithSHA1AndDES", "oracle.security.crypto.jce.provider.PBEDESSpi");
      this.put("Cipher.PBEWithSHA1AndRC2", "oracle.security.crypto.jce.provider.PBERC2Spi");
      this.put("Cipher.PBEWithSHAAnd3-KeyTripleDES-CBC", "oracle.security.crypto.jce.provider.PBEDESedeSpi");
      this.put("Cipher.PBEWithSHAAnd2-KeyTripleDES-CBC", "oracle.security.crypto.jce.provider.PBEDESedeSpi");
      this.put("Cipher.PBEWithSHAAnd128BitRC4", "oracle.security.crypto.jce.provider.PBERC4Spi");
      this.put("Cipher.PBEWithSHAAnd40BitRC4", "oracle.security.crypto.jce.provider.PBERC4Spi");
      this.put("Cipher.PBEWithSHAAnd128BitRC2-CBC", "oracle.security.crypto.jce.provider.PBERC2Spi");
      this.put("Cipher.PBEWithSHAAnd40BitRC2-CBC", "oracle.security.crypto.jce.provider.PBERC2Spi");
      // RSA cipher entry. The two attribute keys that follow, written with a space after the
      // algorithm name, limit which mode and padding a full transformation may request.
      this.put("Cipher.RSA", "oracle.security.crypto.jce.provider.RSACipherSpi");
      // Only ECB is listed, so "RSA/ECB/PKCS1Padding" passes the mode check, while a
      // transformation naming another mode, such as CBC, does not match this service.
      this.put("Cipher.RSA SupportedModes", "ECB");
      // Paddings are uppercase and separated by |. Both the SHA-256 and SHA256 style spellings
      // appear, so "RSA/ECB/OAEPWithSHA-256AndMGF1Padding" and
      // "RSA/ECB/OAEPWithSHA256AndMGF1Padding" both match.
      this.put("Cipher.RSA SupportedPaddings", "NOPADDING|PKCS1PADDING|OAEPWITHMD5ANDMGF1PADDING|OAEPWITHSHA1ANDMGF1PADDING|OAEPWITHSHA-1ANDMGF1PADDING|OAEPWITHSHA-256ANDMGF1PADDING|OAEPWITHSHA256ANDMGF1PADDING|OAEPWITHSHA-384ANDMGF1PADDING|OAEPWITHSHA384ANDMGF1PADDING|OAEPWITHSHA-512ANDMGF1PADDING|OAEPWITHSHA512ANDMGF1PADDING");
   }
}
