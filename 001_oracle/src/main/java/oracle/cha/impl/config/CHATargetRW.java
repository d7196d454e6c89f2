/*
 * Reads, inserts and updates one row of the target config table, which holds a target's monitor
 * setting and current model. A row is keyed by target type and container name, plus the server
 * pool name when one was given and otherwise the host name. Read and update pick their SQL by that
 * rule. The setters only change fields and mark the object dirty; update() then writes the model
 * and the monitor setting together and commits. readDB() loads the stored values into the fields,
 * insertDB() adds a row and returns false when the key already exists, and every statement runs on
 * the one connection taken from the config handle.
 */
package oracle.cha.impl.config;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.cha.config.CHAConfigException;
import oracle.cha.config.CHATargetRWI;

public class CHATargetRW implements CHATargetRWI
{
  private static final Logger logger = Logger.getLogger(CHATargetRW.class.getPackage().getName());

  // ORA-00001 unique constraint violated
  private static int UNIQ_CONSTRAINT_ERR = 1;
  
  static final String TBL_TARGET_CONFIG = "cha_target_config_tbl";
  static final String TRGT_TYP = "target_type";
  static final String CNTR_NAM = "containername";
  static final String HOST_NAM = "host_name";
  static final String MODEL = "currentmodel";
  static final String CNFG = "config";
 
  /**
   * Text kept in the config column: MONITOR reads back as true, and any other non-null text reads
   * back as false.
   */
  static final String CNFG_MONITOR = "MONITOR";
  static final String CNFG_UNMONITOR = "UNMONITOR";

  /**
   * Both clauses bind three values in order: type, container, then the host for a leaf target or
   * the pool name for a pool target.
   */
  private final static String WHERE_CLAUSE_LEAF_TARGET = " WHERE " + TRGT_TYP
      + " = ? AND " + CNTR_NAM + " = ? AND " + HOST_NAM + " = ?";
  private final static String WHERE_CLAUSE_SP_TARGET =  " WHERE " + TRGT_TYP
      + " = ? AND " + CNTR_NAM + " = ? AND serverpool_name = ?";

  private final static String SELECT_TARGET_SQL = "SELECT * FROM " + TBL_TARGET_CONFIG;
  private final static String SELECT_LEAF_TARGET_SQL = SELECT_TARGET_SQL + WHERE_CLAUSE_LEAF_TARGET;
  private final static String SELECT_SP_TARGET_SQL = SELECT_TARGET_SQL + WHERE_CLAUSE_SP_TARGET;

  private final static String INSERT_TARGET_SQL = "INSERT INTO "
      + TBL_TARGET_CONFIG + " (" + TRGT_TYP + ", " + CNTR_NAM + ", "
      + "serverpool_name, " + HOST_NAM + ", " + CNFG 
      + ") VALUES (?,?,?,?,?)";
  
  /**
   * Model and config take the first two placeholders, so the WHERE values start at index 3.
   */
  private final static String UPDATE_TARGET_SQL = "UPDATE " 
      + TBL_TARGET_CONFIG + " SET currentModel = ?, " + CNFG + " = ?";
  
  private final static String UPDATE_LEAF_TARGET_SQL = UPDATE_TARGET_SQL
      + WHERE_CLAUSE_LEAF_TARGET;
  
  private final static String UPDATE_SP_TARGET_SQL = UPDATE_TARGET_SQL
      + WHERE_CLAUSE_SP_TARGET;

  /**
   * Sets config on every row of a given type and container that has no pool, whatever its host.
   */
  private final static String SET_MONITOR_LEAF_SQL = "UPDATE "
      + TBL_TARGET_CONFIG + " SET " + CNFG + " = ?" + 
      " WHERE " + TRGT_TYP + " = ? AND " + CNTR_NAM + " = ?" 
      + " AND serverpool_name is null";

 
  private String type;
  private String containerName;
  private String hostName;
  private String serverPoolName;
  /**
   * Null means no setting, and isMonitored() then returns null rather than false.
   */
  private String monitorStr;
  private String modelName;

  private CHAHandleConfigImpl cfg;
  private Connection conn;

  /**
   * Dirty flag, set by either setter even when the value is unchanged, and cleared only after
   * update() commits.
   */
  private boolean updated = false;
  
  /**
   * A non-null pool name makes readDB() and update() key on the pool and ignore the host, while
   * insertDB() stores both.
   */
  public CHATargetRW(CHAHandleConfigImpl cfgIn, String typeIn,
      String containerNameIn, String serverPoolNameIn,
      String hostNameIn)
  {
    this.cfg = cfgIn;
    this.conn = cfg.getConnection();
    type = typeIn;
    containerName = containerNameIn;
    serverPoolName = serverPoolNameIn;
    hostName = hostNameIn;
  }

  /* (non-Javadoc)
   * @see oracle.cha.config.CHATargetRWI#getModelName()
   */
  @Override
  public String getModelName()
  {
    return modelName;
  }
  
  /* (non-Javadoc)
   * @see oracle.cha.config.CHATargetRWI#setModelName(java.lang.String)
   */
  @Override
  public void setModelName(String modelNameIn)
  {
    updated = true;
    modelName = modelNameIn;
  }

  /* (non-Javadoc)
   * @see oracle.cha.config.CHATargetRWI#isMonitored()
   */
  @Override
  public Boolean isMonitored()
  {
    if (monitorStr == null)
    {
      return null;
    }
    if (monitorStr.equals(CNFG_MONITOR))
    {
      return Boolean.TRUE;
    }
    return Boolean.FALSE;
  }
  
