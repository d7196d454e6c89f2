package oracle.ide.controller;

import oracle.ide.Context;

/**
 * Handles actions and says whether they are enabled.
 */
public interface Controller
{
  /** True when this controller handled the action. */
  boolean handleEvent(IdeAction action, Context context);

  /** True when this controller set the action's enabled state. */
  boolean update(IdeAction action, Context context);
}
