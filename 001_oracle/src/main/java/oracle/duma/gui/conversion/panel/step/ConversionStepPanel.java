/*
 * Shows one ConvertorStepModel and redraws itself whenever the model's status changes; the group
 * calls setSelected to highlight it. The status icon, the time, and the text and tooltip of the
 * plan link all come from the model's RunStatus and the project's validation mode, and updateGUI
 * recomputes them.
 */
package oracle.duma.gui.conversion.panel.step;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import oracle.duma.gui.common.Project;
import oracle.duma.gui.common.status.RunStatus;
import oracle.duma.gui.conversion.ConversionTranslations;
import oracle.duma.gui.conversion.model.ConvertorStepModel;
import oracle.duma.gui.conversion.model.step.ConvertApplicationTableModel;
import oracle.duma.gui.conversion.plan.PlansPanel;
import oracle.duma.gui.util.GuiUtil;
import oracle.duma.gui.validation.conversion.VMTableConversionPlanPanel;

/**
 * The row of one conversion step in the steps panel: its status, name and elapsed time; the row of
 * the application tables step also links to the table conversion plans, to edit them before the
 * conversion and to follow their progress during it.
 */
public class ConversionStepPanel extends JPanel implements PropertyChangeListener
{
  private static final ResourceBundle s_bundle = ResourceBundle.getBundle(ConversionTranslations.class.getName());

  /**
   * Replaced through setStepModel, which moves this panel's listener from the old model to the new
   * one.
   */
  private ConvertorStepModel m_model;
  private final JLabel m_status = new JLabel();
  private final JLabel m_name = new JLabel();
  private final JLabel m_time = new JLabel();
  private final JLabel m_link = new JLabel();

  public ConversionStepPanel(ConvertorStepModel model)
  {
    super(new FlowLayout(FlowLayout.LEFT, 8, 2));
    setBackground(Color.white);
    add(m_status);
    add(m_name);
    add(m_time);
    m_link.setForeground(GuiUtil.COLOR_TITLE_BLUE);
    m_link.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    m_link.addMouseListener(new MouseAdapter()
    {
      @Override
      public void mouseClicked(MouseEvent e)
      {
        openPlans();
        e.consume();
      }
    });
    add(m_link);
    setStepModel(model);
  }

  public ConvertorStepModel getStepModel()
  {
    return m_model;
  }

  void setStepModel(ConvertorStepModel model)
  {
    // Detaching first means that only the current model's status changes trigger redraws.
    if (m_model != null)
      m_model.removePropertyChangeListener(this);
    m_model = model;
    m_model.addPropretyChangeListener(this);
    updateGUI();
  }

  void setSelected(boolean selected)
  {
    // The selection is kept on the model as well as shown by the bold name and the blue
    // background.
    m_model.setSelected(selected);
    setBackground(selected ? GuiUtil.COLOR_BLUE : Color.white);
    m_name.setFont(m_name.getFont().deriveFont(selected ? Font.BOLD : Font.PLAIN));
  }

  public void updateGUI()
  {
    RunStatus status = m_model.getStatus();
    // NOT_START falls to the default and shows no icon; SUSPEND shares the running clock icon, and
    // SUSPEND_WITH_ERROR shares the error icon.
    switch (status)
    {
    case FINISHED:
      m_status.setIcon(GuiUtil.getIcon("checkmark_status.png"));
      break;
    case FINISHED_WITH_ERROR:
    case SUSPEND_WITH_ERROR:
    case ABORTED:
      m_status.setIcon(GuiUtil.getIcon("error_status.png"));
      break;
    case RUNNING:
    case SUSPEND:
      m_status.setIcon(GuiUtil.getIcon("clock_status.png"));
      break;
    default:
      m_status.setIcon(null);
    }
    m_name.setText(m_model.getStepName());
    m_time.setText(status == RunStatus.NOT_START ? "" : s_bundle.getString("TIME_COLUMN_TITLE") + ": " + m_model.getFormatElapseTime());
    // Only the application tables step shows the plan link, which is what lets openPlans cast the
    // model.
    m_link.setVisible(m_model instanceof ConvertApplicationTableModel);
    boolean validation = m_model.getProject().isValidationMode();
    // A started step links to its progress in either mode; before the start, validation mode
    // offers viewing and the other mode editing. For example, NOT_START in validation mode gives
    // VIEW_CONVERSION_PLAN with VIEW_PLANS_TOOLTIP.
    String key = status != RunStatus.NOT_START ? "VIEW_CONVERSION_PROGRESS" : validation ? "VIEW_CONVERSION_PLAN" : "EDIT_CONVERSION_PLAN";
    m_link.setText("<html><u>" + s_bundle.getString(key) + "</u></html>");
    m_link.setToolTipText(s_bundle.getString(status != RunStatus.NOT_START ? "VIEW_PROGRESS_TOOLTIP"
        : validation ? "VIEW_PLANS_TOOLTIP" : "EDIT_PLANS_TOOLTIP"));
    revalidate();
    repaint();
  }

  /**
   * Opens the table conversion plans of the application tables step.
   */
  void openPlans()
  {
    // The cast holds only for the application tables step; the link is hidden for every other
    // step, so its clicks never reach here.
    ConvertApplicationTableModel model = (ConvertApplicationTableModel) m_model;
    Project project = model.getProject();
    // The mode picks the plan panel class, matching the link text that updateGUI chose.
    if (project.isValidationMode())
      VMTableConversionPlanPanel.getPanel(project, model, false).openAsDialog();
    else
      PlansPanel.getPlanPanel(project, model, false).openAsDialog();
  }

  public void propertyChange(PropertyChangeEvent evt)
  {
    // Only "status" events cause a redraw, and they are passed to the event thread so that the
    // labels change there, whatever thread fired the event.
    if ("status".equals(evt.getPropertyName()))
      SwingUtilities.invokeLater(this::updateGUI);
  }
}
