/*
 * A table header that paints several rows: one row for each nesting level of column groups and,
 * below them, each column's own header reaching to the bottom. Groups are registered with
 * addColumnGroup and matched to grid columns by name through getGroupPath, which painting, the
 * level count and the preferred size all use. Row height is the tallest preferred height among the
 * column renderers. When column selection is enabled, a mouse listener turns a press on a header
 * into a selection of that column across every row, and a right click also opens the grid's column
 * menu.
 */
package oracle.duma.gui.cleansing.view;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import oracle.duma.gui.cleansing.model.CollectionDataWrapper;
import oracle.duma.gui.cleansing.model.NestTablePlaceHolder;
import oracle.duma.gui.common.components.table.ColumnGroup;

/**
 * Header of the cleansing data grid. It paints the column groups of object columns above their
 * attribute columns, and a click on a column header selects that whole column in the grid.
 */
@SuppressWarnings("serial")
public class CleansingDataGridHeader extends JTableHeader {
	private final CleansingDataGrid m_grid;
	/**
	 * Top-level groups, searched in the order they were added; the first whose tree holds a leaf
	 * with the column's name wins.
	 */
	private final List<ColumnGroup> m_columnGroups = new ArrayList<ColumnGroup>();
	private final MouseAdapter m_columnSelector = new ColumnSelector();
	/**
	 * Also decides whether painted headers show as selected.
	 */
	private boolean m_enableColumnSelection = false;

	public CleansingDataGridHeader(TableColumnModel model, CleansingDataGrid grid) {
		super(model);
		m_grid = grid;
		// A group's rectangle is made by adding each of its columns' widths to the first one's,
		// which covers the group only while its columns stay side by side.
		setReorderingAllowed(false);
		setUI(new GroupHeaderUI());
	}

	/** Keeps the group painting when the look and feel changes. */
	@Override
	public void updateUI() {
		// JTableHeader's constructor calls updateUI before m_grid is set; at that point the plain
		// UI goes in, and the constructor installs the group UI right after.
		if (m_grid == null) {
			super.updateUI();
		} else {
			setUI(new GroupHeaderUI());
		}
	}

	/**
	 * A leaf group whose column was not found comes in as null and is skipped.
	 */
	public void addColumnGroup(ColumnGroup group) {
		if (group != null) {
			m_columnGroups.add(group);
		}
	}

	public void setEnableColumnSelection(boolean enable) {
		// Returning early keeps the listener from being added twice.
		if (enable == m_enableColumnSelection) {
			return;
		}
		m_enableColumnSelection = enable;
		if (enable) {
			addMouseListener(m_columnSelector);
		} else {
			removeMouseListener(m_columnSelector);
		}
	}

