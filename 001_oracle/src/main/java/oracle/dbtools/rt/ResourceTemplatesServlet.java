/*
 * Servlet that routes requests to resource-template handlers. canDispatch builds a request entity
 * that carries an ECID and a tenant principal, asks the RequestDispatchers service for a score,
 * and wraps a match in ResourceTemplatesScore, which also reports CORS settings. service later
 * reads that score back from a request attribute, checks ETag preconditions, obtains the response
 * entity and sends it. Known failures (bad URIs, database limits, connection pool errors, infected
 * content, unavailability) become WebExceptions, and those are turned into
 * ResourceTemplatesException for the response. The request and response entities are closed
 * whether or not dispatch succeeds.
 */
package oracle.dbtools.rt;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Named;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.dbtools.common.TranslatableMessage;
import oracle.dbtools.common.ecid.ECIDPrincipal;
import oracle.dbtools.common.identifiers.SchemaIdentifier;
import oracle.dbtools.common.jdbc.ConnectionPoolException;
import oracle.dbtools.common.jdbc.JDBCException;
import oracle.dbtools.common.service.ServiceLocator;
import oracle.dbtools.common.util.Closeables;
import oracle.dbtools.common.util.URIs;
import oracle.dbtools.dispatch.DispatchScore;
import oracle.dbtools.http.auth.RequestAuthorization;
import oracle.dbtools.http.cors.CrossOriginSharingConsraints;
import oracle.dbtools.http.ecid.ECIDs;
import oracle.dbtools.http.errors.InternalServerException;
import oracle.dbtools.http.errors.ServletResponseException;
import oracle.dbtools.http.resource.pagination.PaginatedRequests;
import oracle.dbtools.http.servlet.DispatchableServlet;
import oracle.dbtools.http.servlet.DispatchableServletBase;
import oracle.dbtools.http.servlet.HttpRequests;
import oracle.dbtools.listener.icap.InfectedFileException;
import oracle.dbtools.listener.icap.UnavailableException;
import oracle.dbtools.plugin.api.di.annotations.Provides;
import oracle.dbtools.plugin.api.http.annotations.CrossOriginSharingPolicy;
import oracle.dbtools.rt.entity.Entity;
import oracle.dbtools.rt.tenants.TenantPrincipal;
import oracle.dbtools.rt.web.ETags;
import oracle.dbtools.rt.web.HttpResource;
import oracle.dbtools.rt.web.Reason;
import oracle.dbtools.rt.web.RequestDispatchers;
import oracle.dbtools.rt.web.RequestEntity;
import oracle.dbtools.rt.web.Requests;
import oracle.dbtools.rt.web.ResourceDispatcher;
import oracle.dbtools.rt.web.WebException;

@Provides
public class ResourceTemplatesServlet extends DispatchableServletBase implements DispatchableServlet {

  /**
   * Reads the execution context id (ECID) from an incoming request.
   */
  private final ECIDs ecids;
  /**
   * The "apex" schema, used to build the tenant principal given to each request entity.
   */
  private final SchemaIdentifier schemaId;
  
  @Inject
  ResourceTemplatesServlet(HttpRequests requests,
                           RequestAuthorization auth,
                           PaginatedRequests pagination,
                           ECIDs ecids,
                           @Named("apex") SchemaIdentifier schemaId) {
    super(requests, auth, pagination);
    this.schemaId = schemaId;
    this.ecids = ecids;
  }
  
  @Override
  public DispatchScore canDispatch(ServletRequest request) {
    HttpServletRequest httpRequest = (HttpServletRequest)request;
    // Any failure while building the entity or scoring it, checked IOException included, is
    // rethrown as InternalServerException.
    try {
      RequestEntity req = request(httpRequest);
      ResourceDispatcher.Score score = choose(req);
      // NO_MATCH means no resource template applies, so the framework is told this servlet cannot
      // take the request.
      if (ResourceDispatcher.NO_MATCH.equals(score))
        return DispatchScore.CANNOT_DISPATCH;
      else 
        return new ResourceTemplatesScore(score);
    }
    catch (Throwable t) {
      throw new InternalServerException(t);
    }
  }
  
  protected void service(HttpServletRequest request, HttpServletResponse resp) throws ServletException, IOException {
  // Only WebException is converted into a response-carrying exception; every other throwable
  // propagates unchanged.
  try {
    ServletResponses response = new ServletResponses(getServletContext(), resp);
    try {
      restfulServices(request, response);
    }
    catch (WebException e) {
      throw adapt(e);
    }
  }
  catch (Throwable e) {
    throw e;
  }
}
  
  private ServletResponseException adapt(WebException e) {
    return new ResourceTemplatesException(e);
  }
  
  private HttpServletRequest addEcidPrincipal(HttpServletRequest request, String ecid) {
    // The ECID is attached as a request attribute only when one was found; otherwise the original
    // request is used as it is.
    if (ecid != null) 
      return (HttpServletRequest)requests.modify(request)
        .addAttribute("ECID-Principal", new ECIDPrincipal(ecid))
        .build();
    else 
      return request;
  }

