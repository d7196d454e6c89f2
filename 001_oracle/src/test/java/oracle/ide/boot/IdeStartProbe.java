package oracle.ide.boot;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpServer;

/**
 * Test helper run in its own JVM, with only the boot classes on its class path: starts the IDE
 * through PCLMain, runs the addins' jobs through the IDE's classes (reached through its loader) and
 * prints what they did, then chooses File > Exit, which must end the JVM.
 */
final class IdeStartProbe
{

  public static void main(String[] args) throws Exception
  {
    PCLMain.main(args);
    ClassLoader ide = Thread.currentThread().getContextClassLoader();
    System.out.println("proxy " + System.getProperty("http.proxyHost") + ":" + System.getProperty("http.proxyPort")
                       + " except " + System.getProperty("http.nonProxyHosts"));
    System.out.println("auth " + fetchWithAuthentication());
    Class<?> ed = ide.loadClass("oracle.javatools.dialogs.ExceptionDialog");
    java.util.logging.Logger.getLogger("probe").info("probe message one");
    System.out.println("native loaded " + ide.loadClass("oracle.ide.natives.NativeHandler").getMethod("isLoaded").invoke(null)
                       + ", tick " + ((Long) ide.loadClass("oracle.ide.natives.NativeHandler").getMethod("getHiPerfTick").invoke(null) > 0));
    SwingUtilities.invokeLater(() -> {
      try
      {
        ed.getMethod("showExceptionDialog", Component.class, Throwable.class, String.class, String.class, String.class)
          .invoke(null, null, new IllegalStateException("probe failure"), "Probe", "The probe failed.", null);
      }
      catch (ReflectiveOperationException e)
      {
        e.printStackTrace();
      }
    });
    System.out.println("exception dialog " + closeDialog("Probe"));
    System.out.println("help topic " + openHelpTopic(ide, "f1_idedproxysettings_html"));
    System.out.println("help search " + searchHelp("cookies"));
    System.out.println("preferences dialog " + preferencesDialog(ide));
    System.out.println("status panel " + openStatusPanel(ide));
    // the project of the command line reaches the navigator, and the message the log window, on the event thread
    for (int i = 0; i < 100 && !shown(ide); i++)
      Thread.sleep(100);
    SwingUtilities.invokeAndWait(() -> {
      try
      {
        System.out.println("Main loaded by " + ide.loadClass("oracle.ideimpl.Main").getClassLoader());
        JFrame window = (JFrame) ide.loadClass("oracle.ide.Ide").getMethod("getMainWindow").invoke(null);
        System.out.println("window " + window.getClass().getName() + " showing=" + window.isShowing());
        System.out.println("navigator " + navigatorRows(ide));
        Class<?> editor = ide.loadClass("oracle.ide.editor.Editor");
        Object em = ide.loadClass("oracle.ide.editor.EditorManager").getMethod("getEditorManager").invoke(null);
        for (Object e : (List<?>) em.getClass().getMethod("getAllEditors").invoke(em))
          if ("notes.txt".equals(editor.getMethod("getTabLabel").invoke(e)))
            System.out.println("editor notes.txt " + texts((Component) editor.getMethod("getGUI").invoke(e)).trim());
        Class<?> am = ide.loadClass("oracle.ide.AddinManager");
        Object manager = am.getMethod("getAddinManager").invoke(null);
        try (BufferedReader in = new BufferedReader(new InputStreamReader(ide.getResourceAsStream("oracle/ideimpl/addins.txt"))))
        {
          for (String line = in.readLine(); line != null; line = in.readLine())
            if (!line.startsWith("#") && am.getMethod("getAddin", String.class).invoke(manager, line.trim()) != null)
              System.out.println("addin " + line.trim());
        }
        Object log = ide.loadClass("oracle.ide.log.LogManager").getMethod("getLogManager").invoke(null);
        Object page = log.getClass().getMethod("getMsgPage").invoke(log);
        System.out.println("log page " + texts((Component) page.getClass().getMethod("getGUI").invoke(page)).trim());
        JMenuItem exit = null;
        for (int i = 0; i < window.getJMenuBar().getMenuCount(); i++)
        {
          JMenu menu = window.getJMenuBar().getMenu(i);
          System.out.println("menu " + menu.getText());
          for (Component c : menu.getMenuComponents())
            if (c instanceof JMenuItem && "File".equals(menu.getText()) && "Exit".equals(((JMenuItem) c).getText()))
              exit = (JMenuItem) c;
        }
        System.out.println("exit " + (exit != null));
        System.out.flush();
        if (exit != null)
          exit.doClick();
      }
      catch (Exception e)
      {
        throw new IllegalStateException(e);
      }
    });
    Thread.sleep(30000);
    System.out.println("still running after Exit");
    System.exit(3);
  }

