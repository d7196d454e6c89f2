/*
 * Root node of the project's property tree, standing for the whole database. Many getters and
 * setters forward to the Project, which holds the shared scan, conversion and repository state.
 * loadChildren adds a data dictionary node and an application folder node, loading them from the
 * PropertiesCache when it is ready and otherwise giving them only their scanned status.
 * initCpuInfo and initProjectInfo copy the server CPU count and stored repository settings into
 * the Project, and clearAll resets counters and schema lists. Most setters fire a property change
 * so views refresh.
 */
package oracle.duma.gui.common.properties;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import oracle.duma.data.common.IDatabase;
import oracle.duma.data.scan.DatabaseScanner;
import oracle.duma.data.scan.ScanResult;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.DiagnosticTraceConfig;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.status.ConversionStatus;
import oracle.duma.gui.common.status.RepositoryStatus;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.gui.scan.report.ScanReportColumn;
import oracle.duma.gui.conversion.ErrorHandlingOption;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogUtil;
import oracle.i18n.text.OraBoot;

/**
 * The migration will begin from Db node.
 */
public class DatabaseProperties extends MigrationProperties
{
  private DMULogger m_logger = LogUtil.getInstance().getLogger(
      DatabaseProperties.class.getName());
  /**
   * The convert number for tables
   */
  protected long convertTablesNumber = 0;
  /**
   * The convert number for rows
   */
  protected long convertRowsNumber = 0;

  /**
   * Starts as NA, meaning not yet determined. setRepositoryInstalled maps Yes and No onto the
   * project's repository status.
   */
  private ExtBoolean m_repositoryInstalled = ExtBoolean.NA;

  /**
   * getAllUsers hands out this same list, so changes made by callers change this node's state, and
   * clearAll empties it.
   */
  private ArrayList<SchemaProperties> m_allSchemas = new ArrayList<SchemaProperties>();
  private ArrayList<SchemaProperties> m_dd_users;
  private ArrayList<SchemaProperties> m_app_users;

  protected ConversionStatus conversionStatus = ConversionStatus.NOT_START;
  /**
   * Starts as NA, and setInProcess fires no property change, unlike the counter setters.
   */
  private ExtBoolean isInProcess = ExtBoolean.NA;

  /**
   * This flag stands for if is traversing children.
   */
  private boolean m_isTraversingChildren = false;

  public DatabaseProperties(Project project)
  {
    super(project);
  }

  public String getName()
  {
    return m_project.getProjectName();
  }

  /**
   * Get the database object
   * 
   * @return The database object
   */
  public IDatabase getDatabase()
  {
    return this.getProject().getDatabase();
  }

  public ConnectionInfo getConnectionInfo()
  {
    return this.getProject().getConnectionInfo();
  }

  /**
   * 
   * @return the convertTablesNumber
   */
  public long getConvertTablesNumber()
  {
    return convertTablesNumber;
  }

  /**
   * Set the conversion status for this project. This will fire property change.
   * 
   * @param status
   *          The status
   */
  public void setConversionStatus(ConversionStatus status)
  {
    // The status is kept on the Project rather than on this node, and listeners are told
    // afterwards.
    getProject().setConversionStatus(status);
    firePropertyChange();
  }

  /**
   * 
   * @param convertTablesNumber
   *          the convertTablesNumber to set
   */
  public void setConvertTablesNumber(long convertTablesNumber)
  {
    this.convertTablesNumber = convertTablesNumber;
    firePropertyChange();
  }

  /**
   * 
   * @return the convertRowsNumber
   */
  public long getConvertRowsNumber()
  {
    return convertRowsNumber;
  }

  /**
   * 
   * @param convertRowsNumber
   *          the convertRowsNumber to set and trigger gui refresh
   */
  public void setConvertRowsNumber(long convertRowsNumber)
  {
    this.convertRowsNumber = convertRowsNumber;
    firePropertyChange();
  }

  /**
   * Get InProgress status
   * 
   * @return the iInProgress
   */
  public ExtBoolean isInProcess()
  {
    return isInProcess;
  }

  /**
   * Set InProgress status
   * 
   * @param isInProgress
   *          the isInProgress to set
   */
  public void setInProcess(ExtBoolean isInProgress)
  {
    this.isInProcess = isInProgress;
  }

