package oracle.ide.webbrowser;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;

import oracle.ideimpl.webbrowser.BrowserArb;

/**
 * HttpPing is a utility class to ping an HTTP server.
 */
final class HttpPing {

  /**
   * This is the default timeout used if no timeout is given on construction.
   */
  private static final int DEFAULT_TIMEOUT = 5000;

  /**
   * The proxy options to use during ping.
   */
  private final ProxyOptions _proxyOptions;

  /**
   * The URL to open up a connection with.
   */
  private final URL _url;

  /**
   * The timeout to use when pulling from the web.
   */
  private final int _timeout;

  /**
   * Uses the 5000 ms default for both the connect and the read timeout.
   */
  public HttpPing(ProxyOptions options, URL url) {
    this(options, url, DEFAULT_TIMEOUT);
  }

  /**
   * Sets the options and URL.
   *
   * @param options A non-null reference to the preferences.
   * @param url The URL to ping.
   * @param timeout the timeout in milliseconds. Default is 5000 == 5 seconds. Must be >= 0.
   * 
   * @see #HttpPing(oracle.ide.webbrowser.ProxyOptions, java.net.URL) for a useful default.
   */
  public HttpPing(ProxyOptions options, URL url, int timeout) {
    if (options == null) 
      throw new IllegalArgumentException("options is null");
    if (url == null) 
      throw new IllegalArgumentException("url is null");
    // Zero is accepted; for URLConnection a timeout of 0 means wait indefinitely.
    if (timeout < 0) 
      throw new IllegalArgumentException("timeout must be >= 0: " + timeout);

    _proxyOptions = options;
    _url = url;
    _timeout = timeout;
  }

  /** 
   * Lets the app know whether the url the user provided is reachable.  This method is blocking.
   *
   * @exception PingFailedException if the ping failed. Note that this method will return normally in the case of
   *    an HTTP 302 redirect, while any other response code of 300 or above is a failure.
   */
  public void ping() throws PingFailedException {
    // Runnable.run cannot throw a checked exception, so the failure is stored and rethrown here.
    // getThrown is read as soon as doTask returns, so the task must have finished by then.
    PingRunnable runnable = new PingRunnable();
    _proxyOptions.doTask(runnable);
    if (runnable.getThrown() != null)
      throw runnable.getThrown();
  }

  private class PingRunnable implements Runnable {
    private PingFailedException _thrown;

    public PingFailedException getThrown() {
      return _thrown;
    }

    public void run() {
      URLConnection conn = null;
      // Stays -1 if the failure happens before a status line is read, for example on a connect
      // timeout.
      int responseCode = -1;
      String responseMessage = null;

      try {
        // Allow the underlying HttpURLConnection to do the heavy lifting, and let it
        // get us any possible HTTP_ errors
        conn = _url.openConnection();

        // Both limits apply separately, so a slow host can take up to about twice _timeout before
        // failing.
        conn.setConnectTimeout(_timeout);
        conn.setReadTimeout(_timeout);
        // Non-HTTP URLs skip the HEAD request and the status check; for them a successful connect
        // counts as reachable.
        if (conn instanceof HttpURLConnection) {
          HttpURLConnection httpConn = (HttpURLConnection)conn;
          // Set the request method type to "HEAD". Less data back and forth.
          httpConn.setRequestMethod("HEAD");

          httpConn.setInstanceFollowRedirects(true);
        }
        conn.connect();
        
        // Without an exception, check the HTTP response code.
        if (conn instanceof HttpURLConnection) {
          HttpURLConnection httpc = (HttpURLConnection)conn;
          responseCode = httpc.getResponseCode();
          responseMessage = httpc.getResponseMessage();
          // For example, 200 and 302 pass, while 301, 404, 407 and 500 fail. HttpURLConnection
          // does not follow redirects that change protocol, so a 302 can still arrive here.
          if (responseCode >= 300 && responseCode != HttpURLConnection.HTTP_MOVED_TEMP) {
              _thrown = convertToPingFailedException(null, responseCode, responseMessage);
          }         
        }
      } catch (IOException ioe) {
        // The response code is usually still -1 here, unless the exception came after
        // getResponseCode returned.
        _thrown = convertToPingFailedException(ioe, responseCode, responseMessage);    
      } finally {
        // Runs on success and on failure, so the connection is released on every path.
        if (conn != null && conn instanceof HttpURLConnection)
          ((HttpURLConnection)conn).disconnect();
      }
    } 
  }
  
  

