/*
 * Wraps a ScanPlansTableModel in a sortable table, with a combo box of CellLogLevel values as the
 * editor of column 3, and passes running mode on to the model.
 */
package oracle.duma.gui.scan.plan;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

import oracle.duma.gui.common.properties.CellLogLevel;
import oracle.duma.gui.util.SortableTable;

/**
 * The sortable table of the scan plans; the rowids to collect are chosen in a combo box.
 */
public class ScanPlansTable extends SortableTable
{
	private final ScanPlansTableModel m_model;

	public ScanPlansTable(ScanPlansTableModel model)
	{
		super(model);
		m_model = model;
		// The model allows editing column 3 only under the conditions in isCellEditable.
		getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(new JComboBox(CellLogLevel.values())));
	}

	public void setRunningMode(boolean running)
	{
		m_model.setRunningMode(running);
	}
}
