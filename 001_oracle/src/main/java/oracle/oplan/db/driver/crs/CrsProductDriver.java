/*
 * Builds a SystemInstance model of the local grid setup, either a cluster or a single-host HAS, by
 * querying the cluster APIs for nodes, grid homes, ASM instances, databases with their instances
 * and PDBs, and listeners. Each buildSystemInstance entry resets ti, sets crsType, creates the top
 * Cluster or HAS object with its nodes and homes, then calls make methods that append model
 * objects to ti and link them to hosts and homes, so hosts and homes must exist first. Databases
 * must be built before listeners, because listeners on homes recorded in
 * lowerVersionSkippedDBHomeList are dropped. dbHomes and userSpecifiedHomes narrow what is
 * modelled; dbForPatching and dbForSkipping record per-database outcomes for callers.
 */
package oracle.oplan.db.driver.crs;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import model.BaseClass;
import model.SystemInstance;
import model.common.AbstractBaseTarget;
import model.common.Host;
import model.common.OracleHome;
import model.db_crs.ASMCluster;
import model.db_crs.ASMInstance;
import model.db_crs.HAS;
import model.db_crs.OracleListener;
import model.db_crs.PDB;
import model.db_crs.RACDBInstance;
import model.db_crs.RACDatabase;
import model.db_crs.SIDatabase;

import oracle.cluster.asm.ASM;
import oracle.cluster.asm.ASMFactory;
import oracle.cluster.common.Cluster;
import oracle.cluster.common.ClusterException;
import oracle.cluster.common.CommonFactory;
import oracle.cluster.common.ManageableEntityException;
import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.NoVersionAvailableException;
import oracle.cluster.database.Database;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.database.DatabaseFactory;
import oracle.cluster.database.DatabaseInstance;
import oracle.cluster.database.DatabaseType;
import oracle.cluster.database.InstanceException;
import oracle.cluster.database.Service;
import oracle.cluster.deployment.ClusterwareInfo;
import oracle.cluster.install.InstallException;
import oracle.cluster.nodeapps.Listener;
import oracle.cluster.nodeapps.ListenerException;
import oracle.cluster.nodeapps.NodeAppsFactory;
import oracle.cluster.server.Node;
import oracle.cluster.server.Server;
import oracle.cluster.server.ServerException;
import oracle.cluster.server.ServerGroup;
import oracle.cluster.server.ServerGroupException;
import oracle.cluster.util.AlreadyStoppedException;
import oracle.cluster.util.NotExistsException;
import oracle.oplan.db.driver.util.CRSutil;
import oracle.ops.mgmt.cluster.ClusterInfoException;
import oracle.ops.mgmt.cluster.NoSuchCRSHomeException;
import oracle.ops.mgmt.cluster.NoSuchExecutableException;
import oracle.ops.mgmt.nodeapps.NodeException;
import oracle.osysmodel.driver.sdk.productdriver.ProductDriverException;
import oracle.osysmodel.driver.sdk.productdriver.ProductDriverException.Type;

/**
 * Fills the inherited model state (ti, crsCluster, siha, gihomes, userSpecifiedHomes,
 * crsSftwareInsOnly, crsType). ProductDriverException is thrown from methods with no throws
 * clause, so it is unchecked and any make step can abort a whole build.
 */
public class CrsProductDriver extends AbstractCrsProductDriver {

	Logger logger = Logger.getLogger(CrsProductDriver.class.getName());
	/**
	 * Homes passed to buildSystemInstance that are neither the configured grid home nor a
	 * software-only grid home. When non-empty, only databases running from one of these homes are
	 * modelled. Nothing here clears it, so repeated calls on one driver add to it.
	 */
	ArrayList<File> dbHomes = new ArrayList<File>();
	/**
	 * Set by makeDBs once the databases in scope include both admin-managed and policy-managed
	 * ones. In that state makeDBInstances skips RAC databases that report no instances instead of
	 * modelling them.
	 */
	private boolean isAdminPolicyDBMixedSetup = false;
	/**
	 * Maps a database's user-assigned name to "adminManagedDB" or "policyManagedDB" for RAC
	 * databases skipped by makeDBInstances; read through getDBForSkipping.
	 */
	private Map<String, String> dbForSkipping = new HashMap<String, String>();
	//we will do db patching only for dbs having dbinstance running on current host.
	//< dbname, clustertype>
	private Map<String, String> dbForPatching = new HashMap<String, String>();
    //For the database with a lower version than it's OHs version,
    //we would skip it when generating the patching steps, we should inform user this.
    private List<String> lowerVersionSkippedDBHomeList = null;

	/**
	 * This constructs the system logical model configuration.
	 * 
	 * @param oracleHomes
	 *            OracleHome Paths for which the configuration model should be
	 *            constructed.
	 * @return SystemInstance XML Schema representation in Java for the
	 *         configuration model of the particular OracleHomes.
	 */
	public SystemInstance buildSystemInstance(ArrayList<String> oracleHomes)
			throws ProductDriverException {
		// Passes auto as false, so in a SIHA setup where the configured grid home is among the
		// inputs, no databases or listeners are built.
		return buildSystemInstance(oracleHomes, false);
	}
	
