/*
 * Keeps the list of TableScanPlans behind the scan plans table and maps each plan to the columns
 * for name, size, number of chunks and logging level. Edits to column 3 are written back into the
 * plan, which then tells its listeners. As a PropertyChangeListener, the model turns a plan's
 * event into a repaint of that plan's row, always on the event thread.
 */
package oracle.duma.gui.scan.plan;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import oracle.duma.gui.common.properties.CellLogLevel;
import oracle.duma.gui.scan.ScanTranslations;

/**
 * The rows of the scan details page: one table scan plan a row, with its name, size, number of
 * chunks and the rowids to collect (column 3, editable outside running mode).
 */
public class ScanPlansTableModel extends AbstractTableModel implements PropertyChangeListener
{
	private static ResourceBundle s_bundle = ResourceBundle.getBundle(ScanTranslations.class.getName());
	private static final String[] COLUMNS = { s_bundle.getString("TABLE_NAME"), s_bundle.getString("TABLE_SIZE"),
			s_bundle.getString("SPLIT"), s_bundle.getString("ROWID_COLLECTION") };

	private final List<TableScanPlan> m_data = new ArrayList<TableScanPlan>();
	/**
	 * Turned off by setRowidEditable(false), which locks column 3 for all rows, whatever the mode.
	 */
	private boolean m_rowidEditable = true;
	private boolean m_runningMode = false;

	public List<TableScanPlan> getData()
	{
		return m_data;
	}

	public TableScanPlan getRow(int row)
	{
		return m_data.get(row);
	}

	/**
	 * Appends to the current rows; call removeAllData first to replace them.
	 */
	public void addRow(List<TableScanPlan> plans)
	{
		m_data.addAll(plans);
		fireTableDataChanged();
	}

	public void removeAllData()
	{
		m_data.clear();
		fireTableDataChanged();
	}

	public void setRowidEditable(boolean editable)
	{
		m_rowidEditable = editable;
	}

	public boolean isRunningMode()
	{
		return m_runningMode;
	}

	public void setRunningMode(boolean running)
	{
		m_runningMode = running;
	}

	public int getRowCount()
	{
		return m_data.size();
	}

	public int getColumnCount()
	{
		return COLUMNS.length;
	}

	public String getColumnName(int column)
	{
		return COLUMNS[column];
	}

	public Object getValueAt(int row, int column)
	{
		TableScanPlan plan = m_data.get(row);
		switch (column)
		{
		case 0:
			return plan.getTableName();
		case 1:
			return plan.getTableSize();
		case 2:
			// The number of chunks, which is 0 when the plan has no chunk list.
			return plan.getSplitDegree();
		default:
			return plan.getLoggingLevel();
		}
	}

	/**
	 * Only the rowids to collect are edited, and only for tables whose level may change: scanned
	 * in all columns, not external and not of the data dictionary.
	 */
	public boolean isCellEditable(int row, int column)
	{
		TableScanPlan plan = m_data.get(row);
		return column == 3 && m_rowidEditable && !m_runningMode && plan.scanAllColumns()
				&& !plan.getTable().isExternalTable() && !plan.getTable().isDictionaryTable();
	}

	public void setValueAt(Object value, int row, int column)
	{
		// Anything other than a CellLogLevel in column 3 is ignored.
		if (column == 3 && value instanceof CellLogLevel)
			m_data.get(row).setLoggingLevel((CellLogLevel) value);
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
		// Finds the row of the plan that sent the event; events from plans not in this table are
		// dropped.
		int row = m_data.indexOf(evt.getSource());
		if (row < 0)
			return;
		// Plan events may arrive on other threads, so the row update is posted to the event thread
		// when needed.
		if (SwingUtilities.isEventDispatchThread())
			fireTableRowsUpdated(row, row);
		else
			SwingUtilities.invokeLater(() -> fireTableRowsUpdated(row, row));
	}
}
