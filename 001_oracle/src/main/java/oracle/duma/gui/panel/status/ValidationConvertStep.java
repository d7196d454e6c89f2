/*
 * Makes the final validation step's status from two checks: whether the repository allows
 * conversion, and what the feasibility tester found. updateStatus is called by StepPanel before
 * each refresh. It clears the actions and then picks one of these outcomes: waiting or done, an
 * error that blocks the step, or ready with a link that opens the convert panel.
 */
package oracle.duma.gui.panel.status;

import java.util.List;

import oracle.duma.data.conversion.FeasibilityTester;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.menu.ProjectAction;
import oracle.duma.gui.util.GuiUtil;

/**
 * Last step in validation mode: the issues of the validation feasibility test are shown, and the
 * validation conversion can be started once none blocks it.
 */
public class ValidationConvertStep extends MigrationStep
{
  private final List<String> m_errors;
  private final List<String> m_warnings;
  private final List<String> m_otherErrors;

  public ValidationConvertStep(DatabaseProperties properties)
  {
    super(properties);
    title = s_bundle.getString("MSP_VMODE_CONVERT_TITLE");
    description = s_bundle.getString("MSP_VMODE_CONVERT_DESC");
    statusDes = s_bundle.getString("MSP_PRESTEP_NOT_FINISH");
    icon = GuiUtil.getIcon("convertdatabase_lg_qualifier.png");
    // The three lists are taken from FeasibilityTester once, here, and updateStatus reads these
    // same references on every call.
    m_errors = FeasibilityTester.getInstance().getValidationErrors();
    m_warnings = FeasibilityTester.getInstance().getValidationWarnings();
    m_otherErrors = FeasibilityTester.getInstance().getValidationOtherErrors();
  }

  public List<String> getValidationErrors()
  {
    return m_errors;
  }

  public List<String> getValidationWarnings()
  {
    return m_warnings;
  }

  public List<String> getValidationOtherErrors()
  {
    return m_otherErrors;
  }

  /**
   * @return true when the repository is installed and valid and the database is not yet converted
   */
  public boolean isConvertEnable()
  {
    return isRepositoryInstalled() && isRepositoryValid() && !dbProperties.getProject().isPostConversionMode();
  }

  @Override
  public void updateStatus()
  {
    // Clearing first keeps repeated updates from adding the convert link again.
    clearActions();
    if (!isConvertEnable())
    {
      // Converting is not allowed here: a project already in post-conversion mode counts as Done,
      // and anything else waits for the earlier steps.
      setStatus(dbProperties.getProject().isPostConversionMode() ? StepStatus.Done : StepStatus.Wait);
      setStatusDes(s_bundle.getString(dbProperties.getProject().isPostConversionMode() ? "MIGRATION_STATUS_PANEL_NO_ISSUE"
          : "MSP_PRESTEP_NOT_FINISH"));
      return;
    }
    // Any error, whether plain or "other", blocks conversion; such a step offers no action.
    if (!m_errors.isEmpty() || !m_otherErrors.isEmpty())
    {
      setStatus(StepStatus.Error);
      setStatusDes(s_bundle.getString("MIGRATION_STATUS_PANEL_ISSUE_FOUND"));
      return;
    }
    // Ready to convert: Processing when there are no warnings, Warning when there are some, and in
    // both cases a link to the convert panel.
    setStatus(m_warnings.isEmpty() ? StepStatus.Processing : StepStatus.Warning);
    setStatusDes(s_bundle.getString("MSP_CONVERT_READY_FOR_CONVERSION"));
    addAction(new StepAction(s_bundle.getString("MSP_VMODE_CONVERT_TITLE"), true)
    {
      @Override
      public void doAction()
      {
        ProjectAction.openConvertPanel();
      }
    });
  }
}
