package oracle.ide.boot;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import oracle.classloader.PolicyClassLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the program once as the README does, in its own JVM with the boot classes and stand-ins on
 * its class path, on a display (an Xvfb of its own when none is set), lets IdeStartProbe run the
 * addins' jobs in it, and ends it with File > Exit. Each test checks one job in the probe's output; the preferences
 * test starts the program once more on the same settings.
 */
class IdeStartTest
{
  static String out;
  private static int exit;
  private static File user;

  @BeforeAll
  static void start(@TempDir Path copy) throws Exception
  {
    Path classes = location(PCLMain.class).toPath();
    user = Files.createTempDirectory("ide-user").toFile();
    // the home is a copy of the classes directory without its package list, which the boot writes only when there is
    // none: a fresh one, while the build's own stays for the other starts
    File home = copy.resolve("classes").toFile();
    try (Stream<Path> files = Files.walk(classes))
    {
      for (Path f : (Iterable<Path>) files::iterator)
        if (!f.equals(classes.resolve("packages.txt")))
          Files.copy(f, home.toPath().resolve(classes.relativize(f).toString()));
    }
    String cp = classes.resolveSibling("boot") + File.pathSeparator + location(PolicyClassLoader.class)
                + File.pathSeparator + location(IdeStartProbe.class);
    ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", cp,
                                           "-Doracle.home=" + home, "-Dide.user.dir=" + user,
                                           "-Dide.debugbuild=true", "-Dide.conf=" + new File(home, "ide/bin/ide.conf"), "oracle.ide.boot.IdeStartProbe", project().getPath(),
                                           Files.writeString(Files.createTempDirectory("plain").resolve("notes.txt"), "plain notes").toString());
    pb.redirectErrorStream(true);
    pb.environment().put("http_proxy", "http://127.0.0.1:3128/");
    pb.environment().put("no_proxy", "localhost|127.0.0.1");
    pb.environment().remove("HTTP_PROXY");
    Process xvfb = XvfbDisplay.startIfNone(pb, "1280x1024x24");
    try
    {
      Process ide = pb.start();
      java.util.concurrent.FutureTask<String> text = new java.util.concurrent.FutureTask<>(
        () -> new String(ide.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
      new Thread(text).start();
      boolean ended = ide.waitFor(120, TimeUnit.SECONDS);
      if (!ended)
        ide.destroyForcibly();
      out = text.get(10, TimeUnit.SECONDS);
      assertTrue(ended, out);
      exit = ide.exitValue();
    }
    finally
    {
      if (xvfb != null)
        xvfb.destroy();
    }
  }

  @Test
  void startsMainWindowWithAddinsAndExitsFromFileMenu()
  {
    assertEquals(0, exit, out);
    assertTrue(out.contains("Main loaded by PolicyClassLoader[ide-global]"), out);
    assertTrue(out.contains("window oracle.ideimpl.MainWindowImpl showing=true"), out);
    assertTrue(out.contains("menu File"), out);
    assertTrue(out.contains("exit true"), out);
    for (String addin : new String[] { "oracle.ide.natives.NativeHandler", "oracle.ideimpl.webbrowser.BrowserAddin",
                                       "oracle.ideimpl.webbrowser.ProxyAddin", "oracle.ideimpl.webbrowser.InternetFilesAddin",
                                       "oracle.ideimpl.log.TabbedLogManager", "oracle.jdevimpl.help.HelpSystemAddin" })
      assertTrue(out.contains("addin " + addin + "\n"), addin + " loaded\n" + out);
    assertTrue(new File(user, "ide.properties").isFile(), "settings saved on exit");
  }

  @Test
  void aMessageLoggedByTheProgramReachesTheMessagesPageOfTheLogWindow()
  {
    assertTrue(out.contains("menu View"), out);
    int page = out.indexOf("log page ");
    assertTrue(page >= 0 && out.substring(page, out.indexOf("\nmenu ", page)).contains("\nINFO: probe message one"), out);
  }

  @Test
  void exceptionDialogShowsTheMessageAndTheExceptionsText()
  {
    assertTrue(out.matches("(?s).*exception dialog [^\n]*The probe failed\\.[^\n]*IllegalStateException: probe failure.*"), out);
  }

  @Test
  void nativeHandlerFallsBackToJavaWithoutItsLibrary()
  {
    assertTrue(out.contains("native loaded false, tick true\n"), out);
  }

  @Test
  void helpSystemOpensATopicByIdInAnEditor()
  {
    assertTrue(out.matches("(?s).*help topic [^\n]*<title>Proxy Settings</title>[^\n]*Use HTTP Proxy Server.*"), out);
  }

  @Test
  void helpSearchFromTheHelpMenuFindsTheTopicsOfAWord()
  {
    assertTrue(out.contains("help search Search Results: [Internet Files Options]\n"), out);
  }

  @Test
  void proxyAddinAppliesHttpProxyOfTheEnvironmentToTheVM()
  {
    assertTrue(out.contains("proxy 127.0.0.1:3128 except localhost|127.0.0.1\n"), out);
  }

  @Test
  void theListOfToolsPreferencesShowsThePageNamesWhole()
  {
    assertTrue(out.contains("preferences dialog [Web Browser and Proxy, Internet Files, Cleansing Editor, Log] help "), out);
  }

  /**
   * The colour dialog's Help looks for the topic of the Cleansing Editor page, which is in the migration help book,
   * not shipped here.
   */
  @Test
  void theHelpButtonsOfToolsPreferencesAndItsColourDialogOpenTheTopicOfThePageShown()
  {
    assertTrue(out.contains(" help Web Browser and Proxy Options, colour help No help topic found.\n"), out);
  }

  @Test
  void ideAuthenticatorAnswersA401WithTheCredentialsOfTheUrl()
  {
    assertTrue(out.contains("auth 200 bob\n"), out);
  }

  @Test
  void aProjectOpenedFromTheCommandLineListsItsFilesInTheNavigator()
  {
    assertTrue(out.contains("navigator [app.jpr, a.txt, b.txt]\n"), out);
  }

  @Test
  void aPlainFileGivenToTheStartOpensInAnEditorTab()
  {
    assertTrue(out.contains("editor notes.txt plain notes\n"), out);
  }

  /**
   * Tools > Preferences: OK with a browser command that is no program is refused when the user does not confirm it; one
   * that is a program is saved, and the program started again shows it. Another one, cancelled after the later Log
   * page refuses its directory, leaves the saved one in the preferences.
   */
  @Test
  void toolsPreferencesRefuseABadBrowserCommandAndKeepAGoodOneAfterARestart() throws Exception
  {
    assertTrue(out.contains("browser command refused: Command Line Validation Error, then Web Browser and Proxy; kept, dialog closed true\n"),
               out);
    assertTrue(out.contains("log directory refused: Error, cancelled, browser command " + System.getProperty("java.home") + "/bin/java %1\n"), out);
    File home = location(PCLMain.class);
    String again = XvfbDisplay.runJava("1280x1024x24", 120, "-cp", System.getProperty("java.class.path"), "-Doracle.home=" + home,
                                       "-Dide.conf=" + new File(home, "ide/bin/ide.conf"), "-Dide.user.dir=" + user,
                                       Restart.class.getName());
    assertTrue(again.contains("browser command " + System.getProperty("java.home") + "/bin/java %1\n"), again);
  }

  /** Starts the program again and prints the browser command that Tools > Preferences shows. */
  static class Restart
  {
    public static void main(String[] args) throws Exception
    {
      XvfbDisplay.runProbe(null, () -> {
        oracle.ideimpl.Main.main(new String[0]);
        javax.swing.SwingUtilities.invokeLater(() -> IdeStartProbe.menuItem("Tools", "Preferences...").doClick());
        java.awt.Window prefs = IdeStartProbe.showing(javax.swing.JTree.class);
        System.out.println("browser command " + ((javax.swing.JTextField) XvfbDisplay.first(prefs, javax.swing.JTextField.class)).getText());
      });
    }
  }

  /**
   * A saved project whose resources are the files of its directory res: a.txt and b.txt, not
   * other.txt beside it.
   */
  private static File project() throws Exception
  {
    java.nio.file.Path dir = Files.createTempDirectory("project");
    Files.createDirectories(dir.resolve("res"));
    for (String f : new String[] { "res/b.txt", "res/a.txt", "other.txt" })
      Files.writeString(dir.resolve(f), f);
    File file = dir.resolve("app.jpr").toFile();
    oracle.ide.model.ProjectContent.registerContentSetProvider(new oracle.ide.model.ResourcePaths());
    oracle.ide.model.Project project = new oracle.ide.model.Project(oracle.ide.net.URLFactory.newFileURL(file));
    oracle.ide.model.ProjectContent.initializeContentSets(project);
    oracle.ide.model.ProjectContent.getInstance(project).add(
      oracle.ide.model.NodeFactory.findOrCreate(oracle.ide.net.URLFactory.newFileURL(dir.resolve("res").toFile())),
      oracle.ide.model.ResourcePaths.RESOURCES_KEY);
    project.save();
    return file;
  }

  private static File location(Class<?> c) throws Exception
  {
    return new File(c.getProtectionDomain().getCodeSource().getLocation().toURI());
  }
}
