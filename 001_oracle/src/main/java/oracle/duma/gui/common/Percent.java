/*
 * Holds an integer percentage whose text form, such as 42%, is what the tables display.
 */
package oracle.duma.gui.common;

/**
 * A percentage from 0 to 100, shown as a progress bar in the tables.
 */
public class Percent
{
  private int m_percent;

  public int getPercent()
  {
    return m_percent;
  }

  public void setPercent(int percent)
  {
    m_percent = percent;
  }

  @Override
  public String toString()
  {
    return m_percent + "%";
  }
}
