/*
 * Records a component, its window type, its layout constraints and the parent it has when
 * constructed, so it can be put back after being shown alone. It must be built before the
 * component is taken out of its parent, because the constructor reads the parent.
 */
package oracle.ideimpl.window;

import java.awt.Component;
import java.awt.Container;

/**
 * A window that is shown alone in the main window, and how to put it back where it was.
 */
public class MaximizedWindowInfo
{
  private final Component _component;
  private final int _windowType;
  private final Container _parent;
  private final Object _constraints;

  /**
   * windowType is not 0, which means "nothing maximized"; constraints place the component in its
   * parent again on restore.
   */
  public MaximizedWindowInfo(Component component, int windowType, Object constraints)
  {
    _component = component;
    _windowType = windowType;
    _constraints = constraints;
    // A component that has no parent at this point gives null, and restore then does nothing.
    _parent = component.getParent();
  }

  public Component getMaximizeComponent()
  {
    return _component;
  }

  public int getWindowType()
  {
    return _windowType;
  }

  /** Called once the component was taken from its parent into the main window. */
  public void maximize()
  {
  }

  /** Puts the component back into the parent it had before it was maximized. */
  public void restore()
  {
    if (_parent != null)
    {
      // Container.add first removes the component from any current parent, because a component can
      // have only one parent.
      _parent.add(_component, _constraints);
      // Lays the parent out again with the component back in it.
      _parent.revalidate();
    }
  }
}