  /**
   * @return the repositoryInstalled
   */
  public ExtBoolean isRepositoryInstalled()
  {
    return m_repositoryInstalled;
  }

  /**
   * @param repositoryInstalled
   *          the repositoryInstalled to set
   */
  public void setRepositoryInstalled(ExtBoolean repositoryInstalled)
  {
    this.m_repositoryInstalled = repositoryInstalled;
    // NA, as set by clearAll, leaves the project's repository status as it was.
    if (m_repositoryInstalled.equals(ExtBoolean.No))
    {
      getProject().setRepositoryStatus(RepositoryStatus.NOT_INLSTALLED);
    }
    else if (m_repositoryInstalled.equals(ExtBoolean.Yes))
    {
      getProject().setRepositoryStatus(RepositoryStatus.INSTALLED);
    }
  }

  public ScanStatus getScanStatus()
  {
    return this.getProject().getScanStatus();
  }

  public void setScanStatus(ScanStatus theStatus)
  {
    // Mirrors the status onto the Project, where getScanStatus reads it, so this setter keeps the
    // two in step.
    super.setScanStatus(theStatus, false);
    this.getProject().setScanStatus(theStatus);
    firePropertyChange();
  }

  public String toString()
  {
    return getProject().toString();
  }

  /**
   * Load children synchronously
   * 
   */
  public synchronized void loadChildren() throws SQLException
  {
    // Returns at once when already loaded. While a traversal is flagged through
    // setTraverseChildren(true), this waits in 200 ms steps, ignoring interrupts and holding this
    // object's monitor, so the traversing code must clear the flag or this call never returns.
    if (isChildrenLoaded())
      return;
    while (m_isTraversingChildren)
    {
      try
      {
        Thread.sleep(200);
      }
      catch (InterruptedException e)
      {
      }
    }
    // Emptied first so a reload does not add the two child nodes a second time.
    children.clear();

    PropertiesCache propertiesCache = PropertiesCache
        .getPropertiesCache(this.getProject());

    DataDicProperties ddProperty = DataDicProperties.getInstance(m_project);

    DatabaseScanner scanner = m_project.getDatabase().getDBScanner();
    ScanStatus status = null;
    // With the cache ready, the node loads its own children from it. Otherwise only its scanned
    // status is queried and its children are not loaded here.
    if (propertiesCache.isReadyForRead())
    {
      m_logger.logMessage(Level.FINE, "DMU-15065");
      ddProperty.loadChildren();
    }
    else
    {
      m_logger.logMessage(Level.FINE, "DMU-15066");
      status = scanner.queryDataDictNodeScannedStatus();
      ddProperty.setScanStatus(status);
    }
    addChild(ddProperty);

    AppFolderProperties appProperty = AppFolderProperties.getInstance(m_project);
    if (propertiesCache.isReadyForRead())
    {
      m_logger.logMessage(Level.FINE, "DMU-15067");
      // get from the cache
      appProperty.loadChildren();
    }
    else
    {
      m_logger.logMessage(Level.FINE, "DMU-15068");
      status = scanner.queryAppFolderNodeScannedStatus();
      appProperty.setScanStatus(status);
    }
    this.addChild(appProperty);

    // Status aggregation runs after both children are added, and the loaded flag is set last. An
    // SQLException partway leaves the flag false, so the next call clears the children and
    // retries.
    this.childStatusUpdate();
    this.setChildrenLoaded(true);
  }

  public void loadChildScanResult() throws SQLException
  {
    // Both results are fetched before the loop and each child is matched by its type, so other
    // child types get nothing.
    Map<ScanReportColumn, Object> dict_scan_result = ScanResult.getInstance(
        m_project.getConnectionInfo()).getDictionarySchemaResult();
    Map<ScanReportColumn, Object> app_scan_result = ScanResult.getInstance(
        m_project.getConnectionInfo()).getAppSchemaResult();
    MigrationProperties temp;
    for (int i = 0; i < getChildCount(); i++)
    {
      temp = this.getChildAt(i);
      if (temp instanceof DataDicProperties)
      {
        temp.setScanResult(dict_scan_result);
      }
      else if (temp instanceof AppFolderProperties)
      {
        temp.setScanResult(app_scan_result);
      }
    }
    setChildScanResultLoaded(true);
  }

