package oracle.cha.config;

import java.util.List;

/**
 * Database interface
 * <p>
 */
public interface CHADatabase extends CHAGlTarget {
	/** Get database name. */
	String getDBName();
	
	/** Return database current model.
	 * 
	 * @return current model name
	 */
	String getCurrentModel();
	
	/**
	 * Deprecated. CHAConfigImpl fills each database only with its name, current model and
	 * monitoring state.
	 */
	@Deprecated
	List<CHADbServerPool> getServerPools();
	@Deprecated
	CHADbServerPool getServerPool( String spName ) throws CHANoElementException;
	
	@Deprecated
	List<CHADBInstance> getDBInstances();
	
}
