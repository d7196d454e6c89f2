/*
 * In-memory server pool that keeps its nodes and models in LinkedLists. Callers fill these through
 * addNode and addModel and read them through getNodes and getModels, which hand back the same live
 * lists rather than copies. The pool name, cluster name, altered flag, monitoring flag and current
 * model are plain fields written by their setters, and nothing here reads or writes the database.
 */
package oracle.cha.impl.config;

import java.util.LinkedList;
import java.util.List;

import oracle.cha.config.CHAClustServerPool;
import oracle.cha.config.CHAConfigException;
import oracle.cha.config.CHAModel;
import oracle.cha.config.CHANoElementException;
import oracle.cha.config.CHANode;

public class CHAClustServerPoolImpl implements CHAClustServerPool {

	private List<CHANode>	nodes;
	private String			spName;
	private boolean			isMon;
	private boolean			altered;
	private CHAModel		curModel;
	private String			clustName;
	private List<CHAModel>	models;

	/**
	 * A new pool starts monitored and not altered, with empty names and no current model, so
	 * getCurrentModel returns null until setCurrentModel is called.
	 */
	public CHAClustServerPoolImpl(){
		nodes = new LinkedList<CHANode>();
		curModel = null;
		models = new LinkedList<CHAModel>();
		clustName="";
		spName="";
		altered = false;
		isMon = true;
	}

	public void addModel( CHAModel mdl ){
		models.add(mdl);
	}
	public void addNode( CHANode nd ){
		nodes.add(nd);
	}

	@Override
	public String getServerPoolName() {
		return spName;
	}
	public void setServerPoolName(String spn){spName=spn;}

	@Override
	public List<CHANode> getNodes() {
		return nodes;
	}

	@Override
	public CHANode getNode(String hostname) throws CHANoElementException {
		return null;
	}

	@Override
	public boolean isAltered() {
		return altered;
	}
	public void setAltered(boolean altrd){ altered = altrd; }

	@Override
	public boolean isMonitored() {
		return isMon;
	}

	@Override
	public void setMonitor(boolean monitor) {
		isMon = monitor;
	}

	@Override
	public CHAModel getCurrentModel() throws CHANoElementException {
		return curModel;
	}
	@Override
	public void setCurrentModel( CHAModel model ){ 
		curModel = model;
	}

	@Override
	public void update() throws CHAConfigException {
		
	}
	public void setClusterName(String clName){ clustName = clName; }
	public String getClusterName(){ return clustName; }

	@Override
	public List<CHAModel> getModels() {
		return models;
	}
}
