/*
 * Holds string keys that the application's screens, wizard pages and message dialogs use to pick a
 * help topic. Each key is a compile-time constant String, so Java copies its value into every
 * class that reads it, and a changed value takes effect there only after those classes are
 * recompiled. A class can reach the keys either by naming the interface or, without qualification,
 * by implementing it. Nothing here checks that keys are unique or that a topic exists for each
 * one, so a lookup is only as right as these literals.
 */
package oracle.duma.gui.doc;

/**
 * Parent interface holding the Help ID constants used throughout the application.
 */
public interface HelpID
{
   /**
    * Uses the DUMAG prefix rather than the DUMAC prefix most keys here carry; the install and
    * refresh repository keys further down do the same, so a search by prefix has to cover both
    * forms.
    */
   public static final String HID_STARTPAGE = "DUMAG312";

   /**
    * Connection creation has a single key, unlike the wizards below, which have one key per page.
    */
   public static final String HID_CREATE_CONNECTION = "DUMAC166";

   // Quick Configuration Wizard
   public static final String HID_STEP_INSTALL_REPOSITORY = "DUMAC1212";
   /**
    * Each VALI key is a separate string from its matching step key, so a step and its validation
    * view can open different topics. For example, the install repository step uses 1212 and its
    * validation uses 1216.
    */
   public static final String HID_VALI_STEP_INSTALL_REPOSITORY = "DUMAC1216";
   public static final String HID_STEP_SCAN_DATABASE = "DUMAC1213";
   public static final String HID_VALI_STEP_SCAN_DATABASE = "DUMAC1217";
   public static final String HID_STEP_RESOLVE_ISSUES = "DUMAC1214";
   public static final String HID_STEP_CONVERT = "DUMAC1215";
   public static final String HID_VALI_STEP_CONVERT = "DUMAC1218";

   /**
    * The wizard as a whole and each of its pages have their own keys, so a page can name a topic
    * different from the wizard-level one.
    */
   public static final String HID_REPOSITORY_WIZARD              = "DUMAC773";
   public static final String HID_REPOSITORY_SELECT_TASK         = "DUMAC11130";
   public static final String HID_REPOSITORY_TASK_DETAIL         = "DUMAC11132";
   public static final String HID_REPOSITORY_SELECT_TABLESPACE   = "DUMAC11134";



   // Diagnostic package
   public static final String HID_DIAGNOSTIC_PACKAGE_WELCOME = "DUMAC11124";
   /**
    * Content and file pages step by two, 11126 and 11128, after the welcome page's 11124; the
    * skipped values belong to no key in this interface.
    */
   public static final String HID_DIAGNOSTIC_PACKAGE_CONTENT = "DUMAC11126";
   public static final String HID_DIAGNOSTIC_PACKAGE_FILE    = "DUMAC11128";


  // Datatype Cleansing Wizard
   public static final String HID_BULK_CLEANSING_WELCOME                       = "DUMAC11137";
   /**
    * The numbers do not follow page order. Welcome is 11137 and object selection is 11139, while
    * action selection is 11168. A page's position in the wizard therefore can't be read from its
    * key, only from its name.
    */
   public static final String HID_BULK_CLEANSING_ACTION_SELECTION              = "DUMAC11168";
   public static final String HID_BULK_CLEANSING_CHAR_SEMANTIC_PARAMETERS      = "DUMAC11180";
   public static final String HID_BULK_CLEANSING_CONVERSION_PARAMETERS         = "DUMAC11141";
   public static final String HID_BULK_CLEANSING_REPLACEMENT_PARAMETERS        = "DUMAC11171";
   public static final String HID_BULK_CLEANSING_COMMIT_FREQUENCY              = "DUMAC11165";
   public static final String HID_BULK_CLEANSING_OBJECT_SELECTION              = "DUMAC11139";
   public static final String HID_BULK_CLEANSING_CHAR_SEMANTIC_DETAILS         = "DUMAC11144";
   public static final String HID_BULK_CLEANSING_CONVERSION_DETAILS            = "DUMAC11174";
   public static final String HID_BULK_CLEANSING_REPLACEMENT_DETAILS           = "DUMAC11177";
   public static final String HID_BULK_CLEANSING_PROGRESS                      = "DUMAC11183";

