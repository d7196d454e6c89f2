package oracle.sysman.ccr.netmgr;

import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;
import HTTPClient.HttpOutputStream;
import HTTPClient.ModuleException;
import HTTPClient.NVPair;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.security.GeneralSecurityException;

import oracle.sysman.ccr.collector.util.UplinkSystemConfig;
import oracle.sysman.ccr.common.logging.Logger;

/**
 * Wraps an HTTPConnection. The nvPairs given to the Post methods go to HTTPClient as the third
 * argument of its calls.
 */
public class OCMHTTPConnection
{
  // The logger object
  private static Logger s_log =
    Logger.getInstance(OCMHTTPConnection.class);

  /**
   * Chunk size used when copying a CollectionInputStream into the request body.
   */
  protected static final int PACKAGE_SIZE = 4096;

  /**
   * Current HTTPConnection
   */
  protected HTTPConnection m_connection = null;

  /**
   * Creates an OCMHTTPConnection, or an OCMRepeaterHTTPConnection for a repeater
   *
   * @param HTTPConnection connection passed in from the caller
   * However the same HTTPConnection is managed inside OCMHTTPConnection
   *
   * @return OCMHTTPConnection
   */
  public static OCMHTTPConnection createConnection(HTTPConnection connection,
    boolean repeater)
    throws NetworkException
  {
    OCMHTTPConnection ocmConnection = null;
    // The repeater connection is created using reflection
    if (repeater)
    {
      s_log.debug("Creating a OCMRepeaterHTTPConnection object");

      try
      {
        // Loaded by name, so a missing class shows up at run time as the NetworkException below.
        Class ocmRHConnection_c = Class.forName("oracle.sysman.ccr.netmgr.OCMRepeaterHTTPConnection");
        // Takes the first declared constructor and passes it one HTTPConnection. That works only
        // while the class declares exactly one constructor of that shape, since the order of
        // getDeclaredConstructors is unspecified.
        Constructor ocmRHConnCnst = ocmRHConnection_c.getDeclaredConstructors()[0];
        ocmConnection = (OCMHTTPConnection)ocmRHConnCnst.newInstance(new Object[]{connection});
      }
      catch(Exception ex)
      {
        // Any failure, including an exception thrown by the constructor, is wrapped in
        // NetworkException.
        s_log.debug("Can't create a repeater response object", ex);
        throw new NetworkException("Can't create a repeater connection object", ex);
      }

    }
    else
    {
      s_log.debug("Creating a OCMHTTPConnection object");
  	  ocmConnection = new OCMHTTPConnection(connection);
    }

    // Runs for both connection kinds.
    setNTLMAuthorization(ocmConnection.getHttpConnection());

    return ocmConnection;
  }


  /**
   * HELPER method for http NTLM authorization; it currently only loads the config
   *
   * @param   httpConnection - HTTPConnection object
   */
  private static void setNTLMAuthorization(HTTPConnection httpConnection)
  {
    UplinkSystemConfig.getInstance();
  }


  /**
   * Constructor
   *
   * @param HTTPConnection the http connection
   */
  protected OCMHTTPConnection(HTTPConnection connection)
  {
    m_connection = connection;
  }


  public HTTPConnection getHttpConnection()
  {
    return m_connection;
  }

  /**
   * Post a collection
   *
   * @param String uri the upload URI
   * @param CollectionInputStream cis The Collection Input stream reading the inventory.xml
   *        and par file content
   * @param long streamSize The size of the collection described by CollectionInputStream
   * @param NVPair[] the name-value pairs
   * @return OCMHTTPResponse web server response
   */
  public OCMHTTPResponse Post(String uri,
                              CollectionInputStream cis,
                              long streamSize,
                              NVPair[] nvPairs)
    throws HTTPClient.ModuleException, IOException, GeneralSecurityException,
           NetworkException
  {
    byte[] package_buffer = new byte[PACKAGE_SIZE];
    //Append any parameters that have been passed
    if (uri.equals("/empbs/upload") ||
      uri.equals("/emdiag/upload"))
    {
      String strParams = oracle.sysman.ccr.common.network.EndPoint.getURLParamString(nvPairs);

      if (strParams.length() > 0)
      {
        uri = uri + "?" + strParams;
      }
    }


    // The stream is given a fixed length of streamSize, the whole collection.
    HttpOutputStream httpStream = new HttpOutputStream((int)streamSize);
    HTTPResponse httpResponse = null;

    try
    {

      // Issue a GET on the upload URI before posting
      m_connection.Get("/empbs/upload");
      // The request starts with the empty stream, and the body is written into it afterwards. The
      // response is used only after the stream is closed in the finally block.
      httpResponse = m_connection.Post(uri, httpStream, nvPairs);
      int nBytes = 0;
      // Stops when read() returns -1 at the end of the collection.
      while ((nBytes = cis.read(package_buffer)) > 0)
      {
        httpStream.write(package_buffer, 0 , nBytes);
      }


    }
    finally
    {
      try
      {
        // Flush and close errors are ignored so they do not hide an exception from the try block.
        // close() runs even when flush fails.
        httpStream.flush();
      }
      catch(IOException e)
      {
      }
      finally
      {
        try
        {
          httpStream.close();
        }
        catch(IOException e)
        {
        }
      }

    }

    return OCMHTTPResponse.createResponse(
      httpResponse,
      1,
      null);
  }


  /**
   * Post the data stream
   *
   * @param String upload URI
   * @param byte[] data to post
   * @param NVPair[] the name-value pairs
   * @return OCMHTTPResponse  web server response
   */
  public OCMHTTPResponse Post(String uri, byte[] data, NVPair[] nvPairs)
    throws ModuleException, IOException, GeneralSecurityException,
           NetworkException
  {
    String uploadURI = uri;
    // Parameters go into the query string only for these three URIs. Null and empty parameter
    // strings leave the URI unchanged.
    if ((uri.equals("/emdiag/upload"))
      || uri.equals("/emdiag/restartUpload")
      || uri.equals("/emdiag/continuation"))
    {
      //Append any parameters that have been passed
      String strParams = oracle.sysman.ccr.common.network.EndPoint.getURLParamString(nvPairs);

      if (strParams != null && strParams.length() > 0)
      {
        uploadURI = uri + "?" + strParams;
      }
    }

    HTTPResponse response = m_connection.Post(uploadURI, data, nvPairs);

    return OCMHTTPResponse.createResponse(
      response,
      1,
      null);

  }


  /**
   * Post data to the given uri
   *
   * @param String upload URI
   * @param NVPair[] the name-value pairs
   * @return OCMHTTPResponse  web server response
   */
  public OCMHTTPResponse Post(String uri, NVPair[] nvPairs)
    throws ModuleException, IOException, GeneralSecurityException,
           NetworkException
  {
    HTTPResponse response = m_connection.Post(uri, nvPairs);

    return OCMHTTPResponse.createResponse(
      response,
      1,
      null);
  }


  /**
   * Get the data for a given URI
   *
   * @param uri String get uri
   * @return OCMHTTPResponse web server response
   */
  public OCMHTTPResponse Get(String uri)
    throws ModuleException, IOException, GeneralSecurityException,
           NetworkException
  {
    HTTPResponse response = m_connection.Get(uri);

    // Get passes 2 here, where the Post methods pass 1.
    return OCMHTTPResponse.createResponse(
      response,
      2,
      null);
  }


} //End of class
