/*
 * Wraps the dispatch of a request. It finds the resource first, then compares the resource's
 * version with the request's conditional headers. It answers early with 304, fails with 412, or
 * else wraps the resource so that its answer carries an ETag.
 */
package oracle.dbtools.rt.web;

import java.io.IOException;

import oracle.dbtools.rt.entity.Entities;
import oracle.dbtools.rt.entity.Entity;
import oracle.dbtools.rt.entity.EntityHeader;

/**
 * Answers conditional requests from the version (ETag) of the resource: a read whose
 * {@code If-None-Match} names the current version gets 304, a write whose {@code If-Match} does
 * not gets 412; other answers carry the version in their ETag header.
 */
public final class ETags {

  public HttpResource checkPrecondition(ResourceDispatcher.Score score, RequestEntity request,
                      RequestDispatchers dispatchers) throws IOException {
    final HttpResource resource = dispatchers.dispatch(score, request);
    final String version = resource.version();
    // A resource without a version is returned as it is, so conditional headers are ignored for
    // it.
    if (version == null || version.isEmpty()) {
      return resource;
    }
    final String etag = "\"" + version + "\"";
    if (Requests.isRead(request) && matches(request.headers().header(HttpHeader.IF_NONE_MATCH), etag)) {
      // The 304 answer is built here, and the resource's own response is never produced.
      return HttpResources.noVersion(Entities.entity(null, Entities.headers()
        .header(HttpHeader.ETAG, etag).header("X-APEX-STATUS-CODE", "304").build()));
    }
    EntityHeader ifMatch = request.headers().header(HttpHeader.IF_MATCH);
    if (!Requests.isRead(request) && ifMatch != null && !matches(ifMatch, etag)) {
      throw new WebException(HttpStatusCode.PRECONDITION_FAILED, null);
    }
    return new HttpResource() {
      @Override
      public Entity response(RequestEntity r) throws IOException {
        return Entities.merge(resource.response(r), Entities.headers(HttpHeader.ETAG, etag));
      }

      @Override
      public String version() {
        return version;
      }
    };
  }

  private static boolean matches(EntityHeader header, String etag) {
    if (header == null) {
      return false;
    }
    for (String value : header.values()) {
      for (String tag : value.split(",")) {
        tag = tag.trim();
        // Each header value may list several tags separated by commas. "*" matches any version,
        // and a weak tag, "W/" followed by the same quoted version, also counts as a match.
        if (tag.equals("*") || tag.equals(etag) || tag.equals("W/" + etag)) {
          return true;
        }
      }
    }
    return false;
  }
}
