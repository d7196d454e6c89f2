/*
 * Declares what dispatchers and handlers read from a request; Requests builds instances from
 * servlet requests and derives changed copies of them.
 */
package oracle.dbtools.rt.web;

import javax.servlet.http.HttpServletRequest;

import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.entity.Entity;

/**
 * A request: its method, its paths, who makes it, and its body and headers.
 */
public interface RequestEntity extends Entity, RequestPaths {

  /** The method, or the method the {@code X-APEX-METHOD} header names in its place. */
  String method();

  /**
   * Holds every principal known for the request; RequestDispatchers replaces it with one that also
   * holds the authenticated user's principals.
   */
  CompoundPrincipal principal();

  /** The media type of the body, or null. */
  ContentType contentType();

  /** The servlet request this request came from. */
  HttpServletRequest servletRequest();

  /** Refuses the request (403) when it does not meet {@code constraint}. */
  void verifySecurityConstraint(SecurityConstraint constraint, String realm);
}
