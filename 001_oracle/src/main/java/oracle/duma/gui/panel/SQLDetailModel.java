/*
 * Holds one SQL statement of a conversion run together with its run state (status, start and end
 * times, error code and message), the action metadata read from the repository row, and an
 * optional session environment. Views register SQLDetailModelListener instances and receive an
 * SQLDetailChangeEvent whenever status, times or errors change through the setters. Statements of
 * one group are chained through the next reference into a singly linked list that can be walked,
 * counted or flattened. createInstance builds a model from a result-set row keyed by column name,
 * and compareTo orders models by their ORDER# value.
 */
package oracle.duma.gui.panel;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import oracle.duma.data.util.SQLSessionEnvironment;
import oracle.duma.gui.common.status.SQLStatus;
import oracle.duma.gui.conversion.ActionOption;
import oracle.duma.gui.conversion.ErrorHandlingOption;
import oracle.duma.gui.conversion.model.DBConvertorModel;
import oracle.duma.gui.conversion.model.step.SQLScriptExporter;
import oracle.duma.gui.conversion.panel.SQLDefaultCachePage;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.util.StringUtil;
import oracle.sql.BLOB;
import oracle.sql.TIMESTAMP;

/**
 * The natural ordering looks only at the SQL order, while equals also compares the SQL text and
 * index, so compareTo returning 0 does not imply equals returning true.
 */
public class SQLDetailModel implements Comparable<SQLDetailModel>
{
    private String                    m_sql;
    private SQLStatus                 m_status;
    /**
     * Stays 0 until setError, setErrorCode or setErrorStatus stores a code.
     */
    private int                       m_errorCode;
    /**
     * Starts empty rather than null; setters can still store null, which getErrorMessage turns
     * back into "".
     */
    private String                    m_errorMessage      = "";
    private Timestamp                 m_startTime;
    private Timestamp                 m_endTime;

    private boolean                   m_isCallProc;

    private ErrorHandlingOption       m_errorHandlingOption;

    private ActionOption              m_actionOption      = ActionOption.RETRY; // default retry
    private boolean                   m_isEmptySQLModel   = false;

    private SQLDefaultCachePage       m_containerPage;
    /**
     * Notified synchronously, in registration order, by both fireModelChangeEvent overloads.
     */
    private List<SQLDetailModelListener> listeners        = new ArrayList<SQLDetailModelListener>();

    private SQLType                   m_sqlType           = SQLType.UNKNOWN;
    private PostSQLType               m_postSQLTyp        = PostSQLType.POST_CONVERSION;
    private BigDecimal                m_objectId;                                                            // OBJ#
    private Integer                   m_sqlOrder;                                                           // ORDER#

    /**
     * Position of the statement, separate from the ORDER# value; equals compares both, so two
     * models with the same text but different index or order are distinct.
     */
    private int                       m_sqlIndex;                                                           // the sql index
    /**
     * Link to the following statement of the same chain; null marks the tail.
     */
    private SQLDetailModel            m_next;                                                               // next SQL
    /**
     * Boxed, so null means "not set", distinct from true or false.
     */
    private Boolean                   m_isEnabled;

    private ActionType                m_actionType;
    private BigDecimal                m_actionObj;
    private BigDecimal                m_actionSubobj;
    private Integer                   m_actionLength;
    private String                    m_actionSchema;
    private String                    m_actionName;
    private String                    m_actionSubname;
    private BigDecimal                m_objFlag;

    /**
     * Created lazily by the first env setter that receives a non-null value; stays null when every
     * env value read is null.
     */
    private SQLSessionEnvironment     m_sessionEnv;

    /**
     * The ordinal of each constant is the number stored in the ACTION_TYPE column and decoded by
     * valueOf(int), so inserting or reordering constants changes how stored rows are read back.
     */
    public enum ActionType
    {
        // PRE features
        ACTION_ENABLE_RESTRICTED,
        ACTION_DISABLE_JOBS,
        ACTION_DISABLE_AQ,
        ACTION_DISABLE_TRIGGER,
        ACTION_DISABLE_CONSTRAINT,
        ACTION_DROP_CONSTRAINT,
        ACTION_LENGTHEN_ATTRIBUTE,
        ACTION_UNUSABLE_INDEX,
        ACTION_DROP_INDEX,
        ACTION_DISABLE_INDEX,

