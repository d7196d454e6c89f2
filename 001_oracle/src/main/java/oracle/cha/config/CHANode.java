package oracle.cha.config;

import java.util.List;

/**
 * Cluster node interface
 * <p>
 *
 */
public interface CHANode extends CHATarget {
	/** Gets the host name that this node represents. */
	String getHostName();
	/** Gets a list of instance databases running on the node. */
	List<CHADBInstance> getDBInstances();
	/** Gets a specific database instance running on the node. */
	CHADBInstance getDBInstance( String dbname ) throws CHANoElementException;
	/** Sets the server pool of the node */
	void setServerPoolName(String spn);
	/**
	 * Deprecated. CHATarget already provides getCurrentModel and getModels.
	 */
	@Deprecated
	CHAModel getCHAModel();
}