  /** Whether the navigator lists a project and the log window's messages page holds the probe's message. */
  private static boolean shown(ClassLoader ide) throws Exception
  {
    boolean[] shown = { false };
    SwingUtilities.invokeAndWait(() -> {
      try
      {
        Object log = ide.loadClass("oracle.ide.log.LogManager").getMethod("getLogManager").invoke(null);
        Object page = log.getClass().getMethod("getMsgPage").invoke(log);
        shown[0] = !navigatorRows(ide).isEmpty()
                   && texts((Component) page.getClass().getMethod("getGUI").invoke(page)).contains("probe message one");
      }
      catch (Exception e)
      {
        throw new IllegalStateException(e);
      }
    });
    return shown[0];
  }

  /** The rows of the project navigator's tree, all expanded, when it shows. */
  private static List<String> navigatorRows(ClassLoader ide) throws Exception
  {
    Object manager = ide.loadClass("oracle.ide.navigator.ProjectNavigatorManager").getMethod("getProjectNavigatorManager").invoke(null);
    Object window = manager.getClass().getMethod("getNavigatorWindow").invoke(manager);
    Component gui = (Component) window.getClass().getMethod("getGUI").invoke(window);
    javax.swing.JTree tree = (javax.swing.JTree) XvfbDisplay.first(gui, javax.swing.JTree.class);
    List<String> rows = new ArrayList<String>();
    for (int i = 0; tree != null && gui.isShowing() && i < tree.getRowCount(); i++)
    {
      tree.expandRow(i);
      rows.add(tree.getPathForRow(i).getLastPathComponent().toString());
    }
    return rows;
  }

  /** Waits for the dialog of that title, closes it, and gives the texts it showed. */
  private static String closeDialog(String title) throws Exception
  {
    for (int i = 0; i < 100; i++, Thread.sleep(100))
      for (java.awt.Window w : java.awt.Window.getWindows())
        if (w instanceof java.awt.Dialog && title.equals(((java.awt.Dialog) w).getTitle()) && w.isShowing())
        {
          String[] text = new String[1];
          SwingUtilities.invokeAndWait(() -> {
            clickDetails(w);
            text[0] = texts(w);
            w.setVisible(false);
          });
          return text[0].replace('\n', ' ');
        }
    return "not shown";
  }

  private static void clickDetails(Component c)
  {
    if (c instanceof javax.swing.JButton && ((javax.swing.JButton) c).getText().startsWith("Details"))
      ((javax.swing.JButton) c).doClick();
    else if (c instanceof java.awt.Container)
      for (Component child : ((java.awt.Container) c).getComponents())
        clickDetails(child);
  }

  /** The texts of the labels and text components in the component. */
  private static String texts(Component c)
  {
    StringBuilder sb = new StringBuilder();
    if (c instanceof javax.swing.text.JTextComponent)
      try
      {
        sb.append(((javax.swing.text.JTextComponent) c).getText()).append('\n');
      }
      catch (RuntimeException e)
      {
        // a page still loading in the background cannot be written out yet: the caller reads again
      }
    else if (c instanceof javax.swing.JLabel)
      sb.append(((javax.swing.JLabel) c).getText()).append('\n');
    if (c instanceof java.awt.Container)
      for (Component child : ((java.awt.Container) c).getComponents())
        sb.append(texts(child));
    return sb.toString();
  }

