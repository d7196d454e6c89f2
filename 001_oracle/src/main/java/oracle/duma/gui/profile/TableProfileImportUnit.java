/*
 * Applies one table's migration settings, read from an exported profile map, to the matching table
 * in the connected database. The constructor copies the map values into fields. doImport runs
 * through the base class retry loop: it finds the table by user and table name, passes the
 * settings to ImportProfile, and returns SUCCESS, TABLE_NOT_EXIST, OTHER_ERROR or a database error
 * code. A crashed connection is rethrown so the base loop can retry. Other failures are logged
 * under DMU-35083 and successes under DMU-35082. The desc getters turn the numeric settings into
 * display text.
 */
package oracle.duma.gui.profile;

import java.sql.SQLException;
import java.util.Date;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;

import oracle.duma.data.profile.ImportProfile;
import oracle.duma.data.profile.TableProfile;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.common.properties.PropertiesTranslations;

public class TableProfileImportUnit extends ProfileImportUnit {

    private String m_tableName;
    private String m_userName;
    private Integer m_requiredLogging;
    /**
     * These are the defaults when the map lacks a key: no preferred method, flags 0, and the
     * literal text "null" as tablespace, which getTargetTableSpace hides unless the method is 3.
     */
    private Integer m_userPreferredMethod = null;
    private Integer m_convertFlags = 0;
    private String m_targetTableSpace = "null";
    /**
     * Holds the id found by the last lookup; it is kept in a field so the failure log in doImport
     * can report it, printed as "null" when the lookup itself failed.
     */
    Integer table = null;

    public TableProfileImportUnit(Map<TableProfile, Object> tableAttr, MigrationProfileImportModel profileImportModel) {
        super(profileImportModel);

        setTableName((String) tableAttr.get(TableProfile.TableName));
        setUserName((String) tableAttr.get(TableProfile.UserName));
        // RequiredLogging is mandatory. A missing key throws NullPointerException on toString, and
        // a non-numeric value throws NumberFormatException, either one from the constructor.
        setRequiredLogging(Integer.parseInt(tableAttr.get(TableProfile.RequiredLogging).toString()));

        if (tableAttr.get(TableProfile.UserPreferredMethod) != null) {
            setUserPreferredMethod(Integer.parseInt(tableAttr.get(TableProfile.UserPreferredMethod).toString()));
        }
        if (tableAttr.get(TableProfile.ConvertFlags) != null) {
            setConvertFlags(Integer.parseInt(tableAttr.get(TableProfile.ConvertFlags).toString()));
        }
        if (tableAttr.get(TableProfile.TargetTableSpace) != null) {
            setTargetTableSpace(tableAttr.get(TableProfile.TargetTableSpace).toString());
        }
    }

    @Override
    protected Integer doImport() throws SQLException {
        try {
            return doTableProfileImport();
        } catch (SQLException e) {
            // Crashed connections go back up so that ProfileImportUnit.call can mark ABORT and
            // retry the table while the main connection is available; everything else ends here.
            if ((SQLUtil.getInstance()).isConnectionCrashed(e)) {
                throw e;
            } else {
                m_errorList.add(e);
                m_endTime = new Date();
                String msg = "";
                // m_errorList also keeps every earlier failure of this unit, so the logged text
                // joins all their messages, each after a space.
                for (Exception err : m_errorList) {
                    msg += " " + err.getMessage();
                }
                s_logger.logMessage(Level.FINE,
                        "DMU-35083", getFullTableName(), String.valueOf(table), (getSQL() == null ? "" : getSQL()), msg);
            }
            // The vendor error code becomes the status, and call() takes any value other than
            // RUNNING (-1) or ABORT (-3) as final.
            return e.getErrorCode();
        }

    }

    /**
     * import the table profile.
     * @return
     * @throws SQLException
     */
    private Integer doTableProfileImport() throws SQLException {
        ImportProfile profile = new ImportProfile(m_connInfo);
        try {
            table = profile.getTableByName(getUserName(), getTableName());
            // No match is a normal result, not an exception: it is logged with "null" as id and
            // returns TABLE_NOT_EXIST (1) without calling doTableProfileImport on the profile.
            if (table == null) {
                String msg = m_bundle.getString("LOG_IMPORT_TABLE_NOT_EXIST");
                s_logger.logMessage(Level.FINE,
                        "DMU-35083", getFullTableName(), "null", "", msg);
                return TABLE_NOT_EXIST;
            }

        } catch (SQLException ex) {

            if ((SQLUtil.getInstance()).isConnectionCrashed(ex)) {
                throw ex;
            }
            throw ex;
        }
        try {
            profile.doTableProfileImport(table, getRequiredLogging(), getUserPreferredMethod(), getConvertFlags(), getTargetTableSpace());
            // The SQL is captured on success and on failure alike, so the DMU-35083 log in
            // doImport shows the statement that failed.
            setSQL(profile.getSQL());


            s_logger.logMessage(Level.FINE, "DMU-35082", getFullTableName(), table.toString(), m_sql);
            m_endTime = new Date();

        } catch (SQLException e) {
            setSQL(profile.getSQL());
            m_endTime = new Date();

            if ((SQLUtil.getInstance()).isConnectionCrashed(e)) {
                throw e;
            }
            // Non-crash failures roll back the connection before rethrowing. If the rollback
            // itself fails, OTHER_ERROR is returned and doImport logs nothing for this table.
            try {
                (SQLUtil.getInstance()).rollback(m_connInfo);
            } catch (SQLException e2) {
                return OTHER_ERROR;
            }
            throw e;
        }
        return SUCCESS;
    }

