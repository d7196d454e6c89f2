/*
 * Reads and writes one configuration row in cha_global_config_tbl, keyed by container type and
 * container name, which holds a monitor flag and a current model name. The handle config creates
 * an instance, then calls readDB to load an existing row or insertDB to create one from the
 * defaults. Callers change values through setMonitor and setModelName. update writes the row back
 * and, for each value that changed, clears the same column in every cha_target_config_tbl row with
 * that type and container, then commits. All SQL runs on the handle's shared connection.
 */
package oracle.cha.impl.config;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.cha.config.CHAConfigException;
import oracle.cha.config.CHAConstants;
import oracle.cha.config.CHATargetRWI;

/**
 * This class does a partial implementation
 */
public class CHAGlobalTargetRW implements CHATargetRWI {
	final private static Logger logger = Logger
			.getLogger(CHAGlobalTargetRW.class.getPackage().getName());

	/**
	 * insertDB compares each SQLException error code with this value to tell a duplicate row apart
	 * from other failures.
	 */
	private static int UNIQ_CONSTRAINT_ERR = 1;

	// tables
	final static String TBL_GLOBAL_CONFIG = "cha_global_config_tbl";
	final static String TBL_TARGET_CONFIG = "cha_target_config_tbl";

	// columns
	final static String CNFG = "config";
	final static String MODEL = "currentmodel";

	// column values
	private static final String CNFG_MONITOR = "MONITOR";
	private static final String CNFG_UNMONITOR = "UNMONITOR";

	private static final boolean DEFAULT_CONFIG = true;

	// sql statements

	private static final String SELECT_GLOBAL_SQL = "SELECT " +
	/* 01 */"config, currentmodel " +
			"FROM cha_global_config_tbl WHERE " +
			"containertype = ? AND " +
			"containername = ?";

	private static final String INSERT_GLOBAL_SQL =
	/* 01 */"INSERT INTO cha_global_config_tbl (" +
	/* 02 */"containertype, " +
	/* 03 */"containername, " +
	/* 04 */"config, " +
	/* 05 */"currentmodel" +
			") VALUES (?,?,?,?)";

	private static final String UPDATE_GLOBAL_SQL =
	/* 01 */"update cha_global_config_tbl SET " +
			CNFG + " = ?, " +
			MODEL + " = ? " +
			"WHERE " +
			"containertype = ? AND " +
			"containername = ?";

	/**
	 * Clears the monitor column of the target rows that match this type and container; update runs
	 * it only after the monitor value changed.
	 */
	private static final String UPDATE_CHILD_MON_SQL =
	/* 01 */"UPDATE cha_target_config_tbl SET " +
			CNFG + " = NULL " +
			"WHERE " +
			"target_type = ? AND " +
			"containername = ?";

	private static final String UPDATE_CHILD_MODEL_SQL =
	/* 01 */"UPDATE cha_target_config_tbl SET " +
			MODEL + " = NULL " +
			"WHERE " +
			"target_type = ? AND " +
			"containername = ?";

	private String type;
	private String containerName;
	private String modelName;
	/**
	 * Holds MONITOR, UNMONITOR or null; null means no value is set, and isMonitored reports it as
	 * null rather than false.
	 */
	private String monitorStr;
	/**
	 * The setters raise these flags. update skips all SQL when both are false and clears each flag
	 * only after its child statement has run, so an update that fails leaves them set.
	 */
	private boolean updatedModel = false;
	private boolean updatedMonitor = false;
	private CHAHandleConfigImpl cfg;
	private Connection conn;

	public CHAGlobalTargetRW(CHAHandleConfigImpl cfgIn, String typeIn,
			String containerNameIn) {
		logger.finest("entered");
		cfg = cfgIn;
		conn = cfg.getConnection();
		type = typeIn;
		containerName = containerNameIn;

		// Only the COMPSTR_CW type starts as monitored; other types start with a null monitor
		// value. insertDB stores whichever value is current when no row exists yet.
		if (type.equals(CHAConstants.COMPSTR_CW)) {
			monitorStr = CNFG_MONITOR; // default value
		}
	}

	@Override
	public Boolean isMonitored() {
		if (monitorStr == null)
			return null;
		// Any non-null value other than MONITOR, including any other string read from the table,
		// counts as not monitored.
		if (monitorStr.equals(CNFG_MONITOR))
			return Boolean.TRUE;
		else
			return Boolean.FALSE;
	}

