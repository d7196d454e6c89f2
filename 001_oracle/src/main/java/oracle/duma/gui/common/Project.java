package oracle.duma.gui.common;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import javax.swing.filechooser.FileSystemView;

import oracle.duma.data.common.Database;
import oracle.duma.data.common.IDatabase;
import oracle.duma.data.conversion.IDBConversion;
import oracle.duma.data.init.Repository;
import oracle.duma.data.recovery.ProcessingState;
import oracle.duma.data.scan.DatabaseScanner;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.gui.common.status.ConversionStatus;
import oracle.duma.gui.common.status.RepositoryStatus;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.gui.conversion.ErrorHandlingOption;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.util.Debugger;

/**
 * Class collects all information which is required to perform 
 * scan and conversion operations for the given Oracle database.
 */
public class Project
{
  /**
   * Both names are compared case-insensitively in the validation and PDB checks. Only the
   * UTF8-family comparisons in isPostConversionMode are case-sensitive.
   */
  public static final String AL32UTF8 = "AL32UTF8";
  public static final String UTF8 = "UTF8";
	
  /**
   * Default value for the buffer size option. 
   */
  public static final long DEFAULT_SCAN_BUFFER_SIZE = 1024000L;

  /**
   * Information about the user name, password, host name, 
   * port number, and service name for connecting to the user's
   * Oracle database with necessary privileges.
   */
  private ConnectionInfo m_connectionInfo;
    
  /**
   * Number of server side processes used for table conversion. 
   */
  private int m_serverProcessNumber = 1;
  
  /**
   * Number of client side processes used for table conversion. 
   */
  private int m_convertProcessNumber = 2;
  
  /**
   * Whether read-only materialized views are refreshed after conversion.
   */
  private ExtBoolean m_refreshReadonlyMVAfterConversion = ExtBoolean.Yes;
  
  /**
   * Whether updatable materialized views are refreshed after conversion.
   */
  private ExtBoolean m_refreshUpdatableMVAfterConversion = ExtBoolean.NA;
  
  /**
   * Error handling option for materialized view
   */
  private ErrorHandlingOption m_errorHandlingForMV = ErrorHandlingOption.SUSPEND_AND_ASK;
  /**
   * Error handling option for domain index
   */
  private ErrorHandlingOption m_errorHandlingForDI = ErrorHandlingOption.SUSPEND_AND_ASK;
  /**
   * Error handling option for other index
   */
  private ErrorHandlingOption m_errorHandlingForOI = ErrorHandlingOption.SUSPEND_AND_ASK;
  
  /**
   * Flag that is recreate domain index.
   */
  private ExtBoolean m_recreateDomainIndex = ExtBoolean.Yes;
  
  /**
   * Property field used to store some extra information, like disable CTAS. 
   */
  private BigDecimal m_property;
  
  /**
   * Sql script location
   */
  private static final String S_SCIPT_DEFAULT_LOCATION = System.getProperty("ide.user.dir") + "/sql"; 
  
  /**
   * Location for the exported Sql file should use OS file separator 
   */
  private String m_exportSQLScriptPath = FileSystemView.getFileSystemView()
      .createFileObject(S_SCIPT_DEFAULT_LOCATION).toString();
  
  /**
   * Indicates whether the given database can have connections established. 
   */
  private Boolean m_isConnected = false;

  /**
   * The Scanner asserts that the given database is compatible to be 
   * converted or not. For the compatible database, the migration 
   * character set must be UTF8, AL32UTF8 or an empty.
   */
  private boolean m_compatible = true;

  /**
   * Used only for the GUI conversion protection. Indicates for the GUI 
   * that table must be chunked before table conversion.
   */
  private long m_tableSplitThreshhold = 0;

  /**
   * Stores true if some object of the database were excluded or included manually.
   */
  private boolean m_isCustomized = false;

  /**
   * Scan status is a statement describing scan results
   * for the given database project. 
   */
  private ScanStatus m_scanStatus = ScanStatus.NOT_SCANNED;
  
  /**
   * The status is changed according to conversion progress.
   */
  private ConversionStatus m_conversionStatus;
  
  /**
   * For the GUI reports only. The field stores assumed character set passed
   * to the Scanner prior to scan.
   */
  private String m_assumedCharset = "";
  
  /**
   * For the GUI reports only. The field stores database character set passed
   * to the Scanner prior to scan.    
   */
  private String m_databaseCharset = ""; 

  /**
   * Only for the GUI report. The field stores scan mode.
   */
  private boolean m_isFullDatabaseScan = false;
  
  /**
   * indicates whether scan is being performed 
   */
  private boolean m_isScanning = false;
  
  /**
   * indicates whether scan is about to be performed 
   */
  private boolean m_isBeforeScanning = false;
  
  /**
   * Indicates whether conversion is being performed. 
   */
  private boolean m_isConverting = false;
  
