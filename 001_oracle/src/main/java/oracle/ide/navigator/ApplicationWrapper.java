/*
 * A tree root that stays in place and hands its label, children, size and membership test to
 * whichever workspace it wraps, giving empty answers when it wraps none. It attaches one observer
 * to the wrapped workspace and turns any change there into a structure-changed message of its own.
 */
package oracle.ide.navigator;

import java.util.Collections;
import java.util.Iterator;

import oracle.ide.model.Element;
import oracle.ide.model.Folder;
import oracle.ide.model.Node;
import oracle.ide.model.Observer;
import oracle.ide.model.UpdateMessage;
import oracle.ide.model.Workspace;

/**
 * The root of a navigator's tree: it holds the projects of the application (workspace) it wraps,
 * and stays when the application is swapped. Its observers hear when the application's projects
 * change.
 */
public class ApplicationWrapper extends Node implements Folder
{
    private Workspace _application;
    /**
     * One lambda kept in a field, so that detach removes the same object that attach added; every
     * kind of message is forwarded as a structure change.
     */
    private final Observer _forward = (observed, change) -> UpdateMessage.fireStructureChanged(this);

    public synchronized Workspace getApplication()
    {
        return _application;
    }

    /** Wraps the application, or none when null. */
    public synchronized void setApplication(Workspace application)
    {
        // Detaches first, so the old application stops notifying this wrapper.
        if (_application != null)
            _application.detach(_forward);
        _application = application;
        if (application != null)
            application.attach(_forward);
    }

    /** The wrapped application. */
    public Object getData()
    {
        return getApplication();
    }

    public String getShortLabel()
    {
        Workspace a = getApplication();
        return a != null ? a.getShortLabel() : "";
    }

    public Iterator getChildren()
    {
        // Reads the application once into a local, so a concurrent swap can't come between the
        // null check and the call.
        Workspace a = getApplication();
        return a != null ? a.getChildren() : Collections.emptyIterator();
    }

    public int size()
    {
        Workspace a = getApplication();
        return a != null ? a.size() : 0;
    }

    public boolean containsChild(Element child)
    {
        Workspace a = getApplication();
        return a != null && a.containsChild(child);
    }
}
