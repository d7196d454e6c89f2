package oracle.dbtools.rt.home;

/**
 * Origin of a stored entity; BUILTIN ones refuse OVERWRITE and UPDATE.
 */
public enum EntityType {
    LOCAL, // locally created
    CACHED, // cached copy
    BUILTIN // shipped by default
}
