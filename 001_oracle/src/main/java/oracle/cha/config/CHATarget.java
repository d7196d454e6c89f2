package oracle.cha.config;

import java.util.List;

/**
 * Target interface
 * <p>
 *
 */
public interface CHATarget {
	/** Is this target being monitored?
	 * @return <code>true</code> if monitored else <code>false</code> 
	 */
	boolean isMonitored();

	/** Set the monitoring state of the target.
	 * @param monitor - new monitoring state
	 */
	void setMonitor( boolean monitor );
	
	/** Returns the target current model.
	 * @return current <code>CHAModel</code> instance
	 */
	CHAModel getCurrentModel() throws CHANoElementException;
	
	/** Set the current model of this target. */
	void setCurrentModel( CHAModel model );
	 
	/** Get the metric models associated with the target.
	 * @return list of models associated with this target
	 */
	List<CHAModel> getModels();
	
	/** Returns the server pool name this instance is running under. 
	 * @return name of server pool
	 */
	String getServerPoolName();
	
	/**
	 * Persists the target's state. In CHAClustServerPoolImpl it is empty, so setters there change
	 * only the in-memory object.
	 */
	void update() throws CHAConfigException;
}
