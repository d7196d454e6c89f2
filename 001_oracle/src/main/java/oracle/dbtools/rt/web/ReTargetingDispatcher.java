package oracle.dbtools.rt.web;

import java.io.IOException;
import java.io.InputStream;

import oracle.dbtools.common.TranslatableMessage;
import oracle.dbtools.common.service.model.Reference;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.ResourceTemplateMessages;
import oracle.dbtools.rt.authentication.SecurityConfigs;
import oracle.dbtools.rt.entity.Entities;
import oracle.dbtools.rt.entity.Entity;
import oracle.dbtools.rt.entity.EntityHeaders;

/**
 * A wrapping resource dispatcher that allows the target request path and/or headers of
 * a request to be changed and then forwarded to the correct resource dispatcher
 * 
 * super.canDispatch(request) will delegate to the concrete class 
 *   to construct the correct target for the request being consumed.
 *   If a target service class is provided (in {@link #target(RequestEntity)})
 *     then it is dispatched via RequestDispatchers (which will find 
 *     the best matching dispatchable for the target request).
 *     
 *     This base class provides hooks for the concrete subclass to change the following;
 *       - the principal, in {@link #modifyRequestPrincipal(oracle.dbtools.rt.web.ReTargetingDispatcher.Target, RequestEntity)}
 *       - the headers, in {@link #modifyRequestHeaders(oracle.dbtools.rt.web.ReTargetingDispatcher.Target, RequestEntity)}
 *       - the request entity, in {@link #modifyRequestBody(oracle.dbtools.rt.web.ReTargetingDispatcher.Target, RequestEntity, InputStream)}
 *       - the response entity that is produced by the best matching dispatchable, 
 *         in {@link #modifyResponse(oracle.dbtools.rt.web.ReTargetingDispatcher.Target, Entity)} 
 */
public abstract class ReTargetingDispatcher<T extends ReTargetingDispatcher.Target> implements ResourceDispatcher {

  @Reference
  private RequestDispatchers dispatchers;
  
  @Override
  public Score canDispatch(RequestEntity request) {
    
    // Temporarily hide the request entity to avoid draining it
    RequestEntity headersOnly = hideBody(request);
    
    // The body is hidden so neither target() nor downstream scoring can drain the stream; dispatch
    // reattaches it.
    T target = target( headersOnly );
    // A null target means this dispatcher declines the request.
    if( target != null ) {
      // calculate the modified headers and principal
      RequestEntity modifiedRequest = modifyRequestHeadersAndPrincipal(target, headersOnly);
      
      Score score = dispatchers.canDispatch( modifiedRequest );
      // Example: a downstream score of 5 is reported as 6, so this overlay outranks the plain
      // target.
      if( Score.isMatch( score )) {
        
        // This per-request state travels to dispatch as the Score handle, so target() must return
        // a new Target for each request.
        target.modifiedRequest = modifiedRequest;
        target.score = score;
        
        // Return the score of the target dispatcher with an incremented +1 
        // so that the overlay target takes precedence
        return new Score( score.score()+1, SecurityConfigs.NONE, target );
      }
    }
    
    return NO_MATCH;
  }

  @Override
  public HttpResource dispatch(Score score, RequestEntity request) throws IOException {
    
    // A missing score or handle is reported as 400, not as an internal error.
    if( score == null ) {
      throw WebException.badRequest(
          Reason.reason( 
              "target", 
              new TranslatableMessage(
                  ResourceTemplateMessages.class, 
                  "ReTargetingDispatcher.0", 
                  "Could not determine the original target of this request")));
    }
    
    // Path of this request
    String originalPath = request.path();
    
    @SuppressWarnings("unchecked")
    T target = (T)score.handle();
    if( target == null ) {
      throw WebException.badRequest(
          Reason.reason( 
              "target", 
              new TranslatableMessage(
                  ResourceTemplateMessages.class, 
                  "ReTargetingDispatcher.1", 
                  "Could not find a target service to consume this request")));
    }
    
    // Modified headers always available
    RequestEntity modifiedHeaders = target.modifiedRequest;
    
    // start as already modified headers, set new Entity only if required
    RequestEntity newRequest = modifiedHeaders;
    
    // The body is reattached only when the original has content; if the hook returns null, the
    // original stream is rewrapped with the modified headers.
    if( Requests.hasContent(request) ) {
      Entity modifiedBody = null;
      modifiedBody = modifyRequestBody( target, modifiedHeaders, request.body() );
      if( modifiedBody == null ) {
        modifiedBody = Entities.entity(request.body(), modifiedHeaders.headers());
      }
      newRequest = Requests.merge(modifiedHeaders, modifiedBody);
    }
    
    // Path of forwarded request
    String actualPath = newRequest.path();
    
    // Paths must not be the same!!!
    if( actualPath.equals( originalPath )) {
      // Forwarding to the unchanged path is rejected as a 500 error.
      throw WebException.internalError(
          new IllegalStateException( "The forwarded path is the same as the originally requested path"));
    }
    
    // The re-targetted base path
    String reTargettedBase = newRequest.base();

    try {
      // Uses the downstream score saved in canDispatch, not the +1 score passed to this method.
      HttpResource resource = dispatchers.dispatch( target.score, newRequest );
      return new RetargetedResource( reTargettedBase, target, resource );
    }
    catch( RedirectException e ) {
      throw rebase( reTargettedBase, e );
    }
  }

