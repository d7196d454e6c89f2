package oracle.bali.ewt.wizard;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import oracle.ide.boot.XvfbDisplay;

/**
 * The wizard in its dialog, as the controllers open it (runDialog on a modal dialog, a
 * dismissDialog override that keeps it open on a refused finish), in a JVM of its own on a display
 * (an Xvfb of its own when none is set).
 */
class WizardDialogTest
{
  @Test
  void finishClosesUnlessDismissRefusesAndTheCloseBoxCancels() throws Exception
  {
    String cp = location(Wizard.class) + File.pathSeparator + location(WizardDialogTest.class);
    String out = XvfbDisplay.runJava("1024x768x24", 60, "-cp", cp, Probe.class.getName());
    assertEquals("[apply One, finished, dismiss false, finish work, showing true, apply One, finished, dismiss false, "
                 + "close, finish work, returned, canceled, dismiss true, close, showing false]", out.trim());
  }

  private static File location(Class<?> c) throws Exception
  {
    return new File(c.getProtectionDomain().getCodeSource().getLocation().toURI());
  }

  /** Opens two wizard dialogs and prints what happened. */
  static class Probe
  {
    public static void main(String[] args) throws Exception
    {
      List<String> log = Collections.synchronizedList(new ArrayList<String>());
      WizardTest.TestWizard w = wizard(log);
      int[] refusals = { 1 };
      WizardDialog d = new WizardDialog(w, null, true)
      {
        protected void dismissDialog(boolean canceled)
        {
          log.add("dismiss " + canceled);
          if (canceled || refusals[0]-- == 0)
            super.dismissDialog(canceled);
        }
      };
      SwingUtilities.invokeLater(() -> {
        d.runDialog();
        log.add("returned");
      });
      while (!d.isShowing())
        Thread.sleep(50);
      SwingUtilities.invokeAndWait(() -> finish(w).doClick());
      log.add("showing " + d.isShowing());
      SwingUtilities.invokeAndWait(() -> finish(w).doClick());
      while (!log.contains("returned"))
        Thread.sleep(50);

      WizardDialog closing = new WizardDialog(wizard(log), null, false)
      {
        protected void dismissDialog(boolean canceled)
        {
          log.add("dismiss " + canceled);
          super.dismissDialog(canceled);
        }
      };
      SwingUtilities.invokeAndWait(closing::runDialog);
      SwingUtilities.invokeAndWait(() -> closing.dispatchEvent(new WindowEvent(closing, WindowEvent.WINDOW_CLOSING)));
      log.add("showing " + closing.isShowing());
      System.out.println(log);
      System.exit(0);
    }

    private static WizardTest.TestWizard wizard(List<String> log)
    {
      WizardTest.TestWizard w = new WizardTest.TestWizard(List.of(new WizardTest.Page("One")), log)
      {
        protected void doClose()
        {
          log.add("close");
        }
      };
      w.selectPage(w.getPageAt(0));
      return w;
    }

    private static AbstractButton finish(Wizard w)
    {
      return (AbstractButton) XvfbDisplay.find(w, JButton.class, "Finish");
    }
  }
}
