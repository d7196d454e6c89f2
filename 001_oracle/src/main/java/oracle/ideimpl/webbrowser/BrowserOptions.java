/*
 * Views the browser options as a hash structure kept in a property storage under DATA_KEY.
 * getInstance wraps the structure that findOrCreate returns for that storage. The command line is
 * stored under a single key.
 */
package oracle.ideimpl.webbrowser;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.PropertyStorage;

/**
 * The web browser options: the command line that opens a page ("{0}" for the URL, else the URL is
 * appended); empty for the desktop's browser.
 */
public final class BrowserOptions extends HashStructureAdapter
{
  private static final String DATA_KEY = "oracle.ideimpl.webbrowser.BrowserOptions";
  private static final String COMMAND_LINE = "browserCommandLine";

  private BrowserOptions(HashStructure hash)
  {
    super(hash);
  }

  public static BrowserOptions getInstance(PropertyStorage storage)
  {
    return new BrowserOptions(findOrCreate(storage, DATA_KEY));
  }

  public String getBrowserCommandLine()
  {
    // An unset value reads as an empty string, and BrowserRunner takes an empty command to mean
    // the desktop browser.
    return _hash.getString(COMMAND_LINE, "");
  }

  public void setBrowserCommandLine(String commandLine)
  {
    _hash.putString(COMMAND_LINE, commandLine);
  }
}
