/*
 * Pairs each status the runtime uses with its number, and maps numeric text back to a status.
 */
package oracle.dbtools.rt.web;

/**
 * The HTTP status codes the runtime answers with.
 */
public enum HttpStatusCode {
  OK(200), CREATED(201), NO_CONTENT(204), MOVED_PERMANENTLY(301), FOUND(302), SEE_OTHER(303),
  NOT_MODIFIED(304), TEMPORARY_REDIRECT(307), BAD_REQUEST(400), UNAUTHORIZED(401), FORBIDDEN(403),
  NOT_FOUND(404), METHOD_NOT_ALLOWED(405), NOT_ACCEPTABLE(406), PRECONDITION_FAILED(412),
  UNSUPPORTED_MEDIA_TYPE(415), INTERNAL_SERVER_ERROR(500), SERVICE_UNAVAILABLE(503);

  HttpStatusCode(int code) {
    this.code = code;
  }

  public int statusCode() {
    return code;
  }

  /** The status of the code in {@code text}; INTERNAL_SERVER_ERROR if it is none of these. */
  public static HttpStatusCode statusCode(String text) {
    // Surrounding spaces are trimmed, and text that is not an integer throws
    // NumberFormatException. A code not in the list, such as "418", falls back to
    // INTERNAL_SERVER_ERROR after a linear search.
    int code = Integer.parseInt(text.trim());
    for (HttpStatusCode status : values()) {
      if (status.code == code) {
        return status;
      }
    }
    return INTERNAL_SERVER_ERROR;
  }

  private final int code;
}
