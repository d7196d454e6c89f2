/*
 * Keeps the first error a request reports, while sending every reported error to Statistics.
 */
package oracle.dbtools.rt.web;

import oracle.dbtools.apex.statistics.ErrorMessage;
import oracle.dbtools.apex.statistics.Statistics;

/**
 * Collects the error a request failed with, and records it in the runtime's statistics.
 */
public final class WebErrorResponse {

  WebErrorResponse() {
  }

  public void error(Throwable t) {
    // Only the first error is kept as the cause; later ones are still recorded.
    if (cause == null) {
      cause = t;
    }
    // A WebException records its own status, such as 404; any other throwable records 500.
    int status = t instanceof WebException ? ((WebException)t).statusCode().statusCode() : HttpStatusCode.INTERNAL_SERVER_ERROR.statusCode();
    Statistics.getInstance().error(new ErrorMessage(System.currentTimeMillis(), status, null, String.valueOf(t)));
  }

  public boolean hasError() {
    return cause != null;
  }

  public Throwable cause() {
    return cause;
  }

  private Throwable cause;
}
