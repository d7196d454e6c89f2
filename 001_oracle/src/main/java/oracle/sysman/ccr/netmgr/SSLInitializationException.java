/*
 * A NetworkException that is always built with both a message and the failure that caused it.
 */
package oracle.sysman.ccr.netmgr;

public class SSLInitializationException extends NetworkException {
  public SSLInitializationException(String message, Throwable cause) {
    super(message, cause);
  }
}
