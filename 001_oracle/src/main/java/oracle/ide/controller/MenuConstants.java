/*
 * Float weights and section numbers shared by the menu builders; lower values sort first.
 * increment gives the section after another one: SECTION_HELP_ADDINS, 3.0, gives 4.0, the updates
 * section.
 */
package oracle.ide.controller;

/**
 * Weights order the menus in the menu bar and the items in a menu section; sections are set
 * apart by separators.
 */
public final class MenuConstants
{
  public static final float WEIGHT_DYNAMIC_MENU = 5.0f;
  public static final float WEIGHT_FILE_EXIT = 99.0f;
  public static final float SECTION_FILE_EXIT = 99.0f;
  public static final float SECTION_VIEW_ALPHABETIZED_VIEWS = 2.0f;
  public static final float SECTION_HELP_GENERAL_HELP = 1.0f;
  public static final float SECTION_HELP_ADDINS = 3.0f;
  public static final float SECTION_HELP_UPDATES = 4.0f;

  /** The section after the given one. */
  public static float increment(float section)
  {
    return section + 1.0f;
  }
}
