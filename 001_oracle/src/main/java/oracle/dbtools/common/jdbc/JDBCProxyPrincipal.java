/*
 * Holds the name of a database user as a principal, and offers a helper that pulls that user out
 * of a compound principal.
 */
package oracle.dbtools.common.jdbc;

import java.security.Principal;

import oracle.dbtools.common.util.CompoundPrincipal;

/**
 * The database user that a call runs as, through the pool's user.
 */
public final class JDBCProxyPrincipal implements Principal {

    public JDBCProxyPrincipal(String user) {
        this.user = user;
    }

    @Override
    public String getName() {
        return user;
    }

    /** The proxy user of {@code principal}, or null. */
    public static String jdbcProxyUser(CompoundPrincipal principal) {
        // A null compound principal yields null, and so does a lookup that finds no proxy
        // principal, so callers need only one null check.
        JDBCProxyPrincipal proxy = principal == null ? null : principal.principal(JDBCProxyPrincipal.class);
        return proxy == null ? null : proxy.getName();
    }

    @Override
    public String toString() {
        return "JDBCProxyPrincipal [" + user + "]";
    }

    private final String user;
}
