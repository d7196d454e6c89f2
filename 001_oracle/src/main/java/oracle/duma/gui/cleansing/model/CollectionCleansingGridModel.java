/*
 * Table model for editing the elements of one collection value inside a cleansing editor. Each row
 * is a sub-element of the node's current element, and each column is a leaf of the header groups
 * built from that element's structure. A filter list maps displayed rows to real element indexes.
 * Three caches keyed by Point(real row, column) hold pending byte edits, the conversion problems
 * found by scanData, and the per-cell results of the scheduled-cleansing impact check. Edits
 * arrive through addDataChange after setCurrentEditCell, trigger a rescan and mark the editor node
 * dirty; saveChanges writes them to the database, then rescans and asks the parent editor to
 * rescan.
 */
package oracle.duma.gui.cleansing.model;

import java.awt.Point;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.table.AbstractTableModel;

import oracle.duma.data.cleansing.Element;
import oracle.duma.data.cleansing.PrimitiveElement;
import oracle.duma.data.cleansing.ScheduledCleanseDescriptor;
import oracle.duma.data.cleansing.StructElement;
import oracle.duma.data.cleansing.TableBinaryData;
import oracle.duma.data.cleansing.TableData;
import oracle.duma.data.common.Column;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.gui.cleansing.DataChangeManager;
import oracle.duma.gui.cleansing.DataUtil;
import oracle.duma.gui.cleansing.VARRAYEditor;
import oracle.duma.gui.cleansing.VARRAYEditorNode;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.components.table.ColumnGroup;
import oracle.duma.gui.common.properties.CleanseAction;
import oracle.duma.gui.common.properties.ColumnProperties;
import oracle.duma.gui.common.properties.MigrationProperties;
import oracle.duma.gui.common.properties.SchemaProperties;
import oracle.duma.gui.common.properties.TableProperties;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.i18n.text.CharsetConversionTest;
import oracle.i18n.text.OraBoot;
import oracle.sql.ANYDATA;
import oracle.sql.ROWID;

/**
 * Row indexes passed in by the table are displayed indexes, and every cache access converts them
 * through getRealRowIndex first, so cached entries stay tied to their element when the filter
 * changes.
 */
@SuppressWarnings("serial")
public class CollectionCleansingGridModel extends AbstractTableModel implements DataChangeCache, CleansingModel {
	
	/**
	 * Supplies the data wrapper and current element at construction; markDirty is called on it
	 * after every change to the edit cache or the pending charset.
	 */
	VARRAYEditorNode editorNode;
	/**
	 * Asked to rescan its parent editor at the end of saveChanges.
	 */
	VARRAYEditor m_editor;
	ColumnProperties columnProperties;
	CollectionDataWrapper dataWrapper;
	ROWID rowid;
	/**
	 * Collection element whose sub-elements are the real rows; with more than one column, each
	 * row's own sub-elements are the cells.
	 */
	Element currentElement;
	/**
	 * Every header group, nested ones included, while leaves holds only the groups that are actual
	 * columns; getColumnCount is leaves.size().
	 */
	ArrayList<ColumnGroup> columnGroups = new ArrayList<ColumnGroup>();
	ArrayList<ColumnGroup> leaves = new ArrayList<ColumnGroup>();

	ArrayList<Element> data_columns = new ArrayList<Element>();
		
	/**
	 * Pending edits keyed by Point(real row, column); only the first changed item of each entry is
	 * read, for its new and old bytes.
	 */
	protected HashMap<Point,DataChangeManager> cache_datachanges = new HashMap<Point,DataChangeManager>();

	/**
	 * Cell being edited, in displayed row coordinates; addDataChange and removeDataChange read it,
	 * so it must be set before either is called.
	 */
	protected Point currentEditCell;
	
	/**
	 * Conversion problems recorded by scanData, keyed like the edit cache; a cell without an entry
	 * had no problem in the last scan.
	 */
	protected HashMap<Point, CellExceptionType> cache_exceptions = new HashMap<Point, CellExceptionType>();

	/**
	 * Per-cell result of calculateImpactOfScheduleCleansing: TRUE if the scheduled cleansing
	 * resolves the cell, FALSE if not, no entry if not assessed; the shown code only adds or
	 * overwrites entries.
	 */
	protected HashMap<Point, Boolean> cache_exceptions_fix = new HashMap<Point, Boolean>();
	
	
	private boolean showImpact = false;
	
