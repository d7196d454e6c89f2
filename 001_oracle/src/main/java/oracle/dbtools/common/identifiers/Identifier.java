package oracle.dbtools.common.identifiers;

/**
 * Identifies a database object.
 */
public interface Identifier {
}
