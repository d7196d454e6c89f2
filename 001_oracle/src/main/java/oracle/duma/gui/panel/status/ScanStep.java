/*
 * Works out the scan step's status and actions from the repository checks and the database's
 * ScanStatus. Without a valid installed repository the step is Wait and offers nothing. Otherwise
 * its status text is the scan status, and it offers a new scan and, once scanned, the scan report.
 */
package oracle.duma.gui.panel.status;

import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.status.ScanStatus;
import oracle.duma.gui.scan.report.ScanReportAddin;
import oracle.duma.gui.scan.wizard.ScanWizardController;
import oracle.duma.gui.util.GuiUtil;

/**
 * Second migration step: the database is scanned. Its status follows the scan status of the
 * database; it waits until the repository is installed.
 */
public class ScanStep extends MigrationStep
{
  public ScanStep(DatabaseProperties properties)
  {
    super(properties);
    title = s_bundle.getString("MSP_SCAN_TITLE");
    description = s_bundle.getString("MSP_SCAN_DESC");
    // Shown until the first updateStatus replaces it.
    statusDes = s_bundle.getString("MSP_PRESTEP_NOT_FINISH");
    icon = GuiUtil.getIcon("scandatabase_lg_qualifier.png");
  }

  @Override
  public void updateStatus()
  {
    // Cleared first, so repeated updates never duplicate the actions.
    clearActions();
    if (!isRepositoryInstalled() || !isRepositoryValid())
    {
      setStatus(StepStatus.Wait);
      setStatusDes(s_bundle.getString("MSP_PRESTEP_NOT_FINISH"));
      return;
    }
    ScanStatus scanStatus = dbProperties.getScanStatus();
    setStatusDes(scanStatus.toString());
    // A scan in progress returns early and offers no action. SCANNED and EXCEPTION_FOUND map to
    // Done, FAILED to Error, NOT_SCANNED to Processing, and any other status to Warning. For
    // example, EXCEPTION_FOUND gives Done with both the scan and report actions.
    switch (scanStatus)
    {
    case IN_PROGRESS:
      setStatus(StepStatus.Processing);
      return;
    case SCANNED:
    case EXCEPTION_FOUND:
      setStatus(StepStatus.Done);
      break;
    case FAILED:
      setStatus(StepStatus.Error);
      break;
    case NOT_SCANNED:
      setStatus(StepStatus.Processing);
      break;
    default:
      setStatus(StepStatus.Warning);
    }
    addAction(new StepAction(s_bundle.getString("MSP_SCAN_ACTION"), true)
    {
      @Override
      public void doAction()
      {
        ScanWizardController.runScanWizard();
      }
    });
    // A database not yet scanned has no report, so it gets only the scan action.
    if (scanStatus != ScanStatus.NOT_SCANNED)
      addAction(new StepAction(s_bundle.getString("MSP_CLEANSE_ACTION_VIEWREPORT"), true)
      {
        @Override
        public void doAction()
        {
          ScanReportAddin.openReport(dbProperties);
        }
      });
  }
}
