/*
 * Stores the foreground and background colors that the cleansing editor uses for cells with
 * issues, issues in DD tables, invalid cells and fixed cells, each under its own key. Getters
 * return the stored string, or the default color formatted by toString when none is stored.
 * Setters store the string as given, and setToDefault removes all eight keys. Every instance over
 * the same storage works on the structure found or created under DATA_KEY, so changes made through
 * one show through all of them.
 */
package oracle.duma.gui.common.preferences;

import java.awt.Color;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.PropertyStorage;
import oracle.javatools.data.StructureChangeListener;

/**
 * The colors of the cleansing editor's cells, kept in the preferences as
 * "#RRGGBB" strings; each getter falls back to its default color.
 */
public final class CleansingEditorPreferences extends HashStructureAdapter
{
	private static final String DATA_KEY = "oracle.duma.gui.common.preferences.CleansingEditorPreferences";

	/**
	 * Every foreground defaults to black; only the backgrounds differ by kind of cell.
	 */
	public static final Color COLOR_FG = Color.BLACK;
	public static final Color COLOR_ISSUE_BG = new Color(255, 200, 200);
	public static final Color COLOR_ISSUE_BG_DD = new Color(255, 230, 170);
	public static final Color COLOR_INVALID_BG = new Color(255, 150, 150);
	public static final Color COLOR_FIXED_BG = new Color(200, 240, 200);

	private static final String KEY_ISSUE_BG = "CleansingEditorPreferences.ISSUE_BG";
	private static final String KEY_ISSUE_FG = "CleansingEditorPreferences.ISSUE_FG";
	private static final String KEY_ISSUE_BG_DD = "CleansingEditorPreferences.ISSUE_BG_DD";
	private static final String KEY_ISSUE_FG_DD = "CleansingEditorPreferences.ISSUE_FG_DD";
	private static final String KEY_INVALID_BG = "CleansingEditorPreferences.INVALID_BG";
	private static final String KEY_INVALID_FG = "CleansingEditorPreferences.INVALID_FG";
	private static final String KEY_FIXED_BG = "CleansingEditorPreferences.FIXED_BG";
	private static final String KEY_FIXED_FG = "CleansingEditorPreferences.FIXED_FG";

	private CleansingEditorPreferences(HashStructure hash)
	{
		super(hash);
	}

	public static CleansingEditorPreferences getInstance(PropertyStorage props)
	{
		return new CleansingEditorPreferences(findOrCreate(props, DATA_KEY));
	}

	/**
	 * Formats each channel as two uppercase hex digits and drops alpha, so COLOR_ISSUE_BG (255,
	 * 200, 200) becomes "#FFC8C8" and COLOR_FG becomes "#000000".
	 */
	private static String toString(Color c)
	{
		return String.format("#%02X%02X%02X", c.getRed(), c.getGreen(), c.getBlue());
	}

	/** Listeners hear when a color is stored. */
	public void addStructureChangeListener(StructureChangeListener l)
	{
		// The listener is added to the shared structure, so it also hears changes made through
		// other instances over the same storage.
		_hash.addStructureChangeListener(l);
	}

	/** Drops every stored color, so that the defaults apply. */
	public void setToDefault()
	{
		// This list has to name every color key; a key left out would keep its stored color after
		// a reset.
		for (String key : new String[] { KEY_ISSUE_BG, KEY_ISSUE_FG, KEY_ISSUE_BG_DD, KEY_ISSUE_FG_DD,
				KEY_INVALID_BG, KEY_INVALID_FG, KEY_FIXED_BG, KEY_FIXED_FG })
			_hash.remove(key);
	}

	public String getIssueBackground()
	{
		return _hash.getString(KEY_ISSUE_BG, toString(COLOR_ISSUE_BG));
	}

	/**
	 * The string is stored exactly as given, and no check of its format is made here.
	 */
	public void setIssueBackground(String value)
	{
		_hash.putString(KEY_ISSUE_BG, value);
	}

	public String getIssueForeground()
	{
		return _hash.getString(KEY_ISSUE_FG, toString(COLOR_FG));
	}

	public void setIssueForeground(String value)
	{
		_hash.putString(KEY_ISSUE_FG, value);
	}

	public String getIssueBackgroundForDDTables()
	{
		return _hash.getString(KEY_ISSUE_BG_DD, toString(COLOR_ISSUE_BG_DD));
	}

	public void setIssueBackgroundForDDTables(String value)
	{
		_hash.putString(KEY_ISSUE_BG_DD, value);
	}

	public String getIssueForegroundForDDTables()
	{
		return _hash.getString(KEY_ISSUE_FG_DD, toString(COLOR_FG));
	}

	public void setIssueForegroundForDDTables(String value)
	{
		_hash.putString(KEY_ISSUE_FG_DD, value);
	}

	public String getInvalidBackground()
	{
		return _hash.getString(KEY_INVALID_BG, toString(COLOR_INVALID_BG));
	}

	public void setInvalidBackground(String value)
	{
		_hash.putString(KEY_INVALID_BG, value);
	}

	public String getInvalidForeground()
	{
		return _hash.getString(KEY_INVALID_FG, toString(COLOR_FG));
	}

	public void setInvalidForeground(String value)
	{
		_hash.putString(KEY_INVALID_FG, value);
	}

	public String getFixedBackground()
	{
		return _hash.getString(KEY_FIXED_BG, toString(COLOR_FIXED_BG));
	}

	public void setFixedBackground(String value)
	{
		_hash.putString(KEY_FIXED_BG, value);
	}

	public String getFixedForeground()
	{
		return _hash.getString(KEY_FIXED_FG, toString(COLOR_FG));
	}

	public void setFixedForeground(String value)
	{
		_hash.putString(KEY_FIXED_FG, value);
	}
}
