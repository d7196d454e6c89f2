package oracle.cha.config;

import java.util.List;

/**
 * Database server pool interface
 * <p> 
 */
public interface CHADbServerPool extends CHATarget {
	/**
	 * Instances in this pool. getDBInstance throws CHANoElementException when instName is not
	 * found.
	 */
	List<CHADBInstance> getDBInstances();
	CHADBInstance getDBInstance( String instName ) throws CHANoElementException;
	
	/** Has the database instance server pool definition changed?
	 * @return <code>true</code> if the server pool definition changed 
	 * else <code>false</code>
	 */
	boolean isAltered();
}
