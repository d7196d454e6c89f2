/*
 * Supplies the Italian text for the gallery dialog as one fixed array of 265 strings, and gives
 * each slot a public int constant whose value is its position, so index 0 holds the error title
 * and index 264 the last item description. The only method, getContents, hands that static array
 * to the ArrayResourceBundle superclass. The constants and the array order must stay in step, and
 * the numbered markers inside the array (0, 6, 12, 14, 19, 20, 23, 49) act as checkpoints for
 * that. Slots 0 to 22 hold dialog labels and message patterns. From 23 on, each gallery item takes
 * a name slot, a description slot and sometimes one or more version slots.
 */
package oracle.ide.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Italian language translations for the gallery dialogs and widgets.
 * 
 * @see ArrayResourceBundle
 */
public final class GalleryArb_it extends ArrayResourceBundle 
{
    // Titles for Dialog:
    public static final int ERROR = 0;
    /**
     * Index 1 selects a plain sentence with no {0} argument slot, and its apostrophe is written
     * once; compare index 2, where the same character is doubled.
     */
    public static final int CANNOT_INVOKE = 1;
    /**
     * The entry at 2 uses java.text.MessageFormat syntax: {0} is the slot for the URL, and the
     * apostrophe is doubled because in that syntax a lone apostrophe opens a quoted run, which
     * would print {0} literally instead of replacing it.
     */
    public static final int CANNOT_INVOKE_GALLERY = 2;
    /**
     * Slots 3, 4 and 5 form the object-menu group. Each constant must equal its slot, so swapping
     * two array lines without swapping their constants shows the wrong text rather than failing.
     */
    public static final int OBJECT_MENU_TITLE = 3;
    /**
     * The slot at 4 holds a one-letter String, not a char, because getContents returns Object
     * values and every entry in the array is a string literal.
     */
    public static final int OBJECT_MENU_MNEMONIC = 4;
    public static final int OBJECT_MENU_ICON = 5;
    /**
     * The array carries a // 6 marker beside the matching entry, one of several checkpoints that
     * let a reader confirm a constant and its slot still agree without counting from zero.
     */
    public static final int DIALOG_TITLE = 6;
    /**
     * The text at slot 7 starts with an ampersand before its first letter, and the ampersand is
     * part of the stored string itself.
     */
    public static final int CATEGORIES_LABEL = 7;
    /**
     * Slot 8 has no ampersand and no trailing colon, unlike the labels at 7, 10, 11 and 13.
     */
    public static final int SEARCH_LABEL = 8;
    /**
     * The ampersand in slot 9 sits mid-string, before the word descrizioni, rather than at the
     * start as in 7, 10 and 11.
     */
    public static final int SHOW_ALL_DESCRIPTIONS_LABEL = 9;
    /**
     * Slot 10 ends with a colon, as do 7, 11 and 13.
     */
    public static final int ITEMS_LABEL = 10;
    /**
     * Slot 11 is the last of the dialog group, and ROOT_NAME continues at 12, where the array has
     * its // 12 marker.
     */
    public static final int DESCRIPTION_LABEL = 11;

    // Titles for Categories:
    public static final int ROOT_NAME = 12;

    // Titles for Filter Radio Buttons
    public static final int FILTER_BY_LABEL = 13;
    /**
     * Slot 14 carries a // 14 marker in the array, and the filter choices that follow run without
     * gaps through 18.
     */
    public static final int ALL_TECHNOLOGIES_FILTER = 14;
    /**
     * Slot 15 names the current-project scope, and slot 14 names the all-technologies scope, so
     * the two scopes have separate slots.
     */
    public static final int PROJECT_TECHNOLOGIES_FILTER = 15;
    /**
     * Unlike the other strings in slots 0 to 22, slot 16 holds HTML: an anchor element wraps part
     * of the sentence, so the stored value is markup, not plain text. It is also built from two
     * literals joined with +.
     */
    public static final int PROJECT_TECHNOLOGIES_HYPERLINK_LABEL = 16;
    /**
     * Slots 17 and 18 are a second pair of filter choices, available items versus all items,
     * alongside the technology pair at 14 and 15.
     */
    public static final int AVAILABLE_ITEMS_FILTER = 17;
    /**
     * Slot 18 closes the filter group, and the no-items group starts at 19, which the array marks
     * with // 19.
     */
    public static final int ALL_ITEMS_FILTER = 18;

    // Titles for No Items Panel:
    public static final int NO_MATCHING_ITEMS = 19;
    /**
     * Slot 20 repeats the words of slot 14, Tutte le tecnologie, inside a longer sentence. The two
     * texts stay consistent only if both are edited together, because nothing in this class links
     * them.
     */
    public static final int SEARCH_IN_ALL_TECHNOLOGIES = 20;
    
    // Titles for Item formatting:
    public static final int NO_WIZARD_FORMAT = 21;
    /**
     * The pattern at 22 has one argument slot: formatted with MessageFormat and the argument Bean,
     * it yields Crea un nuovo Bean. The pattern at 21 takes two arguments, {0} and {1}, and
     * doubles each apostrophe, so the arguments Foo and a.Foo give Impossibile creare l'elemento
     * 'Foo' dalla classe a.Foo.
     */
    public static final int DEFAULT_DESCRIPTION_FORMAT = 22;
    
