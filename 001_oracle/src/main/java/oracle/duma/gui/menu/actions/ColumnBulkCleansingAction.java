package oracle.duma.gui.menu.actions;

import java.util.Properties;
import java.util.ResourceBundle;

import oracle.duma.gui.cleansing.bulk.BulkCleansingModel;
import oracle.duma.gui.cleansing.bulk.BulkCleansingWizard;
import oracle.duma.gui.common.ProjectNode;
import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.menu.MenuTranslations;
import oracle.ide.Ide;
import oracle.ide.controller.Command;
import oracle.ide.controller.IdeAction;

/**
 * The bulk cleansing action of the Migration menu and of the schema and table popups: runs the
 * bulk cleansing wizard on the database of the current project node.
 */
public class ColumnBulkCleansingAction {
	static ResourceBundle bundle = ResourceBundle.getBundle(MenuTranslations.class.getName());

	public static final String NAME = bundle.getString("MENU_BULK_CLEANSING");

	public static final int ID = Ide.findOrCreateCmdID("DUMA.ColumnBulkCleansing");

	private ColumnBulkCleansingAction() {
	}

	public static IdeAction getAction() {
		IdeAction action = IdeAction.get(ID, NAME, Integer.valueOf('B'));
		action.setCommand(ColumnBulkCleansingCommand.class.getName());
		return action;
	}

	public static class ColumnBulkCleansingCommand extends Command {
		public ColumnBulkCleansingCommand() {
			super(ID, 0, NAME);
		}

		/**
		 * @return 1 when no project is selected, else 0 once the wizard has run
		 */
		@Override
		public int doit() {
			ProjectNode projectNode = ProjectTree.getProjectTree().getCurrentProjectNode();
			if (projectNode == null)
				return 1;
			new BulkCleansingWizard(new BulkCleansingModel(projectNode.getDatabaseMigrationProperties(), new Properties()))
					.runDialog();
			return 0;
		}
	}
}
