package oracle.duma.gui.cleansing.bulk;

import java.awt.Component;
import java.net.URL;
import java.sql.SQLException;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import oracle.duma.gui.cleansing.CleansingTranslations;
import oracle.duma.gui.common.cmd.DMUEditorNode;
import oracle.duma.gui.common.cmd.EditorNodeCloseAction;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.util.DMULogger;
import oracle.duma.util.LogUtil;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ide.util.MenuSpec;

/**
 * Runs a bulk cleansing job that the wizard set up: opens its editor tab, and cleanses the job's
 * batches one after the other on a thread of its own, showing each batch's units in the panel.
 */
public class BulkCleansingEditorController
{
  private static final DMULogger s_logger = DMULogger.getLogger(BulkCleansingEditorController.class.getName());
  private static final ResourceBundle s_bundle = ResourceBundle.getBundle(CleansingTranslations.class.getName());
  private static boolean s_registered;

  private final BulkCleansingModel m_model;
  private final BulkCleansingEditorPanel m_panel;
  private Thread m_runner;

  public BulkCleansingEditorController(BulkCleansingModel model)
  {
    m_model = model;
    m_panel = new BulkCleansingEditorPanel(model);
    m_panel.setController(this);
  }

  /** Opens the job's editor and starts the job. */
  public void openEditor()
  {
    synchronized (BulkCleansingEditorController.class)
    {
      if (!s_registered)
      {
        BulkCleansingEditorAddin addin = new BulkCleansingEditorAddin();
        addin.initialize();
        s_registered = true;
      }
    }
    OpenEditorOptions options = new OpenEditorOptions(Context.newIdeContext(new BulkCleansingNode(m_panel)),
                                                      BulkCleansingEditor.class);
    EditorManager.getEditorManager().openEditor(options);
    m_panel.getPanel();
    m_panel.setStartTime(new Date());
    m_runner = new Thread("Bulk Cleansing")
    {
      public void run()
      {
        runJob();
      }
    };
    m_runner.start();
  }

  private void runJob()
  {
    try
    {
      m_model.initSessionInfo();
      m_model.setIndexWrapper(0);
      m_model.setIsFinishedLoadingColumns(false);
      BulkCleansingTablesWrapper batch = m_model.getWrapper();
      while (batch != null && !m_model.isCleansingJobCanceled())
      {
        BulkCleansingTablesWrapper next = m_model.getWrapper();
        m_panel.refreshTaskList(batch.getTaskUnitList());
        m_model.doCleansingJob(batch.getTaskUnitList(), next == null);
        batch = next;
      }
    }
    catch (SQLException e)
    {
      LogUtil.logException(s_logger, e);
      m_model.setCleansingJobFinished(true);
      JOptionPane.showMessageDialog(Ide.getMainWindow(), e.getMessage(), DialogConstants.getString("LABEL_ERROR"),
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /** Stops the job: no further unit starts. */
  public void shutdownCleansingJob()
  {
    m_model.setCleansingJobCanceled(true);
    if (m_runner != null)
      m_runner.interrupt();
  }

  /** The document of the job's editor tab. */
  private static class BulkCleansingNode extends DMUEditorNode
  {
    private final BulkCleansingEditorPanel m_panel;

    BulkCleansingNode(BulkCleansingEditorPanel panel)
    {
      m_panel = panel;
    }

    public Component getGUI()
    {
      return m_panel.getPanel();
    }

    public String getShortLabel()
    {
      return s_bundle.getString("BCW_DIALOG_TITLE");
    }

    public String getLongLabel()
    {
      return getShortLabel();
    }

    public URL getURL()
    {
      return m_panel.getURL();
    }

    /** While the job runs, closing the tab asks first and then stops the job. */
    @Override
    public EditorNodeCloseAction getCloseAction()
    {
      return new EditorNodeCloseAction()
      {
        public int checkSave(DMUEditorNode node)
        {
          if (m_panel.getModel().isCleansingJobFinished())
            return 0;
          if (JOptionPane.showConfirmDialog(Ide.getMainWindow(), s_bundle.getString("BULK_WIZARD_CLOSE_TAB_IN_CLEANSING_WARNING"),
                                            DialogConstants.getString("WARNING"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
            return 1;
          m_panel.shutdownAll();
          return 0;
        }
      };
    }
  }

  /** The editor tab showing the job's panel. */
  public static class BulkCleansingEditor extends Editor
  {
    public Component getGUI()
    {
      return ((BulkCleansingNode) getContext().getNode()).getGUI();
    }
  }

  private static class BulkCleansingEditorAddin extends EditorAddin
  {
    public Class getEditorClass()
    {
      return BulkCleansingEditor.class;
    }

    public MenuSpec getMenuSpecification()
    {
      return new MenuSpec("", null, null);
    }

    public boolean isDefault()
    {
      return true;
    }

    public void initialize()
    {
      EditorManager.getEditorManager().register(this, new Class[] { BulkCleansingNode.class });
    }
  }
}