   // Main Window
   public static final String HID_MIGRATION_STATUS_TAB         = "DUMAC200";
   /**
    * The validation status tab's key, DUMAC853, is unrelated in number to the migration status
    * tab's DUMAC200; only the names tie the two tabs together.
    */
   public static final String HID_VALIDATION_STATUS_TAB        = "DUMAC853";


   // Scan Wizard
   public static final String HID_SCAN_WIZARD_WELCOME          = "DUMAC109";
   /**
    * Parameter is 115 and selection is 113, so values here also don't follow declaration order.
    * Look keys up by name, never by sorting their numbers.
    */
   public static final String HID_SCAN_WIZARD_PARAMETER        = "DUMAC115";
   public static final String HID_SCAN_WIZARD_SELECTION        = "DUMAC113";
   public static final String HID_SCAN_WIZARD_DETAILS          = "DUMAC117";

   // Scan Progress Tab
   public static final String HID_SCAN_PROGRESS_TAB            = "DUMAC198";

   // Scan Report
   public static final String HID_SCAN_REPORT                  = "DUMAC177";

   // Working with the DMU
   public static final String HID_WORK_WITH_DMU                = "DUMAC202";

   // Cleansing Editor
   public static final String HID_CLEANSING_EDITOR             = "DUMAC194";
   public static final String HID_CLEANSING_DATA_EDITOR        = "DUMAC167";
   public static final String HID_CLEANSING_COLUMN_EDITOR      = "DUMAC183";
   /**
    * Holds the same string as the column editor key just above, DUMAC183, so help opened from
    * either editor resolves to the same topic. Each constant is still separate, so changing one
    * value leaves the other unchanged.
    */
   public static final String HID_CLEANSING_ATT_EDITOR         = "DUMAC183";

   // Data Viewer
   public static final String HID_DATA_VIEWER                  = "DUMAC1219";

   // Exeption Viewer
   public static final String HID_EXCEPTION_VIEWER             = "DUMAC1104";


   // Conversion Details Panel
   public static final String HID_CONVERSION_DETALS_PANEL      = "DUMAC1138";



   // Conversion Progress
   public static final String HID_CONVERSION_PROGRESS          = "DUMAC188";


   // Conversion Plans
   public static final String HID_CONVERSION_PLANS          = "DUMAC185";



   // Properties DB
   public static final String HID_PRO_DB_GENERAL               = "DUMAC179";
   /**
    * The database, schema, table and column properties groups each declare one key per tab, in the
    * same order: general, scanning, readiness, converting. A screen that shows these tabs for any
    * object type can follow that pattern.
    */
   public static final String HID_PRO_DB_SCANNING              = "DUMAC190";
   public static final String HID_PRO_DB_READINESS             = "DUMAC321";
   public static final String HID_PRO_DB_CONVERTING            = "DUMAC192";


   // Properties Schema
   public static final String HID_PRO_SCHEMA_GENERAL           = "DUMAC872";
   public static final String HID_PRO_SCHEMA_SCANNING          = "DUMAC961";
   public static final String HID_PRO_SCHEMA_READINESS         = "DUMAC962";
   public static final String HID_PRO_SCHEMA_CONVERTING        = "DUMAC1090";


   // Properties Table
   public static final String HID_PRO_TABLE_GENERAL            = "DUMAC987";
   public static final String HID_PRO_TABLE_SCANNING           = "DUMAC876";
   public static final String HID_PRO_TABLE_READINESS          = "DUMAC654";
   public static final String HID_PRO_TABLE_CONVERTING         = "DUMAC543";


   // Properties Column
   public static final String HID_PRO_COLUMN_GENERAL           = "DUMAC975";
   public static final String HID_PRO_COLUMN_SCANNING          = "DUMAC864";
   public static final String HID_PRO_COLUMN_READINESS         = "DUMAC753";
   public static final String HID_PRO_COLUMN_CONVERTING        = "DUMAC963";


   // Preferences
   public static final String HID_PREFERENCES_LOG                     = "DUMAC555";
   /**
    * Only the memory preference uses a four-digit key, 1196; the log and cleansing editor
    * preferences use 555 and 169.
    */
   public static final String HID_PREFERENCES_MEMORY                  = "DUMAC1196";
   public static final String HID_PREFERENCES_CLEANSING_EDITOR        = "DUMAC169";


   //Assumed Character Set
   public static final String HID_MARK_ASSUMED_CHARSET_NOT_SAVE_IN_DATA_VIEWER = "DUMAC776";

