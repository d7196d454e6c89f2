/*
 * Loads the dialog text bundle once, when the class is initialized, and exposes each localized
 * message, title, label and button caption as a public static String, alongside a few int status
 * codes and limits. Every String field is read from a bundle at class initialization in
 * declaration order, so its text reflects the default locale at that moment and later locale
 * changes do not alter it. Only DATABASE_CHARSET_NOT_SUPPORT reads from a second bundle, whose
 * base name is the menu translations class name. A missing bundle or key makes initialization
 * fail, so none of the String fields can be read until every key resolves. getString reaches keys
 * that have no field of their own.
 */
package oracle.duma.gui.dialog;

import java.util.ResourceBundle;

import oracle.duma.gui.menu.MenuTranslations;

/**
 * All members are static, so callers read the fields through the class name and never need an
 * instance.
 */
public class DialogConstants {
	/**
	 * Declared above every String field because static initializers run in textual order; a field
	 * placed above this one would call getString on a null reference and fail class initialization
	 * with a NullPointerException. The bundle is resolved with the default locale, and
	 * ResourceBundle.getBundle throws MissingResourceException if no bundle with this base name
	 * exists.
	 */
	private static ResourceBundle m_dts = ResourceBundle
			.getBundle("oracle.duma.gui.dialog.DialogTranslations");

	/**
	 * for SQLException in gui
	 */
	public static final String SQL_EXCEPTION_MSG = m_dts
			.getString("SQL_EXCEPTION_MSG");
	/**
	 * Paired with SQL_EXCEPTION_MSG as its window title. Each key is looked up exactly as written,
	 * and a key absent from the bundle throws MissingResourceException during class
	 * initialization, which surfaces as ExceptionInInitializerError on the first access that
	 * initializes the class.
	 */
	public static final String SQL_EXCEPTION_TITLE = m_dts
			.getString("SQL_EXCEPTION_TITLE");

	/**
	 * for Exception in gui
	 */
	public static final String EXCEPTION_MSG = m_dts.getString("EXCEPTION_MSG");
	public static final String EXCEPTION_TITLE = m_dts
			.getString("EXCEPTION_TITLE");

	/**
	 * for log
	 */
	public static final String LOG_OPEN_ERROR = m_dts.getString("LOG_OPEN_ERROR");

	/**
	 * for Search
	 */
	public static final String SEARCH_NOT_MATCHED = m_dts
			.getString("SEARCH_NOT_MATCHED");

	/**
	 * for button
	 */
	public static final String BUTTON_OK = m_dts.getString("BUTTON_OK");
	/**
	 * For every button caption in this group the field name and the key are spelled the same, so a
	 * new caption needs a bundle entry under exactly the field's name.
	 */
	public static final String BUTTON_CANCEL = m_dts.getString("BUTTON_CANCEL");
	public static final String BUTTON_HELP = m_dts.getString("BUTTON_HELP");
	public static final String BUTTON_SAVE = m_dts.getString("BUTTON_SAVE");
	public static final String BUTTON_APPLY = m_dts.getString("BUTTON_APPLY");
	public static final String BUTTON_RESUME = m_dts.getString("BUTTON_RESUME");
	public static final String BUTTON_SUSPEND = m_dts.getString("BUTTON_SUSPEND");
	public static final String BUTTON_STOP = m_dts.getString("BUTTON_STOP");
	public static final String BUTTON_CONTINUE = m_dts.getString("BUTTON_CONTINUE");
	public static final String BUTTON_ABORT = m_dts.getString("BUTTON_ABORT");
	public static final String BUTTON_CONVERT = m_dts.getString("BUTTON_CONVERT");
	public static final String BUTTON_REVERT = m_dts.getString("BUTTON_REVERT");
	public static final String BUTTON_ADD = m_dts.getString("BUTTON_ADD");
	public static final String BUTTON_DELETE = m_dts.getString("BUTTON_DELETE");
	public static final String BUTTON_COPY = m_dts.getString("BUTTON_COPY");
	public static final String BUTTON_COMMIT = m_dts.getString("BUTTON_COMMIT");
	public static final String BUTTON_ROLLBACK = m_dts.getString("BUTTON_ROLLBACK");

	/**
	 * for label
	 */
	public static final String LABEL_CON_NAME = m_dts.getString("LABEL_CON_NAME");
	public static final String LABEL_USER_NAME = m_dts.getString("LABEL_USER_NAME");
	public static final String LABEL_PASSWORD = m_dts.getString("LABEL_PASSWORD");
	public static final String LABEL_HOST = m_dts.getString("LABEL_HOST");
	public static final String LABEL_ROLE = m_dts.getString("LABEL_ROLE");
	public static final String LABEL_PORT = m_dts.getString("LABEL_PORT");
	public static final String LABEL_STATUS = m_dts.getString("LABEL_STATUS");
	public static final String LABEL_LOADING = m_dts.getString("LABEL_LOADING");

