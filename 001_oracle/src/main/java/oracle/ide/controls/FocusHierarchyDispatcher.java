/*
 * Singleton that, once installed, listens to the keyboard focus manager's permanent focus owner
 * property. It forwards each change, as old and new component, to its listeners.
 */
package oracle.ide.controls;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners of each move of the permanent focus, once installed.
 */
public final class FocusHierarchyDispatcher implements PropertyChangeListener
{
  private static final FocusHierarchyDispatcher INSTANCE = new FocusHierarchyDispatcher();

  private final List<FocusHierarchyListener> _listeners = new CopyOnWriteArrayList<FocusHierarchyListener>();
  private boolean _installed;

  private FocusHierarchyDispatcher()
  {
  }

  public static FocusHierarchyDispatcher getInstance()
  {
    return INSTANCE;
  }

  public synchronized void install()
  {
    // The flag makes repeated install calls register only one listener, so each change is
    // forwarded once.
    if (!_installed)
    {
      KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("permanentFocusOwner", this);
      _installed = true;
    }
  }

  public synchronized void uninstall()
  {
    // Removes the listener and clears the flag unconditionally, so a later install registers it
    // again.
    KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener("permanentFocusOwner", this);
    _installed = false;
  }

  public void addFocusHierarchyListener(FocusHierarchyListener l)
  {
    _listeners.add(l);
  }

  public void propertyChange(PropertyChangeEvent e)
  {
    for (FocusHierarchyListener l : _listeners)
      l.focusHierarchyChanged((Component) e.getOldValue(), (Component) e.getNewValue());
  }
}
