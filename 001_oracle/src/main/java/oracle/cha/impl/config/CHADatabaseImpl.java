package oracle.cha.impl.config;

import java.util.List;

import oracle.cha.config.CHAConfigException;
import oracle.cha.config.CHADBInstance;
import oracle.cha.config.CHADatabase;
import oracle.cha.config.CHADbServerPool;
import oracle.cha.config.CHANoElementException;

/**
 * Implementation of <code>CHADatabase</code> interface.
 */
public class CHADatabaseImpl implements CHADatabase {

	private String dbName = "";
	private boolean isMon = true;
	/**
	 * Unlike the instance and server pool classes, the current model is held as a name. It reads
	 * as an empty string until setCurrentModel is called, and no exception is thrown.
	 */
	private String currentModel = "";
	
	/**
	 * @deprecated
	 */
	@Deprecated
	@Override
	public List<CHADBInstance> getDBInstances() {
		// The deprecated collection accessors always throw UnsupportedOperationException; this
		// class holds no instances or server pools.
		throw new UnsupportedOperationException();
	}

	/**
	 * Name of database used for queries involving the database. Recall
	 * multiple servers may concurrently host the same database.
	 * 
	 * @return the database name
	 */
	@Override
	public String getDBName() {
		return dbName;
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	@Override
	public List<CHADbServerPool> getServerPools() {
		throw new UnsupportedOperationException();
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	@Override
	public CHADbServerPool getServerPool(String spName) throws CHANoElementException {
		throw new UnsupportedOperationException();
	}

	/**
	 * Nothing is stored here, so there is nothing to write.
	 */
	@Override
	public void update() throws CHAConfigException {
	}
	
	/**
	 * @deprecated CHADatabase should never be altered
	 */
	@Deprecated
	@Override
	public boolean isAltered() {
		return false;
	}

	/**
	 * Whether this item is to be monitored by CHA.
	 * 
	 * @return {@code true} iff the item is to be monitored.
	 */
	@Override
	public boolean isMonitored() {
		return this.isMon;
	}

	/**
	 * Whether this item is to be monitored by CHA.
	 * 
	 * @param monitor
	 *            {@code true} iff the item is to be monitored.
	 */
	@Override
	public void setMonitor(boolean monitor) {
		this.isMon = monitor;
	}

	public void setDBName(String name) {
		this.dbName = name;
	}

	@Override
	public String getCurrentModel() {
		return currentModel;
	}
	
	public void setCurrentModel(String name) {
		currentModel = name;
	}
}
