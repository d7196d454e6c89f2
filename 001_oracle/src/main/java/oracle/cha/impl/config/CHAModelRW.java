package oracle.cha.impl.config;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.cha.config.CHAConfigException;

/**
 * Class which sits on top of the CHA model database storage. 
 * Extends the read-only model storage to include modification/update 
 * capabilities.
 * 
 * The update method writes any edited attributes to the DB.
 * 
 * To create new models a temporary entry is created first, which gives
 * the project name. Saving the model stores it under its label and
 * obtains the model id.
 */
public class CHAModelRW extends CHAModelImpl {
	private static final Logger logger = 
			Logger.getLogger(CHAModelRW.class.getPackage().getName());
	
	//constraint error code
	private static final int UNIQ_CONSTRAINT_ERR = 1;
	//separator used in project names
	private static final String PROJECT_NAME_SEP = " ";	
	
	// Table names
	
	//model table
	private static final String TBL_MODEL        = "cha_model_config_tbl";

	//attribute table
	private static final String TBL_ATTRIBUTE    = "cha_attributes_tbl";

	private static final String TBL_MON_HIST = "cha_monitor_history";
	private static final String TBL_GLOBAL_CONFIG = "cha_global_config_tbl";
	private static final String TBL_PROJ_HIST = "tbl_project_history";
	private static final String TBL_PHASE_DATA = "tbl_num_phase_data";

	// Table column names.
	private static final String MODEL_ID      = "model_id";
	private static final String TGT_TYPE      = "target_type"; 
	private static final String HOST_NAM      = "host_name"; 
	private static final String INST_NAM      = "instance_name";
	private static final String CNFG          = "config";
	private static final String PROJ_NAM      = "proj_name";
	private static final String ATTR_NAM      = "attr_name";
	private static final String ATTR_VAL      = "attr_value";
	private static final String START_TIME    = "start_time";
	private static final String END_TIME
										= "end_time";
	private static final String MUID          = "muid";
	private static final String LABEL         = "label";
	private static final String CONT_NAME = "containername";
		
	/**
	 * Binds follow this order: type, container, host, label.
	 */
	private static final String WHERE_CLAUSE 
		= " WHERE "+TGT_TYPE+" = ? AND "+CONT_NAME+" = ? AND " + HOST_NAM + " = ?"
		+" AND "+LABEL+" = ?";
	
	// select, insert statements for main table.
	private static final String SELECT_MODEL_SQL = "SELECT "+MODEL_ID+", "+PROJ_NAM+
			" FROM "+ TBL_MODEL +WHERE_CLAUSE;
	private static final String INSERT_MODEL_SQL ="INSERT INTO "+TBL_MODEL+
			" ("+TGT_TYPE+", "+CONT_NAME+", "+HOST_NAM+", "+LABEL+") VALUES "+
			"(?,?,?,?)"
			+" RETURNING "+PROJ_NAM+" INTO ?";
	
	// select, insert, update statements for attribute table.
	private static final String SELECT_ATTRIBUTE_SQL = "SELECT "+ATTR_NAM+", "+ATTR_VAL+
			" FROM "+ TBL_ATTRIBUTE +" WHERE "+MODEL_ID+" = ? ORDER BY "+ATTR_NAM;
	private static final String UPDATE_ATTRIBUTE_SQL = "UPDATE "+TBL_ATTRIBUTE+
			" SET "+ATTR_VAL+" = ? WHERE "+MODEL_ID+" = ? and "+ATTR_NAM
			+" = ?";
	private static final String INSERT_ATTRIBUTE_SQL = "INSERT INTO "+TBL_ATTRIBUTE+
			" ("+MODEL_ID+", "+ATTR_NAM+", "+ATTR_VAL+") VALUES "+
			"(?,?,?)";
	private static final String SELECT_BASE_MODEL_SQL = "SELECT "+MODEL_ID+", "
			+TGT_TYPE+", "+PROJ_NAM+" FROM "+ TBL_MODEL +" WHERE " +LABEL
			+" = ? AND "+CONT_NAME+" IS NULL";
	private static final String SELECT_MODEL_USED_SQL = "SELECT count(*) FROM "
			+ TBL_GLOBAL_CONFIG +" WHERE currentmodel = ?";
	private static final String DELETE_BASE_MODEL_SQL = "DELETE "+TBL_MODEL+
			" WHERE "+LABEL+" = ? AND "+CONT_NAME+" IS NULL";
	private static final String DELETE_FTE_PROJ_SQL = "DELETE "+TBL_PROJ_HIST+
			" WHERE name = ?";
	private static final String UPDATE_MODEL_NAME_SQL = "UPDATE "+TBL_MODEL
			+" SET "+LABEL+" = ? WHERE "+LABEL+" = ?";
	private static final String RECORD_STARTTIME_PROCEDURE = "begin record_start_time(?,?,?); end;";
	private static final String RECORD_ENDTIME_PROCEDURE
										= "begin record_end_time(?,?); end;";
	
