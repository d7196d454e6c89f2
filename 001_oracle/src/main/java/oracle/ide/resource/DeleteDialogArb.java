/*
 * Holds 42 texts for the project, application and file deletion dialogs. Each key is a blank final
 * set in the static block to baseID plus the position of its text in contents. For example,
 * CONFIRM_DELETE_PROJECT_MSG, baseID + 2, picks the text beginning "If so, decide whether".
 */
package oracle.ide.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Base (English) texts of the delete dialogs; the keys are those of the locale variants.
 */
public final class DeleteDialogArb extends ArrayResourceBundle {

  /**
   * These are assigned in the static block rather than at declaration, so they aren't compile-time
   * constants. Other classes read them once DeleteDialogArb has initialized, and they can't serve
   * as case labels in a switch.
   */
  public static final int CONFIRM_DELETE_PROJECT_TITLE;
  public static final int CONFIRM_DELETE_PROJECT_MSG_HEADER;
  public static final int CONFIRM_DELETE_PROJECT_MSG;
  public static final int CONFIRM_DELETE_PROJECT_REMOVE_ONLY_OPTION_MSG;
  /**
   * Each mnemonic entry is the letter after '&' in an option text before it: "&Remove project from
   * application" at 3 pairs with "R" at 4, and "&delete" at 5 with "D" at 6.
   */
  public static final int CONFIRM_DELETE_PROJECT_REMOVE_ONLY_OPTION_MSG_MNEMONIC;
  public static final int CONFIRM_DELETE_PROJECT_REMOVE_AND_DELETE_CONTENTS_OPTION_MSG;
  public static final int CONFIRM_DELETE_PROJECT_REMOVE_AND_DELETE_CONTENTS_OPTION_MSG_MNEMONIC;
  public static final int CONFIRM_DELETE_PROJECT_SHOW_DETAILS_BUTTON;
  public static final int CONFIRM_DELETE_PROJECT_HIDE_DETAILS_BUTTON;
  public static final int CONFIRM_DELETE_PROJECT_DETAILS_BUTTON_MNEMONIC;
  public static final int CONFIRM_DELETE_PROJECT_CONTENTS_TITLE;
  public static final int CONFIRM_DELETE_PROJECT_CONTENTS_MSG;
  /**
   * Entry 12, "({0} source path)", expects the caller to fill in {0}.
   */
  public static final int CONFIRM_DELETE_PROJECT_EXTERNAL_SOURCE_PATH;
  public static final int CONFIRM_DELETE_PROJECT_FINDING_CONTENTS;
  /**
   * The _PLURAL keys, 14 to 17, are the many-project forms of the texts at 1, 2, 3 and 5. They
   * have no mnemonic keys of their own, and the plural option texts keep the same '&' letters, R
   * and D.
   */
  public static final int CONFIRM_DELETE_PROJECT_MSG_HEADER_PLURAL;
  public static final int CONFIRM_DELETE_PROJECT_MSG_PLURAL;
  public static final int CONFIRM_DELETE_PROJECT_REMOVE_ONLY_OPTION_MSG_PLURAL;
  public static final int CONFIRM_DELETE_PROJECT_REMOVE_AND_DELETE_CONTENTS_OPTION_MSG_PLURAL;
  public static final int CONFIRM_DELETE_PROJECT_DETAILS_HINT;

  /**
   * The application keys run from 19 to 28. They have no remove-only choice, so the only mnemonic
   * among them is the details letter "A" at 24.
   */
  public static final int CONFIRM_DELETE_APPLICATION_TITLE;
  public static final int CONFIRM_DELETE_APPLICATION_MSG_HEADER;
  public static final int CONFIRM_DELETE_APPLICATION_MSG;
  public static final int CONFIRM_DELETE_APPLICATION_SHOW_DETAILS_BUTTON;
  public static final int CONFIRM_DELETE_APPLICATION_HIDE_DETAILS_BUTTON;
  public static final int CONFIRM_DELETE_APPLICATION_DETAILS_BUTTON_MNEMONIC;
  /**
   * CONFIRM_DELETE_APPLICATION_CONTENTS_TITLE, 25, holds the same text as
   * CONFIRM_DELETE_APPLICATION_TITLE, 19. Being separate keys, the two can be given different
   * texts without affecting each other.
   */
  public static final int CONFIRM_DELETE_APPLICATION_CONTENTS_TITLE;
  public static final int CONFIRM_DELETE_APPLICATION_CONTENTS_MSG;
  public static final int CONFIRM_DELETE_APPLICATION_FINDING_CONTENTS;
  public static final int CONFIRM_DELETE_APPLICATION_DETAILS_HINT;

