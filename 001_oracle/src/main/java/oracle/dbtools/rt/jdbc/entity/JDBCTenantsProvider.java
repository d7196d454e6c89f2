/*
 * Looks up a tenant by name with a single query run as the listener's principal, and wraps the
 * tenant's numeric id in a JDBCTenantPrincipal. A name with no match, or a connection pool
 * failure, yields null rather than an error. Other SQL errors are wrapped and rethrown.
 */
package oracle.dbtools.rt.jdbc.entity;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.Map;

import oracle.dbtools.common.jdbc.ConnectionPoolException;
import oracle.dbtools.common.jdbc.JDBCCallProvider;
import oracle.dbtools.common.jdbc.JDBCException;
import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.common.query.UsesQuery;
import oracle.dbtools.common.service.model.Reference;
import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.stmt.Statement;
import oracle.dbtools.common.stmt.StatementBuilder;
import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.Closeables;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.common.util.Maps;
import oracle.dbtools.rt.home.TenantsProvider;
import oracle.dbtools.rt.resource.templates.jdbc.ApexListenerJDBCPrincipal;
import oracle.dbtools.rt.tenants.TenantPrincipal;

/**
 * Built-in tenant provider.
 * 
 **/

@Service(priority = 1)
public class JDBCTenantsProvider extends UsesQuery implements TenantsProvider {

    @Override
    public TenantPrincipal tenant(CompoundPrincipal principal, String tenantName) {
        // The query runs under the listener's principal derived from the caller, not under the
        // caller itself.
        CompoundPrincipal apexListener = ApexListenerJDBCPrincipal.apexListener(principal);
        // The name is upper-cased before it is compared with short_name. A tenantName of "acme" is
        // looked up as "ACME".
        Map<String, String> parameters = Maps.toMap("name", tenantName.toUpperCase());
        Transaction txn = null;
        Iterator<ResultRow> matches = null;
        try {
            txn = jdbc.transaction(apexListener);
            matches = query.query(txn, TENANT, parameters, false);
            if (matches.hasNext()) {
                ResultRow row = matches.next();
                // Column indexes start at 1, and only the first matching row is used.
                Number id = row.get(1, Number.class);
                // The principal keeps the name as the caller gave it, not the upper-cased form.
                return new JDBCTenantPrincipal(tenantName, id);
            } else {
                return null;
            }
        } catch (ConnectionPoolException e) {
            // Treat as if the tenant cannot be found.
            return null;
        } catch (SQLException e) {
            // Every other SQL failure is rethrown through JDBCException.wrap.
            throw JDBCException.wrap(e);
        } finally {
            // Runs on every path, including the returns and the null result. Either reference may
            // still be null if opening the transaction or the query failed.
            Closeables.close(matches, txn);
        }
    }

    // Dependencies.

    @Reference
    private JDBCCallProvider jdbc;

    // Constants.

    private static final Statement TENANT = StatementBuilder.query("select c.provisioning_company_id from wwv_flow_companies c where c.short_name = :name", "name");

}
