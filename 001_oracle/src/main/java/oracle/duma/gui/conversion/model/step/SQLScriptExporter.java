/*
 * Writes SQL statements gathered during a conversion to .sql script files in the project's export
 * directory, and keeps per-object statement records in temporary files so they can be read back
 * later. One shared instance holds the project, a generation timestamp and a cache of the three
 * failed-statement script files. The first write to a script file creates it with a header comment
 * block and owner-only permissions; later writes append to it. Temporary records are appended with
 * appendSQLScriptToTempFile, read back with getSQLDetailModels, and deleted with removeTempFile.
 */
package oracle.duma.gui.conversion.model.step;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.duma.gui.common.Project;
import oracle.duma.gui.conversion.ConversionENText;
import oracle.duma.gui.panel.SQLDetailModel;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogMessageType;

public class SQLScriptExporter
{
	private static DMULogger s_logger = DMULogger.getLogger(SQLScriptExporter.class.getName());
	private static ResourceBundle s_bundle = ResourceBundle.getBundle(ConversionENText.class.getName());
	private static final String UPDATABLE_MV_PREFIX = "RefreshUpdMV";
	private static final String READONLY_MV_PREFIX = "RefreshRoMV";
	private static final String DOMAIN_INDEX_PREFIX = "DomainIndexDDL";
	private static final String FAILED_DOMAININDEX_PREFIX = "FailedDomainIndex";
	private static final String FAILED_MV_PREFIX = "FailedMVRefresh";
	private static final String FAILED_NON_DOMAININDEX_PREFIX = "FailedOtherIndex";
	private String m_projectName;
	private Project m_project;
	/**
	 * Timestamp shared by every file name and header of this instance, so all scripts from one run
	 * (until resetExportFilePath) carry the same yyyyMMddHHmmss stamp.
	 */
	private Date m_generateDate;
	
	private static SQLScriptExporter s_SQLScriptExporter = null;
	
	/**
	 * Cached script files indexed 0 = failed materialized view, 1 = failed domain index, 2 =
	 * failed non-domain index; other export types are never stored here.
	 */
	private File[] m_SQLFileObj = new File[3];

	/**
	 * Project name will be the suffix when exporting combined sql scripts to a file
	 * @param project
	 * @param projectName
	 */
	private SQLScriptExporter(Project project, String projectName){
		m_projectName = projectName;
		m_generateDate = new Date();
		m_project = project;
		m_tmpFileSufix = "_" + m_projectName +"_" + getDateString(m_generateDate, "yyyyMMddHHmmss")+".tmp";
	}

	/**
	 * Only the first call creates the instance; later calls return it and ignore their arguments,
	 * so a new project must be applied through resetExportFilePath.
	 */
	public static SQLScriptExporter getInstance(Project project, String projectName){
		if(s_SQLScriptExporter==null)
			s_SQLScriptExporter = new SQLScriptExporter(project,projectName);
		return s_SQLScriptExporter;
	}
	/**
	 * Starts a new export batch: a fresh timestamp gives new script and temp file names, and
	 * clearing the cache makes the next failed-statement write create new files. The project name
	 * from construction is kept.
	 */
	public void resetExportFilePath(Project project){
		m_generateDate = new Date();
		m_project = project;
		m_SQLFileObj = new File[3];
		m_tmpFileSufix = "_" + m_projectName +"_" + getDateString(m_generateDate, "yyyyMMddHHmmss")+".tmp";
	}	
	public enum ExportSQLType{
		FAILED_MATERIALIZED_VIEW,
		FAILED_DOMAIN_INDEX,
		FAILED_NON_DOMAIN_INDEX,
		READONLY_MV,
		UPDATABLE_MV,
		DOMAIN_INDEX;
	}

