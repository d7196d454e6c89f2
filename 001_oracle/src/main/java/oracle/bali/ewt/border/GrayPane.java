/*
 * Wraps one component in a panel with a one-pixel line border in the look and feel's
 * "controlShadow" color, or gray when that is missing; the content fills the whole center.
 */
package oracle.bali.ewt.border;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A pane that sets its content off from the dialog around it with a line border.
 */
public class GrayPane extends JPanel
{
  public GrayPane(Component content)
  {
    super(new BorderLayout());
    setBorder(BorderFactory.createLineBorder(UIManager.getColor("controlShadow") != null
                                             ? UIManager.getColor("controlShadow") : java.awt.Color.GRAY));
    add(content, BorderLayout.CENTER);
  }
}
