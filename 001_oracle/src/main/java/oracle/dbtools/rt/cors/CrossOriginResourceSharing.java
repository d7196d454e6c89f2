/*
 * Adds Cross-Origin Resource Sharing handling to request dispatch. As a ResourceDispatcher it
 * claims only preflight requests, meaning OPTIONS requests with an Origin and an
 * Access-Control-Request-Method header. For those, choose() asks RequestDispatchers whether some
 * resource would match the requested method and accept the origin, and dispatch() answers with a
 * headers-only preflight entity. For actual cross-origin requests, simpleRequest() merges
 * allow-origin and expose-headers values into a response built elsewhere, and
 * corsEnableErrorResponseHeaders() does the same for error responses.
 */
package oracle.dbtools.rt.cors;

import java.io.IOException;

import oracle.dbtools.common.service.ServiceLocator;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.util.Iterables;
import oracle.dbtools.common.util.PrimitiveTypes;
import oracle.dbtools.common.util.Selector;
import oracle.dbtools.common.util.Selectors;
import oracle.dbtools.rt.authentication.SecurityConfigs;
import oracle.dbtools.rt.entity.Entities;
import oracle.dbtools.rt.entity.Entity;
import oracle.dbtools.rt.entity.EntityHeader;
import oracle.dbtools.rt.entity.EntityHeaders;
import oracle.dbtools.rt.entity.EntityHeadersBuilder;
import oracle.dbtools.rt.web.ApexHeaders;
import oracle.dbtools.rt.web.HttpHeader;
import oracle.dbtools.rt.web.HttpMethod;
import oracle.dbtools.rt.web.HttpResource;
import oracle.dbtools.rt.web.HttpResources;
import oracle.dbtools.rt.web.RequestDispatchers;
import oracle.dbtools.rt.web.RequestEntity;
import oracle.dbtools.rt.web.Requests;
import oracle.dbtools.rt.web.ResourceDispatcher;
import oracle.dbtools.rt.web.WebException;

// Implement Cross-Origin Resource Sharing
@Service(provides = { CrossOriginResourceSharing.class, ResourceDispatcher.class }, priority = 2)
public class CrossOriginResourceSharing implements ResourceDispatcher {
    
    @Override
    public Score canDispatch(RequestEntity request) {
        // Stays NO_MATCH for requests without an Origin, for non-preflight requests and for
        // origins the target resource does not accept.
        Score score = ResourceDispatcher.NO_MATCH;
        Score corsScore = choose(request);
        if (!ResourceDispatcher.NO_MATCH.equals(corsScore)) {
            // Adding 10 to the underlying resource's score makes this dispatcher outrank it; for
            // example a resource scoring 50 yields 60. The matched score is passed in so that
            // dispatch can read it back through handle().
            score = new Score(corsScore.score() + 10, SecurityConfigs.NONE, corsScore,
                              corsScore.originsAllowed(), true);
        }
        return score;
    }
    
    // A null score means canDispatch was not consulted, so the match is recomputed; otherwise the
    // underlying score wrapped by canDispatch is unwrapped.
    @Override
    public HttpResource dispatch(Score score, RequestEntity request) throws IOException {
        Score corsScore = null;
        if (score == null) {
            corsScore = choose(request);
        } else {
            corsScore = ((Score)score.handle());
        }
        Entity response = preFlightRequest(request, corsScore);
        HttpResource resource = HttpResources.noVersion(response);
        return resource;
    }
    
