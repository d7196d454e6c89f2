package oracle.sysman.ccr.netmgr;

import HTTPClient.AuthorizationInfo;
import HTTPClient.AuthorizationPrompter;
import HTTPClient.NVPair;

import java.security.GeneralSecurityException;

import oracle.sysman.ccr.collector.util.UplinkSystemConfig;
import oracle.sysman.ccr.common.Config;
import oracle.sysman.ccr.common.logging.Logger;
import oracle.sysman.ccr.util.crypt.OCMCrypt;

/**
 * An authorization prompter to set proxy credential.
 */
public class CCRProxyAuthorization implements AuthorizationPrompter
{
  /**
   * CCR Proxy user name.
   */
  private String m_strProxyUser = null;
  /**
   * CCR Proxy password.
   */
  private byte[] m_arrayProxyP = null;
  /**
   * The configuration object.
   */
  private Config m_config = null;

  /**
   * The logger object
   */
  private static final Logger s_logger = Logger.getInstance(CCRProxyAuthorization.class);

  /**
   * Creates a CCRProxyAuthorization object, gets the proxy user name from the config file
   * and initializes it
   */
  CCRProxyAuthorization()
  {
    // The user name is read once, here; later changes to the config are not seen by this object.
    m_config = UplinkSystemConfig.getInstance();

    m_strProxyUser = m_config.getProperty("http.proxyUser");
  }

  /**
   * Gets the proxy user/password 
   *
   * @param info info about the authorization prompt 
   * @param b flag passed by the HTTP client
   *
   * @return a pair of proxy username/password
   */
  public HTTPClient.NVPair getUsernamePassword(AuthorizationInfo info, boolean b)
  {
    NVPair retVal = null;


    // Get the proxy password
    if (m_arrayProxyP == null)
    {
      // Note the decrypted password is cached in-memory for the bean life time
      m_arrayProxyP = new byte[0];
      // The empty array is set before decrypting, so a missing property or a failed decrypt is
      // cached too and is never retried for this object's life.
      String cipher = m_config.getProperty("http.proxyPassword");
      try
      {
        if (cipher != null)
        {
          OCMCrypt ocmCrypt = new OCMCrypt();
          // Both seed properties are passed to the decrypt call as they are, even when one is
          // absent.
          String plain = ocmCrypt.decrypt(cipher, m_config.getProperty("ccr.proxypswd.seed"), m_config.getProperty("ccr.proxypswd.seed.v2"));
          m_arrayProxyP = plain.getBytes();
        }
      }
      catch (GeneralSecurityException e)
      {
        if (s_logger.isDebugEnabled())
        {
          s_logger.debug("Error occured while decrypting proxy password");
        }
      }
    }

    // Returns null when either the user name or the password is missing, or when a server (not
    // the proxy) asks, so no credentials are supplied.
    if (b && (m_strProxyUser != null) && (m_arrayProxyP.length > 0))
    {
      retVal = new NVPair(m_strProxyUser, new String(m_arrayProxyP));

    }

    return retVal;
  }
}
