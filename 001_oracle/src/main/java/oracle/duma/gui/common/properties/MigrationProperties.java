package oracle.duma.gui.common.properties;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import oracle.duma.gui.common.DBObjectNode;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.event.DUMAEvent;
import oracle.duma.gui.common.event.EventDispatcher;
import oracle.duma.gui.common.event.EventID;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.gui.scan.report.ScanReportColumn;

/**
 * <code>MigrationProperties</code> class is used as the base class to
 * retrieve and store the migration related information of all database
 * objects.
 * <p>
 * All the database object specific properties define their own versions of
 * this class by extending it.
 * 
 *@see DBObjectNode
 */

public abstract class MigrationProperties {
  protected Project m_project;
  protected MigrationProperties m_parent;
  protected ScanStatus m_scanStatus = ScanStatus.NOT_SCANNED;
  protected long noConversionCells = 0;
  protected long conversionCells = 0;
  protected long invalideBinaryCells = 0;
  protected long tooLargeCells = 0;
  protected long overLimitCells = 0;
  
  protected long SCnoConversionCells = 0;
  protected long SCconversionCells = 0;
  protected long SCinvalideBinaryCells = 0;
  protected long SCtooLargeCells = 0;
  protected long SCoverLimitCells = 0;
  protected ArrayList<PropertyChangeListener> listeners = new ArrayList<PropertyChangeListener>();
  protected Vector<MigrationProperties> children = new Vector<MigrationProperties>();
  protected boolean m_isChildrenLoaded;
  protected Map<ScanReportColumn,Object> m_scanResult;
  protected boolean m_isChildScanResultLoaded;
  protected List<Integer> dataTypeList;
  private BigDecimal anyDataORSetCount = BigDecimal.ZERO;
  private DBObjectNode m_dbOjbectNode;
  
  public List<Integer> getDataTypeList() {
    return this.dataTypeList;
  }
  
  public void setDataTypeList(List<Integer> dataTypeList) {
    this.dataTypeList = dataTypeList;
  }
  
  public MigrationProperties(Project project) {
    m_project = project;
    m_isChildrenLoaded = false;
    m_scanStatus = ScanStatus.NOT_SCANNED;
  }
  
  public synchronized void setChildrenLoaded(boolean isChildrenLoaded) {
    m_isChildrenLoaded = isChildrenLoaded;
  }
  
  public synchronized boolean isChildrenLoaded() {
    return m_isChildrenLoaded;
  }
  
  public boolean isChildScanResultLoaded() {
    return m_isChildScanResultLoaded;
  }
  
  public synchronized void setChildScanResultLoaded(boolean m_isChildScanResultLoaded) {
    this.m_isChildScanResultLoaded = m_isChildScanResultLoaded;
  }

  /**
   * Since the name of derived classes can be retrieved from them directly, we
   * do not need to provide specific name information for this base class.
   * 
   * @return a string represent the node name
   */
  public String getName() {
    return "Migration Properties";
  }
  
  public Project getProject() {
    return m_project;
  }
  
  /**
   * @return the properties of the database this object is part of: the top of its parents, else
   *         those of its project's node in the tree
   */
  public DatabaseProperties getDatabaseProperties() {
    for (MigrationProperties p = this; p != null; p = p.getParent())
      if (p instanceof DatabaseProperties)
        return (DatabaseProperties) p;
    return ProjectTree.getProjectTree().getDatabaseProperties(m_project);
  }

  public MigrationProperties getParent() {
    return m_parent;
  }

  public void setParent(MigrationProperties p) {
    m_parent = p;
  }
  
  /**
   * All tree nodes uses this method to get the number of their child
   * MigrationProperties objects.
   * 
   * @return a int representing the number of children
   */
  public synchronized int getChildCount() {
    return children.size();
  }
  
