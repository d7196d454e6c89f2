/*
 * Carries its message as given, with no message-ID lookup, unlike ConnectionException.
 */
package oracle.sysman.ccr.collector.install;

import oracle.sysman.ccr.common.exception.CCRException;

public class UnexpectedException extends CCRException {
  public UnexpectedException(String message) {
    super(message);
  }
}
