package oracle.dbtools.common.identifiers;

/**
 * Extension of the Identifier interface for database objects that
 * are part of a schema.
 * 
 *
 */
public interface SchemaIdentifier extends Identifier {
    
    /**
     * 
     * @return the name of the schema in which this object's identifier 
     * must be unique
     */
    String schema();
    
    /**
     * 
     * @return object id
     */
    Number id();
}