	/**
	 * auto only matters for SIHA when the configured grid home is given and the stack runs: true
	 * also builds the HAS-managed databases and listeners.
	 */
	public SystemInstance buildSystemInstance(ArrayList<String> oracleHomes, boolean auto)
			throws ProductDriverException {

		CRSutil.setupLogs();
		logger.entering(this.getClass().getName(), "constructConfigGraphForSepecifiedHomes");

		// A null or empty list is rejected before any field is touched.
		if (oracleHomes == null || oracleHomes.size() < 1) {
			throw new ProductDriverException("Invalid oracle home targets",
					Type.UnableToCollectKnownInformation);
		}

		// Starts a fresh model; every make method below appends to this instance's entity list.
		ti = new SystemInstance();

		// determine if gridhome is specified
		boolean giHomeSpecified = false;
		boolean sfwOnlySpecified=false;
		File homef;

		// Homes are matched with File.equals, which compares path strings without resolving links,
		// so a home must be given in the same form that detectCrsHome returns.
		File gridHome = new File(super.detectCrsHome());
		ArrayList<File> softwareOnlyGridHomes = new ArrayList<File>();
		// Sorts each input home into one of three groups. For example, given the configured grid
		// home, a software-only grid home and /db1, the first sets giHomeSpecified, the second is
		// kept as a software-only home, and only /db1 lands in dbHomes.
		for (String home : oracleHomes) {
			homef = new File(home);
			// Every input home, grid homes included, is recorded here; makeDBs and makeListeners
			// use it to decide whether filtering applies at all.
			userSpecifiedHomes.add(homef);

			if (crsSftwareInsOnly.contains(homef)) {
				logger.log(Level.FINE, "Software-only grid home is specified.");

				sfwOnlySpecified = true;
				softwareOnlyGridHomes.add(homef);
				continue;
			} else if (gridHome.equals(homef)) {
				logger.log(Level.FINE, "Configured grid home is specified.");

				giHomeSpecified = true;
				continue;
			}

			dbHomes.add(homef);
		}
		
		// remove the not specified grid home in this host
		crsSftwareInsOnly = softwareOnlyGridHomes;

		// isStackRunning also sets crsType as a side effect, so it has to run before the crsType
		// branches below.
		boolean stackRunning = isStackRunning();

		// make cluster object, so that consecutive api call will not try
		// initialze them
		Cluster cluster = null;

		String clusterName = "";
		// A software-only grid install is modelled as a cluster too, so it gets a Cluster object
		// and nodes like CRS.
		if( crsType==CrsType.CRS || crsType==CrsType.SOFTWARE_ONLY ) {

			// A running stack gives the name from the live cluster, and the Cluster object is kept
			// for makeDBs and makeListeners. With the stack down, the name comes from the
			// CLUSTER_NAME config property, defaulting to "", and cluster stays null.
			if (stackRunning) {
				cluster = getSrvmCluster();
				clusterName = cluster.getName();
			} else {
				Properties prop = super.getConfigProperties();
				clusterName = prop.getProperty("CLUSTER_NAME", "");
			}

			// no cluster creation if giHomeSpecified is false
			if (!giHomeSpecified)
				clusterName = "";

			// Cluster:
			this.crsCluster = makeClusterObj(clusterName);

			// here we need to get the hwtype of the clustern
			if (isExadata()) {
				// The hardware type depends only on isExadata's marker-file check, not on anything
				// the stack reports.
				crsCluster.setHWtype("EXADATA");
			}
			else {
				crsCluster.setHWtype("NON-EXADATA");
			}
			
			// Nodes:
			this.makeNodes();

			// local information if asm is available:
			this.getLocalInfo();

			// set version
			crsCluster.setVersion(this.getCrsVersion(stackRunning));
		}else if( crsType==CrsType.SIHA ) {
			// In a single-host HAS setup the top object is a HAS instead of a Cluster, and it
			// never gets a cluster name.
			this.siha = makeSIHAObj();
			makeNodesForSIHA();
			this.getLocalInfo();
			// With the stack down, getCrsVersion falls back to the parameterless variant;
			// otherwise the version is read from the grid home.
			this.siha.setVersion(this.getCrsVersion(stackRunning));
		}
		
		// set local information if asm is available:
		this.getLocalInfo();

		// homes:
		if (giHomeSpecified || sfwOnlySpecified) {
			// Grid home objects are created only when a grid home was among the inputs; ASM and
			// HAS linking below depend on these homes being in gihomes.
			this.makeCrsHomes(); // makes all crshome and software only
									// only home
		}

		// if stack is not running, makedbhomes method will make all unique db
		// homes as pseudo host with no HAS daemons
		if (giHomeSpecified && stackRunning ) {
			// Daemons and ASM instances are read from the live stack, so they need both a running
			// stack and the configured grid home among the inputs.
			if( crsType==CrsType.CRS ) {
				this.makeCrsDaemons();
				this.makeASM();
			}else if( crsType==CrsType.SIHA ) {
				this.makeASMForSIHA();
				this.makeSIHAHome();
			}
		}

		// Databases are read only from a running stack. With the grid home given, all databases
		// are in scope. With only database homes given, makeDBHomes runs first so those homes
		// exist before databases are filtered by dbHomes.
		if (stackRunning) {
			if (giHomeSpecified) { // for local home if it is databasehome
				if( this.crsType==CrsType.CRS ) {
					// cluster is non-null here because the CRS branch above fetched it while the
					// stack was running.
					this.makeDBs(cluster);
					this.makeListeners(cluster);
				}else if( auto ) {
					this.makeDBsForSIHA();
					makeListenersForSIHA();
				}
			} else if( dbHomes.size()>0 ) {
				makeDBHomes( dbHomes );
				// A software-only crsType takes neither branch, so only the database homes are
				// modelled.
				if( this.crsType==CrsType.CRS )
					this.makeDBs( cluster );
				else if( this.crsType==CrsType.SIHA )
					this.makeDBsForSIHA();
			}
		} else {
			// With the stack down, only the requested database homes are modelled, with no
			// databases, ASM or listeners.
			makeDBHomes( dbHomes );
		}
		
		// Runs last so that every home created by the steps above receives an id.
		this.setHomeIds();
		
		return ti;
	}
	
	/**
	 * Sets crsType by checking, in order, for a configured cluster, a configured HAS, then any
	 * software-only grid homes; with none found it throws ConfigurationNotSupported. An
	 * InstallException from the probes is only logged, which leaves crsType at its earlier value.
	 */
	private void checkCRSSIHA() {
		File gridHome = new File(super.detectCrsHome());

		ClusterwareInfo crsInfo = new ClusterwareInfo();
		try {
			if( crsInfo.isCRSConfigured(gridHome.getAbsolutePath()) ) {
				crsType = CrsType.CRS;
			}else if( crsInfo.isHAConfigured(gridHome.getAbsolutePath()) ) {
				crsType = CrsType.SIHA;
			}else if( crsSftwareInsOnly.size()>0 ) {
				crsType = CrsType.SOFTWARE_ONLY;
			}else {
				throw new ProductDriverException(
						"No any valid Grid Home detected on current system",
						Type.ConfigurationNotSupported);
			}
		} catch (InstallException e) {
			logger.log(Level.FINE, e.getMessage());
		}
	}

	/**
	 * Reports whether the stack matching crsType is running. It gives false for SOFTWARE_ONLY and
	 * when the probe throws InstallException.
	 */
	private boolean isCRSHASRunning( ) {

		boolean isRunning = false;
		File gridHome = new File(super.detectCrsHome());

		ClusterwareInfo  crsInfo = new ClusterwareInfo();
		try {
			if( crsType==CrsType.CRS ) {
				isRunning = crsInfo.isCRSRunning(gridHome.getAbsolutePath());
			}else if( crsType==CrsType.SIHA ) {
				isRunning = crsInfo.isHARunning(gridHome.getAbsolutePath());
			}
		} catch (InstallException e) {
			logger.log(Level.FINE, e.getMessage());
		}
		
		logger.log(Level.INFO, "isRunning: " + isRunning );

		return isRunning;
	}
	
	public boolean isSIHA(){
		if(crsType==CrsType.SIHA) {
			return true;
		}
		return false;
	}
	
