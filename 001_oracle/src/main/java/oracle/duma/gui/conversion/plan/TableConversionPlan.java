/*
 * Tracks the conversion of one table as an ordered list of SQL statement models, and the add
 * methods register the plan as a change listener on the models they add. Progress is a percentage
 * that only rises. computePlanStatus derives it from the count of finished statements, while
 * setStep and updateStepPercent derive it from the current step index. All three go through
 * setPercent, which drops values not above the current one and caps at 100. Plans can be chained
 * through the next-plan reference, and equality, hashing and ordering all depend only on the table
 * properties given at construction.
 */
package oracle.duma.gui.conversion.plan;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import oracle.duma.data.common.Table;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.Percent;
import oracle.duma.gui.common.properties.ConversionMethod;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.common.status.RunStatus;
import oracle.duma.gui.common.status.SQLStatus;
import oracle.duma.gui.conversion.ActionOption;
import oracle.duma.gui.panel.SQLDetailChangeEvent;
import oracle.duma.gui.panel.SQLDetailModel;
import oracle.duma.gui.panel.SQLDetailModelListener;

public class TableConversionPlan implements Comparable<TableConversionPlan>, SQLDetailModelListener
{
  protected String tableName;
  protected ConversionMethod conversionMethod;  
  protected static final String THREADID_AUTO = "AUTO";
  protected int percent = 0;
  /**
   * Starts at -1 so that setStep(0) counts as a forward move; setStep ignores any step not above
   * this value.
   */
  protected int m_step = -1;        
  protected RunStatus m_runStatus = RunStatus.NOT_START;
  protected TableProperties m_migrationProperties;
  protected List<SQLDetailModel> m_sqlModelList;
  protected Date m_startTime, m_endTime;
  protected boolean useParallelHint = true;
  protected BigDecimal m_sessionId, m_sessionSerial ;
  /**
   * Next plan in a singly linked chain; null marks the tail.
   */
  private TableConversionPlan m_nextPlan;
  
  public TableConversionPlan(TableProperties migrationProperty)
  {
    super();
    this.m_migrationProperties = migrationProperty;
    this.m_sqlModelList = new ArrayList<SQLDetailModel>();
  }

  public TableProperties getTableProperty()
  {
    return this.m_migrationProperties;
  }
  
  public Table getTable()
  {
    return this.m_migrationProperties.getTable();
  }

  public void addSQL(String sqlText)
  {
    if(sqlText == null) return;
    
    addSQLDetailModel(new SQLDetailModel(getTable().getObjID(), sqlText));
  }
  
  public void addSQL(String sqlText, SQLDetailModel.SQLType type)
  {
    if(sqlText == null) return;
    
    addSQLDetailModel(new SQLDetailModel(getTable().getObjID(), sqlText, type));
  }
  
  public void addSQL(String sqlText, SQLDetailModel.SQLType type, SQLDetailModel.ActionType actionType)
  {
    if(sqlText == null) return;
    
    addSQLDetailModel(new SQLDetailModel(getTable().getObjID(),sqlText, type,actionType));
  }
  
  /**
   * The given list becomes the plan's list: current statements are appended behind the given ones
   * and the old list is emptied. setSQLDetailList then registers the plan on every entry and
   * recomputes status. The caller's list object is kept and mutated, and entries that were already
   * present get addModelChangeListener called on them again.
   */
  public void addSQLDetailModelAtFirst(List<SQLDetailModel> sqlList)
  {
    List<SQLDetailModel> list = getSQLDetailList();
    sqlList.addAll(list);
    list.clear();
    setSQLDetailList(sqlList);
  }
  
  /**
   * Unlike addSQL, this returns the created model, which sits at index 0 ahead of everything
   * already queued.
   */
  public SQLDetailModel addSQLAtFirst(String sql, SQLDetailModel.SQLType sqlType)
  {
    if(sql == null) return null;
    
    SQLDetailModel model = new SQLDetailModel(getTable().getObjID(), sql, sqlType);
    model.addModelChangeListener(this);
    this.m_sqlModelList.add(0, model);
    
    return model;
  }
  
  public void addSQLAt(String sql, SQLDetailModel.SQLType sqlType, int idx)
  {
    if(sql == null) return;
    // An index equal to the size appends; any index outside 0..size is silently ignored.
    if(idx < 0 || idx > this.m_sqlModelList.size()) return;
    
    SQLDetailModel model = new SQLDetailModel(getTable().getObjID(), sql, sqlType);
    model.addModelChangeListener(this);
    this.m_sqlModelList.add(idx, model);    
  }
  
  public void addSQLDetailModel(SQLDetailModel model)
  {
    if(model == null) return;
    
    model.addModelChangeListener(this);
    this.m_sqlModelList.add(model);
  }
  
  public void addSQLDetailModelList(List<SQLDetailModel> sqlModelList)
  {
    if(sqlModelList == null || sqlModelList.size() == 0) return;
    
    for(SQLDetailModel model : sqlModelList)
    {
      model.addModelChangeListener(this);
      this.m_sqlModelList.add(model);
    }
    // Status is recomputed here, but not by the single-model add methods.
    computePlanStatus();
  }
  
