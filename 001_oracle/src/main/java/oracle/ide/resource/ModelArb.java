/*
 * Supplies the model's base texts, image resource paths and mnemonic letters as one array read by
 * position, with a public constant naming each position. The constants must equal the array
 * indices exactly. Inserting or removing an element shifts every later entry, so the constants and
 * any locale variant keyed by them must change together. Texts with {0} or {1} are MessageFormat
 * patterns meant for formatImpl in the base class.
 */
package oracle.ide.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Base (English) texts of the model; the keys are those of the locale variants.
 */
public final class ModelArb extends ArrayResourceBundle {

  /**
   * Returns the shared array; the base class caches it on first use.
   */
  @Override
  protected Object[] getContents() { return contents; }

  /**
   * Each value is the index of its entry; for example, DEFAULT_PRJ_NAME is 3 and reads the fourth
   * element.
   */
  public static final int SYSTEM_DOC = 0;
  public static final int DEFAULT_PRJ_DOC = 1;
  public static final int DEFAULT_WORKSPACE_DOC = 2;

  public static final int DEFAULT_PRJ_NAME = 3;
  public static final int DEFAULT_PRJ_PACKAGE = 4;
  public static final int DEFAULT_PRJ_PACKAGE_PREFIX = 5;

  public static final int DEFAULT_WORKSPACE_NAME = 6;
  public static final int DEFAULT_CLASS_NAME = 7;

  public static final int HTML_DIR_SUFFIX = 8;

  /**
   * These constants name resource paths rather than display text.
   */
  public static final int IMAGE_SYSTEM = 9;
  public static final int IMAGE_PREFERENCES = 10;
  public static final int IMAGE_PROJECT = 11;
  public static final int IMAGE_WORKSPACE = 12;
  public static final int IMAGE_WORKSPACES = 13;
  public static final int IMAGE_GLOBAL_LIBRARIES = 14;
  public static final int IMAGE_FILENODE = 15;
  public static final int IMAGE_JAVANODE = 16;

  public static final int SRC = 17;
  public static final int CLASSES = 18;
  public static final int PUBLIC_HTML = 19;
  public static final int COMMON_HTML = 20;
  public static final int MISC_FOLDER = 21;

  public static final int IMAGE_UNKNOWN_NODE = 22;

  /**
   * Each view comes as a triple of label, mnemonic letter and icon path, so the three constants of
   * a view are consecutive. A one-letter mnemonic read through getIntegerImpl becomes the
   * upper-case letter's code; for example, "A" gives 65.
   */
  public static final int ALL_FILES = 23;
  public static final int ALL_FILES_MNEMONIC = 24;
  public static final int ALL_FILES_ICON = 25;
  public static final int PACKAGE_TREE = 26;
  public static final int PACKAGE_TREE_MNEMONIC = 27;
  public static final int PACKAGE_TREE_ICON = 28;
  public static final int DIRECTORY_TREE = 29;
  public static final int DIRECTORY_TREE_MNEMONIC = 30;
  public static final int DIRECTORY_TREE_ICON = 31;
  public static final int PACKAGE_LIST = 32;
  public static final int PACKAGE_LIST_MNEMONIC = 33;
  public static final int PACKAGE_LIST_ICON = 34;
  public static final int FILE_LIST = 35;
  public static final int FILE_LIST_MNEMONIC = 36;
  public static final int FILE_LIST_ICON = 37;

  /**
   * Both entries are patterns with {0}, and the first also marks its mnemonic with an ampersand.
   */
  public static final int ADD_TO_PROJECT = 38;
  public static final int ADD_TO_PROJECT_TITLE = 39;

  public static final int IMAGE_FILTER = 40;

  public static final int WORKSPACES_SHORT_LABEL = 41;
  public static final int APPLICATION_SHORT_LABEL = 42;
  public static final int APPLICATIONS_SHORT_LABEL = 43;

  /**
   * Takes the project name as {0} through formatImpl.
   */
  public static final int MUST_RESOLVE_JPR_MERGE_CONFLICT_BEFORE_SAVING = 44;

  public static final int PREFERENCES_SHORT_LABEL = 45;

  public static final int CONNECTION_SHORT_LABEL = 46;
  public static final int CONNECTIONS_SHORT_LABEL = 47;
  public static final int IMAGE_CONNECTIONS = 48;

  /**
   * Positions 49 to 55 hold error, migration and warning texts, and 51 is a pattern taking {0}.
   */
  public static final int MISC_PACKAGES_LABEL = 49;
  public static final int TEXTNODE_ERROR_TITLE = 50;
  public static final int TEXTNODE_ERROR_OPENING = 51;
  public static final int IDE_SYSTEM_MIGRATION = 52;
  public static final int MIGRATE_DEFAULT_PROJECT = 53;
  public static final int MIGRATE_DEFAULT_WORKSPACE = 54;
  public static final int WARN_WSP_LOCATIONS = 55;