    /**
     * Item text begins here, where the array has a comment marking the start of item name
     * templates and a // 23 marker. From this slot on, each gallery item is a name slot followed
     * directly by its description slot.
     */
    public static final int APPLICATION_ITEM_NAME = 23;
    /**
     * Descriptions such as the one at 24 put two newline characters before a closing sentence, so
     * one stored string holds two paragraphs, while the name slot before it stays a single line.
     */
    public static final int APPLICATION_ITEM_DESC = 24;
    /**
     * The description at 26 is the first to spell out what must be selected in the navigator for
     * the option to be enabled.
     */
    public static final int EMPTY_PROJECT_ITEM_NAME = 25;
    /**
     * The text at 26 names the .jpr extension inside the sentence. Extensions and file names in
     * these strings are literal text, not argument slots, since only braces mark arguments in
     * MessageFormat syntax.
     */
    public static final int EMPTY_PROJECT_ITEM_DESC = 26;
    /**
     * WORKSPACE_ITEM_NAME at 27 and APPLICATION_ITEM_NAME at 23 hold the identical text
     * Applicazione. They are still two slots, so either can be retranslated without touching the
     * other.
     */
    public static final int WORKSPACE_ITEM_NAME = 27;
    /**
     * The description at 28 mentions the .jws extension, which sets it apart from the description
     * at 24 even though the two names read the same.
     */
    public static final int WORKSPACE_ITEM_DESC = 28;
    public static final int EMPTY_FILE_ITEM_NAME = 29;
    /**
     * The enabling condition in slot 30 asks for a project or a file in a project, which is
     * narrower than the one at 26, which also accepts an application.
     */
    public static final int EMPTY_FILE_ITEM_DESC = 30;
    /**
     * From 31 to 34 the Java class and interface items keep the strict name-then-description
     * order, so each name constant is odd and its description is the next even number. This parity
     * breaks later, once version slots appear.
     */
    public static final int JAVA_CLASS_ITEM_NAME = 31;
    public static final int JAVA_CLASS_ITEM_DESC = 32;
    /**
     * The description at 34 speaks of giving the interface a name and a package, while the class
     * description at 32 speaks of basic attributes.
     */
    public static final int JAVA_INTERFACE_ITEM_NAME = 33;
    public static final int JAVA_INTERFACE_ITEM_DESC = 34;
    /**
     * This constant lacks the ITEM_ infix used by its neighbours, so a search for *_ITEM_NAME
     * alone misses slots 35 and 36.
     */
    public static final int PROJECT_CONFIGURED_FOR_WEB_MODULE_NAME = 35;
    /**
     * The description at 36 is the first to start a wizard, procedura guidata, instead of opening
     * a dialog. Only the wording differs; the slot is read like any other.
     */
    public static final int PROJECT_CONFIGURED_FOR_WEB_MODULE_DESC = 36;
    /**
     * Slots 37 and 38 cover the remote debugging and profiling project, and both constants keep
     * the ITEM_ infix that 35 and 36 omit.
     */
    public static final int PROJECT_CONFIGURED_FOR_REMOTE_DEBUGGING_ITEM_NAME = 37;
    public static final int PROJECT_CONFIGURED_FOR_REMOTE_DEBUGGING_ITEM_DESC = 38;
    /**
     * The description at 40 is built from several literals joined with +. Because every piece is a
     * string literal, the Java compiler folds them into one constant string, so the joins cost
     * nothing at run time.
     */
    public static final int PROJECT_CONTAINING_JAVA_APPLICATION_ITEM_NAME = 39;
    public static final int PROJECT_CONTAINING_JAVA_APPLICATION_ITEM_DESC = 40;
    /**
     * Slots 41 and 42 describe importing from a WAR file. Slots 43 and 44 do the same for an EAR
     * file, but the EAR description at 44 ends with the always-enabled sentence rather than a
     * selection requirement.
     */
    public static final int PROJECT_FROM_WAR_FILE_ITEM_NAME = 41;
    public static final int PROJECT_FROM_WAR_FILE_ITEM_DESC = 42;
    /**
     * Like WORKSPACE_ITEM_NAME at 27, this WORKSPACE_ constant holds text worded as an
     * application: Applicazione da file EAR.
     */
    public static final int WORKSPACE_FROM_EAR_FILE_ITEM_NAME = 43;
    public static final int WORKSPACE_FROM_EAR_FILE_ITEM_DESC = 44;
    /**
     * Slot 45 names the project-from-existing-source item, and its description at 46 speaks of
     * importing source files and fully defined project attributes.
     */
    public static final int PROJECT_FROM_EXISTING_SOURCE_ITEM_NAME = 45;
    public static final int PROJECT_FROM_EXISTING_SOURCE_ITEM_DESC = 46;
    /**
     * The description at 48 closes with the always-enabled sentence, as do 24, 28 and 44.
     */
    public static final int DATABASE_CONNECTION_ITEM_NAME = 47;
    public static final int DATABASE_CONNECTION_ITEM_DESC = 48;
    /**
     * The array marks this slot with // 49. The constant says J2EE while the stored text says Java
     * EE, so constant names are identifiers only and need not match the wording.
     */
    public static final int J2EE_DESCRIPTORS_ITEM_NAME = 49;
    public static final int J2EE_DESCRIPTORS_ITEM_DESC = 50;
    /**
     * The Java SE description at 52 has no enabling paragraph, unlike 50; each description carries
     * only the sentences written into it.
     */
    public static final int J2SE_DESCRIPTORS_ITEM_NAME = 51;
    public static final int J2SE_DESCRIPTORS_ITEM_DESC = 52;
    /**
     * Slots 53 and 54 have the same shape as 51 and 52 and also lack an enabling paragraph.
     */
    public static final int JBOSS_DESCRIPTORS_ITEM_NAME = 53;
    public static final int JBOSS_DESCRIPTORS_ITEM_DESC = 54;
    /**
     * The text at 55 does not contain the OC4J abbreviation found in the constant name; constant
     * naming and text wording are independent throughout the array.
     */
    public static final int OC4J_DESCRIPTORS_ITEM_NAME = 55;
    public static final int OC4J_DESCRIPTORS_ITEM_DESC = 56;
    /**
     * Descriptor items now add version slots after the description: 57 is the name, 58 the
     * description, and 59 and 60 hold versions 1.4 and 5.0, so the next item name starts at 61,
     * not 59.
     */
    public static final int APPLICATION_CLIENT_DESCRIPTOR_ITEM_NAME = 57;
    /**
     * The description at 58 ends by saying the option is disabled when the project already holds
     * the file, a different closing sentence from the selection requirement used by the earlier
     * items.
     */
    public static final int APPLICATION_CLIENT_DESCRIPTOR_ITEM_DESC = 58;
    /**
     * Each VER slot holds one sentence of compatibility text, and the 1_4 in the constant name is
     * the version number that the sentence at 59 states.
     */
    public static final int APPLICATION_CLIENT_DESCRIPTOR_VER_1_4 = 59;
    /**
     * Slot 60 is the second and last version line of the application-client item.
     */
    public static final int APPLICATION_CLIENT_DESCRIPTOR_VER_5_0 = 60;
    /**
     * application.xml repeats the layout of 57 to 60 exactly: name at 61, description at 62,
     * versions at 63 and 64.
     */
    public static final int APPLICATION_DESCRIPTOR_ITEM_NAME = 61;
    public static final int APPLICATION_DESCRIPTOR_ITEM_DESC = 62;
    /**
     * The version lines at 63 and 64 carry the same numbers as 59 and 60 but are separate slots
     * with their own wording.
     */
    public static final int APPLICATION_DESCRIPTOR_VER_1_4 = 63;
    public static final int APPLICATION_DESCRIPTOR_VER_5_0 = 64;
    /**
     * The EJB item has versions 2.1 and 3.0 at 67 and 68, so ejb-jar.xml spans four slots, 65
     * through 68.
     */
    public static final int EJB_DESCRIPTOR_ITEM_NAME = 65;
    public static final int EJB_DESCRIPTOR_ITEM_DESC = 66;
    public static final int EJB_DESCRIPTOR_VER_2_1 = 67;
    public static final int EJB_DESCRIPTOR_VER_3_0 = 68;
    /**
     * The persistence item has a single version line, so it spans three slots, 69 to 71, and the
     * next name lands at 72, an even number.
     */
    public static final int PERSISTENCE_ITEM_NAME = 69;
    public static final int PERSISTENCE_ITEM_DESC = 70;
    public static final int PERSISTENCE_VER_1_0 = 71;
    /**
     * Slot 72 is the first item name at an even index, a direct result of the single version slot
     * at 71; no rule ties names to odd positions.
     */
    public static final int ORM_ITEM_NAME = 72;
    public static final int ORM_ITEM_DESC = 73;
    public static final int ORM_VER_1_0 = 74;
    /**
     * Slot 75 holds ra.xml for the connector descriptor, and its only version line at 77 is 1.5.
     */
    public static final int CONNECTOR_DESCRIPTOR_ITEM_NAME = 75;
    public static final int CONNECTOR_DESCRIPTOR_ITEM_DESC = 76;
    public static final int CONNECTOR_DESCRIPTOR_VER_1_5 = 77;
    /**
     * web.xml has two versions, 2.4 at 80 and 2.5 at 81, so its group ends at 81 and the
     * data-sources group starts at 82.
     */
    public static final int WEB_DESCRIPTOR_ITEM_NAME = 78;
    public static final int WEB_DESCRIPTOR_ITEM_DESC = 79;
    public static final int WEB_DESCRIPTOR_VER_2_4 = 80;
    public static final int WEB_DESCRIPTOR_VER_2_5 = 81;
    /**
     * The data-sources group at 82 has two version slots, 84 and 85. It is followed at 86 by a
     * second data-sources item with its own name and description but no version slots.
     */
    public static final int DATA_SOURCES_DESCRIPTOR_FOR_OC4J_ITEM_NAME = 82;
    public static final int DATA_SOURCES_DESCRIPTOR_FOR_OC4J_ITEM_DESC = 83;
    /**
     * The version slot at 84 is marked 1_0 and the one at 85 is marked 10_1, and the 10_1 in the
     * constant name at 86 echoes the second of these.
     */
    public static final int DATA_SOURCES_DESCRIPTOR_FOR_OC4J_VER_1_0 = 84;
    public static final int DATA_SOURCES_DESCRIPTOR_FOR_OC4J_VER_10_1 = 85;
    /**
     * Slots 86 and 87 form a separate item, not a version line, even though the name reads like
     * one: they end in _ITEM_NAME and _ITEM_DESC and have no VER slots.
     */
    public static final int DATA_SOURCES_10_1_DESCRIPTOR_FOR_OC4J_ITEM_NAME = 86;
    public static final int DATA_SOURCES_10_1_DESCRIPTOR_FOR_OC4J_ITEM_DESC = 87;
    /**
     * The jazn item has three version lines, at 90, 91 and 92, more than any other group, so it
     * occupies 88 through 92.
     */
    public static final int JAZN_DATA_DESCRIPTOR_FOR_OC4J_ITEM_NAME = 88;
    public static final int JAZN_DATA_DESCRIPTOR_FOR_OC4J_ITEM_DESC = 89;
    public static final int JAZN_DATA_DESCRIPTOR_FOR_OC4J_VER_1_0 = 90;
    public static final int JAZN_DATA_DESCRIPTOR_FOR_OC4J_VER_10_0 = 91;
    public static final int JAZN_DATA_DESCRIPTOR_FOR_OC4J_VER_11_0 = 92;
    /**
     * jps-config.xml at 93 and mbeans.xml at 96 each have one version line, 11_0, at 95 and 98.
     */
    public static final int JPS_DESCRIPTOR_FOR_OC4J_ITEM_NAME = 93;
    public static final int JPS_DESCRIPTOR_FOR_OC4J_ITEM_DESC = 94;
    public static final int JPS_DESCRIPTOR_FOR_OC4J_VER_11_0 = 95;
    /**
     * The mbeans description at 97 states the default file name and says other names are allowed,
     * rather than giving a disabled-when-present rule.
     */
    public static final int MBEANS_DESCRIPTOR_FOR_OC4J_ITEM_NAME = 96;
    public static final int MBEANS_DESCRIPTOR_FOR_OC4J_ITEM_DESC = 97;
    public static final int MBEANS_DESCRIPTOR_FOR_OC4J_VER_11_0 = 98;
    /**
     * From 99 to 106 the four OC4J-specific descriptor items each have a name and a description
     * and no version slots, so they run as four clean pairs.
     */
    public static final int APPLICATION_DESCRIPTOR_FOR_OC4J_ITEM_NAME = 99;
    public static final int APPLICATION_DESCRIPTOR_FOR_OC4J_ITEM_DESC = 100;
    public static final int APPLICATION_CLIENT_DESCRIPTOR_FOR_OC4J_ITEM_NAME = 101;
    public static final int APPLICATION_CLIENT_DESCRIPTOR_FOR_OC4J_ITEM_DESC = 102;
    public static final int WEB_DESCRIPTOR_FOR_OC4J_ITEM_NAME = 103;
    public static final int WEB_DESCRIPTOR_FOR_OC4J_ITEM_DESC = 104;
    /**
     * Slot 105 is the last of the four pairs begun at 99, and the next pair at 107 is keyed to
     * JBOSS.
     */
    public static final int EJB_DESCRIPTOR_FOR_OC4J_ITEM_NAME = 105;
    public static final int EJB_DESCRIPTOR_FOR_OC4J_ITEM_DESC = 106;
    /**
     * This jboss.xml item at 107 sits apart from the JBoss group name at 53; the two are linked
     * only by wording, not by position.
     */
    public static final int EJB_DESCRIPTOR_FOR_JBOSS_ITEM_NAME = 107;
    /**
     * The description at 108 says a project may hold only one such descriptor. That rule lives in
     * the text only, since this class enforces nothing.
     */
    public static final int EJB_DESCRIPTOR_FOR_JBOSS_ITEM_DESC = 108;
    /**
     * The description at 110 assumes that a JAR to deploy already exists, and it ends with the
     * project-or-file enabling sentence.
     */
    public static final int JAVA_WEB_START_ITEM_NAME = 109;
    public static final int JAVA_WEB_START_ITEM_DESC = 110;
    /**
     * The description at 112 quotes an XML declaration, with its double quotes escaped as \" in
     * the Java literal, so the stored string holds plain double quotes.
     */
    public static final int XML_DOCUMENT_ITEM_NAME = 111;
    public static final int XML_DOCUMENT_ITEM_DESC = 112;
    /**
     * Slots 113 to 116 name the schema and stylesheet items, whose descriptions cite the .xsd and
     * .xsl extensions.
     */
    public static final int XML_SCHEMA_ITEM_NAME = 113;
    public static final int XML_SCHEMA_ITEM_DESC = 114;
    public static final int XSL_STYLESHEET_ITEM_NAME = 115;
    public static final int XSL_STYLESHEET_ITEM_DESC = 116;
    /**
     * Deployment profile items run from 117 to 134 as name and description pairs. Their
     * descriptions begin by creating a profile, Crea un profilo, except the one at 128, which
     * opens a dialog.
     */
    public static final int CLIENT_PROFILE_ITEM_NAME = 117;
    public static final int CLIENT_PROFILE_ITEM_DESC = 118;
    /**
     * The connector profile at 119 and the connector descriptor at 75 are different slots; their
     * texts name a RAR file and ra.xml.
     */
    public static final int CONNECTOR_PROFILE_ITEM_NAME = 119;
    public static final int CONNECTOR_PROFILE_ITEM_DESC = 120;
    public static final int EAR_PROFILE_ITEM_NAME = 121;
    public static final int EAR_PROFILE_ITEM_DESC = 122;
    /**
     * The EJB JAR profile at 123 is distinct from the ejb-jar.xml descriptor at 65, even though
     * both refer to EJB archives.
     */
    public static final int EJB_PROFILE_ITEM_NAME = 123;
    public static final int EJB_PROFILE_ITEM_DESC = 124;
    /**
     * The archive profile description at 126 and the shared-library one at 264 open with the same
     * phrase and end with the same sentence about JAR or ZIP, yet they remain separate slots.
     */
    public static final int ARCHIVE_PROFILE_ITEM_NAME = 125;
    public static final int ARCHIVE_PROFILE_ITEM_DESC = 126;
    /**
     * Slot 128 is the only profile description that opens a dialog, and it also carries an
     * enabling paragraph that requires a selected project.
     */
    public static final int LOADJAVA_PROFILE_ITEM_NAME = 127;
    public static final int LOADJAVA_PROFILE_ITEM_DESC = 128;
    public static final int TAGLIB_PROFILE_ITEM_NAME = 129;
    public static final int TAGLIB_PROFILE_ITEM_DESC = 130;
    /**
     * The description at 132 contains an example server address with an angle-bracketed
     * placeholder. The angle brackets are literal characters, not a format argument, because only
     * braces mark arguments in MessageFormat syntax.
     */
    public static final int APPCLIENT_PROFILE_ITEM_NAME = 131;
    public static final int APPCLIENT_PROFILE_ITEM_DESC = 132;
    /**
     * The WAR profile at 133 differs from the WAR import item at 41: one builds an archive, and
     * the other reads one into a new project.
     */
    public static final int WAR_PROFILE_ITEM_NAME = 133;
    public static final int WAR_PROFILE_ITEM_DESC = 134;
    /**
     * The IDL description at 136 asks only for a selected project, not for a file in a project.
     */
    public static final int IDL_FILE_ITEM_NAME = 135;
    public static final int IDL_FILE_ITEM_DESC = 136;
    /**
     * Slots 137 to 144 cover the entity and bean wizards, and each of their descriptions ends with
     * an enabling paragraph that asks only for a project.
     */
    public static final int ENTITY_ITEM_NAME = 137;
    public static final int ENTITY_ITEM_DESC = 138;
    /**
     * The entity description at 138 points to the from-tables wizard named at 139, but the two are
     * linked only through the text.
     */
    public static final int ENTITIES_FROM_TABLES_ITEM_NAME = 139;
    public static final int ENTITIES_FROM_TABLES_ITEM_DESC = 140;
    public static final int MESSAGE_DRIVEN_BEAN_ITEM_NAME = 141;
    public static final int MESSAGE_DRIVEN_BEAN_ITEM_DESC = 142;
    /**
     * The session bean description at 144 is the last of the project-only group that begins at
     * 137.
     */
    public static final int SESSION_BEAN_ITEM_NAME = 143;
    public static final int SESSION_BEAN_ITEM_DESC = 144;
    /**
     * From 145 to 166 the client-side Java items share one enabling sentence, project or file in a
     * project, written out in full in each description.
     */
    public static final int APPLET_ITEM_NAME = 145;
    public static final int APPLET_ITEM_DESC = 146;
    public static final int APPLET_HTML_ITEM_NAME = 147;
    public static final int APPLET_HTML_ITEM_DESC = 148;
    /**
     * JAVA_APPLICATION_ITEM_NAME at 149 is distinct from
     * PROJECT_CONTAINING_JAVA_APPLICATION_ITEM_NAME at 39: by their texts, the first creates a
     * class and the second a project.
     */
    public static final int JAVA_APPLICATION_ITEM_NAME = 149;
    public static final int JAVA_APPLICATION_ITEM_DESC = 150;
    /**
     * DIALOG_ITEM_NAME at 151 is an item in the list, unrelated to DIALOG_TITLE at 6, which holds
     * the dialog's own title text.
     */
    public static final int DIALOG_ITEM_NAME = 151;
    public static final int DIALOG_ITEM_DESC = 152;
    /**
     * The dialog, frame and panel entries at 151, 153 and 155 use parallel descriptions that
     * differ in the Swing class they name: JDialog, JFrame and JPanel.
     */
    public static final int FRAME_ITEM_NAME = 153;
    public static final int FRAME_ITEM_DESC = 154;
    public static final int PANEL_ITEM_NAME = 155;
    public static final int PANEL_ITEM_DESC = 156;
    /**
     * The bean-related items run from 157 to 166 as five pairs: bean, BeanInfo, customizer, event
     * set and property editor.
     */
    public static final int BEAN_ITEM_NAME = 157;
    public static final int BEAN_ITEM_DESC = 158;
    public static final int BEANINFO_ITEM_NAME = 159;
    public static final int BEANINFO_ITEM_DESC = 160;
    public static final int CUSTOMIZER_ITEM_NAME = 161;
    public static final int CUSTOMIZER_ITEM_DESC = 162;
    public static final int EVENTSET_ITEM_NAME = 163;
    public static final int EVENTSET_ITEM_DESC = 164;
    /**
     * The property editor description at 166 refers the reader to the customizer item at 161 for
     * more complex beans, again only through the text.
     */
    public static final int PROPERTY_EDITOR_ITEM_NAME = 165;
    public static final int PROPERTY_EDITOR_ITEM_DESC = 166;
    /**
     * The SQL file and SQLJ class items at 167 to 170 still use the project-or-file enabling
     * sentence; the database object items that follow switch to a requirement in the connections
     * navigator.
     */
    public static final int SQL_FILE_ITEM_NAME = 167;
    public static final int SQL_FILE_ITEM_DESC = 168;
    public static final int SQLJ_CLASS_ITEM_NAME = 169;
    public static final int SQLJ_CLASS_ITEM_DESC = 170;
    /**
     * Database object items run from 171 to 190. Their descriptions say the new object is added to
     * the database and require a selection in the connections navigator instead of the
     * applications navigator.
     */
    public static final int DATABASE_PROGRAM_ITEM_NAME = 171;
    public static final int DATABASE_PROGRAM_ITEM_DESC = 172;
    public static final int DATABASE_SEQUENCE_ITEM_NAME = 173;
    public static final int DATABASE_SEQUENCE_ITEM_DESC = 174;
    public static final int DATABASE_SYNONYM_ITEM_NAME = 175;
    public static final int DATABASE_SYNONYM_ITEM_DESC = 176;
    /**
     * The index, table, view and trigger descriptions at 178 to 184 ask for a schema folder or
     * object without naming a connection type, whereas 172 to 176 specify a JDBC connection and
     * 186 and 188 specify another connection type.
     */
    public static final int DATABASE_INDEX_ITEM_NAME = 177;
    public static final int DATABASE_INDEX_ITEM_DESC = 178;
    public static final int DATABASE_TABLE_ITEM_NAME = 179;
    public static final int DATABASE_TABLE_ITEM_DESC = 180;
    public static final int DATABASE_VIEW_ITEM_NAME = 181;
    public static final int DATABASE_VIEW_ITEM_DESC = 182;
    public static final int DATABASE_TRIGGER_ITEM_NAME = 183;
    public static final int DATABASE_TRIGGER_ITEM_DESC = 184;
    /**
     * Slot 185 names the materialized view item, and slot 187 the database link item; both require
     * the same connection type in their descriptions.
     */
    public static final int DATABASE_MVIEW_ITEM_NAME = 185;
    public static final int DATABASE_MVIEW_ITEM_DESC = 186;
    public static final int DATABASE_DBLINK_ITEM_NAME = 187;
    public static final int DATABASE_DBLINK_ITEM_DESC = 188;
    /**
     * The user description at 190 adds a second requirement beyond the selection: administrator
     * privileges on the schema.
     */
    public static final int DATABASE_USER_ITEM_NAME = 189;
    public static final int DATABASE_USER_ITEM_DESC = 190;
    /**
     * The web items run from 191 through 218, beginning with the HTML page.
     */
    public static final int HTML_ITEM_NAME = 191;
    public static final int HTML_ITEM_DESC = 192;
    /**
     * CSS_ITEM and JAVASCRIPT_ITEM at 193 and 195 drop the _NAME suffix that other name constants
     * carry, but they are name slots, each followed by its _DESC slot.
     */
    public static final int CSS_ITEM = 193;
    public static final int CSS_ITEM_DESC = 194;
    public static final int JAVASCRIPT_ITEM = 195;
    public static final int JAVASCRIPT_ITEM_DESC = 196;
    /**
     * JSP items from 197 to 206 cover document, page, fragment and tag library. The page
     * description at 200 mentions both .jsp and .jspx, while the document one at 198 names only
     * .jspx.
     */
    public static final int JSP_DOCUMENT_ITEM_NAME = 197;
    public static final int JSP_DOCUMENT_ITEM_DESC = 198;
    public static final int JSP_PAGE_ITEM_NAME = 199;
    public static final int JSP_PAGE_ITEM_DESC = 200;
    public static final int JSP_FRAGMENT_PAGE_ITEM_NAME = 201;
    public static final int JSP_FRAGMENT_PAGE_ITEM_DESC = 202;
    /**
     * Two tag-library items sit side by side: 203 and 204 for the library, and 205 and 206 for the
     * taglib.tld descriptor. Both descriptions open with the same wizard name.
     */
    public static final int JSP_TAGLIB_ITEM_NAME = 203;
    public static final int JSP_TAGLIB_ITEM_DESC = 204;
    /**
     * JSP_TAGLIB_ITEM_DESCRIPTOR_NAME places DESCRIPTOR after ITEM, the reverse of constants such
     * as J2EE_DESCRIPTORS_ITEM_NAME, so name-based searches must allow both orders.
     */
    public static final int JSP_TAGLIB_ITEM_DESCRIPTOR_NAME = 205;
    public static final int JSP_TAGLIB_ITEM_DESCRIPTOR_DESC = 206;
    /**
     * The servlet, filter and listener items at 207 to 212 describe adding a class to the project,
     * and the servlet one at 208 names the .java extension.
     */
    public static final int SERVLET_ITEM_NAME = 207;
    public static final int SERVLET_ITEM_DESC = 208;
    public static final int SERVLET_FILTER_ITEM_NAME = 209;
    public static final int SERVLET_FILTER_ITEM_DESC = 210;
    public static final int SERVLET_LISTENER_ITEM_NAME = 211;
    public static final int SERVLET_LISTENER_ITEM_DESC = 212;
    /**
     * The Struts items at 213 to 218 refer to struts-config.xml by file name inside their text.
     */
    public static final int STRUTS_ACTION_ITEM_NAME = 213;
    public static final int STRUTS_ACTION_ITEM_DESC = 214;
    /**
     * The ActionForm name at 215 is left as ActionForm in the Italian array, while the action at
     * 213 is translated as Azione.
     */
    public static final int STRUTS_ACTIONFORM_ITEM_NAME = 215;
    public static final int STRUTS_ACTIONFORM_ITEM_DESC = 216;
    /**
     * The starter application at 217 is worded as configuring a project, and its description at
     * 218 lists three files that the option adds.
     */
    public static final int STRUTS_STARTER_APPLICATION_ITEM_NAME = 217;
    public static final int STRUTS_STARTER_APPLICATION_ITEM_DESC = 218;
    /**
     * The Ant items at 219 to 222 are an empty build file and one generated from the project.
     */
    public static final int ANT_ITEM_NAME = 219;
    public static final int ANT_ITEM_DESC = 220;
    public static final int ANT_GENERATE_ITEM_NAME = 221;
    public static final int ANT_GENERATE_ITEM_DESC = 222;
    /**
     * The faces-config item at 223 has no version slot, so the next family starts directly at 225.
     */
    public static final int FACES_CONFIG_ITEM_NAME = 223;
    public static final int FACES_CONFIG_ITEM_DESC = 224;
    /**
     * The final descriptor family begins with a group name and description at 225 and 226, then
     * has twelve items from 227 to 262, each a name, a description and exactly one 10_3 version
     * slot.
     */
    public static final int WEBLOGIC_DESCRIPTORS_ITEM_NAME = 225;
    public static final int WEBLOGIC_DESCRIPTORS_ITEM_DESC = 226;
    /**
     * Because each item in this family spans three slots, the name constants step by three, 227,
     * 230, 233 and so on up to 260, and the last version slot lands at 262.
     */
    public static final int EJB_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = 227;
    public static final int EJB_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = 228;
    /**
     * Every VER slot in this family ends in 10_3. Their texts repeat the same compatibility claim
     * and differ only in the descriptor they name.
     */
    public static final int EJB_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = 229;
    public static final int WEB_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = 230;
    public static final int WEB_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = 231;
    public static final int WEB_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = 232;
    /**
     * The JDBC and JMS descriptions at 234 and 237 say the default file name may be changed as
     * long as it keeps the -jdbc.xml or -jms.xml ending.
     */
    public static final int JDBC_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = 233;
    public static final int JDBC_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = 234;
    public static final int JDBC_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = 235;
    public static final int JMS_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = 236;
    public static final int JMS_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = 237;
    public static final int JMS_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = 238;
    /**
     * The web-services item at 239 ends with the disabled-when-present sentence instead of a
     * selection requirement.
     */
    public static final int WEBSERVICES_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = 239;
    public static final int WEBSERVICES_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = 240;
    public static final int WEBSERVICES_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = 241;
    /**
     * weblogic-ra.xml at 242 refers in its text to ra.xml, the file named by slot 75.
     */
    public static final int RA_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = 242;
    public static final int RA_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = 243;
    public static final int RA_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = 244;
    /**
     * The application descriptor at 245 is described in near-identical terms to the
     * orion-application.xml text at 100, but the two slots are independent.
     */
    public static final int APPLICATION_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = 245;
    public static final int APPLICATION_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = 246;
    public static final int APPLICATION_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = 247;
    public static final int APPLICATION_CLIENT_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = 248;
    public static final int APPLICATION_CLIENT_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = 249;
    public static final int APPLICATION_CLIENT_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = 250;
    /**
     * This persistence-configuration item at 251 is distinct from PERSISTENCE_ITEM_NAME at 69; the
     * shared PERSISTENCE prefix does not group them in the array.
     */
    public static final int PERSISTENCE_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = 251;
    public static final int PERSISTENCE_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = 252;
    public static final int PERSISTENCE_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = 253;
    public static final int CMP_RDBMS_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = 254;
    public static final int CMP_RDBMS_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = 255;
    public static final int CMP_RDBMS_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = 256;
    public static final int DIAGNOSTICS_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = 257;
    public static final int DIAGNOSTICS_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = 258;
    public static final int DIAGNOSTICS_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = 259;
    /**
     * plan.xml at 260 is the last three-slot item, and its version sentence at 262 is the final
     * VER slot in the array.
     */
    public static final int PLAN_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = 260;
    public static final int PLAN_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = 261;
    public static final int PLAN_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = 262;
    /**
     * This profile item sits after the descriptor family rather than with the profiles at 117 to
     * 134. An entry appended at the end changes no earlier index, whereas inserting it among 117
     * to 134 would shift every later slot and require every later constant to be renumbered.
     */
    public static final int LIBRARY_ARCHIVE_PROFILE_ITEM_NAME = 263;
    /**
     * The highest constant is 264 and the array has 265 entries, so each slot has exactly one
     * constant. Because these are compile-time constants, classes that use them copy the numbers
     * in when they are compiled, so any renumbering also means recompiling those classes.
     */
    public static final int LIBRARY_ARCHIVE_PROFILE_ITEM_DESC = 264;
    