	public File getFile(ExportSQLType type) throws IOException{
		return getFile(type,false);
	}
	/**
	 * With truncate set, an existing file of the same name is deleted first. The header and
	 * permissions are only applied when the file is newly created, so an existing file is returned
	 * as it is.
	 */
	public File getFile(ExportSQLType type,boolean truncate) throws IOException{
		String fileName = getFileName(type);
		String filePath = normalDirName(m_project.getExportSQLScriptPath());
		File sqlFile = new File(filePath+fileName);
		if(truncate && sqlFile.exists())
			sqlFile.delete();
		if(!sqlFile.exists()){
			sqlFile = createSQLFile(filePath,fileName);
			writeContentToFile(sqlFile, generateComments(type));
			grantPrivilegeToFile(sqlFile);
		}
		return sqlFile;
	}
	
	/**
	 * For example, type READONLY_MV in project "p1" stamped 20240102030405 gives
	 * "RefreshRoMV_p1_20240102030405.sql".
	 */
	private String getFileName(ExportSQLType type){
		String identifier = null;
		if(ExportSQLType.FAILED_MATERIALIZED_VIEW.equals(type))
			identifier = FAILED_MV_PREFIX;
		else if(ExportSQLType.DOMAIN_INDEX.equals(type))
			identifier = DOMAIN_INDEX_PREFIX;
		else if(ExportSQLType.FAILED_DOMAIN_INDEX.equals(type))
			identifier = FAILED_DOMAININDEX_PREFIX;
		else if(ExportSQLType.FAILED_NON_DOMAIN_INDEX.equals(type))
			identifier = FAILED_NON_DOMAININDEX_PREFIX;
		else if(ExportSQLType.READONLY_MV.equals(type))
			identifier = READONLY_MV_PREFIX;
		else if(ExportSQLType.UPDATABLE_MV.equals(type))
			identifier = UPDATABLE_MV_PREFIX;
		return identifier+"_" + m_projectName+"_" + getDateString(m_generateDate,"yyyyMMddHHmmss") + ".sql";
	}
	
	private String getDateString(Date date, String pattern){
		SimpleDateFormat formater = new SimpleDateFormat(pattern);
		return formater.format(date);
	}
	
	private String m_tmpFileSufix = null;
	
	/**
	 * Temp files live in a ".tmp" subdirectory, one per object id and kind, e.g. object 12 for
	 * lengthening gives ".lengthen_12" followed by the instance suffix. getTempFile builds the
	 * same name but returns null when the file does not exist instead of creating it.
	 */
	private File createAndGetTempFile(BigDecimal objFlag, boolean forLengthen) throws IOException{
		String fileName = ((forLengthen)?".lengthen_":".method_")+objFlag.toPlainString()+m_tmpFileSufix;
		String filePath = normalDirName(m_project.getExportSQLScriptPath()+"/"+".tmp");
		File tempFile = new File(filePath+fileName);
		if(!tempFile.exists()) tempFile = createSQLFile(filePath, fileName);
		return tempFile;
	}	
	private File getTempFile(BigDecimal objFlag, boolean forLengthen) throws IOException{
		String fileName = ((forLengthen)?".lengthen_":".method_")+objFlag.toPlainString()+m_tmpFileSufix;
		String filePath = normalDirName(m_project.getExportSQLScriptPath()+"/"+".tmp");
		File tempFile = new File(filePath+fileName);
		if(!tempFile.exists()) return null;
		return tempFile;
	}
	
