/*
 * Sends every request to a single repeater path and seals the body in an envelope; the real
 * application URL and an encrypted session key travel in request headers. Each call first builds
 * those headers with createRepeaterParams, which makes or reuses the per-connection symmetric key
 * and encrypts it with the repeater's public key. The body is then enveloped with that same key,
 * and the key is handed on to createResponse so the reply can be decrypted with it. Both keys are
 * created lazily, once per connection, and reused for every later request.
 */
package oracle.sysman.ccr.netmgr;

import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;
import HTTPClient.HttpOutputStream;
import HTTPClient.ModuleException;
import HTTPClient.NVPair;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;

import oracle.sysman.ccr.common.logging.Logger;
import oracle.sysman.ccr.common.network.EncryptionKeysManager;
import oracle.sysman.ccr.common.network.JCEInitializationException;
import oracle.sysman.ccr.common.network.MessageEnvelopeHandler;
import oracle.sysman.ccr.common.network.OCMTunnelCommon;
import oracle.sysman.ccr.util.Utils;

public class OCMRepeaterHTTPConnection extends OCMHTTPConnection {

	private static Logger s_logger = Logger.getInstance(OCMHTTPConnection.class);

	/**
	 * Every request is posted to or fetched from this path, and the target application URL is
	 * carried in the X-ORCL-APPURL header instead.
	 */
	private static String REPEATER_URI = "/ocmrepeater/";
		
	private byte[] m_symKey = null;
	private PublicKey m_asymmKey = null;

	public OCMRepeaterHTTPConnection(HTTPConnection connection) {
		super(connection);
	}
	
	// Post method -- overrides super class
	public OCMHTTPResponse Post(String appUrl, CollectionInputStream is, long length, NVPair headers[])
		throws ModuleException, IOException, GeneralSecurityException, NetworkException {
		
		NVPair[] envelopeProperties = createRepeaterParams(appUrl);

		HttpOutputStream body = new HttpOutputStream();
		HTTPResponse response = null;
		byte[] symmKey = null;

		try {
			// With an HttpOutputStream body, Post returns before the body is written. The envelope
			// is then streamed into body, and closing the stream ends the request so the response
			// can be read.
			response = m_connection.Post(REPEATER_URI, body, envelopeProperties);
			// This is the key that createRepeaterParams already encrypted into the headers,
			// because it is made only once per connection.
			symmKey = getSymmetricKey();

			MessageEnvelopeHandler.writeEnvelope(is, body, headers, symmKey);
		} finally {
			try {
				// Flush and close run even if enveloping fails, so the request is still ended. A
				// flush error is dropped because close is attempted anyway.
				body.flush();
		    } catch (IOException ioe) {
				// ignored; the stream is closed below
		    } finally {
				try { body.close(); } catch (IOException e) {}
		    }
		}

		return OCMHTTPResponse.createResponse(response, OCMHTTPResponse.TYPE_POST, symmKey);
	}
	

	// Post method -- overrides super class
	public OCMHTTPResponse Post(String appUrl, byte[] data, NVPair headers[])
		throws ModuleException, IOException, GeneralSecurityException, NetworkException {

		HTTPResponse response = null;
		NVPair[] envelopeProperties = createRepeaterParams(appUrl);
		byte[] symmKey = getSymmetricKey();
		
		byte[] envelope = MessageEnvelopeHandler.createEnvelope(data, headers, symmKey);
		
		response = m_connection.Post(REPEATER_URI, envelope, envelopeProperties);
		
		return OCMHTTPResponse.createResponse(response, OCMHTTPResponse.TYPE_POST, symmKey);
	}


	// Post method -- overrides super class
	public OCMHTTPResponse Post(String appUrl, NVPair headers[])
		   throws ModuleException, IOException, GeneralSecurityException, NetworkException {

		HTTPResponse response = null;
		NVPair[] envelopeProperties = createRepeaterParams(appUrl);
		byte[] symmKey = getSymmetricKey();
		
		byte[] envelope = MessageEnvelopeHandler.createEnvelope(headers, symmKey);
		
		response = m_connection.Post(REPEATER_URI, envelope, envelopeProperties);
		
		return OCMHTTPResponse.createResponse(response, OCMHTTPResponse.TYPE_POST, symmKey);
	}

