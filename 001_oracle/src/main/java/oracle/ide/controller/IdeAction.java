/*
 * A registry of Swing actions keyed by command id, each made once and then reused. When fired, an
 * action builds a context from the last active view and offers it to that view's controller, then
 * to its own controllers in the order they were added. If none handles it, the action makes an
 * instance of its command class by reflection and runs it. Only the first get for an id fixes the
 * label, icon and enabled state.
 */
package oracle.ide.controller;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.view.View;

/**
 * An action of the IDE, one per command id. Running it asks its controllers first; when none
 * handles it, its command class does the work.
 */
public class IdeAction extends AbstractAction
{
  /**
   * Shared by the whole process; access goes through the synchronized get and find.
   */
  private static final Map<Integer, IdeAction> _actions = new HashMap<Integer, IdeAction>();

  private final int _commandId;
  /**
   * Not final, because setCommand may replace it after creation, which changes what later runs do.
   */
  private String _commandClass;
  /**
   * performAction copies this list before iterating over it, so a controller may add controllers
   * while it handles an action.
   */
  private final List<Controller> _controllers = new ArrayList<Controller>();

  protected IdeAction(int commandId, String commandClass, String name, String category, Integer mnemonic,
                      Icon icon, Object data, boolean enabled)
  {
    super(name, icon);
    _commandId = commandId;
    _commandClass = commandClass;
    putValue("Category", category);
    putValue("Data", data);
    if (mnemonic != null)
      putValue(MNEMONIC_KEY, mnemonic);
    setEnabled(enabled);
  }

  /** The action of that id; it is made with these values on the first call only. */
  public static synchronized IdeAction get(int commandId, String commandClass, String name, String category,
                                           Integer mnemonic, Icon icon, Object data, boolean enabled)
  {
    // Later calls with other values return the existing action unchanged: get(5, ..., "Open")
    // after get(5, ..., "Close") still gives the Close action.
    IdeAction action = _actions.get(commandId);
    if (action == null)
    {
      action = new IdeAction(commandId, commandClass, name, category, mnemonic, icon, data, enabled);
      _actions.put(commandId, action);
    }
    return action;
  }

  /**
   * As above, with the icon named by the entry iconKey of the bundle: a resource path beside the
   * bundle's class; an empty entry or a missing resource gives no icon.
   */
  public static IdeAction get(int commandId, String commandClass, String name, String category, Integer mnemonic,
                              oracle.ide.util.ArrayResourceBundle iconBundle, int iconKey, Object data,
                              boolean enabled)
  {
    String path = iconBundle.getStringImpl(iconKey);
    // The path resolves against the bundle's runtime class, so a relative path is looked up in
    // that class's package.
    java.net.URL url = path == null || path.isEmpty() ? null : iconBundle.getClass().getResource(path);
    return get(commandId, commandClass, name, category, mnemonic, url != null ? new ImageIcon(url) : null, data,
               enabled);
  }

  public static IdeAction get(int commandId, String name, Integer mnemonic)
  {
    return get(commandId, null, name, null, mnemonic, null, null, true);
  }

  public static IdeAction get(int commandId)
  {
    return get(commandId, null, null, null, null, null, null, true);
  }

  /** The action of that id, or null when none was made. */
  public static synchronized IdeAction find(int commandId)
  {
    return _actions.get(commandId);
  }

  public int getCommandId()
  {
    return _commandId;
  }

  /** The class of the command that runs when no controller handles the action. */
  public void setCommand(String commandClass)
  {
    _commandClass = commandClass;
  }

  public void addController(Controller controller)
  {
    if (!_controllers.contains(controller))
      _controllers.add(controller);
  }

  public void actionPerformed(ActionEvent e)
  {
    // With no main window or no active view, the context carries only the event.
    View view = Ide.getMainWindow() != null ? Ide.getMainWindow().getLastActiveView() : null;
    performAction(view != null ? view.getContext(e) : Context.newIdeContext(null, e));
  }

  /**
   * Hands the action to the controller of the context's view, then to the action's controllers,
   * else runs a new instance of its command class.
   */
  public void performAction(Context context)
  {
    Controller viewController = context.getView() != null ? context.getView().getController() : null;
    if (viewController != null && viewController.handleEvent(this, context))
      return;
    for (Controller c : new ArrayList<Controller>(_controllers))
      if (c.handleEvent(this, context))
        return;
    // With no command class and no handling controller, the action does nothing.
    if (_commandClass == null)
      return;
    try
    {
      ClassLoader loader = Thread.currentThread().getContextClassLoader();
      // The class is loaded and initialised through the thread's context class loader; a new
      // instance is made for every run, so commands keep no state between runs.
      Command command = (Command) Class.forName(_commandClass, true, loader).getDeclaredConstructor().newInstance();
      command.setContext(context);
      command.doit();
    }
    catch (Exception e)
    {
      // Any failure, from the class lookup to doit itself, surfaces as an unchecked exception that
      // names the command class.
      throw new IllegalStateException("command " + _commandClass + " failed", e);
    }
  }
}
