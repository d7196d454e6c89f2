/*
 * Event that carries its source and the views before and after a change of the active view;
 * listeners read the new one.
 */
package oracle.ide.view;

import java.util.EventObject;

/**
 * The active view changed from one view to another.
 */
public class ActiveViewEvent extends EventObject
{
  private final View _oldView;
  private final View _newView;

  public ActiveViewEvent(Object source, View oldView, View newView)
  {
    super(source);
    _oldView = oldView;
    _newView = newView;
  }

  public View getNewView()
  {
    return _newView;
  }
}
