/*
 * Carries an HTTP failure as an unchecked exception. Static factories fix the status. The methods
 * cause, reasons and header add details after construction and return the same instance, so they
 * can be chained at the throw site. Subclasses such as RedirectException use the protected
 * constructor and header to supply their own status and headers.
 */
package oracle.dbtools.rt.web;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.dbtools.common.TranslatableMessage;
import oracle.dbtools.rt.ResourceTemplateMessages;
import oracle.dbtools.rt.entity.Entities;
import oracle.dbtools.rt.entity.EntityHeadersBuilder;

/**
 * A request that cannot be served: the HTTP status to answer with, the reasons, and any headers
 * the answer must carry.
 */
public class WebException extends RuntimeException {

  protected WebException(HttpStatusCode status, Throwable cause, Reason... reasons) {
    // The message is the status's text plus, when reasons are given, their Arrays.toString list.
    super(status + (reasons.length == 0 ? "" : " " + java.util.Arrays.toString(reasons)));
    this.status = status;
    if (cause != null) {
      // initCause is allowed here because super was given no cause.
      initCause(cause);
    }
    Collections.addAll(this.reasons, reasons);
  }

  public HttpStatusCode statusCode() {
    return status;
  }

  public Iterable<Reason> reasons() {
    return reasons;
  }

  public WebException cause(Throwable cause) {
    // Throwable.initCause may be called only once, so an existing cause is kept and a null one is
    // ignored.
    if (getCause() == null && cause != null) {
      initCause(cause);
    }
    return this;
  }

  public WebException reasons(Reason... reasons) {
    Collections.addAll(this.reasons, reasons);
    return this;
  }

  public WebException header(String name, Object value) {
    headers.header(name, value);
    return this;
  }

  public static WebException badRequest(Reason... reasons) {
    return new WebException(HttpStatusCode.BAD_REQUEST, null, reasons);
  }

  public static WebException notAuthorized() {
    return new WebException(HttpStatusCode.UNAUTHORIZED, null);
  }

  public static WebException forbidden() {
    return new WebException(HttpStatusCode.FORBIDDEN, null);
  }

  public static WebException notFound() {
    return new WebException(HttpStatusCode.NOT_FOUND, null);
  }

  /** 405, with the methods that are allowed in the Allow header. */
  public static WebException methodNotAllowed(Iterable<String> allowed) {
    // The Iterable is copied into a list so the same names fill both the reason and the Allow
    // header. Example: GET, POST gives Allow: GET, POST, while an empty list gives an empty Allow
    // value.
    List<String> methods = new ArrayList<>();
    for (String method : allowed) {
      methods.add(method);
    }
    WebException e = new WebException(HttpStatusCode.METHOD_NOT_ALLOWED, null,
      Reason.reason("method", new TranslatableMessage(ResourceTemplateMessages.class, "WebException.0",
                               "Allowed methods: {0}", String.join(", ", methods))));
    return e.header(HttpHeader.ALLOW.text(), String.join(", ", methods));
  }

  public static WebException notAcceptable(Reason... reasons) {
    // This factory answers 415.
    return new WebException(HttpStatusCode.UNSUPPORTED_MEDIA_TYPE, null, reasons);
  }

  public static WebException internalError(Throwable cause, Reason... reasons) {
    return new WebException(HttpStatusCode.INTERNAL_SERVER_ERROR, cause, reasons);
  }

  public static WebException serviceUnavailable() {
    return new WebException(HttpStatusCode.SERVICE_UNAVAILABLE, null);
  }

  private final HttpStatusCode status;
  private final List<Reason> reasons = new ArrayList<>();
  /**
   * Each exception has its own headers builder, filled by header().
   */
  private final EntityHeadersBuilder headers = Entities.headers();

  private static final long serialVersionUID = 1L;
}
