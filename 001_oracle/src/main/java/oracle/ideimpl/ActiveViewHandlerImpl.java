/*
 * Tracks the active view. Views are registered against their components, and when focus moves, the
 * nearest registered ancestor of the new focus owner becomes active. Activation deactivates the
 * old view, activates the new one, then notifies listeners with an event that carries both. The
 * component map is guarded by the object's lock, while listeners sit in a copy-on-write list, so
 * the list can change during a notification.
 */
package oracle.ideimpl;

import java.awt.Component;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ide.controls.FocusHierarchyListener;
import oracle.ide.view.ActiveViewEvent;
import oracle.ide.view.ActiveViewListener;
import oracle.ide.view.View;

/**
 * Knows which view is active: the registered view whose component holds the focus, or the one
 * the editor manager or dock station last activated. Tells its listeners of each change.
 */
final class ActiveViewHandlerImpl implements MainWindowImpl.ControllerContextImpl, FocusHierarchyListener
{
  /**
   * Kept in insertion order; several components may map to the same view.
   */
  private final Map<Component, View> _dependants = new LinkedHashMap<Component, View>();
  private final List<ActiveViewListener> _listeners = new CopyOnWriteArrayList<ActiveViewListener>();
  private View _lastActive;

  synchronized void addDependant(Component c, View view)
  {
    _dependants.put(c, view);
  }

  synchronized void removeDependant(View view)
  {
    // Drops every component registered for the view, compared by identity; if that view was
    // active, none is active afterwards and listeners hear of it.
    _dependants.values().removeIf(v -> v == view);
    if (_lastActive == view)
      activateView(null);
  }

  public View getLastActiveView()
  {
    return _lastActive;
  }

  /** The registered views that are on screen. */
  synchronized List<View> getVisibleViews()
  {
    List<View> views = new ArrayList<View>();
    // A view registered under several showing components is listed once, in registration order.
    for (Map.Entry<Component, View> e : _dependants.entrySet())
      if (e.getKey().isShowing() && !views.contains(e.getValue()))
        views.add(e.getValue());
    return views;
  }

  void addActiveViewListener(ActiveViewListener l)
  {
    _listeners.add(l);
  }

  void removeActiveViewListener(ActiveViewListener l)
  {
    _listeners.remove(l);
  }

  EventListener[] getListeners(Class listenerType)
  {
    return _listeners.toArray(new EventListener[0]);
  }

  public void focusHierarchyChanged(Component oldFocus, Component newFocus)
  {
    // Walks from the new focus owner up through its parents; the first registered component wins,
    // so a nested registered view takes precedence over its container. If no ancestor is
    // registered, the active view stays as it was.
    for (Component c = newFocus; c != null; c = c.getParent())
    {
      View view;
      synchronized (this)
      {
        view = _dependants.get(c);
      }
      if (view != null)
      {
        activateView(view);
        return;
      }
    }
  }

  /** Makes the view the active one; null means no view is. */
  void activateView(View view)
  {
    View old = _lastActive;
    // Activating the current view again changes nothing, so listeners hear only real changes.
    if (old == view)
      return;
    _lastActive = view;
    if (old != null)
      old.deactivate();
    if (view != null)
      view.activate();
    ActiveViewEvent e = new ActiveViewEvent(this, old, view);
    for (ActiveViewListener l : _listeners)
      l.activeViewChanged(e);
  }
}
