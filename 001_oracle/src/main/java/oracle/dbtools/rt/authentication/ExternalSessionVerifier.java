/*
 * Authenticates a request by trusting a user name, and an optional comma-separated role list, that
 * an upstream system placed in configured HTTP headers. activate reads the header names and the
 * origin-check flag from global configuration; the package-private setters assign the same fields
 * directly. authenticate first asks the callback handler for the user header, the Origin header
 * and the servlet request. Only if a user is present does it ask for the roles header. It passes
 * user and roles to the inherited authorize only when the origin check passes. Every other path
 * returns UNKNOWN, so the next authenticator of the realm gets its turn.
 */
package oracle.dbtools.rt.authentication;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.servlet.http.HttpServletRequest;

import oracle.dbtools.auth.AuthenticationResult;
import oracle.dbtools.auth.HeaderCallback;
import oracle.dbtools.auth.HttpServletRequestCallback;
import oracle.dbtools.common.config.GlobalConfiguration;
import oracle.dbtools.common.service.ServiceProperties;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.util.NullOrEmpty;
import oracle.dbtools.common.util.PrimitiveTypes;
import oracle.dbtools.common.util.Text;
import oracle.dbtools.rt.authentication.apex.SessionVerifierBase;

/**
 * Verifier for requests that have been authenticated by an external security
 * system.
 *
 */
@Service(priority = 2)
@Authenticates(AuthenticationRealm.RESOURCE_TEMPLATES)
public class ExternalSessionVerifier extends SessionVerifierBase implements RealmAuthenticator {

    /**
     * Configures the HTTP header used to lookup role(s) of an already authenticated
     * user.
     */
    public static final String EXTERNAL_ROLES_HEADER = "security.externalRolesHeader";
    /**
     * Configuration key that controls whether a present Origin header must equal the server's own
     * origin. activate defaults it to true.
     */
    public static final String EXTERNAL_SESSION_VERIFY_ORIGIN = "security.externalSessionVerifyOrigin";

    /**
     * Configures the HTTP header used to authenticate users.
     */
    public static final String EXTERNAL_USER_HEADER = "security.externalUserHeader";

    /**
     * With no user header configured, this verifier never authenticates anything and always
     * returns UNKNOWN.
     */
    @Override
    public AuthenticationResult authenticate(CallbackHandler callbackHandler) {
        if (!NullOrEmpty.nullOrEmpty(externalUserHeader)) {
            // Extract principal from header
            HeaderCallback u = new HeaderCallback(externalUserHeader);
            // Origin and the servlet request are fetched in the same callback pass as the user, so
            // the origin check can compare them later.
            HeaderCallback o = new HeaderCallback("Origin");
            HttpServletRequestCallback req = new HttpServletRequestCallback();
            callback(callbackHandler, new Callback[] { u, o, req });
            String user = u.getValue();
            // Stays empty when no roles header is configured or when that header is missing or
            // empty.
            String[] roles = {};
            if (!NullOrEmpty.nullOrEmpty(user)) {
                // Extract roles from header
                if (!NullOrEmpty.nullOrEmpty(externalRolesHeader)) {
                    // Roles are requested in a second callback pass, made only after a user name
                    // was found.
                    HeaderCallback r = new HeaderCallback(externalRolesHeader);
                    callback(callbackHandler, new Callback[] { r });
                    String text = r.getValue();
                    if (!NullOrEmpty.nullOrEmpty(text)) {
                        roles = Text.commaDelimited(text);
                    }
                }
                String origin = o.getValue();
                HttpServletRequest request = req.getRequest();
                // An origin mismatch does not fail the request outright; it falls through to
                // UNKNOWN.
                if (verifyOrigin(origin, request)) {
                    return authorize(callbackHandler, user, roles);
                }
            }
        }
        return AuthenticationResult.unknown();
    }

    protected void activate(ServiceProperties props) {
        externalUserHeader = GlobalConfiguration.globalConfiguration().get(EXTERNAL_USER_HEADER);
        externalRolesHeader = GlobalConfiguration.globalConfiguration().get(EXTERNAL_ROLES_HEADER);
        // A missing key falls back to the string "true", which leaves origin checking on.
        verifyOrigin = PrimitiveTypes.valueOf(GlobalConfiguration.globalConfiguration().get(EXTERNAL_SESSION_VERIFY_ORIGIN, "true"),
                Boolean.class);
    }

    private String serverOrigin(HttpServletRequest request) {
        StringBuilder b = new StringBuilder();
        String scheme = request.getScheme();
        b.append(scheme);
        b.append("://");
        b.append(request.getServerName());
        int port = request.getServerPort();
        if (includePort(scheme, port)) {
            b.append(':');
            b.append(port);
        }
        return b.toString();
    }

    /**
     * The port is left out for the scheme defaults (http on 80, https on 443) and when the servlet
     * reports a negative port. Any other pair keeps it; for example, https on port 80 gives :80.
     */
    private boolean includePort(String scheme, int port) {
        boolean includePort = true;
        if (port > -1) {
            if ("http".equals(scheme) && 80 == port) {
                includePort = false;
            } else if ("https".equals(scheme) && 443 == port) {
                includePort = false;
            }
        } else {
            includePort = false;
        }
        return includePort;
    }

    private boolean verifyOrigin(String origin, HttpServletRequest request) {
        if (verifyOrigin) {
            String expected = serverOrigin(request);
            // An absent Origin header passes. Only a present origin that differs fails, and the
            // comparison is an exact string match, so a trailing slash or different case does not
            // match.
            if (origin != null && !expected.equals(origin)) {
                return false;
            }
        }
        return true;
    }

    // @formatter:off
    ExternalSessionVerifier externalRolesHeader(String externalRolesHeader) {
        // Package-private fluent setters for the same fields activate fills from configuration;
        // each returns this so calls can be chained.
        this.externalRolesHeader = externalRolesHeader;
        return this;
    }

    ExternalSessionVerifier externalUserHeader(String externalUserHeader) {
        this.externalUserHeader = externalUserHeader;
        return this;
    }

    ExternalSessionVerifier verifyOrigin(boolean verify) {
        this.verifyOrigin = verify;
        return this;
    }

    private String externalRolesHeader;

    private String externalUserHeader;
    /**
     * Starts as true, so origin checking is on unless activate or the setter turns it off.
     */
    private boolean verifyOrigin = true;

    // @formatter:on
}
