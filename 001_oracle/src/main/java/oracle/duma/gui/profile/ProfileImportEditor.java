package oracle.duma.gui.profile;

import java.awt.Component;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import oracle.duma.gui.common.event.DUMAEvent;
import oracle.duma.gui.common.event.EventDispatcher;
import oracle.duma.gui.common.event.EventHandler;
import oracle.duma.gui.common.event.EventID;
import oracle.duma.gui.dialog.DialogConstants;
import oracle.ide.Ide;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.help.HelpInfo;
import oracle.ide.model.ElementAttributes;
import oracle.ide.model.UpdateMessage;

/**
 * The overall editor for displaying current status of all import despatchers.
 */
public class ProfileImportEditor extends Editor implements EventHandler {

    static public ResourceBundle m_bundle =
        ResourceBundle.getBundle(ProfileTranslations.class.getName());

    // DefaultObserver interface
    public void update(Object node, UpdateMessage updateMessage) {
    }

    /**
     * Handle event
     *
     * @param event event to handle
     * @return handler result code
     */
    public int handlEvent(DUMAEvent event) {

        // The context node must be a ProfileImportEditorNode.
        ProfileImportEditorNode node = (ProfileImportEditorNode)getContext().getNode();
        ProfileImportEditorPanel piePanel = node.piePanel;

        // Once closing has been accepted, events are ignored and the default code is returned.
        if (node.isAcceptCloseTab())
            return EventDispatcher.ACCEPTED;

        // Only a pending disconnect is acted on. If imports are still running, the user is asked
        // first. Yes cancels the import job and closes the editor; No returns REFUSED.
        if (event.getEventID().equals(EventID.DB_WILL_DISCONNECT)) {
            if (piePanel.isAllFinished()) {
                return EventDispatcher.ACCEPTED;
            } else if (!piePanel.isAllFinished()) {
                if (JOptionPane.showConfirmDialog(Ide.getMainWindow(),
                                                  m_bundle.getString("PANEL_CLOSE_WARNING_MESSAGE"),
                                                  DialogConstants.getString("WARNING"),
                                                  JOptionPane.YES_NO_OPTION) ==
                    JOptionPane.YES_OPTION) {
                    piePanel.getProfileImportModel().setImportJobCanceled(true);
                    closeEditor();
                    return EventDispatcher.ACCEPTED;
                } else
                    return EventDispatcher.REFUSED;
            }
            closeEditor();
        }
        return EventDispatcher.ACCEPTED;
    }

    /**
     *  open editor   
     */
    public void open() {
        // This registration is removed in unregisterEditor.
        EventDispatcher.getInstance().registerHandler(this);
        try {
            getContext().getNode().open();
            // An IOException from open is ignored, and the node is then not marked closeable here.
            getContext().getNode().getAttributes().set(ElementAttributes.CLOSEABLE);
        } catch (IOException ex) {
        }
    }

    /**
     * Get GUI
     */
    public Component getGUI() {
        ProfileImportEditorNode node =
            (ProfileImportEditorNode)getContext().getNode();
        return node.getGUI();
    }

    /* JDev invoke the method when the Editor Tab is shown in the foreground. */
    public void editorShown() {
        ProfileImportEditorNode node =
            (ProfileImportEditorNode)getContext().getNode();
        node.piePanel.repaint();
    }

    /**
     * Close the editor; the work runs on the event dispatch thread.
     */
    public void closeEditor() {
        ProfileImportEditorNode node =
            (ProfileImportEditorNode)getContext().getNode();
        // The flag is set at once on the calling thread, so events that arrive before the queued
        // close runs are ignored by handlEvent.
        node.setAcceptCloseTab(true);
        // The editor and its panel are closed only on the event dispatch thread.
        if (SwingUtilities.isEventDispatchThread()) {
            closeEditorImpl();
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                    public void run(){
                        closeEditorImpl();
                    }
                });
        }
    }

    /**
     * closeEditor implementation
     *
     */
    private void closeEditorImpl(){
        ProfileImportEditorNode node =
            (ProfileImportEditorNode)getContext().getNode();
        node.setAcceptCloseTab(true);
        node.getAttributes().set(ElementAttributes.CLOSEABLE);
        node.getAttributes().unset(ElementAttributes.SAVEABLE);
        
        // Running work is shut down before the model is cleared, and the handler is unregistered
        // last.
        node.piePanel.shutdownAll();
        node.piePanel.getProfileImportModel().clear();
        unregisterEditor();
    }

    /**
     * unregister editor
     */
    public void unregisterEditor() {
        EventDispatcher.getInstance().unregisterHandler(this);
        EditorManager editorManager = EditorManager.getEditorManager();
        List<Editor> editors = new ArrayList<Editor>(1);
        editors.add(this);
        editorManager.closeEditors(editors);

    }

    /* This editor should not be scrollable, so we override this method. */
    public Object getEditorAttribute(String key) {
        if (key.equals("scrollable"))
            return Boolean.FALSE;
        else
            return super.getEditorAttribute(key);
    }

    /**
     * Use to get HelpInfo
     *
     * @return help info
     */
    public HelpInfo getHelpInfo() {
        return new HelpInfo("DUMAC11223");
    }
}
