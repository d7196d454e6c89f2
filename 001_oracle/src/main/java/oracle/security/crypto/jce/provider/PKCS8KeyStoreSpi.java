/*
 * Keeps entries in memory in an insertion-ordered map from alias to Entry, and moves one private
 * key between that map and a stream. engineLoad clears the map, decodes the stream (decrypting it
 * first when a password is given) and adds the key under ALIAS. engineStore walks the map in
 * insertion order and writes only the first entry that holds a key. Certificate entries and chains
 * live only in memory and are never written. Keys read from bytes go through
 * PhaosKeyFactorySpi.engineGeneratePrivate, which tries RSA, DSA and then DH.
 */
package oracle.security.crypto.jce.provider;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import oracle.security.crypto.util.Utils;

/**
 * A key store whose stream is one PKCS #8 private key: a PrivateKeyInfo, or with a password an
 * EncryptedPrivateKeyInfo (PKCS #12 PBE with SHA-1 and three-key triple DES). The key loads under
 * the alias "key"; storing writes the first key entry.
 */
public final class PKCS8KeyStoreSpi extends KeyStoreSpi {
   private static final String PBE_OID = "1.2.840.113549.1.12.1.3";
   private static final String ALIAS = "key";

   /**
    * Insertion order decides both the order engineAliases gives and which key engineStore writes;
    * putting an existing alias again keeps its old position.
    */
   private final Map entries = new LinkedHashMap();

   /**
    * A key entry has key set and maybe chain; a certificate entry has only cert. The date is when
    * the Entry was built, so replacing an alias resets it.
    */
   private static final class Entry {
      Key key;
      Certificate[] chain;
      Certificate cert;
      Date date = new Date();
   }

   /**
    * Returns the stored key, or null for an unknown alias; the password argument plays no part
    * here.
    */
   public Key engineGetKey(String alias, char[] password) throws UnrecoverableKeyException {
      Entry e = (Entry) entries.get(alias);
      return e == null ? null : e.key;
   }

   public Certificate[] engineGetCertificateChain(String alias) {
      Entry e = (Entry) entries.get(alias);
      return e == null || e.chain == null ? null : e.chain.clone();
   }

   public Certificate engineGetCertificate(String alias) {
      Entry e = (Entry) entries.get(alias);
      // Looks at a certificate entry's cert first, then at the first certificate of a key entry's
      // chain, so both kinds can answer; a missing or empty chain gives null.
      return e == null ? null : e.cert != null ? e.cert : e.chain != null && e.chain.length > 0 ? e.chain[0] : null;
   }

   public Date engineGetCreationDate(String alias) {
      Entry e = (Entry) entries.get(alias);
      return e == null ? null : e.date;
   }

   public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
      // Secret keys are refused because engineStore and engineLoad handle only PKCS #8 private
      // keys.
      if (!(key instanceof PrivateKey)) {
         throw new KeyStoreException("only private keys");
      }
      Entry e = new Entry();
      e.key = key;
      e.chain = chain == null ? null : chain.clone();
      entries.put(alias, e);
   }

   public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
      try {
         // The bytes must be an unencrypted PKCS #8 encoding; any factory failure becomes a
         // KeyStoreException carrying only its text.
         engineSetKeyEntry(alias, new PhaosKeyFactorySpi().engineGeneratePrivate(new PKCS8EncodedKeySpec(key)), null, chain);
      } catch (GeneralSecurityException e) {
         throw new KeyStoreException(e.toString());
      }
   }

   public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
      Entry e = new Entry();
      e.cert = cert;
      entries.put(alias, e);
   }

   public void engineDeleteEntry(String alias) {
      entries.remove(alias);
   }

   public Enumeration engineAliases() {
      return Collections.enumeration(entries.keySet());
   }

   public boolean engineContainsAlias(String alias) {
      return entries.containsKey(alias);
   }

   public int engineSize() {
      return entries.size();
   }

   public boolean engineIsKeyEntry(String alias) {
      Entry e = (Entry) entries.get(alias);
      return e != null && e.key != null;
   }

   public boolean engineIsCertificateEntry(String alias) {
      Entry e = (Entry) entries.get(alias);
      return e != null && e.cert != null;
   }

   public String engineGetCertificateAlias(Certificate cert) {
      for (Object alias : entries.keySet()) {
         // Compares by equals against each alias's certificate as engineGetCertificate defines it,
         // so a key entry whose chain starts with cert also matches; the first alias in insertion
         // order wins.
         if (cert.equals(engineGetCertificate((String) alias))) {
            return (String) alias;
         }
      }
      return null;
   }

   public void engineStore(OutputStream out, char[] password) throws IOException {
      for (Object o : entries.values()) {
         Entry e = (Entry) o;
         if (e.key != null) {
            byte[] der = e.key.getEncoded();
            // A null or empty password writes a plain PrivateKeyInfo; engineLoad treats such
            // passwords the same way, so a store and load with the same password round-trip.
            if (password != null && password.length > 0) {
               try {
                  byte[] salt = new byte[8];
                  new SecureRandom().nextBytes(salt);
                  Cipher c = Cipher.getInstance(PBE_OID, Utils.ENGINES);
                  c.init(Cipher.ENCRYPT_MODE, pbeKey(password), new PBEParameterSpec(salt, 2048));
                  AlgorithmParameters params = AlgorithmParameters.getInstance(PBE_OID, Utils.ENGINES);
                  // The parameters must carry the same salt and count as the cipher, because
                  // engineLoad rebuilds its cipher from epki.getAlgParameters() alone.
                  params.init(new PBEParameterSpec(salt, 2048));
                  der = new EncryptedPrivateKeyInfo(params, c.doFinal(der)).getEncoded();
               } catch (GeneralSecurityException ex) {
                  throw new IOException(ex.toString());
               }
            }
            out.write(der);
            // Stops at the first key entry, so later key entries are not written.
            return;
         }
      }
      throw new IOException("no key entry to store");
   }

   public void engineLoad(InputStream in, char[] password) throws IOException {
      // Clearing first means a failed load leaves the store empty, not holding the old entries.
      entries.clear();
      if (in == null) {
         // A null stream just gives an empty store, which is how KeyStore.load(null, ...) starts a
         // new one.
         return;
      }
      byte[] der = in.readAllBytes();
      try {
         KeySpec spec = new PKCS8EncodedKeySpec(der);
         if (password != null && password.length > 0) {
            EncryptedPrivateKeyInfo epki = new EncryptedPrivateKeyInfo(der);
            Cipher c = Cipher.getInstance(PBE_OID, Utils.ENGINES);
            c.init(Cipher.DECRYPT_MODE, pbeKey(password), epki.getAlgParameters());
            spec = epki.getKeySpec(c);
         }
         engineSetKeyEntry(ALIAS, new PhaosKeyFactorySpi().engineGeneratePrivate(spec), password, null);
      } catch (GeneralSecurityException e) {
         throw new IOException("cannot read the key: " + e, e);
      }
   }

   /**
    * The key comes from the password alone; salt and iteration count come from the parameters
    * given to the cipher's init.
    */
   private static SecretKey pbeKey(char[] password) throws GeneralSecurityException {
      return SecretKeyFactory.getInstance(PBE_OID, Utils.ENGINES).generateSecret(new PBEKeySpec(password));
   }
}
