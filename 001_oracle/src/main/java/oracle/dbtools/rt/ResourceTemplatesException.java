/*
 * Turns a web-layer WebException into a servlet error response. The constructor takes the status
 * code from the cause and converts its reasons to the HTTP error reason type. It keeps an
 * authentication challenge when the cause is an AuthenticationException, and a set of session
 * attributes plus a redirect target when it is a RedirectException. service writes the
 * WWW-Authenticate and Location headers, replaces the HTTP session with the carried attributes,
 * and then lets the superclass write the rest of the response.
 */
package oracle.dbtools.rt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.dbtools.auth.challenges.Challenges;
import oracle.dbtools.common.locale.LocalePreference;
import oracle.dbtools.common.locale.LocalePreferences;
import oracle.dbtools.common.util.AssociativeArray;
import oracle.dbtools.common.util.URIs;
import oracle.dbtools.http.HttpHeader;
import oracle.dbtools.http.errors.ServletResponseException;
import oracle.dbtools.http.servlet.UriRequest;
import oracle.dbtools.plugin.api.security.AuthenticationChallenge;
import oracle.dbtools.rt.authentication.AuthenticationException;
import oracle.dbtools.rt.web.HasSessionAttributes;
import oracle.dbtools.rt.web.Reason;
import oracle.dbtools.rt.web.RedirectException;
import oracle.dbtools.rt.web.WebException;

class ResourceTemplatesException extends ServletResponseException {

  private final AuthenticationChallenge challenge;
  private final AssociativeArray<String, Object> session;
  private final String redirectLocation;
  
  ResourceTemplatesException(WebException cause) {
    super(cause.statusCode().statusCode(), cause, adapt(cause.reasons()));
    if (cause instanceof AuthenticationException)
      this.challenge = ((AuthenticationException)cause).challenge();
    else 
      this.challenge = null;
    if (cause instanceof RedirectException) {
      // Depends on each RedirectException also implementing HasSessionAttributes; otherwise this
      // cast throws ClassCastException.
      this.session = ((HasSessionAttributes)cause).session();
      this.redirectLocation = ((RedirectException)cause).redirectLocation();
    }
    else {
      this.session = null;
      this.redirectLocation = null;
    }
  }
  
  @Override
  public boolean service(ServletRequest request, ServletResponse response) throws ServletException, IOException {
    HttpServletRequest req = (HttpServletRequest)request;
    HttpServletResponse resp = (HttpServletResponse)response;
    LocalePreference preference = LocalePreferences.INSTANCE.preference(req);
    // The NO_CHALLENGE value means no header is sent; any other challenge is rendered in the
    // client's preferred locale.
    if (challenge != null && ! Challenges.NO_CHALLENGE.equals(challenge))
      resp.setHeader(HttpHeader.WWW_AUTHENTICATE.text(), challenge.toString(preference));
    if (redirectLocation != null) {
      UriRequest uri = UriRequest.uriRequest(req);
      // The stored location may be relative, so it is combined with the request's base URI before
      // use; toASCIIString percent-encodes any non-ASCII characters so the header value is plain
      // ASCII.
      String absUri = URIs.resolve(uri.getBaseURI(), redirectLocation).toASCIIString();
      resp.setHeader(HttpHeader.LOCATION.text(), absUri);
    }
    // The old session is invalidated before a new one is created, so none of its attributes
    // survive and the client receives a fresh session that holds only the carried attributes.
    if (session != null) {
      HttpSession existing = req.getSession(false);
      if (existing != null)
        existing.invalidate();
      HttpSession httpSession = req.getSession(true);
      for (Iterator iterator = session.iterator(); iterator.hasNext();) {
        String name = (String)iterator.next();
        Object value = session.get(name);
        httpSession.setAttribute(name, value);
      }
    }
    // Headers are set before this call because the superclass writes the status and body, and
    // headers added after the response is committed would have no effect.
    return super.service(request, response);
  }
  
  /**
   * Copies each web-layer reason into the HTTP error reason type, keeping its target and message
   * and their order.
   */
  private static Iterable<oracle.dbtools.http.errors.Reason> adapt(Iterable<Reason> reasons) {
    List<oracle.dbtools.http.errors.Reason> adapted = new ArrayList();
    for (Reason reason : reasons)
      adapted.add(oracle.dbtools.http.errors.Reason.reason(reason.target(), 
                                                           reason.reason()));
    return adapted;
  }

  private static final long serialVersionUID = 22594325184309882L;
}
