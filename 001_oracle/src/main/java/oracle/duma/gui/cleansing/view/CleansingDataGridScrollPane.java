/*
 * A scroll pane that listens to its own vertical bar and, when the view reaches the bottom, asks
 * the editor to load the next rows forward. Nothing loads when there is no editor (as with the
 * one-argument constructor), when listening is off, or when the grid cannot load further.
 */
package oracle.duma.gui.cleansing.view;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import oracle.duma.gui.cleansing.TableCleansingEditor;
import oracle.duma.gui.cleansing.cache.Direction;

/**
 * The scroll pane of the cleansing grid. With an editor, scrolling to the last row loads the next
 * rows of the table, while listening is enabled.
 */
public class CleansingDataGridScrollPane extends JScrollPane implements AdjustmentListener
{
	private final TableCleansingEditor m_editor;
	private boolean m_listen = true;

	public CleansingDataGridScrollPane(JTable grid)
	{
		this(grid, null);
	}

	public CleansingDataGridScrollPane(JTable grid, TableCleansingEditor editor)
	{
		super(grid);
		m_editor = editor;
		getVerticalScrollBar().addAdjustmentListener(this);
	}

	/** Whether reaching the end loads more rows. */
	public void enableListen(boolean listen)
	{
		m_listen = listen;
	}

	public void adjustmentValueChanged(AdjustmentEvent e)
	{
		JScrollBar bar = getVerticalScrollBar();
		// Skipped while the thumb is still being dragged, and when everything fits: a maximum of
		// 500 with 500 visible leaves the bar at its end all the time.
		if (!m_listen || m_editor == null || e.getValueIsAdjusting() || bar.getMaximum() <= bar.getVisibleAmount())
			return;
		// The bottom is reached when value plus visible amount meets the maximum: value 300 with
		// 200 visible and maximum 500 loads more.
		if (bar.getValue() + bar.getVisibleAmount() >= bar.getMaximum() && m_editor.getDataGrid().canLoad(Direction.Forward))
			m_editor.loadData(Direction.Forward, true);
	}
}
