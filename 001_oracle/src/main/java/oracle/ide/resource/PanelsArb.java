/*
 * Supplies base texts for the welcome, finish and editor panels and for read-only-file messages,
 * as an array read by position with a constant per index. Ampersands mark mnemonics inside the
 * labels.
 */
package oracle.ide.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Base (English) texts of the panels; the keys are those of the locale variants.
 */
public final class PanelsArb extends ArrayResourceBundle {

  @Override
  protected Object[] getContents() { return contents; }

  /**
   * Each constant equals the index of its text, so the constants and the array order must change
   * together.
   */
  public static final int WELCOMEPANEL_SHOW_AGAIN_LABEL = 0;
  public static final int WELCOMEPANEL_TITLE = 1;
  public static final int FINISHPANEL_TITLE = 2;

  public static final int EDITOR_TYPE = 3;
  public static final int EDITOR_URL = 4;
  public static final int EDITOR_TEXT = 5;

  /**
   * Texts of the hyperlink dialog: a title, an action label and a browse button.
   */
  public static final int EDITOR_HYPERLINK_INFORMATION = 6;
  public static final int EDITOR_INSERT_LINK = 7;
  public static final int EDITOR_BROWSE = 8;

  /**
   * Singular and plural messages are separate entries, each taking {0} through formatImpl. The
   * adjacent literals are joined at compile time into one pattern.
   */
  public static final int TDIALOGLAUNCHER_WRITE_PROTECTED_FILE_MSG = 9;
  public static final int TDIALOGLAUNCHER_WRITE_PROTECTED_FILES_MSG = 10;
  public static final int PROJECT_CONTENT_PROPERTIES_NODE_TEXT = 11;

  /**
   * Twelve elements, indices 0 to 11, matching the constants.
   */
  private static final Object[] contents = new Object[]
                                          {  "&Skip This Page Next Time",
                                             "Welcome",
                                             "Finish",
                                             "&Type:",
                                             "&URL:",
                                             "Te&xt:",
                                             "Hyperlink Information",
                                              "Insert Link",
                                             "&Browse...",

                                                 "The following source file is read-only:\n\n"
                                                 + "{0}\n"
                                                 + "You can view the properties of this source file, but changes will not be applied.",

                                               "The following source files are read-only:\n\n"
                                               + "{0}\n"
                                               + "You can view the properties of these source files, but changes will not be applied.",
                                                "Project Source Paths"
                                          };
}
