/*
 * Callback that tells a container whether its title bar should show the focus as being inside it.
 */
package oracle.ide.view;

/**
 * A container with a title bar that shows whether the focus is inside it.
 */
public interface TitledContainer
{
  void containerActivated(boolean activated);
}