  private boolean isBulkCleansingInProcess = false;
  
  /**
   * Validation flag cached per connection in order not to perform repeated
   * queries. 
   */
  private Boolean m_validationMode;
  
  /**
   * Post conversion flag cached per connection in order not to invoke the
   * SQL query repeatedly. 
   */
  private Boolean m_postConversionMode;
  
  /**
   * Cached table conversion status fetched from the repository.
   */
  private HashMap<BigDecimal,HashMap<BigDecimal,BigDecimal>> m_convert_failed_tables;

  private boolean m_isForceLoggingEnable = true;
  
  /**
   * Indicates that conversion is disabled because of the CDB root character set. 
   */  
  private boolean m_IsDisableConForPDB = false;

  /**
   * Store operational modes that were detected in the database. This storage distinguishes
   * between operational modes not only with operational mode ids, but also with attribute 
   * values.
   */
  private LinkedList<String> m_storedLanguage = new LinkedList<String>();
  
  /**
   * Information about the scan process number
   */
  private int scanProcessNumber = 1;  

  /**
   * Information about the parallel degree for parallel DML execution.
   */
  private int PDMLNumber = 1;
  
  /**
   * Information about the scan buffer size determines the number of storage units for 
   * database data that can be buffered to improve performance.
   */
  private long scanBufferSize = DEFAULT_SCAN_BUFFER_SIZE;

  /**
   * Log id and location information during conversion. 
   */
  private boolean isLogInfo4UpdateMethod;

  private int maxAge4ScanResult = 0;

  /**
   * Listeners to be notified of status changes
   * of the current object. 
   */
  private ArrayList<StatusChangeListener> m_listeners = new ArrayList<StatusChangeListener>();
 
  /**
   *  migration character set of this project; only supported when repository is installed
   */
  private String m_migrationCharset = null;

  
  /**
   * Check whether the current connection is validation 
   * 
   * @return true - current connection configured in validation mode
   */
  public boolean isValidationMode()
  {
    // The result is cached until refreshFlags() or setConnected(false) clears it, so the
    // repository is queried only once per connection.
    if (m_validationMode != null)
      return m_validationMode.booleanValue();
    // This starts as null so that, if getDBCharacterSet() throws, the fallback in the catch
    // compares against null and yields false.
    String dbCharSet = null;
    try
    {
        dbCharSet = this.getDatabase().getDBCharacterSet();
        // Operation mode codes are read only when the repository is installed. Without a
        // repository, an AL32UTF8 database character set alone means validation mode.
        if (getDatabase().isRepositoryInstalled())
        {
         int opmode = getDatabase().getOperationModeCode();
         // operation mode codes 2 and 5 are validation modes
         if (opmode == 2 || opmode == 5)
        	 m_validationMode = true;
         else
        	 m_validationMode = false;
       }
       else
         m_validationMode = AL32UTF8.equalsIgnoreCase(dbCharSet);
    }
    catch (Exception e)
    {
    	// Any failure, including one from the repository calls after the charset was read, falls
    	// back to the charset rule and caches that result.
    	m_validationMode = AL32UTF8.equalsIgnoreCase(dbCharSet);    	
    }
    return m_validationMode.booleanValue();
  }
  
  
  
  /** 
   * Determine, if we have a post conversion database.
   * 
   * @return true if we have a post conversion database. false if we have a validation mode database.
   */
  public Boolean isPostConversionMode()    
  {
    // A disconnected project reports false without touching the cache, so the flag is computed
    // fresh after connecting.
    if (!isConnected())
      return false;
    
    //no check if we validation already
    if(isValidationMode())
      return false;
    
    // This cached check comes after the validation check, so a validation-mode database returns
    // false even if a stale true is cached.
    if (m_postConversionMode != null)
      return m_postConversionMode;
    
    // getMigrationCharsetName() fetches only when the repository is INSTALLED. In this branch it
    // returns a value left from an earlier fetch, or null, and null makes the comparison false.
    if (RepositoryStatus.NOT_INLSTALLED == getRepositoryStatus())
    {
        // On SQLException the flag stays null: this call reports false and the next call
        // queries again.
        try
        {
          if (getDatabase().getDBCharacterSet().equals(getMigrationCharsetName()))
            m_postConversionMode = true;
          else
            m_postConversionMode = false;
        }
        catch (SQLException won)
        {
          //intentionally ignored, leave state unchanged                          
        }
    }
    else
    {
      //a finished or aborted conversion of the previous session
      //means post conversion mode
      
      ProcessingState autocommitSessionState = getDatabase().getDBRecovery().getPreviousSessionState();
      // The previous session's recovery state decides first. Only an unfinished or unknown state
      // falls through to the charset and operation mode check.
      if (ProcessingState.STATE_CONVERTED.equals(autocommitSessionState) ||
        ProcessingState.STATE_CONVERSION_ABORTED.equals(autocommitSessionState))
      {
        m_postConversionMode = true;
      }
      else if (ProcessingState.STATE_CONVERTING.equals(autocommitSessionState))
      {
        //we can be sure here that we do not have validation mode
        m_postConversionMode = false;
      }
      else
      {
        try
        {
          String dbCharSet = getDatabase().getDBCharacterSet();
          int opmode = getDatabase().getOperationModeCode();
          if (dbCharSet.equals(getMigrationCharsetName()))
    		{
            // The database must already carry the migration character set and run in operation
            // mode 1 to count as post conversion.
            m_postConversionMode = (opmode == 1);
    		}
          else
          {
        	  m_postConversionMode = false;
          }
        }
        catch (SQLException e)
        {
         // Unlike the repository-less branch, a query failure here is cached as false.
         m_postConversionMode = false;
        }
      }
    }
    // Every computed result reaches this log line. Early returns and cache hits do not.
    Debugger.debug("Post conversion flag: " + m_postConversionMode);
    return Boolean.TRUE.equals(m_postConversionMode);
  }
  
