/*
 * Reads four audit columns from the iterator into an entity's metadata, in order creator, creation
 * time, updater and update time, lowercasing the user names.
 */
package oracle.dbtools.rt.home;

import java.sql.Timestamp;

import oracle.dbtools.common.query.ColumnIterator;

public abstract class RowToMetaData {
    private RowToMetaData() {
    }
    
    public static <PK, T extends GenericEntity<PK>> void apply(T entity, ColumnIterator columns) {
        String createdBy = (String)columns.next(String.class);
        Timestamp created = (Timestamp)columns.next(Timestamp.class);
        // A pair is applied only when both name and time are present, but all four columns are
        // read regardless, so the iterator always ends past them.
        if (createdBy != null && created != null) {
            entity.metadata().createdBy(createdBy.toLowerCase(), created.getTime());
        }
        String updatedBy = (String)columns.next(String.class);
        Timestamp updated = (Timestamp)columns.next(Timestamp.class);
        if (updatedBy != null && updated != null) {
            entity.metadata().updatedBy(updatedBy.toLowerCase(), updated.getTime());
        }
    }
}