  @Override
  public void loadScanResult() throws SQLException
  {
    // Assigned straight to m_scanResult rather than through setScanResult.
    m_scanResult = ScanResult.getInstance(m_project.getConnectionInfo())
        .getDatabaseResult();
  }

  /**
   * Get the migration character set name
   * 
   * @return migration character set name
   */
  public String getMigrationCharsetName()
  {
    try
    {
      // An SQLException falls back to the literal AL32UTF8 name.
      return this.getDatabase().getMigrationCharset();
    }
    catch (SQLException ignored)
    {

    }
    return "AL32UTF8";
  }

  public boolean isValidationMode()
  {
    return this.getProject().isValidationMode();
  }

  public ArrayList<SchemaProperties> getAllUsers()
  {
    return m_allSchemas;
  }

  public List<SchemaProperties> getAllDataDicUsers()
  {
    return m_dd_users;
  }

  public List<SchemaProperties> getAllAppUsers()
  {
    return m_app_users;
  }

  public ScanStatus getAllDataDicScanStatus()
  {
    return null;
  }

  public ScanStatus getAllAppScanStatus()
  {
    return null;
  }

  /**
   * Initialize CPU information
   */
  public void initCpuInfo()
  {
    // update split threshhold value
    long thresholdPercUser = DiagnosticTraceConfig.getInstance()
        .getScanThreshold();
    // Zero from the trace config means no override. Any other value becomes the project's table
    // split threshold and marks the project as customized.
    if (thresholdPercUser != 0)
    {
      this.getProject().setTableSplitThreshhold(thresholdPercUser);
      this.getProject().setCustomized(true);
    }
    try
    {
      // One CPU count seeds the server, scan and convert process numbers and the parallel DML
      // degree, and initProjectInfo may later replace the last three with stored values. On
      // SQLException a SEVERE message is logged, those four values stay as they were, and the
      // threshold set above remains.
      int cpuNo = this.getDatabase().getServerCpuCount();
      this.getProject().setServerProcessNumber(cpuNo);
      this.getProject().setScanProcessNumber(cpuNo);
      this.getProject().setConvertProcessNumber(cpuNo);
      this.getProject().setPDMLNumber(cpuNo);

      m_logger.logMessage(Level.FINE, "DMU-15023", cpuNo);
    }
    catch (SQLException ignored)
    {
      m_logger.logMessage(Level.SEVERE, "DMU-10002");
    }
  }