	public boolean hasSQLFiles(BigDecimal objFlag, boolean isLengthenCandidate) throws IOException{
		File sqlFile = getTempFile(objFlag, isLengthenCandidate);
		return sqlFile != null;
	}
	/**
	 * Deletes every ".lengthen*" or ".method*" file in the temp directory, whatever its suffix,
	 * then the directory itself; File.delete fails on a non-empty directory, so the directory
	 * stays if other files remain.
	 */
	public void removeTempFile(){
		String tempPath = normalDirName(m_project.getExportSQLScriptPath()+"/"+".tmp");
		File tempDirFile = new File(tempPath);
		File[] tempFiles = tempDirFile.listFiles(new FilenameFilter(){
			public boolean accept(File tmpdir, String fileName){
				if(fileName.startsWith(".lengthen")||fileName.startsWith(".method"))
					return true;
				return false;
			}
		});
		if(tempFiles==null||tempFiles.length==0){
			if(tempDirFile.exists())tempDirFile.delete();
			return;
		}
		for(File tempFile: tempFiles)
			tempFile.delete();
		if(tempDirFile.exists()) tempDirFile.delete();
	}

	/**
	 * Appends one record of eight ";"-separated fields ending in "/" and a newline. Absent values
	 * are written as the text null, and ";" inside the SQL and action name is escaped as "\;".
	 * Example: id 12, SQL "x='a;b'", action type ordinal 2, length 40, obj flag 7, others null
	 * gives "12;x='a\;b';2;null;null;null;40;7/".
	 */
	public void appendSQLScriptToTempFile(SQLDetailModel sqlScript, boolean forLengthen) throws IOException{
		StringBuilder sqlContent = new StringBuilder();
		String nullStr = "null";
		BigDecimal objFlag = sqlScript.getObjectId();
		sqlContent.append(objFlag==null?nullStr:objFlag.toPlainString()).append(SEMICOLON);
		
		sqlContent.append(addEscapeChar(sqlScript.getSql())).append(SEMICOLON);
		
		SQLDetailModel.ActionType actionType = sqlScript.getActionType();
		sqlContent.append(actionType==null?nullStr:actionType.ordinal()).append(SEMICOLON);
		
		BigDecimal actionObj = sqlScript.getActionObj();
		sqlContent.append(actionObj==null?nullStr:actionObj.toPlainString()).append(SEMICOLON);
		
		String actionName = sqlScript.getActionName();
		sqlContent.append(addEscapeChar(actionName==null?nullStr:actionName)).append(SEMICOLON);
		
		BigDecimal actionSubobj = sqlScript.getActionSubobj();
		sqlContent.append(actionSubobj==null?nullStr:actionSubobj.toPlainString()).append(SEMICOLON);

		Integer actionLength = sqlScript.getActionLength();
		sqlContent.append(actionLength==null?nullStr:actionLength).append(SEMICOLON);

		BigDecimal objflag = sqlScript.getObjFlag();
		sqlContent.append(objflag==null?nullStr:objflag.toPlainString()).append(SQL_EXECUTOR).append(LINE_SEPARATOR);
		File tempFile = createAndGetTempFile(sqlScript.getObjectId(), forLengthen);
		writeContentToFile(tempFile, sqlContent.toString());
	}

