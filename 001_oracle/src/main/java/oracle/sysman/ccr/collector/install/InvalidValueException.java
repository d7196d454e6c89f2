/*
 * Resolves the message ID and any arguments through the configuration bundle when constructed; the
 * one-argument form passes null arguments.
 */
package oracle.sysman.ccr.collector.install;

import oracle.sysman.ccr.common.exception.CCRException;

/** A setting given to a configuration command that is out of range; the message is the ID's text. */
public class InvalidValueException extends CCRException {
  public InvalidValueException(String msgID) {
    this(msgID, null);
  }

  public InvalidValueException(String msgID, Object[] args) {
    super(ConfigResponse.init().getMessage(msgID, false, args));
  }
}
