/*
 * Runs the sign-in dialog's main in a child JVM on a display and drives it from a daemon thread
 * inside that JVM. That thread waits for the dialog titled "Test", fills its text fields, presses
 * OK, waits for the "Failed" message, prints its log and dismisses the message. The parent test
 * only reads the child's output, so the expected line has to match the exact List.toString form of
 * the log.
 */
package oracle.ide.webbrowser;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.ide.boot.XvfbDisplay;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The sign-in dialog as its main runs it, in a JVM of its own on a display (an Xvfb of its own when none is set). */
class OTNAuthPanelTest
{
  @Test
  void aRefusedSignInIsToldAsFailed(@TempDir Path user) throws Exception
  {
    // Each run gets an empty temporary directory as ide.user.dir and the test's own class path.
    String out = XvfbDisplay.runJava("1024x768x24", 60, "-cp", System.getProperty("java.class.path"),
                                     "-Dide.user.dir=" + user, Probe.class.getName());
    // Expected sequence: OK is disabled before typing, enabled after typing, and then the failure
    // dialog shows its text.
    assertTrue(out.contains("[OK false, OK true, Failed: Auth Failed! ]"), out);
  }

  /** Types a user name and a password, presses OK and prints the message that answers; main then ends the JVM. */
  static class Probe
  {
    public static void main(String[] args) throws Exception
    {
      // The driver needs a thread of its own because the main thread is given to
      // OTNAuthPanel.main.
      Thread user = new Thread(() -> {
        try
        {
          List<String> log = new ArrayList<String>();
          Dialog d = showing("Test");
          AbstractButton ok = (AbstractButton) XvfbDisplay.find(d, AbstractButton.class, "OK");
          // The components are touched only on the event thread, and the two isEnabled reads
          // around type record the effect of the typed text.
          SwingUtilities.invokeAndWait(() -> {
            log.add("OK " + ok.isEnabled());
            type(d);
            log.add("OK " + ok.isEnabled());
            ok.doClick();
          });
          Dialog m = showing("Failed");
          log.add("Failed: " + XvfbDisplay.texts(m));
          System.out.println(log);
          // invokeLater hands the click to the event thread without making this thread wait for
          // the message dialog to close.
          SwingUtilities.invokeLater(((AbstractButton) XvfbDisplay.find(m, AbstractButton.class, "OK"))::doClick);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      });
      // A daemon thread never keeps the JVM alive, so the process can end even while the driver is
      // still polling.
      user.setDaemon(true);
      user.start();
      OTNAuthPanel.main(args);
    }

    private static Dialog showing(String title) throws InterruptedException
    {
      // Polls every 50 ms with no limit of its own until a showing Dialog has exactly this title.
      while (true)
      {
        for (Window w : Window.getWindows())
          if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle()))
            return (Dialog) w;
        Thread.sleep(50);
      }
    }

    private static void type(Container c)
    {
      // Walks nested containers recursively and puts "scott" into every JTextField it finds,
      // password fields included, since JPasswordField extends JTextField.
      for (Component child : c.getComponents())
        if (child instanceof JTextField)
          ((JTextField) child).setText("scott");
        else if (child instanceof Container)
          type((Container) child);
    }
  }
}
