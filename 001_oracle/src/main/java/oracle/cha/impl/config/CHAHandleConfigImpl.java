/*
 * Gives access to configuration rows and models over one JDBC connection, which it puts in
 * manual-commit mode and shares with every target and model object it creates. Target lookups
 * follow a read, insert, read-again sequence. A row is therefore returned whether it existed, was
 * just created, or appeared between the first read and the insert. Model lookups return null
 * rather than throwing when the model is absent.
 */
package oracle.cha.impl.config;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.cha.config.CHAConfigException;
import oracle.cha.config.CHAHandleConfig;

/**
 * Implementation of <code>CHAHandleConfig</code> interface.
 */
public class CHAHandleConfigImpl implements CHAHandleConfig {
	final private static Logger logger = Logger
			.getLogger(CHAHandleConfigImpl.class.getPackage().getName());
	private Connection conn;

	public CHAHandleConfigImpl(Connection connIn) throws SQLException {
		// initialize handler
		conn = connIn;
		// With auto-commit off, the explicit commit calls in the target classes are the points
		// where changes become durable.
		conn.setAutoCommit(false);
	}

	@Override 
	public CHAGlobalTargetRW getGlobalTarget(
			String type,
			String containerName) throws CHAConfigException {

		CHAGlobalTargetRW tgt = new CHAGlobalTargetRW(this, type, containerName);

		// If insertDB finds a duplicate, the row was created after the first read, and the second
		// readDB loads it. Only a failure of all three steps throws.
		if (tgt.readDB())
			return tgt; // row already exists

		if (tgt.insertDB())
			return tgt; // successfully inserted row

		if (tgt.readDB()) {
			return tgt; // row already exists
		}

		// anything else is an impl error

		String errmsg = "row does not exists";
		logger.log(Level.SEVERE, errmsg);
		throw new CHAConfigException(errmsg);

	}


	@Override
	public CHATargetRW getServerPoolTarget(String type, String containerName,
									String serverPoolName) throws CHAConfigException {
		return getTarget(type, containerName, serverPoolName, null);
	}

	@Override
	public CHATargetRW getLeafTarget(String type, String containerName,
								  String hostName) throws CHAConfigException {
		return getTarget(type, containerName, null, hostName);
	}

	/**
	 * Shared by the server-pool and leaf lookups: the first passes a null hostName and the second
	 * a null serverPoolName.
	 */
	private CHATargetRW getTarget(
			String type,
			String containerName,
			String serverPoolName,
			String hostName) throws CHAConfigException {
		CHATargetRW tgt = new CHATargetRW(this, type, containerName,
				serverPoolName, hostName);

		if (tgt.readDB())
			return tgt; // row already exists

		if (tgt.insertDB())
			return tgt; // successfully inserted row

		if (tgt.readDB()) {
			return tgt; // row already exists
		}

		// anything else is an impl error

		String errmsg = "row does not exists";
		logger.log(Level.SEVERE, errmsg);
		throw new CHAConfigException(errmsg);
	}

	@Override
	public CHAModelRW createModel(
			String type,
			String containerName,
			String hostName,
			String label) throws SQLException {

		CHAModelRW model = new CHAModelRW(this, type, containerName,
				hostName, label);

		// insert temporary entry
		model.createTempEntry();

		// return new model
		return model;
	}

	@Override
	public CHAModelRW getModel(String type, String containerName,
							   String hostname, String label)
			throws CHAConfigException {

		CHAModelRW model = new CHAModelRW(this, type, containerName,
				hostname, label);

		if (model.readDB()) { // model exists
			return model;
		}

		return null;
	}

	@Override
	public CHAModelRW createBaseModel(String type, String label) throws SQLException
	{
		// A base model is created with null container and host names.
		return createModel(type, null, null, label);
	}

	@Override
	public CHAModelRW getBaseModel(String label) throws CHAConfigException
	{
		CHAModelRW model = new CHAModelRW(this, label);

		if (model.readDB()) { // model exists
			return model;
		}

		return null;
	}
	
	@Override
	public CHAModelRW getBaseModel(String type, String label) throws CHAConfigException
	{
		// Looks the model up by label alone, then rejects it when its type differs, so a label
		// used by another type yields null.
		CHAModelRW model = getBaseModel(label);
		if (model == null || !model.getType().equals(type))
			return null;
		return model;
	}

	Connection getConnection() {
		return conn;
	}
}