  /* (non-Javadoc)
   * @see oracle.cha.config.CHATargetRWI#setMonitor(java.lang.Boolean)
   */
  @Override
  public void setMonitor(Boolean monitor)
  {
    updated = true;
    if (monitor == null)
    {
      monitorStr = null;
    }
    else
    {
      monitorStr = (monitor ? CNFG_MONITOR : CNFG_UNMONITOR);
    }
  }

  /* (non-Javadoc)
   * @see oracle.cha.config.CHATargetRWI#update()
   */
  @Override
  public void update() throws CHAConfigException 
  {
    // no need to update if nothing has been updated
    if (!updated)
    {
      return;
    }
    PreparedStatement ps = null;
    try
    {
      if (serverPoolName != null)
      {
        ps = conn.prepareStatement(UPDATE_SP_TARGET_SQL);  
      }
      else
      {
        ps = conn.prepareStatement(UPDATE_LEAF_TARGET_SQL);
      }
      
      // The order must match UPDATE_TARGET_SQL plus the chosen WHERE clause: model, config, type,
      // container, then pool or host.
      int i = 1;
      ps.setString(i++, modelName);
      ps.setString(i++, monitorStr);
      ps.setString(i++, type);
      ps.setString(i++, containerName);
      if (serverPoolName != null)
      {
        ps.setString(i++, serverPoolName);
      }
      else
      {
        ps.setString(i++, hostName);
      }
      int numRows = ps.executeUpdate();
      // When no row matches, for example for a target that was never inserted, the count is 0 and
      // only a warning is logged; the commit still runs and the flag is cleared.
      if (numRows != 1)
      {
        logger.log(Level.WARNING, "number of rows updated {0}", numRows);
      }
      ps.close();
      // Commits everything pending on the shared connection, not only this update.
      conn.commit();
      updated = false;
    }
    catch (SQLException e)
    {
      logger.log(Level.SEVERE, e.toString(), e);
      // The dirty flag stays set, so a later update() sends the same values again.
      throw new CHAConfigException(e);
    }
    finally
    {
      if (ps != null)
      {
        try
        {
          ps.close();
        }
        catch (SQLException e)
        {
          logger.log(Level.WARNING, e.toString(), e);
        }
      }
    }
    
  }
  
  /**
   * populate values from database
   * @return true for query successful, false for not existed
   * @throws CHAConfigException 
   */
  boolean readDB() throws CHAConfigException
  {
    PreparedStatement ps = null;
    ResultSet rs = null;
    try
    {
      if (serverPoolName != null)
      {
        ps = conn.prepareStatement(SELECT_SP_TARGET_SQL);
        int i = 1;
        ps.setString(i++, type);
        ps.setString(i++, containerName);
        ps.setString(i++, serverPoolName);
      }
      else
      {
        ps = conn.prepareStatement(SELECT_LEAF_TARGET_SQL);
        int i = 1;
        ps.setString(i++, type);
        ps.setString(i++, containerName);
        ps.setString(i++, hostName);
      }
      rs = ps.executeQuery();
      // When there is no row, this returns false and leaves the fields as they were.
      if (!rs.next())
      {
        return false;
      }
      // Only the config and model columns are copied; the key fields keep their constructor
      // values.
      monitorStr = rs.getString(CNFG);
      modelName = rs.getString(MODEL);
      rs.close();
      ps.close();
      return true;
    }
    catch (SQLException e)
    {
      logger.log(Level.SEVERE, e.toString(), e);
      throw new CHAConfigException(e);
    }
    finally
    {
      if (rs != null)
      {
        try
        {
          rs.close();
        }
        catch (SQLException e)
        {
          logger.log(Level.WARNING, e.toString(), e);
        }
      }
      if (ps != null)
      {
        try
        {
          ps.close();
        }
        catch (SQLException e)
        {
          logger.log(Level.WARNING, e.toString(), e);
        }
      }
    }
  }

  /**
   * insert current cluster/pool info into DB
   * @return true for insertion successful, false for already existed
   * @throws CHAConfigException 
   */
  boolean insertDB() throws CHAConfigException
  {
    PreparedStatement ps = null;
    try
    {
      ps = conn.prepareStatement(INSERT_TARGET_SQL);
      int i = 1;
      ps.setString(i++, type);
      ps.setString(i++, containerName);
      // This is null for a leaf target. The model name is not part of the insert; only the monitor
      // setting is.
      ps.setString(i++, serverPoolName);
      ps.setString(i++, hostName);
      ps.setString(i++, monitorStr);
      
      ps.executeUpdate();
      ps.close();
      conn.commit();
      return true;
    }
    catch (SQLException e)
    {
      // On a duplicate key this returns false without logging, and the existing row stays as it
      // was.
      if (e.getErrorCode() == UNIQ_CONSTRAINT_ERR)
      {
        return false;
      }
      logger.log(Level.SEVERE, e.toString(), e);
      // Any other SQL error is logged and rethrown wrapped in CHAConfigException.
      throw new CHAConfigException(e);
    }
    finally
    {
      if (ps != null)
      {
        try
        {
          ps.close();
        }
        catch (SQLException e)
        {
          logger.log(Level.WARNING, e.toString(), e);
        }
      }
    }
  }

}
