/*
 * Supplies Japanese text for a file compare and merge view as a ListResourceBundle. The contents
 * table maps each string key to a display string, a message pattern or an icon path, and
 * getContents hands that table to the ResourceBundle machinery. The public String constants at the
 * end repeat the keys so callers can name an entry without retyping its literal. A constant and
 * its table row must match exactly: a lookup of a key that is absent here and from any parent
 * bundle ends in MissingResourceException.
 */
package oracle.javatools.resource;

import java.util.ListResourceBundle;

/**
 * Japanese specific resources
 */
public class CompareResource_ja extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this to build its key lookup the first time a key is requested, so
     * returning the same static table each time is all it needs.
     */
    public Object[][]  getContents()
    {
        return (contents);
    }


    /**
     * Each row is a {key, value} pair. ListResourceBundle rejects a null key or value with
     * NullPointerException, and if two rows share a key, the later row wins in its lookup map. The
     * Japanese is written as literal characters, so this file must be compiled with the source
     * encoding it was saved in, or every value comes out garbled.
     */
    static final Object[][]  contents =
    {
        {
            "WEDGE_SPLITTER_OFFCENTER_TOOLTIP",
            "サイズを変更するにはドラッグしてください。元のサイズに再設定するにはダブル・クリックしてください"
        },

        {
            "WEDGE_SPLITTER_CENTERED_TOOLTIP",
            "サイズを変更するにはドラッグしてください"
        },

        {
            "REPLACE_ACTION_NAME",
            "隣接差分の置換"
        },

        {       
            "INSERT_ACTION_NAME",
            "隣接差分の後に挿入"
        },

        {
            "REMOVE_ACTION_NAME",
            "差分の削除"
        },

        {        
            "RESOLVE_ACTION_NAME",
            "解決済としてマーク"
        },

        {        
            "RESOLVE_ALL_ACTION_NAME",
            "解決済としてすべてマーク"
        },

        {       
            "INSERT_AT_ACTION_NAME",
            "隣接位置に挿入"
        },

        {
            "TITLE_READ_ONLY",
            "{0}(表示専用)"
        },

        {       
            "TOOLTIP_READ_ONLY",
            "{0}(表示専用)"
        },

        {       
            "TOOLTIP_MODIFIED",
            "{0}(変更済)"
        },

        {
            "TITLE_EDITABLE",
            "{0}(編集可能)"
        },

        {
            "TOOLTIP_EDITABLE",
            "{0}(編集可能)"
        },

        {
            "ADDITION_DESCRIPTION",
            "追加<br>{1}の行{0}<br>{2}行"
        },

        {
            "CHANGE_DESCRIPTION",
            "変更<br>行{0}を{2}の{1}へ<br>行{3}を{5}の{4}へ"
        },

        {
            "REMOVAL_DESCRIPTION",
            "削除<br>{1}の行{0}<br>{2}行"
        },

        {        
            "ADDITION",
            "追加"
        },

        {       
            "CHANGE",
            "変更"
        },

        {       
            "DELETION",
            "削除"
        },

        {
            "TIP_FORMAT_BASIC",
            "{0}: 行{1}"
        },

        {
            "TIP_FORMAT_PLURAL",
            "{0}: 行{1} ({2}行)"
        },

        {
            "TIP_FORMAT_SINGULAR",
            "{0}: 行{1} ({2}行)"
        },

        {
            "NAV_FIRST",
            "最初の差分に移動"
        },

        {
            "NAV_NEXT",
            "次の差分に移動"
        },

        {
            "NAV_PREV",
            "前の差分に移動"
        },

        {   "NAV_LAST",
            "最後の差分に移動"
        },

        {
            "DIRECTORY_ICON",
            "/oracle/javatools/icons/images/directory.png"
        },

        {
            "FILE_ICON",
            "/oracle/javatools/icons/images/file.png"
        },

        {   "SPACER",
            "/oracle/javatools/icons/images/spacer.png"
        },

        {
            "INACCESSIBLE_FILE_WARNING",
            "警告: ファイルにアクセスできません"
        },

        {
            "HIGHLIGHT_ADDED",
            "追加された文字の比較"
        },
        {
            "HIGHLIGHT_DELETED",
            "削除された文字の比較"
        },
        {
            "HIGHLIGHT_CHANGED",
            "変更された文字の比較"
        },
        {
            "HIGHLIGHT_CHARACTER_ADDED",
            "追加されたインライン文字の比較"
        },
        {
            "HIGHLIGHT_CHARACTER_DELETED",
            "削除されたインライン文字の比較"
        },
        {
            "HIGHLIGHT_CHARACTER_CHANGED",
            "変更されたインライン文字の比較"
        },
        {
            "HIGHLIGHT_MERGED",
            "マージされた文字の比較"
        },
        {
            "HIGHLIGHT_UNCHOSEN",
            "マージされていない文字の比較"
        },
        {
            "HIGHLIGHT_CONFLICT",
            "マージが未解決の文字の比較" 
        },
        {
            "HIGHLIGHT_DELETION_MARKER",
            "マーカーが削除された文字の比較"
        },
        {
            "HIGHLIGHT_ADDED_MARKER",
            "マーカーが追加された文字の比較"
        },
        {
            "HIGHLIGHT_BLOCK_SEPARATOR",
            "ブロック・セパレータの比較(選択済)"  
        },
        {
            "HIGHLIGHT_BLOCK_SEPARATOR_UNSELECTED",
            "ブロック・セパレータの比較(未選択)"
        },

        {
            "ACC_OVERVIEW_LEFT",
            "左比較の概要"
        },

        {
            "ACC_OVERVIEW_RIGHT",
            "右比較の概要"
        },

        {
            "ACC_OVERVIEW_NO_DIFF_SELECTED",
            "相違が選択されていません"
        },

        {
            "LOCATE_IN_OVERVIEW_ACTION_NAME",
            "概要での相違の検索"
        },

        {
            "LOCK_SCROLLING_ACTION_NAME",
            "スクロールのロック"
        },

        {
            "CLICK_TO",
            "クリックして{0}"
        },

        {
            "RIGHT_CLICK_FOR_OPTIONS",
            "右クリックして他の編集オプションを表示"
        }
    };


    /**
     * Every constant's value equals its own name, so passing the constant or the literal to
     * getString finds the same entry; the constant only guards against misspelled keys.
     */
    public static final String WEDGE_SPLITTER_OFFCENTER_TOOLTIP = "WEDGE_SPLITTER_OFFCENTER_TOOLTIP";
    public static final String WEDGE_SPLITTER_CENTERED_TOOLTIP = "WEDGE_SPLITTER_CENTERED_TOOLTIP";
    public static final String REPLACE_ACTION_NAME = "REPLACE_ACTION_NAME";
    public static final String INSERT_ACTION_NAME = "INSERT_ACTION_NAME";
    public static final String REMOVE_ACTION_NAME = "REMOVE_ACTION_NAME";
    public static final String RESOLVE_ACTION_NAME = "RESOLVE_ACTION_NAME";
    public static final String RESOLVE_ALL_ACTION_NAME = "RESOLVE_ALL_ACTION_NAME";
    public static final String INSERT_AT_ACTION_NAME = "INSERT_AT_ACTION_NAME";

    /**
     * TITLE_READ_ONLY and TOOLTIP_READ_ONLY hold the same text in this bundle, and so do
     * TITLE_EDITABLE and TOOLTIP_EDITABLE. Each is a one-argument pattern, and the bundle returns
     * it with {0} still unfilled for the caller.
     */
    public static final String TITLE_READ_ONLY = "TITLE_READ_ONLY";
    public static final String TOOLTIP_READ_ONLY = "TOOLTIP_READ_ONLY";
    public static final String TOOLTIP_MODIFIED = "TOOLTIP_MODIFIED";
    public static final String TITLE_EDITABLE = "TITLE_EDITABLE";
    public static final String TOOLTIP_EDITABLE = "TOOLTIP_EDITABLE";

    /**
     * The description patterns contain <br> tags, so they break into lines only where the text is
     * rendered as HTML; elsewhere the tags show literally. The Japanese word order puts {1} before
     * {0}. That is allowed because placeholders are matched by index, not by position, so callers
     * keep the same argument order as for other locales.
     */
    public static final String ADDITION_DESCRIPTION = "ADDITION_DESCRIPTION";
    /**
     * CHANGE_DESCRIPTION uses six arguments, indices 0 through 5, each once. With
     * java.text.MessageFormat, a caller passing only four arguments leaves {4} and {5} in the
     * output as literal text.
     */
    public static final String CHANGE_DESCRIPTION = "CHANGE_DESCRIPTION";
    public static final String REMOVAL_DESCRIPTION = "REMOVAL_DESCRIPTION";
    public static final String ADDITION = "ADDITION";
    public static final String CHANGE = "CHANGE";
    public static final String DELETION = "DELETION";
    
    /**
     * TIP_FORMAT_SINGULAR and TIP_FORMAT_PLURAL hold the same pattern here. Whichever one the
     * caller picks for a count of 1 or of 5, the result differs only in the number substituted for
     * {2}.
     */
    public static final String TIP_FORMAT_BASIC = "TIP_FORMAT_BASIC";
    public static final String TIP_FORMAT_PLURAL = "TIP_FORMAT_PLURAL";
    public static final String TIP_FORMAT_SINGULAR = "TIP_FORMAT_SINGULAR";

    public static final String NAV_FIRST = "NAV_FIRST";
    public static final String NAV_NEXT = "NAV_NEXT";
    public static final String NAV_PREV = "NAV_PREV";
    public static final String NAV_LAST = "NAV_LAST";

    /**
     * DIRECTORY_ICON, FILE_ICON and SPACER hold absolute resource paths beginning with '/', not
     * display text, so they carry no translation. The bundle only stores the path; loading the
     * image is left to the caller.
     */
    public static final String DIRECTORY_ICON = "DIRECTORY_ICON";
    public static final String FILE_ICON = "FILE_ICON";
    public static final String SPACER = "SPACER";
    public static final String INACCESSIBLE_FILE_WARNING = "INACCESSIBLE_FILE_WARNING";

    /**
     * The HIGHLIGHT_ entries are plain labels with no placeholders. HIGHLIGHT_BLOCK_SEPARATOR and
     * HIGHLIGHT_BLOCK_SEPARATOR_UNSELECTED differ only in the selected or unselected marker at the
     * end of their text.
     */
    public static final String HIGHLIGHT_ADDED = "HIGHLIGHT_ADDED";
    public static final String HIGHLIGHT_DELETED = "HIGHLIGHT_DELETED";
    public static final String HIGHLIGHT_CHANGED = "HIGHLIGHT_CHANGED";
    public static final String HIGHLIGHT_CHARACTER_ADDED = "HIGHLIGHT_CHARACTER_ADDED";
    public static final String HIGHLIGHT_CHARACTER_DELETED = "HIGHLIGHT_CHARACTER_DELETED";
    public static final String HIGHLIGHT_CHARACTER_CHANGED = "HIGHLIGHT_CHARACTER_CHANGED";
    public static final String HIGHLIGHT_MERGED = "HIGHLIGHT_MERGED";
    public static final String HIGHLIGHT_UNCHOSEN = "HIGHLIGHT_UNCHOSEN";
    public static final String HIGHLIGHT_CONFLICT = "HIGHLIGHT_CONFLICT";
    public static final String HIGHLIGHT_DELETION_MARKER = "HIGHLIGHT_DELETION_MARKER";
    public static final String HIGHLIGHT_ADDED_MARKER = "HIGHLIGHT_ADDED_MARKER";
    public static final String HIGHLIGHT_BLOCK_SEPARATOR = "HIGHLIGHT_BLOCK_SEPARATOR";
    public static final String HIGHLIGHT_BLOCK_SEPARATOR_UNSELECTED = "HIGHLIGHT_BLOCK_SEPARATOR_UNSELECTED";

    public static final String ACC_OVERVIEW_LEFT = "ACC_OVERVIEW_LEFT";
    public static final String ACC_OVERVIEW_RIGHT = "ACC_OVERVIEW_RIGHT";
    public static final String ACC_OVERVIEW_NO_DIFF_SELECTED = "ACC_OVERVIEW_NO_DIFF_SELECTED";
    public static final String LOCATE_IN_OVERVIEW_ACTION_NAME = "LOCATE_IN_OVERVIEW_ACTION_NAME";
    public static final String LOCK_SCROLLING_ACTION_NAME = "LOCK_SCROLLING_ACTION_NAME";
    /**
     * CLICK_TO is a one-argument pattern built around text the caller supplies, while
     * RIGHT_CLICK_FOR_OPTIONS takes no arguments and is used as is.
     */
    public static final String CLICK_TO = "CLICK_TO";
    public static final String RIGHT_CLICK_FOR_OPTIONS = "RIGHT_CLICK_FOR_OPTIONS";
}