  /**
   * The same label, mnemonic and icon triple as the views above.
   */
  public static final int SORT_BY_TYPE = 56;
  public static final int SORT_BY_TYPE_MNEMONIC = 57;
  public static final int SORT_BY_TYPE_ICON = 58;

  /**
   * Labels of the default and all-files working sets.
   */
  public static final int WORKING_SETS_DEFAULT_WORKING_SET_LABEL = 59;
  public static final int WORKING_SETS_ALL_FILES_WORKING_SET_LABEL = 60;

  public static final int CONTENT_SET_EXCLUDE_MESSAGE = 61;

  public static final int CONTENT_SET_EXCLUDE_MESSAGE_TITLE = 62;
  public static final int CONTENT_SET_ADD_TO_PROJECT_CMD_LABEL = 63;
  public static final int CONTENT_SET_ADD_TO_PROJECT_CMD_MNEMONIC = 64;

  /**
   * These are two-argument patterns: formatImpl(65, "Foo.java", "App") gives "Adding Foo.java to
   * project App."
   */
  public static final int CONTENT_SET_ADD_TO_PROJECT_CMD_START_FEEDBACK = 65;
  public static final int CONTENT_SET_ADD_TO_PROJECT_CMD_FEEDBACK = 66;

  /**
   * The help text is split over two consecutive entries, and each is read by its own constant.
   */
  public static final int CONTENT_SET_ADD_TO_PROJECT_CMD_HELP_TEXT = 67;
  public static final int CONTENT_SET_ADD_TO_PROJECT_CMD_HELP_TEXT_CONT = 68;
  public static final int CONTENT_SET_ADD_TO_PROJECT_CMD_PROMPT = 69;

  public static final int CONTENT_SET_ADD_TO_THIS_PROJECT_CMD_LABEL = 70;

  public static final int PROJECT = 71;
  public static final int WORKSPACE = 72;

  /**
   * This is the last index, so the array must hold exactly 74 elements for this constant to stay
   * in range.
   */
  public static final int DEPLOYABLE_TEXT_NODE = 73;

  /**
   * Element order is key order: the n-th element answers the constant whose value is n.
   */
  private static final Object[] contents = {

     "System",
     "Default Project",
     "Default Workspace",

     "Project",
     "",
     "pkg",

     "Application",
     "Class",

     "_html",

     "/oracle/ide/icons/images/system.gif",
     "",
     "/oracle/ide/icons/images/project.png",
     "/oracle/ide/icons/images/workspace.png",
     "/oracle/ide/icons/images/workspaces.gif",
     "/oracle/ide/icons/images/glibraries.gif",
     "/oracle/ide/icons/images/filenode.png",
     "/oracle/ide/icons/images/javanode.png",

     "src",
     "classes",
     "public_html",
     "common_html",
     "Miscellaneous Files",
     "/oracle/ide/icons/images/unknownnode.gif",

     "Show All Files",
     "A",
     "/oracle/ide/icons/images/viewall.gif",

     "Package Tree",
     "T",
     "/oracle/ide/icons/images/packagetreeview.png",

     "Directory Tree",
     "D",
     "/oracle/ide/icons/images/directorytreeview.png",

     "Package List",
     "P",
     "/oracle/ide/icons/images/packagelistview.png",

     "File List",
     "L",
     "/oracle/ide/icons/images/filelistview.png",

     "&Add to Project {0}",
     "Add to Project {0}",

     "Images",

     "Applications",
     "Application",
     "Applications",

    "Project {0} is in a merge conflict state. Resolve the merge conflicts in the project file before you try to save further changes.",
     "Preferences",
     "Connections",
     "Connection",
     "/oracle/ide/icons/images/connections.gif",
     "Other Packages",
     "Open Error",
     "Error while opening {0}",
     "Applications",
     "Default Project Properties",
     "Default Application Properties",

    "All application and project data stays where it was created by the previous installation. A new installation does not copy this data. Do not delete the application and project data of the previous installation if you want to keep access to it after the new installation.",
     "Sort by Type",
     "S",
     "/oracle/ide/icons/images/sortbytype.png",

     "Default",
     "(All Files)",

    "Remove the selected files from the project?\n\nNote: you can change the project's contents in the Project Properties dialog under {0}.",

     "Exclude Project Content",

     "Add to Project Content",

     "A",

    "Adding {0} to project {1}.",

     "Added {0} to project {1}.",

        "Choose the content path in which to add the selected files or",

        "folders",

        "Content Paths:",

        "Add to {0}",

        "Project",

        "Application",

      "Text Documents"
  };
}
