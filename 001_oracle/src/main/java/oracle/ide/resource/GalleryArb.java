/*
 * Holds 265 texts for the gallery: first the gallery dialog's labels and messages, then items as a
 * name key followed by its description key, with version keys after some descriptor items. Every
 * key is written as ERROR plus an offset, and ERROR is 0, so a key's value is the index of its
 * text in contents; SEARCH_LABEL, ERROR + 8, picks "Search". These initializers are constant
 * expressions, so the keys are compile-time constants that other classes copy in when compiled.
 */
package oracle.ide.resource;

import oracle.ide.util.ArrayResourceBundle;

/**
 * Base (English) texts of the gallery dialogs; the keys are those of the locale variants.
 */
public final class GalleryArb extends ArrayResourceBundle {

  /**
   * ERROR is both the key of the "Error" text and the base of the numbering. Giving it any value
   * but 0 would shift every key away from its text, since the array's first index is 0.
   */
  public static final int ERROR = 0;

  /**
   * CANNOT_INVOKE, 1, is a complete sentence, while CANNOT_INVOKE_GALLERY, 2, ends in {0} and
   * takes the gallery's URL as its argument.
   */
  public static final int CANNOT_INVOKE = ERROR + 1;

  public static final int CANNOT_INVOKE_GALLERY = ERROR + 2;

  /**
   * Offsets 3 to 5 are the object menu's title, mnemonic and icon entries; the mnemonic at 4 is
   * the single letter "D".
   */
  public static final int OBJECT_MENU_TITLE = ERROR + 3;

  public static final int OBJECT_MENU_MNEMONIC = ERROR + 4;

  public static final int OBJECT_MENU_ICON = ERROR + 5;

  /**
   * The dialog's labels, 6 to 12, mark an access letter with '&' where they have one, as in
   * "&Categories:" at 7 and "&Items:" at 10. "Search" at 8 and the titles at 6 and 12 have none.
   */
  public static final int DIALOG_TITLE = ERROR + 6;

  public static final int CATEGORIES_LABEL = ERROR + 7;

  public static final int SEARCH_LABEL = ERROR + 8;

  public static final int SHOW_ALL_DESCRIPTIONS_LABEL = ERROR + 9;

  public static final int ITEMS_LABEL = ERROR + 10;

  public static final int DESCRIPTION_LABEL = ERROR + 11;

  public static final int ROOT_NAME = ERROR + 12;

  /**
   * The filter texts run from 13 to 20: the label at 13, four choices at 14, 15, 17 and 18, and
   * the texts for the no-match case at 19 and 20.
   */
  public static final int FILTER_BY_LABEL = ERROR + 13;

  public static final int ALL_TECHNOLOGIES_FILTER = ERROR + 14;

  public static final int PROJECT_TECHNOLOGIES_FILTER = ERROR + 15;

  /**
   * Entry 16 holds HTML with an anchor tag, so a component that doesn't render HTML would show its
   * raw markup.
   */
  public static final int PROJECT_TECHNOLOGIES_HYPERLINK_LABEL = ERROR + 16;

  public static final int AVAILABLE_ITEMS_FILTER = ERROR + 17;

  public static final int ALL_ITEMS_FILTER = ERROR + 18;

  public static final int NO_MATCHING_ITEMS = ERROR + 19;

  public static final int SEARCH_IN_ALL_TECHNOLOGIES = ERROR + 20;

  /**
   * NO_WIZARD_FORMAT, 21, wraps {0} in doubled single quotes, which MessageFormat turns into
   * single quotes. With {0} = Foo and {1} = Bar it gives: Cannot create item 'Foo' of class Bar.
   */
  public static final int NO_WIZARD_FORMAT = ERROR + 21;

  /**
   * DEFAULT_DESCRIPTION_FORMAT, 22, "Creates a new {0}.", gives "Creates a new Panel." for the
   * argument Panel.
   */
  public static final int DEFAULT_DESCRIPTION_FORMAT = ERROR + 22;

  /**
   * From 23 on, every item has a NAME key followed directly by its DESC key: APPLICATION_ITEM_NAME
   * at 23 picks "Application", and APPLICATION_ITEM_DESC at 24 picks its long description.
   */
  public static final int APPLICATION_ITEM_NAME = ERROR + 23;
  public static final int APPLICATION_ITEM_DESC = ERROR + 24;
  /**
   * The item descriptions end with a second paragraph, after two newline characters, that tells
   * when the option is enabled; for example, the one at 26 says an application must be selected.
   */
  public static final int EMPTY_PROJECT_ITEM_NAME = ERROR + 25;
  public static final int EMPTY_PROJECT_ITEM_DESC = ERROR + 26;

  /**
   * WORKSPACE_ITEM_NAME, 27, holds "Application", the same text as 23. Only the descriptions at 24
   * and 28 tell the two apart: 28 names a .jws file, while 24 speaks of a template.
   */
  public static final int WORKSPACE_ITEM_NAME = ERROR + 27;
  public static final int WORKSPACE_ITEM_DESC = ERROR + 28;
  /**
   * 29 to 34 are the plain file, Java class and Java interface items, each a name and description
   * pair.
   */
  public static final int EMPTY_FILE_ITEM_NAME = ERROR + 29;
  public static final int EMPTY_FILE_ITEM_DESC = ERROR + 30;
  public static final int JAVA_CLASS_ITEM_NAME = ERROR + 31;
  public static final int JAVA_CLASS_ITEM_DESC = ERROR + 32;
  public static final int JAVA_INTERFACE_ITEM_NAME = ERROR + 33;
  public static final int JAVA_INTERFACE_ITEM_DESC = ERROR + 34;

  /**
   * 35 to 46 are six project and application pairs; 41 and 43 name imports from a web archive and
   * from an enterprise archive.
   */
  public static final int PROJECT_CONFIGURED_FOR_WEB_MODULE_NAME = ERROR + 35;
  public static final int PROJECT_CONFIGURED_FOR_WEB_MODULE_DESC = ERROR + 36;

  public static final int PROJECT_CONFIGURED_FOR_REMOTE_DEBUGGING_ITEM_NAME = ERROR + 37;
  public static final int PROJECT_CONFIGURED_FOR_REMOTE_DEBUGGING_ITEM_DESC = ERROR + 38;
  public static final int PROJECT_CONTAINING_JAVA_APPLICATION_ITEM_NAME = ERROR + 39;
  public static final int PROJECT_CONTAINING_JAVA_APPLICATION_ITEM_DESC = ERROR + 40;
  public static final int PROJECT_FROM_WAR_FILE_ITEM_NAME = ERROR + 41;
  public static final int PROJECT_FROM_WAR_FILE_ITEM_DESC = ERROR + 42;

  public static final int WORKSPACE_FROM_EAR_FILE_ITEM_NAME = ERROR + 43;
  public static final int WORKSPACE_FROM_EAR_FILE_ITEM_DESC = ERROR + 44;
  public static final int PROJECT_FROM_EXISTING_SOURCE_ITEM_NAME = ERROR + 45;
  public static final int PROJECT_FROM_EXISTING_SOURCE_ITEM_DESC = ERROR + 46;

