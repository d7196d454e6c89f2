/*
 * Same as its parent but for the repeater; a bare ID is formatted with null arguments.
 */
package oracle.sysman.ccr.collector.install;

/** A connection test of the Support Hub (repeater) that failed. */
public class InvalidRepeaterException extends ConnectionException {
  public InvalidRepeaterException(String msgID) {
    this(msgID, null);
  }

  public InvalidRepeaterException(String msgID, Object[] args) {
    super(msgID, args);
  }
}
