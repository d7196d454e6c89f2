/*
 * Supplies the Simplified Chinese labels, tooltips, icon paths and mnemonic letters for window
 * navigation, docking, the memory monitor, local history and the About dialog. Each public int
 * constant is a position in the single static contents array, and getContents hands that array to
 * the ArrayResourceBundle superclass, so a lookup by constant reads the entry at that index. The
 * constants must stay numbered 0 to 93 in the same order as the array entries. Adding or removing
 * an entry in only one place shifts every later lookup.
 */
package oracle.ideimpl.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Holds no instance fields, so all instances share the one static contents array.
 */
public final class IdeImplArb_zh_CN extends ArrayResourceBundle {
   /**
    * Index 0 selects "转到窗口(&W)". Keep the parenthesized ampersand letter in each text entry
    * exactly as written.
    */
   public static final int OIF_NAVIGATE_WINDOWS = 0;
   public static final int OIF_WINDOW_GOTO_ICON = 1;
   public static final int OIF_WINDOW_ASSIGN_FILE_ACCELERATOR = 2;
   public static final int OIF_WINDOW_ASSIGN_FILE_ACCELERATOR_ICON = 3;
   public static final int OIF_SCROLL_LEFT = 4;
   public static final int OIF_SCROLL_LEFT_ICON = 5;
   public static final int OIF_SCROLL_LEFT_TOOLTIP = 6;
   public static final int OIF_SCROLL_RIGHT = 7;
   public static final int OIF_SCROLL_RIGHT_ICON = 8;
   public static final int OIF_SCROLL_RIGHT_TOOLTIP = 9;
   public static final int OIF_NEXT_PANE = 10;
   /**
    * Index 18 is an image path, while the next index, 19, holds the tooltip text "更多...". Icon and
    * text entries are interleaved, so their order matters.
    */
   public static final int OIF_NEXT_PANE_ICON = 11;
   public static final int OIF_PREV_PANE = 12;
   public static final int OIF_PREV_PANE_ICON = 13;
   public static final int OIF_NEXT_EDITOR = 14;
   public static final int OIF_NEXT_EDITOR_ICON = 15;
   public static final int OIF_PREV_EDITOR = 16;
   public static final int OIF_PREV_EDITOR_ICON = 17;
   public static final int OIF_DROP_DOWN_ICON = 18;
   public static final int OIF_DROP_DOWN_TOOLTIP = 19;
   public static final int OIF_MAXIMIZE_TAB_GROUP = 20;
   public static final int OIF_RESTORE_TAB_GROUPS = 21;
   public static final int OIF_SPLIT_DOCUMENT = 22;
   public static final int OIF_UNSPLIT_DOCUMENT = 23;
   public static final int OIF_DETACH_DOCUMENT = 24;
   /**
    * Mnemonic constants hold a single letter, such as 32 → "O" beside 31 → "打开", rather than
    * marking the letter inside the text.
    */
   public static final int OIF_REGROUP_DOCUMENTS = 25;
   public static final int OIF_NAVIGATE_LRU_FILES = 26;
   public static final int OIF_CLOSE_OTHERS = 27;
   public static final int OIF_CLOSE_OTHERS_ICON = 28;
   /**
    * Index 36 repeats the dropdown.gif path already stored at index 18; the two entries are
    * separate and must be edited separately.
    */
   public static final int OIEL_CLOSE_IMPLICIT = 29;
   public static final int OIEL_CLOSE_IMPLICIT_ICON = 30;
   public static final int OIEL_OPEN_EDITOR = 31;
   /**
    * Indices 39 and 40 contain a {0} placeholder whose value the caller supplies when the text is
    * formatted.
    */
   public static final int OIEL_OPEN_EDITOR_MNEMONIC = 32;
   public static final int OIEL_OPEN_EDITOR_ICON = 33;
   public static final int OIEL_SHOW_DROPDOWN = 34;
   public static final int OIEL_SHOW_DROPDOWN_ICON = 35;
   public static final int OIEL_DROP_DOWN_IMAGE = 36;
   public static final int OIEL_SYSTEM_MENU = 37;
   public static final int OIEL_SYSTEM_MENU_ICON = 38;
   /**
    * Indices 46 to 53 are the system menu labels, each with its own ampersand letter.
    */
   public static final int OIEL_ACTIVATE_DOCUMENT_N = 39;
   public static final int OIEL_ASSIGN_DOCUMENT_N = 40;
   public static final int OIEL_CLOSE_ONE = 41;
   public static final int OIEL_CLOSE_ALL_BUT_ONE = 42;
   public static final int OIEL_CLOSE_ALL_BUT_ONE_ICON = 43;
   public static final int OID_MENU_CLOSE = 44;
   public static final int OID_MENU_CLOSE_MNEMONIC = 45;
   public static final int OID_SYSMENU_RESTORE = 46;
   public static final int OID_SYSMENU_DOCK = 47;
   public static final int OID_SYSMENU_MOVE = 48;
   public static final int OID_SYSMENU_SIZE = 49;
   public static final int OID_SYSMENU_FLOAT = 50;
   public static final int OID_SYSMENU_MINIMIZE = 51;
   public static final int OID_SYSMENU_MAXIMIZE = 52;
   /**
    * Indices 60 to 67 are eight layout image paths in the same order as these eight constants, so
    * 60 maps to east_takes_north.gif and 67 to south_takes_west.gif.
    */
   public static final int OID_SYSMENU_CLOSE = 53;
   public static final int OID_DRAG_FLOAT_USAGE = 54;
   public static final int OID_MINIMIZE_DOCKABLE_BUTTON = 55;
   public static final int OID_MINIMIZE_DOCKABLE_BUTTON_TOOLTIP = 56;
   public static final int OID_RESTORE_DOCKABLE_BUTTON = 57;
   public static final int OID_RESTORE_DOCKABLE_BUTTON_TOOLTIP = 58;
   public static final int OID_PREF_WINDOWS_LAYOUT = 59;
   public static final int OID_EAST_TAKES_NORTH = 60;
   public static final int OID_SOUTH_TAKES_EAST = 61;
   /**
    * Index 69 uses six placeholders, {0} through {5}. The text puts "M" after each of {1} to {4},
    * so callers must pass values already in that unit.
    */
   public static final int OID_WEST_TAKES_SOUTH = 62;
   public static final int OID_NORTH_TAKES_WEST = 63;
   public static final int OID_WEST_TAKES_NORTH = 64;
   public static final int OID_NORTH_TAKES_EAST = 65;
   public static final int OID_EAST_TAKES_SOUTH = 66;
   public static final int OID_SOUTH_TAKES_WEST = 67;
   /**
    * Indices 75 and 78 embed a \n line break, so their text spans two lines wherever it is
    * displayed.
    */
   public static final int TEXT_FILTER_DESCRIPTION = 68;
   public static final int MEMORY_MONITOR_LABEL = 69;
   public static final int MEMORY_MONITOR_GC = 70;
   public static final int MEMORY_MONITOR_GC_MNEMONIC = 71;
   public static final int MEMORY_MONITOR_GC_ICON = 72;
   public static final int EXTERNAL_CHANGE = 73;
   public static final int HISTORY_ENABLED = 74;
   /**
    * Several constants map to identical text, for example 82 and 90 both give "名称", and 85 and 88
    * both give "版本". They remain separate entries, so changing one leaves the other untouched.
    */
   public static final int NO_RESTORE_NODE_EXISTS = 75;
   public static final int RESTORE_FROM = 76;
   public static final int ERROR_RESTORE = 77;
   public static final int CONFIRM_RESTORE_OBJ_EXISTS = 78;
   public static final int LIFESPAN = 79;
   public static final int MAX_REVISIONS = 80;
   public static final int LAYOUT_MIGRATE_CATEGORY = 81;
   public static final int WINDOW_NAME = 82;
   public static final int TAB_LIST_BUTTON_TOOLTIP = 83;
   public static final int ABOUT_COMPONENT_NAME = 84;
   public static final int ABOUT_COMPONENT_VERSION = 85;
   public static final int ABOUT_PRODUCT_NAME = 86;
   public static final int ABOUT_JAVA_PLATFORM_NAME = 87;
   public static final int ABOUT_TAB_VERSION = 88;
   public static final int ABOUT_TAB_PROPERTIES = 89;
   public static final int ABOUT_PROPERTY_NAME = 90;
   public static final int ABOUT_PROPERTY_VALUE = 91;
   public static final int ABOUT_NULL_VALUE = 92;
   public static final int WINDOW_SELECTOR_TABLE_LABEL = 93;

