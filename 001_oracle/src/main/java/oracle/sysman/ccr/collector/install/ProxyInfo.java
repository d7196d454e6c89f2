/*
 * An immutable host and port pair, built only through getInstance. The port is kept as an int and
 * handed out as a decimal string, so 8080 gives "8080".
 */
package oracle.sysman.ccr.collector.install;

/** The proxy a management agent uses, as its emctl reports it. */
public class ProxyInfo {
  private final String m_host;
  private final int m_port;

  private ProxyInfo(String host, int port) {
    m_host = host;
    m_port = port;
  }

  public static ProxyInfo getInstance(String host, int port) {
    return new ProxyInfo(host, port);
  }

  public String getProxyHost() {
    return m_host;
  }

  public String getProxyPort() {
    return Integer.toString(m_port);
  }
}