  /**
   * A statement that is neither finished nor failed counts as other unless its action option is
   * RETRY. The error status is set only when at least one statement failed and every statement is
   * counted, so no pending statement is marked for retry. Example: 4 statements with 2 finished, 1
   * failed and 1 pending gives 2+1+1=4, so the result is FINISHED_WITH_ERROR. If the pending one
   * is RETRY, the sum is 3 and the run status stays unchanged.
   */
  public void computePlanStatus()
  {
    if(this.m_sqlModelList == null)
      return;
    
    int finished = 0;
    int error = 0;
    int other = 0;
    for(SQLDetailModel model : this.m_sqlModelList)
    {
      SQLStatus status = model.getStatus();
      
      if(status == SQLStatus.FINISHED)
        finished++;
      else if(status == SQLStatus.FINISHED_WITH_ERROR)
        error++;
      else if(!ActionOption.RETRY.equals(model.getActionOption()))
        other++;
    }
    if(error > 0 && (error+finished+other) == this.m_sqlModelList.size())
      setRunStatus(RunStatus.FINISHED_WITH_ERROR);
    else if(finished == this.m_sqlModelList.size())
      setRunStatus(RunStatus.FINISHED);
    // An empty list counts as complete. Integer division truncates, so 1 of 3 finished gives 33,
    // and setPercent keeps any higher value already reached.
    if(this.m_sqlModelList.size() == 0)
      setPercent(100);
    else
      setPercent(finished*100/this.m_sqlModelList.size());
  }
  public List<SQLDetailModel> getSQLDetailList()
  {
    return this.m_sqlModelList;
  }
  
  public void setSQLDetailList(List<SQLDetailModel> sqlModelList)
  {
    this.m_sqlModelList = sqlModelList;
    if(this.m_sqlModelList == null) return;
    
    for(SQLDetailModel model : this.m_sqlModelList)
    {
      model.addModelChangeListener(this);
    }
    computePlanStatus();
  }
  
  /**
   * Listeners are detached before clearing so removed models stop notifying this plan; the list
   * object itself is kept.
   */
  public void clearSQLCache()
  {
    if(this.m_sqlModelList == null) return;
    
    for(SQLDetailModel model : m_sqlModelList)
    {
      model.removeModelChangeListener(this);
    }
    this.m_sqlModelList.clear();
  }
  
  /**
   * The result is rebuilt on every call as "owner.name", or just the name when there is no parent.
   * It overwrites any value given to setTableName.
   */
  public String getTableName()
  {
    String tableOwner = "";
    
    if(getTable().getParent() != null)
      tableOwner = getTable().getParent().getName()+".";
    
    this.tableName = tableOwner+getTable().getName();
    return this.tableName;
  }

  
  public void setTableName(String tableName)
  {
    this.tableName = tableName;
  }
  
  public Long getTableSize()
  {  
    return getTable().getUsedSize();
  }

  public String getTableSizeDes()
  {
    return getTable().getUsedSizeDesc();
  }
 
  public ConversionMethod getConversionMethod()
  {
    return this.conversionMethod;
  }
  
  public boolean isCopyMethod()
  {
    // Only CTAS counts as a copy method, and statusChanged reacts only for such plans.
    return this.conversionMethod == ConversionMethod.CTAS;
  }
  
  public boolean isUpdateMethod()
  {
    return this.conversionMethod == ConversionMethod.UPDATE_ALL
           || this.conversionMethod == ConversionMethod.UPDATE_ONLY_CONVERTIBLE
           || this.conversionMethod == ConversionMethod.SCAN_AND_UPDATE_ONLY_CONVERTIBLE;
  }
  
  public void setConversionMethod(ConversionMethod conversionMethod)
  {
    this.conversionMethod = conversionMethod;
  }
  
  public String getTargetTablespaceName()
  {        
    return getTableProperty().getTargetTablespace();
  }
  
  public void setTargetTablespaceName(String targetTablespaceName)
  {
    getTableProperty().setTargetTablespace(targetTablespaceName);
  }  
  
  public ExtBoolean getKeepLongPosition()
  {
    return getTableProperty().getPreserveLong();
  }

  public void setKeepLongPosition(ExtBoolean keepLongPosition)
  {
    getTableProperty().setPreserveLong(keepLongPosition); 
  }
  
  public int getPercentIntvalue()
  {
    return this.percent;
  }
  
  public Object getProgressValue()
  {
    return getPercent();
  }
  
  public RunStatus getRunStatus()
  {
    return this.m_runStatus;
  }
  
  public void setRunStatus(RunStatus status)
  {
    this.m_runStatus = status;
  }
  
  public Percent getPercent()
  {
    Percent p = new Percent();
    p.setPercent(getPercentIntvalue());
    
    return p;
  }  
  
  /**
   * Steps are zero-based. With 4 statements, step 1 gives (1+1)*100/4 = 50. An empty list gives
   * 100, and a step past the end is capped.
   */
  public void setStep(int step)
  {
    if(step <= this.m_step) return;

    this.m_step = step;
    int tCnt = this.m_sqlModelList.size();
    int progress = tCnt > 0 ? ((step+1)*100/tCnt) : 100;
    if(progress > 100) progress = 100;
    setPercent(progress);
  }
  