	// for Oracle connection
	public static final String PROGRESS_DEFAULT_INFO = m_dts
			.getString("PROGRESS_DEFAULT_INFO");
	public static final String PROGRESS_PENDING_INFO = m_dts
			.getString("PROGRESS_PENDING_INFO");
	public static final String BUTTON_TEST_CONN = m_dts
			.getString("BUTTON_TEST_CONN");
	/**
	 * Reads the BUTTON_OK key rather than a key of its own, so the connect button shows the same
	 * text as BUTTON_OK, and editing that one bundle entry changes both captions.
	 */
	public static final String BUTTON_CONN = m_dts
			.getString("BUTTON_OK");
	public static final String CHECKBOX_SAVE_PASSWORD = m_dts
			.getString("CHECKBOX_SAVE_PASSWORD");
	public static final String SERVICE_NAME = m_dts.getString("SERVICE_NAME");

	// for connection
	public static final String CON_COPY_TITLE = m_dts.getString("CON_COPY_TITLE");
	public static final String CON_DELETE_TITLE = m_dts
			.getString("CON_DELETE_TITLE");
	public static final String CON_DELETE_CONFIRM_MSG = m_dts
			.getString("CON_DELETE_CONFIRM_MSG");
	public static final String CON_DELETE_EXCEPTION_MSG = m_dts
			.getString("CON_DELETE_EXCEPTION_MSG");
	public static final String CON_NAME_REPEAT_MSG = m_dts
			.getString("CON_NAME_REPEAT_MSG");
	public static final String CON_MODIFY_TITLE = m_dts
			.getString("CON_MODIFY_TITLE");
	public static final String CON_TEST_TITLE = m_dts.getString("CON_TEST_TITLE");
	public static final String CON_CONNECT_DB = m_dts.getString("CON_CONNECT_DB");
	public static final String CON_DISCONNECT_DB = m_dts
			.getString("CON_DISCONNECT_DB");
	public static final String CON_CONNECT_ERROR_MSG = m_dts
			.getString("CON_CONNECT_ERROR_MSG");
	public static final String CON_DISCONNECT_ERROR_MSG = m_dts
			.getString("CON_DISCONNECT_ERROR_MSG");
	public static final String CON_CONNECT_SUCC_MSG = m_dts
			.getString("CON_CONNECT_SUCC_MSG");
	public static final String CON_CREATE_TITLE = m_dts
			.getString("CON_CREATE_TITLE");
	public static final String CON_USR_REQUIRED = m_dts
			.getString("CON_USR_REQUIRED");
	public static final String CON_NAME_REQUIRED = m_dts
			.getString("CON_NAME_REQUIRED");
	public static final String CON_HOST_REQUIRED = m_dts
			.getString("CON_HOST_REQUIRED");
	public static final String CON_DBPORT_REQUIRED = m_dts
			.getString("CON_DBPORT_REQUIRED");
	public static final String CON_DBSID_REQUIRED = m_dts
			.getString("CON_DBSID_REQUIRED");
	public static final String CON_PARAMETER_CHECK = m_dts
			.getString("CON_PARAMETER_CHECK");
	public static final String CON_PWD_REQUIRED = m_dts
			.getString("CON_PWD_REQUIRED");
	public static final String DB_VERSION_NOT_SUPPORT = m_dts
			.getString("DB_VERSION_NOT_SUPPORT");
	public static final String REQU_NEW_DUMACLIENT = m_dts
			.getString("REQU_NEW_DUMACLIENT");