	/**
	 * Whether a selected column holds collection place holders (VARRAY, ANYDATASET or nested
	 * table values), which are shown in their own editors.
	 */
	public boolean containsCollectionPlaceHolderColumns() {
		for (int col : getColumnModel().getSelectedColumns()) {
			// The indexes are view columns, and JTable.getColumnClass takes a view index.
			Class<?> cls = m_grid.getColumnClass(col);
			if (CollectionDataWrapper.class.isAssignableFrom(cls) || NestTablePlaceHolder.class.isAssignableFrom(cls)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The groups above a column, outermost first, ending with the leaf group of the column; empty
	 * when no group stands for it. Leaves are matched to columns by name, as the grid builds them.
	 */
	private List<ColumnGroup> getGroupPath(int column) {
		// findLeaf fills this list in place while it searches.
		LinkedList<ColumnGroup> path = new LinkedList<ColumnGroup>();
		String name = m_grid.getColumnName(column);
		for (ColumnGroup group : m_columnGroups) {
			if (findLeaf(group, name, path)) {
				break;
			}
		}
		return path;
	}

	/**
	 * Depth-first: a group is pushed before its subtree is searched and popped if no leaf below it
	 * matches, so on success the path runs from the top group to the leaf. With ADDR holding
	 * STREET and CITY, column CITY gives [ADDR, CITY], and an ungrouped column gives an empty
	 * path.
	 */
	private boolean findLeaf(ColumnGroup group, String name, LinkedList<ColumnGroup> path) {
		path.addLast(group);
		// Only childless groups are leaves, and a leaf matches when its display value equals the
		// column name.
		if (group.getColumnGroups().isEmpty()) {
			if (name.equals(group.getDisplayValue())) {
				return true;
			}
		} else {
			for (ColumnGroup child : group.getColumnGroups()) {
				if (findLeaf(child, name, path)) {
					return true;
				}
			}
		}
		path.removeLast();
		return false;
	}

	private int getLevelCount() {
		// Starts at one so that a header with no groups still has a row; a column with path [ADDR,
		// CITY] raises the count to 2.
		int levels = 1;
		for (int col = 0; col < getColumnModel().getColumnCount(); col++) {
			levels = Math.max(levels, getGroupPath(col).size());
		}
		return levels;
	}

	private int getRowHeight() {
		int height = 0;
		for (int col = 0; col < getColumnModel().getColumnCount(); col++) {
			// Row -1 asks for a header cell, as in painting.
			Component c = getRenderer(col).getTableCellRendererComponent(m_grid,
					getColumnModel().getColumn(col).getHeaderValue(), false, false, -1, col);
			height = Math.max(height, c.getPreferredSize().height);
		}
		// 20 is used when there are no columns or every renderer reports zero height.
		return height > 0 ? height : 20;
	}

	private TableCellRenderer getRenderer(int col) {
		TableCellRenderer renderer = getColumnModel().getColumn(col).getHeaderRenderer();
		// The column's own header renderer comes first, then the header's default.
		return renderer != null ? renderer : getDefaultRenderer();
	}

	/** Selects the clicked column over all rows; shift or ctrl add it to the selection. */
	private class ColumnSelector extends MouseAdapter {
		@Override
		public void mousePressed(MouseEvent e) {
			// -1 means the press was on no column.
			int col = columnAtPoint(e.getPoint());
			// The row interval set below needs at least one row.
			if (col < 0 || m_grid.getRowCount() == 0) {
				return;
			}
			// A right click on a column that is already selected keeps the rest of the selection,
			// so the menu opened below covers all selected columns.
			boolean keep = e.isShiftDown() || e.isControlDown()
					|| (SwingUtilities.isRightMouseButton(e) && m_grid.isColumnSelected(col));
			if (m_grid.isEditing()) {
				// An open edit is stopped first so its value is committed before the selection
				// moves.
				m_grid.getCellEditor().stopCellEditing();
			}
			// With cell selection the selected cells are where the selected rows and columns meet,
			// so all rows with this column give exactly the column.
			m_grid.setCellSelectionEnabled(true);
			if (keep) {
				m_grid.addColumnSelectionInterval(col, col);
			} else {
				m_grid.setColumnSelectionInterval(col, col);
			}
			m_grid.setRowSelectionInterval(0, m_grid.getRowCount() - 1);
			repaint();
			if (SwingUtilities.isRightMouseButton(e)) {
				// The event is converted to grid coordinates for the grid's menu.
				m_grid.popColumnsContextMenu(SwingUtilities.convertMouseEvent(CleansingDataGridHeader.this, e, m_grid));
			}
		}
	}

	/** Paints each group once over the columns it spans, and each column below its groups. */
	private class GroupHeaderUI extends BasicTableHeaderUI {
		@Override
		public void paint(Graphics g, JComponent c) {
			TableColumnModel cm = getColumnModel();
			if (cm.getColumnCount() == 0) {
				return;
			}
			// Each level gets one row height; with 2 levels of 20 px the header is 40 px tall.
			int rowHeight = getRowHeight();
			int height = rowHeight * getLevelCount();
			// A group met in several columns keeps one rectangle, which grows; groupColumns keeps
			// the first column of each group for its renderer.
			Map<ColumnGroup, Rectangle> groupRects = new HashMap<ColumnGroup, Rectangle>();
			Map<ColumnGroup, Integer> groupColumns = new HashMap<ColumnGroup, Integer>();
			int x = 0;
			for (int col = 0; col < cm.getColumnCount(); col++) {
				TableColumn column = cm.getColumn(col);
				List<ColumnGroup> path = getGroupPath(col);
				// the last group of the path is the column itself, painted below
				for (int level = 0; level < path.size() - 1; level++) {
					ColumnGroup group = path.get(level);
					Rectangle r = groupRects.get(group);
					if (r == null) {
						// The first column of a group opens its rectangle at that level; CITY of
						// width 80 after STREET of width 100 at x 0 widens ADDR's rectangle from
						// 100 to 180.
						groupRects.put(group, new Rectangle(x, level * rowHeight, column.getWidth(), rowHeight));
						groupColumns.put(group, col);
					} else {
						r.width += column.getWidth();
					}
				}
				// A column header starts below its groups and reaches the bottom: in a 2-level
				// header of 20 px rows, the leaf [ADDR, CITY] starts at 20 and is 20 tall, while
				// an ungrouped column starts at 0 and is 40 tall.
				int top = Math.max(0, path.size() - 1) * rowHeight;
				Rectangle cell = new Rectangle(x, top, column.getWidth(), height - top);
				// Cells outside the clip are skipped; a null clip paints everything.
				if (g.getClipBounds() == null || cell.intersects(g.getClipBounds())) {
					Component comp = getRenderer(col).getTableCellRendererComponent(m_grid, column.getHeaderValue(),
							m_enableColumnSelection && m_grid.isColumnSelected(col), false, -1, col);
					rendererPane.paintComponent(g, comp, header, cell.x, cell.y, cell.width, cell.height, true);
				}
				x += column.getWidth();
			}
			// Groups at one level cover separate spans and each level has its own row, so the
			// map's order does not matter.
			for (Map.Entry<ColumnGroup, Rectangle> entry : groupRects.entrySet()) {
				Rectangle r = entry.getValue();
				if (g.getClipBounds() == null || r.intersects(g.getClipBounds())) {
					Component comp = getDefaultRenderer().getTableCellRendererComponent(m_grid,
							entry.getKey().getDisplayValue(), false, false, -1, groupColumns.get(entry.getKey()));
					rendererPane.paintComponent(g, comp, header, r.x, r.y, r.width, r.height, true);
				}
			}
			// Releases the renderer components added to the pane while painting.
			rendererPane.removeAll();
		}

		@Override
		public Dimension getPreferredSize(JComponent c) {
			// Summed as a long and capped at Integer.MAX_VALUE, so many wide columns cannot
			// overflow the width.
			long width = 0;
			for (int col = 0; col < getColumnModel().getColumnCount(); col++) {
				width += getColumnModel().getColumn(col).getPreferredWidth();
			}
			return new Dimension((int) Math.min(width, Integer.MAX_VALUE), getRowHeight() * getLevelCount());
		}
	}
}
