/*
 * Receives a SQLDetailChangeEvent each time a statement's status changes.
 */
package oracle.duma.gui.panel;

import java.util.EventListener;

/**
 * Listens for changes of the statements ({@link SQLDetailModel}) of a conversion step.
 */
public interface SQLDetailModelListener extends EventListener
{
  void statusChanged(SQLDetailChangeEvent event);
}
