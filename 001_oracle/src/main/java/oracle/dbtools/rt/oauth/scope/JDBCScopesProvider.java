package oracle.dbtools.rt.oauth.scope;

import oracle.dbtools.common.service.model.Service;
import oracle.dbtools.common.txn.Transaction;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.rt.home.tenants.TenantEntityAccess;
import oracle.dbtools.rt.jdbc.entity.JDBCEntityMetaData;
import oracle.dbtools.rt.jdbc.entity.JDBCEntityProviderBase;

/**
 * The scopes (privileges) of a tenant, in the catalog table {@code wwv_flow_rt$privileges}; the
 * name is a natural key of the tenant.
 */
@Service(priority = 1)
public class JDBCScopesProvider extends JDBCEntityProviderBase<Scope> implements ScopesProvider {

    public JDBCScopesProvider() {
        super(META_DATA);
    }

    @Override
    public Iterable<Scope> scopes(Transaction txn, CompoundPrincipal principal) {
        return entities(txn, principal);
    }

    @Override
    public Scope byScopeName(Transaction txn, CompoundPrincipal principal, String name) {
        Scope probe = new Scope();
        probe.name(name);
        return exists(txn, principal, probe);
    }

    static final JDBCEntityMetaData<Scope> META_DATA = JDBCEntityMetaData
        .builder(Scope.class, "wwv_flow_rt$privileges", "p", TenantEntityAccess.READ_INTERNAL)
        .column("name", String.class, JDBCEntityMetaData.NaturalKeyScope.TENANT)
        .column("label")
        .column("description")
        .build();
}
