/*
 * Writes the GoldenGate text files for one replication setup into an output directory: the
 * manager, extract, replicat and defgen parameter files, the defgen batch and shell scripts, and
 * the start and stop obey files. genParamsDMU first copies connection properties into fields
 * through getUserInfoProperties, then calls genParams. genParams asks a GenerateParameter built on
 * the connection for database facts and scan results, stores them in the instance fields, creates
 * the directories and calls each gen* writer in a fixed order. The writers take everything from
 * those shared fields, so genParams, and setOutputDir before it, must run first. m_oggRmtHost
 * picks the layout: "localhost" puts every file under one tree, and any other host splits the
 * files into "extract" and "replicat" subtrees.
 */
package oracle.duma.data.replication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.Level;

import oracle.duma.data.common.Database;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.Timer;
import oracle.duma.gui.util.Debugger;
import oracle.duma.util.DMULogger;
import oracle.i18n.text.OraBoot;

/**
 * Keeps its state in package-private fields that the writer methods read, so one instance
 * describes one source database and one output directory at a time.
 */
public class GenParameters {

	/**
	 * Extract-side home and SID are filled by genParams from database queries, while the
	 * replicat-side ones come from connection properties in getUserInfoProperties.
	 */
	String m_extractOracleHome;
	String m_extractOracleSID;
	/**
	 * Credential store alias and domain, written after USERIDALIAS and DOMAIN in the files for the
	 * matching side.
	 */
	String m_extractUserID;
	String m_extractDomain;
	String m_replicatOracleHome;
	String m_replicatOracleSID;
	String m_replicatUserID;
	String m_replicatDomain;
	/**
	 * Compared case-insensitively with "localhost" by every writer and by removeFilesGenerated, so
	 * it must be set before any of them runs; getUserInfoProperties reports RC_ERROR when the
	 * property is missing.
	 */
	String m_oggRmtHost;
	String m_oggSchema;
	/**
	 * Source character set as reported by the database; used in the user-defined type pass of
	 * genExtractParam when no assumed character set is set.
	 */
	String m_dbCharSet;
	/**
	 * Oracle name of the target character set; a column whose character set equals it, ignoring
	 * case, gets PASSTHRU instead of a name.
	 */
	String m_dbTargetCharSet;
	/**
	 * Null means no assumed character set. When it is non-null, genExtractParam adds a COLCHARSET
	 * pass over every user-defined type column, and genReplicatParam writes SOURCECHARSET
	 * OVERRIDE.
	 */
	String m_assumedDbCharSet;
	/**
	 * Set through setOutputDir; genParams appends FILE_SEP when it is missing, because the writers
	 * concatenate subdirectory names directly onto it.
	 */
	String m_outputDir;
	/**
	 * Either "CLASSIC" or "INTEGRATED"; genParams picks it from the database version, and the
	 * start and stop extract obey files branch on it with an exact string match.
	 */
	String m_extractType = "CLASSIC";
	/**
	 * PDB container name when m_isCDB is true, otherwise the empty string; it becomes the
	 * SOURCECATALOG value and the prefix for schema trandata commands.
	 */
	String m_dbName;
	boolean m_isCDB;
	
	boolean m_useSchemaTrandata = false;


	// List of scanned columns to process and use in COLCHARSET command for
	// extract process
	List<ColumnOverrideInfo> m_listRepColCharSet = new ArrayList<ColumnOverrideInfo>();
	/**
	 * Read by genExtractParam. The list declared just above it is read by genReplicatParam,
	 * whatever the comment over that one says. Both are replaced in genParams by lists from the
	 * scan result.
	 */
	List<ColumnOverrideInfo> m_listExtColCharSet = new ArrayList<ColumnOverrideInfo>();
	// List of non-scanned user-defined type columns to use in COLCHARSET
	// command for extract process
	List<ColumnInfo> m_listExtUdtColCharSet = new ArrayList<ColumnInfo>();
	// List of all user-defined type columns to use in COLCHARSET command for
	// extract process when m_assumedDbCharSet is set
	List<ColumnInfo> m_listAllUdtCol = new ArrayList<ColumnInfo>();

	// List of schemas
	List<String> m_listAllSchema = new ArrayList<String>();
	// List of scanned tables
	List<String> m_listScanTable = new ArrayList<String>();

	// List of err msg: [owner].[tableName].[columnName]
	List<String> m_listAttrInfo = new ArrayList<String>();

	/**
	 * Replaced wholesale in genParams; its scanTableList, extractList and replicatList become
	 * m_listScanTable, m_listExtColCharSet and m_listRepColCharSet, so those fields share the same
	 * list objects.
	 */
	ScanResultList m_listScanResult = new ScanResultList();
	/**
	 * One logger shared by all instances; messages are logged by id ("DMU-...") with the file path
	 * or detail as argument.
	 */
	static DMULogger s_logger = DMULogger.getLogger(GenParameters.class
			.getName());

	/**
	 * Joins a directory and a file name, trimming both and adding FILE_SEP only when the trimmed
	 * directory does not already end with it. For example, with a separator of "/", " out/ " and
	 * "mgr.prm" give "out/mgr.prm", and "out" gives the same. A null or empty directory returns
	 * fileName unchanged and untrimmed; a null fileName fails only when the directory is
	 * non-empty.
	 */
	public String getFilePath(String dirName, String fileName) {

		if (dirName != null && dirName.length() > 0) {
			String fs = IGenParamConstants.FILE_SEP;
			StringBuffer sb = new StringBuffer();
			String dn = dirName.trim();
			String fn = fileName.trim();

			if (dn.endsWith(fs)) {
				sb.append(dn).append(fn);
			} else {
				sb.append(dn).append(fs).append(fn);
			}

			return sb.toString();
		}

		return fileName;

	}

	/**
	 * Writes mgr.prm with port 7809 and a credential alias. On localhost it writes one copy in
	 * dirprm with the extract alias. Otherwise it writes a replicat-side copy with the replicat
	 * alias, then an extract-side copy with the extract alias. outputDirectory must already end
	 * with FILE_SEP because the subdirectory names are appended without one.
	 */
	public IGenParamConstants.EnumError genManagerParam(String outputDirectory) throws IOException {

	     FileWriter fwLocal = null;
	     BufferedWriter bwLocal = null;
	     FileWriter fw = null;
	     BufferedWriter bw = null;
	     String fs = IGenParamConstants.FILE_SEP;
	     String filePath;	
	     String fileName = "mgr.prm";
	     IGenParamConstants.EnumError rc = IGenParamConstants.EnumError.RC_OK; 
	    
	     try { 
	    	 // A null m_oggRmtHost throws NullPointerException here; the same test starts every
	    	 // writer.
	    	 if (m_oggRmtHost.equalsIgnoreCase("localhost")) {
	    		 filePath = this.getFilePath(outputDirectory + "dirprm" + fs, fileName);
	    	 } else {
	    		 filePath = this.getFilePath(outputDirectory + "replicat" + fs + "dirprm" + fs, fileName);
	    		 // FileWriter creates or truncates the file; the directory must exist already,
	    		 // which genParams ensures with mkdirs.
	    		 fwLocal = new FileWriter(filePath);
	    		 bwLocal = new BufferedWriter(fwLocal);
	    		 StringBuffer sbLocal = new StringBuffer();
	    		 sbLocal.append("-- File. ").append(fileName).append(IGenParamConstants.NEW_LINE);
	    		 sbLocal.append("-- Description.").append(IGenParamConstants.NEW_LINE);
	    		 sbLocal.append("--    Goldengate manager parameter file.").append(IGenParamConstants.NEW_LINE);
	    		 sbLocal.append("--").append(IGenParamConstants.NEW_LINE);
	    		 sbLocal.append("PORT ").append(String.valueOf(7809)).append(IGenParamConstants.NEW_LINE);
	    		 sbLocal.append("USERIDALIAS ").append(this.m_replicatUserID).append(" DOMAIN ").append(this.m_replicatDomain).append(IGenParamConstants.NEW_LINE);
	    		 bwLocal.write(sbLocal.toString());
	    		 s_logger.logMessage(Level.INFO, "DMU-17054", filePath);
	    		 // Reassigning filePath makes the shared block below write the extract-side copy;
	    		 // on localhost that block writes the only copy.
	    		 filePath = this.getFilePath(outputDirectory + "extract" + fs + "dirprm" + fs, fileName);
	    	 }
	    	 fw = new FileWriter(filePath);
	         bw = new BufferedWriter(fw);
	         StringBuffer sb = new StringBuffer();
	         sb.append("-- File. ").append(fileName).append(IGenParamConstants.NEW_LINE);
	         sb.append("-- Description.").append(IGenParamConstants.NEW_LINE);
	         sb.append("--    Goldengate manager parameter file.").append(IGenParamConstants.NEW_LINE);
	         sb.append("--").append(IGenParamConstants.NEW_LINE);
	         sb.append("PORT ").append(String.valueOf(7809)).append(IGenParamConstants.NEW_LINE);
	         sb.append("USERIDALIAS ").append(this.m_extractUserID).append(" DOMAIN ").append(this.m_extractDomain).append(IGenParamConstants.NEW_LINE);
	         bw.write(sb.toString());

	        s_logger.logMessage(Level.INFO, "DMU-17054", filePath);
	  	 
	     } 
	     catch (IOException iox) {
			 // The exception is rethrown, so callers see the IOException rather than this code,
			 // and the return at the end is reached only on success.
			 rc = IGenParamConstants.EnumError.RC_GEN_MGR;
		        s_logger.logException(Level.SEVERE, iox);
	    	 throw iox;
	     }
	     finally
	     {
	         // Closing a BufferedWriter flushes it and closes its FileWriter, so the later close
	         // of fw acts on an already closed writer and has no further effect. An IOException
	         // here is logged and rethrown in place of any exception from the try block.
	         try {
	             if (bw != null)
	            	 bw.close();
	             if (fw != null)
	            	 fw.close();
	        	 if (bwLocal != null)
	        		 bwLocal.close();
	        	 if (fwLocal != null)
	        		 fwLocal.close();
	         } 
	         catch ( IOException iox )
	         {
		         s_logger.logMessage(Level.SEVERE, "DMU-17050", iox.getMessage());
		         throw iox;
	         }
	     }
	        s_logger.logMessage(Level.FINER, "DMU-17050", String.format("genManagerParam() result %d", rc.ordinal()));

		// Always RC_OK when the method returns normally; every failure leaves as IOException.
		return rc;
	}

