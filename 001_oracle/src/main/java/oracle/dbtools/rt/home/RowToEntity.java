/*
 * Turns a result row into a tenant entity. Subclasses create the empty entity and fill their own
 * columns, while the shared id, GUID and row version columns are read here.
 */
package oracle.dbtools.rt.home;

import oracle.dbtools.common.identifiers.NumericIdentifiers;
import oracle.dbtools.common.query.ResultRow;
import oracle.dbtools.common.util.Hex;
import oracle.dbtools.common.util.Transform;
import oracle.dbtools.rt.home.tenants.TenantEntity;
import oracle.dbtools.rt.home.tenants.TenantIdentifier;
import oracle.dbtools.rt.jdbc.entity.JDBCIdentifiers;

public abstract class RowToEntity<T extends TenantEntity> implements Transform<ResultRow, T> {
    protected RowToEntity() {
    }
    
    @Override
    public final T apply(ResultRow row) {
        T entity = entity();
        TenantIdentifier id = JDBCIdentifiers.valueOf(row, row.size() - 1, 1);
        String guid = row.get(2, String.class);

        apply(entity, row);

        // Columns are numbered from 1, so index row.size() is the last column, which holds the row
        // version.
        Number rowVersionNumber = row.get(row.size(), NumericIdentifiers.NUMERIC_IDENTIFIER_TYPE);
        
        // Id, GUID and version are set after the subclass apply, so any values it sets for them
        // are overwritten.
        entity.id(id);
        entity.metadata().guid(Hex.decode(guid));
        entity.metadata().version(rowVersionNumber);
        return entity;
    }
    
    protected abstract T entity();
    
    protected abstract void apply(T entity, ResultRow row);
}
