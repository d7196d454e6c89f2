/*
 * Picks a dispatcher and runs it in two steps that callers make in order. canDispatch asks every
 * registered ResourceDispatcher for a score, keeps the best and tags it with its dispatcher.
 * dispatch then authenticates the request under that score's security configuration and lets the
 * tagged dispatcher serve it. The served resource is wrapped so that, when a CORS service is
 * registered, its answer passes through that service with the authenticated request and the score.
 * Authentication merges the verified user's principals with those the request already holds, and
 * checks any OAuth scope that guards the path.
 */
package oracle.dbtools.rt.web;

import java.io.IOException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

import oracle.dbtools.common.service.ServiceLocator;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.authentication.AuthenticationRealm;
import oracle.dbtools.rt.authentication.AuthenticationService;
import oracle.dbtools.rt.authentication.SecurityConfig;
import oracle.dbtools.rt.cors.CrossOriginResourceSharing;
import oracle.dbtools.rt.entity.Entity;
import oracle.dbtools.rt.home.tenants.TenantIdentifier;
import oracle.dbtools.rt.oauth.ScopeAuthorizationPolicies;

/**
 * Chooses among all the resource dispatchers of the program the one that scores a request
 * highest, has the request authenticated as its security configuration asks, and lets it serve
 * the request; answers that may be shared across origins get their CORS headers.
 */
@Service
public class RequestDispatchers {

  /**
   * Only a strictly higher score replaces the best, so on a tie the dispatcher met first wins;
   * starting from NO_MATCH (-1), any match scoring 0 or more is taken. Example: scores 5, 101 and
   * 101 leave the first 101. The winner's dispatcher field is set here because dispatch needs it.
   */
  public ResourceDispatcher.Score canDispatch(RequestEntity request) {
    ResourceDispatcher.Score best = ResourceDispatcher.NO_MATCH;
    for (ResourceDispatcher dispatcher : ServiceLocator.acquireAll(ResourceDispatcher.class)) {
      ResourceDispatcher.Score score = dispatcher.canDispatch(request);
      if (ResourceDispatcher.Score.isMatch(score) && score.score() > best.score()) {
        best = score;
        best.dispatcher = dispatcher;
      }
    }
    return best;
  }

  public HttpResource dispatch(final ResourceDispatcher.Score score, RequestEntity request) throws IOException {
    // A score not produced by canDispatch carries no dispatcher, so it is answered 404 like a
    // non-match.
    if (!ResourceDispatcher.Score.isMatch(score) || score.dispatcher() == null) {
      throw WebException.notFound();
    }
    // Authentication runs before the dispatcher, so a 403 from the scope check stops the request
    // before any resource is made.
    final RequestEntity authenticated = authenticate(score.securityConfig(), request);
    final HttpResource resource = score.dispatcher().dispatch(score, authenticated);
    return new HttpResource() {
      @Override
      public Entity response(RequestEntity r) throws IOException {
        // The argument r is not used: the answer is always made from the authenticated request
        // captured above.
        Entity response = resource.response(authenticated);
        CrossOriginResourceSharing cors = ServiceLocator.acquire(CrossOriginResourceSharing.class);
        return cors == null ? response : cors.simpleRequest(authenticated, response, score);
      }

      @Override
      public String version() {
        return resource.version();
      }
    };
  }

  /** True when anyone may use the resource of {@code score}. */
  public static boolean isPublicResource(ResourceDispatcher.Score score) {
    // A null score, or a score without a security configuration, counts as public.
    SecurityConfig config = score == null ? null : score.securityConfig();
    return config == null || config.realm() == AuthenticationRealm.NONE;
  }

  /**
   * The request with the principals of the user the realm of {@code config} authenticates, or
   * the request as it is when the resource is public; a user that does not hold the OAuth scope
   * protecting the path is refused (403).
   */
  private RequestEntity authenticate(SecurityConfig config, RequestEntity request) {
    if (config == null || config.realm() == AuthenticationRealm.NONE) {
      return request;
    }
    CompoundPrincipal user = ServiceLocator.acquire(AuthenticationService.class).verify(config, request);
    if (user == null) {
      return request;
    }
    // The verified user's principals come first, then those already on the request, such as the
    // servlet container's user.
    List<Principal> principals = new ArrayList<>();
    for (Principal p : user) {
      principals.add(p);
    }
    for (Principal p : request.principal()) {
      principals.add(p);
    }
    CompoundPrincipal authenticated = CompoundPrincipal.compound(principals);
    // The scope is looked up from the request's original principals and path, but it is checked
    // against the merged principal.
    TenantIdentifier scope = ScopeAuthorizationPolicies.scope(request.principal(), request.path());
    if (scope != null && !ScopeAuthorizationPolicies.authorizeScope(authenticated, scope)) {
      throw WebException.forbidden();
    }
    return Requests.replacePrincipal(request, authenticated, CompoundPrincipal.class);
  }
}