    // Decorates a response produced for an actual cross-origin request. The response comes back
    // unchanged for a preflight request, for a request with no Origin, for a resource without CORS
    // enabled, or for an origin that is not allowed.
    public Entity simpleRequest(RequestEntity request, Entity response, Score score) {
        boolean isPreflight = isPreflightRequest(request);
        if ((!isPreflight) && score.isCorsEnabled() && hasRequestOrigin(request)) {
        
            String requestOrigin = requestOrigin(request);
            if (isValidRequestOrigin(requestOrigin, score)) {
                EntityHeadersBuilder builder = Entities.headers();
                // Public resources get the wildcard origin; other resources echo the caller's
                // origin and allow credentials.
                boolean isPublicResource = RequestDispatchers.isPublicResource(score);
                allowRequest(builder, requestOrigin, isPublicResource);
                // Expose-headers is computed from the original response headers, so the CORS
                // headers held in the builder are not listed in it.
                exposeResponseHeaders(builder, response.headers());
                Entity corsResponse = Entities.merge(response, builder.build());
                return corsResponse;
            }
        }
        return response;
    }
    
    // Shared by simpleRequest, preflight answers and error responses, so all three choose the
    // origin header the same way.
    private static void allowRequest(EntityHeadersBuilder builder, String requestOrigin, boolean isPublicResource) {
        if (isPublicResource) {
            // public resources allow all origins
            builder.header("Access-Control-Allow-Origin", "*");
        } else {
            // specific origins must specify origin and add credentials header
            builder.header("Access-Control-Allow-Origin", requestOrigin);
            // The credentials flag goes only with a specific origin, because the CORS standard
            // does not let browsers send credentials when the allowed origin is the wildcard.
            builder.header("Access-Control-Allow-Credentials", "true");
        }
    }
    
    // Membership is tested by equality against each configured origin.
    private boolean allowed(String requestOrigin, Iterable<String> originsAllowed) {
        return Iterables.contains(originsAllowed, Selectors.eq(requestOrigin));
    }
    
    // request's URI has to be mapped to a resource with CORS enabled
    private Score choose(RequestEntity request) {
        // Without an Origin header the request is not cross-origin and nothing here matches.
        boolean isCORSRequest = hasRequestOrigin(request);
        if (isCORSRequest) {
            try {
                String corsMethod = corsRequestMethod(request);
                // Only a preflight OPTIONS request that names the method it intends to use
                // proceeds; any other request yields NO_MATCH.
                if (corsMethod != null) {
                    // make a faux request mapped by APEX custom method
                    EntityHeaders hdrs = Entities.headers("X-APEX-METHOD", corsMethod);
                    // The merged request adds X-APEX-METHOD, so the resource lookup matches
                    // against the method the browser wants to send later rather than against
                    // OPTIONS.
                    RequestEntity corsRequest = Requests.merge(request, Entities.entity(null, hdrs));
                    
                    Score corsScore = dispatchers().canDispatch(corsRequest);
                    
                    String requestOrigin = requestOrigin(request);
                    // The underlying match is returned only if that resource has CORS enabled and
                    // accepts this origin; otherwise the preflight falls through to NO_MATCH.
                    if (isValidRequestOrigin(requestOrigin, corsScore)) {
                        return corsScore;
                    }
                }
            } catch (IOException e) {
                // I/O failures during lookup surface as an internal server error rather than as a
                // missed match.
                throw WebException.internalError(e);
            }
        }
        
        return ResourceDispatcher.NO_MATCH;
    }
    
    private String corsRequestMethod(RequestEntity request) {
        if (HttpMethod.OPTIONS.equals(request.method())) {
            EntityHeader header = request.headers().header("Access-Control-Request-Method");
            if (header != null) {
                return header.value();
            }
        }
        return null;
    }
    
    private RequestDispatchers dispatchers() {
        return ServiceLocator.acquire(RequestDispatchers.class);
    }
    
    // used in case of an error were can't generate a valid CORS response but still want to improve the client experience by setting the origin.
    public static void corsEnableErrorResponseHeaders(String corsOrigin, EntityHeadersBuilder responseHeaders) {
        // Without an origin value no headers are added.
        if (corsOrigin != null) {
            // When the headers lack X-APEX-PUBLIC the resource is treated as public, which gives
            // Access-Control-Allow-Origin: *. If the header is present, its value converted to a
            // Boolean decides instead.
            boolean publicResource = true;
            EntityHeader pub = responseHeaders.build().header("X-APEX-PUBLIC");
            if (pub != null) {
                publicResource = PrimitiveTypes.valueOf(pub.value(), Boolean.class);
            }
            
            allowRequest(responseHeaders, corsOrigin, publicResource);
            
            // The headers already in the builder, including the CORS ones just added, are the ones
            // considered for exposure.
            exposeResponseHeaders(responseHeaders, responseHeaders.build());
        }
    }
    
