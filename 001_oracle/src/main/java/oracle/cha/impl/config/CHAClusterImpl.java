/*
 * Holds one cluster's configuration in memory: its name, current model name and monitoring flag,
 * which CHAConfigImpl fills from the clusterware global config row. The deprecated node and
 * server-pool accessors either throw UnsupportedOperationException or return an empty list, and
 * isAltered always reports false.
 */
package oracle.cha.impl.config;

import java.util.LinkedList;
import java.util.List;

import oracle.cha.config.CHAClustServerPool;
import oracle.cha.config.CHACluster;
import oracle.cha.config.CHAConfigException;
import oracle.cha.config.CHANoElementException;
import oracle.cha.config.CHANode;

public class CHAClusterImpl implements CHACluster {

	/**
	 * These defaults hold until a setter runs: empty name and model, and monitored.
	 */
	private String				clustName="";
	private boolean				isMon = true;
	private String				currentModel="";

	public CHAClusterImpl(){
	}

	@Deprecated
	public List<CHANode> getNodes(){ throw new UnsupportedOperationException();  }
	@Override
	public String getClusterName(){ return clustName; }
	@Deprecated
	public List<CHAClustServerPool> getServerPools(){ return new LinkedList<CHAClustServerPool>(); }
	@Deprecated
	public CHAClustServerPool getServerPool( String spName ) throws CHANoElementException { throw new UnsupportedOperationException(); }
	@Deprecated
	@Override
	public boolean isAltered() { return false; }

	@Override
	public boolean isMonitored() { return isMon; }

	@Override
	public void setMonitor(boolean monitor) { isMon=monitor; }

	@Override
	public void update() throws CHAConfigException { }
	
	public void setClustName(String name){ clustName=name;}

	@Override
	public String getCurrentModel() {
		return currentModel;
	}
	public void setCurrentModel(String name) {  currentModel=name; }
}
