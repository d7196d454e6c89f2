/*
 * A NetworkException built from a message only, with no cause.
 */
package oracle.sysman.ccr.netmgr;

public class ServerAccessException extends NetworkException {
  public ServerAccessException(String message) {
    super(message);
  }
}
