/*
 * Runs Probe in a child JVM with a fresh temporary user directory and checks the lines it prints:
 * "shown", "deleted", "log" and "read". Probe drives the real dialog through Swing the way a user
 * would. Its steps share the connections file and the navigator, so their order matters. The
 * delete must leave both empty before the later saves. node(0) is then the connection "a" saved
 * first, which the edit renames. The log directory must be set before the test click so that the
 * failure lands in it.
 */
package oracle.duma.gui.dialog;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.gui.common.ConnectionXMLOperator;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.preferences.DMULogPreferencePanel;
import oracle.ide.boot.XvfbDisplay;
import oracle.ide.config.Preferences;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;

import org.junit.jupiter.api.Test;

/**
 * The connection dialog in a JVM of its own on a display (an Xvfb of its own when none is set): connections
 * saved and edited there are kept in the user's connections file, the password only when "save password" is
 * checked, and read back into the navigator as the program does when it starts; one deleted there leaves the file and
 * the navigator; a failed connection test is written to the log file of the directory set on the Log page of
 * Tools > Preferences.
 */
class ConnectionDialogTest
{
  @Test
  void savedAndEditedConnectionsAreReadBackWithThePasswordOnlyWhenSaved() throws Exception
  {
    // A new temporary directory per run means the connections file starts with no entries, so the
    // counts and the read list below come only from the probe's own saves.
    String out = XvfbDisplay.runJava("1024x768x24", 60, "-cp", System.getProperty("java.class.path"),
                                     "-Dide.user.dir=" + Files.createTempDirectory("connections-user"), Probe.class.getName());
    // the failed connection test is written, with its message text, to the log directory set on the Log page; the
    // connection's own INFO message is below the file's level
    assertTrue(out.contains("log DMU-10045: Failed to test the connection.\n"), out);
    assertFalse(out.contains("log DMU-10009"), out);
    // 1521 is the text of the fifth field (index 4), which save fills with the port. true means
    // the Delete button's bottom edge lies within its parent's height, so the button is not cut
    // off.
    assertTrue(out.contains("shown 1521 true\n"), out);
    // The first number is the entries left in the connections file and the second is the
    // navigator's root children, both after the only connection was deleted.
    assertTrue(out.contains("deleted 0 0\n"), out);
    // "a" was edited into "c": the name and port were typed, the null values left the user, host
    // and service as loaded, and its saved password "secret" was kept. "b" was saved with the box
    // unchecked, so its password reads back null.
    assertTrue(out.contains("read [c system 127.0.0.1:1523/orcl password secret, b system 127.0.0.1:1522/pdb password null]\n"),
               out);
  }

