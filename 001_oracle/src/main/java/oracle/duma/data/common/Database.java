/*
 * Gives the rest of the program one object per database connection for reading dictionary and
 * repository metadata and for storing migration settings. Instances come from a static registry
 * keyed by ConnectionInfo through getInstance, and they leave it on disconnect, which also drops
 * the cached values. Most methods build a SQL statement and run it through the SQLUtil singleton
 * on the stored connection info, sometimes on a numbered connection index. Update methods commit
 * on success, and on failure they roll back and rethrow. Character sets, version, tablespaces,
 * materialized-view containers, nested-table parents and long-column tables are read on first use
 * and then served from fields. checkCompatibility runs a fixed series of checks that throw
 * CompatibilityException and, when all pass, records the container and sharding flags that later
 * methods read.
 */
package oracle.duma.data.common;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import oracle.duma.data.conversion.DBConversion;
import oracle.duma.data.conversion.IDBConversion;
import oracle.duma.data.init.Repository;
import oracle.duma.data.recovery.DatabaseRecovery;
import oracle.duma.data.scan.DatabaseScanner;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.DiagnosticTraceConfig;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogUtil;
import oracle.duma.util.StringUtil;
import oracle.i18n.text.OraBoot;
import oracle.jdbc.OracleTypes;
import oracle.sql.BFILE;

/**
 * Implements IDatabase on top of a single ConnectionInfo. The per-database caches below live on
 * the instance, so registry entries for different connection infos share no cached metadata.
 */
public class Database implements IDatabase
{
    private final static DMULogger s_logger = LogUtil.getInstance().getLogger(Database.class.getName());
    /**
     * Cached NLS_CHARACTERSET, where null means not yet read. updateDBCharacterSet can replace it
     * without touching the database, and clearAll resets it to null.
     */
    private String m_DBCharSet = null;
    /**
     * Cached national character set, filled by getNationalCharacterSet on its first call and reset
     * by clearAll.
     */
    private String m_DBNCharSet = null;
    
    /**
     * Key to every SQLUtil call and to the static registry. Only the constructor sets it.
     */
    private ConnectionInfo m_connectionInfo = null; 
    
    /**
     * Cached version string read by getDBVersion. isAtLeast, checkDBVersion,
     * isOptimizerParamCompatible and isSupportLongVarchar2 compare against it.
     */
    private String m_DBVersion = null;
    
    /**
     * Passed as the connection index by the overloads that take no index, for example
     * getTableSpace(String) and hasNestTableTypeCol(BigDecimal).
     */
    public static final int USER_TABLE = 0;
    public static final int DICTIONARY_TABLE = 1;
    public static final int CSX_TABLE = 2;
    
    /**
     * Maps an upper-case tablespace name to its TableSpace. It is built lazily by
     * getTableSpace(String, int) and grows with placeholder entries for names the query did not
     * return.
     */
    private HashMap<String, TableSpace> m_tableSpaceMap = null;
    
    private Repository m_repository = null;
    
    /**
     * Static registry of live instances. getInstance and the removal in disconnect both lock on
     * Database.class, so changes to the map never overlap.
     */
    private static Map<ConnectionInfo, IDatabase> m_databaseMap = new HashMap<ConnectionInfo, IDatabase>();
    
    /**
     * Helpers created lazily by their synchronized getters with this instance's connection info.
     * clearAll drops them so a later getter call builds new ones.
     */
    private DBConversion m_conversion;
    private DatabaseScanner m_scanner;
    private DatabaseRecovery m_recovery;
    /**
     * obj# values of repository tables that are parents of nested tables, loaded once by
     * hasNestTableTypeCol.
     */
    private Set<BigDecimal> m_nestedTableSet;
    
    /**
     * Set by checkCompatibility through setPDB and reset to FALSE by clearAll. getValidDirectories
     * and getCDBRootUser branch on it.
     */
    private Boolean m_isPDB = Boolean.FALSE;
    private Boolean m_isShardedDB = Boolean.FALSE;
    
    /**
     * Filled by getCDBRootCharacterSet, either from SYS_CONTEXT or by a short switch of the
     * session to the root container.
     */
    private String m_CDBRootCharSet = null;
    
    /**minimum PeopleSoft tools and application versions supported by DMU
     * **/
    public final static String SUPPORTED_PS_TOOL_VERSION = "8.48";
    /**
     * Minimum release label accepted by isSupportedPSDB. A lower label found in the database makes
     * that check return false.
     */
    private final static String SUPPORTED_PS_APP_VERSION = "9.0";
    /**
     * Column names looked up in the rows that getVersion reads. They are upper case because that
     * is how the row maps key the selected columns.
     */
    private final static String TOOLSREL = "TOOLSREL";
    private final static String RELEASELABEL = "RELEASELABEL";
    /**
     * Container name used to switch the session to the root in getCDBRootCharacterSet.
     * getCDBRootUser also returns it when the connection is to a PDB.
     */
    private final static String CDB_ROOT_USER = "CDB$ROOT";
    
    /**
     * Tri-state cache that stays null until the max_string_size parameter is read. After that it
     * holds TRUE or FALSE.
     */
    private Boolean m_isMaxStringSizeExtended = null;
    
    /**
     * Lowest database version that checkDBVersion accepts.
     */
    public static final String DB_11_2_0_4 = "11.2.0.4";
    
    /**cache of the obj# of tables that are materialized view containers
     */
    private Set<BigDecimal> m_MVSet;
    
    /**
     * when the table has preassigned conversion method, it should not have the
     * column have preassigned conversion method, which means the column has alter_method setting.  
     */
    private Set<BigDecimal> m_methodChangelessTableSet;
    
    /**
     * obj# values from sys.col$ joined to system.dum$columns for columns whose type# is in the
     * listed set. getTablesWithLongColumn builds it.
     */
    private Set<BigDecimal> m_longColumnTableSet = null;

    
    /**
     * @brief constructor of Database
     */ 
    Database(ConnectionInfo info){
    	// Only stores the key. No connection is opened until connect is called.
    	m_connectionInfo = info;
    }

    /**
     * @brief get the only instance of Database for the connection info
     * @return IDatabase
     */
    
    public static synchronized Database getInstance(ConnectionInfo info){
    	// Creates and registers a new instance the first time a given ConnectionInfo is seen.
    	// Later calls with the same key return that object until disconnect removes it.
    	if(m_databaseMap.get(info) == null){
    		m_databaseMap.put(info, new Database(info));
    	}
    	return (Database) m_databaseMap.get(info);
    }
    
    /**
     * @brief get connected database instance
     * @return IDatabase
     */
    public static synchronized IDatabase getConnectedDatabase(){
        // Follows the project tree to the project whose node is currently connected, so that tree
        // state must already exist.
        return ProjectTree.getProjectTree().getConnectedProjectNode().getProject().getDatabase();
    }
    
    /**
     * Lazily creates one Repository bound to this instance. Synchronization keeps two concurrent
     * first calls from creating two repositories.
     */
    public synchronized Repository getRepository(){
    	if ( m_repository == null){
    		m_repository = new Repository(this);
    	}
    	return m_repository;
    }
    
    @Override
    public synchronized IDBConversion getDBConversionUtil(){
    	// Built once per instance. Later calls return the same helper until clearAll nulls it.
    	if(m_conversion == null){
    		m_conversion = new DBConversion(m_connectionInfo);
    	}
    	return m_conversion;
    }
    
    @Override
    public synchronized DatabaseRecovery getDBRecovery(){
    	if(m_recovery == null){
    		m_recovery = new DatabaseRecovery(m_connectionInfo);
    	}
    	return m_recovery;
    }
    
    @Override
    public synchronized DatabaseScanner getDBScanner(){
    	if(m_scanner == null){
    		m_scanner = new DatabaseScanner(m_connectionInfo);
    	}
    	return m_scanner;
    }
    
    /**
     * Drops every cached value and helper so that nothing read over this connection is reused. The
     * collections are cleared before being nulled, so any other holder of the same set or map also
     * sees it empty.
     */
    private void clearAll(){

        m_DBCharSet = null;
        m_DBNCharSet = null;

        m_DBVersion = null;
        
        m_repository = null;
     
        m_recovery = null;
        m_scanner = null;
        m_conversion = null;
        m_isPDB = Boolean.FALSE;
        m_isShardedDB = Boolean.FALSE;
        
        if(m_tableSpaceMap != null){
        	m_tableSpaceMap.clear();
        	m_tableSpaceMap = null;
        }
        
        if(m_nestedTableSet != null){
        	m_nestedTableSet.clear();
        	m_nestedTableSet = null;
        }
        
        clearMVSet();
        
        if(m_methodChangelessTableSet != null){
        	m_methodChangelessTableSet.clear();
        	m_methodChangelessTableSet = null;
        }

        if(m_longColumnTableSet != null){
            m_longColumnTableSet.clear();
            m_longColumnTableSet = null;
        }

    }
    
    /**
     * @brief connect to the database and set the module name of the main session.
     * @throws SQLException 
     */
    
    public void connect() throws SQLException{
        
       // Opens the main connection for this info first, because the module call below needs a live
       // session.
       SQLUtil.getInstance().getConnection(m_connectionInfo);
 
       // Labels the main session with module "Main Connection". killSessions selects sessions by
       // module patterns such as 'Scanning Thread%', which this label does not match.
       String strSQL = String.format("{ call DBMS_APPLICATION_INFO.SET_MODULE(module_name => '%s', action_name => '%s') }",
                               "Main Connection", "Connected");
     
       SQLUtil.getInstance().execute(m_connectionInfo, strSQL);
       // Commits right after the call, so the main session starts its later work with nothing
       // pending.
       SQLUtil.getInstance().commit(m_connectionInfo);
      
    }
    
    public void disconnect() throws SQLException{
        // Defaults to running the repository cleanup before closing.
        disconnect(true);
    }
    