  /**
   * For all four hooks, returning null keeps the request or response unchanged.
   */
  protected Entity modifyRequestBody(T target, RequestEntity modifiedRequestHeaders, InputStream originalRequestBody) throws IOException {
    return null;  // by default no change;
  }
  
  protected EntityHeaders modifyRequestHeaders(T target, RequestEntity request) {
    return null;  // by default no change;
  }
  
  protected CompoundPrincipal modifyRequestPrincipal(T target, RequestEntity request) {
    return null;  // by default no change;
  }

  protected Entity modifyResponse(T target, Entity response) throws IOException {
    return null;  // by default no change;
  }
  
  /**
   * Return null when the request does not apply; the request passed in has no body.
   */
  protected abstract T target(RequestEntity request);
  
  private RequestEntity hideBody(RequestEntity request) {
    try {
      // A null body with the original headers gives a headers-only copy; an IOException is not
      // expected.
      Entity noBody = Entities.entity(null, request.headers());
      return Requests.merge(request, noBody);
    }
    catch( IOException e ) {
      // must not happen
      throw new IllegalStateException(e);
    }
  }
  
  private RequestEntity modifyRequestHeadersAndPrincipal(T target, RequestEntity headersOnly) {
    

    EntityHeaders modifedRequestHeaders = modifyRequestHeaders(target, headersOnly);
    // Headers are changed and the path is forwarded first; the principal hook still sees the
    // unforwarded headers-only request.
    RequestEntity modifiedRequest = Requests.forward(headersOnly, target.target(), false, modifedRequestHeaders);
    
    CompoundPrincipal modifiedPrincipal = modifyRequestPrincipal(target, headersOnly);
    
    if( modifiedPrincipal == null ) {
      return modifiedRequest;
    }
    else {
      return Requests.replacePrincipal(modifiedRequest, modifiedPrincipal, CompoundPrincipal.class);
    }
 
  }
  
  private RedirectException rebase(String reTargettedBase, RedirectException e) {
    return RedirectException.rebase(reTargettedBase, e);

  }

  /**
   * Holds the forward path, plus the request and score that canDispatch writes for each request.
   */
  public static class Target {
    
    RequestEntity modifiedRequest;
    
    Score score;
    
    private final String target;
    
    public Target(String target) {
      this.target = target;
    }
    
    /**
     * The modified request document base.
     * Include the base modifications, as demanded by the Target service.
     * Excludes modifications by the target service's target.
     */
    public String documentBase() {
      // Valid only after canDispatch has matched; until then modifiedRequest is null.
      return Requests.documentBase(modifiedRequest);
    }
    
    public String target() {
      return target;
    }

    
  }
  
  /**
   * Wraps the downstream resource so the response hook applies, and rebases redirects thrown while
   * the response is produced.
   */
  private final class RetargetedResource implements HttpResource {
    
    private final HttpResource resource;
    private final String reTargettedBase;
    private final T target;
    
    private RetargetedResource(String reTargettedBase, T target, HttpResource resource) {
      this.reTargettedBase = reTargettedBase;
      this.target = target;
      this.resource = resource;
    }

    @Override
    public Entity response(RequestEntity request) throws IOException {
      try {
        Entity response = resource.response(request);
        
        // A null result from the hook keeps the downstream response.
        Entity modified = modifyResponse(target, response);
        if( modified != null ) {
          return modified;
        }
        else {
          return response;
        }
      }
      catch( RedirectException e ){
        throw rebase(reTargettedBase, e);
      }
    }

    @Override
    public String version() {
      return resource.version();
    }
  }
}