	@Override
	boolean isStackRunning() {
		
		boolean running = false;
		String crsHomePath=super.detectCrsHome();
		File gridHome = new File(crsHomePath);

		ClusterwareInfo  crsInfo = new ClusterwareInfo();
		try {
			if( crsInfo.isCRSConfigured(crsHomePath) ) {
				crsType = CrsType.CRS;
			}else if( crsInfo.isHAConfigured(crsHomePath) ) {
				crsType = CrsType.SIHA;
			}else if( crsSftwareInsOnly.size()>0 ) {
				crsType = CrsType.SOFTWARE_ONLY;
			}else {
				throw new ProductDriverException(
						"No any valid Grid Home detected on current system",
						Type.ConfigurationNotSupported);
			}
			
			logger.log(Level.INFO, "crsType: " + crsType );
			
			if( crsType==CrsType.CRS ) {
				running = crsInfo.isCRSRunning(gridHome.getAbsolutePath());
			}else if( crsType==CrsType.SIHA ) {
				running = crsInfo.isHARunning(gridHome.getAbsolutePath());
			}
			
		} catch (InstallException e) {
			logger.log(Level.FINE, e.getMessage());
		}
		
		logger.log(Level.INFO, "running: " + running );
		return running;
	}
	
	/**
	 * Creates the HAS with empty database and ASM lists so later add calls work, and registers it
	 * both as an entity and as the model's top object.
	 */
	protected HAS makeSIHAObj() {

		HAS has = new HAS();
		this.defaultValues(has);
		has.setDBInstance(new ArrayList<SIDatabase>());
		has.setInstanceASM(new ArrayList<ASMInstance>());
		
		ti.getEntities().add(has);
		ti.setTop(has);
		
		return has;
	}
	
	protected void buildSIHASystemInstance() throws ProductDriverException {
		
		logger.entering(this.getClass().getName(), "buildSIHASystemInstance");
		
		ti = new SystemInstance();

		///// Make HAS
		this.siha = makeSIHAObj();
		makeNodesForSIHA();
		// Passing true assumes the stack can be queried. Since crsType is SIHA here, getCrsVersion
		// reads the release version string.
		this.siha.setVersion(this.getCrsVersion(true));
		
		// local information if asm is available:
		this.getLocalInfo();
		// homes:
		this.makeCrsHomes(); // makes all crshome and software only home
		// ASM instances are listed only from a running HAS; makeASMForSIHA would otherwise take
		// its AlreadyStoppedException path.
		if(this.isCRSHASRunning()) {
			this.makeASMForSIHA();
		}
		this.makeDBsForSIHA();
		this.makeListenersForSIHA();
		// Has to follow makeCrsHomes, because it looks up the grid home for the HAS host in
		// gihomes.
		this.makeSIHAHome();
		
		this.setHomeIds();
	}
	
	private void makeSIHAHome() {
		
		// When no grid home is known for the HAS host, the HAS stays without a home and nothing is
		// changed.
		if(gihomes.get(siha.getHost()) != null) {
			gihomes.get(siha.getHost()).getInstalledSWComponents().add(siha);
			OracleHome home = gihomes.get(siha.getHost());
			home.setHomeType("siha");
			home.setVersion( siha.getVersion() );
			siha.setRuns_from(home);
		}
	}
	
	/**
	 * Needs a reachable cluster: getSrvmCluster throws ProductApiException otherwise, before any
	 * model object is created.
	 */
	protected void buildCRSSystemInstance() throws ProductDriverException{
		Cluster cluster = null;
		String clusterName = null;
		cluster = getSrvmCluster();
		clusterName = cluster.getName();
		// Cluster:
		this.crsCluster = makeClusterObj(clusterName);
		this.crsCluster.setVersion( this.getCrsVersion(true) );
			
		// here we need to get the hwtype of the clustern
		if (isExadata()) {
			crsCluster.setHWtype("EXADATA");
		} else {
			crsCluster.setHWtype("NON-EXADATA");
		}
		// Nodes:
		this.makeNodes();
		// local information if asm is available:
		this.getLocalInfo();
		// homes:
		this.makeCrsHomes(); // makes all crshome and software only home
		if(this.isCRSHASRunning()) {
			this.makeASM();
		}
		// Databases come before listeners because makeListeners drops listeners on homes that
		// makeDBs recorded in lowerVersionSkippedDBHomeList.
		this.makeDBs(cluster);
		this.makeListeners(cluster);
		this.makeCrsDaemons();

		this.setHomeIds();
		
		// Runs after the model is complete; it only prints to standard output and adds nothing to
		// ti.
		checkDBUnpresentOnLocalNode(cluster);
	}

	/**
	 * Entry point with no home filter: it classifies the grid setup itself and builds either the
	 * HAS or the cluster model in full.
	 */
	public SystemInstance buildSystemInstance() throws ProductDriverException {

		CRSutil.setupLogs();
		logger.entering(this.getClass().getName(), "buildSystemInstance");

		ti = new SystemInstance();
		
		checkCRSSIHA();
		if(this.isSIHA()) {
			this.buildSIHASystemInstance();
		} else {
			this.buildCRSSystemInstance();
		}

		 // Debug listing of every entity built, by class name and id.
		 for (BaseClass b : ti.getEntities()) {
		      logger.log(Level.FINE,b.getLeafClassName() + " object:"+b.getId());
		 }
		 logger.exiting(this.getClass().getName(), "buildSystemInstance");
		 return ti;
	}

