/*
 * Adds nothing to ConnectionException; the one-argument constructor passes null arguments.
 */
package oracle.sysman.ccr.collector.install;

/** A connection test of the service end point that failed. */
public class InvalidEndPointException extends ConnectionException {
  public InvalidEndPointException(String msgID) {
    this(msgID, null);
  }

  public InvalidEndPointException(String msgID, Object[] args) {
    super(msgID, args);
  }
}
