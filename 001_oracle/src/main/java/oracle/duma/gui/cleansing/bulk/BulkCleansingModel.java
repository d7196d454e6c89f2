package oracle.duma.gui.cleansing.bulk;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import oracle.duma.data.common.Database;
import oracle.duma.data.common.Table;
import oracle.duma.data.common.User;
import oracle.duma.data.scan.DatabaseScanner;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.cleansing.CleansingTranslations;
import oracle.duma.gui.cleansing.DataUtil;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.properties.AppFolderProperties;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.DataDicProperties;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.SchemaProperties;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.common.properties.XMLTypeInfo;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogUtil;

/**
 * This class is the model which includes all tasks and settings for bulk cleansing 
 * and provides method that accept detail tasks into its task repository. </p>
 * 
 * Basically it composed of tasks which represent the detail operation to perform
 * Cleansing and conversion of Column Data on particular column in complete end to end
 * fashion, where each task may have few cleansing sub task with following configuration
 * 
 * 1) Each task added in model may be individually decided to execute based on
 *    its individual configuration. 
 * 
 */
public class BulkCleansingModel
{
    /**
     * This is the bundle which is used for resource loading.
     */
    public static ResourceBundle s_bundle = ResourceBundle.getBundle(CleansingTranslations.class.getName());
    /** Tool tip key. */
    public static final String TOOL_TIP = "ToolTip";
    
    /**
     * This is the database properties node under which the tasks on columns are
     * scheduled to be performed.
     */
    private DatabaseProperties m_dbpro; 
    
    public DatabaseProperties getDBProperties(){
    	return m_dbpro;
    }
    /**
     * This field has the task list for bulk cleansing operation.
     */
    private ArrayList<BulkCleansingUnit> m_taskUnitList;

    private PropertyChangeSupport m_propertyChangeSupport;
    private ConnectionInfo m_connectionInfo;
    
    /**
     * Default to true and should execute bulk cleansing immediately. 
     */
    private boolean m_isImmediateCleansing = true;

    /**
     * Default to true and should set columns with conversion issues to yes.
     */
    private boolean m_isSetColumnsConvertWithIssuesToYes = true;
    
    /**
     * Default to true and should keep previous scheduled action for column.
     */
    private boolean m_isKeepPreviousScheduledAction = true;
    
    /**
     * Default to true and should replace or substitute the character in one to one fashion.
     */
    private boolean m_isOneToOneReplaceMode = true;
    
    /**
     * This is the mode of input, either it is hex or string.
     */
    private boolean m_inputMode;
    /**
     * This is the variable for holding auto commit get or set value
     */
    private boolean m_isAutoCommit = false;
    
    /**
     * This is the variable for holding EBS type of Node
     */
     private HashSet<User> m_EBSSet = new HashSet<User>();
    private  HashSet<User> m_NOTEBSSet = new HashSet<User>();   
    private  Boolean m_isEBS = null;
    private  Boolean m_isPSDB = null;
    
    /**
     * This is the variable for holding PeopleSoft type of Node
     */
     private  HashSet<User> m_PSSet = new HashSet<User>();
    private  HashSet<User> m_NOTPSSet = new HashSet<User>();   
    

    private boolean m_isCleansingJobCanceled;
    /**
     * This is the action type of this specific job 
     */
    private ActionType m_actionType = ActionType.CHAR_SEMANTIC;
    
    private boolean m_applyOnlyToProblemData = true;
    
    /**
     * This variable will keep the processed thread of this model so that it can
     * be step to completion basis.
     */
    private ExecutorService m_workerThreadPool;
    
    /**
     * The list which has task units to be submited to worker thread pool.
     */
    private ArrayList<FutureTask<Integer>> m_taskList = new ArrayList<FutureTask<Integer>>();
    
    /**
     * This key is passed to SQLUtil for every statement in initSessionInfo.
     */
    public static final int THREAD_ID = 10;
    
    /**
     * This field indicates that cleansing job is being paused or not.
     */
    private boolean m_isCleansingJobPaused;
    
    /**
     * This field indicates that cleansing job is finished or not.
     */
    private boolean m_isCleansingJobFinished;
    
    /**
     * This is the name set to worker thread.
     */
    private static final String BCWT = "BCWT";
    
    /**
     * This is the root node of migration properties.
     */
    private MigrationProperties m_rootNode;
    
    /**
     * This field holds the identifiers (user, type and attribute names) of the
     * attributes altered in this job.
     */
    private HashSet<AttributeIdentifier> m_alteredAttributeSet = new HashSet<AttributeIdentifier>();
    
    /**
     * This field holds the required information to replace the pattern.
     */
    private ArrayList<BulkCleansingDataMap> m_replaceWithList;
     
    /**
     * The log and tracking mechanism for this model.
     */
    protected static final DMULogger m_logger = DMULogger.getLogger(BulkCleansingModel.class.getName() );
    
    /**
     * This is the column properties list selected by users.
     */
    private ArrayList<ColumnProperties> m_selectedColumnPropertiesList = new ArrayList<ColumnProperties>();
    
    private ArrayList<TableProperties> m_selectedTableProList = new ArrayList<TableProperties>();
    
    /**
     * This list will keep the selected tables and columns wrapper list. The number of tables in one wrapper 
     * is limited by TABLE_COUNT_IN_WRAPPER.
     */
    private ArrayList<BulkCleansingTablesWrapper> m_tablesWrapperList = new ArrayList<BulkCleansingTablesWrapper>();
    
    /**
     * Used by buildWrapperList. Because that check is "greater than", each table wrapper gets one
     * more table than this value.
     */
    public static final int TABLE_COUNT_IN_WRAPPER = 99;
    
    private BaseNodeFilter m_nodeFilter;
    
    /**
     * load times for methodology history.
     */
    public static final int PRE_LOAD_TIMES = 5;
    
    private Integer allWrapperCount;
    
