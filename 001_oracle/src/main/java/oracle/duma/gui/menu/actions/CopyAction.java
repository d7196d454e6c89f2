/*
 * Builds the copy IdeAction with mnemonic C, along with the command it names. The action and the
 * command share one ID and NAME, read from MenuTranslations when the class initializes.
 */
package oracle.duma.gui.menu.actions;

import java.util.ResourceBundle;

import oracle.duma.gui.common.CopyPasteSupport;
import oracle.duma.gui.menu.MenuTranslations;
import oracle.ide.Ide;
import oracle.ide.controller.Command;
import oracle.ide.controller.IdeAction;

/**
 * The Edit menu's copy action: runs copy() of the active view when that view supports it
 * (CopyPasteSupport); the view enables and disables the action as its selection changes.
 */
public class CopyAction {
	static ResourceBundle bundle = ResourceBundle.getBundle(MenuTranslations.class.getName());

	public static final String NAME = bundle.getString("MENU_COPY");

	public static final int ID = Ide.findOrCreateCmdID("DUMA.CopyAction");

	public static IdeAction getCopyAction() {
		// The command is named by its class name rather than by an instance.
		IdeAction action = IdeAction.get(ID, NAME, Integer.valueOf('C'));
		action.setCommand(CopyActionCommand.class.getName());
		return action;
	}

	public static class CopyActionCommand extends Command {
		public CopyActionCommand() {
			super(ID, 0, NAME);
		}

		/**
		 * @return the view's result, OK when done; CANCEL when the active view has no copy
		 */
		@Override
		public int doit() {
			// With no context there is no view, so the command cancels.
			Object view = getContext() != null ? getContext().getView() : null;
			if (!(view instanceof CopyPasteSupport))
				return CANCEL;
			// The view's int result is returned unchanged.
			return ((CopyPasteSupport) view).copy();
		}
	}
}
