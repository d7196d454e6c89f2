/*
 * Runs feasibility checks before a character set conversion, and in validation mode, by issuing
 * SQL count queries over the SYSTEM.DUM$ scan tables and the SYS dictionary tables. Findings are
 * stored as localized messages in six warning and error lists kept on one shared instance. Each of
 * the three combined checks first clears those lists, then calls its test methods in a fixed order
 * and combines their boolean results with &, so every test runs even after an earlier one fails.
 * Most checks either add a message and set the result false, or only add a warning. The two
 * validation-mode tests show error dialogs on the IDE main window instead of filling the lists.
 */
package oracle.duma.data.conversion;

import java.sql.SQLException;
import java.sql.Types;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

import oracle.duma.data.common.Database;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.conversion.ConversionTranslations;
import oracle.duma.gui.util.GuiUtil;
import oracle.ide.Ide;

/**
 * All results live in instance fields of the single shared instance, so the lists filled by the
 * last check are visible to every caller until clean() or a setter changes them.
 */
public class FeasibilityTester
{
  /*
   * FeasibilityTester is singleton
   */
  private static final FeasibilityTester s_instance = new FeasibilityTester();

  /*
   * Record all warnings and errors during duma operation
   */
  private List<String> m_migrationWarnings      = new Vector<String>();
  /**
   * Blocking findings from doDataPreparationTest about exceptional data that has not been cleansed
   * or scheduled, including data in the dictionary.
   */
  private List<String> m_migrationErrors        = new Vector<String>();
  /**
   * Filled only by the validation tests; adding a warning here never turns a test result false.
   */
  private List<String> m_validationWarnings     = new Vector<String>();
  /**
   * Filled by doValidationDataPreparationTest when convertible character columns are still
   * unaddressed.
   */
  private List<String> m_validationErrors       = new Vector<String>();
  /**
   * Blocking migration findings that are not about cleansing data, such as tablespace state,
   * partitioning, clusters, the recycle bin, ANYDATA columns and instance mode.
   */
  private List<String> m_migrationOtherErrors   = new Vector<String>();
  /**
   * Blocking validation findings other than unaddressed columns, such as unscanned columns and
   * tablespace or partitioning limits.
   */
  private List<String> m_validationOtherErrors  = new Vector<String>();
  /**
   * Every list entry is resolved through this bundle before it is stored, so the lists hold
   * display text and not keys.
   */
  private ResourceBundle m_bundle = ResourceBundle.getBundle(ConversionTranslations.class.getName());
     
  /**
   * Private, so s_instance stays the only instance and all callers share its lists.
   */
  private FeasibilityTester()
  {
    
  }

  public static FeasibilityTester getInstance()
  {
    return s_instance;
  }

  /**
   * Returns the live list, not a copy; clean() empties this same object, so a caller holding it
   * sees it emptied when the next check starts.
   */
  public List<String> getMigrationErrors()
  {
    return m_migrationErrors;
  }

  /**
   * Replaces the list object itself. clean() skips a null list, but any test that adds to a null
   * list throws NullPointerException, which none of the catch blocks handles.
   */
  public void setMigrationErrors(List<String> m_migrationErrors)
  {
    this.m_migrationErrors = m_migrationErrors;
  }

  public List<String> getMigrationWarnings()
  {
    return m_migrationWarnings;
  }

  public void setMigrationWarnings(List<String> m_migrationWarnings)
  {
    this.m_migrationWarnings = m_migrationWarnings;
  }

  public List<String> getValidationErrors()
  {
    return m_validationErrors;
  }

  public void setValidationErrors(List<String> m_validationErrors)
  {
    this.m_validationErrors = m_validationErrors;
  }

  public List<String> getValidationWarnings()
  {
    return m_validationWarnings;
  }

  public void setValidationWarnings(List<String> m_validationWarnings)
  {
    this.m_validationWarnings = m_validationWarnings;
  }

  public List<String> getMigrationOtherErrors()
  {
    return m_migrationOtherErrors;
  }

  public void setMigrationOtherErrors(List<String> m_migrationOtherErrors)
  {
    this.m_migrationOtherErrors = m_migrationOtherErrors;
  }
  
  public List<String> getValidationOtherErrors()
  {
    return m_validationOtherErrors;
  }

  public void setValidationOtherErrors(List<String> m_validationOtherErrors)
  {
    this.m_validationOtherErrors = m_validationOtherErrors;
  }

  /**
   * Clears each list in place instead of allocating new ones, so references already handed out by
   * the getters stay attached to the results; the null checks let lists installed as null through
   * the setters pass without error.
   */
  public void clean()
  {
    if(m_migrationWarnings != null)
    {
      m_migrationWarnings.clear();
    }
    if(m_migrationErrors != null)
    {
      m_migrationErrors.clear();
    }
    if(m_validationWarnings != null)
    {
      m_validationWarnings.clear();
    }
    if(m_validationErrors != null)
    {
      m_validationErrors.clear();
    }
    if(m_migrationOtherErrors != null)
    {
      m_migrationOtherErrors.clear();
    }
    if(m_validationOtherErrors != null)
    {
      m_validationOtherErrors.clear();
    }
  }
  
  /**
   * Do feasibility test and issue out any error or warning message.
   */
  public synchronized boolean doFeasibilityCheck(Project dumaProject, int conversionUserOptions)
  {
    // conversionUserOptions is passed unchanged to the functional limitation test, where 0 selects
    // the plain tablespace warnings. It is also turned into the CTAS flag for data preparation,
    // where any nonzero value, such as 3, enables the CTAS warning.
    FeasibilityTester ft = FeasibilityTester.getInstance();

    // Clearing first means the lists describe only this run; synchronized keeps two calls of this
    // method, or of doValidationModeFeasibilityCheck, from mixing their results on the shared
    // instance.
    ft.clean();
    int i = 0;
    //functional limitation
    boolean b1 = ft.doFunctionalLimitationTest(dumaProject, conversionUserOptions);
    //data preparation
    boolean b2 = ft.doDataPreparationTest(dumaProject, (conversionUserOptions!=0)?true:false);
    //Database Configuration
    boolean b3 = ft.doDatabaseConfigurationTest(dumaProject);

    // All three tests have already run, and & yields true only if none set its result false.
    // Example: functional limitations true, data preparation false because of an unscanned column,
    // configuration true gives true & false & true = false.
    return b1&b2&b3;
  }

  public synchronized boolean doValidationModeFeasibilityCheck(Project dumaProject)
  {
    FeasibilityTester ft = FeasibilityTester.getInstance();

    // Both tests called here report through dialogs and add nothing to the lists, so after this
    // check every list is empty.
    ft.clean();
    //data preparation
    boolean b1 = ft.doValidationModeDataPreparationTest(dumaProject);
    //functional limitation
    boolean b2 = ft.doValidationModeFunctionalLimitationTest(dumaProject);

    // Data preparation runs first, so its dialogs appear before the read-only tablespace dialog; a
    // failure in one test does not skip the other.
    return b1&b2;
  }