  /**
   * Given this IOException, and also the HTTP response code (maybe), figure out what to throw to the client.
   *
   * @param ioe The IOException to convert, if any.
   * @param httpResponseCode The HTTP response code, or -1 if no HTTP response code was received.
   * @param httpResponseMessage the HTTP response message, if any.
   * @return The exception to throw.
   */
  private PingFailedException convertToPingFailedException(IOException ioe, int httpResponseCode, String httpResponseMessage) {
    // A socket timeout, 408 and 504 all get the timeout messages. The first branch applies only to
    // one specific host whose name appears in the proxy exceptions, compared without regard to
    // case.
    if (ioe instanceof SocketTimeoutException || httpResponseCode == HttpURLConnection.HTTP_CLIENT_TIMEOUT ||
        httpResponseCode == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {

      // A timeout on the download host while the proxy exceptions bypass the proxy for it.
      if ("download.vendor.example".equals(_url.getHost()) && _proxyOptions.getProxyExceptions() != null &&  
                                                       (_proxyOptions.getProxyExceptions().toLowerCase().contains("*.vendor.example") ||
                                                        _proxyOptions.getProxyExceptions().toLowerCase().contains("download.vendor.example")))
        return new PingFailedException(BrowserArb.getString(29), 
                                       BrowserArb.format(30, _url.getHost()), 
                                       ioe, httpResponseCode, httpResponseMessage);
      else
        // Plain timeout.
        return new PingFailedException(BrowserArb.getString(21), BrowserArb.format(22, _url.getHost()), ioe, httpResponseCode, httpResponseMessage);
    } else if (httpResponseCode == HttpURLConnection.HTTP_PROXY_AUTH) {
      // A 407 gets one message when proxy authentication is on with a non-empty user name, and
      // another when no credentials are configured.
      if (_proxyOptions.getProxyUserName() != null && _proxyOptions.getProxyUserName().length() > 0 && _proxyOptions.getUseProxyAuthentication())
        return new PingFailedException(BrowserArb.getString(25), BrowserArb.format(26, _url.getHost()), ioe, httpResponseCode, httpResponseMessage);
      else
        return new PingFailedException(BrowserArb.getString(27), BrowserArb.format(28, _url.getHost()), ioe, httpResponseCode, httpResponseMessage);
    } else
      return new PingFailedException(BrowserArb.getString(23), BrowserArb.format(24, _url.getHost()), ioe, httpResponseCode, httpResponseMessage);
  }

  /**
   * PingFailedException holds the exception (cause), as well as more details.
   */
  public static final class PingFailedException extends Exception {
    private final String _details;
    /**
     * -1 when no HTTP response code was received.
     */
    private final int _responseCode;
    private final String _responseMessage;

    /**
     * Private, so only HttpPing creates these; summary becomes the exception message.
     */
    private PingFailedException(String summary, String details, Throwable cause, int responseCode,  String responseMessage) {
      super(summary, cause);
      _details = details;
      _responseCode = responseCode;
      _responseMessage = responseMessage;
    }

    /**
     * Get more specific details on why the ping failed.
     * @return More specific details on the HTTP ping.
     */
    public String getDetails() {
      return _details;
    }

    /**
     * Get the HTTP response code on the connection.
     * @return -1 if no HTTP response code was received, or the error code: example 407 (Bad Proxy Auth).
     */
    public int getHttpResponseCode() {
      return _responseCode;
    }

    /**
     * Get the HTTP response message matching the HTTP code.
     * @return the HTTP server response message, or <code>null</code> if no HTTP
     * response was received.
     */
    public String getHttpResponseMessage() {
      return _responseMessage;
    }

  }

}
