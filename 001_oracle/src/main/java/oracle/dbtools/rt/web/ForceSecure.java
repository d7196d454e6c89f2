/*
 * Holds one shared instance. Its apply returns the request unchanged unless the request is not
 * secure yet carries X-Forwarded-Proto: https, compared ignoring case.
 */
package oracle.dbtools.rt.web;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * Treats a request that reached a proxy over HTTPS (its {@code X-Forwarded-Proto} header says
 * {@code https}) as a secure request.
 */
final class ForceSecure {

  private ForceSecure() {
  }

  static ForceSecure instance() {
    return INSTANCE;
  }

  HttpServletRequest apply(HttpServletRequest request) {
    if (request.isSecure() || !"https".equalsIgnoreCase(request.getHeader("X-Forwarded-Proto"))) {
      return request;
    }
    // getScheme is overridden as well, so a base built from the scheme, as in BaseAndPath, starts
    // with https.
    return new HttpServletRequestWrapper(request) {
      @Override
      public boolean isSecure() {
        return true;
      }

      @Override
      public String getScheme() {
        return "https";
      }
    };
  }

  private static final ForceSecure INSTANCE = new ForceSecure();
}
