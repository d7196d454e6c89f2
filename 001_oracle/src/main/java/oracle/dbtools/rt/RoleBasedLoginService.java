/*
 * Extends Jetty's properties-file login service so that a successful login carries a role-based
 * principal. login first lets the parent check the name and password. It then gathers the role
 * names Jetty attached to the subject and builds a new identity from the same subject, a
 * RoleBasedPrincipal and those roles.
 */
package oracle.dbtools.rt;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletRequest;

import oracle.dbtools.auth.RoleBasedPrincipal;

import org.eclipse.jetty.security.AbstractLoginService;
import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.server.UserIdentity;

/**
 * The container users of Jetty (a properties file of {@code name: password, role, ...}, see
 * {@link HashLoginService}), signed on as the {@link RoleBasedPrincipal}s that
 * {@link RoleBasedPrincipalAuthenticator} accepts. {@code WEB-INF/jetty-web.xml} makes it the login
 * service of the web application.
 */
public class RoleBasedLoginService extends HashLoginService {

    @Override
    public UserIdentity login(String username, Object credentials, ServletRequest request) {
        UserIdentity user = super.login(username, credentials, request);
        // The parent answers null when it does not accept the name or password, and that null is
        // passed on unchanged.
        if (user == null) {
            return null;
        }
        List<String> roles = new ArrayList<>();
        for (AbstractLoginService.RolePrincipal role : user.getSubject().getPrincipals(AbstractLoginService.RolePrincipal.class)) {
            roles.add(role.getName());
        }
        // The identity is rebuilt through the identity service so that its user principal is the
        // RoleBasedPrincipal, while the subject and role names stay those the parent found.
        return getIdentityService().newUserIdentity(user.getSubject(), new RoleBasedPrincipal(username, roles),
                                                    roles.toArray(new String[0]));
    }
}