	// create_model returns the project name.
	private static final String TEMP_MODEL_CREATE_FUNCTION
			= "{? = call cha_temp_model.create_model()}";
	
	// save_as return type number.
	private static final String TEMP_MODEL_SAVE_FUNCTION
			= "{? = call cha_temp_model.save_as(?,?,?,?,?)}";
	
	// procedure clean.
	private static final String TEMP_MODEL_CLEAN_PROCEDURE
			= "begin cha_temp_model.clean(?); end;";

	//number of base models
	private static final String SELECT_NUM_MODEL_SQL =
			"SELECT count(*)"+" FROM "+TBL_MODEL+" WHERE "+CONT_NAME+" IS NULL";
	
	private static final String SELECT_ALL_BASE_MODEL_SQL
		= "SELECT "+LABEL+" FROM "+TBL_MODEL+" WHERE "+CONT_NAME+" IS NULL";

	private static final String SELECT_ALL_TARGET_MODEL_USED
		= "SELECT "+CONT_NAME+" FROM "+TBL_GLOBAL_CONFIG+" WHERE currentmodel = ?";

	/**
	 * -1 marks a model not yet stored; readDB and save replace it with the database id.
	 */
	private int modelID = -1; // ID of model
	private String type; // target type
	private String containerName; // name of container.
	private String hostName; // name of host.

	private String label;	//lbl of the model
	private String projectName;  //name of the tmp project
	private boolean updated = false; // set when update needed.
	private Connection conn; // DB connection.
	private boolean isBaseModel = false;
	
	
	/**
	 * Constructor for a base model.
	 * 
	 * @param cfg
	 * 			configuration class to get DB connection.
	 * 
	 */

	CHAModelRW(CHAHandleConfigImpl cfg, String labelIn) { 
		conn = cfg.getConnection();
		label = labelIn;
		isBaseModel = true;
	}
	
	/**
	 * Constructor for a model of a given target.
	 * @param cfg
	 */
	CHAModelRW(CHAHandleConfigImpl cfg, String typeIn, 
			String containerNameIn, String hostNameIn, String labelIn) {
		conn = cfg.getConnection();
		type = typeIn;
		containerName = containerNameIn;
		hostName = hostNameIn;
		label = labelIn;
		// A null container makes this a base model, so readDB looks it up by label only and
		// ignores type and host.
		if(containerNameIn ==null){
			isBaseModel = true;
		}
	}
	
	public String getProjectName() {
		return projectName;
	}
	
	@Override
	public String getLabel() {
		return label;
	}

	public String getType() {
		return type;
	}
	
	void setType(String typeIn){
		type = typeIn;
	}
	
	/** 
	 * Not supported.
	 */
	@Override
	@Deprecated
	public void setLabel(String labelIn){
		// The label is fixed at construction; rename changes it only in the database.
		throw new  UnsupportedOperationException();
	}