	/**
	 * Charset chosen in the editor but not saved yet; null means the column's stored assumed
	 * charset is in effect.
	 */
	protected String assumedCharset;
	
	
	/**
	 * Maps displayed row to real sub-element index in ascending order; with [0, 2, 5] three rows
	 * show and displayed row 1 is element 2. Starts with every index and is rebuilt by filterData.
	 */
	private ArrayList<Integer> m_data_filter = new ArrayList<Integer>();
	
	private DataUtil m_datautil;
	
	/**
	 * The filter and the column groups are both filled before scanData, which walks getRowCount()
	 * by getColumnCount() cells. A current element with null sub-elements gives zero rows.
	 */
	public CollectionCleansingGridModel(VARRAYEditorNode editorNode, VARRAYEditor m_editor) {
		this.m_editor = m_editor;
		this.editorNode = editorNode;
		this.dataWrapper = this.editorNode.getData();
		this.columnProperties = dataWrapper.getColumnProperties();
		this.rowid = dataWrapper.getRowid();
		this.currentElement = editorNode.getCurrentElement();
		m_datautil = new DataUtil(this.columnProperties.getProject());
		
		int m_currentElementCount = 0;
		if(this.currentElement.getSubElements() != null)
		{
			m_currentElementCount = this.currentElement.getSubElements().length;
		}
		for(int i = 0; i < m_currentElementCount; i++)
		{
			m_data_filter.add(i);
		}
		generateColumnGroups();
		scanData(null);
	}

	public VARRAYEditorNode getEditorNode()
	{
		return editorNode;
	}

	/**
	 * Rebuilds the row filter from cache_exceptions as the last scan left it: a real row is kept
	 * when any of its cells matches the filter type, and "All" keeps the row at its first column.
	 * No table event is fired here. Example: with FILTER_INVALID_BINARY, row 3 is kept if Point(3,
	 * j) holds an invalid-binary type for some column j.
	 */
	public void filterData(String filter_type)
	{
		int m_currentElementCount = 0;
		if(this.currentElement.getSubElements() != null)
		{
			m_currentElementCount = this.currentElement.getSubElements().length;
		}
		
		ArrayList<Integer> list = new ArrayList<Integer>();
		for(int i = 0; i < m_currentElementCount; i++)
		{
			// flag ends the column loop once the row has been added, so each row is listed at most
			// once.
			boolean flag = false;
			for(int j = 0; j < this.getColumnCount() && !flag; j++)
			{
				CellExceptionType etype = this.cache_exceptions.get(new Point(i, j));
				if("All".equals(filter_type))
				{
					list.add(i);
					flag = true;
					continue;
				}

				if(CleansingDataGridModel.FILTER_EXCEEDING_COLUMN_LIMIT.equals(filter_type))
				{
					if(etype != null && etype.isExceedingColumnLimit())
					{
						list.add(i);
						flag = true;
						continue;
					}
				}
				if(CleansingDataGridModel.FILTER_EXCEEDING_DATA_LIMIT.equals(filter_type))
				{
					if(etype != null && etype.isExceedingDataTypeLimit())
					{
						list.add(i);
						flag = true;
						continue;
					}
				}
				if(CleansingDataGridModel.FILTER_INVALID_BINARY.equals(filter_type))
				{
					if(etype != null && etype.isInvalidBinary())
					{
						list.add(i);
						flag = true;
						continue;
					}
				}
				// Any recorded exception type counts as requiring conversion.
				if(CleansingDataGridModel.FILTER_REQUIRING_CONVERSION.equals(filter_type))
				{
					if(null != etype)
					{
						list.add(i);
						flag = true;
						continue;
					}
				}
			}
		}
		// Refilled in place so the same list object keeps serving getRealRowIndex.
		m_data_filter.clear();
		m_data_filter.addAll(list);
	}
	
	
	@Override
	public Set<DataChangeManager> getAllChanges() {
		return new HashSet<DataChangeManager>(this.cache_datachanges.values());
	}

