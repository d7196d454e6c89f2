/*
 * Reads whether to check for updates at start from the structure found or created under DATA_KEY
 * in the given storage, and applies the program's proxy options to the running VM.
 */
package oracle.duma.gui.common.preferences;

import oracle.ide.webbrowser.ProxyOptions;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.PropertyStorage;

/**
 * The settings of the check for updates: whether it runs at start.
 */
public final class AutoUpdatePreferences extends HashStructureAdapter
{
	private static final String DATA_KEY = "oracle.duma.gui.common.preferences.AutoUpdatePreferences";
	private static final String KEY_AUTO_CHECK = "AutoUpdatePreferences.AUTO_CHECK";

	private AutoUpdatePreferences(HashStructure hash)
	{
		super(hash);
	}

	public static AutoUpdatePreferences getInstance(PropertyStorage props)
	{
		// Each call makes a new wrapper, but wrappers over the same storage share the one
		// structure under DATA_KEY.
		return new AutoUpdatePreferences(findOrCreate(props, DATA_KEY));
	}

	public boolean getAutoCheck()
	{
		// When nothing has been stored the default is true, so the check runs.
		return _hash.getBoolean(KEY_AUTO_CHECK, true);
	}


	/**
	 * Has the check for updates go through the proxy of the program's web
	 * settings.
	 */
	public void syncProxySettings()
	{
		ProxyOptions.getProxyOptions().applyToCurrentVM();
	}
}