  public static final int DELETE_FAILED_DIALOG;
  public static final int DELETE_FAILED_TITLE;
  public static final int DELETE_FAILED_MESSAGE;

  public static final int DELETE_FILE_TITLE;
  public static final int DELETE_FILE_SHOW_USAGES;
  public static final int DELETE_FILE_HIDE_USAGES;
  public static final int DELETE_FILE_CONFIRM_MESSAGE;
  public static final int DELETE_FILE_FINDING_USAGES;
  /**
   * Entry 37, "{0} usages found", takes the count as {0}.
   */
  public static final int DELETE_FILE_X_USAGES_FOUND;

  public static final int DELETE_PROJECT_ACTION_TEXT;
  public static final int DELETE_APPLICATION_ACTION_TEXT;

  /**
   * DELETE_MNEMONIC, 40, holds "D", like the option mnemonic at 6.
   */
  public static final int DELETE_MNEMONIC;
  public static final int DELETE_FILES_CONFIRM_MESSAGE;

  /**
   * Returns the static array itself, shared by every instance.
   */
  protected Object[] getContents()
{
    return contents;
  }

  /**
   * The order is the numbering: the text at position n answers the key whose offset is n. A new
   * text must go where its key's offset points, and every later offset must be raised by one.
   */
  private static final Object[] contents = {

    "Confirm Delete Project",

    "Are you sure you want to delete this project: {0}?",

    "If so, decide whether to only remove the project from the current application ({0}), or to remove it and delete all its files from the file system.",

    "&Remove project from application",

    "R",

    "Remove project and &delete all its contents (including source directories)",

    "D",

    "Show &Project Files >>",

    "<< Hide &Project Files",

    "P",

    "Confirm Delete Project Contents",

    "You cannot undo deleting project contents. Delete anyway?",

    "({0} source path)",

    "Finding project contents...",

    "Are you sure you want to delete these projects: {0}?",

    "If so, decide whether to only remove these projects from the current application ({0}), or to remove them and delete all their contents from the file system.",

    "&Remove projects from application",

    "Remove projects and &delete all their contents (including source directories)",

    "You may exclude source directories that lie outside this project's folder.",

    "Confirm Delete Application",

    "Are you sure you want to delete this application: {0}?",

    "This includes all its projects and their directories.",

    "Show &Application Files >>",

    "<< Hide &Application Files",

    "A",

    "Confirm Delete Application",

    "You cannot undo deleting an application. Delete anyway?",

    "Finding application contents...",

    "You may exclude source directories that lie outside the folders of the projects concerned.",

    "File Deletion Error",

    "Cannot delete files.",

    "The following files and/or directories could not be deleted (possibly because of permission violations, use by other programs or source control state). You will need to delete them directly from the file system.",

    "Confirm Delete",

    "Show &Usages >>",

    "<< Hide &Usages",

    "Are you sure you want to delete {0}?",

    "Finding usages...",

    "{0} usages found",

    "Delete Project",

    "Delete Application",

    "D",

    "Are you sure you want to delete these {0} files?"
    };