	/**
	 * Stores the edit for the current edit cell, replacing any earlier one for that cell, then
	 * rescans, refreshes the node's dirty flag and fires a full data change so new values and
	 * exception markers are shown.
	 */
	@Override
	public void addDataChange(DataChangeManager changes) {
		Point p = this.getCurrentEditCell();
		// The key is a copy of the edit cell converted to the real row index, so currentEditCell
		// keeps the displayed one. Change entries are keyed by real row because
		// getDataChangeManager and getDisplayBytes look them up that way.
		p = new Point(getRealRowIndex(p.x), p.y);
		this.cache_datachanges.put(p, changes);

		ArrayList<ROWID> dirty_cells = new ArrayList<ROWID>();
		dirty_cells.add(changes.getRowId());
		
		scanData(dirty_cells);
		
		this.editorNode.markDirty(this.isDirty());
		
		this.fireTableDataChanged();
	}	

	public ColumnProperties getColumnProperties() {
		return columnProperties;
	}

	public CollectionDataWrapper getData(){
		return dataWrapper;
	}	

	/**
	 * Drops the edit stored for the current edit cell. The dirty flag is always refreshed, but the
	 * rescan and the table event happen only if an entry was removed.
	 */
	@Override
	public void removeDataChange(DataChangeManager changes) {
		Point p = this.getCurrentEditCell();
		// Same conversion of the edit cell to the real row index as in addDataChange, so
		// removal finds the key it was stored under.
		p = new Point(getRealRowIndex(p.x), p.y);
		
		DataChangeManager tmpObject = this.cache_datachanges.remove(p);
		
		this.editorNode.markDirty(this.isDirty());

		if (tmpObject!=null){

			scanData(null);

			this.fireTableDataChanged();
		}
	}

	/**
	 * Takes a displayed row; returns null when the cell has no pending edit.
	 */
	public DataChangeManager getDataChangeManager(int rowIndex, int columnIndex) {
		int realrow = getRealRowIndex(rowIndex);
		return cache_datachanges.get(new Point(realrow, columnIndex));
	}

	/**
	 * The rescan runs only when something was cleared, but the table event is fired either way.
	 * The pending charset is kept, so the node can stay dirty.
	 */
	public void clearDataChanges() {
		boolean hasChanges = cache_datachanges.size() > 0;
		
        cache_datachanges.clear();
 		this.editorNode.markDirty(this.isDirty());

 		if (hasChanges){
 			scanData(null);
 		}
        
        this.fireTableDataChanged();
	}
	

	/**
	 * Test-converts the current bytes (pending edit, else original) of each displayed CHAR,
	 * VARCHAR2 or VARCHAR cell with the migration charset and the column's stored assumed charset,
	 * not a pending one, and records the outcome in cache_exceptions. Cells of other types and
	 * hidden rows keep their entries.
	 */
	public void scanData(ArrayList<ROWID> dirty_cells) {

	    for(int row = 0; row < getRowCount(); row++)
	    {
	    	for(int col = 0; col < getColumnCount(); col++)
	    	{
	    		Element data = getOriginalData(row, col);
	    		String xdbtype = data.getDefineTypeName();
	    		if(!"CHAR".equals(xdbtype) 
						&& !"VARCHAR2".equals(xdbtype)
						&& !"VARCHAR".equals(xdbtype)){
	    			continue;
	    		}
	    		
		    	// A defined length of -1 skips the column-limit check.
		    	long orig_data_length = data.getDefineLength();
				// Largest length the type allows, which depends on whether the column's object
				// supports long VARCHAR2; -1 skips this check.
				long xdb_max_length = DataUtil.getDataTypeLimitLength(xdbtype, columnProperties.getDBObject().isSupportLongVarchar2());
		
		        byte[] byteblock = this.getDisplayBytes(row, col);
				CharsetConversionTest.ConversionResult cvrt = DataUtil.convertTest(columnProperties.getDatabaseProperties().getMigrationCharsetName(), columnProperties.getAssumedCharSet(), byteblock, "CHAR".equals(xdbtype));
				// Keyed by real row so the entry survives filter changes.
				Point point = new Point(getRealRowIndex(row), col);
				{
					if(!m_datautil.isChangeLess(cvrt))
					{
						if(!m_datautil.isInvalid(cvrt))
						{
					        // Example: a length of 12 after conversion against a defined length of
					        // 10 records exceeding-column-limit; 12 against a defined length of 20
					        // and a type limit of 10 records exceeding-data-type-limit.
					        int target_len = DataUtil.getPostConversionLength(cvrt); 
							if(target_len>orig_data_length && orig_data_length != -1L)
							{
								// exceeding column limit
								cache_exceptions.put(point, new CellExceptionType(2));
							}
							else if(target_len>xdb_max_length && xdb_max_length != -1L)
							{
								// The exceeding-data-type-limit type is added only when the cell
								// has no entry yet; an existing entry is kept as it is.
								CellExceptionType cType = cache_exceptions.get(point);
								if(null == cType)
								{
									// exceeding data type limit
									cache_exceptions.put(point, new CellExceptionType(4));										
								}
							}
							else
							{
								// Fits both limits, so any earlier entry for the cell is cleared.
								cache_exceptions.remove(point);
							}
						}
						else
						{
							// invalid binary data
							cache_exceptions.put(point, new CellExceptionType(8));
						}
					}
					else
					{
						// When isChangeLess reports true, any recorded entry is cleared.
						cache_exceptions.remove(point);
					}
				}
	    	}
	    }
	}


