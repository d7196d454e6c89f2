/*
 * Hands out a fresh WebErrorResponse on each call, so each request collects its own errors.
 */
package oracle.dbtools.rt.web;

import oracle.dbtools.common.service.model.Service;

/**
 * Makes the collectors of the errors of a request.
 */
@Service
public class WebErrorResponses {

  public WebErrorResponse errorResponse() {
    return new WebErrorResponse();
  }
}
