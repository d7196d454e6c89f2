/*
 * Provides the Japanese versions of the twelve panel strings, kept in one array that getContents
 * returns. Each int constant is the index of its string, and the numbering matches the Spanish
 * panel bundle, running 0 to 11.
 */
package oracle.ide.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Array resources for panels
 */
public final class PanelsArb_ja extends ArrayResourceBundle {
  /**
   * Hands back the static array itself, so the entries are shared and are not copied on each call.
   */
  @Override
  protected Object[] getContents() { return contents; }

  /**
   * The order from 0 to 11 must mirror the contents array; a new string is appended and given the
   * next number so that existing keys keep pointing at their own text.
   */
  public static final int WELCOMEPANEL_SHOW_AGAIN_LABEL = 0;
  public static final int WELCOMEPANEL_TITLE = 1;
  public static final int FINISHPANEL_TITLE = 2;

  public static final int EDITOR_TYPE = 3;
  public static final int EDITOR_URL = 4;
  public static final int EDITOR_TEXT = 5;

  public static final int EDITOR_HYPERLINK_INFORMATION = 6;
  public static final int EDITOR_INSERT_LINK = 7;
  public static final int EDITOR_BROWSE = 8;

  public static final int TDIALOGLAUNCHER_WRITE_PROTECTED_FILE_MSG = 9;
  public static final int TDIALOGLAUNCHER_WRITE_PROTECTED_FILES_MSG = 10;
  public static final int PROJECT_CONTENT_PROPERTIES_NODE_TEXT = 11;

  /**
   * The two write-protected messages are each one element made from concatenated literals: a
   * header, a blank line, the {0} placeholder on its own line, then a closing sentence. The
   * ampersand and letter in parentheses on labels such as entries 0 and 8 are stored as part of
   * the string.
   */
  private static final Object[] contents = new Object[]
                                          { /* 0 WELCOMEPANEL_SHOW_AGAIN_LABEL */ "次回このページを表示しない(&S)",
                                            /* 1 WELCOMEPANEL_TITLE */ "ようこそ",
                                            /* 2 FINISHPANEL_TITLE */ "終了",
                                            /* 3 EDITOR_TYPE */ "タイプ(&T):",
                                            /* 4 EDITOR_URL */ "URL(&U):",
                                            /* 5 EDITOR_TEXT */ "テキスト(&X):",
                                            /* 6 EDITOR_HYPERLINK_INFORMATION */ "ハイパーリンク情報",
                                            /* 7 EDITOR_INSERT_LINK */  "リンクの挿入",
                                            /* 8 EDITOR_BROWSE */ "参照(&B)...",

                                            /* 9 TDIALOGLAUNCHER_WRITE_PROTECTED_FILE_MSG */
                                                 "次のソース・ファイルは読取り専用です:\n\n"
                                                 + "{0}\n"
                                                 + "このソース・ファイルのプロパティを参照できますが、変更は適用されません。",
                                           /* 10 TDIALOGLAUNCHER_WRITE_PROTECTED_FILES_MSG */
                                               "次のソース・ファイルは読取り専用です:\n\n"
                                               + "{0}\n"
                                               + "このソース・ファイルのプロパティを参照できますが、変更は適用されません。",
                                               /* 11 PROJECT_CONTENT_PROPERTIES_NODE_TEXT */ "プロジェクトのソース・パス"
                                          };
}