	// for install & uninstall & upgrade & refresh repository
	public static final String PACKAGE_NOT_INSTALLED = m_dts
			.getString("PACKAGE_NOT_INSTALLED");
	public static final String DBMS_DMUA_SYS_NOTINSTALLED = m_dts
			.getString("DBMS_DMUA_SYS_NOTINSTALLED");
	/**
	 * The field name spells DMUA but the key it reads spells DUMA; the bundle entry must use the
	 * key as written here, not the field name.
	 */
	public static final String DBMS_DMUA_SYS_INSTALLED_ERROR = m_dts
			.getString("DBMS_DUMA_SYS_INSTALLED_ERROR");
	public static final String DBMS_XDB_NOTINSTALLED = m_dts
			.getString("DBMS_XDB_NOTINSTALLED");
	public static final String INSTALL_REPOSITORY_DIALOG_TITLE = m_dts
			.getString("INSTALL_REPOSITORY_DIALOG_TITLE");
	public static final String INSTALL_REPOSITORY_DIALOG_SET_TABLESPACE = m_dts
			.getString("INSTALL_REPOSITORY_DIALOG_SET_TABLESPACE");
	public static final String INSTALL_REPOSITORY_WAITING_INFO = m_dts
			.getString("INSTALL_REPOSITORY_WAITING_INFO");
	public static final String INSTALL_REPOSITORY_SUCCESS_INFO = m_dts
			.getString("INSTALL_REPOSITORY_SUCCESS_INFO");
	public static final String INSTALL_REPOSITORY_FAILED_INFO = m_dts
			.getString("INSTALL_REPOSITORY_FAILED_INFO");
	public static final String UNINSTALL_REPOSITORY_DIALOG_TITLE = m_dts
			.getString("UNINSTALL_REPOSITORY_DIALOG_TITLE");
	public static final String UNINSTALL_REPOSITORY_CONFIRM_INFO = m_dts
			.getString("UNINSTALL_REPOSITORY_CONFIRM_INFO");
	public static final String UNINSTALL_REPOSITORY_SUCCESS_INFO = m_dts
			.getString("UNINSTALL_REPOSITORY_SUCCESS_INFO");
	public static final String UNINSTALL_REPOSITORY_WAITING_INFO = m_dts
			.getString("UNINSTALL_REPOSITORY_WAITING_INFO");
	public static final String UNINSTALL_REPOSITORY_FAILED_INFO = m_dts
			.getString("UNINSTALL_REPOSITORY_FAILED_INFO");
	public static final String UPGRADE_REPOSITORY_DIALOG_TITLE = m_dts
			.getString("UPGRADE_REPOSITORY_DIALOG_TITLE");
	public static final String UPGRADE_REPOSITORY_WAITING_INFO = m_dts
			.getString("UPGRADE_REPOSITORY_WAITING_INFO");
	public static final String UPGRADE_REPOSITORY_SUCCESS_INFO = m_dts
			.getString("UPGRADE_REPOSITORY_SUCCESS_INFO");
	public static final String UPGRADE_REPOSITORY_FAILED_INFO = m_dts
			.getString("UPGRADE_REPOSITORY_FAILED_INFO");
	public static final String REFRESH_REPOSITORY_DIALOG_TITLE = m_dts
			.getString("REFRESH_REPOSITORY_DIALOG_TITLE");
	public static final String REFRESH_REPOSITORY_SUCCESS_INFO = m_dts
			.getString("REFRESH_REPOSITORY_SUCCESS_INFO");
	public static final String REFRESH_REPOSITORY_WAITING_INFO = m_dts
			.getString("REFRESH_REPOSITORY_WAITING_INFO");
	public static final String REFRESH_REPOSITORY_FAILED_INFO = m_dts
			.getString("REFRESH_REPOSITORY_FAILED_INFO");

	public static final String REPOSITORY_NOT_INSTALLED = m_dts
			.getString("REPOSITORY_NOT_INSTALLED");
	public static final String REPOSITORY_INSTALL_CRASHES = m_dts
			.getString("REPOSITORY_INSTALL_CRASHES");
	public static final String REPOSITORY_INCONSISTENT = m_dts
			.getString("REPOSITORY_INCONSISTENT");
	public static final String REPOSITORY_REINSTALL_NOTE = m_dts
			.getString("REPOSITORY_REINSTALL_NOTE");
	public static final String REPOSITORY_INCOMPATIBLE = m_dts
			.getString("REPOSITORY_INCOMPATIBLE");
	public static final String REPOSITORY_HAS_LOWER_VERSION = m_dts
			.getString("REPOSITORY_HAS_LOWER_VERSION");
	public static final String REPOSITORY_HAS_HIGHER_VERSION = m_dts
			.getString("REPOSITORY_HAS_HIGHER_VERSION");
	public static final String AFFECTS_SCAM_CLEASING_RESULTS = m_dts
			.getString("AFFECTS_SCAM_CLEASING_RESULTS");
	public static final String SCAN_FINISH_DIALOG_TITLE = m_dts
			.getString("SCAN_FINISH_DIALOG_TITLE");