    public void disconnect(boolean encodeConnection) throws SQLException{
    	// The cleanup runs while the connection is still open, and only when the repository table
    	// exists. Passing false skips both the existence check and the cleanup.
    	if (encodeConnection){
        	if (isRepositoryInstalled()){
		        //clean the footprint created when scan session is dismissed
		        this.getDBRecovery().cleanFootprint();
        	}
    	}
        
        // After the connection closes, the instance leaves the registry and its caches are
        // cleared. A later getInstance with the same info therefore builds a fresh Database.
        SQLUtil.getInstance().closeConnection(m_connectionInfo);
        synchronized(Database.class){
        	m_databaseMap.remove(m_connectionInfo);
        }
        clearAll();
    }
    
    
    /**
     * Returns only ONLINE tablespaces that are neither temporary nor undo, and the result is not
     * cached. The map in getTableSpace(String, int) is built from a query without the ONLINE
     * filter.
     */
    public TableSpace[] getTableSpace() throws SQLException{
    
    	// Sizes are in kilobytes, since bytes are summed and divided by 1024. The outer joins keep
    	// tablespaces that have no data-file or free-space rows, and parseTableSpaceResult turns
    	// their null sizes into 0.
    	String sqlString = "select dt.tablespace_name tablespace_name, dt.block_size block_size, ddf.total_size total_size, dfs.free_size free_size, ddf.autoextensible autoextensible,        dt.extent_management extent_management, dt.segment_space_management segment_space_management, dt.MAX_EXTENTS, ts.flags   from (select tablespace_name,sum(nvl(bytes,0))/1024 total_size, sum(instr(autoextensible,'YES')) autoextensible from sys.dba_data_files group by tablespace_name) ddf,       (select tablespace_name,sum(nvl(bytes,0))/1024 free_size from sys.dba_free_space group by tablespace_name) dfs,        sys.dba_tablespaces dt, sys.ts$ ts  where ddf.tablespace_name(+) = dt.tablespace_name and dfs.tablespace_name(+) = dt.tablespace_name    and contents <> 'TEMPORARY' and contents<>'UNDO'   and ts.name = dt.tablespace_name and dt.status = 'ONLINE' "; 
		
        List<Map<String, Object>> result = SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo,sqlString);
        