  /** Opens the topic through the IDE's help system and gives the text of the editor that shows it. */
  private static String openHelpTopic(ClassLoader ide, String id) throws Exception
  {
    Class<?> hs = ide.loadClass("oracle.ide.help.HelpSystem");
    Class<?> em = ide.loadClass("oracle.ide.editor.EditorManager");
    SwingUtilities.invokeAndWait(() -> {
      try
      {
        hs.getMethod("goTo", String.class).invoke(hs.getMethod("getHelpSystem").invoke(null), id);
      }
      catch (ReflectiveOperationException e)
      {
        throw new IllegalStateException(e);
      }
    });
    String[] text = { "" };
    for (int i = 0; i < 50 && !text[0].contains("</h1>"); i++, Thread.sleep(100))
      SwingUtilities.invokeAndWait(() -> {
        try
        {
          Object editor = em.getMethod("getCurrentEditor").invoke(em.getMethod("getEditorManager").invoke(null));
          text[0] = editor == null ? "" : texts((Component) editor.getClass().getMethod("getGUI").invoke(editor));
        }
        catch (ReflectiveOperationException e)
        {
          throw new IllegalStateException(e);
        }
      });
    return text[0].replaceAll("\\s+", " ");
  }

  /**
   * Opens the migration status panel of a connected project "orcl" (its database unreachable) as
   * the addin does and gives the
   * class and the texts of the editor then current.
   */
  private static String openStatusPanel(ClassLoader ide) throws Exception
  {
    Class<?> ci = ide.loadClass("oracle.duma.data.util.ConnectionInfo");
    Object info = ci.getConstructor(String.class, String.class, String.class, String.class, String.class, String.class,
                                    boolean.class).newInstance("orcl", "127.0.0.1", "1521", "orcl", "system", "pw", false);
    Object project = ide.loadClass("oracle.duma.gui.common.Project").getConstructor(ci).newInstance(info);
    project.getClass().getMethod("setConnected", Boolean.class).invoke(project, Boolean.TRUE);
    // as the connect does before it reads the repository
    Class<?> cs = ide.loadClass("oracle.duma.gui.common.status.ConversionStatus");
    project.getClass().getMethod("setConversionStatus", cs).invoke(project, cs.getField("NOT_START").get(null));
    Object dbp = ide.loadClass("oracle.duma.gui.common.properties.DatabaseProperties").getConstructor(project.getClass())
                   .newInstance(project);
    Class<?> em = ide.loadClass("oracle.ide.editor.EditorManager");
    String[] text = { "not opened" };
    SwingUtilities.invokeAndWait(() -> {
      try
      {
        ide.loadClass("oracle.duma.gui.panel.StatusPanel").getMethod("openAsEditor", dbp.getClass()).invoke(null, dbp);
        Object editor = em.getMethod("getCurrentEditor").invoke(em.getMethod("getEditorManager").invoke(null));
        Component gui = (Component) editor.getClass().getMethod("getGUI").invoke(editor);
        text[0] = editor.getClass().getName() + " showing=" + gui.isShowing() + " " + texts(gui).replaceAll("\\s+", " ");
      }
      catch (ReflectiveOperationException e)
      {
        text[0] = e.getCause() == null ? e.toString() : e.getCause().toString();
      }
    });
    return text[0];
  }

  /** Chooses Help > Search, searches the help center for the words and gives the topics found. */
  private static String searchHelp(String words) throws Exception
  {
    String[] found = { "no results" };
    SwingUtilities.invokeAndWait(() -> {
      menuItem("Help", "Search").doClick();
      for (java.awt.Frame f : java.awt.Frame.getFrames())
        if ("Help Center".equals(f.getTitle()) && f.isShowing())
        {
          javax.swing.JTextField field = (javax.swing.JTextField) XvfbDisplay.first(f, javax.swing.JTextField.class);
          field.setText(words);
          field.postActionEvent();
          javax.swing.JTabbedPane tabs = (javax.swing.JTabbedPane) XvfbDisplay.first(f, javax.swing.JTabbedPane.class);
          javax.swing.JList<?> list = (javax.swing.JList<?>) XvfbDisplay.first(tabs.getSelectedComponent(), javax.swing.JList.class);
          StringBuilder sb = new StringBuilder(tabs.getTitleAt(tabs.getSelectedIndex()) + ":");
          for (int i = 0; i < list.getModel().getSize(); i++)
            sb.append(" [").append(list.getModel().getElementAt(i)).append(']');
          found[0] = sb.toString();
        }
    });
    return found[0];
  }