  /**
   * {@link Repository#fetchTableConversionStatus()}
   * 
   * @return Failed tables from the repository 
   */
  public HashMap<BigDecimal,HashMap<BigDecimal,BigDecimal>> getAllConvertFailedTables()
  {
    // A failed fetch leaves the cache null, so callers may get null and the next call retries the
    // query.
    if (m_convert_failed_tables == null)
    {
      try
      {
        m_convert_failed_tables = getDatabase().getRepository().fetchTableConversionStatus();
      } catch (SQLException won)
      {
        //ignore
      }
    }
    return m_convert_failed_tables;
  }


  /**
   * @return {@link Project#m_isScanning}
   */
  public boolean isScanning()
  {
    return m_isScanning;
  }
  
  /**
   * @param isScanning {@link Project#m_isScanning}
   */
  public void setScanning(boolean isScanning)
  {
    m_isScanning = isScanning;
  }
  
  /**
   * @return {@link Project#m_isBeforeScanning}
   */
  public boolean isBeforeScanning()
  {
    return m_isBeforeScanning;
  }
  
  /**
   * @param isBeforeScanning {@link Project#m_isBeforeScanning}
   */
  public void setBeforeScanning(boolean isBeforeScanning)
  {
    m_isBeforeScanning = isBeforeScanning;
  }
  
  /**
   * @return {@link Project#m_isConverting}
   */
  public boolean isConverting()
  {
    return m_isConverting;
  }
  
  /**
   * @param isConverting {@link Project#m_isConverting}
   */
  public void setConverting(boolean isConverting)
  {
    m_isConverting = isConverting;
  }
  
  /**
   * Indicates whether full database scan is running or not.
   * @return true - full scan
   *        false - repository scan mode
   */
  public boolean isFullDatabaseScan()
  {
    return m_isFullDatabaseScan;
  }
  
  /**
   * Indicates to the scanner that full database scan is running.
   * @param isFullDatabaseScan flag showing scan mode
   */
  public void setFullDatabaseScan(boolean isFullDatabaseScan)
  {
    m_isFullDatabaseScan = isFullDatabaseScan;
  }
  
  
  
  /**
   * @return the isBulkCleansingInProcess
   */
  public boolean isBulkCleansingInProcess()
  {
    return isBulkCleansingInProcess;
  }

  
  
  /**
   * @param isBulkCleansingInProcess the isBulkCleansingInProcess to set
   */
  public void setBulkCleansingInProcess(boolean isBulkCleansingInProcess)
  {
    this.isBulkCleansingInProcess = isBulkCleansingInProcess;
  }

  /**
   * Create new project object. Takes all necessary connection information 
   * to form a connection to the given database.
   * 
   * @param connectionInfo
   */
  public Project(ConnectionInfo connectionInfo)
  {
    // The connection info is the project's identity for equals, hashCode, its name and its
    // database lookup.
    m_connectionInfo = connectionInfo;
  }  

  /**
   * Rests cached flags in order to refresh them.
   */
  public void refreshFlags()
  {
    m_postConversionMode = null;
    m_validationMode = null;
  }
  
  /**
   * @return {@link Project#scanBufferSize}
   */
  public long getScanBufferSize()
  {
	return scanBufferSize;
  }

  /**
   * @param scanBufferSize {@link Project#scanBufferSize}
   */
  public void setScanBufferSize(long scanBufferSize)
  {
	this.scanBufferSize = scanBufferSize;
  }

  /**
   * @return {@link Project#PDMLNumber}
   */
  public int getPDMLNumber()
  {
	return PDMLNumber;
  }

  /**
   * @param pdmlNumber {@link Project#PDMLNumber}
   */
  public void setPDMLNumber(int pdmlNumber)
  {
	PDMLNumber = pdmlNumber;
  }

