/*
 * Gives each stored entity its own metadata object, made with the entity.
 */
package oracle.dbtools.rt.home;

/**
 * Base of the stored entities: each has its metadata.
 */
public abstract class BaseEntity<PK> implements GenericEntity<PK> {

    protected BaseEntity() {
    }

    @Override
    public EntityMetaData metadata() {
        return metadata;
    }

    /**
     * Never replaced, so callers change the metadata through its setters.
     */
    private final EntityMetaData metadata = new EntityMetaData();
}
