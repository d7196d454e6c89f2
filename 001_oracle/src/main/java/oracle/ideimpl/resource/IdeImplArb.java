/*
 * Maps int constants to entries of a single Object array by position, so constant n names
 * contents[n]. For example, OIF_SCROLL_LEFT = 4 gives "Tab &Left" and OIF_SCROLL_LEFT_TOOLTIP = 6
 * gives "Scroll Left". getContents hands the array to the ArrayResourceBundle base, and getString
 * reads through the bundle loaded once by class name. Adding or removing an entry shifts every
 * later text, so the constants and the array must always change together.
 */
package oracle.ideimpl.resource;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * String resources of the IDE implementation, read by position; the keys are those of the locale variants.
 */
public final class IdeImplArb extends ArrayResourceBundle
{
   /**
    * The values run from 0 to 93 with no gaps, one for each entry of contents, and the array holds
    * exactly 94 entries.
    */
   public static final int OIF_NAVIGATE_WINDOWS = 0;
   /**
    * Many _ICON positions hold an empty string instead of an image path, but each one still takes
    * up its place in the array.
    */
   public static final int OIF_WINDOW_GOTO_ICON = 1;
   public static final int OIF_WINDOW_ASSIGN_FILE_ACCELERATOR = 2;
   public static final int OIF_WINDOW_ASSIGN_FILE_ACCELERATOR_ICON = 3;
   public static final int OIF_SCROLL_LEFT = 4;
   public static final int OIF_SCROLL_LEFT_ICON = 5;
   /**
    * A tooltip comes after its action's icon: SCROLL_LEFT is at 4, its icon at 5 and its tooltip
    * at 6.
    */
   public static final int OIF_SCROLL_LEFT_TOOLTIP = 6;
   public static final int OIF_SCROLL_RIGHT = 7;
   public static final int OIF_SCROLL_RIGHT_ICON = 8;
   public static final int OIF_SCROLL_RIGHT_TOOLTIP = 9;
   public static final int OIF_NEXT_PANE = 10;
   public static final int OIF_NEXT_PANE_ICON = 11;
   public static final int OIF_PREV_PANE = 12;
   public static final int OIF_PREV_PANE_ICON = 13;
   public static final int OIF_NEXT_EDITOR = 14;
   public static final int OIF_NEXT_EDITOR_ICON = 15;
   public static final int OIF_PREV_EDITOR = 16;
   public static final int OIF_PREV_EDITOR_ICON = 17;
   /**
    * Entry 18 is a classpath image path; entry 36, for OIEL_DROP_DOWN_IMAGE, holds the same path.
    */
   public static final int OIF_DROP_DOWN_ICON = 18;
   public static final int OIF_DROP_DOWN_TOOLTIP = 19;
   public static final int OIF_MAXIMIZE_TAB_GROUP = 20;
   public static final int OIF_RESTORE_TAB_GROUPS = 21;
   public static final int OIF_SPLIT_DOCUMENT = 22;
   public static final int OIF_UNSPLIT_DOCUMENT = 23;
   /**
    * Position 24 holds "&New Editor Tab Group" and position 25 holds "C&ollapse Editor Tab
    * Groups". The user sees the texts, whatever the constants are called.
    */
   public static final int OIF_DETACH_DOCUMENT = 24;
   public static final int OIF_REGROUP_DOCUMENTS = 25;
   public static final int OIF_NAVIGATE_LRU_FILES = 26;
   public static final int OIF_CLOSE_OTHERS = 27;
   public static final int OIF_CLOSE_OTHERS_ICON = 28;
   /**
    * The OIEL constants start here. Some repeat earlier texts: "Close Others" at 42 matches "Close
    * Ot&hers" at 27 except for the mnemonic.
    */
   public static final int OIEL_CLOSE_IMPLICIT = 29;
   public static final int OIEL_CLOSE_IMPLICIT_ICON = 30;
   public static final int OIEL_OPEN_EDITOR = 31;
   /**
    * Mnemonic entries hold a single letter instead of an ampersand inside the text: "O" at 32, "C"
    * at 45 and "G" at 71.
    */
   public static final int OIEL_OPEN_EDITOR_MNEMONIC = 32;
   public static final int OIEL_OPEN_EDITOR_ICON = 33;
   public static final int OIEL_SHOW_DROPDOWN = 34;
   public static final int OIEL_SHOW_DROPDOWN_ICON = 35;
   public static final int OIEL_DROP_DOWN_IMAGE = 36;
   public static final int OIEL_SYSTEM_MENU = 37;
   public static final int OIEL_SYSTEM_MENU_ICON = 38;
   /**
    * Entries 39 and 40 contain a {0} placeholder that the caller fills in, for example "Assign to
    * Alt+{0}".
    */
   public static final int OIEL_ACTIVATE_DOCUMENT_N = 39;
   public static final int OIEL_ASSIGN_DOCUMENT_N = 40;
   public static final int OIEL_CLOSE_ONE = 41;
   public static final int OIEL_CLOSE_ALL_BUT_ONE = 42;
   public static final int OIEL_CLOSE_ALL_BUT_ONE_ICON = 43;
   public static final int OID_MENU_CLOSE = 44;
   public static final int OID_MENU_CLOSE_MNEMONIC = 45;
   /**
    * The system menu texts at 46 to 53 have their own positions, although 46 and 52 repeat the
    * texts at 21 and 20.
    */
   public static final int OID_SYSMENU_RESTORE = 46;
   public static final int OID_SYSMENU_DOCK = 47;
   public static final int OID_SYSMENU_MOVE = 48;
   public static final int OID_SYSMENU_SIZE = 49;
   public static final int OID_SYSMENU_FLOAT = 50;
   public static final int OID_SYSMENU_MINIMIZE = 51;
   public static final int OID_SYSMENU_MAXIMIZE = 52;
   public static final int OID_SYSMENU_CLOSE = 53;
   /**
    * Entry 54 has a line break between its two instructions.
    */
   public static final int OID_DRAG_FLOAT_USAGE = 54;
   public static final int OID_MINIMIZE_DOCKABLE_BUTTON = 55;
   public static final int OID_MINIMIZE_DOCKABLE_BUTTON_TOOLTIP = 56;
   public static final int OID_RESTORE_DOCKABLE_BUTTON = 57;
   public static final int OID_RESTORE_DOCKABLE_BUTTON_TOOLTIP = 58;
   public static final int OID_PREF_WINDOWS_LAYOUT = 59;
   /**
    * Positions 60 to 67 hold eight image paths, one per constant, in the same order as the
    * constants.
    */
   public static final int OID_EAST_TAKES_NORTH = 60;
   public static final int OID_SOUTH_TAKES_EAST = 61;
   public static final int OID_WEST_TAKES_SOUTH = 62;
   public static final int OID_NORTH_TAKES_WEST = 63;
   public static final int OID_WEST_TAKES_NORTH = 64;
   public static final int OID_NORTH_TAKES_EAST = 65;
   public static final int OID_EAST_TAKES_SOUTH = 66;
   public static final int OID_SOUTH_TAKES_WEST = 67;
   public static final int TEXT_FILTER_DESCRIPTION = 68;
   /**
    * Entry 69 takes six arguments, {0} to {5}. The "M" suffixes are part of the text, so callers
    * pass bare numbers.
    */
   public static final int MEMORY_MONITOR_LABEL = 69;
   public static final int MEMORY_MONITOR_GC = 70;
   public static final int MEMORY_MONITOR_GC_MNEMONIC = 71;
   public static final int MEMORY_MONITOR_GC_ICON = 72;
   public static final int EXTERNAL_CHANGE = 73;
   public static final int HISTORY_ENABLED = 74;
   public static final int NO_RESTORE_NODE_EXISTS = 75;
   public static final int RESTORE_FROM = 76;
   public static final int ERROR_RESTORE = 77;
   /**
    * Entries 75, 77 and 78 take the object name as {0}, and 75 and 78 contain a line break.
    */
   public static final int CONFIRM_RESTORE_OBJ_EXISTS = 78;
   public static final int LIFESPAN = 79;
   public static final int MAX_REVISIONS = 80;
   public static final int LAYOUT_MIGRATE_CATEGORY = 81;
   public static final int WINDOW_NAME = 82;
   public static final int TAB_LIST_BUTTON_TOOLTIP = 83;
   /**
    * Entries 84 to 92 give the About headings and the text shown for a missing value. "Version"
    * appears at both 85 and 88, and "Name" at 82 and 90.
    */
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
    * Returns the shared static array itself, which the base class reads by index.
    */
   protected Object[] getContents()
   {
      return contents;
   }

