/*
 * A JToggleButton drawn without fill or focus ring, showing its border only while selected or
 * under the mouse.
 */
package oracle.duma.gui.common.components.button;

import javax.swing.Icon;
import javax.swing.JToggleButton;

import oracle.duma.gui.util.GuiUtil;

/**
 * A toggle button showing only an image; its border shows while it is
 * selected or the mouse is over it.
 */
public class ToggleImageButton extends JToggleButton
{
  public ToggleImageButton(Icon icon)
  {
    super(icon);
    setContentAreaFilled(false);
    setFocusPainted(false);
    setRolloverEnabled(true);
    setBorderPainted(false);
    // Selection and rollover both change the model, so this listener keeps the border in step with
    // either.
    getModel().addChangeListener(e -> setBorderPainted(isSelected() || getModel().isRollover()));
    // Not an AccessableButton, so it takes the accessible name from the ImageIcon description
    // itself; other icons leave it unset.
    if (icon instanceof javax.swing.ImageIcon)
      getAccessibleContext().setAccessibleName(((javax.swing.ImageIcon) icon).getDescription());
  }

  /**
   * @param iconName the image name, found as {@link GuiUtil#getIcon(String)} finds it
   */
  public ToggleImageButton(String iconName)
  {
    this(GuiUtil.getIcon(iconName));
  }
}