	/**
	 * Update db with edited values.
	 * @throws CHAConfigException
	 */
	private void update() throws CHAConfigException {
		PreparedStatement ps	 = null;
		PreparedStatement psInsert	 = null;
		int i;
		int numRows;
		try {
			if (updatedAttr) {
				ps = conn.prepareStatement(UPDATE_ATTRIBUTE_SQL);
				// Every entry in attrMap is written, not only the edited ones. An UPDATE that
				// matches zero rows means the attribute row does not exist yet, so the value is
				// queued for a batched INSERT instead.
				for (Attributes key : attrMap.keySet()) {
					i=1;
					ps.setString(i++, attrMap.get(key));
					ps.setInt(i++, modelID);
					ps.setString(i++, key.name());
					numRows = ps.executeUpdate();
					if (numRows == 0) {
						if (psInsert == null) 
							psInsert = conn.prepareStatement(INSERT_ATTRIBUTE_SQL);
						i=1;
						psInsert.setInt(i++, modelID);
						psInsert.setString(i++, key.name());
						psInsert.setString(i++, attrMap.get(key));
						psInsert.addBatch();
					} else if (numRows != 1) {
						logger.log(Level.WARNING,"number of rows updated {0}",numRows);
					}
						
				}
				ps.close();
				if (psInsert != null) {
					// Inserts run in one batch only after every UPDATE has run, and the update
					// statement is already closed by then.
					psInsert.executeBatch();
					psInsert.close();
				}
			}
			
			// The flags are cleared only after all writes succeed. An SQLException leaves them
			// set, so a later save writes the same values again.
			if (updated || updatedAttr) {
				updated = false;
				updatedAttr = false;
			}
		} catch (SQLException e) {
			logger.log(Level.SEVERE,e.toString(),e);
			throw new CHAConfigException(e);
		} finally {
			if (ps != null) {
				try { ps.close(); }
				catch (SQLException e) {
					logger.log(Level.WARNING,e.toString(),e);
				}
			}
			if (psInsert != null) {
				try { psInsert.close(); }
				catch (SQLException e) {
					logger.log(Level.WARNING,e.toString(),e);
				}
			}
		}
	}

	/*
	 * gets MODEL_ID and PROJECT_NAME from CHA_MODEL_CONFIG table.
	 * and populates the attributes from CHA_ATTRIBUTES table.
	 */
	boolean readDB() throws CHAConfigException {
		PreparedStatement ps = null;
		ResultSet rs = null;
		// read MODEL ID and project name
		try {
			// A base model is found by label alone among rows with a null containername. A target
			// model is found by type, container, host and label, bound in the order WHERE_CLAUSE
			// lists them.
			if(isBaseModel){
				ps = conn.prepareStatement(SELECT_BASE_MODEL_SQL);
			}else{
				ps = conn.prepareStatement(SELECT_MODEL_SQL);
			}
			int i= 1;
			
			if(!isBaseModel){
				ps.setString(i++, type);
				ps.setString(i++, containerName);
				ps.setString(i++, hostName);
			}

			ps.setString(i++, label);
			rs = ps.executeQuery();

			// No row leaves modelID at -1, so a later save() creates the model through save_as.
			if (!rs.next()) {
				return false;
				// row found populate ID
			} else {
				modelID = rs.getInt(MODEL_ID);
				projectName = rs.getString(PROJ_NAM);
				if(isBaseModel){
					type = rs.getString(TGT_TYPE);
				}
				// Only the first matching row is used; any others are just logged.
				if (rs.next()) {
					logger.log(Level.WARNING,"more than one row returned");
				}
			}

			rs.close();
			ps.close();
			

			//read attributes
			ps = conn.prepareStatement(SELECT_ATTRIBUTE_SQL);
			ps.setInt(1,modelID);
			rs = ps.executeQuery();

			String attrVal;
			while (rs.next()) {
				attrVal = rs.getString(ATTR_VAL);
				// A name in the table that is not an Attributes constant makes valueOf throw
				// IllegalArgumentException, which the SQLException handler does not catch.
				attrMap.put(Attributes.valueOf(rs.getString(ATTR_NAM)),attrVal);
			}
			rs.close();
			ps.close();
			
		} catch (SQLException e) {
			logger.log(Level.SEVERE,e.toString(),e);
			throw new CHAConfigException(e);
		} finally {
			if (rs != null) {
				try { rs.close(); }
				catch (SQLException e) {
					logger.log(Level.WARNING,e.toString(),e);
				} 
			}
			if (ps != null) {
				try { ps.close(); }
				catch (SQLException e) {
					logger.log(Level.WARNING,e.toString(),e);
				}
			}
		}
		return true;
	}
	
