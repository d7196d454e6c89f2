/*
 * Sends the authentication of a request to the authenticators registered for its realm, then turns
 * the outcome into a principal or an error. activate builds the map from realm to authenticator,
 * so it must run before authenticate or verify can be used. authenticate tries the authenticators
 * of the configured realm in turn. verify wraps the request in a callback handler, calls
 * authenticate, and then asks the scope's logon realm to authorize the principal. If authorization
 * fails, the logon realm builds the error, which is wrapped with the challenge and the status.
 */
package oracle.dbtools.rt.authentication;

import java.security.Principal;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;

import oracle.dbtools.auth.AuthenticationResult;
import oracle.dbtools.auth.AuthenticationStatus;
import oracle.dbtools.common.service.ServiceLocator;
import oracle.dbtools.common.service.ServiceProperties;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.common.util.Iterables;
import oracle.dbtools.common.util.MultiAssociativeArray;
import oracle.dbtools.common.util.MultiAssociativeArrays;
import oracle.dbtools.common.util.NullOrEmpty;
import oracle.dbtools.plugin.api.security.AuthenticationChallenge;
import oracle.dbtools.rt.web.RequestEntity;
import oracle.dbtools.rt.web.WebException;

@Service
public class AuthenticationService {

	/**
	 * Assigned only by activate. One realm can map to several authenticators.
	 */
	private MultiAssociativeArray<AuthenticationRealm, RealmAuthenticator> authenticators;

	public AuthenticationResult authenticate(SecurityConfig scope, CallbackHandler cb) {
		AuthenticationResult result = AuthenticationResult.unknown();
		Iterable<RealmAuthenticator> realmAuthenticators = authenticators.values(scope.realm());
		// A realm with no authenticator is treated as a configuration error and reported as an
		// internal server error, not as an unauthenticated request.
		if (NullOrEmpty.nullOrEmpty(realmAuthenticators)){
			throw WebException.internalError(new IllegalStateException());
		}
		for (RealmAuthenticator authenticator : realmAuthenticators) {
			result = authenticator.authenticate(cb);
			// The first result that is not UNKNOWN wins. If every authenticator answers UNKNOWN,
			// the last UNKNOWN result is returned.
			if (!AuthenticationStatus.UNKNOWN.equals(result.status())) {
				break;
			}
		}
		return result;
	}

	public CompoundPrincipal verify(SecurityConfig scope, RequestEntity request) {
		HttpAuthorizationHandler cb = new HttpAuthorizationHandler(request);
		AuthenticationResult result = authenticate(scope, cb);
		// A public result needs no identity, so null tells the caller there is no principal to
		// attach.
		if (result.isPublic()) {
			return null;
		}
		if (result.isValid()) {
			CompoundPrincipal principal = CompoundPrincipal.compound(result);
			// A valid identity can still be refused here when the logon realm requires roles the
			// principal does not hold.
			AuthenticationStatus status = scope.logonRealm().authorize(principal);
			if (AuthenticationStatus.VALID == status) {
				return principal;
			}
			throw invalidSession(request, scope, result.challenge(), status);
		}
		throw invalidSession(request, scope, result.challenge(), result.status());
	}

	/**
	 * When the subject's first principal is a CompoundPrincipal, that principal is returned in
	 * place of the whole set, because it is itself iterable over principals.
	 */
	public static Iterable<Principal> principals(Subject subject) {
		Set<Principal> principals = subject.getPrincipals();
		Principal first = Iterables.first(principals);
		if (first instanceof CompoundPrincipal) {
			return (CompoundPrincipal) first;
		}
		return principals;
	}

	protected void activate(ServiceProperties properties) throws Exception {
		MultiAssociativeArrays.Builder<AuthenticationRealm, RealmAuthenticator> authenticators = MultiAssociativeArrays
				.builder();
		for (RealmAuthenticator authenticator : ServiceLocator.acquireAll(RealmAuthenticator.class)) {
			// Authenticators without the Authenticates annotation are skipped, so they are never
			// consulted for any realm.
			Authenticates target = authenticator.getClass().getAnnotation(Authenticates.class);
			if (target != null) {
				authenticators.add(target.value(), authenticator);
			}
		}
		this.authenticators = authenticators.build();
	}

	private WebException invalidSession(RequestEntity request, SecurityConfig scope, AuthenticationChallenge challenge,
			AuthenticationStatus status) {
		// The logon realm decides the response, such as a redirect to sign-on or a plain
		// not-authorized. The challenge and status are then attached to it.
		WebException exception = scope.logonRealm().notAuthorized(request, status);
		return AuthenticationException.authenticationException(exception, challenge, status);
	}

}