	/**
	 * Wraps the two checked cluster-API exceptions as ProductApiException, so callers deal with
	 * one unchecked type.
	 */
	Cluster getSrvmCluster() {

		try {

			return CommonFactory.getInstance().getCluster();

		} catch (ClusterException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);

		} catch (ManageableEntityException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		}

	}

	/**
	 * Prints each cluster database whose home has no local counterpart, together with the hosts of
	 * its configured instances. existed makes the header print once before the first such
	 * database, and the closing hint prints only if at least one was listed.
	 */
	public void checkDBUnpresentOnLocalNode(Cluster cluster){
		boolean existed = false;
		
		try {
			
			for (Database sdb : cluster.fetchDatabases()) {

				// ignore databases that run from homes not running on this
				// system
				OracleHome localHome = this.getLocalInfo().getHome(
						sdb.getOracleHome());

				if (localHome == null) {
					if( !existed ) {
						System.out.println("Could not generate patching steps for the following databases as they do not run from the current host.");	
						existed = true;
					}
					System.out.println("\tDatabase Name: "+sdb.getDBName());	
					System.out.println("\tOracle Home: "+sdb.getOracleHome());
					System.out.print("\tHost: ");
					for ( DatabaseInstance inst : sdb.configuredInstances()) {
						System.out.print( " "+inst.node().getHostName() );				
					}	
					System.out.println();
				}
			}
			
			if( existed ) {
				System.out.println("To generate the patching steps for the above databases, execute it on host where the databases are running.");
			}
			
		} catch (ClusterException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		} catch (NotExistsException e) {
			//ignore
		} catch (DatabaseException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		} catch (InstanceException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		} catch (NodeException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		}
	}

	/**
	 * Active version for a cluster, release version for SIHA or software-only; with the stack
	 * down, the version is read through the parameterless getCrsVersion instead.
	 */
	private String getCrsVersion(boolean stackRunning) {
		String version = null;

		logger.entering(CrsProductDriver.class.getName(),
				"getCrsVersion");

		if (!stackRunning) {
			logger.log(Level.FINE,
					"CRS stack is down. Now getting crs version by OUI.");
			return this.getCrsVersion();
		}

		File ohpath = new File(super.detectCrsHome());

		ClusterwareInfo crsInfo = new ClusterwareInfo();
		try {
			if( crsType!=CrsType.CRS ) {
				version = crsInfo.getSIHAReleaseVersionString(ohpath.getAbsolutePath());
			}else {
				version = crsInfo.getCRSActiveVersionString(ohpath.getAbsolutePath());
			}
			
		} catch (NoSuchExecutableException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);

		} catch (NoSuchCRSHomeException e) {
			// A missing grid home maps to UnableToCollectKnownInformation with its own message;
			// the other failures keep the original cause.
			throw new ProductDriverException(
					"OracleHome Path given does not exist", e,
					Type.UnableToCollectKnownInformation);
		} catch (ClusterInfoException e) {
			throw new ProductDriverException(e,
					Type.UnableToCollectKnownInformation);
		} catch (InstallException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		}

		return version;
	}

	/**
	 * Resolves the home from the ORACLE_HOME environment variable; an unset variable or a path
	 * that does not exist throws before any command is run.
	 */
	private static File getTargetHome() {
		String oh = System.getenv("ORACLE_HOME");
		if (oh == null) {
			StringBuffer msg = new StringBuffer(
					" ORACLE_HOME environment variable is not set.");
			throw new ProductDriverException(msg.toString());
		}
		File f = new File(oh);

		if (!f.exists()) {
			StringBuffer msg = new StringBuffer("OracleHome:");
			msg.append(f.getAbsolutePath());
			msg.append(" doesn't exist.");

			throw new ProductDriverException(msg.toString());
		}
		return (f);
	}

	/**
	 * Makes Instances of ASM
	 * 
	 * @throws ProductDriverException
	 */
	public void makeASM() {
		// Builds the cluster-wide ASM object from the instances makeASMInstances finds and
		// attaches it to crsCluster. When the ASM stack is stopped, only a log entry is written
		// and crsCluster keeps no ASM cluster.
		try {
			ASMFactory factory = ASMFactory.getInstance();
			ASM srvmAsm = factory.getASM();

			ASMCluster asmCluster = new ASMCluster();
			asmCluster.setASMinstances(makeASMInstances(srvmAsm));
			asmCluster.setName(srvmAsm.getName());
			this.defaultValues(asmCluster);
			crsCluster.setASMCluster(asmCluster);
			ti.getEntities().add(asmCluster);
		} catch (SoftwareModuleException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		} catch (NotExistsException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		} catch (AlreadyStoppedException e) {
			// if the ASM stack is not running, the srvmAsm.instances() will throw this exception
		    logger.log( Level.INFO, "Unable to detect ASM information", e );
		}

	}

	public void makeASMForSIHA() {
		try {

			ASMFactory factory = ASMFactory.getInstance();
			ASM srvmAsm = factory.getASM();
			
			// Replaces the empty list set by makeSIHAObj. On AlreadyStoppedException that empty
			// list stays.
			siha.setInstanceASM(makeASMInstances(srvmAsm));
		} catch (SoftwareModuleException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		} catch (NotExistsException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		} catch (AlreadyStoppedException e) {
			// if the ASM stack is not running, the srvmAsm.instances() will throw this exception
		    logger.log( Level.INFO, "Unable to detect ASM information", e );
		}
	}
	
	/**
	 * Turns each ASM instance that reports a node name into a model instance that runs from that
	 * host's grid home. The grid homes and hosts must already exist, because gihomes.get(host) is
	 * dereferenced directly. All kept instances are added to ti after the loop.
	 */
	private List<ASMInstance> makeASMInstances(ASM srvmAsm) throws AlreadyStoppedException {
		try {
			// make small inventory
			List<oracle.cluster.asm.ASMInstance> srvmAsmInstances = srvmAsm
					.instances();
			List<ASMInstance> asmInstances = new ArrayList<ASMInstance>();
			for (int i = 0; i < srvmAsmInstances.size(); i++) {
				// skip instances that report no node name
				if (srvmAsmInstances.get(i).node().getName() != null
						&& srvmAsmInstances.get(i).node().getName().length() != 0) {
					ASMInstance asmInstance = new ASMInstance();
					asmInstances.add(asmInstance);
					asmInstance.setName(
							srvmAsmInstances.get(i).getName());
					this.defaultValues((AbstractBaseTarget) asmInstance);
					String nodeName = srvmAsmInstances.get(i).node().getName();
					Host host = findHostByName(nodeName);
					gihomes.get(host).getInstalledSWComponents().add(
							asmInstance);
					asmInstance.setRuns_from(gihomes.get(host));
				}
			}
			for (int i = 0; i < asmInstances.size(); i++) {
				ti.getEntities().add(asmInstances.get(i));
			}
			
			return asmInstances;
		} catch (SoftwareModuleException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		} catch (NodeException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		}
	}
	
	/**
	 * Models each HAS-managed database whose home passes the dbHomes filter and exists locally. A
	 * database whose lookup fails with either of the two checked codes is skipped, and its home
	 * from getDatabaseInfos is remembered so its listeners are skipped too.
	 */
	public void makeDBsForSIHA() {
		ClusterwareInfo info = new ClusterwareInfo();
		
		try {
			List<String> dbuniqnames = info.getHAManagedDatabases(super.detectCrsHome());

			DatabaseFactory fact = DatabaseFactory.getInstance();

			for (String dbname : dbuniqnames) {
			    
			    Database sdb;
			    
			    try{
			    	sdb = fact.getDatabase(dbname);
			    	
			    } catch (Exception e){
			    	
			    	String message = e.getMessage();
			    	logger.info("exception message: " + message);
			        
			    	// Any other failure is rethrown and ends up as ProductApiException through the
			    	// outer catch-all; a message lacking both codes means a real error.
			    	if( ( message.indexOf("PRCD-1027") == -1 ) && ( message.indexOf("PRCD-1229") == -1 ) ){
			            throw e;
			        }
			    	
			    	// Database names are matched case-insensitively, and only the first element of
			    	// the matching list is recorded. For example, key "ORCL" with list [/u01/db11]
			    	// adds /u01/db11 for dbname "orcl".
			    	Map<String, LinkedList> dbInfo = fact.getDatabaseInfos();
			    	
			    	Set<String> keySet = dbInfo.keySet();
			    	
			    	for (String s : keySet){
			    	   logger.info("keySet: " + s);
			    	   if( s.equalsIgnoreCase(dbname) ){
			    		  List list = dbInfo.get(s);
			    		  logger.info("list: " + list);
			    		  if(list != null && list.size() > 0){
			    			  if(lowerVersionSkippedDBHomeList == null){
			    				  lowerVersionSkippedDBHomeList = new ArrayList<String>();
			    			  }
			    			  lowerVersionSkippedDBHomeList.add((String)list.get(0));
			    		  }
			    		  break;
			    	   }
			    	}

		    	    continue;
			    	
			    }
			    
			    // An empty dbHomes means no database home was requested, so every database is
			    // considered.
			    if (this.dbHomes.size() > 0) {
					if (!this.dbHomes.contains(new File(sdb.getOracleHome()))){
						continue;
					}
				}

				// ignore databases that run from homes not running on this
				// system
				OracleHome localHome = this.getLocalInfo().getHome(
						sdb.getOracleHome());

				// A database whose home has no local counterpart is left out of the model.
				if (localHome == null)
					continue;

				this.siha.getDBInstance().add(this.makeSIDatabase(sdb));
			}
		} catch ( NotExistsException e) {
			logger.log(Level.WARNING,
					"Unable to detect any databases in SIHA", e);
			System.out.println("Warning: Unable to detect any databases in SIHA.");
		} catch (InstallException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		} catch (SoftwareModuleException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		} catch (Exception e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		}
	}
	
	/**
	 * Makes Instance(s) of all Database(s)
	 * 
	 * @throws ProductDriverException
	 */

	public void makeDBs(Cluster cluster) {

		try {
		    
		    List<Database> dbList = new ArrayList<Database>();
		    
		    try {
		        dbList = cluster.fetchDatabases();
		        logger.info("dbList.size: " + dbList.size());
			} catch (Exception e) {

				String message = e.getMessage();
				logger.info("exception message: " + message);

				if ((message.indexOf("PRCD-1027") == -1)
						&& (message.indexOf("PRCD-1229") == -1)) {
					throw e;
				}

				ClusterwareInfo info = new ClusterwareInfo();
				// The fallback fetches each HAS-managed name on its own, so one unreadable
				// database does not hide the others; unreadable ones have their home recorded as
				// in makeDBsForSIHA.
				List<String> dbuniqnames = info.getHAManagedDatabases(super
						.detectCrsHome());

				DatabaseFactory fact = DatabaseFactory.getInstance();

				for (String dbname : dbuniqnames) {

					try {
						dbList.add(fact.getDatabase(dbname));
					} catch (Exception e1) {
					    
						String msg = e1.getMessage();
		                logger.info("exception msg: " + msg);
						
		                if( ( msg.indexOf("PRCD-1027") == -1 ) && ( msg.indexOf("PRCD-1229") == -1 ) ){
							throw e1;
						}
						
		                Map<String, LinkedList> dbInfo = fact.getDatabaseInfos();
				    	
				    	Set<String> keySet = dbInfo.keySet();
				    	
				    	for (String s : keySet){
				    	   logger.info("keySet: " + s);
				    	   if( s.equalsIgnoreCase(dbname) ){
				    		  List list = dbInfo.get(s);
				    		  logger.info("list: " + list);
				    		  if(list != null && list.size() > 0){
				    			  if(lowerVersionSkippedDBHomeList == null){
				    				  lowerVersionSkippedDBHomeList = new ArrayList<String>();
				    			  }
				    			  lowerVersionSkippedDBHomeList.add((String)list.get(0));
				    		  }
				    		  break;
				    	   }
				    	}
						
		    	    	continue;
					}
				}
			}
			
			boolean isAdminDB = false;
			boolean isPolicyDB = false;
			
			// The first pass applies the same home filter as the second, so the mixed flag
			// reflects only databases that will be modelled. The loop stops as soon as both kinds
			// are seen.
			for (Database sdb : dbList ) {
				
			    // When any home was specified, only databases whose home is in dbHomes pass. A run
			    // given only grid homes leaves dbHomes empty, so none pass.
			    if( userSpecifiedHomes.size()>0 && !dbHomes.contains( new File(sdb.getOracleHome()) ) ){
			    	continue;
			    }
			    
			    if( isAdminManagedDB( sdb ) ){
			    	isAdminDB = true;
			    } else {
			    	isPolicyDB = true;
			    }
			    
			    if( isAdminDB && isPolicyDB ){
			    	isAdminPolicyDBMixedSetup = true;
			    	break;
			    }
			}
			
			logger.info("isAdminPolicyDBMixedSetup: " + isAdminPolicyDBMixedSetup );

			for (Database sdb : dbList ) {

				if (userSpecifiedHomes.size()>0 && !dbHomes.contains(new File(sdb.getOracleHome()))){
					continue;
				}

				// ignore databases that run from homes not running on this
				// system
				OracleHome localHome = this.getLocalInfo().getHome(
						sdb.getOracleHome());
				if (localHome == null) {
					continue;
				}
				
				// Cluster databases become RAC models registered by makeRACDatabase itself; others
				// become single-instance models added to the cluster here.
				if (sdb.isClusterDatabase()) { // rac database
					this.makeRACDatabase(sdb);
				} else { // regular single instance database used in crs
							// stack
					this.crsCluster.getDbSI().add(this.makeSIDatabase(sdb));
				}
			}

		} catch (NotExistsException e) {
			logger.log(Level.WARNING,
					"Unable to detect any databases in this cluster", e);
			return;
		} catch (ClusterException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		} catch (DatabaseException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		} catch (Exception e) {
			e.printStackTrace();
			throw new ProductDriverException(e,
					Type.ProductApiException);
		}

	}

	/**
	 * Make RAC Database and all its Instances
	 * 
	 * @param sdb
	 * @return
	 * @throws ProductDriverException
	 * @throws DatabaseException
	 */
	public RACDatabase makeRACDatabase(Database sdb) throws Exception{

		try {

			RACDatabase db = new RACDatabase();
			
			// Types other than RAC and RAC One Node leave the database type unset.
			if (DatabaseType.RAC == sdb.databaseType()){
				db.setDatabaseType("rac");
			} else if (DatabaseType.RACOneNode == sdb.databaseType()){
				db.setDatabaseType("racone");
			}
				
			// Resource names like "ora.orcl.db" become "orcl"; names without both affixes are kept
			// as they are.
			db.setName(stripPrefixSuffix(sdb.getName(), "ora.", ".db"));
			this.defaultValues(db);
			db.setDatabaseName(sdb.getUserAssignedName());
			db.setVersion(sdb.version().toString());

			// add DBINSTANCE:
			db.setDbInstances(new ArrayList<RACDBInstance>());

			// May throw the ADMIN_POLICY_MIXED_DB marker, which is why the database is added to ti
			// and crsCluster only after this call.
			this.makeDBInstances(sdb, db);
			
			db.setPDB(findPDB(sdb));
			setPDBWithRACDatabase(db);
			ti.getEntities().add(db);

			this.crsCluster.getDbRAC().add(db);
            return db;
		} catch (DatabaseException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);

		} catch (NoVersionAvailableException e) {
			throw new ProductDriverException(e,
					Type.UnableToCollectKnownInformation);
		} catch (SoftwareModuleException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		}catch(Exception e){
			if (e.getMessage().equalsIgnoreCase("ADMIN_POLICY_MIXED_DB")){
				logger.log(Level.INFO,
						"Unable to detect information for database "
								+ sdb.getUserAssignedName());
			} else {
				throw e;
			}
		}
		return null;
	}
	
	/**
	 * Sets the back-link from each PDB to its owning RAC database; the list comes from findPDB.
	 */
	public void setPDBWithRACDatabase(RACDatabase db){
	    List<PDB> pdbList = db.getPDB();
	    for( PDB pdb : pdbList){
	        pdb.setRACDatabase(db);
	    }
	}
	public void setPDBWithSIDatabase(SIDatabase db){
        List<PDB> pdbList = db.getPDB();
        for( PDB pdb : pdbList){
            pdb.setSIDatabase(db);
        }
	}
	
	
	/**
	 * Collects one PDB per distinct non-empty name returned by each service's getPDB, called by
	 * reflection because the service class may lack that method. Two services naming the same PDB
	 * give one PDB object. Each database gets its own PDB objects, and each one is also added to
	 * ti.
	 */
	public List<PDB> findPDB(Database sdb) {

		List<PDB> pdbList = new ArrayList<PDB>();
		Map<String, PDB> pdbMap = new HashMap<String, PDB>();
		try {
			
			List<Service> services = sdb.services();
			for( Service serv:services ){

		        Method getPDBMethod = serv.getClass().getMethod("getPDB");
		        
		        Object obj = getPDBMethod.invoke(serv);
		        if( obj instanceof String ){
		            String pdbName = (String)obj;
		            if( pdbName != null && pdbName.length() > 0 && !pdbMap.containsKey(pdbName)){
		                PDB pdb = new PDB();
		                logger.log(Level.FINE, "Found PDB " + pdbName);
		                pdb.setName(pdbName);
		                pdbList.add(pdb);
		                pdbMap.put(pdbName, pdb);
		                ti.getEntities().add(pdb);
		            }
		        }
			}
		} catch (NoSuchMethodException e) {
			// Without getPDB, the PDBs found so far are returned, which is an empty list when the
			// first service lacks the method.
			logger.config("Method not found" + e.getMessage());
		} catch (IllegalAccessException e) {
			throw new ProductDriverException(e.getMessage());
		} catch (InvocationTargetException e) {
			throw new ProductDriverException(e.getMessage());
		} catch (DatabaseException e) {
			throw new ProductDriverException("Exception when get the pdb service:\t"+e.getMessage());
		}
		
		return pdbList;
	}

	/**
	 * Makes DBInstance(s) of all RACDatabase(s)
	 * 
	 * @param sdb
	 * @param rdb
	 * @throws ProductDriverException
	 */
	public void makeDBInstances(Database sdb, RACDatabase rdb) throws Exception {

		try {
		    
			List<DatabaseInstance> dbis = sdb.instances();
			
			boolean isAdminManaged = isAdminManagedDB(sdb);
			logger.info("isAdminManaged: " + isAdminManaged);
			
			List<Server> candServer;			
			if (isAdminManaged) {
				// fetch the candidate servers for admin managed db instance.
			    candServer = ((ServerGroup)sdb.serverGroups().get(0)).configuredServers();
			} else {
			    candServer = ((ServerGroup)sdb.serverGroups().get(0)).servers();
			}
			
			logger.info("No of candidate Server: " + candServer.size());
			
            // Starts with every candidate node and shrinks as instances are found; whatever
            // remains after the instance loop receives RAC One Node placeholders.
            List<Node> candidateNodes = new ArrayList<Node>( candServer.size() );
			for(Server server : candServer){
			    logger.info("server: " + server);
			    try{
			        // A server whose node cannot be read is logged and left out of the candidates.
			        candidateNodes.add(server.node());
			    }catch (ServerException e){
			        logger.warning("ServerException: " + e.getMessage());
			    }
			}
			
			String dbConfigType = isAdminManaged ? "adminManagedDB" : "policyManagedDB";
			logger.info("dbConfigType: " + dbConfigType);
			
			// In a mixed admin/policy managed setup, a database without running
			// instances is recorded as skipped and not processed further.
			if(dbis.size() == 0 ) {
				logger.log(Level.WARNING,
						"Warning: There are no RAC Database Instances running for "
								+ sdb);
				if (isAdminPolicyDBMixedSetup){
					dbForSkipping.put(sdb.getUserAssignedName(), dbConfigType);				
					throw new Exception("ADMIN_POLICY_MIXED_DB");
				}
			}
			// Recorded by user-assigned name with its management style; a later database with the
			// same name overwrites the entry.
			dbForPatching.put(sdb.getUserAssignedName(), dbConfigType);
			
			logger.log(Level.INFO,
					"There are " + dbis.size()
							+ " RAC database insatnces running for database: "
							+ sdb);
			
			for (DatabaseInstance inst : dbis) {
			    try{
			        // isPQInstance is called by reflection and only affects the log line; a
			        // missing or failing method prints an empty line and modelling continues.
			        Method isPQ = inst.getClass().getMethod("isPQInstance");
			        if ( ((Boolean) isPQ.invoke(inst)).booleanValue() ){
			            logger.info("the instance " + inst.getName() + " : " + inst.getUserAssignedName() + " runs on leaf node that belongs to PQ pools ");
			        }else{
			            logger.info("the instance " + inst.getName() + " : " + inst.getUserAssignedName() + " runs on hub node that belongs to server pools ");
			        }
		        }catch ( NoSuchMethodException e ){
		            System.out.println();
		        }catch ( IllegalAccessException e ){
                    System.out.println();
                }catch ( InvocationTargetException e ){
                    System.out.println();
                }
				
				RACDBInstance dbInst = new RACDBInstance();
				dbInst.setName(inst.getUserAssignedName());
				dbInst.setInstanceName(inst.getUserAssignedName());
				this.defaultValues(dbInst);
				dbInst.setDbRAC(rdb);
				dbInst.setVersion(sdb.version().toString());

				Node node = inst.node();
				//update the candidate servers after adding instance
				updateCandidateNode(node, candidateNodes);
				logger.info("updated candidateNode: " + candidateNodes.isEmpty());
				
				String nodename = node.getName();
				dbInst.setHost(this.findHostByName(nodename));
				if( inst.isRunning() ) {
					dbInst.setIsRunning( "yes" );
				}else{
				    dbInst.setIsRunning("no");
				}

				// get oraclehome and find/make the home object on this node.
				String ohPath = sdb.getOracleHome(node);
				OracleHome oh = this.findOrMakeHome(nodename, ohPath);
				oh.setHomeType("rac");
				oh.getInstalledSWComponents().add(dbInst);
				oh.setVersion(dbInst.getVersion());
				dbInst.setRuns_from(oh);
				
				logger.fine("Found DB Instance " + dbInst.getInstanceName()
						+ " running on " + nodename + " from " + ohPath);

				// update the link on both sides
				rdb.getDbInstances().add(dbInst);
				ti.getEntities().add(dbInst);
			}

            // if Racone still has more alternate servers
            // then add candidate instance to the current home, otherwise create a new home
            if( !candidateNodes.isEmpty() && sdb.databaseType() == DatabaseType.RACOneNode ) {
                for( Node node : candidateNodes ) {
                    RACDBInstance dbInst = new RACDBInstance();
                    dbInst.setName("InactiveRACOne");
                    dbInst.setInstanceName("InactiveRACOne");
                    this.defaultValues(dbInst);
                    dbInst.setDbRAC(rdb);
                    dbInst.setVersion(sdb.version().toString());
                    String nodename = node.getName();
                    dbInst.setHost(this.findHostByName(nodename));
                    dbInst.setIsRunning("no");

                    // get oraclehome and find/make the home object on this node.
                    String ohPath = sdb.getOracleHome(node);
                    OracleHome oh = this.findOrMakeHome(nodename, ohPath);
                    oh.setHomeType("rac");
                    oh.getInstalledSWComponents().add(dbInst);
                    oh.setVersion(dbInst.getVersion());
                    dbInst.setRuns_from(oh);
                    
                    logger.info("Found RACOne candidate home on " + nodename+ " from "
                            + ohPath);

                    // update the link on both sides
                    rdb.getDbInstances().add(dbInst);
                    ti.getEntities().add(dbInst);
                }
            }
            return;
		} catch (NotExistsException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		} catch (DatabaseException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);

		} catch (InstanceException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);

		} catch (NodeException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);

		} catch (SoftwareModuleException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		} catch (NoVersionAvailableException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		} catch (ServerGroupException e) {
		    throw new ProductDriverException(e,
                    Type.ProductApiException);
        }
	}

	/**
	 * Admin-managed means exactly one server group that is not a server pool; no groups, several
	 * groups, or a single pool all count as policy-managed.
	 */
	private boolean isAdminManagedDB(Database sdb) throws ServerGroupException {

		boolean isAdminManaged = false;
		
		List<ServerGroup> serverGrp = sdb.serverGroups();
		if (serverGrp.size() == 1 ){
			if ( !serverGrp.get(0).isServerPool() ){
				isAdminManaged = true;
			}
		}
		logger.info("isAdminManaged: " + isAdminManaged);
		return isAdminManaged;
	}

	/**
	 * Removes the first candidate with the same node name. The break right after removal stops the
	 * for-each before its iterator advances over the changed list, which would throw
	 * ConcurrentModificationException. A node whose name cannot be read is skipped.
	 */
	private void updateCandidateNode(Node instanceNode, List<Node> candidateNodes) {
	    for( Node node : candidateNodes ) {
	        try{
	            if( instanceNode.getName().equals(node.getName() ) ) {
	                logger.info("Removing Node: " + node.getName());
	                candidateNodes.remove(node);
	                break;
	            }
	        }catch ( NodeException e ){
                logger.warning("NodeException: " + e.getMessage());
	        }
	    }
	}
	
	/**
	 * Sets the instance name of a SIDatabase from its database instance(s)
	 * 
	 * @param sdb
	 * @param sidb
	 * @throws ProductDriverException
	 */
	public void makeSIDBInstances(Database sdb, SIDatabase sidb) {

		try {
			List<DatabaseInstance> dbis = sdb.instances();
			logger.info("There are " + dbis.size()
					+ " SI database instances running for database: " + sdb);
			for (DatabaseInstance inst : dbis) {
                try{
                    Method isPQ = inst.getClass().getMethod("isPQInstance");
                    if ( ((Boolean) isPQ.invoke(inst)).booleanValue() ){
                        logger.info("the instance " + inst.getName() + " : " + inst.getUserAssignedName() + " runs on leaf node that belongs to PQ pools ");
                    }else{
                        logger.info("the instance " + inst.getName() + " : " + inst.getUserAssignedName() + " runs on hub node that belongs to server pools ");
                    }
                }catch ( NoSuchMethodException e ){
                    System.out.println();
                }catch ( IllegalAccessException e ){
                    System.out.println();
                }catch ( InvocationTargetException e ){
                    System.out.println();
                }
                sidb.setInstanceName(inst.getUserAssignedName());
            }
		} catch (DatabaseException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		} catch (SoftwareModuleException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		}
	}

	/**
	 * Models a non-cluster database on its single node and registers it in ti; callers place it in
	 * the cluster or HAS list. More or fewer than one node raises InvalidConfiguration.
	 */
	public SIDatabase makeSIDatabase(Database sdb) {

		try {

			SIDatabase db = new SIDatabase();
			db.setName(stripPrefixSuffix(sdb.getName(), "ora.", ".db"));
			this.defaultValues(db);
			db.setPDB(findPDB(sdb));
            setPDBWithSIDatabase(db);
			db.setDatabaseName(sdb.getUserAssignedName());
			
			db.setVersion(sdb.version().toString());

			// get single node information, if it is a RACDatabase, it has more
			// than 1 node
			List<Node> nodes = sdb.nodes();
			if (nodes.size() != 1) {
				throw new ProductDriverException("Non-cluster database "
						+ db.getName() + " has " + String.valueOf(nodes.size())
						+ " nodes", Type.InvalidConfiguration);
			}
			Node node = nodes.get(0);
			String nodename = node.getName();
			db.setHost(this.findHostByName(nodename));

			// get oraclehome and find/make the home object on this node.
			String ohPath = sdb.getOracleHome(node);
			OracleHome oh = this.findOrMakeHome(nodename, ohPath);
			
			// A home already marked "rac" keeps that type, so a home serving both RAC instances
			// and a single-instance database stays "rac".
			if(oh.getHomeType() == null || !oh.getHomeType().equals("rac")) {
				oh.setHomeType("sidb");
			}
			
			oh.getInstalledSWComponents().add(db);
			oh.setVersion(db.getVersion());
			db.setRuns_from(oh);
			this.makeSIDBInstances(sdb, db);
			ti.getEntities().add(db);

			return db;
		} catch (NodeException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);

		} catch (DatabaseException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		} catch (NotExistsException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		} catch (SoftwareModuleException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		} catch (NoVersionAvailableException e) {
			throw new ProductDriverException(e,
					Type.UnableToCollectKnownInformation);
		}
	}

	/**
	 * Makes all the OracleListeners.
	 * 
	 * @throws ProductDriverException
	 */
	public void makeListenersForSIHA() {
		
		try {
			NodeAppsFactory fact = NodeAppsFactory.getInstance();
			makeListeners(fact.getListeners());
		} catch (SoftwareModuleException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		} catch (NotExistsException e) {
			throw new ProductDriverException(e,Type.ProductApiException);
		}
	}
	
	/**
	 * Makes all the OracleListeners.
	 * 
	 * @throws ProductDriverException
	 */
	public void makeListeners(Cluster cluster) {
		
		try {
			makeListeners( cluster.fetchListeners() );
		} catch (NotExistsException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		} catch (ClusterException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);				
		}
	}

	/**
	 * Creates one OracleListener per node the listener runs on, so a stopped listener yields none.
	 * Listeners on unrequested homes or homes skipped by database building are dropped. The home
	 * must already be modelled, because findHome is used rather than findOrMakeHome.
	 */
	public void makeListeners( List<Listener> listeners ) {
		logger.entering(this.getClass().getName(), "makeListeners");
		try {

			for (Listener lsnr : listeners) {
				String lsnrName = stripPrefixSuffix(lsnr.getName(), "ora.",
						".lsnr");
				logger.fine("Found Listener:" + lsnrName);
				List<Node> nodes = lsnr.crsResource().fetchRunningNodes();

				for (Node node : nodes) {
					OracleListener listener = new OracleListener();
					listener.setName(lsnrName);
					this.defaultValues(listener);

					String nodeName = node.getName();
					listener.setHost(findHostByName(nodeName));

					// find the home that its running from based on the
					// conversion
					// of listener as logical listener, it does not have
					// this
					// information from Cluster Libraries.
					String ohPath = lsnr.getOracleHome(node);
					logger.fine("Running on " + nodeName + " from " + ohPath);

					// userSpecifiedHomes holds grid and database homes alike, so requesting the
					// grid home keeps listeners running from it.
					if (userSpecifiedHomes.size() != 0
							&& !userSpecifiedHomes.contains(new File(ohPath))) {
						continue;
					}

					// Matches the raw ohPath string against what database building recorded, so
					// both must use the same path form.
					if( this.lowerVersionSkippedDBHomeList != null && this.lowerVersionSkippedDBHomeList.contains(ohPath) ){
		    		    continue;	        		    			        		    	
		    		}

					OracleHome oh = findHome(nodeName, ohPath);
					oh.getInstalledSWComponents().add(listener);
					listener.setRuns_from(oh);
					// Add to instancemodel list as well.
					ti.getEntities().add(listener);
				}
			}
		} catch (NodeException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		} catch (CRSException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		} catch (NotExistsException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		} catch (ListenerException e) {
			throw new ProductDriverException(e,
					Type.ProductApiException);
		}

		logger.exiting(this.getClass().getName(), "makeListeners");
	}
	
	/**
	 * Both getters return the live maps, so they reflect every build done so far on this driver.
	 */
	public Map<String, String> getDBForSkipping(){
		return dbForSkipping;
	}

	public Map<String, String> getDBForPatching() {
		return dbForPatching;
	}

	/**
	 * Strips both affixes only when both are present: "ora.LISTENER.lsnr" with "ora." and ".lsnr"
	 * gives "LISTENER", while "LISTENER.lsnr" is returned unchanged.
	 */
	String stripPrefixSuffix(String name, String prefix, String suffix) {
		if (name.startsWith(prefix) && name.endsWith(suffix))
			return (name.substring(prefix.length(), name.length()
					- suffix.length()));
		return (name);
	}

	/**
	 * Decides the hardware type only by whether the fixed marker file exists; no command is run.
	 */
	public static boolean isExadata() {
	    Logger logger = Logger.getLogger(CrsProductDriver.class.getName());
	      
	    logger.info("Checking for Exadata. Looking for /opt/oracle.cellos/ORACLE_CELL_OS_IS_SETUP file.");  	
	    File imageinfo = new File("/opt/oracle.cellos/ORACLE_CELL_OS_IS_SETUP");
	    if( imageinfo.exists() ){
	        logger.info("Found Exadata!");
	        return true;

	    } else{
	        logger.info("This is not an Exadata environment");
	        return false;
	    }
	}
	
	//exadata only
	public static boolean isExadata_skgxpinfo() {

	    Logger logger = Logger.getLogger(CrsProductDriver.class.getName());
	    logger.entering(CrsProductDriver.class.getName(), "isExadata");

	    try {
	        File ohpath = CrsProductDriver.getTargetHome();
	        // The child begins with a separator, but File(parent, child) still resolves it under
	        // the parent home.
	        File skgxpinfo = new File(ohpath, File.separator + "bin"
	                + File.separator + "skgxpinfo");

	        if (!skgxpinfo.isFile()) {

	            logger.info("Non-Exadata environment: skgxpinfo command does not exists at "
	                    + skgxpinfo.getPath());
	            return false;
	        }

	        Process p = Runtime.getRuntime().exec(
	                new String[] { skgxpinfo.getPath() });

	        BufferedReader b = new BufferedReader(new InputStreamReader(
	                p.getInputStream()));
	        // Only the first line is read; a command that prints nothing makes s null and the
	        // result false.
	        String s = b.readLine();
	        b.close();

	        logger.info("skgxpinfo returned: " + s);
	        if (s != null && s.equalsIgnoreCase("rds")) {
	            logger.info("Found Exadata env");
	            logger.entering(CrsProductDriver.class.getName(), "isExadata");
	            return true;
	        } else {
	            logger.info("Found non-Exadata env");
	            logger.exiting(CrsProductDriver.class.getName(), "isExadata");
	            return false;
	        }

	    } catch (IOException e) {
	        throw new ProductDriverException(e.getMessage(), e, Type.Unknown);
	    }
	}
}
