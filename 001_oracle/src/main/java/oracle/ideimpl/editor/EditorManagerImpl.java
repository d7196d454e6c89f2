/*
 * Manages editors as the tabs of one desktop tab pane, with _editors kept index-aligned with the
 * tabs. openEditor reuses the editor already open on a node; otherwise it builds one, attaches it
 * to its node, registers it as a view, then adds and selects its tab. closeEditors undoes those
 * steps. A change listener on the pane sends editorHidden and editorShown as the selection moves,
 * and focuses the selected editor's GUI.
 */
package oracle.ideimpl.editor;

import java.awt.Component;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.IdeMainWindow;
import oracle.ide.controller.IdeAction;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ide.model.Node;
import oracle.ideimpl.resource.IdeImplArb;

/**
 * Editors as tabs of the desktop. A document is opened once; opening it again selects its tab.
 * The selected tab's editor takes the focus, which makes it the active view.
 */
public final class EditorManagerImpl extends EditorManager
{
  private final TabGroup _group = new TabGroup();
  private final JTabbedPane _desktop = _group.getDocTabs();
  /**
   * Entry i is the editor of tab i; every add and remove must keep the list and the pane aligned,
   * or getCurrentEditor returns the wrong editor.
   */
  private final List<Editor> _editors = new ArrayList<Editor>();
  /**
   * One editor addin per exact node class; registering a type again replaces the earlier addin.
   */
  private final Map<Class, EditorAddin> _addins = new HashMap<Class, EditorAddin>();
  private IdeMainWindow.ControllerContext _activeViewHandler;
  private Editor _shown;

  public EditorManagerImpl()
  {
    // Obtains the action for the show-dropdown command, labelled from the resource bundle.
    IdeAction.get(SHOW_DROPDOWN_CMD_ID, IdeImplArb.getString(IdeImplArb.OIEL_SHOW_DROPDOWN), null);
    _desktop.addChangeListener(e -> {
      Editor editor = getCurrentEditor();
      // The previously shown editor is told it is hidden only while it is still open; a closed
      // editor gets no call.
      if (_shown != null && _shown != editor && _editors.contains(_shown))
        _shown.editorHidden();
      // editorShown fires once per change of the shown editor, not on every change event.
      if (editor != null && editor != _shown)
      {
        _shown = editor;
        editor.editorShown();
      }
      if (editor != null)
        editor.getGUI().requestFocusInWindow();
    });
  }

  public void setActiveViewHandler(IdeMainWindow.ControllerContext activeViewHandler)
  {
    _activeViewHandler = activeViewHandler;
  }

  public Component getDesktopComponent()
  {
    return _desktop;
  }

  public Editor getCurrentEditor()
  {
    int i = _desktop.getSelectedIndex();
    // With no selection, which includes an empty desktop, the result is null.
    return i >= 0 ? _editors.get(i) : null;
  }

  public List<Editor> getAllEditors()
  {
    return new ArrayList<Editor>(_editors);
  }

  public void closeEditors(List<? extends Editor> editors)
  {
    // Loops over a copy of the argument, so the removals below cannot disturb the iteration;
    // editors that are not open are skipped.
    for (Editor editor : new ArrayList<Editor>(editors))
    {
      int i = _editors.indexOf(editor);
      if (i < 0)
        continue;
      // Removing at the same index from both the list and the pane keeps them aligned.
      _editors.remove(i);
      _desktop.removeTabAt(i);
      if (editor.getContext().getNode() != null)
        editor.getContext().getNode().detach(editor);
      Ide.getMainWindow().unregisterView(editor);
      editor.close();
    }
  }

  public EditorPathImpl searchEditor(Node node)
  {
    // Only tells whether the node has an open editor; the path it returns carries the single tab
    // group, not the editor's position.
    for (Editor editor : _editors)
      if (editor.getContext().getNode() == node)
        return new EditorPathImpl(new TabGroupState(_group));
    return null;
  }

  public void register(EditorAddin addin, Class[] nodeTypes)
  {
    for (Class type : nodeTypes)
      _addins.put(type, addin);
  }

  /**
   * Selects the editor of the node when one is open, else opens the node in an editor of the
   * options' class, else of the addin registered for the node's class, else as text.
   */
  public Editor openEditor(OpenEditorOptions options)
  {
    Node node = options.getContext().getNode();
    // Nodes are compared by identity; on a match, selecting the tab lets the change listener show
    // and focus that editor.
    for (int i = 0; i < _editors.size(); i++)
    {
      if (_editors.get(i).getContext().getNode() == node)
      {
        _desktop.setSelectedIndex(i);
        return _editors.get(i);
      }
    }
    Class editorClass = options.getEditorClass();
    // The addin lookup uses the node's exact class, so a subclass of a registered type finds no
    // addin.
    EditorAddin addin = _addins.get(node.getClass());
    if (editorClass == null && addin != null)
      editorClass = addin.getEditorClass();
    Editor editor;
    try
    {
      // The order of choice is the options' editor class, then the addin's, then TextEditor; a
      // class is built through its declared no-argument constructor.
      editor = editorClass == null ? new TextEditor(node) : (Editor) editorClass.getDeclaredConstructor().newInstance();
      editor.setContext(options.getContext());
      editor.open();
    }
    catch (ReflectiveOperationException | RuntimeException e)
    {
      // Any failure in construction, setContext or open is logged and returns null, with nothing
      // added to the desktop.
      Logger.getLogger(EditorManagerImpl.class.getName()).log(Level.WARNING, "Cannot open " + node.getURL(), e);
      return null;
    }
    _editors.add(editor);
    node.attach(editor);
    Ide.getMainWindow().registerView(editor);
    // The tab's icon comes from the addin's menu specification when it has one; otherwise the tab
    // has no icon.
    Icon icon = addin != null && addin.getMenuSpecification() != null ? addin.getMenuSpecification().getIcon() : null;
    _desktop.addTab(node.getShortLabel(), icon, editor.getGUI());
    // The new tab is last, so selecting index size minus one selects it and fires the change
    // listener.
    _desktop.setSelectedIndex(_editors.size() - 1);
    return editor;
  }

  /** A read-only view of a document's text. */
  private static final class TextEditor extends Editor
  {
    private final Node _node;
    private final JScrollPane _gui;

    TextEditor(Node node)
    {
      _node = node;
      JTextArea text = new JTextArea(read(node.getURL()));
      text.setEditable(false);
      _gui = new JScrollPane(text);
    }

    public Component getGUI()
    {
      return _gui;
    }

    public Context getContext(EventObject event)
    {
      return new Context(event, this, _node);
    }

    private static String read(URL url)
    {
      try (InputStream in = url.openStream())
      {
        // Bytes are always decoded as UTF-8.
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
      }
      catch (IOException e)
      {
        // On a read failure, the exception's text is shown in place of the content, and the editor
        // still opens.
        return e.toString();
      }
    }
  }
}
