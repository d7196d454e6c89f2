/*
 * Supplies the navigators' base texts, mnemonic letters and icon paths as an array read by
 * position, with each position named by a constant whose value is its index. Some labels mark a
 * mnemonic inline with an ampersand. Menu items whose mnemonic is separate keep it in the next
 * entry as a single letter.
 */
package oracle.ide.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Base (English) texts of the navigators; the keys are those of the locale variants.
 */
public final class NavigatorArb extends ArrayResourceBundle {

  @Override
  protected Object[] getContents() { return contents; }

  public static final int FLAT_LEVEL = 0;
  public static final int SHOW_DIRECTORIES_MENU_ITEM = 1;
  public static final int SHOW_DIRECTORIES_MNEMONIC = 2;
  public static final int TOGGLE_DIRECTORIES = 3;
  public static final int INCREASE_FLAT_LEVEL = 4;
  public static final int DECREASE_FLAT_LEVEL = 5;

  public static final int TITLE = 6;
  public static final int WSP_NAV_LABEL = 7;
  public static final int CATEGORIES_ICON = 8;
  public static final int COMPOSITE_NODES_ICON = 9;

  /**
   * A menu label, its mnemonic letter, then two choice labels, at positions 10 to 13.
   */
  public static final int PACKAGE_LEVEL_MENU = 10;
  public static final int PACKAGE_LEVEL_MNEMONIC = 11;
  public static final int PACKAGE_LEVEL_NONE = 12;
  public static final int PACKAGE_LEVEL_ALL = 13;

  public static final int WEB_CONTENT_LEVEL_MENU = 14;
  public static final int WEB_CONTENT_LEVEL_MNEMONIC = 15;
  public static final int WEB_CONTENT_LEVEL_NONE = 16;

  public static final int GROUP_BY_CATEGORY_MENU_ITEM = 17;
  public static final int GROUP_BY_CATEGORY_MNEMONIC = 18;

  /**
   * Holds 19 elements, indices 0 to 18. A new entry must go at the end, or the constants after it
   * must shift.
   */
  private static final Object[] contents = {
       "Flat Level",
       "Group by Directory",
       "D",
       "Toggle Directories",
       "Increase Flat Level",
       "Decrease Flat Level",

       "Navigator",
       "Applications",
       "/oracle/ideimpl/icons/images/categoryview.png",
       "/oracle/ideimpl/icons/images/component.png",

       "Package Level",
       "P",
       "&No Packages",
       "&Unlimited",

       "Web Content Level",
       "W",
        "&No Folders",
       "Group by Category",
       "C"
  };
}
