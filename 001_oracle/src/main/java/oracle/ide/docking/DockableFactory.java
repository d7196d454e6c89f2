package oracle.ide.docking;

/**
 * Gives the dockable window of an id, so that a saved layout can show it again.
 */
public interface DockableFactory
{
}
