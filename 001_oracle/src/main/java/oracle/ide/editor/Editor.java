/*
 * A view that shows one document. It keeps the context set by the editor manager, and it derives
 * its tab label and the contexts of its events from that context's node. The hooks (open,
 * editorShown, editorHidden, update) do nothing unless a subclass overrides them.
 */
package oracle.ide.editor;

import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.Context;
import oracle.ide.view.View;

/**
 * A view that shows a document in the editors' desktop. The editor manager hands it the context of
 * its document, then opens it.
 */
public abstract class Editor extends View implements oracle.ide.model.Observer
{
  /**
   * A name with no entry here reads as null in getEditorAttribute.
   */
  private final Map<String, Object> _attributes = new HashMap<String, Object>();
  private Context _context;

  public Object getEditorAttribute(String name)
  {
    return _attributes.get(name);
  }

  public void setContext(Context context)
  {
    _context = context;
  }

  /**
   * Builds a new context from the event, this editor and the stored node, so the node is null
   * before setContext has been called.
   */
  public Context getContext(EventObject event)
  {
    return new Context(event, this, _context != null ? _context.getNode() : null);
  }

  /** The label of the editor's tab: its document's short label. */
  public String getTabLabel()
  {
    // Returns an empty string before a context with a node has been set.
    return _context != null && _context.getNode() != null ? _context.getNode().getShortLabel() : "";
  }

  /** Whether the editor's tab is the one shown. */
  public boolean isVisible()
  {
    // A tab that is not shown has a component that is not showing on screen, so this becomes false
    // without a separate flag.
    return getGUI() != null && getGUI().isShowing();
  }

  /** Called when the editor's tab comes to the front. */
  public void editorShown()
  {
  }

  /** Called when another tab comes in front of the editor's. */
  public void editorHidden()
  {
  }

  /** Hears of the changes of its document while it is open; it takes none by default. */
  public void update(Object observed, oracle.ide.model.UpdateMessage change)
  {
  }

  /** Shows the context's document. */
  public void open()
  {
  }
}