  /**
   * 47 and 48 are the database connection item. 49 to 56 are four descriptor group entries, each
   * describing a wizard in which a type and version are chosen.
   */
  public static final int DATABASE_CONNECTION_ITEM_NAME = ERROR + 47;
  public static final int DATABASE_CONNECTION_ITEM_DESC = ERROR + 48;
  public static final int J2EE_DESCRIPTORS_ITEM_NAME = ERROR + 49;
  public static final int J2EE_DESCRIPTORS_ITEM_DESC = ERROR + 50;
  public static final int J2SE_DESCRIPTORS_ITEM_NAME = ERROR + 51;
  public static final int J2SE_DESCRIPTORS_ITEM_DESC = ERROR + 52;
  public static final int JBOSS_DESCRIPTORS_ITEM_NAME = ERROR + 53;
  public static final int JBOSS_DESCRIPTORS_ITEM_DESC = ERROR + 54;
  public static final int OC4J_DESCRIPTORS_ITEM_NAME = ERROR + 55;
  public static final int OC4J_DESCRIPTORS_ITEM_DESC = ERROR + 56;
  /**
   * From 57 on, descriptor items carry version keys after their description, so an item takes two
   * offsets plus one per version. This item has two versions, 59 and 60, so the next item starts
   * at 57 + 4 = 61.
   */
  public static final int APPLICATION_CLIENT_DESCRIPTOR_ITEM_NAME = ERROR + 57;
  public static final int APPLICATION_CLIENT_DESCRIPTOR_ITEM_DESC = ERROR + 58;

  /**
   * Each VER_ key holds one line telling what the version named in the key is compatible with;
   * APPLICATION_CLIENT_DESCRIPTOR_VER_1_4 at 59 speaks of version 1.4.
   */
  public static final int APPLICATION_CLIENT_DESCRIPTOR_VER_1_4 = ERROR + 59;
  public static final int APPLICATION_CLIENT_DESCRIPTOR_VER_5_0 = ERROR + 60;

  /**
   * APPLICATION_DESCRIPTOR takes 61 to 64 and EJB_DESCRIPTOR takes 65 to 68, each with two
   * versions.
   */
  public static final int APPLICATION_DESCRIPTOR_ITEM_NAME = ERROR + 61;
  public static final int APPLICATION_DESCRIPTOR_ITEM_DESC = ERROR + 62;
  public static final int APPLICATION_DESCRIPTOR_VER_1_4 = ERROR + 63;
  public static final int APPLICATION_DESCRIPTOR_VER_5_0 = ERROR + 64;

  public static final int EJB_DESCRIPTOR_ITEM_NAME = ERROR + 65;
  public static final int EJB_DESCRIPTOR_ITEM_DESC = ERROR + 66;
  public static final int EJB_DESCRIPTOR_VER_2_1 = ERROR + 67;
  public static final int EJB_DESCRIPTOR_VER_3_0 = ERROR + 68;

  /**
   * PERSISTENCE and ORM have one version each, so each takes three offsets: 69 to 71 and 72 to 74.
   */
  public static final int PERSISTENCE_ITEM_NAME = ERROR + 69;
  public static final int PERSISTENCE_ITEM_DESC = ERROR + 70;
  public static final int PERSISTENCE_VER_1_0 = ERROR + 71;

  public static final int ORM_ITEM_NAME = ERROR + 72;
  public static final int ORM_ITEM_DESC = ERROR + 73;
  public static final int ORM_VER_1_0 = ERROR + 74;

  /**
   * The CONNECTOR_DESCRIPTOR keys, 75 to 77, hold the ra.xml resource adapter texts. The key names
   * and the file name differ, so go by offset, not by the text.
   */
  public static final int CONNECTOR_DESCRIPTOR_ITEM_NAME = ERROR + 75;
  public static final int CONNECTOR_DESCRIPTOR_ITEM_DESC = ERROR + 76;
  public static final int CONNECTOR_DESCRIPTOR_VER_1_5 = ERROR + 77;

  /**
   * WEB_DESCRIPTOR, 78 to 81, has versions at 80 and 81.
   */
  public static final int WEB_DESCRIPTOR_ITEM_NAME = ERROR + 78;
  public static final int WEB_DESCRIPTOR_ITEM_DESC = ERROR + 79;
  public static final int WEB_DESCRIPTOR_VER_2_4 = ERROR + 80;
  public static final int WEB_DESCRIPTOR_VER_2_5 = ERROR + 81;

  /**
   * 82 to 85 are a data sources item with two versions. 86 and 87 are a second item for the same
   * file name with no version key, so JAZN_DATA_DESCRIPTOR_FOR_OC4J_ITEM_NAME lands at 88.
   */
  public static final int DATA_SOURCES_DESCRIPTOR_FOR_OC4J_ITEM_NAME = ERROR + 82;
  public static final int DATA_SOURCES_DESCRIPTOR_FOR_OC4J_ITEM_DESC = ERROR + 83;
  public static final int DATA_SOURCES_DESCRIPTOR_FOR_OC4J_VER_1_0 = ERROR + 84;
  public static final int DATA_SOURCES_DESCRIPTOR_FOR_OC4J_VER_10_1 = ERROR + 85;

  public static final int DATA_SOURCES_10_1_DESCRIPTOR_FOR_OC4J_ITEM_NAME = ERROR + 86;
  public static final int DATA_SOURCES_10_1_DESCRIPTOR_FOR_OC4J_ITEM_DESC = ERROR + 87;

  /**
   * This item has three versions, 90 to 92, the most of any item here, so it spans 88 to 92.
   */
  public static final int JAZN_DATA_DESCRIPTOR_FOR_OC4J_ITEM_NAME = ERROR + 88;
  public static final int JAZN_DATA_DESCRIPTOR_FOR_OC4J_ITEM_DESC = ERROR + 89;
  public static final int JAZN_DATA_DESCRIPTOR_FOR_OC4J_VER_1_0 = ERROR + 90;
  public static final int JAZN_DATA_DESCRIPTOR_FOR_OC4J_VER_10_0 = ERROR + 91;
  public static final int JAZN_DATA_DESCRIPTOR_FOR_OC4J_VER_11_0 = ERROR + 92;

  /**
   * 93 to 95 and 96 to 98 are two items with one version each. The description at 97 says the file
   * may take another name, where most descriptor descriptions say the option is disabled once the
   * project has one.
   */
  public static final int JPS_DESCRIPTOR_FOR_OC4J_ITEM_NAME = ERROR + 93;
  public static final int JPS_DESCRIPTOR_FOR_OC4J_ITEM_DESC = ERROR + 94;
  public static final int JPS_DESCRIPTOR_FOR_OC4J_VER_11_0 = ERROR + 95;

