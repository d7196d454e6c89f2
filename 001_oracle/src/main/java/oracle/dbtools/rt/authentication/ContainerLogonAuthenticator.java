/*
 * Authenticates the sign-on form against the servlet container. It asks the callback handler for
 * the form's name, password and servlet request, then has the container log the user in. It
 * accepts the result only when the container's principal is role-based. The new session state
 * holds the user as a compound principal and keeps the start path of any earlier session.
 */
package oracle.dbtools.rt.authentication;

import java.security.Principal;

import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import oracle.dbtools.auth.AuthenticationResult;
import oracle.dbtools.auth.AuthenticatorBase;
import oracle.dbtools.auth.HttpServletRequestCallback;
import oracle.dbtools.auth.RoleBasedPrincipal;
import oracle.dbtools.auth.challenges.Challenges;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.session.SessionState;

/**
 * Signs on the user of the sign-on form ({@link LogonFormCredentials}) whose name and password the
 * servlet container's users accept, as the container's {@link RoleBasedPrincipal}; the session
 * then holds that user, with the path the session was to return to.
 */
@Service
@Authenticates(AuthenticationRealm.LOGON)
public class ContainerLogonAuthenticator extends AuthenticatorBase implements RealmAuthenticator {

    @Override
    public AuthenticationResult authenticate(CallbackHandler callbackHandler) {
        NameCallback name = new NameCallback("j_username");
        PasswordCallback password = new PasswordCallback("j_password", false);
        HttpServletRequestCallback req = new HttpServletRequestCallback();
        // All three callbacks go to the handler in one call, so LogonFormCredentials answers them
        // together.
        callback(callbackHandler, name, password, req);
        // A missing name or password gives unknown, not invalid, so a request without the form's
        // fields does not count as a failed sign-on.
        if (name.getName() == null || password.getPassword() == null) {
            return AuthenticationResult.unknown();
        }
        HttpServletRequest request = req.getRequest();
        try {
            // The container checks the name and password. A ServletException means it refused
            // them, which is answered as invalid with no challenge.
            request.login(name.getName(), new String(password.getPassword()));
        } catch (ServletException e) {
            return AuthenticationResult.invalid(Challenges.NO_CHALLENGE);
        }
        Principal user = request.getUserPrincipal();
        // A principal of any other type, such as one from a login service other than
        // RoleBasedLoginService, is refused.
        if (!(user instanceof RoleBasedPrincipal)) {
            return AuthenticationResult.invalid(Challenges.NO_CHALLENGE);
        }
        // The earlier state is read before the new one replaces it, so its start path carries
        // over; with no earlier state the path is null.
        SessionState before = SessionState.session(request);
        return AuthenticationResult.valid(user, new SessionState(CompoundPrincipal.compound(user),
                                                                 before == null ? null : before.startPath()));
    }
}
