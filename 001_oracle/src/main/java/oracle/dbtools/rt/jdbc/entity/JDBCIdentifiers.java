/*
 * Converts between opaque tenant identifiers and the pair of numbers, a tenant number and an
 * entity number, that JDBC rows and statement parameters carry. The tenant number comes from the
 * caller's tenant principal, an existing identifier or a row column, and the entity number comes
 * from columns, generated keys or parameters. The bind methods fill a parameter map under the same
 * names ("tenant_id", "id") that the keyParameter methods declare on a statement builder, so a
 * statement prepared by one can be run with parameters from the other. verify then checks that an
 * identifier belongs to the caller's tenant.
 */
package oracle.dbtools.rt.jdbc.entity;

import java.util.Map;

import oracle.dbtools.common.identifiers.NumericIdentifiers;
import oracle.dbtools.common.query.ColumnIterator;
import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.common.stmt.StatementBuilder;
import oracle.dbtools.common.util.CompoundPrincipal;
import oracle.dbtools.common.util.PrimitiveTypes;
import oracle.dbtools.rt.home.tenants.TenantIdentifier;
import oracle.dbtools.rt.home.tenants.TenantIdentifiers;
import oracle.dbtools.rt.jdbc.JDBCKey;
import oracle.dbtools.rt.tenants.TenantPrincipal;
import oracle.dbtools.rt.web.WebException;

/**
 * Built-in support for converting between JDBC row type identifiers and opaque
 * {@code TenantIdentifier}s.
 *
 */

public abstract class JDBCIdentifiers {

    // Identifiers.

    public static void bind(Map<String, Object> parameters, CompoundPrincipal principal) {
    	// The tenant number is looked up from the principal's tenant, and any value already stored
    	// under the tenant parameter name is replaced.
    	Number tenantId = tenantId(principal);
    	parameters.put(TENANT_ID_PARAM, tenantId);
    
    }

    public static void bind(Map<String, Object> parameters, CompoundPrincipal principal, TenantIdentifier id) {
        bind(parameters, principal, id, ENTITY_ID_PARAM);
    }

    /**
     * When id is null only the tenant is bound, which suits inserts and tenant-wide queries. The
     * tenant is bound last, so if entityIdColumn is "tenant_id" the tenant value wins.
     */
    public static void bind(Map<String, Object> parameters, CompoundPrincipal principal, TenantIdentifier id, String entityIdColumn) {
        if (id != null)
            parameters.put(entityIdColumn, entityId(id));
        bind(parameters, principal);
    }

    public static int compare(JDBCIdentifier jdbcIdentifier, TenantIdentifier o) {
        // TODO implement me!!
        return 0;
    }

    /**
     * The entity number is read from the "ID" generated column and converted to Number. The result
     * is null when either number is null, as id(Number, Number) does.
     */
    public static TenantIdentifier generatedId(CompoundPrincipal principal, Map<String, Object> generatedColumns) {
        Number tenantId = tenantId(principal);
        Number entityId = PrimitiveTypes.valueOf(generatedColumns.get(ID_COLUMN), Number.class);
        return id(tenantId, entityId);
    }

    // Common statements preparers.

    public static StatementBuilder keyParameter(StatementBuilder q) {
        return keyParameter(q, ENTITY_ID_PARAM, NO_OTHER_KEYS);
    }

    /**
     * Declares tenant_id first, then the entity parameter unless its name is null, then each extra
     * key name, all typed as JDBCKey.
     */
    public static StatementBuilder keyParameter(StatementBuilder q, String entityIdName, String... otherKeyParameters) {
        q.parameter(TENANT_ID_PARAM, JDBCKey.class);
        if (entityIdName != null)
            q.parameter(entityIdName, JDBCKey.class);
        for (String keyParameter : otherKeyParameters)
            q.parameter(keyParameter, JDBCKey.class);
        return q;
    }

    /**
     * Declares only tenant_id, for statements scoped to a whole tenant.
     */
    public static StatementBuilder tenantKeyParameter(StatementBuilder q) {
        return keyParameter(q, null, NO_OTHER_KEYS);
    }

    /**
     * Consumes two columns in order, tenant then entity, so the iterator must be positioned on the
     * tenant column.
     */
    public static TenantIdentifier valueOf(ColumnIterator columns) {
        Number tenantId = columns.next(Number.class);
        Number entityId = columns.next(Number.class);
        return id(tenantId, entityId);
    }

    /**
     * Consumes one column, the entity number, and takes the tenant from the principal.
     */
    public static TenantIdentifier valueOf(ColumnIterator columns, CompoundPrincipal principal) {
        Number tenantId = tenantId(principal);
        Number entityId = columns.next(Number.class);
        return id(tenantId, entityId);
    }

    /**
     * The tenant number is copied from the given identifier, so the new identifier lands in the
     * same tenant.
     */
    public static TenantIdentifier valueOf(ColumnIterator columns, TenantIdentifier id) {
        Number tenantId = id(id);
        Number entityId = columns.next(Number.class);
        return id(tenantId, entityId);
    }

    /**
     * The tenant and entity columns must be adjacent; for example, offset 3 reads the tenant at 3
     * and the entity at 4.
     */
    public static TenantIdentifier valueOf(ResultRow row, int offset) {
        return valueOf(row, offset, offset + 1);
    }

    public static TenantIdentifier valueOf(ResultRow row, int tenantIdOffset, int entityIdOffset) {
        Number tenantId = row.get(tenantIdOffset, Number.class);
        Number entityId = row.get(entityIdOffset, Number.class);
        return id(tenantId, entityId);
    }

    // Verification.

    public static void verify(CompoundPrincipal principal, TenantIdentifier id, boolean write) {
        // A write needs an exact tenant match, while a read also accepts identifiers that
        // TenantIdentifiers reports as internal. Both failures surface as not-found. Number.equals
        // on the standard subclasses also compares type, so an Integer 5 does not equal a Long 5.
        Number tenantId = tenantId(principal);
        if (write) {
            if (!tenantId.equals(id(id)))
                throw WebException.notFound();
        } else {
            if (!tenantId.equals(id(id)) && !TenantIdentifiers.isInternal(id))
                throw WebException.notFound();
        }
    }

    // TenantIdentifier encoding.

    static Number entityId(TenantIdentifier id) {
        return JDBCIdentifier.entityId(id);
    }

    /**
     * Returns null when either part is missing, so a null column yields a null identifier.
     */
    static TenantIdentifier id(Number tenantId, Number entityId) {
        if (tenantId == null || entityId == null)
            return null;
        else
            return JDBCIdentifier.id(tenantId, entityId);
    }

    static Number id(TenantIdentifier id) {
        return JDBCIdentifier.tenantId(id);
    }

    static Number parseNumber(String text) {
        return NumericIdentifiers.valueOf(text);
    }

    public static TenantIdentifier parseId(String text) {
        return TenantIdentifier.parseId(text);
    }

    // Internal operations.

    private JDBCIdentifiers() {
    }

    private static Number tenantId(CompoundPrincipal principal) {
        TenantPrincipal tenant = TenantPrincipal.tenant(principal);
        return TenantPrincipal.id(tenant);
    }

    // Constants.

    public static final String ID_COLUMN = "ID";

    /**
     * Name under which bind stores the entity number and keyParameter declares it.
     */
    public static final String ENTITY_ID_PARAM = "id";

    public static final String TENANT_ID_PARAM = "tenant_id";

    /**
     * Empty varargs for the callers that declare no extra keys.
     */
    private static final String[] NO_OTHER_KEYS = new String[0];

}