	/**
	 * The previous connection is closed before being replaced, so this object owns and closes
	 * whatever connection it holds.
	 */
	public void setConnection(Connection connIn) {
		if (conn != null) { 
			logger.warning("connection is already open. closing first");
			closeConnection();
		}
		conn = connIn;
	}

	private void closeConnection() {
		if (conn != null) {
			try { conn.close(); }
			catch (SQLException e) {
				logger.log(Level.WARNING,e.toString(),e);
			}
			conn = null;
		}
	}
	
	public void recordStartTime(String instanceName) throws CHAConfigException{
		CallableStatement cs = null;
		int i;
		try{	
			cs =  conn.prepareCall(RECORD_STARTTIME_PROCEDURE);
			i=1;
			cs.setInt(i++,modelID);
			cs.setString(i++,projectName);
			cs.setString(i++,instanceName);
			cs.execute();
			// This commits everything pending on the connection, including attribute writes from
			// an earlier update().
			conn.commit();
		}catch(SQLException e){
			logger.log(Level.SEVERE,e.toString(),e);
			throw new CHAConfigException(e);
		}finally{
			if(cs!=null){
				try{ cs.close();} 
				catch(SQLException e){
					logger.log(Level.WARNING,e.toString(),e);
				}
			}
		}
	}
	
	public void recordEndTime() throws CHAConfigException{
		logger.log(Level.FINEST,"recordEndTime modelID = "+modelID);
		CallableStatement cs = null;
		
		try{
			cs =  conn.prepareCall(RECORD_ENDTIME_PROCEDURE);
			// The end time is keyed by container and host only; modelID and projectName are not
			// passed.
			cs.setString(1,containerName);
			cs.setString(2,hostName);
			cs.execute();
			conn.commit();
		}catch(SQLException e){
			logger.log(Level.SEVERE,e.toString(),e);
			throw new CHAConfigException(e);
		}finally{
			if(cs!=null){
				try{ cs.close();} 
				catch(SQLException e){
					logger.log(Level.WARNING,e.toString(),e);
				}
			}
		}
		logger.log(Level.FINEST,"recordEndTime finished");
	}
	
	/**
	 * Base model rows for this label go first, then the project history row named by projectName.
	 * Nothing is committed here.
	 */
	public void deleteDB() throws CHAConfigException{
		//delete the row in cha_model_config_tbl
		//delete the row in tbl_project_history
		if(!isBaseModel){
			throw new CHAConfigException("not a base model");
		}
		PreparedStatement ps = null;
		try{
			ps = conn.prepareStatement(DELETE_BASE_MODEL_SQL);
			ps.setString(1, label);
			ps.executeUpdate();
			ps.close();
			
			ps = conn.prepareStatement(DELETE_FTE_PROJ_SQL);
			ps.setString(1,projectName);
			ps.executeUpdate();
			ps.close();
		}catch(SQLException e){
			logger.log(Level.SEVERE,e.toString(),e);
			throw new CHAConfigException(e);
		}finally{
			if (ps != null) {
				try { ps.close(); }
				catch (SQLException e) {
					logger.log(Level.WARNING,e.toString(),e);
				}
			}
		}	
	}
	