  /** The item of the main window's menu. */
  static JMenuItem menuItem(String menu, String item)
  {
    for (java.awt.Frame f : java.awt.Frame.getFrames())
      if (f instanceof JFrame && ((JFrame) f).getJMenuBar() != null)
        for (int i = 0; i < ((JFrame) f).getJMenuBar().getMenuCount(); i++)
          if (menu.equals(((JFrame) f).getJMenuBar().getMenu(i).getText()))
            for (Component c : ((JFrame) f).getJMenuBar().getMenu(i).getMenuComponents())
              if (c instanceof JMenuItem && item.equals(((JMenuItem) c).getText()))
                return (JMenuItem) c;
    return null;
  }

  /**
   * Chooses Tools > Preferences and gives the page names that its list shows whole, the heading of the help that
   * its Help button opens, and what the Help button of the colour dialog of the Cleansing Editor page shows; cancels
   * the colour dialog, and prints how OK takes a browser command that is no program and then one that is, and the
   * browser command that stays after another one is cancelled when the Log page refuses its directory.
   */
  private static String preferencesDialog(ClassLoader ide) throws Exception
  {
    SwingUtilities.invokeLater(() -> menuItem("Tools", "Preferences...").doClick());
    java.awt.Window prefs = showing(javax.swing.JTree.class);
    javax.swing.JTree tree = (javax.swing.JTree) XvfbDisplay.first(prefs, javax.swing.JTree.class);
    List<String> names = new ArrayList<String>();
    SwingUtilities.invokeAndWait(() -> {
      for (int i = 0; i < tree.getRowCount(); i++)
        if (tree.getRowBounds(i).getMaxX() <= tree.getVisibleRect().getMaxX())
          names.add(tree.getPathForRow(i).getLastPathComponent().toString());
    });
    String help = help(prefs);
    SwingUtilities.invokeAndWait(() -> tree.setSelectionRow(2));
    Component choice = XvfbDisplay.first(prefs, ide.loadClass("oracle.bali.ewt.chooser.color.ColorChoice"));
    SwingUtilities.invokeLater(() -> ((javax.swing.JButton) choice).doClick());
    java.awt.Window colour = showing(javax.swing.JColorChooser.class);
    String colourHelp = help(colour);
    SwingUtilities.invokeAndWait(() -> ((javax.swing.JButton) XvfbDisplay.find(colour, javax.swing.JButton.class, "Cancel")).doClick());
    // the first page's browser command: OK with one that is no program, answered No, is refused; with a program it is kept
    SwingUtilities.invokeAndWait(() -> tree.setSelectionRow(0));
    javax.swing.JTextField command = (javax.swing.JTextField) XvfbDisplay.first(prefs, javax.swing.JTextField.class);
    SwingUtilities.invokeAndWait(() -> command.setText("/no/such/browser %1"));
    SwingUtilities.invokeLater(() -> ((javax.swing.JButton) XvfbDisplay.find(prefs, javax.swing.JButton.class, "OK")).doClick());
    String refused = answer(javax.swing.JOptionPane.NO_OPTION) + ", then " + answer(javax.swing.JOptionPane.OK_OPTION);
    for (int i = 0; i < 100 && !prefs.isShowing(); i++)
      Thread.sleep(100);
    SwingUtilities.invokeAndWait(() -> command.setText(System.getProperty("java.home") + "/bin/java %1"));
    SwingUtilities.invokeLater(() -> ((javax.swing.JButton) XvfbDisplay.find(prefs, javax.swing.JButton.class, "OK")).doClick());
    for (int i = 0; i < 100 && prefs.isShowing(); i++)
      Thread.sleep(100);
    System.out.println("browser command refused: " + refused + "; kept, dialog closed " + !prefs.isShowing());
    // another program, then a log directory that cannot be made refused by the later Log page, then Cancel
    SwingUtilities.invokeLater(() -> menuItem("Tools", "Preferences...").doClick());
    java.awt.Window again = showing(javax.swing.JTree.class);
    SwingUtilities.invokeAndWait(() -> ((javax.swing.JTextField) XvfbDisplay.first(again, javax.swing.JTextField.class)).setText(System.getProperty("java.home") + "/bin/java -version %1"));
    SwingUtilities.invokeAndWait(() -> ((javax.swing.JTree) XvfbDisplay.first(again, javax.swing.JTree.class)).setSelectionRow(3));
    SwingUtilities.invokeAndWait(() -> ((javax.swing.JTextField) XvfbDisplay.first(again, javax.swing.JTextField.class)).setText("/dev/null/logs"));
    SwingUtilities.invokeLater(() -> ((javax.swing.JButton) XvfbDisplay.find(again, javax.swing.JButton.class, "OK")).doClick());
    String logRefused = answer(javax.swing.JOptionPane.OK_OPTION);
    for (int i = 0; i < 100 && !again.isShowing(); i++)
      Thread.sleep(100);
    SwingUtilities.invokeAndWait(() -> ((javax.swing.JButton) XvfbDisplay.find(again, javax.swing.JButton.class, "Cancel")).doClick());
    Object options = ide.loadClass("oracle.ideimpl.webbrowser.BrowserOptions").getMethod("getInstance", ide.loadClass("oracle.javatools.data.PropertyStorage"))
      .invoke(null, ide.loadClass("oracle.ide.config.Preferences").getMethod("getPreferences").invoke(null));
    System.out.println("log directory refused: " + logRefused + ", cancelled, browser command " + options.getClass().getMethod("getBrowserCommandLine").invoke(options));
    return names + " help " + help + ", colour help " + colourHelp;
  }

