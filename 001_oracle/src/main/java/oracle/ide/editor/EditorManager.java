package oracle.ide.editor;

import java.awt.Component;

/**
 * Opens editors in the desktop of the main window and knows which one is current.
 */
public abstract class EditorManager
{
  private static EditorManager _editorManager;

  protected EditorManager()
  {
    _editorManager = this;
  }

  public static EditorManager getEditorManager()
  {
    return _editorManager;
  }

  public abstract Editor getCurrentEditor();

  public abstract Component getDesktopComponent();

  public abstract Editor openEditor(OpenEditorOptions options);
}
