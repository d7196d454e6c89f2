/*
 * Holds the German text for the help system as one fixed table, where each public int constant is
 * the position of its entry in the private Object array and getContents hands that array to the
 * ArrayResourceBundle base class. A caller picks a string by passing one of the constants, so the
 * constant values and the order of the literals must stay in step. Only the order of the literals
 * ties a constant to its text. The entries are menu labels, tab titles, messages with numbered
 * placeholders, single-letter entries, image paths and web addresses, and every one is a string
 * literal.
 */
package oracle.jdevimpl.help;

import oracle.ide.util.ArrayResourceBundle;

public final class HelpArb_de extends ArrayResourceBundle
{

  /**
   * Returns the single static array itself rather than a copy, so every call yields the same
   * object, filled once when the class loads. Used with the constants below as indexes,
   * HELP_WINDOW_TAB (27) picks contents[27], which is "Hilfe".
   */
  protected Object[] getContents()
  {
    return contents;
  }

  /**
   * The keys run from 0 to 170 with no gaps or repeats, one per array entry, so the array must
   * hold exactly 171 elements. Inserting a key in the middle would shift every later index by one
   * and pair each later constant with its neighbour's text. New keys are appended as 171, 172 and
   * so on.
   */
  public static final int WEBLINK_OTN_TITLE = 0;
  public static final int WEBLINK_README_TITLE = 1;
  public static final int WEBLINK_README_TAB_TITLE = 2;
  /**
   * Keys 1 and 2, and likewise 3 and 4, are separate slots whose texts differ only by an
   * ampersand, for example "&Startseite" at 3 and "Startseite" at 4. Editing one of a pair leaves
   * the other unchanged.
   */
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
   * Slots 13 and 14 hold web addresses, not display text, in the same table. Whoever reads them
   * gets a string to open, and a translation must keep them as addresses.
   */
  public static final int HELPSYSTEM_OTN_WEBSITE = 13;
  public static final int HELPSYSTEM_OTN_FORUM = 14;
  public static final int JDEVHELP_NOHELP = 15;
  public static final int JDEVHELP_UNAVAILHELP = 16;
  /**
   * Slots 17, 18, 19 and 22 each carry one {0} placeholder for the URL, symbol or topic the caller
   * supplies. Slots 20 and 21 contain no placeholder.
   */
  public static final int DOCERROR_URL_FAILED = 17;
  public static final int DOCERROR_SYMBOL_NOT_FOUND = 18;
  public static final int DOCERROR_SYMBOL_NOT_DETERMINED = 19;
  public static final int DOCERROR_GENERIC_BOO_BOO = 20;
  public static final int DOCERROR_MESSAGE_TITLE = 21;
  public static final int DOCERROR_NO_URL_FOR_TOPIC = 22;
  /**
   * Slots 23 and 24 take two arguments: {0} is the tag or attribute and {1} is the file. Tag t in
   * file f gives "Hilfe-Tag t in f nicht definiert."
   */
  public static final int XML_ERROR = 23;
  public static final int XML_HELP_ATT = 24;
  public static final int FAILED_TO_FIND_FILE = 25;
  /**
   * Slot 26 uses the arguments the other way round from slot 23, with {0} as the missing entry and
   * {1} as the help file. Slot 25 takes only the file name as {0}.
   */
  public static final int FAILED_TO_FIND_ENTRY = 26;
  public static final int HELP_WINDOW_TAB = 27;
  /**
   * Entries whose keys end in MNEMONIC, such as 28, 31, 61, 71, 73 and 77, hold one character
   * each, unlike the longer labels around them.
   */
  public static final int HELP_WINDOW_TITLE_MNEMONIC = 28;
  /**
   * Icon keys (29, 40, 44, 48, 80, 81, 85, 87, 123) hold image paths as plain strings. Some, such
   * as "images/helptopics.png", are relative and others begin with a slash. Slots 29 and 48 repeat
   * the same path in separate slots.
   */
  public static final int HELP_WINDOW_TAB_ICON = 29;
  public static final int PRINT_TOPIC_SUBTREE = 30;
  public static final int PRINT_TOPIC_SUBTREE_MNEMONIC = 31;
  public static final int ERROR_TITLE = 32;
  public static final int TOC_TAB_TITLE = 33;
  public static final int CUE_CARDS_TAB_TITLE = 34;
  public static final int FAVORITES_TAB_TITLE = 35;
  public static final int DYNAMIC_HELP_TAB_TITLE = 36;
  public static final int KEEP_ON_TOP_BUTTON_LABEL = 37;
  public static final int VIEWS_BUTTON_LABEL = 38;
  public static final int HELP_WINDOW_TITLE = 39;
  public static final int HELP_FILE_ICON = 40;
  public static final int HELP_SEARCH_HINT = 41;
  /**
   * Slots 42 and 43 share the text "Hilfe-Inhalt" but remain distinct keys, so a caller asking for
   * the tab text and one asking for the editor title can be given different wording later without
   * touching each other.
   */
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
  /**
   * Slot 52 is written as two literals joined with +, which the compiler joins into one constant,
   * so it still fills a single slot and the slot numbering is unaffected. Its inner double quotes
   * are escaped.
   */
  public static final int HELP_ERROR_PANEL_CORRECTION_TEXT = 52;
  public static final int HELP_ERROR_PANEL_CLEAR_TEXT_BUTTON = 53;
  public static final int HELP_ERROR_PANEL_REMOVE_ERROR_TAB_BUTTON = 54;
  /**
   * Slot 55 expects the help topic as {0}. Slots 56 and 57 take no arguments.
   */
  public static final int HELP_TOPIC_FAILED_URL_MAPPING = 55;
  public static final int HELP_SYSTEM_ERROR = 56;
  public static final int HELP_SYSTEM_INITIALIZATION_ERROR = 57;
  public static final int CONFIG_PANEL_NOT_IN_PREVIEW_WARNING = 58;
  public static final int HELP_DOCUMENT_TITLE_FAILURE = 59;
  /**
   * Slot 60 ends in "..." while slot 154 holds the same wording without it. The two are looked up
   * separately and must each be kept in place.
   */
  public static final int ADD_FAVORITE = 60;
  public static final int ADD_FAVORITE_MNEMONIC = 61;
  public static final int ADD_FAVORITES_ERROR_TITLE = 62;
  public static final int ADD_FAVORITES_ERROR_MESSAGE = 63;
  public static final int NEW_FAVORITES_FOLDER_MENU = 64;
  public static final int RENAME_FAVORITE_MENU = 65;
  public static final int DELETE_FAVORITE_MENU = 66;
  public static final int REOPEN_FILES_TITLE = 67;
  public static final int REOPEN_FILES_MESSAGE = 68;
  public static final int NO_FILES_TO_REOPEN = 69;
  /**
   * Slots 70 and 151 both hold "Schließen" as separate keys, and slot 93 has the same word with an
   * ampersand. Changing one leaves the others as they are.
   */
  public static final int CLOSE_TAB_CONTEXT_MENU_LABEL = 70;
  public static final int CLOSE_TAB_CONTEXT_MENU_MNEMONIC = 71;
  public static final int CUE_CARD_VIEWER_CONTEXT_MENU_LABEL = 72;
  public static final int CUE_CARD_VIEWER_CONTEXT_MENU_MNEMONIC = 73;
  public static final int CUE_CARD_OVERVIEW_WINDOW_TITLE = 74;
  public static final int CUE_CARD_OVERVIEW_WINDOW_TAB = 75;
  public static final int CUE_CARD_OVERVIEW_MENU_LABEL = 76;
  public static final int CUE_CARD_OVERVIEW_MNEMONIC = 77;
  /**
   * Slots 78 and 79 are the two labels for switching the cue card view between steps and roadmap.
   * Slot 80 is the roadmap's icon path, and slot 81 is a path that starts with a slash.
   */
  public static final int SHOW_CUE_CARD_STEPS = 78;
  public static final int SHOW_CUE_CARD_ROADMAP = 79;
  public static final int CUE_CARD_ROADMAP_ICON = 80;
  public static final int CUE_CARD_OVERVIEW_WINDOW_TOGGLE_ICON = 81;
  public static final int CUE_CARD_NAVIGATOR_TITLE_LINE = 82;
  public static final int DYNAMIC_LINKS_MORE_LINKS_NODE_LABEL = 83;
  public static final int DYNAMIC_LINKS_SELECTION_NODE_LABEL = 84;
  public static final int EXTERNAL_LINK_ICON = 85;
  public static final int DYNAMIC_LINK_NAVIGATOR_NO_LINKS_FOUND = 86;
  public static final int BOOK_LINK_ICON = 87;
  public static final int NO_TABS_SELECTED_ERROR = 88;
  /**
   * Slots 89 to 91 serve the tip dialog: a title, a check box label and a button label, the last
   * two carrying an ampersand.
   */
  public static final int TIP_OF_DAY_TITLE = 89;
  public static final int TIP_OF_DAY_CHECKBOX_LABEL = 90;
  public static final int TIP_OF_DAY_NEXT_TIP_BUTTON_LABEL = 91;
  public static final int CUE_CARD_VIEWER_TAB_TITLE = 92;
  public static final int OVERVIEW_CONTEXT_CLOSE_MENU_ITEM = 93;
  public static final int OVERVIEW_CONTEXT_GOTO_MENU_ITEM = 94;
  public static final int DEFAULT_LINKS_LABEL = 95;
  /**
   * Where a link label has an address, the address sits in the very next slot: 96/97, 99/100,
   * 101/102, 103/104, 105/106, 110/111 and 112/113. Slots 98, 107 to 109, 114 and 115 are labels
   * without an address slot. Slots 111 and 113 hold the same address.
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
  public static final int GUIDELINES_URL = 111;
  public static final int ADF_CASE_MANUAL_DYN_LINK = 112;
  public static final int ADF_CASE_MANUAL_URL = 113;
  public static final int USING_ONLINE_HELP_DYN_LINK = 114;
  public static final int USING_DYNAMIC_LINKS_DYN_LINK = 115;
  /**
   * Slot 116 inserts the name given as {0}. Slot 117 also takes {0} and contains two escaped line
   * breaks, so the message is shown in two parts separated by a blank line.
   */
  public static final int JAVADOC_LINK_LABEL = 116;
  public static final int EXTERNAL_BROWSER_FAILURE = 117;
  public static final int GOTO_TABS_CONTEXT_MENU = 118;
  public static final int OPEN_CONTEXT_MENU = 119;
  public static final int CUE_CARD_ERROR_TITLE = 120;
  public static final int PROJECT_NOT_SELECTED = 121;
  /**
   * Slots 121 and 122 both apply to starting the cue card wizard, one asking for a project and one
   * for a workspace. Slot 120 is the title they share.
   */
  public static final int WORKSPACE_NOT_SELECTED = 122;
  public static final int ERROR_ICON = 123;
  public static final int ADD_EXTERNAL_LINK_MENU = 124;
  public static final int ADD_EXTERNAL_LINK_DIALOG_TITLE = 125;
  public static final int EXTERNAL_LINK_NAME = 126;
  public static final int EXTERNAL_LINK_URL = 127;
  /**
   * ADD_EXTERNAL_LINL_TO keeps its name as it stands, since every reference uses that exact
   * spelling. Its value 128 selects the "&Link hinzufügen zu:" label.
   */
  public static final int ADD_EXTERNAL_LINL_TO = 128;
  public static final int ADD_EXTERNAL_LINK_DIALOG_ERROR_TITLE = 129;
  /**
   * Slots 129 to 131 are the error title and two messages of the external link dialog. Slot 130
   * covers an empty name or URL and slot 131 an invalid URL.
   */
  public static final int ADD_EXTERNAL_LINK_DIALOG_ERROR_MESSAGE = 130;
  public static final int ADD_EXTERNAL_LINK_DIALOG_URL_INVALID_MESSAGE = 131;
  public static final int CHANGE_FONT_SIZE_BTN = 132;
  public static final int INCREASE_FONT_SIZE = 133;
  public static final int DECREASE_FONT_SIZE = 134;
  public static final int SEARCH_RESULTS_TAB = 135;
  public static final int SEARCH_PAGE_LABEL = 136;
  /**
   * Slot 137 takes four arguments in order. The values 40, 11, 20 and 40 give "40 Ergebnisse: 11 -
   * 20 von 40".
   */
  public static final int SEARCH_RESULTS_X_OF_Y = 137;
  /**
   * Slots 138 to 141 are the local search options. Slot 138 has the same text as slot 168 in a
   * separate slot, so the two can differ if one is edited.
   */
  public static final int LOCAL_SEARCH_MATCH_CASE = 138;
  public static final int LOCAL_SEARCH_ALL_WORDS = 139;
  public static final int LOCAL_SEARCH_ANY_WORDS = 140;
  public static final int LOCAL_SEARCH_BOOLEAN_EXPRESSION = 141;
  /**
   * Slots 142 to 144 name the three places a search can cover. Slot 148 is the message for a
   * search with every one of them switched off.
   */
  public static final int LOCAL_SEARCH = 142;
  public static final int OTN_SEARCH = 143;
  public static final int TAHITI_SEARCH = 144;
  public static final int FUSION_MIDDLEWARE_SECTION = 145;
  public static final int DATABASE_SECTION = 146;
  public static final int SEARCH_ERROR_TITLE = 147;
  public static final int SEARCH_ERROR_NO_SOURCES = 148;
  public static final int CLOSE_ALL_TAB_CONTEXT_MENU_ITEM = 149;
  public static final int CLOSE_OTHERS_TAB_CONTEXT_MENU_ITEM = 150;
  public static final int CLOSE_TAB_CONTEXT_MENU = 151;
  public static final int TOPIC_NAME_FIELD_LABEL = 152;
  public static final int ADD_TO_FAVORITES_TREE_LABEL = 153;
  public static final int ADD_TO_FAVORITES_DIALOG_TITLE = 154;
  public static final int NEW_FAVORITE_FOLDER_DIALOG_TITLE = 155;
  /**
   * Slots 155 and 156 share the text "Neuer Ordner", one as the dialog title and one as the name a
   * new folder starts with.
   */
  public static final int NEW_FAVORITE_FOLDER_DEFAULT_FOLDER_NAME = 156;
  public static final int FOLDER_NAME_FIELD_LABEL = 157;
  public static final int FOLDER_ERROR_DIALOG_TITLE = 158;
  /**
   * Slots 159 and 161 are the error texts for an empty folder name and an empty topic name, and
   * slot 158 is the dialog title above them.
   */
  public static final int FOLDER_NAME_NULL_ERROR_MSG = 159;
  public static final int RENAME_FOLDER_ITEM_DIALOG_TITLE = 160;
  public static final int TOPIC_NAME_NULL_ERROR_MSG = 161;
  public static final int NO_DATA_FOUND = 162;
  public static final int ELIPSES = 163;
  /**
   * Slots 164 and 165 each take one {0}, for the search text and for the search options
   * respectively. Slot 163 is a plain ellipsis string.
   */
  public static final int SEARCHING_ERROR = 164;
  public static final int SEARCH_OPTIONS = 165;
  public static final int SEARCH_CANCELLED = 166;
  public static final int FIND_IN_HELP_DIALOG_TITLE = 167;
  public static final int CASE_SENSITIVE = 168;
  public static final int NULL_SEARCH_TEXT_MSG = 169;
  /**
   * FINISHED_SEARCHING_TOPIC_MSG (170) is the last key and matches the final element, which has no
   * trailing comma. When appending, add a comma after it before the new literal.
   */
  public static final int FINISHED_SEARCHING_TOPIC_MSG = 170;