    private boolean m_isNeedRefreshScanStatus;
    
    private HashSet<String> m_prohiSchemaNameSet;
    private HashSet<String> m_prohiDataModifySchemaNameSet;
    
    public HashSet<String> getDataDicSchemaNameSet() {
        // The set is queried the first time it is asked for. Later calls return the same set.
        if(m_DataDicSchemaNameSet==null){
            queryDataDicSchemas();
        }
        return m_DataDicSchemaNameSet;
    
    }
    
    
    
    private HashSet<String> m_DataDicSchemaNameSet;
    
    private HashSet<TableProperties> m_jobSuccessTableProList = new HashSet<TableProperties>();
    
    private Object objectJobPaused = new Object();
    private Object objectJobFinished = new Object();
    private Object objectShutdownTask = new Object();
    
    private boolean m_stopAtException = false;
    
    private Object objectPause = new Object();
    
    private Object objectResume = new Object();
    
    private boolean m_isFinishedLoadingColumns = false;
    
    private int indexWrapper = 0;
    
    private Object objectWrapper = new Object();
    
    private BulkCleansingWizard m_bulkCleansingWizard;
    
    
    private void queryDataDicSchemas() {
        // The set is filled once per model. Changes to the tree afterwards are not reflected in
        // it.
        m_DataDicSchemaNameSet = new HashSet<String>();
        try {
            // The first child of the database node is taken to be the data dictionary folder, and
            // the cast fails otherwise. A load failure is only logged, and whatever children are
            // already loaded are used.
            getDBProperties().loadChildren();
            getDBProperties().getChildAt(0).loadChildren();
        } catch (Exception e) {
            LogUtil.logException( m_logger, e );
        }
        DataDicProperties dataDicRoot = (DataDicProperties) getDBProperties().getChildAt( 0 );
        for(int i=0;i<dataDicRoot.getChildCount();i++){
            SchemaProperties schemProerty = (SchemaProperties) dataDicRoot.getChildAt( i );
            m_DataDicSchemaNameSet.add( schemProerty.getUserName() );
        }
    }
    
    /**
     * Constructor for this bulk cleansing model.
     * @param dbproperties the prepared database properties.
     */
    public BulkCleansingModel( DatabaseProperties dbproperties, Properties prop )
    {
        this.m_dbpro = dbproperties;
        this.m_connectionInfo = m_dbpro.getConnectionInfo();
        this.m_propertyChangeSupport = new PropertyChangeSupport( this );
        this.m_taskUnitList = new ArrayList<BulkCleansingUnit>();
        // prop must not be null. A "ROOT" entry, if present, must be a MigrationProperties, or the
        // cast throws.
        if( prop.containsKey( "ROOT" ) ) {
            this.m_rootNode = (MigrationProperties) prop.get( "ROOT" );
        }
    }
    
    /**
     * To get schemas in EBS Application node. 
     * 
     * @return  HashSet<User>
     */
    public HashSet<User> getEBSSet()
    {
        return m_EBSSet;
    }
    
    /**
     * To get the type of this specific job 
     * 
     * @return  ActionType
     */
    public ActionType getActionType()
    {
        return m_actionType;
    }

    /**
     * To set the type of this specific job 
     * 
     * @param m_actionType ActionType
     * @return void
     */    
    public void setActionType(ActionType m_actionType)
    {
        this.m_actionType = m_actionType;
    }
    
    /**
     * Despite the configuration whether this cleansing job is intent to execute immediately. 
     * 
     * @return  boolean
     */
    public boolean isImmediateCleansing()
    {
        return m_isImmediateCleansing;
    }
    
    /**
     * To specify this model whether this cleansing job should execute immediately or not. 
     * 
     * @return  void
     */
    public void setImmediateCleansing(boolean m_isImmediateCleansing)
    {
        this.m_isImmediateCleansing = m_isImmediateCleansing;
    }
    
    /**
     * Whether columns with conversion issues should be set to yes
     * for this cleansing job. 
     * 
     * @return  boolean
     */
    public boolean isSetColumnsConvertWithIssuesToYes()
    {
        return m_isSetColumnsConvertWithIssuesToYes;
    }

    /**
     * To specify this model whether columns with conversion issues should be set to yes. 
     * 
     * @return  void
     */
    public void setColumnsConvertWithIssuesToYes(boolean m_isSetColumnsConvertWithIssuesToYes)
    {
        this.m_isSetColumnsConvertWithIssuesToYes = m_isSetColumnsConvertWithIssuesToYes;
    }
    
    /**
     * Despite the configuration whether cleansing job should keep original scheduled action. 
     * 
     * @return  boolean
     */    
    public boolean isKeepPreviousScheduledAction()
    {
        return m_isKeepPreviousScheduledAction;
    }
    
    /**
     * To specify what should cleansing job does with original scheduled action. 
     * 
     * @return  void
     */    
    public void setKeepPreviousScheduledAction(boolean m_isKeepPreviousScheduledAction)
    {
        this.m_isKeepPreviousScheduledAction = m_isKeepPreviousScheduledAction;
    }
    
    /**
     * Whether the Character semantic according to one to one character mapping. 
     * Otherwise it will replace ?, substitute etc. In those case, there is no one
     * to one character mapping.
     * 
     * @return  boolean
     */    
    public boolean isOneToOneReplaceMode()
    {
        return m_isOneToOneReplaceMode;
    }
    
    /**
     * To specify what should cleansing job does with Character semantic. 
     * 
     * @return  void
     */    
    public void setOneToOneReplacementMode(boolean m_isOneToOneReplaceMode)
    {
        this.m_isOneToOneReplaceMode = m_isOneToOneReplaceMode;
    }
    
    /**
     * This indicate the mode of input, either it is hex or string. 
     * 
     * @return  boolean
     */ 
    public boolean isInputModeHex()
    {
        return m_inputMode;
    }

