/*
 * Records the sign-on of one HTTP session and is itself the value stored in the session: getValue
 * returns the object, and getAttributeName gives the fixed ATTRIBUTE key. The static helpers read
 * the state back from a request, and they handle the query flag that asks to sign on again
 * whatever the stored state says.
 */
package oracle.dbtools.rt.session;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.web.RequestEntity;

/**
 * What the HTTP session ({@value #ATTRIBUTE}) holds of a sign-on: the user once signed on (none
 * before), and the path to return to.
 */
public class SessionState implements ServletSessionPrincipal, Serializable {

    public SessionState(CompoundPrincipal principal, String startPath) {
        this.principal = principal;
        this.startPath = startPath;
    }

    /**
     * A state built with a null principal is the one kept before sign-on, and its getName is null
     * as well.
     */
    public boolean authenticated() {
        return principal != null;
    }

    public CompoundPrincipal principal() {
        return principal;
    }

    public String startPath() {
        return startPath;
    }

    @Override
    public String getName() {
        return principal == null ? null : principal.getName();
    }

    @Override
    public String getAttributeName() {
        return ATTRIBUTE;
    }

    @Override
    public Object getValue() {
        return this;
    }

    /** The sign-on state of the request's session, or null. */
    public static SessionState session(RequestEntity request) {
        return session(request.servletRequest());
    }

    /** The sign-on state of the request's session, or null. */
    public static SessionState session(HttpServletRequest request) {
        // getSession(false) means that reading the state never creates a session. With no session,
        // or with a value of another type under ATTRIBUTE, the result is null.
        HttpSession session = request.getSession(false);
        Object state = session == null ? null : session.getAttribute(ATTRIBUTE);
        return state instanceof SessionState ? (SessionState)state : null;
    }

    /** The path to return to after signing on, or null. */
    public static String startPath(RequestEntity request) {
        SessionState session = session(request);
        return session == null ? null : session.startPath();
    }

    /** True when {@code path} asks to sign on again, whatever the session holds. */
    public static boolean authenticationRequired(String path) {
        return path != null && (path.contains("?" + FORCE_FLAG) || path.contains("&" + FORCE_FLAG));
    }

    /** {@code path} without the flag that forces a new sign-on. */
    public static String removeAuthenticationForceFlag(String path) {
        if (path == null) {
            return null;
        }
        // The replacements run in this order so that every position of the flag is handled.
        // "a?b=1&_auth_=force" loses "&_auth_=force", "a?_auth_=force&b=1" becomes "a?b=1", and
        // "a?_auth_=force" becomes "a". Running the bare "?" replacement first would leave
        // "a&b=1".
        return path.replace("&" + FORCE_FLAG, "").replace("?" + FORCE_FLAG + "&", "?").replace("?" + FORCE_FLAG, "");
    }


    private final CompoundPrincipal principal;
    private final String startPath;

    public static final String ATTRIBUTE = "_com.oracle.al";
    static final String FORCE_FLAG = "_auth_=force";
    private static final long serialVersionUID = 1L;
}
