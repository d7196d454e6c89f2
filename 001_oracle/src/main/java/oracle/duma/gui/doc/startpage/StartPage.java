/*
 * Opens the start page in the IDE editor area. All calls share one static node, so opening it
 * again reaches the same document rather than a new one. The node's URL uses a dedicated scheme
 * plus a translated page name. StartPageEditor renders the product name and a translated paragraph
 * as read-only HTML.
 */
package oracle.duma.gui.doc.startpage;

import java.awt.Component;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

import oracle.duma.gui.common.Translations;
import oracle.ide.Context;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ide.model.Node;

/**
 * The start page, opened in the editor area when the main window opens and kept open when the
 * other editors are closed on disconnect.
 */
public class StartPage
{
  private static final ResourceBundle s_bundle = ResourceBundle.getBundle(Translations.class.getName());

  /** The start page's one node, so that opening it again selects the open page. */
  private static Node s_node;

  public void open()
  {
    // The node is created on the first call only; it is not synchronized, so calls are expected on
    // the event thread.
    if (s_node == null)
    {
      try
      {
        // The URL constructor rejects a protocol with no registered handler. That failure is
        // treated as a setup error and rethrown unchecked.
        s_node = new Node(new URL("jdev.duma://startpage/" + s_bundle.getString("START_PAGE")));
      }
      catch (MalformedURLException e)
      {
        throw new IllegalStateException(e);
      }
    }
    // The editor class is named explicitly, so this node always opens in StartPageEditor.
    EditorManager.getEditorManager().openEditor(new OpenEditorOptions(Context.newIdeContext(s_node), StartPageEditor.class));
  }

  /**
   * Shows the product's name and where its work starts.
   */
  public static class StartPageEditor extends Editor
  {
    private final JScrollPane m_gui;

    public StartPageEditor()
    {
      // The bundle text is placed inside the HTML as it is, so it may hold markup of its own.
      JEditorPane text = new JEditorPane("text/html", "<html><h1>" + Translations.getProductName() + "</h1><p>"
          + s_bundle.getString("START_PAGE_TEXT") + "</p></html>");
      // Read-only, so the page cannot be edited in place.
      text.setEditable(false);
      m_gui = new JScrollPane(text);
    }

    public Component getGUI()
    {
      return m_gui;
    }
  }
}
