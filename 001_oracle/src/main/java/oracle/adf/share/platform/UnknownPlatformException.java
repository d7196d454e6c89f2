/*
 * An unchecked exception carrying only a message, so callers need not declare it.
 */
package oracle.adf.share.platform;

/**
 * An operation that the running platform does not support.
 */
public class UnknownPlatformException extends RuntimeException {
  public UnknownPlatformException(String message) {
    super(message);
  }
}
