/*
 * A read-only, unfocusable, transparent text area in the label font that wraps its lines. Before
 * the label has a width, getPreferredSize reshapes the text into a box of the chosen aspect ratio,
 * and it always keeps at least the minimum rows of height.
 */
package oracle.bali.ewt.text;

import java.awt.Dimension;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * A label whose text wraps over several lines.
 */
public class MultiLineLabel extends JTextArea
{
  private int _minimumRows = 1;
  private float _aspectRatio;
  private boolean _verticalShrinking = true;

  public MultiLineLabel()
  {
    setEditable(false);
    setFocusable(false);
    setOpaque(false);
    setLineWrap(true);
    setFont(UIManager.getFont("Label.font"));
  }

  /** Wraps at words with a word wrapper, else at any character. */
  public void setTextWrapper(WordWrapper wrapper)
  {
    // Only whether a wrapper is given matters: any wrapper turns on word wrap, and null wraps at
    // characters.
    setWrapStyleWord(wrapper != null);
  }

  public void setMinimumRows(int rows)
  {
    _minimumRows = rows;
  }

  /** The width the label prefers, as a multiple of its height; 0 for no preference. */
  public void setPreferredAspectRatio(float ratio)
  {
    _aspectRatio = ratio;
  }

  public void setVerticalShrinking(boolean shrinking)
  {
    _verticalShrinking = shrinking;
  }

  @Override
  public Dimension getPreferredSize()
  {
    Dimension d = super.getPreferredSize();
    int rowHeight = getFontMetrics(getFont()).getHeight();
    if (_aspectRatio > 0 && getWidth() == 0)
    {
      // area of the unwrapped text spread over a box of the preferred shape
      int area = Math.max(d.width * d.height, 1);
      // E.g. unwrapped text 300 by 20 gives an area of 6000; with ratio 3 the height is
      // sqrt(2000), truncated to 44, and the width is 132, unless the minimum rows need more
      // height.
      int h = Math.max((int) Math.sqrt(area / _aspectRatio), rowHeight * _minimumRows);
      d = new Dimension((int) (h * _aspectRatio), h);
    }
    d.height = Math.max(d.height, rowHeight * _minimumRows);
    return d;
  }

  @Override
  public Dimension getMinimumSize()
  {
    Dimension d = super.getMinimumSize();
    if (!_verticalShrinking)
      d.height = Math.max(d.height, getPreferredSize().height);
    return d;
  }
}
