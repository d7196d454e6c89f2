/*
 * Builds a cookie-based session authenticator whose session store comes from a private service
 * scope wired to the supplied configuration. The constructor hands the base class a logging
 * adaptor, the Sessions acquired from that scope, and a cookies provider. A new scope, and so a
 * new Sessions instance, is built on every construction.
 */
package oracle.dbtools.rt.authentication.cookie;

import oracle.dbtools.auth.crypto.CryptoConfiguration;
import oracle.dbtools.auth.crypto.CryptoMessagesProvider;
import oracle.dbtools.auth.crypto.CryptoProvider;
import oracle.dbtools.auth.sessions.Sessions;
import oracle.dbtools.auth.sessions.SessionsProvider;
import oracle.dbtools.auth.sessions.crypto.CryptoSessions;
import oracle.dbtools.auth.sessions.node.NodeSecurityTokens;
import oracle.dbtools.common.di.DependencyConstraints;
import oracle.dbtools.common.di.Services;
import oracle.dbtools.common.logging.LegacyLoggingAdaptor;
import oracle.dbtools.common.util.Log;
import oracle.dbtools.http.cookies.HttpCookiesProvider;
import oracle.dbtools.http.cookies.auth.CookieSessionAuthenticator;
import oracle.dbtools.plugin.api.conf.Configuration;

class FirstPartyCookieAuthenticator extends CookieSessionAuthenticator {

    public FirstPartyCookieAuthenticator(Configuration conf) {
        super(new LegacyLoggingAdaptor(LOG), sessions(conf), new HttpCookiesProvider());
    }

    private static Sessions sessions(Configuration conf) {
        // The crypto, sessions, node-token and crypto-configuration types are registered together
        // with the given Configuration instance, so anything in this scope that needs a
        // Configuration receives this one.
        Services scope = Services.builder()
                                 .add(CryptoSessions.class)
                                 .add(SessionsProvider.class)
                                 .add(CryptoMessagesProvider.class)
                                 .add(CryptoProvider.class)
                                 .add(NodeSecurityTokens.class)
                                 .add(CryptoConfiguration.class)
                                 .add(Configuration.class, conf, DependencyConstraints.NO_CONSTRAINTS)
                                 .build("FirstPartyCookieAuthenticator");

        // The scope is a local that goes out of reach after this method; only the Sessions object
        // obtained from it is kept.
        Sessions sessions = scope.acquire(Sessions.class);
        return sessions;
    }

    private static final Log LOG = Log.get(FirstPartyCookieAuthenticator.class);

}
