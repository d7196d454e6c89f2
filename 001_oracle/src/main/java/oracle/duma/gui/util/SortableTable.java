/*
 * Wraps a model in a SortableTableModel and sorts on header clicks. The click point is mapped to a
 * view column and then to a model column. That column is checked against the optional allowed list
 * before the sort model re-sorts or flips its order.
 */
package oracle.duma.gui.util;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * A table whose rows sort on a click of a column header. By default every
 * column sorts; {@link #enableColumnSortable(List)} limits it to some.
 */
public class SortableTable extends NormalJTable
{
    private List<Integer> m_sortableColumns;

    public SortableTable(TableModel model)
    {
        super(new SortableTableModel(model));
        getTableHeader().addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                int column = convertColumnIndexToModel(getTableHeader().columnAtPoint(e.getPoint()));
                // columnAtPoint gives -1 when the click is off any column, and converting keeps it
                // negative, so such clicks are ignored. A null list lets every column sort.
                if (column >= 0 && (m_sortableColumns == null || m_sortableColumns.contains(column)))
                    ((SortableTableModel) getModel()).sortByColumn(column);
            }
        });
    }

    /**
     * @return the model this table sorts
     */
    public TableModel getTableModel()
    {
        return ((SortableTableModel) getModel()).getTableModel();
    }

    /**
     * @param columns the model columns that sort on a header click
     */
    public void enableColumnSortable(List<Integer> columns)
    {
        m_sortableColumns = columns;
    }
}
