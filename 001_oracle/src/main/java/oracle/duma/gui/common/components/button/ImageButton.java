/*
 * An AccessableButton drawn without fill, focus ring or border, whose border appears only while
 * the mouse is over it and it is enabled.
 */
package oracle.duma.gui.common.components.button;

import javax.swing.Icon;

import oracle.duma.gui.util.GuiUtil;

/**
 * A flat button showing only an image; its border shows when the mouse is
 * over it.
 */
public class ImageButton extends AccessableButton
{
  public ImageButton(Icon icon)
  {
    super(icon);
    setBorderPainted(false);
    setContentAreaFilled(false);
    setRolloverEnabled(true);
    setFocusPainted(false);
    // Runs on every model change, such as rollover, press or enable, so a disabled button stays
    // borderless.
    getModel().addChangeListener(e -> setBorderPainted(getModel().isRollover() && isEnabled()));
  }

  /**
   * @param iconName the image name, found as {@link GuiUtil#getIcon(String)} finds it
   */
  public ImageButton(String iconName)
  {
    this(GuiUtil.getIcon(iconName));
  }
}
