/*
 * Supplies Traditional Chinese text for the project, application and file delete dialogs, read by
 * index through getContents. Each int constant is an index into contents and is assigned in the
 * static block as baseID plus an offset. A constant's value must therefore equal its string's
 * position. contents holds 42 strings, indices 0 to 41, and the constants cover exactly that
 * range. "(&X)" in a label marks its mnemonic letter. A {0} is a slot that callers fill with an
 * argument, such as a project name or a count.
 */
package oracle.ide.resource;

import oracle.ide.util.ArrayResourceBundle;

public final class DeleteDialogArb_zh_TW extends ArrayResourceBundle {
  /**
   * Blank finals: Java requires each to be assigned exactly once, and the static block at the end
   * does so.
   */
  public static final int CONFIRM_DELETE_PROJECT_TITLE;
  public static final int CONFIRM_DELETE_PROJECT_MSG_HEADER;
  public static final int CONFIRM_DELETE_PROJECT_MSG;
  public static final int CONFIRM_DELETE_PROJECT_REMOVE_ONLY_OPTION_MSG;
  public static final int CONFIRM_DELETE_PROJECT_REMOVE_ONLY_OPTION_MSG_MNEMONIC;
  public static final int CONFIRM_DELETE_PROJECT_REMOVE_AND_DELETE_CONTENTS_OPTION_MSG;
  public static final int CONFIRM_DELETE_PROJECT_REMOVE_AND_DELETE_CONTENTS_OPTION_MSG_MNEMONIC;
  /**
   * The show and hide labels (7 and 8) both mark &P, matching the single mnemonic "P" at index 9.
   */
  public static final int CONFIRM_DELETE_PROJECT_SHOW_DETAILS_BUTTON;
  public static final int CONFIRM_DELETE_PROJECT_HIDE_DETAILS_BUTTON;
  public static final int CONFIRM_DELETE_PROJECT_DETAILS_BUTTON_MNEMONIC;
  public static final int CONFIRM_DELETE_PROJECT_CONTENTS_TITLE;
  public static final int CONFIRM_DELETE_PROJECT_CONTENTS_MSG;
  public static final int CONFIRM_DELETE_PROJECT_EXTERNAL_SOURCE_PATH;
  public static final int CONFIRM_DELETE_PROJECT_FINDING_CONTENTS;
  /**
   * The plural entries 14 to 17 reuse the &R and &D letters of the singular options and have no
   * mnemonic entries of their own.
   */
  public static final int CONFIRM_DELETE_PROJECT_MSG_HEADER_PLURAL;
  public static final int CONFIRM_DELETE_PROJECT_MSG_PLURAL;
  public static final int CONFIRM_DELETE_PROJECT_REMOVE_ONLY_OPTION_MSG_PLURAL;
  public static final int CONFIRM_DELETE_PROJECT_REMOVE_AND_DELETE_CONTENTS_OPTION_MSG_PLURAL;
  public static final int CONFIRM_DELETE_PROJECT_DETAILS_HINT;

  /**
   * Application entries take indices 19 to 28, directly after the project entries.
   */
  public static final int CONFIRM_DELETE_APPLICATION_TITLE;
  public static final int CONFIRM_DELETE_APPLICATION_MSG_HEADER;
  public static final int CONFIRM_DELETE_APPLICATION_MSG;
  public static final int CONFIRM_DELETE_APPLICATION_SHOW_DETAILS_BUTTON;
  public static final int CONFIRM_DELETE_APPLICATION_HIDE_DETAILS_BUTTON;
  public static final int CONFIRM_DELETE_APPLICATION_DETAILS_BUTTON_MNEMONIC;
  public static final int CONFIRM_DELETE_APPLICATION_CONTENTS_TITLE;
  public static final int CONFIRM_DELETE_APPLICATION_CONTENTS_MSG;
  public static final int CONFIRM_DELETE_APPLICATION_FINDING_CONTENTS;
  public static final int CONFIRM_DELETE_APPLICATION_DETAILS_HINT;


  /**
   * Failure texts take indices 29 to 31.
   */
  public static final int DELETE_FAILED_DIALOG;
  public static final int DELETE_FAILED_TITLE;
  public static final int DELETE_FAILED_MESSAGE;

  public static final int DELETE_FILE_TITLE;
  /**
   * Both usage labels mark &U, and no separate mnemonic index exists for them.
   */
  public static final int DELETE_FILE_SHOW_USAGES;
  public static final int DELETE_FILE_HIDE_USAGES;
  public static final int DELETE_FILE_CONFIRM_MESSAGE;
  public static final int DELETE_FILE_FINDING_USAGES;
  /**
   * Its {0} is a number, so callers must pass the usage count.
   */
  public static final int DELETE_FILE_X_USAGES_FOUND;

  public static final int DELETE_PROJECT_ACTION_TEXT;
  public static final int DELETE_APPLICATION_ACTION_TEXT;

  /**
   * Index 40 holds the letter alone, like the other *_MNEMONIC entries.
   */
  public static final int DELETE_MNEMONIC;
  public static final int DELETE_FILES_CONFIRM_MESSAGE;

  /**
   * Returns the shared static array itself, so every lookup sees the same 42 entries.
   */
  protected Object[] getContents() 
{
    return contents;
  }