   //Database Connection Information
   public static final String HID_DATABASE_CONNECTION_INFORMATION = "DUMAC888";
   /**
    * Modifying, testing and opening a connection each have their own key, separate from the
    * general connection information key above.
    */
   public static final String HID_MODIFY_DATABASE_CONNECTION = "DUMAC777";
   public static final String HID_TEST_CONNECTION = "DUMAC1074";
   public static final String HID_CONNECT_DATABASE = "DUMAC1076";

   // Repository
   public static final String HID_INSTALL_REPOSITORY      = "DUMAG322";
   /**
    * Uninstall carries the DUMAC prefix, while install just above carries DUMAG, so the two
    * repository actions don't share a prefix.
    */
   public static final String HID_UNINSTALL_REPOSITORY    = "DUMAC874";

   /**
    * Another DUMAG key, like the start page and install repository keys.
    */
   public static final String HID_REFRESH_REPOSITORY = "DUMAG341";

   // Conversion Recovery
   public static final String HID_CONVERSION_RECOVERY = "DUMAC1191";


   // Unsupported Character Set
   public static final String HID_UNSUPPORTED_CHARSET = "DUMAC1146";

   // Taks Messages
   public static final String HID_DMU_00002 = "DUMAC1147";
   /**
    * The HID_DMU names carry a message number, and their values mostly rise by one along with it:
    * 00002 maps to 1147 and 00003 to 1148. Exceptions exist: 00005 maps to 11112, not 1150. Don't
    * compute a key from a message number; read it here.
    */
   public static final String HID_DMU_00003 = "DUMAC1148";
   public static final String HID_DMU_00004 = "DUMAC1149";
   public static final String HID_DMU_00005 = "DUMAC11112";

   /**
    * From 00100 up the run starts again at 1150 and climbs by one per message through 00119 at
    * 1169.
    */
   public static final String HID_DMU_00100 = "DUMAC1150";
   public static final String HID_DMU_00101 = "DUMAC1151";
   public static final String HID_DMU_00102 = "DUMAC1152";
   public static final String HID_DMU_00103 = "DUMAC1153";
   public static final String HID_DMU_00104 = "DUMAC1154";
   public static final String HID_DMU_00105 = "DUMAC1155";
   public static final String HID_DMU_00106 = "DUMAC1156";
   public static final String HID_DMU_00107 = "DUMAC1157";
   public static final String HID_DMU_00108 = "DUMAC1158";
   public static final String HID_DMU_00109 = "DUMAC1159";
   public static final String HID_DMU_00110 = "DUMAC1160";
   public static final String HID_DMU_00111 = "DUMAC1161";
   public static final String HID_DMU_00112 = "DUMAC1162";
   public static final String HID_DMU_00113 = "DUMAC1163";
   public static final String HID_DMU_00114 = "DUMAC1164";
   public static final String HID_DMU_00115 = "DUMAC1165";
   public static final String HID_DMU_00116 = "DUMAC1166";
   public static final String HID_DMU_00117 = "DUMAC1167";
   public static final String HID_DMU_00118 = "DUMAC1168";
   public static final String HID_DMU_00119 = "DUMAC1169";

   /**
    * Sits between 00119 and 00120 and takes the next value in that run, DUMAC1170, so 00120
    * continues at 1171.
    */
   public static final String HID_DMU__25   = "DUMAC1170";
   public static final String HID_DMU_00120 = "DUMAC1171";
   public static final String HID_DMU_00121 = "DUMAC1172";
   public static final String HID_DMU_00122 = "DUMAC1173";
   /**
    * No 00123 constant is declared. 00124 takes 1174, the value right after 00122's 1173.
    */
   public static final String HID_DMU_00124 = "DUMAC1174";
   public static final String HID_DMU_00125 = "DUMAC1175";
   /**
    * Breaks the run of the keys above it: 00125 holds 1175, while this key holds 11160.
    */
   public static final String HID_DMU_00126 = "DUMAC11160";
   public static final String HID_OPT_FEATURE_NOT_MATCH = "DUMAC11136";


