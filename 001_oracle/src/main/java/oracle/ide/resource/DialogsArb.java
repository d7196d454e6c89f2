/*
 * Holds 36 texts for the message, window list, recent files, shortcut and filter dialogs. Each key
 * is a blank final set in the static block to the position of its text in contents; for example,
 * MD_NO, 4, picks "No".
 */
package oracle.ide.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Base (English) texts of the dialogs; the keys are those of the locale variants.
 */
public final class DialogsArb extends ArrayResourceBundle {
  /**
   * Because they are assigned in the static block, these aren't compile-time constants: they can't
   * be case labels, and other classes read them at run time.
   */
  public static final int OK;
  /**
   * Entry 1, "{0} (*{1})", has two placeholders. Under MessageFormat rules, "All Files" and ".txt"
   * give "All Files (*.txt)".
   */
  public static final int FSB_FILTER_DESCRIPTION;

  public static final int MD_YES;
  /**
   * Each mnemonic sits right after its button text: MD_YES_MNEMONIC, 3, is "Y" for "Yes" at 2, and
   * MD_NO_MNEMONIC, 5, is "N" for "No" at 4.
   */
  public static final int MD_YES_MNEMONIC;
  public static final int MD_NO;
  public static final int MD_NO_MNEMONIC;
  public static final int MD_DEFAULT_INFORMATION;
  public static final int MD_DEFAULT_ERROR;
  public static final int MD_DEFAULT_CONFIRM;
  public static final int MD_DEFAULT_CRITICAL;

  public static final int WW_TITLE;
  public static final int WW_LIST_LABEL;
  public static final int WW_ACTIVATE;
  public static final int WW_CLOSE;

  /**
   * Entry 15, "&Files:", and entry 34, "&File Types:", both mark F as their access letter.
   */
  public static final int LRU_TITLE;
  public static final int LRU_LIST_LABEL;
  public static final int LRU_SHOW_ALL;

  public static final int PROJECT_SHORTCUT_LABEL;
  public static final int WORKSPACE_SHORTCUT_LABEL;
  public static final int HOME_SHORTCUT_LABEL;
  public static final int WORK_SHORTCUT_LABEL;

  /**
   * Entry 21 puts {0}, the directory name, inside double quotes, which the Java literal escapes
   * with backslashes.
   */
  public static final int DIR_FILTER_APPLY_TO_SEL_DIR;
  public static final int DIR_FILTER_APPLY_TO_ALL_DIR;
  public static final int DIR_FILTER_NAMES;
  public static final int DIR_FILTER_RECURSE_DIRS;
  public static final int DIR_FILTER_TITLE;

  public static final int FILE_FILTER_EXTENSIONS;
  public static final int FILE_FILTER_TITLE;
  public static final int FILE_FILTER_ADD_LABEL;
  public static final int FILE_FILTER_REMOVE_LABEL;
  public static final int FILTER_ALREADY_IN_LIST_MSG;
  public static final int FAILED_FAILED_ADD_TITLE;

  public static final int INCLUDE_ALL_FILE_TYPES;
  public static final int INCLUDE_SELECTED_FILE_TYPES;
  public static final int FILE_TYPES_PANEL_LABEL;
  public static final int OSD_OPTIONS;

  /**
   * Returns the static array itself, shared by every instance.
   */
  protected Object[] getContents()
{
    return contents;
  }

  /**
   * The position of each text is its key. A new text must go where its key's offset points, and
   * every later offset must be raised to match.
   */
  private static final Object[] contents = {

    "OK",

    "{0} (*{1})",

    "Yes",

    "Y",

    "No",

    "N",

    "Information",

    "Error",

    "Confirm",

    "Critical",

    "Windows",

    "&Windows:",

    "&Activate",

    "&Close",

    "Recent Files",

    "&Files:",

    "&Show All",

    "Project",

    "Application",

    "Home",

    "Work",

    "Apply to d&irectory \"{0}\"",

    "Apply to directories at the top &level",

    "&Directory Names:",

    "&Recurse into Subdirectories",

    "Directories to Exclude",

    "&Additional Includes",

    "File Types to Include",

    "Add to &List",

    "Re&move from List",

    "Cannot add a filter to the list for: {0}",

    "Error while adding the filter to the list",

    "All &File Types",

    "Sele&cted File Types",

    "&File Types:",

    "Options"
  };

  static {

    // With baseID at 0, each key equals its offset and so its index in contents.
    int baseID = 0;

    OK = baseID;
    FSB_FILTER_DESCRIPTION = baseID + 1;
    MD_YES = baseID + 2;
    MD_YES_MNEMONIC = baseID + 3;
    MD_NO = baseID + 4;
    MD_NO_MNEMONIC = baseID + 5;
    MD_DEFAULT_INFORMATION = baseID + 6;
    MD_DEFAULT_ERROR = baseID + 7;
    MD_DEFAULT_CONFIRM = baseID + 8;
    MD_DEFAULT_CRITICAL = baseID + 9;
    WW_TITLE = baseID + 10;
    WW_LIST_LABEL = baseID + 11;
    WW_ACTIVATE = baseID + 12;
    WW_CLOSE = baseID + 13;
    LRU_TITLE = baseID + 14;
    LRU_LIST_LABEL = baseID + 15;
    LRU_SHOW_ALL = baseID + 16;
    PROJECT_SHORTCUT_LABEL = baseID + 17;
    WORKSPACE_SHORTCUT_LABEL = baseID + 18;
    HOME_SHORTCUT_LABEL = baseID + 19;
    WORK_SHORTCUT_LABEL = baseID + 20;
    DIR_FILTER_APPLY_TO_SEL_DIR = baseID + 21;
    DIR_FILTER_APPLY_TO_ALL_DIR = baseID + 22;
    DIR_FILTER_NAMES = baseID + 23;
    DIR_FILTER_RECURSE_DIRS = baseID + 24;
    DIR_FILTER_TITLE = baseID + 25;
    FILE_FILTER_EXTENSIONS = baseID + 26;
    FILE_FILTER_TITLE = baseID + 27;
    FILE_FILTER_ADD_LABEL = baseID + 28;
    FILE_FILTER_REMOVE_LABEL = baseID + 29;
    FILTER_ALREADY_IN_LIST_MSG = baseID + 30;
    FAILED_FAILED_ADD_TITLE = baseID + 31;
    INCLUDE_ALL_FILE_TYPES = baseID + 32;
    INCLUDE_SELECTED_FILE_TYPES = baseID + 33;
    FILE_TYPES_PANEL_LABEL = baseID + 34;

    // 35 is the highest key, matching the 36 texts in contents.
    OSD_OPTIONS = baseID + 35;
  }
}
