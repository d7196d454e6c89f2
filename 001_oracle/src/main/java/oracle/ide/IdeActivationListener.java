/*
 * Listener for the IDE as a whole gaining or losing desktop focus, registered through
 * IdeMainWindow.addIdeActivationListener.
 */
package oracle.ide;

import java.util.EventListener;

/**
 * Told when the IDE as a whole gains or loses the focus of the desktop.
 */
public interface IdeActivationListener extends EventListener
{
  void activated(IdeActivationEvent e);

  void deactivated(IdeActivationEvent e);
}