	/**
	 * Builds ext.prm for extract group "ext", the same name the start and stop extract obey files
	 * use. It writes header and environment lines, the trail target, DDL include rules for every
	 * schema, then COLCHARSET overrides in three passes: scanned columns per table, user-defined
	 * type columns, and, when an assumed character set exists, every remaining user-defined type
	 * column. It ends with a wildcard TABLE line per schema. It appends to m_listExtUdtColCharSet
	 * and m_listAttrInfo as side effects.
	 */
	public IGenParamConstants.EnumError genExtractParam(String outputDirectory) throws IOException {
		final String extName = "ext";
	    String filePath;	
	    String fileName = "ext.prm";
	    IGenParamConstants.EnumError rc = IGenParamConstants.EnumError.RC_OK; 
	     FileWriter fw = null;
	     BufferedWriter bw = null;
	        
	     try { 
	    	 if (m_oggRmtHost.equalsIgnoreCase("localhost")) {
	    		 filePath = this.getFilePath(outputDirectory + "dirprm" + IGenParamConstants.FILE_SEP, fileName);
	    	 } else {
	    		 filePath = this.getFilePath(outputDirectory + "extract" + IGenParamConstants.FILE_SEP + "dirprm" + IGenParamConstants.FILE_SEP, fileName);
	    	 }
	         fw = new FileWriter(filePath);
	         bw = new BufferedWriter(fw);
	         StringBuffer sb = new StringBuffer();
	         sb.append("-- File. ").append(fileName).append(IGenParamConstants.NEW_LINE);
	         sb.append("-- Description.").append(IGenParamConstants.NEW_LINE);
	         sb.append("--    Goldengate extract parameter file.").append(IGenParamConstants.NEW_LINE);
	         sb.append("--").append(IGenParamConstants.NEW_LINE);
	         sb.append("EXTRACT ").append(extName).append(IGenParamConstants.NEW_LINE);
	       	 // Home and SID come from the source database query in genParams; they are written
	       	 // inside double quotes.
	       	 sb.append("setenv (ORACLE_HOME=\"").append(this.m_extractOracleHome).append("\")").append(IGenParamConstants.NEW_LINE);
	       	 sb.append("setenv (ORACLE_SID=\"").append(this.m_extractOracleSID).append("\")").append(IGenParamConstants.NEW_LINE);
	       	 sb.append("USERIDALIAS ").append(this.m_extractUserID).append(" DOMAIN ").append(this.m_extractDomain).append(IGenParamConstants.NEW_LINE);
	       	 String buff = "";
	       	 // On localhost the extract writes a local trail; otherwise it sends to the remote
	       	 // manager on port 7809 with RMTTRAIL. Both use the trail prefix that start_replicat
	       	 // reads, which is "./dirdat/dm" when the separator is "/".
	       	 if (m_oggRmtHost.equalsIgnoreCase("localhost")) {
	       		 buff = this.getFilePath(".", "dirdat/dm");
	       		 sb.append("EXTTRAIL ").append(buff).append(IGenParamConstants.NEW_LINE);
	       	} else {
	       		sb.append("RMTHOST ").append(m_oggRmtHost).append(", MGRPORT ").append(String.valueOf(7809)).append(IGenParamConstants.NEW_LINE);
	       		buff = this.getFilePath(".", "dirdat/dm");
	       		sb.append("RMTTRAIL ").append(buff).append(IGenParamConstants.NEW_LINE);
	       	}
	       	// For a PDB, SOURCECATALOG makes the later unqualified schema.table names resolve
	       	// inside that container.
	       	if (m_isCDB) {
	       		sb.append("SOURCECATALOG ").append(m_dbName).append(IGenParamConstants.NEW_LINE);
	       	}
	       	// The first schema opens the DDL statement and later ones are indented continuations.
	       	// Every line but the last ends with "&", found by asking hasNext after taking the
	       	// current entry. Schemas [A, B] give "DDL INCLUDE OBJNAME A.* &" and "    INCLUDE
	       	// OBJNAME B.* ". An empty schema list writes no DDL line.
	       	boolean firstSchema1 = true;
	       	Iterator<String> it1 = m_listAllSchema.iterator();
	        while (it1.hasNext()) {
	        	String schema = it1.next();
	        	String strAmp; 
	     		if (it1.hasNext())
	     		{
	     			strAmp = "&";
	     		}
	     		else{
	     			strAmp = "";  //last entry.
	     		}

	     		if (firstSchema1 == true) {
	 		       	sb.append("DDL INCLUDE OBJNAME ").append(schema).append(".* ").append(strAmp).append(IGenParamConstants.NEW_LINE);
	 		       	firstSchema1 = false;
	 		    }
	 			else {
	 		       	sb.append("    INCLUDE OBJNAME ").append(schema).append(".* ").append(strAmp).append(IGenParamConstants.NEW_LINE);
	 			}   			
	 		}
	        
	       	// Table level col charset overrides
	       	Iterator<String> it2 = m_listScanTable.iterator();
	        // Each table in m_listScanTable ("owner.table") gets its own state, and the whole
	        // extract override list is scanned for rows whose owner and table join to the same
	        // string.
	        while (it2.hasNext()) {
	        	
	        	// firstRec stays true until one column matches; firstTime is recomputed only when
	        	// the character set id changes and keeps its value between changes.
	        	boolean firstRec = true;
	        	boolean firstTime = true;
	        	int lastID = -1;
	        	String lastSchema = "";
	        	StringBuffer sColumns = new StringBuffer();
	        	
	        	// Get the table name: [owner].[tableName]
	        	String tblName = it2.next();
	        	
	        	// Iterate the scanned list of columns for the table.
	    		for (ColumnOverrideInfo colInfo : m_listExtColCharSet) {

	    			if ((colInfo.owner + "." + colInfo.tableName).equals(tblName)) {
	    				firstRec = false; 
	    				// The text before the first dot of the qualified column name is the
	    				// top-level column, e.g. "ADDR.CITY" gives "ADDR" and "NAME" stays "NAME";
	    				// the variable is named schema but holds this column.
	    				int dotCount = colInfo.qualifiedColumnName.indexOf(".");
	    				String schema = colInfo.qualifiedColumnName; 
	    				if (dotCount != -1) {
    						schema = colInfo.qualifiedColumnName.substring(0, dotCount);
	    				}
	    				
	    				// A change of dccsID closes the previous COLCHARSET group with ")" and may
	    				// open a new one. Trace for C1 with id X and C2 with id Y: "…, COLCHARSET
	    				// (nameX, C1" then "), COLCHARSET (nameY, C2", giving "TABLE T, COLCHARSET
	    				// (nameX, C1), COLCHARSET (nameY, C2);".
	    				if (lastID != colInfo.dccsID) {
	    					if (lastID != -1) {
	    						sColumns.append(")");
	    					}
		    				// When the new group starts on the same top-level column as the
		    				// previous row, firstTime becomes false, no COLCHARSET is opened, and
		    				// the rows that follow go to the user-defined type list instead.
		    				firstTime = lastSchema.equals(schema) ? false : true;
	    					if (firstTime) {   
		    					// OraBoot maps the numeric id to an Oracle character set name. A
		    					// name equal to the target set becomes PASSTHRU; otherwise it goes
		    					// through getIanaCharSetNameIfUTF8.
		    					String scharsetMap = OraBoot.getInstance().getCharSetName(Integer.toString(colInfo.dccsID));
		    					boolean bPass = m_dbTargetCharSet.equalsIgnoreCase(scharsetMap);
		    					String tmpCharSetName = getIanaCharSetNameIfUTF8(scharsetMap);
		    					sColumns.append(", COLCHARSET (").append(bPass ? "PASSTHRU" : tmpCharSetName); 
	    					}
	    				}
		    			// A top-level column is listed once even when several of its attribute
		    			// rows follow with the same id, because the name is added only when it
		    			// differs from the previous row's.
		    			if (firstTime) {    				
		    				if (!lastSchema.equals(schema)) {
		    					sColumns.append(", ").append(schema);
		    				}	
		    			} else {
		    				m_listExtUdtColCharSet.add(new ColumnInfo(colInfo.owner, colInfo.tableName, colInfo.qualifiedColumnName));
		    			}
		    			lastID = colInfo.dccsID;
		    			lastSchema = schema;
	    			}
				}
	    		
	    		// The TABLE line is written only when some column matched and firstTime is still
	    		// true after the table's last matched row; otherwise the table's text in sColumns
	    		// is dropped.
	    		if (!firstRec) {
	    			if (firstTime) { 
	    				// The final ");" closes the last open COLCHARSET group and ends the
	    				// statement.
	    				String str = "TABLE " + tblName + sColumns.toString() + ");";
	    				sb.append(str).append(IGenParamConstants.NEW_LINE);
	    			}
	    		}
	        }
	        
	    	// Add user-defined type col charset overrides
	    	String schemaStr = "";
	    	String tableStr = "";
	    	
	       	boolean firstRec = true;    	
	    	Iterator<ColumnInfo> cit = m_listExtUdtColCharSet.iterator();
	    	// The assumed character set wins over the reported database set for these columns.
	    	String dbCharSet = m_assumedDbCharSet != null ? m_assumedDbCharSet : m_dbCharSet;
	    	String lastTableStr = "";
	       	while (cit.hasNext()) {
	       		
	       		ColumnInfo colInfo = cit.next(); 
	       		tableStr = colInfo.owner + "." + colInfo.tableName;
	       		// colName is the text before the first dot and attrName the text before the last
	       		// dot. "ADDR.CITY.ZIP" gives "ADDR" and "ADDR.CITY", and "NAME" leaves both as
	       		// "NAME".
	       		int charSetColCount = colInfo.columnName.indexOf(".");
	       		String colName = colInfo.columnName;
	       		int colAttrCount = colInfo.columnName.lastIndexOf(".");
	       		String attrName = colInfo.columnName;
	    		
	       		// Get actual Column name 
	       		// A column name can be in the format of:columnName or columnName.attrName[.attrName[...]]
	    		if (charSetColCount != -1) {
	    			colName = colInfo.columnName.substring(0, charSetColCount);
	    		}
	    		// Get the attribute name for use below by adding to m_listAttrInfo for display in GUI
	    		if (colAttrCount != -1) {
	    			attrName = colInfo.columnName.substring(0, colAttrCount);
	    		}

	    		// owner.table.attrName is the key; a row whose key equals the previous row's adds
	    		// nothing, so sibling attributes of one parent are reported once.
	    		String tmp = colInfo.owner + "." + colInfo.tableName + "." + attrName;
	    		if (!lastTableStr.equals(tmp)) {
	    			// schemaStr holds the previous row's owner.table. The same table extends the
	    			// open statement with ", colName"; a new table closes the open one with ");"
	    			// and starts "TABLE owner.table, COLCHARSET (charset, colName".
	    			if (tableStr.equals(schemaStr)) {
	    				sb.append(", ").append(colName);
	    			} else {
	    				if (!firstRec) {
			    			sb.append(");").append(IGenParamConstants.NEW_LINE);  // Close previous table COLCHARSET
	    				}
		    			boolean bPass = m_dbTargetCharSet.equalsIgnoreCase(dbCharSet);
		    			String tmpCharSetName = getIanaCharSetNameIfUTF8(dbCharSet);
		    			sb.append("TABLE ").append(colInfo.owner).append(".").append(colInfo.tableName).append(", COLCHARSET (").append(bPass ? "PASSTHRU" : tmpCharSetName).append(", ").append(colName);
	    				firstRec = false;
	    			}
					// List new column with assumed charset override.
	    			m_listAttrInfo.add(tmp);
	    			s_logger.logMessage(Level.WARNING, "DMU-17051", tmp);
	    		}
	    		schemaStr = colInfo.owner + "." + colInfo.tableName;
	    		lastTableStr = colInfo.owner + "." + colInfo.tableName + "." + attrName;
	       	}
	       	
	       	// Close last TABLE COLCHARSET statement for user-defined types columns. 
	       	if (!firstRec) {
		       	sb.append(");" + IGenParamConstants.NEW_LINE);
	       	}
	       	
	       	
	        // Writes every user-defined type column of the source schemas with the assumed
	        // character set. A column is skipped when an extract override exists for the same
	        // owner and table whose top-level column equals its name.
	        if (m_assumedDbCharSet != null) {
	           	// Add all user-defined type col charset using assumed char set 
	        	// that are not explicitly scanned or overriden by the user.
	        	
	        	// Iterate all UDTs found in the source database
	        	cit = m_listAllUdtCol.iterator();
	        	schemaStr = "";
	    		tableStr = "";
	    		lastTableStr = "";
	    		firstRec = true;
	    		while (cit.hasNext()) {
	    			
	    			ColumnInfo allUDT = cit.next(); 
	    			tableStr = allUDT.owner + "." + allUDT.tableName;
	    			boolean foundCol = false;
	    			
	    			// The loop condition and the break both stop the scan at the first matching
	    			// override.
	    			Iterator<ColumnOverrideInfo> allCols = m_listExtColCharSet.iterator();
	    			
	    			// Iterate all scanned/specified non-UDT column overrides
	    			while (allCols.hasNext() && foundCol == false) {
	    				ColumnOverrideInfo scanOverride = allCols.next(); 
	    				int charSetColCount = scanOverride.qualifiedColumnName.indexOf(".");
	 					String colName = scanOverride.qualifiedColumnName;
	 					// A column name can be in the format of:columnName or columnName.attrName[.attrName[...]]
	 					if (charSetColCount != -1) {
	 						colName = scanOverride.qualifiedColumnName.substring(0, charSetColCount);
	 					}	

	    				if (scanOverride.owner.equals(allUDT.owner) && 
	    					scanOverride.tableName.equals(allUDT.tableName) &&	
	    					colName.equals(allUDT.columnName) ) {
	    					foundCol = true;
	    					break;
	    				}
	    			}

	    			if (foundCol == false) {
	    				// Consecutive kept columns of one table share a TABLE statement; schemaStr
	    				// is updated below whether or not the current column was written.
	    				if (tableStr.equals(schemaStr)) {
	    					sb.append(", ").append(allUDT.columnName);
	    				} else {
	    					if (!firstRec) {
	    						sb.append(");").append(IGenParamConstants.NEW_LINE); // Close previous TABLE COLCHARSET statement
	    					}
	    					// PASSTHRU when the assumed set equals the target set, otherwise the
	    					// assumed name after the UTF8 mapping.
	    					boolean bPass = m_dbTargetCharSet.equalsIgnoreCase(m_assumedDbCharSet);
	    					String tmpCharSetName = getIanaCharSetNameIfUTF8(m_assumedDbCharSet);
	    					sb.append("TABLE ").append(allUDT.owner).append(".").append(allUDT.tableName).append(", COLCHARSET (").append(bPass ? "PASSTHRU" : tmpCharSetName).append(", ").append(allUDT.columnName);
	    					firstRec = false;
	    				}
	    			}
	    			schemaStr = allUDT.owner + "." + allUDT.tableName;			
	    		}
	    		
	    		// Close last TABLE COLCHARSET statement for user-defined types columns.
	        	if (!firstRec) {
	    			sb.append(");" + IGenParamConstants.NEW_LINE);
	    		}
	        }  // if (m_assumedDbCharSet != null)


	        //Add all tables from the schemas 
	        it1 = m_listAllSchema.iterator();
	        // The wildcard TABLE per schema comes after the column-specific statements.
	        while (it1.hasNext()) {
		        sb.append("TABLE ").append(it1.next()).append(".*;").append(IGenParamConstants.NEW_LINE);
	        	
	        }

	        // The whole file is built in memory and written at once, so an exception before this
	        // line leaves an empty file behind.
	        bw.write(sb.toString());

	        s_logger.logMessage(Level.INFO, "DMU-17055", filePath);
	  	 
	     } 
	     catch (IOException iox) {
			 rc = IGenParamConstants.EnumError.RC_GEN_EXT;
		     s_logger.logException(Level.SEVERE, iox);
	    	 throw iox;
	     }
	     finally
	     {
	         try {
	             if (bw != null)
	            	 bw.close();
	             if (fw != null)
	            	 fw.close();
	         } 
	         catch (IOException iox)
	         {
			     s_logger.logMessage(Level.SEVERE, "DMU-17050", iox.getMessage());
		         throw iox;
	         }
	     }
	        s_logger.logMessage(Level.FINER, "DMU-17050", String.format("genExtractParam() result %d", rc.ordinal()));
	     
		return rc;
	}