  /**
   * Retrieve a child node of its tree node using index
   * 
   * @param index node index
   * @return MigrationProperties object at index location
   */
  public synchronized MigrationProperties getChildAt(int index) {
    if (index >= 0 && index < getChildCount()) {
      return children.get(index);
    } else {
      // Out-of-range indexes, negatives included, raise IllegalArgumentException instead of the
      // Vector's own index exception.
      throw new IllegalArgumentException("Child at " + index + " does not exist");
    }
  }

  /**
   * @return got children vector
   */
  public synchronized Vector<MigrationProperties> getChildren(){
    // Returns the live vector, not a copy, so changes made through it alter this node's children.
    return this.children; 
  }


  /**
   * Appends a child and makes this node its parent.
   * 
   * @param child the child to append
   */
  public synchronized void addChild(MigrationProperties child){
    // Appends at the end and links the child back to this node, which is how getParent gets set
    // for tree nodes.
    children.add(this.children.size(),child);
    child.setParent(this);
  }
  
  public ScanStatus getScanStatus() {
    return m_scanStatus;
  }
  
  /**
   * When scan status is updated, all of its parents should also update their
   * scan status.
   * 
   * @param scanStatus new scan status
   */
  public void setScanStatus(ScanStatus scanStatus){
    setScanStatus(scanStatus, true);
  }

  /**
   * When scan status is updated, all of its parents should also update their
   * scan status.
   * 
   * @param scanStatus new scan status
   * @param loadChild passed on to the parent's {@link #childStatusUpdate(boolean)}
   */
  public void setScanStatus(ScanStatus scanStatus, boolean loadChild){
    ScanStatus oldOne = m_scanStatus;
    m_scanStatus = scanStatus;
    // Listeners see the new status before the parent is recomputed.
    firePropertyChange();
    // Column nodes never push their status up, so a column change alone does not recompute its
    // parent.
    if(this instanceof ColumnProperties)
      return;
    MigrationProperties parent = getParent();
    if(parent != null){
      // The parent recomputes from its children and calls setScanStatus on itself only when its
      // status changes, so the update climbs the tree until a level stays the same.
      parent.childStatusUpdate(loadChild);
    }
  }
  
  /**
   * Based on all the scan results under this node, this method will update
   * the status of this node.
   */
  public void childStatusUpdate(){
    childStatusUpdate(true);
  }
  
  /**
   * Based on all the scan results under this node, this method will update
   * the status of this node.
   * 
   * @param loadChild true to let a table node update through its updateScanStatus
   */
  public void childStatusUpdate(boolean loadChild){
    ScanStatus newOne = getScanStatusFromChildren();
    // The status is applied only when it differs from the current one, which stops repeated
    // propagation to the ancestors.
    if(newOne != null && !newOne.equals(m_scanStatus)){
      if(this instanceof TableProperties){
        if(loadChild)
          ((TableProperties)this).updateScanStatus(newOne);
        else
          setScanStatus(newOne);
      }else
        setScanStatus(newOne);
    }else if(newOne == null && this instanceof AppFolderProperties){
      setScanStatus(null);
    }
  }
  
  public long getNoConversionCells() {
    return noConversionCells;
  }

  public void setNoConversionCells(long noConversionCells) {
    this.noConversionCells = noConversionCells;
    firePropertyChange();
  }

  public long getConversionCells() {
    return conversionCells;
  }

  public void setConversionCells(long conversionCells) {
    this.conversionCells = conversionCells;
    firePropertyChange();
  }
  
  public long getInvalideBinaryCells() {
    return invalideBinaryCells;
  }

  public void setInvalideBinaryCells(long invalideBinaryCells) {
    this.invalideBinaryCells = invalideBinaryCells;
    firePropertyChange();
  }

  public long getTooLargeCells() {
    return tooLargeCells;
  }

  public void setTooLargeCells(long tooLargeCells) {
    this.tooLargeCells = tooLargeCells;
    firePropertyChange();
  }
  
  public long getOverLimitCells() {
    return overLimitCells;
  }

