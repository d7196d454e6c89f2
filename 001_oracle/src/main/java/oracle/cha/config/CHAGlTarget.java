package oracle.cha.config;

/**
 * Global target interface
 */
public interface CHAGlTarget {
	/** Is this target being monitored?
	 * @return <code>true</code> if monitored else <code>false</code> 
	 */
	boolean isMonitored();
	
	/** Set the monitoring state of the target.
	 * @param monitor - new monitoring state
	 */
	void setMonitor( boolean monitor );

	/**
	 * Deprecated. The cluster implementation always returns false.
	 */
	@Deprecated
	boolean isAltered();
	/**
	 * The cluster implementation makes this a no-op.
	 */
	void update() throws CHAConfigException;
}
