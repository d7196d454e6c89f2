/*
 * Works out the status of the cleanse step in a migration status panel. The constructor takes six
 * issue lists from the FeasibilityTester singleton: migration and validation errors, warnings and
 * other errors. updateStatus turns the project mode, the repository state and the scan status into
 * a step status, a description and a set of actions. Post-conversion mode reports Done, validation
 * mode reads the validation lists, and any other mode reads the migration lists only when the
 * repository is installed and valid. Three inner action classes give the links that updateStatus
 * attaches.
 */
package oracle.duma.gui.panel.status;

import java.util.List;
import java.util.ResourceBundle;

import oracle.duma.data.conversion.FeasibilityTester;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.gui.panel.PanelTranslations;
import oracle.duma.gui.scan.report.ScanReportAddin;
import oracle.duma.gui.util.GuiUtil;

public class CleanseStep extends MigrationStep {

  private static ResourceBundle s_bundle = ResourceBundle
      .getBundle(PanelTranslations.class.getName());

  /**
   * These lists are fetched once in the constructor, and updateStatus looks only at their sizes
   * when deciding the status.
   */
  private List<String> m_errors;
  private List<String> m_warnings;
  private List<String> m_otherErrors;
  private List<String> m_validationErrors;
  private List<String> m_validationWarnings;
  private List<String> m_validationOtherErrors;

  public CleanseStep(DatabaseProperties properties) {
    super(properties);
    title = s_bundle.getString("CLEANSE_STEP_TITLE");
    description = s_bundle.getString("MIGRATE_ISSUES_FOUND");
    statusDes = s_bundle.getString("MSP_PRESTEP_NOT_FINISH");
    icon = GuiUtil.getIcon("resolvemigrationissue_lg_qualifier.png");
    helpID = "DUMAC1214";

    // The constructor calls each getter on the singleton once and keeps the returned lists;
    // updateStatus never asks the tester again.
    m_errors = FeasibilityTester.getInstance().getMigrationErrors();
    m_warnings = FeasibilityTester.getInstance().getMigrationWarnings();
    m_otherErrors = FeasibilityTester.getInstance().getMigrationOtherErrors();
    m_validationErrors = FeasibilityTester.getInstance().getValidationErrors();
    m_validationWarnings = FeasibilityTester.getInstance()
        .getValidationWarnings();
    m_validationOtherErrors = FeasibilityTester.getInstance()
        .getValidationOtherErrors();
  }

  public List<String> getMigrationErrors() {
    return m_errors;
  }

  public List<String> getMigrationWarnings() {
    return m_warnings;
  }

  public List<String> getMigrationOtherErrors() {
    return m_otherErrors;
  }

  public List<String> getValidationErrors() {
    return m_validationErrors;
  }

  public List<String> getValidationWarnings() {
    return m_validationWarnings;
  }

  public List<String> getValidationOtherErrors() {
    return m_validationOtherErrors;
  }

