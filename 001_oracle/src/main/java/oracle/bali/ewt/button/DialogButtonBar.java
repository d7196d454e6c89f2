/*
 * A right-aligned bar with 5-pixel gaps that puts buttons in the order help, yes, no, cancel,
 * whatever order they are added in. Each button's constraint is remembered as a client property
 * keyed by this class.
 */
package oracle.bali.ewt.button;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;

/**
 * The row of buttons at the foot of a dialog; each button's constraint sets its place.
 */
public class DialogButtonBar extends JPanel
{
  public static final String CONSTRAINT_YES = "yes";
  public static final String CONSTRAINT_NO = "no";
  public static final String CONSTRAINT_CANCEL = "cancel";
  public static final String CONSTRAINT_HELP = "help";

  private static final List<String> ORDER =
    Arrays.asList(CONSTRAINT_HELP, CONSTRAINT_YES, CONSTRAINT_NO, CONSTRAINT_CANCEL);

  public DialogButtonBar()
  {
    super(new FlowLayout(FlowLayout.RIGHT, 5, 0));
  }

  @Override
  protected void addImpl(Component comp, Object constraints, int index)
  {
    // Scans past every button whose constraint ranks at or before this one. E.g. adding "no" to
    // help, yes, cancel stops before cancel, at index 2. Components without a known constraint go
    // to the end.
    int place = ORDER.indexOf(constraints);
    int at = getComponentCount();
    if (place >= 0)
    {
      at = 0;
      while (at < getComponentCount()
             && ORDER.indexOf(((javax.swing.JComponent) getComponent(at)).getClientProperty(DialogButtonBar.class)) <= place)
        at++;
      if (comp instanceof javax.swing.JComponent)
        ((javax.swing.JComponent) comp).putClientProperty(DialogButtonBar.class, constraints);
    }
    super.addImpl(comp, null, at);
  }
}