  public void setOverLimitCells(long overLimitCells) {
    this.overLimitCells = overLimitCells;
    firePropertyChange();
  }
  
  /**
   * @return Returns the scNoConversionCells.
   */
  public long getSCnoConversionCells() {
    return SCnoConversionCells;
  }

  /**
   * @param no_conversion_cells The scNoConversionCells to set.
   */
  public void setSCnoConversionCells(long no_conversion_cells) {
    SCnoConversionCells = no_conversion_cells;
    firePropertyChange();
  }

  /**
   * @return Returns the scConversionCells.
   */
  public long getSCconversionCells() {
    return SCconversionCells;
  }

  /**
   * @param conversion_cells The scConversionCells to set.
   */
  public void setSCconversionCells(long conversion_cells) {
    SCconversionCells = conversion_cells;
    firePropertyChange();
  }

  /**
   * @return Returns the scInvalideBinaryCells.
   */
  public long getSCinvalideBinaryCells() {
    return SCinvalideBinaryCells;
  }

  /**
   * @param invalide_binary_cells The scInvalideBinaryCells to set.
   */
  public void setSCinvalideBinaryCells(long invalide_binary_cells) {
    SCinvalideBinaryCells = invalide_binary_cells;
    firePropertyChange();
  }

  /**
   * @return Returns the scTooLargeCells.
   */
  public long getSCtooLargeCells() {
    return SCtooLargeCells;
  }

  /**
   * @param too_large_cells The scTooLargeCells to set.
   */
  public void setSCtooLargeCells(long too_large_cells) {
    SCtooLargeCells = too_large_cells;
    firePropertyChange();
  }
  
  public long getSCoverLimitCells() {
    return SCoverLimitCells;
  }

  public void setSCoverLimitCells(long over_limit_cells) {
    SCoverLimitCells = over_limit_cells;
    firePropertyChange();
  }
  
  public Map<ScanReportColumn,Object> getScanResult() {
    return m_scanResult;
  }

  public void setScanResult(Map<ScanReportColumn,Object> m_scanResult) {
    this.m_scanResult = m_scanResult;
  }
  
  /**
   * Load scan report for this MigrationProperties. It doesn't check existence of
   * m_scanResult. If m_scanResult is not null, It should be filled with new data.
   * It doesn't retrieve scan data from its children, that is 
   * {@linkplain #loadChildScanResult()}'s responsibility.
   * 
   * @throws SQLException
   */
  public abstract void loadScanResult() throws SQLException;
  
  /**
   * Load scan result of all its child objects.
   * 
   * @throws SQLException
   */
  public abstract void loadChildScanResult() throws SQLException;
  
