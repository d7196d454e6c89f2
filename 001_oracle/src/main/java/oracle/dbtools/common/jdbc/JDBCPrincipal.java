/*
 * Names a connection pool as a principal. Two instances with the same pool identifier are equal
 * and hash alike, so they can serve as map or set keys.
 */
package oracle.dbtools.common.jdbc;

import java.security.Principal;

/**
 * The connection pool a call runs in, named by its pool identifier.
 */
public final class JDBCPrincipal implements Principal {

    JDBCPrincipal(String poolIdentifier) {
        this.poolIdentifier = poolIdentifier;
    }

    @Override
    public String getName() {
        return poolIdentifier;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality looks only at the identifier, and hashCode below hashes the same value to stay
        // consistent with it.
        return obj instanceof JDBCPrincipal && ((JDBCPrincipal)obj).poolIdentifier.equals(poolIdentifier);
    }

    @Override
    public int hashCode() {
        return poolIdentifier.hashCode();
    }

    @Override
    public String toString() {
        return "JDBCPrincipal [" + poolIdentifier + "]";
    }

    private final String poolIdentifier;
}
