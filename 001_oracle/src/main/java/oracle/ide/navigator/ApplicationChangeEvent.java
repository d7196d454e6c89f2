/*
 * Carries the event's source, the application concerned and a state code; ProjectNavigatorManager
 * sends a removed event for the old application before an added event for the new one.
 */
package oracle.ide.navigator;

import java.util.EventObject;

/**
 * An application (workspace) that was removed from or added to a navigator.
 */
public class ApplicationChangeEvent extends EventObject
{
    public static final int APPLICATION_REMOVED = 1;
    public static final int APPLICATION_ADDED = 2;

    /**
     * Typed as Object; ProjectNavigatorManager puts a Workspace here.
     */
    private final Object _application;
    private final int _stateChange;

    public ApplicationChangeEvent(Object source, Object application, int stateChange)
    {
        super(source);
        _application = application;
        _stateChange = stateChange;
    }

    public Object getApplication()
    {
        return _application;
    }

    /** APPLICATION_REMOVED or APPLICATION_ADDED. */
    public int getStateChange()
    {
        return _stateChange;
    }
}
