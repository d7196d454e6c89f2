package oracle.bali.ewt.shuttle;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JList;

import oracle.ide.boot.XvfbDisplay;

import org.junit.jupiter.api.Test;

/**
 * The language shuttle as the database properties panel builds it: two sorted pickers over
 * multi-selection lists, button display mode 1, mode 0; headless.
 */
class ShuttleTest
{
  @Test
  void movesSelectedAndAllItemsIntoSortedPlaces()
  {
    JList from = list("ARABIC", "DUTCH", "FRENCH", "GERMAN");
    JList to = list("CZECH");
    Shuttle shuttle = new Shuttle();
    ListPicker fromPicker = new ListPicker(from);
    fromPicker.setItemsSorted(true);
    shuttle.setFromPicker(fromPicker);
    ListPicker toPicker = new ListPicker(to);
    toPicker.setItemsSorted(true);
    shuttle.setToPicker(toPicker);
    shuttle.setButtonDisplayMode(1);
    shuttle.setMode(0);

    from.setSelectedIndices(new int[] { 0, 2 });
    button(shuttle, ">").doClick();
    assertEquals(Arrays.asList("DUTCH", "GERMAN"), items(fromPicker.getList()));
    assertEquals(Arrays.asList("ARABIC", "CZECH", "FRENCH"), items(to));

    button(shuttle, "<<").doClick();
    assertEquals(Arrays.asList("ARABIC", "CZECH", "DUTCH", "FRENCH", "GERMAN"), items(from));
    assertTrue(items(to).isEmpty());

    shuttle.setEnabled(false);
    assertFalse(button(shuttle, ">").isEnabled());
    assertFalse(from.isEnabled());
  }

  private static JList list(String... items)
  {
    DefaultListModel model = new DefaultListModel();
    for (String s : items)
      model.addElement(s);
    return new JList(model);
  }

  private static java.util.List<Object> items(JList list)
  {
    return Arrays.asList(((DefaultListModel) list.getModel()).toArray());
  }

  private static AbstractButton button(Container c, String text)
  {
    return (AbstractButton) XvfbDisplay.find(c, AbstractButton.class, text);
  }
}
