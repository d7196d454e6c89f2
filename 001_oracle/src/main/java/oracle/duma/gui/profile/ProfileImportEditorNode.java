/*
 * Wraps the profile import progress panel as a saveable IDE editor tab and decides whether that
 * tab may close. The tab counts as dirty while the panel reports unfinished work. Closing a dirty
 * tab asks the user. A Yes sets the model's cancel flag, which ProfileImportUnit.call checks
 * before each attempt and answers with ABORT, and then removes the repository. Every path that
 * lets the tab close shuts the panel down, clears it and sets acceptCloseTab.
 */
package oracle.duma.gui.profile;

import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import oracle.duma.gui.common.ProjectTree;
import oracle.duma.gui.common.cmd.DMUEditorNode;
import oracle.duma.gui.common.cmd.EditorNodeCloseAction;
import oracle.duma.gui.common.status.RepositoryStatus;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.duma.gui.menu.ProjectAction;
import oracle.ide.Ide;
import oracle.ide.model.ElementAttributes;

public class ProfileImportEditorNode extends DMUEditorNode {

    /**
     * Starts false and turns true only inside checkSave, on a path that returns 0; nothing here
     * resets it to false.
     */
    private boolean acceptCloseTab = false;
    ProfileImportEditorPanel piePanel;
    private static ResourceBundle m_bundle = ResourceBundle.getBundle(ProfileTranslations.class.getName());
    public ProfileImportEditorNode(ProfileImportEditorPanel oThisPanel) {
        getAttributes().set(ElementAttributes.SAVEABLE);
        piePanel = oThisPanel;

    }

    public JPanel getGUI() {
        return piePanel.getPanel();

    }

    public String getShortLabel() {
        return m_bundle.getString("PROFILE_IMPORT_PROGRESS");
    }

    public String getLongLabel() {

        return getShortLabel();
    }
    @Override
    public URL getURL() {
        return piePanel.getURL();
    }

    /**
     *  acceptCloseTab to indicate whether to accept the tab close request.
     * @param acceptCloseTab
     */
    public void setAcceptCloseTab(boolean acceptCloseTab) {
        this.acceptCloseTab = acceptCloseTab;
    }

    /**
     * whether the user has sepcifed to close the tab.
     * @return
     */
    public boolean isAcceptCloseTab() {
        return acceptCloseTab;
    }

    @Override
    public EditorNodeCloseAction getCloseAction() {
        return new EditorNodeCloseAction() {
            @Override
            public int checkSave(DMUEditorNode dmueditornode) {
                // A finished import closes without asking; checkSave returns 0 on each path that
                // lets the tab close.
                if (!isDirty()) {
                    piePanel.shutdownAll();
                    clear(piePanel);
                    setAcceptCloseTab(true);
                    return 0;
                } else if (piePanel.getModel().isImportJobCanceled()) {
                    // An already canceled job is handled like a finished one, so the user is not
                    // asked a second time.
                    piePanel.shutdownAll();
                    clear(piePanel);
                    setAcceptCloseTab(true);
                    return 0;
                }
                // Returns 1 when the user answers No or dismisses the dialog, leaving the tab open
                // and the import running.
                int dialogResult = JOptionPane.showConfirmDialog(Ide.getMainWindow(), m_bundle.getString("PANEL_CLOSE_WARNING_MESSAGE"), DialogConstants.getString("WARNING"), JOptionPane.YES_NO_OPTION);
                if (dialogResult == JOptionPane.YES_OPTION) {
                    // The flag is raised before the uninstall so that the import units stop
                    // retrying.
                    piePanel.getModel().setImportJobCanceled(true);
                    ProjectAction action = new ProjectAction();
                    // The repository status is read from the model's project, but the uninstall
                    // targets the tree's current project node.
                    if(piePanel.getModel().getDBProperties().getProject().getRepositoryStatus() != RepositoryStatus.NOT_INLSTALLED) {
                    action.uninstallRepository(ProjectTree.getProjectTree().getCurrentProjectNode(), false);
                    }

                    piePanel.shutdownAll();
                    clear(piePanel);
                    setAcceptCloseTab(true);
                    return 0;
                } else {
                    return 1;
                }

            }
        };
    }

    @Override
    public boolean isDirty() {
        // Dirty exactly while isAllFinished is false.
        if (piePanel.isAllFinished() == true) {
            return false;
        } else {
            return true;
        }

    }
    /**
     * clear the panel content
     * @param importPanel
     */
    public void clear(ProfileImportEditorPanel importPanel) {
        importPanel.getModel().clear();
        importPanel.getController().clear();
        importPanel.clearTaskList();
    }
}
