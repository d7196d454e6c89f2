/*
 * Checks the JCE provider in this package against the JDK: every registered service must
 * instantiate, IV parameters must use DER, PBE ciphers must interoperate with SunJCE, translated
 * JDK keys must make signatures the JDK accepts, two unseeded MD5 randoms must differ, and
 * certificate paths must keep their order. The provider is added once before all tests and then
 * looked up by name, so every test uses that same registration.
 */
package oracle.security.crypto.jce.provider;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.*;
import java.security.cert.CertPath;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import oracle.security.crypto.util.Utils;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v1CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class OracleJCETest {
   static final String P = OracleJCE.PROVIDER_NAME;

   @BeforeAll
   static void install() {
      // Security.addProvider does not add a provider whose name is already installed, so the
      // provider is only added when absent.
      if (Security.getProvider(P) == null) {
         Security.addProvider(new OracleJCE());
      }
   }

   @Test
   void everyRegisteredNameResolves() throws Exception {
      Provider p = Security.getProvider(P);
      int n = 0;
      for (Object k : p.keySet()) {
         String key = (String) k;
         // Keys with a space are attributes such as "Cipher.X SupportedModes", and "Provider."
         // keys describe the provider itself; neither names a service.
         if (key.contains(" ") || key.startsWith("Provider.")) {
            continue;
         }
         // Alias keys drop the ten characters of "Alg.Alias.", so "Alg.Alias.Cipher.Foo" gives
         // type Cipher and name Foo; the limit of 2 keeps any further dots inside the algorithm
         // name, as in an OID.
         String[] parts = key.startsWith("Alg.Alias.") ? key.substring(10).split("\\.", 2) : key.split("\\.", 2);
         Provider.Service s = p.getService(parts[0], parts[1]);
         assertNotNull(s, key);
         // newInstance(null) builds the implementation class, so a class that is missing or fails
         // to construct is reported under its key.
         assertNotNull(s.newInstance(null), key);
         n++;
      }
      // Keeps an empty or partial registration from passing with nothing checked.
      assertTrue(n > 100);
   }

   @Test
   void ivParametersEncodeAndDecode() throws Exception {
      AlgorithmParameters ap = AlgorithmParameters.getInstance("DES", P);
      ap.init(new javax.crypto.spec.IvParameterSpec(Utils.fromHexString("0102030405060708")));
      byte[] der = ap.getEncoded();
      // The DER form is an OCTET STRING: tag 04, length 08, then the eight IV bytes.
      assertEquals("04080102030405060708", Utils.toHexString(der));
      AlgorithmParameters back = AlgorithmParameters.getInstance("DES", P);
      back.init(der);
      assertArrayEquals(Utils.fromHexString("0102030405060708"),
         back.getParameterSpec(javax.crypto.spec.IvParameterSpec.class).getIV());
      // Parameters that were never initialised have no spec to give and must throw.
      assertThrows(java.security.spec.InvalidParameterSpecException.class,
         () -> AlgorithmParameters.getInstance("DES", P).getParameterSpec(javax.crypto.spec.IvParameterSpec.class));
   }

   @Test
   void pbeMatchesTheStandardDerivations() throws Exception {
      byte[] salt = Utils.fromHexString("0102030405060708");
      // Salt and iteration count travel in the parameters, so both providers derive the key from
      // the same inputs.
      PBEParameterSpec params = new PBEParameterSpec(salt, 1000);
      byte[] msg = "password based".getBytes();
      // PKCS #5 v1 and PKCS #12: the JDK's own PBE ciphers must read what this provider writes
      String[][] pairs = { { "PBEWithMD5AndDES", "PBEWithMD5AndDES" },
         { "PBEWithSHAAnd3-KeyTripleDES-CBC", "PBEWithSHA1AndDESede" },
         { "PBEWithSHAAnd40BitRC4", "PBEWithSHA1AndRC4_40" } };
      for (String[] pair : pairs) {
         SecretKey key = SecretKeyFactory.getInstance(pair[0], P).generateSecret(new PBEKeySpec("secret".toCharArray()));
         Cipher enc = Cipher.getInstance(pair[0], P);
         enc.init(Cipher.ENCRYPT_MODE, key, params);
         byte[] ct = enc.doFinal(msg);
         // The second name of each pair is the JDK's name for the same scheme; decrypting there
         // must give the message back.
         Cipher jdk = Cipher.getInstance(pair[1], "SunJCE");
         jdk.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance(pair[1], "SunJCE")
            .generateSecret(new PBEKeySpec("secret".toCharArray())), params);
         assertArrayEquals(msg, jdk.doFinal(ct), pair[0]);
      }
      // salt held by the key; decryption round trip through this provider alone
      SecretKey keyed = SecretKeyFactory.getInstance("PBXIaaaIMZ1RvuNG1", P)
         .generateSecret(new PBEKeySpec("pw".toCharArray(), salt, 10));
      // init gets no parameters here, so both ciphers must take salt and iteration count from the
      // key.
      Cipher enc = Cipher.getInstance("PBXIaaaIMZ1RvuNG1", P);
      enc.init(Cipher.ENCRYPT_MODE, keyed);
      Cipher dec = Cipher.getInstance("PBXIaaaIMZ1RvuNG1", P);
      dec.init(Cipher.DECRYPT_MODE, keyed);
      assertArrayEquals(msg, dec.doFinal(enc.doFinal(msg)));
      // A mode and padding after a PBE name are refused, not ignored.
      assertThrows(NoSuchAlgorithmException.class, () -> Cipher.getInstance("PBEWithMD5AndDES/ECB/PKCS5Padding", P));
   }

   @Test
   void md2AndDesKeysAreDesSized() throws Exception {
      // a DES key is 8 bytes, as the MD5 and SHA-1 DES factories make it
      SecretKey key = SecretKeyFactory.getInstance("PBEWithMD2AndDES", P).generateSecret(new PBEKeySpec("pw".toCharArray()));
      // The cast to this provider's key class fails if the factory returns any other kind of key.
      assertEquals(8, ((oracle.security.crypto.jce.crypto.PbeSecretKeyImpl) key).keysize());
   }

   @Test
   void keysOfTheJdkAreTranslatedAndSignAcrossProviders() throws Exception {
      byte[] data = "signed".getBytes();
      // Each row is the key algorithm, the signature algorithm and the JDK provider that makes the
      // keys and verifies.
      for (String[] alg : new String[][] { { "RSA", "SHA1withRSA", "SunRsaSign" }, { "DSA", "SHA1withDSA", "SUN" } }) {
         KeyPairGenerator kpg = KeyPairGenerator.getInstance(alg[0], alg[2]);
         kpg.initialize(1024);
         KeyPair jdk = kpg.generateKeyPair();
         // the key factory hands a foreign key to PhaosJCEKeyTranslator, which makes it one of this provider's
         KeyFactory kf = KeyFactory.getInstance(alg[0], P);
         PrivateKey priv = (PrivateKey) kf.translateKey(jdk.getPrivate());
         PublicKey pub = (PublicKey) kf.translateKey(jdk.getPublic());
         // Translation keeps the public key's encoding byte for byte.
         assertArrayEquals(jdk.getPublic().getEncoded(), pub.getEncoded(), alg[0]);
         Signature s = Signature.getInstance(alg[1], P);
         s.initSign(priv);
         s.update(data);
         Signature v = Signature.getInstance(alg[1], alg[2]);
         v.initVerify(jdk.getPublic());
         v.update(data);
         // Signed by this provider with the translated private key, verified by the JDK with the
         // original public key.
         assertTrue(v.verify(s.sign()), alg[0]);
      }
   }

   @Test
   void unseededRandomDoesNotRepeat() throws Exception {
      byte[] x = new byte[16], y = new byte[16];
      SecureRandom.getInstance("MD5PRNG", P).nextBytes(x);
      SecureRandom.getInstance("MD5PRNG", P).nextBytes(y);
      // Neither instance is seeded by the caller, so equal output would mean both started from the
      // same state; a chance match of 16 bytes is one in 2^128.
      assertFalse(Arrays.equals(x, y));
   }

   @Test
   void certPathRoundTripKeepsOrder() throws Exception {
      KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
      kpg.initialize(1024);
      KeyPair kp = kpg.generateKeyPair();
      // Both certificates use one key pair and the ca is self-issued; no chain validation takes
      // place, so only the order leaf then ca is under test.
      X509Certificate leaf = cert("CN=leaf", "CN=ca", kp), ca = cert("CN=ca", "CN=ca", kp);
      CertificateFactory cf = CertificateFactory.getInstance("X.509", P);
      CertPath path = cf.generateCertPath(List.of(leaf, ca));
      // Each encoding is written and read back by this provider and must give the certificates in
      // the same order.
      for (String enc : new String[] { "PkiPath", "PKCS7" }) {
         CertPath back = cf.generateCertPath(new ByteArrayInputStream(path.getEncoded(enc)), enc);
         assertEquals(List.of(leaf, ca), back.getCertificates(), enc);
      }
      // the JDK reads the PkiPath the same way
      CertPath jdk = CertificateFactory.getInstance("X.509", "SUN")
         .generateCertPath(new ByteArrayInputStream(path.getEncoded()), "PkiPath");
      // getEncoded() with no name is read as PkiPath here, so this provider's default path
      // encoding must be PkiPath.
      assertEquals(List.of(leaf, ca), jdk.getCertificates());
   }

   private static X509Certificate cert(String subject, String issuer, KeyPair kp) throws Exception {
      // Builds a v1 certificate valid from now for one day (86400000 ms), signed with
      // SHA256withRSA; the serial is the subject's hash masked with 0xffff, so it lies between 0
      // and 65535 and is never negative.
      return new JcaX509CertificateConverter().getCertificate(new JcaX509v1CertificateBuilder(new X500Name(issuer),
         BigInteger.valueOf(subject.hashCode() & 0xffff), new Date(), new Date(System.currentTimeMillis() + 86400000L),
         new X500Name(subject), kp.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(kp.getPrivate())));
   }
}
