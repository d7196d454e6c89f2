package oracle.javatools.resource;

import java.util.ListResourceBundle;

/**
 * Base (English) resources of the compare views; the keys are those of the locale variants.
 */
public class CompareResource extends ListResourceBundle
{
    public Object[][]  getContents()
    {
        return (contents);
    }

    static final Object[][]  contents =
    {
        { "WEDGE_SPLITTER_OFFCENTER_TOOLTIP", "Drag to resize. Double-click to reset to the original size" },
        { "WEDGE_SPLITTER_CENTERED_TOOLTIP", "Drag to resize" },
        { "REPLACE_ACTION_NAME", "Replace Adjacent Difference" },
        { "INSERT_ACTION_NAME", "Insert After Adjacent Difference" },
        { "REMOVE_ACTION_NAME", "Remove Difference" },
        { "RESOLVE_ACTION_NAME", "Mark as Resolved" },
        { "RESOLVE_ALL_ACTION_NAME", "Mark All as Resolved" },
        { "INSERT_AT_ACTION_NAME", "Insert at Adjacent Position" },
        { "TITLE_READ_ONLY", "{0} (View Only)" },
        { "TOOLTIP_READ_ONLY", "{0} (View Only)" },
        { "TOOLTIP_MODIFIED", "{0} (Modified)" },
        { "TITLE_EDITABLE", "{0} (Editable)" },
        { "TOOLTIP_EDITABLE", "{0} (Editable)" },
        { "ADDITION_DESCRIPTION", "Addition<br>Line {0} of {1}<br>{2} lines" },
        { "CHANGE_DESCRIPTION", "Change<br>Lines {0} to {1} of {2}<br>Lines {3} to {4} of {5}" },
        { "REMOVAL_DESCRIPTION", "Removal<br>Line {0} of {1}<br>{2} lines" },
        { "ADDITION", "Addition" },
        { "CHANGE", "Change" },
        { "DELETION", "Deletion" },
        { "TIP_FORMAT_BASIC", "{0}: Line {1}" },
        { "TIP_FORMAT_PLURAL", "{0}: Line {1} ({2} lines)" },
        { "TIP_FORMAT_SINGULAR", "{0}: Line {1} ({2} line)" },
        { "NAV_FIRST", "Go to First Difference" },
        { "NAV_NEXT", "Go to Next Difference" },
        { "NAV_PREV", "Go to Previous Difference" },
        { "NAV_LAST", "Go to Last Difference" },
        { "DIRECTORY_ICON", "/oracle/javatools/icons/images/directory.png" },
        { "FILE_ICON", "/oracle/javatools/icons/images/file.png" },
        { "SPACER", "/oracle/javatools/icons/images/spacer.png" },
        { "INACCESSIBLE_FILE_WARNING", "Warning: the file cannot be accessed" },
        { "HIGHLIGHT_ADDED", "Compare Added Characters" },
        { "HIGHLIGHT_DELETED", "Compare Deleted Characters" },
        { "HIGHLIGHT_CHANGED", "Compare Changed Characters" },
        { "HIGHLIGHT_CHARACTER_ADDED", "Compare Added Inline Characters" },
        { "HIGHLIGHT_CHARACTER_DELETED", "Compare Deleted Inline Characters" },
        { "HIGHLIGHT_CHARACTER_CHANGED", "Compare Changed Inline Characters" },
        { "HIGHLIGHT_MERGED", "Compare Merged Characters" },
        { "HIGHLIGHT_UNCHOSEN", "Compare Unmerged Characters" },
        { "HIGHLIGHT_CONFLICT", "Compare Unresolved Merge Characters" },
        { "HIGHLIGHT_DELETION_MARKER", "Compare Deletion Marker Characters" },
        { "HIGHLIGHT_ADDED_MARKER", "Compare Addition Marker Characters" },
        { "HIGHLIGHT_BLOCK_SEPARATOR", "Compare Block Separator (Selected)" },
        { "HIGHLIGHT_BLOCK_SEPARATOR_UNSELECTED", "Compare Block Separator (Unselected)" },
        { "ACC_OVERVIEW_LEFT", "Left Compare Overview" },
        { "ACC_OVERVIEW_RIGHT", "Right Compare Overview" },
        { "ACC_OVERVIEW_NO_DIFF_SELECTED", "No difference selected" },
        { "LOCATE_IN_OVERVIEW_ACTION_NAME", "Locate Difference in Overview" },
        { "LOCK_SCROLLING_ACTION_NAME", "Lock Scrolling" },
        { "CLICK_TO", "Click to {0}" },
        { "RIGHT_CLICK_FOR_OPTIONS", "Right-click for more editing options" },
    };
}