	/**
	 * Builds rep.prm for replicat group "rep", the name the replicat obey files use. It writes
	 * environment and credential lines, optional SOURCECHARSET OVERRIDE, SOURCEDEFS and
	 * SOURCECATALOG, one MAP per scanned table with COLCHARSET groups from m_listRepColCharSet,
	 * then ASSUMETARGETDEFS and a wildcard MAP per schema. A SQLException from gp while resolving
	 * XMLTYPE columns is not caught here; it passes through the finally block to genParams.
	 */
	public IGenParamConstants.EnumError genReplicatParam(ConnectionInfo connDetails, 
			String outputDirectory, GenerateParameter gp) throws SQLException, IOException {
		
		final String repName = "rep";
	    String filePath;	
	    String fileName = "rep.prm";
	    IGenParamConstants.EnumError rc = IGenParamConstants.EnumError.RC_OK; 
	     FileWriter fw = null;
	     BufferedWriter bw = null;
	        
	     try { 
	    	 if (m_oggRmtHost.equalsIgnoreCase("localhost")) {
	    		 filePath = this.getFilePath(outputDirectory + "dirprm" + IGenParamConstants.FILE_SEP, fileName);
	    	 } else {
	    		 filePath = this.getFilePath(outputDirectory + "replicat" + IGenParamConstants.FILE_SEP + "dirprm" + IGenParamConstants.FILE_SEP, fileName);
	    	 }
	         fw = new FileWriter(filePath);
	         bw = new BufferedWriter(fw);
	         StringBuffer sb = new StringBuffer();
	         sb.append("-- File. ").append(fileName).append(IGenParamConstants.NEW_LINE);
	         sb.append("-- Description.").append(IGenParamConstants.NEW_LINE);
	         sb.append("--    Goldengate replicat parameter file.").append(IGenParamConstants.NEW_LINE);
	         sb.append("--").append(IGenParamConstants.NEW_LINE);
	         sb.append("REPLICAT ").append(repName).append(IGenParamConstants.NEW_LINE);
	         // Same definitions file path that defgen.prm names in DEFSFILE, so replicat reads
	         // what the defgen scripts produce.
	         String buff = this.getFilePath(".", "dirdef/dmu_source.def");
	       	 sb.append("setenv (ORACLE_HOME=\"").append(this.m_replicatOracleHome).append("\")").append(IGenParamConstants.NEW_LINE);
	       	 sb.append("setenv (ORACLE_SID=\"").append(this.m_replicatOracleSID).append("\")").append(IGenParamConstants.NEW_LINE);
	       	 sb.append("USERIDALIAS ").append(this.m_replicatUserID).append(" DOMAIN ").append(this.m_replicatDomain).append(IGenParamConstants.NEW_LINE);
	       	 // Present only with an assumed character set, whose name is mapped like every other
	       	 // character set name.
	       	 if (m_assumedDbCharSet != null) {
				 String tmpCharSetName = getIanaCharSetNameIfUTF8(m_assumedDbCharSet);
	       		 sb.append("SOURCECHARSET OVERRIDE ").append(tmpCharSetName).append(";").append(IGenParamConstants.NEW_LINE);
	       	 }
	       	 // SOURCEDEFS is written only when some table was scanned, since defgen.prm then lists
	       	 // those tables.
	       	 if (m_listScanTable.size() > 0) {
	       		 sb.append("SOURCEDEFS ").append(buff).append(IGenParamConstants.NEW_LINE);
	       	 }
	       	 if (m_isCDB) {
	       		 sb.append("SOURCECATALOG ").append(m_dbName).append(IGenParamConstants.NEW_LINE);
	       	 }

	       	// Table level col charset overrides
	        Iterator<String> it2 = m_listScanTable.iterator();
		       	while (it2.hasNext()) {
		       		
		       		boolean firstRec = true;
		       		int lastID = -1;
		       		StringBuffer sColumns = new StringBuffer();
		       		
		       		// Get the table name: [owner].[tableName]
		       		String tblName = it2.next();
		       		

		    		// Unlike the extract pass, every matching column is listed on its own. Groups
		    		// change with dccsID and are separated by "), ". Rows C1 with id X, C2 with id
		    		// X and C3 with id Y give "MAP T, TARGET T, COLCHARSET (nameX, C1, C2),
		    		// COLCHARSET (nameY, C3);".
		    		for (ColumnOverrideInfo colInfo : m_listRepColCharSet) {
		    			if ((colInfo.owner + "." + colInfo.tableName).equals(tblName)) {
		    				firstRec = false; 
		    				if (lastID != colInfo.dccsID) {
		    					if (lastID != -1) {
		    						sColumns.append("), ");
		    					}
			    				String scharsetMap = OraBoot.getInstance().getCharSetName(Integer.toString(colInfo.dccsID));
			    				boolean bPass = m_dbTargetCharSet.equalsIgnoreCase(scharsetMap);
			    				String tmpCharSetName = getIanaCharSetNameIfUTF8(scharsetMap);
			    				sColumns.append("COLCHARSET (").append(bPass ? "PASSTHRU" : tmpCharSetName);
		    				}
		    				// XMLTYPE columns use SYS_[XXXXX]$ format
		    				if (colInfo.columnName.startsWith("SYS_") && colInfo.columnName.endsWith("$")) {
		    					String str = gp.getXMLTypeColumn(colInfo.owner, 
		    							colInfo.tableName, colInfo.columnName);
								sColumns.append(", ").append(str);
			    			} else {
			    				sColumns.append(", ").append(colInfo.columnName);
			    			}
			    			lastID = colInfo.dccsID;
		    			}
		    		}
					
		    		if (!firstRec) {
				       	sColumns.append(");");
			    		String str = "MAP " + tblName + ", " + "TARGET " + tblName + ", " + sColumns.toString();
			    		sb.append(str).append(IGenParamConstants.NEW_LINE);
		    		} else {
			    		String str = "MAP " + tblName + ", " + "TARGET " + tblName + ";";
			    		sb.append(str).append(IGenParamConstants.NEW_LINE);
		    		}
		       	}
		       	
		       	
		       	//Add assumetargetdefs option to replicat
		       	if (m_listAllSchema.size() > 0) {
		       		sb.append("ASSUMETARGETDEFS").append(IGenParamConstants.NEW_LINE);
		       	}
		       	//Add all tables from the schemas
		    	it2 = m_listAllSchema.iterator();
		    	while (it2.hasNext()) {
		    		String schema = it2.next();
		    		sb.append("MAP ").append(schema).append(".*, TARGET ").append(schema).append(".*;").append(IGenParamConstants.NEW_LINE);
		    	}
	       	
	       	

	        bw.write(sb.toString());

	        s_logger.logMessage(Level.INFO, "DMU-17056", filePath);
	  	 
	     } 
	     catch (IOException iox) {
			rc = IGenParamConstants.EnumError.RC_GEN_REP;
		     s_logger.logException(Level.SEVERE, iox);
	    	 throw iox;
	     }
	     finally
	     {
	         try {
	             if (bw != null)
	            	 bw.close();
	             if (fw != null)
	            	 fw.close();
	         } 
	         catch ( IOException iox )
	         {
			     s_logger.logMessage(Level.SEVERE, "DMU-17050", iox.getMessage());
		         throw iox;
	         }
	     }
	        s_logger.logMessage(Level.FINER, "DMU-17050", String.format("genReplicatParam() result %d", rc.ordinal()));
	     
		return rc;
	}