        // type change string type
        ACTION_ALTER_CHAR,
        ACTION_ALTER_VARCHAR2,
        ACTION_CHAR_TO_CLOB_ADD,
        ACTION_CHAR_TO_CLOB_UPDATE,
        ACTION_CHAR_TO_CLOB_UNUSED,
        ACTION_CHAR_TO_CLOB_RENAME,
        ACTION_LONG_TO_CLOB,
        ACTION_CHAR_TO_RAW,
        ACTION_LONG_TO_LONG_RAW,
        ACTION_ALTER_COLUMN_INVISIBLE,

        ACTION_CTAS_CREATE,
        ACTION_CTAS_UPDATE_NEWID_TO_REPOSITORY,
        ACTION_CTAS_ADD_NOTNULL,

        ACTION_CTAS_UPDATE_CLOBS,
        ACTION_CTAS_DUMMY_TO_LONG,
        ACTION_CTAS_DUMMY_TO_LONG_RAW,
        ACTION_CTAS_ADD_LONG,
        ACTION_CTAS_ADD_LONG_RAW,
        ACTION_CTAS_COPY_LONG,
        ACTION_CTAS_COPY_LONG_RAW,
        ACTION_CONVERT_LONG,

        ACTION_CTAS_DROP,
        ACTION_CTAS_RENAME,
        ACTION_CTAS_UPDATE_OID,

        // prepare data stage
        ACTION_INSERT_APPEND_CREATE,
        ACTION_INSERT_APPEND,
        ACTION_INSERT_APPEND_RENAME,
        ACTION_UPDATE,
        ACTION_ENABLE_ROW_MOVEMENT,
        ACTION_DISABLE_ROW_MOVEMENT,

        ACTION_ADBCS,

        ACTION_ALTER_NEW_CHAR,
        ACTION_ALTER_NEW_VARCHAR2,

        ACTION_RENAME_CONSTRAINT,

        // POST features

        ACTION_REBUILD_INDEX,
        ACTION_ENABLE_INDEX,
        ACTION_CREATE_INDEX,
        ACTION_CREATE_DOMAIN_INDEX,

        ACTION_ENABLE_CONSTRAINT,
        ACTION_ADD_CONSTRAINT,

        ACTION_ENABLE_TRIGGER,
        ACTION_CREATE_TRIGGER,

        ACTION_REFRESH_MV,
        ACTION_DROP_MV,
        ACTION_CREATE_MV,

        // restore system features
        ACTION_ENABLE_AQ,
        ACTION_ENABLE_JOBS,
        ACTION_ENABLE_SCHEDULER,
        ACTION_DISABLE_RESTRICTED;

        /**
         * Maps a stored number to the constant with that ordinal, for example 0 gives
         * ACTION_ENABLE_RESTRICTED and 1 gives ACTION_DISABLE_JOBS; a number outside 0 to
         * values().length-1 returns null instead of throwing.
         */
        public static ActionType valueOf(int ordinal)
        {
            for (ActionType type : ActionType.values())
            {
                if (type.ordinal() == ordinal)
                {
                    return type;
                }
            }

            return null;
        }
    }

    /**
     * Every other constructor chains here, so each new model starts NOT_STARTED; the status is
     * written directly, so no event fires while the listener list is still empty.
     */
    public SQLDetailModel(String sql)
    {
        super();
        setSql(sql);
        this.m_status = SQLStatus.NOT_STARTED;
    }

    public SQLDetailModel(String sql, ActionType actionType)
    {
        this(sql);
        setActionType(actionType);
    }

    public SQLDetailModel(BigDecimal objectId, String sql)
    {
        this(sql);
        setObjectId(objectId);
    }

    public SQLDetailModel(BigDecimal objectId, String sql, SQLType sqlType)
    {
        this(objectId, sql);
        this.m_sqlType = sqlType;
    }

    public SQLDetailModel(BigDecimal objectId, String sql, SQLType sqlType, ActionType actionType)
    {
        this(objectId, sql, sqlType);
        setActionType(actionType);
    }

    /**
     * Begins a run: records the current time, clears any end time left from an earlier run, and
     * fires exactly one event through setStatus, because the times are written to the fields
     * rather than through the firing setters.
     */
    public void start()
    {
        this.m_startTime = new Timestamp(System.currentTimeMillis());
        this.m_endTime = null;
        setStatus(SQLStatus.RUNNING);
    }

    /**
     * Stamps the end time and marks FINISHED with a single event; the start time set by start is
     * kept, so getElapsedTime can report end minus start.
     */
    public void finish()
    {
        this.m_endTime = new Timestamp(System.currentTimeMillis());
        setStatus(SQLStatus.FINISHED);
    }

