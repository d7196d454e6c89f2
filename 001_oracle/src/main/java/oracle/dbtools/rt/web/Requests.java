/*
 * Builds RequestEntity instances from servlet requests and derives changed copies of them. Every
 * change (principal, body and headers, path) goes through copy, which makes a new private Request
 * with the same fields and then sets the changed ones, leaving the given request as it was. A copy
 * shares the servlet request with the original, and also the body stream unless merge replaced it,
 * so closing either closes that stream. Other helpers read the servlet request for port, user and
 * session, check content types, and log.
 */
package oracle.dbtools.rt.web;

import java.io.IOException;
import java.io.InputStream;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oracle.dbtools.apex.statistics.Statistics;
import oracle.dbtools.common.TranslatableMessage;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.ResourceTemplateMessages;
import oracle.dbtools.rt.entity.Entities;
import oracle.dbtools.rt.entity.Entity;
import oracle.dbtools.rt.entity.EntityHeader;
import oracle.dbtools.rt.entity.EntityHeaders;
import oracle.dbtools.rt.entity.EntityHeadersBuilder;

/**
 * Makes and changes requests.
 */
public abstract class Requests {

  private Requests() {
  }

  /**
   * The request of a servlet request. Its principal is the servlet request's user, if any.
   */
  public static RequestEntity request(HttpServletRequest request) throws IOException {
    EntityHeadersBuilder headers = Entities.headers();
    // Each header name keeps all its values, in the order the container returns them.
    for (Enumeration<String> names = request.getHeaderNames(); names.hasMoreElements();) {
      String name = names.nextElement();
      headers.header(name, Collections.list(request.getHeaders(name)));
    }
    String[] baseAndPath = BaseAndPath.baseAndPath(request);
    List<Principal> principals = new ArrayList<>();
    if (request.getUserPrincipal() != null) {
      principals.add(request.getUserPrincipal());
    }
    // A body stream is opened only when a length above zero or a Transfer-Encoding header shows
    // one; otherwise body is null and hasContent is false.
    InputStream body = hasBody(request) ? request.getInputStream() : null;
    return new Request(request, baseAndPath[0], baseAndPath[1], request.getMethod(), headers.build(), body,
               CompoundPrincipal.compound(principals));
  }

  /** The request with {@code replacement} in place of its principal of {@code type}. */
  public static RequestEntity replacePrincipal(RequestEntity request, Principal replacement,
                         Class<? extends Principal> type) {
    CompoundPrincipal principal;
    // A CompoundPrincipal replacement takes over the whole principal, which is how
    // RequestDispatchers uses it. Otherwise an existing principal of type is swapped out, or, when
    // there is none, the replacement is appended; a null replacement then leaves the principals as
    // they were.
    if (type == CompoundPrincipal.class) {
      principal = (CompoundPrincipal)replacement;
    } else if (request.principal().principal(type) != null) {
      principal = request.principal().replace(type, replacement);
    } else {
      List<Principal> principals = new ArrayList<>();
      for (Principal p : request.principal()) {
        principals.add(p);
      }
      if (replacement != null) {
        principals.add(replacement);
      }
      principal = CompoundPrincipal.compound(principals);
    }
    Request r = copy(request);
    r.principal = principal;
    return r;
  }

  /** The request with the body of {@code entity}, and its headers added to the request's. */
  public static RequestEntity merge(RequestEntity request, Entity entity) throws IOException {
    Request r = copy(request);
    r.body = entity.body();
    // The entity's headers are added after the request's.
    r.headers = Entities.headers().headers(request.headers()).headers(entity.headers()).build();
    return r;
  }

  /**
   * The request addressed to {@code path} below the same base, with {@code headers} added to its
   * own; {@code keepQuery} keeps the original query string.
   */
  public static RequestEntity forward(RequestEntity request, String path, boolean keepQuery, EntityHeaders headers) {
    Request r = copy(request);
    // The query starts at the first '?'. Example: path /a?x=1 forwarded to /b gives /b?x=1 when
    // keepQuery is true and /b otherwise; a path without '?' never gains a query.
    int q = request.path().indexOf('?');
    r.path = keepQuery && q >= 0 ? path + request.path().substring(q) : path;
    // With null headers, the copy keeps the request's headers unchanged.
    if (headers != null) {
      r.headers = Entities.headers().headers(request.headers()).headers(headers).build();
    }
    return r;
  }

  public static boolean hasContent(RequestEntity request) {
    return request.body() != null;
  }

  public static boolean isRead(RequestEntity request) {
    return HttpMethod.GET.equals(request.method()) || HttpMethod.HEAD.equals(request.method());
  }

  /** The base that relative links in the answer to {@code request} resolve against. */
  public static String documentBase(RequestEntity request) {
    return BaseAndPath.documentBase(request.base(), request.path());
  }

  /** Refuses (415) a request whose body is of none of the {@code acceptable} types. */
  public static void acceptable(RequestEntity request, ContentType... acceptable) {
    acceptable(request.contentType(), acceptable);
  }

