/*
 * Supplies the Traditional Chinese strings and icon paths for the navigator, held in one array
 * that getContents hands to the ArrayResourceBundle base class. Each public int constant is the
 * position of its entry in that array, so a caller looks up text by passing one of these numbers
 * rather than a string key.
 */
package oracle.ide.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Array resources for Navigator
 */
public final class NavigatorArb_zh_TW extends ArrayResourceBundle {
  /**
   * Returns the static array itself rather than a copy, so every lookup sees the same nineteen
   * entries.
   */
  @Override
  protected Object[] getContents() { return contents; }

  /**
   * Indexes 0 through 18 must match the order of the contents array exactly; inserting an entry in
   * the middle without renumbering every later constant would make lookups return a neighbouring
   * string.
   */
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
   * Each element sits at the index named in its leading comment; the two icon entries are resource
   * paths that start with a slash, and the ampersand in entries such as (&N) and (&U) is stored as
   * part of the text.
   */
  private static final Object[] contents = {
      /* 0 FLAT_LEVEL */ "平面層次",
      /* 1 SHOW_DIRECTORIES_MENU_ITEM */ "依目錄分組",
      /* 2 SHOW_DIRECTORIES_MNEMONIC */ "D",
      /* 3 TOGGLE_DIRECTORIES */ "切換目錄",
      /* 4 INCREASE_FLAT_LEVEL */ "增加平面層次",
      /* 5 DECREASE_FLAT_LEVEL */ "減少平面層次",

      /* 6 TITLE */ "導覽器",
      /* 7 WSP_NAV_LABEL */ "應用程式",
      /* 8 CATEGORIES_ICON */ "/oracle/ideimpl/icons/images/categoryview.png",
      /* 9 COMPOSITE_NODES_ICON */ "/oracle/ideimpl/icons/images/component.png",
      
      /* 10 PACKAGE_LEVEL_MENU */ "套裝程式層次",
      /* 11 PACKAGE_LEVEL_MNEMONIC */ "P",
      /* 12 PACKAGE_LEVEL_NONE */ "沒有套裝程式(&N)",
      /* 13 PACKAGE_LEVEL_ALL */ "無限制(&U)",
      
      /* 14 WEB_CONTENT_LEVEL_MENU */ "Web 內容層次",
      /* 15 WEB_CONTENT_LEVEL_MNEMONIC */ "W",
      /* 16 WEB_CONTENT_LEVEL_NONE */  "沒有資料夾(&N)",
      /* 17 GROUP_BY_CATEGORY_MENU_ITEM */ "依類別群組",
      /* 18 GROUP_BY_CATEGORY_MNEMONIC */ "C"
  };
}
