/*
 * Receives notices from a project that one of its statuses changed.
 */
package oracle.duma.gui.common;

import java.util.EventListener;

/**
 * Listens to the status changes of a project.
 */
public interface StatusChangeListener extends EventListener
{
  void statusChanged(StatusChangeEvent e);
}
