/*
 * Supplies Italian text for shared IDE dialogs, read by index through getContents: message boxes,
 * window and recent-file lists, folder shortcuts, and directory and file-type filters. Each int
 * constant is an index into contents, assigned in the static block as baseID plus an offset. The
 * 36 strings occupy indices 0 to 35 in the same order as the constants.
 */
package oracle.ide.resource;

import oracle.ide.util.ArrayResourceBundle;

public final class DialogsArb_it extends ArrayResourceBundle {
  /**
   * Blank finals, each assigned exactly once in the static block below.
   */
  public static final int OK;
  /**
   * {0} takes a description and {1} an extension placed after "*": "Java" and ".java" would give
   * "Java (*.java)".
   */
  public static final int FSB_FILTER_DESCRIPTION;

  public static final int MD_YES;
  /**
   * The yes and no labels carry no "&", so their mnemonic letters live in separate entries at 3
   * and 5.
   */
  public static final int MD_YES_MNEMONIC;
  public static final int MD_NO;
  public static final int MD_NO_MNEMONIC;
  public static final int MD_DEFAULT_INFORMATION;
  public static final int MD_DEFAULT_ERROR;
  public static final int MD_DEFAULT_CONFIRM;
  public static final int MD_DEFAULT_CRITICAL;

  /**
   * From the window list onward, labels embed their mnemonic with "&" instead of using separate
   * entries.
   */
  public static final int WW_TITLE;
  public static final int WW_LIST_LABEL;
  public static final int WW_ACTIVATE;
  public static final int WW_CLOSE;

  public static final int LRU_TITLE;
  public static final int LRU_LIST_LABEL;
  public static final int LRU_SHOW_ALL;

  public static final int PROJECT_SHORTCUT_LABEL;
  public static final int WORKSPACE_SHORTCUT_LABEL;
  public static final int HOME_SHORTCUT_LABEL;
  public static final int WORK_SHORTCUT_LABEL;

  /**
   * Its {0} is filled with the selected directory name, which appears inside escaped quotes.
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
  /**
   * Its {0} names the filter that could not be added.
   */
  public static final int FILTER_ALREADY_IN_LIST_MSG;
  public static final int FAILED_FAILED_ADD_TITLE;

  public static final int INCLUDE_ALL_FILE_TYPES;
  public static final int INCLUDE_SELECTED_FILE_TYPES;
  public static final int FILE_TYPES_PANEL_LABEL;
  public static final int OSD_OPTIONS;

  /**
   * Returns the shared static array itself, so every lookup sees the same 36 entries.
   */
  protected Object[] getContents() 
{
    return contents;
  }

  /**
   * The position of each string must match its constant's offset; reordering without renumbering
   * makes labels point at the wrong text.
   */
  private static final Object[] contents = {
    // OK
    "OK",
    // FSB_FILTER_DESCRIPTION
    "{0} (*{1})",
    // MD_YES
    "Sì",
    // MD_YES_MNEMONIC
    "S",
    // MD_NO
    "No",
    // MD_NO_MNEMONIC
    "N",
    // MD_DEFAULT_INFORMATION
    "Informazioni",
    // MD_DEFAULT_ERROR
    "Errore",
    // MD_DEFAULT_CONFIRM
    "Conferma",
    // MD_DEFAULT_CRITICAL
    "Stato critico",
    // WW_TITLE
    "Finestre",
    // WW_LIST_LABEL
    "&Finestre:",
    // WW_ACTIVATE
    "&Attiva",
    // WW_CLOSE
    "&Chiudi",
    // LRU_TITLE
    "File recenti",
    // LRU_LIST_LABEL
    "&File:",
    // LRU_SHOW_ALL
    "&Mostra tutto",
    // PROJECT_SHORTCUT_LABEL
    "Progetto",
    // WORKSPACE_SHORTCUT_LABEL
    "Applicazione",
    // HOME_SHORTCUT_LABEL
    "Home",
    // WORK_SHORTCUT_LABEL
    "Ufficio",
    // DIR_FILTER_APPLY_TO_SEL_DIR
    "Applica alla d&irectory \"{0}\"",
    // DIR_FILTER_APPLY_TO_ALL_DIR
    "Applica alle directory di &livello superiore",
    // DIR_FILTER_NAMES
    "&Nomi directory:",
    // DIR_FILTER_RECURSE_DIRS
    "&Ricorsività sottodirectory",
    // DIR_FILTER_TITLE
    "Directory da escludere",
    // FILE_FILTER_EXTENSIONS
    "&Inclusioni aggiuntive",
    // FILE_FILTER_TITLE
    "Tipi di file da includere",
    // FILE_FILTER_ADD_LABEL
    "Aggiungi alla &lista",
    // FILE_FILTER_REMOVE_LABEL
    "Ri&muovi dalla lista",
    // FILTER_ALREADY_IN_LIST_MSG
    "Impossibile aggiungere un filtro alla lista per: {0}",
    // FAILED_FAILED_ADD_TITLE
    "Errore durante l'aggiunta del filtro alla lista",
    // INCLUDE_ALL_FILE_TYPES
    "Tutti i tipi di &file",
    // INCLUDE_SELECTED_FILE_TYPES
    "Tipi di file sele&zionati",
    // FILE_TYPES_PANEL_LABEL
    "Tipi di &file:",
    // OSD_OPTIONS
    "Opzioni"
  };

  static {
    // Offsets count from zero, so OK gets index 0.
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
    // The window-list block begins at 10, right after the four default message-box titles at 6 to
    // 9.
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
    // The file-filter entries run from 26 to 31.
    FILE_FILTER_EXTENSIONS = baseID + 26;
    FILE_FILTER_TITLE = baseID + 27;
    FILE_FILTER_ADD_LABEL = baseID + 28;
    FILE_FILTER_REMOVE_LABEL = baseID + 29;
    FILTER_ALREADY_IN_LIST_MSG = baseID + 30;
    FAILED_FAILED_ADD_TITLE = baseID + 31;
    INCLUDE_ALL_FILE_TYPES = baseID + 32;
    INCLUDE_SELECTED_FILE_TYPES = baseID + 33;
    FILE_TYPES_PANEL_LABEL = baseID + 34;
    // 35 is the last index, one less than the 36 strings in contents.
    OSD_OPTIONS = baseID + 35;
  }
}