   /**
    * Returns the private static array itself, so every call yields the same reference.
    */
   protected Object[] getContents() {
      return contents;
   }

   /**
    * Static initialization fills this array when the class loads, before any instance exists to
    * call getContents.
    */
   private static final Object[] contents = new Object[]{"转到窗口(&W)", "", "分配文件快捷键(&A)", "", "左制表符(&L)", "", "向左滚动", "右制表符(&R)", "", "向右滚动", "下一窗格(&X)", "", "上一窗格(&V)", "", "右编辑器(&G)", "", "左编辑器(&E)", "", "/oracle/ideimpl/icons/images/dropdown.gif", "更多...", "最大化(&X)", "还原(&R)", "拆分文档(&S)", "取消拆分文档(&U)", "新建编辑器选项卡组(&N)", "隐藏编辑器选项卡组(&O)", "转到最近使用的文件(&F)...", "关闭其他项(&H)", "", "关闭隐含项(&I)", "", "打开", "O", "", "文件列表(&F)", "", "/oracle/ideimpl/icons/images/dropdown.gif", "显示编辑器菜单(&S)", "", "激活文档 {0}", "分配给 Alt+{0}", "关闭", "关闭其他项", "", "关闭", "C", "还原(&R)", "停靠(&D)", "移动(&M)", "大小(&S)", "浮动(&F)", "最小化(&N)", "最大化(&X)", "关闭(&C)", "使用 Ctrl 键阻止停靠\n使用 Esc 键取消", "/oracle/ideimpl/icons/images/dbut_minimize.gif", "最小化", "/oracle/ideimpl/icons/images/dbut_restore.gif", "还原", "窗口布局(&W):", "/oracle/ideimpl/icons/images/east_takes_north.gif", "/oracle/ideimpl/icons/images/south_takes_east.gif", "/oracle/ideimpl/icons/images/west_takes_south.gif", "/oracle/ideimpl/icons/images/north_takes_west.gif", "/oracle/ideimpl/icons/images/west_takes_north.gif", "/oracle/ideimpl/icons/images/north_takes_east.gif", "/oracle/ideimpl/icons/images/east_takes_south.gif", "/oracle/ideimpl/icons/images/south_takes_west.gif", "文本文件", "{0} 堆: {1}M/{2}M, Perm Gen: {3}M/{4}M{5}", "垃圾收集器", "G", "/oracle/ideimpl/icons/images/gc.gif", "加载外部状态", "启用本地历史记录(&E)", "无法还原到 {0}。\nIDE 中已存在同名对象。", "从修订还原", "尝试还原 {0} 时出错。", "已存在名为 {0} 的对象。\n是否覆盖现有对象?", "保留历史记录的天数(&D):", "每个文件的最大修订数(&M):", "窗口布局", "名称", "选项卡列表", "组件", "版本", "Oracle IDE", "Java(TM) 平台", "版本", "属性", "名称", "值", "<未指定值>", "可用窗口"};
}
