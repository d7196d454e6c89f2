package oracle.ide.docking;

import oracle.ide.layout.ViewId;

/**
 * Gives the dockable window of an id, so that a saved layout can show it again.
 */
public interface DockableFactory
{
  DockableWindow getDockable(ViewId id);
}