  /**
   * Saves a connection, shows it and deletes it with the dialog's Delete, sets the log directory, saves two connections (testing the first) and edits the first as the dialog's users
   * do, then reads the files back.
   */
  static class Probe
  {
    public static void main(String[] args) throws Exception
    {
      XvfbDisplay.runProbe(null, () -> {
        // the connection clicked in the list shows in the fields, and the list panel's Delete, in sight, deletes it
        save(new ConnectionDialog(), false, "x", "system", "pw", "127.0.0.1", "1521", "orcl");
        JDialog shown = open(new ConnectionDialog());
        // invokeLater, not invokeAndWait: the Delete click opens a modal confirmation box that
        // blocks the event thread until this thread answers it below.
        SwingUtilities.invokeLater(() -> {
          ((JList<?>) XvfbDisplay.first(shown, JList.class)).setSelectedValue("x", false);
          AbstractButton delete = (AbstractButton) XvfbDisplay.find(shown.getContentPane(), AbstractButton.class, DialogConstants.BUTTON_DELETE);
          System.out.println("shown " + XvfbDisplay.all(shown.getContentPane(), JTextField.class).get(4).getText() + " "
                             + (delete.getY() + delete.getHeight() <= delete.getParent().getHeight()));
          delete.doClick();
        });
        JOptionPane yes = XvfbDisplay.showingMessageBox();
        // The first option of the confirmation box is taken as the yes that carries out the
        // delete.
        SwingUtilities.invokeAndWait(() -> yes.setValue(yes.getOptions()[0]));
        // The dialog stays open after a delete, so it is closed here before the counts are read.
        SwingUtilities.invokeAndWait(shown::dispose);
        System.out.println("deleted " + ConnectionXMLOperator.readConnections().size() + " " + ProjectTree.getProjectTree().getRoot().getChildCount());
        // Tools > Preferences > Log: a log directory of the user's own and the level SEVERE for the file, kept without
        // the restart the page offers
        XvfbDisplay.answerMessageBoxes(JOptionPane.NO_OPTION, null);
        // The log directory sits inside the temporary user directory, so each run starts with no
        // log files.
        File logs = new File(System.getProperty("ide.user.dir"), "mylogs");
        logs.mkdirs();
        DMULogPreferencePanel page = new DMULogPreferencePanel();
        TraversableContext tc = new TraversableContext(Preferences.getPreferences());
        SwingUtilities.invokeAndWait(() -> {
          // onEntry loads the page from the preferences before its fields are changed, and onExit
          // writes the changed values back. Without onExit the new directory and level would never
          // be stored.
          page.onEntry(tc);
          List<JTextField> fields = XvfbDisplay.all(page, JTextField.class);
          // The first text field of the page holds the log directory.
          fields.get(0).setText(logs.getPath());
          // the second list is the file's level
          List<JComboBox> levels = XvfbDisplay.all(page, JComboBox.class);
          levels.get(1).setSelectedItem(Level.SEVERE);
          try
          {
            page.onExit(tc);
          }
          catch (TraversalException e)
          {
            // The stack trace goes to standard output, so it shows up in the assertion messages,
            // which print the whole output.
            e.printStackTrace(System.out);
          }
        });
        // The flag is set only around the save of "a", so that one dialog clicks Test Connection
        // and none of the later saves does.
        test = true;
        save(new ConnectionDialog(), true, "a", "system", "secret", "127.0.0.1", "1521", "orcl");
        test = false;
        // Every file in the directory is scanned because the log file's name is not fixed here.
        // Each line with a message code is printed from the code onward, so the line prefix stays
        // out of the comparison.
        for (File f : logs.listFiles())
          for (String line : Files.readAllLines(f.toPath(), Charset.defaultCharset()))
            if (line.contains("DMU-100"))
              System.out.println("log " + line.substring(line.indexOf("DMU-100")));
        save(new ConnectionDialog(), false, "b", "system", "hidden", "127.0.0.1", "1522", "pdb");
        // the navigator's Edit opens the dialog on the connection
        save(new ConnectionDialog(node(0).getProject().getConnectionInfo()), true, "c", null, null, null, "1523", null);
        // Rebuilds the navigator from the connections file, so the values printed next are the
        // stored ones and not the ones held in memory.
        ProjectTree.getProjectTree().initNodes();
        List<String> read = new ArrayList<String>();
        for (int i = 0; i < ProjectTree.getProjectTree().getRoot().getChildCount(); i++)
        {
          ConnectionInfo info = node(i).getProject().getConnectionInfo();
          read.add(info.getName() + " " + info.getUser() + " " + info.getHostName() + ":" + info.getDBPort() + "/"
                   + info.getDBServiceName() + " password " + info.getPassword());
        }
        System.out.println("read " + read);
      });
    }

    /** Whether the next dialog tests its connection before it saves. */
    private static boolean test;

    /**
     * Navigator root children are cast to ProjectNode. The index follows the order of the root's
     * children.
     */
    private static ProjectNode node(int i)
    {
      return (ProjectNode) ProjectTree.getProjectTree().getRoot().getChildAt(i);
    }

    /** Opens the dialog, types the values given (name, user, password, host, port, service) and presses Save. */
    private static void save(ConnectionDialog dialog, boolean savePassword, String... values) throws Exception
    {
      JDialog[] shown = { open(dialog) };
      SwingUtilities.invokeAndWait(() -> {
        List<JTextField> fields = XvfbDisplay.all(shown[0].getContentPane(), JTextField.class);
        // A value's position picks the text field with the same index: name, user, password, host,
        // port, service. A null leaves that field as the dialog filled it.
        for (int i = 0; i < values.length; i++)
          if (values[i] != null)
            fields.get(i).setText(values[i]);
        ((JCheckBox) XvfbDisplay.find(shown[0].getContentPane(), JCheckBox.class, DialogConstants.CHECKBOX_SAVE_PASSWORD))
          .setSelected(savePassword);
        // a connection test on the database that is not here fails, and the failure is logged
        if (test)
          ((AbstractButton) XvfbDisplay.find(shown[0].getContentPane(), AbstractButton.class, DialogConstants.BUTTON_TEST_CONN))
            .doClick();
        ((AbstractButton) XvfbDisplay.find(shown[0].getContentPane(), AbstractButton.class, DialogConstants.BUTTON_SAVE)).doClick();
      });
      // Waits at most 100 × 100 ms, about 10 s, for Save to close the dialog. If it is still
      // showing after that, the method returns anyway.
      for (int i = 0; i < 100 && shown[0].isShowing(); i++)
        Thread.sleep(100);
    }

    /** Opens the dialog and waits for it to show. */
    private static JDialog open(ConnectionDialog dialog) throws Exception
    {
      // invokeLater because initialize shows a modal dialog and would block. The loop then checks
      // every 100 ms, up to 100 times, for any showing JDialog, so no other dialog may be open
      // when this is called.
      SwingUtilities.invokeLater(dialog::initialize);
      for (int i = 0; i < 100; i++, Thread.sleep(100))
        for (Window w : Window.getWindows())
          if (w instanceof JDialog && w.isShowing())
            return (JDialog) w;
      // Reached when no dialog showed within about 10 s.
      throw new IllegalStateException("no dialog");
    }
  }
}