	private String addEscapeChar(String content){
		return content.replace(SEMICOLON, "\\"+SEMICOLON);
	}
	private String removeEscapeChar(String content){
		return content.replace("\\"+SEMICOLON, SEMICOLON);
	}
	/**
	 * Rebuilds the records written by appendSQLScriptToTempFile for one object and kind, in file
	 * order. Returns an empty list when no temp file exists.
	 */
	public List<SQLDetailModel> getSQLDetailModels(BigDecimal objectId, boolean forLengthen) throws IOException{
		File tempFile = getTempFile(objectId, forLengthen);
		if(tempFile==null)
			return new ArrayList<SQLDetailModel>(0);
		BufferedReader br = null;
		List<SQLDetailModel> sqlScripts = new ArrayList<SQLDetailModel>();
		StringBuilder sqlContent = new StringBuilder();
		try{
			br = new BufferedReader(new FileReader(tempFile));
			String line = null;
			while((line = br.readLine())!=null){
				// A record ends at the first line ending in ";" + the last field + "/". readLine drops
				// the line breaks, so they are restored between the lines before it.
				if(line.endsWith(SQL_EXECUTOR) && line.matches(".*[^\\\\];(null|-?[0-9.]+)/")){
					// Drops only the trailing "/" so the last field parses as a plain number.
					sqlContent.append(line.substring(0,line.length()-1));
					SQLDetailModel model = restoreSQLDetailModel(objectId, sqlContent.toString());
					if(model!=null) sqlScripts.add(model);
					sqlContent.delete(0, sqlContent.length());
				}
				else{
					// Multi-line SQL is rejoined with "\n" between its lines.
					sqlContent.append(line).append(LINE_SEPARATOR);
				}
			}
		}
		finally{
			if(br!=null)
				br.close();
		}
		return sqlScripts;
	}
	/**
	 * Returns null, so the caller skips the record, when it does not start with the expected
	 * object id or does not split into eight fields.
	 */
	private SQLDetailModel restoreSQLDetailModel(BigDecimal objFlag,String sqlContent){
		if(!sqlContent.startsWith(objFlag.toPlainString()))
			return null;
		// Fields 2 and 5 are matched lazily up to a ";" not preceded by a backslash, so escaped
		// ";" stay inside them; DOTALL lets the SQL field span lines. Field 1 is only checked by
		// the prefix test, and the model takes objFlag as its id.
		Pattern p = Pattern.compile("^(.+?);(.+?[^\\\\]);(.*?);(.*?);(.*?[^\\\\]);(.*?);(.*?);(.*?)$", Pattern.DOTALL);
		Matcher m = p.matcher(sqlContent);
		if(!m.find())
			return null;
		SQLDetailModel model = new SQLDetailModel(objFlag,removeEscapeChar(m.group(2)));
		if(!m.group(3).equals("null")) model.setActionType(SQLDetailModel.ActionType.valueOf(Integer.parseInt(m.group(3))));
		if(!m.group(4).equals("null")) model.setActionObj(new BigDecimal(m.group(4)));
		if(!m.group(5).equals("null")) model.setActionName(removeEscapeChar(m.group(5)));
		if(!m.group(6).equals("null")) model.setActionSubobj(new BigDecimal(m.group(6)));
		if(!m.group(7).equals("null")) model.setActionLength(Integer.parseInt(m.group(7)));
		if(!m.group(8).equals("null")) model.setObjFlag(new BigDecimal(m.group(8)));
		return model;
	}
	
	/**
	 * Routes a statement to the failed materialized-view, domain-index or non-domain-index script,
	 * checked in that order. The first write for a type opens the file without truncation and
	 * caches it, and later writes reuse the cached file. Holding the class lock serializes writes
	 * from all threads.
	 */
	public void appendSQLScriptToFile(SQLDetailModel sqlScript) throws IOException
	{
		synchronized (SQLScriptExporter.class){
			File dest = null;
			if(sqlScript.isMVRefreshSQL()){
				dest = getSQLFileBasedonSQLType(ExportSQLType.FAILED_MATERIALIZED_VIEW);
				if(dest==null){
					dest = getFile(ExportSQLType.FAILED_MATERIALIZED_VIEW);
					setSQLFileBasedonSQLType(ExportSQLType.FAILED_MATERIALIZED_VIEW,dest);
				}
			}
			else if(sqlScript.isDomainIndex()){
				dest = getSQLFileBasedonSQLType(ExportSQLType.FAILED_DOMAIN_INDEX);
				if(dest==null){
					dest = getFile(ExportSQLType.FAILED_DOMAIN_INDEX);
					setSQLFileBasedonSQLType(ExportSQLType.FAILED_DOMAIN_INDEX,dest);
				}
			}
			else if(sqlScript.isNonDomainIndex()){
				dest = getSQLFileBasedonSQLType(ExportSQLType.FAILED_NON_DOMAIN_INDEX);
				if(dest==null){
					dest = getFile(ExportSQLType.FAILED_NON_DOMAIN_INDEX);
					setSQLFileBasedonSQLType(ExportSQLType.FAILED_NON_DOMAIN_INDEX,dest);
				}
			}
			// Each statement is terminated by "/" on its own line and followed by a blank line.
			StringBuffer sqlText = new StringBuffer(sqlScript.getSql());
			sqlText.append(LINE_SEPARATOR);
			sqlText.append(SQL_EXECUTOR);
			sqlText.append(LINE_SEPARATOR);
			sqlText.append(LINE_SEPARATOR);
			writeContentToFile(dest, sqlText.toString());
		}
	}
	/**
	 * First create target SQL file 
	 * Then generate show error script and append to target sql file
	 * @throws IOException 
	 */
	public void appendSQLScriptToFile(List<String> sqlScript, ExportSQLType type) throws IOException
	{
		synchronized (SQLScriptExporter.class){
			File dest = getSQLFileBasedonSQLType(type);
			if(dest==null){
				dest = getFile(type, true);
				setSQLFileBasedonSQLType(type, dest);
			}
			// A null list still leaves the file created with its header.
			if(sqlScript==null||dest==null) return;
			writeContentToFile(dest, generateSQLScript(sqlScript));
		}
	}
	