    // Set-Cookie and every APEX header are hidden from cross-origin scripts; IS_EXPOSABLE compares
    // ignoring case, so "set-cookie" is excluded as well.
    private static final Iterable<String> DO_NOT_EXPOSE_HEADERS =
            Iterables.merge(Iterables.iterable(HttpHeader.SET_COOKIE.text()), Iterables.iterable(ApexHeaders.ALL));
    
    private static final Selector<String> IS_EXPOSABLE = new Selector<String>() {
            
            @Override
            public Boolean apply(String header) {
                boolean exposable = !Iterables.contains(DO_NOT_EXPOSE_HEADERS, Selectors.equalsIgnoreCase(header));
                return exposable;
            }
        };
    
    /** 
     * Exposes all safe response headers as multiple headers in one
     */
    private static void exposeResponseHeaders(EntityHeadersBuilder builder, EntityHeaders responseHeaders) {
        // All exposable header names go into a single Access-Control-Expose-Headers header.
        Iterable<String> exposableHeaders = Iterables.select(responseHeaders, IS_EXPOSABLE);
        builder.header("Access-Control-Expose-Headers", exposableHeaders);
    }
    
    
    // Origin header provides the Origin of the request, but not its path
    public static boolean hasRequestOrigin(RequestEntity request) {
        return null != requestOrigin(request);
    }
    
    // A request counts as preflight only when it is OPTIONS and carries
    // Access-Control-Request-Method.
    private boolean isPreflightRequest(RequestEntity request) {
        return null != corsRequestMethod(request);
    }
    
    private boolean isValidRequestOrigin(String requestOrigin, Score score) {
        // Null, NO_MATCH and CORS-disabled scores reject every origin; a public resource accepts
        // any origin without consulting its list.
        if (score != null && (!ResourceDispatcher.NO_MATCH.equals(score) && score.isCorsEnabled())) {
            if (RequestDispatchers.isPublicResource(score)) {
                return true;
            }
            Iterable<String> originsAllowed = score.originsAllowed();
            return allowed(requestOrigin, originsAllowed);
        } else {
            return false;
        }
    }
    
    // Builds the answer to a preflight. The requested headers are echoed back as allowed and the
    // origin is allowed as in allowRequest. Only the single method asked for is listed in
    // Access-Control-Allow-Methods, and the entity body is null.
    private Entity preFlightRequest(RequestEntity request, Score corsScore) {
        
        //actual request
        EntityHeader corsRequestHeaders = request.headers().header("Access-Control-Request-Headers");
        EntityHeadersBuilder preFlightHeaders = Entities.headers();
        // Access-Control-Allow-Headers is omitted when the browser asked for no extra headers.
        if (corsRequestHeaders != null) {
            preFlightHeaders.header("Access-Control-Allow-Headers", corsRequestHeaders.values());
        }
        
        boolean isPublicResource = RequestDispatchers.isPublicResource(corsScore);
        String requestOrigin = requestOrigin(request);
        allowRequest(preFlightHeaders, requestOrigin, isPublicResource);
        
        String corsMethod = corsRequestMethod(request);
        preFlightHeaders.header("Access-Control-Allow-Methods", corsMethod);
        
        return Entities.entity(null, preFlightHeaders.build());
    }
    
    // A null request or one without an Origin header gives null, which hasRequestOrigin treats as
    // not cross-origin.
    public static String requestOrigin(RequestEntity request) {
        if (request != null) {
            EntityHeader origin = request.headers().header("Origin");
            if (origin != null) {
                return origin.value();
            }
        }
        return null;
    }
}
