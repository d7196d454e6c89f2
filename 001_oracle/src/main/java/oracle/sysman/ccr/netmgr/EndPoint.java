/*
 * Thin subclass that passes an address, and HTTP properties when given, to the common network
 * EndPoint; parse, protocol, TLS setup and I/O errors from that constructor propagate unchanged.
 */
package oracle.sysman.ccr.netmgr;

import HTTPClient.ParseException;
import HTTPClient.ProtocolNotSuppException;

import java.io.IOException;
import java.util.Properties;

/** The collector's connection to the service or to a repeater, made from a configured address. */
public class EndPoint extends oracle.sysman.ccr.common.network.EndPoint {
  public EndPoint(EndPointAddr addr)
    throws SSLInitializationException, ParseException, ProtocolNotSuppException, IOException {
    super(addr);
  }

  public EndPoint(EndPointAddr addr, Properties httpProperties)
    throws SSLInitializationException, ParseException, ProtocolNotSuppException, IOException {
    super(addr, httpProperties);
  }
}
