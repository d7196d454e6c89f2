/*
 * Starts the whole program once in a JVM of its own, running Probe, which works the navigator with
 * synthetic right-clicks and button presses and prints a line per step; each test but one then
 * looks for its line in that output. The password test runs in this JVM instead, against a fresh
 * user directory. Probe's steps depend on their order: the connection created first, on row 0, is
 * then edited, disconnected and deleted. Its helpers do Swing work on the event thread and poll
 * for dialogs for up to about ten seconds.
 */
package oracle.duma.gui.common;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.menu.MenuTranslations;
import oracle.duma.gui.panel.NodePropertyPanel;
import oracle.ide.Ide;
import oracle.ide.boot.XvfbDisplay;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The navigator's connection menus, the properties panel and Help > About in the running program (in a
 * JVM of its own on a display, an Xvfb of its own when none is set), with no saved connection at start.
 */
class NavigatorConnectionsTest
{
  /**
   * Filled once by start before any test; each test except the password one searches it.
   */
  private static String out;

  @BeforeAll
  static void start() throws Exception
  {
    // The location the DUMAAddin class was loaded from serves as oracle.home and locates
    // ide/bin/ide.conf; a new temporary ide.user.dir gives the program no saved connection at
    // start.
    File home = new File(DUMAAddin.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    out = XvfbDisplay.runJava("1280x1024x24", 120, "-cp", System.getProperty("java.class.path"), "-Doracle.home=" + home,
                              "-Dide.conf=" + new File(home, "ide/bin/ide.conf"),
                              "-Dide.user.dir=" + Files.createTempDirectory("navigator-user"), Probe.class.getName());
  }

  @Test
  void aConnectionIsCreatedEditedAndDeletedFromTheNavigatorsMenus()
  {
    // Probe trims the message it read, so the constant is trimmed here too before the two are
    // compared.
    assertTrue(out.contains("empty name: " + DialogConstants.CON_NAME_REQUIRED.trim() + "\n"), out);
    assertTrue(out.contains("created [probe] saved [probe@dbhost]\n"), out);
    assertTrue(out.contains("edited [probe] saved [probe@dbhost2]\n"), out);
    // The text before the failure message's first colon is kept, so host-specific detail after it
    // does not matter.
    assertTrue(out.contains("disconnected true password [] Failed to disconnect from \"probe\"\n"), out);
    assertTrue(out.contains("deleted [] saved []\n"), out);
  }

  @Test
  void aSavedPasswordIsWrittenEncryptedAndReadBack() throws Exception
  {
    // setProperty returns the previous value, kept so finally can restore it, or clear the
    // property when it was unset.
    String userDir = System.setProperty("ide.user.dir", Files.createTempDirectory("connections-user").toString());
    try
    {
      ConnectionInfo info = new ConnectionInfo("probe", "dbhost", "1521", "orcl", "system", "Secret123", true);
      info.setSavePass(true);
      ConnectionXMLOperator.addConnection2Xml(info);
      // The file must not hold the password as typed, yet reading it back yields it; get(0) relies
      // on the fresh directory holding only this connection.
      assertFalse(Files.readString(ConnectionXMLOperator.getFile().toPath()).contains("Secret123"));
      assertEquals("Secret123", ConnectionXMLOperator.readConnections().get(0).getPassword());
    }
    finally
    {
      if (userDir == null)
        System.clearProperty("ide.user.dir");
      else
        System.setProperty("ide.user.dir", userDir);
    }
  }

  @Test
  void theSelectedDatabaseNodesSettingsFillThePropertiesPanel()
  {
    assertTrue(out.contains("properties [Host Name, dbhost, Port, 1521, User Name, system, Role, SYSDBA, Service Name, orcl]\n"), out);
  }

  @Test
  void helpAboutShowsTheVersionOfTheClient()
  {
    DUMAVersion v = new DUMAVersion();
    // A DUMAVersion built in this JVM must match the About box, which Probe found by the product
    // name as its title.
    assertTrue(out.contains("about " + v.getProductName() + " " + v.getProductVersion() + "\n"), out);
  }

  /** Starts the program and works the navigator's menus as a user would, printing what they did. */
  static class Probe
  {
    public static void main(String[] args) throws Exception
    {
      XvfbDisplay.runProbe(null, () -> {
        oracle.ideimpl.Main.main(new String[0]);
        // Row -1 right-clicks blank space, the only place to click while the navigator has no
        // rows.
        choose(-1, DialogConstants.CON_CREATE_TITLE);
        JDialog d = dialog(DialogConstants.CON_CREATE_TITLE);
        // Save with every field blank must raise the check message box that answer waits for.
        click(d, DialogConstants.BUTTON_SAVE);
        System.out.println("empty name: " + answer(DialogConstants.CON_PARAMETER_CHECK).trim());
        // Values follow the dialog's text fields in component order: name, user, password, host,
        // port, service.
        save(d, "probe", "system", "pw", "dbhost", "1521", "orcl");
        System.out.println("created " + state());
        SwingUtilities.invokeAndWait(() -> {
          ProjectTree.getProjectTree().setSelectionRow(0);
          // The table is read in the same event-thread task, straight after the selection.
          JTable table = (JTable) XvfbDisplay.first(NodePropertyPanel.getInstance().getGUI(), JTable.class);
          List<Object> cells = new ArrayList<Object>();
          // Cells are read row by row, so the printed list alternates label and value.
          for (int r = 0; r < table.getRowCount(); r++)
            for (int c = 0; c < table.getColumnCount(); c++)
              cells.add(table.getValueAt(r, c));
          System.out.println("properties " + cells);
        });
        choose(0, DialogConstants.CON_MODIFY_TITLE);
        save(dialog(DialogConstants.CON_MODIFY_TITLE), "probe", "system", "pw", "dbhost2", "1521", "orcl");
        System.out.println("edited " + state());
        // Disconnect of a database marked connected: with no server here its close fails, which is shown, and the
        // project is disconnected all the same, its password (not saved) dropped
        ProjectNode pn = (ProjectNode) ProjectTree.getProjectTree().getRoot().getChildAt(0);
        // Marked connected by hand, with no server, so the disconnect's close fails.
        pn.getProject().setConnected(true);
        choose(0, ResourceBundle.getBundle(MenuTranslations.class.getName()).getString("DISCONNECT"));
        String failed = answer(DialogConstants.CON_DISCONNECT_DB);
        // Polls up to 100 times, 100 ms apart, for the project to leave the connected state.
        for (int i = 0; i < 100 && pn.getProject().isConnected(); i++)
          Thread.sleep(100);
        System.out.println("disconnected " + !pn.getProject().isConnected() + " password [" + pn.getProject().getConnectionInfo().getPassword()
                           + "] " + failed.substring(0, failed.indexOf(':')));
        choose(0, DialogConstants.CON_DELETE_TITLE);
        answer(DialogConstants.CON_DELETE_TITLE);
        System.out.println("deleted " + state());
        // invokeLater, because the modal About box shown by doClick would block an invokeAndWait
        // caller; answer finds it by its title.
        SwingUtilities.invokeLater(() -> {
          JMenu help = null;
          // When several menus read Help, the last one found is used.
          for (int i = 0; i < Ide.getMainWindow().getJMenuBar().getMenuCount(); i++)
            if ("Help".equals(Ide.getMainWindow().getJMenuBar().getMenu(i).getText()))
              help = Ide.getMainWindow().getJMenuBar().getMenu(i);
          ((AbstractButton) XvfbDisplay.find(help.getPopupMenu(), AbstractButton.class, "About")).doClick();
        });
        System.out.println("about " + answer(new DUMAVersion().getProductName()));
      });
    }

    /** Right-clicks the navigator on the row, or on its blank space for -1, and chooses the item of the menu. */
    private static void choose(int row, String item) throws Exception
    {
      SwingUtilities.invokeAndWait(() -> {
        ProjectTree tree = ProjectTree.getProjectTree();
        // For -1 the point is 5 px in from the left and 5 px above the tree's bottom edge;
        // otherwise the row's bounds are used, and the press lands 1 px inside them.
        Rectangle r = row < 0 ? new Rectangle(5, tree.getHeight() - 5, 0, 0) : tree.getRowBounds(row);
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
                                          r.x + 1, r.y + 1, 1, true, MouseEvent.BUTTON3));
      });
      SwingUtilities.invokeLater(() -> {
        // The press's popup heads the selected menu path; clearing the path closes it before the
        // item is clicked.
        Component menu = (Component) MenuSelectionManager.defaultManager().getSelectedPath()[0];
        MenuSelectionManager.defaultManager().clearSelectedPath();
        ((AbstractButton) XvfbDisplay.find((Container) menu, AbstractButton.class, item)).doClick();
      });
    }

