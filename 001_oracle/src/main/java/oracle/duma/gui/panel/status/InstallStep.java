/*
 * Works out the install step's status from two checks: whether the repository is installed and
 * whether it is valid. If both pass the step is Done. Otherwise it is Processing and offers an
 * action that installs the repository.
 */
package oracle.duma.gui.panel.status;

import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.menu.ProjectAction;
import oracle.duma.gui.util.GuiUtil;

/**
 * First migration step: the migration repository is installed in the database.
 */
public class InstallStep extends MigrationStep
{
  public InstallStep(DatabaseProperties properties)
  {
    super(properties);
    title = s_bundle.getString("MSP_INSTALL_TITLE");
    description = s_bundle.getString("MSP_INSTALL_DESC");
    // Unlike ScanStep, no status text is set here, so statusDes stays null until the first
    // updateStatus.
    icon = GuiUtil.getIcon("installrepository_lg_qualifier.png");
  }

  @Override
  public void updateStatus()
  {
    // Clears the old actions first, so repeated updates never stack up several install actions.
    clearActions();
    // Both checks must pass. An installed but invalid repository still counts as not installed and
    // shows the install action.
    if (isRepositoryInstalled() && isRepositoryValid())
    {
      setStatus(StepStatus.Done);
      setStatusDes(DialogConstants.getString("MIGRATION_REPOSITORY_INSTALLED"));
    }
    else
    {
      setStatus(StepStatus.Processing);
      setStatusDes(s_bundle.getString("MSP_INSTALL_NOT_INSTALLED"));
      addAction(new StepAction(s_bundle.getString("MSP_INSTALL_ACTION"), true)
      {
        @Override
        public void doAction()
        {
          // Uses the properties captured by the step, so the install targets that step's database.
          new ProjectAction().installRepository(dbProperties);
        }
      });
    }
  }
}