	public static final String SCAN_FINISH_DIALOG_INFO = m_dts
			.getString("SCAN_FINISH_DIALOG_INFO");
	public static final String FULL_DB_SCAN_FINISH_DIALOG_INFO = m_dts
			.getString("FULL_DB_SCAN_FINISH_DIALOG_INFO");
	public static final String SCAN_MAX_PROCESSES_INFO = m_dts
			.getString("SCAN_MAX_PROCESSES_INFO");
	public static final String CONVERT_MAX_PROCESSES_INFO = m_dts
			.getString("CONVERT_MAX_PROCESSES_INFO");
	public static final String CONVERT_FINISH_DIALOG_TITLE = m_dts
			.getString("CONVERT_FINISH_DIALOG_TITLE");
	public static final String CONVERT_FINISH_DIALOG_INFO = m_dts
			.getString("CONVERT_FINISH_DIALOG_INFO");
	public static final String DBMS_IS_LOCKED_INFO = m_dts
			.getString("DBMS_IS_LOCKED_INFO");
	public static final String USER_THREAD_LOCKED_INFO = m_dts
			.getString("USER_THREAD_LOCKED_INFO");
	/**
	 * Looked up in a separate bundle whose base name is the fully qualified name of
	 * MenuTranslations, not in m_dts. That bundle is fetched on its own at this point, so a
	 * missing menu bundle or key also fails initialization of this class.
	 */
	public static final String DATABASE_CHARSET_NOT_SUPPORT = ResourceBundle
			.getBundle(MenuTranslations.class.getName()).getString(
					"DATABASE_CHARSET_NOT_SUPPORT");
	/**
	 * Field and key names differ here: the text comes from the CHARACTER_SET_MISMATCH_WARN key.
	 */
	public static final String DATABASE_CHARSET_MISMATCH = m_dts
			.getString("CHARACTER_SET_MISMATCH_WARN");

	/**
	 * The CDB_ prefix exists only on the field names of this group; each reads the key without it,
	 * so this field reads TUTF8_RAL32UTF8_MF_WILLBE. The two application container fields further
	 * down keep the prefix in their keys.
	 */
	public static final String CDB_TUTF8_RAL32UTF8_MF_WILLBE = m_dts
			.getString("TUTF8_RAL32UTF8_MF_WILLBE");

	public static final String CDB_TUTF8_RAL32UTF8_MF_IS = m_dts
			.getString("TUTF8_RAL32UTF8_MF_IS");

	public static final String CDB_TUTF8_RNUTF8NAL32UTF8_MF_WILLBE = m_dts
			.getString("TUTF8_RNUTF8NAL32UTF8_MF_WILLBE");

	public static final String CDB_TUTF8_RNUTF8NAL32UTF8_MF_IS = m_dts
			.getString("TUTF8_RNUTF8NAL32UTF8_MF_IS");

	public static final String CDB_TUTF8_RNUTF8NAL32UTF8_MT_WILLBE = m_dts
			.getString("TUTF8_RNUTF8NAL32UTF8_MT_WILLBE");

	public static final String CDB_TUTF8_RNUTF8NAL32UTF8_MT_IS = m_dts
			.getString("TUTF8_RNUTF8NAL32UTF8_MT_IS");

	public static final String CDB_TAL32UTF8_RNAL32UTF8_WILLBE = m_dts
			.getString("TAL32UTF8_RNAL32UTF8_WILLBE");

	public static final String CDB_TAL32UTF8_RNAL32UTF8_IS = m_dts
			.getString("TAL32UTF8_RNAL32UTF8_IS");

	public static final String CDB_ROOT_APPLICATION_CONTAINER = m_dts
			.getString("CDB_ROOT_APPLICATION_CONTAINER");
	public static final String CDB_SEED_APPLICATION_CONTAINER = m_dts
			.getString("CDB_SEED_APPLICATION_CONTAINER");

	// for some other constant
	public static final int STATUS_INFO = 1;
	/**
	 * Plain int codes, 1 for STATUS_INFO and 0 for STATUS_ERROR. As compile-time constants they
	 * are copied into calling classes when those are compiled, so changing a value requires
	 * recompiling the callers.
	 */
	public static final int STATUS_ERROR = 0;
	/**
	 * Unlike the ints around it, this String is loaded from the bundle at runtime and is not a
	 * compile-time constant, so callers pick up edited bundle text without being recompiled.
	 */
	public static final String CALCULATE_TABLE_EXCEPTION = m_dts
			.getString("CALCULATE_TABLE_EXCEPTION");
	/**
	 * Fixed numeric limits, for example 255 here and 4096 for DIRECTORYMAX. Nothing in this class
	 * enforces them, and like the status codes they are compile-time constants inlined into
	 * callers.
	 */
	public static final int FILENAMEMAX = 255;
	public static final int DIRECTORYMAX = 4096;
	public static final int USERIDALIAS_MAX = 70;
	public static final int DOMAIN_MAX = 128;
	public static final int SCHEMA_OBJECT_MAX = 128;
	public static final int HOST_NAME_MAX = 255;
	public static final int ORACLE_HOME_MAX = 128;
	public static final int ORACLE_SID_MAX = 12;

	/**
	 * Returns the text for any key in the same bundle the fields use, covering keys that have no
	 * dedicated field. It throws MissingResourceException for an unknown key and
	 * NullPointerException for a null key, and since m_dts was bound at class initialization, the
	 * locale is the one in effect then.
	 */
	public static String getString(String key) {
		return m_dts.getString(key);
	}

}