  private ResourceDispatcher.Score choose(RequestEntity request) throws IOException {
    ResourceDispatcher.Score score = dispatchers().canDispatch(request);
    return score;
  }
  
  private final RequestDispatchers dispatchers() {
    // Looked up from the service locator on every call rather than kept in a field.
    return ServiceLocator
      .acquire(RequestDispatchers.class);
  }
  
  /**
   * Called from both canDispatch and restfulServices, so each request entity is built twice.
   */
  private RequestEntity request(HttpServletRequest request) throws IOException {
    String ecid = ecids.ecid(request);
    // The ECID attribute is added before the entity is built so the entity is created from the
    // modified request.
    request = addEcidPrincipal(request, ecid);
    RequestEntity req = Requests.request(request);
    // Any tenant principal already on the entity is replaced with one for the configured schema,
    // and the ECID principal is replaced the same way.
    req = Requests.replacePrincipal(req, new ApexWorkspaceTenantPrincipal(schemaId), TenantPrincipal.class);
    req = Requests.replacePrincipal(req, new ECIDPrincipal(ecid), ECIDPrincipal.class);
    return req;
  }
  
  private void restfulServices(HttpServletRequest request, 
                               ServletResponses response) throws IOException, ServletException {
    // Expects the dispatch-score attribute to hold the ResourceTemplatesScore that canDispatch
    // returned; if it is absent, score() fails with a NullPointerException before any work starts.
    ResourceDispatcher.Score score = score(request);
    ETags etags = new ETags();
    Entity res = null;
    RequestEntity req = null;
    try {
      req = request(request);
      // Conditional headers are checked against the chosen dispatcher first; the returned resource
      // then produces the entity that is written out.
      HttpResource httpResponse = etags.checkPrecondition(score, req, dispatchers());
      res = httpResponse.response(req);
      response.sendResponse(req.path(), res);
    }
    catch (URIs.IllegalURIException e) {
      // Malformed URIs become 400 Bad Request with the reason target "uri".
      throw WebException
        .badRequest(Reason.reason("uri", e.getTranslatableMessage()))
        .cause(e);
    }
    catch (JDBCException  e) {
      // Only database-limit errors become 503; any other JDBCException is rethrown as it is and is
      // not converted by service.
      throw checkForDbLimitExceeded(e);
    }
    catch (ConnectionPoolException e) {
      // Connection pool errors become 503 Service Unavailable with no reasons.
      throw WebException.serviceUnavailable().cause(e);
    }
    catch (InfectedFileException e) {
      // Infected request content becomes 400 with the reason target "request.body" and the
      // HttpEndpointBase.0 message.
      throw WebException
        .badRequest(Reason.reason("request.body",
                                  new TranslatableMessage(ResourceTemplateMessages.class, ResourceTemplateMessages.HttpEndpointBase_0,
                                                          "Content is infected")))
        .cause(e);
    }
    catch (UnavailableException e) {
      throw WebException.serviceUnavailable()
        .cause(e)
        .reasons(Reason.reason("cause", e.getTranslatableMessage()));
    }
    finally {
      // Runs on success and on failure; either entity may still be null if an earlier step threw.
      Closeables.close(req, res);
    }
  }
  
  private static RuntimeException checkForDbLimitExceeded(JDBCException  e) {
    // For example, a LIMIT_EXCEEDED failure becomes 503 with reason target "db.limit"; any other
    // kind returns the original exception so the caller throws it unchanged.
    if (JDBCException.Kind.LIMIT_EXCEEDED == e.kind()) {
      Reason reason = Reason.reason("db.limit",
                                    new TranslatableMessage(ResourceTemplateMessages.class, ResourceTemplateMessages.HttpEndpointBase_2,
                                                            "This request exceeded a database limit"));
      return WebException.serviceUnavailable().cause(e).reasons(reason);
    }
    return e;
  }
  
  private ResourceDispatcher.Score score(HttpServletRequest request) {
    // The cast requires that the attribute was set from canDispatch's result; any other
    // DispatchScore type causes ClassCastException.
    ResourceTemplatesScore score = 
      (ResourceTemplatesScore)request.getAttribute("oracle.dbtools.http.servlet.dispatch.score");
    return score.score;
  }
  
  /**
   * Carries the dispatcher's score through the servlet framework and reports its CORS origins and
   * policy.
   */
  private static class ResourceTemplatesScore implements DispatchScore, CrossOriginSharingConsraints {

    private final ResourceDispatcher.Score score;
    
    public ResourceTemplatesScore(ResourceDispatcher.Score score) {
      this.score = score;

    }

    public Iterable<String> allowedOrigins() {
      return score.originsAllowed();
    }

    public CrossOriginSharingPolicy policy() {
      // Cross-origin requests are allowed only when the matched resource has CORS enabled;
      // otherwise the policy is DENY.
      return score.isCorsEnabled() ? CrossOriginSharingPolicy.ALLOW : CrossOriginSharingPolicy.DENY;
    }

    public int score() {
      return score.score();
    }

    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("ResourceTemplatesScore [score=");
      builder.append(score);
      builder.append("]");
      return builder.toString();
    }
  }
  
  private static final long serialVersionUID = 5420847081939300971L;
}
