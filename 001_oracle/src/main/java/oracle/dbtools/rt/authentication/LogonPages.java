/*
 * Serves the sign-on pages of a logon realm to anyone. canDispatch claims a request whose path
 * matches one of the four realm templates, and it keeps the matched template as the score's
 * handle. dispatch then compares that handle with the realm's check and sign-out templates and
 * hands those requests to the realm. Any other matched page is drawn from the HTML template only
 * when the session holds a PreLogonState, which the realm's redirect to the page stores.
 */
package oracle.dbtools.rt.authentication;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.dbtools.auth.AuthenticationStatus;
import oracle.dbtools.plugin.api.i18n.Translatable;
import oracle.dbtools.rt.session.SessionState;
import oracle.dbtools.rt.uri.URITemplate;
import oracle.dbtools.rt.web.ContentTypes;
import oracle.dbtools.rt.web.HttpResource;
import oracle.dbtools.rt.web.HttpResources;
import oracle.dbtools.rt.web.RequestEntity;
import oracle.dbtools.rt.web.ResourceDispatcher;
import oracle.dbtools.rt.web.TemplateResourceGenerator;

/**
 * The pages of a logon realm ({@code r} names it, see {@link LogonRealm}), which anyone may use: the
 * sign-on form ({@code sign-on}, and {@code signed-out} after a sign-out), the check of its user and
 * password ({@code sign-on-check}) and the sign-out ({@code sign-out}).
 */
public class LogonPages implements ResourceDispatcher {

    @Override
    public Score canDispatch(RequestEntity request) {
        // Templates are tried in list order, and the first one that matches wins.
        for (URITemplate page : PAGES) {
            if (page.matches(request.path())) {
                return new Score(PRIORITY, SecurityConfigs.NONE, page);
            }
        }
        return NO_MATCH;
    }

    @Override
    public HttpResource dispatch(Score score, RequestEntity request) throws IOException {
        LogonRealm realm = LogonRealm.realm(request);
        // The handle is compared by identity, so it must be the very object the template getter
        // returns, as the one PAGES holds is.
        if (score.handle() == LogonRealm.logonCheckTemplate()) {
            // The realm's answer is thrown, not returned, so nothing below runs for the check or
            // the sign-out.
            throw realm.logon(request);
        }
        if (score.handle() == LogonRealm.logoffTemplate()) {
            throw realm.logoff(request);
        }
        SessionState state = SessionState.session(request);
        if (!(state instanceof PreLogonState)) {
            // No redirect of the realm led here: it stores its own prompt and comes back.
            throw realm.notAuthorized(request, AuthenticationStatus.VALID);
        }
        // The message is transient in PreLogonState, so it can be null here even when one was
        // stored.
        Translatable message = ((PreLogonState)state).message();
        Map<String, String> values = TemplateResourceGenerator.globalProperties(Collections.singletonMap("id", realm.id()));
        // A missing message shows as an empty text; otherwise it is rendered in the locale of the
        // servlet request.
        values.put("message", message == null ? "" : message.toString(request.servletRequest().getLocale()));
        return HttpResources.noVersion(PAGE.generate(values));
    }

    private static final List<URITemplate> PAGES = Arrays.asList(LogonRealm.logonTemplate(), LogonRealm.loggedOffTemplate(),
                                                                 LogonRealm.logonCheckTemplate(), LogonRealm.logoffTemplate());
    private static final TemplateResourceGenerator PAGE = TemplateResourceGenerator.templateFromUrl(ContentTypes.HTML, "ui/sign-on.html");
    /** As the request handlers, above the resource templates. */
    private static final int PRIORITY = 100;
}
