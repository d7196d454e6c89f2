/*
 * Base for the focusable parts of the IDE: subclasses supply the GUI and override the no-op
 * lifecycle and lookup methods they need. A static helper fills toolbars from command lists in the
 * IDE properties.
 */
package oracle.ide.view;

import java.awt.Component;
import java.util.EventObject;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controls.Toolbar;

/**
 * A part of the IDE's window that can hold the focus: an editor, a dockable window, or the main
 * window itself.
 */
public abstract class View
{
  public abstract Component getGUI();

  /** The view's id, "Type" or "Type.name", as ViewId reads it. */
  public String getId()
  {
    // The default id is the subclass's fully qualified name, so all instances of one class share
    // an id unless a subclass overrides this.
    return getClass().getName();
  }

  public Context getContext()
  {
    // Same as asking for the context with no triggering event.
    return getContext(null);
  }

  public Context getContext(EventObject event)
  {
    return Context.newIdeContext(this, event);
  }

  /** The controller of the view's actions, asked first when an action runs in it; none here. */
  public Controller getController()
  {
    return null;
  }

  /** The help topic of the view, shown by F1; none by default. */
  public oracle.ide.help.HelpInfo getHelpInfo()
  {
    return null;
  }

  /** The view itself, where a decorating view would return the one it wraps. */
  public View getViewWithoutDecoration()
  {
    return this;
  }

  /**
   * activate, deactivate and close do nothing here; subclasses override the ones they need.
   */
  public void activate()
  {
  }

  public void deactivate()
  {
  }

  public void close()
  {
  }

  /**
   * Fills a toolbar with the actions listed for its id in the IDE's properties: command names
   * separated by semicolons.
   */
  public static void loadManifestToolbar(String toolbarId, Toolbar toolbar)
  {
    String commands = Ide.getProperty(toolbarId);
    // A missing property or a null toolbar leaves the toolbar untouched.
    if (commands == null || toolbar == null)
      return;
    for (String name : commands.split(";"))
    {
      // Names are trimmed, so "a; b" works; a name with no registered action is skipped, and the
      // other actions keep their order.
      IdeAction action = IdeAction.find(Ide.findOrCreateCmdID(name.trim()));
      if (action != null)
        toolbar.add(action);
    }
  }
}