    /**
     * This method used to set the input mode as hex or String. 
     * 
     * @param mode
     */
    public void setInputModeHex( boolean mode )
    {
        m_inputMode = mode;
    }
    
    /**
     * To decide whether Auto Commit option selected 
     * 
     * @return  boolean
     */  
    public boolean isAutoCommit()
    {
        return m_isAutoCommit;
    }
    
    /**
     * To set the Auto Commit option 
     * 
     * @param isAuto    boolean
     */    
    public void setAutoCommit( boolean isAuto )
    {
        m_isAutoCommit = isAuto;
    }
    /**
     * To get the root node under which the database node is located. If user does
     * not pass it to the constructor, the database node will be the same as root node.
     * @return the root node of migration properties.
     */
    public MigrationProperties getRootNode() 
    {
    	// Without a "ROOT" entry, the database node is used as the root.
    	if( m_rootNode == null )
    		return getDBProperties();
        return m_rootNode;
    }
    
    /**
     * To add the unit on a specific column type on its corresponding table into the repository 
     * for later processing.
     * 
     * @param   colpro column properties.
     * @return  void
     */    
    public void addColumnForCleansing(ColumnProperties colpro)
    {
        BulkCleansingUnit unit = ObjectFactory.getUnit(this, colpro );
        m_taskUnitList.add(unit) ;
    }
    
    public void clearColumnsTablesForCleansing(){
        // The wrapper list is not touched here. Call buildWrapperList again after changing the
        // selection.
        m_selectedTableProList.clear();
        m_selectedColumnPropertiesList.clear();
    }
    
    /**
     * Retrieve the complete list of task units available in model for execution. 
     * 
     * @return  List<BulkCleansingUnit>
     */    
    public List<BulkCleansingUnit> getTaskUnitList()
    {
        return m_taskUnitList;
    }
    
    /**
     * Returns true if this cleansing job was canceled.
     * @return true if the cleansing job was canceled, else false.
     */
    public boolean isCleansingJobCanceled() {
        return m_isCleansingJobCanceled;
    }

    /**
     * Sets the flag to indicate if the cleansing job was canceled.
     * @param cleansingJobCanceled the cancel flag.
     */
    public void setCleansingJobCanceled(boolean cleansingJobCanceled) {
    	m_isCleansingJobCanceled = cleansingJobCanceled;
    }
    
    /**
     * Sets the flag to indicate if the cleansing job is paused or not.
     * @param isPaused flag indicating if the cleansing job is paused or not.
     */
    public void setCleansingJobPaused( boolean isPaused ) {
        this.m_isCleansingJobPaused = isPaused;
    }
    
    /**
     * Returns true if this cleansing job is paused.
     * @return true if the cleansing job is paused, else false.
     */
    public boolean isCleansingJobPaused() {
        synchronized (objectJobPaused) {
            return m_isCleansingJobPaused;
        }
        
    }
    
    /**
     * Returns true if this cleansing job is finished.
     * @return true if the cleansing job is finished, else false.
     */
    public boolean isCleansingJobFinished() {
        synchronized (objectJobFinished) {
            return m_isCleansingJobFinished;
        }
        
    }
    
    /**
     * Shuts down the running task.
     */
    public void shutdownRunningTask() {
        synchronized (objectShutdownTask) {
            if ( m_workerThreadPool != null && !m_workerThreadPool.isTerminated() ) {
                // shutdownNow interrupts the running unit and discards queued ones.
                // objectShutdownTask serializes concurrent callers, such as a worker failing while
                // the user cancels.
                m_workerThreadPool.shutdownNow();
                while( !m_workerThreadPool.isShutdown() ) {
                    try {
                        m_workerThreadPool.awaitTermination( 1000, TimeUnit.MILLISECONDS );
                    } catch ( InterruptedException e ) {
                        LogUtil.logException( m_logger, e );
                    }
                }
            }
        }
        
    }
    
    /**
     * Returns true if the whole cleaning job needs to stop when exception thrown.
     * @return true if the whole clean job needs to stop, otherwise, false.
     */
    private boolean isStopAtException() {
    	return m_stopAtException;
    }

    /**
     * Executes the given tasks and blocks until all of them are done.
     * @param taskList the tasks to execute
     * @param notifyAllFinished whether to shut down the pool and fire "ALL_FINISH" afterwards
     */
    public synchronized void doCleansingJob(List<BulkCleansingUnit> taskList, boolean notifyAllFinished) {
        // converts tasks to Callable
        if (m_workerThreadPool == null) {
            // Both overloads share one single-thread pool and create it lazily. The field is not
            // reset after shutdown.
            m_workerThreadPool = Executors.newSingleThreadExecutor();
        }
        
        int size = taskList.size();
        ArrayList<CallableWorker> taskWorkerList = new ArrayList<CallableWorker>( size );
        for( BulkCleansingUnit task : taskList ) {
            taskWorkerList.add(new CallableWorker( task ));
        }
        
        try {
            // invokeAll blocks until every worker is done. On a single-thread executor the units
            // run one at a time, in the order of taskList. Because this method is synchronized, it
            // holds the model's monitor for the whole run, so the other doCleansingJob overload
            // waits.
            m_workerThreadPool.invokeAll(taskWorkerList);
        } catch ( InterruptedException e ) {
            // If interrupted, the method returns without shutting down the pool and without firing
            // ALL_FINISH.
            return;
        }
        
        if ( notifyAllFinished ){
            if ( m_workerThreadPool != null && !m_workerThreadPool.isTerminated() ) {
                m_workerThreadPool.shutdown();
                while( !m_workerThreadPool.isShutdown() ) {
                    try {
                        m_workerThreadPool.awaitTermination( 3, TimeUnit.MINUTES );
                    } catch ( InterruptedException e ) {
                        LogUtil.logException( m_logger, e );
                    }
                }
            }
            // PropertyChangeSupport only suppresses an event when old and new values are equal and
            // non-null. So this event, with both values null, is always delivered.
            firePropertyChange( "ALL_FINISH", null, null ); //$NON-NLS-1$
        }        
    }
    