  public static final int MBEANS_DESCRIPTOR_FOR_OC4J_ITEM_NAME = ERROR + 96;
  public static final int MBEANS_DESCRIPTOR_FOR_OC4J_ITEM_DESC = ERROR + 97;
  public static final int MBEANS_DESCRIPTOR_FOR_OC4J_VER_11_0 = ERROR + 98;

  /**
   * 99 to 106 are four server-specific items without versions, so the names fall on 99, 101, 103
   * and 105, each followed by its description.
   */
  public static final int APPLICATION_DESCRIPTOR_FOR_OC4J_ITEM_NAME = ERROR + 99;
  public static final int APPLICATION_DESCRIPTOR_FOR_OC4J_ITEM_DESC = ERROR + 100;
  public static final int APPLICATION_CLIENT_DESCRIPTOR_FOR_OC4J_ITEM_NAME = ERROR + 101;
  public static final int APPLICATION_CLIENT_DESCRIPTOR_FOR_OC4J_ITEM_DESC = ERROR + 102;
  public static final int WEB_DESCRIPTOR_FOR_OC4J_ITEM_NAME = ERROR + 103;
  public static final int WEB_DESCRIPTOR_FOR_OC4J_ITEM_DESC = ERROR + 104;
  public static final int EJB_DESCRIPTOR_FOR_OC4J_ITEM_NAME = ERROR + 105;
  public static final int EJB_DESCRIPTOR_FOR_OC4J_ITEM_DESC = ERROR + 106;

  /**
   * 107 and 108 are one more descriptor item without a version key.
   */
  public static final int EJB_DESCRIPTOR_FOR_JBOSS_ITEM_NAME = ERROR + 107;
  public static final int EJB_DESCRIPTOR_FOR_JBOSS_ITEM_DESC = ERROR + 108;

  /**
   * 109 to 116 are four name and description pairs: web start files, XML document, XML schema and
   * XSL style sheet.
   */
  public static final int JAVA_WEB_START_ITEM_NAME = ERROR + 109;
  public static final int JAVA_WEB_START_ITEM_DESC = ERROR + 110;
  /**
   * The description at 112 contains an XML declaration whose double quotes are escaped in the Java
   * literal; the stored text holds plain quotes.
   */
  public static final int XML_DOCUMENT_ITEM_NAME = ERROR + 111;
  public static final int XML_DOCUMENT_ITEM_DESC = ERROR + 112;
  public static final int XML_SCHEMA_ITEM_NAME = ERROR + 113;
  public static final int XML_SCHEMA_ITEM_DESC = ERROR + 114;
  public static final int XSL_STYLESHEET_ITEM_NAME = ERROR + 115;
  public static final int XSL_STYLESHEET_ITEM_DESC = ERROR + 116;

  /**
   * 117 to 134 are nine deployment profile pairs. The description at 132 asks for a main class in
   * the JAR Options panel, and one more profile pair sits apart at 263 and 264.
   */
  public static final int CLIENT_PROFILE_ITEM_NAME = ERROR + 117;
  public static final int CLIENT_PROFILE_ITEM_DESC = ERROR + 118;
  public static final int CONNECTOR_PROFILE_ITEM_NAME = ERROR + 119;
  public static final int CONNECTOR_PROFILE_ITEM_DESC = ERROR + 120;
  public static final int EAR_PROFILE_ITEM_NAME = ERROR + 121;
  public static final int EAR_PROFILE_ITEM_DESC = ERROR + 122;
  public static final int EJB_PROFILE_ITEM_NAME = ERROR + 123;
  public static final int EJB_PROFILE_ITEM_DESC = ERROR + 124;
  public static final int ARCHIVE_PROFILE_ITEM_NAME = ERROR + 125;
  public static final int ARCHIVE_PROFILE_ITEM_DESC = ERROR + 126;
  public static final int LOADJAVA_PROFILE_ITEM_NAME = ERROR + 127;
  public static final int LOADJAVA_PROFILE_ITEM_DESC = ERROR + 128;
  public static final int TAGLIB_PROFILE_ITEM_NAME = ERROR + 129;
  public static final int TAGLIB_PROFILE_ITEM_DESC = ERROR + 130;

  public static final int APPCLIENT_PROFILE_ITEM_NAME = ERROR + 131;
  public static final int APPCLIENT_PROFILE_ITEM_DESC = ERROR + 132;
  public static final int WAR_PROFILE_ITEM_NAME = ERROR + 133;
  public static final int WAR_PROFILE_ITEM_DESC = ERROR + 134;

  /**
   * 135 and 136 are the IDL file item.
   */
  public static final int IDL_FILE_ITEM_NAME = ERROR + 135;
  public static final int IDL_FILE_ITEM_DESC = ERROR + 136;

  /**
   * 137 to 144 are four enterprise bean pairs: entity, entities from tables, message-driven bean
   * and session bean.
   */
  public static final int ENTITY_ITEM_NAME = ERROR + 137;
  public static final int ENTITY_ITEM_DESC = ERROR + 138;
  public static final int ENTITIES_FROM_TABLES_ITEM_NAME = ERROR + 139;
  public static final int ENTITIES_FROM_TABLES_ITEM_DESC = ERROR + 140;
  public static final int MESSAGE_DRIVEN_BEAN_ITEM_NAME = ERROR + 141;
  public static final int MESSAGE_DRIVEN_BEAN_ITEM_DESC = ERROR + 142;
  public static final int SESSION_BEAN_ITEM_NAME = ERROR + 143;
  public static final int SESSION_BEAN_ITEM_DESC = ERROR + 144;

  /**
   * 145 to 156 are six pairs for client classes: applet, applet HTML page, Java application,
   * dialog, frame and panel.
   */
  public static final int APPLET_ITEM_NAME = ERROR + 145;
  public static final int APPLET_ITEM_DESC = ERROR + 146;
  public static final int APPLET_HTML_ITEM_NAME = ERROR + 147;
  public static final int APPLET_HTML_ITEM_DESC = ERROR + 148;
  public static final int JAVA_APPLICATION_ITEM_NAME = ERROR + 149;
  public static final int JAVA_APPLICATION_ITEM_DESC = ERROR + 150;
  public static final int DIALOG_ITEM_NAME = ERROR + 151;
  public static final int DIALOG_ITEM_DESC = ERROR + 152;
  public static final int FRAME_ITEM_NAME = ERROR + 153;
  public static final int FRAME_ITEM_DESC = ERROR + 154;
  public static final int PANEL_ITEM_NAME = ERROR + 155;
  public static final int PANEL_ITEM_DESC = ERROR + 156;