   /**
    * The 00200 group continues the count left by 00125, starting at 1176.
    */
   public static final String HID_DMU_00200 = "DUMAC1176";
   public static final String HID_DMU_00201 = "DUMAC1177";
   public static final String HID_DMU_00202 = "DUMAC1178";
   /**
    * The 00300 group carries on from 00202's 1178, starting at 1179.
    */
   public static final String HID_DMU_00301 = "DUMAC1179";
   public static final String HID_DMU_00302 = "DUMAC1180";
   public static final String HID_DMU_00303 = "DUMAC1181";
   public static final String HID_DMU_00304 = "DUMAC1999";
   public static final String HID_DMU_00305 = "DUMAC1183";
   public static final String HID_DMU_00306 = "DUMAC1184";
   public static final String HID_DMU_00307 = "DUMAC1185";
   public static final String HID_DMU_00308 = "DUMAC1186";
   public static final String HID_DMU_00309 = "DUMAC1187";
   public static final String HID_DMU_00310 = "DUMAC1188";
   public static final String HID_DMU_00311 = "DUMAC1189";
   public static final String HID_DMU_00312 = "DUMAC1190";
   /**
    * Holds the same string as HID_CONVERSION_RECOVERY further down, DUMAC1191, so this message and
    * the conversion recovery help open the same topic.
    */
   public static final String HID_DMU_00313 = "DUMAC1191";
   public static final String HID_DMU_00314 = "DUMAC1192";
   public static final String HID_DMU_00315 = "DUMAC1193";
   public static final String HID_DMU_00316 = "DMUAC1194";



   /**
    * These keys mix two numbering runs. Most use three-digit values from 334 to 350 in declaration
    * order, and the CTAS entries from internal triggers to FBA tracking use five-digit 111xx
    * values. A key's group can't be told from its number.
    */
   public static final String HID_CTAS_NOT_ACCEPT_BY_MV_TABLE                                = "DUMAC334";
   public static final String HID_PARTITION_TABLE_CONVERSION_METHOD_CHANGE                   = "DUMAC335";
   public static final String HID_CTAS_NOT_ACCEPT_CHAR_SEMANTIC_ADT_COL                      = "DUMAC336";
   public static final String HID_CTAS_NOT_ACCEPT_PK_OID_COLUMN                              = "DUMAC337";
   public static final String HID_CTAS_NOT_ACCEPT_DICTIONARY_TABLE                           = "DUMAC338";
   public static final String HID_CTAS_NOT_ACCEPT_BY_USER_DEFINED_COLUMN                     = "DUMAC339";
   public static final String HID_CTAS_NOT_ACCEPT_BY_USER_DEFINED_LOBSEGMENT                 = "DUMAC340";
   public static final String HID_CTAS_NOT_ACCEPT_BY_ENCRYPTED_COLUMN                        = "DUMAC341";
   public static final String HID_CTAS_WITH_ROW_MOVEMENT_DISABLED_INFO                       = "DUMAC342";
   public static final String HID_CTAS_NOT_ACCEPT_TABLE_WITH_INTERNAL_TRIGGERS               = "DUMAC11115";
   public static final String HID_CTAS_NOT_ACCEPT_TABLE_WITH_DATA_REDACTION_POLICY           = "DUMAC11161";
   public static final String HID_CTAS_NOT_ACCEPT_TABLE_WITH_AUTO_CDR                        = "DUMAC11162";
   public static final String HID_CTAS_NOT_ACCEPT_TOMBSTONE_TABLE                            = "DUMAC11163";
   public static final String HID_CTAS_NOT_ACCEPT_CDC_TABLES                                 = "DUMAC11116";
   public static final String HID_CTAS_NOT_ACCEPT_BY_TABLE_INVOLVED_IN_STREAMS_PROCESS       = "DUMAC11117";
   public static final String HID_CTAS_NOT_ACCEPT_TABLE_WITH_ASSOCIATED_STATISTICS           = "DUMAC11118";
   public static final String HID_CTAS_NOT_ACCEPT_TABLE_AGAINST_SECURITY_POLICY              = "DUMAC11119";
   public static final String HID_CTAS_NOT_ACCEPT_TABLE_WITH_FBA_TRACKED                     = "DUMAC11120";
   /**
    * The three-digit run resumes here at 343 and keeps going through 350 at the end of this block.
    */
   public static final String HID_LANGUAGE_SPECIFIED_NOT_SUPPORTED_BY_CHARSET                = "DUMAC343";
   public static final String HID_FEASIBILITY_TEST_FAILED_INFO                               = "DUMAC344";
   public static final String HID_LANGUAGE_NOT_SPECIFIED                                     = "DUMAC345";
   public static final String HID_PSEUDO_LANGUAGE_NOT_SUPPORTED                              = "DUMAC346";
   public static final String HID_EDITOR_NOT_SUPPORT_DYNAMIC_FILTER                          = "DUMAC347";
   public static final String HID_COLUMN_WITHOUT_SUFFICIENT_LOGINFO                          = "DUMAC348";
   public static final String HID_CLOSE_TABLE_WITHOUTSAVE_WARNING                            = "DUMAC349";
   public static final String HID_CLOB_HAS_INSUFFICIENT_LOG_INFO                             = "DUMAC350";


