/*
 * Carries what an IDE action works on: the event, the view and the node, plus a settable
 * workspace, project and element, and a map of properties keyed by string. The copy constructor
 * lets a caller pass on a changed copy and leave the original as it was. The newIdeContext
 * factories take the view from the main window's last active view.
 */
package oracle.ide;

import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.model.Node;
import oracle.ide.view.View;

/**
 * What an action works on: the view, the node and the event that started it.
 */
public class Context
{
  private final EventObject _event;
  private final View _view;
  private Node _node;
  /**
   * A HashMap: setting a key again replaces its value, and a key never set reads as null.
   */
  private final Map<String, Object> _properties = new HashMap<String, Object>();
  private oracle.ide.model.Workspace _workspace;
  private oracle.ide.model.Project _project;
  private oracle.ide.model.Element _element;

  /** A context of no view, node or event. */
  public Context()
  {
    this(null, null, null);
  }

  public Context(EventObject event, View view, Node node)
  {
    _event = event;
    _view = view;
    _node = node;
  }

  /** A copy of the context, to be changed apart from it. */
  public Context(Context context)
  {
    // The property map is copied entry by entry, so later puts on either context don't show in the
    // other, though the stored values themselves are shared.
    this(context._event, context._view, context._node);
    _properties.putAll(context._properties);
    _workspace = context._workspace;
    _project = context._project;
    _element = context._element;
  }

  /** The context of the IDE's active view. */
  public static Context newIdeContext()
  {
    return newIdeContext((Node) null);
  }

  public static Context newIdeContext(Node node)
  {
    // With no main window set, the context gets a null view instead of failing.
    return new Context(null, Ide.getMainWindow() != null ? Ide.getMainWindow().getLastActiveView() : null, node);
  }

  public static Context newIdeContext(View view, EventObject event)
  {
    return new Context(event, view, null);
  }

  public EventObject getEvent()
  {
    return _event;
  }

  public View getView()
  {
    return _view;
  }

  public Node getNode()
  {
    return _node;
  }

  public void setNode(Node node)
  {
    _node = node;
  }

  public void setBoolean(String key, boolean value)
  {
    setProperty(key, Boolean.valueOf(value));
  }

  /** The boolean of that key; false when none was set. */
  public boolean getBoolean(String key)
  {
    // Only a stored Boolean.TRUE counts. A missing key, Boolean.FALSE or a value of another type,
    // such as the string "true", all give false.
    return Boolean.TRUE.equals(_properties.get(key));
  }

  /** The element the context is about, such as the one selected in a tree; else its node. */
  public oracle.ide.model.Element getElement()
  {
    // The node serves as the element when none was set, and setting the element back to null
    // restores that fallback.
    return _element != null ? _element : _node;
  }

  public void setElement(oracle.ide.model.Element element)
  {
    _element = element;
  }

  /** A value that the one who made the context hands to the one who reads it. */
  public Object getProperty(String key)
  {
    return _properties.get(key);
  }

  public void setProperty(String key, Object value)
  {
    _properties.put(key, value);
  }

  /** The workspace the action works in, or null for none. */
  public oracle.ide.model.Workspace getWorkspace()
  {
    return _workspace;
  }

  public void setWorkspace(oracle.ide.model.Workspace workspace)
  {
    _workspace = workspace;
  }

  /** The project the action works in, or null for none. */
  public oracle.ide.model.Project getProject()
  {
    return _project;
  }

  public void setProject(oracle.ide.model.Project project)
  {
    _project = project;
  }
}
