package oracle.cha.impl.config;

import java.util.LinkedList;
import java.util.List;

import oracle.cha.config.CHAConfigException;
import oracle.cha.config.CHADBInstance;
import oracle.cha.config.CHAModel;
import oracle.cha.config.CHANoElementException;

/**
 * Implementation of <code>CHADBInstance</code> interface.
 */
public class CHADBInstanceImpl implements CHADBInstance {
	/**
	 * Names default to empty strings rather than null until the creator sets them, and a new
	 * instance counts as monitored.
	 */
	private String dbName;
	private String hostName;
	private String spName; // server pool name
	private String dbInstName;
	private CHAModel currModel; //currently active model
	private boolean isMon;
	/**
	 * Models keep insertion order, and addModel does not check for duplicates.
	 */
	private List<CHAModel> models = new LinkedList<CHAModel>();

	/**
	 * Constructor
	 */
	public CHADBInstanceImpl () {
		this.dbName = "";
		this.hostName = "";
		this.dbInstName = "";
		this.spName = "";
		this.currModel = null;
		this.isMon = true;
	}

	/**
	 * Name of database used for queries involving the database. Recall
	 * multiple servers may concurrently host the same database.
	 * @return the database name
	 */
	public String getDBName() {
		return this.dbName;
	}

	/**
	 * Name of host being queried by the query.
	 * @return the host name
	 */
	public String getHostName() {
		return this.hostName;
	}

	/**
	 * Database instance name being queried by the query.  Recall
	 * multiple database instances can concurrently execute within a single host.
	 * @return the database instance name
	 */
	public String getDBInstName() {
		return this.dbInstName;
	}

	/**
	 * Whether this item is to be monitored by CHA.
	 * @return {@code true} iff the item is to be monitored.
	 */
	public boolean isMonitored() {
		return this.isMon;
	}

	/**
	 * Whether this item is to be monitored by CHA.
	 * @param monitor {@code true} iff the item is to be monitored.
	 */
	public void setMonitor(boolean monitor) {
		this.isMon = monitor;
	}

	/**
	 * Currently active model in use for this database instance.
	 * A database instance can have only one active model at a
	 * time.
	 *
	 * @return The currently active model.
	 *
	 * @throws CHANoElementException if no model has been assigned.
	 */
	public CHAModel getCurrentModel()
		throws CHANoElementException {
		// Passing null to setCurrentModel returns the instance to this state, so this getter
		// throws again.
		if (null == this.currModel)
			throw new CHANoElementException();
		return this.currModel;
	}

	/**
	 * Set the currently active model for this database
	 * instance.
	 *
	 * @param model to use
	 */
	public void setCurrentModel(CHAModel model) {
		this.currModel = model;
	}

	/**
	 * Models known for this database instance.
	 *
	 * @return List of models.
	 */
	public List<CHAModel> getModels() {
		// The live list is returned, so changes made through it are seen by later callers and by
		// addModel.
		return this.models;
	}

	/*
	 * Nothing is written for a database instance.
	 */
	@Override
	public void update() throws CHAConfigException {
	}
	/**
	 * Creator should use appropriate set method to populate attributes required.
	 */
	// Setters for the non interface attributes
	public void setDBName(String dbn) {
		this.dbName = dbn;
	}
	public void setHostName(String hn) {
		this.hostName = hn;
	}
	public void setDBInstName(String din) {
		this.dbInstName = din;
	}
	public void setServerPoolName(String spname) {
		this.spName = spname;
	}
	public String getServerPoolName() {
		return this.spName;
	}
	public void addModel(CHAModel mdl) {
		this.models.add(mdl);
	}
	
	@Deprecated
	@Override
	public CHAModel getCHAModel() {
		// Always throws; getCurrentModel and getModels are the accessors this class backs.
		throw new UnsupportedOperationException();
	}
}
