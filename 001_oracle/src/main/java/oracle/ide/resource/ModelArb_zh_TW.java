package oracle.ide.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Array resources for the Model
 */
public final class ModelArb_zh_TW extends ArrayResourceBundle {
  /**
   * Returns the array itself. Each constant below is an index into it, so an entry's position, not
   * its comment, decides which text a lookup gets.
   */
  @Override
  protected Object[] getContents() { return contents; }

  /**
   * Constants run from 0 to 73 with no gaps, and each must equal its entry's position in contents.
   * Inserting or removing an entry shifts every later text, so new keys go at the end as 74.
   */
  public static final int SYSTEM_DOC = 0;
  public static final int DEFAULT_PRJ_DOC = 1;
  public static final int DEFAULT_WORKSPACE_DOC = 2;
  
  public static final int DEFAULT_PRJ_NAME = 3;
  public static final int DEFAULT_PRJ_PACKAGE = 4;
  public static final int DEFAULT_PRJ_PACKAGE_PREFIX = 5;

  public static final int DEFAULT_WORKSPACE_NAME = 6;
  public static final int DEFAULT_CLASS_NAME = 7;

  /**
   * Unlike the labels, these entries stay in ASCII and read as folder or suffix names, so a
   * translated value would name a different folder.
   */
  public static final int HTML_DIR_SUFFIX = 8;

  /**
   * Image entries are absolute classpath paths starting with "/", and each must name an existing
   * image. IMAGE_PREFERENCES at 10 is left as an empty slot, which keeps the indices after it
   * aligned.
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
  /**
   * MISC_FOLDER at 21 is translated although its neighbours are not. IMAGE_UNKNOWN_NODE at 22 is
   * an image path placed among the folder names; only the index decides which kind of value a key
   * gets.
   */
  public static final int IMAGE_UNKNOWN_NODE = 22;

  /**
   * Each view option is a triple of label, single letter and icon path, in that order. Keep the
   * triples together so the letter and icon stay next to their label.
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
   * Both take the project name as {0}. Only the label at 38 carries the "(&A)" marker; the title
   * at 39 does not.
   */
  public static final int ADD_TO_PROJECT = 38;
  public static final int ADD_TO_PROJECT_TITLE = 39;

  public static final int IMAGE_FILTER = 40;

  /**
   * Indices 41 to 43 share the same text, as do 6, 52 and 72. They stay separate indices so that
   * one can change without the others.
   */
  public static final int WORKSPACES_SHORT_LABEL = 41;
  public static final int APPLICATION_SHORT_LABEL = 42;
  public static final int APPLICATIONS_SHORT_LABEL = 43;

  public static final int MUST_RESOLVE_JPR_MERGE_CONFLICT_BEFORE_SAVING = 44;

  public static final int PREFERENCES_SHORT_LABEL = 45;

  public static final int CONNECTION_SHORT_LABEL = 46;
  public static final int CONNECTIONS_SHORT_LABEL = 47;
  public static final int IMAGE_CONNECTIONS = 48;

  public static final int MISC_PACKAGES_LABEL = 49;
  public static final int TEXTNODE_ERROR_TITLE = 50;
  public static final int TEXTNODE_ERROR_OPENING = 51;
  public static final int IDE_SYSTEM_MIGRATION = 52;
  public static final int MIGRATE_DEFAULT_PROJECT = 53;
  public static final int MIGRATE_DEFAULT_WORKSPACE = 54;
  public static final int WARN_WSP_LOCATIONS = 55;

  public static final int SORT_BY_TYPE = 56;
  public static final int SORT_BY_TYPE_MNEMONIC = 57;
  public static final int SORT_BY_TYPE_ICON = 58;

  // Working Sets
  public static final int WORKING_SETS_DEFAULT_WORKING_SET_LABEL = 59;
  public static final int WORKING_SETS_ALL_FILES_WORKING_SET_LABEL = 60;

  // Project Content Menu Items
  public static final int CONTENT_SET_EXCLUDE_MESSAGE = 61;
  /**
   * The message at 61 takes one argument, {0}, inside the note. Its "\n\n" gives a question line,
   * a blank line, then the note.
   */
  public static final int CONTENT_SET_EXCLUDE_MESSAGE_TITLE = 62;
  public static final int CONTENT_SET_ADD_TO_PROJECT_CMD_LABEL = 63;
  public static final int CONTENT_SET_ADD_TO_PROJECT_CMD_MNEMONIC = 64;
  /**
   * These take two arguments in a fixed order, with {1} as the project. With "a.txt" and "P1",
   * entry 66 reads "已將 a.txt 新增至專案 P1."
   */
  public static final int CONTENT_SET_ADD_TO_PROJECT_CMD_START_FEEDBACK = 65;
  public static final int CONTENT_SET_ADD_TO_PROJECT_CMD_FEEDBACK = 66;

