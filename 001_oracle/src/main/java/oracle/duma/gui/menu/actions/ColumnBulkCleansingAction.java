/*
 * Defines the bulk cleansing action and its command. The action and the command share ID and NAME,
 * which are read once when the class initializes. doit decides whether the wizard covers the whole
 * database or only the selected tree node. It then runs the wizard on the current project's
 * migration properties.
 */
package oracle.duma.gui.menu.actions;

import java.util.EventObject;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JComponent;

import oracle.duma.gui.cleansing.bulk.BulkCleansingModel;
import oracle.duma.gui.cleansing.bulk.BulkCleansingWizard;
import oracle.duma.gui.common.Node;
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
	/**
	 * Loaded when the class initializes; NAME below depends on it being set first.
	 */
	static ResourceBundle bundle = ResourceBundle.getBundle(MenuTranslations.class.getName());

	public static final String NAME = bundle.getString("MENU_BULK_CLEANSING");

	/**
	 * The same command string always yields the same ID, so the action and the command agree.
	 */
	public static final int ID = Ide.findOrCreateCmdID("DUMA.ColumnBulkCleansing");

	public static IdeAction getAction() {
		// 'B' is the action's mnemonic.
		IdeAction action = IdeAction.get(ID, NAME, Integer.valueOf('B'));
		action.setCommand(ColumnBulkCleansingCommand.class.getName());
		return action;
	}

	public static class ColumnBulkCleansingCommand extends Command {
		public ColumnBulkCleansingCommand() {
			super(ID, 0, NAME);
		}

		/**
		 * From a schema or table popup the wizard works under the selected node (its "ROOT"); from
		 * the Migration menu, whose item is marked with the client property SOURCE, on the whole
		 * database.
		 *
		 * @return CANCEL when no project is selected, else OK once the wizard has run
		 */
		@Override
		public int doit() {
			ProjectNode projectNode = ProjectTree.getProjectTree().getCurrentProjectNode();
			if (projectNode == null)
				return CANCEL;
			Properties prop = new Properties();
			// Without a context there is no event, so fromMenu is false and the tree selection
			// decides.
			EventObject event = getContext() != null ? getContext().getEvent() : null;
			boolean fromMenu = event != null && event.getSource() instanceof JComponent
					&& "MigrationMenu".equals(((JComponent) event.getSource()).getClientProperty("SOURCE"));
			Object selected = ProjectTree.getProjectTree().getLastSelectedPathComponent();
			// For example, a table chosen in the tree and run from its popup puts that table's
			// migration properties under ROOT. From the Migration menu, prop stays empty.
			if (!fromMenu && selected instanceof Node && ((Node) selected).getMigrationProperties() != null)
				prop.put("ROOT", ((Node) selected).getMigrationProperties());
			new BulkCleansingWizard(new BulkCleansingModel(projectNode.getDatabaseMigrationProperties(), prop))
					.runDialog();
			// OK is returned after runDialog returns, whatever the wizard's outcome.
			return OK;
		}
	}
}