	/**
	 * Writes defgen.prm: the output definitions file, the extract credential, SOURCECATALOG for a
	 * PDB and one TABLE line per scanned table. In the remote layout it goes to the extract tree,
	 * where the defgen scripts look for ./dirprm/defgen.prm.
	 */
	public IGenParamConstants.EnumError genDefGenParam(String outputDirectory) throws IOException {
	    String filePath;	
	    String fileName = "defgen.prm";
	    IGenParamConstants.EnumError rc = IGenParamConstants.EnumError.RC_OK; 
	     FileWriter fw = null;
	     BufferedWriter bw = null;
	    
	     try { 
	    	 if (m_oggRmtHost.equalsIgnoreCase("localhost")) {
	    		 filePath = this.getFilePath(outputDirectory + "dirprm" + IGenParamConstants.FILE_SEP, fileName);
	    	 } else {
	    		 filePath = this.getFilePath(outputDirectory + "extract" + IGenParamConstants.FILE_SEP + "dirprm" + IGenParamConstants.FILE_SEP, fileName);
	    	 }
	         fw = new FileWriter(filePath);
	         bw = new BufferedWriter(fw);
	         StringBuffer sb = new StringBuffer();
	         sb.append("-- File. ").append(fileName).append(IGenParamConstants.NEW_LINE);
	         sb.append("-- Description.").append(IGenParamConstants.NEW_LINE);
	         sb.append("--    Goldengate definition file used by defgen utility.").append(IGenParamConstants.NEW_LINE);
	         sb.append("--").append(IGenParamConstants.NEW_LINE);
	         String buff = this.getFilePath(".", "dirdef/dmu_source.def");
	         sb.append("DEFSFILE ").append(buff).append(IGenParamConstants.NEW_LINE);
	         sb.append("USERIDALIAS ").append(this.m_extractUserID).append(" DOMAIN ").append(this.m_extractDomain).append(IGenParamConstants.NEW_LINE);
	       	 if (m_isCDB) {
	       		 sb.append("SOURCECATALOG ").append(m_dbName).append(IGenParamConstants.NEW_LINE);
	       	 }
	       	 
	       	for(String table : m_listScanTable) {
	       		sb.append("TABLE ").append(table).append(";").append(IGenParamConstants.NEW_LINE);
	       	}
            
	        bw.write(sb.toString());

	        s_logger.logMessage(Level.INFO, "DMU-17057", filePath);
	  	 
	     } 
	     catch (IOException iox) {
			rc = IGenParamConstants.EnumError.RC_GEN_DEF;
		     s_logger.logException(Level.SEVERE, iox);
	    	 throw iox;
	     }
	     finally
	     {
	         try {
	             if (bw != null)
	            	 bw.close();
	             if (fw != null)
	            	 fw.close();
	         } 
	         catch ( IOException iox )
	         {
			     s_logger.logMessage(Level.SEVERE, "DMU-17050", iox.getMessage());
		         throw iox;
	         }
	     }
	        s_logger.logMessage(Level.FINER, "DMU-17050", String.format("genDefGenParam() result %d", rc.ordinal()));
	     
		return rc;
	}