	public OCMHTTPResponse Get(String appUrl)
		throws ModuleException, IOException, GeneralSecurityException, NetworkException {

		NVPair[] headers = null;
		NVPair[] envelopeProperties = createRepeaterParams(appUrl);
		// Passes TYPE_GET with no key, so the reply is wrapped as a plain response and not
		// decrypted, although the repeater headers are still sent.
		return OCMHTTPResponse.createResponse(m_connection.Get(REPEATER_URI, headers, envelopeProperties), OCMHTTPResponse.TYPE_GET, null);
	}

	private PublicKey getAsymmetricKey() throws GeneralSecurityException {
		
		// The value is checked outside the lock and again inside it, so the public key is loaded
		// at most once per connection and later calls skip locking.
		if (m_asymmKey == null) {
			synchronized(this) {
				if (m_asymmKey == null) {
					EncryptionKeysManager plainMan = EncryptionKeysManager.getInstanse(null);
					m_asymmKey = plainMan.getPublicKey(EncryptionKeysManager.OCM_REPEATER_PUBLIC_KEY_CERT_NAME);
				}
			}
		}
		return m_asymmKey;
	}
		
	private byte[] getSymmetricKey() throws GeneralSecurityException {

		// The key is made once and reused, so the key encrypted into the headers, the key sealing
		// the envelope and the key later used to decrypt the reply all match.
		if (m_symKey == null) {
			synchronized(this) {
				if (m_symKey == null) {
					m_symKey = OCMTunnelCommon.generateSymmetricKey();
					if (s_logger.isDebugEnabled()) {
						s_logger.debug("Symmetric key generated");
					}
				}
			}
		}
		
		return m_symKey;
	}

	/**
	 * Builds the three repeater headers in order: key alias, symmetric key, public key, then the
	 * symmetric key encrypted with the public key and hex encoded. Each failure becomes a
	 * NetworkException whose message names the step that failed.
	 */
	private NVPair[] createRepeaterParams (String appUrl) throws NetworkException  {
		EncryptionKeysManager plainMan = null; 
		String keyName = null;
		byte[] m_symKey = null;
		PublicKey m_asymmKey = null;
		byte[] encSession = null;

		try
		{
			plainMan = EncryptionKeysManager.getInstanse(null);
			keyName = plainMan.getPublicKeyAliasName();
		}
		catch (KeyStoreException kse)
		{
			throw new  NetworkException("Failed to get PublicKey Alias" + kse.getMessage());
		}
				
		try
		{			
			m_symKey = getSymmetricKey();
		}
		catch (NoSuchAlgorithmException nae)
		{
			// NoSuchAlgorithmException is caught before its parent GeneralSecurityException, so a
			// missing cipher algorithm gets its own message about JCE support.
			throw new JCEInitializationException("\n"+
					"Supporting JDK does not contain required JCE support"+
					"\n"+
					"Use JDK>=1.4.2 and run emSnapshotEnv.");
		}
		catch (GeneralSecurityException kse)
		{
			throw new  NetworkException("Failed to get Symmetric Key " + kse.getMessage());
		}
		
		try
		{			
			m_asymmKey = getAsymmetricKey();
		}
		catch (GeneralSecurityException kse)
		{
			throw new  NetworkException("Failed to get ASymmetric Key" + kse.getMessage());
		}		
		try
		{
			encSession = OCMTunnelCommon.encryptAsymmetric(m_symKey, m_asymmKey);
		}
		catch (GeneralSecurityException kse)
		{
			throw new  NetworkException("Failed to get Encrypt symmetric Key" + kse.getMessage());
		}	
		if (s_logger.isDebugEnabled() && encSession != null) {
			s_logger.debug("encrypted sessionid length= "+encSession.length);
		}
		// check for null before hex-encoding the encrypted session key
		if ( encSession == null ) {
			throw new NetworkException("encryptAssymetric failed to return valid result");
		}
		
		String encSessHex = Utils.toHex(encSession);

		// X-ORCL-KEYNAME joins the alias with a fixed suffix; for example, alias ocmkey gives
		// ocmkey:2.
		NVPair[] envelopeProperties = new NVPair[] {
			new NVPair("X-ORCL-APPURL", appUrl),
			new NVPair("X-ORCL-KEYNAME", keyName + ":" + 2),
			new NVPair("X-ORCL-OCMSID", encSessHex)
		};

		return envelopeProperties;
	}
}