    /**
     * Starts to execute the cleansing job. This method is not a blocking method, it will return immediately
     * after starting the thread pool.
     * @param stopAtException flag indicating if the whole cleansing job is to be stopped if exception occurred.
     */
    public synchronized void doCleansingJob(boolean stopAtException) {
        // The worker reads this flag when a unit throws, so it must be set before any task is
        // submitted.
        m_stopAtException = stopAtException;
        // converts tasks to Callable
        m_taskList.clear();
        for (BulkCleansingUnit task : getTaskUnitList()) {
            m_taskList.add(new FutureTask<Integer>(new CallableWorker(task)));
        }
        
        String action = getActionType().toString(); 
        m_logger.logMessage(Level.FINE, "DMU-30036", action );
        
        // Set this flag to true.
        m_dbpro.getProject().setBulkCleansingInProcess( true );
        
        if (m_workerThreadPool == null) {
            m_workerThreadPool = Executors.newSingleThreadExecutor();
        }
        
        // This is NOT a blocking call.
        for (FutureTask<Integer> task : getTaskList()) {
            // Submitting a FutureTask wraps it once more. The entries of getTaskList are the
            // futures that complete with each unit's result, and they can be cancelled
            // individually.
            m_workerThreadPool.submit( task );
        }
    }

    /**
     * Retrieve the complete list of tasks available for processing in the worker thread pool.
     * @return a list of FutureTasks.
     */
    public List<FutureTask<Integer>> getTaskList() {
        return m_taskList;
    }

    /**
     * Add listener for property change
     * 
     * @param listener  PropertyChangeListener
     * @return  void
     */    
     public void addPropertyChangeListener(PropertyChangeListener listener)
     {
         this.m_propertyChangeSupport.addPropertyChangeListener( listener );
     }

     /**
      * To remove the registered listener for property change
      * 
      * @param listener  PropertyChangeListener
      * @return  void
      */    
     public void removePropertyChangeListener(PropertyChangeListener listener)
     {
         this.m_propertyChangeSupport.removePropertyChangeListener( listener );
     }

     /**
      * To notify the registered listener for property change with event 
      * 
      * @param eventname name of the event
      * @param oldValue  old structure of data
      * @param newValue  new structure of data
      * @return  void
      */    
     public void firePropertyChange(String eventname, Object oldValue, Object newValue)
     {
         this.m_propertyChangeSupport.firePropertyChange( eventname, oldValue, newValue );
     }
     
     /**
      *<font color=red>[UIInvoke]</font>
      * <p>returns the flag indicating if the schema is to be refresed after user approved cleansing job.
      * @return
      */
     public boolean isNeedRefreshRepository(){
         return m_isNeedToRefreshRepository;
     }
     
     /**
      * sets the m_isNeedToRefreshRepository
      * @param needed
      */
     public void setNeedToRefreshRepository(boolean needed){
         m_isNeedToRefreshRepository = needed;
     }
     
     /**
      * m_isNeedToRefreshRepository is is the flag indiate whether to refresh the schema after the cleansing job is approved by user.
      */
    private boolean m_isNeedToRefreshRepository = false;

    /**
     * Pauses the cleansing job and logs the action.
     */
    public void pause()
    {
        synchronized( objectPause )
        {
            m_isCleansingJobPaused = true;
            String messageId = "DMU-35054";
            String mode = "";
            // Only character-semantic jobs add the immediate or scheduled mode to the log text.
            // Other types log the action name followed by a trailing space.
            if( getActionType() == ActionType.CHAR_SEMANTIC ) {
                mode = isImmediateCleansing() ? s_bundle.getString( "BULK_CLEANSING_IMMEDIATE" )
                        : s_bundle.getString( "BULK_CLEANSING_SCHEDULED" );
            }
            String action = getActionType().toString() + " " + mode;
            m_logger.logMessage( Level.FINE, messageId, action );
        }
    }

    /**
     * Resumes the cleansing job and logs the action.
     */
    public void resume()
    {
        synchronized( objectResume )
        {
            // Only the flag is cleared and the action logged. Workers must check
            // isCleansingJobPaused themselves.
            m_isCleansingJobPaused = false;
            String messageId = "DMU-35055";
            String action = getActionType().toString();
            m_logger.logMessage( Level.FINE, messageId, action );
        }
    }

    /**
     * Returns true if the given attribute has been altered in this job.
     * @param identifier the attribute identifier
     * @return true if altered
     */
    public boolean isAttributeAltered( AttributeIdentifier identifier )
    {
        return m_alteredAttributeSet.contains( identifier );
    }

    /**
     * Registers the given attribute as altered in this job.
     * @param identifier the attribute identifier
     */
    public void registerAlteredAttribute( AttributeIdentifier identifier )
    {
        m_alteredAttributeSet.add( identifier );
    }

    /**
     * Returns true if the given column can be scheduled for cleansing.
     * @param colpro column properties
     * @return true if the column can be schedule cleansed
     */
    public boolean isColumnCanBeScheduleCleansed( ColumnProperties colpro )
    {
        // The column's parent must be a TableProperties node. Checks run in order and the first
        // match returns false. The DataUtil checks on clusters and partition keys come last.
        TableProperties tablePro = (TableProperties) colpro.getParent();
        Table table = tablePro.getTable();
        if( m_EBSSet.contains( table.getUser() ) )
            return false;
        if( table.isQueueTable() )
            return false;
        if( table.isRecycleBin() )
            return false;
        if( table.getUser().isDataDictionary() )
            return false;
        if( table.getUser().isDataModificationProhibited() )
            return false;
        DataUtil dataUtil = new DataUtil( colpro.getProject() );
        if( dataUtil.isColumninClusterTable( colpro ) )
            return false;
        if( dataUtil.isPartitionKeyDefinedOnColumn( colpro ) )
            return false;
        if( dataUtil.isSubPartitionKeyDefinedOnColumn( colpro ) )
            return false;
        return true;
    }