   //Version Info
   public static final String HID_NEWER_VERSION     = "DUMAC1221";
   /**
    * A, B and C are three separate keys, so each older-version case can open its own topic. Their
    * values, 1222, 1444 and 1223, are not in letter order.
    */
   public static final String HID_OLDER_VERSION_A   = "DUMAC1222";
   public static final String HID_OLDER_VERSION_B   = "DUMAC1444";
   public static final String HID_OLDER_VERSION_C   = "DUMAC1223";
   public static final String HID_NO_REPOSITORY     = "DUMAC1224";
   /**
    * The checksum failure key follows the no-repository key in value, 1225 after 1224.
    */
   public static final String HID_REPOSITORY_CONTROL_SUM_INCORRECT = "DUMAC1225";

   //CleansingValidationFailedInfo
   public static final String HID_CLEANSING_CHAR_TO_RAW_TEST_FAILED_INFO = "DUMAC10000";
   /**
    * These two keys use five-digit values starting at 10000, outside the 111xx range the other
    * newer keys use.
    */
   public static final String HID_CLEANSING_VARCHAR_TO_RAW_TEST_FAILED_INFO = "DUMAC10001";
   
   //Context Menu Help
   public static final String HID_CONTEXT_MENU_HELP = "DUMAC101";
   
   //Blocking sessions for ADCS
   public static final String HID_BLOCKING_SESSIONS_FOR_ADCS =	"DUMAC11158";
   
   /**
    * The help menu check, 11151, is numbered among the wizard page keys 11150 to 11156, even
    * though it is declared for a menu action rather than a page.
    */
   public static final String HID_AUTOUPDATE_WIZARD_WELCOME = "DUMAC11150";	
   public static final String HID_AUTOUPDATE_HELP_MENU_CHECK = "DUMAC11151";
   public static final String HID_AUTOUPDATE_WIZARD_UPDATES = "DUMAC11152";
   public static final String HID_AUTOUPDATE_WIZARD_DOWNLOADS = "DUMAC11154";
   public static final String HID_AUTOUPDATE_WIZARD_SUMMARY = "DUMAC11156";
   
   /**
    * The proxy preferences dialog's key sits beside the update keys in number, 11159, not beside
    * the other preference keys.
    */
   public static final String HID_PROXY_PREFERENCES_DIALOG = "DUMAC11159";
   
   /**
    * Welcome, selection and generate take consecutive values, 11191 to 11193, in page order.
    */
   public static final String HID_PROBLEM_DATA_REPORT_WIZARD_WELCOME = "DUMAC11191";
   public static final String HID_PROBLEM_DATA_REPORT_WIZARD_SELECTION = "DUMAC11192";
   public static final String HID_PROBLEM_DATA_REPORT_WIZARD_GENERATE = "DUMAC11193";
      
   //Migration profile export and import
   public static final String HID_MIGRATION_PROFILE_EXPORT_WIZARD_WELCOME = "DUMAC11221";
   /**
    * The import progress key, 11223, follows the two export wizard keys in value, so export and
    * import share one run.
    */
   public static final String HID_MIGRATION_PROFILE_EXPORT_WIZARD_FILE = "DUMAC11222";
   public static final String HID_PROFILE_IMPORT_PROGRESS = "DUMAC11223";

    //OGG Wizard
   public static final String HID_OGG_WIZARD_WELCOME = "DUMAC11211";
   /**
    * The extract, replicat and output pages follow the welcome page's 11211 with consecutive
    * values up to 11214.
    */
   public static final String HID_OGG_WIZARD_EXTRACT = "DUMAC11212";
   public static final String HID_OGG_WIZARD_REPLICAT = "DUMAC11213";
   public static final String HID_OGG_WIZARD_OUTPUT = "DUMAC11214";
   
   /**
    * This key stands alone with no group comment, and its value, 11331, is the highest in the
    * 11xxx range here.
    */
   public static final String HID_LOG_EXCEEDED = "DUMAC11331";
   
}
