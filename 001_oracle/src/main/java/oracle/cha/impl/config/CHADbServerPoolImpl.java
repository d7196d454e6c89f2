package oracle.cha.impl.config;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import oracle.cha.config.CHAConfigException;
import oracle.cha.config.CHADBInstance;
import oracle.cha.config.CHADbServerPool;
import oracle.cha.config.CHAModel;
import oracle.cha.config.CHANoElementException;

/**
 * Implementation of <code>CHADbServerPool</code> interface.
 */
public class CHADbServerPoolImpl implements CHADbServerPool {
	private String dbName;
	private String spName;
	private boolean isMon;
	private boolean altered;
	private CHAModel curModel;
	private List<CHADBInstance> insts = new LinkedList<CHADBInstance>();
	/**
	 * Both lists keep insertion order and accept duplicates, and the getters return them live.
	 */
	private List<CHAModel> models = new LinkedList<CHAModel>();

	/**
	 * Constructor
	 */
	public CHADbServerPoolImpl () {
		this.curModel = null;
		dbName = "";
		spName = "";
		altered = false;
		// A new pool is monitored and unaltered, has empty names and has no current model.
		this.isMon = true;
	}

	/*
	 * These methods are used to fill in the models list and the db instances list
	 */
	public void addModel(CHAModel mdl) {
		this.models.add(mdl);
	}
	public void addInst(CHADBInstance dbi) {
		this.insts.add(dbi);
	}

	/**
	 * @return the instances of this receiver
	 */
	public List<CHADBInstance> getDBInstances() {
		return this.insts;
	}

	/**
	 * @return the particular instance on {@code hostname}
	 */
	public CHADBInstance getDBInstance(String hostname)
			throws CHANoElementException {
		// Linear scan in insertion order; the first instance whose host name matches, ignoring
		// case, wins.
		Iterator<CHADBInstance> itr = insts.iterator();
		CHADBInstance dbinst = null;
		while (itr.hasNext()) {
			dbinst = itr.next();
			String hnm = dbinst.getHostName();
			if (hnm.equalsIgnoreCase(hostname))
				return dbinst;
		}
		// Also reached when hostname is null, since equalsIgnoreCase(null) is false.
		throw new CHANoElementException();
	}

	/**
	 * @return server pool name
	 */
	public String getServerPoolName() {
		return this.spName;
	}

	public void setServerPoolName(String spn) {
		this.spName = spn;
	}

	@Override
	public boolean isAltered() {
		return this.altered;
	}

	/**
	 * The flag changes only through this setter; update does not reset it.
	 */
	public void setAltered(boolean altrd) {
		this.altered = altrd;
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



	@Override
	public CHAModel getCurrentModel()
			throws CHANoElementException {
		//check if not set
		if (null == this.curModel)
			throw new CHANoElementException();
		return curModel;
	}

	@Override
	public void setCurrentModel(CHAModel model) {
		this.curModel = model;
	}

	public void setDbName (String dbNam) {
		this.dbName = dbNam;
	}
	/**
	 * @return the database name
	 */
	public String getDbName () {
		return this.dbName;
	}

	@Override
	public List<CHAModel> getModels() {
		return this.models;
	}

	/**
	 * No-op, because the pool's state is held only in memory here.
	 */
	@Override
	public void update() throws CHAConfigException {
	}
}
