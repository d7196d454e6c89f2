package oracle.duma.gui.profile;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;

import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.data.util.SQLUtil;
import oracle.duma.gui.common.DUMAContext;
import oracle.duma.util.DMULogger;

/**
 * ProfileImportUnit is the abstract class for the profile import units.
 */
public abstract class ProfileImportUnit implements Callable<Integer> {
    public static final int SLEEPTIME = 1000;

    //status code constants
    public static final Integer SUCCESS = 0;
    /**
     * Negative codes are transient states and 0 is success. Positive codes mark a per-object
     * failure. OTHER_ERROR is also set whenever call() propagates an exception. A subclass may
     * return a raw SQL error code as its status, so such a code can coincide with these values:
     * code 1 reads as TABLE_NOT_EXIST, and code 0 reads as SUCCESS.
     */
    public static final Integer OTHER_ERROR = 9999999;
    public static final Integer NOT_START = -2;
    public static final Integer RUNNING = -1;
    public static final Integer ABORT = -3;
    public static final Integer TABLE_NOT_EXIST = 1;
    public static final Integer COLUMN_NOT_EXIST = 2;
    public static final Integer COLUMN_TYPE_UNMATCHED = 3;
    public static final Integer ATTR_NOT_EXIST = 4;
    public static final Integer ATTR_TYPE_UNMATCHED = 5;
    public static final Integer COLUMN_LENGTH_EXCEED = 6;
    public static final Integer ATTR_LENGTH_EXCEED = 7;

    //the error list.
    protected ArrayList<Exception> m_errorList = new ArrayList<Exception>();

    //start time and end time.
    protected Date m_startTime;
    protected Date m_endTime;

    /**
     * model
     */
    protected MigrationProfileImportModel m_profileImportModel;

    //the import status, see error code.
    protected Integer m_statusCode = NOT_START;
    protected String m_sql = "";
    private boolean m_isEnvParamInclude;
    protected ConnectionInfo m_connInfo;

    protected static final DMULogger s_logger = DMULogger.getLogger(ProfileImportUnit.class.getName());

    /**
     * These labels are read once, when the class initializes. The values keep the trailing spaces
     * stored in the bundle.
     */
    public static final String ASSUMED_CHARACTER_SET = ResourceBundle.getBundle(ProfileTranslations.class.getName()).getString("ASSUMED_CHARACTER_SET");
    public static final String EXCLUDE_FROM_CONVERSION = ResourceBundle.getBundle(ProfileTranslations.class.getName()).getString("EXCLUDE_FROM_CONVERSION");
    public static final String ALLOW_CONVERSION_WITH_ISSUES = ResourceBundle.getBundle(ProfileTranslations.class.getName()).getString("ALLOW_CONVERSION_WITH_ISSUES");
    public static final String CHAR = ResourceBundle.getBundle(ProfileTranslations.class.getName()).getString("CHAR");
    public static final String SCHEDULED_CLEANSING_TO = ResourceBundle.getBundle(ProfileTranslations.class.getName()).getString("SCHEDULED_CLEANSING_TO");
    public static final String YES = ResourceBundle.getBundle(ProfileTranslations.class.getName()).getString("YES");
    public static final String NO = ResourceBundle.getBundle(ProfileTranslations.class.getName()).getString("NO");

    protected static ResourceBundle m_bundle = ResourceBundle.getBundle(ProfileTranslations.class.getName());

    /**
     * The connection info is captured once here. The model must already carry DB properties.
     */
    public ProfileImportUnit(MigrationProfileImportModel profileImportModel) {
        m_profileImportModel = profileImportModel;
        m_connInfo = m_profileImportModel.getDBProperties().getConnectionInfo();
    }

    /**
     * get status code.
     * @return integer, status code.
     */
    public Integer getStatusCode() {
        return m_statusCode;
    }

    /**
     * error List
     * @return ArrayList<Exception>
     */
    public List<Exception> getErrorList() {
        return m_errorList;
    }

    /**
     * get start time.
     * @return Date
     */
    public Date getStartTime() {
        return m_startTime;
    }

    /**
     * get end time.
     * @return Date
     */
    public Date getEndTime() {
        return m_endTime;
    }

    /**
     * set SQL
     * @param sql
     */
    public synchronized void setSQL(String sql) {
        m_sql = sql;
    }

    /**
     * get SQL
     * @return String
     */
    public synchronized String getSQL() {
        return m_sql;
    }
    
    
    /**
     * Runs doImport() repeatedly until it returns a status other than RUNNING or ABORT. A crashed
     * connection sets ABORT, so the loop tries again; the cancel flag, or a main connection that is
     * unavailable, ends those retries. Any other SQLException is recorded and rethrown.
     */
    @Override
    public Integer call() throws Exception {

        try {
            while (true) {
                if (m_profileImportModel.isImportJobCanceled()) {
                    return ABORT;
                }
                // Marked RUNNING before every attempt, including retries.
                m_statusCode = RUNNING;
                try {
                    m_statusCode = callImpl();
                } catch (SQLException e) {
                    if (!(DUMAContext.getContext().isMainConnectionAvailable())) {
                        throw e;
                    } else {
                        if ((SQLUtil.getInstance()).isConnectionCrashed(e)) {
                            m_statusCode = ABORT;
                        } else {
                            throw e;
                        }
                    }

                }
                // These compare Integer references. The constants still match because boxed values
                // from -128 to 127 are cached instances.
                if (m_statusCode != RUNNING && m_statusCode != ABORT) {
                    break;
                }

            }

            return m_statusCode;
        } catch (Exception e) {
            m_errorList.add(e);
            m_statusCode = OTHER_ERROR;
            throw e;
        }
    }

    /**
     *  record the start time and run the import job.
     * @return
     * @throws SQLException
     */
    protected Integer callImpl() throws SQLException {
        // Reset on every attempt, so after a retry the start time reflects the last attempt.
        m_startTime = new Date();
        return doImport();
    }

    /**
     * implement the concrete import job.
     * @return
     * @throws SQLException
     */
    abstract protected Integer doImport() throws SQLException;

    /**
     * set environment parameter
     * @param isEnvParamInclude
     */
    public void setIsEnvParamIncluded(boolean isEnvParamInclude) {
        m_isEnvParamInclude = isEnvParamInclude;
    }

    /**
     * get environment parameter.
     * @return
     */
    public boolean getIsEnvParamIncluded() {
        return m_isEnvParamInclude;
    }

    /**
     * get connection information.
     * @return
     */
    public ConnectionInfo getConnInfo() {

        return m_connInfo;
    }

    /**
     * model
     * @return
     */
    public MigrationProfileImportModel getModel() {

        return m_profileImportModel;
    }
}
