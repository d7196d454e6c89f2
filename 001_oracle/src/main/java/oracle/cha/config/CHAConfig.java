/*
 * Read side of the cluster configuration. Callers get the cluster and the list of databases, or
 * look up one database by name. The deprecated members cover per-node and per-instance lookup,
 * creation and updates.
 */
package oracle.cha.config;

import java.sql.SQLException;
import java.util.List;

/**
 * Cluster configuration interface
 * @see CHAConfigFactory
 */
public interface CHAConfig {

	/** Get cluster */
	CHACluster getCluster() throws CHANoElementException;

	@Deprecated
	List<CHANode> getNodes();

	/** Get the databases in the configuration. */
	List<CHADatabase> getDatabases();
	
	/**
	 * Throws CHANoElementException when no database matches the given name.
	 */
	CHADatabase getDatabase( String dbName ) throws CHANoElementException;
	
	@Deprecated
	CHANode getNode( String hostname ) throws CHANoElementException;

	@Deprecated
	CHADatabase createDatabase( String dbName ) throws SQLException;
	@Deprecated
	CHANode createNode( String hostname, String ntype ) throws SQLException;
	@Deprecated
	CHADBInstance createDBInstance( String hostname, String dbName, String dbType ) throws SQLException;


	@Deprecated
	void updateDatabase( CHADatabase db ) throws SQLException;
	@Deprecated
	void updateNode( CHANode nd ) throws SQLException;
	@Deprecated
	void updateDBInstance( CHADBInstance inst ) throws SQLException;
}
