/*
 * Pairs the text of an address with its parsed URI and repeater flag.
 */
package oracle.sysman.ccr.netmgr;

import HTTPClient.ParseException;
import HTTPClient.URI;

/** An end point address given as text (a configured ccr.endpoint), or as a URI. */
public class EndPointAddr extends oracle.sysman.ccr.common.network.EndPointAddr {
  private final String m_endPoint;

  public EndPointAddr(String endPoint, boolean isRepeater) throws ParseException {
    // HTTPClient's URI parses the text here, so malformed text throws ParseException before
    // anything else is built.
    this(endPoint, isRepeater, new URI(endPoint));
  }

  public EndPointAddr(String endPoint, boolean isRepeater, URI uri) {
    super(uri, isRepeater);
    m_endPoint = endPoint;
  }

  /** The text the address was given as, or the URI's text when none was given. */
  public String getEndPointString() {
    // An address made with null or "" as its text returns the URI's external form instead.
    return m_endPoint == null || m_endPoint.length() == 0 ? getURI().toExternalForm() : m_endPoint;
  }
}