    /**
     * Resets the model for a rerun by clearing both times before firing one NOT_STARTED event.
     */
    public void setInitStatus()
    {
        this.m_startTime = null;
        this.m_endTime = null;
        setStatus(SQLStatus.NOT_STARTED);
    }

    /**
     * Ends a run with a failure: the end time, code and message are stored first, so listeners
     * reacting to the FINISHED_WITH_ERROR event already see all of them.
     */
    public void setErrorStatus(int errorCode, String errorMessage)
    {
        this.m_endTime = new Timestamp(System.currentTimeMillis());
        this.m_errorCode = errorCode;
        this.m_errorMessage = errorMessage;
        this.setStatus(SQLStatus.FINISHED_WITH_ERROR);
    }

    public void addModelChangeListener(SQLDetailModelListener listener)
    {
        this.listeners.add(listener);
    }

    public void removeModelChangeListener(SQLDetailModelListener listener)
    {
        this.listeners.remove(listener);
    }

    public String getSql()
    {
        return m_sql;
    }

    public void setSql(String sql)
    {
        this.m_sql = sql;
    }

    public BigDecimal getObjectId()
    {
        return m_objectId;
    }

    public void setObjectId(BigDecimal objectId)
    {
        this.m_objectId = objectId;
    }

    public SQLType getSqlType()
    {
        return m_sqlType;
    }

    public void setSqlType(SQLType sqlType)
    {
        this.m_sqlType = sqlType;
    }

    public Timestamp getStartTime()
    {
        return m_startTime;
    }

    /**
     * Returns a zero clock text when the statement has never started, while getFinishTimeDesc
     * returns an empty string for a missing end time.
     */
    public String getStartTimeDesc()
    {
        if (null == this.m_startTime)
        {
            return "00:00:00.000";
        }

        return GuiUtil.getFormatTime(m_startTime);
    }

    /**
     * Unlike start and finish, this setter fires its own event; createInstance uses it to load a
     * stored start time.
     */
    public void setStartTime(Timestamp startTime)
    {
        this.m_startTime = startTime;

        fireModelChangeEvent();
    }

    public Timestamp getEndTime()
    {
        return m_endTime;
    }

    public void setEndTime(Timestamp endTime)
    {
        this.m_endTime = endTime;

        fireModelChangeEvent();
    }

    public String getFinishTimeDesc()
    {
        if (null == this.m_endTime)
        {
            return "";
        }

        return GuiUtil.getFormatTime(m_endTime);
    }

    public SQLStatus getStatus()
    {
        return m_status;
    }

    /**
     * The single place where status changes are broadcast; start, finish, setInitStatus and
     * setErrorStatus all finish by calling it.
     */
    public void setStatus(SQLStatus status)
    {
        this.m_status = status;

        fireModelChangeEvent();
    }

    public int getErrorCode()
    {
        return m_errorCode;
    }

    public void setErrorCode(int errorCode)
    {
        this.m_errorCode = errorCode;

        fireModelChangeEvent();
    }

    /**
     * Normalises a null message to "" and stores it, so callers never receive null.
     */
    public String getErrorMessage()
    {
        if (null == this.m_errorMessage)
        {
            this.m_errorMessage = "";
        }

        return m_errorMessage;
    }

    public void setErrorMessage(String errorMessage)
    {
        this.m_errorMessage = errorMessage;

        fireModelChangeEvent();
    }

    /**
     * Stores both values and fires one event, where calling setErrorCode and setErrorMessage
     * separately would fire two.
     */
    public void setError(int errorCode, String errorMessage)
    {
        this.m_errorCode = errorCode;
        this.m_errorMessage = errorMessage;

        fireModelChangeEvent();
    }

    /**
     * A null action type gives false, because equals is called on the constant.
     */
    public boolean isDomainIndex()
    {
        return ActionType.ACTION_CREATE_DOMAIN_INDEX.equals(this.getActionType());
    }

    /**
     * Covers the three index actions other than domain index creation: create, rebuild and enable.
     */
    public boolean isNonDomainIndex()
    {
        return (ActionType.ACTION_CREATE_INDEX.equals(this.getActionType())
                || ActionType.ACTION_REBUILD_INDEX.equals(this.getActionType())
                || ActionType.ACTION_ENABLE_INDEX.equals(this.getActionType()));
    }

    public boolean isMVRefreshSQL()
    {
        return ActionType.ACTION_REFRESH_MV.equals(this.getActionType())
                || ActionType.ACTION_DROP_MV.equals(this.getActionType())
                || ActionType.ACTION_CREATE_MV.equals(this.getActionType());
    }