    /**
     * Callable worker.
     */
    private class CallableWorker implements Callable<Integer>
    {
        private Callable<Integer> _callable;
        
        /**
         * Constructor.
         * @param callable original callable object.
         */
        public CallableWorker(Callable<Integer> callable) {
            this._callable = callable;
        }
        
        /**
         *<font color=red>[Thread]</font>
         * <p>Callable method.
         */
        @Override
        public Integer call() throws Exception {
            Integer result = null;
            try {
            	// The thread is renamed on every call because the pool's single thread is reused
            	// for each unit.
            	Thread.currentThread().setName( BCWT );
                result = _callable.call();
                // Listeners are called on the worker thread, not the caller's thread. The unit
                // that finished is passed as the new value.
                firePropertyChange( "TASK_FINISH", null, _callable ); //$NON-NLS-1$
                return result;
            } catch (Exception e) {
                // whether request to stop the whole thread pool
                if( isStopAtException() ) {
                    // When stop-at-exception is set, the worker shuts the pool down from inside
                    // its own thread. shutdownNow interrupts this thread and drops units still
                    // queued, so their futures never run.
                    shutdownRunningTask();
                }
                // The exception is passed as the old value and the unit as the new value. It is
                // then rethrown so the task's future also completes with the failure.
                firePropertyChange( "TASK_FINISH_WITH_ERROR", e, _callable ); //$NON-NLS-1$
                throw e;
            }
        }
    }
    
    /**
     * This inner class defines the identifier for an attribute. It is used to 
     * track if an attribute has been altered in this job tasks.
     */
    public static class AttributeIdentifier
    {
        protected String userName;
        protected String typeName;
        protected String attributeName;

        /**
         * @param userName
         * @param typeName
         * @param attributeName
         */
        public AttributeIdentifier( String userName, String typeName, String attributeName )
        {
            // Names are stored upper-cased, using the default locale. A null argument throws here,
            // so identifiers built with this constructor never hold null names.
            this.userName = userName.toUpperCase(); 
            this.typeName = typeName.toUpperCase();
            this.attributeName = attributeName.toUpperCase();
        }

        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            // hashCode uses the exact strings while equals compares ignoring case. The two agree
            // only because the constructor stores upper case. Any code that assigns the protected
            // fields must also store upper case, or equal identifiers may hash differently.
            result = prime * result + ( ( attributeName == null ) ? 0 : attributeName.hashCode() );
            result = prime * result + ( ( typeName == null ) ? 0 : typeName.hashCode() );
            result = prime * result + ( ( userName == null ) ? 0 : userName.hashCode() );
            return result;
        }

        @Override
        public boolean equals( Object obj )
        {
            if ( this == obj )
                return true;
            if ( obj == null )
                return false;
            // The comparison is by exact class, so a subclass instance never equals a plain
            // AttributeIdentifier with the same names.
            if ( getClass() != obj.getClass() )
                return false;
            AttributeIdentifier other = (AttributeIdentifier) obj;
            if ( attributeName == null )
            {
                if ( other.attributeName != null )
                    return false;
            } else if ( !attributeName.equalsIgnoreCase( other.attributeName ) )
                return false;
            if ( typeName == null )
            {
                if ( other.typeName != null )
                    return false;
            } else if ( !typeName.equalsIgnoreCase( other.typeName ) )
                return false;
            if ( userName == null )
            {
                if ( other.userName != null )
                    return false;
            } else if ( !userName.equalsIgnoreCase( other.userName ) )
                return false;
            return true;
        }

