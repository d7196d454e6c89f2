/*
 * Gives the tests' child JVMs a display and lets probes running in them find and answer Swing
 * components. startIfNone is used by runJava and IdeStartTest before a child is started, and a
 * probe ends with runProbe so that the child always exits and prints what went wrong. The search
 * helpers walk component trees depth-first in component order.
 */
package oracle.ide.boot;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.function.Executable;

/** The display for a test's child JVM: the one set, else an Xvfb of the test's own. */
public final class XvfbDisplay
{
  private XvfbDisplay()
  {
  }

  /**
   * Starts an Xvfb of the given screen size when no DISPLAY is set and points {@code pb} at it.
   * @return the Xvfb to destroy when the test ends, or null when a display was already set
   */
  public static Process startIfNone(ProcessBuilder pb, String screen) throws IOException
  {
    // An empty DISPLAY counts as none, so an Xvfb is started in that case as well.
    String display = System.getenv("DISPLAY");
    if (display != null && !display.isEmpty())
      return null;
    // With -displayfd 1, Xvfb writes its display number to standard output once it is ready, so
    // readLine below also waits for the server to be up; TCP listening is turned off and its error
    // output is discarded.
    Process xvfb = new ProcessBuilder("Xvfb", "-displayfd", "1", "-screen", "0", screen, "-nolisten", "tcp")
                     .redirectError(ProcessBuilder.Redirect.DISCARD).start();
    pb.environment().put("DISPLAY", ":" + new BufferedReader(new InputStreamReader(xvfb.getInputStream())).readLine().trim());
    return xvfb;
  }

  /**
   * Runs this JDK's java with the arguments on the display (an Xvfb of the given screen size when none is set)
   * and fails unless it ends within the seconds.
   * @return what it printed, standard error included
   */
  public static String runJava(String screen, int seconds, String... args) throws Exception
  {
    List<String> command = new ArrayList<String>();
    command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
    command.addAll(Arrays.asList(args));
    ProcessBuilder pb = new ProcessBuilder(command).redirectErrorStream(true);
    Process xvfb = startIfNone(pb, screen);
    try
    {
      File log = File.createTempFile("probe", ".log");
      log.deleteOnExit();
      // Output goes to a temporary file instead of a pipe, so no reader thread is needed while
      // waitFor blocks.
      Process p = pb.redirectOutput(log).start();
      boolean ended = p.waitFor(seconds, TimeUnit.SECONDS);
      // The child is destroyed whether or not it ended, and the log is read before the assertion
      // so that a timeout fails with the full output.
      p.destroyForcibly();
      String out = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
      Assertions.assertTrue(ended, out);
      return out;
    }
    finally
    {
      if (xvfb != null)
        xvfb.destroy();
    }
  }

  /**
   * The ending of a probe that runJava starts: runs its steps, prints the log when one is given, then what stopped the
   * steps, if anything, and ends the JVM.
   */
  public static void runProbe(List<String> log, Executable steps)
  {
    // Any Throwable from the steps is caught so that System.exit(0) always runs; without it, the
    // Swing threads of a started program would keep the JVM alive past runJava's timeout.
    Throwable stopped = null;
    try
    {
      steps.execute();
    }
    catch (Throwable t)
    {
      stopped = t;
    }
    if (log != null)
      System.out.println(log);
    if (stopped != null)
      stopped.printStackTrace(System.out);
    System.exit(0);
  }

  /** The first label or button of the type under c whose text is text, or null. */
  public static Component find(Container c, Class<?> type, String text)
  {
    for (Component child : c.getComponents())
    {
      // type is expected to be a label or button class: a matching child that is not a JLabel is
      // cast to AbstractButton for its text.
      if (type.isInstance(child) && text.equals(child instanceof JLabel ? ((JLabel) child).getText()
                                                                       : ((AbstractButton) child).getText()))
        return child;
      // The first match in a subtree is returned before later siblings are checked, so the order
      // is depth-first in component order.
      if (child instanceof Container && find((Container) child, type, text) != null)
        return find((Container) child, type, text);
    }
    return null;
  }

  /** The first component of the type at or under c, or null. */
  public static Component first(Component c, Class<?> type)
  {
    // c itself is checked first, so a window of the type is returned as it is.
    if (type.isInstance(c))
      return c;
    if (c instanceof Container)
      for (Component child : ((Container) c).getComponents())
        if (first(child, type) != null)
          return first(child, type);
    return null;
  }

  /** The components of the type under c, in order, not looking inside those found. */
  public static <T> List<T> all(Container c, Class<T> type)
  {
    List<T> found = new ArrayList<T>();
    // A matching component is added without searching inside it; only non-matching containers are
    // searched further.
    for (Component child : c.getComponents())
      if (type.isInstance(child))
        found.add(type.cast(child));
      else if (child instanceof Container)
        found.addAll(all((Container) child, type));
    return found;
  }

  /** The option pane of the window when it is a message box that shows, or null. */
  public static JOptionPane messageBox(Window w)
  {
    // Only a showing JDialog whose content pane's first component is a JOptionPane counts as a
    // message box.
    return w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponentCount() > 0
           && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane
           ? (JOptionPane) ((JDialog) w).getContentPane().getComponent(0) : null;
  }

  /** Waits up to ten seconds for a message box to show, and gives its option pane, or null. */
  public static JOptionPane showingMessageBox() throws InterruptedException
  {
    // 100 rounds, with a 100 ms sleep after each round, is about ten seconds; the first message
    // box found in Window.getWindows() is returned.
    for (int i = 0; i < 100; i++, Thread.sleep(100))
      for (Window w : Window.getWindows())
        if (messageBox(w) != null)
          return messageBox(w);
    return null;
  }

  /**
   * Answers each message box that shows with the value, from a daemon thread of its own that looks on the event thread
   * every 100 ms until the JVM ends, after handing its dialog and pane to seen when one is given.
   */
  public static void answerMessageBoxes(Object value, BiConsumer<JDialog, JOptionPane> seen)
  {
    Thread answering = new Thread(() -> {
      try
      {
        while (true)
        {
          Thread.sleep(100);
          // The windows are searched and the value set on the event thread, and invokeAndWait
          // makes each round finish before the next sleep.
          SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows())
            {
              JOptionPane pane = messageBox(w);
              if (pane != null)
              {
                if (seen != null)
                  seen.accept((JDialog) w, pane);
                // A message box that is still showing in the next round is answered again, and
                // seen is called again as well.
                pane.setValue(value);
              }
            }
          });
        }
      }
      catch (Exception e)
      {
        // the JVM ends
      }
    });
    // As a daemon thread, it does not keep the JVM from ending; the catch block only stops the
    // loop.
    answering.setDaemon(true);
    answering.start();
  }

  /** The texts of the labels and text components under c, each followed by a space, on one line. */
  public static String texts(Container c)
  {
    StringBuilder sb = new StringBuilder();
    for (Component child : c.getComponents())
    {
      // A label whose text is null adds nothing; text components add their text even when it is
      // empty.
      if (child instanceof JLabel && ((JLabel) child).getText() != null)
        sb.append(((JLabel) child).getText()).append(' ');
      else if (child instanceof JTextComponent)
        sb.append(((JTextComponent) child).getText()).append(' ');
      if (child instanceof Container)
        sb.append(texts((Container) child));
    }
    // Newlines are replaced by spaces only after the nested texts have been added, so the whole
    // result is one line, e.g. "Error\nText " becomes "Error Text ".
    return sb.toString().replace('\n', ' ');
  }
}
