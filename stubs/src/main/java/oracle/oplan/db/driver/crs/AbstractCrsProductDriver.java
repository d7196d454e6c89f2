// Stand-in for the patch-planning engine (another program): plain holders, no planning of its own.
package oracle.oplan.db.driver.crs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import model.BaseClass;
import model.SystemInstance;
import model.common.AbstractBaseTarget;
import model.common.Host;
import model.common.OracleHome;
import model.db_crs.CRSCluster;
import model.db_crs.HAS;
import oracle.osysmodel.driver.sdk.productdriver.LocalInfo;

/**
 * The base of the product driver that builds the system model. The stand-in cluster is this
 * machine only: its one node is the local host, the grid home is -Doracle.crs.home.
 */
public abstract class AbstractCrsProductDriver {
	public enum CrsType {
		CRS, SIHA, SOFTWARE_ONLY
	}

	protected SystemInstance ti = new SystemInstance();
	protected CrsType crsType;
	protected CRSCluster crsCluster;
	protected HAS siha;
	/** The grid home of each host. */
	protected Map<Host, OracleHome> gihomes = new HashMap<Host, OracleHome>();
	protected List<File> userSpecifiedHomes = new ArrayList<File>();
	/** Grid homes installed as software only (not configured). */
	protected List<File> crsSftwareInsOnly = new ArrayList<File>();

	abstract boolean isStackRunning();

	protected String detectCrsHome() {
		return System.getProperty("oracle.crs.home", "");
	}

	/** The grid home's configuration parameters (crs/install/crsconfig_params), empty when absent. */
	protected Properties getConfigProperties() {
		Properties p = new Properties();
		File f = new File(detectCrsHome(), "crs/install/crsconfig_params");
		if (f.isFile()) {
			try (InputStream in = new FileInputStream(f)) {
				p.load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return p;
	}

	/** The release of the stopped stack is read by the installer from the inventory, which is not here. */
	protected String getCrsVersion() {
		return null;
	}

	protected LocalInfo getLocalInfo() {
		return LocalInfo.getLocalInfoFromSystemInstance(ti);
	}

	protected CRSCluster makeClusterObj(String name) {
		CRSCluster c = new CRSCluster();
		c.setName(name);
		ti.getEntities().add(c);
		ti.setTop(c);
		return c;
	}

	private String localHostName() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			return "localhost";
		}
	}

	protected void makeNodes() {
		findHostByName(localHostName());
	}

	protected void makeNodesForSIHA() {
		siha.setHost(findHostByName(localHostName()));
	}

	/** The grid home (typed crs) and the software-only grid homes on each host. */
	protected void makeCrsHomes() {
		for (Host h : ti.getTargetsOfType(Host.class)) {
			OracleHome gi = findOrMakeHome(h.getName(), detectCrsHome());
			gi.setHomeType("crs");
			gihomes.put(h, gi);
			for (File f : crsSftwareInsOnly)
				findOrMakeHome(h.getName(), f.getPath()).setHomeType("crs");
		}
	}

	/** The high availability services of each host, running from its grid home. */
	protected void makeCrsDaemons() {
		for (Host h : ti.getTargetsOfType(Host.class)) {
			HAS has = new HAS();
			has.setName(h.getName());
			has.setHost(h);
			has.setVersion(crsCluster.getVersion());
			has.setRuns_from(gihomes.get(h));
			crsCluster.getHAS().add(has);
			ti.getEntities().add(has);
		}
	}

	protected void makeDBHomes(List<File> homes) {
		String host = localHostName();
		for (File f : homes)
			findOrMakeHome(host, f.getPath());
	}

	protected void setHomeIds() {
		int i = 0;
		for (BaseClass b : ti.getEntities())
			b.setId(b.getLeafClassName() + "_" + i++);
	}

	/** The engine's default attributes of a new target are not here. */
	protected void defaultValues(AbstractBaseTarget t) {
	}

	protected Host findHostByName(String name) {
		for (Host h : ti.getTargetsOfType(Host.class))
			if (h.getName().equals(name))
				return h;
		Host h = new Host();
		h.setName(name);
		ti.getEntities().add(h);
		return h;
	}

	protected OracleHome findOrMakeHome(String nodeName, String path) {
		Host host = findHostByName(nodeName);
		OracleHome oh = getLocalInfo().getHome(path);
		if (oh == null) {
			oh = new OracleHome();
			oh.setPath(path);
			oh.setName(path);
			ti.getEntities().add(oh);
		}
		if (!oh.getHosts().contains(host))
			oh.getHosts().add(host);
		return oh;
	}

	protected OracleHome findHome(String nodeName, String path) {
		return findOrMakeHome(nodeName, path);
	}
}
