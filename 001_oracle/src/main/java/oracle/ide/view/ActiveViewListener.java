/*
 * Callback contract for ActiveViewEvent, called once for each change of the active view.
 */
package oracle.ide.view;

import java.util.EventListener;

/**
 * Told when another view becomes the active one.
 */
public interface ActiveViewListener extends EventListener
{
  void activeViewChanged(ActiveViewEvent e);
}