  /**
   * @return {@link Project#scanProcessNumber}
   */
  public int getScanProcessNumber()
  {
	return scanProcessNumber;
  }

  /**
   * @param scanProcessNumber {@link Project#scanProcessNumber}
   */
  public void setScanProcessNumber(int scanProcessNumber)
  {
	this.scanProcessNumber = scanProcessNumber;
  }
  
  /**
   * {@link Project#setLogInfo4UpdateMethod}
   */
  public boolean isLogInfo4UpdateMethod()
  {
    return isLogInfo4UpdateMethod;
  }

  /**
   * {@link Project#setLogInfo4UpdateMethod}
   */
  public void setLogInfo4UpdateMethod(boolean isLogInfo4UpdateMethod)
  {
    this.isLogInfo4UpdateMethod = isLogInfo4UpdateMethod;
  }
  
  public int getMaxAge4ScanResult()
  {
    return maxAge4ScanResult;
  }
  
  public void setMaxAge4ScanResult(int age)
  {
    this.maxAge4ScanResult = age;
  }
  
  /**
   * {@link Project#m_assumedCharset}
   */  
  public String getAssumedCharset()
  {
    return m_assumedCharset;
  }

  /**
   * {@link Project#m_assumedCharset}
   */  
  public void setAssumedCharset(String m_assumedCharset)
  {
    this.m_assumedCharset = m_assumedCharset;
  }

  /**
   * {@link Project#m_databaseCharset}
   */
  public String getDatabaseCharset()
  {
    return m_databaseCharset;
  }

  /**
   * {@link Project#m_databaseCharset}
   */
  public void setDatabaseCharset(String m_databaseCharset)
  {
    this.m_databaseCharset = m_databaseCharset;
  }
  
  
  public String getMigrationCharsetName()
  {
    // Only a non-null charset is cached. While the repository is not INSTALLED, every call
    // re-checks the status and returns null.
    if (m_migrationCharset == null)
    {
      try
      {
        if (RepositoryStatus.INSTALLED.equals(getRepositoryStatus()))
        {// migration charset is only available when repository is installed
          m_migrationCharset = getDatabase().getMigrationCharset();
        }
      }
      catch (SQLException won)
      {// intentionally ignored
      }
    }
    return m_migrationCharset;
  }
  
  /**
   * @return List of operational modes.
   */
  public LinkedList<String> getStoredLanguage()
  {
    return m_storedLanguage;
  }
  /**
   * @param storedLanguage Operational modes.
   */
  public void setStoredLanguage(LinkedList<String> storedLanguage)
  {
    this.m_storedLanguage = storedLanguage;
  }

  /**
   * The method retrieves information whether given project was altered.
   * 
   * @return true if database was updated, false otherwise
   */
  public boolean isCustomized()
  {
    return m_isCustomized;
  }
  
  /**
   * Corresponds to {@link #m_isCustomized}
   */
  public void setCustomized(boolean isCustomized)
  {
    m_isCustomized = isCustomized;
  }

  /**
   * The project name is the name of the connection information.
   * 
   * @return project name
   */
  public String getProjectName()
  {
    return m_connectionInfo.getName();
  }
  
  /**
   * Each project is associated with connection parameters represented
   * as {@link ConnectionInfo} object.
   */
  public ConnectionInfo getConnectionInfo()
  {
    return m_connectionInfo;
  }
  
  /**
   * Database object associated with the connection of this project.
   * 
   * @return database of the project
   */
  public IDatabase getDatabase()
  {
	  // The database object is looked up from the connection info on every call, so it always
	  // follows the current m_connectionInfo.
	  return Database.getInstance(m_connectionInfo);
  }
  
  /**
   * {@link IDatabase#getRepository()}
   * 
   * @return repository object of this project
   */
  public Repository getRepository()
  {
    return getDatabase().getRepository();
  }
  
  
  public DatabaseScanner getDBScanner()
  {
    return getDatabase().getDBScanner();
  }
  
  
  public IDBConversion getDBConversion()
  {
    return getDatabase().getDBConversionUtil();
  }
 

  /**
   * @return true if the project is connected to its database.
   */
  public Boolean isConnected()
  {
    return m_isConnected;
  }

  /**
   * Changes connection status
   * 
   * @param isConnection 
   */
  public void setConnected(Boolean isConnection)
  {
    m_isConnected = isConnection;
    // Disconnecting drops both cached mode flags so the next connection re-queries them. The
    // migration charset and failed-table caches are kept.
    if (!m_isConnected)
    {
      m_validationMode = null;
      m_postConversionMode = null;
    }
  }

  /**
   * {@link #m_serverProcessNumber}
   */  
  public int getServerProcessNumber()
  {
    return m_serverProcessNumber;
  }

