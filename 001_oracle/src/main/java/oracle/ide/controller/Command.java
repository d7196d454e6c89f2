package oracle.ide.controller;

import oracle.ide.Context;

/**
 * The work an action does, made new for each run.
 */
public abstract class Command
{
  public static final int OK = 0;
  public static final int CANCEL = 1;

  private Context _context;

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