   /**
    * Reads through the loaded bundle rather than contents, so a locale variant supplies the text
    * whenever BundleLoader finds one.
    */
   public static String getString(int key)
   {
      return resources.getStringImpl(key);
   }

   /**
    * An ampersand marks the mnemonic letter that follows it. Code that needs plain text strips it,
    * as LogWindowImpl does with its title.
    */
   private static final Object[] contents =
   {
      "Go to &Window",
      "",
      "&Assign File Accelerator",
      "",
      "Tab &Left",
      "",
      "Scroll Left",
      "Tab &Right",
      "",
      "Scroll Right",
      "Ne&xt Pane",
      "",
      "Pre&vious Pane",
      "",
      "Ri&ght Editor",
      "",
      "L&eft Editor",
      "",
      "/oracle/ideimpl/icons/images/dropdown.gif",
      "More...",
      "Ma&ximize",
      "&Restore",
      "&Split Document",
      "&Unsplit Document",
      "&New Editor Tab Group",
      "C&ollapse Editor Tab Groups",
      "Go to Recent &Files...",
      "Close Ot&hers",
      "",
      "Close &Implicit",
      "",
      "Open",
      "O",
      "",
      "&File List",
      "",
      "/oracle/ideimpl/icons/images/dropdown.gif",
      "&Show Editor Menu",
      "",
      "Activate document {0}",
      "Assign to Alt+{0}",
      "Close",
      "Close Others",
      "",
      "Close",
      "C",
      "&Restore",
      "&Dock",
      "&Move",
      "&Size",
      "&Float",
      "Mi&nimize",
      "Ma&ximize",
      "&Close",
      "Use Ctrl to prevent docking\nUse Esc to cancel",
      "/oracle/ideimpl/icons/images/dbut_minimize.gif",
      "Minimize",
      "/oracle/ideimpl/icons/images/dbut_restore.gif",
      "Restore",
      "&Windows Layout:",
      "/oracle/ideimpl/icons/images/east_takes_north.gif",
      "/oracle/ideimpl/icons/images/south_takes_east.gif",
      "/oracle/ideimpl/icons/images/west_takes_south.gif",
      "/oracle/ideimpl/icons/images/north_takes_west.gif",
      "/oracle/ideimpl/icons/images/west_takes_north.gif",
      "/oracle/ideimpl/icons/images/north_takes_east.gif",
      "/oracle/ideimpl/icons/images/east_takes_south.gif",
      "/oracle/ideimpl/icons/images/south_takes_west.gif",
      "Text Files",
      "{0} Heap: {1}M/{2}M, Perm Gen: {3}M/{4}M{5}",
      "Garbage Collector",
      "G",
      "/oracle/ideimpl/icons/images/gc.gif",
      "Loading external state",
      "&Enable Local History",
      "Cannot restore to {0}.\nAn object of the same name already exists in the IDE.",
      "Restore from Revision",
      "An error occurred while trying to restore {0}.",
      "An object named {0} already exists.\nDo you want to overwrite it?",
      "Number of &Days to Keep History:",
      "&Maximum Revisions per File:",
      "Windows Layout",
      "Name",
      "Tab List",
      "Component",
      "Version",
      "IDE",
      "Java(TM) Platform",
      "Version",
      "Properties",
      "Name",
      "Value",
      "<no value>",
      "Available Windows",
   };

   /**
    * Static fields initialize in text order, so contents is already filled when this loader runs.
    * Any read of getContents during loading therefore sees the array, not null.
    */
   private static final ArrayResourceBundle resources =
      (ArrayResourceBundle) BundleLoader.getBundle(IdeImplArb.class.getName(), IdeImplArb.class.getClassLoader());
}