  /**
   * {@link #m_serverProcessNumber} 
   */
  public void setServerProcessNumber(int serverProcessNumber)
  {
    this.m_serverProcessNumber = serverProcessNumber;
  }

  /**
   * {@link #m_convertProcessNumber}
   */
  public int getConvertProcessNumber()
  {
    // at least one process is used
    if (m_convertProcessNumber <= 0) {
      // Zero or negative counts are clamped to 1 and stored. For example,
      // setConvertProcessNumber(0) followed by this getter yields 1.
      m_convertProcessNumber = 1; 
    }
    return m_convertProcessNumber;
  }

  /**
   * @param convertProcessNumber {@link #m_convertProcessNumber}
   */
  public void setConvertProcessNumber(int convertProcessNumber)
  {
    this.m_convertProcessNumber = convertProcessNumber;
  }

  /**
   * Used for the GUI only! The protection of conversion mechanism 
   * prevents any attempt to convert huge tables.
   * 
   * @return {@link #m_tableSplitThreshhold}
   */
  public long getTableSplitThreshhold()
  {
    return m_tableSplitThreshhold;
  }

  /**
   * Set threshold for tables, which must be chunked before they
   * can be converted successfully.
   * 
   * @param splitThreshhold table threshold
   */
  public void setTableSplitThreshhold(long splitThreshhold)
  {
    this.m_tableSplitThreshhold = splitThreshhold;
  }

  /**
   * Defines possibility to perform migration as such.
   * Compatible databases have AL32UTF8 or UTF8 or empty
   * migration character set.
   * 
   * @return {@link #m_compatible}
   */
  public boolean isCompatible()
  {
    return m_compatible;
  }
  
  /**
   * Indicates database compatibility with sequential
   * migration to other target character set (either AL32UTF8
   * or UTF8).
   *
   * @param isCompatible {@link #m_compatible}
   */
  public void setCompatible(boolean isCompatible)
  {
    m_compatible = isCompatible;
    // Listeners tell changes apart by code: 0 is repository status, 1 is scan status, 2 is
    // conversion status, and 4 is compatibility.
    fireStatusChangeEvent(4); 
  }
  
  /**
   * Checks existence of an archived repository.
   * @return true/false
   */
  public boolean archivedRepExists()
  {
    return getDatabase().getRepository().archivedRepExists();
  }
  
  
  public boolean isRepositoryInstalledAndValid()
  {
    return getRepositoryStatus() == RepositoryStatus.INSTALLED && isRepositoryValid();
  }

  public boolean isRepositoryValid()
  {
    // NOT_INLSTALLED counts as valid here. isRepositoryInstalledAndValid() additionally requires
    // INSTALLED.
    return getRepositoryStatus() != RepositoryStatus.ERROR &&
           getRepositoryStatus() != RepositoryStatus.VERSION_TOO_OLD &&
           getRepositoryStatus() != RepositoryStatus.VERSION_TOO_OLD_NOT_UPGRADE &&
           getRepositoryStatus() != RepositoryStatus.VERSION_TOO_NEW;
  }

  public boolean isRepositoryOlder()
  {
    return getRepositoryStatus() == RepositoryStatus.VERSION_TOO_OLD || 
           getRepositoryStatus() == RepositoryStatus.VERSION_TOO_OLD_NOT_UPGRADE;
  }
  
  /**
   * Indicates that an error occurs by querying repository. 
   * 
   * @return true/false
   */
  public boolean isRepositoryError()
  {
    return getRepositoryStatus() == RepositoryStatus.ERROR;
  }

  /** 
   * Returns a repository statement describing the content of the connected database. 
   * 
   * @return status of the repository of the connected project
   */
  public RepositoryStatus getRepositoryStatus()
  {
    return getDatabase().getRepository().getRepositoryStatus();
  }

  /**
   * @param repositoryStatus
   */
  public void setRepositoryStatus(RepositoryStatus repositoryStatus)
  {		
		getDatabase().getRepository().setRepositoryStatus(repositoryStatus);
    // The migration charset is read from the repository, so it is forgotten once the repository is
    // gone.
    if (repositoryStatus.equals(RepositoryStatus.NOT_INLSTALLED))
    {

     m_migrationCharset = null;
    }
    // Post conversion mode depends on the repository status, so it is recomputed on the next
    // query. The validation flag is kept.
    m_postConversionMode = null;
    
    fireStatusChangeEvent(0);
  }

  /**
   * Retrieves the scan status of the current project.
   * 
   * @return status of the scan results 
   */
  public ScanStatus getScanStatus()
  {
    return m_scanStatus;
  }

  /**
   * Sets the current scan status of the project
   * 
   * @param scanStatus the current scan status of the project
   */
  public void setScanStatus(ScanStatus scanStatus)
  {
    m_scanStatus = scanStatus;
    fireStatusChangeEvent(1);
  }
  
