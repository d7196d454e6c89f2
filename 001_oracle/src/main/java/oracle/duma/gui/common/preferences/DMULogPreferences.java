/*
 * Holds the log settings in a HashStructure saved in the IDE property storage, with each getter
 * returning a public default constant when its key is absent. getInstance wraps the structure kept
 * under DATA_KEY, or a new empty structure when DiagnosticTraceConfig.isTest() is true; in that
 * case the getters return the defaults and setters write only to that new structure. Levels are
 * stored as their names.
 */
package oracle.duma.gui.common.preferences;

import java.io.File;
import java.util.logging.Level;

import oracle.duma.data.util.DiagnosticTraceConfig;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.PropertyStorage;

public final class DMULogPreferences extends HashStructureAdapter {

	private static final String DATA_KEY = 
			"oracle.duma.gui.common.preferences.DMULogPreferences";

	// --------------------------------------------------
	// Constant values
	// --------------------------------------------------

	public static final String LOG_DIRECTORY = System.getProperty("ide.user.dir") + File.separator + "log" ;
	/**
	 * In megabytes; the preferences panel accepts 1 to 2048.
	 */
	public static final int LOG_SINGLE_FILE_SIZE = 100;
	/**
	 * The panel accepts 0 to 9999.
	 */
	public static final int LOG_WARNING_FILE_NUMBER = 300;
	public static final Level LOG_PANEL_LEVEL = Level.CONFIG;
	public static final Level LOG_FILE_LEVEL = Level.FINE;	


	// --------------------------------------------------
	// KEY for hash
	// --------------------------------------------------
	private static final String KEY_LOG = 
			"DMULogPreferences"+".KEY_LOG";

	/**
	 * These key strings are the names stored in the property storage, so renaming one makes
	 * earlier saved values read as the default.
	 */
	private static final String KEY_LOG_SINGLE_FILE_SIZE = 
			"DMULogPreferences"+".LOG_SINGLE_FILE_SIZE";
	private static final String KEY_LOG_WARNING_FILE_NUMBER = 
			"DMULogPreferences"+".LOG_WARNING_FILE_NUMBER";	

	private static final String KEY_LOG_PANEL_LEVEL = 
			"DMULogPreferences"+".KEY_LOG_PANEL_LEVEL";
	private static final String KEY_LOG_FILE_LEVEL = 
			"DMULogPreferences"+".KEY_LOG_FILE_LEVEL";

	// --------------------------------------------------
	// Constructor
	// --------------------------------------------------

	private DMULogPreferences(HashStructure hash) {
		super(hash);   
	}

	public static DMULogPreferences getInstance(PropertyStorage props) {
		if (!DiagnosticTraceConfig.isTest()){
			// Wraps the structure found or created under DATA_KEY in the given storage.
			return new DMULogPreferences(findOrCreate(props, DATA_KEY));
		}
		return new DMULogPreferences(HashStructure.newInstance());

	}

	// --------------------------------------------------
	// getter / setter methods
	// --------------------------------------------------
	public String getLogDirectory() {
		// Falls back to LOG_DIRECTORY while no directory has been stored.
		return _hash.getString(KEY_LOG, LOG_DIRECTORY);
	}

	public void setLogDirectory(String value) {
		_hash.putString(KEY_LOG, value);
	}

	public int getLogSFileSize() {
		return _hash.getInt(KEY_LOG_SINGLE_FILE_SIZE, LOG_SINGLE_FILE_SIZE);
	}

	public void setLogSFileSize(int iSize) {
		_hash.putInt(KEY_LOG_SINGLE_FILE_SIZE, iSize);
	}

	public int getWarningLogFileNumber() {
		return _hash.getInt(KEY_LOG_WARNING_FILE_NUMBER, LOG_WARNING_FILE_NUMBER);
	}

	public void setWarningLogFileNumber(int iNumber) {
		_hash.putInt(KEY_LOG_WARNING_FILE_NUMBER, iNumber);
	}

	public String getLogPanelLevel() {
		// Returns a level name such as "CONFIG"; callers turn it back into a Level with
		// Level.parse.
		return _hash.getString(KEY_LOG_PANEL_LEVEL, LOG_PANEL_LEVEL.getName());
	}

	public void setLogPanelLevel(Level sLevel) {
		_hash.putString(KEY_LOG_PANEL_LEVEL, sLevel.getName());
	}

	public String getLogFileLevel() {
		return _hash.getString(KEY_LOG_FILE_LEVEL, LOG_FILE_LEVEL.getName());
	}

	public void setLogFileLevel(Level sLevel) {
		_hash.putString(KEY_LOG_FILE_LEVEL, sLevel.getName());
	}



	/**
	 * Stores INFO for the panel level, whereas the panel's Default button selects LOG_PANEL_LEVEL
	 * (CONFIG); the other four values match the constants.
	 */
	public void setToDefault() {
		this.setLogDirectory(LOG_DIRECTORY);
		this.setLogFileLevel(LOG_FILE_LEVEL);
		this.setLogPanelLevel(Level.INFO);
		this.setWarningLogFileNumber(LOG_WARNING_FILE_NUMBER);
		this.setLogSFileSize(LOG_SINGLE_FILE_SIZE);		
	}

}
