/*
 * Opens the elements of an ANYDATA cell in a VARRAYEditor. openCleansingEditor wraps the cell and
 * its grid model in an ADTEditorNode. The EditorManager then picks this addin's editor for that
 * node, because initialize registered the addin for ADTEditorNode. The static block runs when the
 * class is first used, so the addin is registered with the AddinManager before the first open.
 */
package oracle.duma.gui.cleansing;

import oracle.duma.gui.cleansing.model.AnyDataWrapper;
import oracle.duma.gui.cleansing.model.CleansingDataGridModel;
import oracle.ide.AddinManager;
import oracle.ide.Context;
import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ide.util.MenuSpec;

/**
 * Editor addin for ADTEditorNode: the elements of an ANYDATA cell open in a VARRAYEditor of
 * their own.
 */
public class ADTEditorAddin extends EditorAddin {
	static {
		// The addin is registered on first use, like the table editor's.
		AddinManager am = AddinManager.getAddinManager();
		// Registration is skipped when the AddinManager already knows this addin's class name.
		if (!am.isRegisteredAddin(ADTEditorAddin.class.getName())) {
			am.registerAddin(ADTEditorAddin.class.getName());
		}
	}

	public static void openCleansingEditor(AnyDataWrapper data, CleansingDataGridModel colModel) {
		ADTEditorNode node = new ADTEditorNode(data, colModel);
		OpenEditorOptions options = new OpenEditorOptions(Context.newIdeContext(node), VARRAYEditor.class);
		options.setFlags(5, true);
		options.setFlags(1, true);
		options.setFlags(2, true);
		EditorManager.getEditorManager().openEditor(options);
	}

	@Override
	public void initialize() {
		super.initialize();
		// Only ADTEditorNode maps here; collection cells use their own addin.
		Class[] typeReference = { ADTEditorNode.class };
		EditorManager.getEditorManager().register(this, typeReference);
	}

	@Override
	public Class getEditorClass() {
		return VARRAYEditor.class;
	}

	@Override
	public MenuSpec getMenuSpecification() {
		return new MenuSpec("", null);
	}
}
