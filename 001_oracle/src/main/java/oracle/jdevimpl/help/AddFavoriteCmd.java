/*
 * Saves the page shown in the current help topic editor as a favorite, by its topic id, and then
 * refreshes the favorites list of an open help center.
 */
package oracle.jdevimpl.help;

import java.net.URL;

import oracle.ide.controller.Command;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.help.HelpSystem;

/**
 * Adds the topic of the current help topic editor to the favorites.
 */
public final class AddFavoriteCmd extends Command
{
  public int doit()
  {
    Editor editor = EditorManager.getEditorManager().getCurrentEditor();
    // Any other editor, or none, gives CANCEL without a lookup; so does a page that maps to no
    // topic.
    return editor instanceof HelpTopicEditor && addFavorite(((HelpTopicEditor) editor).getContentPanel().getPage())
           ? OK : CANCEL;
  }

  /** Adds the topic whose page that is to the favorites; false when no topic has that page. */
  static boolean addFavorite(URL page)
  {
    String id = ((JDevHelpSystemImpl) HelpSystem.getHelpSystem()).findTopicId(page);
    // Nothing is stored when the id is unknown, so the favorites never hold a null id.
    if (id == null)
      return false;
    HelpOptions.getInstance().addFavorite(id);
    HelpCenterWindow.refreshFavorites();
    return true;
  }
}