  public void setPercent(int p)
  {
    // The comparison runs before the cap, so 150 becomes 100 only while the current value is below
    // 100. Equal or lower values are dropped.
    if(p <= this.percent) return;
    if(p > 100) p = 100;
    this.percent = p;
  }
  
  /**
   * Adds progress within the step after m_step to the completed steps. With 4 statements, m_step 1
   * and stepPercent 40, the result is (200+40)/4 = 60. With zero or one statement, stepPercent is
   * used directly.
   */
  public void updateStepPercent(int stepPercent)
  {
    int progress = stepPercent;
    int tCnt = this.m_sqlModelList.size();
    if(tCnt > 1)
      progress = ((100) * (m_step+1) + stepPercent) / tCnt;
    if(progress > 100) progress = 100;
    setPercent(progress);
  }

  /**
   * Sums each statement's own duration rather than the wall-clock span of the plan. A running
   * statement is measured up to now, and a statement with no end time that is not running is
   * skipped. If the first statement has not started, the result is 0.
   */
  public Long getElapsedTime()
  {
    Long timeElapsed = Long.valueOf(0L);
    
    if((this.m_sqlModelList == null) || (this.m_sqlModelList.size() == 0))
      return timeElapsed;
    
    if(this.m_sqlModelList.get(0).getStartTime() == null)
      return Long.valueOf(0);

    for(int i = 0; i < this.m_sqlModelList.size(); i++)
    {
      SQLDetailModel model = this.m_sqlModelList.get(i);
      Timestamp endT = model.getEndTime();
      if(model.getStatus() == SQLStatus.RUNNING)
        endT = new Timestamp(System.currentTimeMillis());
      if(endT == null) continue;
      timeElapsed += endT.getTime() - model.getStartTime().getTime();
    }
    
    return timeElapsed;
  }
  
 public Boolean isUseParallelHint()
 {
   return this.useParallelHint;
 }
  
  public void setUseParallelHint(boolean b)
  {
    this.useParallelHint = b;
  }
  
  public BigDecimal getSessionId()
  {
    return this.m_sessionId;
  }
  
  public void setSessionId(BigDecimal sessID)
  {
    this.m_sessionId = sessID;
  }

  public BigDecimal getSessionSerial()
  {
    return this.m_sessionSerial;
  }

  public void setSessionSerial(BigDecimal sessionSerial)
  {
    this.m_sessionSerial = sessionSerial;
  }

  
  public TableConversionPlan getNextPlan()
  {
    return this.m_nextPlan;
  }
  
  public void setNextPlan(TableConversionPlan plan)
  {
    this.m_nextPlan = plan;
  }
  
  /**
   * Walks to the tail of the chain and attaches the plan there, bringing along any chain already
   * hanging from it.
   */
  public void addPlanAtLast(TableConversionPlan plan)
  {
    TableConversionPlan last = this;
    while(last.getNextPlan() != null)
      last = last.getNextPlan();
    last.setNextPlan(plan);
  }
  
  /**
   * Uses only the table properties, matching equals, so plans for the same table properties
   * collide as intended in hashed collections.
   */
  public int hashCode()
  {
    int result = 1;
    result = 31 * result + (this.m_migrationProperties == null ? 0 : this.m_migrationProperties.hashCode());

    return result;
  }

  public boolean equals(Object obj)
  {
    if(this == obj)
      return true;
    if(obj == null)
      return false;
    if(getClass() != obj.getClass())
      return false;
    TableConversionPlan other = (TableConversionPlan)obj;
    return getTableProperty().equals(other.getTableProperty());
  }

  /**
   * Ordering is delegated entirely to TableProperties.compareTo, so it agrees with equals only as
   * far as that method does.
   */
  public int compareTo(TableConversionPlan o)
  {
    return getTableProperty().compareTo(o.getTableProperty());
  }

  @Override
  public void statusChanged(SQLDetailChangeEvent event)
  {
    // Retry events are handled only for CTAS plans. Each unfinished statement with a higher sql
    // order than the source takes on the source's action option.
    if(!isCopyMethod()) return;
    
    SQLDetailChangeEvent.SQLDetailChangeEventType type = event.getType();
    if(SQLDetailChangeEvent.SQLDetailChangeEventType.RETRY_ACTION != type)
      return;
    SQLDetailModel source = event.getSource();
    if(source == null) return;
    
    // propagate the retry action to the unfinished statements that follow the source
    List<SQLDetailModel> sqlDetailList = getSQLDetailList(); 
    for(SQLDetailModel model : sqlDetailList)
    {
      if(model.getStatus() == SQLStatus.FINISHED) continue;
      if(model.getSqlOrder() == source.getSqlOrder()) continue;
      if(model.getSqlOrder().intValue() > source.getSqlOrder().intValue())
      {
        model.setActionOption(source.getActionOption());
      }
    }
  }
}
