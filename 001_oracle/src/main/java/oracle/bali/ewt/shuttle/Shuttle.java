/*
 * Lays out two pickers and a column of move buttons in a GridBagLayout, and wires each button to
 * take items out of one picker and add them to the other. Every setter rebuilds the whole layout,
 * so pickers, button mode and orientation can be set in any order. The listeners look up the
 * pickers when pressed, so both must be set before any button is used.
 */
package oracle.bali.ewt.shuttle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Two {@link ListPicker}s with the buttons that move the selected items (and, in the button
 * display mode {@link #BUTTONS_ALL}, all items) from one to the other. In {@link #MODE_HORIZONTAL}
 * the "from" list is left of the buttons, in {@link #MODE_VERTICAL} above them.
 */
public class Shuttle extends JPanel
{
  public static final int MODE_HORIZONTAL = 0;
  public static final int MODE_VERTICAL = 1;
  public static final int BUTTONS_SELECTED = 0;
  public static final int BUTTONS_ALL = 1;

  private ListPicker _from;
  private ListPicker _to;
  private int _mode = MODE_HORIZONTAL;
  private final JButton _moveTo = new JButton(">");
  private final JButton _moveAllTo = new JButton(">>");
  private final JButton _moveFrom = new JButton("<");
  private final JButton _moveAllFrom = new JButton("<<");
  private final JPanel _buttons = new JPanel(new GridLayout(0, 1, 0, 4));

  public Shuttle()
  {
    super(new GridBagLayout());
    _moveTo.addActionListener(e -> _to.addItems(_from.removeSelectedItems()));
    _moveAllTo.addActionListener(e -> _to.addItems(_from.removeAllItems()));
    _moveFrom.addActionListener(e -> _from.addItems(_to.removeSelectedItems()));
    _moveAllFrom.addActionListener(e -> _from.addItems(_to.removeAllItems()));
    // Fills the button column while _from and _to are still null; _layout skips missing pickers.
    setButtonDisplayMode(BUTTONS_SELECTED);
  }

  public void setFromPicker(ListPicker picker)
  {
    _from = picker;
    _layout();
  }

  public void setToPicker(ListPicker picker)
  {
    _to = picker;
    _layout();
  }

  public void setButtonDisplayMode(int mode)
  {
    // The column is rebuilt from scratch: BUTTONS_ALL gives >, >>, <, <<, and any other value
    // gives only > and <.
    _buttons.removeAll();
    _buttons.add(_moveTo);
    if (mode == BUTTONS_ALL)
      _buttons.add(_moveAllTo);
    _buttons.add(_moveFrom);
    if (mode == BUTTONS_ALL)
      _buttons.add(_moveAllFrom);
    _layout();
  }

  public void setMode(int mode)
  {
    _mode = mode;
    _layout();
  }

  @Override
  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    // All four buttons are switched, including those hidden in the current mode, so a later mode
    // change keeps their state.
    for (JButton b : new JButton[] { _moveTo, _moveAllTo, _moveFrom, _moveAllFrom })
      b.setEnabled(enabled);
    if (_from != null)
      _from.getList().setEnabled(enabled);
    if (_to != null)
      _to.getList().setEnabled(enabled);
  }

  private void _layout()
  {
    removeAll();
    // Horizontal mode puts from, buttons and to in cells (0,0), (1,0), (2,0); vertical mode puts
    // them in (0,0), (0,1), (0,2).
    boolean across = _mode == MODE_HORIZONTAL;
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(2, 2, 2, 2);
    c.fill = GridBagConstraints.BOTH;
    c.weightx = c.weighty = 1;
    if (_from != null)
      add(_from, c);
    c.fill = GridBagConstraints.NONE;
    // The button column gets no weight or fill, so extra space goes to the lists.
    c.weightx = c.weighty = 0;
    c.gridx = across ? 1 : 0;
    c.gridy = across ? 0 : 1;
    add(_buttons, c);
    c.fill = GridBagConstraints.BOTH;
    c.weightx = c.weighty = 1;
    c.gridx = across ? 2 : 0;
    c.gridy = across ? 0 : 2;
    if (_to != null)
      add(_to, c);
    revalidate();
  }
}
