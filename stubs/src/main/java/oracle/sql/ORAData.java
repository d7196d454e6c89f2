// Stand-in for the database driver API (oracle.sql.ORAData): a Java object that turns into a datum.
package oracle.sql;

/**
 * Declares no toDatum method, unlike the driver's interface.
 */
public interface ORAData {
}
