/*
 * Carries a realm, a start path and a message to the sign-on page through a redirect.
 * preLogonState builds the state and writes its attribute name and value into the redirect's
 * session. LogonPages later reads the state back and shows message(). getName is the realm's id.
 */
package oracle.dbtools.rt.authentication;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.dbtools.common.util.AssociativeArrays;
import oracle.dbtools.plugin.api.i18n.Translatable;
import oracle.dbtools.rt.session.SessionState;
import oracle.dbtools.rt.web.RedirectException;
import oracle.dbtools.rt.web.RequestEntity;
import oracle.dbtools.rt.web.WebException;

/**
 * What the sign-on page needs before the user signs on: the realm, the path to return to and the
 * message to show; kept in the session the redirect to the page starts, as the session's state of
 * no user signed on yet.
 */
final class PreLogonState extends SessionState {

    private PreLogonState(LogonRealm realm, String startPath, Translatable message) {
        super(null, startPath);
        this.realm = realm;
        this.message = message;
    }

    /**
     * Returns the redirect with the session attached, for the caller to throw.
     */
    static WebException preLogonState(RequestEntity request, RedirectException redirect, LogonRealm realm,
                                      String startPath, Translatable message) {
        PreLogonState state = new PreLogonState(realm, startPath, message);
        // The session holds exactly one entry, this state under its own attribute name.
        Map<String, Object> session = new LinkedHashMap<>();
        session.put(state.getAttributeName(), state.getValue());
        return redirect.session(AssociativeArrays.fromMap(session));
    }

    Translatable message() {
        return message;
    }

    @Override
    public String getName() {
        return realm.id();
    }

    private final LogonRealm realm;
    /**
     * Transient, so a state that is serialized and then restored has a null message, and
     * LogonPages then shows an empty text.
     */
    private final transient Translatable message;
    private static final long serialVersionUID = 1L;
}
