package oracle.duma.gui.scan.wizard;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.wizard.WizardDialog;
import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.ProjectTree;
import oracle.ide.boot.XvfbDisplay;

import org.junit.jupiter.api.Test;

/**
 * The scan wizard from the menu entry on a connected project, in a JVM of its own on a display (an
 * Xvfb of its own when none is set): Next and Back walk its pages in order, a page whose parameters
 * are wrong keeps the wizard on it, Finish closes it with the parameters saved, and its close box
 * cancels it.
 */
class ScanWizardSequenceTest
{
  @Test
  void nextAndBackWalkThePagesAndFinishClosesTheWizard() throws Exception
  {
    String out = XvfbDisplay.runJava("1024x768x24", 60, "-cp", System.getProperty("java.class.path"), Probe.class.getName());
    assertTrue(out.contains("[back false finish false, Welcome, Scan Parameters, dialog Invalid Parameter, Scan Parameters, "
                            + "Objects Selection, Scan Parameters, Objects Selection, Scan Details, returned, showing false, "
                            + "scanning false, processes 3, closed returned, showing false]"), out);
  }

  /** Opens the wizard, presses its buttons and prints the pages it showed. */
  static class Probe
  {
    public static void main(String[] args) throws Exception
    {
      List<String> log = Collections.synchronizedList(new ArrayList<String>());
      XvfbDisplay.runProbe(log, () -> {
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
        XvfbDisplay.answerMessageBoxes(JOptionPane.OK_OPTION, (dialog, pane) -> log.add("dialog " + dialog.getTitle()));
        SwingUtilities.invokeAndWait(() -> log.add("back " + button(w, "< Back").isEnabled() + " finish "
                                                   + button(w, "Finish").isEnabled()));
        // a number of scan processes of 0 is refused, 3 is saved into the project by Finish
        for (String step : new String[] { "", "Next >", "=0", "Next >", "=3", "Next >", "< Back", "Next >", "Next >", "Finish" })
          SwingUtilities.invokeAndWait(() -> {
            if (step.startsWith("="))
              ((JTextField) XvfbDisplay.first(w.getSelectedPage().getContent(), JTextField.class)).setText(step.substring(1));
            else if (!step.isEmpty())
              button(w, step).doClick();
            if (!step.equals("Finish") && !step.startsWith("="))
              log.add(((ScanWizardPage) w.getSelectedPage()).getPageLabel());
          });
        for (int i = 0; i < 200 && !log.contains("returned"); i++)
          Thread.sleep(50);
        log.add("showing " + d.isShowing());
        log.add("scanning " + pn.getProject().isBeforeScanning());
        log.add("processes " + pn.getProject().getScanProcessNumber());

        SwingUtilities.invokeLater(() -> {
          ScanWizardController.runScanWizard();
          log.add("closed returned");
        });
        for (int i = 0; i < 200 && (ScanWizardController.getController().getGUI() == d
                                    || !ScanWizardController.getController().getGUI().isShowing()); i++)
          Thread.sleep(50);
        WizardDialog closing = ScanWizardController.getController().getGUI();
        SwingUtilities.invokeAndWait(() -> closing.dispatchEvent(new WindowEvent(closing, WindowEvent.WINDOW_CLOSING)));
        for (int i = 0; i < 200 && !log.contains("closed returned"); i++)
          Thread.sleep(50);
        log.add("showing " + closing.isShowing());
      });
    }

    private static JButton button(java.awt.Container c, String text)
    {
      return (JButton) XvfbDisplay.find(c, JButton.class, text);
    }
  }
}