    public void setErrorHandlingOption(ErrorHandlingOption option)
    {
        this.m_errorHandlingOption = option;
    }

    public ErrorHandlingOption getErrorHandlingOption()
    {
        return this.m_errorHandlingOption;
    }

    /**
     * The checks run in this order and the first match wins; any other action type, including
     * null, gives null, meaning the statement has no failed-script category.
     */
    public SQLScriptExporter.ExportSQLType getSQLExportType()
    {
        if (isDomainIndex())
        {
            return SQLScriptExporter.ExportSQLType.FAILED_DOMAIN_INDEX;
        }
        else if (isNonDomainIndex())
        {
            return SQLScriptExporter.ExportSQLType.FAILED_NON_DOMAIN_INDEX;
        }
        else if (this.isMVRefreshSQL())
        {
            return SQLScriptExporter.ExportSQLType.FAILED_MATERIALIZED_VIEW;
        }
        else
        {
            return null;
        }
    }

    public String getStatusDesc()
    {
        return SQLStatus.getSQLStatusDesc(getStatus());
    }

    /**
     * Gives milliseconds: while RUNNING it measures against the current clock; otherwise both
     * times are needed, for example a start of 10:00:00.000 and an end of 10:00:02.500 give 2500;
     * a missing start or end gives 0.
     */
    public Long getElapsedTime()
    {
        if (m_startTime != null && this.getStatus() == SQLStatus.RUNNING)
        {
            return System.currentTimeMillis() - m_startTime.getTime();
        }
        else if (m_startTime != null && m_endTime != null)
        {
            return m_endTime.getTime() - m_startTime.getTime();
        }
        return 0L;
    }

    @Override
    public String toString()
    {
        return "SQL: " + this.getSql() + " STATUS: " + this.getStatus() + " Start at: " + this.getStartTime() + " End at: "
                + this.getEndTime();
    }


    public ActionOption getActionOption()
    {
        return m_actionOption;
    }

    public void setActionOption(ActionOption option)
    {
        this.setActionOption(option, false);
    }

    /**
     * Only when isFireEvent is true do listeners get an event, and it is typed RETRY_ACTION rather
     * than the untyped change event the other setters send.
     */
    public void setActionOption(ActionOption option, boolean isFireEvent)
    {
        this.m_actionOption = option;

        if (isFireEvent)
        {
            this.fireModelChangeEvent(SQLDetailChangeEvent.SQLDetailChangeEventType.RETRY_ACTION);

        }
    }

