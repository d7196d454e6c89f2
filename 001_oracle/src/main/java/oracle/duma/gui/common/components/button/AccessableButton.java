package oracle.duma.gui.common.components.button;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A button that screen readers can name: an icon-only button takes its icon's
 * description as its accessible name and tool tip.
 */
public class AccessableButton extends JButton
{
  public AccessableButton(String text)
  {
    super(text);
  }

  public AccessableButton(Icon icon)
  {
    super(icon);
    describe(icon);
  }

  protected void describe(Icon icon)
  {
    if (icon instanceof javax.swing.ImageIcon)
    {
      String desc = ((javax.swing.ImageIcon) icon).getDescription();
      getAccessibleContext().setAccessibleName(desc);
    }
  }

  public void setToolTipText(String text)
  {
    super.setToolTipText(text);
    if (text != null && (getText() == null || "".equals(getText())))
      getAccessibleContext().setAccessibleName(text);
  }
}