	/**
	 * Writes stop_replicat beside, not inside, the dirprm directory: it logs in with the replicat
	 * credential, then stops and deletes group "rep". The remote path appends "replicat" directly,
	 * so outputDirectory must end with FILE_SEP.
	 */
	public IGenParamConstants.EnumError genStopReplicatObeyFile(String outputDirectory) throws IOException {
	    String filePath;	
	    String fs = IGenParamConstants.FILE_SEP;
	    String fileName = "stop_replicat";
	    IGenParamConstants.EnumError rc = IGenParamConstants.EnumError.RC_OK; 
	     FileWriter fw = null;
	     BufferedWriter bw = null;
	    
	     try { 
	    	 String filePathPart;
	    	 if (m_oggRmtHost.equalsIgnoreCase("localhost")) {
	    		 filePathPart = outputDirectory;
	    	 } else {
	    		 filePathPart = outputDirectory + "replicat" + fs; 
	    	 }
	    	 
    		 filePath = this.getFilePath(filePathPart, fileName);
	    	 
	         fw = new FileWriter(filePath);
	         bw = new BufferedWriter(fw);
	         StringBuffer sb = new StringBuffer();
	         sb.append("-- File. ").append(fileName).append(IGenParamConstants.NEW_LINE);
	         sb.append("-- Description.").append(IGenParamConstants.NEW_LINE);
	         sb.append("--    Goldengate obey file for stopping synchronization.").append(IGenParamConstants.NEW_LINE);
	         sb.append("-- stop replicat").append(IGenParamConstants.NEW_LINE);
	         sb.append("DBLOGIN USERIDALIAS ").append(this.m_replicatUserID).append(" DOMAIN ").append(this.m_replicatDomain).append(IGenParamConstants.NEW_LINE);
	         sb.append("STOP REPLICAT ").append("rep").append(IGenParamConstants.NEW_LINE);
	         sb.append("DELETE REPLICAT ").append("rep").append(IGenParamConstants.NEW_LINE);
            
	        bw.write(sb.toString());

	        s_logger.logMessage(Level.INFO, "DMU-17060", filePath);
	  	 
	     } 
	     catch (IOException iox) {
			rc = IGenParamConstants.EnumError.RC_GEN_OBEY_REP;
		     s_logger.logException(Level.SEVERE, iox);
	    	 throw iox;
	     }
	     finally
	     {
	         try {
	             if (bw != null)
	            	 bw.close();
	             if (fw != null)
	            	 fw.close();
	         } 
	         catch ( IOException iox )
	         {
			     s_logger.logMessage(Level.SEVERE, "DMU-17050", iox.getMessage());
		         throw iox;
	         }
	     }
	        s_logger.logMessage(Level.FINER, "DMU-17050", String.format("genStopReplicatObeyFile() result %d", rc.ordinal()));
	     
		return rc;
	}

	/**
	 * Writes stop_extract. It logs in, stops and deletes group "ext", deletes the trail that
	 * start_extract adds, unregisters an integrated extract, and removes trandata for each schema
	 * in the form start_extract added it.
	 */
	public IGenParamConstants.EnumError genStopExtractObeyFile(String outputDirectory) throws IOException {
	    String filePath;	
	    String fs = IGenParamConstants.FILE_SEP;
	    String fileName = "stop_extract";
	    IGenParamConstants.EnumError rc = IGenParamConstants.EnumError.RC_OK; 
	     FileWriter fw = null;
	     BufferedWriter bw = null;
	     
	     try { 
	    	 String filePathPart;
	    	 if (m_oggRmtHost.equalsIgnoreCase("localhost")) {
	    		 filePathPart = outputDirectory ;
	    	 } else {
	    		 filePathPart = outputDirectory + "extract" + fs; 
	    	 }
	    	 
    		 filePath = this.getFilePath(filePathPart, fileName);
	    	 
	         fw = new FileWriter(filePath);
	         bw = new BufferedWriter(fw);
	         StringBuffer sb = new StringBuffer();
	         sb.append("-- File. ").append(fileName).append(IGenParamConstants.NEW_LINE);
	         sb.append("-- Description.").append(IGenParamConstants.NEW_LINE);
	         sb.append("--    Goldengate obey file for stopping synchronization.").append(IGenParamConstants.NEW_LINE);
	         sb.append("--").append(IGenParamConstants.NEW_LINE);
	         sb.append("-- stop extract (").append(m_extractType).append(")").append(IGenParamConstants.NEW_LINE);
	         sb.append("DBLOGIN USERIDALIAS ").append(this.m_extractUserID).append(" DOMAIN ").append(this.m_extractDomain).append(IGenParamConstants.NEW_LINE);
	         sb.append("STOP EXTRACT ").append("ext").append(IGenParamConstants.NEW_LINE);
	         sb.append("DELETE EXTRACT ").append("ext").append(IGenParamConstants.NEW_LINE);
	         
	         String buff = "";
	         // The trail kind mirrors genStartExtractObeyFile: EXTTRAIL on localhost and RMTTRAIL
	         // otherwise, with the same path.
	         if (m_oggRmtHost.equalsIgnoreCase("localhost")) {
	        	 buff = this.getFilePath(".", "dirdat/dm");
	        	 sb.append("DELETE EXTTRAIL ").append(buff).append(IGenParamConstants.NEW_LINE);
	         } else {
	        	 buff = this.getFilePath(".", "dirdat/dm");
	        	 sb.append("DELETE RMTTRAIL ").append(buff).append(IGenParamConstants.NEW_LINE);
	         }
	         
		     // Unregister database
		     if (m_extractType.equals("INTEGRATED")) {
		         sb.append("UNREGISTER EXTRACT ").append("ext").append(" DATABASE").append(IGenParamConstants.NEW_LINE);
		     }
		        
		     Iterator<String> it2 = m_listAllSchema.iterator();
		     // Each branch takes exactly one schema from the iterator, so every schema gets one
		     // line. In a PDB the schema is qualified with the container name.
		     while(it2.hasNext()) {
		     	if(m_useSchemaTrandata) {
		     		if(m_isCDB) {
		     			sb.append("DELETE SCHEMATRANDATA ").append(m_dbName).append(".").append(it2.next()).append(IGenParamConstants.NEW_LINE);	
		     		} else {
		     			sb.append("DELETE SCHEMATRANDATA ").append(it2.next()).append(IGenParamConstants.NEW_LINE);	
		     		}
		     	} else {
		     		sb.append("DELETE TRANDATA ").append(it2.next()).append(".*").append(IGenParamConstants.NEW_LINE);
		     	}
		     }


	        bw.write(sb.toString());

	        s_logger.logMessage(Level.INFO, "DMU-17060", filePath);
	  	 
	     } 
	     catch (IOException iox) {
			rc = IGenParamConstants.EnumError.RC_GEN_OBEY_EXT;
		     s_logger.logException(Level.SEVERE, iox);
	    	 throw iox;
	     }
	     finally
	     {
	         try {
	             if (bw != null)
	            	 bw.close();
	             if (fw != null)
	            	 fw.close();
	         } 
	         catch ( IOException iox )
	         {
			     s_logger.logMessage(Level.SEVERE, "DMU-17050", iox.getMessage());
		         throw iox;
	         }
	     }
	        s_logger.logMessage(Level.FINER, "DMU-17050", String.format("genStopExtractObeyFile() result %d", rc.ordinal()));
	     
		return rc;
	}


	/**
	 * Writes the extract file first and the replicat file second; an IOException from the first
	 * leaves the second unwritten and is rethrown after logging.
	 */
	public IGenParamConstants.EnumError genStopObeyFile(String outputDirectory) throws IOException {
		IGenParamConstants.EnumError rc = IGenParamConstants.EnumError.RC_OK; 
		try {
			genStopExtractObeyFile(outputDirectory);
			genStopReplicatObeyFile(outputDirectory);
		} catch (IOException iox) {
			rc = IGenParamConstants.EnumError.RC_GEN_OBEY;
	        s_logger.logException(Level.SEVERE, iox);
	    	throw iox;
	    }

        s_logger.logMessage(Level.FINER, "DMU-17050", String.format("genStopObeyFile() result %d", rc.ordinal()));
     
	    return rc;
	}

