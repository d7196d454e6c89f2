package oracle.cha.config;

import java.util.List;

/**
 * Cluster interface
 * <p>
 *
 */
public interface CHACluster extends CHAGlTarget {
	/** Get cluster name. 
	 * @return cluster name
	 */
	String getClusterName();

	/**
	 * Deprecated. The cluster built from configuration carries only its name, current model and
	 * monitoring state.
	 */
	@Deprecated
	List<CHAClustServerPool> getServerPools();
	
	@Deprecated
	CHAClustServerPool getServerPool( String spName ) throws CHANoElementException;

	@Deprecated
	List<CHANode> getNodes();
	
	/** Return cluster current model.
	 * 
	 * @return current model name
	 */
	String getCurrentModel();
}
