package oracle.cha.config;

import java.util.List;

/**
 * Cluster server pool interface
 * <p> 
 * 
 */
public interface CHAClustServerPool extends CHATarget {
	/** Returns the cluster server pool name. */
	String getServerPoolName();
	/** Return a list of nodes assigned to the cluster server pool. */
	List<CHANode> getNodes();
	/** Get a specific node in the cluster server pool.
	 * @param hostname - node host name
	 * @return node instance
	 * @throws CHANoElementException if the node doesn't exist
	 */	
	CHANode getNode( String hostname ) throws CHANoElementException;
	/** Has the cluster server pool changed since the default models were 
	 * applied to each node in the it?.
	 * @return <code>true</code> the cluster server pool has changed else 
	 * <code>false</code>
	 */
	boolean isAltered();
	
}
