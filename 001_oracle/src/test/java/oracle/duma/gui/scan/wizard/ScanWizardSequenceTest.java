package oracle.duma.gui.scan.wizard;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.wizard.WizardDialog;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.ProjectTree;
import oracle.ide.boot.XvfbDisplay;

import org.junit.jupiter.api.Test;

/**
 * The scan wizard from the menu entry on a connected project, in a JVM of its own on a display (an
 * Xvfb of its own when none is set): Next and Back walk its pages in order, Finish closes it.
 */
class ScanWizardSequenceTest
{
  @Test
  void nextAndBackWalkThePagesAndFinishClosesTheWizard() throws Exception
  {
    String out = XvfbDisplay.runJava("1024x768x24", 60, "-cp", System.getProperty("java.class.path"), Probe.class.getName());
    assertTrue(out.contains("[Welcome, Scan Parameters, Objects Selection, Scan Parameters, Objects Selection, Scan Details, returned, showing false, scanning false]"), out);
  }

  /** Opens the wizard, presses its buttons and prints the pages it showed. */
  static class Probe
  {
    public static void main(String[] args) throws Exception
    {
      List<String> log = Collections.synchronizedList(new ArrayList<String>());
      try
      {
        ProjectNode pn = ProjectTree.getProjectTree()
            .addProjectNode(new ConnectionInfo("wizardtest", "127.0.0.1", "1521", "orcl", "system", "x", true));
        pn.setLoaded(true);
        pn.getProject().setConnected(true);
        SwingUtilities.invokeLater(() -> {
          ScanWizardController.runScanWizard();
          log.add("returned");
        });
        WizardDialog d = null;
        while (d == null || !d.isShowing())
        {
          Thread.sleep(50);
          d = ScanWizardController.getController() == null ? null : ScanWizardController.getController().getGUI();
        }
        ScanWizard w = ScanWizardController.getController().getWizard();
        for (String button : new String[] { "", "Next >", "Next >", "< Back", "Next >", "Next >", "Finish" })
          SwingUtilities.invokeAndWait(() -> {
            if (!button.isEmpty())
              press(w, button);
            if (!button.equals("Finish"))
              log.add(((ScanWizardPage) w.getSelectedPage()).getPageLabel());
          });
        while (!log.contains("returned"))
          Thread.sleep(50);
        log.add("showing " + d.isShowing());
        log.add("scanning " + pn.getProject().isBeforeScanning());
        System.out.println(log);
      }
      catch (Throwable t)
      {
        System.out.println(log);
        t.printStackTrace(System.out);
      }
      finally
      {
        System.exit(0);
      }
    }

    private static void press(java.awt.Container c, String text)
    {
      ((JButton) XvfbDisplay.find(c, JButton.class, text)).doClick();
    }
  }
}
