/*
 * Holds the settings of one cluster node: host, cluster and server pool names, a monitored flag, a
 * current model, and lists of models and database instances. The getters return the live lists, so
 * anything added through addDbIns or addModel shows up for every caller that already holds them.
 */
package oracle.cha.impl.config;

import java.util.LinkedList;
import java.util.List;

import oracle.cha.config.CHAConfigException;
import oracle.cha.config.CHADBInstance;
import oracle.cha.config.CHAModel;
import oracle.cha.config.CHANoElementException;
import oracle.cha.config.CHANode;

/**
 * Simple class to contain the cluster node information.
 */
public class CHANodeImpl implements CHANode {
	private String hostName;
	private String clustName;
	private String spName;
	private CHAModel currModel;
	private boolean isMon;
	private List<CHAModel> models;
	private List<CHADBInstance> dbInstances = new LinkedList<CHADBInstance>();
	
	public CHANodeImpl() {
		models = new LinkedList<CHAModel>();
		
		hostName = "";
		clustName = "";
		spName = "";
		currModel = null;
		// New nodes start as monitored, with empty names and no current model.
		isMon = true;
	}
	
	@Override
	public String getHostName() { return hostName; }
	@Override
	public List<CHADBInstance> getDBInstances() { return dbInstances; }
	@Override
	public CHADBInstance getDBInstance(String dbname) 
			throws CHANoElementException {
		// Scans in insertion order and returns the first instance whose name equals dbname,
		// throwing CHANoElementException when none matches.
		for (CHADBInstance inst : dbInstances) {
			if (inst.getDBName().equals(dbname))
				return inst;
		}
		throw new CHANoElementException();
	}

	@Override
	public boolean isMonitored() { return isMon; }
	@Override
	public void setMonitor(boolean b) { this.isMon = b; }
	
	@Override
	public CHAModel getCurrentModel() { return currModel; }
	@Override
	public void setCurrentModel(CHAModel m) { 
		currModel= m; 
	}
	@Override
	public List<CHAModel> getModels() { return models; }
	
	/**
	 * Not currently implemented.
	 */
	@Override
	public void update() throws CHAConfigException {
	}
	
	public void setHostName(String hostname) {
		hostName = hostname;
	}
	
	public void setClusterName(String clustname) {
		clustName = clustname;
	}
	
	@Override
	public void setServerPoolName(String spn) { spName = spn; }
	
	@Override
	public String getServerPoolName() { return spName; }
	
	public void addDbIns(CHADBInstance di) {
		dbInstances.add(di);
	}
	
	public void addModel(CHAModel mdl) {
		models.add(mdl);
	}

	@Override
	@Deprecated
	public CHAModel getCHAModel() {
		throw new UnsupportedOperationException();
	}

}