        @Override
        public String toString()
        {
            return "AttributeIdentifier [userName=" + userName + ", typeName=" + typeName + ", attributeName=" + attributeName + "]";
        }
    }
    
    /**
     * This enum has all the action types.
     */
    public enum ActionType
    {
        CHAR_SEMANTIC
        {
            @Override
            public String toString()
            {
                return "Char Semantic"; //$NON-NLS-1$
            }
        },
        CONVERSION_WITH_ISSUE
        {

            @Override
            public String toString()
            {
                return "Conversion with issue"; //$NON-NLS-1$
            }
            
        },
        PATTERN_REPLACEMENT
        {

            @Override
            public String toString()
            {
                return "Replacement"; //$NON-NLS-1$
            }
        }
    }
    
    /**
     * To set the replace with list.
     * 
     * @param list the list to replace with 
     */
    public void setReplaceWithList( ArrayList<BulkCleansingDataMap> list )
    {
    	m_replaceWithList = list;
    }
    
    /**
     * To get the replace with list.
     * 
     * @return list the list of replace patterns in BulkCleansingDataMap objects
     */
    public ArrayList<BulkCleansingDataMap> getReplaceWithList()
    {
       	return m_replaceWithList;
    }
    
    /**
     * Whether to replace pattern with other.
     *  
     * @return whether to replace pattern with other
     */
    public boolean isReplacement()
    {
    	return getActionType() == ActionType.PATTERN_REPLACEMENT;
    }
    
    /**
     * Whether to do the conversion with issue.
     *  
     * @return whether to do conversion with issue
     */
    public boolean isConvertWithIssue()
    {
    	return getActionType() == ActionType.CONVERSION_WITH_ISSUE;
    }
    
    /**
     * Whether to do the Character semantic.
     *  
     * @return  whether to do the character semantic.
     */
    public boolean isCharacterSemantic()
    {
    	return getActionType() == ActionType.CHAR_SEMANTIC;
    }

    
    
    public HashSet<String> getProhiDataModifySchemaNameSet() {
        // Built lazily on first request and kept for the life of the model.
        if(m_prohiDataModifySchemaNameSet==null){
            queryProhiDataModifySchemas();
        }
        return m_prohiDataModifySchemaNameSet;
    }
    
    
    private void queryProhiDataModifySchemas() {
        m_prohiDataModifySchemaNameSet = new HashSet<String>();
        try {
            getDBProperties().loadChildren();
            // The second child of the database node is taken to be the application folder. Only
            // schemas flagged as data-modification prohibited are collected.
            getDBProperties().getChildAt(1).loadChildren();
        } catch (Exception e) {
            LogUtil.logException( m_logger, e );
        }
        AppFolderProperties appFolderProperties = (AppFolderProperties) getDBProperties().getChildAt(1);
        for(int i = 0; i < appFolderProperties.getChildCount(); i++){
            SchemaProperties sProperties = appFolderProperties.getChildAt(i);
            if(sProperties.getDBObject().isDataModificationProhibited()){
                m_prohiDataModifySchemaNameSet.add(sProperties.getUserName());
            }
        }
    }



    public HashSet<String> getProhiSchemaNameSet() {
        if(m_prohiSchemaNameSet==null){
            queryProhiSchemas();
        }
        return m_prohiSchemaNameSet;
    }
    
    private void queryProhiSchemas() {
        m_prohiSchemaNameSet = new HashSet<String>();
        try {
            getDBProperties().loadChildren();
            // Same folder as queryProhiDataModifySchemas, but this one collects schemas flagged as
            // schema-modification prohibited.
            getDBProperties().getChildAt(1).loadChildren();
        } catch (Exception e) {
            LogUtil.logException( m_logger, e );
        }
        AppFolderProperties appFolderProperties = (AppFolderProperties) getDBProperties().getChildAt(1);
        for(int i = 0; i < appFolderProperties.getChildCount(); i++){
            SchemaProperties sProperties = appFolderProperties.getChildAt(i);
            if(sProperties.getDBObject().isSchemaModificationProhibited()){
                m_prohiSchemaNameSet.add(sProperties.getUserName());
            }
        }
    }

    public boolean isPSSchema(MigrationProperties node){
    	boolean isPS = false;
    	User user = null;

        if(node instanceof SchemaProperties)
        	user = ((SchemaProperties)node).getDBObject();
		else if(node instanceof TableProperties){
        		user = ((TableProperties)node).getTable().getUser();
    	}

		// Results are cached per user in m_PSSet or m_NOTPSSet, so each user is queried at most
		// once per model.
		if(m_PSSet.contains(user))
    		return true;
    	if(m_NOTPSSet.contains(user))
    		return false;
		try{
			isPS = user.isPeopleSoftSchema();
        } catch ( SQLException e ) {
        }
        if(isPS){
            m_PSSet.add(user);
            return true;
        }
        m_NOTPSSet.add(user);
        return false;  
    }
    
    
    public HashSet<User> getPSSet(){
        return m_PSSet;
        
    }
    
    public HashSet<User> getNOTPSSet(){
        return m_NOTPSSet;
        
    }
    
    public ArrayList<TableProperties> getTableList(){
        return m_selectedTableProList;
    }
    

    public ArrayList<ColumnProperties> getColumnPropertiesList(){
        return m_selectedColumnPropertiesList;
    }
    
    public void buildWrapperList(){
        this.m_tablesWrapperList.clear();
        BulkCleansingTablesWrapper bulkCleansingTablesWrapper = null;
        int i = 0;
        if(m_selectedTableProList.size()!=0){
            bulkCleansingTablesWrapper = new BulkCleansingTablesWrapper( this ); 
            m_tablesWrapperList.add(bulkCleansingTablesWrapper);
            for(TableProperties tablePer : m_selectedTableProList){
                // Each wrapper takes tables until its counter passes TABLE_COUNT_IN_WRAPPER, so a
                // wrapper holds up to 100 tables, not 99. For example, 250 selected tables give
                // table wrappers of 100, 100 and 50.
                if(i > TABLE_COUNT_IN_WRAPPER)
                {
                    i = 0;
                    bulkCleansingTablesWrapper = new BulkCleansingTablesWrapper( this ); 
                    m_tablesWrapperList.add(bulkCleansingTablesWrapper);
                }
                i++;
                bulkCleansingTablesWrapper.addTable(tablePer.getDBObject());
            }
        }
        // All individually selected columns go into one more wrapper, always placed after the
        // table wrappers, however many columns there are.
        if(m_selectedColumnPropertiesList.size()!=0){
            bulkCleansingTablesWrapper = BulkCleansingTablesWrapper.constructBulkCleansingTablesWrapper(this, m_selectedColumnPropertiesList);
            m_tablesWrapperList.add(bulkCleansingTablesWrapper);
        }
        // This count covers both table wrappers and the column wrapper. It stays null until
        // buildWrapperList has run once.
        allWrapperCount = m_tablesWrapperList.size();
    }
    
    /**
     * This method returns list of wrappers.
     * @return a list of wrappers
     */
    public ArrayList<BulkCleansingTablesWrapper> getTablesWrapperList(){
        return m_tablesWrapperList;
    }
    
    /**
     * This method returns true if the process of loading all columns belonging to this model is complete.
     * @return true if finished loading columns for this model.
     */
    public boolean isFinishedLoadingColumns(){
        return m_isFinishedLoadingColumns;
    }
    
    /**
     * This method set the load status of this model.
     * @param isFinishedLoadingColumns load status.
     */
    public void setIsFinishedLoadingColumns( boolean isFinishedLoadingColumns ){
        m_isFinishedLoadingColumns = isFinishedLoadingColumns;
    }
    
    /**
     * This method restore the current wrapper index of this model. 
     * @param index current wrapper index.
     */
    public void setIndexWrapper( int index ){
        // Setting the index does not clear the finished flag. To restart loading, also call
        // setIsFinishedLoadingColumns(false).
        this.indexWrapper = index;
    }
    
    /**
     * This method returns a wrapper for loading columns. If this model is finished loading columns,
     * returns null.
     * @return a wrapper.
     */
    public BulkCleansingTablesWrapper getWrapper(){
        // Every caller locks on objectWrapper, so each wrapper is handed out exactly once, in list
        // order. Once the finished flag is set, later calls return null and leave the index alone.
        synchronized( objectWrapper )
        {
            if( m_isFinishedLoadingColumns ){
                return null;
            }
            // With an empty wrapper list, size() - 1 is -1, so index 0 already counts as past the
            // end. The first call then marks loading finished and returns null.
            if( indexWrapper > m_tablesWrapperList.size() - 1 ){
                setIsFinishedLoadingColumns( true );
                return null;
            }
            BulkCleansingTablesWrapper bulkWrapper = m_tablesWrapperList.get( indexWrapper );
            // Wrappers are built on demand, one at a time, as callers ask for them. If building
            // fails with an SQLException, it is only logged. The wrapper is still returned and the
            // index still advances, so a failed wrapper is never handed out again.
            if( !bulkWrapper.isBuilded() ){
                try {
                    bulkWrapper.buildUnitList();
                } catch ( SQLException e ) {
                    LogUtil.logException( m_logger, e );
                }
            }
            indexWrapper++;
            return bulkWrapper;
        }
    }
    
    /**
     * Returns True if current finished job needs to refresh scan status.
     * @return isNeedRefreshScanStatus
     */
    public boolean getIsNeedRefreshScanStatus(){
        return m_isNeedRefreshScanStatus;
    }
    
    /**
     * This method set the flag indicating if scan status of current job needs to refresh.
     * @param isNeedRefresh the flag.
     */
    public void setIsNeedRefreshScanStatus( boolean isNeedRefresh ){
        m_isNeedRefreshScanStatus = isNeedRefresh;
    }
    
    /**
     * Gets node filter for this model.
     * @return a node filter
     */
    public BaseNodeFilter getNodeFilter( ) {
        return m_nodeFilter;
    }
    
    /**
     * Generate a node filter for this model. A node filter is used to filter out the nodes in its method.
     */
    public void generateNodeFilter(){
        m_nodeFilter = ObjectFactory.getNodeFilter(this);
    }
    
    public boolean isEBS(){
    	// null means "not yet queried". The first answer is kept for the life of the model, and a
    	// query failure is cached as false.
    	if(m_isEBS == null)
			try {
	    		    m_isEBS = ((Database)getDBProperties().getDatabase()).isEBS();
			        
			    }catch( SQLException e) {
                m_isEBS = false;
				}
		
		return m_isEBS;
    }
    
    public boolean isPSDB(){
        // Same lazy cache as isEBS. A failure to query the database type is remembered as false.
        if(m_isPSDB == null)
            try {
                    m_isPSDB = ((Database)getDBProperties().getDatabase()).isPeopleSoftDB();
                    
                }catch( SQLException e) {
                m_isPSDB = false;
                }
        
        return m_isPSDB;
    }
    
    public HashSet<User> getNOTEBSSet(){
    	return m_NOTEBSSet;
    	
    }
    
    /**
     * This method returns count of all wrappers for this model.
     * @return allWrapperCount
     */
    public Integer getAllWrapperCount(){
        return allWrapperCount;
    }
    
    /**
     * Clears the wrapper list and the successful table list for this model.
     */
    public void clear(){
        // The wrapper index, the loading flag and allWrapperCount are left unchanged. Reset them
        // before reusing the model.
        m_tablesWrapperList.clear();
        m_jobSuccessTableProList.clear();
    }
    
    /**
     * Sets BulkCleansingWizard.
     * @param bulkCleansingWizard
     */
    public void setBulkCleansingWizard(BulkCleansingWizard bulkCleansingWizard){
        m_bulkCleansingWizard = bulkCleansingWizard;
    }
    
    /**
     * Returns BulkCleansingWizard.
     * @return
     */
    public BulkCleansingWizard getBulkCleansingWizard(){
        return m_bulkCleansingWizard;
    }
    
    /**
     * Sets the flag whether cleansing job is finished or not.
     * @param isCleansingFinished
     */
    public void setCleansingJobFinished(boolean isCleansingFinished){
        this.m_isCleansingJobFinished = isCleansingFinished;
    }
    
    /**
     * This is the flag indicate whether will commit while cleansing. 
     */
    private boolean m_isCommitReplacement = false;

    /**
     * set the flag indicate whether will commit while cleansing.  
     * 
     * @param isCommitReplacement
     */
    public void setIsCommitReplacement(boolean isCommitReplacement)
    {
        this.m_isCommitReplacement = isCommitReplacement;
    }

    /**
     * Returns the flag whether will commit while cleansing.
     * @return the commit flag
     */
    public boolean isCommitReplacement()
    {
        return m_isCommitReplacement;
    }
    
    public void refreshScanStatus( ScanStatus scanStatus ) {
        for( TableProperties tableProperties : m_jobSuccessTableProList ) {
            // Tables never scanned keep NOT_SCANNED. A cleansing job does not give them a status.
            if( tableProperties.getScanStatus() == ScanStatus.NOT_SCANNED )
                continue;
            ScanStatus tableStatus;
            if( isConvertWithIssue() ) {
                DatabaseScanner dbScanner = this.m_dbpro.getProject().getDBScanner();
                // For conversion with issues, the table status is recomputed from the scanner. If
                // that query fails, the table falls back to EXCEPTION_FOUND. Other action types
                // take the status passed in.
                tableStatus = ScanStatus.EXCEPTION_FOUND;
                try {
                    tableStatus = dbScanner.computeScanStatus( tableProperties );
                } catch ( SQLException e ) {
                    LogUtil.logException( m_logger, Level.SEVERE, e );
                }
            } else {
                tableStatus = scanStatus;
            }
            tableProperties.updateScanStatus( tableStatus );
        }
        // The tree is refreshed before the list is cleared. After this, the list is empty, so a
        // second call changes nothing.
        refreshRepositoryTree();
        m_jobSuccessTableProList.clear();
    }
    
    public void rollbackScanStatus() {
        ScanStatus[] status = null;
        Map<BigDecimal, ScanStatus> oldScanStatus = null;
        BigDecimal originalColumnNo;
        for( TableProperties tableProperties : m_jobSuccessTableProList ) {
            if( tableProperties.getScanStatus() == ScanStatus.NOT_SCANNED )
                continue;
            try {
                // Saved column statuses are reloaded from the scanner repository, keyed by
                // internal column number.
                oldScanStatus = getDBProperties().getDatabase().getDBScanner().queryColumnScanStatusByTable( tableProperties.getTable() );
            } catch ( SQLException e ) {
                LogUtil.logException( m_logger, e );
                continue;
            }
            // Only tables whose column nodes are already loaded are restored. Unloaded tables keep
            // their current status. This method does not clear the success list.
            if( tableProperties.isChildrenLoaded() ) {
                for( MigrationProperties columnProperties : tableProperties.getChildren() ) {
                    ColumnProperties cp = (ColumnProperties) columnProperties;
                    // A column tied to an XML type is looked up under the column number
                    // XMLTypeInfo maps it to. Other columns use their own internal number.
                    originalColumnNo = XMLTypeInfo.getInstance( getConnInfo() ).getXMLRefColumn( tableProperties.getTable().getObjID(),
                                    cp.getDBObject().getInterColumnNum() );
                    if( originalColumnNo == null ) { 
                        originalColumnNo = cp.getDBObject().getInterColumnNum();
                    }
                    status = new ScanStatus[1];
                    // A column with no entry in the saved map gets a null status.
                    status[0] = oldScanStatus.get( originalColumnNo );
                    cp.setScanStatus( status[0] );   
                }
                // The table status is derived again from its restored columns.
                tableProperties.setScanStatus( tableProperties.getScanStatusFromChildren() );
            }
        }
    }
    
    /**
     * Sessions Id
     */
    private BigDecimal m_sessionId;
    
    /**
     * Sessions serial number
     */
    private BigDecimal m_sessionSerial;
    
    /**
     * Whether the session is alive
     */
    private boolean m_isSessionAlive = false;
    
    public BigDecimal getSessionID(){
        return m_sessionId;
    }

    public BigDecimal getSessionSerial(){
        return m_sessionSerial;
    }

    public void setSessionAlive(boolean isAlive){
        m_isSessionAlive = isAlive;
    }
    
    public boolean isSessionAlive(){
        return m_isSessionAlive;
    }
    /**
     * Init session info
     * 
     * @throws SQLException
     */
    public void initSessionInfo() throws SQLException{
        // All statements here use the same THREAD_ID connection key, so they act on one database
        // session. SID and SERIAL# together identify that session in V$SESSION.
        Map<String, Object> sessionmap = SQLUtil.getInstance().executeReturnHashMap( m_connectionInfo, THREAD_ID, "select s.sid, s.SERIAL# from v$session s where s.sid = (SELECT USERENV('SID') FROM DUAL)" );
        m_sessionId = (BigDecimal) sessionmap.get( "0.SID" );
        m_sessionSerial = (BigDecimal) sessionmap.get( "0.SERIAL#" );
        String moduleName = "Bulk Cleansing Thread " + m_sessionId;
        String actionName = "Bulk Cleansing";
        // DBMS_APPLICATION_INFO.SET_MODULE tags the session's MODULE and ACTION columns in
        // V$SESSION. The module name includes the SID so several cleansing sessions can be told
        // apart.
        String setModule = String.format( "{ call DBMS_APPLICATION_INFO.SET_MODULE(module_name => '%s', action_name => '%s') }", moduleName, actionName );
        SQLUtil.getInstance().execute( m_connectionInfo, THREAD_ID, setModule );
        // The commit follows the module call and comes before the session event is set.
        SQLUtil.getInstance().commit( m_connectionInfo, THREAD_ID );
        SQLUtil.getInstance().execute( m_connectionInfo, THREAD_ID, "ALTER SESSION SET EVENTS '14535 TRACE NAME CONTEXT LEVEL 1, FOREVER'" );
        // The session is marked alive only after every statement above succeeds. Any SQLException
        // leaves the flag unchanged.
        setSessionAlive( true ) ;
        m_logger.logMessage(Level.FINE, "DMU-30040", m_sessionId, m_sessionSerial );
    }
    
    public ConnectionInfo getConnInfo(){
        return m_connectionInfo;
    }
    
    public HashSet<TableProperties> getSuccessTableProList(){
        return m_jobSuccessTableProList;
    }

    public boolean isApplyOnlyToProblemData()
    {
        return m_applyOnlyToProblemData;
    }

    public void setApplyOnlyToProblemData( boolean isApplyOnlyToProblemData )
    {
        m_applyOnlyToProblemData = isApplyOnlyToProblemData;
    }
    
    public void refreshNodeScanStatus( MigrationProperties unit ) {
        // Recursion stops at table nodes, whose status is set directly. Children are refreshed
        // before their parent, so childStatusUpdate sees their new values.
        if( unit instanceof TableProperties ) {
            return;
        }
        for( int i = 0; i < unit.getChildCount(); i++ ) {
            refreshNodeScanStatus( unit.getChildAt( i ) );
        }
        unit.childStatusUpdate();
    }
    
    public void refreshRepositoryTree() {
        // Refreshes the whole connected project's tree, not just the nodes touched by this job.
        refreshNodeScanStatus( ProjectTree.getProjectTree().getConnectedProjectNode().getDatabaseMigrationProperties() );
    }
}