    /**
     * Uses only the SQL text, which equals always compares, so models that are equal share a hash
     * code.
     */
    @Override
    public int hashCode()
    {
        return this.getSql().hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        SQLDetailModel other = (SQLDetailModel) obj;

        // Two models whose SQL text is null count as equal without looking at index or order.
        if (m_sql == null)
        {
            if (other.m_sql != null)
            {
                return false;
            }
        }
        else
        {
            if (!m_sql.equals(other.m_sql))
            {
                return false;
            }

            // With matching non-null text, the index must match and the boxed orders must both be
            // null or be equal values.
            if (this.getSqlIndex() != other.getSqlIndex() || !Objects.equals(this.getSqlOrder(), other.getSqlOrder()))
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Sends an untyped event built once and shared by all listeners.
     */
    public void fireModelChangeEvent()
    {
        if (this.listeners == null)
        {
            return;
        }

        SQLDetailChangeEvent e = new SQLDetailChangeEvent(this);

        for (SQLDetailModelListener listener : this.listeners)
        {
            listener.statusChanged(e);
        }
    }

    /**
     * Same delivery as the untyped overload, but the event carries the given type so listeners can
     * tell what kind of change it is.
     */
    public void fireModelChangeEvent(SQLDetailChangeEvent.SQLDetailChangeEventType type)
    {
        SQLDetailChangeEvent e = new SQLDetailChangeEvent(this, type);

        for (SQLDetailModelListener listener : this.listeners)
        {
            listener.statusChanged(e);
        }
    }

    public Integer getSqlOrder()
    {
        return m_sqlOrder;
    }

    public void setSqlOrder(Integer sqlOrder)
    {
        this.m_sqlOrder = sqlOrder;
    }

    public PostSQLType getPostSQLTyp()
    {
        return m_postSQLTyp;
    }

    public void setPostSQLTyp(PostSQLType sqlTyp)
    {
        this.m_postSQLTyp = sqlTyp;
    }

    public SQLDetailModel getNext()
    {
        return m_next;
    }

    public void setNext(SQLDetailModel model)
    {
        this.m_next = model;
    }

    /**
     * Walks from this node to the current tail and links the new model there, so each append costs
     * one step per model already in the chain; whatever follows the appended model stays attached.
     */
    public void addAtLast(SQLDetailModel model)
    {
        SQLDetailModel tmp = this;
        while (tmp.getNext() != null)
        {
            tmp = tmp.getNext();
        }

        tmp.setNext(model);
    }

    /**
     * Returns this model followed by every model reachable through next, in chain order; a lone
     * model gives a one-element list.
     */
    public List<SQLDetailModel> getAllSQLDetailModel()
    {
        List<SQLDetailModel> list = new ArrayList<SQLDetailModel>();
        SQLDetailModel tmp = this;
        while (tmp != null)
        {
            list.add(tmp);
            tmp = tmp.getNext();
        }

        return list;
    }

    /**
     * Counts this model plus each follower, so the result is never below 1; a chain of a head and
     * two appended models gives 3.
     */
    public int size()
    {
        int ret = 1;
        SQLDetailModel tmp = this;
        while ((tmp = tmp.getNext()) != null)
        {
            ret++;
        }

        return ret;
    }

    public boolean isCallProc()
    {
        return m_isCallProc;
    }

    public void setCallProc(boolean isCallProc)
    {
        this.m_isCallProc = isCallProc;
    }


    public Boolean isEnabled()
    {
        return m_isEnabled;
    }

    public void setEnabled(Boolean enabled)
    {
        this.m_isEnabled = enabled;
    }

    public ActionType getActionType()
    {
        return m_actionType;
    }

    public void setActionType(ActionType actionType)
    {
        this.m_actionType = actionType;
    }

    public BigDecimal getActionObj()
    {
        return m_actionObj;
    }

    public void setActionObj(BigDecimal actionObj)
    {
        this.m_actionObj = actionObj;
    }

    public BigDecimal getActionSubobj()
    {
        return m_actionSubobj;
    }

    public void setActionSubobj(BigDecimal actionSubobj)
    {
        this.m_actionSubobj = actionSubobj;
    }

    public Integer getActionLength()
    {
        return m_actionLength;
    }

    public void setActionLength(Integer actionLength)
    {
        this.m_actionLength = actionLength;
    }

    public String getActionSchema()
    {
        return m_actionSchema;
    }

    public void setActionSchema(String actionSchema)
    {
        this.m_actionSchema = actionSchema;
    }

    public String getActionName()
    {
        return m_actionName;
    }

    public void setActionName(String actionName)
    {
        this.m_actionName = actionName;
    }

    public String getActionSubname()
    {
        return m_actionSubname;
    }

    public void setActionSubname(String actionSubname)
    {
        this.m_actionSubname = actionSubname;
    }

    /**
     * Sorts by SQL order ascending with null orders placed after all numbered ones, and a null
     * argument also sorts after this model.
     */
    @Override
    public int compareTo(SQLDetailModel o)
    {
        if (o == null)
        {
            return -1;
        }

        Integer oVal = o.getSqlOrder();
        // When both orders are null the result is 0; when only the other is null, -1 puts this
        // numbered model first; when only this one is null, 1 puts it last.
        if (oVal == null && this.getSqlOrder() == null)
        {
            return 0;
        }
        else if (oVal == null)
        {
            return -1;
        }
        else if (oVal != null && this.getSqlOrder() == null)
        {
            return 1;
        }

        // The difference gives the sign, for example an order of 3 against 7 gives -4, so 3 sorts
        // first.
        return this.getSqlOrder().intValue() - oVal.intValue();
    }

    /**
     * Builds a model from one repository row whose values arrive keyed by column name; every
     * setter that fires an event reaches no listener here, because the new model has none
     * registered yet.
     */
    public static SQLDetailModel createInstance(Map<String, Object> row) throws SQLException, IOException
    {
        BigDecimal objectId = (BigDecimal) row.get("OBJ#");
        // SQLTEXT is held as a BLOB and read into a string before the model is built, which is
        // where the declared SQLException and IOException can arise.
        String sql = StringUtil.readBlobToString((BLOB) row.get("SQLTEXT"));
        SQLDetailModel model = new SQLDetailModel(objectId, sql);

        String sqlMsg = (String) row.get("SQLMESSAGE");
        if (null != sqlMsg)
        {
            model.setErrorMessage(sqlMsg);
        }

        // TIME_START and TIME_END come back as driver TIMESTAMP values and are turned into
        // java.sql.Timestamp; a null column leaves the time unset.
        TIMESTAMP startTime = (TIMESTAMP) row.get("TIME_START");
        if (null != startTime)
        {
            model.setStartTime(startTime.timestampValue());
        }

        TIMESTAMP endTime = (TIMESTAMP) row.get("TIME_END");
        if (null != endTime)
        {
            model.setEndTime(endTime.timestampValue());
        }

        // action type
        BigDecimal actionTyp = (BigDecimal) row.get("ACTION_TYPE");
        if (null != actionTyp)
        {
            // Decodes the stored number through the ordinal lookup; intValueExact throws
            // ArithmeticException if the value has a fraction or exceeds the int range, and an
            // unknown ordinal yields a null action type.
            model.setActionType(ActionType.valueOf(actionTyp.intValueExact()));
        }

        BigDecimal actionObj = (BigDecimal) row.get("ACTION_OBJ#");
        if (null != actionObj)
        {
            model.setActionObj(actionObj);
        }

        BigDecimal actionSubobj = (BigDecimal) row.get("ACTION_SUBOBJ#");
        if (null != actionSubobj)
        {
            model.setActionSubobj(actionSubobj);
        }

        BigDecimal actionLen = (BigDecimal) row.get("ACTION_LENGTH");
        if (null != actionLen)
        {
            // Same exact int conversion as the action type, so a fractional or oversized
            // ACTION_LENGTH throws instead of being truncated.
            model.setActionLength(actionLen.intValueExact());
        }

        String actionSchema = (String) row.get("ACTION_SCHEMA");
        if (null != actionSchema)
        {
            model.setActionSchema(actionSchema);
        }

        String actionName = (String) row.get("ACTION_NAME");
        if (null != actionName)
        {
            model.setActionName(actionName);
        }

        String actionSubname = (String) row.get("ACTION_SUBNAME");
        if (null != actionSubname)
        {
            model.setActionSubname(actionSubname);
        }

        // sql status
        BigDecimal code = (BigDecimal) row.get("SQLCODE");
        // The status is derived from the model already filled above and the stored SQLCODE, so
        // this step must follow the earlier reads.
        SQLStatus sqlStatus = DBConvertorModel.recoverSQLStatus(model, code);
        model.setStatus(sqlStatus);

        // action option
        BigDecimal action = (BigDecimal) row.get("ACTION_ON_ERROR");
        // The stored error-handling action is parsed into an option and set without firing an
        // event.
        ActionOption option = ActionOption.parseActionOption(action);
        model.setActionOption(option);

        // step numbers from 500 on denote post SQL types
        BigDecimal sqlTypValue = (BigDecimal) row.get("STEP#");
        // Unlike the optional columns, STEP# and ORDER# are read without a null check, so the row
        // must carry both.
        Integer sqlTyp = sqlTypValue.intValueExact();
        if (sqlTyp >= 500)
        {
            // Subtracts 500 to find the post type, for example step 530 gives 30, OTHERS_REBUILD;
            // a result with no matching value, such as 525 giving 25, falls back to
            // POST_CONVERSION, and a step below 500 keeps the POST_CONVERSION default.
            model.setPostSQLTyp(PostSQLType.valueOf(sqlTyp - 500));
        }

        BigDecimal order = (BigDecimal) row.get("ORDER#");
        model.setSqlOrder(order.intValueExact());

        // object flag
        BigDecimal objFlag = (BigDecimal) row.get("OBJFLAG");
        if (null != objFlag)
        {
            model.setObjFlag(objFlag);
        }
        // env values
        String envSchema = (String) row.get("ENV_CURRENT_SCHEMA");
        if ((actionSchema != null && actionSchema.equals(envSchema)))
            envSchema = actionSchema;
        // Each env setter creates the session environment only on the first non-null value, so a
        // row whose env columns are all null leaves getSessionEnvironment returning null.
        model.setEnvCurrentSchema(envSchema);
        model.setEnvEdition((String) row.get("ENV_EDITION"));
        model.setEnvNlsLengthSemantics((String) row.get("ENV_NLS_LENGTH_SEMANTICS"));
        model.setEnvPlscopeSettings((String) row.get("ENV_PLSCOPE_SETTINGS"));
        model.setEnvPlsqlCcflags((String) row.get("ENV_PLSQL_CCFLAGS"));
        model.setEnvPlsqlCodeType((String) row.get("ENV_PLSQL_CODE_TYPE"));
        model.setEnvPlsqlDebug((String) row.get("ENV_PLSQL_DEBUG"));
        model.setEnvPlsqlOptimizeLevel((BigDecimal) row.get("ENV_PLSQL_OPTIMIZE_LEVEL"));
        model.setEnvPlsqlWarnings((String) row.get("ENV_PLSQL_WARNINGS"));

        return model;
    }

    public int getSqlIndex()
    {
        return m_sqlIndex;
    }

    public void setSqlIndex(int sqlIndex)
    {
        this.m_sqlIndex = sqlIndex;
    }

    /**
     * Produces a placeholder with empty SQL text, flagged so callers can tell it apart from a real
     * statement; it still starts NOT_STARTED like any other model.
     */
    public static SQLDetailModel createEmptySQLModel()
    {
        // sql is empty
        SQLDetailModel sqlDetailModel = new SQLDetailModel("");
        sqlDetailModel.setEmptySQLModel(true);

        return sqlDetailModel;
    }

    public boolean isEmptySQLModel()
    {
        return m_isEmptySQLModel;
    }

    public void setEmptySQLModel(boolean isEmptySQLModel)
    {
        this.m_isEmptySQLModel = isEmptySQLModel;
    }

    public SQLDefaultCachePage getContainerPage()
    {
        return m_containerPage;
    }

    public void setContainerPage(SQLDefaultCachePage containerPage)
    {
        this.m_containerPage = containerPage;
    }

    /**
     * Tests bit 22, value 4194304, of the object flag; for example a flag of 4194305 gives true
     * and a flag of 1 gives false, and a missing flag gives false.
     */
    public boolean isOracleSupplied()
    {
        if (m_objFlag != null)
        {
            // intValueExact throws ArithmeticException for a flag that does not fit in an int.
            int flag = m_objFlag.intValueExact();

            return ((flag & (1 << 22)) != 0);

        }

        return false;
    }

    public BigDecimal getObjFlag()
    {
        return m_objFlag;
    }

    public void setObjFlag(BigDecimal objFlag)
    {
        this.m_objFlag = objFlag;
    }

    /**
     * A null value with no environment yet is ignored; once the environment exists, null is stored
     * and clears the previous value.
     */
    public void setEnvCurrentSchema(String currentSchema)
    {
        if (currentSchema == null && m_sessionEnv == null)
        {
            return;
        }

        if (m_sessionEnv == null)
        {
            m_sessionEnv = new SQLSessionEnvironment();
        }

        this.m_sessionEnv.setEnvCurrentSchema(currentSchema);
    }

    /**
     * Each env getter returns null while no environment exists, the same as an unset value inside
     * one.
     */
    public String getEnvCurrentSchema()
    {
        return m_sessionEnv == null ? null : this.m_sessionEnv.getEnvCurrentSchema();
    }

    public void setEnvEdition(String edition)
    {
        if (edition == null && m_sessionEnv == null)
        {
            return;
        }

        if (m_sessionEnv == null)
        {
            m_sessionEnv = new SQLSessionEnvironment();
        }

        this.m_sessionEnv.setEnvEdition(edition);
    }

    public String getEnvEdition()
    {
        return m_sessionEnv == null ? null : this.m_sessionEnv.getEnvEdition();
    }

    public void setEnvNlsLengthSemantics(String nlsLengthSemantics)
    {
        if (nlsLengthSemantics == null && m_sessionEnv == null)
        {
            return;
        }

        if (m_sessionEnv == null)
        {
            m_sessionEnv = new SQLSessionEnvironment();
        }

        this.m_sessionEnv.setEnvNlsLengthSemantics(nlsLengthSemantics);
    }

    public String getEnvNlsLengthSemantics()
    {
        return m_sessionEnv == null ? null : this.m_sessionEnv.getEnvNlsLengthSemantics();
    }

    public void setEnvPlscopeSettings(String plscopeSettings)
    {
        if (plscopeSettings == null && m_sessionEnv == null)
        {
            return;
        }

        if (m_sessionEnv == null)
        {
            m_sessionEnv = new SQLSessionEnvironment();
        }

        this.m_sessionEnv.setEnvPlscopeSettings(plscopeSettings);
    }

    public String getEnvPlscopeSettings()
    {
        return m_sessionEnv == null ? null : this.m_sessionEnv.getEnvPlscopeSettings();
    }

    public void setEnvPlsqlCcflags(String plsqlCcflags)
    {
        if (plsqlCcflags == null && m_sessionEnv == null)
        {
            return;
        }

        if (m_sessionEnv == null)
        {
            m_sessionEnv = new SQLSessionEnvironment();
        }

        this.m_sessionEnv.setEnvPlsqlCcflags(plsqlCcflags);
    }

    public String getEnvPlsqlCcflags()
    {
        return m_sessionEnv == null ? null : this.m_sessionEnv.getEnvPlsqlCcflags();
    }

    public void setEnvPlsqlCodeType(String plsqlCodeType)
    {
        if (plsqlCodeType == null && m_sessionEnv == null)
        {
            return;
        }

        if (m_sessionEnv == null)
        {
            m_sessionEnv = new SQLSessionEnvironment();
        }

        this.m_sessionEnv.setEnvPlsqlCodeType(plsqlCodeType);
    }

    public String getEnvPlsqlCodeType()
    {
        return m_sessionEnv == null ? null : this.m_sessionEnv.getEnvPlsqlCodeType();
    }

    public void setEnvPlsqlDebug(String plsqlDebug)
    {
        if (plsqlDebug == null && m_sessionEnv == null)
        {
            return;
        }

        if (m_sessionEnv == null)
        {
            m_sessionEnv = new SQLSessionEnvironment();
        }

        this.m_sessionEnv.setEnvPlsqlDebug(plsqlDebug);
    }

    public String getEnvPlsqlDebug()
    {
        return m_sessionEnv == null ? null : this.m_sessionEnv.getEnvPlsqlDebug();
    }

    public void setEnvPlsqlOptimizeLevel(BigDecimal plsqlOptimLevel)
    {
        if (plsqlOptimLevel == null && m_sessionEnv == null)
        {
            return;
        }

        if (m_sessionEnv == null)
        {
            m_sessionEnv = new SQLSessionEnvironment();
        }

        this.m_sessionEnv.setEnvPlsqlOptimizeLevel(plsqlOptimLevel);
    }

    public BigDecimal getEnvPlsqlOptimizeLevel()
    {
        return m_sessionEnv == null ? null : this.m_sessionEnv.getEnvPlsqlOptimizeLevel();
    }

    public void setEnvPlsqlWarnings(String plsqlWarnings)
    {
        if (plsqlWarnings == null && m_sessionEnv == null)
        {
            return;
        }

        if (m_sessionEnv == null)
        {
            m_sessionEnv = new SQLSessionEnvironment();
        }

        this.m_sessionEnv.setEnvPlsqlWarnings(plsqlWarnings);
    }

    public String getEnvPlsqlWarnings()
    {
        return m_sessionEnv == null ? null : this.m_sessionEnv.getEnvPlsqlWarnings();
    }
    
    /**
     * Exposes the shared environment object, or null when no env value has been stored.
     */
    public SQLSessionEnvironment getSessionEnvironment(){
        return m_sessionEnv;
    }

    /**
     * Each constant carries the offset added to 500 in the STEP# column, so STEP# 500 through 560
     * map to these types.
     */
    public enum PostSQLType
    {

        RESTORE_SYSTEM(0),
        CONVERT_ADT_CHARSEMANTICS(10),
        LENGTHEN_ATTRIBUTE(20),
        OTHERS_REBUILD(30),
        FOREIGN_KEY_REBUILD(40),
        OBJECT_REBUILD(50),
        OBJECT_REBUILD_TRIGGER(55),
        POST_CONVERSION(60);

        /**
         * Only the no-argument constructor leaves it at 0; every declared constant passes its own
         * value.
         */
        int value;

        PostSQLType()
        {
        }

        PostSQLType(int value)
        {
            this.value = value;
        }

        public int getValue()
        {
            return this.value;
        }

        /**
         * Looks up a constant by its stored value rather than by ordinal, and returns
         * POST_CONVERSION instead of null when nothing matches.
         */
        public static PostSQLType valueOf(int value)
        {
            for (PostSQLType type : PostSQLType.values())
            {
                if (type.getValue() == value)
                {
                    return type;
                }
            }

            return POST_CONVERSION;
        }

        /**
         * Returns the fixed message key kept for each value; the default branch gives an empty
         * string for any value outside the switch.
         */
        public String getLogDesc()
        {
            switch (this.value)
            {
                case 0:
                    return "DMU-40036";
                case 10:
                    return "DMU-40040";
                case 20:
                    return "DMU-40030";
                case 30:
                    return "DMU-40031";
                case 40:
                    return "DMU-40032";
                case 50:
                    return "DMU-40033";
                case 55:
                    return "DMU-40043";
                case 60:
                    return "DMU-40034";
                default:
                    return "";
            }
        }

    }

    /**
     * Stage in which a statement runs; new models start as UNKNOWN unless a constructor or
     * setSqlType supplies one.
     */
    public enum SQLType
    {
        PRE_SQL, CONVERSION_SQL, POST_SQL, UNKNOWN;
    }
}
