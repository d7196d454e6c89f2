/*
 * Authenticates a request from state already held in the servlet session under the _com.oracle.al
 * attribute. One call to the callback handler fetches both that attribute and the X-APEX-PATH
 * header. When SessionState says the path does not require fresh authentication, an authenticated
 * SessionState yields a VALID result for its principal. Every other case yields UNKNOWN, leaving
 * the decision to other authenticators.
 */
package oracle.dbtools.rt.authentication;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;

import oracle.dbtools.auth.AuthenticationResult;
import oracle.dbtools.auth.AuthenticatorBase;
import oracle.dbtools.auth.HeaderCallback;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.rt.session.ServletSessionCallback;
import oracle.dbtools.rt.session.SessionState;

/**
 * Authenticator to verify the authenticated state held in the HTTP session.
 *
 */
@Service
@Authenticates(AuthenticationRealm.SESSION)
public class SessionVerifier extends AuthenticatorBase implements RealmAuthenticator {

	@Override
	public AuthenticationResult authenticate(CallbackHandler callbackHandler) {
		ServletSessionCallback existingSession = new ServletSessionCallback("_com.oracle.al");

		HeaderCallback pathHeader = new HeaderCallback("X-APEX-PATH");
		Callback[] callbacks = new Callback[] { pathHeader, existingSession };
		try {
			callbackHandler.handle(callbacks);
		} catch (IOException e) {
			// Callback failures are wrapped by the inherited wrap and thrown, so they propagate
			// instead of turning into UNKNOWN.
			throw wrap(e);
		} catch (UnsupportedCallbackException e) {
			throw wrap(e);
		}
		boolean authenticationRequired = isAuthenticationRequired(pathHeader);

		// When the path demands fresh authentication, the existing session is ignored even if it
		// is authenticated.
		if (!authenticationRequired) {
			return verifySession(existingSession);
		}
		return AuthenticationResult.unknown();

	}

	private boolean isAuthenticationRequired(HeaderCallback pathHeader) {
		String requestPath = pathHeader.getValue();
		return SessionState.authenticationRequired(requestPath);
	}

	private AuthenticationResult verifySession(ServletSessionCallback existingSession) {
		SessionState session = (SessionState) existingSession.getAttribute();
		// A missing or unauthenticated session gives UNKNOWN rather than INVALID, so the caller
		// can still try other authenticators.
		if ((session != null) && session.authenticated()) {
			return AuthenticationResult.valid(session.principal());
		}
		return AuthenticationResult.unknown();
	}

}
