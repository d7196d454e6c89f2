/*
 * Contract the rest of the program uses to reach one connected database. It hands out the job
 * helpers (repository, conversion, recovery, scanner), reads settings and dictionary facts, and
 * writes scan and conversion settings. Methods that declare SQLException pass database failures on
 * to the caller. The few that do not, such as getConnectionInfo or the PDB and sharding flags,
 * need no error handling by callers.
 */
package oracle.duma.data.common;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.duma.data.conversion.IDBConversion;
import oracle.duma.data.init.Repository;
import oracle.duma.data.recovery.DatabaseRecovery;
import oracle.duma.data.scan.DatabaseScanner;
import oracle.duma.data.util.ConnectionInfo;

/**
 * The database that a project is connected to: its settings, dictionary facts, repository and
 * the helpers of its jobs. Database is the implementation, one per connection.
 */
public interface IDatabase
{
	Repository getRepository();
	IDBConversion getDBConversionUtil();
	DatabaseRecovery getDBRecovery();
	DatabaseScanner getDBScanner();
	void connect() throws SQLException;
	void disconnect() throws SQLException;
	void disconnect(boolean encodeConnection) throws SQLException;
	/**
	 * Tablespaces come back as TableSpace values; the named overloads look up a single one, and
	 * one of them does so on a chosen connection index.
	 */
	TableSpace[] getTableSpace() throws SQLException;
	boolean isMVContainerTable(BigDecimal objID, int connIndex) throws SQLException;
	TableSpace getTableSpace(String tableSpaceName) throws SQLException;
	TableSpace getTableSpace(String tableSpaceName, int connIdx) throws SQLException;
	Map<String, BigDecimal> getTableSpaceExpansion() throws SQLException;
	List<Map<String, Object>> getUsersForDMUImportFileCheck() throws SQLException;
	boolean hasNestTableTypeCol(BigDecimal tableID) throws SQLException;
	boolean hasNestTableTypeCol(BigDecimal tableID, int connIndex) throws SQLException;
	Column[] getColumnsByTable(Table table) throws SQLException;
	String getADTColumnType(Column column) throws SQLException;
	String getADTColumnType(BigDecimal objID, String colNamePath, Integer userTable) throws SQLException;
	/**
	 * Character-set facts: the migration target, the current set, the original id and the assumed
	 * set, each with its update method.
	 */
	String getMigrationCharset() throws SQLException;
	int getOperationModeCode();
	String getDBCharacterSet() throws SQLException;
	void updateDBCharacterSet(String charSetName);
	boolean updateDBAssumedCharSet(int chartSet) throws SQLException;
	boolean updateDBSelectedLanguages(String selectedLanguages) throws SQLException;
	String[] getDBSelectedLanguages() throws SQLException;
	void updateScanProperty(BigDecimal property, int scanningProcesses, long scanBufferSize) throws SQLException;
	/**
	 * Two overloads store conversion settings. The shorter sets only the process count and
	 * parallel degree; the longer also takes the action and error-handling codes named in its
	 * parameters and the script directory.
	 */
	void updateConversionProperty(BigDecimal property, int convertingProcesses, int parallelDegree, int readonlyMvAction, int updatableMvAction, int domainIndexAction, int mvErrorHandling, int diErrorHandling, int oiErrorHandling, String scriptDir) throws SQLException;
	void updateConversionProperty(BigDecimal property, int convertingProcesses, int parallelDegree) throws SQLException;
	String getDBOriginalCharacterSetID() throws SQLException;
	void setDBOriginalCharacterSetID() throws SQLException;
	Object getDBAssumedCharSet() throws SQLException;
	Map<String, Object> getDatabaseInfo() throws SQLException;
	String getDBVersion() throws SQLException;
	int getServerVersion() throws SQLException;
	boolean isAtLeast(String version) throws SQLException;
	boolean isMultiByteDatabase() throws SQLException;
	ConnectionInfo getConnectionInfo();
	int getServerCpuCount() throws SQLException;
	/**
	 * Runs any query with its bind values in placeholder order and returns one map per row.
	 */
	List<Map<String, Object>> query(String sqlQuery, List<Object> bindParas) throws SQLException;
	boolean isRepositoryInstalled() throws SQLException;
	String getPSToolsVersion() throws SQLException;
	boolean isTableExist(String owner, String tableName) throws SQLException;
	int queryUserTableCount(BigDecimal userOraID) throws SQLException;
	void recordUsage(Database.DBMS_DUMA_USAGE_CODE usageCode);
	void killSessions(int scanning_1_converting_2);
	boolean isPeopleSoftDB() throws SQLException;
	boolean isOptimizerParamCompatible() throws SQLException;
	String getOptimizerParam() throws SQLException;
	boolean isSkipUnusableIndex() throws SQLException;
	boolean isMaxStringSizeExtended() throws SQLException;
	/**
	 * The overload with an owner asks about one schema. A flag of this name decides in
	 * ScheduleColumnModification.scheduleParams whether the VARCHAR2 and RAW limits rise to 32767.
	 */
	boolean isSupportLongVarchar2() throws SQLException;
	boolean isSupportLongVarchar2(String owner) throws SQLException;
	BigDecimal queryPartitionTypeByTable(BigDecimal objID, int connIndex) throws SQLException;
	boolean isSupportSpecialCharSet();
	boolean hasPreassignConversionMethod(BigDecimal tabID) throws SQLException;
	Set<BigDecimal> getTablesWithLongColumn() throws SQLException;
	/**
	 * Index values carry their type and tablespace, so callers can pick out the top index of an
	 * index-organized table with isIOT.
	 */
	List<Index> getIndexByTable(BigDecimal tabId) throws SQLException;
	void setTraceEventEnabled(String scenario, String index, int connIndex, boolean enabled) throws SQLException;
	/**
	 * Setter and getter pairs that declare no SQLException.
	 */
	void setPDB(boolean isPDB);
	boolean isPDB();
	void setShardedDB(boolean isShardedDB);
	boolean isShardedDB();
	boolean checkCharacterSetConsistency() throws SQLException;
	String getCDBRootCharacterSet() throws SQLException;
	boolean checkIsApplication() throws SQLException;
	boolean getMultipleCharSETCDB();
}
