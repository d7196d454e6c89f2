/*
 * Builds one Swing row for a MigrationStep and keeps it in step with that step. The public
 * constructor lays out the labels in initGUI and then fills them with updateGUI. updateGUI first
 * asks the step to recompute its status and actions, then copies its title, icon, status text and
 * actions into the labels. It also greys the row out while the step before it still waits. Each
 * linked StepAction becomes an HTML label that calls the action's doAction when clicked.
 */
package oracle.duma.gui.panel.status;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.duma.gui.panel.PanelTranslations;
import oracle.duma.gui.util.GuiUtil;

/**
 * The row of the status panel that shows one migration step: its numbered title, description,
 * status icon and text, and its actions, of which the links run the action when clicked.
 */
public class StepPanel extends JPanel
{
  protected static final int GAP = 10;

  protected static final ImageIcon ERROR_ICON = GuiUtil.getIcon("error_status.png");
  protected static final ImageIcon WARNING_ICON = GuiUtil.getIcon("warning_status.png");
  protected static final ImageIcon FINISH_ICON = GuiUtil.getIcon("checkmark_status.png");
  protected static final ImageIcon PROCESS_ICON = GuiUtil.getIcon("clock_status.png");
  /** keeps the place of the status icon while the step has none */
  protected static final ImageIcon NULL_ICON = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));

  private static ResourceBundle s_bundle = ResourceBundle.getBundle(PanelTranslations.class.getName());

  /**
   * Left and right inset of the description and later rows, 20 with GAP at 10.
   */
  protected int indent = 2 * GAP;

  protected MigrationStep step;

  protected JLabel titleLabel = new JLabel();
  /**
   * Only initGUI creates this, from the step's description and help ID, so it stays null for a
   * subclass that builds its own rows.
   */
  protected JComponent descLabel;
  protected JLabel statusLabel = new JLabel(NULL_ICON);
  protected JLabel statusDescLabel = new JLabel();
  protected JLabel actionTitleLabel = new JLabel(s_bundle.getString("MSP_ACTION_TITLE"));
  protected JLabel actionLabel = new JLabel(s_bundle.getString("MSP_NO_ACTION"));
  protected JPanel actionsListPanel = new JPanel();

  /**
   * For subclasses, which set the step and build their own rows.
   */
  protected StepPanel()
  {
    actionsListPanel.setLayout(new BoxLayout(actionsListPanel, BoxLayout.Y_AXIS));
    actionsListPanel.setOpaque(false);
    titleLabel.setFont(GuiUtil.TITLE_FONT);
  }

  /**
   * The step must be set before initGUI, which reads its description and help ID, and updateGUI
   * must run after initGUI, as it fills the labels that initGUI adds.
   */
  public StepPanel(MigrationStep step)
  {
    this();
    this.step = step;
    initGUI();
    updateGUI();
  }

  /**
   * Lays out four grid rows: the title and the description each span two columns, then the status
   * icon and text, then the action title with the actions beside it. add copies the constraints,
   * so changing cnst and its insets afterwards only affects the components added later.
   */
  protected void initGUI()
  {
    setLayout(new GridBagLayout());
    GridBagConstraints cnst = new GridBagConstraints();
    cnst.fill = GridBagConstraints.BOTH;
    cnst.gridwidth = 2;
    cnst.anchor = GridBagConstraints.WEST;
    cnst.weightx = 1;
    cnst.insets = new Insets(GAP, GAP, 0, 0);
    add(titleLabel, cnst);

    // The description is indented by 20 at the top and the right.
    cnst.insets.top = indent;
    cnst.insets.right = indent;
    cnst.gridy = 1;
    descLabel = GuiUtil.createMoreMessage(step.getDescription(), step.getHelpID());
    add(descLabel, cnst);

    cnst.gridy = 2;
    cnst.gridwidth = 1;
    cnst.weightx = 0;
    cnst.ipadx = 40;
    cnst.fill = GridBagConstraints.HORIZONTAL;
    cnst.anchor = GridBagConstraints.NORTHWEST;
    add(statusLabel, cnst);
    cnst.gridx = 1;
    cnst.weightx = 1;
    add(statusDescLabel, cnst);

    cnst.gridy = 3;
    cnst.gridx = 0;
    cnst.weightx = 0;
    // With indent at 20, the action row has a top gap of 10 and a bottom gap of 6.
    cnst.insets.top = indent / 2;
    cnst.insets.bottom += 6;
    add(actionTitleLabel, cnst);
    cnst.gridx = 1;
    cnst.weightx = 1;
    // actionLabel and actionsListPanel share one cell; updateGUI shows actionLabel only while the
    // step has no actions, when the list is empty.
    add(actionLabel, cnst);
    cnst.weighty = 1;
    add(actionsListPanel, cnst);
    setOpaque(false);
  }

  /**
   * Shows the step's current state; the step can be acted on once the step before it has left
   * the waiting state.
   */
  public void updateGUI()
  {
    // For example, when the step before is Wait the row is greyed out and its links do nothing; a
    // first step, with no step before, is always enabled.
    MigrationStep pre = step.getPreStep();
    updateGUI(pre == null || pre.getStatus() != MigrationStep.StepStatus.Wait);
  }

  /**
   * Shows the step's current state, enabled or greyed out.
   */
  public void updateGUI(boolean enabled)
  {
    // Runs first, so the status, the status text and the actions read below are the ones just
    // computed. ValidationConvertStep, for one, rebuilds its actions here.
    step.updateStatus();
    titleLabel.setText(step.getStepNumber() + ". " + step.getTitle());
    titleLabel.setIcon(step.getIcon());
    statusDescLabel.setText(step.getStatusDes());
    updateStatusIcon();

    // The list is rebuilt on every call; without removeAll, each refresh would add the actions
    // again.
    actionsListPanel.removeAll();
    for (StepAction action : step.getActions())
      actionsListPanel.add(createActionLabel(action, enabled));
    actionLabel.setVisible(step.getActions().isEmpty());

    for (JLabel l : new JLabel[] { titleLabel, statusLabel, statusDescLabel, actionTitleLabel, actionLabel })
      l.setEnabled(enabled);
    titleLabel.setForeground(enabled ? GuiUtil.COLOR_TITLE_BLUE : Color.GRAY);
    statusDescLabel.setForeground(enabled ? Color.BLACK : Color.GRAY);
    // descLabel is null when initGUI has not run.
    if (descLabel != null)
      descLabel.setEnabled(enabled);
    revalidate();
    repaint();
  }

  /**
   * Any status other than Done, Error, Warning and Processing, such as Wait, shows the empty icon,
   * so the row keeps its place.
   */
  protected void updateStatusIcon()
  {
    switch (step.getStatus())
    {
    case Done:
      statusLabel.setIcon(FINISH_ICON);
      break;
    case Error:
      statusLabel.setIcon(ERROR_ICON);
      break;
    case Warning:
      statusLabel.setIcon(WARNING_ICON);
      break;
    case Processing:
      statusLabel.setIcon(PROCESS_ICON);
      break;
    default:
      statusLabel.setIcon(NULL_ICON);
    }
  }

  /**
   * Returns a plain label for an action without a link. Otherwise it wraps the linked span in an
   * anchor, gives it a hand cursor and adds a click listener.
   */
  private JLabel createActionLabel(final StepAction action, boolean enabled)
  {
    String text = action.getText();
    final JLabel label = new JLabel();
    label.setEnabled(enabled);
    if (!action.hasLink())
    {
      label.setText(text);
      return label;
    }
    int start = action.getLinkStartOffset(), end = action.getLinkEndOffset();
    // For example, "Open log" with a link from 5 to 8 becomes <html>Open <a
    // href="">log</a></html>.
    label.setText("<html>" + text.substring(0, start) + "<a href=\"\">" + text.substring(start, end) + "</a>"
        + text.substring(end) + "</html>");
    label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    label.addMouseListener(new MouseAdapter()
    {
      @Override
      public void mouseClicked(MouseEvent e)
      {
        // The label's enabled flag, set from the step's state, decides whether a click runs the
        // action.
        if (label.isEnabled())
          action.doAction();
      }
    });
    return label;
  }
}
