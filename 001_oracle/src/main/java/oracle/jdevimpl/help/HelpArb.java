/*
 * Holds the help system's texts and icon paths as one array, indexed by the constants below.
 * Readers call the static getString, getInteger, getIcon and format, which go through the bundle
 * loaded for this class name rather than the array directly, so a locale variant's array is used
 * when one is found. The constants and the contents array must stay aligned: each constant is the
 * position of its entry.
 */
package oracle.jdevimpl.help;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * String and icon resources of the help system, read by position; the keys are those of the locale variants.
 */
public final class HelpArb extends ArrayResourceBundle
{
  /**
   * Indexes run from 0 to 170 without gaps, and contents has exactly 171 entries. Adding a text
   * means appending both a constant and an entry in the same place, or every later index shifts.
   */
  public static final int WEBLINK_OTN_TITLE = 0;
  public static final int WEBLINK_README_TITLE = 1;
  public static final int WEBLINK_README_TAB_TITLE = 2;
  public static final int START_MENU_ITEM = 3;
  public static final int START_PAGE_TAB_NAME = 4;
  public static final int FORUM_MENU_ITEM = 5;
  public static final int TIP_OF_DAY_MENU_ITEM = 6;
  public static final int TOC_MENU_ITEM = 7;
  public static final int SEARCH_MENU_ITEM = 8;
  public static final int FAVORITES_MENU_ITEM = 9;
  public static final int DYNAMIC_HELP_MENU_ITEM = 10;
  public static final int CUE_CARDS_MENU_ITEM = 11;
  public static final int ALL_TOPICS_LABEL = 12;
  /**
   * Entries 13 and 14 hold web addresses, not display text.
   */
  public static final int HELPSYSTEM_OTN_WEBSITE = 13;
  public static final int HELPSYSTEM_OTN_FORUM = 14;
  /**
   * Entries 15 and 16 are whole messages with no placeholders, so getString suits them.
   */
  public static final int JDEVHELP_NOHELP = 15;
  public static final int JDEVHELP_UNAVAILHELP = 16;
  /**
   * DOCERROR_URL_FAILED, DOCERROR_SYMBOL_NOT_FOUND and DOCERROR_SYMBOL_NOT_DETERMINED each carry
   * one {0} marker for the URL or symbol, so they are meant for format.
   */
  public static final int DOCERROR_URL_FAILED = 17;
  public static final int DOCERROR_SYMBOL_NOT_FOUND = 18;
  public static final int DOCERROR_SYMBOL_NOT_DETERMINED = 19;
  public static final int DOCERROR_GENERIC_BOO_BOO = 20;
  public static final int DOCERROR_MESSAGE_TITLE = 21;
  public static final int DOCERROR_NO_URL_FOR_TOPIC = 22;
  /**
   * XML_ERROR and XML_HELP_ATT take two values: {0} is the tag or attribute, {1} the file it is
   * missing from. FAILED_TO_FIND_ENTRY takes the entry as {0} and the file as {1}.
   */
  public static final int XML_ERROR = 23;
  public static final int XML_HELP_ATT = 24;
  public static final int FAILED_TO_FIND_FILE = 25;
  public static final int FAILED_TO_FIND_ENTRY = 26;
  public static final int HELP_WINDOW_TAB = 27;
  /**
   * Mnemonic entries such as this one hold a single letter rather than a label with an ampersand.
   */
  public static final int HELP_WINDOW_TITLE_MNEMONIC = 28;
  /**
   * Icon entries hold a resource path for getIcon. A path without a leading slash, such as
   * images/helptopics.png, resolves beside this class.
   */
  public static final int HELP_WINDOW_TAB_ICON = 29;
  public static final int PRINT_TOPIC_SUBTREE = 30;
  public static final int PRINT_TOPIC_SUBTREE_MNEMONIC = 31;
  public static final int ERROR_TITLE = 32;
  public static final int TOC_TAB_TITLE = 33;
  public static final int CUE_CARDS_TAB_TITLE = 34;
  public static final int FAVORITES_TAB_TITLE = 35;
  public static final int DYNAMIC_HELP_TAB_TITLE = 36;
  /**
   * An ampersand in a label marks its mnemonic letter; HelpCenterWindow strips it with
   * StringUtils.stripMnemonic before using a label on a plain button.
   */
  public static final int KEEP_ON_TOP_BUTTON_LABEL = 37;
  public static final int VIEWS_BUTTON_LABEL = 38;
  public static final int HELP_WINDOW_TITLE = 39;
  /**
   * HELP_FILE_ICON, HELP_EDITOR_ICON and HELP_DOCUMENT_ICON are paths for getIcon, not text;
   * HELP_EDITOR_ICON points at a gif, while the others point at png files.
   */
  public static final int HELP_FILE_ICON = 40;
  public static final int HELP_SEARCH_HINT = 41;
  public static final int HELP_EDITOR_TITLE = 42;
  public static final int HELP_EDITOR_TAB = 43;
  public static final int HELP_EDITOR_ICON = 44;
  public static final int HELP_EDITOR_BACK_TOOLTIP = 45;
  public static final int HELP_EDITOR_FORWARD_TOOLTIP = 46;
  public static final int HELP_DOCUMENT_TITLE = 47;
  public static final int HELP_DOCUMENT_ICON = 48;
  public static final int HELP_TOPIC_DOCUMENT_LABEL = 49;
  public static final int HELP_TOPICS_ACCELERATOR = 50;
  public static final int HELP_ERROR_PANEL_TEXT_AREA_LABEL = 51;
  public static final int HELP_ERROR_PANEL_CORRECTION_TEXT = 52;
  public static final int HELP_ERROR_PANEL_CLEAR_TEXT_BUTTON = 53;
  public static final int HELP_ERROR_PANEL_REMOVE_ERROR_TAB_BUTTON = 54;
  /**
   * Takes the topic id as {0}.
   */
  public static final int HELP_TOPIC_FAILED_URL_MAPPING = 55;
  public static final int HELP_SYSTEM_ERROR = 56;
  public static final int HELP_SYSTEM_INITIALIZATION_ERROR = 57;
  public static final int CONFIG_PANEL_NOT_IN_PREVIEW_WARNING = 58;
  public static final int HELP_DOCUMENT_TITLE_FAILURE = 59;
  public static final int ADD_FAVORITE = 60;
  /**
   * A single letter, like the other entries that end in MNEMONIC.
   */
  public static final int ADD_FAVORITE_MNEMONIC = 61;
  public static final int ADD_FAVORITES_ERROR_TITLE = 62;
  public static final int ADD_FAVORITES_ERROR_MESSAGE = 63;
  public static final int NEW_FAVORITES_FOLDER_MENU = 64;
  public static final int RENAME_FAVORITE_MENU = 65;
  public static final int DELETE_FAVORITE_MENU = 66;
  public static final int REOPEN_FILES_TITLE = 67;
  public static final int REOPEN_FILES_MESSAGE = 68;
  public static final int NO_FILES_TO_REOPEN = 69;
  public static final int CLOSE_TAB_CONTEXT_MENU_LABEL = 70;
  public static final int CLOSE_TAB_CONTEXT_MENU_MNEMONIC = 71;
  public static final int CUE_CARD_VIEWER_CONTEXT_MENU_LABEL = 72;
  public static final int CUE_CARD_VIEWER_CONTEXT_MENU_MNEMONIC = 73;
  public static final int CUE_CARD_OVERVIEW_WINDOW_TITLE = 74;
  public static final int CUE_CARD_OVERVIEW_WINDOW_TAB = 75;
  public static final int CUE_CARD_OVERVIEW_MENU_LABEL = 76;
  public static final int CUE_CARD_OVERVIEW_MNEMONIC = 77;
  public static final int SHOW_CUE_CARD_STEPS = 78;
  public static final int SHOW_CUE_CARD_ROADMAP = 79;
  /**
   * CUE_CARD_ROADMAP_ICON is relative to this class, while CUE_CARD_OVERVIEW_WINDOW_TOGGLE_ICON
   * starts with a slash and so resolves from the class path root.
   */
  public static final int CUE_CARD_ROADMAP_ICON = 80;
  public static final int CUE_CARD_OVERVIEW_WINDOW_TOGGLE_ICON = 81;
  public static final int CUE_CARD_NAVIGATOR_TITLE_LINE = 82;
  public static final int DYNAMIC_LINKS_MORE_LINKS_NODE_LABEL = 83;
  public static final int DYNAMIC_LINKS_SELECTION_NODE_LABEL = 84;
  public static final int EXTERNAL_LINK_ICON = 85;
  public static final int DYNAMIC_LINK_NAVIGATOR_NO_LINKS_FOUND = 86;
  public static final int BOOK_LINK_ICON = 87;
  public static final int NO_TABS_SELECTED_ERROR = 88;
  public static final int TIP_OF_DAY_TITLE = 89;
  public static final int TIP_OF_DAY_CHECKBOX_LABEL = 90;
  public static final int TIP_OF_DAY_NEXT_TIP_BUTTON_LABEL = 91;
  public static final int CUE_CARD_VIEWER_TAB_TITLE = 92;
  public static final int OVERVIEW_CONTEXT_CLOSE_MENU_ITEM = 93;
  public static final int OVERVIEW_CONTEXT_GOTO_MENU_ITEM = 94;
  public static final int DEFAULT_LINKS_LABEL = 95;
  /**
   * From here the dynamic link entries come in pairs: a label, then at the next index the address
   * it opens, for example QUICK_TOUR_DYN_LINK at 96 and QUICK_TOUR_URL at 97. Links without a URL
   * constant have a label only.
   */
  public static final int QUICK_TOUR_DYN_LINK = 96;
  public static final int QUICK_TOUR_URL = 97;
  public static final int CUE_CARDS_DYN_LINK = 98;
  public static final int ONLINE_DEMOS_DYN_LINK = 99;
  public static final int ONLINE_DEMOS_URL = 100;
  public static final int ORACLE_BY_EXAMPLE_DYN_LINK = 101;
  public static final int ORACLE_BY_EXAMPLE_URL = 102;
  public static final int NEW_FEATURES_DYN_LINK = 103;
  public static final int NEW_FEATURES_URL = 104;
  public static final int CODE_SAMPLES_DYN_LINK = 105;
  public static final int CODE_SAMPLES_URL = 106;
  public static final int ABOUT_JDEV_DYN_LINK = 107;
  public static final int WORKING_WITH_SOURCE_FILES_DYN_LINK = 108;
  public static final int MANAGING_APPS_DYN_LINK = 109;
  public static final int GUIDELINES_DYN_LINK = 110;
  /**
   * GUIDELINES_URL and ADF_CASE_MANUAL_URL hold the same address.
   */
  public static final int GUIDELINES_URL = 111;
  public static final int ADF_CASE_MANUAL_DYN_LINK = 112;
  public static final int ADF_CASE_MANUAL_URL = 113;
  public static final int USING_ONLINE_HELP_DYN_LINK = 114;
  public static final int USING_DYNAMIC_LINKS_DYN_LINK = 115;
  /**
   * Takes the symbol name as {0}.
   */
  public static final int JAVADOC_LINK_LABEL = 116;
  /**
   * Takes the URL as {0}; the text holds a blank line inside it, made with two newline characters.
   */
  public static final int EXTERNAL_BROWSER_FAILURE = 117;
  public static final int GOTO_TABS_CONTEXT_MENU = 118;
  public static final int OPEN_CONTEXT_MENU = 119;
  public static final int CUE_CARD_ERROR_TITLE = 120;
  public static final int PROJECT_NOT_SELECTED = 121;
  public static final int WORKSPACE_NOT_SELECTED = 122;
  /**
   * An absolute resource path, so getIcon looks it up from the class path root rather than beside
   * this class.
   */
  public static final int ERROR_ICON = 123;
  public static final int ADD_EXTERNAL_LINK_MENU = 124;
  public static final int ADD_EXTERNAL_LINK_DIALOG_TITLE = 125;
  public static final int EXTERNAL_LINK_NAME = 126;
  public static final int EXTERNAL_LINK_URL = 127;
  /**
   * The name stands as spelled; it indexes the label of the target folder field in the external
   * link dialog.
   */
  public static final int ADD_EXTERNAL_LINL_TO = 128;
  public static final int ADD_EXTERNAL_LINK_DIALOG_ERROR_TITLE = 129;
  public static final int ADD_EXTERNAL_LINK_DIALOG_ERROR_MESSAGE = 130;
  public static final int ADD_EXTERNAL_LINK_DIALOG_URL_INVALID_MESSAGE = 131;
  public static final int CHANGE_FONT_SIZE_BTN = 132;
  public static final int INCREASE_FONT_SIZE = 133;
  public static final int DECREASE_FONT_SIZE = 134;
  public static final int SEARCH_RESULTS_TAB = 135;
  public static final int SEARCH_PAGE_LABEL = 136;
  /**
   * Takes four values: {0} is the first and {1} to {3} the numbers of the range and total,
   * following the order of the text.
   */
  public static final int SEARCH_RESULTS_X_OF_Y = 137;
  public static final int LOCAL_SEARCH_MATCH_CASE = 138;
  public static final int LOCAL_SEARCH_ALL_WORDS = 139;
  public static final int LOCAL_SEARCH_ANY_WORDS = 140;
  public static final int LOCAL_SEARCH_BOOLEAN_EXPRESSION = 141;
  public static final int LOCAL_SEARCH = 142;
  public static final int OTN_SEARCH = 143;
  public static final int TAHITI_SEARCH = 144;
  public static final int FUSION_MIDDLEWARE_SECTION = 145;
  public static final int DATABASE_SECTION = 146;
  public static final int SEARCH_ERROR_TITLE = 147;
  public static final int SEARCH_ERROR_NO_SOURCES = 148;
  public static final int CLOSE_ALL_TAB_CONTEXT_MENU_ITEM = 149;
  public static final int CLOSE_OTHERS_TAB_CONTEXT_MENU_ITEM = 150;
  /**
   * CLOSE_TAB_CONTEXT_MENU and CLOSE_TAB_CONTEXT_MENU_LABEL both read Close; the first has no
   * mnemonic constant of its own.
   */
  public static final int CLOSE_TAB_CONTEXT_MENU = 151;
  public static final int TOPIC_NAME_FIELD_LABEL = 152;
  public static final int ADD_TO_FAVORITES_TREE_LABEL = 153;
  public static final int ADD_TO_FAVORITES_DIALOG_TITLE = 154;
  public static final int NEW_FAVORITE_FOLDER_DIALOG_TITLE = 155;
  public static final int NEW_FAVORITE_FOLDER_DEFAULT_FOLDER_NAME = 156;
  public static final int FOLDER_NAME_FIELD_LABEL = 157;
  public static final int FOLDER_ERROR_DIALOG_TITLE = 158;
  public static final int FOLDER_NAME_NULL_ERROR_MSG = 159;
  public static final int RENAME_FOLDER_ITEM_DIALOG_TITLE = 160;
  public static final int TOPIC_NAME_NULL_ERROR_MSG = 161;
  public static final int NO_DATA_FOUND = 162;
  public static final int ELIPSES = 163;
  /**
   * HelpCenterWindow.search formats this with the query text and appends the exception message on
   * a new line.
   */
  public static final int SEARCHING_ERROR = 164;
  public static final int SEARCH_OPTIONS = 165;
  public static final int SEARCH_CANCELLED = 166;
  public static final int FIND_IN_HELP_DIALOG_TITLE = 167;
  public static final int CASE_SENSITIVE = 168;
  /**
   * HelpCenterWindow.search shows this when the trimmed search text is empty, with
   * SEARCH_ERROR_TITLE as the dialog title.
   */
  public static final int NULL_SEARCH_TEXT_MSG = 169;
  public static final int FINISHED_SEARCHING_TOPIC_MSG = 170;