	/**
	 * The UPDATE matches every row with this label, whatever its containername, so target models
	 * stored under the same label are renamed too. The label field of this object keeps the old
	 * value.
	 */
	public void rename(String newLabel) throws CHAConfigException{
		if(!isBaseModel){
			throw new CHAConfigException("not a base model");
		}
		PreparedStatement ps = null;
		try{
			ps = conn.prepareStatement(UPDATE_MODEL_NAME_SQL);
			ps.setString(1, newLabel);
			ps.setString(2, label);
			ps.executeUpdate();
			ps.close();
		}catch(SQLException e){
			logger.log(Level.SEVERE,e.toString(),e);
			throw new CHAConfigException(e);
		}finally{
			if (ps != null) {
				try { ps.close(); }
				catch (SQLException e) {
					logger.log(Level.WARNING,e.toString(),e);
				}
			}
		}
	}
	
	/**
	 * count(*) always yields one row. A nonzero count means some target has this label as its
	 * current model.
	 */
	public boolean inUse() throws CHAConfigException{
		PreparedStatement ps = null;
		ResultSet rs = null;
		try{
			ps = conn.prepareStatement(SELECT_MODEL_USED_SQL);
			ps.setString(1, label);
			rs = ps.executeQuery();
			
			if(!rs.next()){
				throw new CHAConfigException("no rows returned");
			}
			
			if(rs.getInt(1) == 0){
				return false;
			}else{
				return true;
			}
		}catch(SQLException e){
			logger.log(Level.SEVERE,e.toString(),e);
			throw new CHAConfigException(e);
		}finally{
			if (rs != null) {
				try { rs.close(); }
				catch (SQLException e) {
					logger.log(Level.WARNING,e.toString(),e);
				} 
			}
			if (ps != null) {
				try { ps.close(); }
				catch (SQLException e) {
					logger.log(Level.WARNING,e.toString(),e);
				}
			}
		}
	}
	
	/**
	 * Create a temporary entry in the DB to allow storage of 
	 * temporary configuration values while creating new models.
	 * @throws SQLException 
	 */
	public void createTempEntry() throws SQLException{
		CallableStatement cs =  conn.prepareCall(TEMP_MODEL_CREATE_FUNCTION);
		try{
			cs.registerOutParameter(1,Types.VARCHAR);
			cs.execute();
			projectName = cs.getString(1);
		}finally{
			if(cs!=null)
				cs.close();
		}
	}
	
	/**
	 * Save the temporary model under its label if it has no model id yet,
	 * then store the edited attributes.
	 * @throws SQLException 
	 */
	public void save() throws SQLException{
		// -1 means the model has no stored row yet. save_as turns the temporary project into a
		// model and returns its id. Later saves only write attributes. If save_as fails, modelID
		// stays -1, so close() still cleans the temporary entry.
		if(modelID==-1){
			CallableStatement cs =  conn.prepareCall(TEMP_MODEL_SAVE_FUNCTION);
			try{
				int i=1;
				cs.registerOutParameter(i++,Types.INTEGER);
				cs.setString(i++,projectName);
				cs.setString(i++, type);
				cs.setString(i++,containerName);
				cs.setString(i++,hostName);
				cs.setString(i++,label);
				cs.execute();
				modelID = cs.getInt(1);
			}finally{
				if (cs!= null){
					cs.close();
				}
			}
		}
		//store edited attributes in the db
		update();
	}
	
	/**
	 * Clean up the temporary entry if the model was not saved.
	 * @throws SQLException 
	 */
	public void close() throws SQLException{
		// Only unsaved models have a temporary entry to remove. The connection itself stays open.
		if(modelID==-1){
			CallableStatement cs =  conn.prepareCall(TEMP_MODEL_CLEAN_PROCEDURE);
			try{
				cs.setString(1,projectName);
				cs.execute();
			}finally{
				if (cs!= null){
					cs.close();
				}
			}
		}
	}
	
