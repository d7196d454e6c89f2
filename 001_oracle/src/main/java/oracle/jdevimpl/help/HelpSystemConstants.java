/*
 * Holds the int command ids of the help actions. Each is looked up by its string name through
 * Ide.findOrCreateCmdID when the class is first initialized. Other help classes compare
 * IdeAction.getCommandId() against these fields.
 */
package oracle.jdevimpl.help;

import oracle.ide.Ide;

/**
 * The command ids of the help system's actions; the accelerator files name the commands.
 */
final class HelpSystemConstants
{
  static final int SHOW_WELCOME_PAGE_CMD_ID = Ide.findOrCreateCmdID("Help.WelcomePage");
  static final int SHOW_TOC_CMD_ID = Ide.findOrCreateCmdID("Help.TableOfContents");
  static final int SHOW_CUE_CMD_ID = Ide.findOrCreateCmdID("Help.CueCards");
  static final int SHOW_DYNAMIC_LINKS_CMD_ID = Ide.findOrCreateCmdID("Help.DynamicLinks");
  static final int SHOW_FULL_TEXT_SEARCH_CMD_ID = Ide.findOrCreateCmdID("Help.Search");
  static final int SHOW_FAV_CMD_ID = Ide.findOrCreateCmdID("Help.Favorites");
  static final int SHOW_FORUM_CMD_ID = Ide.findOrCreateCmdID("Help.Forum");
  static final int WEBLINK_OTN_CMD_ID = Ide.findOrCreateCmdID("Help.WebSite");
  static final int WEBLINK_README_CMD_ID = Ide.findOrCreateCmdID("Help.ReleaseNotes");
  static final int SHOW_TIP_OF_DAY_CMD_ID = Ide.findOrCreateCmdID("Help.TipOfTheDay");
  static final int CHELP_TOPICS_ID = Ide.findOrCreateCmdID("Help.ContextHelp");
  /**
   * HelpContentPanel handles and enables only these two ids, stepping its page history back or
   * forward.
   */
  static final int BACKWARD_CMD_ID = Ide.findOrCreateCmdID("Help.Back");
  static final int FORWARD_CMD_ID = Ide.findOrCreateCmdID("Help.Forward");
  static final int ADD_FAVORITE_CMD_ID = Ide.findOrCreateCmdID("Help.AddFavorite");
}
