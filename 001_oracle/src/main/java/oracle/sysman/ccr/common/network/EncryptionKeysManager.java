/*
 * Keeps one key-store wrapper per keystore file name and looks up certificates, public keys and
 * private keys in it. getInstanse builds a manager under a class-wide lock and caches it only when
 * loading produced a KeyStore, so a failed load is tried again on the next call. Every lookup goes
 * through keyStore(), which turns an unloaded store into a KeyStoreException. Missing entries and
 * unreadable keys are reported the same way. getPublicKeyAliasName derives an alias from the
 * certificate stored under ocm_rpt_key and keeps it for later calls.
 */
package oracle.sysman.ccr.common.network;

import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

import oracle.sysman.ccr.common.logging.Logger;
import oracle.sysman.ccr.util.TrustedKeystore;
import oracle.sysman.ccr.util.TrustedKeystoreException;
import oracle.sysman.ccr.util.Utils;

public class EncryptionKeysManager {
  public static String OCM_REPEATER_PUBLIC_KEY_CERT_NAME = "ocm_rpt_key";

  private static final Logger s_logger = Logger.getInstance(EncryptionKeysManager.class);
  /**
   * Maps a keystore file name to its manager; only managers whose KeyStore loaded are put here.
   */
  private static Map s_instances = new HashMap();
  private KeyStore m_keyStore = null;
  private String m_publicAliasName = null;

  public static EncryptionKeysManager getInstanse(String keystoreFileName)
  {
    EncryptionKeysManager manager = (EncryptionKeysManager)s_instances.get(keystoreFileName);
    if (manager == null) {
      synchronized (EncryptionKeysManager.class) {
        // Checked again inside the lock so that two threads missing at the same time do not both
        // build a manager for one file.
        manager = (EncryptionKeysManager)s_instances.get(keystoreFileName);
        if (manager == null) {
          manager = new EncryptionKeysManager(keystoreFileName);
          if (s_logger.isDebugEnabled()) {
            s_logger.debug(new StringBuffer().append("EncryptionKeysManager created for '").append(keystoreFileName)
              .append(":\n").append(manager).toString());
          }
          // A manager whose load failed is still returned to this caller but not cached.
          if (manager.m_keyStore != null) {
            s_instances.put(keystoreFileName, manager);
          }
        }
      }
    }
    return manager;
  }

  private EncryptionKeysManager(String keystoreFile) {
    // A load failure is only logged; m_keyStore stays null and each later lookup fails in
    // keyStore() instead.
    try {
      this.m_keyStore = TrustedKeystore.createKeyStore(keystoreFile);
    } catch (TrustedKeystoreException ex) {
      s_logger.error(ex);
    }
  }

  private KeyStore keyStore() throws KeyStoreException {
    if (this.m_keyStore == null) {
      throw new KeyStoreException("KeyStore not loaded");
    }
    return this.m_keyStore;
  }

  public X509Certificate getPublicKeyCertificate(String knownCertificateName)
    throws KeyStoreException
  {
    // KeyStore.getCertificate returns null for an unknown alias, which is turned into an exception
    // below; a non-X.509 entry fails the cast with ClassCastException.
    X509Certificate publicKeyCert = (X509Certificate)keyStore().getCertificate(knownCertificateName);
    if (publicKeyCert == null) {
      throw new KeyStoreException(new StringBuffer().append("alias: ").append(knownCertificateName).append(" Not found in KeyStore").toString());
    }

    return publicKeyCert;
  }

  public synchronized String getPublicKeyAliasName() throws KeyStoreException {
    // Computed once per manager; if the lookup throws, the field stays null and the next call
    // tries again.
    if (this.m_publicAliasName == null) {
      X509Certificate publicKeyCert = this.getPublicKeyCertificate(OCM_REPEATER_PUBLIC_KEY_CERT_NAME);
      if (publicKeyCert == null) {
        throw new KeyStoreException(new StringBuffer().append("Certicate: ").append(OCM_REPEATER_PUBLIC_KEY_CERT_NAME).append(" not found in keystore\n").toString());
      }

      // The alias comes from the certificate's issuer DN, not its subject.
      this.m_publicAliasName = getPrivateKeyAliasName(publicKeyCert);
      if (s_logger.isDebugEnabled()) {
        s_logger.debug(new StringBuffer().append("PrivateKeyAlias = ").append(this.m_publicAliasName).toString());
      }
    }
    return this.m_publicAliasName;
  }

  public String getPrivateKeyAliasName(X509Certificate publicKeyCert) {
    return Utils.extractCName(publicKeyCert.getIssuerDN().getName());
  }

  public PublicKey getPublicKey(String knownCertificateName)
    throws KeyStoreException
  {
    Certificate publicKeyCert = keyStore().getCertificate(knownCertificateName);
    if (publicKeyCert == null) {
      throw new KeyStoreException(new StringBuffer().append("Keyname: ").append(knownCertificateName).append(" Not found in KeyStore").toString());
    }

    return publicKeyCert.getPublicKey();
  }

  public Key getPrivateKey(String knownKeyName, String password)
    throws KeyStoreException
  {
    // KeyStore.getKey takes the password as a char array; a null password throws
    // NullPointerException here.
    char[] keyStorePwd = password.toCharArray();
    try {
      Key key = keyStore().getKey(knownKeyName, keyStorePwd);
      if (key == null) {
        throw new KeyStoreException(new StringBuffer().append("Keyname: ").append(knownKeyName).append(" Not found in KeyStore").toString());
      }

      return key;
    } catch (UnrecoverableKeyException ex) {
      throw new KeyStoreException(new StringBuffer().append("UnrecoverableKeyException, Keyname:").append(knownKeyName).append(" Not found").toString());
    } catch (NoSuchAlgorithmException ex) {
      throw new KeyStoreException(new StringBuffer().append("NoSuchAlgorithException, Keyname:").append(knownKeyName).append(" Not found").toString());
    }
  }

  public static void main(String[] args) {
  }
}
