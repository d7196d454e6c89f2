package oracle.ide.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Bundle of resources for the ide.controls package.
 */
public final class ControlsArb_zh_TW extends ArrayResourceBundle {
/**
 * Name of the image resource to be used on the Splash dialog
 */
public static final int SPLASH_IMAGE                      = 0;
/**
 * The bold down arrow which indicates that a column in a table can be sorted
 */
public static final int TABLE_SORT_ARROW_DOWN             = 1;
/**
 * The bold up arrow which indicates that a column in a table can be sorted
 */
public static final int TABLE_SORT_ARROW_UP               = 2;
/**
 * The image of the arrows when both left and right scroll arrows are required.
 */
public static final int TAB_SCROLL_BOTH_IMAGE             = 3;    
/**
 * The image of the left arrow.
 * Used when left scroll arrow is required.
 */
public static final int TAB_SCROLL_LEFT_IMAGE             = 4;    
/**
 * The image of the right arrow.
 * Used when right scroll arrow is required.
 */
public static final int TAB_SCROLL_RIGHT_IMAGE            = 5;    
/**
 * The title which appears in the popup menu when performing a resort
 * based on the title.
 */
public static final int TAB_SORT_BY_TITLE                 = 6;
/**
 * The title which appears in the popup menu for showing the visible tab.
 */
public static final int TAB_SHOW_VISIBLE                  = 7;

/**
 * The title to use for path editors.
 */
public static final int EDIT_PATH_TITLE                   = 8;
/**
 * The title to use for path viewers.
 */
public static final int VIEW_PATH_TITLE                   = 9;
/**
 * The standard color label prompt.
 * (The "&" represents the mnemonic.)
 */
public static final int STANDARD_COLOR                    = 10;
/**
 * Title of the picker's error dialog.
 */
public static final int PICKER_ERROR_TITLE                = 11;
/**
 * Row label used by the XML transform.
 */
public static final int XMLTRANSFORM_ROW_XML_LABEL        = 12;
/**
 * Legend explaining how required fields are marked.
 */
public static final int REQUIRED_FIELD_LEGEND             = 13;

/**
 * Returns the shared array; each int key above is the index of its entry, so entry i must hold the
 * resource for key i.
 */
protected Object[] getContents() {
  return contents;
}

/**
 * Order must follow keys 0-13, or later keys read the wrong text. Image paths stay the same as in
 * other locales. Where a label has no Latin letter the mnemonic is appended in parentheses, so
 * "標準顏色(&C):" uses C. {0} is a MessageFormat argument, e.g. "編輯 {0}".
 */
private static final Object[] contents =
{
    // ControlsArb.SPLASH_IMAGE
    "/oracle/ide/icons/" + "images/" + "controls/_obsolete_splash_otn_do_not_use.gif",
    // ControlsArb.TABLE_SORT_ARROW_DOWN
    "/oracle/ide/icons/" + "images/" + "controls/arrowd2.gif",
    // ControlsArb.TABLE_SORT_ARROW_UP
    "/oracle/ide/icons/" + "images/" + "controls/arrowu2.gif",
    // ControlsArb.TAB_SCROLL_BOTH_IMAGE
    "/oracle/ide/icons/" + "images/" + "controls/tabScrollBoth.gif",
    // ControlsArb.TAB_SCROLL_LEFT_IMAGE
    "/oracle/ide/icons/" + "images/" + "controls/tabScrollLeft.gif",
    // ControlsArb.TAB_SCROLL_RIGHT_IMAGE
    "/oracle/ide/icons/" + "images/" + "controls/tabScrollRight.gif",
    // ControlsArb.TAB_SORT_BY_TITLE
    "依標題排序",
    // ControlsArb.TAB_SHOW_VISIBLE
    "顯示可見項目",
    // ControlsArb.EDIT_PATH_TITLE
    "編輯 {0}",
    // ControlsArb.VIEW_PATH_TITLE
    "檢視 {0}",
    // ControlsArb.STANDARD_COLOR
    "標準顏色(&C):",
    // ControlsArb.PICKER_ERROR_TITLE
    "無效的值",
    // ControlsArb.XMLTRANSFORM_ROW_XML_LABEL
    "資料列",
    // ControlsArb.REQUIRED_FIELD_LEGEND
    "* 表示必要的欄位"
};
}