	/**
	 * Writes pending edits and a pending charset, returning every exception caught instead of
	 * throwing; an empty list means nothing failed or nothing was pending. Each edit's new bytes
	 * are set on the element first and put back to the old bytes if the write fails.
	 */
	@Override
	public List<Exception> saveChanges() {
		
		List<Exception> exceptions = new ArrayList<Exception>();
		if (this.isDirty()==false)
			return exceptions;
		
		// Saved keys are collected and removed after the loop, since removing from the map while
		// iterating its key set would throw ConcurrentModificationException.
		List<Point> tobeRemoved = new ArrayList<Point>();
		
		ConnectionInfo conn = this.columnProperties.getProject().getConnectionInfo();
		
		if (this.cache_datachanges.size()>0)
		{
			Column dbcolumn = this.columnProperties.getDBObject();	        
			TableBinaryData tableData = new TableBinaryData(conn, dbcolumn);		
			// Sized for every edit, but only ANYDATASET edits go in, at the same positions as
			// their keys in anyDataPoints; other slots stay null.
			Element[] anyDataArray = new Element[this.cache_datachanges.size()];
			List<Point> anyDataPoints = new ArrayList<Point>();
			
			int anyDataArrayIndex = 0;
			for(Point cPoint : this.cache_datachanges.keySet())
			{
				DataChangeManager modifiedRow = this.cache_datachanges.get(cPoint);
				// Entries with no changed items are neither written nor removed.
				if(modifiedRow.getChangedItems().size()>0)
				{
					byte[] newData = modifiedRow.getChangedItems().get(0).getNewData();

					// The key holds the real row, so the element is taken without the filter.
					Element currentData = currentElement.getSubElements()[cPoint.x];
					// With one column the row element itself is the cell, as in getOriginalData.
					if(getColumnCount() != 1) currentData = currentData.getSubElements()[cPoint.y];
					if(currentData != null)
					{
						try
						{
							currentData.setBytes(newData);
							// Type 123 columns are written one element at a time against the
							// node's row id.
							if(dbcolumn.getPrimitiveType() == 123)
							{	
								tableData.updateVARRAYCol(dbcolumn.getName(), currentData, this.editorNode.getData().getRowid());
							}else if(dbcolumn.getDataType().equals("ANYDATASET")){
								anyDataArray[anyDataArrayIndex++]  = currentData;
								anyDataPoints.add(cPoint);
								// ANYDATASET edits are written together after the loop, so the key
								// is not marked saved here.
								continue;
							}
							// Reached after a per-element write, or directly when the column is
							// neither type 123 nor ANYDATASET.
							tobeRemoved.add(cPoint);

						}catch (Exception e)
						{
							// The entry stays in the cache, so the edit remains pending and
							// isDirty stays true.
							byte[] oldData = modifiedRow.getChangedItems().get(0).getOldData();
							currentData.setBytes(oldData);
							exceptions.add(e);
						}
					}					
				}
			}
			
			// One write for all collected ANYDATASET elements; on failure each of them gets its
			// old bytes back and all stay pending.
			if(dbcolumn.getDataType().equals("ANYDATASET"))
			{
				try
				{
					tableData.updateAnyDataSetCol(anyDataArray);
					tobeRemoved.addAll(anyDataPoints);
				}catch (Exception e)
				{
					for(int k = 0; k < anyDataPoints.size(); k++){
						DataChangeManager failedRow = this.cache_datachanges.get(anyDataPoints.get(k));
						anyDataArray[k].setBytes(failedRow.getChangedItems().get(0).getOldData());
					}
					exceptions.add(e);
				}
			}		
			for(Point p: tobeRemoved){
				this.cache_datachanges.remove(p);
			}
		}
		
		// Runs when the pending charset differs from the stored one or at least one edit was
		// saved.
		if (!(this.getColumnAssumedCharset("").equals(this.columnProperties.getAssumedCharSet())) || (tobeRemoved.size()>0)){

			TableProperties tProps = this.editorNode.getTableInfo().getTableProperties();
			ColumnProperties cProps = this.getColumnProperties();
			SchemaProperties sProps = (SchemaProperties)tProps.getParent().getParent();
			BigDecimal interColId = cProps.getDBObject().getInterColumnNum();					
			int assumedCharSetId = Integer.parseInt(OraBoot.getInstance().getCharSetId(this.getColumnAssumedCharset("")));
			
			try
			{
				// The charset is written to the database before it is copied into the column
				// properties, so a failed write leaves isDirty true.
				if (!this.getColumnAssumedCharset("").equals(this.columnProperties.getAssumedCharSet())){
					TableData tData = new TableData(tProps.getProject().getConnectionInfo(), sProps.getUserName(), tProps.getTableName(), tProps.getDBObject().getObjID());	
					tData.updateAssumedCharacterSet(tProps.getDBObject().getObjID(), interColId, assumedCharSetId);
					cProps.setAssumedCharSet(assumedCharset);		
				}
				// A table never scanned is left alone; otherwise the table, its parent, the schema
				// node, the matching column node and its database object all get invalidated
				// results.
				if(!tProps.getScanStatus().equals(ScanStatus.NOT_SCANNED))
				{
					tProps.updateScanStatus(ScanStatus.RESULTS_INVALIDATED);
					tProps.getParent().setScanStatus(ScanStatus.RESULTS_INVALIDATED);
					tProps.getParent().getParent().setScanStatus(ScanStatus.RESULTS_INVALIDATED); 
		
					for (int i=0; i < tProps.getChildCount(); i++)
					{
						MigrationProperties mProps = tProps.getChildAt(i);
						if (mProps.equals(cProps)){
							mProps.setScanStatus(ScanStatus.RESULTS_INVALIDATED);
							((ColumnProperties) mProps).getDBObject().updateScanStatus(oracle.duma.data.common.ScanStatus.INVALIDATED);
						}
					}
				}
			}
		        catch (SQLException e) { exceptions.add(e); }

		}

		// Runs whether or not anything failed, so exception markers and the dirty flag reflect
		// what is still pending.
		scanData(null);
		this.m_editor.scanParentEditor();
		
		this.editorNode.markDirty(this.isDirty());

		return exceptions;
	}

