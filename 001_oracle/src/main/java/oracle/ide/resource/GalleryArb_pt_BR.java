/*
 * Maps fixed int keys to Brazilian Portuguese texts for a new-item gallery. These cover the dialog
 * labels, filter choices, error and format messages, and a title and description for each item,
 * plus version notes for descriptor items. Each public constant is ERROR plus an offset, and that
 * number is the position of its text in the private static contents array, which getContents
 * returns to the ArrayResourceBundle superclass. The array holds 265 strings at positions 0 to
 * 264, matching the 265 constants one for one and in the same order. The order of the constants
 * and the order of the strings must therefore change together. The class holds no state beyond
 * that one array.
 */
package oracle.ide.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * The ARB for Gallery strings (Brazilian Portuguese).
 */
public final class GalleryArb_pt_BR extends ArrayResourceBundle {

  /** The error resource. */
  public static final int ERROR = 0;

  /** The 'cannot-invoke' resource. */
  public static final int CANNOT_INVOKE = ERROR + 1;

  /** The 'cannot-invoke-gallery' resource. */
  public static final int CANNOT_INVOKE_GALLERY = ERROR + 2;

  /** The resource for the title of the content object (menu item). */
  public static final int OBJECT_MENU_TITLE = ERROR + 3;

  /** The resource for the mnemonic of the content object (menu item). */
  public static final int OBJECT_MENU_MNEMONIC = ERROR + 4;

  /** The resource for the icon of the content object (menu item). */
  public static final int OBJECT_MENU_ICON = ERROR + 5;

  /** The dialog title resource. */
  public static final int DIALOG_TITLE = ERROR + 6;

  /** The categories label resource. */
  public static final int CATEGORIES_LABEL = ERROR + 7;

  /** The search label. */
  public static final int SEARCH_LABEL = ERROR + 8;

  /** The resource for the "Show All Descriptions" checkbox */
  public static final int SHOW_ALL_DESCRIPTIONS_LABEL = ERROR + 9;

  /** The resource for the items-list label. */
  public static final int ITEMS_LABEL = ERROR + 10;

  /** The resource for the description label. */
  public static final int DESCRIPTION_LABEL = ERROR + 11;

  /** The root name. */
  public static final int ROOT_NAME = ERROR + 12;

  /** The label of filter combo. */
  public static final int FILTER_BY_LABEL = ERROR + 13;

  /** The technology scope filter - all technologies. */
  public static final int ALL_TECHNOLOGIES_FILTER = ERROR + 14;

  /** The technology scope filter - project technologies */
  public static final int PROJECT_TECHNOLOGIES_FILTER = ERROR + 15;

  /** The label with the hyperlink to the project technologies. */
  public static final int PROJECT_TECHNOLOGIES_HYPERLINK_LABEL = ERROR + 16;

  /** The technology scope filter - available items */
  public static final int AVAILABLE_ITEMS_FILTER = ERROR + 17;

  /** The filter - all items */
  public static final int ALL_ITEMS_FILTER = ERROR + 18;

  /** The no-matching-items resource. */
  public static final int NO_MATCHING_ITEMS = ERROR + 19;

  /** Try-search-in-all_technologies-button's label */
  public static final int SEARCH_IN_ALL_TECHNOLOGIES = ERROR + 20;

  /** Message shown when an item cannot be created. */
  public static final int NO_WIZARD_FORMAT = ERROR + 21;
  
  /** Default short item description format. */
  public static final int DEFAULT_DESCRIPTION_FORMAT = ERROR + 22;

