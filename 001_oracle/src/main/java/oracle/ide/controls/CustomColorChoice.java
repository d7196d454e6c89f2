/*
 * Color chooser that falls back to a default color when nothing is selected; setting the default
 * repaints, so the fallback shows at once.
 */
package oracle.ide.controls;

import java.awt.Color;

import oracle.bali.ewt.chooser.color.ColorChoice;

/**
 * A color choice with a default color: while no color is chosen, the default
 * one is the selected color.
 */
public class CustomColorChoice extends ColorChoice
{
  private Color m_default;

  public void setDefaultColor(Color color)
  {
    m_default = color;
    repaint();
  }

  public Color getSelectedColor()
  {
    Color color = super.getSelectedColor();
    return color != null ? color : m_default;
  }
}