  /**
   * Order here is the contract: inserting a string means shifting every later offset in the static
   * block by one, or the later constants will point at the wrong text.
   */
  private static final Object[] contents = {
    // CONFIRM_DELETE_PROJECT_TITLE
    "確認刪除專案",
    // CONFIRM_DELETE_PROJECT_MSG_HEADER
    "確定要刪除此專案: {0} 嗎?",
    // CONFIRM_DELETE_PROJECT_MSG
    "如果是的話, 請決定是只要從目前的應用程式 ({0}) 移除專案, 還是移除它並刪除檔案系統上所有相關的檔案.",
    // CONFIRM_DELETE_PROJECT_REMOVE_ONLY_OPTION_MSG
    "從應用程式移除專案(&R)",
    // CONFIRM_DELETE_PROJECT_REMOVE_ONLY_OPTION_MSG_MNEMONIC
    "R",
    // CONFIRM_DELETE_PROJECT_REMOVE_AND_DELETE_CONTENTS_OPTION_MSG
    "移除專案並刪除其所有內容 (包括來源目錄)(&D)",
    // CONFIRM_DELETE_PROJECT_REMOVE_AND_DELETE_CONTENTS_OPTION_MSG_MNEMONIC
    "D",
    // CONFIRM_DELETE_PROJECT_SHOW_DETAILS_BUTTON
    "顯示專案檔(&P) >>",
    // CONFIRM_DELETE_PROJECT_HIDE_DETAILS_BUTTON
    "<< 隱藏專案檔(&P)",
    // CONFIRM_DELETE_PROJECT_DETAILS_BUTTON_MNEMONIC
    "P",
    // CONFIRM_DELETE_PROJECT_CONTENTS_TITLE
    "確認刪除專案內容",
    // CONFIRM_DELETE_PROJECT_CONTENTS_MSG
    "您無法還原刪除專案內容動作. 仍然要刪除嗎?",
    // CONFIRM_DELETE_PROJECT_EXTERNAL_SOURCE_PATH
    "({0} 來源路徑)",
    // CONFIRM_DELETE_PROJECT_FINDING_CONTENTS
    "正在尋找專案內容...",
    // CONFIRM_DELETE_PROJECT_MSG_HEADER_PLURAL
    "確定要刪除這些專案: {0} 嗎?",
    // CONFIRM_DELETE_PROJECT_MSG_PLURAL
    "如果是的話, 請決定是只要從目前的應用程式 ({0}) 移除這些專案, 還是要移除它們並刪除檔案系統上所有相關的內容.",
    // CONFIRM_DELETE_PROJECT_REMOVE_ONLY_OPTION_MSG_PLURAL
    "從應用程式移除專案(&R)",
    // CONFIRM_DELETE_PROJECT_REMOVE_AND_DELETE_CONTENTS_OPTION_MSG_PLURAL
    "移除專案並刪除其所有內容 (包括來源目錄)(&D)",
    // CONFIRM_DELETE_PROJECT_DETAILS_HINT
    "您可以視情況排除位於此專案資料夾之外的來源目錄.",
    // CONFIRM_DELETE_APPLICATION_TITLE
    "確認刪除應用程式",
    // CONFIRM_DELETE_APPLICATION_MSG_HEADER
    "確定要刪除此應用程式: {0} 嗎?",
    // CONFIRM_DELETE_APPLICATION_MSG
    "這會包括它的所有專案及其目錄.",
    // CONFIRM_DELETE_APPLICATION_SHOW_DETAILS_BUTTON
    "顯示應用程式檔案(&A) >>",
    // CONFIRM_DELETE_APPLICATION_HIDE_DETAILS_BUTTON
    "<< 隱藏應用程式檔案(&A)",
    // CONFIRM_DELETE_APPLICATION_DETAILS_BUTTON_MNEMONIC
    "A",
    // CONFIRM_DELETE_APPLICATION_CONTENTS_TITLE
    "確認刪除應用程式",
    // CONFIRM_DELETE_APPLICATION_CONTENTS_MSG
    "您無法還原刪除應用程式動作. 仍然要刪除?",
    // CONFIRM_DELETE_APPLICATION_FINDING_CONTENTS
    "正在尋找應用程式內容...",
    // CONFIRM_DELETE_APPLICATION_DETAILS_HINT
    "您可以視情況排除位於相關專案資料夾之外的來源目錄.",
    // DELETE_FAILED_DIALOG
    "檔案刪除錯誤",
    // DELETE_FAILED_TITLE
    "無法刪除檔案.",
    // DELETE_FAILED_MESSAGE
    "無法刪除下列檔案和 (或) 目錄 (可能是來源包含權限違規, 被其他程式使用以及來源控制狀態違規). 您將需要直接從檔案系統刪除這些項目.",
    // DELETE_FILE_TITLE
    "確認刪除",
    // DELETE_FILE_SHOW_USAGES
    "顯示使用方式(&U) >>",
    // DELETE_FILE_HIDE_USAGES
    "<< 隱藏使用方式(&U)",
    // DELETE_FILE_CONFIRM_MESSAGE
    "確定要刪除 {0} 嗎?",
    // DELETE_FILE_FINDING_USAGES
    "正在尋找使用方式...",
    // DELETE_FILE_X_USAGES_FOUND
    "找到 {0} 個使用方式",
    // DELETE_PROJECT_ACTION_TEXT
    "刪除專案",
    // DELETE_APPLICATION_ACTION_TEXT
    "刪除應用程式",
    // DELETE_MNEMONIC
    "D",
    // DELETE_FILES_CONFIRM_MESSAGE
    "確定要刪除這 {0} 個檔案嗎?"
    };

  static {
    // Offsets count from zero, so index 0 is the first string of contents.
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

    // The plural project entries continue the run at 14 rather than starting a new base.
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

    // The hint stays at 28, the last application index, just before the failure texts.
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

    // 41 is the last index, one less than the 42 strings in contents; any new string must take 42.
    DELETE_FILES_CONFIRM_MESSAGE = baseID + 41;
  }
}