	public int getColumnCount() {
		return leaves.size();		
	}

	@Override
	public String getColumnName(int columnIndex) {
		return leaves.get(columnIndex).getDisplayValue();
	}

	/**
	 * Same class for every column, chosen from the column's original type; other types fall back
	 * to Object.
	 */
	public Class<?> getColumnClass(int columnIndex) {
		String type = columnProperties.getDBObject().getOriginalType();
		if("NESTED_TABLE".equals(type))
		{
			return NestTablePlaceHolder.class;
		}else if("VARRAY".equals(type)){
			return CollectionDataWrapper.class;
		}else if("ANYDATA".equals(type))
		{
			return ANYDATA.class;
		}else if("ANYDATASET".equals(type)){
			return CollectionDataWrapper.class;
		}else{
			return super.getColumnClass(columnIndex); 
		}
	}

	/**
	 * Counts displayed rows only.
	 */
	public int getRowCount() {		
		return m_data_filter.size();
	}	

	/**
	 * A pending edit is shown by decoding its new bytes with the effective charset; otherwise the
	 * original element is described with that charset, so a pending charset changes what every
	 * cell shows.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		Element data = null;
		Object ret = null;

		Point rowColumn = new Point(getRealRowIndex(rowIndex), columnIndex);
		DataChangeManager changeItems = cache_datachanges.get(rowColumn);
		if (changeItems!=null){
			byte[] newData = changeItems.getChangedItems().get(0).getNewData();
			ret = DataUtil.decode(newData, this.getColumnAssumedCharset(""));
		}else{
			data = getOriginalData(rowIndex, columnIndex);
			ret = DataUtil.getElementValueDesc(data, this.getColumnAssumedCharset(""));
		}
		return ret;		
	}
	
	/**
	 * Edits with no changed items do not count; a pending charset differing from the stored one
	 * does.
	 */
	public boolean isDirty(){
		for (DataChangeManager changes: this.cache_datachanges.values()){
			if (changes.getChangedItems().size()>0)
				return true;
		}

		if (!(columnProperties.getAssumedCharSet().equals(this.getColumnAssumedCharset(""))))
			return true;

		return false;
	}
	
