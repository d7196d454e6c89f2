/*
 * Builds and splits pool identifiers, and checks a pool against the configurations in use.
 */
package oracle.dbtools.common.config.db;

import oracle.dbtools.common.config.Configurations;
import oracle.dbtools.common.config.GlobalConfiguration;

/**
 * Names the connection pools: a pool is a configuration, identified as {@code service|pool}, or
 * just {@code pool} when no service is named.
 */
public final class DatabaseConfig {
    public static Pools pools() {
        return POOLS;
    }

    public static String poolIdentifier(String poolName, String serviceName) {
        // Pool "p" with service "s" gives "s|p"; with a null or empty service it gives just "p".
        return serviceName == null || serviceName.isEmpty() ? poolName : serviceName + SEPARATOR + poolName;
    }

    public static String poolName(String poolIdentifier) {
        // With no separator, lastIndexOf gives -1, so the substring starts at 0 and the whole
        // string is returned; "a|b|p" gives "p".
        return poolIdentifier.substring(poolIdentifier.lastIndexOf(SEPARATOR) + 1);
    }

    /** The service of a pool identifier, or null when it names none. */
    public static String serviceName(String poolIdentifier) {
        int separator = poolIdentifier.lastIndexOf(SEPARATOR);
        // Splitting at the last separator means "a|b|p" gives the service "a|b".
        return separator == -1 ? null : poolIdentifier.substring(0, separator);
    }

    /** The pools configured. */
    public static final class Pools {
        /** Whether the pool of {@code poolIdentifier} has a configuration. */
        public boolean isValid(String poolIdentifier) {
            Configurations configurations = GlobalConfiguration.configurations();
            // Only the pool name is looked up, so the service part does not change the result;
            // before any configurations are set, this is false.
            return configurations != null && configurations.exists(poolName(poolIdentifier));
        }
    }

    private static final Pools POOLS = new Pools();
    private static final char SEPARATOR = '|';
}