  /**
   * Returns status representing current conversion state. 
   * @return conversion status
   */
  public ConversionStatus getConversionStatus()
  {
    return m_conversionStatus;
  }
  
  /**
   * Sets current conversion status.
   * @param conversionStatus conversion status value
   */
  public void setConversionStatus(ConversionStatus conversionStatus)
  {
    m_conversionStatus = conversionStatus;
    fireStatusChangeEvent(2);
  }

  public void setRefreshReadonlyMVAfterConversion(
      ExtBoolean refreshMVAfterConversion)
  {
    m_refreshReadonlyMVAfterConversion = refreshMVAfterConversion;
  }

  public ExtBoolean isRefreshReadonlyMVAfterConversion()
  {
    return m_refreshReadonlyMVAfterConversion;
  }
  
  public void setRefreshUpdatableMVAfterConversion(
      ExtBoolean m_refreshUpdatableMVAfterConversion)
  {
    this.m_refreshUpdatableMVAfterConversion = m_refreshUpdatableMVAfterConversion;
  }

  public ExtBoolean isRefreshUpdatableMVAfterConversion()
  {
    return m_refreshUpdatableMVAfterConversion;
  }
  
  /**
   * Gets the error handling option for materialized view.
   * @return error handling option
   */
  public ErrorHandlingOption getErrorHandlingForMV()
  {
    return m_errorHandlingForMV;
  }

  /**
   * Sets the error handling option for materialized view.
   * @param option error handling option
   */
  public void setErrorHandlingForMV(ErrorHandlingOption option)
  {
    m_errorHandlingForMV = option;
  }
  
  /**
   * Gets the error handling option for domain index.
   * @return error handling option
   */
  public ErrorHandlingOption getErrorHandlingForDomainIndex()
  {
    return m_errorHandlingForDI;
  }

  /**
   * Sets the error handling option for domain index.
   * @param option error handling option
   */
  public void setErrorHandlingForDomainIndex(ErrorHandlingOption option)
  {
    m_errorHandlingForDI = option;
  }
  
  /**
   * Gets the error handling option for other index.
   * @return error handling option
   */
  public ErrorHandlingOption getErrorHandlingForOtherIndex()
  {
    return m_errorHandlingForOI;
  }

  /**
   * Sets the error handling option for other index.
   * @param option error handling option
   */
  public void setErrorHandlingForOtherIndex(ErrorHandlingOption option)
  {
    m_errorHandlingForOI = option;
  }

  public void addStatusChangeListeners(StatusChangeListener listener)
  {
    m_listeners.add(listener);
  }
  
  public void removeStatusChangeListener(StatusChangeListener listener)
  {
    m_listeners.remove(listener);
  }
    
  /**
   * Property bit flags of the project.
   * 
   * @return {@link #m_property}
   */
  public BigDecimal getProperty()
  {
    return m_property;
  }
  
  /**
   * {@link #m_property}
   */
  public void setProperty(BigDecimal property)
  {
    m_property = property;
  }
  
  /**
   * Check whether Storage clause will be disabled for CTAS command.
   * 
   * @return TRUE always disable CTAS with storage clause
   */
  public Boolean considerCTASAtRMDisable()
  {
    // m_property is a bit set read through intValue(), so any fraction is dropped. Bit 0x01 is
    // this flag, 0x02 is partition RM, 0x04 is the inverted report-DEF bit, and 0x08 is unnamed
    // segment CTAS. For example, 9 (0b1001) sets 0x01 and 0x08.
    if (m_property != null)
      return (m_property.intValue() & 0x01) > 0;
    return Boolean.FALSE;
  }
  
  
  /**
   * Check flag whether CTAS on table having unnamed segment property can be made.
   * 
   * @return TRUE -- consider table with unnamed segment by CTAS
   *         FALSE -- do not consider tables with unnamed partition segment during CTAS execution
   */
  public boolean considerCTASWithUNamedSeg()
  {
    // For example, property 12 (0b1100) sets bit 0x08, so this returns true. Property 4 returns
    // false.
    return (m_property != null && (m_property.intValue() & 0x08) > 0);
  }

  /**
   * Check RM enable or not for partition table during RM cmd execution 
   * 
   * @return TRUE -- partition table RM enable 
   */
  public Boolean isRMEnable4PartitionTable()
  {
    if (m_property != null)
      return (m_property.intValue() & 0x02) > 0;
    return Boolean.FALSE;
  }
  