	@Override
	public void setMonitor(Boolean monitor) {
		updatedMonitor = true;
		// A null argument clears the setting but still marks the monitor as changed, so update
		// writes NULL and also clears the children.
		if (monitor == null) {
			monitorStr = null;
		} else {
			monitorStr = monitor.booleanValue() ? CNFG_MONITOR
					: CNFG_UNMONITOR;
		}
	}

	@Override
	public String getModelName() {
		return modelName;
	}

	@Override
	public void setModelName(String modelNameIn) {
		updatedModel = true;
		modelName = modelNameIn;
	}

	@Override
	public void update() throws CHAConfigException {
		logger.finest("entered");
		if (!updatedMonitor && !updatedModel)
			return;

		PreparedStatement ps = null;
		try {
			{
				// update row in database
				ps = conn.prepareStatement(UPDATE_GLOBAL_SQL);

				// The global update always writes both monitorStr and modelName, so an unchanged
				// value is rewritten with whatever this object holds. For example, after only
				// setMonitor(false), the row gets UNMONITOR plus the model name read earlier.
				int i = 1;
				ps.setString(i++, monitorStr);
				ps.setString(i++, modelName);

				ps.setString(i++, type);
				ps.setString(i++, containerName);

				ps.executeUpdate();

				ps.close();
			}
			if (updatedMonitor) {
				// if monitor is changed then set childrens to null
				ps = conn.prepareStatement(UPDATE_CHILD_MON_SQL);

				int i = 1;
				ps.setString(i++, type);
				ps.setString(i++, containerName);

				ps.executeUpdate();

				ps.close();

				updatedMonitor = false;
			}
			if (updatedModel) {
				// if model is changed then set childrens to null
				ps = conn.prepareStatement(UPDATE_CHILD_MODEL_SQL);

				int i = 1;
				ps.setString(i++, type);
				ps.setString(i++, containerName);

				ps.executeUpdate();

				ps.close();

				updatedModel = false;
			}

			// One commit covers the global row and both child updates, because the handle turned
			// auto-commit off on this connection.
			conn.commit();

		} catch (SQLException e) {
			logger.log(Level.SEVERE, e.toString(), e);
			throw new CHAConfigException(e);
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException e) {
					logger.log(Level.WARNING, e.toString(), e);
				}
			}
		}
	}

	/*
	 * return whether row exists in DB
	 */
	boolean readDB() throws CHAConfigException {
		logger.finest("entered");

		PreparedStatement ps = null;
		ResultSet rs = null;
		try {

			ps = conn.prepareStatement(SELECT_GLOBAL_SQL);

			// set entries that user can use to convert into values
			int i = 1;
			ps.setString(i++, type);
			ps.setString(i++, containerName);

			rs = ps.executeQuery();

			// When no row matches, the fields keep their constructor defaults, so a following
			// insertDB writes those values.
			if (!rs.next()) { // does not exist
				return false;
			}

			monitorStr = rs.getString(CNFG);
			modelName = rs.getString(MODEL);

			rs.close();
			ps.close();

			return true;

		} catch (SQLException e) {
			logger.log(Level.SEVERE, e.toString(), e);
			throw new CHAConfigException(e);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					logger.log(Level.WARNING, e.toString(), e);
				}
			}
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException e) {
					logger.log(Level.WARNING, e.toString(), e);
				}
			}
		}
	}

	/*
	 * return whether insert was successful
	 */
	boolean insertDB() throws CHAConfigException {
		logger.finest("entered");

		PreparedStatement ps = null;
		try {
			// insert row into database
			ps = conn.prepareStatement(INSERT_GLOBAL_SQL);

			int i = 1;
			ps.setString(i++, type);
			ps.setString(i++, containerName);
			ps.setString(i++, monitorStr);
			ps.setString(i++, modelName);

			ps.executeUpdate();

			ps.close();

			conn.commit();

			return true;

		} catch (SQLException e) {
			// A duplicate-key error returns false instead of throwing, which lets the caller read
			// the row that already exists.
			if (e.getErrorCode() == UNIQ_CONSTRAINT_ERR) { // row already exists
				return false;
			}

			logger.log(Level.SEVERE, e.toString(), e);
			throw new CHAConfigException(e);
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException e) {
					logger.log(Level.WARNING, e.toString(), e);
				}
			}
		}
	}
}
