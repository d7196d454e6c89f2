/*
 * Serves as a type marker and is never instantiated.
 */
package oracle.dbtools.rt.jdbc;

/**
 * The declared type of a statement parameter that holds a key: a tenant or entity id.
 */
public final class JDBCKey {
    /**
     * The private constructor keeps the class usable only as a class token.
     */
    private JDBCKey() {
    }
}
