/*
 * A singleton that builds the project navigator around an ApplicationWrapper and then follows the
 * IDE's active workspace. It observes the IDE system object; on an active-workspace message it
 * tells the window that the workspace shown before was removed and the new one added. _shown
 * records what the window last heard, so repeated messages about the same workspace send nothing.
 */
package oracle.ide.navigator;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.IdeConstants;
import oracle.ide.layout.ViewId;
import oracle.ide.model.Observer;
import oracle.ide.model.UpdateMessage;
import oracle.ide.model.Workspace;
import oracle.ideri.navigator.DefaultNavigatorManager;
import oracle.ideri.navigator.DefaultNavigatorWindow;

/**
 * Makes the project navigator, which shows the projects of the active workspace: when another
 * workspace becomes active, the navigator hears that the old one was removed and the new one added.
 */
public final class ProjectNavigatorManager extends DefaultNavigatorManager implements Observer
{
    public static final ViewId VIEW_ID = new ViewId("ProjectNavigatorWindow", "default");

    private static ProjectNavigatorManager _instance;

    /**
     * The workspace the window was last told was added, or null.
     */
    private Workspace _shown;

    private ProjectNavigatorManager()
    {
    }

    public static synchronized ProjectNavigatorManager getProjectNavigatorManager()
    {
        if (_instance == null)
            _instance = new ProjectNavigatorManager();
        return _instance;
    }

    protected DefaultNavigatorWindow createNavigatorWindow()
    {
        ProjectNavigatorWindow window = new ProjectNavigatorWindow(new ApplicationWrapper(), Context.newIdeContext(), VIEW_ID, null);
        // The manager observes the IDE from the moment the window exists and then shows the
        // workspace active at that point.
        Ide.getSystem().attach(this);
        show(window, Ide.getActiveWorkspace());
        return window;
    }

    public void update(Object observed, UpdateMessage change)
    {
        if (change.getMessageID() == IdeConstants.ACTIVE_WORKSPACE_CHANGED)
            show((ProjectNavigatorWindow) getNavigatorWindow(), (Workspace) observed);
    }

    private synchronized void show(ProjectNavigatorWindow window, Workspace workspace)
    {
        // The same workspace again, null to null included, sends nothing.
        if (workspace == _shown)
            return;
        // Switching from A to B sends removed A and then added B; switching from A to null sends
        // only removed A.
        if (_shown != null)
            window.applicationChanged(new ApplicationChangeEvent(this, _shown, ApplicationChangeEvent.APPLICATION_REMOVED));
        _shown = workspace;
        if (workspace != null)
            window.applicationChanged(new ApplicationChangeEvent(this, workspace, ApplicationChangeEvent.APPLICATION_ADDED));
    }
}