	public static int getNumBaseModels( Connection conn) throws SQLException{
		PreparedStatement ps = conn.prepareStatement(SELECT_NUM_MODEL_SQL);
		try {
			ResultSet rs = ps.executeQuery();
			try {
				// A count query always returns exactly one row, so the result of next() is not
				// checked.
				rs.next();
				return rs.getInt(1);
			} finally {
				if (rs != null) {
					rs.close();
				}
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
	}
	
	/**
	 * Method to fetch all the base Models that are currently defined
	 * in the DB and return them as a list of strings.
	 * 
	 * @param dbconn
	 * @return returns the query result in string format.
	 * @throws CHAConfigException
	 */
	public static List<String> getAllBaseModels(Connection dbconn) 
			throws CHAConfigException {
		// Variable Initialization
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<String> baseModels = new LinkedList<String>();

		try {
			// read MODEL LABELS
			ps = dbconn.prepareStatement(SELECT_ALL_BASE_MODEL_SQL);

			// Execute the query
			rs = ps.executeQuery();

			// Add result to the list
			while (rs.next()) {
				// Only labels of base models, meaning rows with a null containername, are listed.
				baseModels.add( rs.getString(LABEL));
			}
		} catch (SQLException e) {
			logger.log(Level.SEVERE,e.toString(),e);
			throw new CHAConfigException(e);
		} finally {
				if (rs != null) {
					try { rs.close(); }
					catch (SQLException e) {
						logger.log(Level.WARNING,e.toString(),e);
					} 
				}
				if (ps != null) {
					try { ps.close(); }
					catch (SQLException e) {
						logger.log(Level.WARNING,e.toString(),e);
					}
				}
			}

		return baseModels;
	}
	
	/**
	 * Method to fetch all the targets that use the given model
	 * name and return them as a list of strings.
	 * 
	 * @param dbconn
	 * @param lbl
	 * @return returns the query result in string format.
	 * @throws CHAConfigException
	 */
	public static List<String> getTargetModelUsed(Connection dbconn, String lbl) 
			throws CHAConfigException {
		
		// Variable Initialization
		PreparedStatement ps = null;
		ResultSet rs = null;
		List<String> targetUsed = new LinkedList<String>();
		
		// Only DEFAULT_DB and DEFAULT_CLUSTER also match targets that have no current model. Any
		// other label matches explicit assignments only.
		String finalQuery = SELECT_ALL_TARGET_MODEL_USED;
		String defaultDbModel = "DEFAULT_DB";
		String defaultOSModel = "DEFAULT_CLUSTER";
		String containerType = null;
		int index = 2;
		
		// A null lbl throws NullPointerException here, before any query runs.
		if (lbl.equals(defaultDbModel))
		{
			containerType = "DATABASE";
		}
		else if (lbl.equals(defaultOSModel))
		{
			containerType = "CLUSTERWARE";
		}
		// default models also apply to targets of that type with no model set
		if (containerType != null)
		{
			// The text is appended after "currentmodel = ?", giving "currentmodel = ? OR
			// (currentmodel IS NULL AND containertype = ?)". For lbl "DEFAULT_DB" the binds are
			// "DEFAULT_DB" and "DATABASE".
			finalQuery = finalQuery + " OR (currentmodel IS NULL AND containertype = ?)";	
		}
		
		try {
			// read container names
			ps = dbconn.prepareStatement(finalQuery);
			ps.setString(1, lbl);
			if (containerType != null)
			{
				ps.setString(index, containerType);
			}

			// Execute the query
			rs = ps.executeQuery();

			// Add result to the list
			while (rs.next()) {
				targetUsed.add( rs.getString(CONT_NAME));
			}
		} catch (SQLException e) {
			logger.log(Level.SEVERE,e.toString(),e);
			throw new CHAConfigException(e);
		} finally {
				if (rs != null) {
					try { rs.close(); }
					catch (SQLException e) {
						logger.log(Level.WARNING,e.toString(),e);
					} 
				}
				if (ps != null) {
					try { ps.close(); }
					catch (SQLException e) {
						logger.log(Level.WARNING,e.toString(),e);
					}
				}
			}

		return targetUsed;
	}
}