	/**
	 * Compares with the field itself, so with no pending charset (null) it returns true, while
	 * isDirty falls back to the stored charset.
	 */
	public boolean isCharsetChange()
	{
		if (!(columnProperties.getAssumedCharSet().equals(this.assumedCharset)))
			return true;
		return false;
	}

	public String getColumnAssumedCharset(String columnName){

		if (this.assumedCharset == null)
			return columnProperties.getAssumedCharSet();
		else
			return this.assumedCharset;
	}
	
	/**
	 * Fires a data change so getValueAt redecodes every cell; scanData is not rerun here.
	 */
	public void setColumnAssumedCharset(String charset){
		this.assumedCharset = charset;

		this.fireTableDataChanged();

		this.editorNode.markDirty(this.isDirty());
	}
	
	/**
	 * Drops the pending charset without firing a table event.
	 */
	public void clearAssumedCharset(){
		this.assumedCharset = null;

		this.editorNode.markDirty(this.isDirty());
	}

	public ROWID getROWID() {
		return this.rowid;
	}


	/**
	 * rowIndex is a displayed row; with one column the row element is the cell, otherwise the cell
	 * is the row's sub-element at columnIndex.
	 */
	public Element getOriginalData(int rowIndex, int columnIndex)
	{
		Element element = currentElement.getSubElements()[getRealRowIndex(rowIndex)];
		if(getColumnCount() == 1) return element;
		return element.getSubElements()[columnIndex];
	}
	
	/**
	 * Returns the cell of the first displayed row at the given column, whatever rowid is passed.
	 */
	@Override
	public Object getCellDataAt(ROWID rowid, int columnIndex) {
		return getOriginalData(0, columnIndex);
	}
	
	
	public CellExceptionType getCellExceptionType(int row, int column){
		int rRow = getRealRowIndex(row);
		
		return cache_exceptions.get(new Point(rRow, column));
	}
	
	/**
	 * Results are recalculated only when switching on; switching off keeps cache_exceptions_fix.
	 * Passing the current value does nothing.
	 */
	public void showImpactOfScheduleCleansing(boolean show) {
		if(showImpact != show) {
			showImpact = show ;
			if(showImpact) {
				calculateImpactOfScheduleCleansing();
			}
			fireTableDataChanged();
		}
	}
	
	public boolean isShowImpactOfScheduleCleansing() {
		return showImpact;
	}
	
	/**
	 * Yes or No from the cached result, NA when the cell was not assessed.
	 */
	public ExtBoolean isCellCanBeFixed(int row, int column){
		int rRow = getRealRowIndex(row);
		
		Point p =new Point(rRow, column);
		Boolean fix = cache_exceptions_fix.get(p);
		if(fix == null){
			return ExtBoolean.NA;
		}else if(fix){
			return ExtBoolean.Yes;
		}else {
			return ExtBoolean.No;
		}
	}
	
	/**
	 * True when the current element has sub-elements and every non-leaf sub-element holds only
	 * elements of type 121 or 58; leaf sub-elements are skipped, and a leaf current element gives
	 * false.
	 */
	public boolean isFinalTable()
	{
		if(!isLeafElement(currentElement))
		{
			for(Element el : currentElement.getSubElements())
			{
				if(!isLeafElement(el))
				{
					for(Element elm : el.getSubElements())
					{
						if(elm.getType() == 121 || elm.getType() == 58) continue;
						
						return false;
					}
				}
			}
			return true;
		}else{
			return false;
		}
	}
	
	public List<ColumnGroup> getColumnGroups() {
		return this.columnGroups;
	}

	public List<ColumnGroup> getColumnGroupLeaves() {
		return leaves;
	}
	
