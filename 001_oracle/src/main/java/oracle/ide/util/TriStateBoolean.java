/*
 * A closed set of three shared constants compared by identity; the private constructor ensures no
 * other instances exist.
 */
package oracle.ide.util;

/**
 * True, false, or partly: the state of a directory whose content is only partly included.
 */
public final class TriStateBoolean
{
  public static final TriStateBoolean TRUE = new TriStateBoolean("true");
  public static final TriStateBoolean FALSE = new TriStateBoolean("false");
  public static final TriStateBoolean TRI_STATE = new TriStateBoolean("tri-state");

  private final String _name;

  private TriStateBoolean(String name)
  {
    _name = name;
  }

  public static TriStateBoolean getState(boolean b)
  {
    // A plain boolean never maps to TRI_STATE.
    return b ? TRUE : FALSE;
  }

  public boolean isTrue()
  {
    // Comparing by identity is enough, because these three objects are the only instances.
    return this == TRUE;
  }

  public boolean isFalse()
  {
    return this == FALSE;
  }

  public boolean isTriState()
  {
    return this == TRI_STATE;
  }

  public String toString()
  {
    return _name;
  }
}
