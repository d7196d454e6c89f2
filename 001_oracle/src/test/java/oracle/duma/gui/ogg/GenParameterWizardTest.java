/*
 * Runs Probe in a child JVM with a temporary user directory holding an "ogg" subdirectory and
 * checks the last bracketed line of its output. Probe opens the wizard on a project marked
 * connected but with no database behind it. It walks the pages with Next, Back and Finish while
 * logging each page, then logs the model values the pages produced. A background thread records
 * and closes every other dialog that appears, so the generation's failure message is logged and
 * nothing stays blocked. The probe ends once runWizard has returned and the generation's task
 * thread is gone.
 */
package oracle.duma.gui.ogg;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.duma.data.util.ConnectionInfo;
import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.ide.boot.XvfbDisplay;

import org.junit.jupiter.api.Test;

/**
 * The replication parameter wizard as ProjectAction.generateParams opens it, walked with its
 * buttons in a JVM of its own on a display (an Xvfb of its own when none is set).
 */
class GenParameterWizardTest
{
  @Test
  void nextBackAndFinishWalkThePagesAndFinishGeneratesFromTheirValues() throws Exception
  {
    // The "ogg" directory is created inside the user directory before the child starts.
    File user = Files.createTempDirectory("ogg-user").toFile();
    new File(user, "ogg").mkdir();
    String out = XvfbDisplay.runJava("1024x768x24", 60, "-cp", System.getProperty("java.class.path"),
                                     "-Dide.user.dir=" + user, Probe.class.getName());
    // Only the final line starting with "[" is checked, the printed log list. Earlier output may
    // contain other lines.
    String log = out.substring(out.lastIndexOf("\n[") + 1).trim();
    assertTrue(log.startsWith("[WelcomePage, ExtractParameterPage, WelcomePage, ExtractParameterPage, ReplicatParameterPage, "
                              + "extract a1 d2 s3, OutputFilesPage, replicat a1 d2 a1, finish, dialog Failed to generate "), out);
    // the finish hands the pages' values to the generation, which fails on the database; no
    // completion message claims files were generated
    assertTrue(log.contains("No database server") && log.endsWith(" , returned]") && !log.contains("generation finished"), out);
  }

  static class Probe
  {
    public static void main(String[] args) throws Exception
    {
      List<String> log = Collections.synchronizedList(new ArrayList<String>());
      XvfbDisplay.runProbe(log, () -> {
        // Marked connected without opening any database, so the Finish step reaches the
        // generation, which then fails with "No database server".
        Project project = new Project(new ConnectionInfo("orcl", "127.0.0.1", "1521", "orcl", "system", "pw", false));
        project.setConnected(true);
        GenParameterWizardModel model = new GenParameterWizardModel(new ProjectNode(project));
        GenParameterWizard w = new GenParameterWizard(model);
        // runWizard blocks until the wizard closes, so it runs later on the event thread.
        // "returned" is logged only after it closes.
        SwingUtilities.invokeLater(() -> {
          w.runWizard();
          log.add("returned");
        });
        // Polls every 50 ms, with no limit, until the wizard's window is showing.
        while (w.getGUI() == null || !w.getGUI().isShowing())
          Thread.sleep(50);
        String progress = DialogConstants.getString("OGG_GENERATION_PROGRESS");
        // The progress dialog is recognised by its title and left alone. Every other showing
        // dialog apart from the wizard is logged with its texts and disposed, so modal boxes from
        // the generation never wait for an answer.
        Thread closer = new Thread(() -> {
          while (true)
          {
            for (Window win : Window.getWindows())
              if (win instanceof Dialog && win != w.getGUI() && win.isShowing() && !progress.equals(((Dialog) win).getTitle()))
              {
                log.add("dialog " + XvfbDisplay.texts(win));
                win.dispose();
              }
            try
            {
              Thread.sleep(100);
            }
            catch (InterruptedException e)
            {
              return;
            }
          }
        });
        // A daemon thread, so its endless loop does not keep the child JVM alive.
        closer.setDaemon(true);
        closer.start();
        // The log gets the page shown after each step, for example WelcomePage, then
        // ExtractParameterPage after Next.
        page(w, log);
        click(w, "Next >", log);
        click(w, "< Back", log);
        click(w, "Next >", log);
        fill(w);
        click(w, "Next >", log);
        // The extract values are read after Next has left the page, so they show what the page
        // handed to the model. Here they are a1, d2 and s3 from fill.
        log.add("extract " + model.getExtractUseridAlias() + " " + model.getExtractDomain() + " " + model.getOggSchema());
        fill(w);
        click(w, "Next >", log);
        log.add("replicat " + model.getReplicatUseridAlias() + " " + model.getReplicatDomain() + " " + model.getOracleSID());
        log.add("finish");
        // Clicked with invokeLater because Finish starts the generation and may open modal
        // dialogs. The closer thread handles them.
        SwingUtilities.invokeLater(() -> ((AbstractButton) XvfbDisplay.find(w, AbstractButton.class, "Finish")).doClick());
        // a dialog of the generation comes before its task thread (P and a number) ends
        for (int i = 0; i < 300 && (!log.contains("returned") || Thread.getAllStackTraces().keySet().stream()
                                                                   .anyMatch(t -> t.getName().matches("P\\d+"))); i++)
          Thread.sleep(100);
      });
    }

    private static void page(GenParameterWizard w, List<String> log) throws Exception
    {
      SwingUtilities.invokeAndWait(() -> log.add(w.getSelectedPage().getClass().getSimpleName()));
    }

    private static void click(GenParameterWizard w, String text, List<String> log) throws Exception
    {
      SwingUtilities.invokeAndWait(() -> ((AbstractButton) XvfbDisplay.find(w, AbstractButton.class, text)).doClick());
      page(w, log);
    }

    /** Types a1, d2, s3, ... into the empty enabled fields of the page, in order. */
    private static void fill(GenParameterWizard w) throws Exception
    {
      SwingUtilities.invokeAndWait(() -> {
        List<JTextField> fields = XvfbDisplay.all(((AbstractWizardPage) w.getSelectedPage()).getPageContent(), JTextField.class);
        // Values go to the empty, enabled and editable fields in the order they are found, so
        // fields that already hold text are skipped and keep their values.
        String[] values = { "a1", "d2", "s3", "h4", "o5", "p6" };
        int i = 0;
        for (JTextField f : fields)
          if (f.isEnabled() && f.isEditable() && f.getText().isEmpty())
            f.setText(values[i++]);
      });
    }
  }
}