  /**
   * Check if default property of target version and source version should be 
   * reported during procedure/library/trigger scan
   * 
   * @return default property control flag
   */
  public boolean isReportDEF()
  {
    //only done in validation mode
    if (!isValidationMode())
    {
      // Outside validation mode DEF reporting is always on, whatever m_property holds.
      return true;
    }
      
    if (m_property != null)
    {
      // Bit 0x04 is inverted: set means do not report. For example, property 5 (0b101) gives false
      // and property 1 gives true. A null property gives false.
      return (m_property.intValue() & 0x04) == 0;
    }
    return false;
  }
  
  
  /**
   * Set default property control flag 
   * 
   * @param reportDEF -- whether DEF_<type_name> is compared during scan
   */
  public void setReportDEF(boolean reportDEF)
  {
    // The bit is flipped only when the wanted value differs from what isReportDEF() currently
    // reports, so that answer, including its validation-mode dependency, decides whether the
    // toggle happens.
    if (reportDEF != this.isReportDEF())
    {
      // The XOR toggles only bit 0x04. For example, 5 ^ 4 = 1 and 1 ^ 4 = 5. A null property
      // reports like a set bit, so it is treated as 0x04.
      int value = 0x04 ^ (m_property == null ? 0x04 : m_property.intValue());
      m_property = new BigDecimal(value);
    }
  }
  
  /**
   * {@inheritDoc}
   */
  @Override 
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    // Identity rests on connection info alone, matching equals(). Two projects with equal
    // ConnectionInfo are interchangeable as map keys even if their options differ.
    result = prime * result + ((m_connectionInfo == null) ? 0 : m_connectionInfo.hashCode());
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    Project other = (Project) obj;
    if (m_connectionInfo == null)
    {
      if (other.m_connectionInfo != null)
        return false;
    }
    else if (!m_connectionInfo.equals(other.m_connectionInfo))
      return false;
    return true;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String toString()
  {
    return "Project " + m_connectionInfo.toString();
  }
  
  /**
   * The convenience method. Notifies all project listeners during 
   * status change. 
   * 
   * @param status - status which is a target of change notification
   */
  private void fireStatusChangeEvent(int status)
  {
    StatusChangeEvent e = new StatusChangeEvent(this, status);
    // Listeners are called in the order added, once per registration. A listener must not add or
    // remove listeners inside statusChanged, because ArrayList iteration would throw
    // ConcurrentModificationException.
    for (StatusChangeListener listener: m_listeners)
    {
      listener.statusChanged(e);
    }
  }

  public boolean isForceLoggingEnable()
  {
    return m_isForceLoggingEnable;
  }

  public ExtBoolean getRecreateDomainIndex()
  {
    return m_recreateDomainIndex;
  }
  
  
  public String getExportSQLScriptPath()
  {
    // The stored path is passed through java.io.File on every read, so it comes back with the
    // platform's separators whatever form the setter received.
    return FileSystemView.getFileSystemView().createFileObject(m_exportSQLScriptPath).toString();
  }
  
  public void setExportSQLScriptPath(String scriptPath)
  {
    this.m_exportSQLScriptPath = scriptPath;
  }

  public void setRecreateDomainIndex(ExtBoolean recreateDomainIndex)
  {
    this.m_recreateDomainIndex = recreateDomainIndex;
  }


  public void setForceLoggingEnable(boolean forceLoggingEnable)
  {
    this.m_isForceLoggingEnable = forceLoggingEnable;
  }
  
  /**
   * clear all GUI client side cache data.
   */
  public void clearCache()
  {
    // These resets restore the same defaults as the field initializers. The connection, mode
    // flags, process counts, force logging, stored languages and PDB flag are left untouched.
    this.setLogInfo4UpdateMethod(false);
    this.setMaxAge4ScanResult(0);
    this.setCustomized(false);
    this.setTableSplitThreshhold(0);
    this.m_property = null;
    this.setRefreshReadonlyMVAfterConversion(ExtBoolean.Yes);
    this.setRefreshUpdatableMVAfterConversion(ExtBoolean.NA);
    this.setErrorHandlingForMV(ErrorHandlingOption.SUSPEND_AND_ASK);
    this.setErrorHandlingForDomainIndex(ErrorHandlingOption.SUSPEND_AND_ASK);
    this.setErrorHandlingForOtherIndex(ErrorHandlingOption.SUSPEND_AND_ASK);
    this.setRecreateDomainIndex(ExtBoolean.Yes);
    // The raw default path is stored here. The getter normalizes its separators.
    this.setExportSQLScriptPath(S_SCIPT_DEFAULT_LOCATION);
    // This setter fires status event 1, so listeners see the reset scan status during cache
    // clearing.
    this.setScanStatus(ScanStatus.NOT_SCANNED);
    this.setScanBufferSize(Project.DEFAULT_SCAN_BUFFER_SIZE);
    this.m_convert_failed_tables = null;
    this.setScanning(false);
    this.m_assumedCharset = "";
    this.m_migrationCharset = null;
  }

