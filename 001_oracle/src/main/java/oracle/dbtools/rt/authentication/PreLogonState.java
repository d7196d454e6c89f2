package oracle.dbtools.rt.authentication;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.dbtools.common.util.AssociativeArrays;
import oracle.dbtools.plugin.api.i18n.Translatable;
import oracle.dbtools.rt.session.ServletSessionPrincipal;
import oracle.dbtools.rt.web.RedirectException;
import oracle.dbtools.rt.web.RequestEntity;
import oracle.dbtools.rt.web.WebException;

/**
 * What the sign-on page needs before the user signs on: the realm, the path to return to and the
 * message to show; kept in the session the redirect to the page starts.
 */
final class PreLogonState implements ServletSessionPrincipal, Serializable {

    private PreLogonState(LogonRealm realm, String startPath, Translatable message) {
        this.realm = realm;
        this.startPath = startPath;
        this.message = message;
    }

    static WebException preLogonState(RequestEntity request, RedirectException redirect, LogonRealm realm,
                                      String startPath, Translatable message) {
        PreLogonState state = new PreLogonState(realm, startPath, message);
        Map<String, Object> session = new LinkedHashMap<>();
        session.put(state.getAttributeName(), state.getValue());
        return redirect.session(AssociativeArrays.fromMap(session));
    }

    LogonRealm realm() {
        return realm;
    }

    String startPath() {
        return startPath;
    }

    Translatable message() {
        return message;
    }

    @Override
    public String getName() {
        return realm.id();
    }

    @Override
    public String getAttributeName() {
        return ATTRIBUTE;
    }

    @Override
    public Object getValue() {
        return this;
    }

    static final String ATTRIBUTE = "_com.oracle.al.prelogon";
    private final LogonRealm realm;
    private final String startPath;
    private final transient Translatable message;
    private static final long serialVersionUID = 1L;
}