  @Override
  public void updateStatus() {
    // Post-conversion mode is checked before validation mode, so in that mode no issue list is
    // consulted. The check at the end of the method can still blank the description and drop the
    // convert action.
    if (dbProperties.getProject().isPostConversionMode()) {
      setStatus(StepStatus.Done);
      setStatusDes(s_bundle.getString("MIGRATION_STATUS_PANEL_NO_ISSUE"));
      clearActions();
      addAction(new StepAction(s_bundle
          .getString("MSP_CLEANSE_ACTION_PROCESS_CONVERT"), false));
    } else if (dbProperties.getProject().isValidationMode()) {
      ScanStatus scanStatus = dbProperties.getScanStatus();
      // Every listed scan status except NOT_SCANNED shares one branch. A status not named in the
      // switch changes nothing here.
      switch (scanStatus) {
      case EXCEPTION_FOUND:
      case FAILED:
      case IN_PROGRESS:
      case RESULTS_INVALIDATED:
      case ALL:
      case PARTIALLY_SCANNED:
      case SCANNED: {
        // Errors outrank warnings. For example, one validation error with no other errors gives
        // Error with only the report link. No errors and two warnings give Warning with the
        // warning action.
        if (m_validationErrors.size() > 0 || m_validationOtherErrors.size() > 0) {
          setStatus(StepStatus.Error);
          setStatusDes(s_bundle.getString("MIGRATION_STATUS_PANEL_ISSUE_FOUND"));
          clearActions();
          // These two checks are independent, so both actions appear when both lists are
          // non-empty.
          if (m_validationErrors.size() > 0) {
            addAction(new ViewReportAction());
          }
          if (m_validationOtherErrors.size() > 0) {
            addAction(new OpenDBProAction());
          }
        } else if (m_validationWarnings.size() > 0) {
          setStatus(StepStatus.Warning);
          setStatusDes(s_bundle.getString("MIGRATION_STATUS_PANEL_NO_ISSUE"));
          clearActions();
          addAction(new ViewReportWarnAction());
        } else {
          setStatus(StepStatus.Done);
          setStatusDes(s_bundle.getString("MIGRATION_STATUS_PANEL_NO_ISSUE"));
          clearActions();
          addAction(new StepAction(s_bundle
              .getString("MSP_CLEANSE_ACTION_PROCESS_CONVERT"), false));
        }
        break;
      }
      case NOT_SCANNED: {
        // Wait is set first and stays only when all three lists are empty. This branch never
        // clears actions, so actions from an earlier call remain.
        setStatus(StepStatus.Wait);
        if (m_validationErrors.size() > 0 || m_validationOtherErrors.size() > 0) {
          setStatus(StepStatus.Error);
          setStatusDes(s_bundle.getString("MIGRATION_STATUS_PANEL_ISSUE_FOUND"));
        } else if (m_validationWarnings.size() > 0) {
          setStatus(StepStatus.Warning);
          setStatusDes(s_bundle.getString("MIGRATION_STATUS_PANEL_NO_ISSUE"));
        } else {
          statusDes = s_bundle.getString("MIGRATION_STATUS_PANEL_NO_ISSUE");
        }
        break;
      }
      }
    } else {
      //Verify Repository is installed and available
      if (dbProperties.isRepositoryInstalled() == ExtBoolean.Yes
          && isRepositoryValid()) {
        ScanStatus scanStatus = dbProperties.getScanStatus();
        switch (scanStatus) {
        case EXCEPTION_FOUND:
        case FAILED:
        case IN_PROGRESS:
        case RESULTS_INVALIDATED:
        case ALL:
        case PARTIALLY_SCANNED:
        case SCANNED:
          // This is the same decision as the validation branch, but it reads the migration lists.
          if (m_errors.size() > 0 || m_otherErrors.size() > 0) { // have error
            setStatus(StepStatus.Error);
            setStatusDes(s_bundle
                .getString("MIGRATION_STATUS_PANEL_ISSUE_FOUND"));
            clearActions();
            if (m_errors.size() > 0)
              addAction(new ViewReportAction());
            if (m_otherErrors.size() > 0)
              addAction(new OpenDBProAction());

          } else if (m_warnings.size() > 0) {// have warning
            setStatus(StepStatus.Warning);
            setStatusDes(s_bundle
                .getString("MIGRATION_STATUS_PANEL_NO_ISSUE"));
            clearActions();
            addAction(new ViewReportWarnAction());
          } else {// no error, no warning
            setStatus(StepStatus.Done);
            setStatusDes(s_bundle
                .getString("MIGRATION_STATUS_PANEL_NO_ISSUE"));
            clearActions();
            addAction(new StepAction(s_bundle
                .getString("MSP_CLEANSE_ACTION_PROCESS_CONVERT"), false));
          }
          break;

        // As in validation mode, the status goes from Wait to Error or Warning according to the
        // list sizes, and the actions are left as they were.
        case NOT_SCANNED:
          setStatus(StepStatus.Wait);
          if (m_errors.size() > 0 || m_otherErrors.size() > 0) { // have error
            setStatus(StepStatus.Error);
            setStatusDes(s_bundle
                .getString("MIGRATION_STATUS_PANEL_ISSUE_FOUND"));
          } else if (m_warnings.size() > 0) {// have warning
            setStatus(StepStatus.Warning);
            setStatusDes(s_bundle
                .getString("MIGRATION_STATUS_PANEL_NO_ISSUE"));
          } else {// no error, no warning
            statusDes = s_bundle.getString("MIGRATION_STATUS_PANEL_NO_ISSUE");
          }
          break;
        }

      } else { // prerequisite not done
        setStatus(StepStatus.Wait);
        statusDes = s_bundle.getString("MSP_PRESTEP_NOT_FINISH");
      }
    }

    // prerequisite not done
    if (!isRepositoryInstalled() || !isRepositoryValid()) {
      setStatusDes("");
      clearActions();
    }
  }

  /**
   * updateStatus adds this action whenever the other-errors list is non-empty. Its label comes
   * from the bundle.
   */
  private class OpenDBProAction extends StepAction {
    public OpenDBProAction() {
      super(s_bundle.getString("MSP_CLEANSE_ACTION_OPEN_DBPTAB"), false);
    }

    @Override
    public void doAction() {
    }
  }

  /**
   * This action is attached when the error list is non-empty. Its second constructor argument is
   * true, unlike the other two actions.
   */
  private class ViewReportAction extends StepAction {
    public ViewReportAction() {
      super(s_bundle.getString("MSP_CLEANSE_ACTION_VIEWREPORT"), true);
      // The offsets mark characters 0 to 20 of the label as the link span.
      setLinkStartOffset(0);
      setLinkEndOffset(20);
    }

    @Override
    public void doAction() {
      // Opens the scan report for the database properties this step was built with.
      ScanReportAddin.openReport(dbProperties);
    }
  }

  /**
   * This action is attached only when there are no errors and at least one warning.
   */
  private class ViewReportWarnAction extends StepAction {
    public ViewReportWarnAction() {
      super(s_bundle.getString("MSP_CLEANSE_ACTION_VIEWWARNING"), false);
    }

    @Override
    public void doAction() {
    }

  }
}
