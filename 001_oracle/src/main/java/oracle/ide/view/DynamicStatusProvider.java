/*
 * Adds change listeners to StatusProvider, so the status bar can refresh a provider's cells when
 * they change.
 */
package oracle.ide.view;

import javax.swing.event.ChangeListener;

/**
 * A status provider whose cells change while it is active; its listeners hear of each change.
 */
public interface DynamicStatusProvider extends StatusProvider
{
  void addChangeListener(ChangeListener l);

  void removeChangeListener(ChangeListener l);
}
