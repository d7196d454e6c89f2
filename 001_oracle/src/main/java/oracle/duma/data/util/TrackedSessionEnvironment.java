package oracle.duma.data.util;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;

import oracle.duma.util.DMULogger;
import oracle.duma.util.LogUtil;

/**
 * Duma session environment which tracks session values in a manner suitable
 * for capture, adjustment and finally restoration.
 *
 */
public class TrackedSessionEnvironment extends SessionEnvironment
{
  /** Original current_schema value */
  private String m_origCurrentSchema;

  /** Original edition value */
  private String m_origEdition;

  /** Original nls_length_semantics value	*/
  private String m_origNlsLengthSemantics;

  /** Original plscope_settings value */
  private String m_origPlscopeSettings;

  /** Original plsql_ccflags setting (may be null) */
  private String m_origPlsqlCcflags;

  /** Original plsql_code_type value		*/
  private String m_origPlsqlCodeType;

  /** Original plsql_debug value			*/
  private String m_origPlsqlDebug;

  /** Original plsql_optimize_level value	*/
  private BigDecimal m_origPlsqlOptimizeLevel;

  /** Original plsql_warnings value		*/
  private String m_origPlsqlWarnings;

  /** Logger class */
  private static DMULogger s_logger =
     LogUtil.getInstance().getLogger(TrackedSessionEnvironment.class.getName());

  /*-----------------------------------------------------------------------
   * Public Static Methods
   *-----------------------------------------------------------------------*/

  /**
   * Creates an instance of this object, populates it with the session
   * values from the connection specified and remembers those values as
   * the originals for a later restore().
   *
   * @param       p_connectInfo	Connection information
   * @param       p_environmentId	Unique key of the connection environment
   *
   */
  public static TrackedSessionEnvironment capture(ConnectionInfo p_connectInfo,
                                                  int           p_environmentId)
     throws SQLException
  {
    TrackedSessionEnvironment ret_val = new TrackedSessionEnvironment();
    // refresh() has to run first, because captureOriginalValues() copies whatever it just read.
    // restore() later returns the session to those values.
    ret_val.refresh(p_connectInfo, p_environmentId);

    // Remember the values just read as the originals for restore()
    ret_val.captureOriginalValues();

    return ret_val;
  }

  /*-----------------------------------------------------------------------
   * Public Methods
   *-----------------------------------------------------------------------*/