        return parseTableSpaceResult(result).toArray(new TableSpace[0]);
    	
    }
    
    
    public List<DatabaseDirectory> getValidDirectories() throws SQLException {
    	List<Map<String, Object>> dirsDefinedInDB = null;
    	// In a PDB, the directory list is narrowed to directories whose origin_con_id equals the
    	// current container id.
    	if (isPDB()){
    		String conid = getContainerID();
    		List<Object> param = new ArrayList<Object>();
    		param.add(conid);
    		dirsDefinedInDB = SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo,"select distinct DIRECTORY_NAME, DIRECTORY_PATH from dba_directories  where origin_con_id=?",param);
    	}else{
    		dirsDefinedInDB = SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo,"select distinct DIRECTORY_NAME, DIRECTORY_PATH from dba_directories");
    	}
    	
    	List<DatabaseDirectory> result = new ArrayList<DatabaseDirectory>();
    	
    	// A directory is accepted only after three probes pass: the directory object resolves to
    	// an existing path, a test file can be opened for writing, and that file can be removed.
    	// Any failed probe logs the name and path and moves on to the next directory.
    	if (dirsDefinedInDB.size() > 0){
	    	for(Map<String, Object> dirObj: dirsDefinedInDB){
	    		String dirName = (String)dirObj.get("DIRECTORY_NAME");
	    		
	    		//Check if path exist
	    		List<Object> bfileParams = new ArrayList<Object>(2);
	    		bfileParams.add(dirName);
	    		bfileParams.add(".");
	    		// bfilename with "." points at the directory itself, so fileExists shows whether
	    		// the path behind the directory object exists on the server.
	    		BFILE bfl = (BFILE) SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, 
	    										"select bfilename(?, ?) from dual", bfileParams, OracleTypes.BFILE);
	    		try{
	    			if (bfl == null || !bfl.fileExists()){
	    				//No such directory with such name
	    				s_logger.logMessage(Level.FINE, "DMU-15094", dirName, (String) dirObj.get("DIRECTORY_PATH") );
	    				continue;
	    			}
	    		}catch(SQLException e){
	    			//No such directory with such name
	    			s_logger.logMessage(Level.FINE, "DMU-15094", dirName, (String) dirObj.get("DIRECTORY_PATH") );
    				continue;
	    		}
    		
	    		//check if a file can be written into the directory
	    		List<Object> parameters = new ArrayList<Object>(2);
	    		parameters.add(dirName);
	    		parameters.add("dmurepo.log");
	    		try{
	    			// The write probe runs on connection index 1. The finally block closes that
	    			// connection whether the open succeeded or failed, and errors on close are
	    			// ignored.
	    			SQLUtil.getInstance().execute(m_connectionInfo, 1, "declare   l_file utl_file.file_type; begin   l_file := utl_file.fopen( ?, ?, 'W' );   utl_file.fclose( l_file ); end;", parameters);
	    		}catch (SQLException e) {
	    			s_logger.logMessage(Level.FINE, "DMU-15094", dirName, (String) dirObj.get("DIRECTORY_PATH") );
    				continue;
	    		}finally{
	    			try{
	    				SQLUtil.getInstance().closeConnection(m_connectionInfo, 1);
	    			}catch(SQLException e){}
	    		}
	    		
	    		//if already create test file, remove it
	    		
	    		try{
	    			// The removal runs on the default connection. If it fails, the directory is
	    			// skipped even though the write probe passed.
	    			SQLUtil.getInstance().executeCall(m_connectionInfo, "{call utl_file.fremove(?, ?)}", parameters);
				} catch (SQLException e) {
					s_logger.logMessage(Level.FINE, "DMU-15094", dirName, (String) dirObj.get("DIRECTORY_PATH") );
					continue;
				}
    			
	    		//Eureka. find one
	    		DatabaseDirectory directory = new DatabaseDirectory(dirName, (String) dirObj.get("DIRECTORY_PATH"));
	    		result.add(directory);
	    	}
    	}
    	// The list is empty when no directory passes all three probes.
    	return result;
    }
    
    
    
    /**
     * A null id returns false without touching the database.
     */
    public boolean isMVContainerTable(BigDecimal objID, int connIndex) throws SQLException{
    	if (objID == null) return false;
    	
    	// The first call loads, on the given connection index, the obj# of every repository table
    	// whose owner and name match an entry in sys.snap$. Later calls only test membership until
    	// clearMVSet drops the set.
    	if(m_MVSet == null){
    		m_MVSet = Collections.synchronizedSet(new HashSet<BigDecimal>());
    		List<Map<String, Object>> mvList = SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo, connIndex, "select distinct(dt.obj#) from system.dum$tables dt, sys.obj$ o, sys.user$ u, sys.snap$ ss where o.obj# = dt.obj# and o.owner# = u.user# and ss.sowner = u.name and ss.tname = o.name");
    		for(Map<String, Object> mv: mvList){
    			BigDecimal obj = (BigDecimal) mv.get("OBJ#");
    			if (obj != null)
    				m_MVSet.add(obj);
    		}
    	}
    	return m_MVSet.contains(objID);
    }
    
    
    /**
     * Uses USER_TABLE as the connection index.
     */
    public TableSpace getTableSpace(String tableSpaceName) throws SQLException{
    	return getTableSpace(tableSpaceName, USER_TABLE);
    }
    
    public TableSpace getTableSpace(String tableSpaceName, int connIdx) throws SQLException{
    	// Null or empty names return null rather than a placeholder, so callers such as
    	// fillResultToUser must handle null.
    	if(tableSpaceName == null || tableSpaceName.equals("")){
    		return null;
    	}
    	
    	// The map is filled once from all tablespaces that are neither temporary nor undo. It is
    	// keyed by upper-case name, so lookups ignore case.
    	if(m_tableSpaceMap == null){
    		m_tableSpaceMap = new HashMap<String, TableSpace>();
    		
    		String sqlString = "select dt.tablespace_name tablespace_name, dt.block_size block_size, ddf.total_size total_size, dfs.free_size free_size, ddf.autoextensible autoextensible,        dt.extent_management extent_management, dt.segment_space_management segment_space_management, dt.MAX_EXTENTS, ts.flags   from (select tablespace_name,sum(nvl(bytes,0))/1024 total_size, sum(instr(autoextensible,'YES')) autoextensible from sys.dba_data_files group by tablespace_name) ddf,       (select tablespace_name,sum(nvl(bytes,0))/1024 free_size from sys.dba_free_space group by tablespace_name) dfs,        sys.dba_tablespaces dt, sys.ts$ ts  where ddf.tablespace_name(+) = dt.tablespace_name and dfs.tablespace_name(+) = dt.tablespace_name    and contents <> 'TEMPORARY' and contents<>'UNDO'   and ts.name = dt.tablespace_name";
    		
    		List<Map<String, Object>> result = 
    					SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo, connIdx, sqlString);
    		
    		List<TableSpace> tableSpaceList = parseTableSpaceResult(result);
    		
    		int length = 0;
    		if (tableSpaceList != null)
    			length = tableSpaceList.size();
    		for(int i = 0; i < length; i++){
    			TableSpace ts = tableSpaceList.get(i);
    			m_tableSpaceMap.put(ts.getName().toUpperCase(), ts);
    		}

    		// Logs the row count next to the number of parsed tablespaces.
    		s_logger.logMessage(Level.FINE, "DMU-15055", result.size(), length);
    	}
    	
    	TableSpace ts =  m_tableSpaceMap.get(tableSpaceName.toUpperCase());
    	
    	// A name missing from the query gets an empty TableSpace that carries only the upper-case
    	// name. It is cached, so the same object comes back on the next lookup.
    	if(ts == null){    		
    		s_logger.logMessage(Level.FINE, "DMU-15060", tableSpaceName);
    		ts = new TableSpace();
    		ts.setName(tableSpaceName.toUpperCase());
    		m_tableSpaceMap.put(tableSpaceName.toUpperCase(), ts);
    	}
    	return ts;
    }
    
    /**
     * Turns each row into a TableSpace, treating any null numeric column as 0. An empty result
     * gives an empty list.
     */
    private List<TableSpace> parseTableSpaceResult(List<Map<String, Object>> result){
    	  List<TableSpace> resultList = new ArrayList<TableSpace>();
          
          //parse the result set
          if (result.size() > 0){       	  
        	  for(int i = 0; i < result.size(); i++){
            	  
        		  Map<String, Object> map = result.get(i);
        		  
        		  String tsName = (String) map.get("TABLESPACE_NAME");
        		  
        		  Object objBlockSize = map.get("BLOCK_SIZE");
        		  long blockSize = objBlockSize == null ? 0 : ((BigDecimal) objBlockSize).longValue();
        		  
        		  Object objTS = map.get("TOTAL_SIZE");
                  long totalSize = (objTS == null) ? 0 : ((BigDecimal) objTS).longValue();
                  
                  Object objFS = map.get("FREE_SIZE");
                  long freeSize = (objFS  == null) ? 0 : ((BigDecimal) objFS).longValue();                  
                  
                  Object objAE = map.get("AUTOEXTENSIBLE");
                  // AUTOEXTENSIBLE in the query sums instr(autoextensible,'YES') over data files,
                  // which counts the autoextensible files. For three files with one YES it is 1,
                  // which makes isAutoExtensible true.
                  int autoExtensible = (objAE == null) ? 0 : ((BigDecimal) objAE).intValue();
                  
                  Object objMaxExtent = map.get("MAX_EXTENTS");
                  long maxExtents = objMaxExtent == null ? 0l : ((BigDecimal) objMaxExtent).longValue();
                  
                  boolean isAutoExtensible = autoExtensible > 0 ? true : false;
                  
                  // -1: unknown, 0: dictionary managed, 1: locally managed
                  String extMgmtStr = (String) map.get("EXTENT_MANAGEMENT");
                  int extManagement = -1;
                  if("DICTIONARY".equalsIgnoreCase(extMgmtStr)){
                	  extManagement = 0;
                  }else if("LOCAL".equalsIgnoreCase(extMgmtStr)){
                	  extManagement = 1;
                  }
                  
                  // -1: unknown, 0: manual, 1: auto
                  String segMgmtStr = (String) map.get("SEGMENT_SPACE_MANAGEMENT");
                  int segManagement = -1;
                  if("MANUAL".equalsIgnoreCase(segMgmtStr)){
                	  segManagement = 0;
                  }else if("AUTO".equalsIgnoreCase(segMgmtStr)){
                	  segManagement = 1;
                  }
                  
                  TableSpace ts = new TableSpace(tsName, blockSize, totalSize, freeSize, isAutoExtensible, extManagement, segManagement, maxExtents);
                  // FLAGS comes straight from sys.ts$ and may be null.
                  ts.setFlags((BigDecimal) map.get("FLAGS"));
                  resultList.add(ts);
        	  }
          }
          return resultList;
    }

    /**
     * Reads the extension bounds of each tablespace from the repository into one flat map.
     */
    public Map<String, BigDecimal> getTableSpaceExpansion() throws SQLException
    {
        Map<String, BigDecimal> result = new HashMap<String, BigDecimal>();

        String sqlStr= "select ts.TABLESPACE_NAME name , ts.MINIMUM_EXTENSION  MINEXTENSION , ts.MAXIMUM_EXTENSION  MAXEXTENSION  from system.dum$tablespaces ts ";
        
        List<Map<String, Object>> tableSpaceInfo = SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo, sqlStr);
        
        for(int i = 0; i < tableSpaceInfo.size(); i++)
        {   
            Map<String,Object> t = tableSpaceInfo.get(i);
            String name = (String) t.get("NAME");
            BigDecimal min = (BigDecimal) t.get("MINEXTENSION");
            BigDecimal max = (BigDecimal) t.get("MAXEXTENSION");
            // Each key is the tablespace name plus a suffix, so tablespace USERS yields the keys
            // "USERSmin" and "USERSmax".
            result.put(name + "min", min);
            result.put(name + "max", max);
        }
        
        return result;
    }
    
    /**
     * @param result : rows of the user query
     * @description parse the SQLUtil result set to array of users sorted by name
     * */
    private User[] fillResultToUser(List<Map<String, Object>> result) throws SQLException {
        // Builds each User with its default tablespace and dictionary flag, then sorts by name
        // with String.compareTo, which is case-sensitive. An empty result returns an empty array.
        if (result.size() == 0)
            return new User[0];

        User[] userArray = new User[result.size()];
        for (int i = 0; i < result.size(); i++) {

            Map<String, Object> map = result.get(i);

            BigDecimal oraID = (BigDecimal) map.get("USER#");

            String userName = (String) map.get("NAME");

            BigDecimal isDataDic = (BigDecimal) map.get("DICTIONARY");

            String tsName = (String) map.get("TSNAME");

            User user = new User(oraID, userName);
            user.setDatabase(this);

            // SPFLAG is never null, because the query wraps it in nvl(..., 0).
            user.setSchemaProfile(((BigDecimal)map.get("SPFLAG")).intValue());

            // Goes through the tablespace cache, so all users with the same default tablespace
            // share one TableSpace object. That object's flags are overwritten with this row's
            // TSFLAGS.
            TableSpace ts = this.getTableSpace(tsName);
            
            if(ts != null ){            	
            	ts.setFlags((BigDecimal) map.get("TSFLAGS"));
            	user.setDefaultTableSpace(ts);
            }
            
            // Only a DICTIONARY value of exactly 1 marks the user as data dictionary. Null or any
            // other value leaves the default.
            if (isDataDic != null && isDataDic.intValue() == 1) {
                user.setDataDictionary(true);
            }
            userArray[i] = user;
        }
        Arrays.sort(userArray, new Comparator<User>(){

            @Override
            public int compare(User o1, User o2) {
                return o1.getName().compareTo(o2.getName());
            }
        });
        return userArray;
    }
    
    public User[] getUsers() throws SQLException{

        // Lists only owners of tables in system.dum$tables. distinct removes the repeats that come
        // from joining once per table, and the outer join to schema profiles keeps users without a
        // profile.
        String query = "select distinct u.user#, u.name, t.dictionary, dts.name tsname, dts.flags TSFLAGS, nvl(sp.flags, 0) SPFLAG   from system.dum$tables t, sys.obj$ o, sys.user$ u, sys.ts$ dts, system.dum$schema_profiles sp   where u.name = sp.schema_name (+)          and t.obj#=o.obj#          and o.owner#=u.user#         and u.datats# = dts.ts#   order by u.name";
        
        List<Map<String, Object>> result = SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo, query);      
        return fillResultToUser(result);
    }
    
    @Override
    public List<Map<String, Object>> getUsersForDMUImportFileCheck() throws SQLException
    {
       // Returns raw rows for every account whose type# is not 0, with no caching.
       return SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo, "select user#, name, type# from sys.user$ where type# <> 0");
    }
    
    @Override
    public boolean hasNestTableTypeCol(BigDecimal tableID) throws SQLException{
    	return hasNestTableTypeCol(tableID, USER_TABLE);
    }
    
    @Override
    public boolean hasNestTableTypeCol(BigDecimal tableID, int connIndex) throws SQLException{
    	// The first call collects, on the given connection index, the obj# of repository tables
    	// that own a nested table (ntab#) that is itself listed in system.dum$tables. The set is
    	// reused afterward and only clearAll empties it.
    	if(m_nestedTableSet == null){
    		m_nestedTableSet = new HashSet<BigDecimal>();
    		List<Map<String, Object>> result = 
    			SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo, connIndex, "select distinct dc.obj#   from system.dum$columns dc  where dc.obj# in (select nt.obj# from sys.ntab$ nt, system.dum$tables dt where nt.ntab#=dt.obj#) group by dc.obj# having count(dc.obj#)>0");
    		for(Map<String, Object> map: result){
    			BigDecimal oraid = (BigDecimal) map.get("OBJ#");
    			m_nestedTableSet.add(oraid);
    		}
    	}
    	return m_nestedTableSet.contains(tableID);
    }
    
    /**
     * Loads one table's repository columns ordered by internal column number and links each Column
     * back to that table. A table with no rows gives an empty array.
     */
    public Column[] getColumnsByTable(Table table) throws SQLException{
    	
        BigDecimal TableID = table.getObjID();
        
        List<Object> parameters = new ArrayList<Object>();
        parameters.add(TableID);

        // Joins repository columns to the dictionary, outer-joining the type, constraint rows with
        // cd.type# = 2, and column profile data. QUALIFIED_COL_NAME is the quoted column name when
        // bit 1 of property is clear and an attribute path otherwise. MV_DEFINED is 1 when the
        // column appears in sumkey$.
        String sqlStr = "select c.intcol#, co.intcol#, co.name, co.type#,    decode(co.type#, 58, nvl2(ct.synobj#, (select o.name from obj$ o                                   where o.obj#=ct.synobj#), ot.name),                    111, nvl2(ct.synobj#, (select o.name from obj$ o                              where o.obj#=ct.synobj#), ot.name),                    121, nvl2(ct.synobj#, (select o.name from obj$ o                              where o.obj#=ct.synobj#), ot.name),                     122, nvl2(ct.synobj#, (select o.name from obj$ o                              where o.obj#=ct.synobj#), ot.name),                    123, nvl2(ct.synobj#, (select o.name from obj$ o                              where o.obj#=ct.synobj#), ot.name),null)  typeName,   co.property, rawtohex(ct.toid) toid, nvl(co.spare3, 0) length, co.null$, cn.type# conType,     decode(bitand(co.property, 1), 0, '\"'||co.name||'\"',        (select decode(c1.type#, 58, decode(ct1.toid, '00000000000000000000000000020100', c1.name||'.', ''), '')||tc.name from sys.attrcol$ tc, sys.col$ c1, sys.coltype$ ct1 where c1.obj# = tc.obj# and c1.intcol# = tc.intcol# and c1.obj#=c.obj# and c1.intcol#=c.intcol# and c1.obj#=ct1.obj#(+) and c1.intcol#=ct1.intcol#(+)))  QUALIFIED_COL_NAME , cm.flags FLAGS, decode((select count(*)  from sumkey$ skey where skey.detailobj# = c.obj#  and skey.detailcol# = c.intcol#) , 0, 0, 1) MV_DEFINED from system.dum$columns c, sys.col$ co, sys.coltype$ ct, sys.obj$ ot,       (select cc.obj# obj#, cc.intcol# intcol#, cc.con# con#, cd.type# type#           from sys.ccol$ cc, sys.cdef$ cd where cc.con#=cd.con# and cd.type# = 2 ) cn,      (select cp.SCHEMA_NAME, cp.TABLE_NAME, cp.COLUMN_NAME, cp.flags, u.user#, ot.obj#           from system.DUM$COLUMN_PROFILES cp, sys.user$ u, sys.obj$ ot          where cp.SCHEMA_NAME = u.NAME and cp.TABLE_NAME = ot.name and ot.TYPE# = 2 and u.user# = ot.owner#) cm where c.obj#=co.obj# and c.obj#=ct.obj#(+) and c.intcol#=co.intcol# and c.intcol#=ct.intcol#(+)     and ct.toid = ot.oid$(+) and ot.type#(+) = 13     and c.obj# = cn.obj#(+) and c.intcol#=cn.intcol#(+) and c.obj#=?    and cm.COLUMN_NAME(+) = co.name and cm.obj#(+) = co.obj#  order by co.intcol# "; 

        List<Map<String, Object>> result =
        	SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo, sqlStr, parameters);
        
        if(result.size() == 0)
            return new Column[0];
        Column[] retColumns = new Column[result.size()];
        for(int i = 0; i < result.size(); i++){

            Map<String, Object> map = result.get(i);
            // Column reads its fields from the row map itself, so the map keys must match the SQL
            // aliases in the query.
            retColumns[i] = new Column(map);
            retColumns[i].setTable(table);
        }
        return retColumns;
    }
    
    @Override
    public String getADTColumnType(Column column) throws SQLException{
    	// Uses the column's qualified name and the USER_TABLE connection.
    	Table table = column.getTable();
    	String col_qualified_name = column.getQualifiedName();
    	return getADTColumnType(table.getObjID(), col_qualified_name, USER_TABLE);
    }
    
    /**<b>Description</b>:
	 * Get the attribute type of a ADT column. For "simple" ADT column, this returns the 
	 * actual type name of  the column; For "complex" ADT column, this returns the type 
	 * name of an attribute. 
	 * 	<b>Example for unsupported ADT column</b>:
	 * 		In below type declaration, <i>t2.c1.c2.c21.c211</i> or <i>t2.c2.c22</i> or
	 * 	<i>t2.c3</i> are unsupported:<b>
	 * 
	 *    	type s as table of number;
	 * 		type t1 as object(a number, b s);
	 * 		type t2 as object(c1 t1, c2 t1, c3 s);
	 * 		create table nok_tab(c1 t2);
	 * 
	 * 	<b>Example for supported ADT column</b>:
	 * 		In below type declaration, <i>t2.c1.c2.c21.c212</i>is supported:
	 * 		type s as table of number;
	 * 		type t1 as object(a number, b s);
	 * 		type t2 as object(c1 t1, c2 t1, c3 s);
	 * 		create table nok_tab(c1 t2); <b>
	 * 
	 * @param objID: object id of the table
	 * @param colNamePath: column name path in tree path format.
	 * @param userTable: connection index, defaults to USER_TABLE when null
	 * @return: the fullly qualified column type which inlcude type owner.
	 */
    public String getADTColumnType(BigDecimal objID, String colNamePath, Integer userTable) throws SQLException{
		// A null connection index falls back to USER_TABLE.
		if(userTable == null)
			userTable = USER_TABLE;
		
		StringBuilder sb = new StringBuilder();
		// remove the double quotas for first element. intentionally to not remove them
		// for the following elements. we will add these qutoes for the following elements.
		if(colNamePath.charAt(0) == '\"')
			colNamePath = colNamePath.substring(1, colNamePath.length() - 1);
		
		// split first by ".
		String[] names = colNamePath.split("\"\\.\"");
		
		// For example, the path "C1"."C2" loses its outer quotes, becomes C1"."C2, and splits into
		// C1 and C2. The first query finds the declared type of column C1, and the loop then finds
		// the type of attribute C2 within that type.
		List<Object> parameters = new ArrayList<Object>();
		parameters.add(objID);
		parameters.add(names[0]);
		List<Map<String, Object>> tempResults = 
			SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo, userTable, "select nvl2(ct.synobj#, (select decode(u.type#, 2, substr(u.ext_username, 0, 30), u.name) from sys.user$ u, sys.obj$ so      where so.owner#=u.user# and so.obj#=ct.synobj#), ut.name) DATA_TYPE_OWNER,  nvl2(ct.synobj#, (select so.name from sys.obj$ so           where so.obj#=ct.synobj#), ot.name) DATA_TYPE  from sys.obj$ o, sys.user$ ut,  sys.coltype$ ct, sys.col$ c, sys.obj$ ot  where o.obj# = c.obj#  and c.obj# = ct.obj# and ct.toid = ot.oid$ and ct.intcol# = c.intcol#  and ot.owner# = ut.user# and c.obj# = ? and c.name = ? ", parameters);
		
		// An unknown first column returns an empty string.
		if(tempResults.size() == 0)
			return sb.toString();
		
		String type = (String)tempResults.get(0).get("DATA_TYPE");
		String typeOwner = (String)tempResults.get(0).get("DATA_TYPE_OWNER");
		
		// The output starts as "OWNER"."TYPE" for the top-level column.
		sb.append("\"").append(typeOwner).append("\".\"").append(type).append("\"");
		
		// Each further path element is looked up as an attribute of the type found so far. The
		// walk stops at the end of the path, or as soon as the owner or the type becomes null.
		for(int i = 1; (i < names.length) && (typeOwner != null && type != null); i++){
			parameters.clear();
			parameters.add(typeOwner);
			parameters.add(type);
			parameters.add(names[i]);
			tempResults = SQLUtil.getInstance().executeReturnArrayList(m_connectionInfo, userTable, "select ATTR_TYPE_NAME, ATTR_TYPE_OWNER from ALL_TYPE_ATTRS where OWNER = ? and TYPE_NAME = ? and ATTR_NAME = ? ", parameters);
			if(tempResults.size() == 0)
				return sb.toString();
			
			type = (String)tempResults.get(0).get("ATTR_TYPE_NAME");
			typeOwner = (String)tempResults.get(0).get("ATTR_TYPE_OWNER");
			
			// An attribute type with a null owner appends only the type name. For example, owner
			// O2 with type T2 adds ."O2"."T2", while a null owner with type NUMBER adds ."NUMBER"
			// and ends the walk.
			if(typeOwner != null)
				sb.append(".\"").append(typeOwner).append("\"");
			sb.append(".\"").append(type).append("\"");
		}
		return sb.toString();
	}
    /**
     * Reads the target character set id from the repository and maps it to one of two names. Any
     * id other than the one checked maps to UTF8.
     */
    public String getMigrationCharset() throws SQLException
    {
        int ConverCharset = ((Integer) SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, "select d.UDBCS_ID from system.dum$database d", Types.INTEGER)).intValue();
        String ConverCharsetname;
        // 873 is the character set id of AL32UTF8
        if (ConverCharset == 873)
        {
            ConverCharsetname = "AL32UTF8";
        }
        else
        {
            ConverCharsetname = "UTF8";
        }

        return ConverCharsetname;
    }

    /**
     * @brief Get char length for migration target character set
     */
    public int getCharLengtheOfMigrationCharset()
    {
        String migrationCharSetName = null;
        try
        {
            migrationCharSetName = getMigrationCharset();
        }
        catch (SQLException e)
        {
            migrationCharSetName = "AL32UTF8";
        }

        // UTF8 gives 3 bytes per character and any other name gives 4. A failed lookup is treated
        // as AL32UTF8, so it returns 4.
        return "UTF8".equalsIgnoreCase(migrationCharSetName) ? 3 : 4;
    }

    @Override
    public int getOperationModeCode()
    {
        // When the repository table is missing, or on any exception, the mode is 1.
        int operationMode = -1;
        try
        {
            operationMode = isRepositoryInstalled() ? ((Integer) SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, "select d.OPERATION from system.dum$database d", Types.INTEGER)).intValue()
                            : 1;
        }
        catch (Exception e)
        {
            operationMode = 1;
        }

        return operationMode;
    }

    @Override
    public String getDBCharacterSet() throws SQLException{
        // Read once and cached. Only clearAll and updateDBCharacterSet change the cached value
        // afterward.
        if(m_DBCharSet == null){
            m_DBCharSet = (String) SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, "select value from sys.nls_database_parameters where parameter = 'NLS_CHARACTERSET'", Types.VARCHAR);
        }
        return m_DBCharSet;
    }
    
    /**
     * get db size
     * <Description> 
     * @return
     * @throws SQLException
     */
    public String getDBSize() throws SQLException{        
    	//db size = size of the data files, excluding temporary and undo tablespaces
    	String sqlString = "select sum(nvl(ddf.total_size, 0))  from (select tablespace_name, sum(nvl(bytes,0)) total_size from sys.dba_data_files group by tablespace_name) ddf, sys.dba_tablespaces dt  where ddf.tablespace_name = dt.tablespace_name and dt.contents <> 'TEMPORARY' and dt.contents<>'UNDO'";

        // The byte total is formatted for display by GuiUtil.getFormatSize.
        long dbSize = ((BigDecimal)SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, 
        			sqlString, 
        			Types.DECIMAL)).longValue();
        
        return GuiUtil.getFormatSize(dbSize);
    }
    
    
    /**
     * Reads the platform name from v$database on every call, without caching.
     */
    public String getPlatform() throws SQLException{
    	String sqlString = "select platform_name from v$database";
    	String platform = (String) SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, 
				sqlString, 
				Types.VARCHAR);
		return platform;
    }
    
    
    @Override
    public void updateDBCharacterSet(String charSetName){
    	// Changes only the cached value. The database is neither queried nor updated.
    	m_DBCharSet = charSetName;
    }
    
    @Override
    public boolean updateDBAssumedCharSet(int chartSet)throws SQLException{
    	// Returns true whenever it returns normally. A failure comes back as the rethrown
    	// SQLException after the rollback.
    	boolean success = true;
    	    	
    	List<Object> parameters = new ArrayList<Object>(1);
    	parameters.add(BigDecimal.valueOf(chartSet));
    	try{
    		// The update has no WHERE clause, so it sets ddbcs_id on every row of
    		// system.dum$database.
    		SQLUtil.getInstance().execute(m_connectionInfo, "update system.dum$database d set d.ddbcs_id = ?", parameters);
    		SQLUtil.getInstance().commit(m_connectionInfo);
    	}catch(SQLException e){
    		SQLUtil.getInstance().rollback(m_connectionInfo);
    		throw e;
    	}
    	return success;
    }
    
    @Override
    public boolean updateDBSelectedLanguages(String selectedLanguages)throws SQLException{
    	// A null list returns false without writing. Any other value, including an empty string,
    	// is stored.
    	if(selectedLanguages == null)
    		return false;
    	boolean success = true;
    	List<Object> parameters = new ArrayList<Object>(1);
    	parameters.add(selectedLanguages);
    	try{
    		SQLUtil.getInstance().execute(m_connectionInfo, "update system.dum$database d set d.data_languages = ?", parameters);
    		SQLUtil.getInstance().commit(m_connectionInfo);
    	}catch(SQLException e){
    		SQLUtil.getInstance().rollback(m_connectionInfo);
    		throw e;
    	}
    	return success;
    }
    
    @Override
    public String[] getDBSelectedLanguages() throws SQLException{
    	String[] languageArray = null;
    	Map<String, Object> result = SQLUtil.getInstance().executeReturnHashMap(m_connectionInfo, "SELECT data_languages FROM system.dum$database d");
    	// executeReturnHashMap keys its values by row index and column name, so "0.DATA_LANGUAGES"
    	// is the first row's column. A stored "en,fr" comes back as {"en","fr"}, and a null column
    	// gives a null array.
    	String languages = (String)result.get("0.DATA_LANGUAGES");
    	if(languages != null){
    		languageArray = languages.split(",");
    	}
    	return languageArray;
    }
    
    @Override
    public void updateScanProperty(BigDecimal property, int scanningProcesses, long scanBufferSize) throws SQLException{
    	List<Object> parameters = new ArrayList<Object>(3);
        parameters.add(property);
        parameters.add(scanningProcesses);
        // The buffer size is bound as a BigDecimal, while the process count is bound as an int.
        parameters.add(new BigDecimal(scanBufferSize));
        
        try{
        	SQLUtil.getInstance().execute(m_connectionInfo, 
        								  "UPDATE system.dum$database    SET property = ?,       scanning_processes = ?,       scan_buffer_size = ?",
        								  parameters);
        	SQLUtil.getInstance().commit(m_connectionInfo);
        }catch(SQLException e){
       	 	SQLUtil.getInstance().rollback(m_connectionInfo);
       	 	throw e;
        }
    }
    
    @Override
    public void updateConversionProperty(BigDecimal property, int convertingProcesses, int parallelDegree, 
    		                             int readonlyMvAction, int updatableMvAction, int domainIndexAction, 
    		                             int mvErrorHandling, int diErrorHandling, int oiErrorHandling, String scriptDir) 
    throws SQLException{
    	List<Object> parameters = new ArrayList<Object>(7);
    	parameters.add(property);
    	parameters.add(convertingProcesses);
    	parameters.add(parallelDegree);
    	
        parameters.add(readonlyMvAction);
        parameters.add(updatableMvAction);
        parameters.add(domainIndexAction);
        
        parameters.add(mvErrorHandling);
        parameters.add(diErrorHandling);
        parameters.add(oiErrorHandling);
        
        // A null script directory is replaced by SQLUtil.NULL_VALUE, so the list holds that marker
        // rather than a Java null.
        parameters.add(scriptDir == null ? SQLUtil.NULL_VALUE : scriptDir);
        
        
        try{
        	// The parameters bind in list order to the SET placeholders, so the order of the list
        	// and the order of the columns must stay aligned.
        	SQLUtil.getInstance().execute(m_connectionInfo, 
  								  "UPDATE system.dum$database    SET property = ?,       converting_processes = ?,       parallel_degree = ?,       readonly_mv_action = ?,        updatable_mv_action = ?,        domain_index_action = ?,        mv_error_handling = ?,       di_error_handling = ?,       oi_error_handling = ?,       script_directory = ?",
  								  parameters);
        	SQLUtil.getInstance().commit(m_connectionInfo);
        }catch(SQLException e){
        	 SQLUtil.getInstance().rollback(m_connectionInfo);
        	 throw e;
        }
    }
    
    @Override
    public void updateConversionProperty(BigDecimal property, int convertingProcesses, int parallelDegree) 
    throws SQLException{
    	// Updates only the first three conversion columns and leaves the others as they were.
    	List<Object> parameters = new ArrayList<Object>(3);
    	parameters.add(property);
    	parameters.add(convertingProcesses);
    	parameters.add(parallelDegree);
    	
        
        try{
        	SQLUtil.getInstance().execute(m_connectionInfo, 
						  "UPDATE system.dum$database    SET property = ?,       converting_processes = ?,       parallel_degree = ?",
						  parameters);
        	SQLUtil.getInstance().commit(m_connectionInfo);
        }catch(SQLException e){
        	 SQLUtil.getInstance().rollback(m_connectionInfo);
        	 throw e;
        }    	
    }
    
  
    
    /**
     * Returns null while the original character set id has not been recorded, which
     * setDBOriginalCharacterSetID relies on.
     */
    public String getDBOriginalCharacterSetID() throws SQLException{
    		String sdbcs_id = (String) SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, 
    				"select sdbcs_id from system.dum$database", Types.VARCHAR);
    	return sdbcs_id;
    }
    
    
    /**Set sdbcs_id to the id of the current database character set, unless it is already set.
     * */
    public void setDBOriginalCharacterSetID() throws SQLException{
    	if(getDBOriginalCharacterSetID() != null){
    		return;
    	}
    	String dbCharacterSet = getDBCharacterSet();
    	// OraBoot maps the character set name to its numeric id in string form, and that id is
    	// what gets stored.
    	String oracleCharacterSet = OraBoot.getInstance().getCharSetId(dbCharacterSet);
    	List<Object> parameters = new ArrayList<Object>(1);
    	parameters.add(oracleCharacterSet);
    	try{
    		SQLUtil.getInstance().execute(m_connectionInfo, "update system.dum$database set sdbcs_id = ?", parameters);
    		SQLUtil.getInstance().commit(m_connectionInfo);
    	}catch (SQLException e) {
			SQLUtil.getInstance().rollback(m_connectionInfo);
			throw e;
		}
    }
    
    public Object getDBAssumedCharSet()throws SQLException{
    	// Reads the assumed id from the first row of getDatabaseInfo. Its runtime type is whatever
    	// SQLUtil returns for that column.
    	Map<String, Object> results = getDatabaseInfo();
    	return results.get("0.DDBCS_ID");
    }
    
    public Map<String, Object> getDatabaseInfo() throws SQLException{
    	// Returns a single-row map whose keys take the form "0.COLUMN", for example "0.DDBCS_ID".
    	return SQLUtil.getInstance().executeReturnHashMap(m_connectionInfo, "select d. sdbcs_id, d.ddbcs_id, d.property, d.scanning_processes, d.scan_buffer_size, d.converting_processes,        d.parallel_degree, d.readonly_mv_action, d.updatable_mv_action, d.domain_index_action,        d.mv_error_handling, d.di_error_handling, d.oi_error_handling, d.script_directory   from system.dum$database d");
    }
    
    public String getNationalCharacterSet() throws SQLException
    {
        // Read once and cached until clearAll.
        if (m_DBNCharSet == null)
        {
            m_DBNCharSet = (String) SQLUtil
                    .getInstance()
                    .executeReturnOneValue(
                            m_connectionInfo,
                            "select value from sys.nls_database_parameters where parameter = 'NLS_NCHAR_CHARACTERSET'",
                            Types.VARCHAR);
        }
        return m_DBNCharSet;
    }
    
    public void checkCompatibility()throws CompatibilityException, SQLException{
    	// The checks run in this order and the first failure throws. The PDB and sharding flags
    	// are set only when every earlier check passes.
    	checkPSDB();
    	
    	checkDBVersion();
		
		checkCharSetisSupported(getDBCharacterSet());
		
		checkXDBInstalled();
		
		checkFunctionalityReadiness();
		
		setPDB(checkPDB());
		
		setShardedDB(checkShardedDB());
    }
    
    private boolean checkPDB() throws CompatibilityException, SQLException{
    	boolean isPDB = false;
    	try{
	    	Integer conid = (Integer) SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, 
					"SELECT NVL(SYS_CONTEXT('USERENV','CON_ID'),0) FROM DUAL", 
					Types.INTEGER);
	    	
	    	// A CON_ID above 2 marks a pluggable database. A value of 0, which NVL returns when
	    	// CON_ID is null, means a database that is not a container.
	    	if(conid > 2){
	    		isPDB = true;
	    	}else if(conid == 1){//CDB$ROOT
	    		throw new CompatibilityException(DialogConstants.CDB_ROOT_APPLICATION_CONTAINER);
	    	}else if(conid == 2){//SEED
	    		throw new CompatibilityException(DialogConstants.CDB_SEED_APPLICATION_CONTAINER);
	    	}
    	}catch (SQLException e) {
    		//error 2003 means the database is not a container database
    		if(e.getErrorCode() == 2003){
    			isPDB = false;
    		}else{
    			throw e;
    		}
		}
    	return isPDB;
    }
    
    private boolean checkShardedDB() throws SQLException{
    	Integer shardingMethod = (Integer) SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, 
				"select value from v$parameter where name = '_gws_sharding_method'", 
				Types.INTEGER);
        // A missing parameter (null) or a value of 0 counts as not sharded.
        return (shardingMethod != null && shardingMethod != 0);     	
    }
    
    private void checkPSDB() throws CompatibilityException, SQLException {
    	// A database that lacks the PS schema markers skips the support check.
    	if(!isPeopleSoftDB()){
			return ;//Not PeopleSoft DB, no more check needed;
		}
		s_logger.logMessage(Level.FINE, "DMU-15061");
		if(!isSupportedPSDB()){
			throw new CompatibilityException(DialogConstants.getString("PS_NOT_SUPPORTED"));
		}
	}
    
    private void checkDBVersion() throws CompatibilityException, SQLException{
    	if(!this.isAtLeast(DB_11_2_0_4)) {
			throw new CompatibilityException(DialogConstants.getString("DB_VERSION_NOT_SUPPORT"));
		}
    }
    
    /**
     * Rejects one named character set outright, then any name in OraBoot's EBCDIC list. Both
     * comparisons ignore case.
     */
    private void checkCharSetisSupported(String charSetStr) throws CompatibilityException{
		/*
		 * rule 1:ZHS32GB18030(NLS_CHARACTERSET) is not supported
		 */
    	if(charSetStr.equalsIgnoreCase("ZHS32GB18030")){
    		throw new CompatibilityException(MessageFormat.format(DialogConstants.DATABASE_CHARSET_NOT_SUPPORT, charSetStr));
    	}
    	
		/*
		 * rule 2:EBCDIC charset
		 */
		for(Object object : OraBoot.getInstance().getCharSetIsEbcdic()){
			if(charSetStr.equalsIgnoreCase(object.toString())){
				throw new CompatibilityException(MessageFormat.format(DialogConstants.DATABASE_CHARSET_NOT_SUPPORT, charSetStr));
			}
		}
    }
    
    @Override
    public String getDBVersion()throws SQLException{
    	// Cached after the first read. The LIKE filter picks the row for the database product from
    	// product_component_version.
    	if(m_DBVersion == null){
    		m_DBVersion = (String)SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, 
    			"select version from product_component_version where upper(product) like 'ORACLE%'", Types.VARCHAR);
    	}
    	return m_DBVersion;
    }
    
    @Override
    public int getServerVersion() throws SQLException {
        // Reads property 1 of the server package as a number. checkFunctionalityReadiness and
        // isSupportSpecialCharSet compare that number against fixed bounds.
        BigDecimal serverVersion = (BigDecimal)SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, 
		       "select sys.dbms_duma_internal.get_property(1) from dual", Types.DECIMAL);
        return serverVersion.intValue();
    }
    
    @Override
    public boolean isAtLeast(String version) throws SQLException{
    	return (StringUtil.compare(this.getDBVersion(), version, "\\.")>=0)?true:false;
    	
    }
    
    private void checkXDBInstalled()throws SQLException, CompatibilityException{
    	try{
    		Integer is_installed = (Integer)SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, 
		    			" select count(*) from sys.dba_registry where comp_id = 'XDB' and status = 'VALID' ", Types.INTEGER);
    		
    		// A count of 0 throws, while a null count passes. SQL errors from the query are
    		// swallowed, so an unreadable registry lets the check pass. CompatibilityException is
    		// not an SQLException, so it still escapes the catch.
    		if(is_installed != null && is_installed < 1)
    			throw new CompatibilityException(DialogConstants.DBMS_XDB_NOTINSTALLED);	

    	}catch(SQLException e){
    		//errors from the registry query are ignored
    	}
    }
    
    private void checkFunctionalityReadiness()throws SQLException, CompatibilityException{
		try{
			int serverVer = getServerVersion();
			// Accepts server versions 2 through 5. A lower version means the database is
			// unsupported, and a higher one needs a newer client.
			if(serverVer < 2)
				throw new CompatibilityException(DialogConstants.DB_VERSION_NOT_SUPPORT);
			else if(serverVer > 5)
				throw new CompatibilityException(DialogConstants.REQU_NEW_DUMACLIENT);
			
			return ; //ready
    	}catch(SQLException e){
    		//it may because 
    		//1) package not installed.
    		//2) version too low.
    		
    		String errorMsg = e.getMessage();
    		// SQL errors are classified by the ORA code in the message text. One code maps to
    		// DB_VERSION_NOT_SUPPORT, ORA-00904 leads to a second probe, and any other error is
    		// rethrown.
    		if(errorMsg.indexOf("ORA-06521") >= 0) 
    			throw new CompatibilityException(DialogConstants.DB_VERSION_NOT_SUPPORT);
    		
    		//ora-00904, SYS_OP_CSCONV
    		else if(errorMsg.indexOf("ORA-00904")>=0){//invalid function call
    			//check package is installed.
    			try{
    				// The probe calls SYS_OP_CSCONV directly. If it answers, the function exists
    				// and the earlier failure is reported as PACKAGE_NOT_INSTALLED. Another
    				// ORA-00904 here means the function itself is missing, so the version is
    				// reported as unsupported.
    				String returnStr = SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, 
	    	    					"SELECT SYS_OP_CSCONV(DUMMY, 'AL32UTF8') FROM DUAL", Types.VARCHAR).toString();
	    			if(returnStr != null)
	    				throw new CompatibilityException(DialogConstants.PACKAGE_NOT_INSTALLED);
	    			return;
	    		}catch(SQLException pcke){
	    			if(pcke.getMessage().indexOf("ORA-00904")>=0){//invalid function call
	    				throw new CompatibilityException(DialogConstants.DB_VERSION_NOT_SUPPORT);
	    			}else
	    				throw pcke;
	    		}
    		}else throw e;
    	}	
    }
    @Override
    public boolean isMultiByteDatabase()throws SQLException{
    	String charsetStr = getDBCharacterSet();
    	String charsetID = OraBoot.getInstance().getCharSetId(charsetStr);
		// A database counts as multibyte when the maximum character length of its character set
		// exceeds one byte, for example 4 for AL32UTF8.
		return Integer.parseInt(OraBoot.getInstance().getCharsetMaxCharLen(charsetID)) > 1;
	}
    
    /**
     * open and close a connection to check the connection info
     * @param connInfo
     * @throws SQLException
     */
    public static void testConnection(ConnectionInfo connInfo) throws SQLException{
	    // Static, so it can run before any instance exists. It opens a connection and then closes
	    // every connection for that info.
	    SQLUtil.getInstance().getConnection(connInfo);
	    SQLUtil.getInstance().closeConnections(connInfo);
    }

    public String toString()  
    {
    	return "Database " + m_connectionInfo;
    }

    public ConnectionInfo getConnectionInfo()
    {
        return m_connectionInfo;
    }

    /**
     * get the cpu count of oracle server
     * @return the cpu count, or 0 if it is not available.
     * @throws SQLException
     */
    public int getServerCpuCount() throws SQLException
    {
        // A missing parameter gives 0.
        Object o = SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, "SELECT value from sys.V$PARAMETER WHERE name = 'cpu_count'", Types.DECIMAL);
        if(o != null)
            return ((BigDecimal)o).intValue();
        else
            return 0;
    }
    
    /**
     * <Description> to get table's PartirionType. NULL if it is not partition table
     * @param objID table id which candidate for checking if it is partitioned table
     * @return null if it is not partition table, otherwise the parttype of sys.partobj$
     * @throws SQLException
     */
    public BigDecimal queryPartitionTypeByTable(BigDecimal objID, @SuppressWarnings("unused") int connIndex)throws SQLException{
    	// The connection index is ignored and the query runs on the default connection. It returns
    	// null when the table has no sys.partobj$ row.
    	List<Object> bindParas = new ArrayList<Object>(1);
    	bindParas.add(objID);
    	return (BigDecimal)SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, "SELECT parttype FROM sys.partobj$ p WHERE p.obj#=?", bindParas, Types.DECIMAL);
    }
    
    /**
     * <Description> execute a query
     * @param sqlQuery
     * @param bindParas
     * @return
     * @throws SQLException
     */
    public List<Map<String, Object>> query(String sqlQuery, List<Object> bindParas)throws SQLException{
    	// Null SQL returns null instead of a list. bindParas is passed on unchanged, and
    	// killSessions passes null.
    	if (sqlQuery == null)
    		return null;
    	
    	return SQLUtil.getInstance().executeReturnArrayList(this.m_connectionInfo, sqlQuery, bindParas);
    }
    
    /***
     * 
     * @return  true is repository ready;
     * 			false if repository not created yet.
     * @throws SQLException
     */
    public boolean isRepositoryInstalled() throws SQLException {
		// The test for an installed repository is whether the SYSTEM-owned object DUM$DATABASE
		// with type# 2 exists. A count of 0 becomes false and any other count becomes true.
		return ((Integer)SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, 
				"select count(*) from sys.obj$ o, sys.user$ u where o.owner#=u.user# and o.name='DUM$DATABASE' and o.type#=2 and u.name='SYSTEM' ", Types.INTEGER)).intValue() == 0 ? false : true;
	}
    
    /**
     * @brief check table exists. used by public db.
     * @throws SQLException */
    public boolean isTableExist(String owner, String tableName)throws SQLException{
    	List<Object> parameters = new ArrayList<Object>(2);
    	// Names are upper-cased before binding, so "ps" and "PS" find the same dictionary entry.
    	parameters.add(owner.toUpperCase());
    	parameters.add(tableName.toUpperCase());
    	Integer result = (Integer) SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, "select count(*) from sys.dba_tables where owner=? AND table_name =?", parameters, Types.INTEGER);
    	
    	// A null or zero count means the table is absent.
    	if(result == null || result <= 0){
    		return false;
    	}else {
    		return true;
    	}
    }
    
    /**
     * <Description> get the defined table count by user.
     * @param userOraID
     * @return
     * @throws SQLException
     */
	public int queryUserTableCount(BigDecimal userOraID) throws SQLException {
		List<Object> bindParas = new ArrayList<Object>(1);
    	bindParas.add(userOraID);
    	
    	// Counts the repository-listed tables owned by the given user number.
    	return ((Integer)SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, "select count(*) table_amount from system.dum$tables dt, sys.obj$ o where dt.obj#=o.obj# and o.owner#=?", bindParas, Types.INTEGER)).intValue();
	}
	
	public void recordUsage(DBMS_DUMA_USAGE_CODE usageCode){
		// The enum's ordinal is the code sent to the server, so reordering or inserting constants
		// in DBMS_DUMA_USAGE_CODE changes what gets recorded.
		s_logger.logMessage(Level.FINER, "DMU-15056", usageCode.ordinal());
		
		List<Object> bindParas = new ArrayList<Object>(1);
		bindParas.add(usageCode.ordinal());
		String sql_script = "{call dbms_duma_sys.record_usage(?)}";
		try{
			SQLUtil.getInstance().executeCall(m_connectionInfo, sql_script, bindParas);
			SQLUtil.getInstance().commit(m_connectionInfo);
			
		}catch(SQLException e){
			// A failure is logged and rolled back and never reaches the caller. A failing rollback
			// is ignored as well.
			s_logger.logMessage(Level.FINE, "DMU-15059", e.getErrorCode(), e.getMessage());
			try {
				SQLUtil.getInstance().rollback(m_connectionInfo);
			} catch (SQLException e1) {}
		}
		
		s_logger.logMessage(Level.FINE, "DMU-15057", usageCode.ordinal());
	}
	
	/***
	 * kill the sessions of the worker threads, except the current session.
	 * @param scanning_1_converting_2 1 for scanning threads, 3 for converting threads, otherwise the default set
	 */
	public void killSessions(int scanning_1_converting_2) 
	{
		
		// Mode 1 selects sessions whose module starts with "Scanning Thread", and mode 3 those
		// starting with "Converting Thread". Any other value falls back to
		// DatabaseSQL.GENERATE_KILL_SESSION_SQL.
		String sql_script = DatabaseSQL.GENERATE_KILL_SESSION_SQL;
		
		if(scanning_1_converting_2 == 1){
			// Each row carries a ready-made kill statement built from sid and serial#. For
			// example, sid 45 and serial 1203 give ALTER SYSTEM KILL SESSION '45,1203' IMMEDIATE.
			sql_script = "select v.SID, v.SERIAL#, 'ALTER SYSTEM KILL SESSION '''||v.sid||','||v.serial#||''' IMMEDIATE' SQL_TXT  from v$session v  where v.module like 'Scanning Thread%'";
		}else if(scanning_1_converting_2 == 3){
			sql_script = "select v.SID, v.SERIAL#, 'ALTER SYSTEM KILL SESSION '''||v.sid||','||v.serial#||''' IMMEDIATE' SQL_TXT  from v$session v  where v.module like 'Converting Thread%'";
		}
		
		List<Map<String, Object>> killSessionSqlList = null;//get the instance, and see if there are scanning threads.
		try{
			killSessionSqlList = this.query(sql_script, null);
		}catch(SQLException e){}
		// A failed listing or an empty list ends the method with nothing killed.
		if(killSessionSqlList == null || killSessionSqlList.size() <= 0)
			return;
		
		BigDecimal meSessionID = null;
		BigDecimal meSerial = null;
		
		try{
			// Reads this session's own sid and serial# so the loop can skip it. If the read fails,
			// both values stay null.
			Map<String, Object> self = SQLUtil.getInstance().executeReturnHashMap(m_connectionInfo, "select s.sid, s.SERIAL# from v$session s where s.sid = (SELECT USERENV('SID') FROM DUAL)");
			meSessionID = (BigDecimal) self.get("0.SID");
			meSerial = (BigDecimal) self.get("0.SERIAL#");
		}catch(SQLException ret){}
		
		s_logger.logMessage(Level.FINE, "DMU-15058", killSessionSqlList.size());
		
		for(Map<String, Object> killsqlstem: killSessionSqlList){
			String killSession = (String)killsqlstem.get("SQL_TXT");
			BigDecimal serial	= (BigDecimal)killsqlstem.get("SERIAL#");
			
			// A row is skipped only when both sid and serial# match the current session.
			if( ((BigDecimal)killsqlstem.get("SID")).equals(meSessionID) 
					&& serial.equals(meSerial))
				 
				continue;
			try{
				// Each kill runs on its own, so one failing statement does not stop the rest.
				SQLUtil.getInstance().execute(m_connectionInfo, killSession);
			}catch(SQLException ex){
				//no priviledge or session not find; nothing to do;
				
			}			
		}
	}
	
	/**
	 * check if the database is an E-Business Suite database
	 */
	public boolean isEBS() throws SQLException {
		// One count covers both markers: a table named FND_APPLICATION owned by APPLSYS, and an
		// APPS account with type# 1. Both must exist for the count to be above 0.
		Integer result = (Integer) SQLUtil.getInstance().executeReturnOneValue(
				getConnectionInfo(),
				"SELECT COUNT(*) "
						+ " FROM SYS.OBJ$ O, SYS.USER$ U"
						+ " WHERE U.NAME = 'APPLSYS'"
						+ "   AND U.USER# = O.OWNER#"
						+ "   AND O.NAME = 'FND_APPLICATION'"
						+ "   AND O.TYPE# = 2"
						+ "   AND EXISTS(SELECT 1"
						+ "                FROM SYS.USER$"
						+ "               WHERE NAME = 'APPS'"
						+ "                 AND TYPE# = 1)",
				Types.INTEGER);
		return result.intValue() > 0;
	}
	
	public boolean isPeopleSoftDB() throws SQLException {
		// Requires, in order: a PS account, a PS.PSDBOWNER table, a non-empty ownerid in that
		// table, and PSSTATUS and PSRELEASE tables under that owner. The first missing piece
		// returns false.
		Integer result = Integer.valueOf(0);
		result = (Integer) SQLUtil.getInstance().executeReturnOneValue(
				getConnectionInfo(),
				"SELECT count(1) FROM sys.user$ WHERE name = 'PS'",
				Types.INTEGER);
		
		if(result > 0){
			if(!isTableExist("PS", "PSDBOWNER"))
				return false;
		}else{//No user PS defined
			return false;
		}
		
		String ownerid = (String) SQLUtil.getInstance().executeReturnOneValue(getConnectionInfo(),
				"SELECT ownerid FROM PS.PSDBOWNER", Types.VARCHAR);
		
		if(ownerid == null || ownerid.isEmpty())
			return false;
		
		if(!isTableExist(ownerid, "PSSTATUS") || !isTableExist(ownerid, "PSRELEASE"))
			return false;
		
		return true;
	}
	

	public boolean isSupportedPSDB() throws SQLException{
		// Reads the owner again and formats it into the table names of the two version queries. It
		// expects the marker tables checked by checkPSDB to exist.
		String ownerid = (String) SQLUtil.getInstance().executeReturnOneValue(getConnectionInfo(),
				"SELECT ownerid FROM PS.PSDBOWNER", Types.VARCHAR);
		
		String toolsversion = getVersion(String.format("SELECT toolsrel FROM %s.PSSTATUS", ownerid), TOOLSREL);
		
		s_logger.logMessage(Level.FINE, "DMU-15063", toolsversion);
		// The check fails when the minimum compares greater than the version found. For example, a
		// minimum of 8.48 against a found 8.47 fails, while an equal or higher version passes.
		if(StringUtil.compare(SUPPORTED_PS_TOOL_VERSION, toolsversion, "\\.") == 1)
			return false;
		
		String releaseVerison = getVersion(String.format("SELECT releaselabel FROM %s.PSRELEASE", ownerid), RELEASELABEL);
		
		s_logger.logMessage(Level.FINE, "DMU-15064", releaseVerison);
		// The same rule applies to the release label against the 9.0 minimum.
		if(StringUtil.compare(SUPPORTED_PS_APP_VERSION, releaseVerison, "\\.") == 1)
			return false;
		
		return true;
	}
	
	public String getPSToolsVersion() throws SQLException{
		String ownerid = (String) SQLUtil.getInstance().executeReturnOneValue(getConnectionInfo(),
				"SELECT ownerid FROM PS.PSDBOWNER", Types.VARCHAR);
		// Returns the highest tools release found, or an empty string when no row has a value.
		return getVersion(String.format("SELECT toolsrel FROM %s.PSSTATUS", ownerid), TOOLSREL);
		
	}
	
	/**
	 * This function should be called when we close repo library.
	 */
	public void clearMVSet(){
		// Nulling the set makes the next isMVContainerTable call load it again.
		if(m_MVSet != null){
			m_MVSet.clear();
			m_MVSet = null;
		}
	}
 
	@Override
	public boolean isOptimizerParamCompatible() throws SQLException {
		String dbVer = this.getDBVersion();
		String optimizerParam = this.getOptimizerParam();
		String tokens[] = dbVer.split("\\.");
		String tokens2[] = optimizerParam.split("\\.");
		for(int i = 0; i < 3; i++)
			if(!tokens[i].equals(tokens2[i]))
				return false;
		
		return true;
	}
	
    /**
     * For each row, takes the last space-separated word of the column, then keeps the greatest
     * value by StringUtil.compare. Rows "Rel 8.49" and "Rel 8.53" give "8.53".
     */
    private String getVersion(String sql, String param) throws SQLException{
		// Stays empty when no row has a value, so callers receive an empty string rather than
		// null.
		String toolsVersion = "";
		List<Map<String, Object>> tmpResults = SQLUtil.getInstance().executeReturnArrayList(getConnectionInfo(), sql);
		ArrayList<String> versions = new ArrayList<String>();
		for(Map<String, Object> item: tmpResults){
			String toolsStr = (String) item.get(param);
			if(toolsStr == null)
				continue;
			
			String[] splits = toolsStr.split(" ");
			if(splits != null && splits.length > 0){
				toolsVersion = splits[splits.length - 1];
				versions.add(toolsVersion);
			}
		}
		
		if(versions.size() > 0){
			toolsVersion = versions.get(0);
			for(int i = 1; i < versions.size(); i++){
				if(StringUtil.compare(versions.get(i), toolsVersion, "\\.")==1)
					toolsVersion = versions.get(i);
			}
		}   
		return toolsVersion;
	}
    
    /**
     * <Description>Get database default optimizer parameter for storage in system level.
     * @return
     * @throws SQLException
     */
    @Override
	public String getOptimizerParam() throws SQLException{
		String optimizerParam = (String) SQLUtil.getInstance().executeReturnOneValue(
				m_connectionInfo,
				"select value from v$system_parameter where name= 'optimizer_features_enable'",
				Types.VARCHAR);
		
		// A missing parameter gives an empty string rather than null.
		return optimizerParam != null ? optimizerParam : "";
	}

    @Override
	public boolean isSkipUnusableIndex() throws SQLException{
    	Object obj = SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo,
    										"select value from v$parameter where name = 'skip_unusable_indexes'",
    										Types.VARCHAR);
    	
    	// A missing parameter reads as FALSE.
    	return "TRUE".equalsIgnoreCase(obj != null ? obj.toString() : "FALSE");
    }

    @Override
    public boolean isMaxStringSizeExtended() throws SQLException{
    	if (m_isMaxStringSizeExtended == null) {
    		try {
				Object obj = SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo,
						"select value from v$parameter where name = 'max_string_size'", Types.VARCHAR);

				// A missing parameter reads as STANDARD, which means not extended.
				m_isMaxStringSizeExtended = "EXTENDED".equalsIgnoreCase(obj != null ? obj.toString() : "STANDARD");
			} catch (SQLException e) {
				// A failed read caches FALSE before rethrowing, so later calls return false
				// without querying again.
				m_isMaxStringSizeExtended = Boolean.FALSE;
				throw e;
			} 
    	}
    
    	return m_isMaxStringSizeExtended;
    }
    

	/* (non-Javadoc)
	 * @see oracle.duma.data.common.IDatabase#isSupportLongVarchar2()
	 */
	@Override
	public boolean isSupportLongVarchar2() throws SQLException {
		// Passes a null owner, so only the version, compatible and max_string_size rules decide.
		return isSupportLongVarchar2(null);
	}
	
	/**
	* compatible(<12.2) & max_string_size(Standard) & not SYS owner, can not support long Varchar2
	* @param owner
	* @return
	* @throws SQLException
	*/
	@Override
	public boolean isSupportLongVarchar2(String owner) throws SQLException {
		boolean isSupport = false;
		try {
			// From 12.2 on, support holds when max_string_size is EXTENDED, when compatible is at
			// least 12.2, or when the owner is exactly "SYS". Below 12.2 only EXTENDED counts. For
			// example, version 19.3 with compatible 12.1 and STANDARD gives false unless the owner
			// is SYS.
			String dbVersionGate = "12.2";
			if (StringUtil.compare(this.getDBVersion(), dbVersionGate, "\\.") >= 0) { // db version at least 12.2
				String compatible = (String) SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo,
						"SELECT VALUE FROM V$PARAMETER WHERE NAME = 'compatible'", Types.VARCHAR);

				// max_string_size = extended(support) or compaticble >= 12.2
				// or IS owned by SYS , can support
				isSupport = isMaxStringSizeExtended() || StringUtil.compare(compatible, dbVersionGate, "\\.") >= 0
						|| "SYS".equals(owner) ? true : false;
			} else { // db version less than 12.2
				isSupport = isMaxStringSizeExtended();
			}
		} catch (SQLException e) {
			throw e;
		}
		return isSupport;
	}

    @Override
	public boolean isSupportSpecialCharSet()
    {
	// SQL errors leave the result false. A server version of 3 or higher gives true.
	Boolean isSupport = Boolean.valueOf(false);
	try
	{
	    int serverVer = getServerVersion();
	    isSupport = serverVer >= 3;
	}
	catch (SQLException e)
	{}
	return isSupport;
    }

	/**
	 * check if there are any tables specified preassign conversion method.
	 * which means that the column of the table does not have any alter_method setting.
	 */
	@Override
	public boolean hasPreassignConversionMethod(BigDecimal tabID) throws SQLException {
		// The set holds the obj# of tables whose row in system.dum$table_profiles, matched by
		// schema and table name, has a null convert_method. It is loaded once and reused until
		// clearAll.
		if(m_methodChangelessTableSet == null){
			m_methodChangelessTableSet = new HashSet<BigDecimal>();
			List<Map<String, Object>> resultTable = SQLUtil.getInstance().executeReturnArrayList(getConnectionInfo(), "select o.obj# from sys.obj$ o, sys.user$ u, system.dum$table_profiles tp where tp.schema_name=u.name and tp.table_name=o.name and o.owner# = u.user#   and tp.convert_method is null");
			for(Map<String, Object> map: resultTable){
				BigDecimal value = (BigDecimal)map.get("OBJ#");
				m_methodChangelessTableSet.add(value);
			}
		}
		return m_methodChangelessTableSet.contains(tabID);
	}
	
	public Set<BigDecimal> getTablesWithLongColumn() throws SQLException
	{
	    // Loaded once. The returned set is the cached instance itself, so changes a caller makes
	    // show up in later calls.
	    if(m_longColumnTableSet == null)
	    {
		m_longColumnTableSet = new HashSet<BigDecimal>();
		// The query returns one row per matching column, so a table with two such columns appears
		// twice in the result but once in the set.
		List<Map<String, Object>> resultTable = SQLUtil.getInstance().executeReturnArrayList(getConnectionInfo(), "select c.obj# TABLEID from sys.col$ c, system.dum$columns dc where c.obj# = dc.obj#   and c.intcol# = dc.intcol#   and c.type# in (8, 24)");
		if(resultTable != null && resultTable.size() > 0){
		    for(int i = 0; i < resultTable.size(); i++){
			Map<String, Object> map = resultTable.get(i);
			BigDecimal tabID = (BigDecimal)map.get("TABLEID");
			m_longColumnTableSet.add(tabID);
		    }    
		}
	    }

	    return m_longColumnTableSet;
    }

	@Override
	public List<Index> getIndexByTable(BigDecimal tabId) throws SQLException {
		List<Index> result = new ArrayList<Index>();
		
		List<Object> params = new ArrayList<Object>(1);
		params.add(tabId);
		
		// Each index's tablespace name is resolved through the tablespace cache, so indexes and
		// users share TableSpace objects. The row map is read by the TSNAME# alias.
		List<Map<String, Object>> indexResult = SQLUtil.getInstance().executeReturnArrayList(getConnectionInfo(), 
				"select i.obj#, i.type#, i.pctthres$, ts.name TSNAME#  from sys.ind$ i, sys.ts$ ts where ts.ts# = i.ts#   and i.bo# = ?", params);
		
		for(Map<String, Object> map: indexResult){
			BigDecimal indexId	= (BigDecimal)map.get("OBJ#");
			String tableSpaceID	= (String)map.get("TSNAME#");
			BigDecimal threshold= (BigDecimal)map.get("PCTTHRES$");
			BigDecimal type		= (BigDecimal)map.get("TYPE#");
			
			Index index 		= new Index(indexId);
			index.setTableId(tabId);
			index.setType(type.intValue());
			// A null PCTTHRES$ leaves the Index default in place.
			if(threshold != null)
				index.setPctthreshold(threshold.intValue());
			index.setTs(getTableSpace(tableSpaceID));
			
			result.add(index);
		}
		
		return result;
	}
	
	/**
	 * <Description> set trace events or disabled trace events.
	 * @param scenario
	 * @param index
	 * @param connIndex
	 * @param enabled
	 * @throws SQLException
	 */
	public void setTraceEventEnabled(String scenario, String index, int connIndex, boolean enabled) throws SQLException {
		// A configured level of 0 or less does nothing, when enabling and when disabling.
		int level = DiagnosticTraceConfig.getInstance().getTraceLevel(scenario, index);
		if(level <= 0){
			return ;
		}
		
		String sql_script = "";
		if (enabled){
			sql_script = String.format("ALTER SESSION SET EVENTS '62029 trace name context forever, level %d'", level);
		}else{
			sql_script = "ALTER SESSION SET EVENTS '62029 trace name context off'";
		}
		
		// Runs on the given connection index, so only that session's tracing changes.
		SQLUtil.getInstance().execute(m_connectionInfo, connIndex, sql_script);
	}

	@Override
	public void setPDB(boolean isPDB) {
		m_isPDB = isPDB;
	}

	@Override
	public boolean isPDB() {
		return m_isPDB;
	}

	@Override
	public void setShardedDB(boolean isShardedDB) {
		m_isShardedDB = isShardedDB;
	}

	@Override
	public boolean isShardedDB() {
		return m_isShardedDB;
	}
	
	@Override
	public boolean checkCharacterSetConsistency() throws SQLException{
		
		//get session level charset
		String session_langage = (String) SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, 
				"SELECT USERENV('LANGUAGE') FROM DUAL", Types.VARCHAR);
		
		//get database characterset
		String database_char_set = (String) SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, 
				"SELECT VALUE$ FROM SYS.PROPS$ WHERE NAME='NLS_CHARACTERSET'", Types.VARCHAR);
		
		if(session_langage == null || database_char_set == null){
			return false;
		}
		
		String session_level_character_set = null;
		// USERENV('LANGUAGE') returns language_territory.charset, so "AMERICAN_AMERICA.AL32UTF8"
		// yields AL32UTF8. That value must equal the one in sys.props$ exactly, case included.
		String[] tokens5 = session_langage.split("\\.");
		if(tokens5 != null)
			session_level_character_set = tokens5[tokens5.length-1];
		
		return (session_level_character_set != null && session_level_character_set.equals(database_char_set));
	}
	
	/**
	 * get the root user. which is used to distinguish different scanning session. 
	 */
	public String getCDBRootUser()
	{
	    String result = "";
	    // Returns an empty string, never null, when the connection is not to a PDB.
	    if(isPDB())
	    {
	    	result = CDB_ROOT_USER;
	    }
	    
	    return result;
	}
	
	@Override
	public String getCDBRootCharacterSet() throws SQLException
	{
	    if (m_CDBRootCharSet == null)
	    {
	    	try{
				// The CDB_CHARSET context is tried first. An error leaves the field null, which
				// triggers the fallback below.
				m_CDBRootCharSet = (String) SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, 
						"SELECT SYS_CONTEXT('USERENV','CDB_CHARSET') FROM DUAL", Types.VARCHAR);	
	    	}catch(SQLException e){
	    		m_CDBRootCharSet = null;
	    	}
	    	// The fallback saves the current container name, switches the session to the root,
	    	// reads NLS_CHARACTERSET there, then switches back. All of this runs on the same main
	    	// connection.
	    	if(m_CDBRootCharSet == null){
		    	//Get current Container Name
		        String currentContainerName = (String) SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, 
		        		"SELECT SYS_CONTEXT('USERENV', 'CON_NAME') AS CUR_CONTAINER FROM DUAL", Types.VARCHAR);
		        
		        //Switch to root pdb
		        String strSQL = String.format("ALTER SESSION SET CONTAINER = %s", CDB_ROOT_USER);      
		        SQLUtil.getInstance().execute(m_connectionInfo, strSQL);
		 	        
		        //Get CharacterSet of CDB$ROOT
		        m_CDBRootCharSet = (String) SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, 
						"select value from sys.nls_database_parameters where parameter = 'NLS_CHARACTERSET'", Types.VARCHAR);
		        
		        //Switch back to original pdb
		        strSQL = String.format("ALTER SESSION SET CONTAINER = %s", currentContainerName);      
		        // Switching back restores the session's original container for the later queries
		        // on this connection.
		        SQLUtil.getInstance().execute(m_connectionInfo, strSQL);
	    	}
	    }
	    
	    return m_CDBRootCharSet;
	}
	
	/**
	 * Get the container id, which tells us the exact container that we are connected to
	 * @return
	 * @throws SQLException
	 */
	public String getContainerID() throws SQLException {
		// Returned as a string. getValidDirectories binds it to origin_con_id.
		String conid = (String) SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, 
				"SELECT SYS_CONTEXT('USERENV', 'CON_ID') FROM DUAL", 
				Types.VARCHAR);
		return conid;
	}

	@Override
	public boolean checkIsApplication() throws SQLException {
		boolean isApplication = true;
		try {
			String conid = (String) SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo,
					"SELECT SYS_CONTEXT('USERENV','APPLICATION_NAME') FROM DUAL",
					Types.VARCHAR);
			// A null APPLICATION_NAME context means the container is not an application container.
			if (conid == null)
				isApplication = false;
		} catch (SQLException e) {
    		//error 2003 means the parameter is not known to this database
    		if(e.getErrorCode() == 2003){
    			isApplication = false;
    		}else{
    			throw e;
    		}
		} // <Check if it is Application>
		return isApplication;
	}

	/*
	 * True	: Multiple Character Set in CDB
	 * False: one CharSET in CDB, or the check failed
	 */
	@Override
	public boolean getMultipleCharSETCDB()
	{
		String  charSupport = "";
		boolean hasMultipleCharSetCDB = false;
		try {
			// An error leaves the empty string, which gives false. Only "TRUE", in any case,
			// returns true.
			charSupport = (String) SQLUtil.getInstance().executeReturnOneValue(m_connectionInfo, "SELECT NVL(DBMS_DUMA_SYS.GET_MULTIPLE_CHAR_SET_CDB, 'FALSE') FROM DUAL", Types.VARCHAR);
		} catch (SQLException e) {
		}
		if(charSupport.equalsIgnoreCase("TRUE")) hasMultipleCharSetCDB = true;
		else hasMultipleCharSetCDB = false;
		
		return hasMultipleCharSetCDB;
	}

	/**
	 * The order of the constants defines the numbers recordUsage sends, from ordinal 0 for
	 * USAGE_MIGRATION to 7 for USAGE_VALIDATION_CONVERT. New constants therefore belong at the
	 * end.
	 */
	public enum DBMS_DUMA_USAGE_CODE {
		USAGE_MIGRATION,
		USAGE_MIGRATION_SCAN,
		USAGE_MIGRATION_CONVERT,
		USAGE_MIGRATION_ADBCS,
		USAGE_MIGRATION_CONVERTED,
		USAGE_VALIDATION,
		USAGE_VALIDATION_SCAN,
		USAGE_VALIDATION_CONVERT
	}
}
