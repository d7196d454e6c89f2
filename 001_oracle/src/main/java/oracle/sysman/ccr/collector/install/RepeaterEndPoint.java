/*
 * Adds no behaviour to EndPoint: the address and proxy properties go to its constructor unchanged.
 * Each checked exception that constructor declares (SSL setup, parse, unsupported protocol or I/O)
 * reaches the caller as is.
 */
package oracle.sysman.ccr.collector.install;

import HTTPClient.ParseException;
import HTTPClient.ProtocolNotSuppException;

import java.io.IOException;
import java.util.Properties;

import oracle.sysman.ccr.netmgr.EndPoint;
import oracle.sysman.ccr.netmgr.EndPointAddr;
import oracle.sysman.ccr.netmgr.SSLInitializationException;

/** A repeater (an agent's repository) the collector can upload through, with the agent's proxy. */
public class RepeaterEndPoint extends EndPoint {
  public RepeaterEndPoint(EndPointAddr addr, Properties proxyProperties)
    throws SSLInitializationException, ParseException, ProtocolNotSuppException, IOException {
    super(addr, proxyProperties);
  }
}