  /**
   * Refreshes this object with the session environment values of the
   * current session.
   *
   * @param       p_connectInfo	Connection information
   * @param       p_environmentId	Unique key of the connection environment
   *
   */
  public void refresh(ConnectionInfo p_connectInfo, int p_environmentId)
     throws SQLException
  {
    // Rows are returned sorted by parameter name
    final String p_query =
       "SELECT parameter, value \n"+
       "  FROM ( SELECT 'nls_length_semantics' parameter, value \n"+
       "           FROM nls_session_parameters \n"+
       "          WHERE parameter = 'NLS_LENGTH_SEMANTICS' \n"+
       "         UNION ALL \n"+
       "         SELECT 'current_schema' \n"+
       "              , SYS_CONTEXT('USERENV','CURRENT_SCHEMA') \n"+
       "           FROM dual \n"+
       "         UNION ALL \n"+
       "         SELECT 'edition' \n"+
       "              , CASE WHEN sys.dbms_duma_sys.get_db_release >= \n"+
       "                          '11.01.00.00.00' \n"+
       "                THEN SYS_CONTEXT('USERENV','SESSION_EDITION_NAME') \n"+
       "                ELSE NULL END \n"+
       "           FROM dual \n"+
       "         UNION ALL \n"+
       "         SELECT name, value \n"+
       "           FROM v$parameter \n"+
       "          WHERE name IN ('plsql_optimize_level', \n"+
       "                         'plsql_code_type', \n"+
       "                         'plsql_debug', \n"+
       "                         'plsql_warnings', \n"+
       "                         'plsql_ccflags', \n"+
       "                         'plscope_settings') \n"+
       "       ) \n"+
       " ORDER BY NLSSORT(parameter,'NLS_SORT=BINARY') ";

    s_logger.logMessage(Level.FINEST,"DMU-05000",p_query);

    try
    {
      // The connection is looked up by environment id and is not closed here; only the statement
      // is.
      Connection   conn  = SQLUtil.getInstance()
                                  .getConnection(p_connectInfo,p_environmentId);
      PreparedStatement ss    = conn.prepareStatement(p_query);

      // Run the query

      ResultSet    qr    = ss.executeQuery();
      // The if-chain below reads the rows in one forward pass and relies on the ORDER BY NLSSORT
      // binary sort, which yields current_schema, edition, nls_length_semantics, plscope_settings,
      // plsql_ccflags, plsql_code_type, plsql_debug, plsql_optimize_level and then plsql_warnings.
      // Each block consumes its row only when the name matches, so an absent row leaves that field
      // untouched. A parameter added to the query needs its block placed where its name sorts.
      // Otherwise its row is never consumed and the leftover-rows check fails.
      boolean      more  = qr.next();

      // Pick up the current_schema session variable

      if ("current_schema"
            .equals(qr.getString("PARAMETER")))
      {
        this.setEnvCurrentSchema(qr.getString("VALUE"));
        more = qr.next();
      }

      // Pick up the edition session variable

      if ("edition"
            .equals(qr.getString("PARAMETER")))
      {
        // Per the query, edition is NULL on releases before 11.01, so this field may hold null.
        // The release strings are fixed-width and zero-padded, which lets the string >= compare
        // order them as versions.
        this.setEnvEdition(qr.getString("VALUE"));
        more = qr.next();
      }

      // Pull things out into this object

      if ("nls_length_semantics"
            .equals(qr.getString("PARAMETER")))
      {
        this.setEnvNlsLengthSemantics(qr.getString("VALUE"));
        more = qr.next();
      }

      if ("plscope_settings"
            .equals(qr.getString("PARAMETER")))
      {
        this.setEnvPlscopeSettings(qr.getString("VALUE"));
        more = qr.next();
      }

      if ("plsql_ccflags"
            .equals(qr.getString("PARAMETER")))
      {
        this.setEnvPlsqlCcflags(qr.getString("VALUE"));
        more = qr.next();
      }

      if ("plsql_code_type"
            .equals(qr.getString("PARAMETER")))
      {
        this.setEnvPlsqlCodeType(qr.getString("VALUE"));
        more = qr.next();
      }

      if ("plsql_debug"
            .equals(qr.getString("PARAMETER")))
      {
        this.setEnvPlsqlDebug(qr.getString("VALUE"));
        more = qr.next();
      }

      if ("plsql_optimize_level"
            .equals(qr.getString("PARAMETER")))
      {
        // v$parameter returns text, which getBigDecimal converts. A non-numeric value raises
        // SQLException here.
        this.setEnvPlsqlOptimizeLevel(qr.getBigDecimal("VALUE"));
        more = qr.next();
      }

      if ("plsql_warnings"
            .equals(qr.getString("PARAMETER")))
      {
        this.setEnvPlsqlWarnings(qr.getString("VALUE"));
        more = qr.next();
      }

      // Close the statement so the cursor is not held
      ss.close();

      // Any rows left over are unexpected
      if (more)
      {
        // This is thrown inside the try, so it also passes through the catch below and is logged
        // before leaving. Its error code is 0.
        throw new SQLException("Internal: unexpected rows in session "+
                               "environment");
      }
    }
    catch (SQLException e)
    {
      // Log the error and rethrow
      if (s_logger.getLevel().intValue() >
          Level.FINEST.intValue())
      {
        // Query was not logged above at this level
        s_logger.logMessage(Level.FINE,"DMU-05000",p_query);
      }
      s_logger.logMessage(Level.FINE,"DMU-05004",p_environmentId);
      s_logger.logMessage(Level.FINE,"DMU-05002",e.getErrorCode());
      s_logger.logMessage(Level.FINE,"DMU-09999",e.getMessage());
      s_logger.logMessage(Level.FINE,"DMU-05001",e);
      throw e;
    }
  }

