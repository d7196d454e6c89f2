/*
 * Opens the elements of a VARRAY or ANYDATASET cell in a VARRAYEditor. openVARRAYEditor wraps the
 * cell and the table's cleansing editor in a VARRAYEditorNode. The EditorManager maps that node
 * class to this addin through initialize. The static block registers the addin with the
 * AddinManager when the class is first used, so the first open finds it.
 */
package oracle.duma.gui.cleansing;

import oracle.duma.gui.cleansing.model.CollectionDataWrapper;
import oracle.ide.AddinManager;
import oracle.ide.Context;
import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ide.util.MenuSpec;

/**
 * Editor addin for VARRAYEditorNode: the elements of a VARRAY or ANYDATASET cell open in a
 * VARRAYEditor of their own.
 */
public class VARRAYEditorAddin extends EditorAddin {
	static {
		// The addin is registered on first use, like the table editor's.
		AddinManager am = AddinManager.getAddinManager();
		// Registration is skipped when the AddinManager already knows this addin's class name.
		if (!am.isRegisteredAddin(VARRAYEditorAddin.class.getName())) {
			am.registerAddin(VARRAYEditorAddin.class.getName());
		}
	}

	public static void openVARRAYEditor(CollectionDataWrapper data, TableCleansingEditor parentEditor) {
		// The parent editor is kept so that the VARRAYEditor can later reach the table's grid.
		VARRAYEditorNode node = new VARRAYEditorNode(data, parentEditor);
		OpenEditorOptions options = new OpenEditorOptions(Context.newIdeContext(node), VARRAYEditor.class);
		options.setFlags(5, true);
		options.setFlags(1, true);
		options.setFlags(2, true);
		EditorManager.getEditorManager().openEditor(options);
	}

	@Override
	public void initialize() {
		super.initialize();
		// Only VARRAYEditorNode maps here; ANYDATA cells use their own addin.
		Class[] typeReference = { VARRAYEditorNode.class };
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
