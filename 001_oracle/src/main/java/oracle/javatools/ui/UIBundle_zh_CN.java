/*
 * Supplies the Simplified Chinese text for a set of UI message keys by handing a static table of
 * key/value pairs to the ListResourceBundle machinery, which looks entries up by key on request.
 * Each public String constant below holds the same text as its own name and as one key in the
 * table, so callers can pass a constant to getString or getObject instead of a literal. Every
 * constant needs a row with an identical key. A constant with no matching row makes lookup fall
 * through to parent bundles, and it fails with MissingResourceException if none of them has the
 * key.
 */
package oracle.javatools.ui;

import java.util.ListResourceBundle;

/** ListResourceBundle subclass containing UI resources. */
public class UIBundle_zh_CN extends ListResourceBundle {
        /**
         * Returns the shared static array itself, not a copy. ListResourceBundle reads the pairs
         * from it, and a null key or value in any row makes that load throw NullPointerException.
         */
        @Override
        public Object[][] getContents() { return contents; }

        /**
         * Each row is {key, value}: keys are the constant strings declared below, and values are
         * what lookups return, mostly translated labels. Rows are grouped by feature only for
         * reading, and their order has no effect on lookup.
         */
        static final Object[][] contents =
        { { "DISCLOSE_SHOW_CONTENTS",             "显示内容"}
        , { "DISCLOSE_HIDE_CONTENTS",             "隐藏内容"}
        , { "HELP",                               "帮助"}
        , { "IMAGE_FINGER_TAB",                   "images/fingertab2.png"}
        , { "IMAGE_FINGER_TAB_TOP",               "images/fingertab2_top.png"}
        , { "CLEAR_SEARCH",                       "清除搜索"}
        , { "NEXT_MATCH",                         "查找下一个"}
        , { "PREVIOUS_MATCH",                     "查找上一个"}
        , { "START_SEARCH",                       "开始搜索"}
        , { "STOP_SEARCH",                        "停止搜索"}
        , { "NEXT_TAB",                           "下一个选项卡"}
        , { "PREVIOUS_TAB",                       "上一个选项卡"}
        , { "BALLOON_CLOSE",                      "关闭"}
        , { "SEARCH_LABEL",                       "搜索"}
        , { "NO_MATCH_FOUND_MESSAGE",             "未找到匹配项"}
        , { "SEARCH_WRAPPED_MESSAGE",             "穷尽搜索"}
        , { "START_OF_BUFFER_MESSAGE",            "缓冲区开头?"}
        , { "END_OF_BUFFER_MESSAGE",              "缓冲区结尾?"}

        , { "GHOST_WINDOW_TITLE",                 "Ghost 窗口"}
        , { "GHOST_WINDOW_OK_BUTTON_TIP",         "确定"}

        // Table actions
        , { "TABLE_NO_DATA",                      "无数据"}

        , { "TABLE_ADD_ROW",                      "插入行"}
        , { "TABLE_ADD_ROW_BEFORE",               "前置插入"}
        , { "TABLE_ADD_ROW_AFTER",                "后置插入"}
        , { "TABLE_ADD_COLUMN",                   "插入列"}
        , { "TABLE_DELETE_ROW",                   "删除行"}
        , { "TABLE_DELETE_COLUMN",                "删除列"}
        , { "TABLE_CLEAR",                        "清除"}
        , { "TABLE_COPY",                         "复制"}
        , { "TABLE_PASTE",                        "粘贴"}
        , { "TABLE_DUPLICATE_ROW",                "重复行"}
        , { "TABLE_COL_SELECTOR_ACC_NAME",        "列选择器"}

        , { "CHECKLIST_CLOSE_STEP",               "关闭步骤 {0}"}

        // Checklist tasks
        , { "CHECKLIST_STATUS_DONE",              "完成"}
        , { "CHECKLIST_STATUS_IN_PROCESS",        "正在进行"}
        , { "CHECKLIST_STATUS_WILL_NOT_DO",       "将不执行"}
        , { "CHECKLIST_STATUS_NOT_STARTED",       "未启动"}

        , { "CHECKLIST_HELPLINK_DEVGUIDE",        "开发人员指南"}
        , { "CHECKLIST_HELPLINK_STEPBYSTEP",      "分步说明"}
        , { "CHECKLIST_HELPLINK_HELPTOPIC",       "联机帮助"}
        , { "CHECKLIST_HELPLINK_WHATISEE",        "执行此操作时会发生什么?"}

        , { "CHECKLIST_SHOWALL",                  "全部显示"}

        , { "CHECKLIST_HIDEALL",                  "全部隐藏"}

        , { "CHECKLIST_BACK",                     "返回核对清单"}

        , { "CHECKLIST_SUBSTEP",                  "转到子步骤"}
        , { "CHECKLIST_PREREQUISITES",            "先决条件和关键假设"}

        , { "CHECKLIST_NEXT_STEPS",               "可能的后续步骤"}

                // Action tip buttons
        , { "ACTION_TIP_ACCEPT",                  "接受 (Alt+Enter)"}
        , { "ACTION_TIP_REJECT",                  "拒绝 (Escape)"}
        };

/** Message key to current Disclosure action */
public static final String DISCLOSE_SHOW_CONTENTS="DISCLOSE_SHOW_CONTENTS";
/** Message key to current Disclosure action */
public static final String DISCLOSE_HIDE_CONTENTS="DISCLOSE_HIDE_CONTENTS";

/**
 * HELP and the search keys after it index plain labels and tooltips in the table.
 */
public static final String HELP = "HELP";
/**
 * This key and the next map to relative image paths rather than display text, so their values are
 * file names, not words to translate.
 */
public static final String IMAGE_FINGER_TAB = "IMAGE_FINGER_TAB";
public static final String IMAGE_FINGER_TAB_TOP = "IMAGE_FINGER_TAB_TOP";
public static final String CLEAR_SEARCH = "CLEAR_SEARCH";
public static final String NEXT_MATCH = "NEXT_MATCH";
public static final String PREVIOUS_MATCH = "PREVIOUS_MATCH";
public static final String START_SEARCH = "START_SEARCH";
public static final String STOP_SEARCH = "STOP_SEARCH";

/**
 * Keys for moving between tabs, one for each direction.
 */
public static final String NEXT_TAB = "NEXT_TAB";
public static final String PREVIOUS_TAB = "PREVIOUS_TAB";

/**
 * Close label for a balloon, followed by the label text for search.
 */
public static final String BALLOON_CLOSE = "BALLOON_CLOSE";
public static final String SEARCH_LABEL = "SEARCH_LABEL";

/**
 * Status messages for a search: no match found, wrap-around, and reaching either end of the
 * searched buffer. In this table both buffer values end in a question mark.
 */
public static final String NO_MATCH_FOUND_MESSAGE = "NO_MATCH_FOUND_MESSAGE";
public static final String SEARCH_WRAPPED_MESSAGE = "SEARCH_WRAPPED_MESSAGE";
public static final String START_OF_BUFFER_MESSAGE = "START_OF_BUFFER_MESSAGE";
public static final String END_OF_BUFFER_MESSAGE = "END_OF_BUFFER_MESSAGE";

/**
 * Title and OK-button tip for the Ghost window. The title value keeps the word Ghost untranslated.
 */
public static final String GHOST_WINDOW_TITLE = "GHOST_WINDOW_TITLE";
public static final String GHOST_WINDOW_OK_BUTTON_TIP = "GHOST_WINDOW_OK_BUTTON_TIP";

/**
 * TABLE_NO_DATA is the empty-table text. The keys after it label row, column, clear and clipboard
 * actions, ending with the column selector.
 */
public static final String TABLE_NO_DATA = "TABLE_NO_DATA";
public static final String TABLE_ADD_ROW = "TABLE_ADD_ROW";
public static final String TABLE_ADD_ROW_BEFORE = "TABLE_ADD_ROW_BEFORE";
public static final String TABLE_ADD_ROW_AFTER = "TABLE_ADD_ROW_AFTER";
public static final String TABLE_ADD_COLUMN = "TABLE_ADD_COLUMN";
public static final String TABLE_DELETE_ROW = "TABLE_DELETE_ROW";
public static final String TABLE_DELETE_COLUMN = "TABLE_DELETE_COLUMN";
public static final String TABLE_CLEAR = "TABLE_CLEAR";
public static final String TABLE_COPY = "TABLE_COPY";
public static final String TABLE_PASTE = "TABLE_PASTE";
public static final String TABLE_DUPLICATE_ROW = "TABLE_DUPLICATE_ROW";
public static final String TABLE_COL_SELECTOR_ACC_NAME = "TABLE_COL_SELECTOR_ACC_NAME";

/**
 * The value holds a {0} placeholder, so it must be passed through MessageFormat with the step as
 * argument 0, or the braces show literally. For example, formatting with 3 puts 3 where {0}
 * stands.
 */
public static final String CHECKLIST_CLOSE_STEP = "CHECKLIST_CLOSE_STEP";
/**
 * Four checklist task states, each mapped to a short status label.
 */
public static final String CHECKLIST_STATUS_DONE = "CHECKLIST_STATUS_DONE";
public static final String CHECKLIST_STATUS_IN_PROCESS = "CHECKLIST_STATUS_IN_PROCESS";
public static final String CHECKLIST_STATUS_WILL_NOT_DO = "CHECKLIST_STATUS_WILL_NOT_DO";
public static final String CHECKLIST_STATUS_NOT_STARTED = "CHECKLIST_STATUS_NOT_STARTED";

/**
 * Labels for four kinds of checklist help link, the last of them a question ending in a question
 * mark.
 */
public static final String CHECKLIST_HELPLINK_DEVGUIDE = "CHECKLIST_HELPLINK_DEVGUIDE";
public static final String CHECKLIST_HELPLINK_STEPBYSTEP = "CHECKLIST_HELPLINK_STEPBYSTEP";
public static final String CHECKLIST_HELPLINK_HELPTOPIC = "CHECKLIST_HELPLINK_HELPTOPIC";
public static final String CHECKLIST_HELPLINK_WHATISEE = "CHECKLIST_HELPLINK_WHATISEE";
/**
 * Show-all and hide-all are a paired pair of labels. The remaining checklist keys label the way
 * back to the checklist, going to a substep, and the prerequisite and next-step sections.
 */
public static final String CHECKLIST_SHOWALL = "CHECKLIST_SHOWALL";
public static final String CHECKLIST_HIDEALL = "CHECKLIST_HIDEALL";
public static final String CHECKLIST_BACK = "CHECKLIST_BACK";
public static final String CHECKLIST_SUBSTEP = "CHECKLIST_SUBSTEP";
public static final String CHECKLIST_PREREQUISITES = "CHECKLIST_PREREQUISITES";
/**
 * The action-tip keys that follow put their shortcut names, Alt+Enter and Escape, inside the text
 * itself. These values only display those keys and bind nothing.
 */
public static final String CHECKLIST_NEXT_STEPS = "CHECKLIST_NEXT_STEPS";

/** Message key to accept-action text for action tips */
public static final String ACTION_TIP_ACCEPT = "ACTION_TIP_ACCEPT";
/** Message key to reject-action text for action tips */
public static final String ACTION_TIP_REJECT = "ACTION_TIP_REJECT";
}
