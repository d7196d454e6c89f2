/*
 * Servlet entry point that prepares each request and hands it to a new EntryPointServlet. The
 * request gets a default charset and is then wrapped, in order, by normalization, the ECID
 * principal and ForceSecure. The response is wrapped so its Location headers become absolute. Any
 * Throwable from dispatch is captured, logged as severe and rethrown as a ServletException. The
 * finally block always reports leaked tracked resources and, at FINE level, logs the request
 * duration.
 */
package oracle.dbtools.rt.web;

import java.io.IOException;
import java.util.logging.Level;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.dbtools.common.config.db.InvalidBaseException;
import oracle.dbtools.common.diagnostics.DiagnosticContext;
import oracle.dbtools.common.diagnostics.Diagnostics;
import oracle.dbtools.common.ecid.ECIDPrincipals;
import oracle.dbtools.common.immutables.Immutables;
import oracle.dbtools.common.service.ServiceLocator;
import oracle.dbtools.common.util.Log;
import oracle.dbtools.common.util.ResourceTracker;
import oracle.dbtools.common.util.Text;
import oracle.dbtools.http.entrypoint.EntryPointServlet;
import oracle.dbtools.http.servlet.NormalizedHttpServletRequest;

public class HttpEndpointBase extends HttpServlet {

  @Override
  public void destroy() {

    super.destroy();
  }

  protected void service( HttpServletRequest request, HttpServletResponse servletResponse ) throws ServletException, IOException {
    long millisStart = System.currentTimeMillis();
    long dispatchableDuration = 0;
    // start time of the request, in milliseconds
    request.setAttribute("nanoStart", millisStart );

    // The default encoding is applied only when the client declared none. It must be set before
    // anything reads parameters or the body, so it comes before the wrappers.
    if ( request.getCharacterEncoding() == null ) {
      request.setCharacterEncoding( Text.defaultEncoding() );
    }

    request = new NormalizedHttpServletRequest( request );
    
    ECIDPrincipals.ecidPrincipal(request, true);
    
    // check for external https
    request = ForceSecure.instance().apply( request );

    
    // The response is wrapped after ForceSecure, so the document base is computed from the request
    // that ForceSecure returned.
    servletResponse = AbsoluteLocationHeader.apply(request, servletResponse);
    
    /*
     * THE ENDPOINTS WITHIN BASE ARE CONTROLLED.
     * TRACK THE CHECKED REQUESTS NOT FLUSHED
     * AND FLUSH REQUEST ON EACH CALL
     */
    ResourceTracker.reset();
    
    try {

      // diagnostics() does not catch lookup failures, unlike diagnosticContext(). A failure here
      // leaves the outer try, but the leak dump and timing in the finally still run.
      diagnostics().diagnosticContext( request, true );   

      WebErrorResponse errors = errorResponses().errorResponse();

      try{
        long dispatchStart = System.currentTimeMillis();
        try {
          debug( request, "Attempting to process as a Dispatchable Service" );
          // Every Throwable from dispatch is handed to the error collector instead of propagating,
          // so the check in the inner finally decides the outcome.
          dispatchableServices( request, servletResponse );
        }
        catch( Throwable t ) {
          errors.error( t );
        }
        dispatchableDuration = System.currentTimeMillis() - dispatchStart;
      }
      catch( InvalidBaseException e ) {
        debug( request, "Request URL is missing trailing slash, doing permanent redirect to correct location" );
        errors.error( RedirectException.permanentRedirect( e.correctBase() ) );
      }
      finally {
        // Any recorded error is logged at SEVERE and rethrown wrapped in a ServletException, so
        // the caller receives the collected cause.
        if( errors.hasError() ) {
          LOG.severe(errors.cause());
          throw new ServletException( "Errors leaked to legacy entrypoint", errors.cause() );
        }
      }

    } finally {
      
      /*
       * If get here then open resources or some rogue thing
       * Report and release the resources
       */
      ResourceTracker.dumpAndClearLeaks();
      
      
      // The duration covers the whole request, including wrapping, from the start time taken on
      // entry.
      long millisDuration = System.currentTimeMillis() - millisStart;
      // The check avoids building the map and string when FINE logging is off.
      if( LOG.isLoggable( Level.FINE )) {
        LOG.fine( "request duration: " + millisDuration + "ms, " + Immutables.maps().builder()
            .add("dispatchables", dispatchableDuration)
            .build() );
      }
    }
  }

  private void debug( HttpServletRequest request, CharSequence msg ) {

    diagnosticContext( request ).log( msg );
  }

  /**
   * If the Diagnostics lookup throws, the failure is logged at FINE and DISABLED is returned, so
   * debug logging can't break request handling.
   */
  private DiagnosticContext diagnosticContext( HttpServletRequest req ) {

    try {
      final Diagnostics diagnostics = ServiceLocator.acquire( Diagnostics.class );
      return diagnostics.diagnosticContext( req );
    }
    catch( Throwable t ) {
      LOG.fine(t);
      return DiagnosticContext.DISABLED;
    }
  }
  
  private final Diagnostics diagnostics() {
    return ServiceLocator.acquire( Diagnostics.class );
  }

  private void dispatchableServices( HttpServletRequest request, HttpServletResponse response ) throws ServletException, IOException {
    // A new EntryPointServlet is created and initialized with this servlet's config on every
    // request; it is used once and not kept.
    Servlet servlet = new EntryPointServlet();
    servlet.init( this.getServletConfig() );
    servlet.service( request, response );
  }

  private WebErrorResponses errorResponses() {
    return ServiceLocator.acquire( WebErrorResponses.class );
  }

  private static final boolean DISPATCHABLES_ENABLED = true;

  private static final Log LOG = Log.get( HttpEndpointBase.class );

  private static final long serialVersionUID = 1L;
  
}
