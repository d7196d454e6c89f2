/*
 * Presents another table model's rows in sorted order without moving them. m_view holds, for each
 * view row, the model row it shows. reindex rebuilds it on construction, on each sort request and
 * on every change event from the wrapped model, and the whole table is then announced as changed.
 * Reads and writes pass through to the wrapped model once the row is mapped.
 */
package oracle.duma.gui.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A view of a table model sorted on one column. Rows are given in view order;
 * {@link #modelIndex(int)} and {@link #viewIndex(int)} map between the two.
 */
public class SortableTableModel extends AbstractTableModel implements TableModelListener
{
    private final TableModel m_model;
    /**
     * The index is the view row and the value the model row; for example, {2, 0, 1} shows model
     * row 2 first.
     */
    private int[] m_view = new int[0];
    /**
     * A value of -1 means unsorted, so rows stay in model order.
     */
    private int m_sortColumn = -1;
    private boolean m_ascending = true;

    public SortableTableModel(TableModel model)
    {
        m_model = model;
        m_model.addTableModelListener(this);
        reindex();
    }

    public TableModel getTableModel()
    {
        return m_model;
    }

    /**
     * Sorts on the column; sorting again on the same column flips the order.
     */
    public void sortByColumn(int column)
    {
        // A new column always starts ascending; clicking column 2 twice sorts it ascending, then
        // descending.
        m_ascending = column == m_sortColumn ? !m_ascending : true;
        m_sortColumn = column;
        reindex();
        fireTableDataChanged();
    }

    private void reindex()
    {
        int n = m_model.getRowCount();
        List<Integer> rows = new ArrayList<Integer>(n);
        for (int i = 0; i < n; i++)
            rows.add(i);
        // A sort column beyond the current column count, as after a structure change, leaves the
        // rows unsorted.
        if (m_sortColumn >= 0 && m_sortColumn < m_model.getColumnCount())
        {
            final int col = m_sortColumn;
            Comparator<Integer> c = new Comparator<Integer>()
            {
                @SuppressWarnings({ "unchecked", "rawtypes" })
                public int compare(Integer a, Integer b)
                {
                    Object x = m_model.getValueAt(a, col), y = m_model.getValueAt(b, col);
                    // Null cells sort before any value in ascending order, and two nulls count as
                    // equal.
                    if (x == null || y == null)
                        return x == y ? 0 : (x == null ? -1 : 1);
                    // Values are compared natively only when y is of x's class. Otherwise, as with
                    // an Integer 10 against a String "9", their text is compared, so "10" sorts
                    // first.
                    if (x instanceof Comparable && x.getClass().isInstance(y))
                        return ((Comparable) x).compareTo(y);
                    return x.toString().compareTo(y.toString());
                }
            };
            // Collections.sort is stable, so rows with equal keys keep model order in ascending
            // sorts. reverseOrder flips only nonzero comparisons, so ties keep model order when
            // descending too.
            Collections.sort(rows, m_ascending ? c : Collections.reverseOrder(c));
        }
        int[] view = new int[n];
        for (int i = 0; i < n; i++)
            view[i] = rows.get(i);
        m_view = view;
    }

    /**
     * @return the model row shown at the view row, or -1
     */
    public int modelIndex(int viewIndex)
    {
        if (viewIndex < 0 || viewIndex >= m_view.length)
            return -1;
        return m_view[viewIndex];
    }

    /**
     * @return the view row showing the model row, or -1
     */
    public int viewIndex(int modelIndex)
    {
        // A linear scan, so the cost grows with the row count.
        for (int i = 0; i < m_view.length; i++)
            if (m_view[i] == modelIndex)
                return i;
        return -1;
    }

    public int getRowCount()
    {
        return m_view.length;
    }

    public int getColumnCount()
    {
        return m_model.getColumnCount();
    }

    public String getColumnName(int column)
    {
        return m_model.getColumnName(column);
    }

    public Class<?> getColumnClass(int column)
    {
        return m_model.getColumnClass(column);
    }

    public Object getValueAt(int row, int column)
    {
        return m_model.getValueAt(modelIndex(row), column);
    }

    public boolean isCellEditable(int row, int column)
    {
        return m_model.isCellEditable(modelIndex(row), column);
    }

    public void setValueAt(Object value, int row, int column)
    {
        m_model.setValueAt(value, modelIndex(row), column);
    }

    public void tableChanged(TableModelEvent e)
    {
        reindex();
        // A HEADER_ROW event means the columns themselves changed, so listeners must rebuild the
        // columns and not only refresh data.
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW)
            fireTableStructureChanged();
        else
            fireTableDataChanged();
    }
}
