package oracle.dbtools.rt.resource.templates.jdbc;

import java.security.Principal;

import oracle.dbtools.common.config.db.DatabaseConfig;
import oracle.dbtools.common.ecid.ECIDPrincipal;
import oracle.dbtools.common.jdbc.JDBCCallProvider;
import oracle.dbtools.common.jdbc.JDBCMetricsPrincipal;
import oracle.dbtools.common.jdbc.JDBCPrincipal;
import oracle.dbtools.common.service.ServiceLocator;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.web.RequestEntity;
import oracle.dbtools.rt.web.WebException;

/**
 * Utility to generate a principal that will be used when querying through the APEX Listener pool.
 * These principals replace the pool portion of the JDBC principal with the APEX listener-derived pool,
 * i.e. the same pool name carrying the {@value #APEX_LISTENER_POOL_SUFFIX} suffix (any
 * {@value #RESOURCE_TEMPLATES_POOL_SUFFIX} suffix is dropped first). The ECID and metrics
 * principals are carried over.
 */
public abstract class ApexListenerJDBCPrincipal {

    /** The suffix used on connection names used by the APEX Listener */
    public static final String APEX_LISTENER_POOL_SUFFIX = "_al";

    /** The suffix used on connection names used by Resources */
    private static final String RESOURCE_TEMPLATES_POOL_SUFFIX = "_rt";

    private ApexListenerJDBCPrincipal() {
    }

    /**
     * Returns null for a null principal and returns the principal unchanged when its pool already
     * ends in "_al". Otherwise it builds a new compound from the derived pool principal, the ECID
     * principal and new metrics. No other principal in the input is carried over.
     */
    public static CompoundPrincipal apexListener(final CompoundPrincipal principal) {
        JDBCCallProvider jdbc = ServiceLocator.acquire(JDBCCallProvider.class);

        if (principal == null) {
            return null;
        }

        JDBCPrincipal existing = principal.principal(JDBCPrincipal.class);

        // With no JDBC principal present, the provider's default principal is used as the starting
        // pool.
        if (existing == null) {
            existing = jdbc.principal(null);
        } else if (existing.getName().endsWith(APEX_LISTENER_POOL_SUFFIX)) {
            return principal;
        }

        // Reached only when the default lookup also gives null, which is reported as service
        // unavailable.
        if (existing == null) {
            throw WebException.serviceUnavailable();
        }

        final JDBCPrincipal apexListener = jdbc.principal(apexListenerPoolIdentifier(existing));
        final ECIDPrincipal ecidPrincipal = principal.principal(ECIDPrincipal.class);
        final JDBCMetricsPrincipal metrics = JDBCMetricsPrincipal.metrics(principal, "APEX Listener", "RESTful Services");

        return CompoundPrincipal.compound(new Principal[]{apexListener, ecidPrincipal, metrics});
    }

    public static CompoundPrincipal apexListener(final RequestEntity request) {
        return apexListener(request.principal());
    }

    /**
     * True only when the derived "_al" pool is configured as valid. Gives false for a null
     * principal or one without a JDBC principal.
     */
    public static boolean hasApexListener(final CompoundPrincipal principal) {
        if (principal == null) {
            return false;
        }

        JDBCPrincipal existing = principal.principal(JDBCPrincipal.class);

        if (existing == null) {
            return false;
        }

        String poolIdentifier = apexListenerPoolIdentifier(existing);

        return DatabaseConfig.pools().isValid(poolIdentifier);
    }

    /**
     * A trailing "_rt" is removed from the whole identifier before it is split into pool and
     * service name. "_al" is then added to the pool name only, and the service name is kept
     * unchanged.
     */
    private static String apexListenerPoolIdentifier(final JDBCPrincipal existing) {
        String poolIdentifier = existing.getName();

        if (poolIdentifier.endsWith(RESOURCE_TEMPLATES_POOL_SUFFIX)) {
            poolIdentifier = poolIdentifier.substring(0, poolIdentifier.length() - RESOURCE_TEMPLATES_POOL_SUFFIX.length());
        }

        String poolName = DatabaseConfig.poolName(poolIdentifier);
        String serviceName = DatabaseConfig.serviceName(poolIdentifier);
        String alPoolName = poolName + APEX_LISTENER_POOL_SUFFIX;

        return DatabaseConfig.poolIdentifier(alPoolName, serviceName);
    }

}