  /**
   * Derives the scan status of this node from the scan status of its children.
   *  
   * @return scan status from children, or null if there are no children
   */
  public ScanStatus getScanStatusFromChildren(){
    // Returns null when there are no children; callers treat null as "no opinion" and leave this
    // node's status alone, except app folders, which take the null.
    if(getChildCount()==0)
      return null;
    boolean hasInprogress = false;
    int notscannedCount = 0;
    int scannedCount = 0;
    int partiallyscannedCount = 0;
    int failedCount = 0;
    int resultsInvalidatedCount = 0;
    int exceptionFound = 0;
    int totalCount = getChildCount();
    int unknownCount = 0;
    for(int i=0;i<totalCount;i++){
      MigrationProperties child = getChildAt(i);
      // An aggregate child with no children of its own counts as unknown, so it cannot hold a
      // parent app folder back from SCANNED.
      if((child instanceof AggregateMVProperties || child instanceof AggregateTableProperties)
          && child.getChildCount()==0){
        ++unknownCount;  // scan status of aggregate nodes should not be considered for the parent app folder node
        continue;
      }
      ScanStatus scanStatus = child.getScanStatus();
      if(scanStatus==null){
        ++unknownCount;
        continue;
      }
      switch(scanStatus){
        case NOT_SCANNED:
          ++notscannedCount;
          break;
        case SCANNED:
          ++scannedCount;
          break;
        case PARTIALLY_SCANNED:
          ++partiallyscannedCount;
          break;
        case FAILED:
          ++failedCount;
          break;
        case RESULTS_INVALIDATED:
          ++resultsInvalidatedCount;
          break;
        case EXCEPTION_FOUND:
          ++exceptionFound;
          break;
        case IN_PROGRESS:
          hasInprogress = true;
          break;
      }
    }
    // IN_PROGRESS in any child outranks every other count, but becomes PARTIALLY_SCANNED once the
    // project is no longer scanning.
    if(hasInprogress){
      if(m_project.isScanning())
        return ScanStatus.IN_PROGRESS;
      else
        return ScanStatus.PARTIALLY_SCANNED;
    }else{
      // Unknown children count toward both SCANNED and NOT_SCANNED. For example, 2 SCANNED plus 1
      // null child out of 3 gives SCANNED. Children that are all unknown also give SCANNED,
      // because this test runs before the NOT_SCANNED test.
      if((scannedCount + unknownCount)== getChildCount()){
        return ScanStatus.SCANNED;
      }else{
        if(m_project.isScanning())
          return ScanStatus.IN_PROGRESS;
        else{
          if((notscannedCount + unknownCount)==totalCount)
            return ScanStatus.NOT_SCANNED;
          else{
            // When the children are mixed, the order is FAILED, then RESULTS_INVALIDATED, then
            // EXCEPTION_FOUND, then PARTIALLY_SCANNED. For example, 1 FAILED and 2 SCANNED with no
            // scan running gives FAILED.
            if(failedCount > 0)
              return ScanStatus.FAILED;
            else if(resultsInvalidatedCount > 0)
              return ScanStatus.RESULTS_INVALIDATED;
            else if(exceptionFound > 0)
              return ScanStatus.EXCEPTION_FOUND;
            else if(partiallyscannedCount > 0)
              return ScanStatus.PARTIALLY_SCANNED;
            else if(scannedCount == 0)
              return ScanStatus.NOT_SCANNED;
            else
              return ScanStatus.PARTIALLY_SCANNED;
          }
        }
      }
    }
  }
  
  /**
   * Drops all children of this node by replacing the children list with an
   * empty one.
   */
  public void removeAllChildren(){
    // Holders of a vector returned earlier by getChildren keep the old contents, and the dropped
    // children keep their parent reference.
    children = new Vector<MigrationProperties>();
  }
  
  public void removeFromParent(){
    MigrationProperties pParent = getParent();
    if(pParent!=null){
      // Detaches this node, then recomputes the parent's status from the children that remain.
      pParent.children.remove(this);
      pParent.childStatusUpdate();
      if(pParent.children.size()==0){
        // An emptied schema or table removes itself in turn, so the removal can cascade up the
        // tree. The removed event is then raised for that parent rather than for this node.
        if(pParent instanceof SchemaProperties||pParent instanceof TableProperties){
          pParent.removeFromParent();
          pParent.firePropertyChange(new PropertyChangeEvent(pParent, 
              "MIGRATION_PROPERTIES_REMOVED",pParent,pParent));
          DUMAEvent e = new DUMAEvent(EventID.MIGRATION_PROPERTIES_REMOVED, pParent);
          // Each removal is announced twice: once to this object's property listeners and once
          // through the global dispatcher.
          EventDispatcher.getInstance().askOperationImmediately(e);
        }else{
          firePropertyChange(new PropertyChangeEvent(this, "MIGRATION_PROPERTIES_REMOVED",this,this));
          DUMAEvent e = new DUMAEvent(EventID.MIGRATION_PROPERTIES_REMOVED, this);
          EventDispatcher.getInstance().askOperationImmediately(e);
        }
      }else{
        firePropertyChange(new PropertyChangeEvent(this, "MIGRATION_PROPERTIES_REMOVED",this,this));
        DUMAEvent e = new DUMAEvent(EventID.MIGRATION_PROPERTIES_REMOVED, this);
        EventDispatcher.getInstance().askOperationImmediately(e);
      }
    }
  }
  