  /**
   * Entries 67 and 68 are two halves of one sentence, split mid-phrase. A change to either must
   * keep the first ending where the second begins.
   */
  public static final int CONTENT_SET_ADD_TO_PROJECT_CMD_HELP_TEXT = 67;
  public static final int CONTENT_SET_ADD_TO_PROJECT_CMD_HELP_TEXT_CONT = 68;
  public static final int CONTENT_SET_ADD_TO_PROJECT_CMD_PROMPT = 69;


  /**
   * Takes one argument, {0}. Entries 71 and 72 hold the bare words for project and application.
   */
  public static final int CONTENT_SET_ADD_TO_THIS_PROJECT_CMD_LABEL = 70;

  public static final int PROJECT = 71;
  public static final int WORKSPACE = 72;

  public static final int DEPLOYABLE_TEXT_NODE = 73;

  /**
   * Entries are in index order, and each carries its index in a leading comment. The array must
   * hold 74 entries so that index 73 exists.
   */
  private static final Object[] contents = {
    /* Default Documentations */
    /* 0 SYSTEM_DOC */ "系統",
    /* 1 DEFAULT_PRJ_DOC */ "預設專案",
    /* 2 DEFAULT_WORKSPACE_DOC */ "預設工作區",
    /* Default Project Properties */
    /* 3 DEFAULT_PRJ_NAME */ "專案",
    /* 4 DEFAULT_PRJ_PACKAGE */ "",
    /* 5 DEFAULT_PRJ_PACKAGE_PREFIX */ "pkg",
    /* Default Workspace Properties */
    /* 6 DEFAULT_WORKSPACE_NAME */ "應用程式",
    /* 7 DEFAULT_CLASS_NAME */ "類別",
    /* Wizard */
    /* 8 HTML_DIR_SUFFIX */ "_html",
    /* Images */
    /* 9 IMAGE_SYSTEM */ "/oracle/ide/icons/images/system.gif",
    /* 10 IMAGE_PREFERENCES */ "",
    /* 11 IMAGE_PROJECT */ "/oracle/ide/icons/images/project.png",
    /* 12 IMAGE_WORKSPACE */ "/oracle/ide/icons/images/workspace.png",
    /* 13 IMAGE_WORKSPACES */ "/oracle/ide/icons/images/workspaces.gif",
    /* 14 IMAGE_GLOBAL_LIBRARIES */ "/oracle/ide/icons/images/glibraries.gif",
    /* 15 IMAGE_FILENODE */ "/oracle/ide/icons/images/filenode.png",
    /* 16 IMAGE_JAVANODE */ "/oracle/ide/icons/images/javanode.png",
    /* Paths */
    /* 17 SRC */ "src",
    /* 18 CLASSES */ "classes",
    /* 19 PUBLIC_HTML */ "public_html",
    /* 20 COMMON_HTML */ "common_html",
    /* 21 MISC_FOLDER */ "其他檔案",
    /* 22 IMAGE_UNKNOWN_NODE */ "/oracle/ide/icons/images/unknownnode.gif",

    /* 23 ALL_FILES */ "顯示所有檔案",
    /* 24 ALL_FILES_MNEMONIC */ "A",
    /* 25 ALL_FILES_ICON */ "/oracle/ide/icons/images/viewall.gif",

    /* 26 PACKAGE_TREE */ "套裝程式樹狀結構",
    /* 27 PACKAGE_TREE_MNEMONIC */ "T",
    /* 28 PACKAGE_TREE_ICON */ "/oracle/ide/icons/images/packagetreeview.png",

    /* 29 DIRECTORY_TREE */ "目錄樹狀結構",
    /* 30 DIRECTORY_TREE_MNEMONIC */ "D",
    /* 31 DIRECTORY_TREE_ICON */ "/oracle/ide/icons/images/directorytreeview.png",

    /* 32 PACKAGE_LIST */ "套裝程式清單",
    /* 33 PACKAGE_LIST_MNEMONIC */ "P",
    /* 34 PACKAGE_LIST_ICON */ "/oracle/ide/icons/images/packagelistview.png",

    /* 35 FILE_LIST */ "檔案清單",
    /* 36 FILE_LIST_MNEMONIC */ "L",
    /* 37 FILE_LIST_ICON */ "/oracle/ide/icons/images/filelistview.png",

    /* 38 ADD_TO_PROJECT */ "新增至專案 {0}(&A)",
    /* 39 ADD_TO_PROJECT_TITLE */ "新增至專案 {0}",

      /* Composite Layer Filter Image */
    /* 40 IMAGE_FILTER */ "影像",

    /* 41 WORKSPACES_SHORT_LABEL */ "應用程式",
    /* 42 APPLICATION_SHORT_LABEL */ "應用程式",
    /* 43 APPLICATIONS_SHORT_LABEL */ "應用程式",
    /* 44 MUST_RESOLVE_JPR_MERGE_CONFLICT_BEFORE_SAVING */
    "專案 {0} 處於合併衝突狀態. 請先解決專案檔案中的合併衝突, 再嘗試儲存進一步的變更.",
    /* 45 PREFERENCES_SHORT_LABEL */ "偏好設定",
    /* 46 CONNECTION_SHORT_LABEL */ "連線",
    /* 47 CONNECTIONS_SHORT_LABEL */ "連線",
    /* 48 IMAGE_CONNECTIONS */ "/oracle/ide/icons/images/connections.gif",
    /* 49 MISC_PACKAGES_LABEL*/ "其他套裝程式",
    /* 50 TEXTNODE_ERROR_TITLE*/ "開啟錯誤",
    /* 51 TEXTNODE_ERROR_OPENING*/ "開啟 {0} 時發生錯誤",
    /* 52 IDE_SYSTEM_MIGRATION*/ "應用程式",
    /* 53 MIGRATE_DEFAULT_PROJECT*/ "預設專案設定值",
    /* 54 MIGRATE_DEFAULT_WORKSPACE*/ "預設應用程式設定值",
    /* 55 WARN_WSP_LOCATIONS*/
    "所有應用程式與專案資料均會保留在先前安裝時的建立位置. 新安裝不會複製此資料. 如果您希望在新安裝後仍然可以繼續存取, 請勿刪除先前安裝所產生的應用程式和專案資料.",
    /* 56 SORT_BY_TYPE*/ "依類型排序",
    /* 57 SORT_BY_TYPE_MNEMONIC*/ "S",
    /* 58 SORT_BY_TYPE_ICON*/ "/oracle/ide/icons/images/sortbytype.png",

    // Working Sets
    /* default Working Sets name */
    /* 59 WORKING_SETS_DEFAULT_WORKING_SET_LABEL*/ "預設",
    /* 60 WORKING_SETS_ALL_FILES_WORKING_SET_LABEL*/ "(所有檔案)",

    // Project Content Menu Items

    /*
     ** Format Message:
     ** Project Exclude Content Message
     */
    /* 61 CONTENT_SET_EXCLUDE_MESSAGE*/
    "要從專案移除選取的檔案?\n\n注意: 您可以在 {0} 底下的「專案特性」對話方塊中修改專案的內容.",
    /* Format Message:
        Project Exclude Message Title
        */
    /* 62 CONTENT_SET_EXCLUDE_MESSAGE_TITLE */ "排除專案內容",
    /* Format Message:
        Project Add Content Command Label
        */
    /* 63 CONTENT_SET_ADD_TO_PROJECT_CMD_LABEL */ "新增至專案內容",
    /* Format Message:
        Project Add Content Command Shortcut
        */
    /* 64 CONTENT_SET_ADD_TO_PROJECT_CMD_MNEMONIC*/ "A",
    /* Format Message:
         Project Add Content Command Starting Feedback
          */
    /* 65 CONTENT_SET_ADD_TO_PROJECT_CMD_START_FEEDBACK */
    "正在將 {0} 新增至專案 {1}.",
    /* Format Message:
        Project Add Content Command Feedback
          */
    /* 66 CONTENT_SET_ADD_TO_PROJECT_CMD_FEEDBACK */ "已將 {0} 新增至專案 {1}.",

    /* Format Message:
        Content Set Project Add Content Help Text
        */
    /* 67 CONTENT_SET_ADD_TO_PROJECT_CMD_HELP_TEXT */
        "選擇要新增之所選檔案或",

    /* Format Message:
        Content Set Project Add Content Help Text Continuation
        */
    /* 68 CONTENT_SET_ADD_TO_PROJECT_CMD_HELP_TEXT_CONT */
        "資料夾所在的內容路徑",
    /* Format Message:
        Content Set Project Add Content Prompt
        */
    /* 69 CONTENT_SET_ADD_TO_PROJECT_CMD_PROMPT */
        "內容路徑:",
    /* Format Message:
        Content Set Project Add to this Project Command Label
        */
    /* 70 CONTENT_SET_ADD_TO_THIS_PROJECT_CMD_LABEL */
        "新增至 {0}",
    /* 71 PROJECT */
        "專案",
    /* 72 WORKSPACE */
        "應用程式",
    /* 73 DEPLOYABLE_TEXT_NODE */
      "文字文件"
  };
}
