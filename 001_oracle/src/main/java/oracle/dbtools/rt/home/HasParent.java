package oracle.dbtools.rt.home;

/**
 * Entity has a parent id
 * 
 * 
 */
public interface HasParent<PK> {
    PK parentId();
    
    /**
     * Receives the parent's stored id before each child is stored.
     */
    void parentId(PK id);
}