  public void addPropertyChangeListener(PropertyChangeListener pcl){
    listeners.add(pcl);
  }
  
  public void removePropertyChangeListener(PropertyChangeListener pcl){
    listeners.remove(pcl);
  }
  
  public void firePropertyChange(PropertyChangeEvent pce){
    // A listener that adds or removes listeners from inside propertyChange makes this loop throw
    // ConcurrentModificationException.
    for(PropertyChangeListener pcl:listeners)
      pcl.propertyChange(pce);
  }
  
  protected void firePropertyChange(){
    // The event carries an empty name and empty values, so listeners learn only that something on
    // this node changed.
    firePropertyChange(new PropertyChangeEvent(this, "", "", ""));
  }

  /**
   * This method requires different implementations for derived classes. Each
   * derived class must check if their children are properly set or not to
   * avoid duplication of code and data.
   * 
   */
  public abstract void loadChildren() throws SQLException;

  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((m_project == null) ? 0 : m_project.hashCode());
    return result;
  }

  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    final MigrationProperties other = (MigrationProperties) obj;
    if (m_project == null) {
      if (other.m_project != null)
        return false;
    } else if (!m_project.equals(other.m_project))
      return false;
    // Object.equals ends the chain, so two distinct instances are never equal even with the same
    // project. hashCode uses only the project, which stays consistent with this.
    return super.equals(obj);
  }
  
  protected void sort(){
    Object[] objs = children.toArray();
    // Arrays.sort on Object[] needs every child to be Comparable, or it throws ClassCastException.
    Arrays.sort(objs);
    children.clear();
    for (Object object : objs) {
      children.add((MigrationProperties)object);
    }
  }

  public void setDBObjectNode(DBObjectNode node) {
    this.m_dbOjbectNode = node;
  }
  
  public DBObjectNode getDBObjectNode() {
    return this.m_dbOjbectNode;
  }
  
  public void clearAll(){
    removeAllChildren();
    // Each setter fires its own change event, so listeners get one event per counter. Scan status,
    // parent and anyDataORSetCount stay as they are.
    setNoConversionCells(0);
    setConversionCells(0);
    setInvalideBinaryCells(0);
    setTooLargeCells(0);
    setOverLimitCells(0);
    setSCnoConversionCells(0);
    setSCconversionCells(0);
    setSCinvalideBinaryCells(0);
    setSCtooLargeCells(0);
    setSCoverLimitCells(0);
    setChildrenLoaded(false);
    setChildScanResultLoaded(false);
    if(m_scanResult!=null){
      // The map is cleared before the reference is dropped, so any other holder of the same map
      // sees it empty too. The same applies to dataTypeList below.
      m_scanResult.clear();
      m_scanResult = null;
    }
    if(this.dataTypeList!=null){
      this.dataTypeList.clear();
      this.dataTypeList=null;
    }
  }
  
  /**
   * @return the anyDataORSetCount
   */
  public BigDecimal getAnyDataORSetCount() {
    return anyDataORSetCount;
  }

  /**
   * @param anyDataORSetCount the anyDataORSetCount to set
   */
  public void setAnyDataORSetCount(BigDecimal anyDataORSetCount) {
    this.anyDataORSetCount = anyDataORSetCount;
  }

  public boolean hasProblemData(){
    // Only the invalid-binary, too-large and over-limit counters count; the SC counters and the
    // conversion counters do not. For example, 0 + 2 + 0 gives true.
    return this.invalideBinaryCells+this.tooLargeCells+this.overLimitCells>0;
  }
  
  public boolean hasROWIDCollected(){
    // Defaults to false; node types that collect ROWIDs override this.
    return false;
  }
}
