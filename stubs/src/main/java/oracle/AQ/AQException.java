// Stand-in for the queueing API (oracle.AQ.AQException): an error of the queueing API with its database
// error number.
package oracle.AQ;

public class AQException extends Exception {
  private final int errorCode;
  private Exception next;

  public AQException(String message, int errorCode) {
    super(message);
    this.errorCode = errorCode;
  }

  public AQException(Exception cause) {
    super(cause.getMessage(), cause);
    this.errorCode = cause instanceof java.sql.SQLException
        ? ((java.sql.SQLException) cause).getErrorCode() : 0;
    this.next = cause;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public Exception getNextException() {
    return next;
  }
}