  /**
   * From here to the end, keys mostly come in pairs: a NAME key, then its DESC key at the next
   * offset. APPLICATION_ITEM_NAME is ERROR + 23 = 23 and reads contents[23], the short title.
   * APPLICATION_ITEM_DESC is 24 and reads the longer help text stored right after it. The array is
   * purely positional, so a key added here without a string at the same position would shift every
   * later text by one slot.
   */
  public static final int APPLICATION_ITEM_NAME = ERROR + 23;
  /**
   * These constants are static final ints set from constant expressions, so the Java compiler
   * copies their values into any class that uses them. Renumbering a key therefore only reaches
   * callers after those callers are recompiled, and a stale caller would read whatever text now
   * sits at its old offset.
   */
  public static final int APPLICATION_ITEM_DESC = ERROR + 24;
  /**
   * EMPTY_PROJECT_ITEM_NAME is 25 and its description is 26. That description text holds a \n\n
   * escape, which splits what the item creates from the paragraph saying when it can be chosen.
   * Many descriptions below use the same break, and edits should keep those escapes so the two
   * paragraphs stay apart.
   */
  public static final int EMPTY_PROJECT_ITEM_NAME = ERROR + 25;
  public static final int EMPTY_PROJECT_ITEM_DESC = ERROR + 26;
  /**
   * WORKSPACE_ITEM_NAME is 27. contents[27] holds the same word as contents[23] for
   * APPLICATION_ITEM_NAME, so these two keys give an identical title. Only their descriptions, at
   * 28 and 24, tell the entries apart.
   */
  public static final int WORKSPACE_ITEM_NAME = ERROR + 27;
  public static final int WORKSPACE_ITEM_DESC = ERROR + 28;
  /**
   * EMPTY_FILE_ITEM_NAME resolves to 29, whose text is the bare word for a file. Its description
   * at 30 speaks of choosing a directory and file name for an empty file.
   */
  public static final int EMPTY_FILE_ITEM_NAME = ERROR + 29;
  public static final int EMPTY_FILE_ITEM_DESC = ERROR + 30;
  /**
   * JAVA_CLASS_ITEM_NAME is 31 and JAVA_CLASS_ITEM_DESC is 32. The description ends with the same
   * selection condition that closes the file item's description at 30.
   */
  public static final int JAVA_CLASS_ITEM_NAME = ERROR + 31;
  public static final int JAVA_CLASS_ITEM_DESC = ERROR + 32;
  /**
   * JAVA_INTERFACE_ITEM_NAME is 33 and its description is 34. This pair closes the run of simple
   * items that the array's own comments mark as atoms, starting at 23.
   */
  public static final int JAVA_INTERFACE_ITEM_NAME = ERROR + 33;
  public static final int JAVA_INTERFACE_ITEM_DESC = ERROR + 34;
  /**
   * PROJECT_CONFIGURED_FOR_WEB_MODULE_NAME drops the ITEM_ segment that its neighbours use, yet it
   * still fills the NAME slot of a pair. The value 35 gives the title and 36 its description. It
   * starts the run the array calls composites, which goes on to 56.
   */
  public static final int PROJECT_CONFIGURED_FOR_WEB_MODULE_NAME = ERROR + 35;
  public static final int PROJECT_CONFIGURED_FOR_WEB_MODULE_DESC = ERROR + 36;
  /**
   * PROJECT_CONFIGURED_FOR_REMOTE_DEBUGGING_ITEM_NAME and _DESC are 37 and 38. The description
   * text at 38 opens by naming a wizard rather than a dialog.
   */
  public static final int PROJECT_CONFIGURED_FOR_REMOTE_DEBUGGING_ITEM_NAME = ERROR + 37;
  public static final int PROJECT_CONFIGURED_FOR_REMOTE_DEBUGGING_ITEM_DESC = ERROR + 38;
  /**
   * PROJECT_CONTAINING_JAVA_APPLICATION_ITEM_NAME is 39 and its description is 40. That
   * description says a second dialog opens when the wizard is left, so both steps are explained in
   * the one string.
   */
  public static final int PROJECT_CONTAINING_JAVA_APPLICATION_ITEM_NAME = ERROR + 39;
  public static final int PROJECT_CONTAINING_JAVA_APPLICATION_ITEM_DESC = ERROR + 40;
  /**
   * PROJECT_FROM_WAR_FILE_ITEM_NAME is 41 and PROJECT_FROM_WAR_FILE_ITEM_DESC is 42. The WAR
   * abbreviation stays untranslated inside both texts.
   */
  public static final int PROJECT_FROM_WAR_FILE_ITEM_NAME = ERROR + 41;
  public static final int PROJECT_FROM_WAR_FILE_ITEM_DESC = ERROR + 42;
  /**
   * WORKSPACE_FROM_EAR_FILE_ITEM_NAME is 43 and its description is 44. The description at 44
   * states that the option is always on, unlike the project items around it, which need a
   * selection first.
   */
  public static final int WORKSPACE_FROM_EAR_FILE_ITEM_NAME = ERROR + 43;
  public static final int WORKSPACE_FROM_EAR_FILE_ITEM_DESC = ERROR + 44;
  /**
   * PROJECT_FROM_EXISTING_SOURCE_ITEM_NAME and _DESC resolve to 45 and 46, again a title followed
   * by a two-paragraph description.
   */
  public static final int PROJECT_FROM_EXISTING_SOURCE_ITEM_NAME = ERROR + 45;
  public static final int PROJECT_FROM_EXISTING_SOURCE_ITEM_DESC = ERROR + 46;
  /**
   * DATABASE_CONNECTION_ITEM_NAME is 47 and its description is 48. The text at 48 lists what such
   * a connection is used for, then says the option is always available.
   */
  public static final int DATABASE_CONNECTION_ITEM_NAME = ERROR + 47;
  public static final int DATABASE_CONNECTION_ITEM_DESC = ERROR + 48;
  /**
   * J2EE_DESCRIPTORS_ITEM_NAME is 49. The description at 50 tells the user a wizard lets them pick
   * a descriptor type and its version. Per-file descriptor keys with their own version notes begin
   * later, at 57.
   */
  public static final int J2EE_DESCRIPTORS_ITEM_NAME = ERROR + 49;
  public static final int J2EE_DESCRIPTORS_ITEM_DESC = ERROR + 50;
  /**
   * J2SE_DESCRIPTORS_ITEM_NAME is 51 and its description is 52. Unlike most neighbours, the text
   * at 52 is a single paragraph with no \n\n and no selection rule.
   */
  public static final int J2SE_DESCRIPTORS_ITEM_NAME = ERROR + 51;
  public static final int J2SE_DESCRIPTORS_ITEM_DESC = ERROR + 52;
  /**
   * JBOSS_DESCRIPTORS_ITEM_NAME and _DESC are 53 and 54. Like the pair above, the description at
   * 54 is one paragraph only.
   */
  public static final int JBOSS_DESCRIPTORS_ITEM_NAME = ERROR + 53;
  public static final int JBOSS_DESCRIPTORS_ITEM_DESC = ERROR + 54;
  /**
   * OC4J_DESCRIPTORS_ITEM_NAME is 55 and its description is 56. The title at 55 is left in English
   * inside this Portuguese table, so a lookup by this key returns English words.
   */
  public static final int OC4J_DESCRIPTORS_ITEM_NAME = ERROR + 55;
  public static final int OC4J_DESCRIPTORS_ITEM_DESC = ERROR + 56;
  /**
   * Starting with APPLICATION_CLIENT_DESCRIPTOR_ITEM_NAME at 57, descriptor entries run longer
   * than a pair: NAME, then DESC, then one VER key for each schema version offered. Two VER keys
   * follow here, 59 and 60, so the next item starts at 61 rather than 59.
   */
  public static final int APPLICATION_CLIENT_DESCRIPTOR_ITEM_NAME = ERROR + 57;
  public static final int APPLICATION_CLIENT_DESCRIPTOR_ITEM_DESC = ERROR + 58;
  /**
   * Each VER key holds one sentence saying which platform level that schema version fits. These
   * keys have no NAME or DESC of their own and are reached only through these offsets; for
   * example, APPLICATION_CLIENT_DESCRIPTOR_VER_1_4 is 59.
   */
  public static final int APPLICATION_CLIENT_DESCRIPTOR_VER_1_4 = ERROR + 59;
  /**
   * Within each group the VER keys run in rising version order, and the strings follow that order:
   * 1.4 at 59 comes before 5.0 at 60. Adding a newer version means putting a key after the group's
   * last VER key and shifting every later key and string by one.
   */
  public static final int APPLICATION_CLIENT_DESCRIPTOR_VER_5_0 = ERROR + 60;
  /**
   * APPLICATION_DESCRIPTOR_ITEM_NAME at 61 opens a four-key group, 61 to 64. It holds the title,
   * the description, and two version notes in rising order.
   */
  public static final int APPLICATION_DESCRIPTOR_ITEM_NAME = ERROR + 61;
  public static final int APPLICATION_DESCRIPTOR_ITEM_DESC = ERROR + 62;
  /**
   * APPLICATION_DESCRIPTOR_VER_1_4 is 63 and APPLICATION_DESCRIPTOR_VER_5_0 is 64. The string
   * order under the items comment repeats this, with the 1.4 note placed directly before the 5.0
   * note.
   */
  public static final int APPLICATION_DESCRIPTOR_VER_1_4 = ERROR + 63;
  public static final int APPLICATION_DESCRIPTOR_VER_5_0 = ERROR + 64;  
  /**
   * EJB_DESCRIPTOR_ITEM_NAME is 65 and its description is 66. EJB_DESCRIPTOR_VER_2_1 and
   * EJB_DESCRIPTOR_VER_3_0 follow at 67 and 68, again in rising version order.
   */
  public static final int EJB_DESCRIPTOR_ITEM_NAME = ERROR + 65;
  public static final int EJB_DESCRIPTOR_ITEM_DESC = ERROR + 66;
  public static final int EJB_DESCRIPTOR_VER_2_1 = ERROR + 67;
  public static final int EJB_DESCRIPTOR_VER_3_0 = ERROR + 68;
  /**
   * PERSISTENCE_ITEM_NAME is 69. Only one VER key follows, so this group covers three offsets, 69
   * to 71, and ORM_ITEM_NAME takes up at 72.
   */
  public static final int PERSISTENCE_ITEM_NAME = ERROR + 69;
  public static final int PERSISTENCE_ITEM_DESC = ERROR + 70;
  public static final int PERSISTENCE_VER_1_0 = ERROR + 71;
  /**
   * ORM_ITEM_NAME, ORM_ITEM_DESC and ORM_VER_1_0 are 72, 73 and 74, another three-key group with a
   * single version note.
   */
  public static final int ORM_ITEM_NAME = ERROR + 72;
  public static final int ORM_ITEM_DESC = ERROR + 73;
  public static final int ORM_VER_1_0 = ERROR + 74;
  /**
   * CONNECTOR_DESCRIPTOR_ITEM_NAME is 75 and its texts concern ra.xml. The one version note,
   * CONNECTOR_DESCRIPTOR_VER_1_5, is 77.
   */
  public static final int CONNECTOR_DESCRIPTOR_ITEM_NAME = ERROR + 75;
  public static final int CONNECTOR_DESCRIPTOR_ITEM_DESC = ERROR + 76;
  public static final int CONNECTOR_DESCRIPTOR_VER_1_5 = ERROR + 77;
  /**
   * WEB_DESCRIPTOR_ITEM_NAME starts a four-key group, 78 to 81. For example,
   * WEB_DESCRIPTOR_VER_2_5 is ERROR + 81 = 81, the 82nd string, and that string is the second
   * web.xml version note.
   */
  public static final int WEB_DESCRIPTOR_ITEM_NAME = ERROR + 78;
  public static final int WEB_DESCRIPTOR_ITEM_DESC = ERROR + 79;
  public static final int WEB_DESCRIPTOR_VER_2_4 = ERROR + 80;
  public static final int WEB_DESCRIPTOR_VER_2_5 = ERROR + 81;
  /**
   * DATA_SOURCES_DESCRIPTOR_FOR_OC4J_ITEM_NAME is 82 and its description is 83. Its two version
   * notes are at 84 for 1.0 and 85 for 10.1.
   */
  public static final int DATA_SOURCES_DESCRIPTOR_FOR_OC4J_ITEM_NAME = ERROR + 82;
  public static final int DATA_SOURCES_DESCRIPTOR_FOR_OC4J_ITEM_DESC = ERROR + 83;
  public static final int DATA_SOURCES_DESCRIPTOR_FOR_OC4J_VER_1_0 = ERROR + 84;
  public static final int DATA_SOURCES_DESCRIPTOR_FOR_OC4J_VER_10_1 = ERROR + 85;
  /**
   * DATA_SOURCES_10_1_DESCRIPTOR_FOR_OC4J_ITEM_NAME and _DESC, 86 and 87, form a plain pair with
   * no VER key, even though the name carries a version. The next group therefore starts straight
   * at 88.
   */
  public static final int DATA_SOURCES_10_1_DESCRIPTOR_FOR_OC4J_ITEM_NAME = ERROR + 86;
  public static final int DATA_SOURCES_10_1_DESCRIPTOR_FOR_OC4J_ITEM_DESC = ERROR + 87;
  /**
   * JAZN_DATA_DESCRIPTOR_FOR_OC4J_ITEM_NAME begins the longest version run in the class. After the
   * title at 88 and description at 89 come three notes, for 1.0 at 90, 10.0 at 91 and 11.0 at 92.
   */
  public static final int JAZN_DATA_DESCRIPTOR_FOR_OC4J_ITEM_NAME = ERROR + 88;
  public static final int JAZN_DATA_DESCRIPTOR_FOR_OC4J_ITEM_DESC = ERROR + 89;
  public static final int JAZN_DATA_DESCRIPTOR_FOR_OC4J_VER_1_0 = ERROR + 90;
  public static final int JAZN_DATA_DESCRIPTOR_FOR_OC4J_VER_10_0 = ERROR + 91;
  public static final int JAZN_DATA_DESCRIPTOR_FOR_OC4J_VER_11_0 = ERROR + 92;
  /**
   * JPS_DESCRIPTOR_FOR_OC4J_ITEM_NAME at 93 opens a three-key group. Its description is at 94 and
   * its single version note, for 11.0, at 95.
   */
  public static final int JPS_DESCRIPTOR_FOR_OC4J_ITEM_NAME = ERROR + 93;
  public static final int JPS_DESCRIPTOR_FOR_OC4J_ITEM_DESC = ERROR + 94;
  public static final int JPS_DESCRIPTOR_FOR_OC4J_VER_11_0 = ERROR + 95;
  /**
   * MBEANS_DESCRIPTOR_FOR_OC4J_ITEM_NAME is 96 and its description is 97. The description says
   * other file names may be used besides the default. Its version note is 98.
   */
  public static final int MBEANS_DESCRIPTOR_FOR_OC4J_ITEM_NAME = ERROR + 96;
  public static final int MBEANS_DESCRIPTOR_FOR_OC4J_ITEM_DESC = ERROR + 97;
  public static final int MBEANS_DESCRIPTOR_FOR_OC4J_VER_11_0 = ERROR + 98;
  /**
   * The four ..._FOR_OC4J pairs from 99 to 106 have no VER keys. Each is a NAME at an odd offset
   * and its DESC at the following even one, so APPLICATION_DESCRIPTOR_FOR_OC4J_ITEM_NAME is 99 and
   * its description 100.
   */
  public static final int APPLICATION_DESCRIPTOR_FOR_OC4J_ITEM_NAME = ERROR + 99;
  public static final int APPLICATION_DESCRIPTOR_FOR_OC4J_ITEM_DESC = ERROR + 100;
  /**
   * APPLICATION_CLIENT_DESCRIPTOR_FOR_OC4J_ITEM_NAME and _DESC are 101 and 102. The title text at
   * 101 begins with the file name it creates.
   */
  public static final int APPLICATION_CLIENT_DESCRIPTOR_FOR_OC4J_ITEM_NAME = ERROR + 101;
  public static final int APPLICATION_CLIENT_DESCRIPTOR_FOR_OC4J_ITEM_DESC = ERROR + 102;
  /**
   * WEB_DESCRIPTOR_FOR_OC4J_ITEM_NAME is 103 and its description is 104. Both keys and texts
   * follow the same pair layout as the entries above.
   */
  public static final int WEB_DESCRIPTOR_FOR_OC4J_ITEM_NAME = ERROR + 103;
  public static final int WEB_DESCRIPTOR_FOR_OC4J_ITEM_DESC = ERROR + 104;
  /**
   * EJB_DESCRIPTOR_FOR_OC4J_ITEM_NAME is 105 and _DESC is 106. This ends the four ..._FOR_OC4J
   * pairs that have no version notes.
   */
  public static final int EJB_DESCRIPTOR_FOR_OC4J_ITEM_NAME = ERROR + 105;
  public static final int EJB_DESCRIPTOR_FOR_OC4J_ITEM_DESC = ERROR + 106;
  /**
   * EJB_DESCRIPTOR_FOR_JBOSS_ITEM_NAME is 107 and its description is 108, a pair with no version
   * key. Its description says a project may hold only one such file.
   */
  public static final int EJB_DESCRIPTOR_FOR_JBOSS_ITEM_NAME = ERROR + 107;
  public static final int EJB_DESCRIPTOR_FOR_JBOSS_ITEM_DESC = ERROR + 108;
  /**
   * JAVA_WEB_START_ITEM_NAME and _DESC are 109 and 110. The description at 110 has a space before
   * its \n\n break; that space is part of the stored text.
   */
  public static final int JAVA_WEB_START_ITEM_NAME = ERROR + 109;
  public static final int JAVA_WEB_START_ITEM_DESC = ERROR + 110;
  /**
   * XML_DOCUMENT_ITEM_NAME is 111. The description at 112 embeds an XML declaration whose inner
   * quotes are escaped as \" so the Java string literal stays intact.
   */
  public static final int XML_DOCUMENT_ITEM_NAME = ERROR + 111;
  public static final int XML_DOCUMENT_ITEM_DESC = ERROR + 112;
  /**
   * XML_SCHEMA_ITEM_NAME is 113 and its description is 114. The description names the .xsd
   * extension for the new file.
   */
  public static final int XML_SCHEMA_ITEM_NAME = ERROR + 113;
  public static final int XML_SCHEMA_ITEM_DESC = ERROR + 114;
  /**
   * XSL_STYLESHEET_ITEM_NAME and _DESC are 115 and 116, the last of the plain document pairs
   * before the profile keys.
   */
  public static final int XSL_STYLESHEET_ITEM_NAME = ERROR + 115;
  public static final int XSL_STYLESHEET_ITEM_DESC = ERROR + 116;
  /**
   * The _PROFILE_ keys from 117 to 134 are nine NAME and DESC pairs for deployment profiles. Their
   * descriptions say what each profile packages, and several, such as 118, have no \n\n paragraph.
   */
  public static final int CLIENT_PROFILE_ITEM_NAME = ERROR + 117;
  public static final int CLIENT_PROFILE_ITEM_DESC = ERROR + 118;
  /**
   * CONNECTOR_PROFILE_ITEM_NAME is 119 and its description is 120. These keys are separate from
   * CONNECTOR_DESCRIPTOR_ITEM_NAME at 75, which names a descriptor file rather than a profile.
   */
  public static final int CONNECTOR_PROFILE_ITEM_NAME = ERROR + 119;
  public static final int CONNECTOR_PROFILE_ITEM_DESC = ERROR + 120;
  /**
   * EAR_PROFILE_ITEM_NAME and _DESC are 121 and 122. The description at 122 lists the archive
   * kinds an EAR gathers.
   */
  public static final int EAR_PROFILE_ITEM_NAME = ERROR + 121;
  public static final int EAR_PROFILE_ITEM_DESC = ERROR + 122;
  /**
   * EJB_PROFILE_ITEM_NAME is 123 and its description is 124, a one-paragraph text about what the
   * EJB JAR contains.
   */
  public static final int EJB_PROFILE_ITEM_NAME = ERROR + 123;
  public static final int EJB_PROFILE_ITEM_DESC = ERROR + 124;
  /**
   * ARCHIVE_PROFILE_ITEM_NAME at 125 holds the generic JAR title. Its description at 126 closely
   * matches the one for LIBRARY_ARCHIVE_PROFILE_ITEM_DESC at 264, which only adds shared-library
   * use.
   */
  public static final int ARCHIVE_PROFILE_ITEM_NAME = ERROR + 125;
  public static final int ARCHIVE_PROFILE_ITEM_DESC = ERROR + 126;
  /**
   * LOADJAVA_PROFILE_ITEM_NAME is 127 and its description is 128. Among the profile texts, the one
   * at 128 carries a \n\n selection paragraph.
   */
  public static final int LOADJAVA_PROFILE_ITEM_NAME = ERROR + 127;
  public static final int LOADJAVA_PROFILE_ITEM_DESC = ERROR + 128;
  /**
   * TAGLIB_PROFILE_ITEM_NAME and _DESC are 129 and 130. This is a short pair with a one-sentence
   * description.
   */
  public static final int TAGLIB_PROFILE_ITEM_NAME = ERROR + 129;
  public static final int TAGLIB_PROFILE_ITEM_DESC = ERROR + 130;
  /**
   * APPCLIENT_PROFILE_ITEM_NAME is 131. Its description at 132 includes an example provider
   * address containing a port and an angle-bracket placeholder, and these are kept as literal
   * text.
   */
  public static final int APPCLIENT_PROFILE_ITEM_NAME = ERROR + 131;
  public static final int APPCLIENT_PROFILE_ITEM_DESC = ERROR + 132;
  /**
   * WAR_PROFILE_ITEM_NAME and _DESC are 133 and 134, the last of the nine profile pairs.
   */
  public static final int WAR_PROFILE_ITEM_NAME = ERROR + 133;
  public static final int WAR_PROFILE_ITEM_DESC = ERROR + 134;
  /**
   * IDL_FILE_ITEM_NAME is 135 and its description is 136. The description's enablement rule asks
   * only for a project selection.
   */
  public static final int IDL_FILE_ITEM_NAME = ERROR + 135;
  public static final int IDL_FILE_ITEM_DESC = ERROR + 136;
  /**
   * ENTITY_ITEM_NAME is 137 and its description is 138. That description points the user to the
   * item at 139 for building entities from tables.
   */
  public static final int ENTITY_ITEM_NAME = ERROR + 137;
  public static final int ENTITY_ITEM_DESC = ERROR + 138;
  /**
   * ENTITIES_FROM_TABLES_ITEM_NAME and _DESC are 139 and 140. This is the item the text at 138
   * refers to.
   */
  public static final int ENTITIES_FROM_TABLES_ITEM_NAME = ERROR + 139;
  public static final int ENTITIES_FROM_TABLES_ITEM_DESC = ERROR + 140;
  /**
   * MESSAGE_DRIVEN_BEAN_ITEM_NAME is 141 and its description is 142. Both bean pairs here, 141 to
   * 144, share the same selection sentence.
   */
  public static final int MESSAGE_DRIVEN_BEAN_ITEM_NAME = ERROR + 141;
  public static final int MESSAGE_DRIVEN_BEAN_ITEM_DESC = ERROR + 142;
  /**
   * SESSION_BEAN_ITEM_NAME and _DESC resolve to 143 and 144.
   */
  public static final int SESSION_BEAN_ITEM_NAME = ERROR + 143;
  public static final int SESSION_BEAN_ITEM_DESC = ERROR + 144;
  /**
   * APPLET_ITEM_NAME is 145 and its description is 146. APPLET_HTML_ITEM_NAME at 147 is a separate
   * pair for the HTML page that hosts the applet.
   */
  public static final int APPLET_ITEM_NAME = ERROR + 145;
  public static final int APPLET_ITEM_DESC = ERROR + 146;
  /**
   * APPLET_HTML_ITEM_NAME and _DESC are 147 and 148. The description at 148 names the .html
   * extension.
   */
  public static final int APPLET_HTML_ITEM_NAME = ERROR + 147;
  public static final int APPLET_HTML_ITEM_DESC = ERROR + 148;
  /**
   * JAVA_APPLICATION_ITEM_NAME is 149. It is distinct from
   * PROJECT_CONTAINING_JAVA_APPLICATION_ITEM_NAME at 39, which reads a different string.
   */
  public static final int JAVA_APPLICATION_ITEM_NAME = ERROR + 149;
  public static final int JAVA_APPLICATION_ITEM_DESC = ERROR + 150;
  /**
   * DIALOG_ITEM_NAME, FRAME_ITEM_NAME and PANEL_ITEM_NAME, at 151, 153 and 155, are three pairs
   * whose descriptions share one sentence pattern, differing only in the component named.
   */
  public static final int DIALOG_ITEM_NAME = ERROR + 151;
  public static final int DIALOG_ITEM_DESC = ERROR + 152;
  /**
   * FRAME_ITEM_NAME is 153 and FRAME_ITEM_DESC is 154.
   */
  public static final int FRAME_ITEM_NAME = ERROR + 153;
  public static final int FRAME_ITEM_DESC = ERROR + 154;
  /**
   * PANEL_ITEM_NAME is 155 and PANEL_ITEM_DESC is 156. This closes the three component pairs.
   */
  public static final int PANEL_ITEM_NAME = ERROR + 155;
  public static final int PANEL_ITEM_DESC = ERROR + 156;
  /**
   * BEAN_ITEM_NAME at 157 starts five bean-related pairs that run to PROPERTY_EDITOR_ITEM_DESC at
   * 166.
   */
  public static final int BEAN_ITEM_NAME = ERROR + 157;
  public static final int BEAN_ITEM_DESC = ERROR + 158;
  /**
   * BEANINFO_ITEM_NAME is 159 and its description is 160. The title string at 159 is the same word
   * as the key's own segment.
   */
  public static final int BEANINFO_ITEM_NAME = ERROR + 159;
  public static final int BEANINFO_ITEM_DESC = ERROR + 160;
  /**
   * CUSTOMIZER_ITEM_NAME and _DESC are 161 and 162. The description at 166 for property editors
   * refers back to this item.
   */
  public static final int CUSTOMIZER_ITEM_NAME = ERROR + 161;
  public static final int CUSTOMIZER_ITEM_DESC = ERROR + 162;
  /**
   * EVENTSET_ITEM_NAME is 163 and its description is 164.
   */
  public static final int EVENTSET_ITEM_NAME = ERROR + 163;
  public static final int EVENTSET_ITEM_DESC = ERROR + 164;
  /**
   * PROPERTY_EDITOR_ITEM_NAME and _DESC are 165 and 166. This closes the bean-related run that
   * began at 157.
   */
  public static final int PROPERTY_EDITOR_ITEM_NAME = ERROR + 165;
  public static final int PROPERTY_EDITOR_ITEM_DESC = ERROR + 166;
  /**
   * SQL_FILE_ITEM_NAME is 167 and its description is 168. The description names the .sql extension
   * for the new file.
   */
  public static final int SQL_FILE_ITEM_NAME = ERROR + 167;
  public static final int SQL_FILE_ITEM_DESC = ERROR + 168;
  /**
   * SQLJ_CLASS_ITEM_NAME and _DESC are 169 and 170, the last source-file pair before the database
   * object keys.
   */
  public static final int SQLJ_CLASS_ITEM_NAME = ERROR + 169;
  public static final int SQLJ_CLASS_ITEM_DESC = ERROR + 170;
  /**
   * The DATABASE_ keys from 171 to 190 are ten NAME and DESC pairs for schema objects. Their
   * descriptions require a selection in a connection view instead of a project.
   * DATABASE_PROGRAM_ITEM_NAME, at 171, is the first.
   */
  public static final int DATABASE_PROGRAM_ITEM_NAME = ERROR + 171;
  public static final int DATABASE_PROGRAM_ITEM_DESC = ERROR + 172;
  /**
   * DATABASE_SEQUENCE_ITEM_NAME is 173 and DATABASE_SYNONYM_ITEM_NAME is 175. Each has its
   * description at the next offset.
   */
  public static final int DATABASE_SEQUENCE_ITEM_NAME = ERROR + 173;
  public static final int DATABASE_SEQUENCE_ITEM_DESC = ERROR + 174;
  public static final int DATABASE_SYNONYM_ITEM_NAME = ERROR + 175;
  public static final int DATABASE_SYNONYM_ITEM_DESC = ERROR + 176;
  /**
   * DATABASE_INDEX_ITEM_NAME and DATABASE_TABLE_ITEM_NAME are 177 and 179. Their descriptions, at
   * 178 and 180, share one wording.
   */
  public static final int DATABASE_INDEX_ITEM_NAME = ERROR + 177;
  public static final int DATABASE_INDEX_ITEM_DESC = ERROR + 178;
  public static final int DATABASE_TABLE_ITEM_NAME = ERROR + 179;
  public static final int DATABASE_TABLE_ITEM_DESC = ERROR + 180;
  /**
   * DATABASE_VIEW_ITEM_NAME is 181. The title stored there is a verb form, while the description
   * at 182 uses another word for view, so the two texts do not repeat the same term.
   */
  public static final int DATABASE_VIEW_ITEM_NAME = ERROR + 181;
  public static final int DATABASE_VIEW_ITEM_DESC = ERROR + 182;
  /**
   * DATABASE_TRIGGER_ITEM_NAME is 183 and its description is 184.
   */
  public static final int DATABASE_TRIGGER_ITEM_NAME = ERROR + 183;
  public static final int DATABASE_TRIGGER_ITEM_DESC = ERROR + 184;
  /**
   * DATABASE_MVIEW_ITEM_NAME and DATABASE_DBLINK_ITEM_NAME are 185 and 187. Their descriptions
   * both ask for a selection within a database connection.
   */
  public static final int DATABASE_MVIEW_ITEM_NAME = ERROR + 185;
  public static final int DATABASE_MVIEW_ITEM_DESC = ERROR + 186;
  public static final int DATABASE_DBLINK_ITEM_NAME = ERROR + 187;
  public static final int DATABASE_DBLINK_ITEM_DESC = ERROR + 188;
  /**
   * DATABASE_USER_ITEM_NAME is 189 and its description is 190. That description adds a second
   * rule, administrator rights on the schema, after the selection rule.
   */
  public static final int DATABASE_USER_ITEM_NAME = ERROR + 189;
  public static final int DATABASE_USER_ITEM_DESC = ERROR + 190;
  /**
   * HTML_ITEM_NAME and _DESC are 191 and 192. This pair is separate from APPLET_HTML_ITEM_NAME at
   * 147.
   */
  public static final int HTML_ITEM_NAME = ERROR + 191;
  public static final int HTML_ITEM_DESC = ERROR + 192;
  /**
   * CSS_ITEM has no _NAME suffix, yet it fills the title slot of its pair: 193 is the title and
   * CSS_ITEM_DESC, 194, the description.
   */
  public static final int CSS_ITEM = ERROR + 193;
  public static final int CSS_ITEM_DESC = ERROR + 194;
  /**
   * JAVASCRIPT_ITEM follows the same shape as CSS_ITEM: 195 holds the title and
   * JAVASCRIPT_ITEM_DESC, 196, the description of an empty .js file.
   */
  public static final int JAVASCRIPT_ITEM = ERROR + 195;
  public static final int JAVASCRIPT_ITEM_DESC = ERROR + 196;
  /**
   * JSP_DOCUMENT_ITEM_NAME is 197 and JSP_PAGE_ITEM_NAME is 199. Their descriptions, at 198 and
   * 200, both name the .jspx extension.
   */
  public static final int JSP_DOCUMENT_ITEM_NAME = ERROR + 197;
  public static final int JSP_DOCUMENT_ITEM_DESC = ERROR + 198;
  public static final int JSP_PAGE_ITEM_NAME = ERROR + 199;
  public static final int JSP_PAGE_ITEM_DESC = ERROR + 200;
  /**
   * JSP_FRAGMENT_PAGE_ITEM_NAME is 201 and its description is 202. The description names the .jspf
   * extension.
   */
  public static final int JSP_FRAGMENT_PAGE_ITEM_NAME = ERROR + 201;
  public static final int JSP_FRAGMENT_PAGE_ITEM_DESC = ERROR + 202;
  /**
   * JSP_TAGLIB_ITEM_NAME and _DESC are 203 and 204. This pair is distinct from the descriptor pair
   * that follows at 205.
   */
  public static final int JSP_TAGLIB_ITEM_NAME = ERROR + 203;
  public static final int JSP_TAGLIB_ITEM_DESC = ERROR + 204;
  /**
   * JSP_TAGLIB_ITEM_DESCRIPTOR_NAME puts DESCRIPTOR before NAME, yet 205 is still a title slot and
   * JSP_TAGLIB_ITEM_DESCRIPTOR_DESC, 206, its description.
   */
  public static final int JSP_TAGLIB_ITEM_DESCRIPTOR_NAME = ERROR + 205;
  public static final int JSP_TAGLIB_ITEM_DESCRIPTOR_DESC = ERROR + 206;
  /**
   * SERVLET_ITEM_NAME at 207 starts three servlet pairs that run to 212. The filter and listener
   * pairs are 209 and 211 with their descriptions at the next offsets.
   */
  public static final int SERVLET_ITEM_NAME = ERROR + 207;
  public static final int SERVLET_ITEM_DESC = ERROR + 208;
  /**
   * SERVLET_FILTER_ITEM_NAME and _DESC are 209 and 210. The description's selection sentence names
   * a project of a particular webapp level.
   */
  public static final int SERVLET_FILTER_ITEM_NAME = ERROR + 209;
  public static final int SERVLET_FILTER_ITEM_DESC = ERROR + 210;
  /**
   * SERVLET_LISTENER_ITEM_NAME is 211 and its description is 212.
   */
  public static final int SERVLET_LISTENER_ITEM_NAME = ERROR + 211;
  public static final int SERVLET_LISTENER_ITEM_DESC = ERROR + 212;
  /**
   * STRUTS_ACTION_ITEM_NAME is 213 and STRUTS_ACTIONFORM_ITEM_NAME is 215. Their descriptions
   * refer to the same configuration file name.
   */
  public static final int STRUTS_ACTION_ITEM_NAME = ERROR + 213;
  public static final int STRUTS_ACTION_ITEM_DESC = ERROR + 214;
  public static final int STRUTS_ACTIONFORM_ITEM_NAME = ERROR + 215;
  public static final int STRUTS_ACTIONFORM_ITEM_DESC = ERROR + 216;
  /**
   * STRUTS_STARTER_APPLICATION_ITEM_NAME and _DESC are 217 and 218. The description at 218 lists
   * the files the item adds to a project.
   */
  public static final int STRUTS_STARTER_APPLICATION_ITEM_NAME = ERROR + 217;
  public static final int STRUTS_STARTER_APPLICATION_ITEM_DESC = ERROR + 218;
  /**
   * ANT_ITEM_NAME is 219 and ANT_GENERATE_ITEM_NAME is 221. These are two build-file pairs, each
   * with its description at the following offset.
   */
  public static final int ANT_ITEM_NAME = ERROR + 219;
  public static final int ANT_ITEM_DESC = ERROR + 220;
  public static final int ANT_GENERATE_ITEM_NAME = ERROR + 221;
  public static final int ANT_GENERATE_ITEM_DESC = ERROR + 222;
  /**
   * FACES_CONFIG_ITEM_NAME and _DESC are 223 and 224, the last plain pair before the descriptor
   * groups that end the table.
   */
  public static final int FACES_CONFIG_ITEM_NAME = ERROR + 223;
  public static final int FACES_CONFIG_ITEM_DESC = ERROR + 224;
  /**
   * WEBLOGIC_DESCRIPTORS_ITEM_NAME and _DESC, 225 and 226, are a group entry pair with no VER key.
   * They play the same role as J2EE_DESCRIPTORS_ITEM_NAME at 49.
   */
  public static final int WEBLOGIC_DESCRIPTORS_ITEM_NAME = ERROR + 225;
  public static final int WEBLOGIC_DESCRIPTORS_ITEM_DESC = ERROR + 226;
  /**
   * Each _FOR_WEBLOGIC entry from here is exactly NAME, DESC and VER_10_3, so the offsets step by
   * three. EJB starts at 227 and WEB at 230, and so on through twelve groups, up to PLAN at 260
   * with its VER at 262.
   */
  public static final int EJB_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = ERROR + 227;
  public static final int EJB_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = ERROR + 228;
  public static final int EJB_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = ERROR + 229;
  /**
   * WEB_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME is 230, the second triple. Its description is 231 and
   * its version note 232.
   */
  public static final int WEB_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = ERROR + 230;
  public static final int WEB_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = ERROR + 231;
  public static final int WEB_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = ERROR + 232; 
  /**
   * JDBC_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME is 233 and its version note is 235. The description at
   * 234 says other file names with a set suffix are allowed.
   */
  public static final int JDBC_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = ERROR + 233;
  public static final int JDBC_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = ERROR + 234;
  public static final int JDBC_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = ERROR + 235;  
  /**
   * JMS_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME, _DESC and _VER_10_3 are 236, 237 and 238. The
   * description at 237 uses the same suffix rule as the JDBC one.
   */
  public static final int JMS_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = ERROR + 236;
  public static final int JMS_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = ERROR + 237;
  public static final int JMS_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = ERROR + 238;  
  /**
   * WEBSERVICES_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME is 239. Its description is 240 and its version
   * note 241.
   */
  public static final int WEBSERVICES_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = ERROR + 239;
  public static final int WEBSERVICES_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = ERROR + 240;
  public static final int WEBSERVICES_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = ERROR + 241;  
  /**
   * RA_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME is 242, with its description at 243 and version note at
   * 244.
   */
  public static final int RA_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = ERROR + 242;
  public static final int RA_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = ERROR + 243;
  public static final int RA_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = ERROR + 244;  
  /**
   * APPLICATION_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME is 245. Its triple runs 245 to 247.
   */
  public static final int APPLICATION_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = ERROR + 245;
  public static final int APPLICATION_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = ERROR + 246;
  public static final int APPLICATION_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = ERROR + 247;
  /**
   * APPLICATION_CLIENT_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME is 248, its description 249 and its
   * version note 250.
   */
  public static final int APPLICATION_CLIENT_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = ERROR + 248;
  public static final int APPLICATION_CLIENT_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = ERROR + 249;
  public static final int APPLICATION_CLIENT_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = ERROR + 250;
  /**
   * PERSISTENCE_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME is 251. It differs from PERSISTENCE_ITEM_NAME at
   * 69, which belongs to a separate group.
   */
  public static final int PERSISTENCE_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = ERROR + 251;
  public static final int PERSISTENCE_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = ERROR + 252;
  public static final int PERSISTENCE_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = ERROR + 253;    
  /**
   * CMP_RDBMS_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME is 254, its description 255 and its version note
   * 256.
   */
  public static final int CMP_RDBMS_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = ERROR + 254;
  public static final int CMP_RDBMS_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = ERROR + 255;
  public static final int CMP_RDBMS_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = ERROR + 256;
  /**
   * DIAGNOSTICS_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME is 257 and its triple ends at 259.
   */
  public static final int DIAGNOSTICS_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = ERROR + 257;
  public static final int DIAGNOSTICS_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = ERROR + 258;
  public static final int DIAGNOSTICS_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = ERROR + 259;
  /**
   * PLAN_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME is 260 and _DESC is 261. This is the last triple.
   */
  public static final int PLAN_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = ERROR + 260;
  public static final int PLAN_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = ERROR + 261;
  /**
   * PLAN_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 at 262 closes the triples. The two library profile keys
   * after it take 263 and 264, which are also the last two strings. A key appended to the class
   * would take ERROR + 265, and its text would have to go after the final string.
   */
  public static final int PLAN_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = ERROR + 262;
  

