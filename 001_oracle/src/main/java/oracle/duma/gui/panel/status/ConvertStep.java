/*
 * Describes the conversion step of a migration. The constructor chooses the title, description and
 * help ID by validation mode. Outside validation mode, for a PDB or sharded database, it may
 * replace the description with the project's check message. The step starts in the wait state.
 * updateStatus maps the project's conversion status onto the step's status, description and
 * actions, and forces COMPLETE in post-conversion mode unless recovery reports an aborted previous
 * session. The two inner actions open the convert panel or uninstall the repository.
 */
package oracle.duma.gui.panel.status;

import java.sql.SQLException;

import oracle.duma.data.recovery.DatabaseRecovery;
import oracle.duma.data.recovery.ProcessingState;
import oracle.duma.gui.common.ExtBoolean;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.properties.DatabaseProperties;
import oracle.duma.gui.common.status.ConversionStatus;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.menu.ProjectAction;
import oracle.duma.gui.util.GuiUtil;

public class ConvertStep extends MigrationStep {

	public ConvertStep(DatabaseProperties dbProp) {
		super(dbProp);

		String charSetCheckMsg = null;
		// Title and description
		if (this.isValidationMode()) {
			this.title = s_bundle.getString("MSP_VMODE_CONVERT_TITLE");
			this.description = s_bundle.getString("MSP_VMODE_CONVERT_DESC");
		} else {
			this.title = s_bundle.getString("MSP_CONVERT_TITLE");
			this.description = s_bundle.getString("MSP_CONVERT_DESC");

			if (dbProperties.getDatabase().isPDB()) {
				try {
					charSetCheckMsg = dbProperties.getProject().characterSetCheckForPDB(false);
				} catch (SQLException e) {
				}
			} else if (dbProperties.getDatabase().isShardedDB()) {
				charSetCheckMsg = dbProperties.getProject().checkForShardedDB(false);
			}
			if (charSetCheckMsg != null) {
				this.description = charSetCheckMsg;
			}

			this.helpID = "DUMAC1215";
		}

		// Every new step starts waiting, with the text saying the previous step is not finished.
		this.statusDes = s_bundle.getString("MSP_PRESTEP_NOT_FINISH");
		this.status = StepStatus.Wait;
		this.icon = GuiUtil.getIcon("convertdatabase_lg_qualifier.png");
	}// ConvertStep()

	public void updateStatus() {
		super.updateStatus();
		ConversionStatus retStatus = dbProperties.getProject().getConversionStatus();
		// Computed once and reused by each branch below that adds an action.
		boolean valid = this.isRepositoryValid();
		if (dbProperties.getProject().isPostConversionMode()) {
			// In post-conversion mode the conversion is treated as complete.
			retStatus = ConversionStatus.COMPLETE;

			// Then to check whether it is aborted or not.
			DatabaseRecovery dbRecovery = dbProperties.getDatabase().getDBRecovery();
			ProcessingState state = ProcessingState.STATE_IDLE;
			// The previous session's state is only read when dead sessions exist; otherwise it
			// stays idle and the result stays COMPLETE.
			if (dbRecovery.checkDeadSessionsExisted()) {
				state = dbRecovery.getPreviousSessionState();
			}

			if (state == ProcessingState.STATE_CONVERSION_ABORTED) {
				retStatus = ConversionStatus.ABORTED;
			}

			// The forced status is written back to the database properties so other readers see it
			// too.
			dbProperties.setConversionStatus(retStatus);
		}

		// In validation mode only COMPLETE changes the step; every other status leaves it as it
		// was.
		if (!this.isValidationMode()) {
			switch (retStatus) {
			case COMPLETE:
				this.setStatus(StepStatus.Done);
				this.setStatusDes(DialogConstants
						.getString("DATABASE_CONVERT_TO_UNICODE"));
				this.clearActions();
				if (dbProperties.isRepositoryInstalled() == ExtBoolean.Yes
				&& valid) {
					this.addAction(new UninstallAction());
				}

				break;
			case FAILED:
				this.setStatus(StepStatus.Error);
				this.setStatusDes(DialogConstants
						.getString("DATABASE_MIGRATION_FAILED"));
				this.clearActions();
				StepAction action = new StepAction(
						s_bundle.getString("MSP_CONVERT_FAILED"));
				this.addAction(action);
				break;
			case ABORTED:
				this.setStatus(StepStatus.Error);
				this.setStatusDes(DialogConstants
						.getString("DATABASE_MIGRATION_ABORTED"));
				this.clearActions();
				action = new StepAction(
						s_bundle.getString("MSP_CONVERT_ABORTED"));
				this.addAction(action);
				break;
			// In progress and both suspended cases change the status and text but keep whatever
			// actions are already there.
			case IN_PROECESS:
				this.setStatus(StepStatus.Processing);
				this.setStatusDes(DialogConstants
						.getString("DATABASE_MIGRATION_IN_PROGRESS"));
				break;
			case NOT_START:
				this.setStatus(StepStatus.Wait);
				if (dbProperties.isRepositoryInstalled() == ExtBoolean.Yes
				&& valid) {
					this.setStatusDes(DialogConstants
							.getString("NOT_STARTED"));

					// Only when the previous step is Done does the step become Processing and
					// offer ConvertAction; otherwise it stays waiting with the not-started text.
					if (this.getPreStep() != null
							&& this.getPreStep().getStatus().equals(
									StepStatus.Done)) {
						this.setStatusDes(s_bundle
								.getString("MSP_CONVERT_READY_FOR_CONVERSION"));
						this.setStatus(StepStatus.Processing);
						this.clearActions();
						this.addAction(new ConvertAction());
					}
				} else {
					this.setStatusDes("");
				}
				break;
			case SUSPEND_BY_ERROR:
				this.setStatus(StepStatus.Error);
				this.setStatusDes(DialogConstants
						.getString("DATABASE_MIGRATION_ERROR_SUSPEND"));
				break;
			case SUSPEND_BY_USER:
				this.setStatus(StepStatus.Processing);
				this.setStatusDes(DialogConstants
						.getString("DATABASE_MIGRATION_SUSPEND"));
				break;
			default:
				break;
			}
		} else if (retStatus == ConversionStatus.COMPLETE) {
			this.setStatus(StepStatus.Done);
			this.setStatusDes(DialogConstants
					.getString("DATABASE_CONVERT_TO_UNICODE"));
			this.clearActions();
			if (dbProperties.isRepositoryInstalled() == ExtBoolean.Yes
			&& valid) {
				this.addAction(new UninstallAction());
			}
		}

		// A final catch-all: whatever the branch above added, no action remains without an
		// installed and valid repository.
		if (!this.isRepositoryInstalled() || !this.isRepositoryValid()) {
			this.clearActions();
		}
	}// updateStatus()

	private class ConvertAction extends StepAction {
		public ConvertAction() {
			super(s_bundle.getString("MSP_CONVERT_TITLE"), true);
		} // ConvertAction()

		public void doAction() {
			ProjectAction.openConvertPanel();
		}// doAction()
	}// ConvertAction

	private class UninstallAction extends StepAction {
		public UninstallAction() {
			super(s_bundle.getString("MSP_CONVERT_UNINSTALL_REPOS"), false);
			// Sets the link span of the action text to run from offset 0 to offset 28.
			this.setLinkStartOffset(0);
			this.setLinkEndOffset(28);
		}// UninstallAction

		public void doAction() {
			new ProjectAction()
					.uninstallRepositoryWithWizard(ProjectTree.getProjectTree()
							.getConnectedProjectNode());
		}// doAction()
	}// UninstallAction
}
