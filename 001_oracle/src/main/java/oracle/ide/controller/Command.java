/*
 * Base for the work of an action: a command gets its context through setContext before doit runs,
 * and doit reports OK (0) or CANCEL (1).
 */
package oracle.ide.controller;

import oracle.ide.Context;

/**
 * The work an action does, made new for each run.
 */
public abstract class Command
{
  public static final int OK = 0;
  public static final int CANCEL = 1;

  private final int _id;
  private final String _name;
  /**
   * Null until setContext is called, so an implementation of doit that reads it depends on that
   * order.
   */
  private Context _context;

  protected Command()
  {
    this(0, 0, null);
  }

  /** type says what the command changes in the model. */
  protected Command(int id, int type, String name)
  {
    _id = id;
    _name = name;
  }

  public void setContext(Context context)
  {
    _context = context;
  }

  public Context getContext()
  {
    return _context;
  }

  /** Does the work; OK or CANCEL. */
  public abstract int doit() throws Exception;
}
