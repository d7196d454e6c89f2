package oracle.dbtools.rt.home;

/**
 * Storage mode
 * 
 */
public enum StoreMode {
    /** Shipped as part of builtin package */
    BUILTIN,
    /** Create new, fail if one already exists */
    CREATE,
    /** Create or update one w/out fail if one exists */
    OVERWRITE,
    /** Update one, fail if one doesn't exists */
    UPDATE,
    /** Cache copy */
    CACHE
}