  public boolean doValidationModeDataPreparationTest(Project dumaProject)
  {
    // Each count filters on D.OPERATION = 2 and on columns whose DCCS_ID is nonzero or positive
    // and differs from D.UDBCS_ID. The first two counts share one dialog; each later check shows
    // its own dialog carrying a message code.
    boolean rc = true;
    int countStatus4 = 0;
    int countStatus1 = 0;
    // countScheduledType is reused for the last three counts; each check reads it immediately
    // after it is assigned, so no value carries over between checks.
    int countScheduledType = 0;

    try
    {
      // All character columns have been scanned
      String sql4 = "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C, SYSTEM.DUM$DATABASE D " +
      	                 " WHERE C.SCHEDULED_NO_CONVERSION =0 AND C.SCAN_STATUS != 1   " +
      	                 "   AND C.DCCS_ID != 0   AND C.DCCS_ID <> D.UDBCS_ID   AND D.OPERATION = 2";
      // queryExceptionData must return a non-null Integer here, because the cast and unboxing
      // allow nothing else. Any SQLException skips the remaining checks and fails the test.
      countStatus4 = (Integer)dumaProject.getDBConversion().queryExceptionData(sql4);

      // No dialog yet: the flag is held so that this count and the next one can share a single
      // message.
      if (countStatus4 > 0)
      {
        rc = false;
      }

      // All convertible character columns have been addressed (those can be truncated/lose data)
      String sql5 = "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C, SYSTEM.DUM$TABLES DT, SYSTEM.DUM$DATABASE D " +
          " WHERE C.SCHEDULED_NO_CONVERSION!=1 AND C.SCHEDULED_LOSE_DATA!=1   " +
          "   AND DECODE(C.SCHEDULED_TYPE#, NULL,(C.TOO_LARGE+C.OVER_LIMIT+C.INVALID), " +
          "(C.SCHEDULED_TOO_LARGE+C.SCHEDULED_OVER_LIMIT+C.SCHEDULED_INVALID))>0   " +
          "   AND C.OBJ# = DT.OBJ#   "+
          "   AND C.DCCS_ID != 0   "+
          "   AND C.DCCS_ID <> D.UDBCS_ID   AND D.OPERATION = 2  "+
          "   AND SCAN_STATUS = 1   "+
          "   AND DT.DICTIONARY = 0   "+
          "   AND DT.CONVERT_METHOD != 1";

      // DECODE uses the scheduled counts when SCHEDULED_TYPE# is set and the scanned counts
      // otherwise; only scanned columns in non-dictionary tables are counted.
      countStatus1 = (Integer)dumaProject.getDBConversion().queryExceptionData(sql5);
      if (countStatus1 > 0)
      {
        rc = false;
      }
      // One dialog covers both counts: with 5 unscanned columns and 0 unaddressed ones, or with
      // both nonzero, the user sees the same single message.
      if(!rc)
      {
        JOptionPane.showMessageDialog(Ide.getMainWindow(),
            m_bundle.getString("FEASIBILITY_TEST_FAILD_VMODE_INFO"), 
            m_bundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
      }
      
      // convertible data of type ANYDATA/ANYDATASET
      String sql6 = "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT, " +
          "SYSTEM.DUM$TABLES DT, system.dum$database d WHERE C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# " +
          "AND C.OBJ#=CT.OBJ#  AND C.INTCOL#=CT.INTCOL#  AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */ "+
          "   OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */)  AND DC.SCHEDULED_NO_CONVERSION = 0  "+
          "And DC.DCCS_ID<>D.UDBCS_ID AND DC.DCCS_ID > 0  AND D.operation = 2 "+
          " AND (DC.CONVERTIBLE>0 OR DC.TOO_LARGE>0 OR DC.OVER_LIMIT>0 OR DC.INVALID>0)   "+
          " AND DC.OBJ# = DT.OBJ#   AND DT.CONVERT_METHOD != 1";
      // Counts columns of type number 58 whose type OID matches either of the two fixed values,
      // skipping columns scheduled for no conversion and tables with CONVERT_METHOD 1.
      countScheduledType = (Integer) dumaProject.getDBConversion().queryExceptionData(sql6);
      if (countScheduledType > 0)
      {
        rc = false;
        // The dialog is modal, so the next query does not run until the user dismisses it;
        // createMoreMessage combines the message text with its code.
        JOptionPane.showMessageDialog(Ide.getMainWindow(),
            GuiUtil.createMoreMessage(m_bundle.getString("CONVERTIBLE_ANYDATA_OR_ANYDATASET_FOUND"), "DUMAC1166"),
            m_bundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
      }
      
      /* 
       * convertible data in user or dba recycle bin
       * Please purge the recycle bin and ensure that there is no convertible data 
       * left in recycle bin before you start conversion
       */
      String sql20 = "SELECT COUNT(*) FROM SYSTEM.DUM$TABLES DT, SYS.OBJ$ O,SYSTEM.DUM$COLUMNS DC, " +
      		"SYSTEM.DUM$DATABASE D WHERE O.OBJ# = DT.OBJ#   " +
      		" AND BITAND(O.FLAGS, TO_NUMBER('80','XX')) != 0  " +
      		"  AND DC.DCCS_ID <> 0 AND DC.DCCS_ID <> D.UDBCS_ID " +
      		"  AND D.OPERATION = 2  " +
      		" AND DC.OBJ# = DT.OBJ#  " +
      		" AND DT.CONVERTIBLE + DT.TOO_LARGE + DT.OVER_LIMIT + DT.INVALID > 0   "+
      		" AND DT.CONVERT_METHOD IS NOT NULL";
      
      // Counts tables whose OBJ$ flags have the bit tested by BITAND set and that still hold
      // convertible or exceptional data with a convert method assigned.
      countScheduledType = (Integer) dumaProject.getDBConversion().queryExceptionData(sql20);
      if (countScheduledType > 0)
      {
        rc = false;
        JOptionPane.showMessageDialog(Ide.getMainWindow(),
            GuiUtil.createMoreMessage(m_bundle.getString("CONVERTIBLE_DATA_IN_RECYCLE_BIN"), "DUMAC1164"),
            m_bundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
      }
      
      /*
       * External table has convertible data
       * 	If you need to preserve the data in these external tables you must 
       *  first alter the type of these columns to RAW or BLOB
       * */
      String sql21 = "SELECT COUNT(*) FROM SYSTEM.DUM$TABLES DT, SYS.TAB$ T," +
      		"SYSTEM.DUM$COLUMNS DC, SYSTEM.DUM$DATABASE D " +
      		" WHERE T.OBJ# = DT.OBJ#   " +
      		"  AND BITAND(T.PROPERTY, TO_NUMBER('80000000','XXXXXXXX')) != 0   " +
      		" AND DC.DCCS_ID <> 0 AND DC.DCCS_ID <> D.UDBCS_ID   AND D.OPERATION = 2 " +
      		"  AND DC.OBJ# = DT.OBJ#  " +
      		" AND DT.CONVERTIBLE + DT.TOO_LARGE + DT.OVER_LIMIT + DT.INVALID > 0   " +
      				" AND DT.CONVERT_METHOD IS NOT NULL";
      
      // Same shape as the previous query, but the BITAND test is applied to the TAB$ property
      // column.
      countScheduledType = (Integer) dumaProject.getDBConversion().queryExceptionData(sql21);
      if (countScheduledType > 0)
      {
        rc = false;
        JOptionPane.showMessageDialog(Ide.getMainWindow(),
            GuiUtil.createMoreMessage(m_bundle.getString("CONVERTIBLE_DATA_IN_EXTERNAL_TABLE"), "DUMAC1165"),
            m_bundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
      }
      
    }
    catch (SQLException e)
    {
      // A failed query skips every later check and shows no dialog of its own; dialogs for checks
      // that failed earlier have already been shown.
      rc = false;
    }
    return rc;
  }

  public boolean doValidationModeFunctionalLimitationTest(Project dumaProject)
  {
    // Counts tables with convertible data and a convert method other than 1 that sit in
    // tablespaces with ONLINE$ = 4, limited to columns with a nonzero DCCS_ID that differs from
    // D.UDBCS_ID.
    boolean rc = true;
    ConnectionInfo ci = dumaProject.getConnectionInfo();

    try
    {
      String sql = "select count(*) " +
      		"  from system.dum$tables dt, sys.tab$ t, sys.ts$ ts, system.dum$columns dc, system.dum$database d " +
          " where dc.dccs_id<> d.udbcs_id and dc.dccs_id > 0   and d.operation = 2  and dc.obj# = dt.obj#  " +
          "and dt.obj# = t.obj#    and t.ts# = ts.ts#    and ts.online$ = 4    and (dt.convertible+dt.too_large+dt.over_limit+dt.invalid)>0   " +
          "and dt.convert_method != 1 and dt.convert_method is not null";
      
      // Unlike the data preparation test, this one goes through SQLUtil with Types.INTEGER and
      // checks for null, so a null result leaves rc true and shows no dialog.
      Integer ti = (Integer)SQLUtil.getInstance().executeReturnOneValue(ci,sql,Types.INTEGER);
      if (ti!= null && ti > 0)
      {
        JOptionPane.showMessageDialog(Ide.getMainWindow(),
            GuiUtil.createMoreMessage(m_bundle.getString("DATABASE_HAS_CONVERTIBLE_READONLY_TABLESPACE"), "DUMAC1158"),
            m_bundle.getString("ERROR"), JOptionPane.ERROR_MESSAGE);
        rc =false;
      }
    }
    catch (SQLException e)
    {
      // An SQL error fails the test without showing any dialog.
      rc = false;
    }
    return rc;
  }

  
  /**
   * Do functional limitations test.
   */
  public boolean doFunctionalLimitationTest(Project dumaProject)
  {
    // The default option 3 is nonzero, so the tablespace checks use the convertible-data queries
    // and block the migration, rather than adding the plain warnings used for 0.
    return doFunctionalLimitationTest(dumaProject,3);
  }

  public boolean doFunctionalLimitationTest(Project dumaProject, int conversionUserOptions)
  {
    // Each check sits in its own try block, so a failing query affects only its own outcome and
    // the checks after it still run; rc ends false if any block sets it false.
    boolean rc = true;
    ConnectionInfo ci = dumaProject.getConnectionInfo();
    Object res = null;

    try
    {
      //OLAP found in this database
	  Integer ti = 0;
      // The function is called only when SYS.AW$ exists; otherwise ti stays 0 and no warning is
      // added.
      if(dumaProject.getDatabase().isTableExist("SYS","AW$"))
        ti = (Integer)SQLUtil.getInstance().executeReturnOneValue(ci,"select dbms_duma_sys.test_user_defined_aw from dual",Types.INTEGER);
     
      if (ti!= null && ti > 0)
      {
        m_migrationWarnings.add(m_bundle.getString("OLAP_FOUND_IN_DATABASE"));
      }
    }
    catch (SQLException e)
    {
      // Error code 942 is ignored and rc is left alone. Any other SQL error adds the same OLAP
      // warning as a positive count, so this warning appears both when OLAP is found and when the
      // query fails.
      if(e.getErrorCode() == 942)
      {
          //if ora error 942, table does not exist, ignore here
      }
      else
      {
          m_migrationWarnings.add(m_bundle.getString("OLAP_FOUND_IN_DATABASE"));    
      }
    }
    
    try
    {
      //Flashback data archive found in this database
	  Integer ti = 0;
      // Same guard as the OLAP check, here on SYS.SYS_FBA_FA, so the count runs only when that
      // table exists.
      if(dumaProject.getDatabase().isTableExist("SYS","SYS_FBA_FA"))
      {
        String sqlStatment = "SELECT COUNT(*) FROM sys.sys_fba_fa";
        ti = (Integer)SQLUtil.getInstance().executeReturnOneValue(ci, sqlStatment, Types.INTEGER);
      }
      if (ti!= null && ti > 0) 
      {
        m_migrationWarnings.add(m_bundle.getString("FLASHBACK_DATA_ARCHIVE_USED"));
      }
    }
    catch (SQLException e)
    {
        // Error handling here is the reverse of the OLAP block: error 942 fails the whole test,
        // while any other error only adds the flashback warning.
        if(e.getErrorCode() == 942)
        {
           //ora error 942: table does not exist
           rc =false;
        }
        else
        {
            m_migrationWarnings.add(m_bundle.getString("FLASHBACK_DATA_ARCHIVE_USED"));
       }
    }

    try
    {
      //D/G found in the database
      String sql3 = "select value from v$parameter where upper(name)='DG_BROKER_START'";
      // The comparison starts from the constant and ignores case, so a null parameter value adds
      // no warning; an SQL error fails the test.
      String param = (String)SQLUtil.getInstance().executeReturnOneValue(ci, sql3, Types.VARCHAR);
      if("TRUE".equalsIgnoreCase(param))
      {
        m_migrationWarnings.add(m_bundle.getString("DATABASE_CONFIGURED_DATA_GUARD"));
      }
    }
    catch (SQLException e)
    {
      rc = false;
    }

    try
    {
      //index clustered tables
      String sql4 = "select count(*) "+
      " from sys.tab$ t, sys.clu$ l, sys.col$ tc, sys.col$ lc  " +
      "where t.bobj# = l.obj#    and tc.obj# = t.obj#    and lc.obj# = l.obj# "+
      "   and tc.name = lc.name    and tc.type# in (1,96)    and tc.charsetform = 1  "+
      "   and bitand(tc.property,to_number('00800000','XXXXXXXX'))!=0";

      // Matches columns shared by clustered tables and their cluster with type 1 or 96,
      // CHARSETFORM 1 and the property bit tested by BITAND; any match blocks the migration.
      Integer ti = (Integer)SQLUtil.getInstance().executeReturnOneValue(ci,sql4,Types.INTEGER);

      if (ti!= null && ti > 0)
      {
        rc =false;
        m_migrationOtherErrors.add(m_bundle.getString("CHARACTER_SEMANTIC_IN_CLUSTER"));
      }
    }
    catch (SQLException e)
    {
      rc = false;
    }

    try
    {
      //partition by semantic
      String sql5 = "select count(*) "+
      " from sys.col$ c, sys.partcol$ pc "+
      "where c.obj# = pc.obj#    "+
      "  and c.intcol# = pc.intcol# "+
      "  and bitand(c.property,to_number('00800000','XXXXXXXX'))!=0";

      // Same property bit as the cluster query, applied to partitioning key columns; any match
      // blocks.
      Integer ti = (Integer)SQLUtil.getInstance().executeReturnOneValue(ci,sql5,Types.INTEGER);

      if (ti!= null && ti > 0)
      {
        rc =false;
        m_migrationOtherErrors.add(m_bundle.getString("PARTITION_KAY_ON_CHARACTER_SEMANTIC"));
      }
    }
    catch (SQLException e)
    {
      rc = false;
    }

    try
    {
      //online$ = 2 offline tablespace: convertible data in database offline tablespace found

    	if (conversionUserOptions== 0)
    	{
	      // offline tablespace found in this database
	      String sql2 = "select count(*) from sys.ts$ where online$ = 2";
	      Integer ti = (Integer)SQLUtil.getInstance().executeReturnOneValue(ci, sql2, Types.INTEGER);
	      if(ti!= null && ti> 0)
	      {
	        m_migrationWarnings.add(m_bundle.getString("DATABASE_HAS_OFFLINE_TABLESPACE"));
	
	      }
    	}
    	else
    	{
    	      // convertible data in database offline tablespace found
	        String sql4 = "select count(*) " +
	        		" from system.dum$tables dt, sys.tab$ t, sys.ts$ ts where dt.obj# = t.obj# "+
	      		    "  and t.ts# = ts.ts# "+
	      		    "  and ts.online$ = 2 " +
	      			" and (dt.convertible+dt.too_large+dt.over_limit+dt.invalid)>0";
	      
	        Integer ti = (Integer)SQLUtil.getInstance().executeReturnOneValue(ci,sql4,Types.INTEGER);
	        int cc=0;
	        String s="select count(*)  from system.dum$columns c, sys.ts$ ts where ts.name = c.scheduled_tablespace   "+
	        	    " and ts.online$ = 2   and c.scheduled_convertible+C.SCHEDULED_TOO_LARGE+C.SCHEDULED_OVER_LIMIT+C.SCHEDULED_INVALID>0  "+ 
	           	    " and c.scheduled_tablespace is not null   and c.scheduled_type# is not null" ;
	        // cc holds the count of columns scheduled into such a tablespace with scheduled
	        // convertible or exceptional data.
	        cc = (Integer)SQLUtil.getInstance().executeReturnOneValue(ci,s,Types.INTEGER);
	        // Evaluated as (ti != null && ti > 0) || cc > 0, because && binds tighter than ||; for
	        // ti = 0 and cc = 2 the condition is true through cc alone.
	        if (ti!= null && ti > 0 || cc> 0)
	        {
	          rc = false;
	          m_migrationOtherErrors.add(m_bundle.getString("DATABASE_HAS_CONVERTIBLE_OFFLINE_TABLESPACE"));
	        }
        }
    }
    catch (SQLException e)
    {
      rc = false;
    }

    try
    {
    	String sql2="";
    	// Same split as the offline check: a plain warning for option 0, and an error that fails
    	// the check otherwise. A SQLException here fails the check, as there.
    	if (conversionUserOptions== 0)
    	{
    		sql2 = "select count(*) from sys.ts$ where online$ = 4";
    	}
    	else
    	{
    		sql2 = "select count(*) " +
                   " from system.dum$tables dt, sys.tab$ t, sys.ts$ ts " +
                   "where dt.obj# = t.obj# "+
                   "  and t.ts# = ts.ts# "+
                   "  and ts.online$ = 4 "+
                   "  and (dt.convertible+dt.too_large+dt.over_limit+dt.invalid)>0 " +
                   " and dt.convert_method != 1 and dt.convert_method is not null";
    	}
          //read-only tablespace found in this database 
    	Integer ti;
	    // Only the query text depends on the option; the same branch is tested again below to
	    // choose between a warning and a blocking error.
	    ti = (Integer)SQLUtil.getInstance().executeReturnOneValue(ci,sql2,Types.INTEGER);
	    if (ti!= null && ti > 0)
	    {
			if (conversionUserOptions== 0)
			{
		      m_migrationWarnings.add(m_bundle.getString("DATABASE_HAS_READONLY_TABLESPACE"));
			}
			else
			{
			  m_migrationOtherErrors.add(m_bundle.getString("DATABASE_HAS_CONVERTIBLE_READONLY_TABLESPACE"));
			  rc =false;
			}
	    }
    }
    catch (SQLException e)
    {
      rc = false;
    }

    try
    {
      //Database Vault User Accounts feature found in this database
      String sqlStatement = "select VALUE from V$OPTION where PARAMETER='Oracle Database Vault'";
      String sqlReturnVal = (String) SQLUtil.getInstance().executeReturnOneValue(ci, sqlStatement, Types.VARCHAR);
      // Only an exact, case-sensitive "TRUE" adds the warning, unlike the case-insensitive
      // DG_BROKER_START check; an SQL error is ignored and never changes rc.
      if (sqlReturnVal!= null && sqlReturnVal.equals("TRUE"))
      {
        m_migrationWarnings.add(m_bundle.getString("DATABASE_VAULT_IS_ENABLED"));
      }
    }
    catch (SQLException e)
    {

    }

    return rc;
  }

  /**
   * Do data preparation test.
   */
  public boolean doDataPreparationTest(Project dumaProject)
  {
    // Passing false means the CONSIDER_CTAS_WHEN_RM_DISABLE warning is never added on this path.
    return doDataPreparationTest(dumaProject,false);
  }

  public boolean doDataPreparationTest(Project dumaProject, boolean chkCTAS)
  {
    // All queries here share one try block, so the first SQLException skips every later check and
    // returns false, keeping the messages already added.
    boolean rc = true;
    ConnectionInfo ci = dumaProject.getConnectionInfo();
    // Queries go through the IDBConversion obtained from Database.getInstance(ci), not through the
    // project's getDBConversion() used by the validation tests.
    IDBConversion idbConversion = Database.getInstance(ci).getDBConversionUtil();

    try
    {
      //All the character columns in the database have been scanned
      String sql4 = "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C " +
      " WHERE C.SCHEDULED_NO_CONVERSION =0 AND C.SCAN_STATUS != 1  ";
      // Unlike the validation queries, this count has no DUM$DATABASE join, so it covers unscanned
      // columns of every character set that are not scheduled for no conversion.
      int countStatus1 = (Integer)idbConversion.queryExceptionData(sql4);

      if (countStatus1 > 0)
      {
        m_migrationOtherErrors.add(m_bundle.getString("NOT_ALL_CHARACTER_COLUMN_SCANNED"));
        rc = false;
      }

      //All the convertible (truncate or lose data) character columns have been addressed
      String sql5 = "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C, SYSTEM.DUM$TABLES DT " +
      " WHERE C.SCHEDULED_NO_CONVERSION!=1 AND C.SCHEDULED_LOSE_DATA!=1  " +
      "  AND DECODE(C.SCHEDULED_TYPE#, NULL,(C.TOO_LARGE+C.OVER_LIMIT+C.INVALID), " +
      "(C.SCHEDULED_TOO_LARGE+C.SCHEDULED_OVER_LIMIT+C.SCHEDULED_INVALID))>0   " +
      "   AND C.OBJ# = DT.OBJ#   "+
      "   AND DT.DICTIONARY=0   "+
      "   AND DT.CONVERT_METHOD != 1";

      // DECODE chooses the scheduled counts when SCHEDULED_TYPE# is set. Example: a column with
      // TOO_LARGE 3 that has a scheduled type whose scheduled counts sum to 0 is not counted.
      int countStatus2 = (Integer)idbConversion.queryExceptionData(sql5);
      if (countStatus2 > 0)
      {
        m_migrationErrors.add(m_bundle.getString("NOT_ALL_EXCEPTIONS_BEEN_CLEANSED"));
        rc = false;
      }

      //No exceptional CLOB data in the dictionary of a non-multibyte database
      if (Database.getInstance(ci).isMultiByteDatabase() == false)
      {
        // Runs only when isMultiByteDatabase() is false; dictionary columns of type 112 with
        // CHARSETFORM 1 are matched here, and type 112 is excluded from the convertible dictionary
        // count below.
        String sql6 = "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS DC, SYSTEM.DUM$TABLES DT, SYS.COL$ C "+
        "WHERE DT.DICTIONARY=1 "+
        " AND DT.OBJ#=DC.OBJ# "+
        " AND DC.OBJ#=C.OBJ# "+
        " AND DC.INTCOL#=C.INTCOL# "+
        " AND C.TYPE#=112 "+
        " AND C.CHARSETFORM=1 "+
        " AND (DC.TOO_LARGE>0 OR DC.OVER_LIMIT>0 OR DC.INVALID>0)  " +
        " AND DT.CONVERT_METHOD != 1 " +
        " AND DC.SCHEDULED_LOSE_DATA = 0";

        int countDictionaryCTCC = (Integer) idbConversion.queryExceptionData(sql6);
        if (countDictionaryCTCC > 0)
        {
          m_migrationErrors.add(m_bundle.getString("EXCEPTION_CLOB_IN_DICT"));
          rc = false;
        }
      }

      //Internal exceptions exist
      String sql8 = "SELECT COUNT(*) FROM SYSTEM.DUM$TABLES DT, SYSTEM.DUM$COLUMNS DC, " +
      " SYS.USER$ U, SYS.OBJ$ O, SYS.COL$ C "+
      " WHERE DT.DICTIONARY=1  "+
      "   AND U.USER#=O.OWNER#  "+
      "   AND O.OBJ#=C.OBJ#  "+
      "   AND DT.OBJ#=O.OBJ# "+
      "   AND DC.OBJ#=DT.OBJ# " +
      "   AND DC.INTCOL#=C.INTCOL# "+
      "   AND (DC.TOO_LARGE>0 OR DC.OVER_LIMIT>0 OR DC.INVALID>0) " +
      "   AND DT.CONVERT_METHOD != 1     "+
      "  AND DC.SCHEDULED_NO_CONVERSION = 0  "+
      "  AND DC.SCHEDULED_LOSE_DATA = 0";

      // Unlike the CLOB query, this one applies to every dictionary column type and also skips
      // columns scheduled for no conversion.
      int countDictionaryDTTCUOC = (Integer)idbConversion.queryExceptionData(sql8);
      if (countDictionaryDTTCUOC > 0)
      {
        m_migrationErrors.add(m_bundle.getString("EXCEPTION_DATA_IN_DICT"));
        rc = false;
      }

      // Convertible internal in the dictionary exists.
      String sql9 = "SELECT COUNT(*) " +
        " FROM SYSTEM.DUM$TABLES DT, SYSTEM.DUM$COLUMNS DC, SYSTEM.DUM$COLUMN_PROFILES DCP,        " +
        "      (SELECT O.OBJ#, C.INTCOL#, C.TYPE# CTYPE#, U.NAME UNAME, O.NAME ONAME, C.NAME CNAME " +
        "          FROM SYS.USER$ U, SYS.OBJ$ O, SYS.COL$ C " +
        "         WHERE C.OBJ# = O.OBJ# AND O.OWNER# = U.USER#) S" +
        " WHERE DT.DICTIONARY=1    AND DC.scheduled_no_conversion = 0  "+
          "  AND S.UNAME=DCP.SCHEMA_NAME(+)    AND S.ONAME=DCP.TABLE_NAME(+) "+
          "  AND S.CNAME=DCP.COLUMN_NAME(+)  "+
          "   AND (DCP.FLAGS IS NULL OR BITAND(DCP.FLAGS,1)=0) "+
          "   AND DT.OBJ#=S.OBJ# "+
          "   AND DC.OBJ#=DT.OBJ# " +
          "   AND DC.INTCOL#=S.INTCOL# "+
          "   AND S.CTYPE#!=112 "+
          "   AND (DC.CONVERTIBLE>0 OR DC.TOO_LARGE>0 OR DC.OVER_LIMIT>0 OR DC.INVALID>0) " +
          "   AND DT.CONVERT_METHOD != 1 ";

      // This count is held until the source check below, because both share one message.
      int countDictionaryDTUCUOC = (Integer) idbConversion.queryExceptionData(sql9);

      String sql10 = "select count(*)   "+
        "  from sys.source$ s, sys.obj$ o  "+
        "where s.obj# = o.obj#    "+
        "  and o.type# = 13 /* TYPE */    "+
        "  and s.rowid in (select decode(substr(cast(e.row_id as varchar2(4000)),1,1),'*',null,e.row_id)   "+
        "                      from system.dum$exceptions e"+
        "                    where e.obj# = (select o.obj# from sys.obj$ o, sys.user$ u "+
        "                                    where o.owner# = u.user# "+
        "                                       and o.name = 'SOURCE$' "+
        "                                       and u.name ='SYS'))";

      // Counts SOURCE$ rows of objects with type number 13 whose rowid is listed in DUM$EXCEPTIONS
      // for SYS.SOURCE$; row ids beginning with '*' become null through DECODE, and a null in an
      // IN list matches nothing.
      int countSource =  (Integer) idbConversion.queryExceptionData(sql10);
      // Either count alone blocks. For example, 0 dictionary columns and 1 source row still add
      // CONVERTIBLE_DATA_IN_DICT, and only once.
      if (countDictionaryDTUCUOC > 0 || countSource > 0)
      {
        m_migrationErrors.add(m_bundle.getString("CONVERTIBLE_DATA_IN_DICT"));
        rc = false;
      }

      //Check if there is convertible data in the recycle bin
      String sql11 = "SELECT COUNT(*) FROM SYSTEM.DUM$TABLES DT, SYS.OBJ$ O "+
                     " WHERE O.OBJ# = DT.OBJ#   "+
                     "   AND BITAND(O.FLAGS, TO_NUMBER('80','XX')) != 0   "+
                     "   AND DT.CONVERTIBLE + DT.TOO_LARGE + DT.OVER_LIMIT + DT.INVALID > 0   "+
                     "   AND DT.CONVERT_METHOD != 1";

      // Recycle bin data blocks the migration here and is stored in the other-errors list, not in
      // the cleansing errors.
      int countRecycleBin = (Integer) idbConversion.queryExceptionData(sql11);
      if (countRecycleBin > 0)
      {
        m_migrationOtherErrors.add(m_bundle.getString("CONVERTIBLE_DATA_IN_RECYCLE_BIN"));
        rc = false;
      }

      //Check if there is convertible data in the external tables
      String sql12 = "SELECT COUNT(*) FROM SYSTEM.DUM$TABLES DT, SYS.TAB$ T "+
                     " WHERE T.OBJ# = DT.OBJ#    "+
                     "   AND BITAND(T.PROPERTY, TO_NUMBER('80000000','XXXXXXXX')) != 0   "+
                     "   AND DT.CONVERTIBLE + DT.TOO_LARGE + DT.OVER_LIMIT + DT.INVALID > 0   ";

      // External tables only produce a warning here, while the validation-mode test blocks on
      // them.
      int countExternalTables = (Integer) idbConversion.queryExceptionData(sql12);
      if (countExternalTables > 0)
      {
        m_migrationWarnings.add(m_bundle.getString("CONVERTIBLE_DATA_IN_EXTERNAL_TABLE"));
      }

      //Check if there is convertible data of type ANYDATA or ANYDATASET
      String sql13 = "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT, " +
	      		"SYSTEM.DUM$TABLES DT WHERE C.OBJ#=DC.OBJ# AND C.INTCOL#=DC.INTCOL# " +
	      		"AND C.OBJ#=CT.OBJ#  AND C.INTCOL#=CT.INTCOL#  AND ((C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020011')) /* ANYDATA */ "+
	      		"   OR (C.TYPE#=58 AND CT.TOID=HEXTORAW('00000000000000000000000000020012')) /* ANYDATASET */)  AND DC.SCHEDULED_NO_CONVERSION = 0  "+
	      		"AND (DC.CONVERTIBLE>0 OR DC.TOO_LARGE>0 OR DC.OVER_LIMIT>0 OR DC.INVALID>0)   AND DC.OBJ# = DT.OBJ#   AND DT.CONVERT_METHOD != 1";

      int countScheduledType = (Integer) idbConversion.queryExceptionData(sql13);
      if (countScheduledType > 0)
      {
        m_migrationOtherErrors.add(m_bundle.getString("CONVERTIBLE_ANYDATA_OR_ANYDATASET_FOUND"));
        rc = false;
      }

      /* Convertible columns are used in partition by reference tables */
      String sql14 = "SELECT COUNT(*) " +
      " FROM SYS.PARTOBJ$ PO, SYS.PARTCOL$ PC, SYSTEM.DUM$COLUMNS DC " +
      " WHERE PO.PARTTYPE = 5 " +
      "   AND PO.OBJ# = PC.OBJ# " +
      "   AND PC.OBJ# = DC.OBJ#  " +
      "   AND PC.INTCOL# = DC.INTCOL# " +
      "   AND DC.CONVERTIBLE + DC.TOO_LARGE + DC.OVER_LIMIT + DC.INVALID > 0 ";

      // Counts columns of tables with PARTTYPE 5 that are partitioning keys and have any
      // convertible or exceptional data; any match blocks.
      int count = (Integer) idbConversion.queryExceptionData(sql14);
      if (count > 0)
      {
        m_migrationOtherErrors.add(m_bundle.getString("CONVERTIBLE_DATA_IN_PARTITION_BY_REFERENCE_TABLE"));
        rc = false;
      }

      //"Primary key based reference type tables found. Object identifiers of rows in those tables will change after conversion,
      //you must have mechanism to handle that."
      StringBuilder sql16 = new StringBuilder();
      sql16.append("SELECT COUNT(*) FROM system.dum$columns dc, sys.tab$ t ");
      sql16.append(" WHERE bitand(t.property, 4096) != 0 ");
      sql16.append("  AND t.obj# = dc.obj# ");
      sql16.append("  AND dc.scheduled_no_conversion = 0 ");
      sql16.append("  AND DECODE(DC.SCHEDULED_TYPE#, NULL,(DC.CONVERTIBLE+ ");
      sql16.append("  DC.TOO_LARGE+DC.OVER_LIMIT+DC.INVALID),(DC.SCHEDULED_CONVERTIBLE+DC.SCHEDULED_TOO_LARGE+DC.SCHEDULED_OVER_LIMIT+DC.SCHEDULED_INVALID))>0 ");

      // Unlike the cleansing query, this DECODE also adds the convertible counts, so any scheduled
      // or scanned conversion need in a table whose property has bit 4096 set triggers the
      // warning.
      int countPrimeKeyBOID = (Integer) idbConversion.queryExceptionData(sql16.toString());
      if(countPrimeKeyBOID > 0)
      {
        m_migrationWarnings.add(m_bundle.getString("PRIMARY_KEY_BASED_OID_DEFINED"));
      }

      // Reached only if every query above succeeded; chkCTAS is true for any nonzero option passed
      // to doFeasibilityCheck.
      if(chkCTAS && !dumaProject.considerCTASAtRMDisable())
      {
          m_migrationWarnings.add(m_bundle.getString("CONSIDER_CTAS_WHEN_RM_DISABLE"));
      }
    }
    catch (SQLException e)
    {
      rc = false;
    }

    return rc;
  }

  /**
   * Do database configuration test.
   */
  public boolean doDatabaseConfigurationTest(Project dumaProject)
  {
    // All checks share one try block, so an error in an early query also skips
    // setForceLoggingEnable and every later warning.
    boolean rc = true;
    String sqlStatment = "";
    List sqlReturnList;
    String sqlReturnVal;
    ConnectionInfo ci = dumaProject.getConnectionInfo();

    try
    {
      //Check that the database is in exclusive mode
      sqlStatment = "SELECT parallel FROM v$instance";
      sqlReturnVal = (String) SQLUtil.getInstance().executeReturnOneValue(ci, sqlStatment, Types.VARCHAR);
      // The comparison starts from the constant, so a null value, or anything other than NO in any
      // case, counts as not exclusive and blocks.
      if(!"NO".equalsIgnoreCase(sqlReturnVal))
      {
        m_migrationOtherErrors.add(m_bundle.getString("DATABASE_NOT_IN_EXCLUSIVE_MODE"));
        rc = false;
      }

      /*
       * Check the database status about FORCE LOGGING:
       *  SELECT FORCE_LOGGING FROM V$DATABASE
       *  SELECT NAME FROM SYS.TS$ WHERE BITAND(DFLOGGING, 2)!=0
       */
      sqlStatment = "select force_logging from v$database";
      sqlReturnVal = (String) SQLUtil.getInstance().executeReturnOneValue(ci, sqlStatment, Types.VARCHAR);
      sqlStatment = "select name from sys.ts$ where bitand(dflogging, 2)!=0";
      sqlReturnList = SQLUtil.getInstance().executeReturnArrayList(ci, sqlStatment);

      // Either source triggers the warning: FORCE_LOGGING equal to YES, or at least one tablespace
      // with the DFLOGGING bit set; a null list counts as none.
      if("YES".equalsIgnoreCase(sqlReturnVal) || (sqlReturnList!= null && sqlReturnList.size() > 0))
      {
        m_migrationWarnings.add(m_bundle.getString("OFF_FORCE_LOGGING_MODE_WARN"));
        // The project flag is set to true or false on every run that gets this far, so later code
        // reads the result of the latest check.
        dumaProject.setForceLoggingEnable(true);
      }
      else
      {
        dumaProject.setForceLoggingEnable(false);
      }

      //ROW_MOVEMENT is disabled
      //Warn about partitioned tables with convertible data and ROW MOVEMENT disabled
      if(!dumaProject.isRMEnable4PartitionTable())
      {
        sqlStatment = "select count(*) "+
        "  from system.dum$columns dc, sys.partcol$ pc, sys.tab$ t "+
        " where dc.obj# = pc.obj# "+
        "   and dc.intcol# = pc.intcol# "+
        "   and dc.obj# = t.obj# "+
        "   and bitand(t.flags,to_number('00020000','XXXXXXXX'))=0 " +
        " AND (dc.convertible + dc.too_large + dc.over_limit + dc.invalid + NVL(dc.scheduled_invalid, 0) + NVL(dc.scheduled_over_limit, 0) + NVL(dc.scheduled_too_large, 0) + NVL(dc.scheduled_convertible, 0)) > 0 " +
        "   and dc.scheduled_no_conversion!=1";


        Integer countRowMove = (Integer) SQLUtil.getInstance().executeReturnOneValue(ci, sqlStatment, Types.INTEGER);
        if(countRowMove != null && countRowMove > 0)
        {
          m_migrationWarnings.add(m_bundle.getString("ROW_MOVEMENT_DISABLE_WARN"));
        }
      }

      //check for OPTIMIZE mode compatible parameter.
      if(!dumaProject.getDatabase().isOptimizerParamCompatible())
      {
      	m_migrationWarnings.add(m_bundle.getString("OPT_FEATURE_NOT_MATCH_MSG"));
      }
    }
    catch (SQLException e)
    {
      rc = false;
    }
    // Only the exclusive-mode check, or a failed query, can fail this test. Force logging, row movement and optimizer
    // findings are warnings only.
    return rc;
  }

  /**
   * Do validation data preparation test.
   */
  public boolean doValidationDataPreparationTest(Project dumaProject)
  {
    // Fills the validation lists instead of showing dialogs; one try block covers every query, so
    // the first SQLException skips the rest and returns false.
    boolean rc = true;
    int count;
    IDBConversion idbConversion = dumaProject.getDBConversion();
    try
    {
      //All character columns have been scanned
      String sql1 = "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C, SYSTEM.DUM$DATABASE D "+
                    " WHERE C.SCAN_STATUS != 1   "
                  + "   AND C.DCCS_ID != 0   AND C.DCCS_ID <> D.UDBCS_ID   AND D.OPERATION = 2";
      // Unlike the validation-mode query, this count does not exclude columns scheduled for no
      // conversion.
      count = (Integer) idbConversion.queryExceptionData(sql1);
      if (count > 0)
      {
        m_validationOtherErrors.add(m_bundle.getString("NOT_ALL_CHARACTER_COLUMN_SCANNED_VM"));
        rc = false;
      }

      //All convertible character columns have been addressed
      String sql2 = "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS C, SYSTEM.DUM$DATABASE D " +
       " WHERE C.SCHEDULED_LOSE_DATA != 1    AND (C.TOO_LARGE + C.OVER_LIMIT + C.INVALID) > 0   " +
       "AND C.DCCS_ID <> 0   AND C.DCCS_ID <> D.UDBCS_ID   AND D.OPERATION = 2   AND SCAN_STATUS = 1";

      // Uses only the scanned TOO_LARGE, OVER_LIMIT and INVALID counts and ignores any scheduled
      // type, so scheduling a column does not clear it here.
      count = (Integer) idbConversion.queryExceptionData(sql2);
      if (count > 0)
      {
        m_validationErrors.add(m_bundle.getString("NOT_ALL_CONVERTIBLE_CHARACTER_COLUMN_ADDRESSED"));
        rc = false;
      }

      //Tablespaces contain convertible (truncate or lose data) data are off-line
      String sql3 = "SELECT COUNT(*) FROM sys.tab$ t, sys.ts$ ts, system.dum$columns dc, system.dum$database d "
                     + "where t.ts#=ts.ts# and ts.online$ = 2 and t.obj# = dc.obj# and "
                     + "(dc.convertible + dc.too_large +dc.over_limit + dc.invalid) > 0 and dc.dccs_id <> 0 and "
                     + "dc.dccs_id <> d.udbcs_id and d.operation = 2";

      count = (Integer) idbConversion.queryExceptionData(sql3);
      if (count > 0)
      {
        m_validationOtherErrors.add(m_bundle.getString("DATABASE_HAS_CONVERTIBLE_OFFLINE_TABLESPACE"));
        rc = false;
      }

      //Tablespaces contain convertible data are read only
      String sql4 = "SELECT COUNT(*) FROM sys.tab$ t, sys.ts$ ts, system.dum$columns dc, system.dum$database d "+
                    "where dc.dccs_id <> 0 and dc.dccs_id <> d.udbcs_id and (dc.convertible + dc.too_large +"+
                    "dc.over_limit + dc.invalid) > 0 and d.operation = 2 and dc.obj# = t.obj#"+
                    " and t.ts#=ts.ts# and ts.online$ = 4";

      count = (Integer) idbConversion.queryExceptionData(sql4);
      if (count > 0)
      {
        m_validationOtherErrors.add(m_bundle.getString("DATABASE_HAS_CONVERTIBLE_READONLY_TABLESPACE"));
        rc = false;
      }

      //Convertible Partition-By-Reference tables are not supported
      String sql5 = "select count(*) " +
        " from (  select dc.obj#" +
        "   from sys.partobj$ po, sys.partcol$ pc, system.dum$columns dc, system.dum$database d  "+
        "  where po.parttype = 5    "+
        "    and pc.intcol# = dc.intcol#    and pc.obj# = dc.obj#  "+
        "    and po.obj# = pc.obj#  "+
        "   and dc.convertible + dc.too_large + dc.over_limit + dc.invalid > 0   "+
        "   and dc.dccs_id <> 0  "+
        "   and dc.dccs_id <> d.udbcs_id  "+
        "   and d.operation = 2 "+
        "union   "+
        "  select dc.obj#  "+
        "   from sys.partobj$ po, sys.partcol$ pc, system.dum$columns dc, system.dum$database d, sys.ccol$ cc, sys.cdef$ cd   "+
        " where po.parttype = 5    "+
        "   and cd.type# = 4    "+
        "   and cd.enabled is not null    "+
        "   and dc.scheduled_type# is null    "+
        "   and cc.obj# = dc.obj#    "+
        "   and cc.obj# = cd.robj#    "+
        "   and cc.con# = cd.rcon#    "+
        "   and cc.intcol# = dc.intcol#    "+
        "   and pc.intcol# = dc.intcol#    "+
        "   and pc.obj# = cd.obj#    "+
        "   and po.obj# = pc.obj#     "+
        "  and dc.convertible + dc.too_large + dc.over_limit + dc.invalid > 0     "+
        "  and dc.dccs_id <> 0    "+
        "  and dc.dccs_id <> d.udbcs_id    "+
        "  and d.operation = 2)";

      // UNION removes duplicate OBJ# values, so the count is of distinct tables: two matching
      // columns in one table, or one table matched by both branches, give 1.
      int countPartipnreference = (Integer) idbConversion.queryExceptionData(sql5);
      if (countPartipnreference > 0)
      {
        m_validationOtherErrors.add(m_bundle.getString("DATABASE_CONTAINS_CONVERTIBLE_PARTIPNREFERENCE_TABLE_VM"));
        rc = false;
      }

      //primary key based object identifier
      StringBuilder primeKeyBOIDSql = new StringBuilder();
      primeKeyBOIDSql.append("SELECT COUNT(*) FROM system.dum$columns dc, sys.tab$ t, system.dum$database d ");
      primeKeyBOIDSql.append("WHERE bitand(t.property, 4096) != 0 ");
      primeKeyBOIDSql.append("AND t.obj# = dc.obj# ");
      primeKeyBOIDSql.append("AND dc.convertible + dc.too_large + dc.over_limit + dc.invalid > 0 ");
      primeKeyBOIDSql.append("AND dc.dccs_id <> 0 ");
      primeKeyBOIDSql.append("AND dc.dccs_id <> d.udbcs_id ");
      primeKeyBOIDSql.append("AND d.operation = 2");

      // Adds only a warning; rc is unchanged.
      int countPrimeKeyBOID = (Integer) idbConversion.queryExceptionData(primeKeyBOIDSql.toString());
      if(countPrimeKeyBOID > 0)
      {
        m_validationWarnings.add(m_bundle.getString("PRIMARY_KEY_BASED_OID_DEFINED"));
      }

      //ANYDATA, ANYDATASET
      String sql13 = "SELECT COUNT(*) FROM SYSTEM.DUM$COLUMNS DC, SYS.COL$ C, SYS.COLTYPE$ CT," +
    	  		             "SYSTEM.DUM$DATABASE D WHERE C.OBJ# = DC.OBJ# AND C.INTCOL# = DC.INTCOL# " +
    			           "AND C.OBJ# = CT.OBJ# AND C.INTCOL# = CT.INTCOL# AND ((C.TYPE# = 58 AND CT.TOID = HEXTORAW('00000000000000000000000000020011')) OR "+
    	  		             "(C.TYPE#= 58 AND CT.TOID = HEXTORAW('00000000000000000000000000020012'))) " +
    	  		             "AND (DC.CONVERTIBLE + DC.TOO_LARGE + DC.OVER_LIMIT + DC.INVALID) > 0 "+
    	  		             "AND DC.DCCS_ID <> D.UDBCS_ID AND DC.DCCS_ID > 0 AND D.OPERATION = 2";

      // Blocks on ANYDATA or ANYDATASET columns with any convertible or exceptional data, with no
      // exemption for columns scheduled for no conversion.
      count = (Integer) idbConversion.queryExceptionData(sql13);
      if (count > 0)
      {
        m_validationOtherErrors.add(m_bundle.getString("CONVERTIBLE_ANYDATA_OR_ANYDATASET_FOUND_VM"));
        rc = false;
      }
    }
    catch (SQLException e)
    {
      rc = false;
    }

    return rc;
  }

  /**
   * Do Validation Database Configuration Test.
   */
  public boolean doValidationDatabaseConfigurationTest(Project dumaProject)
  {
    // rc is never set false and the catch is empty, so this method returns true in every case,
    // including when the query fails.
    boolean rc = true;
    ConnectionInfo ci = dumaProject.getConnectionInfo();


    try
    {
      //ROW_MOVEMENT is disabled
      if(!dumaProject.isRMEnable4PartitionTable())
      {
        String sql1 = "select count(*) "+
        "  from system.dum$columns dc, sys.partcol$ pc, sys.tab$ t, system.dum$database d "+
        " where dc.obj# = pc.obj# "+
        "   and dc.intcol# = pc.intcol# "+
        "   and dc.obj# = t.obj# "+
        "   and bitand(t.flags,to_number('00020000','XXXXXXXX'))=0 "+
        "   and (DC.CONVERTIBLE + DC.TOO_LARGE + DC.OVER_LIMIT + DC.INVALID) > 0 "+
        "   and d.operation = 2 "+
        "   and dc.dccs_id <> d.udbcs_id "+
        "   and dc.dccs_id <> 0 ";


        // The query runs only when the project reports row movement disabled for partitioned
        // tables; a null count adds no warning.
        Integer countRowMove = (Integer) SQLUtil.getInstance().executeReturnOneValue(ci, sql1, Types.INTEGER);
        if(countRowMove != null && countRowMove > 0)
        {
          m_validationWarnings.add(m_bundle.getString("ROW_MOVEMENT_DISABLE_WARN"));
        }
      }
    }
    catch (SQLException e)
    {
    }
    return rc;
  }

  /**
   * Do whole validation feasibility test.
   */
  public boolean doValidationFeasibilityTest(Project dumaProject)
  {
    FeasibilityTester ft = FeasibilityTester.getInstance();
    // Clears all six lists, then runs the two validation tests, which report through the
    // validation lists.
    ft.clean();
    //data preparation
    boolean b2 = ft.doValidationDataPreparationTest(dumaProject);
    //Database Configuration
    boolean b3 = ft.doValidationDatabaseConfigurationTest(dumaProject);

    // The configuration test always returns true, so this result equals the data preparation
    // result.
    return b2&b3;
  }
}