    @Override
    protected Object[] getContents() 
    {
        // Returns the single static array itself, with no copy, so every instance and every call
        // yields the same array object. Its length of 265 bounds the valid constant values, 0 to
        // 264.
        return contents;
    }

    /** Translated resources for the gallery dialogs and widgets. */
    private static final Object[] contents = 
    {
        "Errore",// 0
        "Impossibile aprire l'elemento selezionato. Effettuare un'altra selezione.",
        "Impossibile aprire la galleria nell''URL: {0}",
        "Non valido",
        "V",
        "",
        "Nuova galleria",// 6
        "&Categorie:",
        "Cerca",
        "Mostra tutte le &descrizioni",
        "&Elementi:",
        "&Descrizione:",
        "Nuova galleria di oggetti",// 12
        "&Filtra per:",
        "Tutte le tecnologie",// 14
        "Tecnologie progetto corrente",
        "Questa lista \u00e8 filtrata in base alle <a href=\"http:show-tech-scope-project"
           + "-properties\">tecnologie selezionate</a> del progetto corrente.",
        "Elementi disponibili", 
        "Tutti gli elementi",
        "Nessun elemento corrispondente trovato.", // 19
        "Riprovare in Tutte le tecnologie",// 20
        "Impossibile creare l''elemento ''{0}'' dalla classe {1}.",
        "Crea un nuovo {0}.",
        
        
        // Here start the item name templates
        
        
        "Applicazione",// 23
        "Apre la finestra di dialogo Crea applicazione che consente di creare "
           + "un'applicazione modello selezionando un modello di applicazione "
           + "predefinito o personalizzato."
           + "\n\nQuesta opzione \u00e8 sempre abilitata.",
        "Progetto vuoto",
        "Apre la finestra di dialogo Crea progetto, in cui \u00e8 possibile "
           + "definire una directory e un nome file di progetto (.jpr) per "
           + "un nuovo progetto vuoto. Utilizzare i progetti per organizzare "
           + "i file."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un'applicazione, un progetto o un file all'interno di "
           + "un progetto nel Navigator delle applicazioni.",
        "Applicazione",
        "Apre la finestra di dialogo Crea applicazione, in cui \u00e8 possibile "
           + "definire una directory e un nome file (.jws) per una nuova "
           + "applicazione. Utilizzare le applicazioni per organizzare "
           + "i progetti."
           + "\n\nQuesta opzione \u00e8 sempre abilitata.",
        "File",
        "Apre la finestra di dialogo Crea file, in cui \u00e8 possibile "
           + "definire una directory e un nome file per un nuovo file vuoto."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un progetto o un file all'interno di un progetto nel Navigator "
           + "delle applicazioni.",
        "Classe Java",
        "Apre la finestra di dialogo Crea classe Java, in cui \u00e8 possibile "
           + "definire gli attributi di base della nuova classe."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un progetto o un file all'interno di un progetto nel Navigator "
           + "delle applicazioni.",
        "Interfaccia Java",
        "Apre la finestra di dialogo Crea interfaccia Java, in cui \u00e8 "
           + "possibile assegnare un nome e un package all'interfaccia."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un progetto o un file all'interno di un progetto nel Navigator "
           + "delle applicazioni.",
        "Progetto Web",
        "Avvia la procedura guidata Crea progetto Web, che consente di creare "
           + "un progetto contenente la struttura di directory di un modulo "
           + "Web Java EE."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un'applicazione, un progetto o un file all'interno di "
           + "un progetto nel Navigator delle applicazioni.",
        "Progetto per debug remoto e profiling",
        "Avvia la procedura guidata Crea progetto di debug remoto e profiling, "
           + "che assiste l'utente nella creazione di un nuovo progetto per "
           + "il debug remoto e il profiling."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un'applicazione, un progetto o un file all'interno di "
           + "un progetto nel Navigator delle applicazioni.",
        "Progetto applicazione Java",
        "Avvia la procedura guidata Crea progetto applicazione Java che "
           + "consente di definire gli attributi del progetto necessari per "
           + "creare una nuova applicazione. Quando si esce dalla procedura "
           + "guidata, viene visualizzata la finestra di dialogo Crea "
           + "applicazione."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un'applicazione, un progetto o un file all'interno di "
           + "un progetto nel Navigator delle applicazioni.",
        "Progetto da file WAR",
        "Avvia la procedura guidata Crea progetto da file WAR che consente "
           + "di individuare un file di archivio moduli Web (WAR) per "
           + "importare i file di origine esistenti e gli attributi del "
           + "progetto completamente definiti per il nuovo progetto."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un'applicazione, un progetto o un file all'interno di "
           + "un progetto nel Navigator delle applicazioni.",
        "Applicazione da file EAR",
        "Avvia la procedura guidata Crea applicazione da file EAR che "
           + "consente di individuare un file di archivio applicazioni "
           + "enterprise (EAR) per importare i file di origine esistenti "
           + "e gli attributi del progetto completamente definiti per "
           + "il nuovo progetto."
           + "\n\nQuesta opzione \u00e8 sempre abilitata.",
        "Progetto da origine esistente",
        "Avvia la procedura guidata Crea progetto da origine esistente "
           + "che consente di importare i file di origine e gli attributi "
           + "del progetto completamente definiti per il nuovo progetto."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un'applicazione, un progetto o un file all'interno di "
           + "un progetto nel Navigator delle applicazioni.",
        "Connessione al database",
        "Avvia la procedura guidata Crea connessione al database che "
           + "consente di creare una connessione al database. Le connessioni "
           + "al database possono essere utilizzate per sfogliare il database, "
           + "accedere al database da altre procedure guidate e distribuire "
           + "il codice del database."
           + "\n\nQuesta opzione \u00e8 sempre abilitata.",
        "Descrittore di distribuzione Java EE", // 49
        "Avvia la procedura guidata Crea descrittore di distribuzione "
           + "Java EE, che consente di selezionare il tipo e la versione "
           + "del descrittore Java EE specifico da creare."
           + "\n\nPer abilitare questa opzione \u00e8 necessario selezionare "
           + "un progetto o un file di un progetto nel Navigator delle "
           + "applicazioni.",
        "Descrittore di distribuzione Java SE",
        "Avvia la procedura guidata Crea descrittore di distribuzione "
           + "Java SE che consente di selezionare il tipo e la versione "
           + "di descrittore Java SE specifici da creare.",
        "Descrittore di distribuzione JBoss",
        "Avvia la procedura guidata Crea descrittore di distribuzione "
           + "JBoss che consente di selezionare il tipo e la versione "
           + "di descrittore JBoss specifici da creare.",
        "Descrittore di distribuzione Oracle",
        "Avvia la procedura guidata Crea descrittore di distribuzione "
           + "Oracle, che consente di selezionare il tipo e la versione "
           + "del descrittore Oracle specifico da creare."
           + "\n\nPer abilitare questa opzione \u00e8 necessario selezionare "
           + "un progetto o un file di un progetto nel Navigator delle "
           + "applicazioni.",
        "application-client.xml (descrittore di distribuzione client "
           + "dell'applicazione)",
        "Crea un modello per includere il descrittore di distribuzione del "
           + "client dell'applicazione Java EE application-client.xml."
           + "\n\nQuesta opzione \u00e8 disabilitata se il progetto contiene "
           + "gi\u00e0 un file descrittore di distribuzione application-client.xml.",
        "La versione 1.4 del descrittore client dell'applicazione J2EE "
           + "standard \u00e8 compatibile con J2EE 1.4",
        "La versione 5.0 del descrittore client dell'applicazione "
           + "Java EE standard \u00e8 compatibile con Java EE 5.0 o versione "
           + "successiva",
        "application.xml (descrittore di distribuzione dell'applicazione "
           + "Java EE)", 
        "Crea il descrittore di distribuzione dell'applicazione Java EE "
           + "application.xml, popolato con le impostazioni predefinite del "
           + "tempo di distribuzione. Il file application.xml contiene, ad "
           + "esempio, una lista delle posizioni delle directory di tutte "
           + "le librerie utilizzate dalle applicazioni distribuite in tutti "
           + "i moduli e tutte le librerie di tag Java EE. Inoltre, contiene "
           + "i percorsi per i vari file Application Server."
           + "\n\nQuesta opzione \u00e8 disabilitata se il progetto contiene "
           + "gi\u00e0 un file descrittore di distribuzione application.xml.",
        "Versione 1.4 del descrittore dell'applicazione J2EE standard "
           + "compatibile con J2EE 1.4",
        "Versione 5.0 del descrittore dell'applicazione Java EE "
           + "standard compatibile con Java EE 5.0 o versione successiva",
        "ejb-jar.xml (descrittore di distribuzione EJB)",
        "Crea il descrittore di distribuzione dell'archivio EJB "
           + "Java EE standard ejb-jar.xml, popolato con le impostazioni "
           + "predefinite del tempo di distribuzione."
           + "\n\nQuesta opzione \u00e8 disabilitata se il progetto contiene "
           + "gi\u00e0 un file descrittore di distribuzione ejb-jar.xml.",
        "La versione 2.1 del descrittore dell'archivio EJB \u00e8 "
           + "compatibile con EJB 2.1 e J2EE 1.4 o versione successiva",
        "La versione 3.0 del descrittore dell'archivio EJB \u00e8 "
           + "compatibile con EJB 3.0 e Java EE 5.0 o versione successiva",
        "persistence.xml (descrittore di distribuzione persistenza EJB)",
        "Crea il descrittore di distribuzione dell'archivio EJB "
           + "Java EE standard persistence.xml, popolato con le impostazioni "
           + "predefinite del tempo di distribuzione."
           + "\n\nQuesta opzione \u00e8 disabilitata se il progetto contiene "
           + "gi\u00e0 un file descrittore di distribuzione persistence.xml.",
        "La versione 1.0 del descrittore dell'archivio di persistenza EJB "
           + "\u00e8 compatibile con EJB 3.0 e Java EE 5.0 o versione successiva",
        "orm.xml (descrittore di distribuzione ORM di persistenza EJB)",
        "Crea il descrittore di distribuzione dell'archivio EJB "
           + "Java EE standard orm.xml, popolato con le impostazioni "
           + "predefinite del tempo di distribuzione."
           + "\n\nQuesta opzione \u00e8 disabilitata se il progetto contiene "
           + "gi\u00e0 un file descrittore di distribuzione orm.xml.",
        "Versione 1.0 del descrittore di mapping di oggetti/relazionale EJB "
           + "compatibile con EJB 3.0 e Java EE 5.0 o versione successiva",
        "ra.xml (descrittore di distribuzione Resource Adapter Java EE)",
        "Crea il descrittore di distribuzione Resource Adapter Java EE ra.xml, "
           + "popolato con le impostazioni predefinite del tempo di distribuzione."
           + "\n\nQuesta opzione \u00e8 disabilitata se il progetto contiene gi\u00e0 "
           + "un file descrittore di distribuzione ra.xml.",
        "La versione 1.5 del descrittore Resource Adapter Java EE standard \u00e8 "
           + "compatibile con J2EE 1.4 o versione successiva",
        "web.xml (descrittore di distribuzione Web)",
        "Crea il descrittore di distribuzione dell'applicazione Web Java EE standard web.xml, "
           + "popolato con le impostazioni predefinite del tempo di distribuzione."
           + "\n\nQuesta opzione \u00e8 disabilitata se il progetto contiene gi\u00e0 "
           + "un file descrittore di distribuzione web.xml.",
        "Versione 2.4 del descrittore dell'applicazione Web Java EE "
           + "standard compatibile con J2EE 1.4 o versione successiva",
        "Versione 2.5 del descrittore dell'applicazione Web Java EE "
           + "standard compatibile con Java EE 5.0 o versione successiva",
        "data-sources.xml (descrittore delle origini dati per Oracle)",
        "Crea il descrittore di distribuzione delle origini dati Oracle "
           + "data-sources.xml, popolato con le impostazioni predefinite del "
           + "tempo di distribuzione. Nel file sono elencate tutte le connessioni "
           + "al database JDBC definite. Le origini dati consentono il recupero "
           + "e l'accesso alle connessioni JDBC nei database server."
           + "\n\nQuesta opzione \u00e8 disabilitata se il progetto contiene "
           + "gi\u00e0 un file descrittore di distribuzione data-sources.xml.",
        "La versione 1.0 del descrittore delle origini dati Oracle \u00e8 "
           + "compatibile con WebLogic 10.3 o versione precedente",
        "La versione 10.1 del descrittore delle origini dati Oracle \u00e8 "
           + "compatibile con WebLogic 10.3 o versione successiva",
        "data-sources.xml (descrittore delle origini dati per WebLogic 10.3+)",
        "Crea un file data-sources.xml (versione 10.1) Oracle in cui sono "
           + "elencate tutte le connessioni al database JDBC definite. Le "
           + "origini dati consentono il recupero e l'accesso alle connessioni "
           + "JDBC nei database server. Quando si distribuisce un file WAR o EJB "
           + "a WebLogic, il file data-sources.xml pi\u00f9 recente viene "
           + "automaticamente inserito in un package e distribuito con il file EAR."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un progetto o un file all'interno di un progetto nel "
           + "Navigator delle applicazioni. \u00c8 possibile disporre di "
           + "un solo descrittore di distribuzione data-sources.xml in un progetto.",
        "jazn-data.xml",
        "Crea il file di configurazione di JAAS Provider basato su XML "
           + "jazn-data.xml, popolato con le impostazioni predefinite del "
           + "tempo di distribuzione. Il file specifica le informazioni su "
           + "utente, ruolo e criteri per JAAS Provider basato su XML. "
           + "Quando si esegue l'applicazione e il descrittore di ambiente "
           + "basato su XML \u00e8 abilitato, Weblogic JAAS Provider accede "
           + "al modulo di autenticazione appropriato tramite le impostazioni "
           + "java.security o web.xml per confrontare il principal e le credenziali "
           + "fornite con quelle definite nel file jazn-data.xml."
           + "\n\nQuesta opzione \u00e8 disabilitata se il progetto contiene gi\u00e0 "
           + "un file di configurazione jazn-data.xml.",
        "La versione 1.0 del descrittore dei ruoli di sicurezza Oracle \u00e8 "
           + "compatibile con WebLogic 10.3.",
        "La versione 10.0 del descrittore dei ruoli di sicurezza Oracle "
           + "\u00e8 compatibile con WebLogic 10.3",
        "La versione 11.0 del descrittore dei ruoli di sicurezza Oracle "
           + "\u00e8 compatibile con WebLogic 10.3 o versione successiva.",
        "jps-config.xml",
        "Crea il descrittore di distribuzione Oracle per configurare le "
           + "impostazioni di sicurezza della piattaforma Java in Weblogic Server."
           + "\n\nQuesta opzione \u00e8 disabilitata se il progetto contiene "
           + "gi\u00e0 un file di configurazione jps-config.xml.",
        "Versione 11.0 del descrittore jps-config compatibile con "
           + "WebLogic 10.3 o versione successiva",
        "mbeans.xml",
        "Crea il descrittore di distribuzione Oracle per configurare gli "
           + "mbean applicazione in Weblogic Server."
           + "\n\nIl nome file predefinito \u00e8 mbeans.xml, ma \u00e8 possibile "
           + "creare file descrittori di questo tipo utilizzando nomi file diversi.",
        "Versione 11.0 del descrittore mbean compatibile con "
           + "WebLogic 10.3 o versione successiva",
        "orion-application.xml (descrittore di distribuzione dell'applicazione "
           + "Java EE per Oracle)",
        "Crea il descrittore di distribuzione specifico dell'applicazione "
           + "e della piattaforma Oracle orion-application.xml, popolato con "
           + "le impostazioni predefinite del tempo di distribuzione. Il file "
           + "in genere definisce le configurazioni specifiche di Oracle, ad esempio "
           + "mapping di ruoli di sicurezza, definizioni delle origini dati, "
           + "accesso allo spazio di nomi JNDI e sostituzioni di librerie condivise. "
           + "Inoltre, pu\u00f2 essere utilizzato per specificare moduli aggiuntivi, "
           + "oltre a quelli specificati nel descrittore application.xml di "
           + "Java EE."
           + "\n\nQuesta opzione \u00e8 disabilitata se il progetto contiene "
           + "gi\u00e0 un file descrittore di distribuzione orion-application.xml.",
        "orion-application-client.xml (descrittore di distribuzione del "
           + "client dell'applicazione per Oracle)",
        "Crea il descrittore di distribuzione del client dell'applicazione "
           + "specifico della piattaforma Oracle orion-application-client.xml, "
           + "popolato con le impostazioni predefinite del tempo di distribuzione. "
           + "Il file specifica i dati di distribuzione Oracle, inclusi i mapping "
           + "JNDI all'interfaccia home di un EJB o a risorse esterne, ad esempio "
           + "un'origine dati, una coda JMS o una sessione di posta."
           + "\n\nQuesta opzione \u00e8 disabilitata se il progetto contiene "
           + "gi\u00e0 un file descrittore di distribuzione orion-application-client.xml.",
        "orion-web.xml (descrittore di distribuzione Web per Oracle)",
        "Crea il descrittore di distribuzione dell'applicazione Web "
           + "specifico della piattaforma Oracle orion-web.xml, popolato con "
           + "le impostazioni predefinite del tempo di distribuzione. Il file "
           + "estende il descrittore Java EE standard con i dati di configurazione "
           + "specifici di Oracle a livello di applicazione, ad esempio se le funzioni "
           + "di Oracle come la modalit\u00e0 sviluppatore o il ricaricamento "
           + "automatico delle JSP sono o meno abilitate."
           + "\n\nQuesta opzione \u00e8 disabilitata se il progetto contiene "
           + "gi\u00e0 un file descrittore di distribuzione orion-web.xml.",
        "orion-ejb-jar.xml (descrittore di distribuzione EJB per Oracle)",
        "Crea il descrittore di distribuzione dell'archivio EJB specifico "
           + "della piattaforma Oracle orion-ejb-jar.xml, popolato con le "
           + "impostazioni predefinite del tempo di distribuzione. Il file definisce "
           + "i dati di configurazione specifici di Oracle per tutti gli EJB "
           + "all'interno di un archivio, incluse le impostazioni del pool EJB, "
           + "le impostazioni di timeout e nuovi tentativi, i mapping JNDI e le "
           + "specifiche del metodo dello strumento di ricerca."
           + "\n\nQuesta opzione \u00e8 disabilitata se il progetto contiene gi\u00e0 "
           + "un file descrittore di distribuzione orion-ejb-jar.xml.",
        "jboss.xml (descrittore di distribuzione EJB per JBoss)",
        "Crea il descrittore di distribuzione JBoss jboss.xml, "
           + "popolato con le impostazioni predefinite del tempo di distribuzione."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un progetto o un file all'interno di un progetto nel Navigator delle applicazioni. "
           + "\u00c8 possibile disporre di un solo descrittore di distribuzione "
           + "jboss.xml in un progetto.",
        "File Java Web Start (JNLP)",
        "Avvia la procedura guidata Crea applicazione abilitata Java Web Start che "
           + "consente di specificare la modalit\u00e0 di avvio delle applicazioni "
           + "conservate sul Web server, ma scaricate ed eseguite sul desktop. Questa "
           + "procedura guidata presume che sia gi\u00e0 stato creato un file di "
           + "archivio Java (JAR) da distribuire. "
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un progetto o un file all'interno di un progetto nel Navigator delle applicazioni.",
        "Documento XML",
        "Apre la finestra di dialogo Crea file XML, in cui \u00e8 possibile "
           + "definire una directory e un nome file per un nuovo file XML che "
           + "include solo la riga <?xml version=\"1.0\"?> all'inizio."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un progetto o un file all'interno di un progetto nel Navigator delle applicazioni.",
        "Schema XML",
        "Apre la finestra di dialogo Crea schema XML, in cui \u00e8 possibile "
           + "definire una directory e un nome file per un nuovo file schema "
           + "XML (.xsd)."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un progetto o un file all'interno di un progetto nel Navigator delle applicazioni.",
        "Foglio di stile XSL",
        "Apre la finestra di dialogo Crea file XSL, in cui \u00e8 possibile "
           + "definire una directory e un nome file per un nuovo file foglio "
           + "di stile XSL (.xsl)."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un progetto o un file all'interno di un progetto nel Navigator delle applicazioni.",
        "File JAR client",
        "Crea un profilo per la distribuzione del file JAR client Java EE standard.",
        "File RAR",
        "Crea un profilo per la distribuzione del file RAR del connettore Java EE standard.",
        "File EAR",
        "Crea un profilo per la distribuzione del file dell'archivio enterprise "
           + "Java EE (EAR) in un Application Server. Il file EAR \u00e8 composto "
           + "da file WAR, EJB JAR e JAR client assemblati dell'applicazione.",
        "File JAR EJB",
        "Crea un profilo per la distribuzione del modulo EJB Java EE (JAR EJB) "
           + "a un Application Server. Il file JAR EJB contiene i componenti EJB "
           + "e i descrittori di distribuzione corrispondenti.",
        "File JAR",
        "Crea un profilo per la distribuzione di un archivio semplice al file "
           + "system. Il file JAR \u00e8 composto da un file JAR o ZIP.",
        "Stored procedure Loadjava e Java",
        "Apre una finestra di dialogo in cui \u00e8 possibile creare un profilo "
           + "per la distribuzione di stored procedure Loadjava e Java al database "
           + "Oracle."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare un "
           + "progetto nel Navigator delle applicazioni.",
        "File Jar Taglib",
        "Crea un profilo per la distribuzione di librerie di tag personalizzate "
           + "a un file JAR.",
        "File JAR del contenitore del client dell'applicazione",
        "Crea un profilo per l'esecuzione di un client dell'applicazione "
           + "all'interno del contenitore del client dell'applicazione."
           + "\n\nPer creare un profilo di distribuzione eseguibile, \u00e8 necessario "
           + "impostare la classe principale nel pannello delle opzioni JAR e definire "
           + "l'URL del provider nel pannello Propriet\u00e0 JNDI in modo che "
           + "punti a un'applicazione EJB distribuita sul server. Ad esempio, "
           + "ormi://localhost:23791/<nome-applicazione-ejb>.",
        "File WAR", 
        "Crea un profilo per la distribuzione del modulo Web Java EE (WAR) a "
           + "un Application Server. Il file WAR \u00e8 composto dai componenti "
           + "Web (JSP e servlet) e dai descrittori di distribuzione corrispondenti.",
        "File IDL",
        "Crea un nuovo file IDL utilizzato per definire l'interfaccia e la struttura "
           + "dei business object."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un progetto nel Navigator delle applicazioni.", 
        "Entit\u00e0",
        "Avvia la Creazione guidata entit\u00e0, che consente di creare un'entit\u00e0 "
           + "JPA (Java Persistence API)/EJB 3.0. Per decodificare le entit\u00e0 JPA "
           + "dalle tabelle del database, usare la procedura guidata Crea entit\u00e0 "
           + "da tabelle."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un progetto nel Navigator delle applicazioni.",
        "Entit\u00e0 dalle tabelle",
        "Avvia la procedura guidata Crea entit\u00e0 dalle tabelle che consente "
           + "di creare entit\u00e0 JPA/EJB 3.0 da tabelle del database esistenti."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare un "
           + "progetto nel Navigator delle applicazioni.",
        "Bean message-driven",
        "Avvia la procedura guidata Crea bean message-driven che consente di "
           + "creare un bean message-driven."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare un "
           + "progetto nel Navigator delle applicazioni.", 
        "Bean sessione",
        "Avvia la procedura guidata Crea bean sessione che consente di creare "
           + "un bean sessione con o senza conservazione dello stato."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare un "
           + "progetto nel Navigator delle applicazioni.", 
        "Applet",
        "Apre la finestra di dialogo Crea applet in cui \u00e8 possibile aggiungere "
           + "un file applet (.java) della struttura al progetto."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare un "
           + "progetto o un file all'interno di un progetto nel Navigator delle applicazioni.",
        "Pagina Applet HTML",
        "Avvia la procedura guidata Crea file HTML applet, in cui \u00e8 possibile "
           + "creare un file HTML (.html) che svolge la funzione di contenitore "
           + "per l'applet."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare un "
           + "progetto o un file all'interno di un progetto nel Navigator delle applicazioni.",
        "Applicazione Java",
        "Apre la finestra di dialogo Crea applicazione Java, in cui \u00e8 possibile "
           + "creare una classe dell'applicazione eseguibile e, se si desidera, "
           + "un frame da disporre con i controlli dell'interfaccia utente. I nuovi "
           + "file vengono aperti per la modifica in Java Source Editor."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare un "
           + "progetto o un file all'interno di un progetto nel Navigator delle applicazioni.",
        "Finestra di dialogo",
        "Apre la finestra di dialogo Crea finestra di dialogo, in cui \u00e8 possibile "
           + "denominare un file di origine JDialog. Il nuovo file viene aperto per "
           + "la modifica in Java Visual Editor."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare un "
           + "progetto o un file all'interno di un progetto nel Navigator delle applicazioni.",
        "Frame",
        "Apre la finestra di dialogo Crea frame, in cui \u00e8 possibile denominare "
           + "un file di origine JFrame. Il nuovo file viene aperto per la modifica "
           + "in Java Visual Editor."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare un "
           + "progetto o un file all'interno di un progetto nel Navigator delle applicazioni.",
        "Pannello",
        "Apre la finestra di dialogo Crea pannello, in cui \u00e8 possibile denominare "
           + "un file di origine JPanel. Il nuovo file viene aperto per la modifica "
           + "in Java Visual Editor."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare un "
           + "progetto o un file all'interno di un progetto nel Navigator delle applicazioni.",
        "Bean",
        "Apre la finestra di dialogo Crea bean, in cui \u00e8 possibile assegnare "
           + "un nome e un package al bean e definirne la classe di estensione."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare un "
           + "progetto o un file all'interno di un progetto nel Navigator delle applicazioni.",
        "BeanInfo",
        "Apre la finestra di dialogo Crea BeanInfo, in cui \u00e8 possibile creare "
           + "un BeanInfo per un bean associato. Le classi BeanInfo sostituiscono "
           + "l'introspezione assunta automaticamente da un IDE per pubblicare le "
           + "propriet\u00e0 dei bean agli utenti del bean."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare un "
           + "progetto o un file all'interno di un progetto nel Navigator delle applicazioni.",
        "Funzione di personalizzazione",
        "Apre la finestra di dialogo Crea funzione di personalizzazione, in cui \u00e8 "
           + "possibile definire una funzione di personalizzazione per un bean "
           + "associato. Le funzioni di personalizzazione semplificano le attivit\u00e0 "
           + "di modifica delle propriet\u00e0 di bean complessi per i progettisti."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare un "
           + "progetto o un file all'interno di un progetto nel Navigator delle applicazioni.",
        "Set di eventi",
        "Apre la finestra di dialogo Crea set di eventi, in cui \u00e8 possibile "
           + "assemblare gli eventi per il nuovo set di eventi. I set di eventi "
           + "personalizzati sono utili quando i bean devono attivare eventi non "
           + "supportati da set di eventi AWT e JFC."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare un "
           + "progetto o un file all'interno di un progetto nel Navigator delle applicazioni.",
        "Editor delle propriet\u00e0",
        "Apre la finestra di dialogo Crea editor delle propriet\u00e0, in cui \u00e8 "
           + "possibile definire un editor delle propriet\u00e0. Gli editor delle propriet\u00e0 "
           + "sono utili per fornire ai progettisti di componenti un metodo standard per "
           + "aggiornare e visualizzare i valori di propriet\u00e0 di un tipo di "
           + "propriet\u00e0 specifico. Per bean pi\u00f9 complessi, prendere invece "
           + "in considerazione la possibilit\u00e0 di fornire una funzione di personalizzazione."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare un "
           + "progetto o un file all'interno di un progetto nel Navigator delle applicazioni.",
        "File SQL",
        "Apre la finestra di dialogo Crea file SQL, in cui \u00e8 possibile "
           + "denominare un file SQL (.sql). Il nuovo file viene aperto per la modifica."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare un "
           + "progetto o un file all'interno di un progetto nel Navigator delle applicazioni.", 
        "Classe SQLJ",
        "Apre la finestra di dialogo Crea classe SQLJ, in cui \u00e8 possibile "
           + "definire un file classe SQLJ (.sqlj) della struttura. Il nuovo "
           + "file viene aperto per la modifica."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare un "
           + "progetto o un file all'interno di un progetto nel Navigator delle applicazioni.",
        "Sottoprogramma PL/SQL",
        "Apre la finestra di dialogo Crea sottoprogramma PL/SQL, in cui \u00e8 "
           + "possibile creare un nuovo oggetto di database PL/SQL nello schema "
           + "corrente. Il nuovo oggetto verr\u00e0 aggiunto al database e aperto "
           + "per la modifica."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "una cartella schemi o un oggetto in una connessione al database "
           + "JDBC nel Navigator delle connessioni.",
        "Sequenza",
        "Apre la finestra di dialogo Crea sequenza, in cui \u00e8 possibile "
           + "creare un nuovo oggetto sequenza nello schema corrente. Il "
           + "nuovo oggetto verr\u00e0 aggiunto al database."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "una cartella schemi o un oggetto in una connessione al database "
           + "JDBC nel Navigator delle connessioni.",
        "Sinonimo",
        "Apre la finestra di dialogo Crea sinonimo, in cui \u00e8 possibile "
           + "creare un nuovo oggetto sinonimo nello schema corrente. Il "
           + "nuovo oggetto verr\u00e0 aggiunto al database."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "una cartella schemi o un oggetto in una connessione al database "
           + "JDBC nel Navigator delle connessioni.",
        "Indice",
        "Apre la finestra di dialogo Crea indice, in cui \u00e8 possibile "
           + "creare un nuovo oggetto indice nello schema corrente. Il nuovo "
           + "oggetto verr\u00e0 aggiunto al database."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "una cartella schemi o un oggetto nel Navigator delle connessioni.",
        "Tabella",
        "Apre la finestra di dialogo Crea tabella, in cui \u00e8 possibile "
           + "creare un nuovo oggetto tabella nello schema corrente. Il nuovo "
           + "oggetto verr\u00e0 aggiunto al database."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "una cartella schemi o un oggetto nel Navigator delle connessioni.", 
        "Vista",
        "Apre la finestra di dialogo Crea vista, in cui \u00e8 possibile "
           + "creare un nuovo oggetto vista nello schema corrente. Il nuovo "
           + "oggetto verr\u00e0 aggiunto al database."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "una cartella schemi o un oggetto nel Navigator delle connessioni.",
        "Trigger",
        "Apre la finestra di dialogo Crea trigger, in cui \u00e8 possibile "
           + "creare un nuovo trigger PL/SQL nello schema corrente. Il nuovo "
           + "trigger verr\u00e0 aggiunto al database."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "una cartella schemi o un oggetto nel Navigator delle connessioni.",
        "Vista materializzata",
        "Apre la finestra di dialogo Crea vista materializzata, in cui \u00e8 "
           + "possibile creare una nuova vista materializzata nello schema corrente. "
           + "Il nuovo oggetto verr\u00e0 aggiunto al database."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "una cartella schemi o un oggetto in una connessione al database "
           + "Oracle nel Navigator delle connessioni.",
        "Database link",
        "Apre la finestra di dialogo Crea database link, in cui \u00e8 possibile "
           + "creare un nuovo database link nello schema corrente. Il nuovo "
           + "oggetto verr\u00e0 aggiunto al database."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "una cartella schemi o un oggetto in una connessione al database "
           + "Oracle nel Navigator delle connessioni.",
        "Utente",
        "Apre la finestra di dialogo Crea utente del database, in cui \u00e8 "
           + "possibile creare un nuovo utente per una connessione. Il nuovo "
           + "oggetto verr\u00e0 aggiunto al database."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "uno schema nel Navigator delle connessioni. \u00c8 necessario "
           + "disporre dei privilegi di amministratore per lo schema.",
        "Pagina HTML",
        "Apre la finestra di dialogo Crea file HTML, in cui \u00e8 possibile "
           + "creare un nuovo file HTML (.html) della struttura."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un progetto o un file all'interno di un progetto nel Navigator "
           + "delle applicazioni.",
        "File CSS",
        "Apre la finestra di dialogo Crea CSS (Cascading Style Sheet), in "
           + "cui \u00e8 possibile definire una directory e un nome file per "
           + "un nuovo file CSS (.css) della struttura."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un progetto o un file all'interno di un progetto nel Navigator "
           + "delle applicazioni.",
        "File JavaScript",
        "Apre la finestra di dialogo Crea file JavaScript, in cui \u00e8 "
           + "possibile definire una directory e un nome file per un file "
           + "JavaScript (.js) vuoto."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un progetto o un file all'interno di un progetto nel Navigator "
           + "delle applicazioni.",
        "Documento JSP",
        "Apre la finestra di dialogo Crea JSP (JavaServer Page ), in cui \u00e8 "
           + "possibile specificare le informazioni necessarie per creare un "
           + "nuovo file documento JSP della struttura (.jspx)."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un progetto o un file all'interno di un progetto nel "
           + "Navigator delle applicazioni.",
        "Pagina JSP",
        "Apre la finestra di dialogo Crea JSP, in cui \u00e8 possibile "
           + "creare un nuovo file JSP della struttura (.jsp o .jspx)."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un progetto o un file all'interno di un progetto nel "
           + "Navigator delle applicazioni.",
        "Segmento JSP",
        "Apre la finestra di dialogo Crea segmento JSP, in cui \u00e8 "
           + "possibile creare un nuovo file di segmento JSP della struttura "
           + "(.jsp)."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un progetto o un file all'interno di un progetto nel "
           + "Navigator delle applicazioni.",
        "Libreria di tag JSP",
        "Avvia la procedura guidata Crea libreria di tag JavaServer Page, "
           + "in cui \u00e8 possibile creare un nuovo file descrittore librerie "
           + "di tag personalizzate JSP (.tld)."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un progetto o un file all'interno di un progetto nel "
           + "Navigator delle applicazioni.",
        "taglib.tld (descrittore librerie di tag JSP)",
        "Avvia la procedura guidata Crea libreria di tag JavaServer Page, "
           + "in cui \u00e8 possibile definire una libreria di tag JavaServer "
           + "Page (JSP) personalizzata nel file descrittore librerie di tag "
           + "(TLD), taglib.tld. Il file TLD contiene informazioni relative alla "
           + "libreria di tag completa e su ciascuna tag contenuta nella libreria."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un progetto o un file all'interno di un progetto nel Navigator delle "
           + "applicazioni.",
        "Servlet HTTP",
        "Avvia la Creazione guidata servlet HTTP che consente di aggiungere "
           + "al progetto un file servlet HTTP personalizzato (.java)."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un progetto o un file all'interno di un progetto nel Navigator delle "
           + "applicazioni.",
        "Filtro servlet",
        "Avvia la Creazione guidata filtro servlet che consente di aggiungere "
           + "un nuovo filtro servlet al progetto attivo."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un progetto o un file all'interno di un progetto nel "
           + "Navigator delle applicazioni.",
        "Listener servlet",
        "Avvia la Creazione guidata listener servlet che consente di "
           + "aggiungere un nuovo listener servlet al progetto attivo."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un progetto o un file all'interno di un progetto nel "
           + "Navigator delle applicazioni.",
        "Azione",
        "Apre una finestra di dialogo che consente di creare una classe "
           + "Java che l'applicazione Web pu\u00f2 mappare a un'azione "
           + "Struts nel file struts-config.xml. La classe di azioni "
           + "determina la modalit\u00e0 di gestione dei dati bean Form "
           + "e pu\u00f2 attivare un evento nel modello di applicazione Web."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un progetto o un file all'interno di un progetto nel Navigator "
           + "delle applicazioni.",
        "ActionForm",
        "Apre una finestra di dialogo che consente di creare una classe "
           + "JavaBean che l'applicazione Web mappa a un'azione "
           + "Struts nel file struts-config.xml. Il bean Form consente "
           + "all'applicazione Struts di rendere persistenti i dati per "
           + "essere utilizzati dal modello di applicazione. Un metodo "
           + "validate() sul bean Form garantisce la presenza di tutti "
           + "i valori necessari e ne assicura la validit\u00e0 prima di "
           + "presentare i dati alla classe di azioni mappata per la gestione."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un progetto o un file all'interno di un progetto nel Navigator "
           + "delle applicazioni.",
        "Configura progetto per usare Struts",
        "Apre una finestra di dialogo che consente di aggiungere il supporto "
           + "Struts a un progetto JSP prima di creare pagine JSP che utilizzano "
           + "la struttura Struts. I file aggiunti includono ApplicationResources.properties, "
           + "struts-config.xml e web.xml."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un progetto o un file all'interno di un progetto nel Navigator "
           + "delle applicazioni.",
        "File build vuoto",
        "Apre la finestra di dialogo Crea file build Ant, in cui \u00e8 possibile "
           + "immettere o ricercare la posizione della directory di file per il "
           + "nuovo file build Ant (build.xml) che si sta per creare."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un progetto o un file all'interno di un progetto nel "
           + "Navigator delle applicazioni.",
        "File build dal progetto",
        "Apre la finestra di dialogo Crea file build dal progetto, in cui "
           + "\u00e8 possibile specificare un nome di directory, un nome file "
           + "e se eseguire o meno Oracle Java Compiler per il task javac "
           + "dal file build Ant invece di eseguire il compilatore Ant."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un progetto o un file all'interno di un progetto nel "
           + "Navigator delle applicazioni.",
        "Flusso e configurazione di pagine JSF (faces-config.xml)",
        "Apre la finestra di dialogo Crea file di configurazione JSF, in cui "
           + "\u00e8 possibile definire una directory e un nome file per un "
           + "nuovo file di configurazione JSF."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un progetto o un file all'interno di un progetto nel Navigator delle applicazioni.",
        "Descrittore di distribuzione WebLogic",
        "Avvia la procedura guidata Crea descrittore di distribuzione WebLogic, "
           + "che consente di selezionare il tipo e la versione del descrittore "
           + "WebLogic specifico da creare.\n\nPer abilitare questa opzione \u00e8 "
           + "necessario selezionare un progetto o un file di un progetto nel "
           + "Navigator delle applicazioni.",
        "weblogic-ejb-jar.xml (descrittore di distribuzione EJB per WebLogic)",
        "Crea il descrittore di distribuzione specifico della piattaforma Oracle "
           + "WebLogic weblogic-ejb-jar.xml, popolato con le impostazioni predefinite "
           + "del tempo di distribuzione."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un progetto o un file all'interno di un progetto nel "
           + "Navigator delle applicazioni. \u00c8 possibile disporre di un "
           + "solo descrittore di distribuzione weblogic-ejb-jar.xml in un progetto.",
        "La versione 10.3 del descrittore EJB specifico di WebLogic \u00e8 "
           + "compatibile con WebLogic 10.3 o versione successiva.",
        "weblogic.xml (descrittore di distribuzione Web per WebLogic)",
        "Crea il descrittore di distribuzione specifico della piattaforma Oracle "
           + "WebLogic weblogic.xml, popolato con le impostazioni predefinite "
           + "del tempo di distribuzione."
           + "\n\nPer abilitare questa opzione, \u00e8 necessario selezionare "
           + "un progetto o un file all'interno di un progetto nel "
           + "Navigator delle applicazioni. \u00c8 possibile disporre di un "
           + "solo descrittore di distribuzione weblogic.xml in un progetto.",
        "La versione 10.3 del descrittore di applicazione Web specifico di "
           + "WebLogic \u00e8 compatibile con WebLogic 10.3 o versione successiva.",
        "weblogic-jdbc.xml (descrittore di distribuzione JDBC per WebLogic)",
        "Crea il descrittore di distribuzione specifico della piattaforma Oracle "
           + "WebLogic per la configurazione dei driver JDBC in WebLogic Server, "
           + "popolato con le impostazioni predefinite del tempo di distribuzione."
           + "\n\nIl nome file predefinito \u00e8 weblogic-jdbc.xml, ma \u00e8 "
           + "possibile creare file descrittori di questo tipo utilizzando nomi "
           + "file diversi, terminanti per\u00f2 con -jdbc.xml.",
        "La versione 10.3 del descrittore JDBC specifico di WebLogic \u00e8 "
           + "compatibile con WebLogic 10.3 o versione successiva.",
        "weblogic-jms.xml (descrittore di distribuzione JMS per WebLogic)",
        "Crea il descrittore di distribuzione specifico della piattaforma "
           + "Oracle WebLogic per la configurazione dei driver JMS in WebLogic "
           + "Server, popolato con le impostazioni predefinite del tempo di distribuzione."
           + "\n\nIl nome file predefinito \u00e8 weblogic-jms.xml, ma \u00e8 "
           + "possibile creare file descrittori di questo tipo utilizzando "
           + "nomi file diversi, terminanti per\u00f2 con -jms.xml.",
        "La versione 10.3 del descrittore JMS specifico di WebLogic \u00e8 "
           + "compatibile con WebLogic 10.3 o versione successiva.",
        "weblogic-webservices.xml",
        "Crea il file di configurazione dei criteri dei servizi Web del "
           + "server WebLogic weblogic-webservices.xml, popolato con le "
           + "impostazioni predefinite del tempo di distribuzione. Il file "
           + "specifica le propriet\u00e0 utilizzate dal contenitore dei "
           + "servizi Web WebLogic, ad esempio se esporre o meno il file "
           + "WSDL. Inoltre, definisce gli indirizzi dell'endpoint e i dati "
           + "specifici degli EJB implementati come servizi Web."
           + "\n\nQuesta opzione \u00e8 disabilitata se il progetto contiene "
           + "gi\u00e0 un file di configurazione weblogic-webservices.xml.",
        "Versione 10.3 del descrittore dei criteri dei servizi Web del "
           + "server WebLogic compatibile con WebLogic 10.3 o versione "
           + "successiva",
        "weblogic-ra.xml",
        "Crea il nel file descrittore di distribuzione del Resource Adapter "
           + "specifico della piattaforma WebLogic weblogic-ra.xml, popolato "
           + "con le impostazioni predefinite del tempo di distribuzione. Il "
           + "file specifica le informazioni di connessione EIS indicate nel "
           + "descrittore di distribuzione del Resource Adapter (ra.xml), il "
           + "nome JNDI da utilizzare, i parametri di connection pooling e i "
           + "mapping del principal della risorsa."
           + "\n\nQuesta opzione \u00e8 disabilitata se il progetto contiene "
           + "gi\u00e0 un file descrittore di distribuzione weblogic-ra.xml.",
        "Versione 10.3 del descrittore del Resource Adapter specifico di "
           + "WebLogic compatibile con WebLogic 10.3 o versione successiva",
        "weblogic-application.xml (descrittore di distribuzione dell'applicazione per WebLogic)",
        "Crea il descrittore di distribuzione specifico dell'applicazione "
           + "e della piattaforma WebLogic weblogic-application.xml, popolato "
           + "con le impostazioni predefinite del tempo di distribuzione. Il "
           + "file in genere definisce le configurazioni specifiche di WebLogic, "
           + "ad esempio mapping di ruoli di sicurezza, definizioni delle origini "
           + "dati, accesso allo spazio di nomi JNDI e sostituzioni di librerie "
           + "condivise. Inoltre, pu\u00f2 essere utilizzato per specificare "
           + "moduli aggiuntivi, oltre a quelli specificati nel descrittore "
           + "application.xml di Java EE."
           + "\n\nQuesta opzione \u00e8 disabilitata se il progetto contiene "
           + "gi\u00e0 un file descrittore di distribuzione weblogic-application.xml.",
        "La versione 10.3 del descrittore dell'applicazione specifico di "
           + "WebLogic \u00e8 compatibile con WebLogic 10.3 o versione successiva.",
        "weblogic-appclient.xml (descrittore di distribuzione del client "
           + "dell'applicazione per WebLogic)",
        "Crea il descrittore di distribuzione del client dell'applicazione "
           + "specifico della piattaforma WebLogic weblogic-appclient.xml, "
           + "popolato con le impostazioni predefinite del tempo di distribuzione. "
           + "Il file specifica i dati di distribuzione WebLogic, inclusi i "
           + "mapping JNDI all'interfaccia home di un EJB o a risorse esterne, "
           + "ad esempio un'origine dati, una coda JMS o una sessione di posta."
           + "\n\nQuesta opzione \u00e8 disabilitata se il progetto contiene "
           + "gi\u00e0 un file descrittore di distribuzione weblogic-appclient.xml.",
        "La versione 10.3 del descrittore del client dell'applicazione "
           + "specifico di WebLogic \u00e8 compatibile con WebLogic 10.3 o "
           + "versione successiva.",
        "persistence-configuration.xml (descrittore di distribuzione della "
           + "configurazione di persistenza per WebLogic)",
        "Crea il descrittore di distribuzione specifico della piattaforma "
           + "WebLogic persistence-configuration.xml, popolato con le impostazioni "
           + "predefinite del tempo di distribuzione."
           + "\n\nQuesta opzione \u00e8 disabilitata se il progetto contiene "
           + "gi\u00e0 un file descrittore di distribuzione persistence-configuration.xml.",
        "La versione 10.3 del descrittore della configurazione di persistenza "
           + "specifico di WebLogic \u00e8 compatibile con WebLogic 10.3 o "
           + "versione successiva.",
        "weblogic-cmp-rdbms-jar.xml (descrittore di distribuzione persistenza "
           + "basato su RDBMS per WebLogic)",
        "Crea il descrittore di distribuzione specifico della piattaforma "
           + "WebLogic weblogic-cmp-rdbms-jar.xml, popolato con le impostazioni "
           + "predefinite del tempo di distribuzione."
           + "\n\nQuesta opzione \u00e8 disabilitata se il progetto contiene "
           + "gi\u00e0 un file descrittore di distribuzione weblogic-cmp-rdbms-jar.xml.",
        "La versione 10.3 del descrittore dei servizi di persistenza basato "
           + "su RDBMS specifico di WebLogic \u00e8 compatibile con WebLogic "
           + "10.3 o versione successiva.",
        "weblogic-diagnostics.xml (descrittore di distribuzione della struttura "
           + "di diagnostica di WebLogic per WebLogic)",
        "Crea il descrittore di distribuzione della struttura di diagnostica "
           + "di WebLogic weblogic-diagnostics.xml, popolato con le impostazioni "
           + "predefinite del tempo di distribuzione."
           + "\n\nQuesta opzione \u00e8 disabilitata se il progetto contiene "
           + "gi\u00e0 un file descrittore di distribuzione weblogic-diagnostics.xml.",
        "La versione 10.3 del descrittore della struttura di diagnostica di "
           + "WebLogic \u00e8 compatibile con WebLogic 10.3 o versione successiva.",
        "plan.xml (descrittore del piano di distribuzione WebLogic per "
           + "WebLogic)",
        "Crea il descrittore del piano di distribuzione WebLogic plan.xml, "
           + "popolato con le impostazioni predefinite del tempo di distribuzione."
           + "\n\nQuesta opzione \u00e8 disabilitata se il progetto contiene "
           + "gi\u00e0 un file descrittore di distribuzione plan.xml.",
        "La versione 10.3 del descrittore del piano di distribuzione "
           + "WebLogic \u00e8 compatibile con WebLogic 10.3 o versione "
           + "successiva.",
        "File JAR della libreria condivisa",
        "Crea un profilo per la distribuzione di un archivio semplice "
           + "al file system o come libreria condivisa per un server remoto. "
           + "Il file JAR \u00e8 composto da un file JAR o ZIP."
    };
}
