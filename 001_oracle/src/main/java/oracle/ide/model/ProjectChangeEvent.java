/*
 * An event whose source is the changed project and which names the property key whose value
 * changed; applyBatchChanges makes one for each key and listener.
 */
package oracle.ide.model;

import java.util.EventObject;

/**
 * A change of a project's properties under one key.
 */
public class ProjectChangeEvent extends EventObject
{
    private final String _key;

    public ProjectChangeEvent(Project project, String key)
    {
        super(project);
        _key = key;
    }

    public Project getProject()
    {
        return (Project) getSource();
    }
}