  /**
   * ArrayResourceBundle reads entries from this array by position. The same static array is
   * returned to every instance.
   */
  protected Object[] getContents()
  {
    return contents;
  }

  /**
   * Reads through the loaded bundle, so a locale variant's text wins over contents when one is
   * found.
   */
  public static String getString(int key)
  {
    return resources.getStringImpl(key);
  }

  /**
   * Delegates to the loaded bundle. None of the entries shown is written as a number.
   */
  public static Integer getInteger(int key)
  {
    return resources.getIntegerImpl(key);
  }

  /** The icon whose path, beside this class or from the root, the entry holds; null when it has none. */
  public static javax.swing.Icon getIcon(int key)
  {
    String path = getString(key).trim();
    // Example: HELP_FILE_ICON gives images/helpfile.png, looked up in this class's package. A
    // blank entry, or a path with no resource behind it, gives a null URL and so a null icon
    // rather than an exception.
    java.net.URL url = path.isEmpty() ? null : HelpArb.class.getResource(path);
    return url != null ? new javax.swing.ImageIcon(url) : null;
  }

  /**
   * Intended for entries with {n} markers, such as SEARCHING_ERROR or SEARCH_RESULTS_X_OF_Y; args
   * fill them by position.
   */
  public static String format(int key, Object... args)
  {
    return resources.formatImpl(key, args);
  }

