package oracle.ide.editor;

import oracle.ide.model.Node;

/**
 * What to open in an editor.
 */
public class OpenEditorOptions
{
  private final Node _node;

  public OpenEditorOptions(Node node)
  {
    _node = node;
  }

  public Node getNode()
  {
    return _node;
  }
}
