package oracle.javatools.ui;

import java.util.ListResourceBundle;

/** Base (English) UI resources; the keys are those of the locale variants. */
public class UIBundle extends ListResourceBundle {
        @Override
        public Object[][] getContents() { return contents; }

        static final Object[][] contents =
        { { "DISCLOSE_SHOW_CONTENTS",             "Show Contents"}
        , { "DISCLOSE_HIDE_CONTENTS",             "Hide Contents"}
        , { "HELP",                               "Help"}
        , { "IMAGE_FINGER_TAB",                   "images/fingertab2.png"}
        , { "IMAGE_FINGER_TAB_TOP",               "images/fingertab2_top.png"}
        , { "CLEAR_SEARCH",                       "Clear Search"}
        , { "NEXT_MATCH",                         "Find Next"}
        , { "PREVIOUS_MATCH",                     "Find Previous"}
        , { "START_SEARCH",                       "Start Search"}
        , { "STOP_SEARCH",                        "Stop Search"}
        , { "NEXT_TAB",                           "Next Tab"}
        , { "PREVIOUS_TAB",                       "Previous Tab"}
        , { "BALLOON_CLOSE",                      "Close"}
        , { "SEARCH_LABEL",                       "Search"}
        , { "NO_MATCH_FOUND_MESSAGE",             "No match found"}
        , { "SEARCH_WRAPPED_MESSAGE",             "Search wrapped"}
        , { "START_OF_BUFFER_MESSAGE",            "Start of buffer?"}
        , { "END_OF_BUFFER_MESSAGE",              "End of buffer?"}
        , { "GHOST_WINDOW_TITLE",                 "Ghost Window"}
        , { "GHOST_WINDOW_OK_BUTTON_TIP",         "OK"}
        , { "TABLE_NO_DATA",                      "No data"}
        , { "TABLE_ADD_ROW",                      "Insert Row"}
        , { "TABLE_ADD_ROW_BEFORE",               "Insert Before"}
        , { "TABLE_ADD_ROW_AFTER",                "Insert After"}
        , { "TABLE_ADD_COLUMN",                   "Insert Column"}
        , { "TABLE_DELETE_ROW",                   "Delete Row"}
        , { "TABLE_DELETE_COLUMN",                "Delete Column"}
        , { "TABLE_CLEAR",                        "Clear"}
        , { "TABLE_COPY",                         "Copy"}
        , { "TABLE_PASTE",                        "Paste"}
        , { "TABLE_DUPLICATE_ROW",                "Duplicate Row"}
        , { "TABLE_COL_SELECTOR_ACC_NAME",        "Column Selector"}
        , { "CHECKLIST_CLOSE_STEP",               "Close Step {0}"}
        , { "CHECKLIST_STATUS_DONE",              "Done"}
        , { "CHECKLIST_STATUS_IN_PROCESS",        "In Process"}
        , { "CHECKLIST_STATUS_WILL_NOT_DO",       "Will Not Do"}
        , { "CHECKLIST_STATUS_NOT_STARTED",       "Not Started"}
        , { "CHECKLIST_HELPLINK_DEVGUIDE",        "Developer's Guide"}
        , { "CHECKLIST_HELPLINK_STEPBYSTEP",      "Step by Step"}
        , { "CHECKLIST_HELPLINK_HELPTOPIC",       "Online Help"}
        , { "CHECKLIST_HELPLINK_WHATISEE",        "What happens when I do this?"}
        , { "CHECKLIST_SHOWALL",                  "Show All"}
        , { "CHECKLIST_HIDEALL",                  "Hide All"}
        , { "CHECKLIST_BACK",                     "Back to Checklist"}
        , { "CHECKLIST_SUBSTEP",                  "Go to Substep"}
        , { "CHECKLIST_PREREQUISITES",            "Prerequisites and Key Assumptions"}
        , { "CHECKLIST_NEXT_STEPS",               "Possible Next Steps"}
        , { "ACTION_TIP_ACCEPT",                  "Accept (Alt+Enter)"}
        , { "ACTION_TIP_REJECT",                  "Reject (Escape)"}
        };
}