  /**
   * Rolls back to the values that were captured when this object was populated
   * and returns the session with the connection to the initial values
   *
   * @param       p_connectInfo	Connection information
   *
   * @param       p_environmentId	Unique key of the connection environment
   *
   */
  public void restore(ConnectionInfo p_connectInfo, int p_environmentId)
     throws SQLException
  {
    // Edition, plscope_settings and plsql_ccflags are left out of this check because they can be
    // null after capture(). A null in any of the other six means captureOriginalValues() has not
    // run.
    if ((m_origCurrentSchema      != null &&
         m_origNlsLengthSemantics != null &&
         m_origPlsqlCodeType      != null &&
         m_origPlsqlDebug         != null &&
         m_origPlsqlOptimizeLevel != null &&
         m_origPlsqlWarnings      != null   )
       == false
        )
    {
      throw new IllegalArgumentException("restore() called "+
                                         "without capture()");
    }

    StringBuilder sb_new   = new StringBuilder();
    String        strValue = null;

    // Add the individual items that are different

    if (!this.getEnvCurrentSchema()
             .equals(m_origCurrentSchema) )
    {
      // Double quotes make the schema an exact-case identifier, so the name is applied with the
      // case it was read back in.
      sb_new.append(" CURRENT_SCHEMA=\""+m_origCurrentSchema+"\"");
      // Each in-memory value is updated as its difference is recorded, so once the statement below
      // succeeds the object matches the session.
      this.setEnvCurrentSchema(m_origCurrentSchema);
    }

    strValue = this.getEnvEdition();
    // A null current edition, as on a pre-11.01 session, is skipped, so no EDITION clause is
    // issued there.
    if (strValue != null &&
        !strValue.equals(m_origEdition))
    {
      sb_new.append(" EDITION=\""+m_origEdition+"\"");
      this.setEnvEdition(m_origEdition);
    }

    if (!this.getEnvNlsLengthSemantics()
             .equals(m_origNlsLengthSemantics) )
    {
      sb_new.append(" NLS_LENGTH_SEMANTICS="+m_origNlsLengthSemantics);
      this.setEnvNlsLengthSemantics(m_origNlsLengthSemantics);
    }

    strValue = this.getEnvPlscopeSettings();
    if (strValue != null &&
        !strValue.equals(m_origPlscopeSettings))
    {
      // Settings that take a list are written as single-quoted strings. Keyword and numeric
      // settings are written bare.
      sb_new.append(" PLSCOPE_SETTINGS='"+m_origPlscopeSettings+"'");
      this.setEnvPlscopeSettings(m_origPlscopeSettings);
    }

    strValue = this.getEnvPlsqlCcflags();
    // A null original restores as PLSQL_CCFLAGS='' while the field itself is set back to null.
    if (!(m_origPlsqlCcflags==null?"":m_origPlsqlCcflags)
              .equals((strValue==null?"":strValue)))
    {
      sb_new.append(" PLSQL_CCFLAGS='"+
                  (m_origPlsqlCcflags==null?"":m_origPlsqlCcflags)+"'");
      this.setEnvPlsqlCcflags(m_origPlsqlCcflags);
    }

    if (!this.getEnvPlsqlCodeType()
             .equals(m_origPlsqlCodeType) )
    {
      sb_new.append(" PLSQL_CODE_TYPE="+m_origPlsqlCodeType);
      this.setEnvPlsqlCodeType(m_origPlsqlCodeType);
    }

    if (!this.getEnvPlsqlDebug()
             .equals(m_origPlsqlDebug) )
    {
      sb_new.append(" PLSQL_DEBUG="+m_origPlsqlDebug);
      this.setEnvPlsqlDebug(m_origPlsqlDebug);
    }

    // compareTo is used rather than equals so that 2 and 2.0 count as the same level. The value is
    // written as an int.
    if (this.getEnvPlsqlOptimizeLevel()
             .compareTo(m_origPlsqlOptimizeLevel) != 0)
    {
      sb_new.append(" PLSQL_OPTIMIZE_LEVEL="+
                    m_origPlsqlOptimizeLevel.intValue());
      this.setEnvPlsqlOptimizeLevel(m_origPlsqlOptimizeLevel);
    }

    if (!this.getEnvPlsqlWarnings()
             .equals(m_origPlsqlWarnings) )
    {
      sb_new.append(" PLSQL_WARNINGS='"+m_origPlsqlWarnings+"'");
      this.setEnvPlsqlWarnings(m_origPlsqlWarnings);
    }

    // If there's nothing different, don't send an empty statement
    if (sb_new.length() == 0)
    {
      // Nothing to do
      s_logger.logMessage(Level.FINE, "DMU-09999",
                          "Nothing to restore in " + "session environment");
      return;
    }

    // Every item starts with a space, so all differences go in one statement, for example: ALTER
    // SESSION SET CURRENT_SCHEMA="HR" PLSQL_OPTIMIZE_LEVEL=2
    String p_query = "ALTER SESSION SET"+sb_new.toString();

    s_logger.logMessage(Level.FINEST,"DMU-05000",p_query);

    try
    {
      Connection conn = SQLUtil.getInstance()
                               .getConnection(p_connectInfo,p_environmentId);
      Statement  ss   = conn.createStatement();
      ss.execute(p_query);

      ss.close();

    }
    catch (SQLException e)
    {
      // Log the error and rethrow
      if (s_logger.getLevel().intValue() >
          Level.FINEST.intValue())
      {
        // Query was not logged above at this level
        s_logger.logMessage(Level.FINE,"DMU-05000",p_query);
      }
      s_logger.logMessage(Level.FINE,"DMU-05004",p_environmentId);
      s_logger.logMessage(Level.FINE,"DMU-05002",e.getErrorCode());
      s_logger.logMessage(Level.FINE,"DMU-09999",e.getMessage());
      s_logger.logMessage(Level.FINE,"DMU-05001",e);
      throw e;
    }
  }

