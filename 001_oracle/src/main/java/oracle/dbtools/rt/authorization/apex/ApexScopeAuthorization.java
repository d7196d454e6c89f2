/*
 * Decides a principal's access to a tenant scope by querying an account-privileges table for a row
 * that matches the tenant, privilege id and user name. The query runs under a listener principal
 * derived from the requesting one. Any matching row grants read-write access. No match, or no
 * pooled connection, leaves the principal unknown. SQL errors are rethrown.
 */
package oracle.dbtools.rt.authorization.apex;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.dbtools.common.jdbc.ConnectionPoolException;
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
import oracle.dbtools.rt.authorization.ScopeAuthorizationPolicy;
import oracle.dbtools.rt.home.tenants.TenantIdentifier;
import oracle.dbtools.rt.jdbc.entity.JDBCIdentifiers;
import oracle.dbtools.rt.resource.templates.jdbc.ApexListenerJDBCPrincipal;

/**
 * Simple scope authorization policy for APEX users. Checks to see if the user has the
 * appropriate privilege for the scope that is being requested.
 */
@Service(provides = ScopeAuthorizationPolicy.class,
         priority = 3)
public class ApexScopeAuthorization extends BaseScopeAuthorizationPolicy {
    @Override
    protected AuthorizationPolicy.Access authorize(CompoundPrincipal principal, TenantIdentifier scopeId) {
        // The query runs as this derived listener principal, not as the requesting user.
        CompoundPrincipal apexListener = ApexListenerJDBCPrincipal.apexListener(principal);
        JDBCQuery call = null;
        JDBCTransaction txn = null;
        Iterator<ResultRow> matches = null;

        try {
            // A ConnectionPoolException thrown here or by the query call is handled by the catch
            // below, which turns it into an unknown-principal answer instead of an error.
            txn = jdbc.transaction(apexListener);
            call = jdbc.query(txn, IS_USER_AUTHORIZED_STMT, true);

            Map<String, Object> params = new HashMap<>();
            // Only user_id is put by hand. The statement's other placeholders, tenant_id and id,
            // are not set here, so they have to come from this bind call.
            JDBCIdentifiers.bind(params, principal, scopeId);
            // The SQL applies upper() to this value, so a name given as alice matches a stored
            // ALICE.
            params.put("user_id", principal.getName());
            call.bind(params);

            matches = call.execute();
            // Existence of one row is enough. Its contents are never read.
            if (matches.hasNext()) {
                return AuthorizationPolicy.Access.READ_WRITE;
            }
        } catch (SQLException e) {
            // authorize declares no checked exceptions, so the SQLException is rethrown through
            // the wrapper instead of being turned into a denial.
            throw JDBCException.wrap(e);
        } catch (ConnectionPoolException e) {
            // can't get transaction, so assume no authorization
            LOG.fine(e);
        } finally {
            // Runs on every path, including the early READ_WRITE return.
            Closeables.close(matches, call);
        }
        // Reached when no row matched or no connection could be obtained.
        return AuthorizationPolicy.Access.PRINCIPAL_UNKNOWN;
    }

    private static final String IS_USER_AUTHORIZED = "select 1 is_authorized from wwv_flow_rt$apex_account_privs\n" +
                                                     "where security_group_id = :tenant_id\n" +
                                                     "  and privilege_id      = :id\n" +
                                                     "  and user_name         = upper(:user_id)\n";
    /**
     * The query text is wrapped by the key-parameter helper and then gets an extra user_id
     * parameter, which matches the :user_id placeholder in the SQL.
     */
    private static final Statement IS_USER_AUTHORIZED_STMT = JDBCIdentifiers.keyParameter(StatementBuilder.query().append(IS_USER_AUTHORIZED))
        .parameter("user_id")
        .build();
    @Reference
    private JDBCCallProvider jdbc;

    private static final Log LOG = Log.get(ApexScopeAuthorization.class);
}
