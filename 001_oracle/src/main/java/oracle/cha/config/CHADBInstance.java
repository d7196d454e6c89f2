package oracle.cha.config;

/**
 * Database instance interface
 * <p>
 *
 */
public interface CHADBInstance extends CHATarget {
	/** Get database name. */
	String getDBName();
	/** Return the node name on which this DB instance is running. */
	String getHostName();
	/** Return the alias name of this database instance. */
	String getDBInstName();
	/** Set the alias name for this database instance. */
	void setDBInstName( String dbInstName );
	/** Set the server pool of this database instance. */
	void setServerPoolName(String spName);
	/**
	 * Deprecated. CHATarget already provides getCurrentModel and getModels.
	 */
	@Deprecated
	CHAModel getCHAModel();
}
