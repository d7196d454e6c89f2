package oracle.ide.controls;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JColorChooser;

/**
 * A button showing a color; a click opens a color chooser. When no color is
 * chosen the default color is the selected one.
 */
public class CustomColorChoice extends JButton
{
  private Color m_selected;
  private Color m_default;

  public CustomColorChoice()
  {
    setIcon(new Icon()
    {
      public void paintIcon(Component c, Graphics g, int x, int y)
      {
        Color color = getSelectedColor();
        g.setColor(color != null ? color : c.getBackground());
        g.fillRect(x, y, getIconWidth(), getIconHeight());
        g.setColor(Color.gray);
        g.drawRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
      }

      public int getIconWidth()
      {
        return 32;
      }

      public int getIconHeight()
      {
        return 12;
      }
    });
    addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        Color c = JColorChooser.showDialog(CustomColorChoice.this, null, getSelectedColor());
        if (c != null)
          setSelectedColor(c);
      }
    });
  }

  public Color getSelectedColor()
  {
    return m_selected != null ? m_selected : m_default;
  }

  public void setSelectedColor(Color color)
  {
    Color old = getSelectedColor();
    m_selected = color;
    repaint();
    firePropertyChange("selectedColor", old, color);
  }

  public void setDefaultColor(Color color)
  {
    m_default = color;
    repaint();
  }

  public Color getDefaultColor()
  {
    return m_default;
  }
}