  /**
   * Check if the project's database is a sharded database.
   * 
   * @param msgBox - true to get the message for a message box, false for the plain message.
   * @return Reurn sharded database err msg if check failed, return null if check pass.
   */
  public String checkForShardedDB(boolean msgBox)
  {
    String shardedDBMsg = null;
    if (getDatabase().isShardedDB())
    {//Sharded database check, different msg 
      // A non-null result means conversion is blocked. msgBox only chooses between the two message
      // texts.
      shardedDBMsg = msgBox ? DialogConstants.getString("SHARDED_DB_BLOCK_CONVERSION_MSGBOX") : DialogConstants.getString("SHARDED_DB_BLOCK_CONVERSION_MSG");
    }

    return shardedDBMsg;
  }

  public String characterSetCheckForPDB(boolean isActive) throws SQLException
  {
    String msg = null;

    int errorCode = 0;
    
    // This uses isValidationMode(), which computes the flag if it is not cached yet. In validation
    // mode there is never a message, and the PDB block is cleared.
    if(isValidationMode())
    {
      m_IsDisableConForPDB=false;
      return null;
    }
   
    try
    {
      //Character set checks for certain cdb level and non cdb db level
      String cdbRCharSet = this.getDatabase().getCDBRootCharacterSet();
      String migrationCharSet = this.getDatabase().getMigrationCharset();
      boolean diffCharSet = this.getDatabase().getMultipleCharSETCDB();
      // When the CDB root already matches the migration charset, no message is produced and the
      // disable flag keeps its previous value. Outside validation mode, this method only ever sets
      // the flag to true.
      if (!cdbRCharSet.equalsIgnoreCase(migrationCharSet))
      {
        // UTF8 target: an AL32UTF8 root blocks only when the CDB does not have multiple charsets.
        // Any other root blocks in both cases, and the MF or MT message variant is chosen by
        // diffCharSet.
        if(migrationCharSet.equalsIgnoreCase(UTF8))
        {  
          if(cdbRCharSet.equalsIgnoreCase(AL32UTF8)&&!diffCharSet)
          {
            // isActive chooses the future-tense WILLBE text over the present-tense IS text. The
            // block is set either way.
            if(isActive)
            {
              msg = DialogConstants.CDB_TUTF8_RAL32UTF8_MF_WILLBE;
            }
            else
            {
              msg = DialogConstants.CDB_TUTF8_RAL32UTF8_MF_IS;
            }            
            m_IsDisableConForPDB=true;
          }
          else if((!cdbRCharSet.equalsIgnoreCase(AL32UTF8))&&
                  (!cdbRCharSet.equalsIgnoreCase(UTF8))&&   
                  (!diffCharSet))
          {
            if(isActive)
            {
              msg = DialogConstants.CDB_TUTF8_RNUTF8NAL32UTF8_MF_WILLBE;
            }
            else
            {
              msg = DialogConstants.CDB_TUTF8_RNUTF8NAL32UTF8_MF_IS;
            }           
            m_IsDisableConForPDB=true;
          }
          else if((!cdbRCharSet.equalsIgnoreCase(AL32UTF8))&&
                  (!cdbRCharSet.equalsIgnoreCase(UTF8))&&
                  diffCharSet)
          {
            if(isActive)
            {
              msg = DialogConstants.CDB_TUTF8_RNUTF8NAL32UTF8_MT_WILLBE;
            }
            else
            {
              msg = DialogConstants.CDB_TUTF8_RNUTF8NAL32UTF8_MT_IS;
            }
            m_IsDisableConForPDB=true;
          }
        }
        else if(migrationCharSet.equalsIgnoreCase(AL32UTF8))
        {
          // AL32UTF8 target: any root charset different from AL32UTF8 blocks conversion.
          if(!cdbRCharSet.equalsIgnoreCase(AL32UTF8))
          {
            if(isActive)
            {
              msg = DialogConstants.CDB_TAL32UTF8_RNAL32UTF8_WILLBE;
            }
            else
            {
              msg = DialogConstants.CDB_TAL32UTF8_RNAL32UTF8_IS;
            }           
            m_IsDisableConForPDB=true;
          }
        }
        else
        {
          // For any other target the message is built from the root and migration charsets, in
          // that order, using the DATABASE_CHARSET_MISMATCH format.
          msg = String.format(DialogConstants.DATABASE_CHARSET_MISMATCH, cdbRCharSet, migrationCharSet);
          m_IsDisableConForPDB=true;
        }
      }
    }
    catch (SQLException e)
    {
    // No message is returned on failure. The SQLException reaches the caller, and a disable flag
    // already set in this call stays set.
    msg = null;
      throw e;
    }
    return msg;
  }
  

  public boolean isPDBDisableCon()
  {
    return m_IsDisableConForPDB;
  }



  /** 
   * @param isDisableConForPDB the m_IsDisableConForPDB to set
   */
  public void setDisableConForPDB(boolean isDisableConForPDB)
  {
    this.m_IsDisableConForPDB = isDisableConForPDB;
  } 
    
}
