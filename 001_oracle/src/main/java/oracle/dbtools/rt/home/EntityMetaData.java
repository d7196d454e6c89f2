/*
 * Holds the stored-entity record, set through chained setters. Each setter returns this, so calls
 * can be strung together. The creation and update pairs are set together, user with time.
 */
package oracle.dbtools.rt.home;

import java.util.Arrays;

/**
 * What is recorded of a stored entity: its origin, global id, row version, and who created and
 * last updated it, when.
 */
public final class EntityMetaData {

    public EntityType entityType() {
        return entityType;
    }

    public EntityMetaData entityType(EntityType entityType) {
        this.entityType = entityType;
        return this;
    }

    public EntityMetaData guid(byte[] guid) {
        // The array is kept as given, not copied.
        this.guid = guid;
        return this;
    }

    public EntityMetaData version(Number version) {
        this.version = version;
        return this;
    }

    public String createdBy() {
        return createdBy;
    }

    /**
     * 0 until createdBy(user, when) is called.
     */
    public long created() {
        return created;
    }

    public EntityMetaData createdBy(String user, long when) {
        this.createdBy = user;
        this.created = when;
        return this;
    }

    /**
     * 0 until updatedBy(user, when) is called.
     */
    public long updated() {
        return updated;
    }

    public EntityMetaData updatedBy(String user, long when) {
        this.updatedBy = user;
        this.updated = when;
        return this;
    }

    @Override
    public String toString() {
        return "EntityMetaData [" + entityType + ", guid=" + Arrays.toString(guid) + ", version=" + version
            + ", created=" + createdBy + "@" + created + ", updated=" + updatedBy + "@" + updated + "]";
    }

    private EntityType entityType;
    private byte[] guid;
    private Number version;
    private String createdBy;
    private long created;
    private String updatedBy;
    private long updated;
}
