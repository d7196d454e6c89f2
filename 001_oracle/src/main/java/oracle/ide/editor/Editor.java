package oracle.ide.editor;

import java.util.HashMap;
import java.util.Map;

import oracle.ide.view.View;

/**
 * A view that shows a document in the editors' desktop.
 */
public abstract class Editor extends View
{
  private final Map<String, Object> _attributes = new HashMap<String, Object>();

  public Object getEditorAttribute(String name)
  {
    return _attributes.get(name);
  }
}
