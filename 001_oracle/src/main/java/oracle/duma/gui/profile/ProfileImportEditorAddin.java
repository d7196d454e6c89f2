/*
 * Registers ProfileImportEditor as the editor for ProfileImportEditorNode when the addin
 * initializes. The empty MenuSpec means no menu item opens this editor, so it is reached only
 * through its node.
 */
package oracle.duma.gui.profile;

import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.EditorManager;
import oracle.ide.util.MenuSpec;

/**
 * Editor addin.
 */
public class ProfileImportEditorAddin extends EditorAddin {
    
    public Class getEditorClass() {
        return ProfileImportEditor.class;
    }
    
    public MenuSpec getMenuSpecification() {
        return new MenuSpec("", null); // cannot create one from menu
    }
    
    public void initialize() {
        super.initialize();
        
        Class[] classes = { ProfileImportEditorNode.class };
        
        EditorManager.getEditorManager().register(this, classes);
    }
}