	/**
	 * Creates missing parent directories; an existing file is returned untouched. An IOException
	 * is logged as an abort and rethrown.
	 */
	private File createSQLFile(String filePath, String fileName) throws IOException{
		File path = new File(filePath);
		try
		{
			if (!path.exists())
			{
				path.mkdirs();
			}
			File result = new File(filePath + fileName);
			if (!result.exists())
			{
				result.createNewFile();
			}
			s_logger.logMessage(Level.FINER, "DMU-45038", fileName, filePath);
			return result;
		}
		catch (IOException ex)
		{
			s_logger.logMessage(Level.SEVERE, "DMU-40011", LogMessageType.ABORT,
					 new Object []{ex.getMessage()});
			throw ex;
		}
	}

	/**
	 * Builds the header: a remark line, the generation time, a type-specific note (a second remark
	 * line for types without one), the user note, a closing remark line and a blank line.
	 */
	private String generateComments(ExportSQLType exportType){
		String remarkLine = s_bundle.getString("COMMENTS_FOR_REMARK");
		StringBuilder commentsBuilder = new StringBuilder(remarkLine);
		commentsBuilder.append(LINE_SEPARATOR);
		String generateDate = getDateString(m_generateDate, "yyyy-MM-dd hh:mm:ss.SSS");
		commentsBuilder.append(String.format(s_bundle.getString("COMMENTS_FOR_EXPORTED_SQL"),generateDate));
		commentsBuilder.append(LINE_SEPARATOR);
		if (exportType == ExportSQLType.DOMAIN_INDEX || exportType == ExportSQLType.FAILED_DOMAIN_INDEX)
			commentsBuilder.append(s_bundle.getString("COMMENTS_FOR_DOMAIN_INDEX_SQL"));
		else if(exportType == ExportSQLType.FAILED_MATERIALIZED_VIEW)
			commentsBuilder.append(s_bundle.getString("COMMENTS_FOR_MV_SQL"));
		else if(exportType == ExportSQLType.READONLY_MV)
			commentsBuilder.append(s_bundle.getString("COMMENTS_FOR_READONLY_MV_SQL"));
		else if(exportType == ExportSQLType.UPDATABLE_MV)
			commentsBuilder.append(s_bundle.getString("COMMENTS_FOR_UPDATABLE_MV_SQL"));
		else if(exportType == ExportSQLType.FAILED_NON_DOMAIN_INDEX)
			commentsBuilder.append(s_bundle.getString("COMMENTS_FOR_OTHER_INDEX_SQL"));
		else 
			commentsBuilder.append(remarkLine);
		commentsBuilder.append(LINE_SEPARATOR);
		commentsBuilder.append(s_bundle.getString("COMMENTS_FOR_SQL_USER"));
		commentsBuilder.append(LINE_SEPARATOR);
		commentsBuilder.append(remarkLine);
		commentsBuilder.append(LINE_SEPARATOR);
		commentsBuilder.append(LINE_SEPARATOR);
		return commentsBuilder.toString();
	}

