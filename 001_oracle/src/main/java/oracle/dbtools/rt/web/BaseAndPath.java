/*
 * Splits a request's URI in two: a base that always ends with a slash, and the path below it with
 * its query string. documentBase then joins the two back into a base for relative links.
 */
package oracle.dbtools.rt.web;

import javax.servlet.http.HttpServletRequest;

/**
 * Splits the URI of a servlet request into the base of the service and the path below it.
 */
final class BaseAndPath {

  /**
   * The base ({@code scheme://host:port/context/servlet/}) and the path below it, with its query
   * string.
   */
  static String[] baseAndPath(HttpServletRequest request) {
    StringBuilder base = new StringBuilder();
    base.append(request.getScheme()).append("://").append(request.getServerName());
    int port = request.getServerPort();
    // The port is written only when Requests.isStandardPort rejects it for the scheme; for
    // example, "http" on 8080 gives ":8080".
    if (!Requests.isStandardPort(request.getScheme(), port)) {
      base.append(':').append(port);
    }
    base.append(request.getContextPath()).append(request.getServletPath());
    if (base.charAt(base.length() - 1) != '/') {
      base.append('/');
    }
    String path = request.getPathInfo() == null ? "" : request.getPathInfo();
    if (path.startsWith("/")) {
      path = path.substring(1);
    }
    if (request.getQueryString() != null) {
      path = path + "?" + request.getQueryString();
    }
    return new String[] { base.toString(), path };
  }

  /** The base that relative links of the document at {@code path} resolve against. */
  static String documentBase(String base, String path) {
    int q = path.indexOf('?');
    String p = q < 0 ? path : path.substring(0, q);
    // For "hr/emp/7?x=1" the query is dropped and the base gains "hr/emp/". A path with no slash
    // gives the base alone.
    return base + p.substring(0, p.lastIndexOf('/') + 1);
  }
}