	/**
	 * Writes start_extract. The order is login, trandata per schema, database registration for an
	 * integrated extract, ADD EXTRACT, the trail and START. Registration is written before ADD
	 * EXTRACT, and the trail after the extract it names.
	 */
	public IGenParamConstants.EnumError genStartExtractObeyFile(String outputDirectory) throws IOException {
	    String filePath;	
	    String fs = IGenParamConstants.FILE_SEP;
	    String fileName = "start_extract";
	    IGenParamConstants.EnumError rc = IGenParamConstants.EnumError.RC_OK; 
	     FileWriter fw = null;
	     BufferedWriter bw = null;
	     
	     try { 
	    	 String filePathPart;
	    	 if (m_oggRmtHost.equalsIgnoreCase("localhost")) {
	    		 filePathPart = outputDirectory ;
	    	 } else { 
	    		 filePathPart = outputDirectory + "extract" + fs; 
	    	 }
	    	 
    		 filePath = this.getFilePath(filePathPart, fileName);
	    	 
	         fw = new FileWriter(filePath);
	         bw = new BufferedWriter(fw);
	         StringBuffer sb = new StringBuffer();
	         sb.append("-- File. ").append(fileName).append(IGenParamConstants.NEW_LINE);
	         sb.append("-- Description.").append(IGenParamConstants.NEW_LINE);
	         sb.append("--    Goldengate obey file for starting extract process.").append(IGenParamConstants.NEW_LINE);
	         sb.append("--").append(IGenParamConstants.NEW_LINE);
	         sb.append("-- start extract (").append(m_extractType).append(")").append(IGenParamConstants.NEW_LINE);
	         sb.append("DBLOGIN USERIDALIAS ").append(this.m_extractUserID).append(" DOMAIN ").append(this.m_extractDomain).append(IGenParamConstants.NEW_LINE);
		     Iterator<String> it2 = m_listAllSchema.iterator();
		     while(it2.hasNext()) {
		     	if(m_useSchemaTrandata) {
		     		if(m_isCDB) {
		     			sb.append("ADD SCHEMATRANDATA ").append(m_dbName).append(".").append(it2.next()).append(IGenParamConstants.NEW_LINE);	
		     		} else {
		     			sb.append("ADD SCHEMATRANDATA ").append(it2.next()).append(IGenParamConstants.NEW_LINE);	
		     		}
		     	} else {
		     		sb.append("ADD TRANDATA ").append(it2.next()).append(".*").append(IGenParamConstants.NEW_LINE);
		     	}
		     }

		     // A PDB registers with a CONTAINER clause naming m_dbName; a classic extract writes
		     // no registration line.
		     if (m_extractType.equals("INTEGRATED")) {
		        if(m_isCDB){
		        	sb.append("REGISTER EXTRACT ").append("ext").append(" DATABASE").append(" CONTAINER (");
		        	sb.append(m_dbName).append(")").append(IGenParamConstants.NEW_LINE);
		        } else {
		        	sb.append("REGISTER EXTRACT ").append("ext").append(" DATABASE").append(IGenParamConstants.NEW_LINE);
		        }
		     }
		        
		     // Only the exact string "INTEGRATED" selects INTEGRATED TRANLOG; any other
		     // m_extractType gets plain TRANLOG.
		     if (m_extractType.equals("INTEGRATED"))
		     {
		     	sb.append("ADD EXTRACT ").append("ext").append(", INTEGRATED TRANLOG, BEGIN NOW ").append(IGenParamConstants.NEW_LINE);
		     }
		  	else
		  	{
		     	sb.append("ADD EXTRACT ").append("ext").append(", TRANLOG, BEGIN NOW ").append(IGenParamConstants.NEW_LINE);
		  	}
		  	
	         if (m_oggRmtHost.equalsIgnoreCase("localhost")) {
	        	 String buff = this.getFilePath(".", "dirdat/dm");
		         sb.append("ADD EXTTRAIL ").append(buff).append(", EXTRACT ").append("ext").append(IGenParamConstants.NEW_LINE);
	         } else {
	        	 String buff = this.getFilePath(".", "dirdat/dm");
		         sb.append("ADD RMTTRAIL ").append(buff).append(", EXTRACT ").append("ext").append(IGenParamConstants.NEW_LINE);
	         }
	         sb.append("START EXTRACT ").append("ext").append(IGenParamConstants.NEW_LINE);
	         
	        bw.write(sb.toString());

	        s_logger.logMessage(Level.INFO, "DMU-17059", filePath);
	  	 
	     } 
	     catch (IOException iox) {
			rc = IGenParamConstants.EnumError.RC_GEN_OBEY_EXT;
		     s_logger.logException(Level.SEVERE, iox);
	    	 throw iox;
	     }
	     finally
	     {
	         try {
	             if (bw != null)
	            	 bw.close();
	             if (fw != null)
	            	 fw.close();
	           } 
	           catch ( IOException iox )
	           {
			       s_logger.logMessage(Level.SEVERE, "DMU-17050", iox.getMessage());
			       throw iox;
	           }
	     }
	        s_logger.logMessage(Level.FINER, "DMU-17050", String.format("genStartExtractObeyFile() result %d", rc.ordinal()));
	     
		return rc;
	}

	/**
	 * Writes start_replicat, which adds group "rep" on the local trail path with NODBCHECKPOINT
	 * and starts it with an AFTERCSN clause. The replicat reads EXTTRAIL in both layouts, because
	 * in the remote layout the extract sends its RMTTRAIL to the replicat host.
	 */
	public IGenParamConstants.EnumError genStartReplicatObeyFile(String outputDirectory) throws IOException {
	    String filePath;	
	    String fs = IGenParamConstants.FILE_SEP;
	    String fileName = "start_replicat";
	    IGenParamConstants.EnumError rc = IGenParamConstants.EnumError.RC_OK; 
	     FileWriter fw = null;
	     BufferedWriter bw = null;
	         
	     try { 
	    	 String filePathPart;
	    	 if (m_oggRmtHost.equalsIgnoreCase("localhost")) {
	    		 filePathPart = outputDirectory ;
	    	 } else { 
	    		 filePathPart = outputDirectory + "replicat" + fs; 
	    	 }
	    	 
    		 filePath = this.getFilePath(filePathPart, fileName);
	    	 
	         fw = new FileWriter(filePath);
	         bw = new BufferedWriter(fw);
	         StringBuffer sb = new StringBuffer();
	         sb.append("-- File. ").append(fileName).append(IGenParamConstants.NEW_LINE);
	         sb.append("-- Description.").append(IGenParamConstants.NEW_LINE);
	         sb.append("--    Goldengate obey file for starting synchronization.").append(IGenParamConstants.NEW_LINE);
	         sb.append("--").append(IGenParamConstants.NEW_LINE);
	         sb.append("-- start replicat").append(IGenParamConstants.NEW_LINE);
	         sb.append("DBLOGIN USERIDALIAS ").append(this.m_replicatUserID).append(" DOMAIN ").append(this.m_replicatDomain).append(IGenParamConstants.NEW_LINE);
	         String buff = this.getFilePath(".", "dirdat/dm");
	         sb.append("ADD REPLICAT ").append("rep").append(", EXTTRAIL ").append(buff).append(", NODBCHECKPOINT").append(IGenParamConstants.NEW_LINE);
	         sb.append("START REPLICAT ").append("rep").append(", AFTERCSN ").append("<SCN value>").append(IGenParamConstants.NEW_LINE);
	         
	        bw.write(sb.toString());

	        s_logger.logMessage(Level.INFO, "DMU-17059", filePath);
	  	 
	     } 
	     catch (IOException iox) {
			rc = IGenParamConstants.EnumError.RC_GEN_OBEY_REP;
		     s_logger.logException(Level.SEVERE, iox);
	    	 throw iox;
	     }
	     finally
	     {
	         try {
	             if (bw != null)
	            	 bw.close();
	             if (fw != null)
	            	 fw.close();
	        } 
	        catch ( IOException iox )
	        {
			     s_logger.logMessage(Level.SEVERE, "DMU-17050", iox.getMessage());
		         throw iox;
	        }
	     }
	        s_logger.logMessage(Level.FINER, "DMU-17050", String.format("genStartReplicatObeyFile() result %d", rc.ordinal()));
	     
		return rc;
	}

	/**
	 * Same shape as genStopObeyFile: extract file first, replicat second, and the first
	 * IOException stops the sequence.
	 */
	public IGenParamConstants.EnumError genStartObeyFile(String outputDirectory) throws IOException {
		IGenParamConstants.EnumError rc = IGenParamConstants.EnumError.RC_OK; 
		
		try {
			genStartExtractObeyFile(outputDirectory);
			genStartReplicatObeyFile(outputDirectory);
		} catch (IOException iox) {
			rc = IGenParamConstants.EnumError.RC_GEN_OBEY;
	        s_logger.logException(Level.SEVERE, iox);
	    	throw iox;
	    }

        s_logger.logMessage(Level.FINER, "DMU-17050", String.format("genStartObeyFile() result %d", rc.ordinal()));
     
	    return rc;
	}

