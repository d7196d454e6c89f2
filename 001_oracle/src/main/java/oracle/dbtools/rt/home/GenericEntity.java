/*
 * Contract for persisted entities: a settable id plus metadata.
 */
package oracle.dbtools.rt.home;

/**
 * Generic persistable entity
 * 
 */
public interface GenericEntity<PK> {
    PK id();
    
    void id(PK id);
    
    EntityMetaData metadata();
}