	/**
	 * Each statement is trimmed and followed by "/" and a blank line, and the localized
	 * show-errors text is added once at the end.
	 */
	protected String generateSQLScript(List<String> sqlScript)
	{
		StringBuffer sqlText = new StringBuffer();
		for(String sql: sqlScript){
			sqlText.append(sql.trim());
			sqlText.append(LINE_SEPARATOR);
			sqlText.append(SQL_EXECUTOR);
			sqlText.append(LINE_SEPARATOR);
			sqlText.append(LINE_SEPARATOR);
		}
		sqlText.append(s_bundle.getString("COMMENTS_SHOW_ERRORS"));
		return sqlText.toString();
	}


	/**
	 * Opens in append mode, so each call adds to the file. A write failure is logged and rethrown;
	 * a failure on close is only logged. Returns true whenever no exception is thrown.
	 */
	private boolean writeContentToFile(File fileName, String contentText) throws IOException{
		BufferedWriter writer = null;
		try
		{
			writer = new BufferedWriter(new FileWriter(fileName,true));
			writer.write(contentText);
		}
		catch (IOException ex)
		{
			s_logger.logMessage(Level.SEVERE, "DMU-40012", LogMessageType.ABORT, new Object[]
			{ex.getMessage()});
			throw ex;
		}
		finally
		{
			try
			{
				if(writer!=null)
					writer.close();
			}
			catch (IOException ex)
			{
				s_logger.logMessage(Level.SEVERE, "DMU-40013", ex.getMessage());
			}
		}
		return true;
	}

	/**
	 * Clears read, write and execute for everyone, then gives read and write back to the owner
	 * only; the effect depends on what the file system supports.
	 */
	private void grantPrivilegeToFile(File fileName){
		fileName.setReadable(false);
		fileName.setExecutable(false);
		fileName.setWritable(false);
		
		fileName.setReadable(true, true);
		fileName.setWritable(true, true);
	}

	/**
	 * Adds a trailing "/" when missing, e.g. "/data/export" becomes "/data/export/", so a file
	 * name can be appended directly.
	 */
	private String normalDirName(final String fileParentPath){
		fileParentPath.replace("\\", "/");
		if(!fileParentPath.endsWith("/"))
			return fileParentPath+"/";
		return fileParentPath;
	}
	private static final String LINE_SEPARATOR = "\n";
	private static final String SQL_EXECUTOR = "/";
	private static final String SEMICOLON = ";";

	/**
	 * Returns null for types other than the three failed types, and also for a failed type whose
	 * file has not been created yet in this batch.
	 */
	public File getSQLFileBasedonSQLType(ExportSQLType type){
		File dest = null;
		switch(type){
		case FAILED_MATERIALIZED_VIEW:
			dest = m_SQLFileObj[0];
			break;
		case FAILED_DOMAIN_INDEX:
			dest = m_SQLFileObj[1];
			break;
		case FAILED_NON_DOMAIN_INDEX:
			dest = m_SQLFileObj[2];
			break;
		default:
	 	}
		return dest;
	}

	/**
	 * Setting a type other than the three failed types has no effect.
	 */
	public void setSQLFileBasedonSQLType(ExportSQLType type, File sqlFile){
		switch(type){
		case FAILED_MATERIALIZED_VIEW:
			m_SQLFileObj[0] = sqlFile;
			break;
		case FAILED_DOMAIN_INDEX:
			m_SQLFileObj[1] = sqlFile;
			break;
		case FAILED_NON_DOMAIN_INDEX:
			m_SQLFileObj[2] = sqlFile;
			break;
		default:
	 	}
	}
	
}
