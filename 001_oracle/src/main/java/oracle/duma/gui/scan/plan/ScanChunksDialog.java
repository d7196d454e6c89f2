/*
 * Shows a modal table of a plan's chunks, one row per chunk. setRunningMode must be called before
 * openDialog, which builds the table model from the chosen column keys, sizes the dialog and shows
 * it. The model reads the plan's chunk list on every call, so it shows the chunks as they are
 * while the dialog is open.
 */
package oracle.duma.gui.scan.plan;

import java.awt.BorderLayout;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.AbstractTableModel;

import oracle.duma.gui.common.components.PercentRenderer;
import oracle.duma.gui.scan.ScanTranslations;
import oracle.duma.gui.util.NormalJTable;
import oracle.ide.Ide;

/**
 * Shows the chunks a table is scanned in: number, size, ROWID range and, in running mode, the
 * thread and progress of each.
 */
public class ScanChunksDialog extends JDialog
{
	private static ResourceBundle s_bundle = ResourceBundle.getBundle(ScanTranslations.class.getName());
	private final TableScanPlan m_plan;
	/**
	 * False by default, which shows only the four plan columns.
	 */
	private boolean m_runningMode;

	public ScanChunksDialog(TableScanPlan plan)
	{
		super(Ide.getMainWindow(), plan.getTableName(), true);
		m_plan = plan;
	}

	public void setRunningMode(boolean running)
	{
		m_runningMode = running;
	}

	public void openDialog()
	{
		// The keys serve as both the column list and the resource keys for the column titles.
		// Running mode adds the thread and progress columns, giving 6 columns instead of 4.
		final String[] keys = m_runningMode ? new String[] { "SPLIT", "SIZE", "MIN_ROWID", "MAX_ROWID", "THREAD_ID", "PROGRESS" }
				: new String[] { "SPLIT", "SIZE", "MIN_ROWID", "MAX_ROWID" };
		NormalJTable table = new NormalJTable(new AbstractTableModel()
		{
			public int getRowCount()
			{
				return m_plan.getChunks().size();
			}

			public int getColumnCount()
			{
				return keys.length;
			}

			public String getColumnName(int column)
			{
				return s_bundle.getString(keys[column]);
			}

			public Object getValueAt(int row, int column)
			{
				TableScanPlanChunk chunk = m_plan.getChunks().get(row);
				switch (column)
				{
				case 0: return chunk.getChunkNo();
				case 1: return chunk.getUsedSize();
				case 2: return chunk.getMinROWID();
				case 3: return chunk.getMaxROWID();
				case 4: return chunk.getThreadId();
				// Reached only by column 5, which exists only in running mode.
				default: return chunk.getProgress();
				}
			}
		});
		// Column 5 is there only in running mode, so the renderer is set only then.
		if (m_runningMode)
			table.getColumnModel().getColumn(5).setCellRenderer(new PercentRenderer());
		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		setSize(600, 300);
		setLocationRelativeTo(getOwner());
		// The dialog is modal, so this call blocks until it is closed.
		setVisible(true);
	}
}