  private static final Object[] contents =
  {
    "&Oracle Technology Network", //WEBLINK_OTN_TITLE
    "&Release-Hinweise", //WEBLINK_README_TITLE
    "Release-Hinweise", //WEBLINK_README_TAB_TITLE
    "&Startseite", //START_MENU_ITEM
    "Startseite", //START_PAGE_TAB_NAME
    "JDeveloper-For&um", //FORUM_MENU_ITEM
    "Ti&pp des Tages", //TIP_OF_DAY_MENU_ITEM
    "&Inhalt", //TOC_MENU_ITEM
    "&Suchen", //SEARCH_MENU_ITEM
    "Hilfe-&Favoriten", //FAVORITES_MENU_ITEM
    "&Dynamische Hilfe", //DYNAMIC_HELP_MENU_ITEM
    "&Lernprogramm", //CUE_CARDS_MENU_ITEM
    "Gesamten Inhalt anzeigen", //ALL_TOPICS_LABEL
    "http://otn.oracle.com/products/jdev", //HELPSYSTEM_OTN_WEBSITE
    "http://forums.oracle.com/forums/forum.jspa?forumID=83", //HELPSYSTEM_OTN_FORUM
    "Kein Hilfethema gefunden.", //JDEVHELP_NOHELP
    "Kein Hilfesystem gefunden.", //JDEVHELP_UNAVAILHELP
    "URL \"{0}\" kann nicht angezeigt werden", //DOCERROR_URL_FAILED
    "Symbol \"{0}\" kann nicht aufgel\u00f6st werden", //DOCERROR_SYMBOL_NOT_FOUND
    "Symbol \"{0}\" kann nicht bestimmt werden", //DOCERROR_SYMBOL_NOT_DETERMINED
    "Durchsuchen von JavaDoc nicht erfolgreich.", //DOCERROR_GENERIC_BOO_BOO
    "Fehler in Hilfeinhalt", //DOCERROR_MESSAGE_TITLE
    "URL f\u00fcr Thema konnte nicht gefunden werden: {0}", //DOCERROR_NO_URL_FOR_TOPIC
    "Hilfe-Tag {0} in {1} nicht definiert.", //XML_ERROR
    "Hilfe-Attribut{0} in {1} nicht definiert.", //XML_HELP_ATT
    "Hilfedatei {0} nicht gefunden.", //FAILED_TO_FIND_FILE
    "{0} in Hilfedatei {1} nicht gefunden.", //FAILED_TO_FIND_ENTRY
    "Hilfe", //HELP_WINDOW_TAB
    "l", //HELP_WINDOW_TITLE_MNEMONIC
    "images/helptopics.png", //HELP_WINDOW_TAB_ICON
    "Unterbaum des Themas drucken", //PRINT_TOPIC_SUBTREE
    "U", //PRINT_TOPIC_SUBTREE_MNEMONIC
    "Fehler - Hilfe", //ERROR_TITLE
    "Inhalt", //TOC_TAB_TITLE
    "Lernprogramm", //CUE_CARDS_TAB_TITLE
    "Favoriten", //FAVORITES_TAB_TITLE
    "Dynamisch", //DYNAMIC_HELP_TAB_TITLE
    "Immer im &Vordergrund", //KEEP_ON_TOP_BUTTON_LABEL
    "&Navigatoren", //VIEWS_BUTTON_LABEL
    "Hilfe-Center", //HELP_WINDOW_TITLE
    "images/helpfile.png", //HELP_FILE_ICON
    "Alle suchen", //HELP_SEARCH_HINT
    "Hilfe-Inhalt", //HELP_EDITOR_TITLE
    "Hilfe-Inhalt", //HELP_EDITOR_TAB
    "images/help_viewer.gif ", //HELP_EDITOR_ICON
    "Zur\u00fcck", //HELP_EDITOR_BACK_TOOLTIP
    "Vorw\u00e4rts", //HELP_EDITOR_FORWARD_TOOLTIP
    "Hilfe", //HELP_DOCUMENT_TITLE
    "images/helptopics.png", //HELP_DOCUMENT_ICON
    "Hilfethema", //HELP_TOPIC_DOCUMENT_LABEL
    "Kontexthilfe", //HELP_TOPICS_ACCELERATOR
    "&Fehler:", //HELP_ERROR_PANEL_TEXT_AREA_LABEL
    "Der Speicherort der Dokumentationsdateien wird im Men\u00fc \"Extras\", "
     + "\"Voreinstellungen\" festgelegt.", //HELP_ERROR_PANEL_CORRECTION_TEXT
    "Te&xt l\u00f6schen", //HELP_ERROR_PANEL_CLEAR_TEXT_BUTTON
    "&Registerkarte \"Fehler\" entfernen", //HELP_ERROR_PANEL_REMOVE_ERROR_TAB_BUTTON
    "Kein Inhalt gefunden f\u00fcr Hilfethema {0}", //HELP_TOPIC_FAILED_URL_MAPPING
    "Keine Hilfe verf\u00fcgbar", //HELP_SYSTEM_ERROR
    "Das Hilfesystem konnte nicht gestartet werden", //HELP_SYSTEM_INITIALIZATION_ERROR
    "(in der Vorschau nicht verf\u00fcgbar)", //CONFIG_PANEL_NOT_IN_PREVIEW_WARNING
    "Ohne Titel", //HELP_DOCUMENT_TITLE_FAILURE
    "Zu Favoriten hinzuf\u00fcgen...",  //ADD_FAVORITE
    "v",  //ADD_FAVORITE_MNEMONIC
    "Fehler beim Initialisieren des Hilfesystems",  //ADD_FAVORITES_ERROR_TITLE
    "Zur Zeit k\u00f6nnen keine Favoriten hinzugef\u00fcgt werden",  //ADD_FAVORITES_ERROR_MESSAGE
    "Neuer &Ordner...", //NEW_FAVORITES_FOLDER_MENU
    "&Umbenennen...", //RENAME_FAVORITE_MENU
    "&L\u00f6schen", //DELETE_FAVORITE_MENU
    "W\u00e4hlen Sie die Datei, die erneut ge\u00f6ffnet werden soll", //REOPEN_FILES_TITLE
    "W\u00e4hlen Sie eine Datei, die erneut ge\u00f6ffnet werden soll", //REOPEN_FILES_MESSAGE
    "Keine Dateien, die erneut ge\u00f6ffnet werden", //NO_FILES_TO_REOPEN
    "Schlie\u00dfen", //CLOSE_TAB_CONTEXT_MENU_LABEL
    "C", //CLOSE_TAB_CONTEXT_MENU_MNEMONIC
    "Im Lernprogramm-Viewer anzeigen", //CUE_CARD_VIEWER_CONTEXT_MENU_LABEL
    "O", //CUE_CARD_VIEWER_CONTEXT_MENU_MNEMONIC
    "Lernprogramm - \u00dcberblick ", //CUE_CARD_OVERVIEW_WINDOW_TITLE
    "Lernprogramm - \u00dcberblick", //CUE_CARD_OVERVIEW_WINDOW_TAB
    "&\u00dcberblicksfenster ein-, ausschalten", //CUE_CARD_OVERVIEW_MENU_LABEL
    "B", //CUE_CARD_OVERVIEW_MNEMONIC
    "&Schritte anzeigen", //SHOW_CUE_CARD_STEPS
    "&Wegweiser anzeigen", //SHOW_CUE_CARD_ROADMAP
    "images/ccmapicon.png", //CUE_CARD_ROADMAP_ICON
    "/oracle/javatools/icons/log.png", //CUE_CARD_OVERVIEW_WINDOW_TOGGLE_ICON
    "W\u00e4hlen Sie ein Lernprogramm aus der Liste", //CUE_CARD_NAVIGATOR_TITLE_LINE
    "Weiterf\u00fchrende Links", //DYNAMIC_LINKS_MORE_LINKS_NODE_LABEL
    "Referenz", //DYNAMIC_LINKS_SELECTION_NODE_LABEL
    "images/externallink.png", //EXTERNAL_LINK_ICON
    "Keine verkn\u00fcpften Links gefunden", //DYNAMIC_LINK_NAVIGATOR_NO_LINKS_FOUND
    "images/booklink.png", //BOOK_LINK_ICON
    "Es muss mindestens eine Registerkarte angezeigt werden", //NO_TABS_SELECTED_ERROR
    "Tagestipp", //TIP_OF_DAY_TITLE
    "&Tipps beim Start zeigen", //TIP_OF_DAY_CHECKBOX_LABEL
    "&N\u00e4chster Tipp", //TIP_OF_DAY_NEXT_TIP_BUTTON_LABEL
    "Lernprogramm-Viewer", //CUE_CARD_VIEWER_TAB_TITLE
    "&Schlie\u00dfen", //OVERVIEW_CONTEXT_CLOSE_MENU_ITEM
    "&Gehe zu Lernprogramm", //OVERVIEW_CONTEXT_GOTO_MENU_ITEM
    "Erste Schritte", //DEFAULT_LINKS_LABEL
    "Kurzeinf\u00fchrung", //QUICK_TOUR_DYN_LINK
    "http://www.oracle.com/technology/documentation/jdev/quicktour1013/index.html",   //QUICK_TOUR_URL
    "Lernprogramm (Schritt-f\u00fcr-Schritt-Anleitungen)", //CUE_CARDS_DYN_LINK
    "Online-Demos", //ONLINE_DEMOS_DYN_LINK
    "http://www.oracle.com/technology/products/jdev/viewlets/viewlet.html", //ONLINE_DEMOS_URL
    "Oracle by Example (Tutorials)", //ORACLE_BY_EXAMPLE_DYN_LINK
    "http://www.oracle.com/technology/obe/obe1013jdev/index.htm", //ORACLE_BY_EXAMPLE_URL
    "Neue Features", //NEW_FEATURES_DYN_LINK
    "http://www.oracle.com/technology/products/jdev/101/collateral/101/1013newfeatures.htm", //NEW_FEATURES_URL
    "Code-Beispiele", //CODE_SAMPLES_DYN_LINK
    "http://www.oracle.com/technology/sample_code/products/jdev/index.html", //CODE_SAMPLES_URL
    "Info zu JDeveloper", //ABOUT_JDEV_DYN_LINK
    "Arbeiten mit Quelldateien", //WORKING_WITH_SOURCE_FILES_DYN_LINK
    "Anwendungen und Projekte verwalten", //MANAGING_APPS_DYN_LINK
    "Guidelines Manual", //GUIDELINES_DYN_LINK
    "http://www.oracle.com/technology/documentation/9i_jdev.html", //GUIDELINES_URL
    "ADF Case Manual", //ADF_CASE_MANUAL_DYN_LINK
    "http://www.oracle.com/technology/documentation/9i_jdev.html", //ADF_CASE_MANUAL_URL
    "Onlinehilfe verwenden", //USING_ONLINE_HELP_DYN_LINK
    "Dynamische Links verwenden", //USING_DYNAMIC_LINKS_DYN_LINK
    "Javadoc f\u00fcr {0}", //JAVADOC_LINK_LABEL
    "Fehler beim Starten des Browsers auf {0}. \n\nPr\u00fcfen Sie die Browser- und Proxyeinstellungen.", //EXTERNAL_BROWSER_FAILURE
    "&Gehe zu",    //GOTO_TABS_CONTEXT_MENU
    "\u00d6&ffnen",    //OPEN_CONTEXT_MENU
    "Fehler beim Starten des Assistenten", //CUE_CARD_ERROR_TITLE
    "W\u00e4hlen Sie zuerst im Navigator ein Projekt, und starten Sie anschlie\u00dfend den Assistenten", //PROJECT_NOT_SELECTED
    "W\u00e4hlen Sie zuerst im Navigator einen Arbeitsbereich, und starten Sie anschlie\u00dfend den Assistenten", //WORKSPACE_NOT_SELECTED
    "/oracle/javatools/icons/images/error.png", //ERROR_ICON
    "E&xternen Favorit hinzuf\u00fcgen...", //ADD_EXTERNAL_LINK_MENU
    "Externen Link als Favorit hinzuf\u00fcgen", //ADD_EXTERNAL_LINK_DIALOG_TITLE
    "&Name:", //EXTERNAL_LINK_NAME
    "&URL:", //EXTERNAL_LINK_URL
    "&Link hinzuf\u00fcgen zu:", //ADD_EXTERNAL_LINL_TO
    "Fehler in Definition f\u00fcr externen Link", //ADD_EXTERNAL_LINK_DIALOG_ERROR_TITLE
    "Name und URL m\u00fcssen eingegeben werden", //ADD_EXTERNAL_LINK_DIALOG_ERROR_MESSAGE
    "URL ung\u00fcltig", //ADD_EXTERNAL_LINK_DIALOG_URL_INVALID_MESSAGE
    "Schriftgrad \u00e4ndern",       //CHANGE_FONT_SIZE_BTN
    "Schriftgrad erh\u00f6hen",       //INCREASE_FONT_SIZE
    "Schriftgrad verringern",       //DECREASE_FONT_SIZE
    "Suchergebnisse",       //SEARCH_RESULTS_TAB
    "Seite",       //SEARCH_PAGE_LABEL
     "{0} Ergebnisse: {1} - {2} von {3}",       //SEARCH_RESULTS_X_OF_Y
     "&Gro\u00df-/Kleinschreibung beachten",       //LOCAL_SEARCH_MATCH_CASE
     "A&lle W\u00f6rter",       //LOCAL_SEARCH_ALL_WORDS
     "Beliebige &W\u00f6rter",       //LOCAL_SEARCH_ANY_WORDS
     "Boolescher A&usdruck",       //LOCAL_SEARCH_BOOLEAN_EXPRESSION
     "Lokale &Dokumentation",       //LOCAL_SEARCH
     "Oracle &Technology Network",       //OTN_SEARCH
     "Onlinedokumentation Bib&liotheken",       //TAHITI_SEARCH
    "&Fusion Middleware", //FUSION_MIDDLEWARE_SECTION
    "Daten&bank", //DATABASE_SECTION
    "Fehler bei der Suche", //SEARCH_ERROR_TITLE
    "Alle Quellen wurden aus der Suche ausgeschlossen", //SEARCH_ERROR_NO_SOURCES
    "Alle schlie\u00dfen",    //CLOSE_ALL_TAB_CONTEXT_MENU_ITEM
    "Andere schlie\u00dfen", //CLOSE_OTHERS_TAB_CONTEXT_MENU_ITEM
    "Schlie\u00dfen",             //CLOSE_TAB_CONTEXT_MENU
    "&Themenname:", //TOPIC_NAME_FIELD_LABEL
    "&Hinzuf\u00fcgen zu:",  //ADD_TO_FAVORITES_TREE_LABEL
    "Zu Favoriten hinzuf\u00fcgen", //ADD_TO_FAVORITES_DIALOG_TITLE
    "Neuer Ordner",  //NEW_FAVORITE_FOLDER_DIALOG_TITLE
    "Neuer Ordner", //NEW_FAVORITE_FOLDER_DEFAULT_FOLDER_NAME
    "Ordnername:", //FOLDER_NAME_FIELD_LABEL
    "Fehler", //FOLDER_ERROR_DIALOG_TITLE
    "Ordnername darf nicht Null sein", //FOLDER_NAME_NULL_ERROR_MSG
    "Umbenennen", //RENAME_FOLDER_ITEM_DIALOG_TITLE
    "Themenname darf nicht Null sein", //TOPIC_NAME_NULL_ERROR_MSG
    "Keine Daten gefunden", //NO_DATA_FOUND
    "...", //ELIPSES
    "Fehler beim Suchen nach {0}", //SEARCHING_ERROR
    "Suchoptionen ({0})", //SEARCH_OPTIONS
    "Suche abgebrochen", //SEARCH_CANCELLED
    "Text suchen", //FIND_IN_HELP_DIALOG_TITLE
    "&Gro\u00df-/Kleinschreibung beachten", //CASE_SENSITIVE
    "Suchtext muss eingegeben werden", //NULL_SEARCH_TEXT_MSG
    "Thema wurde durchsucht." //FINISHED_SEARCHING_TOPIC_MSG
  };
}
