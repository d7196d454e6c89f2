/*
 * Remembers in one static field the navigator activated most recently, so that code holding no
 * window can send a context to it.
 */
package oracle.ide.navigator;

import oracle.ide.Context;
import oracle.ide.docking.DockableWindow;

/**
 * A window that shows a tree of the IDE's nodes; the last one that was active shows new nodes.
 */
public abstract class NavigatorWindow extends DockableWindow
{
    private static NavigatorWindow _lastActive;

    /** Selects the context's node in the navigator that was active last, if there is one. */
    public static void openContextInLastActiveNavigator(Context context)
    {
        // Reads the field once into a local, so that an activate in between can't change it
        // between the null check and the call.
        NavigatorWindow n = _lastActive;
        if (n != null)
            n.selectContext(context);
    }

    public void activate()
    {
        _lastActive = this;
    }

    /** Shows and selects the context's node. */
    protected abstract void selectContext(Context context);
}