    /** Fills the connection dialog's fields in their order, saves and waits for it to close. */
    private static void save(JDialog d, String... values) throws Exception
    {
      SwingUtilities.invokeAndWait(() -> {
        // Fields are matched to values by their order in the dialog.
        List<JTextField> fields = XvfbDisplay.all(d, JTextField.class);
        for (int i = 0; i < values.length; i++)
          fields.get(i).setText(values[i]);
      });
      click(d, DialogConstants.BUTTON_SAVE);
      // Waits up to about ten seconds for the dialog to close, then goes on either way.
      for (int i = 0; i < 100 && d.isShowing(); i++)
        Thread.sleep(100);
    }

    private static void click(Container c, String button)
    {
      // invokeLater keeps a modal dialog opened by the click from blocking the caller.
      SwingUtilities.invokeLater(() -> ((AbstractButton) XvfbDisplay.find(c, AbstractButton.class, button)).doClick());
    }

    /** Answers the message box of that title with its first option and waits for what it answered. @return its message */
    private static String answer(String title) throws Exception
    {
      JOptionPane pane = (JOptionPane) XvfbDisplay.first(dialog(title), JOptionPane.class);
      String[] message = new String[1];
      SwingUtilities.invokeAndWait(() -> {
        message[0] = String.valueOf(pane.getMessage());
        // Custom options get the first one chosen; a plain box gets OK_OPTION.
        pane.setValue(pane.getOptions() != null ? pane.getOptions()[0] : Integer.valueOf(JOptionPane.OK_OPTION));
      });
      // the box closes as it is answered: the event that showed it has gone on once the next one runs
      SwingUtilities.invokeAndWait(() -> {});
      return message[0];
    }

    private static JDialog dialog(String title) throws Exception
    {
      // The sleep is in the update clause, so the first check runs at once; 100 tries take about
      // ten seconds.
      for (int i = 0; i < 100; i++, Thread.sleep(100))
        for (Window w : Window.getWindows())
          if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle()))
            return (JDialog) w;
      throw new IllegalStateException("no dialog " + title);
    }

    /** The rows of the navigator and the connections saved, name@host. */
    private static String state() throws Exception
    {
      List<Object> rows = new ArrayList<Object>();
      List<String> saved = new ArrayList<String>();
      // Tree rows are read on the event thread; the saved connections are read afterwards on the
      // calling thread.
      SwingUtilities.invokeAndWait(() -> {
        ProjectTree tree = ProjectTree.getProjectTree();
        for (int i = 0; i < tree.getRowCount(); i++)
          rows.add(tree.getPathForRow(i).getLastPathComponent());
      });
      for (ConnectionInfo info : ConnectionXMLOperator.readConnections())
        saved.add(info.getName() + "@" + info.getHostName());
      // For example "[probe] saved [probe@dbhost]" once the first connection is created.
      return rows + " saved " + saved;
    }
  }
}
