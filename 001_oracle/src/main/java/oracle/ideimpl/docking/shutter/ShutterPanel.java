/*
 * A panel that draws a line border, in a fixed blue when containerActivated is called with true
 * and light gray otherwise; there is no border until the first call.
 */
package oracle.ideimpl.docking.shutter;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import oracle.ide.view.TitledContainer;

/**
 * A panel of stacked dockable windows; its border shows whether the focus is inside.
 */
public class ShutterPanel extends JPanel implements TitledContainer
{
  public void containerActivated(boolean activated)
  {
    setBorder(BorderFactory.createLineBorder(activated ? new Color(0x3875d7) : Color.LIGHT_GRAY));
  }
}
