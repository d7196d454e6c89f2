/*
 * Turns a message ID and its arguments into the exception text at construction, through the
 * configuration bundle.
 */
package oracle.sysman.ccr.collector.install;

import oracle.sysman.ccr.common.exception.CCRException;

/** A connection test that failed; the message is the ID's text with its arguments. */
public class ConnectionException extends CCRException {
  public ConnectionException(String msgID, Object[] args) {
    super(ConfigResponse.init().getMessage(msgID, false, args));
  }
}