  /**
   * 157 to 166 are five bean pairs: bean, BeanInfo, customizer, event set and property editor.
   */
  public static final int BEAN_ITEM_NAME = ERROR + 157;
  public static final int BEAN_ITEM_DESC = ERROR + 158;
  public static final int BEANINFO_ITEM_NAME = ERROR + 159;
  public static final int BEANINFO_ITEM_DESC = ERROR + 160;
  public static final int CUSTOMIZER_ITEM_NAME = ERROR + 161;
  public static final int CUSTOMIZER_ITEM_DESC = ERROR + 162;
  public static final int EVENTSET_ITEM_NAME = ERROR + 163;
  public static final int EVENTSET_ITEM_DESC = ERROR + 164;
  public static final int PROPERTY_EDITOR_ITEM_NAME = ERROR + 165;
  public static final int PROPERTY_EDITOR_ITEM_DESC = ERROR + 166;

  /**
   * 167 to 170 are the SQL file and SQLJ class pairs.
   */
  public static final int SQL_FILE_ITEM_NAME = ERROR + 167;
  public static final int SQL_FILE_ITEM_DESC = ERROR + 168;
  public static final int SQLJ_CLASS_ITEM_NAME = ERROR + 169;
  public static final int SQLJ_CLASS_ITEM_DESC = ERROR + 170;

  /**
   * 171 to 190 are ten database object pairs. Their descriptions say they are enabled from a
   * selection in the Database Navigator, not in the Application Navigator named by the items
   * before.
   */
  public static final int DATABASE_PROGRAM_ITEM_NAME = ERROR + 171;
  public static final int DATABASE_PROGRAM_ITEM_DESC = ERROR + 172;
  public static final int DATABASE_SEQUENCE_ITEM_NAME = ERROR + 173;
  public static final int DATABASE_SEQUENCE_ITEM_DESC = ERROR + 174;
  public static final int DATABASE_SYNONYM_ITEM_NAME = ERROR + 175;
  public static final int DATABASE_SYNONYM_ITEM_DESC = ERROR + 176;
  public static final int DATABASE_INDEX_ITEM_NAME = ERROR + 177;
  public static final int DATABASE_INDEX_ITEM_DESC = ERROR + 178;
  public static final int DATABASE_TABLE_ITEM_NAME = ERROR + 179;
  public static final int DATABASE_TABLE_ITEM_DESC = ERROR + 180;

  public static final int DATABASE_VIEW_ITEM_NAME = ERROR + 181;
  public static final int DATABASE_VIEW_ITEM_DESC = ERROR + 182;
  public static final int DATABASE_TRIGGER_ITEM_NAME = ERROR + 183;
  public static final int DATABASE_TRIGGER_ITEM_DESC = ERROR + 184;
  public static final int DATABASE_MVIEW_ITEM_NAME = ERROR + 185;
  public static final int DATABASE_MVIEW_ITEM_DESC = ERROR + 186;
  public static final int DATABASE_DBLINK_ITEM_NAME = ERROR + 187;
  public static final int DATABASE_DBLINK_ITEM_DESC = ERROR + 188;
  public static final int DATABASE_USER_ITEM_NAME = ERROR + 189;
  public static final int DATABASE_USER_ITEM_DESC = ERROR + 190;

  /**
   * 191 and 192 are the HTML page item.
   */
  public static final int HTML_ITEM_NAME = ERROR + 191;
  public static final int HTML_ITEM_DESC = ERROR + 192;

  /**
   * CSS_ITEM, 193, and JAVASCRIPT_ITEM, 195, lack the _NAME suffix of other name keys, yet hold
   * the names "CSS File" and "JavaScript File"; their DESC keys follow at 194 and 196.
   */
  public static final int CSS_ITEM = ERROR + 193;
  public static final int CSS_ITEM_DESC = ERROR + 194;

  public static final int JAVASCRIPT_ITEM = ERROR + 195;
  public static final int JAVASCRIPT_ITEM_DESC = ERROR + 196;

  /**
   * 197 to 206 are five JSP pairs: document, page, segment, tag libraries, and the tag library
   * descriptor at 205 and 206.
   */
  public static final int JSP_DOCUMENT_ITEM_NAME = ERROR + 197;
  public static final int JSP_DOCUMENT_ITEM_DESC = ERROR + 198;
  public static final int JSP_PAGE_ITEM_NAME = ERROR + 199;
  public static final int JSP_PAGE_ITEM_DESC = ERROR + 200;
  public static final int JSP_FRAGMENT_PAGE_ITEM_NAME = ERROR + 201;
  public static final int JSP_FRAGMENT_PAGE_ITEM_DESC = ERROR + 202;
  public static final int JSP_TAGLIB_ITEM_NAME = ERROR + 203;
  public static final int JSP_TAGLIB_ITEM_DESC = ERROR + 204;

  public static final int JSP_TAGLIB_ITEM_DESCRIPTOR_NAME = ERROR + 205;
  public static final int JSP_TAGLIB_ITEM_DESCRIPTOR_DESC = ERROR + 206;

  /**
   * 207 to 212 are the servlet, servlet filter and servlet listener pairs.
   */
  public static final int SERVLET_ITEM_NAME = ERROR + 207;
  public static final int SERVLET_ITEM_DESC = ERROR + 208;
  public static final int SERVLET_FILTER_ITEM_NAME = ERROR + 209;
  public static final int SERVLET_FILTER_ITEM_DESC = ERROR + 210;
  public static final int SERVLET_LISTENER_ITEM_NAME = ERROR + 211;
  public static final int SERVLET_LISTENER_ITEM_DESC = ERROR + 212;

  /**
   * 213 to 218 are three web framework pairs: action, form bean and project setup. 219 to 222 are
   * the two build file pairs, and 223 and 224 are the page flow configuration item.
   */
  public static final int STRUTS_ACTION_ITEM_NAME = ERROR + 213;
  public static final int STRUTS_ACTION_ITEM_DESC = ERROR + 214;
  public static final int STRUTS_ACTIONFORM_ITEM_NAME = ERROR + 215;
  public static final int STRUTS_ACTIONFORM_ITEM_DESC = ERROR + 216;
  public static final int STRUTS_STARTER_APPLICATION_ITEM_NAME = ERROR + 217;
  public static final int STRUTS_STARTER_APPLICATION_ITEM_DESC = ERROR + 218;

  public static final int ANT_ITEM_NAME = ERROR + 219;
  public static final int ANT_ITEM_DESC = ERROR + 220;
  public static final int ANT_GENERATE_ITEM_NAME = ERROR + 221;
  public static final int ANT_GENERATE_ITEM_DESC = ERROR + 222;

  public static final int FACES_CONFIG_ITEM_NAME = ERROR + 223;
  public static final int FACES_CONFIG_ITEM_DESC = ERROR + 224;

  /**
   * 225 and 226 open a server-specific group whose twelve descriptor items, 227 to 262, take three
   * keys each: name, description and one version.
   */
  public static final int WEBLOGIC_DESCRIPTORS_ITEM_NAME = ERROR + 225;
  public static final int WEBLOGIC_DESCRIPTORS_ITEM_DESC = ERROR + 226;
  public static final int EJB_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = ERROR + 227;
  public static final int EJB_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = ERROR + 228;