  public static void acceptable(ContentType contentType, ContentType... acceptable) {
    // No acceptable types means any body is accepted. With some, a request without a Content-Type
    // is refused (415) just like one of the wrong type.
    if (acceptable == null || acceptable.length == 0) {
      return;
    }
    if (contentType != null) {
      for (ContentType type : acceptable) {
        if (contentType.matches(type)) {
          return;
        }
      }
    }
    throw WebException.notAcceptable(
      Reason.reason("Content-Type", new TranslatableMessage(ResourceTemplateMessages.class, "Requests.0",
                                 "Content type not accepted: {0}", contentType)));
  }

  /** Adds {@code message} about {@code request} to the runtime's log. */
  public static void log(RequestEntity request, String message) {
    // One line, such as "POST /orders: message", goes to both the statistics log and the FINE
    // logger.
    String line = request.method() + " " + request.path() + ": " + message;
    Statistics.getInstance().log(line);
    LOG.log(Level.FINE, line);
  }

  public static boolean isStandardPort(String scheme, int port) {
    // Schemes are compared ignoring case. Example: HTTPS on 443 is standard, while https on 80 is
    // not.
    return ("http".equalsIgnoreCase(scheme) && port == 80) || ("https".equalsIgnoreCase(scheme) && port == 443);
  }

  public static boolean isStandardPort(RequestEntity request) {
    HttpServletRequest r = request.servletRequest();
    return isStandardPort(r.getScheme(), r.getServerPort());
  }

  public static String remoteUser(RequestEntity request) {
    return request.servletRequest().getRemoteUser();
  }

  public static void invalidateSession(RequestEntity request) {
    // getSession(false) creates no session, so a request without one is left alone.
    HttpSession session = request.servletRequest().getSession(false);
    if (session != null) {
      session.invalidate();
    }
  }

  private static boolean hasBody(HttpServletRequest request) {
    return request.getContentLength() > 0 || request.getHeader("Transfer-Encoding") != null;
  }

  private static Request copy(RequestEntity request) {
    // The raw method field is copied rather than method(), so an X-APEX-METHOD header still
    // overrides it in the copy through the copied headers.
    return new Request(request.servletRequest(), request.base(), request.path(), ((Request)request).method,
               request.headers(), request.body(), request.principal());
  }

  private static final class Request implements RequestEntity {

    Request(HttpServletRequest servletRequest, String base, String path, String method, EntityHeaders headers,
        InputStream body, CompoundPrincipal principal) {
      this.servletRequest = servletRequest;
      this.base = base;
      this.path = path;
      this.method = method;
      this.headers = headers;
      this.body = body;
      this.principal = principal;
    }

    @Override
    public InputStream body() {
      return body;
    }

    @Override
    public EntityHeaders headers() {
      return headers;
    }

    @Override
    public String base() {
      return base;
    }

    @Override
    public String path() {
      return path;
    }

    @Override
    public String method() {
      // Any X-APEX-METHOD value is upper-cased, so "delete" becomes DELETE and matches the
      // handlers' switch.
      EntityHeader override = headers.header("X-APEX-METHOD");
      return override != null && override.value() != null ? override.value().toUpperCase() : method;
    }

    @Override
    public CompoundPrincipal principal() {
      return principal;
    }

    @Override
    public ContentType contentType() {
      EntityHeader type = headers.header(HttpHeader.CONTENT_TYPE);
      // The header is parsed again on every call; a missing header or value gives null.
      return type == null || type.value() == null ? null : ContentType.contentType(type.value());
    }

    @Override
    public HttpServletRequest servletRequest() {
      return servletRequest;
    }

    @Override
    public void verifySecurityConstraint(SecurityConstraint constraint, String realm) {
      // SECURE and SECURE_AND_AUTHENTICATED are refused with 403 when the servlet request reports
      // a channel that is not secure; NONE always passes.
      if ((constraint == SecurityConstraint.SECURE || constraint == SecurityConstraint.SECURE_AND_AUTHENTICATED)
        && !servletRequest.isSecure()) {
        throw WebException.forbidden().reasons(
          Reason.reason("scheme", new TranslatableMessage(ResourceTemplateMessages.class, "Requests.1",
                                  "This resource must be accessed over HTTPS only")));
      }
    }

    @Override
    public void close() throws IOException {
      // A request without a body has nothing to close.
      if (body != null) {
        body.close();
      }
    }

    @Override
    public String toString() {
      return method() + " " + base + path;
    }

    private final HttpServletRequest servletRequest;
    private final String base;
    /**
     * path, headers, body and principal are not final because Requests sets them on fresh copies
     * right after copy.
     */
    private String path;
    private final String method;
    private EntityHeaders headers;
    private InputStream body;
    private CompoundPrincipal principal;
  }

  private static final Logger LOG = Logger.getLogger(Requests.class.getName());
}
