/*
 * Decides a principal's access to a tenant scope through a role lookup. A database query, run as a
 * listener principal derived from the requester, fetches the group name tied to the privilege. The
 * role mapper service then checks whether the principal holds that role. The result has three
 * states: no group row gives PRINCIPAL_UNKNOWN, a group the principal holds gives READ_WRITE, and
 * a group the principal lacks gives NONE. SQL errors are rethrown.
 */
package oracle.dbtools.rt.authorization.apex;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;

import oracle.dbtools.common.jdbc.JDBCCallProvider;
import oracle.dbtools.common.jdbc.JDBCException;
import oracle.dbtools.common.jdbc.JDBCQuery;
import oracle.dbtools.common.jdbc.JDBCTransaction;
import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.common.service.model.Reference;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.stmt.Statement;
import oracle.dbtools.common.stmt.StatementBuilder;
import oracle.dbtools.common.util.Closeables;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.common.util.Log;
import oracle.dbtools.rt.authorization.AuthorizationPolicy;
import oracle.dbtools.rt.authorization.BaseScopeAuthorizationPolicy;
import oracle.dbtools.rt.authorization.RoleMappers;
import oracle.dbtools.rt.authorization.ScopeAuthorizationPolicy;
import oracle.dbtools.rt.home.tenants.TenantIdentifier;
import oracle.dbtools.rt.jdbc.entity.JDBCIdentifiers;
import oracle.dbtools.rt.resource.templates.jdbc.ApexListenerJDBCPrincipal;

@Service(provides = ScopeAuthorizationPolicy.class)
public class IDMScopeAuthorization extends BaseScopeAuthorizationPolicy {
    @Override
    protected AuthorizationPolicy.Access authorize(CompoundPrincipal principal, TenantIdentifier scopeId) {

        // This starts as the no-row outcome and is changed only when a group row is found.
        AuthorizationPolicy.Access access = AuthorizationPolicy.Access.PRINCIPAL_UNKNOWN;

        CompoundPrincipal apexListener = ApexListenerJDBCPrincipal.apexListener(principal);

        JDBCQuery call = null;
        JDBCTransaction txn = null;
        Iterator<ResultRow> matches = null;

        try {
            // Only SQLException is caught below, so any other failure while getting the
            // transaction or running the query leaves this method without a result.
            txn = jdbc.transaction(apexListener);
            call = jdbc.query(txn, GET_APEX_GROUP_NAME_STMT, true);
            Map<String, Object> params = new HashMap<>();
            // No other parameters are added, so the :tenant_id and :id placeholders in the SQL are
            // expected to be filled by this bind.
            JDBCIdentifiers.bind(params, principal, scopeId);
            call.bind(params);

            matches = call.execute();
            if (matches.hasNext()) {

                ResultRow match = matches.next();
                // Only the first row's group_name is used. Further rows are not read.
                String requiredRole = match.get(1, String.class);

                // The stored group name is handed to the injected role mappers as the required
                // role. For example, if the query returns some group name G, the user gets
                // READ_WRITE only if the mappers say the user holds role G.
                if (roles.isPrincipalInRole(principal, requiredRole)) {
                    // The level check avoids building the message string when FINE logging is off.
                    if (LOG.isLoggable(Level.FINE)) {
                        LOG.fine("The user: " + principal + " does have the required role: " + requiredRole);
                    }

                    access = AuthorizationPolicy.Access.READ_WRITE;
                } else {
                    if (LOG.isLoggable(Level.FINE)) {
                        LOG.fine("The user: " + principal + " does not have the required role: " + requiredRole);
                    }
                    // A known role that the principal lacks is an explicit denial, which is
                    // different from the unknown result used when no row exists.
                    access = AuthorizationPolicy.Access.NONE;
                }
            } else {
                LOG.fine("no role found for: " + scopeId);
            }
        } catch (SQLException e) {
            throw JDBCException.wrap(e);
        } finally {
            // Closes the row iterator and the query on both the normal path and the error path.
            Closeables.close(matches,call);
        }
        return access;
    }

    @Reference
    private JDBCCallProvider jdbc;
    @Reference
    private RoleMappers roles;

    /**
     * The security_group_id condition accepts the fixed group 10 as well as the tenant's own id.
     */
    private static final String GET_APEX_GROUP_NAME = "select group_name from wwv_flow_rt$idm_privs\n" +
                                                      "where security_group_id in (10,:tenant_id)\n" +
                                                      "and privilege_id      = :id";
    private static final Statement GET_APEX_GROUP_NAME_STMT = JDBCIdentifiers.keyParameter(StatementBuilder.query().append(GET_APEX_GROUP_NAME)).build();

    private static final Log LOG = Log.get(IDMScopeAuthorization.class);
}