  /**
   * Each item's version key sits just before the next item's name, as with the EJB item's version
   * at 229 and the web item's name at 230.
   */
  public static final int EJB_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = ERROR + 229;
  public static final int WEB_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = ERROR + 230;
  public static final int WEB_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = ERROR + 231;

  public static final int WEB_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = ERROR + 232;
  public static final int JDBC_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = ERROR + 233;
  public static final int JDBC_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = ERROR + 234;
  public static final int JDBC_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = ERROR + 235;
  /**
   * The descriptions at 234 and 237 say the file name is only a default; the others in this group
   * say the option is disabled once the project has such a descriptor.
   */
  public static final int JMS_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = ERROR + 236;
  public static final int JMS_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = ERROR + 237;
  public static final int JMS_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = ERROR + 238;
  public static final int WEBSERVICES_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = ERROR + 239;
  public static final int WEBSERVICES_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = ERROR + 240;

  public static final int WEBSERVICES_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = ERROR + 241;
  public static final int RA_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = ERROR + 242;
  public static final int RA_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = ERROR + 243;
  public static final int RA_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = ERROR + 244;
  public static final int APPLICATION_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = ERROR + 245;
  public static final int APPLICATION_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = ERROR + 246;

  /**
   * 245 to 247, 248 to 250 and 251 to 253 are the application, application client and persistence
   * configuration items.
   */
  public static final int APPLICATION_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = ERROR + 247;
  public static final int APPLICATION_CLIENT_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = ERROR + 248;
  public static final int APPLICATION_CLIENT_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = ERROR + 249;
  public static final int APPLICATION_CLIENT_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = ERROR + 250;
  public static final int PERSISTENCE_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = ERROR + 251;
  public static final int PERSISTENCE_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = ERROR + 252;

  /**
   * 254 to 256, 257 to 259 and 260 to 262 are the RDBMS persistence, diagnostics and deployment
   * plan items, which close the group.
   */
  public static final int PERSISTENCE_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = ERROR + 253;
  public static final int CMP_RDBMS_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = ERROR + 254;
  public static final int CMP_RDBMS_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = ERROR + 255;

  public static final int CMP_RDBMS_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = ERROR + 256;
  public static final int DIAGNOSTICS_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = ERROR + 257;
  public static final int DIAGNOSTICS_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = ERROR + 258;
  public static final int DIAGNOSTICS_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = ERROR + 259;
  public static final int PLAN_DESCRIPTOR_FOR_WEBLOGIC_ITEM_NAME = ERROR + 260;
  public static final int PLAN_DESCRIPTOR_FOR_WEBLOGIC_ITEM_DESC = ERROR + 261;

  public static final int PLAN_DESCRIPTOR_FOR_WEBLOGIC_VER_10_3 = ERROR + 262;

  /**
   * LIBRARY_ARCHIVE_PROFILE_ITEM_NAME, 263, and its description at 264 are one more profile pair,
   * placed at the end rather than with 117 to 134. As the highest key, 264 equals contents.length
   * - 1, so a new key would take 265 with its text appended.
   */
  public static final int LIBRARY_ARCHIVE_PROFILE_ITEM_NAME = ERROR + 263;

  public static final int LIBRARY_ARCHIVE_PROFILE_ITEM_DESC = ERROR + 264;

  /**
   * Returns the static array itself, shared by every instance; nothing here copies it.
   */
  protected Object[] getContents() {

    return contents;
  }