  static {

    // With baseID at 0, each key equals its offset and so its position in contents; any other base
    // would no longer line up with the array.
    int baseID = 0;

    CONFIRM_DELETE_PROJECT_TITLE = baseID;
    CONFIRM_DELETE_PROJECT_MSG_HEADER = baseID + 1;
    CONFIRM_DELETE_PROJECT_MSG = baseID + 2;
    CONFIRM_DELETE_PROJECT_REMOVE_ONLY_OPTION_MSG = baseID + 3;
    CONFIRM_DELETE_PROJECT_REMOVE_ONLY_OPTION_MSG_MNEMONIC = baseID + 4;
    CONFIRM_DELETE_PROJECT_REMOVE_AND_DELETE_CONTENTS_OPTION_MSG = baseID + 5;
    CONFIRM_DELETE_PROJECT_REMOVE_AND_DELETE_CONTENTS_OPTION_MSG_MNEMONIC = baseID + 6;
    CONFIRM_DELETE_PROJECT_SHOW_DETAILS_BUTTON = baseID + 7;
    CONFIRM_DELETE_PROJECT_HIDE_DETAILS_BUTTON = baseID + 8;
    CONFIRM_DELETE_PROJECT_DETAILS_BUTTON_MNEMONIC = baseID + 9;
    CONFIRM_DELETE_PROJECT_CONTENTS_TITLE = baseID + 10;
    CONFIRM_DELETE_PROJECT_CONTENTS_MSG = baseID + 11;
    CONFIRM_DELETE_PROJECT_EXTERNAL_SOURCE_PATH = baseID + 12;
    CONFIRM_DELETE_PROJECT_FINDING_CONTENTS = baseID + 13;

    // The plural keys are numbered after all the singular project keys, not beside them, so their
    // offsets don't follow the order of their singular forms.
    CONFIRM_DELETE_PROJECT_MSG_HEADER_PLURAL = baseID + 14;
    CONFIRM_DELETE_PROJECT_MSG_PLURAL = baseID + 15;
    CONFIRM_DELETE_PROJECT_REMOVE_ONLY_OPTION_MSG_PLURAL = baseID + 16;
    CONFIRM_DELETE_PROJECT_REMOVE_AND_DELETE_CONTENTS_OPTION_MSG_PLURAL = baseID + 17;
    CONFIRM_DELETE_PROJECT_DETAILS_HINT = baseID + 18;

    CONFIRM_DELETE_APPLICATION_TITLE = baseID + 19;
    CONFIRM_DELETE_APPLICATION_MSG_HEADER = baseID + 20;
    CONFIRM_DELETE_APPLICATION_MSG = baseID + 21;
    CONFIRM_DELETE_APPLICATION_SHOW_DETAILS_BUTTON = baseID + 22;
    CONFIRM_DELETE_APPLICATION_HIDE_DETAILS_BUTTON = baseID + 23;
    CONFIRM_DELETE_APPLICATION_DETAILS_BUTTON_MNEMONIC = baseID + 24;
    CONFIRM_DELETE_APPLICATION_CONTENTS_TITLE = baseID + 25;
    CONFIRM_DELETE_APPLICATION_CONTENTS_MSG = baseID + 26;
    CONFIRM_DELETE_APPLICATION_FINDING_CONTENTS = baseID + 27;

    CONFIRM_DELETE_APPLICATION_DETAILS_HINT = baseID + 28;

    DELETE_FAILED_DIALOG = baseID + 29;
    DELETE_FAILED_TITLE = baseID + 30;
    DELETE_FAILED_MESSAGE = baseID + 31;
    DELETE_FILE_TITLE = baseID + 32;
    DELETE_FILE_SHOW_USAGES = baseID + 33;
    DELETE_FILE_HIDE_USAGES = baseID + 34;
    DELETE_FILE_CONFIRM_MESSAGE = baseID + 35;
    DELETE_FILE_FINDING_USAGES = baseID + 36;
    DELETE_FILE_X_USAGES_FOUND = baseID + 37;
    DELETE_PROJECT_ACTION_TEXT = baseID + 38;
    DELETE_APPLICATION_ACTION_TEXT = baseID + 39;
    DELETE_MNEMONIC = baseID + 40;

    // 41 is the highest key and contents holds 42 texts, so a new key would be baseID + 42 with
    // its text appended.
    DELETE_FILES_CONFIRM_MESSAGE = baseID + 41;
  }
}