  /** Waits for a message box, answers it with the value and gives its title. */
  private static String answer(Object value) throws Exception
  {
    javax.swing.JOptionPane pane = XvfbDisplay.showingMessageBox();
    if (pane == null)
      return "no message box";
    String title = ((java.awt.Dialog) SwingUtilities.getWindowAncestor(pane)).getTitle();
    SwingUtilities.invokeAndWait(() -> pane.setValue(value));
    return title;
  }

  /** Waits for the dialog that holds a component of the type. */
  static java.awt.Window showing(Class<?> type) throws Exception
  {
    for (int i = 0; i < 100; i++, Thread.sleep(100))
      for (java.awt.Window w : java.awt.Window.getWindows())
        if (w instanceof java.awt.Dialog && w.isShowing() && XvfbDisplay.first(w, type) != null)
          return w;
    throw new IllegalStateException("no dialog with a " + type.getName());
  }

  /**
   * Presses the Help button of the dialog and gives the heading of the help page that opens over it, or the
   * message shown instead; closes that.
   */
  private static String help(java.awt.Window dialog) throws Exception
  {
    SwingUtilities.invokeLater(() -> ((javax.swing.JButton) XvfbDisplay.find(dialog, javax.swing.JButton.class, "Help")).doClick());
    String[] text = { null };
    for (int i = 0; i < 100 && text[0] == null; i++, Thread.sleep(100))
      for (java.awt.Window w : java.awt.Window.getWindows())
        if (w != dialog && w instanceof java.awt.Dialog && w.isShowing())
          SwingUtilities.invokeAndWait(() -> {
            java.util.regex.Matcher h1 = java.util.regex.Pattern.compile("(?s)<h1>(.*?)</h1>").matcher(texts(w));
            String t = h1.find() ? h1.group(1) : XvfbDisplay.first(w, javax.swing.JOptionPane.class) != null ? XvfbDisplay.texts(w) : null;
            if (t != null)
            {
              text[0] = t;
              w.dispose();
            }
          });
    return String.valueOf(text[0]).trim().replaceAll("\\s+", " ");
  }

  /**
   * Gets a page of a server on 127.0.0.1 that answers 401 without the credentials bob/secret, from
   * a URL that holds them; the IDE's authenticator must hand them on. Gives the status and the user.
   */
  private static String fetchWithAuthentication() throws Exception
  {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      byte[] body = exchange.getPrincipal().getUsername().getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    }).setAuthenticator(new BasicAuthenticator("probe")
    {
      public boolean checkCredentials(String user, String password)
      {
        return "bob".equals(user) && "secret".equals(password);
      }
    });
    server.start();
    try
    {
      URL url = new URL("http://bob:secret@127.0.0.1:" + server.getAddress().getPort() + "/page");
      HttpURLConnection conn = (HttpURLConnection) url.openConnection();
      return conn.getResponseCode() + " " + new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
    catch (Exception e)
    {
      return e.toString();
    }
    finally
    {
      server.stop(0);
    }
  }
}