	public Point getCurrentEditCell() {
		return currentEditCell;
	}
	
	public void setCurrentEditCell(int row, int column) {
		setCurrentEditCell(new Point(row,column));
	}
	
	public void setCurrentEditCell(Point cell) {
		currentEditCell = cell;
	}
	
	/**
	 * For each displayed cell with a recorded exception, decides whether the column's scheduled
	 * cleansing would resolve it and stores TRUE or FALSE; undecided cells keep any earlier entry.
	 * Relies on cache_exceptions from scanData.
	 */
	public void calculateImpactOfScheduleCleansing() {
		long defined_length = columnProperties.getDBObject().getLength();
		long limit_orig_length = DataUtil.getDataTypeLimitLength(columnProperties);

		for(int i=0;i<getRowCount();i++){
			columns:
			for(int j=0;j<getColumnCount();j++){
				Point point = new Point(getRealRowIndex(i),j);
				CellExceptionType cType = cache_exceptions.get(point);		
				
				if(cType == null) continue;
								
		        byte[] displayBytes = this.getDisplayBytes(i,j);
		        DataChangeManager changeItems = cache_datachanges.get(point);
				if (changeItems!=null && changeItems.getChangedItems().size() > 0){
					displayBytes= changeItems.getChangedItems().get(0).getNewData();
				}
				// No bytes means the cell is not assessed.
				if(displayBytes == null){
					continue;
				}
				String assumeCharSet = this.getColumnAssumedCharset("");				
				// Unlike scanData, this uses the effective charset, so a pending charset is taken
				// into account.
				CharsetConversionTest.ConversionResult cvrt = DataUtil.convertTest(columnProperties, assumeCharSet, displayBytes);
				if(m_datautil.isInvalid(cvrt))
				{
					cache_exceptions_fix.put(point,Boolean.FALSE);
					continue;
				}
				int target_char_len = DataUtil.getPostConversionLength(cvrt);
				ScheduledCleanseDescriptor de = columnProperties.getScheduledCleanseDescriptor();
				// Without a scheduled cleansing the cell is marked FALSE when too long for the
				// column or its type and left unassessed otherwise; 15 against a defined length of
				// 10 gives FALSE.
				if(de == null ){
					if(target_char_len > defined_length || target_char_len > limit_orig_length){
						cache_exceptions_fix.put(point,Boolean.FALSE);
					}
					continue;
				}
				
				int target_byte_len = target_char_len;
				String s = DataUtil.decode(displayBytes, assumeCharSet);
				// Counts code points, so a surrogate pair counts as one character.
				int char_count = s.codePointCount(0, s.length());
				
				CleanseAction action = CleanseAction.getScheduledCleansingAction(de);
				// Confirm_Lose_Data and Exclude resolve the cell; Extend_Length and
				// Change_Data_Type depend on the new length through cacheLengthFix; None gives
				// FALSE; any other action leaves the cell unassessed.
				if(cType.isExceedingColumnLimit() || cType.isExceedingDataTypeLimit()){
					// every handled action goes on with the next column of the row
					switch(action){
					case Confirm_Lose_Data:
					case Exclude:
						cache_exceptions_fix.put(point,Boolean.TRUE);
						continue columns;
					case Extend_Length:
						cacheLengthFix(de,point,target_byte_len,char_count);
					case Change_Data_Type:
						cacheLengthFix(de,point,target_byte_len,char_count);
						continue columns;
					case None:
						break;
					default:
						continue columns;
					}
					cache_exceptions_fix.put(point,Boolean.FALSE);
					continue;
				}else if(cType.isInvalidBinary()){
				}
			}
		}
		
	}
		
	/**
	 * The pending edit's new bytes, else the original element's bytes, with null original bytes
	 * turned into an empty array so the conversion test gets a value.
	 */
	protected byte[] getDisplayBytes(int rowIndex, int columnIndex) {
		byte[] nData;
		byte[] orig = new byte[0];
		Point point = new Point(getRealRowIndex(rowIndex), columnIndex);
		DataChangeManager dcm = cache_datachanges.get(point);
		if (dcm != null) {
			nData = dcm.getChangedItems().get(0).getNewData();
		} else {
			nData = this.getOriginalData(rowIndex, columnIndex).getBytes();
			if (nData == null)
				nData = orig;
		}
		return nData;
	}

