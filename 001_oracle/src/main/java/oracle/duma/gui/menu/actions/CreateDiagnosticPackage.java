/*
 * Builds the menu action that creates a diagnostic package for the current project, and the
 * command that runs when it fires. getAction creates the IdeAction on its first call, binds it to
 * the command class by name and then returns that cached instance. When the command runs, it
 * passes the selected project node's migration properties to ProjectAction.
 */
package oracle.duma.gui.menu.actions;

import java.util.ResourceBundle;

import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.menu.MenuTranslations;
import oracle.duma.gui.menu.ProjectAction;
import oracle.ide.Ide;
import oracle.ide.controller.Command;
import oracle.ide.controller.IdeAction;

public class CreateDiagnosticPackage {
	/**
	 * Static fields initialise in textual order, so the bundle must be declared before the name
	 * and ID that read from it.
	 */
	static ResourceBundle bundle = ResourceBundle.getBundle(MenuTranslations.class.getName());

	private static IdeAction CREATEDIAGNOSTICPACKAGE_ACTION = null;

	private CreateDiagnosticPackage() {
	}

	public static IdeAction getAction() {
		IdeAction action = null;
		// The action is built lazily and kept in the static field, so every later call returns the
		// same instance.
		if (CREATEDIAGNOSTICPACKAGE_ACTION == null) {
			new CreateDiagnosticPackageCommand();

			ProjectTree.getProjectTree().getConnectedProjectNode();
			// IdeAction.get combines the command ID, the translated label and 'C' as the mnemonic
			// key.
			action = IdeAction.get(CREATE_DIAGNOSTIC_PACKAGE_ID, CREATE_DIAGNOSTIC_PACKAGE_NAME, Integer.valueOf('C'));
			action.setCommand(CreateDiagnosticPackageCommand.class.getName());
			CREATEDIAGNOSTICPACKAGE_ACTION = action;
		}
		return CREATEDIAGNOSTICPACKAGE_ACTION;
	}

	public static final String CREATE_DIAGNOSTIC_PACKAGE_NAME = bundle.getString("PROJECT_NODE_CREATE_DIAGNOSTIC_PACKAGE");

	public static int CREATE_DIAGNOSTIC_PACKAGE_ID = Ide.findOrCreateCmdID(CREATE_DIAGNOSTIC_PACKAGE_NAME);

	public static class CreateDiagnosticPackageCommand extends Command {

		public CreateDiagnosticPackageCommand() {
			super(CREATE_DIAGNOSTIC_PACKAGE_ID, 0, CREATE_DIAGNOSTIC_PACKAGE_NAME);
		}

		@Override
		public int doit() throws Exception {
			ProjectNode projectNode = ProjectTree.getProjectTree().getCurrentProjectNode();
			// When no project node is selected, nothing is created and the command reports CANCEL
			// instead of OK.
			if (projectNode == null) {
				return CANCEL;
			}
			ProjectAction projectAction = new ProjectAction();
			projectAction.createDiagnosesPackage(projectNode.getDatabaseMigrationProperties());
			return OK;
		}
	}
}