  /**
   * Evaluates the parameter's session environment settings against this one
   * and adjusts the connection referenced only if those settings are not
   * already the same.
   *
   * @param       p_connectInfo	Connection information
   * @param       p_environmentId	Unique key of the connection environment
   * @param       p_sessionEnv	Session environment to adjust to
   *
   */
  public void adjust(ConnectionInfo      p_connectInfo,
                     int                 p_environmentId,
                     SQLSessionEnvironment p_sessionEnv)
     throws SQLException
  {
    // A null environment requests no change, and no statement is sent.
    if (p_sessionEnv == null)
    {
      // Nothing to do
      return;
    }

    // In adjust, a null field in p_sessionEnv means leave that setting as it is. The exception is
    // plsql_ccflags, where null counts as empty and clears any flags the session has.
    StringBuilder sb_new   = new StringBuilder();
    String        strValue = null;

    // Add the individual items that are different

    if ((strValue=p_sessionEnv.getEnvCurrentSchema()) != null &&
        !this.getEnvCurrentSchema()
             .equals(strValue) )
    {
      sb_new.append(" CURRENT_SCHEMA=\""+strValue+"\"");
      this.setEnvCurrentSchema(strValue);
    }

    if ((strValue=p_sessionEnv.getEnvEdition()) != null &&
        !this.getEnvEdition()
             .equals (strValue) )
    {
      sb_new.append(" EDITION=\""+strValue+"\"");
      this.setEnvEdition(strValue);
    }

    if ((strValue=p_sessionEnv.getEnvNlsLengthSemantics()) != null &&
        !this.getEnvNlsLengthSemantics()
             .equals (strValue) )
    {
      sb_new.append(" NLS_LENGTH_SEMANTICS="+strValue);
      this.setEnvNlsLengthSemantics(strValue);
    }

    if ((strValue=p_sessionEnv.getEnvPlscopeSettings()) != null &&
        !this.getEnvPlscopeSettings()
             .equals (strValue) )
    {
      sb_new.append(" PLSCOPE_SETTINGS='"+strValue+"'");
      this.setEnvPlscopeSettings(strValue);
    }

    String  strParmVal = this.getEnvPlsqlCcflags();
    String  strSesVal  = p_sessionEnv.getEnvPlsqlCcflags();
    // Null and empty are treated alike on both sides. A null target against non-empty session
    // flags emits PLSQL_CCFLAGS='' and stores null.
    if (!(strSesVal==null?"":strSesVal)
              .equals ((strParmVal==null?"":strParmVal)))
    {
      sb_new.append(" PLSQL_CCFLAGS='"+
                    (strSesVal==null?"":strSesVal)+"'");
      this.setEnvPlsqlCcflags(strSesVal);
    }

    if ((strValue=p_sessionEnv.getEnvPlsqlCodeType()) != null &&
        !this.getEnvPlsqlCodeType()
             .equals (strValue) )
    {
      sb_new.append(" PLSQL_CODE_TYPE="+strValue);
      this.setEnvPlsqlCodeType(strValue);
    }

    if ((strValue=p_sessionEnv.getEnvPlsqlDebug()) != null &&
        !this.getEnvPlsqlDebug()
             .equals (strValue) )
    {
      sb_new.append(" PLSQL_DEBUG="+strValue);
      this.setEnvPlsqlDebug(strValue);
    }

    BigDecimal bdValue = null;
    if ((bdValue=p_sessionEnv.getEnvPlsqlOptimizeLevel()) != null &&
        this.getEnvPlsqlOptimizeLevel()
                .compareTo (bdValue) != 0 )
    {
      sb_new.append(" PLSQL_OPTIMIZE_LEVEL="+
                    bdValue.intValue());
      this.setEnvPlsqlOptimizeLevel(bdValue);
    }

    if ((strValue=p_sessionEnv.getEnvPlsqlWarnings()) != null &&
        !this.getEnvPlsqlWarnings()
             .equals (strValue) )
    {
      sb_new.append(" PLSQL_WARNINGS='"+strValue+"'");
      this.setEnvPlsqlWarnings(strValue);
    }

    // If there's nothing different, don't send an empty statement
    if (sb_new.length() == 0)
    {
      // Nothing to do
      s_logger.logMessage(Level.FINE, "DMU-09999",
                          "Nothing to adjust in " + "session environment");
      return;
    }

    // This builds one statement the same way as restore(), so several changes cost a single round
    // trip.
    String p_query = "ALTER SESSION SET"+sb_new.toString();

    s_logger.logMessage(Level.FINEST,"DMU-05000",p_query);

    try
    {
      Connection conn = SQLUtil.getInstance()
                               .getConnection(p_connectInfo,p_environmentId);
      Statement  ss   = conn.createStatement();
      ss.execute(p_query);

      ss.close();

    }
    catch (SQLException e)
    {
      // Log the error and rethrow
      if (s_logger.getLevel().intValue() >
          Level.FINEST.intValue())
      {
        // Query was not logged above at this level
        s_logger.logMessage(Level.FINE,"DMU-05000",p_query);
      }
      s_logger.logMessage(Level.FINE,"DMU-05004",p_environmentId);
      s_logger.logMessage(Level.FINE,"DMU-05002",e.getErrorCode());
      s_logger.logMessage(Level.FINE,"DMU-09999",e.getMessage());
      s_logger.logMessage(Level.FINE,"DMU-05001",e);
      throw e;
    }
  }

  /*-----------------------------------------------------------------------
   * Private Methods
   *-----------------------------------------------------------------------*/

  /**
   * Stores the current session environment values as the originals used
   * by restore(). Called from capture() right after refresh().
   *
   */
  private void captureOriginalValues()
  {
    // Set the original session environment values

    m_origCurrentSchema      = getEnvCurrentSchema();
    // Edition, plscope_settings and plsql_ccflags may be stored as null here. restore() accepts
    // that for these three.
    m_origEdition            = getEnvEdition();
    m_origNlsLengthSemantics = getEnvNlsLengthSemantics();
    m_origPlscopeSettings    = getEnvPlscopeSettings();
    m_origPlsqlCcflags       = getEnvPlsqlCcflags();
    m_origPlsqlCodeType      = getEnvPlsqlCodeType();
    m_origPlsqlDebug         = getEnvPlsqlDebug();
    m_origPlsqlOptimizeLevel = getEnvPlsqlOptimizeLevel();
    m_origPlsqlWarnings      = getEnvPlsqlWarnings();
  }
}