  /** The shared library archive profile name. */
  public static final int LIBRARY_ARCHIVE_PROFILE_ITEM_NAME = ERROR + 263;

  /** The shared library archive profile description. */
  public static final int LIBRARY_ARCHIVE_PROFILE_ITEM_DESC = ERROR + 264;

  /**
   * {@inheritDoc}
   */
  protected Object[] getContents() {
    // Returns the one static array itself with no copy, so any entry written through the returned
    // reference would change the text every later lookup sees. The field is declared below this
    // method, which does not matter: static fields are set when the class is initialised, before
    // any instance method can run.
    return contents;
  }

  /** The contents. */
  private static final Object[] contents =
  {
     "Erro",
     "Não é possível abrir o item selecionado. Escolha outra seleção.",
     "Não é possível Abrir galeria no URL: {0}",
     "Obsoleto",
     // GALLERY RESOURCES
     //
     // Note: some of these resources are used as labels for controls that can
     // be accessed with a mnemonic; the mnemonic is embedded in the string
     // with an '&'.
     //
     "D",  // Do not translate this!
     "",  // no icon
     "Nova Galeria",
     "&Categorias:",
     "Pesquisar",
     "Mostrar Todas as &Descrições",
     "&Itens:",
     "&Descrição:",
     "Nova Galeria de Objetos",
     // END OF GALLERY RESOURCES
     //
     // UI RESOURCES
     "&Filtrar Por:",
     "Todas as Tecnologias",
     "Tecnologias de Projetos Atuais",
     "Esta lista é filtrada de acordo com as <a href=\"http:show-tech-scope-project-properties\">tecnologias selecionadas</a> do projeto atual.",
     "Itens Disponíveis",
     "Todos os Itens",
     "Não foi encontrado item correspondente.",
     "Tentar Novamente em Todas as Tecnologias",
     // END OF UI RESOURCES
     //
     // Resource strings for Wizards contributed by Gallery
     "Não foi possível criar item ''{0}'' da classe {1}.",
     "Cria um(a) novo(a) {0}.",
     //
     // ATOMS
     "Aplicação",
     "Abre o diálogo Criar Aplicação, que permite criar uma aplicação de modelo selecionando um modelo de aplicação predefinido ou personalizado.\n\nEsta opção fica sempre ativada.",
     "Projeto Vazio",
     "Abre o diálogo Criar Projeto, no qual você define um diretório e o nome do arquivo do projeto (.jpr) para um novo projeto vazio. Use os projetos para organizar seus arquivos.\n\nPara ativar esta opção, você deve selecionar uma aplicação, um projeto ou um arquivo dentro de um projeto no Navegador da Aplicação.",
     "Aplicação",
     "Abre o diálogo Criar Aplicação, no qual você define um diretório e um nome de arquivo (.jws) para uma nova aplicação. Use as aplicações para organizar seus projetos.\n\nEsta opção fica sempre ativada.",
     "Arquivo",
     "Abre o diálogo Criar Arquivo, no qual você define um diretório e um nome de arquivo para um novo arquivo vazio.\n\nPara ativar esta opção, selecione um projeto ou arquivo em um projeto no Navegador da Aplicação.",
     "Classe Java",
     "Abre o diálogo Criar Classe Java, no qual você define os atributos básicos da nova classe.\n\nPara ativar esta opção, selecione um projeto ou arquivo em um projeto no Navegador da Aplicação.",
     "Interface para Java",
     "Abre o diálogo Criar Interface para Java, no qual você designa um nome e um pacote para a interface.\n\nPara ativar esta opção, selecione um projeto ou arquivo em um projeto no Navegador da Aplicação.",

     // COMPOSITES
     "Projeto da Web",
     "Abre o assistente Criar Projeto da Web, com o qual você cria um projeto que contém a estrutura de diretórios de um módulo Web Java EE.\n\nPara ativar esta opção, você deve selecionar uma aplicação, um projeto ou um arquivo dentro de um projeto no Navegador da Aplicação.",
     "Projeto de Depuração e Determinação de Perfil Remotas",
     "Abre o assistente Criar Projeto de Depuração e Determinação de Perfil Remotas, que o guia na criação de um novo projeto de depuração e determinação de perfil remotas.\n\nPara ativar esta opção, você deve selecionar uma aplicação, um projeto ou um arquivo de um projeto no Navegador da Aplicação.",
     "Projeto de Aplicação Java",
     "Abre o assistente Criar Projeto de Aplicação Java, com o qual você define os atributos do projeto necessários para criar uma nova aplicação. Ao sair do assistente, o diálogo Criar Aplicação será aberto.\n\nPara ativar esta opção, você deve selecionar uma aplicação, um projeto ou um arquivo de um projeto no Navegador da Aplicação.",
     "Projeto do Arquivo WAR",
     "Abre o assistente Criar Projeto do Arquivo WAR, com o qual você localiza um arquivo de arquivamento (WAR) do módulo Web para importar seus arquivos de origem existentes e atributos de projeto totalmente definidos para o novo projeto.\n\nPara ativar esta opção, você deve selecionar uma aplicação, um projeto ou um arquivo de um projeto no Navegador da Aplicação.",
     "Aplicação do Arquivo EAR",
     "Abre o assistente Criar Aplicação do Arquivo EAR, com o qual você localiza um arquivo de arquivamento (EAR) da aplicação do enterprise para importar seus arquivos de origem existentes e atributos de projeto totalmente definidos para o novo projeto.\n\nEsta opção fica sempre ativada.",
     "Projeto de Origem Existente",
     "Abre o assistente Criar Projeto de Origem Existente, com o qual você importa seus arquivos de origem e atributos do projeto totalmente definidos para o novo projeto.\n\nPara ativar esta opção, você deve selecionar uma aplicação, um projeto ou um arquivo de um projeto no Navegador da Aplicação.",
     "Conexão de Banco de Dados",
     "Abre o assistente Criar Conexão do Banco de Dados, no qual você cria uma conexão com um banco de dados. As conexões de bancos de dados podem ser usadas para procurar o banco de dados, acessar o banco de dados de outros assistentes e implantar o código do banco de dados.\n\nEsta opção fica sempre ativada.",
     "Descritor de Implantação Java EE",
     "Ativa o assistente Criar Descritor de Implantação Java EE, no qual você seleciona o tipo de descritor Java EE específico e a versão que você deseja criar. \n\nPara ativar esta opção, você deve selecionar um projeto ou um arquivo dentro de um projeto no Navegador da Aplicação.",
     "Descritor de Implantação Java SE",
     "Abre o assistente Criar Descritor de Implantação Java SE, no qual você seleciona o tipo de descritor Java SE específico e a versão que você deseja criar.",
     "Descritor de Implantação JBoss",
     "Abre o assistente Criar Descritor de Implantação JBoss, no qual você seleciona o tipo de descritor JBoss específico e a versão que você deseja criar.",
     "Oracle Deployment Descriptor",
     "Ativa o assistente Criar Oracle Deployment Descriptor, no qual você seleciona o tipo e a versão do descritor Oracle específico que você deseja criar. \n\nPara ativar esta opção, você deve selecionar um projeto ou um arquivo dentro de um projeto no Navegador da Aplicação.",

     // ITEMS
     "application-client.xml (Descritor de Implantação do Cliente da Aplicação)",
     "Cria o application-client.xml, um descritor de implantação de cliente da aplicação Java EE, preenchido com definições default de tempo de implantação.\n\nEsta opção estará desativada se seu projeto já contiver um arquivo de descritor de implantação application-client.xml.",
     "A versão 1.4 do descritor padrão do cliente da aplicação J2EE é compatível com o J2EE 1.4",
     "A versão 5.0 do descritor padrão do cliente da aplicação Java EE é compatível com o Java EE 5.0 ou superior",
     
     "application.xml (Descritor de Implantação da Aplicação Java EE)",
     "Cria um descritor de implantação da aplicação Java EE, application.xml, preenchido com as definições default do tempo de implantação. O application.xml contém, por exemplo, uma listagem dos locais de diretórios de todas as bibliotecas usadas pelas aplicações implantadas em todos os módulos e bibliotecas de tags Java EE. Contém também os caminhos dos vários arquivos do servidor de aplicações.\n\nEsta opção estará desativada se seu projeto já contiver um arquivo de descritor de implantação application.xml.",
     "A versão 1.4 do descritor padrão da aplicação J2EE é compatível com o J2EE 1.4",
     "A versão 5.0 do descritor padrão da aplicação Java EE é compatível com o Java EE 5.0 ou superior",
     "ejb-jar.xml (Descritor de Implantação EJB)",
     "Cria um descritor de implantação do arquivo Java EE EJB padrão, ejb-jar.xml, preenchido com as definições default de tempo de implantação.\n\nEsta opção estará desativada se seu projeto já contiver um arquivo de descritor de implantação ejb-jar.xml.",
     "A versão 2.1 do descritor do arquivo EJB é compatível com o EJB 2.1 e J2EE 1.4 ou superior",
     "A versão 3.0 do descritor do arquivo EJB é compatível com o EJB 3.0 e Java EE 5.0 ou superior",
     "persistence.xml (Descritor de Implantação de Persistência EJB)",
     "Cria um descritor de implantação do arquivo Java EE EJB padrão, persistence.xml, preenchido com as definições default de tempo de implantação.\n\nEsta opção estará desativada se seu projeto já contiver um arquivo de descritor de implantação persistence.xml.",
     "A versão 1.0 do descritor do arquivo de persistência EJB é compatível com o EJB 3.0 e Java EE 5.0 ou superior",
     "orm.xml (Descritor de Implantação ORM de Persistência EJB)",
     "Cria um descritor de implantação do arquivo Java EE EJB padrão, orm.xml, preenchido com as definições default de tempo de implantação.\n\nEsta opção estará desativada se seu projeto já contiver um arquivo do descritor de implantação orm.xml.",
     "A versão 1.0 do descritor de mapeamento de objeto/relacional do EJB é compatível com o EJB 3.0 e Java EE 5.0 ou superior",
     "ra.xml (Descritor de Implantação do Adaptador de Recursos Java EE)",
     "Cria um descritor de implantação do adaptador de recursos Java EE, ra.xml, preenchido com as definições default de tempo de implantação.\n\nEsta opção estará desativada se seu projeto já contiver um arquivo do descritor de implantação ra.xml.",
     "A versão 1.5 do descritor do adaptador de recursos Java EE padrão é compatível com o J2EE 1.4 ou superior",     
     "web.xml (Descritor de Implantação da Web)",
     "Cria um descritor de implantação da aplicação web Java EE padrão, web.xml, preenchido com as definições default de tempo de implantação.\n\nEsta opção estará desativada se seu projeto já contiver um arquivo do descritor de implantação web.xml.",
     "A versão 2.4 do descritor da aplicação Web Java EE padrão é compatível com o J2EE 1.4 ou superior",
     "A versão 2.5 do descritor da aplicação Web Java EE padrão é compatível com o Java EE 5.0 ou superior",     
     "data-sources.xml (Descritor de Origens de Dados para Oracle)",
     "Cria um descritor de implantação de origens de dados Oracle, data-sources.xml, preenchido com as configurações default de tempo de implantação. O arquivo lista todas as conexões com o banco de dados JDBC definidas. As origens de dados permite a recuperação e o acesso a conexões JDBC nos servidores de banco de dados.\n\nEsta opção estará desativada se seu projeto já contiver um arquivo de descritor de implantação data-sources.xml.",
     "A versão 1.0 do descritor de origens de dados Oracle é compatível com o Weblogic 10.3 ou inferior",
     "A versão 10.1 do descritor de origens de dados Oracle é compatível com o Weblogic 10.3 ou superior",     
     "data-sources.xml (Descritor de Origens de Dados para Weblogic 10.3+)",
     "Cria um arquivo data-sources.xml (versão 10.1) da Oracle que lista todas as conexões com bancos de dados JDBC definidas. As origens de dados permitem a recuperação e o acesso a conexões JDBC em servidores de bancos de dados. Quando você implantar um WAR ou um EJB para o Weblogic, o arquivo data-sources.xml mais recente é automaticamente incluído no pacote e implantado com o arquivo EAR.\n\nPara ativar esta opção, você deve selecionar um projeto ou um arquivo de um projeto no Navegador da Aplicação.Você só pode ter um descritor de implantação data-sources.xml em um projeto.",

     "jazn-data.xml",
     "Cria o arquivo de configuração do Provedor JAAS baseado em XML da Oracle, jazn-data.xml, preenchido com definições default do tempo de implantação. O arquivo especifica informações do usuário, atribuição e política do Provedor JAAS baseado em XML. Quando você executar sua aplicação e o descritor do ambiente baseado em XML for ativado, o Provedor Weblogic JAAS do OracleAS acessará o módulo de autenticação apropriado pelas definições do java.security ou web.xml para comparar o principal e as credenciais fornecidas com as definidas no jazn-data.xml.\n\nEsta opção estará desativada se seu projeto já contiver um arquivo de configuração jazn-data.xml.",
     "A versão 1.0 do descritor de atribuições de segurança da Oracle é compatível com o Weblogic 10.3",
     "A versão 10.0 do descritor de atribuições de segurança da Oracle é compatível com o Weblogic 10.3",
     "A versão 11.0 do descritor de atribuições de segurança da Oracle é compatível com o Weblogic 10.3 ou superior",     
     "jps-config.xml",
     "Cria um descritor de implantação da Oracle para configurar definições de Segurança da Plataforma Java no servidor do Weblogic.\n\nEsta opção estará desativada se seu projeto já contiver um arquivo de configuração jps-config.xml.",
     "A versão 11.0 do descritor jps-config é compatível com o Weblogic 10.3 ou superior",     
     "mbeans.xml",
     "Cria um descritor de implantação da Oracle para configurar mbeans de aplicação no servidor do Weblogic.\n\nO nome de arquivo default é mbeans.xml, mas você pode criar arquivos descritores deste tipo usando diferentes nomes de arquivo.",
     "A versão 11.0 do descritor de mbeans é compatível com o Weblogic 10.3 ou superior",
     "orion-application.xml (Descritor de Implantação da Aplicação Java EE para Oracle)",
     "Cria um descritor de implantação específico da aplicação e da plataforma Oracle, orion-application.xml, preenchido com as configurações default de tempo de implantação. O arquivo normalmente define configurações específicas da Oracle, como mapeamentos de atribuições de segurança, definições de origens de dados, acesso a namespace de JNDI e substituições de bibliotecas compartilhadas. Pode ser usado também para especificar módulos adicionais, além dos especificados no descritor application.xml do Java EE.\n\nEsta opção estará desativada se seu projeto já contiver um arquivo de descritor de implantação orion-application.xml.",
     "orion-application-client.xml (Descritor de Implantação do Cliente da Aplicação para Oracle)",
     "Cria um descritor de implantação do cliente da aplicação específico da plataforma Oracle, orion-application-client.xml, preenchido com as configurações default de tempo de implantação. O arquivo especifica dados de implantação da Oracle, incluindo mapeamento de JNDI para uma interface de home do EJB ou para recursos externos, como uma origem de dados, fila JMS ou sessão de e-mail.\n\nEsta opção estará desativada se seu projeto já contiver um arquivo de descritor de implantação orion-application-client.xml.",
     "orion-web.xml (Descritor de Implantação Web para Oracle)",
     "Cria um descritor de implantação da aplicação Web específica da plataforma Oracle, orion-web.xml, preenchido com as configurações default de tempo de implantação. O arquivo estende o descritor padrão do Java EE com nível de aplicação, dados de configuração específicos da Oracle, como se os recursos da Oracle como modo de desenvolvedor ou recarga automática de JSPs são ativados.\n\nEsta opção estará desativada se seu projeto já contiver um arquivo de descritor de implantação orion-web.xml.",
     "orion-ejb-jar.xml (Descritor de Implantação EJB para Oracle)",
     "Cria um descritor de implantação do arquivo EBJ específico da plataforma Oracle, orion-ejb-jar.xml, preenchido com as configurações default de tempo de implantação. O arquivo define dados de configuração específicos da Oracle para todos os EJBs de um arquivo, incluindo definições do pool do EJB, definições de timeout e repetição, mapeamentos de JNDI e especificações de métodos do finder.\n\nEsta opção estará desativada se seu projeto já contiver um arquivo de descritor de implantação orion-ejb-jar.xml.",
     
     "jboss.xml (Descritor de Implantação EJB para JBoss)",
     "Cria o descritor de implantação JBoss, jboss.xml, preenchido com as definições default de tempo de implantação.\n\nPara ativar esta opção, você deve selecionar um projeto ou um arquivo de um projeto no Navegador da Aplicação. Você só pode ter um descritor de implantação jboss.xml em um projeto.",
     
     "Arquivos Java Web Start (JNLP)",
     "Abre o assistente Criar Aplicação Ativada por Java Web Start, no qual você especifica como abrir aplicações mantidas no web server, mas baixadas e executadas no desktop. Esse assistente considera que você já criou um arquivo de arquivamento Java (JAR) que você implantará. \n\nPara ativar esta opção, você deve selecionar um projeto ou um arquivo de um projeto no Navegador da Aplicação.",
     "Documento XML",
     "Abre o diálogo Criar Arquivo XML, no qual você define um diretório e nome de arquivo para um novo arquivo XML que inclui a linha <?xml version=\"1.0\"?> no parte de cima.\n\nPara ativar esta opção, você deve selecionar um projeto ou um arquivo de um projeto no Navegador da Aplicação.",
     "Esquema XML",
     "Abre o diálogo Criar Esquema XML, no qual você define um diretório e um nome de arquivo para um novo arquivo de esquema XML (.xsd).\n\nPara ativar esta opção, selecione um projeto ou arquivo em um projeto no Navegador da Aplicação.",
     "Folha de Estilo XSL",
     "Abre o diálogo Criar Arquivo XSL, no qual você define um diretório e um nome de arquivo para uma nova folha de estilo XSL (.xsl).\n\nPara ativar esta opção, selecione um projeto ou arquivo em um projeto no Navegador da Aplicação.",
     "Arquivo JAR do Cliente",
     "Cria um perfil para implantar o arquivo JAR do cliente padrão do Java EE.",
     "Arquivo RAR",
     "Cria um perfil para implantar o arquivo RAR do conector padrão do Java EE.",
     "Arquivo EAR",
     "Cria um perfil para implantar o arquivo de arquivamento do enterprise (EAR) do Java EE em um servidor de aplicações. O arquivo EAR consiste do arquivos WAR montados da aplicação, EJB JAR e JAR do cliente.",
     "Arquivo JAR do EJB",
     "Cria um perfil para implantar o módulo EJB do Java EE (EJB JAR) em um servidor de aplicações. O JAR do EJB contém os componentes do EJB e os descritores de implantação correspondentes.",
     "Arquivo JAR",
     "Cria um perfil para implantar um arquivo simples no sistema de arquivos. O arquivo JAR consiste em um arquivo JAR ou ZIP.",
     "Loadjava e Procedimentos Armazenados Java",
     "Abre um diálogo no qual você pode criar um perfil para implantar o Loadjava e os procedimentos armazenados Java no banco de dados Oracle.\n\nPara ativar esta opção, você deve selecionar um projeto no Navegador da Aplicação.",
     "Arquivo JAR Taglib",
     "Cria um perfil para implantar bibliotecas de tags personalizadas em um arquivo JAR.",
     "Arquivo JAR de Container do Cliente da Aplicação",  
     "Cria um perfil para executar o cliente de uma aplicação no Container do Cliente da Aplicação.\n\nPara criar um perfil de implantação executável, você deve defini a Classe Principal no painel de Opções JAR e indicar o URL do Provedor no painel Propriedades JNDI para uma Aplicação EJB implantada no servidor. Por exemplo:  ormi://localhost:23791/<ejb-application-name>",
     "Arquivo WAR",
     "Cria um perfil para implantar o módulo Web Java EE (WAR) em um servidor de aplicações. O WAR consiste nos componentes da Web (JSPs e servlets) e os descritores de implantação correspondentes.",
     "Arquivo IDL",
     "Cria um novo arquivo IDL. O IDL é usado para definir a interface e a estrutura de objetos de negócios.\n\nPara ativar esta opção, você deve selecionar um projeto no Navegador da Aplicação.",
     "Entidade",
     "Abre o assistente Criar Entidade, que permite criar uma entidade JPA (Java Persistence API)/EJB 3.0 ou um bean de entidade de persistência gerenciada por container EJB 2.1 (CMP). Para entidades JPA de engenharia reversa ou beans de entidade EJB 2.1 de tabelas de bancos de dados, use o assistente Criar Entidade de Tabelas.\n\nPara ativar esta opção, você deve selecionar um projeto no Navegador da Aplicação.",
     "Entidades das Tabelas",
     "Abre o assistente Criar Entidade de Tabelas, que permite criar entidades JPA/EJB 3.0 ou beans de entidade EJB 2.1 CMP, a partir de tabelas de bancos de dados existentes.\n\nPara ativar esta opção, você deve selecionar um projeto no Navegador da Aplicação.",
     "Bean Orientado por Mensagem",
     "Abre o assistente Criar Bean Orientado por Mensagem, que permite criar um bean orientado por mensagem.\n\nPara ativar esta opção, você deve selecionar um projeto no Navegador da Aplicação.",
     "Bean da Sessão",
     "Abre o assistente Criar Bean da Sessão, que permite criar um bean de sessão com ou sem estado.\n\nPara ativar esta opção, você deve selecionar um projeto no Navegador da Aplicação.",
     "Applet",  // no prefix
     "Abre o diálogo Criar Applet, no qual você adiciona um arquivo esqueleto de applet (.java) ao seu projeto.\n\nPara ativar esta opção, você deverá selecionar um projeto ou um arquivo dentro de um projeto no Navegador de Aplicações.",
     "Página HTML do Applet",
     "Abre o assistente Criar Arquivo HTML do Applet, no qual você cria um arquivo HTML (.html) que atua como o container para o seu applet.\n\nPara ativar esta opção, selecione um projeto ou arquivo em um projeto no Navegador da Aplicação.",
     "Aplicação Java",
     "Abre o diálogo Criar Aplicação Java, no qual você cria uma classe de aplicação executável e opcionalmente cria um quadro que você pode exibir com controles de UI. Os novos arquivos são abertos para edição no Editor de Origem Java.\n\nPara ativar esta opção, você deve selecionar um projeto ou um arquivo de um projeto no Navegador da Aplicação.",
     "Diálogo",  // no prefix
     "Abre o diálogo Criar Diálogo, no qual você nomeia um arquivo de origem de Diálogo. O novo arquivo é aberto para edição no Java Visual Editor.\n\nPara ativar esta opção, selecione um projeto ou arquivo em um projeto no Navegador da Aplicação.",
     "Quadro",  // no prefix
     "Abre o diálogo Criar Quadro, no qual você nomeia um arquivo de origem de Quadros. O novo arquivo é aberto para edição no Java Visual Editor.\n\nPara ativar esta opção, selecione um projeto ou arquivo em um projeto no Navegador da Aplicação.",
     "Painel",  // no prefix
     "Abre o diálogo Criar Painel, no qual você nomeia um arquivo de origem de Painel. O novo arquivo é aberto para edição no Java Visual Editor.\n\nPara ativar esta opção, selecione um projeto ou arquivo em um projeto no Navegador da Aplicação.",
     "Bean",  // no prefix
     "Abre o diálogo Criar Bean, no qual você designa um nome e um pacote para o bean e define a classe que ele estende.\n\nPara ativar esta opção, selecione um projeto ou arquivo em um projeto no Navegador da Aplicação.",
     "BeanInfo",  // no prefix...
     "Abre o diálogo Criar BeanInfo, no qual você cria um BeanInfo para um bean associado. As classes de BeanInfo sobrepõem a introspecção que um IDE automaticamente realiza para publicar propriedades de bean para os usuários do seu bean.\n\nPara ativar esta opção, você deve selecionar um projeto ou um arquivo de um projeto no Navegador da Aplicação.",
     "Personalizador",
     "Abre o diálogo Criar Personalizador, no qual você define um personalizador para um bean associado. Os personalizadores permitem que os designers de componentes editem com mais facilidade as propriedades de beans complexas.\n\nPara ativar esta opção, selecione um projeto ou arquivo em um projeto no Navegador da Aplicação.",
     "Conjunto de Eventos",
     "Abre o diálogo Criar Conjunto de Eventos, no qual você monta os eventos para o novo conjunto de eventos. Os conjuntos de eventos personalizados são úteis quando seus beans precisam acionar eventos não suportados pelos conjuntos de eventos AWT e JFC.\n\nPara ativar esta opção, selecione um projeto ou arquivo em um projeto no Navegador da Aplicação.",
     "Editor de Propriedades",
     "Abre o diálogo Criar Editor de Propriedades, no qual você define um editor de propriedades. Os editores de propriedades são úteis para fornecer uma forma padrão de os designers de componentes atualizarem e exibirem os valores de propriedades de um tipo específico de propriedade. Em beans mais complexos, considere fornecer um personalizador.\n\nPara ativar esta opção, você deve selecionar um projeto ou um arquivo de um projeto no Navegador da Aplicação.",
     "Arquivo SQL",  // no prefix
     "Abre o diálogo Criar Arquivo SQL, no qual você nomeia um arquivo SQL (.sql). O novo arquivo é aberto para edição.\n\nPara ativar esta opção, selecione um projeto ou arquivo em um projeto no Navegador da Aplicação.",
     "Classe SQLJ",  // no prefix
     "Abre o diálogo Criar Classe SQLJ, no qual você defini o esqueleto de um arquivo de classe SQLJ (.sqlj). O novo arquivo é aberto para edição.\n\nPara ativar esta opção, selecione um projeto ou arquivo em um projeto no Navegador da Aplicação.",
     "Subprograma PL/SQL",
     "Abre o diálogo Criar Subprograma PL/SQL, no qual você cria um novo objeto de banco de dados PL/SQL no esquema atual. O novo objeto será adicionado ao banco de dados e aberto para edição.\n\nPara ativar esta opção, você deve selecionar uma pasta do esquema ou um objeto em uma conexão de banco de dados JDBC no Navegador da Conexão.",
     "Sequência",
     "Abre o diálogo Criar Sequência, no qual você cria um novo objeto de sequência no esquema atual. O novo objeto será adicionado ao banco de dados.\n\nPara ativar esta opção, você deve selecionar a pasta do esquema ou um objeto de uma conexão do banco de dados JDBC no Navegador da Conexão.",
     "Sinônimo",
     "Abre o diálogo Criar Sinônimo, no qual você cria um novo objeto de sinônimo no esquema atual. O novo objeto será adicionado ao banco de dados.\n\nPara ativar esta opção, você deve selecionar a pasta de um esquema ou um objeto de uma conexão de banco de dados JDBC no Navegador da Conexão.",
     "Índice",
     "Abre o diálogo Criar Índice, no qual você cria um novo objeto de índice no esquema atual. O novo objeto será adicionado ao banco de dados.\n\nPara ativar esta opção, você deve selecionar a pasta de um esquema ou um objeto no Navegador da Conexão.",
     "Tabela",
     "Abre o diálogo Criar Tabela, no qual você cria um novo objeto de tabela no esquema atual. O novo objeto será adicionado ao banco de dados.\n\nPara ativar esta opção, você deve selecionar a pasta de um esquema ou um objeto no Navegador da Conexão.",
     "Exibir",
     "Abre o diálogo Criar View, no qual você cria um novo objeto de view no esquema atual. O novo objeto será adicionado ao banco de dados.\n\nPara ativar esta opção, você deve selecionar a pasta de um esquema ou um objeto no Navegador da Conexão.",
     "Trigger",
     "Abre o diálogo Criar Trigger, no qual você cria um novo trigger PL/SQL no esquema atual. O novo trigger será adicionado ao banco de dados.\n\nPara ativar esta opção, você deve selecionar a pasta de um esquema ou um objeto no Navegador da Conexão.",
     "View Materializada",
     "Abre o diálogo Criar View Materializada, no qual você cria uma nova View Materializada no esquema atual. O novo objeto será adicionado ao banco de dados.\n\nPara ativar esta opção, você deve selecionar a pasta de um esquema ou um objeto em uma conexão do banco de dados Oracle no Navegador da Conexão.",
     "Link de Banco de Dados",
     "Abre o diálogo Criar Link de Banco de Dados, no qual você cria um novo Link de Banco de Dados no esquema atual. O novo objeto será adicionado ao banco de dados.\n\nPara ativar esta opção, você deve selecionar a pasta de um esquema ou um objeto de uma conexão do banco de dados Oracle no Navegador da Conexão.",
     "Usuário",
     "Abre o diálogo Criar Usuário do Banco de Dados, no qual você cria um novo usuário para uma conexão. O novo objeto será adicionado ao banco de dados.\n\nPara ativar esta opção, você deve selecionar um esquema no Navegador da Conexão. Você deve ter privilégios de administrador para o esquema.",
     "Página HTML",
     "Abre o diálogo Criar Arquivo HTML, no qual você cria um novo esqueleto de arquivo HTML (.html).\n\nPara ativar esta opção, você deverá selecionar um projeto ou um arquivo dentro de um projeto no Navegador de Aplicações.",
     "Arquivo CSS",  // no prefix
     "Abre o diálogo Criar Folha de Estilo em Cascata, no qual você define um diretório e um nome de arquivo para um novo esqueleto de arquivo CSS (.css).\n\nPara ativar esta opção, selecione um projeto ou arquivo em um projeto no Navegador da Aplicação.",
     "Arquivo JavaScript",  // no prefix
     "Abre o diálogo Criar Arquivo JavaScript, no qual você define um diretório e um nome de arquivo para um arquivo JavaScript (.js) vazio.\n\nPara ativar esta opção, selecione um projeto ou arquivo em um projeto no Navegador da Aplicação.",
     "Documento JSP",
     "Abre o diálogo Criar Documento JavaServer Page (JSP), no qual você pode especificar informações necessárias para criar um novo esqueleto de arquivo de documento JSP (.jspx).\n\nPara ativar esta opção, selecione um projeto ou arquivo em um projeto no Navegador da Aplicação.",
     "Página JSP",  // no prefix
     "Abre o diálogo Criar JSP, no qual você cria um novo esqueleto de arquivo JSP (.jspx).\n\nPara ativar esta opção, você deverá selecionar um projeto ou um arquivo dentro de um projeto no Navegador de Aplicações.",
     "Segmento JSP",
     "Abre o diálogo Criar Segmento JSP, no qual você cria um novo esqueleto de arquivo de Segmento JSP (.jspf).\n\nPara ativar esta opção, você deverá selecionar um projeto ou um arquivo dentro de um projeto no Navegador de Aplicações.",
     "Bibliotecas de Tags JSP",
     "Abre o assistente Criar Biblioteca de Tags do JavaServer Page, no qual você cria um novo arquivo de descritor de bibliotecas de tags JSP personalizadas (.tld).\n\nPara ativar esta opção, selecione um projeto ou arquivo em um projeto no Navegador da Aplicação.",
     "taglib.tld (Descritor de Biblioteca de Tags JSP)",
     "Abre o assistente Criar Biblioteca de Tags do JavaServer Page, no qual você define uma biblioteca de tags JavaServer Page (JSP) personalizada no arquivo descritor de bibliotecas de tags (TLD), taglib.tld. O TLD contém informações sobre a biblioteca de tags como um todo e sobre cada tag contida na biblioteca.\n\nPara ativar esta opção, você deve selecionar um projeto ou um arquivo de um projeto no Navegador da Aplicação.",
     "Servlet HTTP",
     "Abre o assistente Criar Servlet HTTP, no qual você adiciona um arquivo de servlet HTTP (.java) personalizado ao seu projeto.\n\nPara ativar esta opção, você deve selecionar um projeto ou um arquivo de um projeto no Navegador da Aplicação.",
     "Filtro do Servlet",
     "Abre o assistente Criar Filtro de Servlet, que permite adicionar um novo filtro de servlet ao seu projeto ativo.\n\nPara ativar esta opção, você deverá selecionar um projeto ou um arquivo dentro de um projeto 2.3 webapp no Navegador de Aplicações.",
     "Listener do Servlet",
     "Abre o assistente Criar Listener do Servlet, que permite adicionar um novo listener do servlet ao seu projeto ativo.\n\nPara ativar esta opção, você deverá selecionar um projeto ou um arquivo dentro de um projeto no Navegador de Aplicações.",
     "Ação",  // no prefix
     "Abre um diálogo que permite criar uma classe Java que sua aplicação Web pode mapear para uma ação Struts no arquivo struts-config.xml. A classe de ação determina como tratar dos dados do bean do Form e pode acionar um evento no modelo da aplicação Web.\n\nPara ativar esta opção, você deve selecionar um projeto ou um arquivo dentro de um projeto no Navegador da Aplicação.",
     "ActionForm",
     "Abre um diálogo que permite criar uma classe JavaBean que sua aplicação Web mapeia para uma ação Struts no arquivo struts-config.xml. O bean do Form permite que a aplicação Struts persista os dados para serem usados pelo modelo da aplicação. Um método de validação() no bean do Form garante que todos os valores necessários estejam presentes e que eles são válidos antes de apresentar os dados para a classe de ação mapeada para tratamento.\n\nPara ativar esta opção, você deve selecionar um projeto ou um arquivo dentro de um projeto no Navegador da Aplicação.",
     "Configurar projeto para usar Struts",
     "Abre um diálogo que permite adicionar suporte de Struts a um projeto JSP antes de criar páginas JSP que funcionam com a estrutura do Struts. Os arquivos adicionados incluem ApplicationResources.properties, struts-config.xml e web.xml.\n\nPara ativar esta opção, você deve selecionar um projeto ou um arquivo dentro de um projeto no Navegador da Aplicação.",
     "Arquivo de Build Vazio",
     "Abre o diálogo Criar Arquivo de Build Ant, no qual você informa ou procura o local do diretório do novo arquivo de build Ant (build.xml) que você está prestes a criar.\n\nPara ativar esta opção, selecione um projeto ou arquivo em um projeto no Navegador da Aplicação.",
     "Arquivo de Build do Projeto",
     "Abre o diálogo Criar Arquivo de Build do Projeto, no qual você especifica um nome de diretório, um nome de arquivo e se o Oracle Java Compiler será executado para a tarefa javac no arquivo build Ant e não no compilador Ant.\n\nPara ativar esta opção, selecione um projeto ou arquivo em um projeto no Navegador da Aplicação.",
     "Fluxo e Configuração da Página JSF (faces-config.xml)",
     "Abre o diálogo Criar Arquivo de Configuração JSF, no qual você define um diretório e um nome de arquivo para um novo arquivo de configuração JSF.\n\nPara ativar esta opção, selecione um projeto ou arquivo em um projeto no Navegador da Aplicação.",
     
     "Descrito de Implantação WebLogic",
     "Ativa o assistente Criar Descritor de Implantação Weblogic, no qual você seleciona o tipo e a versão do descritor de Weblogic específico que você deseja criar. \n\nPara ativar esta opção, você deve selecionar um projeto ou um arquivo dentro de um projeto no Navegador da Aplicação.",
     "weblogic-ejb-jar.xml (Descritor de Implantação EJB para WebLogic)",
     "Cria um descritor de implantação específico da plataforma Oracle WebLogic, weblogic-ejb-jar.xml, preenchido com definições default de tempo de implantação.\n\nPara ativar esta opção, você deve selecionar um projeto ou um arquivo de um projeto no Navegador da Aplicação. Você só pode ter um descritor de implantação weblogic-ejb-jar.xml em um projeto.",
     "A versão 10.3 do descritor EJB específico do WebLogic é compatível com WebLogic 10.3 ou superior",
     "weblogic.xml (Descritor de Implantação da Web para WebLogic)",
     "Cria um descritor de implantação específico da plataforma Oracle WebLogic, weblogic.xml, preenchido com definições default de tempo de implantação.\n\nPara ativar esta opção, você deve selecionar um projeto ou um arquivo de um projeto no Navegador da Aplicação. Você só pode ter um descritor de implantação weblogic.xml em um projeto.",
     "A versão 10.3 do descritor de aplicações Web específicas do Weblogic é compatível com o Weblogic 10.3 ou superior",
     "weblogic-jdbc.xml (Descritor de Implantação JDBC para WebLogic)",
     "Cria um descritor de implantação específico da plataforma Oracle WebLogic para configurar drivers JDBC no servidor WebLogic, preenchido com definições default de tempo de implantação.\n\nO nome default do arquivo é weblogic-jdbc.xml, mas você pode criar arquivos de descritor desse tipo usando nomes de arquivo diferentes terminados com -jdbc.xml.",
     "A versão 10.3 do descritor JDBC específico do WebLogic é compatível com WebLogic 10.3 ou superior",     
     "weblogic-jms.xml (Descritor de Implantação JMS para WebLogic)",
     "Cria o descritor de implantação específico da plataforma Oracle WebLogic para configurar drivers JMS no servidor WebLogic, preenchido com definições default de tempo de implantação.\n\nO nome default do arquivo é weblogic-jms.xml, mas você pode criar arquivos do descritor desse tipo usando diferentes nomes de arquivo terminados com -jms.xml.",
     "A versão 10.3 do descritor JMS específico do WebLogic é compatível com WebLogic 10.3 ou superior",             
     "weblogic-webservices.xml",
     "Cria um arquivo de configuração da política de web services do Servidor WebLogic, weblogic-webservices.xml, preenchido com definições default de tempo de implantação. O arquivo especifica propriedades usadas pelo container dos web services Oracle, como se o arquivo WSDL será exposto. Define também os endereços dos pontos finais e dados específicos aos EJBs implementados como web services.\n\nEsta opção estará desativada se seu projeto já contiver um arquivo de configuração weblogic-webservices.xml.",
     "A versão 10.3 do descritor de políticas de web services do Servidor Weblogic é compatível com o Weblogic 10.3 ou superior",
     "weblogic-ra.xml",
     "Cria um arquivo de descritor de implantação de adaptador de recursos específicos da plataforma Weblogic, oc4j-ra.xml, preenchido com definições default de tempo de implantação. O arquivo especifica informações de conexão EIS como especificado no descritor de implantação do adaptador de recursos (ra.xml), nome JNDI a ser usado, parâmetros do pool de conexões e mapeamentos principais dos recursos.\n\nEsta opção estará desativada se seu projeto contiver um arquivo de descritor de implantação weblogic-ra.xml.",
     "A versão 10.3 do descritor do adaptador de recursos específicos do Weblogic é compatível com o Weblogic 10.3 ou superior",
     "weblogic-application.xml (Descritor de Implantação da Aplicação para o WebLogic)",
     "Cria um descritor de implantação específico da aplicação e da plataforma Weblogic, orion-application.xml, preenchido com definições default de tempo de implantação. O arquivo normalmente define configurações específicas do Weblogic, como mapeamentos de atribuições de segurança, definições de origens de dados, acesso a namespace de JNDI e substituições de bibliotecas compartilhadas. Pode ser usado também para especificar módulos adicionais, além dos especificados no descritor application.xml do Java EE.\n\nEsta opção estará desativada se seu projeto já contiver um arquivo de descritor de implantação weblogic-application.xml.",
     "A versão 10.3 do descritor de aplicações específicas do WebLogic é compatível com o WebLogic 10.3 ou superior",
     "weblogic-application-client.xml (Descritor de Implantação do Cliente da Aplicação para WebLogic)",
     "Cria o descritor de implantação do cliente da aplicação específica da plataforma WebLogic, weblogic-appclient.xml, preenchido com as definições default de tempo de implantação. O arquivo especifica os dados de implantação do WebLogic, incluindo mapeamentos JNDI para uma interface da home de EJB ou para recursos externos, como origem de dados, fila JMS ou sessão de correio.\n\nEsta opção estará desativada se seu projeto já contiver um arquivo do descritor de implantação weblogic-appclient.xml.",
     "A versão 10.3 do descritor do cliente da aplicação específica do WebLogic é compatível com o WebLogic 10.3 ou superior",
     "persistence-configuration.xml (Descritor de Implantação de Configuração de Persistência para o WebLogic)",
     "Cria o descritor de implantação específico da plataforma WebLogic, persistence-configuration.xml, preenchido com definições default de tempo de implantação.\n\nEsta opção estará desativada se seu projeto já contiver um arquivo do descritor de implantação persistence-configuration.xml.",
     "A versão 10.3 do descritor da configuração de persistência específica do WebLogic é compatível com WebLogic 10.3 ou superior",
     "weblogic-cmp-rdbms-jar.xml (Descritor de Implantação de Persistência baseado em RDBMS para o WebLogic)",
     "Cria o descritor de implantação específico da plataforma WebLogic, weblogic-cmp-rdbms-jar.xml, preenchido com definições default de tempo de implantação.\n\nEsta opção estará desativada se seu projeto já contiver um arquivo do descritor de implantação weblogic-cmp-rdbms-jar.xml.",
     "A versão 10.3 do descritor de serviços de persistência baseados em RDBMS específicos do WebLogic é compatível com WebLogic 10.3 ou superior",               
     "weblogic-diagnostics.xml (Descritor de Implantação de Estrutura de Diagnóstico do WebLogic para WebLogic)",
     "Cria o descritor de implantação da Estrutura de Diagnóstico do WebLogic, weblogic-diagnostics.xml, preenchido com as definições default de tempo de implantação.\n\nEsta opção estará desativada se seu projeto já contiver um arquivo do descritor de implantação weblogic-diagnostics.xml.",
     "A versão 10.3 do descritor da Estrutura de Diagnóstico do WebLogic é compatível com WebLogic 10.3 ou superior",
     "plan.xml (Descritor de Plano de Implantação da WebLogic para WebLogic)",
     "Cria o plan.xml descritor de plano de implantação WebLogic, preenchido com definições default de tempo de implantação.\n\nEsta opção estará desativada se seu projeto já contiver um arquivo do descritor de implantação plan.xml.",
     "A versão 10.3 do descritor do plano de implantação Weblogic é compatível com o Weblogic 10.3 ou mais avançado",     

     "Arquivo JAR da Biblioteca Compartilhada", 
     "Cria um perfil para implantar um arquivo simples no sistema de arquivos ou como uma biblioteca compartilhada para um servidor remoto. O arquivo JAR consiste em um arquivo JAR ou ZIP."

  };

}