	protected boolean isLeafElement(Element element)
	{
		return element.getSubElements().length == 0;
	}
	
	/**
	 * Adds a leaf for each primitive struct attribute and a nested group, recursed into, for each
	 * element of type 121; other sub-elements add no column. Leaves are added depth first, which
	 * sets the column order.
	 */
	protected void generateADTColumnGroups(Element element, ColumnGroup group)
	{
		for(Element el : element.getSubElements())
		{
			if(el instanceof PrimitiveElement)
			{
				if(el.isStructAttrib())
				{
					ColumnGroup leaf = new ColumnGroup(el.getAttribName(), null, group);
					group.addColumnGroup(leaf);	
					leaves.add(leaf);
				}
			}else if(121 == el.getType())
			{
				ColumnGroup adt = new ColumnGroup(el.getAttribName(), null, group);
				group.addColumnGroup(adt);		
				columnGroups.add(adt);
				generateADTColumnGroups(el,adt);
			}
		}
	}
	
	/**
	 * Rebuilds columnGroups and leaves from the current element. An ANYDATASET of structs and a
	 * collection of non-primitive elements can give several columns; every other case gives one
	 * column named after the type.
	 */
	protected void generateColumnGroups()
	{		
		columnGroups.clear();
		leaves.clear();
		Element[] subs = currentElement.getSubElements();		
		if("ANYDATASET".equals(currentElement.getTypeName()))
		{
			if(subs != null && subs.length > 0 && subs[0] instanceof StructElement)
			{
				ColumnGroup anyDataSetCol = new ColumnGroup(columnProperties.getName());
				columnGroups.add(anyDataSetCol);
				generateADTColumnGroups(subs[0], anyDataSetCol);
			}else{
				ColumnGroup anyDataSetCol = new ColumnGroup(currentElement.getTypeName());
				columnGroups.add(anyDataSetCol);
				leaves.add(anyDataSetCol);
			}
		}else if(123 == currentElement.getType())
		{
			ColumnGroup varrayColumn = new ColumnGroup(currentElement.getTypeName());
			columnGroups.add(varrayColumn);
			leaves.add(varrayColumn);
		}
		else if(subs != null && subs.length > 0)
		{
			if(subs[0] instanceof PrimitiveElement)
			{
				ColumnGroup varrayColumn = new ColumnGroup(currentElement.getTypeName());
				columnGroups.add(varrayColumn);
				leaves.add(varrayColumn);
			}else{
				// One header per sub-element: a header with no sub-elements is a column itself,
				// otherwise each of its sub-elements becomes a column under it.
				for(Element header: subs)
				{
					if(header.getSubElements()==null){
						ColumnGroup adt = new ColumnGroup(header.getTypeName());
						columnGroups.add(adt);
						leaves.add(adt);
					}else{
						ColumnGroup adt = new ColumnGroup(header.getTypeName());
						columnGroups.add(adt);
						for(Element el : header.getSubElements())
						{
							ColumnGroup leaf = new ColumnGroup(el.getTypeName(), null, adt);
							leaves.add(leaf);
						}
					}
				}
			}
		}else{
			ColumnGroup columngroup = new ColumnGroup(currentElement.getTypeName());
			columnGroups.add(columngroup);
			leaves.add(columngroup);
		}
		
	}

	/**
	 * Uses the character count when the scheduled change is to character semantics, else the byte
	 * length; a value equal to the scheduled length counts as resolved. Example: 24 bytes against
	 * a scheduled 20 stores FALSE, 20 stores TRUE.
	 */
	private void cacheLengthFix(ScheduledCleanseDescriptor de, Point point, int target_byte_len, int char_count)
	{
		if(de.isLengthen2CharSemantic()){
			if(char_count > de.getScheduledCharLength()){
				cache_exceptions_fix.put(point,Boolean.FALSE);
			}else{
				cache_exceptions_fix.put(point,Boolean.TRUE);
			}
		}else{
			if(target_byte_len > de.getScheduledByteLength()){
				cache_exceptions_fix.put(point,Boolean.FALSE);
			}else{
				cache_exceptions_fix.put(point,Boolean.TRUE);
			}
		}
	}
	
	/**
	 * Throws IndexOutOfBoundsException for a displayed row outside the filter.
	 */
	private int getRealRowIndex(int arrayIndex)
	{
		return m_data_filter.get(arrayIndex);
	}
}
