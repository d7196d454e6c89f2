/*
 * Wraps a JList in a scroll pane and gives Shuttle the operations that take items out and put them
 * in. The list's model must be a DefaultListModel, because every operation casts to it.
 */
package oracle.bali.ewt.shuttle;

import java.awt.BorderLayout;
import java.text.Collator;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * One side of a {@link Shuttle}: a scrolling list whose model is a {@link DefaultListModel}. With
 * sorted items, what the shuttle brings in is put in its place by text.
 */
public class ListPicker extends JPanel
{
  private final JList _list;
  private boolean _sorted;

  public ListPicker(JList list)
  {
    super(new BorderLayout());
    _list = list;
    add(new JScrollPane(list), BorderLayout.CENTER);
  }

  public JList getList()
  {
    return _list;
  }

  public void setItemsSorted(boolean sorted)
  {
    _sorted = sorted;
  }

  /** Takes out the selected items and returns them. */
  Object[] removeSelectedItems()
  {
    Object[] items = _list.getSelectedValuesList().toArray();
    DefaultListModel model = (DefaultListModel) _list.getModel();
    for (Object item : items)
      model.removeElement(item);
    return items;
  }

  /** Takes out all items and returns them. */
  Object[] removeAllItems()
  {
    DefaultListModel model = (DefaultListModel) _list.getModel();
    Object[] items = model.toArray();
    model.removeAllElements();
    return items;
  }

  void addItems(Object[] items)
  {
    DefaultListModel model = (DefaultListModel) _list.getModel();
    Collator collator = Collator.getInstance();
    // Each item is inserted before the first element that collates after it under the default
    // locale's Collator, comparing String.valueOf of both. E.g. "banana" into [apple, cherry]
    // lands at index 1. When the list is unsorted, or no element is greater, the item is appended;
    // an equal element keeps the new item after it.
    for (Object item : items)
    {
      int i = model.getSize();
      if (_sorted)
        for (int j = 0; j < model.getSize(); j++)
          if (collator.compare(String.valueOf(model.getElementAt(j)), String.valueOf(item)) > 0)
          {
            i = j;
            break;
          }
      model.insertElementAt(item, i);
    }
  }
}
