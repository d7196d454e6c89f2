/*
 * Exposes cookie-session authentication as a priority-3 service for the resource-templates realm
 * by delegating each call to a FirstPartyCookieAuthenticator.
 */
package oracle.dbtools.rt.authentication.cookie;

import javax.security.auth.callback.CallbackHandler;

import oracle.dbtools.auth.AuthenticationResult;
import oracle.dbtools.auth.Authenticator;
import oracle.dbtools.auth.AuthenticatorBase;
import oracle.dbtools.common.config.GlobalConfiguration;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.plugin.api.conf.Configuration;
import oracle.dbtools.rt.authentication.Authenticates;
import oracle.dbtools.rt.authentication.AuthenticationRealm;
import oracle.dbtools.rt.authentication.RealmAuthenticator;

/**
 * Service to abstract over {@link FirstPartyCookieAuthenticator}.
 */
@Service(priority = 3)
@Authenticates(AuthenticationRealm.RESOURCE_TEMPLATES)
public class FirstPartyCookies extends AuthenticatorBase implements RealmAuthenticator {

    @Override
    public AuthenticationResult authenticate(CallbackHandler callbackHandler) {
        // The global configuration is read and a fresh authenticator, with its own service scope,
        // is built on every call, so nothing is cached between requests.
        Configuration conf = GlobalConfiguration.globalConfiguration();
        Authenticator auth = new FirstPartyCookieAuthenticator(conf);
        // The delegate's result is returned unchanged.
        AuthenticationResult result = auth.authenticate(callbackHandler);

        return result;
    }
}