	/**
	 * Writes a Windows batch file that runs defgen.exe with paths relative to the working
	 * directory, so it finds dirprm\defgen.prm only when run from the directory holding dirprm.
	 * "IF ERRORLEVEL 1" is true for any exit code of 1 or more. Lines end in a literal "\n" rather
	 * than NEW_LINE.
	 */
	public IGenParamConstants.EnumError genDefGenBatch(String outputDirectory) throws IOException {
		
	     String filePath;	
	     String fileName = "defgen.bat";
	     IGenParamConstants.EnumError rc = IGenParamConstants.EnumError.RC_OK; 
	     FileWriter fw = null;
	     BufferedWriter bw = null;
	         
	     try {
	    	 // Without braces, only the single statement after if and after else is conditional;
	    	 // the FileWriter line runs in both cases.
	    	 if (m_oggRmtHost.equalsIgnoreCase("localhost"))
	    		 filePath = this.getFilePath(outputDirectory, fileName);
	    	 else
	    		filePath = this.getFilePath(outputDirectory + "extract" + IGenParamConstants.FILE_SEP, fileName);
    		 fw = new FileWriter(filePath);
	         bw = new BufferedWriter(fw);
	         StringBuffer sb = new StringBuffer();
	         sb.append("@ECHO OFF\n")
	           .append("REM File. defgen.bat\n")
	           .append("REM Description.\n")
	           .append("REM    A script file for creating a defgen file.\n")
	           .append("REM\n")
	           .append("ECHO .\\defgen.exe paramfile .\\dirprm\\defgen.prm reportfile .\\dirrpt\\defgen.rpt\n")
	           .append(".\\defgen.exe paramfile .\\dirprm\\defgen.prm reportfile .\\dirrpt\\defgen.rpt\n")
	           .append("IF ERRORLEVEL 1 GOTO GEN_ERROR\n")
	           .append("ECHO defgen executed successfully.\n")
	           .append("GOTO END\n")
	           .append(":GEN_ERROR\n")
	           .append("ECHO defgen exited with error, check ggserr.log!\n")
	           .append(":END\n");
	         
	        bw.write(sb.toString());

	        s_logger.logMessage(Level.INFO, "DMU-17058", filePath);
	  	 
	     } 
	     catch (IOException iox) {
			rc = IGenParamConstants.EnumError.RC_GEN_SCRIPTS;
		     s_logger.logException(Level.SEVERE, iox);
	    	 throw iox;
	     }
	     finally
	     {
	         try {
	             if (bw != null)
	            	 bw.close();
	             if (fw != null)
	            	 fw.close();
	         }
	        catch ( IOException iox )
	        {
			     s_logger.logMessage(Level.SEVERE, "DMU-17050", iox.getMessage());
		         throw iox;
	        }
	     }
	        s_logger.logMessage(Level.FINER, "DMU-17050", String.format("genDefGenBatch() result %d", rc.ordinal()));
	     
		return rc;
	}
	
	/**
	 * Shell counterpart of genDefGenBatch with the same relative paths and messages; rc saves
	 * defgen's exit status before the following test and echo change $?.
	 */
	public IGenParamConstants.EnumError genDefGenScript(String outputDirectory) throws IOException {
		
	     String filePath;	
	     String fileName = "defgen.sh";
	     IGenParamConstants.EnumError rc = IGenParamConstants.EnumError.RC_OK; 
	     FileWriter fw = null;
	     BufferedWriter bw = null;
	         
	     try {
	    	 if (m_oggRmtHost.equalsIgnoreCase("localhost"))
	    		 filePath = this.getFilePath(outputDirectory, fileName);
	    	 else
	    		filePath = this.getFilePath(outputDirectory + "extract" + IGenParamConstants.FILE_SEP, fileName);
    		 fw = new FileWriter(filePath);
	         bw = new BufferedWriter(fw);
	         StringBuffer sb = new StringBuffer();
	         sb.append("# File. defgen.sh\n")
	           .append("# Description.\n")
	           .append("#    A script file for creating a defgen file.\n")
	           .append("#\n")
	           .append("#!/bin/bash\n")
	           .append("echo ./defgen paramfile ./dirprm/defgen.prm reportfile ./dirrpt/defgen.rpt\n")
	           .append("./defgen paramfile ./dirprm/defgen.prm reportfile ./dirrpt/defgen.rpt\n")
	           .append("rc=$?\n")
	           .append("if [ $rc -eq 0 ]; then\n")
	           .append("   echo \"defgen executed successfully.\"\n")
	           .append("else\n")
	           .append("   echo \"defgen exited with error, check ggserr.log!\"\n")
	           .append("fi\n");
	           
	         
	        bw.write(sb.toString());

	        s_logger.logMessage(Level.INFO, "DMU-17058", filePath);
	  	 
	     } 
	     catch (IOException iox) {
			rc = IGenParamConstants.EnumError.RC_GEN_SCRIPTS;
		     s_logger.logException(Level.SEVERE, iox);
	    	 throw iox;
	     }
	     finally
	     {
	         try {
	             if (bw != null)
	            	 bw.close();
	             if (fw != null)
	            	 fw.close();
	         }
	        catch ( IOException iox )
	        {
			     s_logger.logMessage(Level.SEVERE, "DMU-17050", iox.getMessage());
		         throw iox;
	        }
	     }
	        s_logger.logMessage(Level.FINER, "DMU-17050", String.format("genDefGenScript() result %d", rc.ordinal()));
	     
		return rc;
	}
	
	public int getVersionInt(String strVersion) {
		int vNumber[] = new int[4];
		vNumber[0] = 0; vNumber[1] = 0; vNumber[2] = 0; vNumber[3] = 0;
        int rc = 0;
        int count = 0;
        final int verLevelMax = 4;
        String sep = ".";
        StringTokenizer tk = new  StringTokenizer(strVersion, sep); 

        while (tk.hasMoreElements() && count < verLevelMax ) {
            try {
                vNumber[count] = Integer.parseInt(tk.nextToken());
            } catch (NumberFormatException e) {
                vNumber[count] = 0;
            }
            switch (count) {
            	case 0:  rc += vNumber[count] * 1000;
            		break;
            	case 1:  rc += vNumber[count] * 100;
            		break;
            	case 2:  rc += vNumber[count] * 10;
            		break;
            	case 3:  rc += vNumber[count];
            		break;
            }
            count++;
        }
        return rc;
	}
	
	public boolean isIntegratedExtractType (String strVersion) {
		return getVersionInt(strVersion) >= 11204;
	}
	
	public boolean isSchemaTrandata (String strVersion) {
		return getVersionInt(strVersion) >= 11203;
	}
	
	/**
	 * Entry point that times the whole run. Missing connection properties return RC_ERROR before
	 * any file is written. Otherwise genParams' result is returned after logging the output
	 * directory and elapsed time, so m_outputDir must already be set through setOutputDir.
	 */
	public IGenParamConstants.EnumError genParamsDMU(ConnectionInfo connDetails, Properties connectionInfo) throws SQLException, IOException {
		
		long lStart = System.currentTimeMillis();
		IGenParamConstants.EnumError rc = IGenParamConstants.EnumError.RC_OK; 
		s_logger.logMessage(Level.INFO, "DMU-17052");
		
		rc = getUserInfoProperties(connectionInfo);
		if (rc != IGenParamConstants.EnumError.RC_OK) {
			return rc;
		}
		rc = genParams(connDetails);
		
		Object[] params = {this.m_outputDir, Timer.formatTime(System.currentTimeMillis() - lStart)};
		s_logger.logMessage(Level.INFO, "DMU-17053", params);

        s_logger.logMessage(Level.FINER, "DMU-17050", String.format("genParamsDMU() result %d", rc.ordinal()));
	 
		return rc;
	}
	
	/**
	 * Copies eight properties into fields and returns RC_ERROR if any is null. Fields are assigned
	 * before the check, so a failed call still overwrites them. Extract home and SID are not read
	 * here; genParams takes them from the database.
	 */
	public IGenParamConstants.EnumError getUserInfoProperties(Properties connectionInfo) {
		IGenParamConstants.EnumError rc = IGenParamConstants.EnumError.RC_OK; 
		this.m_extractUserID = connectionInfo.getProperty("extract_credentialstore_useridalias");
		this.m_extractDomain = connectionInfo.getProperty("extract_credentialstore_domain");
		this.m_replicatOracleHome = connectionInfo.getProperty("replicat_oracle_home");
		this.m_replicatOracleSID = connectionInfo.getProperty("replicat_oracle_sid");
		this.m_replicatUserID = connectionInfo.getProperty("replicat_credentialstore_useridalias");
		this.m_replicatDomain = connectionInfo.getProperty("replicat_credentialstore_domain");
		this.m_oggSchema = connectionInfo.getProperty("ogg_schema");
		this.m_oggRmtHost = connectionInfo.getProperty("ogg_rmthost");
		
		if (this.m_extractUserID == null ||
				this.m_extractDomain == null || 
				this.m_replicatOracleHome == null ||
				this.m_replicatOracleSID == null ||
				this.m_replicatUserID == null ||
				this.m_replicatDomain == null ||
				this.m_oggSchema == null ||
				this.m_oggRmtHost == null
				               ) {
			rc = IGenParamConstants.EnumError.RC_ERROR;
		}

		s_logger.logMessage(Level.FINER, "DMU-17050", String.format("getUserInfoProperties() result %d", rc.ordinal()));
	 
		return rc;
	}
	
