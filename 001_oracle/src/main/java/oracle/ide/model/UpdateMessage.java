/*
 * A change message: an id from the constants, the object that sent it, and three mutable lists of
 * added, removed and modified objects that the sender fills before notifying. The static fire
 * methods build a message, fill the matching list and call the subject's notifyObservers.
 * Observers therefore run synchronously inside the fire call, before it returns.
 */
package oracle.ide.model;

/**
 * What changed in a subject.
 */
public class UpdateMessage
{
    public static final int OBJECT_RENAMED = 1;
    public static final int ATTRIBUTE_CHANGED = 2;
    public static final int CHILD_ADDED = 3;
    public static final int CHILD_REMOVED = 4;
    public static final int CHILD_RENAMED = 5;
    public static final int PROPERTY_CHANGED = 6;
    /** The children of the source changed in ways not told one by one. */
    public static final int STRUCTURE_CHANGED = 7;

    private final int _messageId;
    private final Object _source;
    /**
     * The lists are handed out directly, not copied, so an observer that edits them changes what
     * later observers see.
     */
    private final java.util.List _addObjects = new java.util.ArrayList();
    private final java.util.List _removeObjects = new java.util.ArrayList();
    private final java.util.List _modifyObjects = new java.util.ArrayList();

    public UpdateMessage(int messageId, Object source)
    {
        _messageId = messageId;
        _source = source;
    }

    public int getMessageID()
    {
        return _messageId;
    }

    /** Who sent the message. */
    public Object getOrigin()
    {
        return _source;
    }

    /** The objects added, for CHILD_ADDED and renames. */
    public java.util.List getAddObjects()
    {
        return _addObjects;
    }

    public java.util.List getRemoveObjects()
    {
        return _removeObjects;
    }

    /** The objects changed, or for PROPERTY_CHANGED the PropertyChangeEvents. */
    public java.util.List getModifyObjects()
    {
        return _modifyObjects;
    }

    /** Tells the subject's observers that the node was added to it. */
    public static void fireChildAdded(Subject subject, Object child)
    {
        // The subject is both the origin of the message and the observed object passed to
        // observers.
        UpdateMessage m = new UpdateMessage(CHILD_ADDED, subject);
        m.getAddObjects().add(child);
        subject.notifyObservers(subject, m);
    }

    /** Tells the subject's observers that the properties of the events changed, as the origin says. */
    public static void fireStructureChanged(Subject subject)
    {
        // No list is filled, so observers must read the subject's children again themselves.
        subject.notifyObservers(subject, new UpdateMessage(STRUCTURE_CHANGED, subject));
    }

    public static void firePropertiesChanged(Subject subject, java.beans.PropertyChangeEvent[] events, Object origin)
    {
        // The origin can differ from the subject here, while observers still receive the subject
        // as the observed object; each event goes into the modify list in array order.
        UpdateMessage m = new UpdateMessage(PROPERTY_CHANGED, origin);
        m.getModifyObjects().addAll(java.util.Arrays.asList(events));
        subject.notifyObservers(subject, m);
    }
}