    /**
     * get table name
     * @return String table name.
     */
    public String getTableName() {
        return m_tableName;
    }

    /**
     * set table name
     * @param tableName
     */
    public void setTableName(String tableName) {
        m_tableName = tableName;
    }

    /**
     * get user name.
     * @return String
     */
    public String getUserName() {
        return m_userName;
    }

    /**
     * set user name.
     * @param userName
     */
    public void setUserName(String userName) {
        m_userName = userName;
    }

    /**
     * get the logging value.
     * @return Integer
     */
    public Integer getRequiredLogging() {
        return m_requiredLogging;
    }

    /**
     * set logging value.
     * @param requiredLogging
     */
    public void setRequiredLogging(Integer requiredLogging) {
        m_requiredLogging = requiredLogging;
    }

    /**
     * get the method user preferred.
     * @return Integer
     */
    public Integer getUserPreferredMethod() {
        return m_userPreferredMethod;
    }

    /**
     * set the conversion method.
     * @param userPreferredMethod
     */
    public void setUserPreferredMethod(Integer userPreferredMethod) {
        m_userPreferredMethod = userPreferredMethod;
    }

    /**
     * get the convert flag. 1 means preserve long position. 0 means don't preserver.
     * @return Integer
     */
    public Integer getConvertFlags() {
        return m_convertFlags;
    }

    /**
     * set the convert flag. 1 means preserve long position. 0 means don't preserver.
     * @param convertFlags
     */
    public void setConvertFlags(Integer convertFlags) {
        m_convertFlags = convertFlags;
    }

    /**
     * get the targetTableSpace name.
     * @return String
     */
    public String getTargetTableSpace() {
        // Only method 3, which getConversionMethodDesc labels METHOD_CTAS, uses a tablespace.
        // Example: method 3 with "USERS" returns "USERS", while method 5 or no method returns "".
        if (getUserPreferredMethod() == null || getUserPreferredMethod().intValue() != 3) {
            return "";
        }
        return m_targetTableSpace;
    }

    /**
     * set the targetTableSpace name.
     * @param tableSpace
     */
    public void setTargetTableSpace(String tableSpace) {
        m_targetTableSpace = tableSpace;
    }

    /**
     * get the method description.
     * @return String
     */
    public String getConversionMethodDesc() {
        ResourceBundle bundle = ResourceBundle.getBundle(PropertiesTranslations.class.getName());
        if (getUserPreferredMethod() == null) {
            return bundle.getString("METHOD_NO_PREFERENCE");
        } else {
            // Codes not listed below, such as 1 or 4, fall through to an empty string.
            switch (getUserPreferredMethod().intValue()) {
                case 5:
                    return bundle.getString("METHOD_UPDATE_ALL");
                case 2:
                    return bundle.getString("METHOD_CHANGE_DATA_TYPE");
                case 7:
                    return bundle.getString("METHOD_SCAN_AND_UPDATE");
                case 6:
                    return bundle.getString("METHOD_UPDATE_ONLY_CONVERTIBLE");
                case 3:
                    return bundle.getString("METHOD_CTAS");
            }
            return "";
        }
    }

    /**
     * get table fully name. userName + "."+ tableName.
     * @return String table fully name.
     */
    public String getFullTableName() {
        return m_userName + "." + m_tableName;
    }

    /**
     * get the logging description.
     * @return String
     */
    public String getLoggingDesc() {
        // Values 1 and 2 have their own labels; every other value, 0 included, reads as None.
        if (m_requiredLogging.intValue() == 1) {
            return m_bundle.getString("TABLE_LOGGING_WITH_ISSUES");
        }
        if (m_requiredLogging.intValue() == 2) {
            return m_bundle.getString("TABLE_LOGGING_ALL_TO_CONVERT");
        }
        return m_bundle.getString("TABLE_LOGGING_NONE");
    }

    /**
     * get preserver long description.
     * @return String
     */
    public String getPreserveLongDesc() {
        if (m_convertFlags == null) {
            return "";
        }
        // Like the tablespace, this setting is shown only for method 3; there, flags 1 gives YES
        // and any other value gives NO.
        if (getUserPreferredMethod() == null || getUserPreferredMethod().intValue() != 3) {
            return "";
        } else {
            if (getConvertFlags().intValue() == 1) {
                return YES;
            }
            return NO;
        }
    }
}
