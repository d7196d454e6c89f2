/*
 * Makes a tenant principal from a schema identifier by passing its schema and id to the JDBC
 * tenant principal constructor. It adds no state of its own.
 */
package oracle.dbtools.rt;

import oracle.dbtools.common.identifiers.SchemaIdentifier;
import oracle.dbtools.rt.jdbc.entity.JDBCTenantPrincipal;

/**
 * The workspace whose schema the runtime serves, as the tenant of its requests.
 */
final class ApexWorkspaceTenantPrincipal extends JDBCTenantPrincipal {

    ApexWorkspaceTenantPrincipal(SchemaIdentifier schema) {
        super(schema.schema(), schema.id());
    }

    private static final long serialVersionUID = 1L;
}