  /**
   * Static fields initialize in textual order, so this array is filled before resources below is
   * loaded. Keep it above that field.
   */
  private static final Object[] contents =
  {
    "Web &Site",
    "&Release Notes",
    "Release Notes",
    "&Start Page",
    "Start Page",
    "&Forum",
    "Ti&p of the Day",
    "&Table of Contents",
    "&Search",
    "Help &Favorites",
    "&Dynamic Help",
    "&Cue Cards",
    "Show All Contents",
    "http://www.devtools.example/",
    "http://forums.devtools.example/",
    "No help topic found.",
    "No help system found.",
    "Cannot display URL \"{0}\"",
    "Cannot resolve symbol \"{0}\"",
    "Cannot determine symbol \"{0}\"",
    "Javadoc search failed.",
    "Error in help contents",
    "Cannot find the URL of topic: {0}",
    "Help tag {0} not defined in {1}.",
    "Help attribute {0} not defined in {1}.",
    "Help file {0} not found.",
    "{0} not found in help file {1}.",
    "Help",
    "l",
    "images/helptopics.png",
    "Print Topic Subtree",
    "U",
    "Error - Help",
    "Contents",
    "Cue Cards",
    "Favorites",
    "Dynamic",
    "Always on &Top",
    "&Navigators",
    "Help Center",
    "images/helpfile.png",
    "Search All",
    "Help Contents",
    "Help Contents",
    "images/help_viewer.gif",
    "Back",
    "Forward",
    "Help",
    "images/helptopics.png",
    "Help Topic",
    "Context Help",
    "&Errors:",
    "The location of the documentation files is set in Tools > Preferences.",
    "Clear Te&xt",
    "&Remove \"Errors\" Tab",
    "No content found for help topic {0}",
    "No help available",
    "The help system could not be started",
    "(not available in preview)",
    "Untitled",
    "Add to Favorites...",
    "v",
    "Error while initializing the help system",
    "Favorites cannot be added at this time",
    "New &Folder...",
    "&Rename...",
    "&Delete",
    "Choose the file to reopen",
    "Choose a file to reopen",
    "No files to reopen",
    "Close",
    "C",
    "Show in Cue Card Viewer",
    "O",
    "Cue Card - Overview ",
    "Cue Card - Overview",
    "Toggle &Overview Window",
    "B",
    "Show &Steps",
    "Show &Map",
    "images/ccmapicon.png",
    "/oracle/javatools/icons/log.png",
    "Choose a cue card from the list",
    "Related Links",
    "Reference",
    "images/externallink.png",
    "No related links found",
    "images/booklink.png",
    "At least one tab must be shown",
    "Tip of the Day",
    "&Show Tips at Startup",
    "&Next Tip",
    "Cue Card Viewer",
    "&Close",
    "&Go to Cue Card",
    "Getting Started",
    "Quick Tour",
    "http://www.devtools.example/quicktour/index.html",
    "Cue Cards (Step-by-Step Guides)",
    "Online Demos",
    "http://www.devtools.example/viewlets/viewlet.html",
    "Tutorials",
    "http://www.devtools.example/tutorials/index.html",
    "New Features",
    "http://www.devtools.example/newfeatures.html",
    "Code Samples",
    "http://www.devtools.example/samples/index.html",
    "About the IDE",
    "Working with Source Files",
    "Managing Applications and Projects",
    "Guidelines Manual",
    "http://www.devtools.example/documentation.html",
    "Case Manual",
    "http://www.devtools.example/documentation.html",
    "Using the Online Help",
    "Using Dynamic Links",
    "Javadoc for {0}",
    "Error while starting the browser on {0}. \n\nCheck the browser and proxy settings.",
    "&Go To",
    "&Open",
    "Error while starting the wizard",
    "First choose a project in the navigator, then start the wizard",
    "First choose a workspace in the navigator, then start the wizard",
    "/oracle/javatools/icons/images/error.png",
    "Add E&xternal Favorite...",
    "Add External Link as Favorite",
    "&Name:",
    "&URL:",
    "&Add Link to:",
    "Error in external link definition",
    "Name and URL must be entered",
    "Invalid URL",
    "Change Font Size",
    "Increase Font Size",
    "Decrease Font Size",
    "Search Results",
    "Page",
    "{0} results: {1} - {2} of {3}",
    "&Match Case",
    "A&ll Words",
    "Any &Words",
    "Boolean E&xpression",
    "Local &Documentation",
    "Developer &Network",
    "Online Documentation &Libraries",
    "&Middleware",
    "Data&base",
    "Error in search",
    "All sources were excluded from the search",
    "Close All",
    "Close Others",
    "Close",
    "&Topic Name:",
    "&Add to:",
    "Add to Favorites",
    "New Folder",
    "New Folder",
    "Folder name:",
    "Error",
    "Folder name must not be empty",
    "Rename",
    "Topic name must not be empty",
    "No data found",
    "...",
    "Error while searching for {0}",
    "Search Options ({0})",
    "Search cancelled",
    "Find Text",
    "&Match Case",
    "Search text must be entered",
    "Topic was searched.",
  };

  /**
   * Loaded once, at class initialization, under this class's own name and class loader. All static
   * readers share it.
   */
  private static final ArrayResourceBundle resources =
    (ArrayResourceBundle) BundleLoader.getBundle(HelpArb.class.getName(), HelpArb.class.getClassLoader());
}