  /**
   * The order of this array is the numbering: the text at index n belongs to the key equal to
   * ERROR + n. Inserting a text anywhere but the end means raising by one every later key here and
   * recompiling every class that uses them, since those classes hold the old values.
   */
  private static final Object[] contents =
  {
     "Error",
     "Cannot open the selected item. Choose another one.",
     "Cannot open the gallery at URL: {0}",
     "Obsolete",

     "D",
     "",
     "New Gallery",
     "&Categories:",
     "Search",
     "Show All &Descriptions",
     "&Items:",
     "&Description:",
     "New Gallery of Objects",

     "&Filter By:",
     "All Technologies",
     "Current Project Technologies",
     "This list is filtered by the <a href=\"http:show-tech-scope-project-properties\">selected technologies</a> of the current project.",
     "Available Items",
     "All Items",
     "No matching item found.",
     "Try Again in All Technologies",

     "Cannot create item ''{0}'' of class {1}.",
     "Creates a new {0}.",

     "Application",
     "Opens the Create Application dialog, in which you create an application from a predefined or custom application template.\n\nThis option is always enabled.",
     "Empty Project",
     "Opens the Create Project dialog, in which you set a directory and a project file name (.jpr) for a new empty project. Use projects to organize your files.\n\nTo enable this option, select an application in the Application Navigator.",
     "Application",
     "Opens the Create Application dialog, in which you set a directory and a file name (.jws) for a new application. Use applications to organize your projects.\n\nThis option is always enabled.",
     "File",
     "Opens the Create File dialog, in which you set a directory and a file name for a new empty file.\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "Java Class",
     "Opens the Create Java Class dialog, in which you set the basic attributes of the new class.\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "Java Interface",
     "Opens the Create Java Interface dialog, in which you give the interface a name and a package.\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",

     "Web Project",
     "Opens the Create Web Project wizard, in which you create a project that holds the directory structure of a Java EE web module.\n\nTo enable this option, select an application, a project or a file in the Application Navigator.",
     "Remote Debugging and Profiling Project",
     "Opens the Create Remote Debugging and Profiling Project wizard, which guides you through creating a new remote debugging and profiling project.\n\nTo enable this option, select an application in the Application Navigator.",
     "Java Application Project",
     "Opens the Create Java Application Project wizard, in which you set the project attributes needed for a new application. When you leave the wizard, the Create Application dialog opens.\n\nTo enable this option, select an application in the Application Navigator.",
     "Project from WAR File",
     "Opens the Create Project from WAR File wizard, in which you locate a web module archive (WAR) file to import its source files and project attributes into the new project.\n\nTo enable this option, select an application in the Application Navigator.",
     "Application from EAR File",
     "Opens the Create Application from EAR File wizard, in which you locate an enterprise application archive (EAR) file to import its source files and project attributes into the new application.\n\nThis option is always enabled.",
     "Project from Existing Source",
     "Opens the Create Project from Existing Source wizard, in which you import your source files and project attributes into the new project.\n\nTo enable this option, select an application in the Application Navigator.",
     "Database Connection",
     "Opens the Create Database Connection wizard, in which you create a connection to a database. Database connections can be used to browse the database and to reach it from other wizards.\n\nThis option is always enabled.",
     "Java EE Deployment Descriptor",
     "Starts the Create Java EE Deployment Descriptor wizard, in which you choose the type and version of the Java EE descriptor to create.\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "Java SE Deployment Descriptor",
     "Opens the Create Java SE Deployment Descriptor wizard, in which you choose the type and version of the Java SE descriptor to create.",
     "JBoss Deployment Descriptor",
     "Opens the Create JBoss Deployment Descriptor wizard, in which you choose the type and version of the JBoss descriptor to create.",
     "Server Deployment Descriptor",
     "Starts the Create Server Deployment Descriptor wizard, in which you choose the type and version of the server-specific descriptor to create.\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",

     "application-client.xml (Application Client Deployment Descriptor)",
     "Creates a Java EE application client deployment descriptor, application-client.xml, filled in with default deployment-time settings.\n\nThis option is disabled if your project already contains a deployment descriptor of this type.",
     "Version 1.4 of the standard J2EE application client descriptor is compatible with J2EE 1.4",
     "Version 5.0 of the standard Java EE application client descriptor is compatible with Java EE 5.0 or later",

     "application.xml (Java EE Application Deployment Descriptor)",
     "Creates a Java EE application deployment descriptor, which lists for example the locations of all modules of the application, application.xml, filled in with default deployment-time settings.\n\nThis option is disabled if your project already contains a deployment descriptor of this type.",
     "Version 1.4 of the standard J2EE application descriptor is compatible with J2EE 1.4",
     "Version 5.0 of the standard Java EE application descriptor is compatible with Java EE 5.0 or later",
     "ejb-jar.xml (EJB Deployment Descriptor)",
     "Creates a standard Java EE EJB archive deployment descriptor, ejb-jar.xml, filled in with default deployment-time settings.\n\nThis option is disabled if your project already contains a deployment descriptor of this type.",
     "Version 2.1 of the EJB archive descriptor is compatible with EJB 2.1 and J2EE 1.4 or later",
     "Version 3.0 of the EJB archive descriptor is compatible with EJB 3.0 and Java EE 5.0 or later",
     "persistence.xml (EJB Persistence Deployment Descriptor)",
     "Creates a standard Java EE EJB persistence deployment descriptor, persistence.xml, filled in with default deployment-time settings.\n\nThis option is disabled if your project already contains a deployment descriptor of this type.",
     "Version 1.0 of the EJB persistence archive descriptor is compatible with EJB 3.0 and Java EE 5.0 or later",
     "orm.xml (EJB Persistence ORM Deployment Descriptor)",
     "Creates a standard Java EE EJB object/relational mapping deployment descriptor, orm.xml, filled in with default deployment-time settings.\n\nThis option is disabled if your project already contains a deployment descriptor of this type.",
     "Version 1.0 of the EJB object/relational mapping descriptor is compatible with EJB 3.0 and Java EE 5.0 or later",
     "ra.xml (Java EE Resource Adapter Deployment Descriptor)",
     "Creates a Java EE resource adapter deployment descriptor, ra.xml, filled in with default deployment-time settings.\n\nThis option is disabled if your project already contains a deployment descriptor of this type.",
     "Version 1.5 of the standard Java EE resource adapter descriptor is compatible with J2EE 1.4 or later",
     "web.xml (Web Deployment Descriptor)",
     "Creates a standard Java EE web application deployment descriptor, web.xml, filled in with default deployment-time settings.\n\nThis option is disabled if your project already contains a deployment descriptor of this type.",
     "Version 2.4 of the standard Java EE web application descriptor is compatible with J2EE 1.4 or later",
     "Version 2.5 of the standard Java EE web application descriptor is compatible with Java EE 5.0 or later",
     "data-sources.xml (Data Sources Descriptor)",
     "Creates a data sources deployment descriptor, data-sources.xml, filled in with default deployment-time settings. The file lists all defined JDBC database connections.\n\nThis option is disabled if your project already contains a deployment descriptor of this type.",
     "Version 1.0 of the data sources descriptor is compatible with application server 10.3 or earlier",
     "Version 10.1 of the data sources descriptor is compatible with application server 10.3 or later",
     "data-sources.xml (Data Sources Descriptor for Server 10.3+)",
     "Creates a data-sources.xml file (version 10.1) that lists all defined JDBC database connections. Data sources let servers look up and reach JDBC connections.\n\nThis option is disabled if your project already contains a deployment descriptor of this type.",

     "jazn-data.xml",
     "Creates the configuration file of the XML-based JAAS provider, jazn-data.xml, filled in with default deployment-time settings. The file holds user, role and policy information.\n\nThis option is disabled if your project already contains a deployment descriptor of this type.",
     "Version 1.0 of the security roles descriptor is compatible with application server 10.3",
     "Version 10.0 of the security roles descriptor is compatible with application server 10.3",
     "Version 11.0 of the security roles descriptor is compatible with application server 10.3 or later",
     "jps-config.xml",
     "Creates a deployment descriptor that configures the Java platform security settings of the application server.\n\nThis option is disabled if your project already contains a deployment descriptor of this type.",
     "Version 11.0 of the jps-config descriptor is compatible with application server 10.3 or later",
     "mbeans.xml",
     "Creates a deployment descriptor that configures application MBeans on the application server.\n\nThe default file name is mbeans.xml, but you can create descriptors of this type under other names.",
     "Version 11.0 of the mbeans descriptor is compatible with application server 10.3 or later",
     "orion-application.xml (Server Application Deployment Descriptor)",
     "Creates a server-specific application deployment descriptor, orion-application.xml, filled in with default deployment-time settings. The file usually sets server-specific options of the application.\n\nThis option is disabled if your project already contains a deployment descriptor of this type.",
     "orion-application-client.xml (Server Application Client Deployment Descriptor)",
     "Creates a server-specific application client deployment descriptor, orion-application-client.xml, filled in with default deployment-time settings. The file holds the client's deployment data.\n\nThis option is disabled if your project already contains a deployment descriptor of this type.",
     "orion-web.xml (Server Web Deployment Descriptor)",
     "Creates a server-specific web application deployment descriptor, orion-web.xml, filled in with default deployment-time settings. The file extends the standard Java EE descriptor with server-specific settings.\n\nThis option is disabled if your project already contains a deployment descriptor of this type.",
     "orion-ejb-jar.xml (Server EJB Deployment Descriptor)",
     "Creates a server-specific EJB archive deployment descriptor, orion-ejb-jar.xml, filled in with default deployment-time settings. The file sets server-specific configuration data of the EJBs.\n\nThis option is disabled if your project already contains a deployment descriptor of this type.",

     "jboss.xml (JBoss EJB Deployment Descriptor)",
     "Creates the JBoss deployment descriptor, jboss.xml, filled in with default deployment-time settings.\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",

     "Java Web Start (JNLP) Files",
     "Opens the Create Java Web Start-Enabled Application wizard, in which you set how applications kept on a web server are downloaded and run on the desktop. The wizard assumes that you have already created a JAR file of the application.\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "XML Document",
     "Opens the Create XML File dialog, in which you set a directory and a file name for a new XML file that starts with the line <?xml version=\"1.0\"?>.\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "XML Schema",
     "Opens the Create XML Schema dialog, in which you set a directory and a file name for a new XML schema file (.xsd).\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "XSL Style Sheet",
     "Opens the Create XSL File dialog, in which you set a directory and a file name for a new XSL style sheet (.xsl).\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "Client JAR File",
     "Creates a profile to deploy a standard Java EE client JAR file.",
     "RAR File",
     "Creates a profile to deploy a standard Java EE connector RAR file.",
     "EAR File",
     "Creates a profile to deploy a Java EE enterprise archive (EAR) to an application server. The EAR file is made of the application's WAR files, EJB JARs and client JARs.",
     "EJB JAR File",
     "Creates a profile to deploy a Java EE EJB module (EJB JAR) to an application server. The EJB JAR holds the EJB components and their deployment descriptors.",
     "JAR File",
     "Creates a profile to deploy a simple archive to the file system. The archive is a JAR or ZIP file.",
     "Loadjava and Java Stored Procedures",
     "Opens a dialog in which you create a profile to deploy Loadjava and Java stored procedures to the database.\n\nTo enable this option, select a project in the Application Navigator.",
     "Taglib JAR File",
     "Creates a profile to deploy custom tag libraries in a JAR file.",
     "Application Client Container JAR File",
     "Creates a profile to run an application's client in the Application Client Container.\n\nTo create a runnable deployment profile, set the Main Class in the JAR Options panel.",
     "WAR File",
     "Creates a profile to deploy a Java EE web module (WAR) to an application server. The WAR holds the web components (JSPs and servlets) and their deployment descriptors.",
     "IDL File",
     "Creates a new IDL file. IDL defines the interface and structure of business objects.\n\nTo enable this option, select a project in the Application Navigator.",
     "Entity",
     "Opens the Create Entity wizard, in which you create a JPA (Java Persistence API)/EJB 3.0 entity or an EJB 2.1 container-managed persistence (CMP) entity bean.\n\nTo enable this option, select a project in the Application Navigator.",
     "Entities from Tables",
     "Opens the Create Entities from Tables wizard, in which you create JPA/EJB 3.0 entities or EJB 2.1 CMP entity beans from existing database tables.\n\nTo enable this option, select a project in the Application Navigator.",
     "Message-Driven Bean",
     "Opens the Create Message-Driven Bean wizard, in which you create a message-driven bean.\n\nTo enable this option, select a project in the Application Navigator.",
     "Session Bean",
     "Opens the Create Session Bean wizard, in which you create a stateful or stateless session bean.\n\nTo enable this option, select a project in the Application Navigator.",
     "Applet",
     "Opens the Create Applet dialog, in which you add a skeleton applet file (.java) to your project.\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "Applet HTML Page",
     "Opens the Create Applet HTML File wizard, in which you create an HTML file (.html) that holds your applet.\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "Java Application",
     "Opens the Create Java Application dialog, in which you create a runnable application class and, optionally, a frame with UI controls. The new files open in the editor.\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "Dialog",
     "Opens the Create Dialog dialog, in which you name a Dialog source file. The new file opens in the visual editor.\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "Frame",
     "Opens the Create Frame dialog, in which you name a Frame source file. The new file opens in the visual editor.\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "Panel",
     "Opens the Create Panel dialog, in which you name a Panel source file. The new file opens in the visual editor.\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "Bean",
     "Opens the Create Bean dialog, in which you give the bean a name and a package and choose the class it extends.\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "BeanInfo",
     "Opens the Create BeanInfo dialog, in which you create a BeanInfo for a bean. BeanInfo classes replace the introspection that an IDE does to publish the properties of a bean to its users.\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "Customizer",
     "Opens the Create Customizer dialog, in which you set up a customizer for a bean. Customizers let component designers edit complex bean properties more easily.\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "Event Set",
     "Opens the Create Event Set dialog, in which you put together the events of a new event set. Custom event sets help when your beans must fire events that the standard sets don't support.\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "Property Editor",
     "Opens the Create Property Editor dialog, in which you set up a property editor. Property editors give component designers a standard way to update and show property values.\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "SQL File",
     "Opens the Create SQL File dialog, in which you name an SQL file (.sql). The new file opens in the editor.\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "SQLJ Class",
     "Opens the Create SQLJ Class dialog, in which you set up the skeleton of a SQLJ class file (.sqlj). The new file opens in the editor.\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "PL/SQL Subprogram",
     "Opens the Create PL/SQL Subprogram dialog, in which you create a new PL/SQL database object in the current schema. The new object is added to the database and opened in the editor.\n\nTo enable this option, select a schema folder or an object in the schema in the Database Navigator.",
     "Sequence",
     "Opens the Create Sequence dialog, in which you create a new sequence object in the current schema. The new object is added to the database.\n\nTo enable this option, select a schema folder or an object in the schema in the Database Navigator.",
     "Synonym",
     "Opens the Create Synonym dialog, in which you create a new synonym object in the current schema. The new object is added to the database.\n\nTo enable this option, select a schema folder or an object in the schema in the Database Navigator.",
     "Index",
     "Opens the Create Index dialog, in which you create a new index object in the current schema. The new object is added to the database.\n\nTo enable this option, select a schema folder or an object in the schema in the Database Navigator.",
     "Table",
     "Opens the Create Table dialog, in which you create a new table object in the current schema. The new object is added to the database.\n\nTo enable this option, select a schema folder or an object in the schema in the Database Navigator.",
     "View",
     "Opens the Create View dialog, in which you create a new view object in the current schema. The new object is added to the database.\n\nTo enable this option, select a schema folder or an object in the schema in the Database Navigator.",
     "Trigger",
     "Opens the Create Trigger dialog, in which you create a new PL/SQL trigger in the current schema. The new trigger is added to the database.\n\nTo enable this option, select a schema folder or an object in the schema in the Database Navigator.",
     "Materialized View",
     "Opens the Create Materialized View dialog, in which you create a new materialized view in the current schema. The new object is added to the database.\n\nTo enable this option, select a schema folder or an object in the schema in the Database Navigator.",
     "Database Link",
     "Opens the Create Database Link dialog, in which you create a new database link in the current schema. The new object is added to the database.\n\nTo enable this option, select a schema folder or an object in the schema in the Database Navigator.",
     "User",
     "Opens the Create Database User dialog, in which you create a new user of a connection. The new object is added to the database.\n\nTo enable this option, select a schema in the Database Navigator.",
     "HTML Page",
     "Opens the Create HTML File dialog, in which you create a new skeleton HTML file (.html).\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "CSS File",
     "Opens the Create Cascading Style Sheet dialog, in which you set a directory and a file name for a new skeleton CSS file (.css).\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "JavaScript File",
     "Opens the Create JavaScript File dialog, in which you set a directory and a file name for an empty JavaScript file (.js).\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "JSP Document",
     "Opens the Create JavaServer Page (JSP) Document dialog, in which you give what is needed to create a new skeleton JSP document file (.jspx).\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "JSP Page",
     "Opens the Create JSP dialog, in which you create a new skeleton JSP file (.jspx).\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "JSP Segment",
     "Opens the Create JSP Segment dialog, in which you create a new skeleton JSP segment file (.jspf).\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "JSP Tag Libraries",
     "Opens the Create JavaServer Page Tag Library wizard, in which you create a new custom JSP tag library descriptor file (.tld).\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "taglib.tld (JSP Tag Library Descriptor)",
     "Opens the Create JavaServer Page Tag Library wizard, in which you define a custom JavaServer Page (JSP) tag library in the tag library descriptor (TLD) file, taglib.tld. The TLD holds information on the library and each of its tags.\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "HTTP Servlet",
     "Opens the Create HTTP Servlet wizard, in which you add a custom HTTP servlet file (.java) to your project.\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "Servlet Filter",
     "Opens the Create Servlet Filter wizard, in which you add a new servlet filter to your active project.\n\nTo enable this option, select a project or a file in a 2.3 web application project in the Application Navigator.",
     "Servlet Listener",
     "Opens the Create Servlet Listener wizard, in which you add a new servlet listener to your active project.\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "Action",
     "Opens a dialog in which you create a Java class that your web application can map to a Struts action in the struts-config.xml file. The action class decides how to handle the data of the form bean and can forward to another page.\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "ActionForm",
     "Opens a dialog in which you create a JavaBean class that your web application maps to a Struts action in the struts-config.xml file. The form bean lets the Struts application keep the data used by its pages.\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "Configure project to use Struts",
     "Opens a dialog in which you add Struts support to a JSP project before you create JSP pages that work with the Struts framework. The added files include ApplicationResources.properties and struts-config.xml.\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "Empty Build File",
     "Opens the Create Ant Build File dialog, in which you enter or browse for the directory of the new Ant build file (build.xml).\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "Build File from Project",
     "Opens the Create Build File from Project dialog, in which you set a directory name, a file name, and whether the IDE's Java compiler runs for the javac task of the Ant build file instead of Ant's compiler.\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "JSF Page Flow and Configuration (faces-config.xml)",
     "Opens the Create JSF Configuration File dialog, in which you set a directory and a file name for a new JSF configuration file.\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",

     "Application Server Deployment Descriptor",
     "Starts the Create Application Server Deployment Descriptor wizard, in which you choose the type and version of the application server descriptor to create.\n\nTo enable this option, select a project or a file in a project in the Application Navigator.",
     "weblogic-ejb-jar.xml (Server EJB Deployment Descriptor)",
     "Creates an application server specific EJB deployment descriptor, weblogic-ejb-jar.xml, filled in with default deployment-time settings.\n\nThis option is disabled if your project already contains a deployment descriptor of this type.",
     "Version 10.3 of the server-specific EJB descriptor is compatible with application server 10.3 or later",
     "weblogic.xml (Server Web Deployment Descriptor)",
     "Creates an application server specific web deployment descriptor, weblogic.xml, filled in with default deployment-time settings.\n\nThis option is disabled if your project already contains a deployment descriptor of this type.",
     "Version 10.3 of the server-specific web application descriptor is compatible with application server 10.3 or later",
     "weblogic-jdbc.xml (Server JDBC Deployment Descriptor)",
     "Creates an application server specific deployment descriptor that configures JDBC drivers on the server, filled in with default deployment-time settings.\n\nThe default file name is weblogic-jdbc.xml, but you can create descriptors of this type under other names.",
     "Version 10.3 of the server-specific JDBC descriptor is compatible with application server 10.3 or later",
     "weblogic-jms.xml (Server JMS Deployment Descriptor)",
     "Creates the application server specific deployment descriptor that configures JMS on the server, filled in with default deployment-time settings.\n\nThe default file name is weblogic-jms.xml, but you can create descriptors of this type under other names.",
     "Version 10.3 of the server-specific JMS descriptor is compatible with application server 10.3 or later",
     "weblogic-webservices.xml",
     "Creates the web services policy configuration file of the application server, weblogic-webservices.xml, filled in with default deployment-time settings. The file sets properties used by the web services container.\n\nThis option is disabled if your project already contains a deployment descriptor of this type.",
     "Version 10.3 of the web services policy descriptor is compatible with application server 10.3 or later",
     "weblogic-ra.xml",
     "Creates an application server specific resource adapter deployment descriptor, weblogic-ra.xml, filled in with default deployment-time settings. The file holds connection information of the resource adapter.\n\nThis option is disabled if your project already contains a deployment descriptor of this type.",
     "Version 10.3 of the server-specific resource adapter descriptor is compatible with application server 10.3 or later",
     "weblogic-application.xml (Server Application Deployment Descriptor)",
     "Creates an application server specific application deployment descriptor, which usually sets server-specific options of the application, weblogic-application.xml, filled in with default deployment-time settings.\n\nThis option is disabled if your project already contains a deployment descriptor of this type.",
     "Version 10.3 of the server-specific application descriptor is compatible with application server 10.3 or later",
     "weblogic-application-client.xml (Server Application Client Deployment Descriptor)",
     "Creates the application server specific application client deployment descriptor, which holds the client's deployment data, weblogic-appclient.xml, filled in with default deployment-time settings.\n\nThis option is disabled if your project already contains a deployment descriptor of this type.",
     "Version 10.3 of the server-specific application client descriptor is compatible with application server 10.3 or later",
     "persistence-configuration.xml (Server Persistence Configuration Deployment Descriptor)",
     "Creates the application server specific deployment descriptor, persistence-configuration.xml, filled in with default deployment-time settings.\n\nThis option is disabled if your project already contains a deployment descriptor of this type.",
     "Version 10.3 of the server-specific persistence configuration descriptor is compatible with application server 10.3 or later",
     "weblogic-cmp-rdbms-jar.xml (Server RDBMS-Based Persistence Deployment Descriptor)",
     "Creates the application server specific deployment descriptor, weblogic-cmp-rdbms-jar.xml, filled in with default deployment-time settings.\n\nThis option is disabled if your project already contains a deployment descriptor of this type.",
     "Version 10.3 of the server-specific RDBMS-based persistence services descriptor is compatible with application server 10.3 or later",
     "weblogic-diagnostics.xml (Server Diagnostics Framework Deployment Descriptor)",
     "Creates the deployment descriptor of the server's diagnostics framework, weblogic-diagnostics.xml, filled in with default deployment-time settings.\n\nThis option is disabled if your project already contains a deployment descriptor of this type.",
     "Version 10.3 of the server diagnostics framework descriptor is compatible with application server 10.3 or later",
     "plan.xml (Server Deployment Plan Descriptor)",
     "Creates the server deployment plan descriptor, plan.xml, filled in with default deployment-time settings.\n\nThis option is disabled if your project already contains a deployment descriptor of this type.",
     "Version 10.3 of the server deployment plan descriptor is compatible with application server 10.3 or later",

     "Shared Library JAR File",
     "Creates a profile to deploy a simple archive to the file system or as a shared library of a remote server. The archive is a JAR or ZIP file."

  };

}
