/*
 * Base for fixed handlers. canDispatch matches the request path against the metadata's URI
 * template and scores a match at or above PRIORITY. dispatch routes on the request's method to
 * get, post, put or delete, which subclasses override. The defaults answer 405 listing the
 * metadata's methods, and so does any other method. Static helpers build entities, headers,
 * entities whose closing closes extra resources, and metadata with a preset security
 * configuration.
 */
package oracle.dbtools.rt.web;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import oracle.dbtools.common.util.Closeables;
import oracle.dbtools.rt.authentication.LogonRealm;
import oracle.dbtools.rt.authentication.SecurityConfigs;
import oracle.dbtools.rt.entity.Entities;
import oracle.dbtools.rt.entity.Entity;
import oracle.dbtools.rt.entity.EntityHeaders;
import oracle.dbtools.rt.entity.EntityHeadersBuilder;

/**
 * A dispatcher of the requests to one URI template, by method: each method the handler overrides
 * serves its requests, any other is answered 405 with the methods the metadata declares.
 */
public abstract class RequestHandler implements ResourceDispatcher {

  protected RequestHandler(RequestHandlerMetaData metadata) {
    this.metadata = metadata;
  }

  @Override
  public Score canDispatch(RequestEntity request) {
    if (!metadata.uriTemplate().matches(request.path())) {
      return NO_MATCH;
    }
    // A template without parameters scores PRIORITY + 1 (101), so a literal path such as /status
    // outranks a parameterised one such as /{id} (100) that matches the same request. The metadata
    // itself becomes the score's handle.
    return new Score(metadata.uriTemplate().parameters().isEmpty() ? PRIORITY + 1 : PRIORITY,
             metadata.securityConfig(), metadata);
  }

  @Override
  public HttpResource dispatch(Score score, RequestEntity request) throws IOException {
    Entity response;
    // The method may come from the X-APEX-METHOD header rather than the request line; HEAD is
    // served by get.
    switch (request.method()) {
    case HttpMethod.GET:
    case HttpMethod.HEAD:
      response = get(request);
      break;
    case HttpMethod.POST:
      response = post(request);
      break;
    case HttpMethod.PUT:
      response = put(request);
      break;
    case HttpMethod.DELETE:
      response = delete(request);
      break;
    default:
      throw WebException.methodNotAllowed(metadata.methods());
    }
    // Every answer from a handler is marked as having no version.
    return HttpResources.noVersion(response);
  }

  protected Entity get(RequestEntity request) throws IOException {
    throw WebException.methodNotAllowed(metadata.methods());
  }

  protected Entity post(RequestEntity request) throws IOException {
    throw WebException.methodNotAllowed(metadata.methods());
  }

  protected Entity put(RequestEntity request) throws IOException {
    throw WebException.methodNotAllowed(metadata.methods());
  }

  protected Entity delete(RequestEntity request) throws IOException {
    throw WebException.methodNotAllowed(metadata.methods());
  }

  /** 405 for {@code method}: the answer lists the other methods the metadata declares. */
  protected WebException methodNotAllowed(String method) {
    // A mutable copy is needed because the metadata's list cannot be changed; remove drops the
    // first entry equal to method. Example: declared GET and POST with method POST leave Allow:
    // GET.
    java.util.List<String> allowed = new java.util.ArrayList<>(metadata.methods());
    allowed.remove(method);
    return WebException.methodNotAllowed(allowed);
  }

  /** The entity, whose closing also closes {@code also}. */
  protected static Entity alsoClose(Entity entity, Closeable also) {
    return Entities.entity(Closeables.alsoClose(entity.body(), also), entity.headers());
  }

  protected static Entity entity(InputStream body, EntityHeaders headers) {
    return Entities.entity(body, headers);
  }

  protected static EntityHeaders headers(HttpHeader name, Object value) {
    return Entities.headers(name, value);
  }

  /** The headers of the names ({@link HttpHeader}s or texts) and values that alternate in {@code namesAndValues}. */
  protected static EntityHeaders headers(Object... namesAndValues) {
    EntityHeadersBuilder b = Entities.headers();
    // Names and values are read in pairs, and a trailing odd element has no value and is skipped.
    // Example: (CONTENT_TYPE, "text/html", "X-A") yields only Content-Type.
    for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
      Object name = namesAndValues[i];
      b.header(name instanceof HttpHeader ? ((HttpHeader)name).text() : name.toString(), namesAndValues[i + 1]);
    }
    return b.build();
  }

  /** The entity of {@code body}, whose closing also closes {@code also}. */
  protected static Entity entity(InputStream body, EntityHeaders headers, Closeable also) {
    return Entities.entity(Closeables.alsoClose(body, also), headers);
  }

  /** A handler of {@code path} for a user that the resource templates realm authenticates. */
  protected static RequestHandlerMetaData secureService(String path, String... methods) {
    // SECURE_REST_SERVICE replaces the builder's default of no security.
    return RequestHandlerMetaData.builder(path, methods).securityConfig(SecurityConfigs.SECURE_REST_SERVICE).build();
  }

  /** A handler of {@code path} for a user signed on to {@code realm}. */
  protected static RequestHandlerMetaData secureSession(LogonRealm realm, String path, String... methods) {
    return RequestHandlerMetaData.builder(path, methods).securityConfig(realm.securityConfig()).build();
  }

  private final RequestHandlerMetaData metadata;

  /** Handlers outrank resource templates, whose scores are their priorities (0 to 9). */
  static final int PRIORITY = 100;
}
