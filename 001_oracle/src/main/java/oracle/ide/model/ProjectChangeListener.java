/*
 * Base for listeners registered with Project.addProjectChangeListener: Project.open calls loaded
 * and then opened, close calls closed and then unloaded, and applyBatchChanges calls
 * projectPropertiesChanged.
 */
package oracle.ide.model;

import java.util.EventListener;

/**
 * Hears the life of projects and the changes of their properties under the key it listens to; the
 * methods do nothing unless overridden.
 */
public abstract class ProjectChangeListener implements EventListener
{
    public void projectLoaded(Project project)
    {
    }

    public void projectOpened(Project project)
    {
    }

    public void projectPropertiesChanged(ProjectChangeEvent e)
    {
    }

    public void projectClosed(Project project)
    {
    }

    public void projectUnloaded(Project project)
    {
    }
}
