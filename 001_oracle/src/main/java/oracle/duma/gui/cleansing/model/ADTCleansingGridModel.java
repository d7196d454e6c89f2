package oracle.duma.gui.cleansing.model;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.table.AbstractTableModel;

import oracle.duma.data.cleansing.AnyDataClobElement;
import oracle.duma.data.cleansing.AnyDataElement;
import oracle.duma.data.cleansing.Element;
import oracle.duma.data.cleansing.PrimitiveElement;
import oracle.duma.data.cleansing.ScheduledCleanseDescriptor;
import oracle.duma.data.cleansing.StructElement;
import oracle.duma.data.cleansing.VArrayElement;
import oracle.duma.gui.cleansing.ADTEditorNode;
import oracle.duma.gui.cleansing.DataChange;
import oracle.duma.gui.cleansing.DataChangeManager;
import oracle.duma.gui.cleansing.DataUtil;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.components.table.ColumnGroup;
import oracle.duma.gui.common.properties.CleanseAction;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.i18n.text.CharsetConversionTest;
import oracle.sql.ROWID;

/**
 * Table model and data change cache for the elements of an AnyData cell.
 */
public class ADTCleansingGridModel extends AbstractTableModel
		implements DataChangeCache, CleansingModel	{
	/** Editor node owning this model */
	private ADTEditorNode editorNode;

	/** Column Properties */
	private ColumnProperties columnProperties;
	
	/** Cell data wrapper */
	private AnyDataWrapper dataWrapper;
	
	/** Row ID for the cell being displayed */
	private ROWID rowid;
	
	/** Current element of (AnyData Table column's) data */
	private Element currentElement;
	
	/** List of nested groups organized by level */
	private List<ColumnGroup> columnGroups = new ArrayList<ColumnGroup> ();
	
	/** List of leaf nodes from ColumnGroups */
	private List<ColumnGroup> leaves = new ArrayList<ColumnGroup> ();

	/** Cache of the data changes to be applied to the model **/
	protected HashMap<Point, DataChangeManager> cache_datachanges = new HashMap<Point, DataChangeManager> ();
	
	/** Point representing the current edit cell **/
	protected Point currentEditCell;
	
	/** Cache of the cell exceptions to separated by cell **/
	protected HashMap<Point, CellExceptionType> cache_exceptions = new HashMap<Point, CellExceptionType> ();
	
	/** Cache of the cell exceptions fix state to separated by cell **/
	protected HashMap<Point, Boolean> cache_exceptions_fix = new HashMap<Point, Boolean> ();
	
	/** Indicates whether to disply the impact of schedule cleansing**/
    private boolean showImpact = false;
	
    /** Client assumed character set **/
	protected String assumedCharset;
	
	/**
	 * Model row indexes of the rows shown, in ascending order; view row n displays model row
	 * m_data_filter.get(n).
	 */
	private ArrayList<Integer> m_data_filter = new ArrayList<Integer> ();
	
	private DataUtil m_datautil;
	
	/**
	 * Constructor for ADTCleansingGridModel.
	 * 
	 */
	public ADTCleansingGridModel(ADTEditorNode editorNode) {
		
		this.editorNode = editorNode;
		
		this.dataWrapper = this.editorNode.getData();
		this.columnProperties = this.dataWrapper.getColumnProperties();		
		this.rowid = this.dataWrapper.getRowid();
		this.currentElement = this.dataWrapper.getCurrentElement();
		
        this.m_datautil = new DataUtil(columnProperties.getProject());
		
		// Order matters: scanData loops over getRowCount() and getColumnCount(), so the row filter
		// and the header leaves must be filled first.
		generateRowCount ();
		
		/* Generate column header list */
		buildColumnHeaderList();
		
	    /* Scan the data being represented in the model */
        scanData(null);
	}

	public ADTEditorNode getEditorNode() {
		return editorNode;
	}
	
	private void generateRowCount () {
		int r_count = 0;
		Element element = ((AnyDataElement)currentElement).getElement();
		// Type 121 counts the sub-elements of the current element; type 123 counts the array
		// entries; any other type leaves the grid with no rows.
		if (element.getType() == 121) {
			if (currentElement.getSubElements() != null)
				r_count = currentElement.getSubElements().length;
		} else if (element.getType() == 123) {
			r_count = ((VArrayElement)element).getArrayElement().length;
		}
		
		for (int i = 0; i < r_count; i++)
			m_data_filter.add(i);
	}
	
	public void filterData (String filterType) {
		
		int r_size = 0;
		
		if (currentElement.getSubElements() != null)
			r_size = currentElement.getSubElements().length;
		
		ArrayList<Integer> data_filter = new ArrayList<Integer> ();
		for (int i = 0; i < r_size; i++) {
			boolean isGot = false;
			for (int j = 0; j < getColumnCount(); j++) {
				// Stops at the first matching column, so each row is added once at most.
				if (isGot == true) break;
				CellExceptionType cet = 
						cache_exceptions.get(new Point (i, j));
				if ("All".equals(filterType) == true) {
					data_filter.add(i);
					isGot = true;
				} else if (CleansingDataGridModel.FILTER_EXCEEDING_COLUMN_LIMIT.equals(filterType) 
						&& cet != null && cet.isExceedingColumnLimit() == true) {
					data_filter.add(i);
					isGot = true;
				} else if (CleansingDataGridModel.FILTER_EXCEEDING_DATA_LIMIT.equals(filterType) 
						&& cet != null && cet.isExceedingDataTypeLimit() == true) {
					data_filter.add(i);
					isGot = true;
				} else if (CleansingDataGridModel.FILTER_INVALID_BINARY.equals(filterType)
						&& cet != null && cet.isInvalidBinary() == true) {
					data_filter.add(i);
					isGot = true;
				} else if (CleansingDataGridModel.FILTER_REQUIRING_CONVERSION.equals(filterType)
						&& null != cet) {
					data_filter.add(i);
					isGot = true;
				}
			}
		}
		
		// The filter is rebuilt in full and swapped in only after the scan, so a lookup during the
		// scan still uses the old mapping.
		m_data_filter.clear();
		m_data_filter.addAll(data_filter);
	}
	
	/**
	 * @return Returns the dataChanges.
	 */
	@Override
	public Set<DataChangeManager> getAllChanges () {		
		// A copy, so callers may iterate while the cache changes; a manager stored under two cells
		// appears once.
		Set<DataChangeManager> changes = new HashSet<DataChangeManager> (
				this.cache_datachanges.values ());
		
		return changes;
	}
	
	/**
	 * Add a new data change to the cache.
	 * 
	 * @param change
	 *            The DataChangeManager to add.
	 */
	@Override
	public void addDataChange (DataChangeManager change) {
		Point point = this.getCurrentEditCell();
		
		// The edit cell's row is rewritten in place from a view row to a model row, so it must
		// hold a view row before each call; cache keys use model rows so they stay valid when the
		// filter changes.
		point.x = getRealRowIndex (point.x); 
		
		this.cache_datachanges.put(point, change);
		
		ArrayList<ROWID> rowIds = new ArrayList<ROWID> ();
		rowIds.add(change.getRowId());
		
		scanData (rowIds);
		/* Synchronize with the parent column node to determine if it is dirty */
		this.editorNode.markDirty (isDirty ());
		this.fireTableDataChanged();
	}
	
	private void scanColumnData (List<ROWID> rowIds, List<ColumnProperties> properties) {
		this.editorNode.getColCleansingDataModel().scanData(rowIds, properties, true);
	}
	
	/**
	 * Return corresponding column properties
	 * 
	 * @return ColumnProperties columnProperties
	 */
	public ColumnProperties getColumnProperties () {
		return this.columnProperties;
	}
	
	/**
	 * Return data wrapper instance
	 * 
	 * @return AnyDataWrapper dataWrapper
	 */
	public AnyDataWrapper getData () {
		return this.dataWrapper;
	} 
	
	/**
	 * Delete the data change of the current edit cell from the cache.
	 * 
	 * @param change
	 *            The DataChange to remove
	 */
	@Override
	public void removeDataChange (DataChangeManager change) {
		Point point = getCurrentEditCell();
		
		point.x = getRealRowIndex (point.x);
		
		// The argument is not used; the entry is found only through the current edit cell.
		DataChangeManager _change = this.cache_datachanges.remove(point);
		/* Synchronize with the parent column node to determine if it is dirty */
		this.editorNode.markDirty (isDirty ());
		// Only rescans and repaints when an entry was actually removed.
		if (_change != null) {
			scanData (null);
			this.fireTableDataChanged();
		}
	}
	
	/**
	 * Find and return the data change manager for the given row, column (if
	 * any exists).
	 * 
	 * @param row
	 *            Row of the data change.
	 * @param column
	 *            Column of the data change.
	 * @return Data change manager for that cell data.
	 */
	public DataChangeManager getDataChangeManager (int row, int column) {
		return this.cache_datachanges.get(new Point (getRealRowIndex (row), 
				column)); 
	}
	
	/**
	 * Clears out all cached data changes from the cache.
	 */
	public void clearDataChanges () {
		boolean isClear = false;
		
		if (this.cache_datachanges.size() > 0) {
			isClear = true;
		}
		
		this.cache_datachanges.clear();
		/* Synchronize with the parent column node to determine if it is dirty */
		this.editorNode.markDirty (isDirty ());
		
		// A rescan is only needed when something was cleared, but the table is always repainted.
		if (isClear == true)
			scanData (null);
		
		this.fireTableDataChanged();
	}
	
	public void scanData (List<ROWID> rowIds)  {

        MigrationProperties parent = this.columnProperties.getParent();

        // Climbs until a DatabaseProperties ancestor is found; the column must have one.
        while(!(parent instanceof DatabaseProperties)) {
            parent = parent.getParent();
        }

        String migrationCharSetName = ((DatabaseProperties)parent).getMigrationCharsetName();
		String assumedCharSet = getColumnAssumedCharset ("");
		
		for (int i = 0; i < getRowCount(); i++) {
			for (int j = 0; j < getColumnCount(); j++) {
				Point point = new Point (getRealRowIndex (i), j);
				Element element = getOriginalData (i, j);
				
				if (!DataUtil.isNeed2Scan(element.getType())) continue;
				if (element instanceof PrimitiveElement) {
					Long l_ = element.getDefineLength();
					
					// Without a defined element length the column's own length is the limit.
					if (l_ == null)
						l_ = columnProperties.getDBObject().getLength();
					
					String array_elem_type = element.getDefineTypeName();
					long dataTypeLimit = DataUtil.getDataTypeLimitLength (array_elem_type, 
							columnProperties.getDBObject().isSupportLongVarchar2());
					// Only CHAR elements are tested with fixBlank set.
					boolean fixBlank = "CHAR".equals(array_elem_type) ? true : false;
					
					CharsetConversionTest.ConversionResult result = DataUtil.convertTest(migrationCharSetName, assumedCharSet, 
							getDisplayBytes (i, j), fixBlank);
					
					/* check whether converted should be changed */
					if (m_datautil.isChangeLess(result) == false) {
						if (m_datautil.isInvalid(result) == false) {
							int byteLength = DataUtil.getPostConversionLength(result);
							// A limit of -1 disables that check.
							if (byteLength > l_ && l_.longValue() != -1) {
								cache_exceptions.put(point, new CellExceptionType (2));
							} else if (byteLength > dataTypeLimit && dataTypeLimit != -1) {
								CellExceptionType type = cache_exceptions.get(point);
								if (type != null) {
									type.setIntValue(type.intValue() | 4);
								}
								
								cache_exceptions.put(point, new CellExceptionType (4));
							} else {
								cache_exceptions.put(point, new CellExceptionType (1));
							}
						} else {
							cache_exceptions.put(point, new CellExceptionType (8));
						}
					} else {
						// A conversion that changes nothing clears any earlier exception for the
						// cell.
						cache_exceptions.remove(point);
					}
				} else {
					CellExceptionType new_et = m_datautil.scanADTObject(assumedCharSet, migrationCharSetName, element);
					if (new_et == null)
						cache_exceptions.remove(point);
					else
						cache_exceptions.put(point, new_et);
				}
			}
		}
	}
	
	/**
	 * Save all outstanding changes back to the database.
	 * 
	 * @return List of any exceptions encountered while trying to submit the
	 *         changes back to the DB.
	 */
	@Override
	public List<Exception> saveChanges () {
		List<Exception> exceptions = new ArrayList<Exception> ();
		
		if (isDirty () == false)
			return exceptions;
				
		List<Point> removedDataChanges = new ArrayList<Point> ();
		List<DataChangeManager> re_scandatas = new ArrayList<DataChangeManager> ();
		
		if (this.cache_datachanges.size () > 0) {
			// Saved points are removed after the loop so the map is not changed while it is being
			// iterated.
			for (Point point : this.cache_datachanges.keySet ()) {
				DataChangeManager dataChange = this.cache_datachanges.get(point);
				
				if (dataChange.getChangedItems ().size () > 0) {
					byte[] newData = dataChange.getChangedItems ().get (0).getNewData();
					
					Element element = 
							((AnyDataElement)this.currentElement).getElement().getChildAt(point.x, point.y);
					
					if (element != null) {
						try {
							// The element only takes the new bytes after submit succeeds; on
							// failure its old bytes are restored and the change stays cached, so
							// the model stays dirty.
							dataChange.submit ();
							element.setBytes(newData);
							removedDataChanges.add(point);
							re_scandatas.add (dataChange);
						} catch (Exception e) {
							/* Restore the old data of the element */
							element.setBytes(
									dataChange.getChangedItems ().get (0).getOldData ());
							exceptions.add(e);
						}
					}
				}
			}
			
			for (Point point : removedDataChanges) {
				this.cache_datachanges.remove(point);
			}
		}
		
		if (removedDataChanges.size() > 0)  {
			/* Mark the appropriate scan status flag for the changed column */
			ColumnProperties columnProperties = getColumnProperties();
			// The column's direct parent must be a TableProperties.
			TableProperties parentTableProperties = (TableProperties)columnProperties.getParent();

			// A table that was never scanned has no results to invalidate; otherwise the table,
			// its two ancestors and the column are all marked.
			if (parentTableProperties.getScanStatus().equals(ScanStatus.NOT_SCANNED) == false) {
				parentTableProperties.updateScanStatus(ScanStatus.RESULTS_INVALIDATED);
				parentTableProperties.getParent ().setScanStatus(ScanStatus.RESULTS_INVALIDATED);			
				parentTableProperties.getParent ().getParent().setScanStatus(ScanStatus.RESULTS_INVALIDATED);
				columnProperties.setScanStatus(ScanStatus.RESULTS_INVALIDATED);
			}
		}
		
		Set<ColumnProperties> scanColumns = new HashSet<ColumnProperties> ();
		Set<ROWID> scanRowIDs = new HashSet<ROWID> ();
		for (DataChangeManager dataChange : re_scandatas) {
			scanRowIDs.add(dataChange.getRowId());
			scanColumns.add(dataChange.getColumnProperties());
		}
		
        List<ROWID> rowIdList = new ArrayList<ROWID> (scanRowIDs);
		scanData (rowIdList);
		/* Synchronize with the parent column node to determine if it is dirty */
		this.editorNode.markDirty (isDirty ());
		scanColumnData (rowIdList, new ArrayList<ColumnProperties> (scanColumns));
		
		return exceptions;
	}
	
	/**
	 * Revert all changes by resetting the model to the data currently stored in
	 * the database WITHOUT doing a batch data retrieval form the DB.
	 */
	public void revert () {
		// Reads only the changes cached for the current edit cell, which must have an entry, yet
		// clears the whole cache afterwards.
		List<DataChange> changes = this.cache_datachanges.get(
				this.currentEditCell).getChangedItems(); 
		for (DataChange change : changes) {
			// Clob elements get null bytes instead of their old data.
			if (change.getCellData().getElement() 
					instanceof AnyDataClobElement) {
				((AnyDataClobElement)change.getCellData().getElement()).setBytes(null);
			} else {
				change.getElement().setBytes(change.getOldData());
			}
		}
		
		this.cache_datachanges.clear();
		scanData (null);
		// Resets the filter to every row after reverting.
		filterData ("All");
		this.fireTableDataChanged();
	}
	
	@Override
	public int getColumnCount() {
		return this.leaves.size ();
	}	

	@Override
	public String getColumnName(int column) {
		ColumnGroup col = this.leaves.get (column); 
		return col.getDisplayValue();
	}

	@Override
	public int getRowCount() {
		return this.m_data_filter.size ();
	}

	@Override
	public Object getValueAt(int row, int column) {
		Point point = new Point (getRealRowIndex (row), column);
		DataChangeManager dataChange = this.cache_datachanges.get(point);
		if (dataChange != null) {
            // A pending change is shown as its new bytes decoded with the assumed character set.
            return DataUtil.decode (dataChange.getChangedItems ().get (0).getNewData (),
                    getColumnAssumedCharset (""));
		} else {
			Element element = 
					getOriginalData (row, column);
			return DataUtil.getElementValueDesc (element, getColumnAssumedCharset (""));
		}
	}
	
	/**
	 * Check whether there are any unapplied changes to be written back to the database
	 */
	@Override
	public boolean isDirty () {
		for (DataChangeManager change_manager : this.cache_datachanges.values ()) {
			if (change_manager.getChangedItems ().size() > 0)
				return true;
		}
		
		return false;
	}
	
	public boolean isCharsetChange () {
		if (this.columnProperties.getAssumedCharSet().equals(this.assumedCharset) 
				== false) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Return the appropriate client assumed character set for a column.	
	 * 
	 * @return String assumedCharSet
	 */
	@Override
	public String getColumnAssumedCharset (String charsetName) {		
		// The charset argument is not used; a set override wins over the column's own assumed
		// character set.
		if (this.assumedCharset == null) {
			return this.columnProperties.getAssumedCharSet();
		}

		return this.assumedCharset;
	}
	
	/**
	 * Enable/Disable client assumed character set
	 */
	public void setColumnAssumedCharset(String assumedCharset) {
		this.assumedCharset = assumedCharset;
		// Repaint so every cell is decoded again with the new character set.
		this.fireTableDataChanged(); // Refresh the table
		/* Synchronize with the parent column node to determine if it is dirty */
		this.editorNode.markDirty (isDirty ());
	}
	
	public void clearAssumedCharset() {
		this.assumedCharset = null;
		/* Synchronize with the parent column node to determine if it is dirty */
		this.editorNode.markDirty (isDirty ());
	}
	
	/**
	 * @return ROWID
	 */
	public ROWID getROWID () {
		return this.rowid;
	}
	
	public Element getOriginalData (int row, int column) {
		Element element = ((AnyDataElement)this.currentElement).getElement();
		return element.getChildAt(getRealRowIndex (row), column);
	}
	
	@Override
	public Object getCellDataAt (ROWID rowid, int column) {
		return getOriginalData (0, column);
	}

	public CellExceptionType getCellExceptionType (int row, int column) {
		return this.cache_exceptions.get(new Point (getRealRowIndex (row), 
				column));
	}
	
	public void showImpactOfScheduleCleansing (boolean showImpact) {
    	// Does nothing, not even repainting, when the flag is unchanged; the impact is
    	// recalculated only when turning it on.
    	if (this.showImpact != showImpact) {
    		this.showImpact = showImpact;
    		if (this.showImpact) {
    			calculateImpactOfScheduleCleansing ();
    		}
    		
    		this.fireTableDataChanged();
    	}
    }
	
	public boolean isShowImpactOfScheduleCleansing () {
		return this.showImpact;
	}
	
    public ExtBoolean isCellCanBeFixed (int row, int column) {
    	Point point = new Point (getRealRowIndex (row), column);
    	Boolean fixFlag = cache_exceptions_fix.get (point);
    	// NA means no fix state was computed for the cell.
    	if (fixFlag == null)
    		return ExtBoolean.NA;
    	else if (fixFlag) 
    		return ExtBoolean.Yes;
    	else 
    		return ExtBoolean.No;
    }
    
	public boolean isFinalTable () {
		// True only when every non-leaf child has only sub-elements of type 121 or 58; leaf
		// children are not checked, and a leaf current element gives false.
		if (!isLeafElement (this.currentElement)) {
			Element[] elements = this.currentElement.getSubElements();
			for(Element element : elements) {
				if (!isLeafElement(element)) {
					Element[] _elements = element.getSubElements(); 
					for (Element _element : _elements) {
						if (_element.getType() != 121
								&& _element.getType() != 58) {
							return false;
						}
					}
				}
			}
			
			return true;
		}
		
		return false;
	}
	
	public List<ColumnGroup> getColumnGroups () {
		return this.columnGroups;
	}
	
	public List<ColumnGroup> getColumnGroupLeaves () {
		return this.leaves;
	}
	
	public Point getCurrentEditCell() {
		return this.currentEditCell;
	}
	
	public void setCurrentEditCell(int row, int col) {
		setCurrentEditCell (new Point (row, col));
	}
	
	/**
	 * Updates the current edit cell.
	 * 
	 * @param currentEditCell
	 *            The point representing the current edit cell.
	 */
	public void setCurrentEditCell(Point currentEditCell) {
		this.currentEditCell = currentEditCell;
	}
	
	public void calculateImpactOfScheduleCleansing () {
		long columnLimit = this.columnProperties.getDBObject().getLength();
		long dataTypeLimit = DataUtil.getDataTypeLimitLength (this.columnProperties);
				
		for (int i=0; i<getRowCount(); i++) {
			columns:
			for (int j=0; j<getColumnCount(); j++) {
				Point point = new Point (getRealRowIndex (i), j);
				CellExceptionType cet = cache_exceptions.get(point);
				// Cells without an exception get no fix state.
				if (cet == null) continue;
				byte[] newData = getDisplayBytes (i,j);
				
				/* Check whether there is data changes */
				DataChangeManager dataChange = cache_datachanges.get(point);
				
				// A pending change is judged instead of the stored bytes.
				if (dataChange != null) {
					if (dataChange.getChangedItems ().size () > 0) {
						newData = dataChange.getChangedItems ().get (0).getNewData();
					}
				}
								
				if (newData != null) {
					String assumedCharSet = getColumnAssumedCharset ("");
					CharsetConversionTest.ConversionResult result = DataUtil.convertTest(
										this.columnProperties, assumedCharSet, newData);
					
					if (m_datautil.isInvalid(result) == true) {
						// Data that cannot be converted can never be fixed.
						cache_exceptions_fix.put(point, Boolean.FALSE);
						continue;
					} else {
						int byteLength = DataUtil.getPostConversionLength(result);
						ScheduledCleanseDescriptor descriptor = 
								this.columnProperties.getScheduledCleanseDescriptor();
					
						// Without a scheduled cleanse, a cell is marked unfixable only when it
						// exceeds either limit; otherwise it keeps no fix state.
						if (descriptor == null) {
							if (byteLength > columnLimit || byteLength > dataTypeLimit) {
								cache_exceptions_fix.put(point, Boolean.FALSE);
							}
						} else {
							CleanseAction checkAction = 
									CleanseAction.getScheduledCleansingAction (descriptor);
						
							String value = DataUtil.decode (newData, assumedCharSet);
							// Counts code points, not chars: a value of one letter and one emoji
							// has length 3 but a charLength of 2.
							int charLength = value.codePointCount(0, value.length());
						
							/* element's size or data type overflow actions */
							if (cet.isExceedingDataTypeLimit()
									|| cet.isExceedingColumnLimit()) {
								switch (checkAction) {
								// These actions mark the cell fixable and go on with the next
								// column of this row.
								case Confirm_Lose_Data:
								case Exclude:
									cache_exceptions_fix.put(point, Boolean.TRUE);
									continue columns;
								case Extend_Length:
									cacheLengthFix(descriptor, point, byteLength,
										charLength);
								case Change_Data_Type:
									cacheLengthFix(descriptor, point, byteLength,
											charLength);
									continue columns;
								case None:
									break;
								default: 
									continue columns;
								}
								cache_exceptions_fix.put(point, Boolean.FALSE);
								continue;
							}
								
							/* invalid binary action */
							if (cet.isInvalidBinary ()) {
								// nothing to do with
							}
						}
					}
				}
			}
		}
	}
	
	protected byte[] getDisplayBytes (int row, int column) {
		byte[] displayBytes = new byte[] {};
		Point point = new Point (getRealRowIndex (row), column);
		DataChangeManager dataChange = 
				cache_datachanges.get(point);
		
		/* Check whether there is data changes */
		if (dataChange != null) {
			displayBytes = dataChange.getChangedItems ().get (0).getNewData();
		} else {
			Element element = 
					getOriginalData (row, column);
			displayBytes = element.getBytes();
			// An element with no bytes is shown as an empty array, never null.
			if (displayBytes == null) displayBytes = new byte[] {};
		}
		
		return displayBytes;
	}
	
	protected boolean isLeafElement (Element element) {
		Element[] elements = element.getSubElements();
		
		// getSubElements must not return null; an empty array means a leaf.
		return elements.length == 0;
	}
	
	protected void buildColumnHeaderList () {
		this.columnGroups.clear();
		this.leaves.clear();
		
		// The root group is named after the column; the order in which leaves are added fixes the
		// column indexes.
		ColumnGroup p = new ColumnGroup (this.columnProperties.getName());
		this.columnGroups.add(p);
		
		Element element = ((AnyDataElement)this.currentElement).getElement();
		generateHeaderGroups (element, p);
	}
	
	/**
	 * Generates the groups used to show a multi row header for the current
	 * column.
	 * 
	 * @param element
	 *            Current element from which to generate header groups.
	 * @param currentGroup
	 *            Current group to add any new groups onto.
	 */
	protected void generateHeaderGroups (Element element, ColumnGroup currentGroup) {
		if (element == null) {
			return;
		}
		
		ColumnGroup g = null;
				
		if (121 == element.getType()) {
			/* If this element has children keep drilling down */
			Element[] elements = ((StructElement)element).getSubElements();
			for(Element _element : elements) {
				if (_element instanceof PrimitiveElement) {
					// Primitive and type 123 children become columns only when they are struct
					// attributes; type 112 children always do.
					if (_element.isStructAttrib()) {
						g = new ColumnGroup(_element.getAttribName(), null, currentGroup);
						currentGroup.addColumnGroup(g);
						this.leaves.add (g);
					}
				} else if (121 == _element.getType()) {
					g = new ColumnGroup(_element.getAttribName(), null, currentGroup);
					currentGroup.addColumnGroup(g);
					// A nested type 121 child adds a header group, not a column, and its own
					// children are walked for columns.
					this.columnGroups.add (g);
					generateHeaderGroups (_element, g);
				} else if (123 == _element.getType()) {
					if (_element.isStructAttrib()) {
						g = new ColumnGroup(_element.getAttribName(), null, currentGroup);
						currentGroup.addColumnGroup(g);
						this.leaves.add (g);
					}
				} else if (112 == _element.getType()) {
					g = new ColumnGroup(_element.getAttribName(), null, currentGroup);
					currentGroup.addColumnGroup(g);
					this.leaves.add (g);
				}
			}
				
		} else if (123 == element.getType()) {
			Element[] _elements = ((VArrayElement)element).getArrayElement ();
			// Only the first array entry decides the header, so the array must not be empty.
			if (_elements[0].getType () == 121) {
					generateHeaderGroups (_elements[0], currentGroup);
			} else {
				String columnName = _elements[0].getAttribName ();
				if (columnName == null) {
					// Falls back to the type name when the entry has no attribute name.
					columnName = _elements[0].getTypeName();
				}

				g = new ColumnGroup(columnName, null, currentGroup);
				currentGroup.addColumnGroup(g);
				this.leaves.add (g);
			}
		}
	}
	
	private void cacheLengthFix (ScheduledCleanseDescriptor descriptor, Point point, int byteLength, 
			int charLength) {
		// With char semantics the code point count is compared with the scheduled char length,
		// otherwise the byte count with the scheduled byte length; for example a 12 byte result
		// against a scheduled byte length of 10 is not fixable.
		if (descriptor.isLengthen2CharSemantic() ) {
			if (charLength > descriptor.getScheduledCharLength().intValue()) {
				cache_exceptions_fix.put(point, Boolean.FALSE);
			} else {
				cache_exceptions_fix.put(point, Boolean.TRUE);
			}
		} else {
			if (byteLength > descriptor.getScheduledByteLength().intValue()) {
				cache_exceptions_fix.put(point, Boolean.FALSE);
			} else {
				cache_exceptions_fix.put(point, Boolean.TRUE);
			}
		}
	}
	
	/**
	 * Maps a view row to a model row through the current filter; a row at or beyond getRowCount()
	 * throws IndexOutOfBoundsException.
	 */
	private int getRealRowIndex (int row) {
		return m_data_filter.get(row);
	}
}