	/**
	 * Fills the shared fields from a GenerateParameter built on the connection, prepares the
	 * directories and runs the eight writers in order. It returns RC_ATTR_CHARSET when
	 * user-defined type columns were given a database-wide character set, and RC_OK otherwise.
	 * SQLException is logged and rethrown; IOException from a writer propagates unlogged here,
	 * since each writer logs its own.
	 */
	public IGenParamConstants.EnumError genParams(ConnectionInfo connDetails) throws SQLException, IOException {
		
		IGenParamConstants.EnumError rc = IGenParamConstants.EnumError.RC_OK;
		
		GenerateParameter gp = new GenerateParameter(connDetails);
		
		try {
			// In debug mode the GenerateParameter cache is flushed so values are queried afresh.
			if (Debugger.isDebug()) {
				gp.flushCache();
			}
			
			this.m_extractOracleHome = gp.getInstanceHome();
			Debugger.debug(String.format("ORACLE_HOME: \"%s\"", this.m_extractOracleHome));
			
			this.m_extractOracleSID = gp.getInstanceName();
			Debugger.debug(String.format("ORACLE_SID: \"%s\"", this.m_extractOracleSID));
			
			String dbVersion = gp.getDatabaseVersion();
			Debugger.debug(String.format("Database version: \"%s\"", dbVersion));
			
			this.m_isCDB = false;
			if(getVersionInt(dbVersion) >= 12101) {
				this.m_isCDB = Database.getInstance(connDetails).isPDB();
			}
			Debugger.debug(String.format("Is CDB: \"%s\"", this.m_isCDB ? "YES" : "NO"));
			
			this.m_dbName = "";
			if(this.m_isCDB) {
				this.m_dbName = gp.getPdbContainer();
			}
			Debugger.debug(String.format("DB Name: \"%s\"", this.m_dbName));

			
			this.m_extractType = isIntegratedExtractType(dbVersion) ? "INTEGRATED" : "CLASSIC";
			
			Debugger.debug(String.format("Goldengate extract type: \"%s\"", this.m_extractType));

			this.m_useSchemaTrandata = isSchemaTrandata(dbVersion);
			Debugger.debug(String.format("Goldengate schemaTrandata: \"%s\"", m_useSchemaTrandata ? "YES" : "NO"));

			this.m_dbCharSet = gp.getDbCharSet();
			Debugger.debug(String.format("Source database character set: \"%s\"", this.m_dbCharSet));
			
			// gp supplies the target character set as a numeric id, and OraBoot turns it into the
			// Oracle name compared against column character sets.
			this.m_dbTargetCharSet = OraBoot.getInstance().getCharSetName(Integer.toString(gp.getUnicodeDatabaseCharSet()));
			Debugger.debug(String.format("Target database character set: \"%s\"", this.m_dbTargetCharSet));
			
			// May be null, which switches off the assumed character set passes in both extract and
			// replicat files.
			this.m_assumedDbCharSet = gp.getAssumedDbCharSet();
			Debugger.debug(String.format("Database assumed character set: \"%s\"", this.m_assumedDbCharSet));
			
			this.m_listAllSchema = gp.getAllSchemas(this.m_oggSchema);
			
			this.m_listScanResult = gp.getScanResult();		
			
			this.m_listScanTable = this.m_listScanResult.scanTableList;
			
			this.m_listExtColCharSet = this.m_listScanResult.extractList;
			
			this.m_listRepColCharSet = this.m_listScanResult.replicatList;
			
			// Get list of user-defined type columns in database
			if (this.m_assumedDbCharSet != null) {
				this.m_listAllUdtCol = gp.getAllUDTColumns(this.m_listAllSchema);
			}
			
			// The writers append "dirprm", "extract" and "replicat" directly to this path, so the
			// trailing separator must be added here.
			if(!this.m_outputDir.endsWith(IGenParamConstants.FILE_SEP)) {
				this.m_outputDir += IGenParamConstants.FILE_SEP;
			}
			
			String testDir;
			// mkdirs also creates missing parents, so the extract and replicat directories used by
			// the obey files and scripts exist too.
			if (this.m_oggRmtHost.equalsIgnoreCase("localhost")) {
				testDir = this.m_outputDir + "dirprm" + IGenParamConstants.FILE_SEP;
				(new File(testDir)).mkdirs();
			} else {
				testDir = this.m_outputDir + "extract" + IGenParamConstants.FILE_SEP + "dirprm" + IGenParamConstants.FILE_SEP;
				(new File(testDir)).mkdirs();
				testDir = this.m_outputDir + "replicat" + IGenParamConstants.FILE_SEP + "dirprm" + IGenParamConstants.FILE_SEP;
				(new File(testDir)).mkdirs();
 			}
			
			 // Generate goldengate configuration files.
		    if ((rc = genManagerParam(this.m_outputDir)) != IGenParamConstants.EnumError.RC_OK ||
		    	(rc = genExtractParam(this.m_outputDir)) != IGenParamConstants.EnumError.RC_OK ||
		    	(rc = genReplicatParam(connDetails, this.m_outputDir, gp)) != IGenParamConstants.EnumError.RC_OK ||
		    	(rc = genDefGenParam(this.m_outputDir)) != IGenParamConstants.EnumError.RC_OK ||
		    	(rc = genDefGenScript(this.m_outputDir)) != IGenParamConstants.EnumError.RC_OK ||
		    	(rc = genDefGenBatch(this.m_outputDir)) != IGenParamConstants.EnumError.RC_OK ||
		    	(rc = genStartObeyFile(this.m_outputDir)) != IGenParamConstants.EnumError.RC_OK ||
		    	(rc = genStopObeyFile(this.m_outputDir)) != IGenParamConstants.EnumError.RC_OK)
		    {	
		    }
		    
		    // Replaces the RC_OK from the writers so the caller can show the columns in
		    // getAttrInfoList.
		    if (m_listAttrInfo.size() > 0) {
		    	rc = IGenParamConstants.EnumError.RC_ATTR_CHARSET;
		    }
			Debugger.debug(String.format("The GoldenGate configuration files have been generated in \"%s\" directory.", this.m_outputDir));
			
		} catch(SQLException e) {
			rc = IGenParamConstants.EnumError.RC_ERROR;
	        s_logger.logException(Level.SEVERE, e);
	    	throw e;
		}
		
		return rc;
	}

	/**
	 * Must be called before genParamsDMU or genParams, which call endsWith on this value.
	 */
	public void setOutputDir(String outputDir) {
		this.m_outputDir = outputDir;
	}
	
	/**
	 * Relative names of every file written in the localhost layout, used for deletion and
	 * existence checks.
	 */
	String[] getLocalFiles() {
		return IGenParamConstants.OGG_LOCAL_FILES;
	}
	
	String[] getRemoteFiles() {
		return IGenParamConstants.OGG_REMOTE_FILES;
	}

	/**
	 * Deletes every expected file under outputDirectory for the layout chosen by m_oggRmtHost, so
	 * that field must be set. It continues past failures. A file that does not exist also makes
	 * delete return false, so RC_REMOVE_FILE is returned unless every file was present and
	 * removed.
	 */
	public IGenParamConstants.EnumError removeFilesGenerated(String outputDirectory) {
		IGenParamConstants.EnumError rc = IGenParamConstants.EnumError.RC_OK;
		
		String filePath = null;
		String[] filesList;
		if (outputDirectory.endsWith(IGenParamConstants.FILE_SEP) == false) {
			outputDirectory += IGenParamConstants.FILE_SEP; 
		}	
		
		if (this.m_oggRmtHost.equalsIgnoreCase("localhost")) {
			filesList = getLocalFiles();
		} else {
			filesList = getRemoteFiles();
		}
		
		// Remove all the files with hardcoded names.
		for (String file : filesList) {
			filePath = outputDirectory +  file;
			File f = new File(filePath);
		    try {
		    	if (f.delete() == false) {
		    		rc = IGenParamConstants.EnumError.RC_REMOVE_FILE;
			        s_logger.logMessage(Level.SEVERE, "DMU-17061", filePath);
		    	}
		    } catch (Exception fne) {
		    	rc = IGenParamConstants.EnumError.RC_REMOVE_FILE;
		        s_logger.logException(Level.SEVERE, fne);
		    }
		}
		
		return rc;
	}
	
	/**
	 * Returns full paths of the expected files that already exist. The layout comes from the
	 * isLocalhost argument, not from m_oggRmtHost, so this works before any properties are read.
	 */
	public List<String> getExistingFileList(String outputDirectory, boolean isLocalhost) {
		String[] filesList;
		String filePath = null;
		List<String> listFiles = new ArrayList<String>();
		
		if (outputDirectory.endsWith(IGenParamConstants.FILE_SEP) == false) {
			outputDirectory += IGenParamConstants.FILE_SEP; 
		}	
		
		if (isLocalhost) {
			filesList = getLocalFiles();
		} else {
			filesList = getRemoteFiles();
		}
		
		for (String file : filesList) {
			filePath = outputDirectory +  file;
			File f = new File(filePath);
		    if (f.exists()) {      
		    	listFiles.add(filePath);
		    }
		}
		
    	return listFiles;
	}

	/**
	 * Returns the field itself, so callers see entries added by later runs of genExtractParam.
	 */
	public List<String> getAttrInfoList() {
    	return m_listAttrInfo;
	}
	
	/**
	 * Oracle's "UTF8" character set is the CESU-8 encoding, so that name, matched without regard
	 * to case, is replaced; every other name is returned as given, and null throws
	 * NullPointerException.
	 */
	public String getIanaCharSetNameIfUTF8(String oraCharSet) {
		if (oraCharSet.equalsIgnoreCase("UTF8"))
			return oraCharSet = "CESU-8";
		
		return oraCharSet;
	}
}
