/*
 * Provides resources and answers whose content never depends on the request.
 */
package oracle.dbtools.rt.web;

import oracle.dbtools.rt.entity.Entities;
import oracle.dbtools.rt.entity.Entity;

/**
 * Resources and answers of fixed content.
 */
public abstract class HttpResources {

  /** A resource that always answers {@code response} and has no version. */
  public static HttpResource noVersion(final Entity response) {
    return new HttpResource() {
      @Override
      public Entity response(RequestEntity request) {
        // The same entity is returned for every request.
        return response;
      }

      @Override
      public String version() {
        // With no version, ETags.checkPrecondition returns such a resource unchanged.
        return null;
      }
    };
  }

  /** An answer with no body: 204. */
  public static final Entity NO_CONTENT = Entities.entity(null, Entities.headers("X-APEX-STATUS-CODE", "204"));
}
