/*
 * Opens a URL either in the desktop's default browser or by starting the configured command as a
 * process. runBrowserOnURL chooses the command line, and commandLine splits it into process
 * arguments, finding an executable whose path may contain spaces. Failures on either path are
 * shown in an error dialog on the main window.
 */
package oracle.ideimpl.webbrowser;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.ide.Ide;
import oracle.ide.config.Preferences;
import oracle.javatools.dialogs.MessageDialog;

/**
 * Opens pages with the browser command line of the options, or the desktop's browser when it is
 * empty.
 */
final class BrowserRunner extends oracle.ide.webbrowser.BrowserRunner
{
  public void runBrowserOnURL(URL url, String browserCommandLine, String title)
  {
    // Only a null argument falls back to the stored option. An empty string is kept, so it opens
    // the desktop browser.
    String cmd = browserCommandLine != null ? browserCommandLine
                 : BrowserOptions.getInstance(Preferences.getPreferences()).getBrowserCommandLine();
    try
    {
      if (cmd.trim().length() == 0)
        Desktop.getDesktop().browse(url.toURI());
      else
        new ProcessBuilder(commandLine(cmd, url.toString())).start();
    }
    catch (Exception e)
    {
      MessageDialog.error(Ide.getMainWindow(), url + ": " + e.getMessage(),
                          title != null ? title : BrowserArb.getString(BrowserArb.WEBBROWSER_PANEL_NAME), null);
    }
  }

  /** The words of the command line, with "{0}" replaced by the URL, else the URL appended. */
  static List<String> commandLine(String cmd, String url)
  {
    // Splits on runs of whitespace; a trimmed string always yields at least one element, so
    // parts[0] exists.
    String[] parts = cmd.trim().split("\\s+");
    int exe = parts.length;
    // Starts with all the words and drops them from the end until the joined prefix names an
    // existing file. For "C:\Program Files\B\b.exe -new {0}", the prefix "C:\Program
    // Files\B\b.exe" is found after "{0}" and "-new" are dropped. If no prefix matches, the first
    // word alone is the executable.
    while (exe > 1 && !new File(join(parts, exe)).isFile())
      exe--;
    List<String> words = new ArrayList<String>();
    words.add(join(parts, exe));
    words.addAll(Arrays.asList(parts).subList(exe, parts.length));
    // Every word that contains "{0}" gets the URL, so "--url={0}" becomes "--url=" followed by the
    // URL. When no word contains it, the URL is added last: "b -new" with URL u gives [b, -new,
    // u].
    boolean placed = false;
    for (int i = 0; i < words.size(); i++)
    {
      if (words.get(i).contains("{0}"))
      {
        words.set(i, words.get(i).replace("{0}", url));
        placed = true;
      }
    }
    if (!placed)
      words.add(url);
    return words;
  }

  private static String join(String[] parts, int n)
  {
    StringBuilder sb = new StringBuilder(parts[0]);
    for (int i = 1; i < n; i++)
      sb.append(' ').append(parts[i]);
    return sb.toString();
  }
}
