/*
 * Builds redirect answers as exceptions. The factory methods pick 301 or 302, and the constructor
 * puts the target in the Location header. rebase makes a copy whose target is resolved against a
 * base, keeping the status and any session attributes attached with session(...).
 */
package oracle.dbtools.rt.web;

import oracle.dbtools.common.util.AssociativeArray;
import oracle.dbtools.common.util.URIs;

/**
 * Sends the client to another location, optionally storing attributes in its session.
 */
public class RedirectException extends WebException implements HasSessionAttributes {

  /**
   * No cause is passed, and the Location header is set here, so every instance carries its target
   * both as a field and as a header.
   */
  private RedirectException(HttpStatusCode status, String location) {
    super(status, null);
    this.location = location;
    header(HttpHeader.LOCATION.text(), location);
  }

  public static RedirectException permanentRedirect(String location) {
    return new RedirectException(HttpStatusCode.MOVED_PERMANENTLY, location);
  }

  public static RedirectException temporaryRedirect(String location) {
    return new RedirectException(HttpStatusCode.FOUND, location);
  }

  /** The redirect of {@code e}, its location resolved against {@code base}. */
  public static RedirectException rebase(String base, RedirectException e) {
    // The status of e is kept, and its session map is shared with the new exception rather than
    // copied.
    RedirectException rebased = new RedirectException(e.statusCode(), URIs.resolve(base, e.location).toString());
    rebased.session = e.session;
    return rebased;
  }

  public RedirectException session(AssociativeArray<String, Object> session) {
    this.session = session;
    return this;
  }

  @Override
  public AssociativeArray<String, Object> session() {
    return session;
  }

  public String redirectLocation() {
    return location;
  }

  private final String location;
  private AssociativeArray<String, Object> session;

  private static final long serialVersionUID = 1L;
}