  /**
   * Initialize the project information
   */
  public void initProjectInfo()
  {
    // Runs only when the repository is marked installed and valid. In any other case no project
    // setting changes.
    if (this.isRepositoryInstalled() == ExtBoolean.Yes
        && this.getProject().isRepositoryValid())
    {
      try
      {
        // Each "0."-prefixed key is optional, and a missing or null entry keeps the project's
        // current value.
        Map<String, Object> rtResult = this.getDatabase().getDatabaseInfo();
        Object ddbcsId = rtResult.get("0.DDBCS_ID");
        // The numeric ID is turned into a decimal string, for example 12 into "12", and OraBoot
        // maps it to a character set name. In post-conversion mode the project's assumed set is
        // left alone.
        if (ddbcsId != null && !this.getProject().isPostConversionMode())
        {
          String dbobj_collation = "" + ((BigDecimal) ddbcsId).intValue();
          String assumedCharset = OraBoot.getInstance().getCharSetName(
              dbobj_collation);
          this.getProject().setAssumedCharset(assumedCharset);
        }

        Object property = rtResult.get("0.PROPERTY");
        if (property != null)
          this.getProject().setProperty(((BigDecimal) property));

        // A failure here, or in getDatabaseInfo above, silently skips the remaining steps while
        // keeping settings already applied.
        String[] result = this.getDatabase().getDBSelectedLanguages();

        // The stored language list is cleared before refilling, so a null or empty result leaves
        // it empty.
        this.getProject().getStoredLanguage().clear();
        if (result != null && result.length > 0)
          this.getProject().getStoredLanguage().addAll(Arrays.asList(result));

        Object scanningProcesses = rtResult.get("0.SCANNING_PROCESSES");
        // Numeric values arrive as BigDecimal and are narrowed with intValue, or with longValue
        // for the buffer size.
        if (scanningProcesses != null)
          this.getProject().setScanProcessNumber(
              ((BigDecimal) scanningProcesses).intValue());

        Object scanBufferSize = rtResult.get("0.SCAN_BUFFER_SIZE");
        if (scanBufferSize != null)
          this.getProject().setScanBufferSize(
              ((BigDecimal) scanBufferSize).longValue());

        Object convertingProcesses = rtResult.get("0.CONVERTING_PROCESSES");
        if (convertingProcesses != null)
          this.getProject().setConvertProcessNumber(
              ((BigDecimal) convertingProcesses).intValue());

        Object parallelDegree = rtResult.get("0.PARALLEL_DEGREE");
        if (parallelDegree != null)
          this.getProject().setPDMLNumber(((BigDecimal) parallelDegree).intValue());

        // The three MV and domain index flags are converted through ExtBoolean.parseValue, and the
        // three error-handling settings below through ErrorHandlingOption.parseInt.
        Object readonlyMvAction = rtResult.get("0.READONLY_MV_ACTION");
        if (readonlyMvAction != null)
          this.getProject().setRefreshReadonlyMVAfterConversion(
              ExtBoolean.parseValue((BigDecimal) readonlyMvAction));

        Object updatableMvAction = rtResult.get("0.UPDATABLE_MV_ACTION");
        if (updatableMvAction != null)
          this.getProject().setRefreshUpdatableMVAfterConversion(
              ExtBoolean.parseValue((BigDecimal) updatableMvAction));

        Object domainIndexAction = rtResult.get("0.DOMAIN_INDEX_ACTION");
        if (domainIndexAction != null)
          this.getProject().setRecreateDomainIndex(
              ExtBoolean.parseValue((BigDecimal) domainIndexAction));

        Object mvErrorHandling = rtResult.get("0.MV_ERROR_HANDLING");
        if (mvErrorHandling != null)
          this.getProject().setErrorHandlingForMV(
              ErrorHandlingOption.parseInt((BigDecimal) mvErrorHandling));

        Object diErrorHandling = rtResult.get("0.DI_ERROR_HANDLING");
        if (diErrorHandling != null)
          this.getProject().setErrorHandlingForDomainIndex(
              ErrorHandlingOption.parseInt((BigDecimal) diErrorHandling));

        Object oiErrorHandling = rtResult.get("0.OI_ERROR_HANDLING");
        if (oiErrorHandling != null)
          this.getProject().setErrorHandlingForOtherIndex(
              ErrorHandlingOption.parseInt((BigDecimal) oiErrorHandling));

        Object scriptDirectory = rtResult.get("0.SCRIPT_DIRECTORY");
        if (scriptDirectory != null)
          this.getProject().setExportSQLScriptPath((String) scriptDirectory);
      }
      catch (SQLException ignored)
      {
      }
    }
  }

  /**
   * @return the isTraversingChildren
   */
  public boolean isTraversingChildren()
  {
    return m_isTraversingChildren;
  }

  /**
   * @param isTraversingChildren
   *          the isTraversingChildren to set
   */
  public void setTraverseChildren(boolean isTraversingChildren)
  {
    this.m_isTraversingChildren = isTraversingChildren;
  }

  /**
   * Clear all properties, scan results except the children
   * 
   */
  public void clearAll()
  {
    // Each counter setter below fires a property change. The repository flag returns to NA without
    // touching the project's repository status, and the children stay attached.
    super.clearAll();
    setConvertTablesNumber(0);
    setConvertRowsNumber(0);
    setRepositoryInstalled(ExtBoolean.NA);
    setInProcess(ExtBoolean.NA);

    // The schema lists are emptied rather than replaced, so callers holding them see the change.
    if (m_allSchemas != null)
      m_allSchemas.clear();

    if (m_dd_users != null)
      m_dd_users.clear();
    if (m_app_users != null)
      m_app_users.clear();
  }

  public boolean isADCSDone()
  {
    String currentCharset = null;
    try 
    { 
      // A failed lookup leaves currentCharset null and the result false. If the migration lookup
      // fails instead, the comparison is against the AL32UTF8 default.
      currentCharset = this.getDatabase().getDBCharacterSet();
    }
    catch (SQLException igored)
    { }
    
    // Only if 'character set' equals to migration charset, ADCS is done.
    if (currentCharset != null && currentCharset.equals(this.getMigrationCharsetName()))
    {
      return true;
    }
    else
    {
      return false;
    }
  }
  
}
