/*
 * Shows a help topic inside the IDE. open derives the page URL from the context node and pushes it
 * into its HelpContentPanel, which supplies both the GUI and the controller.
 */
package oracle.jdevimpl.help;

import java.awt.Component;
import java.net.URL;

import oracle.ide.controller.Controller;
import oracle.ide.editor.Editor;
import oracle.ide.net.URLFileSystem;

/**
 * The editor of help topic documents: shows the topic's page in the editors' desktop.
 */
public class HelpTopicEditor extends Editor
{
  private final HelpContentPanel _content = new HelpContentPanel();
  private boolean _sharable;

  /** Shows the page of the context's help topic document. */
  public void open()
  {
    URL url = getContext().getNode().getURL();
    // Strips the document extension, checking EXT1 first, so the node URL turns back into the page
    // URL; any other URL is shown unchanged.
    if (URLFileSystem.hasSuffix(url, HelpTopicDocument.EXT1))
      url = URLFileSystem.convertSuffix(url, HelpTopicDocument.EXT1, "");
    else if (URLFileSystem.hasSuffix(url, HelpTopicDocument.EXT2))
      url = URLFileSystem.convertSuffix(url, HelpTopicDocument.EXT2, "");
    _content.setPage(url);
  }

  /** Whether other topics may be shown in this editor instead of a new one. */
  public void setSharable(boolean sharable)
  {
    _sharable = sharable;
  }

  HelpContentPanel getContentPanel()
  {
    return _content;
  }

  public Component getGUI()
  {
    return _content.getGUI();
  }

  public Controller getController()
  {
    // The panel's controller handles the Back and Forward commands against its own history.
    return _content;
  }
}
