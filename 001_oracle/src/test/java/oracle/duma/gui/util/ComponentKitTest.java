package oracle.duma.gui.util;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import oracle.duma.gui.common.components.treetable.AbstractTreeTableNode;
import oracle.duma.gui.common.components.treetable.DefaultTreeTable;
import oracle.duma.gui.common.components.treetable.DefaultTreeTableModel;

import org.junit.jupiter.api.Test;

/**
 * The table pieces the DMU screens rely on: a sorted view maps its rows back to the model
 * (the plans and SQL tables read their rows through modelIndex/viewIndex), number fields keep
 * their bounds, and a tree table selects the tree node of the selected row.
 */
class ComponentKitTest
{
  @Test
  void sortedTableMapsViewRowsToModelRows()
  {
    DefaultTableModel model = new DefaultTableModel(new Object[][] { { "b", 2 }, { "a", 3 }, { "c", 1 } },
        new Object[] { "name", "size" });
    SortableTableModel sorted = (SortableTableModel) new SortableTable(model).getModel();
    sorted.sortByColumn(1);
    assertEquals(1, sorted.getValueAt(0, 1));
    assertEquals(2, sorted.modelIndex(0));
    assertEquals(0, sorted.viewIndex(2));
    sorted.sortByColumn(1);
    assertEquals(3, sorted.getValueAt(0, 1), "a second click sorts the other way");
    model.addRow(new Object[] { "d", 9 });
    assertEquals(9, sorted.getValueAt(0, 1), "a new model row is sorted in");
    assertEquals(-1, sorted.modelIndex(4));
  }

  @Test
  void numberFieldKeepsDigitsLengthAndMaximum()
  {
    JTextField field = new JTextField(new JTextInputNumberFilter(Integer.class, 5, 1, 32767L), "", 5);
    field.setText("40000");
    assertEquals("", field.getText());
    field.setText("12a");
    assertEquals("", field.getText());
    field.setText("32767");
    assertEquals("32767", field.getText());
    field.setText("");
    field.setText("123456");
    assertEquals("", field.getText(), "more digits than the length");
  }

  private static class Named extends AbstractTreeTableNode
  {
    Named(String name)
    {
      super(name, null);
    }

    public Object getValueAt(int column)
    {
      return column == 0 ? getUserObject() : "v-" + getUserObject();
    }
  }

  @Test
  void treeTableRowSelectsItsTreeNode()
  {
    Named root = new Named("root"), table = new Named("EMP");
    root.add(table);
    table.add(new Named("ENAME"));
    DefaultTreeTable treeTable = new DefaultTreeTable(new DefaultTreeTableModel(root, new String[] { "Name", "Value" }));
    treeTable.getTree().setRootVisible(true);
    treeTable.getTree().expandRow(0);
    treeTable.getTree().expandRow(1);
    assertEquals(3, treeTable.getRowCount());
    assertEquals("v-ENAME", treeTable.getValueAt(2, 1));
    treeTable.setRowSelectionInterval(1, 1);
    assertSame(table, treeTable.getTree().getSelectionPath().getLastPathComponent());
    assertSame(table, treeTable.nodeForRow(1));
  }
}
